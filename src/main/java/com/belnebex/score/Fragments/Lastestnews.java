package com.belnebex.score.Fragments;

/**
 * The album list, read from the news feed.
 */
public class Lastestnews extends Gallery {

    public Lastestnews() {
        // Runs before onCreateView, so the request goes to the news feed.
        url = "http://scores.example/cricket/news.php";
    }
}
