/*
 * Handles the reply to the Delhi market list request. A failed call, an unsuccessful reply, or a
 * reply without a market list ends in a toast and leaves the list untouched. Otherwise each market
 * becomes a MarketItem, with every null text field replaced by an empty string. The activity's
 * list is then restyled with margins, a background and padding, and is given a MarketListAdapter
 * whose row action holds this callback.
 */
package app.result.list;

import actions.ListAction;

import android.view.ViewGroup;
import android.widget.Toast;

import com.quavitix.app.R;
import com.quavitix.app.model.DelhiMarketResponse;
import com.quavitix.app.ui.result.DelhiResultActivity;

import java.util.ArrayList;

import markets.MarketItem;
import markets.MarketListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that turns the Delhi market list into MarketItem rows and installs an adapter
 * on the activity's list.
 */
public final class DelhiMarketCallback implements Callback {
    /**
     * Owning screen; supplies the context for toasts, the list view, and the dp conversion used
     * for spacing.
     */
    public final DelhiResultActivity activity;

    public DelhiMarketCallback(DelhiResultActivity activity) {
        this.activity = activity;
    }

    /**
     * A transport failure shows only the network-error toast; the list keeps whatever adapter it
     * already had.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String name;
        String number;
        String time;
        String status;
        String message;
        // Checked before any cast or loop, so a reply whose body or market list is missing never
        // reaches the iteration below.
        if (!response.isSuccessful() || response.body() == null || ((DelhiMarketResponse) response.body()).marketList == null) {
            Toast.makeText(activity, "No markets found", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<MarketItem> items = new ArrayList<>();
        for (DelhiMarketResponse.DelhiMarket delhiMarket : ((DelhiMarketResponse) response.body()).marketList) {
            String rawName = delhiMarket.marketName;
            // One shared fallback, so each missing text field shows as blank rather than causing a
            // null to be passed into MarketItem.
            String empty = "";
            if (rawName == null) {
                name = empty;
            } else {
                name = rawName;
            }
            String rawNumber = delhiMarket.delhiNumber;
            if (rawNumber == null) {
                number = empty;
            } else {
                number = rawNumber;
            }
            String rawTime = delhiMarket.marketTime;
            if (rawTime == null) {
                time = empty;
            } else {
                time = rawTime;
            }
            String rawStatus = delhiMarket.marketStatus;
            if (rawStatus == null) {
                status = empty;
            } else {
                status = rawStatus;
            }
            String rawMessage = delhiMarket.message;
            if (rawMessage == null) {
                message = empty;
            } else {
                message = rawMessage;
            }
            // The market id is passed through unchanged; only the five text fields are defaulted.
            items.add(new MarketItem(delhiMarket.marketId, name, number, time, status, message));
        }
        // The cast requires the list's layout params to be MarginLayoutParams, or a
        // ClassCastException follows.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) activity.list.getLayoutParams();
        // The horizontal margin is 14 dp and the vertical margin is 10 dp, each converted to
        // pixels by the activity for the current screen density.
        marginLayoutParams.setMargins(activity.dp(14), activity.dp(10), activity.dp(14), activity.dp(10));
        activity.list.setLayoutParams(marginLayoutParams);
        activity.list.setBackgroundResource(R.drawable.bg_list);
        int padding = activity.dp(6);
        activity.list.setPadding(padding, padding, padding, padding);
        // Setting a new adapter replaces any earlier one, so a repeated successful reply rebuilds
        // the whole list.
        activity.list.setAdapter(new MarketListAdapter(items, new ListAction(3, this)));
    }
}
