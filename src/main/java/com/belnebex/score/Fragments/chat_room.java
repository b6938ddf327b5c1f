/*
 * Shows discussion comments in a list and opens a screen for writing one. onCreateView empties
 * live_data_list, binds chat_room_adapter and calls getcomments, which posts to a comments
 * service, turns each element of its comments array into a Constants row and then refreshes the
 * adapter. The send button starts discussionActivity, passing MainActivity.status under the key
 * status.
 */
package com.belnebex.score.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belnebex.score.App.AppController;
import com.belnebex.score.App.Constants;
import com.belnebex.score.R;
import com.belnebex.score.activity.MainActivity;
import com.belnebex.score.activity.discussionActivity;
import com.belnebex.score.adapter.chat_room_adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class chat_room extends Fragment {

    Constants constants;
    public chat_room_adapter listAdapter;
    TextView nodatafound;
    public String id;
    private ProgressDialog pDialog;
    private ListView mListView;
    /**
     * Holds MainActivity's simple class name, not this fragment's.
     */
    public static String chatroom = MainActivity.class.getSimpleName();
    /**
     * Rows read by listAdapter; cleared at the start of each onCreateView so that a recreated view
     * does not repeat comments.
     */
    public ArrayList<Constants> live_data_list = new ArrayList<Constants>();
    MainActivity mainActivity;
    Button sendbtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.chat_room, container, false);
        live_data_list.clear();
        mListView=  rootView.findViewById(R.id.data);
        nodatafound=rootView.findViewById(R.id.NomatchFound);
        sendbtn=rootView.findViewById(R.id.send_btn);
        listAdapter = new chat_room_adapter(chat_room.this);
        mListView.setAdapter(listAdapter);
        // Removes the divider lines between comment rows.
        mListView.setDivider(null);
        // Loads comments once per view creation, into the list emptied above.
        getcomments();
        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(),discussionActivity.class);
                intent.putExtra("status",MainActivity.status);
                startActivity(intent);
            }
        });

        return rootView;
    }
    /**
     * The anonymous StringRequest subclass overrides nothing, so the POST carries no form
     * parameters; the dialog is hidden in both listeners.
     */
    private void getcomments() {
        final ProgressDialog pDialog_m = new ProgressDialog(getContext());
        pDialog_m.setMessage("Loading...");
        pDialog_m.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://comments.example/ball/show_discuss_comments_cricket.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws when comments is missing; the catch takes it, so the
                    // list stays empty and the adapter is not refreshed.
                    JSONArray jsonArray = jsonObject.getJSONArray("comments");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject commentObj = jsonArray.getJSONObject(i);
                        constants = new Constants();
                        if (!jsonArray.equals(null)) {
                            if (jsonArray.length() > 0) {
                                // The no-data label is hidden only when at least one comment
                                // arrives; with an empty array it keeps the visibility from the
                                // layout.
                                nodatafound.setVisibility(View.GONE);
                                // A missing key throws and stops the loop, keeping rows already
                                // added but skipping notifyDataSetChanged.
                                constants.comments_id = commentObj.getString("pid");
                                constants.c_date = commentObj.getString("date");
                                constants.c_username = commentObj.getString("username");
                                constants.comments = commentObj.getString("comments");
                                constants.likes = commentObj.getString("likes");
                                constants.dislikes = commentObj.getString("dislikes");

                               live_data_list.add(constants);
                            }
                        }
                    }

                listAdapter.notifyDataSetChanged();


                } catch (Exception e) {
                    e.printStackTrace();

                }
                // Runs after a successful parse and after a caught exception alike.
                pDialog_m.hide();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Every branch is empty, so for any Volley failure the only effect is hiding the
                // dialog and the list stays as it was.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                pDialog_m.hide();
            }

        }) {

        };

        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

}
