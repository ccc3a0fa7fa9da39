/*
 * Subclasses build holders from a RecyclerView parent; the final override just casts the parent,
 * which RecyclerView passes as itself.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowAdapter extends RecyclerView.Adapter<RowViewHolder> {
    public abstract RowViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType);

    @Override
    public final RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
