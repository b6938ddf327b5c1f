/*
 * Lists chat comments from a chat_room fragment's live_data_list, each row showing the author,
 * date, text and like and dislike counts, and lets the user toggle a like or a dislike on each
 * row. A tap changes the icon and the shown count on the device first, then comments() posts the
 * comment id and both shown counts to the server through the app's Volley queue. Toggle state
 * lives in the ViewHolderItem stored in the row view's tag and is reset every time the row is
 * bound. A success response is parsed and a toast is shown; network and parse failures leave the
 * local change in place.
 */
package com.belnebex.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.belnebex.score.Fragments.chat_room;
import com.belnebex.score.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class chat_room_adapter extends BaseAdapter {
    /**
     * Source of live_data_list and of the activity used for inflation and toasts; read on every
     * call, never copied.
     */
    chat_room main;

    public chat_room_adapter(chat_room fragment) {
        main = fragment;
    }


    @Override
    public int getCount() {
        // Row count follows the fragment's list at call time; an empty list shows no rows.
        return main.live_data_list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for all positions; data is reached through main.live_data_list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // All rows report id 0.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final ViewHolderItem viewHolderItem;
        // Only a brand-new row inflates comment_list_cell and looks up its views; a reused row
        // gets them from the tag.
        if (convertView == null) {
            viewHolderItem = new ViewHolderItem();

            LayoutInflater li = (LayoutInflater) main.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.comment_list_cell, null);
            viewHolderItem.d_name = (TextView) view.findViewById(R.id.d_name);
            viewHolderItem.d_date = (TextView) view.findViewById(R.id.d_date);
            viewHolderItem.d_comments = (TextView) view.findViewById(R.id.d_comments);

            viewHolderItem.like = (ImageView) view.findViewById(R.id.like);
            viewHolderItem.dislike = (ImageView) view.findViewById(R.id.dislike);

            viewHolderItem.like_count = (TextView) view.findViewById(R.id.count_like);
            viewHolderItem.dislike_count = (TextView) view.findViewById(R.id.count_dilike);


            view.setTag(viewHolderItem);
        } else
            viewHolderItem = (ViewHolderItem) view.getTag();


        // Values are copied into the holder first and then shown, so the holder carries the
        // current comment's strings.
        viewHolderItem.name_str = main.live_data_list.get(position).c_username;
        viewHolderItem.date_str = main.live_data_list.get(position).c_date;
        viewHolderItem.comments_str = main.live_data_list.get(position).comments;
        viewHolderItem.like_str = main.live_data_list.get(position).likes;
        viewHolderItem.dislikes_str = main.live_data_list.get(position).dislikes;


        viewHolderItem.d_name.setText(viewHolderItem.name_str);
        viewHolderItem.d_date.setText(viewHolderItem.date_str);
        viewHolderItem.d_comments.setText(viewHolderItem.comments_str);
        if (!viewHolderItem.like_str.equals(null) || !viewHolderItem.dislikes_str.equals(null)) {
            viewHolderItem.like_count.setText(viewHolderItem.like_str);
            viewHolderItem.dislike_count.setText(viewHolderItem.dislikes_str);
        }
        // Kept for the request: getParams sends it as the "comments" parameter.
        viewHolderItem.comments_id = main.live_data_list.get(position).comments_id;
        // A recycled row starts unpressed for the comment it now shows.
        viewHolderItem.not_liked = true;
        viewHolderItem.not_disliked = true;
        // Icons are reset to gray together with the flags; without this a reused row could show a
        // green or red icon from a comment it no longer holds.
        viewHolderItem.like.setImageResource(R.drawable.like_gray);
        viewHolderItem.dislike.setImageResource(R.drawable.dislike_gray);

        // Replaced on each bind; it works on this view's holder, so it acts on the comment most
        // recently bound.
        viewHolderItem.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count is taken from the text on screen, not from the list, so each tap
                // builds on the previous one; parseInt throws NumberFormatException if that text
                // is not an integer, for example when empty.
                viewHolderItem.count_like_str = viewHolderItem.like_count.getText().toString();
                // The first tap turns the icon green and adds one (for example "4" becomes "5"), the
                // next tap turns it gray and subtracts one.
                if (viewHolderItem.not_liked) {
                    viewHolderItem.not_liked = false;
                    viewHolderItem.like.setImageResource(R.drawable.like_green);
                    viewHolderItem.count_like = Integer.parseInt(viewHolderItem.count_like_str);
                    viewHolderItem.count_like++;
                    viewHolderItem.like_count.setText(String.valueOf(viewHolderItem.count_like));
                } else {
                    viewHolderItem.not_liked = true;
                    viewHolderItem.like.setImageResource(R.drawable.like_gray);
                    viewHolderItem.count_like = Integer.parseInt(viewHolderItem.count_like_str);
                    viewHolderItem.count_like--;
                    viewHolderItem.like_count.setText(String.valueOf(viewHolderItem.count_like));
                }
                // Sent after every tap, whether the like was added or taken back, carrying the
                // counts now displayed.
                comments(viewHolderItem);
            }
        });

        // Works like the like button but on its own flag, so a row can have both a like and a
        // dislike active at once.
        viewHolderItem.dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewHolderItem.count_dislike_str = viewHolderItem.dislike_count.getText().toString();
                // The first tap turns the icon red and adds one, the next tap turns it gray and
                // subtracts one.
                if (viewHolderItem.not_disliked) {
                    viewHolderItem.not_disliked = false;
                    viewHolderItem.dislike.setImageResource(R.drawable.dislike_red);

                    // Example: shown "2" with the button unpressed becomes 3 and the icon turns
                    // red; a second tap reads "3" and returns it to 2.
                    viewHolderItem.count_dislike = Integer.parseInt(viewHolderItem.count_dislike_str);
                    viewHolderItem.count_dislike++;
                    viewHolderItem.dislike_count.setText(String.valueOf(viewHolderItem.count_dislike));
                } else {
                    viewHolderItem.not_disliked = true;
                    viewHolderItem.dislike.setImageResource(R.drawable.dislike_gray);
                    viewHolderItem.count_dislike = Integer.parseInt(viewHolderItem.count_dislike_str);
                    viewHolderItem.count_dislike--;
                    viewHolderItem.dislike_count.setText(String.valueOf(viewHolderItem.count_dislike));
                }
                // Posts the updated counts after each dislike tap, in either direction.
                comments(viewHolderItem);
            }
        });


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });


        return view;
    }


    /**
     * Posts the comment id and both counts as shown on the row; the holder's text views are read
     * inside getParams, when Volley builds the request body, not when this method is called.
     */
    private void comments(final ViewHolderItem v) {

        // POST request to the comments endpoint; the response is handled on Volley's callback.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "http://scores.example/discus_api/soccer_likes_dislikes_comments_chat_cricket.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    // Expects an object "soccer_comments" holding "comments", "likes" and
                    // "dislikes"; a missing key throws JSONException, caught below, and no toast
                    // is shown.
                    JSONObject jObj = new JSONObject(response);
                    JSONObject jobject = jObj.getJSONObject("soccer_comments");
                    String comments = jobject.getString("comments");
                    String likes = jobject.getString("likes");
                    String dislikes = jobject.getString("dislikes");


                    // Shown only after all three keys were read without error.
                    Toast.makeText(main.getActivity(), "feedback submit!!!", Toast.LENGTH_SHORT).show();


                } catch (JSONException e) {
                    // A parse failure is only printed; the row keeps its locally changed icon and
                    // count.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            // On a failed request nothing is rolled back: the icon and count changed by the tap
            // stay as they are.
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are told apart but not reported
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Keys sent: "comments" with the comment id, "likes" and "dislikes" with the
                // counts as currently displayed.
                Map<String, String> params = new HashMap<String, String>();
                params.put("comments", v.comments_id);
                params.put("likes", v.like_count.getText().toString());
                params.put("dislikes", v.dislike_count.getText().toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_register");


    }


    /**
     * not_liked and not_disliked hold the like and dislike toggle states of the bound row, both
     * beginning as not pressed each time the row is bound.
     */
    public static class ViewHolderItem {


        /**
         * Shows the comment text copied from comments_str.
         */
        TextView d_comments;

        public ImageView like;
        public ImageView dislike;

        public TextView d_name;
        public TextView d_date;
        public String name_str;
        public String comments_str;
        public String date_str;
        public String comments_id;

        /**
         * Text of the count read at tap time, then parsed into count_like or count_dislike.
         */
        public String count_like_str;
        public String count_dislike_str;
        public String like_str;
        public String dislikes_str;


        public TextView like_count;
        public TextView dislike_count;

        public boolean not_liked = true;
        public boolean not_disliked = true;
        /**
         * Working values for the listeners; each tap re-parses them from the displayed text, so
         * their earlier value is not used.
         */
        int count_dislike = 0;
        int count_like = 0;


    }

}
