/*
 * Opened with the base URL to restore in EXTRA_URL; while offline, Retry only toasts and leaves
 * the user on this screen.
 */
package com.quavitix.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.quavitix.app.GameApp;
import com.quavitix.app.R;

import network.BaseUrlManager;

/**
 * Says that the connection is lost; Retry, once online, sets the URL active again and closes.
 */
public class NoConnectionActivity extends Activity {
    public static final String EXTRA_URL = "base_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        findViewById(R.id.btn_retry).setOnClickListener(v -> retry());
    }

    private void retry() {
        if (!GameApp.isNetworkConnected()) {
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Setting the URL also drops the cached API, so the next request builds a client on this
        // URL.
        BaseUrlManager.setActiveUrl(getIntent().getStringExtra(EXTRA_URL));
        // Clearing the flag lets a later offline failure open this screen again.
        GameApp.redirecting.set(false);
        finish();
    }
}
