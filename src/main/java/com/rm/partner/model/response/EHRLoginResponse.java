/*
 * Carries the login reply parsed by Gson: a status, a reasonCode string and a nested bean with the
 * session's access and refresh tokens plus account identifiers. The tokens are held as plain
 * strings exactly as received; nothing here checks their expiry or format.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EHRLoginResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    /**
     * Null when the reply has no responseObject, so check it before reading tokens.
     */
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

    public static class ResponseObjectBean implements Serializable {

        @SerializedName("accessToken")
        @Expose
        private String accessToken;
        @SerializedName("refreshToken")
        @Expose
        private String refreshToken;
        @SerializedName("rmCode")
        @Expose
        private String rmCode;
        /**
         * A primitive int, so a missing or null ownerPartyId key leaves it at 0, which cannot be
         * told apart from a real zero. A value beyond int range makes Gson throw during parsing.
         */
        @SerializedName("ownerPartyId")
        @Expose
        private int ownerPartyId;
        /**
         * Raw string as sent; no date or time format is parsed here.
         */
        @SerializedName("loginDateTime")
        @Expose
        private String loginDateTime;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String getRmCode() {
            return rmCode;
        }

        public void setRmCode(String rmCode) {
            this.rmCode = rmCode;
        }

        public int getOwnerPartyId() {
            return ownerPartyId;
        }

        public void setOwnerPartyId(int ownerPartyId) {
            this.ownerPartyId = ownerPartyId;
        }

        public String getLoginDateTime() {
            return loginDateTime;
        }

        public void setLoginDateTime(String loginDateTime) {
            this.loginDateTime = loginDateTime;
        }
    }
}
