/*
 * Shows Delhi results as a table with one header row followed by one row per result item. Position
 * 0 always uses the header layout and is never bound. Each later position i binds item i - 1,
 * shows its date and number, and colours its divider by alternating between two colours.
 */
package app.result.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitix.app.R;
import com.quavitix.app.model.DelhiResultResponse;

import java.util.List;

import recycler.RowAdapter;
import recycler.RowViewHolder;

public final class DelhiResultAdapter extends RowAdapter {
    /**
     * Result rows in display order; the adapter reads from it without copying, so it is one
     * shorter than the adapter's item count.
     */
    public final List<DelhiResultResponse.ResultItem> items;

    public DelhiResultAdapter(List<DelhiResultResponse.ResultItem> list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header: 3 items give a
        // count of 4.
        return this.items.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // View type 0 marks the header, and 1 marks every data row; onCreateViewHolder picks a
        // layout from this value.
        return i == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RowViewHolder holder, int i) {
        String number;
        DelhiResultViewHolder delhiResultViewHolder = (DelhiResultViewHolder) holder;
        // The header row has nothing to bind, so only data rows reach the lookup below.
        if (getItemViewType(i) != 0) {
            // Position 1 maps to item 0, which keeps the header from shifting the data.
            DelhiResultResponse.ResultItem resultItem = this.items.get(i - 1);
            delhiResultViewHolder.dateView.setText(resultItem.openingDate != null ? resultItem.openingDate : "");
            TextView textView = delhiResultViewHolder.numberView;
            String rawNumber = resultItem.delhiNumber;
            if (rawNumber == null) {
                // A missing number is shown as a dash, while a missing date is shown as blank.
                number = "-";
            } else {
                number = rawNumber;
            }
            textView.setText(number);
            // The first data row (i = 1) gets white, the second gets the other colour, and so on
            // alternately.
            delhiResultViewHolder.dividerView.setBackgroundColor((i - 1) % 2 == 0 ? Color.WHITE : -662589);
        }
    }

    @Override
    public final RowViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // The header also gets a DelhiResultViewHolder and the same view lookups; because binding
        // skips type 0, its fields are never read.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(i == 0 ? R.layout.item_result_header : R.layout.item_delhi_result, recyclerView, false);
        DelhiResultViewHolder delhiResultViewHolder = new DelhiResultViewHolder(view);
        delhiResultViewHolder.dividerView = view.findViewById(R.id.view_row_divider);
        delhiResultViewHolder.dateView = view.findViewById(R.id.tv_date_cell);
        delhiResultViewHolder.numberView = view.findViewById(R.id.tv_result_cell);
        return delhiResultViewHolder;
    }
}
