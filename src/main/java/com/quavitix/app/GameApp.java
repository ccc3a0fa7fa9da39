/*
 * Application entry point that sets up process-wide state before any screen runs. It records
 * itself in a static field, pins the font scale and light mode in both attachBaseContext and
 * onConfigurationChanged, installs a crash handler and an activity tracker, and restores the
 * active base URL. It also offers static helpers for checking connectivity and for sending the
 * user to the no-connection screen. Those helpers rely on instance and currentActivity, and
 * redirecting lets only one redirect start.
 */
package com.quavitix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import appcore.ActivityTracker;
import appcore.CrashHandler;

import com.quavitix.app.ui.NoConnectionActivity;

import compat.ConfigurationTweaks;

import config.MetaConfigStore;

import java.util.concurrent.atomic.AtomicBoolean;

import network.BaseUrlManager;

import theme.ActivityRunnable;

public class GameApp extends Application {
    /**
     * Set in onCreate; the static helpers return early or do nothing while it is null.
     */
    public static GameApp instance;
    /**
     * Set once the first redirect attempt gets past the kill switch; later calls return early
     * because nothing shown here sets it back to false.
     */
    public static final AtomicBoolean redirecting = new AtomicBoolean(false);


    /**
     * Base URL saved when no screen could take the redirect: either no activity is current, or the
     * current one is already the no-connection screen.
     */
    public static volatile String pendingBaseUrl;

    /**
     * When true, showNoConnectionScreen returns before it touches the redirecting flag.
     */
    public static volatile boolean redirectDisabled = false;

    /**
     * Read by showNoConnectionScreen to choose where the redirect runs.
     */
    public Activity currentActivity;


    /**
     * The flag lives in a one-element array so that callers can share it; once it is set, later
     * calls with the same array post nothing.
     */
    public static void postOnce(final Runnable runnable, final boolean[] firedFlag) {
        if (runnable != null && !firedFlag[0]) {
            firedFlag[0] = true;
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Requires a validated internet capability, so a network that is connected but has not passed
     * validation counts as offline.
     */
    public static boolean isNetworkConnected() {
        if (instance == null) return false;
        ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        return caps != null
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }


    public static void showNoConnectionScreen(String baseUrl) {
        // If the kill-switch is active, do nothing
        if (redirectDisabled) {
            return;
        }

        // compareAndSet(false, true) = atomic test-and-set.
        if (!redirecting.compareAndSet(false, true)) {
            return;
        }

        // A null instance is treated the same as having no current activity.
        Activity activity = (instance != null) ? instance.currentActivity : null;

        // Does not navigate if the no-connection screen is already showing or if no screen is
        // current, and the redirecting flag remains set.
        if (activity == null || activity instanceof NoConnectionActivity) {
            pendingBaseUrl = baseUrl;
            return;
        }
        activity.runOnUiThread(new ActivityRunnable(activity, 7, baseUrl));
    }


    @Override
    public final void attachBaseContext(Context base) {
        // Works on a copy, so the base context's own configuration object is left as it is.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.fontScale = 1.0f;

        // Guard against system Dark Mode overriding the always-light theme.
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | Configuration.UI_MODE_NIGHT_NO;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ConfigurationTweaks.applyOnAttach(config);
        }

        Context wrapped = base.createConfigurationContext(config);
        // Making scaledDensity equal to density makes sp units the same size as dp units, which
        // cancels the system font size.
        wrapped.getResources().getDisplayMetrics().scaledDensity =
                wrapped.getResources().getDisplayMetrics().density;

        super.attachBaseContext(wrapped);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The same overrides are applied here again; otherwise a configuration change would bring
        // back the system font scale and night mode.
        newConfig.fontScale = 1.0f;
        newConfig.uiMode = (newConfig.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | Configuration.UI_MODE_NIGHT_NO;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ConfigurationTweaks.applyOnChange(newConfig);
        }
        super.onConfigurationChanged(newConfig);
        getResources().getDisplayMetrics().scaledDensity =
                getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned first so that the static helpers and the components created below can reach the
        // application.
        instance = this;
        // Force light mode and reapply it to every live delegate.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        registerActivityLifecycleCallbacks(new ActivityTracker(this));

        SharedPreferences store = getSharedPreferences("url_store", Context.MODE_PRIVATE);
        // A saved URL takes priority; the default from MetaConfigStore is used only when nothing
        // has been stored.
        String saved = store.getString("active_base_url", null);
        String activeUrl;
        if (saved != null) {
            activeUrl = saved;
            Log.i("GameApp", "Loaded persisted active URL: " + activeUrl);
        } else {
            activeUrl = MetaConfigStore.getDefaultUrl(this);
            Log.i("GameApp", "First install \u2014 initializing from MetaConfigStore: " + activeUrl);
        }
        BaseUrlManager.setActiveUrl(activeUrl);
    }

}
