/*
 * The id from the "vediourl" extra is appended to the YouTube embed path and loaded in a WebView.
 * The same id is handed on as "video_id" when the comments button opens PlayerActivity.
 */
package com.belnebex.score.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.belnebex.score.R;

/**
 * Plays the video whose id comes in the "vediourl" extra on its embed page; Comments opens
 * PlayerActivity for that video.
 */
public class video extends AppCompatActivity {

    WebView webView;
    Button comments_btn;
    String video_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // getExtras() must be non-null, so the activity needs an intent that carries extras.
        video_id = getIntent().getExtras().getString("vediourl");

        webView = (WebView) findViewById(R.id.video_webview);
        // The embed page plays through JavaScript, so it is switched on before loading.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + video_id);

        comments_btn = (Button) findViewById(R.id.comments_btn);
        comments_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(video.this, PlayerActivity.class);
                intent.putExtra("video_id", video_id);
                startActivity(intent);
            }
        });
    }
}
