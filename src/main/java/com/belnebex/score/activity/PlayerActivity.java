/*
 * onCreate keeps the "video_id" extra in a field, binds a ListAdapter_comments over live_data_list
 * and calls getcomments. That method POSTs to the comments endpoint with the id as form field
 * "video"; Volley asks getParams for the body only when it sends the request, after video_id is
 * set. Each element of the response's "comments" array becomes a Constants holder with id, date,
 * user name, text and like and dislike counts. The adapter is notified once after the loop.
 */
package com.belnebex.score.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belnebex.score.App.AppController;
import com.belnebex.score.App.Constants;
import com.belnebex.score.R;
import com.belnebex.score.adapter.ListAdapter_comments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The comments on one video (extra "video_id"), each with like and dislike toggles.
 */
public class PlayerActivity extends AppCompatActivity {

    public ArrayList<Constants> live_data_list = new ArrayList<Constants>();
    ListAdapter_comments listAdapter;
    Constants constants;
    String video_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        // getStringExtra gives null when the extra is absent, and that null is what getParams then
        // puts under "video".
        video_id = getIntent().getStringExtra("video_id");
        ListView mListView = (ListView) findViewById(R.id.list);
        listAdapter = new ListAdapter_comments(PlayerActivity.this);
        mListView.setAdapter(listAdapter);
        getcomments();
    }

    private void getcomments() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://comments.example/ball/show_comments_cricket.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // A reply without a "comments" array throws here and leaves the list empty.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("comments");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject commentObj = jsonArray.getJSONObject(i);
                        constants = new Constants();
                        // The server's "pid" is kept as comments_id; the counts stay as the
                        // strings the server sent.
                        constants.comments_id = commentObj.getString("pid");
                        constants.c_date = commentObj.getString("date");
                        constants.c_username = commentObj.getString("username");
                        constants.comments = commentObj.getString("comments");
                        constants.likes = commentObj.getString("likes");
                        constants.dislikes = commentObj.getString("dislikes");
                        live_data_list.add(constants);
                    }
                    listAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Hidden whether parsing succeeded or threw.
                pDialog.hide();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("video", video_id);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }
}
