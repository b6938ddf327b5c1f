/*
 * onCreate shows the "status" extra and wires the send button to addcomment, which sends a form
 * POST through the shared Volley queue. The reply body is not parsed: any successful response
 * dismisses the dialog, shows a toast and finishes the activity. An error only hides the dialog
 * and leaves the typed text in place for another try.
 */
package com.belnebex.score.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belnebex.score.App.AppController;
import com.belnebex.score.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a comment to the match discussion: shows the match status, takes a name and a comment and
 * posts them; on success it closes.
 */
public class discussionActivity extends AppCompatActivity {

    TextView status;
    EditText name, comment;
    Button send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);
        status = (TextView) findViewById(R.id.status);
        name = (EditText) findViewById(R.id.name);
        comment = (EditText) findViewById(R.id.comment);
        send = (Button) findViewById(R.id.send);
        // getStringExtra yields null when no status was passed with the intent.
        status.setText(getIntent().getStringExtra("status"));

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds and queues a separate request.
                addcomment();
            }
        });
    }

    private void addcomment() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://comments.example/ball/add_discuss_comments_cricket.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Dismissed before finish so the dialog is removed while its window is still
                // attached.
                pDialog.dismiss();
                Toast.makeText(discussionActivity.this, "Comment posted", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it encodes the body, so the fields' text at send time is
                // posted; empty fields go as empty strings.
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", name.getText().toString());
                params.put("comments", comment.getText().toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }
}
