/*
 * Wraps a reply whose responseListObject array Gson turns into release entries. Other top-level
 * keys have no field and are dropped, and the list is null when the key is absent.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ForceUpdateResponseMain implements Serializable {

    @SerializedName("responseListObject")
    @Expose
    private List<ForceUpdateResponse> responseListObject;

    public List<ForceUpdateResponse> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ForceUpdateResponse> responseListObject) {
        this.responseListObject = responseListObject;
    }
}
