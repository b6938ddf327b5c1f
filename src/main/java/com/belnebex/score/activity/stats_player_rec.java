/*
 * The category name arrives as the "maincat" extra, becomes the title and is stored in a static
 * field before the pager is set. The three format pages can therefore read it without arguments.
 * Tabs and pages are kept in step by a listener in each direction.
 */
package com.belnebex.score.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.belnebex.score.Fragments.Odi_fragment;
import com.belnebex.score.Fragments.T20_fragment;
import com.belnebex.score.Fragments.Test_fragment;
import com.belnebex.score.R;

/**
 * The records of one stats category, a page per format: Test, ODI and T20.
 */
public class stats_player_rec extends AppCompatActivity {

    /**
     * The category name (e.g. "Most Runs"); the format pages read it.
     */
    public static String maincat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats_player_rec);
        // Assigned before the adapter below creates any page.
        maincat = getIntent().getStringExtra("maincat");
        setTitle(maincat);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Test"));
        tabLayout.addTab(tabLayout.newTab().setText("ODI"));
        tabLayout.addTab(tabLayout.newTab().setText("T20"));

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new Test_fragment();
                    case 1:
                        return new Odi_fragment();
                }
                // Position 2, the last of three, falls through to T20.
                return new T20_fragment();
            }

            @Override
            public int getCount() {
                // Equals the tab count; the Test, ODI, T20 tab order matches the switch cases.
                return 3;
            }
        });
        // Swipes update the tab, and the next line makes tab taps move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
