/*
 * Gson shape of the Mumbai market list reply; each field is read by its exact JSON key and stays
 * null when absent.
 */
package com.quavitix.app.model;

import java.util.List;

public class MumbaiMarketResponse {
    public List<MumbaiMarket> marketList;

    public static class MumbaiMarket {
        public String marketId;
        public String marketName;
        public String mumbaiNumber;
        public String marketClosetime;
        public String activeStatus;
        public String msg;
    }
}
