package com.belnebex.score;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.belnebex.score.App.AppController;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ResponseCache;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scoreserver.ScoreServer;

/** Starts the stand-in feed server on 127.0.0.1 for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port. The actual port is read back and published in
        // score.server.
        server = ScoreServer.start(0);
        System.setProperty("score.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Replaces the stand-in with a server that answers every request with body. */
    protected void answerWith(String body) throws Exception {
        answerWith(body, new CountDownLatch(0));
    }

    /** As answerWith(body), but each answer waits until held is counted down. */
    protected void answerWith(String body, CountDownLatch held) throws Exception {
        // The old server stops first, so only the new body is served. Requests already sent went
        // to the old port.
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // Blocks the server's handler thread, so no reply is sent until the latch reaches
                // zero; a latch of 0 passes at once.
                held.await();
            } catch (InterruptedException e) {
                // The handler may only throw IOException, so an interrupt is wrapped.
                throw new IOException(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is in bytes, not chars, so non-ASCII bodies are not cut short.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("score.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("score.server");
        server.stop(0);
        // Picasso's singleton and the JVM-wide response cache it installs outlive a test.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        ResponseCache.setDefault(null);
    }

    /** The activity's page of exactly this class. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Exact class match: a subclass of cls is not returned.
            if (f.getClass() == cls) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** Counts the requests that Volley finishes from now on. */
    public static AtomicInteger finishedRequests() {
        AtomicInteger n = new AtomicInteger();
        // The listener stays on the shared queue. Each call adds one more, and only requests
        // finishing after the call are counted.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) n.incrementAndGet();
        });
        return n;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper (where Volley delivers replies) until done holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // The deadline is wall-clock time, so a slow machine gets no more than 10 s in total.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the reply");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives Volley's background threads time to answer before the looper runs
            // again.
            Thread.sleep(10);
        }
        // Runs work that the reply that made done true posted after itself.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
