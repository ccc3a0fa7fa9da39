/*
 * Handles the reply to the Mumbai market list request. On success it stores the raw market list on
 * the activity and turns each market into a MarketItem with null fields set to empty strings. It
 * then styles the activity's list and installs a MarketListAdapter. A failure or an empty reply
 * shows a toast instead.
 */
package app.result.list;

import actions.ListAction;

import android.view.ViewGroup;
import android.widget.Toast;

import com.quavitix.app.R;
import com.quavitix.app.model.MumbaiMarketResponse;
import com.quavitix.app.ui.result.MumbaiResultActivity;

import java.util.ArrayList;

import markets.MarketItem;
import markets.MarketListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MumbaiMarketCallback implements Callback {

    /**
     * Screen that receives both the stored markets and the styled list.
     */
    public final MumbaiResultActivity activity;

    public MumbaiMarketCallback(MumbaiResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Unsuccessful replies, null bodies and null lists all lead to the same "No markets found"
        // toast.
        if (!response.isSuccessful() || response.body() == null || ((MumbaiMarketResponse) response.body()).marketList == null) {
            Toast.makeText(activity, "No markets found", Toast.LENGTH_SHORT).show();
            return;
        }
        // The markets are kept before the rows are built and only on success; a failed call leaves
        // the earlier list in place.
        activity.markets = ((MumbaiMarketResponse) response.body()).marketList;
        ArrayList<MarketItem> items = new ArrayList<>();
        // Rows are built from the list just stored on the activity, so its rows and the activity's
        // list match one for one.
        for (MumbaiMarketResponse.MumbaiMarket market : activity.markets) {

            // Maps the close time to MarketItem's time field and the active status to its status
            // field; each null becomes an empty string.
            items.add(new MarketItem(market.marketId,
                    market.marketName != null ? market.marketName : "",
                    market.mumbaiNumber != null ? market.mumbaiNumber : "",
                    market.marketClosetime != null ? market.marketClosetime : "",
                    market.activeStatus != null ? market.activeStatus : "",
                    market.msg != null ? market.msg : ""));
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) activity.list.getLayoutParams();
        marginLayoutParams.setMargins(activity.dp(14), activity.dp(10), activity.dp(14), activity.dp(10));
        activity.list.setLayoutParams(marginLayoutParams);
        activity.list.setBackgroundResource(R.drawable.bg_list);
        int padding = activity.dp(6);
        activity.list.setPadding(padding, padding, padding, padding);
        // Same styling as the Delhi list; only the first ListAction argument differs.
        activity.list.setAdapter(new MarketListAdapter(items, new ListAction(4, this)));
    }
}
