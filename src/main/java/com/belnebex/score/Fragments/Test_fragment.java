/*
 * Shows the "test" records through Test_Adapter; Test_list is assigned after the superclass
 * constructor runs, so it is the same list object as records.
 */
package com.belnebex.score.Fragments;

import com.belnebex.score.App.Constants;
import com.belnebex.score.adapter.Test_Adapter;

import java.util.ArrayList;

/**
 * The Test records of the category stats_player_rec.maincat.
 */
public class Test_fragment extends records_fragment {

    public ArrayList<Constants> Test_list = records;

    public Test_fragment() {
        super("test");
        listAdapter = new Test_Adapter(this);
    }
}
