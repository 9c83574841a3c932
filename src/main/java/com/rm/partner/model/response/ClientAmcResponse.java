/*
 * Models a JSON reply that Gson fills in. It has a status string, two untyped fields and a list of
 * row records. Each row carries ids, a folio number, return figures for seven periods, paging
 * values and several text flags. The class validates and computes nothing, so every value is
 * exactly what the JSON held, or the Java default when a key is missing. The outer class and its
 * nested bean are both Serializable, so a parsed reply can go through Java serialization as one
 * object graph.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClientAmcResponse implements Serializable {

    /**
     * Status is kept as raw text and checked against no set of allowed values, so any comparison
     * on it is the caller's job.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Because this is typed as Object, Gson stores whatever JSON shape arrives: a String for a
     * string, a Double for any number, a map for an object, a list for an array, or null. Callers
     * must check the runtime type before casting.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Untyped like reasonCode, with the same runtime-type rules; nothing here turns it into a
     * bean.
     */
    @SerializedName("responseObject")
    @Expose
    private Object responseObject;
    /**
     * This is null, not empty, when the JSON omits the key or sends null, so check for null before
     * iterating.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectBean> responseListObject;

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

    public Object getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(Object responseObject) {
        this.responseObject = responseObject;
    }

    /**
     * Returns the stored list itself, so a caller that sorts or removes items from it changes this
     * reply too.
     */
    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    /**
     * Stores the given reference as it is; later changes the caller makes to that list show
     * through the getter.
     */
    public void setResponseListObject(List<ResponseListObjectBean> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * One row of the list. It must be Serializable as well, because serializing the outer object
     * writes every list element too.
     */
    public static class ResponseListObjectBean implements Serializable {

        /**
         * The primitive int and double fields in this bean default to 0 and 0.0 when their key is
         * missing or null. A zero therefore cannot be told apart from an absent value.
         */
        @SerializedName("buId")
        @Expose
        private int buId;
        @SerializedName("partyId")
        @Expose
        private int partyId;
        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        @SerializedName("productAssetClassId")
        @Expose
        private int productAssetClassId;
        @SerializedName("productTypeId")
        @Expose
        private int productTypeId;
        @SerializedName("productCategoryId")
        @Expose
        private int productCategoryId;
        /**
         * The return fields are plain doubles read straight from the JSON with no scaling or
         * rounding, so a JSON value of 12.5 reaches callers as 12.5.
         */
        @SerializedName("threeYearsReturns")
        @Expose
        private double threeYearsReturns;
        @SerializedName("oneWeekReturns")
        @Expose
        private double oneWeekReturns;
        @SerializedName("oneMonthReturns")
        @Expose
        private double oneMonthReturns;
        @SerializedName("threeMonthReturns")
        @Expose
        private double threeMonthReturns;
        @SerializedName("sixMonthReturns")
        @Expose
        private double sixMonthReturns;
        @SerializedName("oneYearReturns")
        @Expose
        private double oneYearReturns;
        @SerializedName("fiveYearsReturns")
        @Expose
        private double fiveYearsReturns;
        @SerializedName("amcId")
        @Expose
        private int amcId;
        @SerializedName("amcName")
        @Expose
        private String amcName;
        @SerializedName("amcCode")
        @Expose
        private String amcCode;
        /**
         * Paging values sit on each row rather than on the outer reply, so every element carries
         * its own copy, and nothing checks that they agree.
         */
        @SerializedName("pageNo")
        @Expose
        private int pageNo;
        @SerializedName("pageSize")
        @Expose
        private int pageSize;
        /**
         * The key is spelled amcLogourl with a lowercase u. The SerializedName must match the JSON
         * key exactly, or Gson leaves this field null.
         */
        @SerializedName("amcLogourl")
        @Expose
        private String amcLogourl;
        @SerializedName("lastModifiedBy")
        @Expose
        private int lastModifiedBy;
        @SerializedName("offerDocumentURL")
        @Expose
        private String offerDocumentURL;
        /**
         * This flag is a String rather than a boolean, so its text passes through unchanged and
         * callers compare the content themselves; a missing key gives null.
         */
        @SerializedName("sipAllowed")
        @Expose
        private String sipAllowed;
        @SerializedName("purchaseAllowed")
        @Expose
        private String purchaseAllowed;
        @SerializedName("partyAssetId")
        @Expose
        private int partyAssetId;

        public int getBuId() {
            return buId;
        }

        public void setBuId(int buId) {
            this.buId = buId;
        }

        public int getPartyId() {
            return partyId;
        }

        public void setPartyId(int partyId) {
            this.partyId = partyId;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

        public int getProductAssetClassId() {
            return productAssetClassId;
        }

        public void setProductAssetClassId(int productAssetClassId) {
            this.productAssetClassId = productAssetClassId;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public double getThreeYearsReturns() {
            return threeYearsReturns;
        }

        public void setThreeYearsReturns(double threeYearsReturns) {
            this.threeYearsReturns = threeYearsReturns;
        }

        public double getOneWeekReturns() {
            return oneWeekReturns;
        }

        public void setOneWeekReturns(double oneWeekReturns) {
            this.oneWeekReturns = oneWeekReturns;
        }

        public double getOneMonthReturns() {
            return oneMonthReturns;
        }

        public void setOneMonthReturns(double oneMonthReturns) {
            this.oneMonthReturns = oneMonthReturns;
        }

        public double getThreeMonthReturns() {
            return threeMonthReturns;
        }

        public void setThreeMonthReturns(double threeMonthReturns) {
            this.threeMonthReturns = threeMonthReturns;
        }

        public double getSixMonthReturns() {
            return sixMonthReturns;
        }

        public void setSixMonthReturns(double sixMonthReturns) {
            this.sixMonthReturns = sixMonthReturns;
        }

        public double getOneYearReturns() {
            return oneYearReturns;
        }

        public void setOneYearReturns(double oneYearReturns) {
            this.oneYearReturns = oneYearReturns;
        }

        public double getFiveYearsReturns() {
            return fiveYearsReturns;
        }

        public void setFiveYearsReturns(double fiveYearsReturns) {
            this.fiveYearsReturns = fiveYearsReturns;
        }

        public int getAmcId() {
            return amcId;
        }

        public void setAmcId(int amcId) {
            this.amcId = amcId;
        }

        public String getAmcName() {
            return amcName;
        }

        public void setAmcName(String amcName) {
            this.amcName = amcName;
        }

        public String getAmcCode() {
            return amcCode;
        }

        public void setAmcCode(String amcCode) {
            this.amcCode = amcCode;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getAmcLogourl() {
            return amcLogourl;
        }

        public void setAmcLogourl(String amcLogourl) {
            this.amcLogourl = amcLogourl;
        }

        public int getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(int lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getOfferDocumentURL() {
            return offerDocumentURL;
        }

        public void setOfferDocumentURL(String offerDocumentURL) {
            this.offerDocumentURL = offerDocumentURL;
        }

        public String getSipAllowed() {
            return sipAllowed;
        }

        public void setSipAllowed(String sipAllowed) {
            this.sipAllowed = sipAllowed;
        }

        public String getPurchaseAllowed() {
            return purchaseAllowed;
        }

        public void setPurchaseAllowed(String purchaseAllowed) {
            this.purchaseAllowed = purchaseAllowed;
        }

        public int getPartyAssetId() {
            return partyAssetId;
        }

        public void setPartyAssetId(int partyAssetId) {
            this.partyAssetId = partyAssetId;
        }
    }
}
