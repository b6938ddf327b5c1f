/*
 * Drives MainActivity's tabs under Robolectric against the feed server that ServerTest starts
 * before each test. tab() builds one MainActivity per test on first use, selects a tab, runs the
 * main looper so the page fragment exists, then waits until that page's ListView has rows. texts()
 * and row() build each adapter row directly and read it, so every item in the feed is checked, not
 * only the rows on screen. The click tests read the intent a tap would start, then build the
 * target activity from that intent themselves.
 */
package com.belnebex.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnebex.score.Fragments.Gallery;
import com.belnebex.score.Fragments.Lastestnews;
import com.belnebex.score.Fragments.iplschedule;
import com.belnebex.score.Fragments.live_streaming;
import com.belnebex.score.Fragments.vedio_fragment;
import com.belnebex.score.activity.Gallery_details;
import com.belnebex.score.activity.MainActivity;
import com.belnebex.score.activity.PlayerActivity;
import com.belnebex.score.activity.video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Schedule, News, Videos, Gallery and Live TV tabs against the stand-in's data in stubs/data. */
public class MediaTest extends ServerTest {
    /**
     * Set on the first tab() call and reused by later calls in the same test, so several tabs are
     * switched within one activity; JUnit 4 makes a new instance for each test method.
     */
    private MainActivity main;

    /** Selects MainActivity's tab and returns its page once the page's list has filled. */
    private <T extends Fragment> T tab(int index, Class<T> cls) throws InterruptedException {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Runs the pending tab switch so the page fragment is attached with a view before page()
        // searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        T page = page(main, cls);
        final ListView list = list(page);
        // The feed reply arrives asynchronously; waitFor keeps idling the looper until at least
        // one row exists, or fails after 10 seconds.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return page;
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each index, so rows
            // beyond the visible area are read too.
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static ListView list(Fragment page) {
        // Every page checked here must have a ListView with id list in its layout.
        return page.getView().findViewById(R.id.list);
    }

    private static View row(Fragment page, int i) {
        return list(page).getAdapter().getView(i, null, list(page));
    }

    @Test
    public void eachTabListsItsFeed() throws Exception {
        // The five tabs are checked in turn in the same activity, at indexes 2 to 6; tabs 0 and 1
        // are not exercised.
        assertEquals(Arrays.asList("AUS", "IND", "NZ"),
                texts(list(tab(2, iplschedule.class)), R.id.team1_name_ipl));
        assertEquals(Arrays.asList("Mehta's century puts India on top in Adelaide",
                "Brooks named in England's Ashes squad"),
                texts(list(tab(3, Lastestnews.class)), R.id.hline));
        assertEquals(Arrays.asList("Highlights: Mehta's 124 lights up Adelaide, Day 1",
                "India vs England, 3rd ODI highlights"),
                texts(list(tab(4, vedio_fragment.class)), R.id.hline));
        assertEquals(Arrays.asList("India vs Australia, 2nd Test, Day 1", "India vs England, 3rd ODI"),
                texts(list(tab(5, Gallery.class)), R.id.hline));
        assertEquals(Arrays.asList("LIVE: India vs Australia, 2nd Test, Day 4",
                "LIVE: Ashes build-up show from Perth"),
                texts(list(tab(6, live_streaming.class)), R.id.hline));
    }

    @Test
    public void tappingAVideoPlaysItsEmbedPageWithComments() throws Exception {
        // Row 1 is the second video, "India vs England, 3rd ODI highlights".
        row(tab(4, vedio_fragment.class), 1).performClick();
        // Robolectric records the started intent without launching it, so the next lines build the
        // video activity from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(video.class.getName(), intent.getComponent().getClassName());
        video player = Robolectric.buildActivity(video.class, intent).setup().get();
        WebView web = player.findViewById(R.id.video_webview);
        // The web view must have loaded the embed URL built from that row's video id.
        assertEquals("https://www.youtube.com/embed/R4tN8vB1cWz", shadowOf(web).getLastLoadedUrl());

        player.findViewById(R.id.comments_btn).performClick();
        Intent comments = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen gets only the bare id, without the embed prefix.
        assertEquals("R4tN8vB1cWz", comments.getStringExtra("video_id"));
    }

    @Test
    public void aGalleryRowListsItsAlbumsCaptions() throws Exception {
        // Row 1 is the album "India vs England, 3rd ODI", whose name becomes the detail screen's
        // title.
        row(tab(5, Gallery.class), 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Gallery_details.class.getName(), intent.getComponent().getClassName());
        Gallery_details album = Robolectric.buildActivity(Gallery_details.class, intent).setup().get();
        assertEquals("India vs England, 3rd ODI", album.getTitle().toString());
        final ListView pictures = album.findViewById(R.id.list);
        // The album's pictures come from a separate request, so this list needs its own wait.
        waitFor(() -> pictures.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("Oliver Brooks on his way to 88", "India celebrate the series win in Pune"),
                texts(pictures, R.id.gallery_capton_image));
    }

    @Test
    public void aScheduleEntryWithoutStartTimeHidesStartsIn() throws Exception {
        iplschedule schedule = tab(2, iplschedule.class);
        TextView timed = row(schedule, 0).findViewById(R.id.vs);
        // Row 0 is the AUS entry from the first test, which has a start time, so its countdown is
        // shown.
        assertEquals(View.VISIBLE, timed.getVisibility());
        assertEquals("Starts in 3 days", timed.getText().toString());
        // The third entry has no start_time in the feed.
        assertEquals(View.GONE, row(schedule, 2).findViewById(R.id.vs).getVisibility());
    }
}
