/*
 * Creating the Delhi screen requests the Delhi market list and hands the reply to
 * DelhiMarketCallback; showResults loads one market's results into the shared list, where a
 * missing resultList counts as no results.
 */
package com.quavitix.app.ui.result;

import android.os.Bundle;

import app.result.list.DelhiMarketCallback;
import app.result.list.DelhiResultAdapter;

import network.BaseUrlManager;

public class DelhiResultActivity extends ResultActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseUrlManager.getApi().delhiMarkets().enqueue(new DelhiMarketCallback(this));
    }

    public void showResults(String marketId) {
        loadResults(BaseUrlManager.getApi().delhiResults(marketId),
                body -> body.resultList == null ? null : new DelhiResultAdapter(body.resultList));
    }
}
