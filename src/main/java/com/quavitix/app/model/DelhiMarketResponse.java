/*
 * Gson shape of the Delhi market list reply; each field is read by its exact JSON key and stays
 * null when absent.
 */
package com.quavitix.app.model;

import java.util.List;

public class DelhiMarketResponse {
    public List<DelhiMarket> marketList;

    public static class DelhiMarket {
        public String marketId;
        public String marketName;
        public String delhiNumber;
        public String marketTime;
        public String marketStatus;
        public String message;
    }
}
