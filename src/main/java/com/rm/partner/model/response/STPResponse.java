/*
 * Holds a Gson-parsed reply envelope: status as text, reasonCode and responseListObject as untyped
 * values, and responseObject bound to a nested bean whose one field is insertedRecordId. The class
 * only stores and returns these values and makes no checks.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class STPResponse {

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

    public static class ResponseObjectBean {

        /**
         * As an int, a missing or null insertedRecordId leaves 0, and a number with a fraction
         * makes the parse fail.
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
