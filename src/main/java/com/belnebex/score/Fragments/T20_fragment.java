/*
 * Shows the "t20" records through T20_Adapter; T20_list is assigned after the superclass
 * constructor runs, so it is the same list object as records.
 */
package com.belnebex.score.Fragments;

import com.belnebex.score.App.Constants;
import com.belnebex.score.adapter.T20_Adapter;

import java.util.ArrayList;

/**
 * The T20 records of the category stats_player_rec.maincat.
 */
public class T20_fragment extends records_fragment {

    public ArrayList<Constants> T20_list = records;

    public T20_fragment() {
        super("t20");
        listAdapter = new T20_Adapter(this);
    }
}
