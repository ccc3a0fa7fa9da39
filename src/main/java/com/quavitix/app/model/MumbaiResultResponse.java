/*
 * Gson shape of a Mumbai market's results, one date and number each.
 */
package com.quavitix.app.model;

import java.util.List;

public class MumbaiResultResponse {
    public List<ResultItem> resultList;

    public static class ResultItem {
        public String openingDate;
        public String mumbaiNumber;
    }
}
