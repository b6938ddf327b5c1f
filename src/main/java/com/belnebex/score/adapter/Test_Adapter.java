/*
 * Fills list cells from the Test_list held by a Test_fragment, one row per entry, showing the
 * player's name and five stat columns. The adapter keeps no copy: each count and each row read
 * goes straight to the fragment's list, so the fragment owns the data.
 */
package com.belnebex.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnebex.score.Fragments.Test_fragment;
import com.belnebex.score.R;

public class Test_Adapter extends BaseAdapter {

	Test_fragment main;

	public Test_Adapter(Test_fragment test_fragment) {

		this.main = test_fragment;

	}

	@Override
	public int getCount() {
		return main.Test_list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	public static class ViewHolderItem {

		TextView player, m, i, r ,avg, sr;
	}

	@Override
	public View getView(final int row, View view, ViewGroup parent) {

		View vi = view;
		
		ViewHolderItem viewHolder = new ViewHolderItem();

		// A null view means there is no cell to recycle, so a new one is inflated and its six
		// lookups are cached in the tag. Otherwise the holder stored by an earlier call is reused.
		if (view == null) {

			LayoutInflater inflator = (LayoutInflater) main.getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflator.inflate(R.layout.t20_list_cell, null);

			viewHolder.player = (TextView) vi.findViewById(R.id.player);
			viewHolder.m = (TextView) vi.findViewById(R.id.M);
			viewHolder.i = (TextView) vi.findViewById(R.id.I);
			viewHolder.r = (TextView) vi.findViewById(R.id.R);
			viewHolder.avg = (TextView) vi.findViewById(R.id.Avg);
			viewHolder.sr = (TextView) vi.findViewById(R.id.SR);
			
			vi.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolderItem) vi.getTag();
		}

		// Each value is read by row at bind time. If the list shrinks between getCount and
		// getView, get(row) throws.
		viewHolder.player.setText(main.Test_list.get(row).T_name);
		viewHolder.m.setText(main.Test_list.get(row).T_matches);
		viewHolder.i.setText(main.Test_list.get(row).T_innings);	
		viewHolder.r.setText(main.Test_list.get(row).T_runs);
		viewHolder.avg.setText(main.Test_list.get(row).T_avg);
		viewHolder.sr.setText(main.Test_list.get(row).T_sr);
		
		return vi;
	}
}
