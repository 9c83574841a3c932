package pkg.dataeaze.dzeventscollector;

/**
 * One batch read from the events table: the events as a JSON array string and their eventIds
 * separated by commas.
 */
public class DZDBResponse {

    private String data;
    /**
     * The eventIds of the events in data, joined by commas into one string rather than a list.
     */
    private String eventIdsList;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getEventIdsList() {
        return eventIdsList;
    }

    public void setEventIdsList(String eventIdsList) {
        this.eventIdsList = eventIdsList;
    }
}
