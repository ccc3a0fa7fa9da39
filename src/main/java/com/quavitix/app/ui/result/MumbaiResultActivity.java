package com.quavitix.app.ui.result;

import android.os.Bundle;

import app.result.list.MumbaiMarketCallback;
import app.result.list.MumbaiResultAdapter;

import com.quavitix.app.model.MumbaiMarketResponse;

import java.util.List;

import network.BaseUrlManager;

public class MumbaiResultActivity extends ResultActivity {
    /** The markets of the last good market-list response. */
    public List<MumbaiMarketResponse.MumbaiMarket> o;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseUrlManager.getApi().mumbaiMarkets().enqueue(new MumbaiMarketCallback(this));
    }

    /** Shows the results of a tapped market (ListAction 4). */
    public void showResults(String marketId) {
        loadResults(BaseUrlManager.getApi().mumbaiResults(marketId),
                body -> body.resultList == null ? null : new MumbaiResultAdapter(body.resultList));
    }
}
