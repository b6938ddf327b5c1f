/*
 * Shows one row per batsman from a bat_bowl_ining_3 fragment's batsmen_data_list, with name, runs,
 * balls, fours, sixes, strike rate and dismissal text. Tapping a row opens Player_details for that
 * batsman. getCount and getView both read the fragment's live list, so the count and the row data
 * come from the same source. Each cell caches its seven text views in a ViewHolderItem tag. That
 * holder also carries the row's batsman id and name for the click listener.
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

public class bat_inig3_Adapter extends BaseAdapter {

	bat_bowl_ining_3 main;

	public bat_inig3_Adapter(bat_bowl_ining_3 battinig3_frag) 
	{
		this.main = battinig3_frag;
	}

	@Override
	public int getCount() 
	{
		
		return main.batsmen_data_list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	public static class ViewHolderItem 
	{

		TextView outdescription_ing1,batsman_fName,run_ing1,ball_ing1,four_ing1,six_ing1,sr_ing1;
		String datapath, matchId;
		public RelativeLayout bat_score_layout, bowl_score_layout,vcity_vcountry_layout; 
		public TextView time, vcity, vcountry;
		public ImageView flag1, flag2;
		public String  decisn, team1_fName, team2_fName, TW, mchState, team1_id, batteamid,
				bowlteamid, team2_id, flag_url1, flag_url2, batteamscore_str, bowlteamscore_str,batsmanId,batsman;

	}

	@Override
	public View getView(int row, View view, ViewGroup parent) 
	{

		View vi = view;
		
		ViewHolderItem viewHolder = new ViewHolderItem();

		// With no recycled view, the cell is inflated and its lookups are stored in the tag. A
		// recycled view instead hands back the holder set when it was first built.
		if (view == null) {

			LayoutInflater inflator = (LayoutInflater) main.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflator.inflate(R.layout.batemen_list_cell, null);

			viewHolder.batsman_fName = (TextView) vi.findViewById(R.id.stricker_player);
			viewHolder.run_ing1 = (TextView) vi.findViewById(R.id.stricker_player_run);
			viewHolder.ball_ing1 = (TextView) vi.findViewById(R.id.stricker_player_bowl);
			viewHolder.four_ing1 = (TextView) vi.findViewById(R.id.stricker_player_4s);
			viewHolder.six_ing1 = (TextView) vi.findViewById(R.id.stricker_player_6s);
			viewHolder.sr_ing1 = (TextView) vi.findViewById(R.id.stricker_player_sr);
			viewHolder.outdescription_ing1 = (TextView) vi.findViewById(R.id.desc);
			
			vi.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolderItem) vi.getTag();
		}
		// The fields are pulled by row index at bind time. The list must not shrink between
		// getCount and getView, or get(row) throws.
		viewHolder.outdescription_ing1.setText(main.batsmen_data_list.get(row).outdescription_ing1);
		viewHolder.batsman_fName.setText(main.batsmen_data_list.get(row).batsman_fName);
		viewHolder.run_ing1.setText(main.batsmen_data_list.get(row).run_ing1);
		viewHolder.ball_ing1.setText(main.batsmen_data_list.get(row).ball_ing1);
		viewHolder.four_ing1.setText(main.batsmen_data_list.get(row).four_ing1);
		viewHolder.six_ing1.setText(main.batsmen_data_list.get(row).six_ing1);
		viewHolder.sr_ing1.setText(main.batsmen_data_list.get(row).sr_ing1);
		
		// These are rewritten on every bind. When a recycled cell shows another row, its holder
		// and its click target follow the new batsman, not the row the cell was built for.
		viewHolder.batsmanId = main.batsmen_data_list.get(row).batsmanId;
		viewHolder.batsman = main.batsmen_data_list.get(row).batsman_fName;
		
		// The anonymous listener may only capture a final or effectively final local, and
		// viewHolder is reassigned above.
		final ViewHolderItem finalHolder = viewHolder;
		vi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				 // The extras "id" and "name" pass the batsman id and display name to
				 // Player_details. A new listener replaces the old one on each bind.
				 Intent i = new Intent(main.getActivity(), Player_details.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             	 i.putExtra("id", finalHolder.batsmanId); 
             	 i.putExtra("name", finalHolder.batsman);
                 main.startActivity(i);
			}
		});

		return vi;
	}

}
