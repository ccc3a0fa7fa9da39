/*
 * Holds the date, number and divider views of one Delhi result row, filled by the adapter.
 */
package app.result.list;

import android.view.View;
import android.widget.TextView;

import recycler.RowViewHolder;

public final class DelhiResultViewHolder extends RowViewHolder {
    public TextView dateView;
    public View dividerView;
    public TextView numberView;

    public DelhiResultViewHolder(View view) {
        super(view);
    }
}
