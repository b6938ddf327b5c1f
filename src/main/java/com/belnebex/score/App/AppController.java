package com.belnebex.score.App;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue that every screen adds its requests to.
 */
public class AppController extends Application {

    /**
     * Null until the system has run onCreate, so getInstance must not be called before the
     * application starts.
     */
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * The queue is made on first use, not in onCreate. Every later call returns that same queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Each request's URL passes through rewriteUrl before it is opened, so score.server
            // applies to every screen.
            mRequestQueue = Volley.newRequestQueue(this, new HurlStack(AppController::rewriteUrl));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    /** Replaces scheme://host of {@code url} with the system property score.server, when set. */
    static String rewriteUrl(String url) {
        String server = System.getProperty("score.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // If the URL has no "://", indexOf gives -1, and the search for '/' starts at index 2.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
