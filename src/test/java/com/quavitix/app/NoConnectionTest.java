/*
 * Drives GameApp's redirect to the no-connection screen and the screen's Retry. A redirect waits
 * in pendingBaseUrl until an activity resumes, fires at most once until redirecting is cleared,
 * and is skipped while redirectDisabled is set; Retry stays put offline and, once online, restores
 * the URL and clears the flag.
 */
package com.quavitix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.quavitix.app.ui.NoConnectionActivity;

import network.BaseUrlManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoConnectionTest {
    private final GameApp app = (GameApp) RuntimeEnvironment.getApplication();

    /**
     * These are statics, so they survive from test to test and must be reset.
     */
    @Before
    public void clearRedirectState() {
        GameApp.redirecting.set(false);
        GameApp.redirectDisabled = false;
        GameApp.pendingBaseUrl = null;
    }

    private String startedUrl() {
        // The screen is started from a runnable posted to the main looper, so the looper must idle
        // first; null means nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        assertEquals(NoConnectionActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra(NoConnectionActivity.EXTRA_URL);
    }

    @Test
    public void redirectWaitsForAnActivityThenShowsTheScreenOnceAndNotWhenSwitchedOff() {
        GameApp.showNoConnectionScreen("http://a/");
        // No activity is resumed yet, so the URL is only held.
        assertNull(startedUrl());
        // setup resumes the activity, and the tracker opens the held URL's screen on it.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertEquals("http://a/", startedUrl());
        assertNull(GameApp.pendingBaseUrl);

        GameApp.showNoConnectionScreen("http://b/");
        // redirecting is still set from the last show, so this call opens nothing.
        assertNull(startedUrl());
        GameApp.redirecting.set(false);
        // The switch blocks a redirect even with the flag cleared.
        GameApp.redirectDisabled = true;
        GameApp.showNoConnectionScreen("http://b/");
        assertNull(startedUrl());
        GameApp.redirectDisabled = false;
        GameApp.showNoConnectionScreen("http://b/");
        assertEquals("http://b/", startedUrl());

        GameApp.redirecting.set(false);
        // Once paused, no activity is current, so the URL waits in pendingBaseUrl again.
        screen.pause();
        GameApp.showNoConnectionScreen("http://c/");
        assertEquals("http://c/", GameApp.pendingBaseUrl);
    }

    @Test
    public void retryWaitsForTheNetworkThenRestoresTheUrl() {
        // Set as if a redirect had opened this screen, so Retry's reset can be seen.
        GameApp.redirecting.set(true);
        Intent intent = new Intent(app, NoConnectionActivity.class).putExtra(NoConnectionActivity.EXTRA_URL, "http://back/");
        NoConnectionActivity screen = Robolectric.buildActivity(NoConnectionActivity.class, intent).setup().get();

        // The default network counts as offline, so the first tap only toasts and the screen stays
        // open.
        assertFalse(GameApp.isNetworkConnected());
        screen.findViewById(R.id.btn_retry).performClick();
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Internet and validated capabilities on the active network make isNetworkConnected report
        // online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online);
        screen.findViewById(R.id.btn_retry).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(GameApp.redirecting.get());
        assertEquals("http://back/", BaseUrlManager.getActiveUrl());
    }
}
