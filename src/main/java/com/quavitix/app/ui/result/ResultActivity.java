/*
 * onCreate inflates the result layout and gives its RecyclerView a vertical linear layout, so
 * subclasses call super before touching list. loadResults enqueues a call and, in the callback,
 * either installs the adapter that toAdapter builds from the body or shows a toast.
 */
package com.quavitix.app.ui.result;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitix.app.R;

import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the Delhi and Mumbai screens share: the list, dp to pixels, and loading a market's results.
 */
public abstract class ResultActivity extends Activity {
    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    public int dp(int dp) {
        // Rounds dp times the screen density, e.g. dp(8) is 16 pixels at density 2 and 21 at
        // density 2.625.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** Sets the adapter made of a good response on the list; toAdapter gives null without a list. */
    <T> void loadResults(Call<T> call, Function<T, RecyclerView.Adapter<?>> toAdapter) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Only a toast here; any redirect to the no-connection screen comes from the HTTP
                // client's interceptor.
                Toast.makeText(ResultActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // toAdapter only ever sees a non-null body from a successful reply; an error
                // status, an empty body or a null adapter all end in the same toast.
                RecyclerView.Adapter<?> adapter = response.isSuccessful() && response.body() != null
                        ? toAdapter.apply(response.body()) : null;
                if (adapter == null) {
                    Toast.makeText(ResultActivity.this, "No results found", Toast.LENGTH_SHORT).show();
                } else {
                    list.setAdapter(adapter);
                }
            }
        });
    }
}
