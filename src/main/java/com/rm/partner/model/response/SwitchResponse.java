/*
 * Carries a Gson-parsed reply whose responseObject holds one insertedRecordId, with status as text
 * and reasonCode and responseListObject left untyped. Both levels implement Serializable, but a
 * whole instance serializes only while the two Object fields hold serializable values.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwitchResponse implements Serializable {
    /**
     * Expose takes effect only when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; a default Gson maps every field regardless.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("reasonCode")
    private Object reasonCode;
    @Expose
    @SerializedName("responseObject")
    private ResponseObjectBean responseObject;
    @Expose
    @SerializedName("responseListObject")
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

    public static class ResponseObjectBean implements Serializable{

        /**
         * A quoted number such as "42" also parses into this int, and an absent or null key leaves
         * 0.
         */
        @Expose
        @SerializedName("insertedRecordId")
        private int insertedRecordId;

        public int getInsertedRecordId() {
            return insertedRecordId;
        }

        public void setInsertedRecordId(int insertedRecordId) {
            this.insertedRecordId = insertedRecordId;
        }
    }
}
