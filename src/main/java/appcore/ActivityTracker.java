/*
 * On each resume it records the activity in app.currentActivity, then checks
 * GameApp.pendingBaseUrl; if a URL is waiting, it clears it and posts selector 7 on that
 * activity's UI thread to open the no-connection screen for it.
 */
package appcore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quavitix.app.GameApp;
import com.quavitix.app.ui.NoConnectionActivity;

import theme.ActivityRunnable;

/**
 * Keeps GameApp.currentActivity and shows a no-connection screen that was held back for want of
 * an activity.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private final GameApp app;

    public ActivityTracker(GameApp app) {
        this.app = app;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        app.currentActivity = activity;
        String url = GameApp.pendingBaseUrl;
        // The no-connection screen is passed over, so the URL stays pending for the next other
        // activity rather than opening the screen on top of itself.
        if (url != null && !(activity instanceof NoConnectionActivity)) {
            GameApp.pendingBaseUrl = null;
            activity.runOnUiThread(new ActivityRunnable(activity, 7, url));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        forget(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        forget(activity);
    }

    private void forget(Activity activity) {
        // Cleared only when it is still the same object, so a late destroy of an older activity
        // leaves a newer resumed one in place.
        if (app.currentActivity == activity) {
            app.currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
