/*
 * Feeds a ListView with one row per entry of the bat_bowl_ining_4 fragment's fow_data_list,
 * showing the dismissed player, runs, wicket number and over for each. The list is read live on
 * every call, so the row count and texts follow whatever the fragment currently holds.
 */
package com.belnebex.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnebex.score.Fragments.bat_bowl_ining_4;
import com.belnebex.score.R;

public class fow4_Adapter extends BaseAdapter {
	bat_bowl_ining_4 main;
	public fow4_Adapter(bat_bowl_ining_4 main) {
		
		this.main=main;
	}

	@Override
	public int getCount() {
		// The count comes from the fragment's list at call time, so that list must exist before
		// the adapter is attached.
		return main.fow_data_list.size();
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
		// A row is inflated only when no recycled view is offered; its four TextViews are looked
		// up once and cached in the holder kept as the view's tag.
		if (view == null) {
			LayoutInflater viewInflater = (LayoutInflater) main.getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = viewInflater.inflate(R.layout.fow_list_cell, null);
			
			
			viewHolder.out_batsman=(TextView)view.findViewById(R.id.out_batsman);
			viewHolder.wicket_nbr=(TextView)view.findViewById(R.id.wicket_nbr);
			viewHolder.run=(TextView)view.findViewById(R.id.run);
			
			viewHolder.ovsnbr=(TextView)view.findViewById(R.id.ovsnbr);
		
			view.setTag(viewHolder);
			
			
		} else {
			viewHolder = (ViewHolderItem) view.getTag();
		}
		
		
		// Every text is rewritten on each bind because a recycled row still shows the values of
		// the position it last displayed.
		viewHolder.out_batsman.setText(main.fow_data_list.get(position).player_fName);
		viewHolder.run.setText(main.fow_data_list.get(position).run);
		viewHolder.wicket_nbr.setText(main.fow_data_list.get(position).wicketnbr);
		viewHolder.ovsnbr.setText(main.fow_data_list.get(position).overnbr);
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
						}
		});	
		
		
		
		
		
		
		
		return view;
	}

public static class ViewHolderItem {
		
		
		public TextView out_batsman,wicket_nbr,run,ovsnbr;
		
		
	}
}
