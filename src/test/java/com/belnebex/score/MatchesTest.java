/*
 * Checks the match screens under Robolectric: the live and recent lists on MainActivity, the
 * innings pages of full_scoreboard, the player page, and what each does when a request fails or an
 * answer is malformed. Rows are built through getView with a null convertView, so each one is a
 * freshly inflated view bound to a single position. Taps are checked through the intent the
 * activity was asked to start. Where a test goes on past the tap, it builds the target activity
 * from that intent. Most expectations are the texts of match 1001/ and player 1101 as the server
 * sends them; a few tests set the answer through answerWith first.
 */
package com.belnebex.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.belnebex.score.App.Constants;
import com.belnebex.score.Fragments.bat_bowl_ining_1;
import com.belnebex.score.Fragments.bat_bowl_ining_3;
import com.belnebex.score.Fragments.bat_bowl_ining_4;
import com.belnebex.score.Fragments.livecricket;
import com.belnebex.score.Fragments.recent;
import com.belnebex.score.activity.MainActivity;
import com.belnebex.score.activity.Player_details;
import com.belnebex.score.activity.full_scoreboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J1-J4: live and recent matches, the scorecard pages and the player page. */
public class MatchesTest extends ServerTest {

    static View row(View page, int listId, int i) {
        ListView list = page.findViewById(listId);
        // A null convertView forces a fresh inflate, so the row need not be on screen and gets its
        // own listener.
        return list.getAdapter().getView(i, null, list);
    }

    static List<String> descs(livecricket f) {
        List<String> out = new ArrayList<>();
        // Each match becomes its mchDesc and mchState joined by one space, e.g. "IND vs AUS
        // inprogress".
        for (Constants c : f.live_data_list) out.add(c.mchDesc + " " + c.mchState);
        return out;
    }

    full_scoreboard openMatch(String datapath) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), full_scoreboard.class)
                .putExtra("datapath", datapath).putExtra("status", "s").putExtra("matchDesc", "m");
        return Robolectric.buildActivity(full_scoreboard.class, i).setup().get();
    }

    /** Taps a row and returns the intent it started. */
    static Intent tap(FragmentActivity a, View row) {
        row.performClick();
        // getNextStartedActivity takes the next intent off the queue, so two taps give two intents
        // in order, and a click that started nothing gives null.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void liveListOpensTheMatch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final livecricket live = page(main, livecricket.class);
        waitFor(() -> !live.live_data_list.isEmpty());
        // The live list must hold exactly the two unfinished matches, in this order.
        assertEquals(Arrays.asList("IND vs AUS inprogress", "AUS vs ENG preview"), descs(live));

        View row = row(live.getView(), R.id.list, 0);
        assertEquals("IND", text(row, R.id.team1));
        assertEquals("87 & 63/1", text(row, R.id.bateamscore));
        // AUS (team2) bats: the score labels name the batting and the bowling team (mended slip).
        assertEquals("AUS: ", text(row, R.id.sname));
        // The second label must name the bowling team, IND.
        assertEquals("IND: ", text(row, R.id.scnd_sname));

        Intent started = tap(main, row);
        // The tap must start full_scoreboard carrying that match's datapath, status and
        // description.
        assertEquals(full_scoreboard.class.getName(), started.getComponent().getClassName());
        assertEquals("1001/", started.getStringExtra("datapath"));
        assertEquals("Day 4: Australia need 151 runs", started.getStringExtra("status"));
        assertEquals("IND vs AUS", started.getStringExtra("matchDesc"));
    }

    @Test
    public void finishedMatchIsUnderRecentOnly() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final livecricket live = page(main, livecricket.class);
        final recent done = page(main, recent.class);
        // The two pages load separately, so the wait covers both lists.
        waitFor(() -> !live.live_data_list.isEmpty() && !done.live_data_list.isEmpty());
        assertEquals(Arrays.asList("IND vs ENG complete"), descs(done));
        // The completed match must appear only under recent.
        assertTrue(!descs(live).contains("IND vs ENG complete"));
        assertEquals("ENG: ", text(row(done.getView(), R.id.list, 0), R.id.scnd_sname));
    }

    @Test
    public void inningsPageAndPlayerProfile() throws Exception {
        full_scoreboard board = openMatch("1001/");
        final bat_bowl_ining_1 first = page(board, bat_bowl_ining_1.class);
        // The fall-of-wickets list being filled is taken as the sign that the page has loaded.
        waitFor(() -> !first.fow_data_list.isEmpty());
        View v = first.getView();
        // Team, runs and overs are joined into one string with no space between team and runs.
        assertEquals("IND172(48.4 /Ovs)", text(v, R.id.Batteam_description));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tabllayout).getVisibility());
        assertEquals("Extras(15)b - 4,lb - 6,wb - 3,nb - 2", text(v, R.id.extras));
        assertEquals("yet to Bat: Karan Joshi, Dev Malhotra, Sameer Rao", text(v, R.id.nxt_bat));
        View bowler = row(v, R.id.list_bowlings, 0);
        // The bowler's fields are joined and compared as one string, so a failure shows them all.
        assertEquals("Mitchell Hayes 25 86 1", text(bowler, R.id.bowlename) + " " + text(bowler, R.id.O)
                + " " + text(bowler, R.id.R) + " " + text(bowler, R.id.W));
        View fow = row(v, R.id.list_fow, 0);
        assertEquals("Arjun Mehta 151 1 44.2", text(fow, R.id.out_batsman) + " " + text(fow, R.id.run)
                + " " + text(fow, R.id.wicket_nbr) + " " + text(fow, R.id.ovsnbr));
        View batsman = row(v, R.id.list, 0);
        assertEquals("Arjun Mehta 124 231 c Carter b Hayes", text(batsman, R.id.stricker_player) + " "
                + text(batsman, R.id.stricker_player_run) + " " + text(batsman, R.id.stricker_player_bowl)
                + " " + text(batsman, R.id.desc));

        // The batsman row must send his id and name under "id" and "name", the same keys
        // bat_inig4_Adapter uses.
        Intent started = tap(board, batsman);
        assertEquals(Player_details.class.getName(), started.getComponent().getClassName());
        assertEquals("1101", started.getStringExtra("id"));
        assertEquals("Arjun Mehta", started.getStringExtra("name"));

        final Player_details player = Robolectric.buildActivity(Player_details.class, started).setup().get();
        // The bio being filled is taken as the player request having been answered.
        waitFor(() -> text(player.getWindow().getDecorView(), R.id.bio).length() > 0);
        View p = player.getWindow().getDecorView();
        assertEquals("Arjun Mehta", player.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, p.findViewById(R.id.main_rel).getVisibility());
        assertEquals("Player Name : Arjun Mehta", text(p, R.id.name));
        assertEquals("Nationality : India", text(p, R.id.nationality));
        assertTrue(text(p, R.id.bio).startsWith("Arjun Mehta is a technically tight"));
        // The debut and last-test texts both begin with a space before "vs".
        assertEquals(" vs Sri Lanka at Colombo 2018-03-02", text(p, R.id.t_debute_description));
        assertEquals(" vs Australia at Adelaide 2025-12-06", text(p, R.id.last_test_description));
        assertEquals("3912 5210 211 11 17", text(p, R.id.t_runs) + " " + text(p, R.id.o_runs) + " "
                + text(p, R.id.t_hs) + " " + text(p, R.id.t_hund) + " " + text(p, R.id.t_fifty));
        assertEquals("60", text(p, R.id.t20_m));
    }

    @Test
    public void bowlerTapInInnings3And4OpensHisPage() throws Exception {
        // Innings 3 never set the bowler's id and innings 4 read a "name" key (mended slips).
        full_scoreboard board = openMatch("1001/");
        ((ViewPager) board.findViewById(R.id.pager)).setCurrentItem(3, false);
        // Idling lets the pager build the pages near index 3 before page looks up the third and
        // fourth innings.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final bat_bowl_ining_3 third = page(board, bat_bowl_ining_3.class);
        final bat_bowl_ining_4 fourth = page(board, bat_bowl_ining_4.class);
        waitFor(() -> !third.bowling_data_list.isEmpty() && !fourth.bowling_data_list.isEmpty());
        Intent started = tap(board, row(third.getView(), R.id.list_bowlings, 0));
        // The bowler's id and name must arrive as "id" and "name", as bowl_ining1_Adapter sends
        // them from bowlerId and bowler_fName.
        assertEquals("1202 Mitchell Hayes", started.getStringExtra("id") + " " + started.getStringExtra("name"));
        started = tap(board, row(fourth.getView(), R.id.list_bowlings, 0));
        assertEquals("1102 Rohan Desai", started.getStringExtra("id") + " " + started.getStringExtra("name"));
    }

    @Test
    public void scorecardMissingAKeyShowsTheError() throws Exception {
        // The answer has an Innings object but no battingteam key.
        answerWith("{\"Innings\":{\"1\":{\"runs\":\"10\"}}}");
        openMatch("1001/");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The org.json message for the missing key, with "Error: " in front, must be shown as a
        // toast.
        assertEquals("Error: No value for battingteam", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scorecardRequestFailingHidesTheLoadingDialogs() throws Exception {
        // An unknown match is a 404; the second innings' dialog stayed up on errors (mended slip).
        AtomicInteger finished = finishedRequests();
        // An unknown datapath: both requests must fail, and both loading dialogs that were shown
        // must be dismissed.
        openMatch("9999/");
        waitFor(() -> finished.get() == 2);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void leavingBeforeAMalformedScorecardArrivesDoesNotCrash() throws Exception {
        // Innings 1 to 4 toasted with the null context of a detached page (mended slips).
        CountDownLatch held = new CountDownLatch(1);
        // answerWith gets the latch, which is counted down only after the activity has been
        // destroyed.
        answerWith("not json", held);
        AtomicInteger finished = finishedRequests();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), full_scoreboard.class).putExtra("datapath", "1001/");
        ActivityController<full_scoreboard> board = Robolectric.buildActivity(full_scoreboard.class, i).setup();
        ((ViewPager) board.get().findViewById(R.id.pager)).setCurrentItem(3, false);
        // The activity runs all the way down to destroy before the latch opens.
        board.pause().stop().destroy();
        held.countDown();
        // Waits for five finished requests, then expects that none of the failures produced any
        // toast.
        waitFor(() -> finished.get() == 5);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerRequestFailingShowsTheServerError() throws Exception {
        // Player id 9999 is unknown to the server; the failure must show the server-error toast
        // and leave main_rel hidden.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Player_details.class)
                .putExtra("id", "9999").putExtra("name", "Nobody");
        AppCompatActivity player = Robolectric.buildActivity(Player_details.class, i).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The server could not be found. Please try again after some time!!",
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, player.findViewById(R.id.main_rel).getVisibility());
    }
}
