package network;

import android.os.Handler;
import android.os.Looper;

import com.quavitix.app.GameApp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the active base URL and the API built on it.
 */
public final class BaseUrlManager {
    private static volatile String activeUrl;
    private static ResultsApi api;

    public static synchronized void setActiveUrl(String url) {
        activeUrl = url;
        api = null;
    }

    public static String getActiveUrl() {
        return activeUrl;
    }

    public static synchronized ResultsApi getApi() {
        if (api == null) {
            // A transport failure while offline sends the user to the no-connection screen.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                try {
                    return chain.proceed(chain.request());
                } catch (IOException e) {
                    if (!GameApp.isNetworkConnected()) {
                        GameApp.showNoConnectionScreen(activeUrl);
                    }
                    throw e;
                }
            }).build();
            // Callbacks run on the main thread, as on a device.
            Handler main = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(activeUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(main::post)
                    .build()
                    .create(ResultsApi.class);
        }
        return api;
    }
}
