/*
 * Downloads player records for the category in the static stats_player_rec.maincat and the format
 * string that a subclass passes to the constructor, and shows them in a list. Each subclass
 * constructor must also assign listAdapter, because onCreateView attaches it and the response
 * callback notifies it. The callback reads six string fields of each "records" entry into a
 * Constants row and appends it to records.
 */
package com.belnebex.score.Fragments;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belnebex.score.App.AppController;
import com.belnebex.score.App.Constants;
import com.belnebex.score.R;
import com.belnebex.score.activity.stats_player_rec;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The records of the category stats_player_rec.maincat in one format; Test_fragment, Odi_fragment
 * and T20_fragment set the format, the list and its adapter.
 */
public abstract class records_fragment extends Fragment {

    Constants constants;
    /**
     * Null until a subclass constructor assigns it; it has to be set before onCreateView runs.
     */
    BaseAdapter listAdapter;
    private ListView mListView;
    /**
     * The subclasses keep their own fields pointing at this same list, so it is cleared and never
     * replaced.
     */
    ArrayList<Constants> records = new ArrayList<Constants>();
    private final String type;

    records_fragment(String type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.listview, container, false);
        // Cleared in place so that the subclasses' references still point at the list being
        // filled.
        records.clear();
        mListView = rootView.findViewById(R.id.list);
        mListView.setAdapter(listAdapter);
        getrecords();
        return rootView;
    }

    private void getrecords() {
        final ProgressDialog pDialog_m = new ProgressDialog(getContext());
        pDialog_m.setMessage("Loading...");
        pDialog_m.show();
        // Uri.encode escapes the category: for example, maincat "Most Runs" with type "odi" gives
        // cat=Most%20Runs&type=odi. type is appended unencoded, and maincat is read each time the
        // view is created.
        String url = "http://scores.example/cricket/stats.php?cat="
                + Uri.encode(stats_player_rec.maincat) + "&type=" + type;
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("records");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject recObj = jsonArray.getJSONObject(i);
                        constants = new Constants();
                        constants.T_name = recObj.getString("T_name");
                        constants.T_matches = recObj.getString("T_matches");
                        constants.T_innings = recObj.getString("T_innings");
                        constants.T_runs = recObj.getString("T_runs");
                        constants.T_avg = recObj.getString("T_avg");
                        constants.T_sr = recObj.getString("T_sr");
                        // A missing key throws from getString and stops the loop; earlier rows
                        // stay in records, but the adapter is not notified.
                        records.add(constants);
                    }
                    listAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // Any exception, including a response without a "records" array, is only
                    // logged.
                    e.printStackTrace();
                }
                pDialog_m.hide();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only hides the dialog and leaves records unchanged.
                pDialog_m.hide();
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }
}
