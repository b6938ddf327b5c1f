/*
 * The request URL carries the static full_scoreboard.datapath, which full_scoreboard sets in its
 * onCreate. This activity therefore takes no extras and depends on having been opened from there.
 * Each element of the response's "commentary" array becomes a Constants holder with event, ball
 * number and text, appended to live_data_list, which the adapter reads once notified.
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
import com.belnebex.score.adapter.ListAdapter_commentary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ball-by-ball commentary of the match whose path full_scoreboard holds.
 */
public class commentary extends AppCompatActivity {

    public ArrayList<Constants> live_data_list = new ArrayList<Constants>();
    ListAdapter_commentary listAdapter;
    Constants constants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        ListView mListView = (ListView) findViewById(R.id.list);
        // The adapter gets this activity so it can read live_data_list directly.
        listAdapter = new ListAdapter_commentary(commentary.this);
        mListView.setAdapter(listAdapter);
        getcommentary();
    }

    private void getcommentary() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // datapath is read once, when the request is built; if it is still null, string
        // concatenation puts the text "null" in the query.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "http://scores.example/cricket/commentary.php?datapath=" + full_scoreboard.datapath, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("commentary");
                    // Rows are appended in the order the server sends them; a missing key in one
                    // entry throws and skips the notify below.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject ball = jsonArray.getJSONObject(i);
                        constants = new Constants();
                        constants.event = ball.getString("event");
                        constants.ballno = ball.getString("ballno");
                        constants.commtxt = ball.getString("commtxt");
                        live_data_list.add(constants);
                    }
                    listAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so a malformed reply still hides the dialog.
                pDialog.hide();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }
}
