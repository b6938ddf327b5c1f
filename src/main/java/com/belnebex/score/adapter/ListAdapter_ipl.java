/*
 * Fills schedule rows from the fragment's live_data_list and reuses recycled row views through a
 * ViewHolderItem kept in each view's tag. Each row shows the two teams' short names, the series
 * name, the location, the date and an optional start time. It also shows two flag images that
 * Picasso fetches from URLs built from the team ids. getCount reads the fragment's list size on
 * every call, so the rows follow whatever that list holds when the list view asks.
 */
package com.belnebex.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnebex.score.Fragments.iplschedule;
import com.belnebex.score.R;
import com.squareup.picasso.Picasso;

public class ListAdapter_ipl extends BaseAdapter {
	iplschedule main;

	public ListAdapter_ipl(iplschedule fragment) {
		main = fragment;
	}

	@Override
	public int getCount() {
		// No null check, so the fragment's live_data_list must exist before the adapter is
		// attached to a list.
		return main.live_data_list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Every row returns null here and id 0 below, so callers cannot map a row back to its
		// record through the adapter.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
                              ViewGroup parent) {

		// A fresh holder is built on each call, but when a recycled view arrives it is replaced by
		// the one stored in that view's tag.
		ViewHolderItem viewHolder = new ViewHolderItem(); // view lookup cache
															// stored in tag.

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) main.getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing a null parent means the list does not apply the root layout parameters of
			// ipc_cell.
			convertView = inflater.inflate(R.layout.ipc_cell, null);

			viewHolder.color_banner = (RelativeLayout) convertView
					.findViewById(R.id.color_banner);

			viewHolder.team1_name = (TextView) convertView
					.findViewById(R.id.team1_name_ipl);
			viewHolder.team2_name = (TextView) convertView
					.findViewById(R.id.team2_name_ipl);
			// Both strt_time and start_time point at the same R.id.vs view, and only start_time is
			// written to below.
			viewHolder.strt_time = (TextView) convertView
					.findViewById(R.id.vs);
			viewHolder.about = (TextView) convertView
					.findViewById(R.id.about);
			viewHolder.start_date = (TextView) convertView
					.findViewById(R.id.date);
			viewHolder.location = (TextView) convertView
					.findViewById(R.id.location);
			viewHolder.start_time = (TextView) convertView.findViewById(R.id.vs);
			viewHolder.img1 = (ImageView) convertView.findViewById(R.id.team1_img);
			viewHolder.img2 = (ImageView) convertView.findViewById(R.id.team2_img);

			// Storing the holder in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		// Populate the data into the template view using the data object

		viewHolder.mnth_yr = main.live_data_list.get(position).mnth_yr;
		viewHolder.team1_id = main.live_data_list.get(position).team1_id;
		viewHolder.team2_id = main.live_data_list.get(position).team2_id;
		viewHolder.match_desc = main.live_data_list.get(position).match_desc;
        viewHolder.start_date_str = main.live_data_list.get(position).start_date;
        viewHolder.start_time_str = main.live_data_list.get(position).start_time;

        // A value such as "2h" shows "Starts in 2h". A null value sets the view to GONE
        // explicitly, so a recycled row cannot keep a previous row's text.
        if(viewHolder.start_time_str!=null){
            viewHolder.start_time.setVisibility(View.VISIBLE);
            viewHolder.start_time.setText("Starts in "+viewHolder.start_time_str);
        }else{
            viewHolder.start_time.setVisibility(View.GONE);
        }
		viewHolder.start_date.setText(viewHolder.start_date_str);
        viewHolder.team1_name.setText(main.live_data_list
                .get(position).shortName_team1);
        viewHolder.team2_name.setText(main.live_data_list
                .get(position).shortName_team2);
        viewHolder.about.setText(main.live_data_list
                .get(position).series_name);
        viewHolder.location.setText(main.live_data_list
                .get(position).location);

		// For a team1_id of "5" this yields ".../flags/team_5_50.png". A null id is concatenated
		// as the text "null".
		viewHolder.flag_url1 = "https://i.cricketcb.com/cbzandroid/2.0/flags/" + "team_"
				+ viewHolder.team1_id + "_50.png";
		viewHolder.flag_url2 = "https://i.cricketcb.com/cbzandroid/2.0/flags/" + "team_"
				+ viewHolder.team2_id + "_50.png";
		// Picasso loads asynchronously into the image view, so the image may appear after the row
		// is already on screen.
		Picasso.with(main.getActivity()).load(viewHolder.flag_url1)
				.into(viewHolder.img1);
		Picasso.with(main.getActivity()).load(viewHolder.flag_url2)
				.into(viewHolder.img2);

        // The index wraps on the length of bgColors, which has 2 entries, so position 5 gives
        // index 1. Both entries are the same color, so every row gets the same background.
        int index = position % viewHolder.bgColors.length;
		viewHolder.color_banner.setBackgroundResource(viewHolder.bgColors[index]);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
		return convertView;
	}

	/**
	 * Holds the row's view references, together with the strings copied from the current record on
	 * each bind.
	 */
	public static class ViewHolderItem {

		public RelativeLayout color_banner;

		TextView team1_name;
        TextView team2_name;
        TextView strt_time;

        TextView about;
        TextView start_date;
        TextView location;
	TextView date;


		ImageView img1;
		ImageView img2;

		public String mnth_yr;
		String team1_name_str;
		String team2_name_str;
		String match_desc;
		public String start_date_str;
		public String start_time_str;
		String team1_id;
		String team2_id;
		public String flag_url1;
		public String flag_url2;

        public TextView start_time;

        /**
         * Its length is used as the modulus for choosing a row background, so adding colors
         * changes the repeat cycle.
         */
        private final int[] bgColors =
                { R.color.graycolor2, R.color.graycolor2,};
        TextView team1_vs_team2;
        }





}
