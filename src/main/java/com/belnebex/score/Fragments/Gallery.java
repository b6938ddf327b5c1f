/*
 * Downloads a feed of photo albums and shows one row per album. onCreateView builds the list and
 * its adapter over live_data_list, then getalbums queues a GET on the shared request queue. The
 * response callback copies five string fields of each "albums" entry into a new Constants row,
 * appends it and tells the adapter to redraw. A progress dialog covers the wait and is hidden
 * after success, a parse failure or a network error.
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
import com.belnebex.score.adapter.ListAdapter_gallery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment listing the photo albums of a feed in news_list_cell rows; Lastestnews sets another
 * feed url.
 */
public class Gallery extends Fragment {

    Constants constants;
    public ListAdapter_gallery listAdapter;
    private ListView mListView;
    public ArrayList<Constants> live_data_list = new ArrayList<Constants>();
    /**
     * Read only when getalbums builds the request, so a subclass constructor that assigns it
     * switches this fragment to another feed.
     */
    protected String url = "http://scores.example/cricket/gallery.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.listview, container, false);
        // The fragment object, and this list with it, can outlive its view; clearing here keeps a
        // rebuilt view from listing the albums twice.
        live_data_list.clear();
        mListView = rootView.findViewById(R.id.list);
        listAdapter = new ListAdapter_gallery(Gallery.this);
        mListView.setAdapter(listAdapter);
        // Must come after the adapter is set up, because the response callback calls
        // notifyDataSetChanged on listAdapter.
        getalbums();

        return rootView;
    }

    private void getalbums() {
        final ProgressDialog pDialog_m = new ProgressDialog(getContext());
        pDialog_m.setMessage("Loading...");
        pDialog_m.show();
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("albums");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject albumObj = jsonArray.getJSONObject(i);
                        constants = new Constants();
                        constants.mtch_detail_name = albumObj.getString("mtch_detail_name");
                        constants.img_gallery = albumObj.getString("img_gallery");
                        constants.url_img_gallery = albumObj.getString("url_img_gallery");
                        constants.gallery_dt = albumObj.getString("gallery_dt");
                        // getString throws when a key is missing, which ends the loop; rows added
                        // before that stay in the list, but the adapter is not notified.
                        constants.album_url = albumObj.getString("album_url");

                        live_data_list.add(constants);
                    }

                    listAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                pDialog_m.hide();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request leaves the list as it was and shows no message.
                pDialog_m.hide();
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }
}
