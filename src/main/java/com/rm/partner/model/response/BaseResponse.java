/*
 * Generic reply wrapper that Gson fills from JSON, matching each field by its SerializedName key.
 * The two type parameters let one class carry either a single object or a list of entries. Status
 * and reasonCode are kept as the raw strings sent, with no checks here.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The common reply envelope: T is the type of responseObject, L the type of one entry of
 * responseListObject.
 */
public class BaseResponse<T, L> implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("responseObject")
    @Expose
    private T responseObject;
    /**
     * Left null, not empty, when the reply has no responseListObject key, so callers must check it
     * before iterating; an empty JSON array gives an empty list.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<L> responseListObject;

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

    public T getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(T responseObject) {
        this.responseObject = responseObject;
    }

    public List<L> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<L> responseListObject) {
        this.responseListObject = responseListObject;
    }
}
