/*
 * Maps a Gson-parsed transaction-history reply. Status and reasonCode sit at the top level,
 * responseObject is left untyped, and responseListObject is bound to a list of
 * ResponseListObjectBean records, one per JSON array element. Each record copies the JSON keys
 * named in its SerializedName markers into flat fields, which plain getters and setters then read
 * and write. Nothing is derived or validated, so amounts, ids, flags and dates arrive as the
 * server sent them, changed only by Gson's type conversion.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Both levels implement Serializable without a serialVersionUID, so the JVM computes one from each
 * class's shape. Any field change alters it, and bytes written before the change can then no
 * longer be read.
 */
public class TransactionHistoryResponse implements Serializable {

    /**
     * The status is kept as the raw text sent; no fixed set of values is enforced here, so callers
     * compare strings themselves.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("reasonCode")
    private Object reasonCode;
    /**
     * Typed as Object, so whatever JSON value this key holds becomes a map, list, String, Double
     * or Boolean, and callers must inspect its runtime type before use.
     */
    @Expose
    @SerializedName("responseObject")
    private Object responseObject;
    /**
     * The element type in the generic signature is what lets Gson build ResponseListObjectBean
     * instances instead of maps. If the key is absent or null, the field stays null rather than
     * becoming an empty list, so iteration must check for null first.
     */
    @Expose
    @SerializedName("responseListObject")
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
     * Returns the stored reference itself, not a copy, so changes made through the returned list
     * show in this object.
     */
    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObjectBean> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * Static, so Gson can create it without an enclosing TransactionHistoryResponse, using the
     * implicit no-argument constructor. Gson sets the fields by reflection, so the setters below
     * are not called during parsing.
     */
    public static class ResponseListObjectBean implements Serializable {

        @Expose
        @SerializedName("transactionType")
        private String transactionType;
        @Expose
        @SerializedName("subTransactionType")
        private String subTransactionType;
        /**
         * The amount is an int, while noOfUnitsOrAmount, childAmount and sipAmount are double. A
         * JSON value with a fraction for this key makes Gson's parse fail instead of truncating, a
         * quoted number such as "250" still parses, and a missing or null key leaves 0.
         */
        @Expose
        @SerializedName("amount")
        private int amount;
        @Expose
        @SerializedName("paymentModeId")
        private int paymentModeId;
        @Expose
        @SerializedName("paymentMode")
        private String paymentMode;
        @Expose
        @SerializedName("advisoryCharge")
        private int advisoryCharge;
        /**
         * A flag held as an int, not a boolean: a JSON true or false here fails the parse, unlike
         * dataWipeout, and an absent key reads as 0.
         */
        @Expose
        @SerializedName("isAllUnits")
        private int isAllUnits;
        @Expose
        @SerializedName("iinEmail")
        private String iinEmail;
        @Expose
        @SerializedName("instrumentAmount")
        private int instrumentAmount;
        @Expose
        @SerializedName("folio")
        private String folio;
        @Expose
        @SerializedName("iinMobileNo")
        private String iinMobileNo;
        /**
         * One double holds either a unit count or an amount, and the class keeps no marker of
         * which, so any reading of it depends on other fields.
         */
        @Expose
        @SerializedName("noOfUnitsOrAmount")
        private double noOfUnitsOrAmount;
        /**
         * This date and createdDate, sipStartDate, sipDebitDate, sipEndDate, navDate and
         * lastModifiedDateTime are plain Strings. Gson copies the text with no parsing or format
         * check, so a caller that wants to compare or sort them as dates must parse them first.
         */
        @Expose
        @SerializedName("authorizedDate")
        private String authorizedDate;
        @Expose
        @SerializedName("childAmount")
        private double childAmount;
        /**
         * Both register ids are ints, so a missing key leaves 0, which cannot be told apart from a
         * real id of 0.
         */
        @Expose
        @SerializedName("onlineTrxnRegisterId")
        private int onlineTrxnRegisterId;
        @Expose
        @SerializedName("onlineChildTrxnRegisterId")
        private int onlineChildTrxnRegisterId;
        @Expose
        @SerializedName("sipAmount")
        private double sipAmount;
        @Expose
        @SerializedName("sipMandateAmount")
        private int sipMandateAmount;
        @Expose
        @SerializedName("sipStartDate")
        private String sipStartDate;
        @Expose
        @SerializedName("productId")
        private int productId;
        @Expose
        @SerializedName("productTypeId")
        private int productTypeId;
        @Expose
        @SerializedName("productCategoryId")
        private int productCategoryId;
        /**
         * A true boolean: JSON true or false maps directly, and an absent or null key leaves
         * false. Its getter follows the isX form, isDataWipeout.
         */
        @Expose
        @SerializedName("dataWipeout")
        private boolean dataWipeout;
        @Expose
        @SerializedName("createdDate")
        private String createdDate;
        /**
         * Gson matches the SerializedName text exactly, not the field name. Renaming the Java
         * field therefore leaves parsing unchanged as long as this string is kept as it is; the
         * same holds for childproductType.
         */
        @Expose
        @SerializedName("catagoryValue")
        private String catagoryValue;
        @Expose
        @SerializedName("trxnNo")
        private String trxnNo;
        @Expose
        @SerializedName("sipDebitDate")
        private String sipDebitDate;
        @Expose
        @SerializedName("sipEndDate")
        private String sipEndDate;
        @Expose
        @SerializedName("arn")
        private String arn;
        @Expose
        @SerializedName("euin")
        private String euin;
        @Expose
        @SerializedName("redemptionSwitchType")
        private String redemptionSwitchType;
        @Expose
        @SerializedName("iin")
        private String iin;
        @Expose
        @SerializedName("partyId")
        private int partyId;
        /**
         * Another int flag with the same behaviour as isAllUnits: 0 when absent, and a parse
         * failure on a JSON boolean.
         */
        @Expose
        @SerializedName("executionOnly")
        private int executionOnly;
        @Expose
        @SerializedName("statusId")
        private int statusId;
        @Expose
        @SerializedName("statusText")
        private String statusText;
        @Expose
        @SerializedName("childproductType")
        private String childproductType;

        @Expose
        @SerializedName("assetClassId")
        private int assetClassId;

        @Expose
        @SerializedName("childProductName")
        private String childProductName;
        /**
         * Unlike the numeric fields, which default to 0, this String stays null when the key is
         * omitted, so code that displays it must handle null.
         */
        @Expose
        @SerializedName("rejectionReason")
        private String rejectionReason;
        @Expose
        @SerializedName("transactionTypeId")
        private int transactionTypeId;

        @Expose
        @SerializedName("partyName")
        private String partyName;

        @Expose
        @SerializedName("navDate")
        private String navDate;

        /**
         * As a double, a JSON number or a quoted numeric string is accepted here; a value with
         * more significant digits than a double keeps is rounded.
         */
        @Expose
        @SerializedName("navValue")
        private  double navValue;

        @Expose
        @SerializedName("targetProductId")
        private  int targetProductId;

        /**
         * Held as a String, unlike the other ...Id fields, which are int. Gson turns a JSON number
         * token into its text, so 3 arrives as "3", and comparisons must be string comparisons.
         */
        @Expose
        @SerializedName("sipFrequencyId")
        private String sipFrequencyId;
        /**
         * Every accessor reads or writes its field directly, with no validation, conversion or
         * defaulting, so a setter accepts any value, including null for String fields.
         */
        public String getAuthorizedDate() {
            return authorizedDate;
        }

        public void setAuthorizedDate(String authorizedDate) {
            this.authorizedDate = authorizedDate;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public int getPartyId() {
            return partyId;
        }

        public void setPartyId(int partyId) {
            this.partyId = partyId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getIsAllUnits() {
            return isAllUnits;
        }

        public void setIsAllUnits(int isAllUnits) {
            this.isAllUnits = isAllUnits;
        }

        public double getNoOfUnitsOrAmount() {
            return noOfUnitsOrAmount;
        }

        public void setNoOfUnitsOrAmount(double noOfUnitsOrAmount) {
            this.noOfUnitsOrAmount = noOfUnitsOrAmount;
        }

        /**
         * Declared among the accessors rather than with the other fields. Gson finds fields by
         * reflection wherever they sit in the class body, so this position has no effect on
         * parsing.
         */
        @Expose
        @SerializedName("lastModifiedBy")
        private int lastModifiedBy;

        public int getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(int lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public int getExecutionOnly() {
            return executionOnly;
        }

        public void setExecutionOnly(int executionOnly) {
            this.executionOnly = executionOnly;
        }

        public String getArn() {
            return arn;
        }

        public void setArn(String arn) {
            this.arn = arn;
        }

        public String getEuin() {
            return euin;
        }

        public void setEuin(String euin) {
            this.euin = euin;
        }

        public int getTargetProductId() {
            return targetProductId;
        }

        public void setTargetProductId(int targetProductId) {
            this.targetProductId = targetProductId;
        }

        public int getStatusId() {
            return statusId;
        }

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }

        public String getIin() {
            return iin;
        }

        public void setIin(String iin) {
            this.iin = iin;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public double getSipAmount() {
            return sipAmount;
        }

        public void setSipAmount(double sipAmount) {
            this.sipAmount = sipAmount;
        }

        public int getSipMandateAmount() {
            return sipMandateAmount;
        }

        public void setSipMandateAmount(int sipMandateAmount) {
            this.sipMandateAmount = sipMandateAmount;
        }

        public int getInstrumentAmount() {
            return instrumentAmount;
        }

        public void setInstrumentAmount(int instrumentAmount) {
            this.instrumentAmount = instrumentAmount;
        }

        public int getAdvisoryCharge() {
            return advisoryCharge;
        }

        public void setAdvisoryCharge(int advisoryCharge) {
            this.advisoryCharge = advisoryCharge;
        }

        public int getPaymentModeId() {
            return paymentModeId;
        }

        public void setPaymentModeId(int paymentModeId) {
            this.paymentModeId = paymentModeId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getSipDebitDate() {
            return sipDebitDate;
        }

        public void setSipDebitDate(String sipDebitDate) {
            this.sipDebitDate = sipDebitDate;
        }

        public String getSipStartDate() {
            return sipStartDate;
        }

        public void setSipStartDate(String sipStartDate) {
            this.sipStartDate = sipStartDate;
        }

        public String getSipEndDate() {
            return sipEndDate;
        }

        public void setSipEndDate(String sipEndDate) {
            this.sipEndDate = sipEndDate;
        }

        public int getAssetClassId() {
            return assetClassId;
        }

        public void setAssetClassId(int assetClassId) {
            this.assetClassId = assetClassId;
        }

        public int getTransactionTypeId() {
            return transactionTypeId;
        }

        public void setTransactionTypeId(int transactionTypeId) {
            this.transactionTypeId = transactionTypeId;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public String getSipFrequencyId() {
            return sipFrequencyId;
        }

        public void setSipFrequencyId(String sipFrequencyId) {
            this.sipFrequencyId = sipFrequencyId;
        }

        public String getChildProductName() {
            return childProductName;
        }

        public void setChildProductName(String childProductName) {
            this.childProductName = childProductName;
        }

        public double getChildAmount() {
            return childAmount;
        }

        public void setChildAmount(double childAmount) {
            this.childAmount = childAmount;
        }

        public String getChildproductType() {
            return childproductType;
        }

        public void setChildproductType(String childproductType) {
            this.childproductType = childproductType;
        }

        public String getIinEmail() {
            return iinEmail;
        }

        public void setIinEmail(String iinEmail) {
            this.iinEmail = iinEmail;
        }

        public String getIinMobileNo() {
            return iinMobileNo;
        }

        public void setIinMobileNo(String iinMobileNo) {
            this.iinMobileNo = iinMobileNo;
        }

        public String getLastModifiedDateTime() {
            return lastModifiedDateTime;
        }

        public void setLastModifiedDateTime(String lastModifiedDateTime) {
            this.lastModifiedDateTime = lastModifiedDateTime;
        }

        /**
         * Declared after its own getter and setter, which Java allows because a field is visible
         * throughout its class body; Gson still maps it like the others.
         */
        @Expose
        @SerializedName("lastModifiedDateTime")
        private String lastModifiedDateTime;


        public String getTrxnNo() {
            return trxnNo;
        }

        public String getFolio() {
            return folio;
        }

        public void setFolio(String folio) {
            this.folio = folio;
        }

        public void setTrxnNo(String trxnNo) {
            this.trxnNo = trxnNo;
        }

        public String getSubTransactionType() {
            return subTransactionType;
        }

        public void setSubTransactionType(String subTransactionType) {
            this.subTransactionType = subTransactionType;
        }

        public String getRedemptionSwitchType() {
            return redemptionSwitchType;
        }

        public void setRedemptionSwitchType(String redemptionSwitchType) {
            this.redemptionSwitchType = redemptionSwitchType;
        }

        public String getCatagoryValue() {
            return catagoryValue;
        }

        public void setCatagoryValue(String catagoryValue) {
            this.catagoryValue = catagoryValue;
        }

        public String getNavDate() {
            return navDate;
        }

        public void setNavDate(String navDate) {
            this.navDate = navDate;
        }

        public double getNavValue() {
            return navValue;
        }

        public void setNavValue(double navValue) {
            this.navValue = navValue;
        }

        public int getOnlineTrxnRegisterId() {
            return onlineTrxnRegisterId;
        }

        public void setOnlineTrxnRegisterId(int onlineTrxnRegisterId) {
            this.onlineTrxnRegisterId = onlineTrxnRegisterId;
        }

        public int getOnlineChildTrxnRegisterId() {
            return onlineChildTrxnRegisterId;
        }

        public void setOnlineChildTrxnRegisterId(int onlineChildTrxnRegisterId) {
            this.onlineChildTrxnRegisterId = onlineChildTrxnRegisterId;
        }

        public String getPartyName() {
            return partyName;
        }

        public void setPartyName(String partyName) {
            this.partyName = partyName;
        }


        /**
         * The is prefix follows the JavaBeans boolean convention, so property introspection
         * reports a property named dataWipeout.
         */
        public boolean isDataWipeout() {
            return dataWipeout;
        }

        public void setDataWipeout(boolean dataWipeout) {
            this.dataWipeout = dataWipeout;
        }

        public String getRejectionReason() {
            return rejectionReason;
        }

        public void setRejectionReason(String rejectionReason) {
            this.rejectionReason = rejectionReason;
        }
    }
}
