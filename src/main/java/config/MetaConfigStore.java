/*
 * Returns the base_url string from the app's own manifest meta-data; the checked not-found
 * exception is rethrown unchecked, so callers need no try block.
 */
package config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the server's base URL from the manifest's meta-data.
 */
public final class MetaConfigStore {
    public static String getDefaultUrl(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("base_url");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
