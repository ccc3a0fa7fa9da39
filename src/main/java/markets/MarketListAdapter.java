/*
 * Keeps the market list and the action it was built with; rows come from the item_market layout,
 * whose root must be a TextView because binding casts it.
 */
package markets;

import actions.ListAction;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitix.app.R;

import java.util.List;

import recycler.RowAdapter;
import recycler.RowViewHolder;

/**
 * One row a market: its name, number, time, status and message, a line each. Tapping a row runs
 * the action with its market.
 */
public final class MarketListAdapter extends RowAdapter {
    public final List<MarketItem> items;
    public final ListAction action;

    public MarketListAdapter(List<MarketItem> items, ListAction action) {
        this.items = items;
        this.action = action;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        return new RowViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_market, recyclerView, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        MarketItem item = items.get(position);
        TextView row = (TextView) holder.itemView;
        // Joins with newlines, e.g. Delhi Night, its number, 09:00 PM, Open and its message become
        // five lines in one view; a null field shows as the text null.
        row.setText(String.join("\n", item.name, item.number, item.time, item.status, item.message));
        // Set again on every bind, because a recycled holder would otherwise keep the listener of
        // an earlier item.
        row.setOnClickListener(v -> action.run(item));
    }
}
