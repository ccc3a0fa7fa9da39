package compat;

import android.content.res.Configuration;

/**
 * API 31+: sets the font weight adjustment back to 0, so the system's bold-text setting leaves
 * the text as it is.
 */
public final class ConfigurationTweaks {
    public static void applyOnAttach(Configuration config) {
        config.fontWeightAdjustment = 0;
    }

    public static void applyOnChange(Configuration config) {
        applyOnAttach(config);
    }
}
