/*
 * Holds a lookup-list reply parsed by Gson: a status, a reasonCode of any JSON type and a list of
 * code/description pairs. It has the same shape as the tax-status reply but shares no type with
 * it.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HoldingNatureMainResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Object, so Gson accepts a string, number or nested object; a number arrives as a Double.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Null when the key is missing; check it before iterating or binding it to a list.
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
     * Each entry pairs a codeValue with its codeValueDescription; nothing here enforces unique
     * codes, so duplicates stay as separate entries.
     */
    public static class ResponseListObjectBean implements Serializable {

        @SerializedName("codeValue")
        @Expose
        private String codeValue;
        @SerializedName("codeValueDescription")
        @Expose
        private String codeValueDescription;

        public String getCodeValue() {
            return codeValue;
        }

        public void setCodeValue(String codeValue) {
            this.codeValue = codeValue;
        }

        public String getCodeValueDescription() {
            return codeValueDescription;
        }

        public void setCodeValueDescription(String codeValueDescription) {
            this.codeValueDescription = codeValueDescription;
        }
    }
}
