/*
 * Lists the comments in PlayerActivity's live_data_list, each row showing the author, date, text,
 * and like and dislike counts the user can toggle. Tapping like or dislike flips a flag on the
 * row's holder, swaps the icon, moves the shown count by one and then calls comments, which queues
 * a Volley POST through AppController with the comment id and both counts. The count TextViews are
 * the only place a tapped count lives: taps read them back, change them and write them, and the
 * request sends what they show. The list entries are never changed, so rebinding a row restores
 * the entry's counts and the gray icons.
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
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belnebex.score.App.AppController;
import com.belnebex.score.R;
import com.belnebex.score.activity.PlayerActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ListAdapter_comments extends BaseAdapter {


        public static class ViewHolderItem {

            public  TextView d_name,d_date;
            TextView d_comments;
           public TextView like_count,dislike_count;
           public ImageView like,dislike;

           public String name_str,date_str,comments_str,like_str,dislikes_str,count_like_str,count_dislike_str;
            public String comments_id;
            /**
             * These are scratch values: each tap parses the current TextView text into them and
             * writes the changed value back, so they carry nothing between taps.
             */
            int count_dislike=0;
            int  count_like=0;

           /**
            * Toggle flags live on the holder and are reset each time the row is bound, so a
            * reused row starts unpressed for the comment it now shows.
            */
           public boolean not_liked=true;
          public   boolean not_disliked=true;


        }

    /**
     * The activity provides the comment list, the inflater and the context for the confirmation
     * toast.
     */
    PlayerActivity main;

    public ListAdapter_comments(PlayerActivity main) {
        this.main = main;

    }


    @Override

    public int getCount() {

        return  main.live_data_list.size();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolderItem holder;
        // Inflation and the seven view lookups run only for a new row; recycled rows get the
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolderItem();
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.comment_list_cell, null);

            holder.d_name=convertView.findViewById(R.id.d_name);
            holder.d_date=convertView.findViewById(R.id.d_date);
            holder.d_comments=convertView.findViewById(R.id.d_comments);
            holder.like=convertView.findViewById(R.id.like);
            holder.dislike=convertView.findViewById(R.id.dislike);
            holder.like_count=convertView.findViewById(R.id.count_like);
            holder.dislike_count=convertView.findViewById(R.id.count_dilike);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }



        holder.name_str= main.live_data_list.get(position).c_username;
        holder.date_str=main.live_data_list.get(position).c_date;
        holder.comments_str= main.live_data_list.get(position).comments;
        holder.like_str= main.live_data_list.get(position).likes;
        holder.dislikes_str= main.live_data_list.get(position).dislikes;

        holder.d_name.setText(holder.name_str);
        holder.d_date.setText(holder.date_str);
        holder.d_comments.setText(holder.comments_str);

        // A missing count shows as 0, so the taps below always parse a number and a recycled row
        // never keeps the previous comment's counts.
        holder.like_count.setText(holder.like_str != null ? holder.like_str : "0");
        holder.dislike_count.setText(holder.dislikes_str != null ? holder.dislikes_str : "0");

        // Stored on the holder so that comments sends the id of the comment this row currently
        // shows.
        holder.comments_id= main.live_data_list.get(position).comments_id;
        holder.not_liked=true;
        holder.not_disliked=true;
        // The icons are reset together with the flags, so a gray icon always means the matching
        // flag is true.
        holder.like.setImageResource(R.drawable.like_gray);
        holder.dislike.setImageResource(R.drawable.dislike_gray);


        // The listener closes over the holder, not over the position, so after the row is recycled
        // a tap acts on whichever comment the row now shows.
        holder.like.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The count is read back from the TextView, so it must hold an integer string;
                // non-numeric text makes parseInt throw NumberFormatException.
                holder.count_like_str=holder.like_count.getText().toString();


                    // For example, a count of "7" becomes "8" with a green icon on the first tap
                    // and returns to "7" with a gray icon on the second. Like and dislike are
                    // tracked separately, so both can be pressed at once.
                    if(holder.not_liked){
                        holder.not_liked=false;
                        holder.like.setImageResource(R.drawable.like_green);

                        holder.count_like= Integer.parseInt(holder.count_like_str);
                        holder.count_like++;

                        holder.like_count.setText(String.valueOf(holder.count_like));


                    }
                    else{
                        holder.not_liked=true;
                        holder.like.setImageResource(R.drawable.like_gray);

                        holder.count_like= Integer.parseInt(holder.count_like_str);
                        holder.count_like--;

                        holder.like_count.setText(String.valueOf(holder.count_like));

                    }




                // A request is sent on every tap, pressing and unpressing alike, after the shown
                // count has already changed.
                comments(holder);



            }
        });

        holder.dislike.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                holder.count_dislike_str=holder.dislike_count.getText().toString();

                // The dislike toggle works like the like toggle, with its own flag and count.
                if(holder.not_disliked) {
                    holder.not_disliked = false;
                    holder.dislike.setImageResource(R.drawable.dislike_red);
                    holder.count_dislike= Integer.parseInt(holder.count_dislike_str);
                    holder.count_dislike++;

                    holder.dislike_count.setText(String.valueOf(holder.count_dislike));

                }
                else{
                    holder.not_disliked=true;
                    holder.dislike.setImageResource(R.drawable.dislike_gray);
                    holder.count_dislike= Integer.parseInt(holder.count_dislike_str);
                    holder.count_dislike--;

                    holder.dislike_count.setText(String.valueOf(holder.count_dislike));


                }

                comments(holder);

            }
        });


        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    /**
     * getParams runs when Volley builds the request body, not when this method is called, so the
     * counts sent are whatever the two TextViews show at that point.
     */
    private void comments(final ViewHolderItem v) {

        String tag_string_req = "req_register";

        // Volley delivers onResponse and onErrorResponse on the main thread, which is why the
        // toast can be shown directly from the listener.
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST, "http://scores.example/discus_api/soccer_likes_dislikes_comments.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


                try {
                    // The response must be a JSON object holding a "soccer_comments" object with
                    // string fields comments, likes and dislikes. If any of these is missing, a
                    // JSONException is caught and printed, and no toast appears.
                    JSONObject jsonObject = new JSONObject(response);

                     JSONObject jsonObject1=jsonObject.getJSONObject("soccer_comments");

                    String comments1=jsonObject1.getString("comments");
                    String likes1=jsonObject1.getString("likes");
                    String dislikes1=jsonObject1.getString("dislikes");

                    Toast.makeText(main,"feedback submit!!!",Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            // For any failure nothing is shown, and the counts already changed in the row stay as
            // tapped.
            @Override
            public void onErrorResponse(VolleyError error) {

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
                // Posting the comment id with its current like and dislike counts
                Map<String, String> params = new HashMap<String, String>();
                // The "comments" key carries the comment id, not its text. For example, id "42"
                // showing 8 likes and 3 dislikes posts comments=42, likes=8 and dislikes=3 as form
                // fields.
                params.put("comments", v.comments_id);
                params.put("likes", v.like_count.getText().toString());
                params.put("dislikes", v.dislike_count.getText().toString());

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

}
