package com.belnebex.score.Fragments;

/**
 * The match list, read from the recent (finished) matches feed.
 */
public class recent extends livecricket {

    public recent() {
        url = "http://scores.example/cricket/recent_matches.php";
    }
}
