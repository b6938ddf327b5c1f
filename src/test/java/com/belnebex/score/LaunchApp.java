/*
 * Loads the app's main screen and writes a text dump of it to standard output: the action bar
 * title, the tab names and each live-list row's visible texts. The list adapter's count is polled
 * until rows exist. Each row is then built afresh through getView with no recycled view, and
 * collect walks it depth first.
 */
package com.belnebex.score;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnebex.score.Fragments.livecricket;
import com.belnebex.score.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (see README): launches MainActivity under Robolectric against the stand-in
 * server, waits until the live list has loaded and prints what the screen shows.
 */
public class LaunchApp extends ServerTest {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = page(activity, livecricket.class).getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);

        System.out.println("== " + activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        StringBuilder tabNames = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The selected tab is wrapped in brackets: with tabs A and B and B selected, the line
            // reads "Tabs: A [B]".
            tabNames.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText())
                    .append(i == tabs.getSelectedTabPosition() ? "]" : "");
        }
        System.out.println(tabNames);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            // Rows are built off screen, so every row the adapter counts is printed, not only
            // those that would fit.
            collect(list.getAdapter().getView(i, null, list), texts);
            System.out.println("- " + String.join(" | ", texts));
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone ends the walk for its whole subtree, so its children
        // are skipped even if they are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, such as a Button or EditText, is included; views with empty text
        // are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
