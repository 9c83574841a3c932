/*
 * Holds a client contact list reply parsed by Gson: a status, a reasonCode of any JSON type and
 * one bean per client. Each bean keeps its ids and codes as strings and salutation as an untyped
 * value, so callers convert or check types themselves. Every field is null when its key is absent.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PartnerContactListResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Object, so a string, number or object is accepted; check its type before casting.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Null, not empty, when the key is missing; an empty JSON array gives an empty list.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectBean> responseListObject;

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

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObjectBean> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * Static, so entries hold no reference to the outer reply and can be kept or serialized on
     * their own.
     */
    public static class ResponseListObjectBean implements Serializable {

        /**
         * A String here, though the family reply maps clientPartyId to int. Gson still fills it
         * from a JSON number, turning 123 into "123".
         */
        @SerializedName("clientPartyId")
        @Expose
        private String clientPartyId;
        @SerializedName("clientPartyCode")
        @Expose
        private String clientPartyCode;
        @SerializedName("clientName")
        @Expose
        private String clientName;
        /**
         * Object, so any JSON type is accepted: a string stays a String, a number becomes a Double
         * and null stays null. Cast only after an instanceof check.
         */
        @SerializedName("salutation")
        @Expose
        private Object salutation;
        @SerializedName("panNo")
        @Expose
        private String panNo;
        @SerializedName("mfCode")
        @Expose
        private String mfCode;
        @SerializedName("familyCode")
        @Expose
        private String familyCode;
        /**
         * Kept as text, so any leading zeros in the sent string are preserved.
         */
        @SerializedName("iin")
        @Expose
        private String iin;

        public String getClientPartyId() {
            return clientPartyId;
        }

        public void setClientPartyId(String clientPartyId) {
            this.clientPartyId = clientPartyId;
        }

        public String getClientPartyCode() {
            return clientPartyCode;
        }

        public void setClientPartyCode(String clientPartyCode) {
            this.clientPartyCode = clientPartyCode;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public Object getSalutation() {
            return salutation;
        }

        public void setSalutation(Object salutation) {
            this.salutation = salutation;
        }

        public String getPanNo() {
            return panNo;
        }

        public void setPanNo(String panNo) {
            this.panNo = panNo;
        }

        public String getMfCode() {
            return mfCode;
        }

        public void setMfCode(String mfCode) {
            this.mfCode = mfCode;
        }

        public String getFamilyCode() {
            return familyCode;
        }

        public void setFamilyCode(String familyCode) {
            this.familyCode = familyCode;
        }

        public String getIin() {
            return iin;
        }

        public void setIin(String iin) {
            this.iin = iin;
        }
    }
}
