/*
 * Supplies one fragment per tab to a view pager, building a new instance for each page position on
 * demand. FragmentStatePagerAdapter saves and destroys the state of pages that move off screen.
 */
package com.belnebex.score.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnebex.score.Fragments.Gallery;
import com.belnebex.score.Fragments.Lastestnews;
import com.belnebex.score.Fragments.iplschedule;
import com.belnebex.score.Fragments.live_streaming;
import com.belnebex.score.Fragments.livecricket;
import com.belnebex.score.Fragments.recent;
import com.belnebex.score.Fragments.vedio_fragment;

public class PagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * getItem covers positions 0 to 6 only, so the count passed in is expected to be at most 7.
	 */
	int mNumOfTabs;

	public PagerAdapter(FragmentManager fm, int NumOfTabs) {
		super(fm);
		this.mNumOfTabs = NumOfTabs;
	}

	@Override
	public Fragment getItem(int position) {

		// Each call returns a new fragment. The pager restores saved state into it when a page
		// comes back into range.
		switch (position) {

		case 0:
			return new livecricket();
		case 1:
			return new recent();
        case 2:
            return new iplschedule();
        case 3:
            return new Lastestnews();
        case 4:
            return new vedio_fragment();
        case 5:
            return new Gallery();

        case 6:
            return new live_streaming();
		}
		return null;
	}

	@Override
	public int getCount() {
		return mNumOfTabs;
	}

}
