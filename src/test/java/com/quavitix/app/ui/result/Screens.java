package com.quavitix.app.ui.result;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper as a device's main thread would, and reads the rows that a screen shows.
 */
public final class Screens {
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown texts of each row, once the screen's list holds an adapter of the given type. */
    public static List<String> rows(ResultActivity screen, Class<?> adapterType) throws InterruptedException {
        idleUntil(() -> adapterType.isInstance(screen.list.getAdapter()));
        screen.list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < screen.list.getChildCount(); i++) {
            rows.add(text(screen.list.getChildAt(i)).trim());
        }
        return rows;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + " | " : "";
        }
        String text = "";
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            text += text(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }
}
