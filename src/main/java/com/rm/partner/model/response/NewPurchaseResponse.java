/*
 * Holds the parsed form of a JSON reply whose "responseObject" is a single record carrying an
 * integer id, alongside a status, a reason code and an untyped "responseListObject". Gson fills
 * the annotated fields from their keys and leaves any absent one null.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewPurchaseResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("responseListObject")
    @Expose
    private Object responseListObject;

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

    public Object getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(Object responseListObject) {
        this.responseListObject = responseListObject;
    }

    public static class ResponseObjectBean implements Serializable {
        private int insertedRecordId;

        public int getInsertedRecordId() {
            return insertedRecordId;
        }

        public void setInsertedRecordId(int insertedRecordId) {
            this.insertedRecordId = insertedRecordId;
        }
    }
}
