/*
 * Holds the parsed form of a JSON reply that Gson fills by reflection. The top level has a numeric
 * code, a reason, a status string and a list of Payload entries. Each Payload can carry two lists
 * of ClientPortfolioDatum holding rows plus several loosely typed blocks kept as Object. Nothing
 * here validates or computes, so any field whose key is missing stays null. Callers must check for
 * null before unboxing or iterating. All three types implement Serializable, so a parsed tree can
 * go through Java serialization as a whole.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssetsListResponse implements Serializable
{

    /**
     * A boxed Integer, so an absent or null "Code" leaves null here; a check such as getCode() ==
     * 200 unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("Code")
    @Expose
    private Integer code;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token: a number such as 5
     * arrives as the Double 5.0, a string as String, an object as a Map, and null stays null.
     */
    @SerializedName("ReasonCode")
    @Expose
    private Object reasonCode;
    /**
     * The key is lowercase while "Code" and "ReasonCode" are capitalised; Gson matches keys case
     * for case, so each annotation string must follow the JSON exactly, whatever the field is
     * called. An absent or null "payload" leaves the list null, not empty.
     */
    @SerializedName("payload")
    @Expose
    private List<Payload> payload = null;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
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
     * One holding row, shared as the element type of both lists in Payload. Numbers are boxed
     * Double or Integer, so a missing value stays null rather than 0. Static nesting lets Gson
     * create rows without an AssetsListResponse instance.
     */
    public static class ClientPortfolioDatum implements Serializable
    {

        /**
         * Gson's Double reading also accepts a quoted number, so "12.5" and 12.5 both give 12.5; a
         * non-numeric string makes the whole parse fail.
         */
        @SerializedName("AbsReturn")
        @Expose
        private Double absReturn;
        @SerializedName("AnnReturn")
        @Expose
        private Double annReturn;
        @SerializedName("AvgPrice")
        @Expose
        private Double avgPrice;
        @SerializedName("currentVal")
        @Expose
        private Double currentVal;
        /**
         * Integral only: 12 or "12" both give 12, but a fractional value such as 12.5 can't fit an
         * Integer and makes Gson throw.
         */
        @SerializedName("DaysHold")
        @Expose
        private Integer daysHold;
        @SerializedName("Dividend")
        @Expose
        private Double dividend;
        @SerializedName("FolioNo")
        @Expose
        private String folioNo;
        @SerializedName("Holding_Mode")
        @Expose
        private String holdingMode;
        /**
         * The three is... flags are Strings, not booleans: a JSON true is stored as the text
         * "true", so callers compare text, e.g. "true".equals(getIsSIPActive()), which also copes
         * with null.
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
        @SerializedName("PortfolioPercent")
        @Expose
        private Double portfolioPercent;
        @SerializedName("Purchase_Mode")
        @Expose
        private String purchaseMode;
        @SerializedName("PurchaseVal")
        @Expose
        private Double purchaseVal;
        /**
         * The field name and the key "scheme_cod" differ. Only the annotation string is used when
         * reading, so renaming the field or its accessors leaves parsing unchanged.
         */
        @SerializedName("scheme_cod")
        @Expose
        private String schemeCode;
        @SerializedName("Scheme_Nam")
        @Expose
        private String schemeNam;
        @SerializedName("Units")
        @Expose
        private Double units;
        @SerializedName("UnrealisedGL")
        @Expose
        private Double unrealisedGL;
        /**
         * Like the other return figures, a missing value is null rather than 0.0 and must be
         * checked before arithmetic.
         */
        @SerializedName("XIRR")
        @Expose
        private Double xIRR;

        /**
         * Accessors only read or replace a field; none converts, defaults or validates, so a null
         * from the JSON comes straight back.
         */
        public String getHoldingMode() {
            return holdingMode;
        }

        public void setHoldingMode(String holdingMode) {
            this.holdingMode = holdingMode;
        }

        public String getPurchaseMode() {
            return purchaseMode;
        }

        public void setPurchaseMode(String purchaseMode) {
            this.purchaseMode = purchaseMode;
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

        public String getIsNAVUpdated() {
            return isNAVUpdated;
        }

        public void setIsNAVUpdated(String isNAVUpdated) {
            this.isNAVUpdated = isNAVUpdated;
        }

        public String getSchemeCode() {
            return schemeCode;
        }

        public void setSchemeCode(String schemeCode) {
            this.schemeCode = schemeCode;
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

        public Integer getDaysHold() {
            return daysHold;
        }

        public void setDaysHold(Integer daysHold) {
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

        public Double getXIRR() {
            return xIRR;
        }

        public void setXIRR(Double xIRR) {
            this.xIRR = xIRR;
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

    /**
     * One entry of the payload list. Only the two List fields are typed; the other blocks are
     * Object, so whatever JSON shape arrives is kept as generic maps, lists, strings or Doubles
     * and must be cast by the reader.
     */
    public static class Payload implements Serializable
    {

        /**
         * Same element type as clientPortfolioData, so rows from either key share one class;
         * fields missing from a row's JSON stay null in that row.
         */
        @SerializedName("ClientAssetwiseData")
        @Expose
        private List<ClientPortfolioDatum> clientAssetwiseData;
        /**
         * The key string is kept exactly as the JSON spells it; any other spelling here would stop
         * the value being read.
         */
        @SerializedName("ClientFaimlyHoldingWise")
        @Expose
        private Object clientFaimlyHoldingWise;
        @SerializedName("ClientFaimlyWise")
        @Expose
        private Object clientFaimlyWise;
        @SerializedName("ClientIndividual")
        @Expose
        private Object clientIndividual;
        @SerializedName("ClientPortfolioAssetwiseDatadetails")
        @Expose
        private Object clientPortfolioAssetwiseDatadetails;
        @SerializedName("ClientPortfolioData")
        @Expose
        private List<ClientPortfolioDatum> clientPortfolioData = null;
        @SerializedName("ClientPortfolioDatadetails")
        @Expose
        private Object clientPortfolioDatadetails;
        @SerializedName("ClientWiseAUMData")
        @Expose
        private Object clientWiseAUMData;
        /**
         * A JSON number here comes back as a Double, so reading it as an Integer needs a
         * conversion, not a cast.
         */
        @SerializedName("SipLumpsum")
        @Expose
        private Object sipLumpsum;

        public List<ClientPortfolioDatum> getClientAssetwiseData() {
            return clientAssetwiseData;
        }

        public void setClientAssetwiseData(List<ClientPortfolioDatum> clientAssetwiseData) {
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

        public Object getClientPortfolioAssetwiseDatadetails() {
            return clientPortfolioAssetwiseDatadetails;
        }

        public void setClientPortfolioAssetwiseDatadetails(Object clientPortfolioAssetwiseDatadetails) {
            this.clientPortfolioAssetwiseDatadetails = clientPortfolioAssetwiseDatadetails;
        }

        /**
         * Returns the stored list, or null when the key was absent; iterate only after a null
         * check.
         */
        public List<ClientPortfolioDatum> getClientPortfolioData() {
            return clientPortfolioData;
        }

        public void setClientPortfolioData(List<ClientPortfolioDatum> clientPortfolioData) {
            this.clientPortfolioData = clientPortfolioData;
        }

        public Object getClientPortfolioDatadetails() {
            return clientPortfolioDatadetails;
        }

        public void setClientPortfolioDatadetails(Object clientPortfolioDatadetails) {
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

}
