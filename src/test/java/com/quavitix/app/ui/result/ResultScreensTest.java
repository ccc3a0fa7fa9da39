package com.quavitix.app.ui.result;

import static com.quavitix.app.ui.result.Screens.idleUntil;
import static com.quavitix.app.ui.result.Screens.rows;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import app.result.list.DelhiResultAdapter;
import app.result.list.MumbaiResultAdapter;

import java.io.IOException;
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
    public void startServer() throws IOException {
        server.start();
        BaseUrlManager.setActiveUrl(server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    private void respond(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    private static int rowColour(ResultActivity screen, int row) {
        return ((ColorDrawable) screen.n.getChildAt(row).getBackground()).getColor();
    }

    private static void toasted(String text) throws InterruptedException {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void delhiMarketsThenATappedMarketsResults() throws Exception {
        respond("{\"marketList\": [{\"marketId\": \"7\", \"marketName\": \"Delhi Day\", \"delhiNumber\": \"42\","
                + " \"marketTime\": \"10:00 AM\", \"marketStatus\": \"Closed\", \"message\": \"Declared\"},"
                + " {\"marketId\": \"8\", \"marketName\": \"Delhi Night\"}]}");
        DelhiResultActivity screen = Robolectric.buildActivity(DelhiResultActivity.class).setup().get();
        assertEquals(Arrays.asList("Delhi Day | 42 | 10:00 AM | Closed | Declared", "Delhi Night"),
                rows(screen, MarketListAdapter.class));
        assertEquals("/delhi/markets", server.takeRequest().getPath());

        respond("{\"resultList\": [{\"openingDate\": \"2026-12-16\", \"delhiNumber\": \"42\"},"
                + " {\"openingDate\": \"2026-12-15\"}]}");
        screen.n.getChildAt(0).performClick();
        assertEquals(Arrays.asList("Date | Result", "2026-12-16 | 42", "2026-12-15 | -"),
                rows(screen, DelhiResultAdapter.class));
        assertEquals("/delhi/results/7", server.takeRequest().getPath());
        assertEquals(-1, rowColour(screen, 1));
        assertEquals(-662589, rowColour(screen, 2));
    }

    @Test
    public void mumbaiMarketsThenATappedMarketsResultsParsed() throws Exception {
        respond("{\"marketList\": [{\"marketId\": \"3\", \"marketName\": \"Mumbai Day\", \"mumbaiNumber\": \"123-45-678\","
                + " \"marketClosetime\": \"05:00 PM\", \"activeStatus\": \"Open\", \"msg\": \"Running\"}]}");
        MumbaiResultActivity screen = Robolectric.buildActivity(MumbaiResultActivity.class).setup().get();
        assertEquals(Arrays.asList("Mumbai Day | 123-45-678 | 05:00 PM | Open | Running"),
                rows(screen, MarketListAdapter.class));
        assertEquals("3", screen.o.get(0).marketId);

        respond("{\"resultList\": [{\"openingDate\": \"d1\", \"mumbaiNumber\": \"45 (jodi digit)<br/>123 (Open Time)\"},"
                + " {\"openingDate\": \"d2\", \"mumbaiNumber\": \"250 - 70 (x) - 334 - 9\"},"
                + " {\"openingDate\": \"d3\", \"mumbaiNumber\": \"(closed)\"}]}");
        screen.n.getChildAt(0).performClick();
        assertEquals(Arrays.asList("Date | Result",
                "d1 | 123 (Open Time) | 45 (Jodi Digit)",
                "d2 | 250 (Open Time) | 70 (Jodi Digit) | 334 (Close Time)",
                "d3 | -"), rows(screen, MumbaiResultAdapter.class));
        server.takeRequest();
        assertEquals("/mumbai/results/3", server.takeRequest().getPath());
        assertEquals(-662589, rowColour(screen, 2));
    }

    @Test
    public void badStatusAndTransportFailureToast() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        DelhiResultActivity delhi = Robolectric.buildActivity(DelhiResultActivity.class).setup().get();
        toasted("No markets found");
        server.enqueue(new MockResponse().setResponseCode(404));
        delhi.showResults("7");
        toasted("No results found");

        server.shutdown();
        delhi.showResults("7");
        toasted(delhi.getString(2131820759));
        ShadowToast.reset();
        Robolectric.buildActivity(MumbaiResultActivity.class).setup();
        toasted(delhi.getString(2131820759));
    }
}
