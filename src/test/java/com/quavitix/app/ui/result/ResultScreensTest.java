/*
 * Runs both result screens against a MockWebServer whose replies are read from files under
 * stubs/api in the working directory. The server answers in order, so each test queues a reply
 * before the request that takes it. rows reads what the list shows, each visible TextView's text
 * followed by a bar.
 */
package com.quavitix.app.ui.result;

import static com.quavitix.app.ui.result.Screens.idleUntil;
import static com.quavitix.app.ui.result.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import app.result.list.DelhiResultAdapter;
import app.result.list.MumbaiResultAdapter;

import com.quavitix.app.GameApp;
import com.quavitix.app.R;
import com.quavitix.app.ui.NoConnectionActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import markets.MarketListAdapter;

import network.BaseUrlManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // Each test points the API at its own server; setting the URL drops the previous client.
        BaseUrlManager.setActiveUrl(server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Answers with the results server's stand-in file. */
    private void respond(String path) throws Exception {
        server.enqueue(new MockResponse().setBody(new String(Files.readAllBytes(Paths.get("stubs/api", path)))));
    }

    private void tapFirstMarket(ResultActivity screen, String resultsPath) throws Exception {
        respond(resultsPath);
        // The row's click handler calls showResults with the market's id.
        screen.list.getChildAt(0).performClick();
        // The first request taken is the market list made on create; the second must be the tapped
        // market's results.
        server.takeRequest();
        assertEquals("/" + resultsPath, server.takeRequest().getPath());
    }

    private static int rowColour(ResultActivity screen, int row) {
        // Result rows have a plain colour background; the cast fails on any other drawable.
        return ((ColorDrawable) screen.list.getChildAt(row).getBackground()).getColor();
    }

    private static void toasted(String text) throws Exception {
        // Toasts come from callbacks delivered later on the main looper, so this polls until the
        // text matches.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void delhiMarketsThenATappedMarketsResults() throws Exception {
        respond("delhi/markets");
        DelhiResultActivity screen = Robolectric.buildActivity(DelhiResultActivity.class).setup().get();
        // Each market row is one TextView: its five lines joined, then the bar Screens adds.
        assertEquals(Arrays.asList("Delhi Morning\n42\n10:00 AM\nClosed\nResult declared |",
                "Delhi Night\n**\n09:00 PM\nOpen\nResult at 09:00 PM |"), rows(screen, MarketListAdapter.class));

        tapFirstMarket(screen, "delhi/results/1");
        // Row 0 is the header; a date without a result shows as a dash.
        assertEquals(Arrays.asList("Date | Result |", "2026-12-16 | 42 |", "2026-12-15 | 17 |", "2026-12-14 | - |"),
                rows(screen, DelhiResultAdapter.class));
        // The first two data rows get different background colours.
        assertEquals(-1, rowColour(screen, 1));
        assertEquals(-662589, rowColour(screen, 2));
    }

    @Test
    public void mumbaiMarketsThenATappedMarketsResultsParsed() throws Exception {
        respond("mumbai/markets");
        MumbaiResultActivity screen = Robolectric.buildActivity(MumbaiResultActivity.class).setup().get();
        assertEquals("Mumbai Day\n123-45-678\n05:00 PM\nClosed\nResult declared |",
                rows(screen, MarketListAdapter.class).get(0));
        // The activity also keeps both parsed markets.
        assertEquals(2, screen.markets.size());

        tapFirstMarket(screen, "mumbai/results/1");
        // The first data row has no close entry, so its close view is not visible and Screens
        // leaves it out.
        assertEquals(Arrays.asList("Date | Result |",
                "2026-12-16 | 123 (Open Time) | 45 (Jodi Digit) |",
                "2026-12-15 | 250 (Open Time) | 70 (Jodi Digit) | 334 (Close Time) |",
                "2026-12-14 | - |"), rows(screen, MumbaiResultAdapter.class));
        assertEquals(-662589, rowColour(screen, 2));
    }

    @Test
    public void badStatusToastsAndTransportFailureToastsAndRedirects() throws Exception {
        // A 500 reply to the market list ends in the markets toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        DelhiResultActivity delhi = Robolectric.buildActivity(DelhiResultActivity.class).setup().get();
        toasted("No markets found");
        // An error status on a results call goes through loadResults to the no-results toast.
        server.enqueue(new MockResponse().setResponseCode(404));
        delhi.showResults("1");
        toasted("No results found");

        // Offline, as Robolectric's network starts: the transport failure also opens the no-connection screen.
        GameApp.redirecting.set(false);
        // Shutting down the server makes the connection fail, which reaches onFailure after the
        // interceptor rethrows.
        server.shutdown();
        delhi.showResults("1");
        toasted(delhi.getString(R.string.network_error));
        Intent started = shadowOf(delhi).getNextStartedActivity();
        assertEquals(NoConnectionActivity.class.getName(), started.getComponent().getClassName());
        // The screen carries the URL that was active when the call failed.
        assertEquals(server.url("/").toString(), started.getStringExtra(NoConnectionActivity.EXTRA_URL));
        // Clearing toasts makes sure the next match comes from the Mumbai screen's own failure.
        ShadowToast.reset();
        Robolectric.buildActivity(MumbaiResultActivity.class).setup();
        toasted(delhi.getString(R.string.network_error));
    }
}
