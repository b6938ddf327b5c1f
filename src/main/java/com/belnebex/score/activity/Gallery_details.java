/*
 * onCreate reads the title and album URL from the launching intent, binds a
 * ListAdapter_gallery_details built around this activity, then calls getimages. That method GETs
 * the album JSON through the shared Volley queue. Each entry of the "images" array becomes a
 * Constants holder with caption, base and image URL, appended to live_data_list, and then the
 * adapter is notified to redraw from that list.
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
import com.belnebex.score.adapter.ListAdapter_gallery_details;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The pictures of one album: title from the "name" extra, pictures from the "album_url" extra.
 */
public class Gallery_details extends AppCompatActivity {

    Constants constants;
    public ListAdapter_gallery_details listAdapter;
    private ListView mListView;
    private String album_url;
    public ArrayList<Constants> live_data_list = new ArrayList<Constants>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        // getExtras() is dereferenced directly, so the activity must be started with extras or
        // this line throws NullPointerException.
        setTitle(getIntent().getExtras().getString("name"));
        // Stored before getimages runs, because the request is built from this field.
        album_url = getIntent().getExtras().getString("album_url");

        mListView = (ListView) findViewById(R.id.list);
        listAdapter = new ListAdapter_gallery_details(Gallery_details.this);
        mListView.setAdapter(listAdapter);
        getimages();
    }

    private void getimages() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.GET, album_url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("images");

                    // A missing key in any entry throws into the catch, leaving earlier rows in
                    // the list without a notify.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject imageObj = jsonArray.getJSONObject(i);
                        constants = new Constants();
                        constants.image_caption = imageObj.getString("image_caption");
                        constants.base = imageObj.getString("base");
                        constants.image_url = imageObj.getString("image_url");

                        live_data_list.add(constants);
                    }

                    listAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on both success and parse failure, so the dialog does not stay up after
                // a response.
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
