package com.rm.partner.logcollection;

/**
 * One batch read from the log table: the logs as a JSON array string and their event ids
 * separated by commas.
 */
public class LogsDBResponse {

    private String data;
    /**
     * Holds the ids of exactly the logs in data, joined by commas, so both must come from the same
     * read.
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
