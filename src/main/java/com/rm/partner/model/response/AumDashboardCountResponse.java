/*
 * Holds a dashboard count reply parsed by Gson: a status string and a reason at the top, and a
 * ResponseObjectBean with three integer totals and an owner id. The totals are primitive ints, so
 * an absent or null key leaves 0, and a real zero can't be told apart from a missing count.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AumDashboardCountResponse implements Serializable
{

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Only responseObject is typed; responseListObject is Object, so any JSON there is kept as
     * generic maps, lists, strings or Doubles.
     */
    @SerializedName("responseObject")
    @Expose
    private ResponseObjectBean responseObject;
    @SerializedName("responseListObject")
    @Expose
    private Object responseListObject;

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

    public Object getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(Object responseListObject) {
        this.responseListObject = responseListObject;
    }

    public static class ResponseObjectBean implements Serializable
    {

        /**
         * Gson skips a JSON null for a primitive field and keeps 0. A quoted value such as "42"
         * still parses to 42, but a fraction like 4.5 makes the whole parse fail.
         */
        @SerializedName("totalClientCount")
        @Expose
        private int totalClientCount;
        @SerializedName("totalOrderCount")
        @Expose
        private int totalOrderCount;
        @SerializedName("totalIINCount")
        @Expose
        private int totalIINCount;
        /**
         * Object, so a numeric id such as 17 comes back as the Double 17.0, not as an Integer or
         * Long.
         */
        @SerializedName("ownerPartyId")
        @Expose
        private Object ownerPartyId;

        public Object getOwnerPartyId() {
            return ownerPartyId;
        }

        public void setOwnerPartyId(Object ownerPartyId) {
            this.ownerPartyId = ownerPartyId;
        }

        public int getTotalClientCount() {
            return totalClientCount;
        }

        public void setTotalClientCount(int totalClientCount) {
            this.totalClientCount = totalClientCount;
        }

        public int getTotalOrderCount() {
            return totalOrderCount;
        }

        public void setTotalOrderCount(int totalOrderCount) {
            this.totalOrderCount = totalOrderCount;
        }

        public int getTotalIINCount() {
            return totalIINCount;
        }

        public void setTotalIINCount(int totalIINCount) {
            this.totalIINCount = totalIINCount;
        }
    }
}
