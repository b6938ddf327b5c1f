/*
 * Binds each entry of the host fragment's live_data_list to a recycled row of the singlelist
 * layout for a list view. getView reuses a ViewHolderItem kept in the row's tag and copies the
 * entry's fields into the holder and its views. It loads both team flags with Picasso, then shows
 * or hides parts of the row according to the match state string. Tapping a row opens
 * full_scoreboard with that entry's datapath, status and match description. The adapter keeps no
 * copy of the data and reads the fragment's list on every call, so the fragment must be attached
 * to an activity whenever rows are bound.
 */
package com.belnebex.score.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnebex.score.Fragments.livecricket;
import com.belnebex.score.R;
import com.belnebex.score.activity.full_scoreboard;
import com.squareup.picasso.Picasso;

public class ListAdapter extends BaseAdapter {


    /**
     * One holder exists per inflated row view and is reused for whatever position that view shows
     * next, so every view it touches must be set again on each bind, or a recycled row keeps the
     * old match's values.
     */
    static class ViewHolderItem {
        TextView runs, oversright, srs_dot;
        TextView overs, srs, mnum, time_num, sname;
        TextView status, team1, team2, type, time,scnd_sname;
        TextView vcity, vcountry;
        TextView batteamscore, bowlteamscore;

        ImageView flag1, flag2;
        RelativeLayout bg_listview;
        RelativeLayout bowl_score_layout,bat_score_layout,vcity_vcountry_layout;
        String TW, decisn, matchId;
        String mchState,
                team1_id,team1_fName,
                datapath,batteamid, bowlteamid, batteamscore_str, bowlteamscore_str,
                flag_url1;

        String team2_id,team2_fName,srs_str;
        String flag_url2;
        /**
         * Indexed by position modulo the array length, which is 2; both entries name the same
         * color resource, so every row gets the same background.
         */
        private final int[] bgColors = new int[]{R.color.graycolor2,R.color.graycolor2};

    }

    /**
     * Supplies the row data through live_data_list and, through getActivity, the context used for
     * inflating, for Picasso and for starting the scoreboard.
     */
    livecricket main;

    public ListAdapter(livecricket main) {
        this.main = main;
    }

    @Override

    public int getCount() {

        // The list view asks getView only for positions 0 to size minus 1, so this count must
        // match the list at the moment rows are bound.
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
        // A null convertView means a new row, so the inflation and every findViewById lookup run
        // once per row view and are then cached in the tag.
        if (convertView == null) {
            holder = new ViewHolderItem();
            LayoutInflater inflater = (LayoutInflater) main.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.singlelist, null);

            holder.batteamscore = convertView.findViewById(R.id.bateamscore);
            holder.srs = convertView.findViewById(R.id.srs);
            holder.bg_listview=convertView.findViewById(R.id.layout1);
            holder.sname = convertView.findViewById(R.id.sname);
            holder.overs = convertView.findViewById(R.id.overs);
            holder.status = convertView.findViewById(R.id.status);
            holder.srs_dot = convertView.findViewById(R.id.srs_dot);
            holder.mnum = convertView.findViewById(R.id.mnum);
            holder.team1 = convertView.findViewById(R.id.team1);
            holder.team2 = convertView.findViewById(R.id.team2);
            holder.flag1= convertView.findViewById(R.id.flag1);
            holder.flag2= convertView.findViewById(R.id.flag2);
            holder.type = convertView.findViewById(R.id.type);
            holder.time = convertView.findViewById(R.id.time);
            holder.vcity= convertView.findViewById(R.id.grnd);
            holder.vcountry= convertView.findViewById(R.id.country);

            holder.scnd_sname= convertView.findViewById(R.id.scnd_sname);
            holder.bowlteamscore= convertView.findViewById(R.id.bowlteamscore);
            holder.batteamscore= convertView.findViewById(R.id.bateamscore);
            holder.bowl_score_layout= convertView.findViewById(R.id.layout3);
            holder.bat_score_layout=convertView.findViewById(R.id.layout2);

            holder.vcity_vcountry_layout=convertView.findViewById(R.id.layout4);

            // The else branch recovers this holder from the tag, which avoids repeating the
            // lookups on recycled rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }


        // These strings are stored on the holder rather than in final locals, so the click
        // listener reads holder.datapath when tapped; after the row is rebound, a tap uses the new
        // entry's datapath.
        holder.TW=main.live_data_list.get(position).TW;
        holder.decisn=main.live_data_list.get(position).decisn;
        holder.matchId = main.live_data_list.get(position).matchId;

        holder.datapath = main.live_data_list.get(position).datapath;
        holder.team1_fName= main.live_data_list.get(position).team1_fName;
        holder.team1_id= main.live_data_list.get(position).team1_id;
        holder.team2_id= main.live_data_list.get(position).team2_id;
        holder.batteamid= main.live_data_list.get(position).batteamid;

        holder.bowlteamid= main.live_data_list.get(position).bowlteamid;
        holder.team2_fName = main.live_data_list.get(position).team2_fName;
        holder.mchState= main.live_data_list.get(position).mchState;
        holder.batteamscore_str= main.live_data_list.get(position).batteamscore;
        holder.bowlteamscore_str= main.live_data_list.get(position).bowlteamscore;

        // The team id is inserted into a fixed image address template; string concatenation turns
        // a null id into the text "null" inside the address.
        holder.flag_url1="https://i.cricketcb.com/cbzandroid/2.0/flags/team_"+holder.team1_id+"_50.png";
        holder.flag_url2="https://i.cricketcb.com/cbzandroid/2.0/flags/team_"+holder.team2_id+"_50.png";


        // Picasso loads each flag asynchronously and sets it when ready; a new load into the same
        // ImageView supersedes the pending one from the row's previous position.
        Picasso.with(main.getActivity()).load(holder.flag_url1).into(holder.flag1);
        Picasso.with(main.getActivity()).load(holder.flag_url2).into(holder.flag2);

        holder.srs_str = main.live_data_list.get(position).srs;
        // The suffix is appended with no space, so overs "12.3" shows as "12.3Ovs", and a null
        // value shows as "nullOvs".
        holder.overs.setText(main.live_data_list.get(position).overs + "Ovs");
        holder.status.setText(main.live_data_list.get(position).status);
        holder.mnum.setText(main.live_data_list.get(position).mnum);
        holder.batteamscore.setText(main.live_data_list.get(position).batteamscore);

        holder.team1.setText(main.live_data_list.get(position).team1_sName);
        holder.team2.setText(main.live_data_list.get(position).team2_sName);
        holder.type.setText(main.live_data_list.get(position).type);
        holder.batteamscore.setText(main.live_data_list.get(position).batteamscore);
        holder.bowlteamscore.setText(main.live_data_list.get(position).bowlteamscore);
        holder.vcity.setText(main.live_data_list.get(position).vcity);
        holder.vcountry.setText(main.live_data_list.get(position).vcountry);
        holder.time.setText(main.live_data_list.get(position).stTme);
        // For example, position 5 gives 5 % 2 = 1 and position 4 gives 0; the result always stays
        // inside bgColors.
        int colorPos=position%holder.bgColors.length;
        holder.bg_listview.setBackgroundResource(holder.bgColors[colorPos]);
        // Both score colors are set on every bind, so a recycled row cannot keep a color from an
        // earlier bind.
        holder.bowlteamscore.setTextColor(Color.parseColor("#111111"));
        holder.batteamscore.setTextColor(Color.parseColor("#111111"));

        // A null srs throws NullPointerException here, since length() is called without a check.
        // Names of 20 chars or more are cut to their first 20 and get "...", so a 25-char name
        // shows as 23 chars.
        if(holder.srs_str.length()>=20)
        {
            String srs_map = main.live_data_list.get(position).srs.substring(0,20);
            holder.srs.setText(srs_map+"...");
        }
        else{
            holder.srs.setText(main.live_data_list.get(position).srs);
        }

        // sname labels the batting team's score and scnd_sname the bowling team's; when team2 is
        // neither (no score yet), both keep whatever the recycled row last showed.
            if (holder.team2_id.equals(holder.batteamid)) {

                // For example, with team2_id "7" and batteamid "7", sname shows team2's short name
                // and scnd_sname shows team1's, each followed by ": ".
                holder.sname.setText(main.live_data_list.get(position).team2_sName + ": ");
                holder.scnd_sname.setText(main.live_data_list.get(position).team1_sName+": ");

            } else if (holder.team2_id.equals(holder.bowlteamid)) {
                // This is the mirror case: team2 is bowling, so team1's short name labels the
                // batting score.
                holder.sname.setText(main.live_data_list.get(position).team1_sName + ": ");
                holder.scnd_sname.setText(main.live_data_list.get(position).team2_sName+": ");

            }
        // These state checks are independent ifs, not else-if; any state not listed leaves the
        // other views' visibility as the recycled row had it. Only delay hides mnum.
        holder.mnum.setVisibility(View.VISIBLE);
        // The state strings are compared case-sensitively, so "Inprogress" matches none of these
        // branches. These three states share one layout: overs and the batting score are shown,
        // while the time, the venue and the bowling score are hidden.
        if((holder.mchState.equals("inprogress")) || (holder.mchState.equals("stump")) || (holder.mchState.equals("tea"))){
            holder.time.setVisibility(View.GONE);
            holder.vcity.setVisibility(View.GONE);
            holder.vcountry.setVisibility(View.GONE);
            holder.bowl_score_layout.setVisibility(View.GONE);
            holder.overs.setVisibility(View.VISIBLE);
            holder.bat_score_layout.setVisibility(View.VISIBLE);
        }
        // A match that has not started shows its time and venue, and hides overs and both score
        // layouts.
        if((holder.mchState.equals("preview"))){

            holder.overs.setVisibility(View.GONE);
            holder.mnum.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.vcity.setVisibility(View.VISIBLE);
            holder.vcountry.setVisibility(View.VISIBLE);
            holder.bowl_score_layout.setVisibility(View.GONE);
            holder.bowl_score_layout.setVisibility(View.GONE);
            holder.bat_score_layout.setVisibility(View.GONE);
        }
        // A finished match shows both score layouts and hides overs, the time and the venue.
        if((holder.mchState.equals("complete")))
        {
            holder.overs.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.vcity.setVisibility(View.GONE);
            holder.vcountry.setVisibility(View.GONE);
            holder.bowl_score_layout.setVisibility(View.VISIBLE);
            holder.bat_score_layout.setVisibility(View.VISIBLE);
        }

        // Only the delay state hides mnum; it is made visible again above for every other row.
        if((holder.mchState.equals("delay")))
        {
            holder.overs.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.mnum.setVisibility(View.GONE);
            // No branch in this method hides status, so it stays visible unless the layout itself
            // hides it.
            holder.status.setVisibility(View.VISIBLE);
            holder.vcity.setVisibility(View.GONE);
            holder.vcountry.setVisibility(View.GONE);
            holder.bowl_score_layout.setVisibility(View.GONE);
            holder.bat_score_layout.setVisibility(View.GONE);
        }


        // These values are captured as finals at bind time for the listener below; the listener is
        // replaced on each bind, so they always match the row's latest entry.
        final String status=main.live_data_list.get(position).status;
        final  String mDesc=main.live_data_list.get(position).mchDesc;

        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The activity is started through the fragment. The receiving screen gets the
                // three values only under the keys "datapath", "status" and "matchDesc".
                Intent i = new Intent(main.getActivity(), full_scoreboard.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("datapath", holder.datapath);
                i.putExtra("status", status);
                i.putExtra("matchDesc", mDesc);
                main.startActivity(i);

            }
        });

        return convertView;
    }

}
