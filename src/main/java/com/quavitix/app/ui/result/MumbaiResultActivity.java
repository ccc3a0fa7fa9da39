/*
 * Mumbai counterpart of the Delhi screen: the market list reply goes to MumbaiMarketCallback on
 * create, and showResults fills the list with a MumbaiResultAdapter or toasts when resultList is
 * missing.
 */
package com.quavitix.app.ui.result;

import android.os.Bundle;

import app.result.list.MumbaiMarketCallback;
import app.result.list.MumbaiResultAdapter;

import com.quavitix.app.model.MumbaiMarketResponse;

import java.util.List;

import network.BaseUrlManager;

public class MumbaiResultActivity extends ResultActivity {
    public List<MumbaiMarketResponse.MumbaiMarket> markets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseUrlManager.getApi().mumbaiMarkets().enqueue(new MumbaiMarketCallback(this));
    }

    public void showResults(String marketId) {
        loadResults(BaseUrlManager.getApi().mumbaiResults(marketId),
                body -> body.resultList == null ? null : new MumbaiResultAdapter(body.resultList));
    }
}
