/*
 * Shows the "odi" records through Odi_Adapter; Odi_list is assigned after the superclass
 * constructor runs, so it is the same list object as records.
 */
package com.belnebex.score.Fragments;

import com.belnebex.score.App.Constants;
import com.belnebex.score.adapter.Odi_Adapter;

import java.util.ArrayList;

/**
 * The ODI records of the category stats_player_rec.maincat.
 */
public class Odi_fragment extends records_fragment {

    public ArrayList<Constants> Odi_list = records;

    public Odi_fragment() {
        super("odi");
        listAdapter = new Odi_Adapter(this);
    }
}
