/*
 * Models a nested holdings reply that Gson fills in. It has a status string, a numeric code, an
 * untyped reason code and a payload list. Each Payload has eight untyped sections and one typed
 * list, ClientPortfolioData, whose entries become ClientPortfolioDatum objects with folio, unit,
 * value and return figures. To reach holdings, callers walk payload and then each Payload's
 * clientPortfolioData, checking both lists for null, since nothing here fills defaults. The
 * getters and setters only store and return what Gson read.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MfDesktopHolding implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The JSON keys in this class mix cases: Code and ReasonCode are capitalised, while status and
     * payload are not. Each SerializedName must match its key exactly.
     */
    @SerializedName("Code")
    @Expose
    private Integer code;
    @SerializedName("ReasonCode")
    @Expose
    private Object reasonCode;
    /**
     * The explicit null has the same effect as the default. Gson leaves the field null when the
     * key is missing, so getPayload can return null.
     */
    @SerializedName("payload")
    @Expose
    private List<Payload> payload = null;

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
     * Every numeric field here is a boxed Double or Integer, so a missing or null key stays null
     * instead of becoming zero. Arithmetic on these values must check for null first, or unboxing
     * throws a NullPointerException.
     */
    public static class ClientPortfolioDatum implements Serializable{

        @SerializedName("FolioNo")
        @Expose
        private String folioNo;
        @SerializedName("Dividend")
        @Expose
        private Double dividend;
        @SerializedName("Units")
        @Expose
        private Double units;
        @SerializedName("PurchaseVal")
        @Expose
        private Double purchaseVal;
        @SerializedName("AvgPrice")
        @Expose
        private Double avgPrice;
        @SerializedName("PortfolioPercent")
        @Expose
        private Double portfolioPercent;
        @SerializedName("AbsReturn")
        @Expose
        private Double absReturn;
        /**
         * A JSON number with a fraction, such as 12.5, makes Gson fail on this Integer field,
         * while 12.0 is accepted and read as 12.
         */
        @SerializedName("DaysHold")
        @Expose
        private Integer daysHold;
        @SerializedName("AnnReturn")
        @Expose
        private Double annReturn;
        /**
         * Gson binds through the field and its SerializedName, not through accessor names, so the
         * getXIRR and setXIRR spelling has no effect on parsing.
         */
        @SerializedName("XIRR")
        @Expose
        private Double xIRR;
        @SerializedName("Name")
        @Expose
        private String name;
        /**
         * The key Scheme_Nam must stay exactly as spelled; changing it to a fuller name would
         * leave the field null.
         */
        @SerializedName("Scheme_Nam")
        @Expose
        private String schemeNam;
        @SerializedName("UnrealisedGL")
        @Expose
        private Double unrealisedGL;
        /**
         * The keys currentVal and navInfo are lowercase, unlike the capitalised keys above, so
         * their SerializedName values must not be capitalised to match.
         */
        @SerializedName("currentVal")
        @Expose
        private Double currentVal;
        /**
         * Kept as free text; no number is parsed out of it here.
         */
        @SerializedName("navInfo")
        @Expose
        private String navInfo;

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
     * Only clientPortfolioData is typed. The other eight sections are Object, so Gson turns each
     * JSON object into a map and each array into a list, with every number stored as a Double.
     */
    public static class Payload implements Serializable{

        @SerializedName("ClientIndividual")
        @Expose
        private Object clientIndividual;
        @SerializedName("SipLumpsum")
        @Expose
        private Object sipLumpsum;
        @SerializedName("ClientPortfolioAssetwiseDatadetails")
        @Expose
        private Object clientPortfolioAssetwiseDatadetails;
        @SerializedName("ClientPortfolioDatadetails")
        @Expose
        private Object clientPortfolioDatadetails;
        @SerializedName("ClientWiseAUMData")
        @Expose
        private Object clientWiseAUMData;
        @SerializedName("ClientAssetwiseData")
        @Expose
        private Object clientAssetwiseData;
        /**
         * This SerializedName keeps the key's spelling, ClientFaimlyWise, and it is this key text,
         * not the field name, that must match the JSON.
         */
        @SerializedName("ClientFaimlyWise")
        @Expose
        private Object clientFaimlyWise;
        @SerializedName("ClientFaimlyHoldingWise")
        @Expose
        private Object clientFaimlyHoldingWise;
        /**
         * The one typed section. A JSON null or a missing key leaves it null, and its elements
         * follow the ClientPortfolioDatum rule that missing numbers are null.
         */
        @SerializedName("ClientPortfolioData")
        @Expose
        private List<ClientPortfolioDatum> clientPortfolioData = null;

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

        public Object getClientPortfolioAssetwiseDatadetails() {
            return clientPortfolioAssetwiseDatadetails;
        }

        public void setClientPortfolioAssetwiseDatadetails(Object clientPortfolioAssetwiseDatadetails) {
            this.clientPortfolioAssetwiseDatadetails = clientPortfolioAssetwiseDatadetails;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are visible through
         * later calls.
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
