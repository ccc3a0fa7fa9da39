/*
 * Robolectric checks of GameApp start-up, worked on the running application object; tests that
 * need start-up with changed state call onCreate again. They cover the pinned night mode, font
 * scale and weight on attach and on change, the saved URL winning over the manifest one, crash
 * handing-on, and postOnce.
 */
package com.quavitix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import appcore.CrashHandler;

import network.BaseUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    private final GameApp app = (GameApp) RuntimeEnvironment.getApplication();

    @Test
    public void startForcesLightModeInstallsCrashHandlerAndTakesTheSavedUrlOverTheManifests() {
        // These hold from the start-up Robolectric already ran; the URL is the manifest's because
        // nothing has been saved yet.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals("http://localhost:8080/", BaseUrlManager.getActiveUrl());

        // commit writes synchronously, so the second onCreate below reads the saved URL.
        app.getSharedPreferences("url_store", 0).edit().putString("active_base_url", "http://saved/").commit();
        app.onCreate();
        assertEquals("http://saved/", BaseUrlManager.getActiveUrl());
    }

    @Test
    public void textSizeAndLightModeStayPinned() {
        // A copy, so the application's own configuration is left unchanged.
        Configuration system = new Configuration(app.getResources().getConfiguration());
        system.fontScale = 1.5f;
        system.uiMode = Configuration.UI_MODE_NIGHT_YES;
        system.fontWeightAdjustment = 300;

        // A fresh GameApp checks attachBaseContext apart from the running one.
        GameApp attached = new GameApp();
        attached.attachBaseContext(app.createConfigurationContext(system));
        assertPinned(attached.getResources().getConfiguration());

        app.onConfigurationChanged(system);
        assertPinned(system);
    }

    private static void assertPinned(Configuration config) {
        assertEquals(1f, config.fontScale, 0f);
        // Only the night bits are compared; uiMode also carries the UI type.
        assertEquals(Configuration.UI_MODE_NIGHT_NO, config.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(0, config.fontWeightAdjustment);
    }

    @Test
    public void crashIsLoggedAndHandedToThePreviousHandler() {
        Throwable[] handed = new Throwable[1];
        // Installed before onCreate, so the CrashHandler made there captures this lambda as the
        // handler it passes crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handed[0] = throwable);
        app.onCreate();
        RuntimeException crash = new RuntimeException("crash");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handed[0]);
    }

    @Test
    public void postOnceRunsOnce() {
        int[] runs = {0};
        boolean[] fired = {false};
        // Both calls share one flag; after the looper idles the task has run once, not twice.
        GameApp.postOnce(() -> runs[0]++, fired);
        GameApp.postOnce(() -> runs[0]++, fired);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
    }
}
