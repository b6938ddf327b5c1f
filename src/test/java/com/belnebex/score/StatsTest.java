/*
 * Opens the stats records screen for a category and checks the batting tables it lists. open()
 * taps the Stats menu item on a fresh MainActivity, clicks the row whose name equals the category,
 * then builds the started stats_player_rec from that intent and checks its title. rows() waits for
 * a page's list to fill and flattens each row into "player M I R Avg SR", the same form as the
 * expected lists. A test can switch to the ODI tab to read the second page.
 */
package com.belnebex.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnebex.score.Fragments.Odi_fragment;
import com.belnebex.score.Fragments.Stats;
import com.belnebex.score.Fragments.Test_fragment;
import com.belnebex.score.activity.MainActivity;
import com.belnebex.score.activity.stats_player_rec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StatsTest extends ServerTest {
    // Players' batting figures in stubs/data/players.json: "player M I R Avg SR".
    private static final List<String> EXPECTED_TEST_RUNS = Arrays.asList(
            "Liam Carter 61 109 4620 45.29 61.85", "Arjun Mehta 48 82 3912 51.47 55.20",
            "James Whitby 70 118 3105 29.57 57.30", "Mitchell Hayes 22 30 688 26.46 68.87",
            "Rohan Desai 35 52 412 9.36 48.13");
    /**
     * Six rows against five in the Test lists; Oliver Brooks appears only here.
     */
    private static final List<String> EXPECTED_ODI_RUNS = Arrays.asList(
            "Arjun Mehta 120 115 5210 51.58 88.46", "Liam Carter 95 92 3550 41.28 95.43",
            "Oliver Brooks 88 84 2950 43.38 108.86", "James Whitby 102 90 2480 33.07 95.38",
            "Mitchell Hayes 64 50 1020 24.88 115.91", "Rohan Desai 78 40 298 10.64 90.30");
    /**
     * Same five players as EXPECTED_TEST_RUNS, reordered by Avg: Mehta's 51.47 comes before
     * Carter's 45.29, while by runs Carter's 4620 leads Mehta's 3912.
     */
    private static final List<String> EXPECTED_TEST_AVG = Arrays.asList(
            "Arjun Mehta 48 82 3912 51.47 55.20", "Liam Carter 61 109 4620 45.29 61.85",
            "James Whitby 70 118 3105 29.57 57.30", "Mitchell Hayes 22 30 688 26.46 68.87",
            "Rohan Desai 35 52 412 9.36 48.13");

    /** Opens MainActivity's Stats page, taps the category's row and builds the activity it starts. */
    private static stats_player_rec open(String category) {
        // Each call builds its own MainActivity, so the two tests share no activity state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Acts as if the menu item were tapped; the idle lets the resulting fragment change commit
        // before the container is read.
        shadowOf(main).clickMenuItem(R.id.action_stats);
        shadowOf(Looper.getMainLooper()).idle();
        Stats stats = (Stats) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The Stats fragment's root view is itself the ListView of categories.
        ListView list = (ListView) stats.getView();
        // Only rows already laid out as children are searched, and every row whose name matches is
        // clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name.getText().toString().equals(category)) {
                list.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(stats_player_rec.class.getName(), intent.getComponent().getClassName());
        stats_player_rec rec = Robolectric.buildActivity(stats_player_rec.class, intent).setup().get();
        // A title equal to the category shows that the tapped row's name was passed on to the
        // records screen.
        assertEquals(category, rec.getTitle().toString());
        return rec;
    }

    /** Each shown row as "player M I R Avg SR". */
    private static List<String> rows(Fragment page) throws InterruptedException {
        // As with Stats, each records page's root view is its ListView; its rows arrive
        // asynchronously.
        final ListView list = (ListView) page.getView();
        waitFor(() -> list.getAdapter().getCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder s = new StringBuilder();
            // This id order sets the field order of the joined string. Each cell is trimmed and
            // followed by one space, and the final trim drops the last space, giving for example
            // "Liam Carter 61 109 4620 45.29 61.85".
            for (int id : new int[] {R.id.player, R.id.M, R.id.I, R.id.R, R.id.Avg, R.id.SR}) {
                s.append(((TextView) row.findViewById(id)).getText().toString().trim()).append(' ');
            }
            rows.add(s.toString().trim());
        }
        return rows;
    }

    @Test
    public void mostRunsListsTestRunsHighestFirstAndOdiFigures() throws Exception {
        stats_player_rec rec = open("Most Runs");
        // Expected Test rows run highest runs first: 4620, 3912, 3105, 688, 412.
        assertEquals(EXPECTED_TEST_RUNS, rows(page(rec, Test_fragment.class)));
        ((TabLayout) rec.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Lets the tab switch create Odi_fragment before page() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // ODI rows are also ordered by runs: 5210, 3550, 2950, 2480, 1020, 298.
        assertEquals(EXPECTED_ODI_RUNS, rows(page(rec, Odi_fragment.class)));
    }

    @Test
    public void bestAverageOrdersByAverage() throws Exception {
        stats_player_rec rec = open("Best Average");
        // Only the Test tab is checked for this category; its rows are in falling Avg order from
        // 51.47 down to 9.36.
        assertEquals(EXPECTED_TEST_AVG, rows(page(rec, Test_fragment.class)));
    }
}
