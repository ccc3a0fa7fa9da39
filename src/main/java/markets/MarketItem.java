/*
 * One market of either city in a common form: id is what a tap passes to showResults, and the
 * other five are the texts a row shows.
 */
package markets;

public final class MarketItem {
    public final String id;
    public final String name;
    public final String number;
    public final String time;
    public final String status;
    public final String message;

    public MarketItem(String id, String name, String number, String time, String status, String message) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.time = time;
        this.status = status;
        this.message = message;
    }
}
