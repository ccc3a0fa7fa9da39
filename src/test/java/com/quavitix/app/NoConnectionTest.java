package com.quavitix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.quavitix.app.ui.NoConnectionActivity;

import java.io.IOException;
import java.net.ServerSocket;

import network.BaseUrlManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoConnectionTest {
    private final GameApp app = (GameApp) RuntimeEnvironment.getApplication();

    @Before
    public void clearRedirectState() {
        GameApp.redirecting.set(false);
        GameApp.redirectDisabled = false;
        GameApp.pendingBaseUrl = null;
    }

    private void setOnline(boolean online) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private String startedUrl() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        assertEquals(NoConnectionActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra(NoConnectionActivity.EXTRA_URL);
    }

    @Test
    public void redirectShowsTheScreenOnceAndNotWhenSwitchedOff() {
        Robolectric.buildActivity(Activity.class).setup();
        GameApp.redirectDisabled = true;
        GameApp.showNoConnectionScreen("http://a/");
        assertNull(startedUrl());

        GameApp.redirectDisabled = false;
        GameApp.showNoConnectionScreen("http://a/");
        GameApp.showNoConnectionScreen("http://b/");
        assertEquals("http://a/", startedUrl());
        assertNull(startedUrl());
    }

    @Test
    public void pendingUrlIsShownWhenAnActivityResumes() {
        GameApp.showNoConnectionScreen("http://a/");
        assertNull(startedUrl());
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals("http://a/", startedUrl());
        assertNull(GameApp.pendingBaseUrl);
    }

    @Test
    public void retryWaitsForTheNetworkThenRestoresTheUrl() {
        GameApp.redirecting.set(true);
        Intent intent = new Intent(app, NoConnectionActivity.class).putExtra(NoConnectionActivity.EXTRA_URL, "http://back/");
        NoConnectionActivity screen = Robolectric.buildActivity(NoConnectionActivity.class, intent).setup().get();

        setOnline(false);
        screen.findViewById(R.id.btn_retry).performClick();
        assertEquals(app.getString(2131820759), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        setOnline(true);
        screen.findViewById(R.id.btn_retry).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(GameApp.redirecting.get());
        assertEquals("http://back/", BaseUrlManager.getActiveUrl());
    }

    @Test
    public void transportFailureWhileOfflineRedirectsAndRethrows() throws IOException {
        setOnline(false);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String url = "http://localhost:" + closedPort + "/";
        BaseUrlManager.setActiveUrl(url);
        try {
            BaseUrlManager.getApi().delhiMarkets().execute();
            fail("a refused connection must fail the call");
        } catch (IOException expected) {
            assertEquals(url, GameApp.pendingBaseUrl);
        }
    }
}
