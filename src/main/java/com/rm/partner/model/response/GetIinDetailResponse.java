/*
 * Models a JSON reply that Gson fills in, whose payload is one typed object rather than a list. It
 * holds a status string, an untyped reason code, a ResponseObjectBean with holder and bank
 * details, and an untyped list slot. Gson builds the nested beans from the JSON structure, reading
 * bank entries into BankDatasBean and the umrnNo array into strings. Callers walk the resulting
 * tree through the getters, and nothing here validates or derives values.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetIinDetailResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Because this is untyped, Gson stores whatever JSON arrives (a String, a Double, a map or a
     * list), and callers must check its type before casting.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    @SerializedName("responseObject")
    @Expose
    private ResponseObjectBean responseObject;
    /**
     * Typed as Object despite its name, so a JSON array here becomes a list of maps or plain
     * values, not beans.
     */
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

    /**
     * Serializable like its outer class, so the whole parsed tree, including the BankDatasBean
     * entries, can go through Java serialization.
     */
    public static class ResponseObjectBean implements Serializable {

        @SerializedName("iin")
        @Expose
        private String iin;
        /**
         * The three pan fields are independent Strings. A holder missing from the JSON leaves its
         * field null, so callers cannot assume all three are set.
         */
        @SerializedName("fhPan")
        @Expose
        private String fhPan;
        @SerializedName("jh1Pan")
        @Expose
        private String jh1Pan;
        @SerializedName("jh2Pan")
        @Expose
        private String jh2Pan;
        /**
         * The id fields here are Strings, not ints, so Gson reads a JSON number into its text form
         * and keeps any leading zeros in a quoted value.
         */
        @SerializedName("taxStatusId")
        @Expose
        private String taxStatusId;
        @SerializedName("holdingNature")
        @Expose
        private String holdingNature;
        @SerializedName("holdingNatureId")
        @Expose
        private String holdingNatureId;
        @SerializedName("investorName")
        @Expose
        private String investorName;
        @SerializedName("accountNo")
        @Expose
        private String accountNo;
        @SerializedName("ifscCode")
        @Expose
        private String ifscCode;
        /**
         * The only non-String scalar in this bean; it defaults to 0 when the key is missing.
         */
        @SerializedName("pageSize")
        @Expose
        private int pageSize;
        /**
         * This is null when the key is absent, but an empty JSON array gives an empty list
         * instead, so reading the first bank needs both checks.
         */
        @SerializedName("bankDatas")
        @Expose
        private List<BankDatasBean> bankDatas;
        /**
         * Each array element must be a JSON string or number; a nested object here makes Gson
         * throw while parsing the whole reply.
         */
        @SerializedName("umrnNo")
        @Expose
        private List<String> umrnNo;

        public String getInvestorName() {
            return investorName;
        }

        public void setInvestorName(String investorName) {
            this.investorName = investorName;
        }

        public String getHoldingNatureId() {
            return holdingNatureId;
        }

        public void setHoldingNatureId(String holdingNatureId) {
            this.holdingNatureId = holdingNatureId;
        }

        public String getHoldingNature() {
            return holdingNature;
        }

        public void setHoldingNature(String holdingNature) {
            this.holdingNature = holdingNature;
        }

        public String getTaxStatusId() {
            return taxStatusId;
        }

        public void setTaxStatusId(String taxStatusId) {
            this.taxStatusId = taxStatusId;
        }

        public String getJh1Pan() {
            return jh1Pan;
        }

        public void setJh1Pan(String jh1Pan) {
            this.jh1Pan = jh1Pan;
        }

        public String getJh2Pan() {
            return jh2Pan;
        }

        public void setJh2Pan(String jh2Pan) {
            this.jh2Pan = jh2Pan;
        }

        public String getIin() {
            return iin;
        }

        public void setIin(String iin) {
            this.iin = iin;
        }

        public String getFhPan() {
            return fhPan;
        }

        public void setFhPan(String fhPan) {
            this.fhPan = fhPan;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<BankDatasBean> getBankDatas() {
            return bankDatas;
        }

        public void setBankDatas(List<BankDatasBean> bankDatas) {
            this.bankDatas = bankDatas;
        }

        public List<String> getUmrnNo() {
            return umrnNo;
        }

        public void setUmrnNo(List<String> umrnNo) {
            this.umrnNo = umrnNo;
        }

        /**
         * Holds one bank entry as two plain strings; no lookup between code and name happens here.
         */
        public static class BankDatasBean implements Serializable {

            @SerializedName("bankCode")
            @Expose
            private String bankCode;
            @SerializedName("bankName")
            @Expose
            private String bankName;

            public String getBankCode() {
                return bankCode;
            }

            public void setBankCode(String bankCode) {
                this.bankCode = bankCode;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }
        }
    }
}
