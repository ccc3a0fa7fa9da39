/*
 * Holds the views of one Mumbai result row, a date, a divider and the open, jodi and close texts,
 * so binding needs no view lookups.
 */
package app.result.list;

import android.view.View;
import android.widget.TextView;

import recycler.RowViewHolder;

/**
 * The fields are filled by MumbaiResultAdapter.onCreateViewHolder, not here.
 */
public final class MumbaiResultViewHolder extends RowViewHolder {
    public TextView dateView;
    public View dividerView;
    public TextView openView;
    public TextView jodiView;
    public TextView closeView;

    public MumbaiResultViewHolder(View view) {
        super(view);
    }
}
