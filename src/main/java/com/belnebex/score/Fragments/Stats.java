/*
 * Shows the stats menu as a fixed list of four categories, each with a name and an icon, through
 * ListAdapter_stats; nothing is downloaded.
 */
package com.belnebex.score.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belnebex.score.R;
import com.belnebex.score.adapter.ListAdapter_stats;

/**
 * The stats menu: one row per record category; a tap opens stats_player_rec for it.
 */
public class Stats extends Fragment {

    /**
     * Parallel to icons: entry i of each array describes the same category, so both arrays must
     * keep the same length and order.
     */
    String[] names = {"Most Runs", "Best Average", "Best Strike Rate", "Most Matches"};
    int[] icons = {R.drawable.stats_runs, R.drawable.stats_average,
            R.drawable.stats_strike_rate, R.drawable.stats_matches};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.listview, container, false);
        ListView mListView = rootView.findViewById(R.id.list);
        mListView.setAdapter(new ListAdapter_stats(this, names, icons));
        return rootView;
    }
}
