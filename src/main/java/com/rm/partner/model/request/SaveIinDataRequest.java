/*
 * Carries a payload for saving investor account data: first-holder and two joint-holder PAN
 * strings, tax status and holding nature, one account number and IFSC code, a list of bank
 * name/code pairs, the IIN, the updater and a list under the key umrnNo. Every field has Gson
 * @Expose and a @SerializedName equal to its own name, so a Gson built to require @Expose still
 * writes all of them, under the same keys. With no explicit constructor, the default no-argument
 * one and the setters fill the object, and any field never set stays null.
 */
package com.rm.partner.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SaveIinDataRequest implements Serializable {
    @Expose
    @SerializedName("fhPan")
    private String fhPan;
    @Expose
    @SerializedName("bankDatas")
    private List<BankDatasBean> bankDatas;
    @Expose
    @SerializedName("contactId")
    private String contactId;
    @Expose
    @SerializedName("taxStatusId")
    private String taxStatusId;
    @Expose
    @SerializedName("holdingNature")
    private String holdingNature;
    @Expose
    @SerializedName("holdingNatureId")
    private String holdingNatureId;
    @Expose
    @SerializedName("jh1Pan")
    private String jh1Pan;
    @Expose
    @SerializedName("jh2Pan")
    private String jh2Pan;
    @Expose
    @SerializedName("accountNo")
    private String accountNo;
    @Expose
    @SerializedName("ifscCode")
    private String ifscCode;
    @Expose
    @SerializedName("investorName")
    private String investorName;
    @Expose
    @SerializedName("iin")
    private String iin;
    @Expose
    @SerializedName("updatedBy")
    private String updatedBy;
    @Expose
    @SerializedName("umrnNo")
    private List<?> umrnNo;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getFhPan() {
        return fhPan;
    }

    /**
     * The parameter name differs from the field, but the value is stored in fhPan and written
     * under the key fhPan. The same holds for setAccountNo and setUmrnNo.
     */
    public void setFhPan(String holderPanNumber) {
        this.fhPan = holderPanNumber;
    }

    public String getTaxStatusId() {
        return taxStatusId;
    }

    public void setTaxStatusId(String taxStatusId) {
        this.taxStatusId = taxStatusId;
    }

    public String getHoldingNature() {
        return holdingNature;
    }

    public void setHoldingNature(String holdingNature) {
        this.holdingNature = holdingNature;
    }
    public String getHoldingNatureId() {
        return holdingNatureId;
    }

    public void setHoldingNatureId(String holdingNatureId) {
        this.holdingNatureId = holdingNatureId;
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

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNumber) {
        this.accountNo = accountNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getInvestorName() {
        return investorName;
    }

    public void setInvestorName(String investorName) {
        this.investorName = investorName;
    }

    public String getIin() {
        return iin;
    }

    public void setIin(String iin) {
        this.iin = iin;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public List<BankDatasBean> getBankDatas() {
        return bankDatas;
    }

    public void setBankDatas(List<BankDatasBean> bankDatas) {
        this.bankDatas = bankDatas;
    }

    public List<?> getUmrnNo() {
        return umrnNo;
    }

    public void setUmrnNo(List<?> UmrnNumber) {
        this.umrnNo = UmrnNumber;
    }

    /**
     * Implements Serializable so that Java serialization of the outer request, which holds these
     * beans in bankDatas, can write them. Both fields are nullable strings, and nothing here
     * checks them.
     */
    public static class BankDatasBean implements Serializable{
        @Expose
        @SerializedName("bankName")
        private String bankName;
        @Expose
        @SerializedName("bankCode")
        private String bankCode;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }
    }
}
