/*
 * Holds a client profile reply as Gson maps it from JSON: a status string, a reasonCode of any
 * JSON shape, and one nested bean of the client's contact and identity strings. Both classes are
 * Serializable, so a parsed reply can be stored or passed whole as a Java-serialized value.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientProfileResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Typed as Object so Gson accepts any JSON value here: a string stays a String, a number
     * becomes a Double and an object becomes a map, so callers must check the type before casting.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Null when the key is absent or JSON null; check it before reading any profile field.
     */
    @SerializedName("responseObject")
    @Expose
    private ResponseObjectBean responseObject;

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

    public ResponseObjectBean getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(ResponseObjectBean responseObject) {
        this.responseObject = responseObject;
    }

    /**
     * Static, so it holds no reference to the outer reply and can be built or serialized on its
     * own; each field stays null when its key is missing.
     */
    public static class ResponseObjectBean implements Serializable {

        @SerializedName("clientName")
        @Expose
        private String clientName;
        @SerializedName("mobileNo")
        @Expose
        private String mobileNo;
        @SerializedName("emailId")
        @Expose
        private String emailId;
        @SerializedName("panNo")
        @Expose
        private String panNo;
        /**
         * Kept as the raw string from the server; no date format is parsed or checked here.
         */
        @SerializedName("dob")
        @Expose
        private String dob;
        @SerializedName("clientCode")
        @Expose
        private String clientCode;
        @SerializedName("address")
        @Expose
        private String address;

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getPanNo() {
            return panNo;
        }

        public void setPanNo(String panNo) {
            this.panNo = panNo;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getClientCode() {
            return clientCode;
        }

        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
