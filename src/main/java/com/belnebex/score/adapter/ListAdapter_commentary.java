/*
 * Shows the commentary activity's live_data_list as rows of the commentary layout, one row per
 * entry. getView inflates a row once and caches its events, baalno and commentary TextViews in a
 * ViewHolderItem stored in the row's tag. On each bind it copies the entry's event, ball number
 * and commentary text into the holder and sets the labelled text on the views.
 */
package com.belnebex.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnebex.score.R;
import com.belnebex.score.activity.commentary;

public class ListAdapter_commentary extends BaseAdapter {


        public static class ViewHolderItem {

        TextView date,hline,intro,location;

        String date_mon;
            String img_datapath_url;


        TextView  isE,ipath,iht,iwth,img,ximg,ximg_ipath,ximg_iht,ximg_iwth;
        TextView news_id,author_name,topic_name,relatedStoriesCount;
            TextView src;
      public  TextView events;
      public  TextView baalno;
        ImageView img_datapath;
        public TextView commentary;
      public  String events_str,balno,commentary_str;

    }

    /**
     * The activity supplies both the row data and, as a Context, the LayoutInflater.
     */
    commentary main;

    public ListAdapter_commentary(commentary main) {
        this.main = main;

    }


    @Override

    public int getCount() {

       // Bound positions run from 0 to size minus 1, read from the activity's list on every call.
       return  main.live_data_list.size();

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolderItem holder;
        // Inflation and the three lookups run only for a new row; recycled rows reuse the holder
        // kept in the tag.
        if (convertView == null) {
            holder = new ViewHolderItem();
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.commentary, null);

            holder.events=convertView.findViewById(R.id.events);
            holder.baalno=convertView.findViewById(R.id.baalno);
            holder.commentary=convertView.findViewById(R.id.commentary);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }


        holder.events_str= main.live_data_list.get(position).event;
        holder.balno= main.live_data_list.get(position).ballno;
        holder.commentary_str= main.live_data_list.get(position).commtxt;
        // Each text is set only when non-null; a null field empties it, so a recycled row does
        // not keep the text of the ball it showed before.
        if (holder.events_str != null) {
            // For example, event "FOUR" shows as "Events: FOUR", and ball number "12.3" below
            // shows as "BallNo: 12.3"; the commentary text is shown with no label.
            holder.events.setText("Events: "+holder.events_str);
        } else {
            holder.events.setText("");
        }

        if (holder.balno != null) {
            holder.baalno.setText("BallNo: "+holder.balno);
        } else {
            holder.baalno.setText("");
        }

        if (holder.commentary_str != null) {
            holder.commentary.setText(holder.commentary_str);
        } else {
            holder.commentary.setText("");
        }




        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        return convertView;
    }


}
