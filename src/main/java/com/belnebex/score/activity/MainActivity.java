package com.belnebex.score.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.belnebex.score.Fragments.Stats;
import com.belnebex.score.R;
import com.belnebex.score.adapter.PagerAdapter;

/**
 * The launcher: a tab per list page, each shown by PagerAdapter, and a Stats menu item.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The status line of the match last opened; full_scoreboard sets it, chat_room hands it on.
     */
    public static String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The tab order follows the position cases of PagerAdapter.getItem.
        tabLayout.addTab(tabLayout.newTab().setText("Live"));
        tabLayout.addTab(tabLayout.newTab().setText("Recent"));
        tabLayout.addTab(tabLayout.newTab().setText("Schedule"));
        tabLayout.addTab(tabLayout.newTab().setText("News"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Gallery"));
        tabLayout.addTab(tabLayout.newTab().setText("Live TV"));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count comes from the tab count. Adding a tab above also adds a page, and
        // PagerAdapter.getItem must then handle the new position.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Two listeners keep tabs and pager in step: swiping selects the matching tab, and tapping
        // a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_stats) {
            // Shown over the pager; Back returns to the tabs.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new Stats())
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        // Every other item is left to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
