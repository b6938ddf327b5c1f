/*
 * Drives the match screen's discussion page, the comment writer, the commentary screen and the
 * video player under Robolectric, and checks what they show against what the score server answers.
 * openDiscussion builds full_scoreboard with the same extras a live-list tap carries, selects tab
 * 4 and idles the main looper before page looks up the chat_room fragment. serverComments posts
 * straight to the server, giving the tests a reading of comments and counts apart from the app.
 * countOnServer narrows that reading to one comment and is polled with waitFor until the app's
 * like or dislike shows there. The like tests change server counts, so they compare against counts
 * read at their start rather than against fixed numbers.
 */
package com.belnebex.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.belnebex.score.App.AppController;
import com.belnebex.score.Fragments.chat_room;
import com.belnebex.score.activity.PlayerActivity;
import com.belnebex.score.activity.commentary;
import com.belnebex.score.activity.discussionActivity;
import com.belnebex.score.activity.full_scoreboard;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J5, J6, J7, J11: the match discussion, writing to it, the commentary and the video comments. */
public class DiscussionTest extends ServerTest {
    /**
     * The match path sent as the "datapath" extra; MatchesTest checks that the live list hands on
     * this same value.
     */
    static final String DATAPATH = "1001/";

    full_scoreboard scoreboard;

    /** Opens the match as the live list does and turns to its Discussion page. */
    chat_room openDiscussion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), full_scoreboard.class)
                .putExtra("datapath", DATAPATH).putExtra("status", "Day 4: Australia need 151 runs").putExtra("matchDesc", "IND vs AUS");
        scoreboard = Robolectric.buildActivity(full_scoreboard.class, intent).setup().get();
        ((TabLayout) scoreboard.findViewById(R.id.tab_layout)).getTabAt(4).select();
        // Runs the work the tab selection queued on the main looper, so the Discussion page exists
        // before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return page(scoreboard, chat_room.class);
    }

    /** The row at position, scrolled onto the screen. */
    static View row(ListView list, int position) {
        // setSelection scrolls the list, and idling lets the layout pass put the row in place as a
        // child.
        list.setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Children are numbered from the first visible position, not from 0: with rows 5 to 9 on
        // screen, position 7 is child 2; a row still off screen gives an index outside the
        // children and a null view.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Reads the comments a show endpoint lists now, with a plain POST. */
    JSONArray serverComments(String path, String body) throws Exception {
        // The base URL is read from the score.server system property; if it is unset, the string
        // starts with "null" and new URL throws MalformedURLException.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("score.server") + path).openConnection();
        c.setRequestMethod("POST");
        // Without setDoOutput, getOutputStream throws and no body, even an empty one, can be
        // written.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response body as one token; an empty body makes next() throw.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // The response must be a JSON object holding a comments array; any other shape throws
            // JSONException.
            return new JSONObject(s.next()).getJSONArray("comments");
        }
    }

    /** One count of comment pid as the show endpoint lists it now. */
    int countOnServer(String path, String body, String pid, String key) {
        // Checked exceptions are turned into AssertionError, so the lambdas passed to waitFor can
        // call this without a throws clause.
        try {
            JSONArray all = serverComments(path, body);
            for (int i = 0; i < all.length(); i++) {
                // The first comment with a matching pid decides; key is "likes" or "dislikes" in
                // the callers here.
                if (all.getJSONObject(i).getString("pid").equals(pid)) return all.getJSONObject(i).getInt(key);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // A pid that is no longer listed fails with an AssertionError instead of yielding a count.
        throw new AssertionError("comment " + pid + " gone");
    }

    @Test
    public void likeTogglesAndTheServerKeepsTheCount() throws Exception {
        chat_room room = openDiscussion();
        // Waits for the app's own load before reading the server, so both readings see the same
        // set of comments.
        waitFor(() -> !room.live_data_list.isEmpty());
        assertEquals(View.GONE, room.getView().findViewById(R.id.NomatchFound).getVisibility());
        View row = row((ListView) room.getView().findViewById(R.id.data), 0);
        String show = "/ball/show_discuss_comments_cricket.php";
        JSONArray listed = serverComments(show, "");
        // The page must list exactly as many comments as the show endpoint returns.
        assertEquals(listed.length(), room.live_data_list.size());
        JSONObject first = listed.getJSONObject(0);
        assertEquals(first.getString("comments"), text(row, R.id.d_comments));
        // Baseline likes, read before any tap; both later expectations count from it.
        int likes = first.getInt("likes");
        String pid = first.getString("pid");
        ImageView like = row.findViewById(R.id.like);

        like.performClick();
        // getCreatedFromResId tells which drawable resource the icon was last set from, here the
        // green one for a liked comment.
        assertEquals(R.drawable.like_green, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(String.valueOf(likes + 1), text(row, R.id.count_like));
        // The like reaches the server asynchronously, so its count is polled until it reads one
        // more than the baseline.
        waitFor(() -> countOnServer(show, "", pid, "likes") == likes + 1);

        // A second tap undoes the like: gray icon and the baseline count again, both on the row
        // and on the server.
        like.performClick();
        assertEquals(R.drawable.like_gray, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(String.valueOf(likes), text(row, R.id.count_like));
        waitFor(() -> countOnServer(show, "", pid, "likes") == likes);
    }

    /** Likes the row at 0, binds its view to the comment at 1, likes that: it counts one up. */
    static void likeThenRecycle(ListView list, JSONArray listed) throws Exception {
        // Needs at least two comments; the first tap likes comment 0 through this row view.
        View row = row(list, 0);
        row.findViewById(R.id.like).performClick();
        // Handing the liked row in as convertView makes the adapter rebind that same view to
        // position 1, and the same view must come back.
        assertEquals(row, list.getAdapter().getView(1, row, list));
        ImageView like = row.findViewById(R.id.like);
        // The like state must follow the comment, not the view: comment 1 shows gray even though
        // this view just showed a liked comment.
        assertEquals(R.drawable.like_gray, shadowOf(like.getDrawable()).getCreatedFromResId());
        like.performClick();
        // The expected count is comment 1's server count plus one, read before the tap.
        assertEquals(String.valueOf(listed.getJSONObject(1).getInt("likes") + 1), text(row, R.id.count_like));
    }

    @Test
    public void recycledRowLikesTheCommentItNowShows() throws Exception {
        // The like state stayed with the row view, so the next comment was counted down (mended slip).
        chat_room room = openDiscussion();
        waitFor(() -> !room.live_data_list.isEmpty());
        // The same check, first on the discussion list and its show endpoint.
        likeThenRecycle(room.getView().findViewById(R.id.data), serverComments("/ball/show_discuss_comments_cricket.php", ""));

        // Then on the video player's comment list, whose show endpoint takes the video id as the
        // POST body.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("video_id", "x7Kp2Lm9QaE");
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        waitFor(() -> !player.live_data_list.isEmpty());
        likeThenRecycle(player.findViewById(R.id.list), serverComments("/ball/show_comments_cricket.php", "video=x7Kp2Lm9QaE"));
    }

    @Test
    public void postedCommentIsListedWhenTheDiscussionLoadsAgain() throws Exception {
        chat_room room = openDiscussion();
        room.getView().findViewById(R.id.send_btn).performClick();
        // send_btn starts discussionActivity carrying the match status, and the test builds that
        // activity from the intent it started.
        Intent started = shadowOf(scoreboard).getNextStartedActivity();
        assertEquals("Day 4: Australia need 151 runs", started.getStringExtra("status"));
        discussionActivity write = Robolectric.buildActivity(discussionActivity.class, started).setup().get();
        assertEquals("Day 4: Australia need 151 runs", ((TextView) write.findViewById(R.id.status)).getText().toString());
        ((EditText) write.findViewById(R.id.name)).setText("Ravi");
        ((EditText) write.findViewById(R.id.comment)).setText("What a catch!");
        write.findViewById(R.id.send).performClick();
        // The writer finishing is taken as the sign that the comment has been sent.
        waitFor(write::isFinishing);

        // A fresh scoreboard loads the comments from the server again, so the new comment must be
        // stored there and not only in the old page's list.
        chat_room again = openDiscussion();
        waitFor(() -> !again.live_data_list.isEmpty());
        // The new comment is expected as the last row, with a like count of 0.
        View last = row((ListView) again.getView().findViewById(R.id.data), again.live_data_list.size() - 1);
        assertEquals("Ravi", text(last, R.id.d_name));
        assertEquals("What a catch!", text(last, R.id.d_comments));
        assertEquals("0", text(last, R.id.count_like));
    }

    @Test
    public void commentaryListsTheBallsOfTheMatch() throws Exception {
        openDiscussion();
        // commentary_btn starts the commentary screen, which is then built from the started
        // intent.
        scoreboard.findViewById(R.id.commentary_btn).performClick();
        commentary balls = Robolectric.buildActivity(commentary.class,
                shadowOf(scoreboard).getNextStartedActivity()).setup().get();
        waitFor(() -> !balls.live_data_list.isEmpty());
        View row = row((ListView) balls.findViewById(R.id.list), 0);
        // Row 0 shows the ball number after a "BallNo: " prefix, then that ball's commentary text.
        assertEquals("BallNo: 15.3", text(row, R.id.baalno));
        assertEquals("Desai to Hayes, no run, full outside off, left alone", text(row, R.id.commentary));
    }

    @Test
    public void videoCommentsListAndDislikeReachesTheirEndpoint() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("video_id", "x7Kp2Lm9QaE");
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        waitFor(() -> !player.live_data_list.isEmpty());
        View row = row((ListView) player.findViewById(R.id.list), 0);
        // The comments are read with "video=x7Kp2Lm9QaE" as the body, the same id the player was
        // started with.
        JSONObject first = serverComments("/ball/show_comments_cricket.php", "video=x7Kp2Lm9QaE").getJSONObject(0);
        assertEquals(first.getString("comments"), text(row, R.id.d_comments));
        int dislikes = first.getInt("dislikes");
        String pid = first.getString("pid");
        ImageView dislike = row.findViewById(R.id.dislike);
        dislike.performClick();
        // The dislike turns the icon red and raises count_dilike by one, and the server count is
        // then polled to match.
        assertEquals(R.drawable.dislike_red, shadowOf(dislike.getDrawable()).getCreatedFromResId());
        assertEquals(String.valueOf(dislikes + 1), text(row, R.id.count_dilike));
        waitFor(() -> countOnServer("/ball/show_comments_cricket.php", "video=x7Kp2Lm9QaE", pid, "dislikes") == dislikes + 1);
    }

    @Test
    public void emptyDiscussionKeepsTheNoDataView() throws Exception {
        // The comments request is answered with an empty comments array.
        answerWith("{\"comments\":[]}");
        // A one-element array lets the lambda below set a flag, since captured locals must be
        // effectively final.
        final boolean[] answered = {false};
        // Set when any request whose URL contains "discuss" finishes; the |= keeps it true once
        // set, whatever later events report.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) ->
                answered[0] |= event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains("discuss"));
        chat_room room = openDiscussion();
        // Waits on the request, not on a non-empty list, because the list is meant to stay empty
        // here.
        waitFor(() -> answered[0]);
        assertEquals(View.VISIBLE, room.getView().findViewById(R.id.NomatchFound).getVisibility());
        assertEquals(0, ((ListView) room.getView().findViewById(R.id.data)).getCount());
    }
}
