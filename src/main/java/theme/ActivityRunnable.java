package theme;

import android.app.Activity;
import android.content.Intent;

import com.quavitix.app.ui.NoConnectionActivity;

/**
 * A screen change run on the activity's UI thread; selector 7 opens the no-connection screen for
 * the URL.
 */
public final class ActivityRunnable implements Runnable {
    private final Activity activity;
    private final int selector;
    private final String url;

    public ActivityRunnable(Activity activity, int selector, String url) {
        this.activity = activity;
        this.selector = selector;
        this.url = url;
    }

    @Override
    public void run() {
        if (selector == 7) {
            activity.startActivity(new Intent(activity, NoConnectionActivity.class)
                    .putExtra(NoConnectionActivity.EXTRA_URL, url));
        }
    }
}
