/*
 * Holds a profile reply parsed by Gson: a status, a reasonCode string, and one nested bean of
 * identity and contact strings plus an int party id. The bean's rmCode and ownerPartyId use the
 * same names and types as the login reply's bean.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RmInfoResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared String, unlike the Object used by most sibling replies, so a reasonCode sent as an
     * object or array makes Gson throw; a number is kept as its text.
     */
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("responseObject")
    @Expose
    private ResponseObjectBean responseObject;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public ResponseObjectBean getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(ResponseObjectBean responseObject) {
        this.responseObject = responseObject;
    }

    /**
     * Null when the reply has no responseObject; check it before reading any field.
     */
    public static class ResponseObjectBean implements Serializable {

        @SerializedName("rmCode")
        @Expose
        private String rmCode;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("panNo")
        @Expose
        private String panNo;
        /**
         * Primitive int: a missing or null key leaves 0, and a value beyond int range makes
         * parsing throw.
         */
        @SerializedName("ownerPartyId")
        @Expose
        private int ownerPartyId;
        @SerializedName("mobileNo")
        @Expose
        private String mobileNo;
        /**
         * A String, whereas ownerPartyId is an int; a numeric JSON value is still accepted and
         * kept as its text.
         */
        @SerializedName("rmUserId")
        @Expose
        private String rmUserId;

        public String getRmCode() {
            return rmCode;
        }

        public void setRmCode(String rmCode) {
            this.rmCode = rmCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPanNo() {
            return panNo;
        }

        public void setPanNo(String panNo) {
            this.panNo = panNo;
        }

        public int getOwnerPartyId() {
            return ownerPartyId;
        }

        public void setOwnerPartyId(int ownerPartyId) {
            this.ownerPartyId = ownerPartyId;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getRmUserId() {
            return rmUserId;
        }

        public void setRmUserId(String rmUserId) {
            this.rmUserId = rmUserId;
        }
    }
}
