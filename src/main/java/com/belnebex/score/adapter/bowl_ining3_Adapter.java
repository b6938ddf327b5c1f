/*
 * Shows one bowler's figures per row for the list held by a bat_bowl_ining_3 fragment. Every call
 * reads the fragment's bowling_data_list directly, so row count and contents follow whatever that
 * list holds at that moment. Rows are inflated once and then reused: a ViewHolderItem kept in the
 * view's tag holds the looked-up text views and the bound bowler's name and id. Tapping a row
 * opens Player_details for that bowler.
 */
package com.belnebex.score.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnebex.score.Fragments.bat_bowl_ining_3;
import com.belnebex.score.R;
import com.belnebex.score.activity.Player_details;

public class bowl_ining3_Adapter extends BaseAdapter {

    /**
     * Owning fragment: supplies bowling_data_list, the activity used for inflation, and
     * startActivity for the details screen.
     */
    bat_bowl_ining_3 main;


    public bowl_ining3_Adapter(bat_bowl_ining_3 fragment) {
        main=fragment;

    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, so getView is not reached.
        return main.bowling_data_list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; callers reach row data through main.bowling_data_list,
        // not through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final ViewHolderItem viewHolderItem;

        // No reusable view was passed in: inflate the cell, find the seven text views once and
        // store them in the tag, so later reuse of this view skips findViewById.
        if(convertView==null) {
            viewHolderItem = new ViewHolderItem();
            LayoutInflater li=(LayoutInflater)main.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.bowling_list_cell,null);
            viewHolderItem.bowlename=(TextView)view.findViewById(R.id.bowlename);
            viewHolderItem.o=(TextView)view.findViewById(R.id.O);
            viewHolderItem.M=(TextView)view.findViewById(R.id.M);
            viewHolderItem.w=(TextView)view.findViewById(R.id.W);
            viewHolderItem.wd=(TextView)view.findViewById(R.id.wd);
            viewHolderItem.Nb=(TextView)view.findViewById(R.id.Nb);
            viewHolderItem.R=(TextView)view.findViewById(R.id.R);


            view.setTag(viewHolderItem);
        }

        else
            viewHolderItem= (ViewHolderItem) view.getTag();



        // All seven fields are set on every call, reused views included, so nothing from the
        // view's previous position stays visible.
        viewHolderItem.bowlename.setText(main.bowling_data_list.get(position).bowler_fName);
        viewHolderItem.o.setText(main.bowling_data_list.get(position).bowler_over);
        viewHolderItem.M.setText(main.bowling_data_list.get(position).maiden);
        viewHolderItem.R.setText(main.bowling_data_list.get(position).run);
        viewHolderItem.w.setText(main.bowling_data_list.get(position).bowler_wicket);
        viewHolderItem.Nb.setText(main.bowling_data_list.get(position).noball);
        viewHolderItem.wd.setText(main.bowling_data_list.get(position).wideball);
        // Name and id are copied into the holder so the click listener reads whatever this view
        // was bound to most recently.
        viewHolderItem.bowler_fName = main.bowling_data_list.get(position).bowler_fName;
        viewHolderItem.bowlerId= main.bowling_data_list.get(position).bowlerId;




        // A new listener replaces the old one on each bind; it captures this view's holder, which
        // stays the same object across reuse.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The details screen gets the bowler under the extra keys "id" and "name";
                // FLAG_ACTIVITY_NEW_TASK is set on the intent.
                Intent i = new Intent(main.getActivity(),Player_details.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("id",viewHolderItem.bowlerId);
                i.putExtra("name",viewHolderItem.bowler_fName);
                main.startActivity(i);

            }
        });




        return view;
    }


    /**
     * This adapter writes only the seven text views, bowler_fName and bowlerId; it reads or writes
     * no other field.
     */
    public static class ViewHolderItem {

        TextView bowlename;
        TextView o;
        TextView M;
        TextView w;
        TextView wd;
        TextView Nb;
        TextView R;
        public String team1_id;
        public String team2_id;

        String matchId;
        String datapath;
        public String mchState;
        public String decisn;
        public String team1_fName;
        public String team2_fName;

        public RelativeLayout vcity_vcountry_layout;


        public TextView vcity;
        public TextView vcountry;


        public String TW;
        public RelativeLayout bat_score_layout;
        public String batteamid;
        public ImageView flag1;
        public String flag_url1;
        public ImageView flag2;
        public String flag_url2;
        public String batteamscore_str;

        public RelativeLayout bowl_score_layout;


        public TextView time;
        public String bowler_fName;
        public String bowlerId;
        public String bowlteamscore_str;
        public String bowlteamid;
    }
}
