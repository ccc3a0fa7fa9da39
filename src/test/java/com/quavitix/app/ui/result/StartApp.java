/*
 * Under Robolectric, builds the Delhi and Mumbai result screens and prints each one's title,
 * market rows and, after clicking the first list row, its result rows.
 */
package com.quavitix.app.ui.result;

import static com.quavitix.app.ui.result.Screens.rows;

import app.result.list.DelhiResultAdapter;
import app.result.list.MumbaiResultAdapter;

import markets.MarketListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README), left out of plain `mvn test`: prints each market screen's rows, then
 * the first market's results.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        show(Robolectric.buildActivity(DelhiResultActivity.class).setup().get(), DelhiResultAdapter.class);
        show(Robolectric.buildActivity(MumbaiResultActivity.class).setup().get(), MumbaiResultAdapter.class);
    }

    private static void show(ResultActivity screen, Class<?> resultsType) throws Exception {
        System.out.println("== " + screen.getTitle());
        // Newlines inside a market row become spaces so each row prints on one line.
        rows(screen, MarketListAdapter.class).forEach(row -> System.out.println(row.replace('\n', ' ')));
        // The click comes before the second rows call, which reads rows of the given results
        // adapter type.
        screen.list.getChildAt(0).performClick();
        rows(screen, resultsType).forEach(System.out::println);
    }
}
