/*
 * onCreate copies the intent's "datapath" and "status" into static fields, then builds five pager
 * pages: four innings scorecards and a discussion page. A listener in each direction ties these
 * pages to five tabs. The statics let pages and activities opened from here, such as commentary,
 * read the match without extras, and they hold whichever match was opened last. The commentary
 * button therefore starts commentary with no extras.
 */
package com.belnebex.score.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.belnebex.score.Fragments.bat_bowl_ining_1;
import com.belnebex.score.Fragments.bat_bowl_ining_2;
import com.belnebex.score.Fragments.bat_bowl_ining_3;
import com.belnebex.score.Fragments.bat_bowl_ining_4;
import com.belnebex.score.Fragments.chat_room;
import com.belnebex.score.R;

/**
 * One match: a page per innings of its scorecard and the match discussion, and a button that opens
 * the ball-by-ball commentary.
 */
public class full_scoreboard extends AppCompatActivity {

    /**
     * The match path, ending in "/"; the innings pages and commentary read it.
     */
    public static String datapath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_scoreboard);
        // Set before the pager is attached, because the pages it creates and commentary read these
        // statics.
        datapath = getIntent().getStringExtra("datapath");
        MainActivity.status = getIntent().getStringExtra("status");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null only because setSupportActionBar was called just above.
        getSupportActionBar().setTitle(getIntent().getStringExtra("matchDesc"));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("1st Inns"));
        tabLayout.addTab(tabLayout.newTab().setText("2nd Inns"));
        tabLayout.addTab(tabLayout.newTab().setText("3rd Inns"));
        tabLayout.addTab(tabLayout.newTab().setText("4th Inns"));
        tabLayout.addTab(tabLayout.newTab().setText("Discussion"));

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 3 give innings 1 to 4, in the order of the tabs added above.
                switch (position) {
                    case 0:
                        return new bat_bowl_ining_1();
                    case 1:
                        return new bat_bowl_ining_2();
                    case 2:
                        return new bat_bowl_ining_3();
                    case 3:
                        return new bat_bowl_ining_4();
                }
                // Every other position, which with a getCount of 5 can only be 4, gets the
                // discussion page.
                return new chat_room();
            }

            @Override
            public int getCount() {
                // Must equal the five tabs added above, or a tab would point at a page that does
                // not exist.
                return 5;
            }
        });
        // Swiping moves the tab indicator; the next line makes tapping a tab scroll the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        findViewById(R.id.commentary_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(full_scoreboard.this, commentary.class));
            }
        });
    }
}
