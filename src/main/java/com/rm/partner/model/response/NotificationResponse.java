/*
 * Holds a notification list reply parsed by Gson: a status, a reasonCode of any JSON type, and one
 * entry per notification with category, date, time, header and body strings. Each entry also
 * carries a local extended flag that no JSON key fills. The flag starts false and changes only
 * through setExtended.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Object, so Gson accepts any JSON value here; a number becomes a Double and an object becomes
     * a map.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Null when the key is missing; an empty JSON array yields an empty list.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(Object reasonCode) {
        this.reasonCode = reasonCode;
    }

    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObject> responseListObject) {
        this.responseListObject = responseListObject;
    }

    public static class ResponseListObject implements Serializable {

        @SerializedName("category")
        @Expose
        private String category;
        /**
         * Date and time come as two separate strings; nothing here joins or parses them, so
         * sorting or formatting is up to the caller.
         */
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("time")
        @Expose
        private String time;
        @SerializedName("notificationHeader")
        @Expose
        private String notificationHeader;
        @SerializedName("notificationBody")
        @Expose
        private String notificationBody;
        /**
         * Has no SerializedName or Expose, so a Gson instance built with the expose-only filter
         * neither reads nor writes it; without that filter, Gson would match a key named extended.
         * It is still Java-serialized with the entry, so the flag survives when the entry is
         * passed between components.
         */
        private boolean extended;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNotificationHeader() {
            return notificationHeader;
        }

        public void setNotificationHeader(String notificationHeader) {
            this.notificationHeader = notificationHeader;
        }

        public String getNotificationBody() {
            return notificationBody;
        }

        public void setNotificationBody(String notificationBody) {
            this.notificationBody = notificationBody;
        }

        public boolean isExtended() {
            return extended;
        }

        public void setExtended(boolean extended) {
            this.extended = extended;
        }
    }
}
