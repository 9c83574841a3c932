/*
 * Maps a reply envelope with Gson: responseObject becomes a nested bean carrying insertedRecordId,
 * status stays text, and reasonCode and responseListObject stay untyped. Only the nested bean
 * implements Serializable; the outer class does not.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SWPResponse {

    @Expose
    @SerializedName("responseObject")
    private ResponseObjectBean responseObject;
    /**
     * As an Object, a JSON array here becomes a list of maps or scalars rather than typed beans,
     * because no element type is given.
     */
    @Expose
    @SerializedName("responseListObject")
    private Object responseListObject;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("reasonCode")
    private Object reasonCode;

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

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and any change
     * to the fields alters it.
     */
    public static class ResponseObjectBean implements Serializable{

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
