package com.belnebex.score.Fragments;

/**
 * The video list, read from the live-streams feed.
 */
public class live_streaming extends vedio_fragment {

    public live_streaming() {
        url = "http://scores.example/cricket/live_streams.php";
    }
}
