/*
 * Holds a list reply parsed by Gson: a status, a reasonCode of any JSON type and one bean per
 * entry, each with a name, a numeric party id and several code strings. The list keeps the order
 * of the JSON array.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FamilyDataResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Object, so any JSON value is accepted; a number arrives as a Double and an object as a map.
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
     * Static nested bean; every String field stays null when its key is absent from the entry.
     */
    public static class ResponseListObjectBean implements Serializable {

        @SerializedName("name")
        @Expose
        private String name;
        /**
         * An int here, whereas the contact list reply keeps clientPartyId as a String. A quoted
         * string of digits still parses, but a missing key leaves 0 and a value beyond int range
         * makes parsing throw.
         */
        @SerializedName("clientPartyId")
        @Expose
        private int clientPartyId;
        @SerializedName("clientCode")
        @Expose
        private String clientCode;
        @SerializedName("familyCode")
        @Expose
        private String familyCode;
        @SerializedName("mfCode")
        @Expose
        private String mfCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getClientPartyId() {
            return clientPartyId;
        }

        public void setClientPartyId(int clientPartyId) {
            this.clientPartyId = clientPartyId;
        }

        public String getClientCode() {
            return clientCode;
        }

        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }

        public String getFamilyCode() {
            return familyCode;
        }

        public void setFamilyCode(String familyCode) {
            this.familyCode = familyCode;
        }

        public String getMfCode() {
            return mfCode;
        }

        public void setMfCode(String mfCode) {
            this.mfCode = mfCode;
        }
    }
}
