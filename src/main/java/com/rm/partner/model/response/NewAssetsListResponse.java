/*
 * Holds the parsed form of a JSON reply made of a status, a reason code, an untyped single object
 * and a list of row objects, with Gson filling each field from the key named in its
 * @SerializedName. Gson matches keys to fields, not to getters, so the getter and setter names
 * play no part in the mapping. Any key absent from the JSON leaves its field null, so the row list
 * is null rather than empty when "responseListObject" is missing. The outer class and the row
 * class both implement Serializable, and Java serialization needs this of every row in the list.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewAssetsListResponse implements Serializable {
    /**
     * These four fields have no access modifier, so other classes in com.rm.partner.model.response
     * can read and write them directly without going through the setters.
     */
    @SerializedName("status")
    @Expose
    String status;
    @SerializedName("reasonCode")
    @Expose
    String reasonCode;
    /**
     * Declared as Object, so Gson stores whatever JSON arrives here in its natural form: a string
     * as String, a number as Double by default, an object as a map and an array as a list. Callers
     * must check the runtime type before casting.
     */
    @SerializedName("responseObject")
    @Expose
    Object responseObject;
    /**
     * The JSON key is "responseListObject" while the Java name ends in Beans, so the mapping holds
     * only through this annotation. Gson builds an ArrayList for the JSON array.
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
     * One row of the list. Every numeric-looking value is kept as text, because Gson's String
     * reading also accepts a JSON number: "currentVal": 1050.5 arrives as "1050.5" and must be
     * parsed before any arithmetic. A JSON object or array under one of these keys makes parsing
     * fail.
     */
    public static class ResponseListObjectBean implements Serializable {
        /**
         * Key case must match the reply exactly, "AbsReturn" here but "currentVal" below, and a
         * mismatch in case leaves the field null.
         */
        @SerializedName("AbsReturn")
        @Expose
        private String absReturn;
        @SerializedName("currentVal")
        @Expose
        private String currentVal;
        @SerializedName("AvgPrice")
        @Expose
        private String avgPrice;
        @SerializedName("AnnReturn")
        @Expose
        private String annReturn;
        @SerializedName("BalUnits")
        @Expose
        private String balUnits;
        @SerializedName("DaysHold")
        @Expose
        private String daysHold;
        @SerializedName("Dividend")
        @Expose
        private String dividend;
        @SerializedName("FolioNo")
        @Expose
        private String folioNo;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("PortfolioPercent")
        @Expose
        private String portfolioPercent;
        @SerializedName("PurchaseVal")
        @Expose
        private String purchaseVal;
        @SerializedName("Scheme_Nam")
        @Expose
        private String schemeNam;
        /**
         * Trx_Date, Trx_status and UnrealisedPer are Object, unlike the String fields around them,
         * so they accept any JSON type. With "UnrealisedPer": 4.2 the getter returns Double 4.2,
         * and with "UnrealisedPer": "4.2" it returns String "4.2". The row class in
         * NewAssetsTransectionResponse maps these three keys to String instead.
         */
        @SerializedName("Trx_Date")
        @Expose
        private Object trxDate;
        @SerializedName("Trx_status")
        @Expose
        private Object trxStatus;
        @SerializedName("UnrealisedGL")
        @Expose
        private String unrealisedGL;
        @SerializedName("UnrealisedPer")
        @Expose
        private Object unrealisedPer;
        /**
         * The field name xIRR yields the getter pair getXIRR/setXIRR, while the JSON key comes
         * only from the annotation.
         */
        @SerializedName("XIRR")
        @Expose
        private String xIRR;
        @SerializedName("navInfo")
        @Expose
        private String navInfo;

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

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getBalUnits() {
            return balUnits;
        }

        public void setBalUnits(String balUnits) {
            this.balUnits = balUnits;
        }

        public String getDaysHold() {
            return daysHold;
        }

        public void setDaysHold(String daysHold) {
            this.daysHold = daysHold;
        }

        public String getDividend() {
            return dividend;
        }

        public void setDividend(String dividend) {
            this.dividend = dividend;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortfolioPercent() {
            return portfolioPercent;
        }

        public void setPortfolioPercent(String portfolioPercent) {
            this.portfolioPercent = portfolioPercent;
        }

        public String getPurchaseVal() {
            return purchaseVal;
        }

        public void setPurchaseVal(String purchaseVal) {
            this.purchaseVal = purchaseVal;
        }

        public String getSchemeNam() {
            return schemeNam;
        }

        public void setSchemeNam(String schemeNam) {
            this.schemeNam = schemeNam;
        }

        public Object getTrxDate() {
            return trxDate;
        }

        public void setTrxDate(Object trxDate) {
            this.trxDate = trxDate;
        }

        public Object getTrxStatus() {
            return trxStatus;
        }

        public void setTrxStatus(Object trxStatus) {
            this.trxStatus = trxStatus;
        }

        public String getUnrealisedGL() {
            return unrealisedGL;
        }

        public void setUnrealisedGL(String unrealisedGL) {
            this.unrealisedGL = unrealisedGL;
        }

        public Object getUnrealisedPer() {
            return unrealisedPer;
        }

        public void setUnrealisedPer(Object unrealisedPer) {
            this.unrealisedPer = unrealisedPer;
        }

        public String getXIRR() {
            return xIRR;
        }

        public void setXIRR(String xIRR) {
            this.xIRR = xIRR;
        }

        public String getCurrentVal() {
            return currentVal;
        }

        public void setCurrentVal(String currentVal) {
            this.currentVal = currentVal;
        }

        public String getNavInfo() {
            return navInfo;
        }

        public void setNavInfo(String navInfo) {
            this.navInfo = navInfo;
        }
    }
}
