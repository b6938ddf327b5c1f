/*
 * Shows a fixed list of category names with icons, passed in as parallel arrays. Tapping a row
 * opens the stats_player_rec activity with the tapped name as the "maincat" extra. getView
 * inflates a new row on every call and does not use convertView.
 */
package com.belnebex.score.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnebex.score.Fragments.Stats;
import com.belnebex.score.R;
import com.belnebex.score.activity.stats_player_rec;

public class ListAdapter_stats extends BaseAdapter {

	// Declare Variables
	String[] result;
	/**
	 * Static, so each constructor call overwrites the inflater that every instance shares.
	 */
	private static LayoutInflater inflater = null;
	int[] imageId;
	Stats main;

	public ListAdapter_stats(Stats fragment, String[] names,
			int[] images) {
		result = names;
		imageId = images;
		main = fragment;
		inflater = (LayoutInflater) main.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// The count comes from the names array, so the images array needs at least as many entries
		// or getView throws ArrayIndexOutOfBoundsException.
		return result.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public class Holder {
		TextView tv;
		ImageView img;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;
		// convertView is ignored, so no row view is recycled.
		rowView = inflater.inflate(R.layout.stats_list_cell, null);

		holder.tv = (TextView) rowView.findViewById(R.id.name);
		holder.img = (ImageView) rowView.findViewById(R.id.img);

		holder.tv.setText(result[position]);
		holder.img.setImageResource(imageId[position]);

		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The final position captured when the row was built selects the name sent as the
				// extra.
				Intent intent = new Intent(main.getActivity(),stats_player_rec.class);
				intent.putExtra("maincat", result[position]);
				main.getActivity().startActivity(intent);
			}
		});

		return rowView;
	}

}
