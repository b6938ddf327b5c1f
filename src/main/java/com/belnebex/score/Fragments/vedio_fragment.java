/*
 * onCreateView inflates the list, attaches an adapter built around this fragment and calls
 * getvideos, which sends a GET through the app's shared Volley queue. The response callback turns
 * each entry of the "videos" array into a Constants holder with id, title and image. It appends
 * each holder to live_data_list and then notifies the adapter, so the adapter shows only rows this
 * callback has added.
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
import com.belnebex.score.adapter.vedio_listadtaper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment listing the videos of a feed in video_cell rows; live_streaming sets another feed url.
 */
public class vedio_fragment extends Fragment {

    Constants constants;
    public vedio_listadtaper listAdapter;
    private ListView mListView;
    public ArrayList<Constants> live_data_list = new ArrayList<Constants>();
    /**
     * Protected and not final, so a subclass can set another feed; it is read when getvideos
     * builds its request.
     */
    protected String url = "http://scores.example/cricket/videos.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.listview, container, false);
        // The list is a field and outlives the view; clearing it before the fetch keeps a
        // re-created view from listing each video twice.
        live_data_list.clear();
        mListView = rootView.findViewById(R.id.list);
        listAdapter = new vedio_listadtaper(vedio_fragment.this);
        mListView.setAdapter(listAdapter);
        // Runs after setAdapter, so the response callback always has an adapter to notify.
        getvideos();

        return rootView;
    }

    private void getvideos() {
        final ProgressDialog pDialog_m = new ProgressDialog(getContext());
        pDialog_m.setMessage("Loading...");
        pDialog_m.show();
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("videos");

                    // An entry missing any of the three keys throws JSONException into the catch,
                    // which skips the redraw for rows already added.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject videoObj = jsonArray.getJSONObject(i);
                        constants = new Constants();
                        constants.video_id = videoObj.getString("video_id");
                        constants.video_title = videoObj.getString("video_title");
                        constants.video_img = videoObj.getString("video_img");

                        live_data_list.add(constants);
                    }

                    listAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the dialog is hidden after a parse failure too.
                pDialog_m.hide();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog_m.hide();
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }
}
