/*
 * Binds batting statistics from the fragment's Odi_list into rows of the t20_list_cell layout.
 * Each row shows the player's name, matches, innings, runs, average and strike rate. Row views are
 * inflated once and then reused through a ViewHolderItem stored in the view's tag, with the text
 * rebound on each call.
 */
package com.belnebex.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnebex.score.Fragments.Odi_fragment;
import com.belnebex.score.R;

public class Odi_Adapter extends BaseAdapter {
	Odi_fragment main;

	public Odi_Adapter(Odi_fragment fragment) {
		main = fragment;
	}

	@Override
	public int getCount() {
		// The fragment's Odi_list must be non-null when the list view first asks for a count.
		return main.Odi_list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null here and id 0 below for every row, so records are reached only through the
		// fragment's list.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {

		// This new holder is thrown away whenever a recycled view brings its own holder in the
		// tag.
		ViewHolderItem viewHolder = new ViewHolderItem(); // view lookup cache
															// stored in tag.

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) main.getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Reuses the T20 row layout, so the ids looked up below must exist in t20_list_cell.
			convertView = inflater.inflate(R.layout.t20_list_cell, null);

			viewHolder.player = (TextView) convertView
					.findViewById(R.id.player);
			viewHolder.m = (TextView) convertView.findViewById(R.id.M);
			viewHolder.i = (TextView) convertView.findViewById(R.id.I);
			viewHolder.r = (TextView) convertView.findViewById(R.id.R);
			viewHolder.avg = (TextView) convertView.findViewById(R.id.Avg);
			viewHolder.sr = (TextView) convertView.findViewById(R.id.SR);

			// Without this tag, the else branch below would get null and fail on the first
			// recycled row.
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		// Populate the data into the template view using the data object

		viewHolder.player.setText(main.Odi_list
				.get(position).T_name);
		// Every TextView is rewritten on each bind, so a recycled row never shows stale values
		// from an earlier position.
		viewHolder.m.setText(main.Odi_list
				.get(position).T_matches);
		viewHolder.i.setText(main.Odi_list
				.get(position).T_innings);
		viewHolder.r.setText(main.Odi_list
                .get(position).T_runs);
		viewHolder.avg.setText(main.Odi_list
                .get(position).T_avg);
		viewHolder.sr.setText(main.Odi_list
                .get(position).T_sr);

		return convertView;
	}

	/**
	 * Caches the six TextViews of one row so they are looked up only when the row is first
	 * inflated.
	 */
	public static class ViewHolderItem {

		TextView player;
		TextView m;
		TextView i;
		TextView r;
		TextView avg;
		TextView sr;

	}

}
