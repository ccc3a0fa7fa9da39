package actions;

import app.result.list.DelhiMarketCallback;
import app.result.list.MumbaiMarketCallback;

import markets.MarketItem;

/**
 * The action of a tapped market row: selector 3 opens the market's Delhi results, 4 its Mumbai
 * results, on the activity of the callback that made the list.
 */
public final class ListAction {
    private final int selector;
    private final Object callback;

    public ListAction(int selector, Object callback) {
        this.selector = selector;
        this.callback = callback;
    }

    public void run(MarketItem item) {
        if (selector == 3) {
            ((DelhiMarketCallback) callback).activity.showResults(item.id);
        } else if (selector == 4) {
            ((MumbaiMarketCallback) callback).activity.showResults(item.id);
        }
    }
}
