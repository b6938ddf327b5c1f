/*
 * Feeds a ListView with video rows taken from the vedio_fragment's live_data_list. Each row shows
 * a title and a thumbnail loaded by Picasso, and a tap starts the video activity with the item's
 * video_id passed as the "vediourl" extra. Rows are inflated once and then recycled, with their
 * views cached in a ViewHolderItem tag. The same holder also carries the bound item's strings, so
 * the click listener reads them from it.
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

import com.belnebex.score.Fragments.vedio_fragment;
import com.belnebex.score.R;
import com.belnebex.score.activity.video;
import com.squareup.picasso.Picasso;

public class vedio_listadtaper extends BaseAdapter {

	vedio_fragment main;


	public vedio_listadtaper(vedio_fragment main) {

		this.main = main;
	}

	@Override
	public int getCount() {
		return main.live_data_list.size();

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
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolderItem viewHolder = new ViewHolderItem();
		if (view == null) {
			// The inflater is obtained through the fragment's activity, so this runs only while
			// the fragment is attached.
			LayoutInflater viewInflater = (LayoutInflater) main.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = viewInflater.inflate(R.layout.video_cell, null);

			viewHolder.image = (ImageView) view.findViewById(R.id.img);
			viewHolder.title = (TextView) view.findViewById(R.id.hline);
			
			viewHolder.location = (TextView) view.findViewById(R.id.location);
			viewHolder.date = (TextView) view.findViewById(R.id.news_date);

			view.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) view.getTag();

		}

		// The item's video_id is stored both as id_str and as video_url; the tap handler reads
		// video_url.
		viewHolder.img = main.live_data_list.get(position).video_img;
		viewHolder.id_str = main.live_data_list.get(position).video_id;
		viewHolder.title_str = main.live_data_list.get(position).video_title;
		viewHolder.video_url = main.live_data_list.get(position).video_id;

		
		viewHolder.title.setText(viewHolder.title_str);

		// Location and date are hidden on every bind because these rows never fill them.
		viewHolder.location.setVisibility(View.GONE);
		viewHolder.date.setVisibility(View.GONE);

		Picasso.with(main.getActivity()).load(viewHolder.img).into(viewHolder.image);
		
		// Copied to a final local so the anonymous listener can capture the holder bound at this
		// position.
		final ViewHolderItem finalHolder = viewHolder;
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Launched through the fragment's startActivity with NEW_TASK set; the "key" extra
				// is the same fixed "vedio_tag" for every row.
				Intent pIntent = new Intent(main.getActivity(), video.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				pIntent.putExtra("vediourl",finalHolder.video_url);
				pIntent.putExtra("key","vedio_tag");
				main.startActivity(pIntent);

			}
		});

		return view;
	}

	/**
	 * One instance sits in each inflated row's tag, holding its cached views and the strings of
	 * the item last bound to it.
	 */
	static class ViewHolderItem {

		ImageView image, flag1, flag2;
		RelativeLayout bg_listview, vcity_vcountry_layout, bat_score_layout, bowl_score_layout;
		TextView mnum, title, type, status, time, scnd_sname, team1, team2, runs, overs, location, date, vcity, vcountry, time_num, oversright;
		TextView batteamscore, bowlteamscore;

		String id_str, img, srs_str, title_str, decisn, flag_url1, flag_url2, team1_id, team2_id, team1_fName, team2_fName, mchState, batteamid, bowlteamid,
				bowlteamscore_str, batteamscore_str;

		public String video_url;

	}

}
