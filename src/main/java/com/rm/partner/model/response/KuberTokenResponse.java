/*
 * Holds the single Access_Token value that Gson reads from a JSON reply; the capitalised key must
 * match exactly, or the field stays null.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KuberTokenResponse implements Serializable {

    @SerializedName("Access_Token")
    @Expose
    private String Access_Token;

    public String getAccess_Token() {
        return Access_Token;
    }

    public void setAccess_Token(String access_Token) {
        Access_Token = access_Token;
    }
}
