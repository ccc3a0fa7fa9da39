package markets;

import actions.ListAction;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitix.app.R;

import java.util.List;

import recycler.RowAdapter;
import recycler.RowViewHolder;

/**
 * One row a market; tapping a row runs the action with its market.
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
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_market_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.tv_market_number)).setText(item.number);
        ((TextView) row.findViewById(R.id.tv_market_time)).setText(item.time);
        ((TextView) row.findViewById(R.id.tv_market_status)).setText(item.status);
        ((TextView) row.findViewById(R.id.tv_market_message)).setText(item.message);
        row.setOnClickListener(v -> action.run(item));
    }
}
