/*
 * Maps a JSON response through Gson: a top-level code, reason code, status and a list of Payload
 * objects, each of which can carry two lists of ClientPortfolioDatadetail rows with figures such
 * as units, purchase and current value, returns and dates. Gson fills fields directly from the
 * keys named in @SerializedName, so the accessors play no part in the mapping and only the
 * annotation strings must match the server's keys, exactly in spelling and case. Fields typed
 * Object receive whatever JSON shape arrives, and every class here implements Serializable.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssetTransListRes implements Serializable {

    /**
     * Boxed Integer, so a response without a Code key leaves it null; unboxing it into an int at
     * that point throws NullPointerException.
     */
    @SerializedName("Code")
    @Expose
    private Integer code;
    /**
     * Typed Object, so with Gson's default handling a JSON string becomes a String, a number a
     * Double, an object a map and an array a list; callers have to check the runtime type before
     * using it.
     */
    @SerializedName("ReasonCode")
    @Expose
    private Object reasonCode;

    /**
     * The explicit null matches the default; when the key is missing or null in the JSON the list
     * stays null rather than empty, so callers check before iterating.
     */
    @SerializedName("payload")
    @Expose
    private List<Payload> payload = null;

    /**
     * The key is lowercase status while Code and ReasonCode start with capitals; Gson matches keys
     * case-sensitively, so each string must be kept exactly as the server sends it.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Object getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(Object reasonCode) {
        this.reasonCode = reasonCode;
    }

    public List<Payload> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload> payload) {
        this.payload = payload;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declared as an inner class, not a static nested one, so Java code creating one needs an
     * enclosing AssetTransListRes, and each instance keeps a hidden reference to that outer
     * object, which Java serialization writes along with it.
     */
    public class Payload implements Serializable {

        /**
         * The Object-typed fields in Payload take any JSON shape, as described for reasonCode, so
         * their content is only known at run time.
         */
        @SerializedName("ClientAssetwiseData")
        @Expose
        private Object clientAssetwiseData;
        @SerializedName("ClientFaimlyHoldingWise")
        @Expose
        private Object clientFaimlyHoldingWise;
        @SerializedName("ClientFaimlyWise")
        @Expose
        private Object clientFaimlyWise;
        @SerializedName("ClientIndividual")
        @Expose
        private Object clientIndividual;
        /**
         * Both detail lists use the same row type, so a row's fields mean the same thing in each;
         * either list is null when its key is absent.
         */
        @SerializedName("ClientPortfolioAssetwiseDatadetails")
        @Expose
        private List<ClientPortfolioDatadetail> clientPortfolioAssetwiseDatadetails;
        @SerializedName("ClientPortfolioData")
        @Expose
        private Object clientPortfolioData;
        @SerializedName("ClientPortfolioDatadetails")
        @Expose
        private List<ClientPortfolioDatadetail> clientPortfolioDatadetails = null;
        @SerializedName("ClientWiseAUMData")
        @Expose
        private Object clientWiseAUMData;
        @SerializedName("SipLumpsum")
        @Expose
        private Object sipLumpsum;

        public Object getClientAssetwiseData() {
            return clientAssetwiseData;
        }

        public void setClientAssetwiseData(Object clientAssetwiseData) {
            this.clientAssetwiseData = clientAssetwiseData;
        }

        public Object getClientFaimlyHoldingWise() {
            return clientFaimlyHoldingWise;
        }

        public void setClientFaimlyHoldingWise(Object clientFaimlyHoldingWise) {
            this.clientFaimlyHoldingWise = clientFaimlyHoldingWise;
        }

        public Object getClientFaimlyWise() {
            return clientFaimlyWise;
        }

        public void setClientFaimlyWise(Object clientFaimlyWise) {
            this.clientFaimlyWise = clientFaimlyWise;
        }

        public Object getClientIndividual() {
            return clientIndividual;
        }

        public void setClientIndividual(Object clientIndividual) {
            this.clientIndividual = clientIndividual;
        }

        public List<ClientPortfolioDatadetail> getClientPortfolioAssetwiseDatadetails() {
            return clientPortfolioAssetwiseDatadetails;
        }

        public void setClientPortfolioAssetwiseDatadetails(List<ClientPortfolioDatadetail> clientPortfolioAssetwiseDatadetails) {
            this.clientPortfolioAssetwiseDatadetails = clientPortfolioAssetwiseDatadetails;
        }

        public Object getClientPortfolioData() {
            return clientPortfolioData;
        }

        public void setClientPortfolioData(Object clientPortfolioData) {
            this.clientPortfolioData = clientPortfolioData;
        }

        public List<ClientPortfolioDatadetail> getClientPortfolioDatadetails() {
            return clientPortfolioDatadetails;
        }

        public void setClientPortfolioDatadetails(List<ClientPortfolioDatadetail> clientPortfolioDatadetails) {
            this.clientPortfolioDatadetails = clientPortfolioDatadetails;
        }

        public Object getClientWiseAUMData() {
            return clientWiseAUMData;
        }

        public void setClientWiseAUMData(Object clientWiseAUMData) {
            this.clientWiseAUMData = clientWiseAUMData;
        }

        public Object getSipLumpsum() {
            return sipLumpsum;
        }

        public void setSipLumpsum(Object sipLumpsum) {
            this.sipLumpsum = sipLumpsum;
        }
    }

    /**
     * Also an inner class, holding one row of figures; the numbers are boxed Double, so any absent
     * key reads as null rather than zero.
     */
    public class ClientPortfolioDatadetail implements Serializable {

        @SerializedName("AbsReturn")
        @Expose
        private Double absReturn;
        @SerializedName("AnnReturn")
        @Expose
        private Double annReturn;
        /**
         * Accepts either AvgPrice or Avg_Price when reading; when writing, Gson always uses
         * AvgPrice. If a row carries both keys, the one read later is kept.
         */
        @SerializedName(value = "AvgPrice", alternate = {"Avg_Price"})
        @Expose
        private Double avgPrice;
        @SerializedName("currentVal")
        @Expose
        private Double currentVal;
        /**
         * DaysHold is a Double, so whole-day counts arrive as values such as 45.0 and need
         * converting for integer use.
         */
        @SerializedName("DaysHold")
        @Expose
        private Double daysHold;
        @SerializedName("Dividend")
        @Expose
        private Double dividend;
        @SerializedName("endDate")
        @Expose
        private String endDate;
        @SerializedName("FolioNo")
        @Expose
        private String folioNo;
        /**
         * The three flags below are strings, not booleans; Gson's string adapter turns a JSON true
         * into the text "true", so comparisons are done on text, and a missing key gives null.
         */
        @SerializedName("isNAVUpdated")
        @Expose
        private String isNAVUpdated;
        @SerializedName("isSIPActive")
        @Expose
        private String isSIPActive;
        @SerializedName("isSTPActive")
        @Expose
        private String isSTPActive;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("navInfo")
        @Expose
        private String navInfo;
        @SerializedName("Option")
        @Expose
        private String option;
        @SerializedName("Plan")
        @Expose
        private String plan;
        @SerializedName("PortfolioPercent")
        @Expose
        private Double portfolioPercent;
        @SerializedName("PurchaseVal")
        @Expose
        private Double purchaseVal;
        /**
         * The key Scheme_Nam is matched as spelled; changing the string to anything else leaves
         * schemeNam null on every parse.
         */
        @SerializedName("Scheme_Nam")
        @Expose
        private String schemeNam;
        @SerializedName("startDate")
        @Expose
        private String startDate;
        @SerializedName("Tenure")
        @Expose
        private String tenure;
        /**
         * Dates such as Trx_Date, startDate and endDate are kept as raw strings, so no format is
         * parsed or checked here.
         */
        @SerializedName("Trx_Date")
        @Expose
        private String trxDate;
        @SerializedName("Trx_status")
        @Expose
        private String trxStatus;
        @SerializedName("Units")
        @Expose
        private Double units;
        /**
         * UnrealisedGL is numeric while UnrealisedPer below is a string, so the percentage has to
         * be parsed before any arithmetic with the amount.
         */
        @SerializedName("UnrealisedGL")
        @Expose
        private Double unrealisedGL;
        @SerializedName("UnrealisedPer")
        @Expose
        private String unrealisedPer;

        /**
         * Accessors appear in a different order from the fields and have no effect on JSON
         * mapping, which Gson does through the fields.
         */
        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getIsSIPActive() {
            return isSIPActive;
        }

        public void setIsSIPActive(String isSIPActive) {
            this.isSIPActive = isSIPActive;
        }

        public String getIsSTPActive() {
            return isSTPActive;
        }

        public void setIsSTPActive(String isSTPActive) {
            this.isSTPActive = isSTPActive;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getTenure() {
            return tenure;
        }

        public void setTenure(String tenure) {
            this.tenure = tenure;
        }

        public String getIsNAVUpdated() {
            return isNAVUpdated;
        }

        public void setIsNAVUpdated(String isNAVUpdated) {
            this.isNAVUpdated = isNAVUpdated;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public Double getAbsReturn() {
            return absReturn;
        }

        public void setAbsReturn(Double absReturn) {
            this.absReturn = absReturn;
        }

        public Double getAnnReturn() {
            return annReturn;
        }

        public void setAnnReturn(Double annReturn) {
            this.annReturn = annReturn;
        }

        public Double getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(Double avgPrice) {
            this.avgPrice = avgPrice;
        }

        public Double getDaysHold() {
            return daysHold;
        }

        public void setDaysHold(Double daysHold) {
            this.daysHold = daysHold;
        }

        public Double getDividend() {
            return dividend;
        }

        public void setDividend(Double dividend) {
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

        public Double getPortfolioPercent() {
            return portfolioPercent;
        }

        public void setPortfolioPercent(Double portfolioPercent) {
            this.portfolioPercent = portfolioPercent;
        }

        public Double getPurchaseVal() {
            return purchaseVal;
        }

        public void setPurchaseVal(Double purchaseVal) {
            this.purchaseVal = purchaseVal;
        }

        public String getSchemeNam() {
            return schemeNam;
        }

        public void setSchemeNam(String schemeNam) {
            this.schemeNam = schemeNam;
        }

        public String getTrxDate() {
            return trxDate;
        }

        public void setTrxDate(String trxDate) {
            this.trxDate = trxDate;
        }

        public String getTrxStatus() {
            return trxStatus;
        }

        public void setTrxStatus(String trxStatus) {
            this.trxStatus = trxStatus;
        }

        public Double getUnits() {
            return units;
        }

        public void setUnits(Double units) {
            this.units = units;
        }

        public Double getUnrealisedGL() {
            return unrealisedGL;
        }

        public void setUnrealisedGL(Double unrealisedGL) {
            this.unrealisedGL = unrealisedGL;
        }

        public String getUnrealisedPer() {
            return unrealisedPer;
        }

        public void setUnrealisedPer(String unrealisedPer) {
            this.unrealisedPer = unrealisedPer;
        }

        public Double getCurrentVal() {
            return currentVal;
        }

        public void setCurrentVal(Double currentVal) {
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
