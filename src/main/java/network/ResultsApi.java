/*
 * Retrofit endpoints resolved against the active base URL, a market list and a per-market result
 * list for each city; delhiResults("1") fetches delhi/results/1, the id filling the {marketId}
 * segment.
 */
package network;

import com.quavitix.app.model.DelhiMarketResponse;
import com.quavitix.app.model.DelhiResultResponse;
import com.quavitix.app.model.MumbaiMarketResponse;
import com.quavitix.app.model.MumbaiResultResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ResultsApi {
    @GET("delhi/markets")
    Call<DelhiMarketResponse> delhiMarkets();

    @GET("delhi/results/{marketId}")
    Call<DelhiResultResponse> delhiResults(@Path("marketId") String marketId);

    @GET("mumbai/markets")
    Call<MumbaiMarketResponse> mumbaiMarkets();

    @GET("mumbai/results/{marketId}")
    Call<MumbaiResultResponse> mumbaiResults(@Path("marketId") String marketId);
}
