/*
 * Gson shape of a Delhi market's results, one date and number each.
 */
package com.quavitix.app.model;

import java.util.List;

public class DelhiResultResponse {
    public List<ResultItem> resultList;

    public static class ResultItem {
        public String openingDate;
        public String delhiNumber;
    }
}
