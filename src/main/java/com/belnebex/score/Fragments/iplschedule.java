/*
 * Downloads the match schedule and shows one row per entry. onCreateView clears live_data_list,
 * attaches a ListAdapter_ipl built on this fragment and calls getschedule, which queues a GET. Its
 * callback turns each "schedule" entry into a Constants row with up to ten string fields and
 * notifies the adapter. The progress dialog is hidden on every completion path.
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
import com.belnebex.score.adapter.ListAdapter_ipl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment listing the upcoming matches of the schedule feed in ipc_cell rows.
 */
public class iplschedule extends Fragment {

    Constants constants;
    public ListAdapter_ipl listAdapter;
    private ListView mListView;
    public ArrayList<Constants> live_data_list = new ArrayList<Constants>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.listview, container, false);
        // The list belongs to the fragment object, which can outlive its view; clearing here
        // prevents duplicate rows when the view is rebuilt.
        live_data_list.clear();
        mListView = rootView.findViewById(R.id.list);
        listAdapter = new ListAdapter_ipl(iplschedule.this);
        mListView.setAdapter(listAdapter);
        // Needs listAdapter assigned first, because the response callback notifies it.
        getschedule();

        return rootView;
    }

    private void getschedule() {
        final ProgressDialog pDialog_m = new ProgressDialog(getContext());
        pDialog_m.setMessage("Loading...");
        pDialog_m.show();
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "http://scores.example/cricket/schedule.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without a "schedule" array throws here, so no rows are added; the
                    // dialog is still hidden afterwards.
                    JSONArray jsonArray = jsonObject.getJSONArray("schedule");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject matchObj = jsonArray.getJSONObject(i);
                        constants = new Constants();
                        constants.mnth_yr = matchObj.getString("mnth_yr");
                        constants.team1_id = matchObj.getString("team1_id");
                        constants.team2_id = matchObj.getString("team2_id");
                        constants.match_desc = matchObj.getString("match_desc");
                        // Every key except "start_time" is required: a missing one throws from
                        // getString, ends the loop and skips notifyDataSetChanged, so the adapter
                        // is not told about the rows added before it.
                        constants.start_date = matchObj.getString("start_date");
                        // An entry without a start time leaves it null, so the row hides its
                        // "Starts in" label.
                        if (matchObj.has("start_time")) {
                            constants.start_time = matchObj.getString("start_time");
                        }
                        constants.shortName_team1 = matchObj.getString("shortName_team1");
                        constants.shortName_team2 = matchObj.getString("shortName_team2");
                        constants.series_name = matchObj.getString("series_name");
                        constants.location = matchObj.getString("location");

                        live_data_list.add(constants);
                    }

                    listAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // Any exception, not only a JSON one, lands here and is only logged.
                    e.printStackTrace();
                }
                pDialog_m.hide();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error leaves the list as it was and shows no message.
                pDialog_m.hide();
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }
}
