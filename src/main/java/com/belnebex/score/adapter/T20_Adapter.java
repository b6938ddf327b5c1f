/*
 * Binds batting statistics from the fragment's T20_list into rows of the t20_list_cell layout.
 * Each row shows the player's name, matches, innings, runs, average and strike rate. Inflated rows
 * keep a ViewHolderItem in their tag, so recycled views skip the view lookups and only rebind
 * text.
 */
package com.belnebex.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnebex.score.Fragments.T20_fragment;
import com.belnebex.score.R;

public class T20_Adapter extends BaseAdapter {
	T20_fragment main;

	public T20_Adapter(T20_fragment fragment) {
		main = fragment;
	}

	@Override
	public int getCount() {
		// T20_list must be non-null before the adapter is attached, because its size is read
		// directly.
		return main.T20_list.size();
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

		// Replaced by the tagged holder when convertView is a recycled row.
		ViewHolderItem viewHolder = new ViewHolderItem(); // view lookup cache
															// stored in tag.

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) main.getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.t20_list_cell, null);

			viewHolder.player = (TextView) convertView
					.findViewById(R.id.player);
			viewHolder.m = (TextView) convertView.findViewById(R.id.M);
			viewHolder.i = (TextView) convertView.findViewById(R.id.I);
			viewHolder.r = (TextView) convertView.findViewById(R.id.R);
			viewHolder.avg = (TextView) convertView.findViewById(R.id.Avg);
			viewHolder.sr = (TextView) convertView.findViewById(R.id.SR);

			// The holder tagged here is what the else branch casts back, so the two branches must
			// use the same holder type.
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		// Populate the data into the template view using the data object

		viewHolder.player.setText(main.T20_list
				.get(position).T_name);
		viewHolder.m.setText(main.T20_list
				.get(position).T_matches);
		// Concatenation turns the innings value into text with a trailing space, so "12" becomes
		// "12 ". A null value shows as "null ".
		viewHolder.i.setText(main.T20_list
				.get(position).T_innings + " ");
		viewHolder.r.setText(main.T20_list
				.get(position).T_runs);
		viewHolder.avg.setText(main.T20_list
				.get(position).T_avg);
		viewHolder.sr.setText(main.T20_list
				.get(position).T_sr);

		return convertView;
	}

	/**
	 * Caches the six TextViews of one row, and the fields are public so code outside the adapter
	 * can also read them.
	 */
	public static class ViewHolderItem {

		public TextView player;
		public TextView m;
		public TextView i;
		public TextView r;
		public TextView avg;
		public TextView sr;

	}

}
