package config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the settings that the manifest's meta-data holds.
 */
public final class MetaConfigStore {
    /** The server's base URL from the meta-data "base_url". */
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
