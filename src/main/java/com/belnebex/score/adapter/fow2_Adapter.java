/*
 * Shows the fall-of-wickets table of a bat_bowl_ining_2 fragment: each fow_data_list entry becomes
 * a row with the player, wicket number, run and over. The list is read live on every call, and row
 * views are recycled with their views cached in a tag holder.
 */
package com.belnebex.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnebex.score.Fragments.bat_bowl_ining_2;
import com.belnebex.score.R;

public class fow2_Adapter extends BaseAdapter {

    /**
     * Fragment that supplies fow_data_list and the activity used for inflation.
     */
    bat_bowl_ining_2 main;


    public fow2_Adapter(bat_bowl_ining_2 fragment) {
        main=fragment;

    }

    @Override
    public int getCount() {
        // Row count is the list's current size; empty means no rows.
        return main.fow_data_list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; row data comes from main.fow_data_list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final ViewHolderItem viewHolderItem;

        // New row: inflate fow_list_cell and cache its four text views in the tag for later reuse.
        if(convertView==null) {
            viewHolderItem = new ViewHolderItem();
            LayoutInflater li=(LayoutInflater)main.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.fow_list_cell,null);
            viewHolderItem.out_batsman=(TextView)view.findViewById(R.id.out_batsman);
            viewHolderItem.wicket_nbr=(TextView)view.findViewById(R.id.wicket_nbr);
            viewHolderItem.run=(TextView)view.findViewById(R.id.run);
            viewHolderItem.ovsnbr=(TextView)view.findViewById(R.id.ovsnbr);

            view.setTag(viewHolderItem);
        }

        else
            viewHolderItem= (ViewHolderItem) view.getTag();



        // Every bind sets all four fields from the entry at position, replacing any earlier values
        // in a reused view.
        viewHolderItem.out_batsman.setText(main.fow_data_list.get(position).player_fName);
        viewHolderItem.run.setText(main.fow_data_list.get(position).run);
        viewHolderItem.wicket_nbr.setText(main.fow_data_list.get(position).wicketnbr);
        viewHolderItem.ovsnbr.setText(main.fow_data_list.get(position).overnbr);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });




        return view;
    }

    /**
     * Per-row cache of the four text views found at inflation.
     */
    public static class ViewHolderItem {



        public TextView out_batsman;
        public TextView wicket_nbr;
        public TextView run;
        public TextView ovsnbr;
    }
}
