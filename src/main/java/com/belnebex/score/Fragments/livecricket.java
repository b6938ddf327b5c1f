/*
 * Downloads a list of matches and shows one row per match. onCreateView clears live_data_list,
 * attaches a ListAdapter built on this fragment and calls getmatches. Its callback copies
 * twenty-four string fields of each "matches" entry, from ids and team names to both team scores,
 * into a new Constants row, appends it and notifies the adapter. url is read only when the request
 * is built, so recent, which assigns it in its constructor, reuses this whole flow for another
 * feed.
 */
package com.belnebex.score.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belnebex.score.App.AppController;
import com.belnebex.score.App.Constants;
import com.belnebex.score.R;
import com.belnebex.score.adapter.ListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment listing the live matches in singlelist rows; recent sets another feed url.
 */
public class livecricket extends Fragment {

    /**
     * Replaced with a new object for each entry, so rows already in the list are never shared or
     * overwritten.
     */
    Constants constants;
    public ListAdapter listAdapter;
    private ListView mListView;
    public ArrayList<Constants> live_data_list = new ArrayList<Constants>();
    /**
     * A field initializer runs before a subclass constructor body, so a subclass's assignment
     * replaces this value before any request is made.
     */
    protected String url = "http://scores.example/cricket/live_matches.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.listview, container, false);
        // The list outlives the view, so clearing it keeps a rebuilt view from listing the matches
        // twice.
        live_data_list.clear();
        mListView = rootView.findViewById(R.id.list);
        listAdapter = new ListAdapter(livecricket.this);
        mListView.setAdapter(listAdapter);
        // Runs after the adapter is attached, because the callback notifies listAdapter.
        getmatches();

        return rootView;
    }

    private void getmatches() {
        final ProgressDialog pDialog_m = new ProgressDialog(getContext());
        pDialog_m.setMessage("Loading...");
        pDialog_m.show();
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("matches");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject matchObj = jsonArray.getJSONObject(i);
                        constants = new Constants();
                        constants.matchId = matchObj.getString("matchId");
                        // Stored for the row exactly as sent; bat_bowl_ining_1 builds its
                        // scorecard request from the static full_scoreboard.datapath.
                        constants.datapath = matchObj.getString("datapath");
                        constants.srs = matchObj.getString("srs");
                        constants.mchDesc = matchObj.getString("mchDesc");
                        constants.mnum = matchObj.getString("mnum");
                        constants.type = matchObj.getString("type");
                        constants.mchState = matchObj.getString("mchState");
                        constants.status = matchObj.getString("status");
                        constants.TW = matchObj.getString("TW");
                        constants.decisn = matchObj.getString("decisn");
                        constants.stTme = matchObj.getString("stTme");
                        constants.vcity = matchObj.getString("vcity");
                        constants.vcountry = matchObj.getString("vcountry");
                        constants.overs = matchObj.getString("overs");
                        constants.team1_id = matchObj.getString("team1_id");
                        constants.team1_sName = matchObj.getString("team1_sName");
                        constants.team1_fName = matchObj.getString("team1_fName");
                        constants.team2_id = matchObj.getString("team2_id");
                        constants.team2_sName = matchObj.getString("team2_sName");
                        constants.team2_fName = matchObj.getString("team2_fName");
                        constants.batteamid = matchObj.getString("batteamid");
                        constants.batteamscore = matchObj.getString("batteamscore");
                        constants.bowlteamid = matchObj.getString("bowlteamid");
                        // Every key is required: a missing one throws from getString, ends the
                        // loop and skips notifyDataSetChanged, while the rows parsed so far stay
                        // in the list.
                        constants.bowlteamscore = matchObj.getString("bowlteamscore");

                        live_data_list.add(constants);
                    }

                    listAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both success and a caught exception, so the dialog does not stay open
                // after a reply.
                pDialog_m.hide();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path only hides the dialog; the list stays as it was and no message
                // appears.
                pDialog_m.hide();
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }
}
