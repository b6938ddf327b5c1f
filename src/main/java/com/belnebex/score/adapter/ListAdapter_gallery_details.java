/*
 * Binds the Gallery_details activity's live_data_list to rows of the gallery_image_cell layout,
 * each row showing a caption and an image. getView inflates a row once, caches the image and
 * caption views in a ViewHolderItem kept in the tag, and on each bind sets the caption and asks
 * Picasso to load the image.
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
import com.belnebex.score.activity.Gallery_details;
import com.squareup.picasso.Picasso;

    public class ListAdapter_gallery_details extends BaseAdapter {


        public static class ViewHolderItem {

            TextView name, location, intro, date;
            String date_mon;
            String img_datapath_url;
            ImageView img_datapath;

        }

        /**
         * The activity serves as the source of the rows, the provider of the LayoutInflater and
         * the context Picasso loads with.
         */
        Gallery_details main;


        public ListAdapter_gallery_details(Gallery_details main) {
            this.main = main;

        }


        @Override

        public int getCount() {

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
            // Only new rows are inflated; recycled rows reuse the two cached views from the tag.
            if (convertView == null) {
                holder = new ViewHolderItem();
                LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.gallery_image_cell, null);


                holder.img_datapath = convertView.findViewById(R.id.image_layout_desgin_gallery);
                holder.name = convertView.findViewById(R.id.gallery_capton_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderItem) convertView.getTag();
            }


            holder.name.setText(main.live_data_list.get(position).image_caption);
            // The address is the entry's base followed directly by image_url; string concatenation
            // turns a null part into the text "null".
            holder.img_datapath_url = main.live_data_list.get(position).base + main.live_data_list.get(position).image_url;

            // Picasso loads asynchronously and replaces any pending load on this ImageView from
            // the row's previous position.
            Picasso.with(main).load(holder.img_datapath_url).into(holder.img_datapath);


            return convertView;
        }

    }
