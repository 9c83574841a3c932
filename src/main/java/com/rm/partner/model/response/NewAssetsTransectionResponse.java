/*
 * Holds the parsed form of a JSON reply with the same four top-level keys as
 * NewAssetsListResponse: status, reason code, an untyped single object and a list of rows. Gson
 * fills each field from its @SerializedName key. An absent key leaves the field null, so the row
 * list is null rather than empty when "responseListObject" is missing. The row class carries the
 * same eighteen keys as the row class in NewAssetsListResponse but types some of them differently,
 * so the two ResponseListObjectBean classes cannot stand in for each other despite the shared
 * name.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewAssetsTransectionResponse implements Serializable {
    /**
     * Package-private like the other outer fields, so code in the same package can set them
     * without using the setters.
     */
    @SerializedName("status")
    @Expose
    String status;
    @SerializedName("reasonCode")
    @Expose
    String reasonCode;
    /**
     * Typed Object, so Gson keeps any JSON value here as a String, Double, map or list. A JSON
     * null leaves it null.
     */
    @SerializedName("responseObject")
    @Expose
    Object responseObject;

    /**
     * Gson creates an ArrayList of ResponseListObjectBean from the JSON array, one row object per
     * element.
     */
    @SerializedName("responseListObject")
    @Expose
    List<ResponseListObjectBean> responseListObjectBeans;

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

    public Object getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(Object responseObject) {
        this.responseObject = responseObject;
    }

    public List<ResponseListObjectBean> getResponseListObjectBeans() {
        return responseListObjectBeans;
    }

    public void setResponseListObjectBeans(List<ResponseListObjectBean> responseListObjectBeans) {
        this.responseListObjectBeans = responseListObjectBeans;
    }

    /**
     * Rows are Serializable because Java serialization writes the outer object's list element by
     * element, and a non-Serializable element would make that throw.
     */
    public static class ResponseListObjectBean implements Serializable{

        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("PurchaseVal")
        @Expose
        private String purchaseVal;
        @SerializedName("PortfolioPercent")
        @Expose
        private String portfolioPercent;
        @SerializedName("AvgPrice")
        @Expose
        private String avgPrice;
        @SerializedName("DaysHold")
        @Expose
        private String daysHold;
        @SerializedName("BalUnits")
        @Expose
        private String balUnits;
        @SerializedName("Scheme_Nam")
        @Expose
        private String schemeNam;
        /**
         * Trx_status, Trx_Date and UnrealisedPer are String here, where NewAssetsListResponse
         * declares them Object. A JSON number under these keys still parses, so "UnrealisedPer":
         * 4.2 gives "4.2", but a JSON object or array makes Gson throw.
         */
        @SerializedName("Trx_status")
        @Expose
        private String trxStatus;
        /**
         * This key starts in lower case, unlike its neighbours. The annotation must match the
         * reply's case exactly or the field stays null.
         */
        @SerializedName("currentVal")
        @Expose
        private String currentVal;
        @SerializedName("AbsReturn")
        @Expose
        private String absReturn;
        @SerializedName("AnnReturn")
        @Expose
        private String annReturn;
        @SerializedName("Dividend")
        @Expose
        private String dividend;
        @SerializedName("Trx_Date")
        @Expose
        private String trxDate;
        @SerializedName("UnrealisedGL")
        @Expose
        private String unrealisedGL;
        @SerializedName("UnrealisedPer")
        @Expose
        private String unrealisedPer;
        /**
         * XIRR is the only Object field in this row, so it may come back as a String, Double, map
         * or list depending on the JSON. For example, "XIRR": 12 gives Double 12.0 under Gson's
         * default number handling.
         */
        @SerializedName("XIRR")
        @Expose
        private Object xIRR;
        @SerializedName("FolioNo")
        @Expose
        private String folioNo;
        @SerializedName("navInfo")
        @Expose
        private String navInfo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPurchaseVal() {
            return purchaseVal;
        }

        public void setPurchaseVal(String purchaseVal) {
            this.purchaseVal = purchaseVal;
        }

        public String getPortfolioPercent() {
            return portfolioPercent;
        }

        public void setPortfolioPercent(String portfolioPercent) {
            this.portfolioPercent = portfolioPercent;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getDaysHold() {
            return daysHold;
        }

        public void setDaysHold(String daysHold) {
            this.daysHold = daysHold;
        }

        public String getBalUnits() {
            return balUnits;
        }

        public void setBalUnits(String balUnits) {
            this.balUnits = balUnits;
        }

        public String getSchemeNam() {
            return schemeNam;
        }

        public void setSchemeNam(String schemeNam) {
            this.schemeNam = schemeNam;
        }

        public String getTrxStatus() {
            return trxStatus;
        }

        public void setTrxStatus(String trxStatus) {
            this.trxStatus = trxStatus;
        }

        public String getCurrentVal() {
            return currentVal;
        }

        public void setCurrentVal(String currentVal) {
            this.currentVal = currentVal;
        }

        public String getAbsReturn() {
            return absReturn;
        }

        public void setAbsReturn(String absReturn) {
            this.absReturn = absReturn;
        }

        public String getAnnReturn() {
            return annReturn;
        }

        public void setAnnReturn(String annReturn) {
            this.annReturn = annReturn;
        }

        public String getDividend() {
            return dividend;
        }

        public void setDividend(String dividend) {
            this.dividend = dividend;
        }

        public String getTrxDate() {
            return trxDate;
        }

        public void setTrxDate(String trxDate) {
            this.trxDate = trxDate;
        }

        public String getUnrealisedGL() {
            return unrealisedGL;
        }

        public void setUnrealisedGL(String unrealisedGL) {
            this.unrealisedGL = unrealisedGL;
        }

        public String getUnrealisedPer() {
            return unrealisedPer;
        }

        public void setUnrealisedPer(String unrealisedPer) {
            this.unrealisedPer = unrealisedPer;
        }

        /**
         * Returns whatever runtime type Gson chose for XIRR, uncast, so callers must test it with
         * instanceof before casting.
         */
        public Object getXIRR() {
            return xIRR;
        }

        public void setXIRR(Object xIRR) {
            this.xIRR = xIRR;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

        public String getNavInfo() {
            return navInfo;
        }

        public void setNavInfo(String navInfo) {
            this.navInfo = navInfo;
        }
    }
}
