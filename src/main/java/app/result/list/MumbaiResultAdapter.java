/*
 * Shows Mumbai results as a table with one header row followed by one row per result. Each row's
 * raw number string is split into open, jodi and close values. Labelled values such as "123 (Open
 * Time)" are read first. If no labels are found, a dash- or space-separated form is used instead.
 * Each value goes into its own text view, empty values hide their view, and a row with no values
 * shows a single dash.
 */
package app.result.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitix.app.R;
import com.quavitix.app.model.MumbaiResultResponse;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import recycler.RowAdapter;
import recycler.RowViewHolder;

public final class MumbaiResultAdapter extends RowAdapter {
    /**
     * Results in display order; position i above 0 reads index i - 1.
     */
    public final List<MumbaiResultResponse.ResultItem> items;

    public MumbaiResultAdapter(List<MumbaiResultResponse.ResultItem> list) {
        this.items = list;
    }

    /**
     * A null or empty value hides the view entirely instead of showing a bare suffix; "45" with "
     * (Jodi Digit)" shows "45 (Jodi Digit)".
     */
    public static void setLabelText(TextView textView, String value, String suffix) {
        if (value == null || value.isEmpty()) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(value + suffix);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public final int getItemCount() {
        // The extra slot holds the header row at position 0.
        return this.items.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        return i == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RowViewHolder holder, int i) {
        MumbaiResultViewHolder mumbaiResultViewHolder = (MumbaiResultViewHolder) holder;
        if (getItemViewType(i) != 0) {
            MumbaiResultResponse.ResultItem resultItem = this.items.get(i - 1);
            mumbaiResultViewHolder.dateView.setText(resultItem.openingDate != null ? resultItem.openingDate : "");
            String number = resultItem.mumbaiNumber;
            // Open, jodi and close values, in that order; each stays empty unless parsed.
            String[] parts = {"", "", ""};
            if (number != null && !number.isEmpty()) {
                // HTML line breaks such as "<br>" or "<br/>" become spaces, so the labelled values
                // can be matched across them.
                String trim = number.replaceAll("<br\\s*/?>", " ").trim();
                // The match ignores case, hence the lowercased label. "123 (Open Time)<br>45 (Jodi
                // Digit)" gives ["123", "45", ""]; a repeated label keeps its last match.
                Matcher matcher = Pattern.compile("(\\d+)\\s*\\((Open Time|Jodi Digit|Close Time)\\)", Pattern.CASE_INSENSITIVE).matcher(trim);
                boolean matched = false;
                while (matcher.find()) {
                    matched = true;
                    String label = matcher.group(2).toLowerCase();
                    if (label.startsWith("open")) {
                        parts[0] = matcher.group(1);
                    } else if (label.startsWith("jodi")) {
                        parts[1] = matcher.group(1);
                    } else {
                        parts[2] = matcher.group(1);
                    }
                }
                // No labelled values: fall back to a dash-separated "open-jodi-close" form
                if (!matched) {
                    // Any parenthesised text is removed, spaces around dashes are dropped, and
                    // remaining spaces become dashes. For example, "123 - 45 6" becomes
                    // "123-45-6", which gives ["123", "45", "6"]. Only the first three pieces are
                    // used.
                    String[] split = trim.replaceAll("\\s*\\([^)]*\\)", "").trim().replaceAll("\\s*-\\s*", "-").replaceAll("\\s+", "-").split("-");
                    if (split.length > 0) {
                        parts[0] = split[0];
                    }
                    if (split.length > 1) {
                        parts[1] = split[1];
                    }
                    if (split.length > 2) {
                        parts[2] = split[2];
                    }
                }
            }
            setLabelText(mumbaiResultViewHolder.openView, parts[0], " (Open Time)");
            setLabelText(mumbaiResultViewHolder.jodiView, parts[1], " (Jodi Digit)");
            setLabelText(mumbaiResultViewHolder.closeView, parts[2], " (Close Time)");
            // Ensures a row never looks blank: the open view is reused to show a dash.
            if (parts[0].isEmpty() && parts[1].isEmpty() && parts[2].isEmpty()) {
                mumbaiResultViewHolder.openView.setText("-");
                mumbaiResultViewHolder.openView.setVisibility(View.VISIBLE);
            }
            // Alternates row divider colours, starting with white on the first data row.
            mumbaiResultViewHolder.dividerView.setBackgroundColor((i - 1) % 2 == 0 ? Color.WHITE : -662589);
        }
    }

    @Override
    public final RowViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // The header gets a MumbaiResultViewHolder too, but it is never bound.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(i == 0 ? R.layout.item_result_header : R.layout.item_mumbai_result, recyclerView, false);
        MumbaiResultViewHolder mumbaiResultViewHolder = new MumbaiResultViewHolder(view);
        mumbaiResultViewHolder.dividerView = view.findViewById(R.id.view_row_divider);
        mumbaiResultViewHolder.dateView = view.findViewById(R.id.tv_date_cell);
        mumbaiResultViewHolder.openView = view.findViewById(R.id.tv_open_cell);
        mumbaiResultViewHolder.jodiView = view.findViewById(R.id.tv_jodi_cell);
        mumbaiResultViewHolder.closeView = view.findViewById(R.id.tv_close_cell);
        return mumbaiResultViewHolder;
    }
}
