/*
 * Binds the Gallery fragment's live_data_list to rows of the news_list_cell layout. Each row shows
 * a name, a date and an image that Picasso loads from an address joined from two fields of the
 * entry. Views are looked up once per inflated row and cached in a ViewHolderItem in the tag.
 * Tapping a row opens Gallery_details with that entry's album address and name.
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

import com.belnebex.score.Fragments.Gallery;
import com.belnebex.score.R;
import com.belnebex.score.activity.Gallery_details;
import com.squareup.picasso.Picasso;

public class ListAdapter_gallery extends BaseAdapter {

    public static class ViewHolderItem {

        TextView name, location, intro, date;
        String date_mon;
        String img_datapath_url;
        ImageView img_datapath;

    }

    /**
     * The fragment supplies the row data, and through getActivity and getContext, the contexts for
     * inflation, image loading and starting the detail screen.
     */
    Gallery main;


    public ListAdapter_gallery(Gallery main) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolderItem holder;
        if (convertView == null) {
            holder = new ViewHolderItem();
            LayoutInflater inflater = (LayoutInflater) main.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.news_list_cell, null);


            holder.img_datapath = convertView.findViewById(R.id.news_img);
            holder.name = convertView.findViewById(R.id.hline);
            holder.location = convertView.findViewById(R.id.location);
            holder.date = convertView.findViewById(R.id.news_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }


        holder.name.setText(main.live_data_list.get(position).mtch_detail_name);
        // The address is the entry's img_gallery followed directly by url_img_gallery with no
        // separator added; a null part becomes the text "null".
        holder.img_datapath_url = main.live_data_list.get(position).img_gallery + main.live_data_list.get(position).url_img_gallery;
        holder.date_mon = main.live_data_list.get(position).gallery_dt;

        Picasso.with(main.getContext()).load(holder.img_datapath_url).into(holder.img_datapath);
        holder.date.setText(holder.date_mon);


        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent n = new Intent(main.getContext(), Gallery_details.class);

                // The list is read again at tap time by position, so the extras come from whatever
                // entry holds this position when the row is tapped, not from the entry at bind
                // time.
                n.putExtra("album_url", main.live_data_list.get(position).album_url);
                n.putExtra("name", main.live_data_list.get(position).mtch_detail_name);


                n.putExtra("key", "value");


                // The detail screen is started from the fragment's context, which is the hosting
                // activity's context, so no new-task flag is set.
                main.getContext().startActivity(n);


            }
        });

        return convertView;
    }

}
