/*
 * Builds the JSON body of a purchase or invest request: order and user identifiers, payment and
 * instrument details, and a list of IINProductDataList rows, one per product. Gson writes the
 * @Expose fields under their @SerializedName keys. Each row adds only its own non-transient
 * fields. The two constructors differ only in whether basketId is set. The product list is
 * reachable through two getter and setter pairs over the same field. A nested
 * IINProductDataListBean models a narrower product row that is filled through setters.
 */
package com.rm.partner.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike the two row classes and RedeemRequest, this class does not implement Serializable.
 * Passing an instance to ObjectOutputStream.writeObject throws NotSerializableException.
 */
public class PurchaseAndInvestRequest {

    /**
     * The element type resolves to the top-level IINProductDataList in this package, not the
     * nested IINProductDataListBean. Each element therefore also sends sipDebitDate,
     * actualTrxnType, sipPeriodDay and issipContinueUntilCancelled.
     */
    @Expose
    @SerializedName("iINProductDataList")
    private List<IINProductDataList> iINProductDataList;
    /**
     * Only the first constructor or setBasketId gives this a value. The second constructor leaves
     * it null, and Gson by default omits null fields.
     */
    @Expose
    @SerializedName("basketId")
    private String basketId;
    @Expose
    @SerializedName("partyId")
    private String partyId;

    /**
     * Field initialisers run before the constructor body, and both constructors then assign all
     * seven instrument and mandate fields from their arguments. The empty-string defaults are
     * therefore always overwritten, and a null argument ends up null rather than "".
     */
    @Expose
    @SerializedName("instrumentNo")
    private String instrumentNo = "";

    @Expose
    @SerializedName("instrmBranch")
    private String instrmBranch = "";

    @Expose
    @SerializedName("instrmDate")
    private String instrmDate = "";

    @Expose
    @SerializedName("instrumentAmount")
    private String instrumentAmount = "";

    @Expose
    @SerializedName("micr")
    private String micr = "";

    @Expose
    @SerializedName("mis_umrnPaymentMode")
    private String mis_umrnPaymentMode = "";


    @Expose
    @SerializedName("mis_umrnNo")
    private String mis_umrnNo = "";

    @Expose
    @SerializedName("contactId")
    private String contactId;
    @Expose
    @SerializedName("iin")
    private String iin;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("euin")
    private String euin;
    @Expose
    @SerializedName("trxnTypeId")
    private String trxnTypeId;
    /**
     * No code here ties the instrument or mandate fields to a particular paymentModeId; all of
     * them are sent whatever the mode.
     */
    @Expose
    @SerializedName("paymentModeId")
    private String paymentModeId;
    @Expose
    @SerializedName("partyFinancialAccountId")
    private String partyFinancialAccountId;
    @Expose
    @SerializedName("umrn")
    private String umrn;
    @Expose
    @SerializedName("purchaseType")
    private String purchaseType;
    @Expose
    @SerializedName("achMandateId")
    private String achMandateId;
    @Expose
    @SerializedName("deviceType")
    private String deviceType;



    /**
     * Full constructor. Every parameter except the product list is a String, so a swapped pair,
     * such as umrn with purchaseType or mis_umrnPaymentMode with mis_umrnNo, still compiles and
     * goes out under the wrong JSON key. Callers must follow the declared order.
     */
    public PurchaseAndInvestRequest(String basketId, String partyId, String contactId, String iin, String userId,
                                    String euin, String trxnTypeId, String paymentModeId, String partyFinancialAccountId,
                                    String umrn, String purchaseType, String achMandateId,
                                    List<IINProductDataList> iINProductDataList, String deviceType, String instrumentNo,
                                    String instrmBranch, String instrmDate, String instrumentAmount, String micr,
                                    String mis_umrnPaymentMode, String mis_umrnNo) {
        this.basketId = basketId;
        this.partyId = partyId;
        this.contactId = contactId;
        this.iin = iin;
        this.userId = userId;
        this.euin = euin;
        this.trxnTypeId = trxnTypeId;
        this.paymentModeId = paymentModeId;
        this.partyFinancialAccountId = partyFinancialAccountId;
        this.umrn = umrn;
        this.purchaseType = purchaseType;
        this.achMandateId = achMandateId;
        // Stores the caller's list reference without copying it. Rows the caller adds or removes
        // later are still present when this request is serialised.
        this.iINProductDataList = iINProductDataList;
        this.deviceType = deviceType;


        // These arguments are assigned unconditionally, with no fallback to the empty-string
        // defaults.
        this.instrumentNo = instrumentNo;
        this.instrmBranch = instrmBranch;
        this.instrmDate = instrmDate;
        this.instrumentAmount = instrumentAmount;
        this.micr = micr;
        this.mis_umrnNo = mis_umrnNo;
        this.mis_umrnPaymentMode = mis_umrnPaymentMode;
    }

    /**
     * Same parameter order as the first constructor minus the leading basketId, which stays null.
     * The two overloads differ in arity (20 against 21 arguments), so calls never resolve
     * ambiguously.
     */
    public PurchaseAndInvestRequest(String partyId, String contactId, String iin, String userId,
                                    String euin, String trxnTypeId, String paymentModeId, String partyFinancialAccountId,
                                    String umrn, String purchaseType, String achMandateId,
                                    List<IINProductDataList> iINProductDataList, String deviceType, String instrumentNo,
                                    String instrmBranch, String instrmDate, String instrumentAmount, String micr, String mis_umrnPaymentMode,
                                    String mis_umrnNo) {
        this.partyId = partyId;
        this.contactId = contactId;
        this.iin = iin;
        this.userId = userId;
        this.euin = euin;
        this.trxnTypeId = trxnTypeId;
        this.paymentModeId = paymentModeId;
        this.partyFinancialAccountId = partyFinancialAccountId;
        this.umrn = umrn;
        this.purchaseType = purchaseType;
        this.achMandateId = achMandateId;
        this.iINProductDataList = iINProductDataList;
        this.deviceType = deviceType;


        this.instrumentNo = instrumentNo;
        this.instrmBranch = instrmBranch;
        this.instrmDate = instrmDate;
        this.instrumentAmount = instrumentAmount;
        this.micr = micr;
        this.mis_umrnPaymentMode = mis_umrnPaymentMode;
        this.mis_umrnNo = mis_umrnNo;
    }

    /**
     * This pair and getIINProductDataList/setIINProductDataList further down read and write the
     * same field, so a value set through one pair is seen through the other.
     */
    public List<IINProductDataList> getiINProductDataList() {
        return iINProductDataList;
    }

    public void setiINProductDataList(List<IINProductDataList> iINProductDataList) {
        this.iINProductDataList = iINProductDataList;
    }

    public String getInstrumentNo() {
        return instrumentNo;
    }

    public void setInstrumentNo(String instrumentNo) {
        this.instrumentNo = instrumentNo;
    }

    public String getInstrmBranch() {
        return instrmBranch;
    }

    public void setInstrmBranch(String instrmBranch) {
        this.instrmBranch = instrmBranch;
    }

    public String getInstrmDate() {
        return instrmDate;
    }

    public void setInstrmDate(String instrmDate) {
        this.instrmDate = instrmDate;
    }

    public String getInstrumentAmount() {
        return instrumentAmount;
    }

    public void setInstrumentAmount(String instrumentAmount) {
        this.instrumentAmount = instrumentAmount;
    }

    public String getMicr() {
        return micr;
    }

    public void setMicr(String micr) {
        this.micr = micr;
    }


    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getIin() {
        return iin;
    }

    public void setIin(String iin) {
        this.iin = iin;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEuin() {
        return euin;
    }

    public void setEuin(String euin) {
        this.euin = euin;
    }

    public String getTrxnTypeId() {
        return trxnTypeId;
    }

    public void setTrxnTypeId(String trxnTypeId) {
        this.trxnTypeId = trxnTypeId;
    }

    public String getPaymentModeId() {
        return paymentModeId;
    }

    public void setPaymentModeId(String paymentModeId) {
        this.paymentModeId = paymentModeId;
    }

    public String getPartyFinancialAccountId() {
        return partyFinancialAccountId;
    }

    public void setPartyFinancialAccountId(String partyFinancialAccountId) {
        this.partyFinancialAccountId = partyFinancialAccountId;
    }

    public String getUmrn() {
        return umrn;
    }

    public void setUmrn(String umrn) {
        this.umrn = umrn;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getAchMandateId() {
        return achMandateId;
    }

    public void setAchMandateId(String achMandateId) {
        this.achMandateId = achMandateId;
    }

    /**
     * Second accessor pair over the same iINProductDataList field; see the lower-case pair above.
     */
    public List<IINProductDataList> getIINProductDataList() {
        return iINProductDataList;
    }

    public void setIINProductDataList(List<IINProductDataList> iINProductDataList) {
        this.iINProductDataList = iINProductDataList;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMis_umrnPaymentMode() {
        return mis_umrnPaymentMode;
    }

    public void setMis_umrnPaymentMode(String mis_umrnPaymentMode) {
        this.mis_umrnPaymentMode = mis_umrnPaymentMode;
    }

    public String getMis_umrnNo() {
        return mis_umrnNo;
    }

    public void setMis_umrnNo(String mis_umrnNo) {
        this.mis_umrnNo = mis_umrnNo;
    }

    /**
     * Static nested bean with only the default no-argument constructor, filled through its setters
     * or by Gson. It lacks sipDebitDate, actualTrxnType, sipPeriodDay, the
     * continue-until-cancelled flag and all transient state, and no field of the outer class has
     * this type.
     */
    public static class IINProductDataListBean {

        /**
         * As in the top-level row class, each value is a String that passes through unparsed.
         */
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("sipStartDate")
        private String sipStartDate;
        @Expose
        @SerializedName("sipEndDate")
        private String sipEndDate;
        @Expose
        @SerializedName("sipFrequencyId")
        private String sipFrequencyId;
        @Expose
        @SerializedName("sipAmount")
        private String sipAmount;
        @Expose
        @SerializedName("productId")
        private String productId;
        @Expose
        @SerializedName("folioNo")
        private String folioNo;
        @Expose
        @SerializedName("dividend")
        private String dividend;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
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

        public String getSipFrequencyId() {
            return sipFrequencyId;
        }

        public void setSipFrequencyId(String sipFrequencyId) {
            this.sipFrequencyId = sipFrequencyId;
        }

        public String getSipAmount() {
            return sipAmount;
        }

        public void setSipAmount(String sipAmount) {
            this.sipAmount = sipAmount;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

        public String getDividend() {
            return dividend;
        }

        public void setDividend(String dividend) {
            this.dividend = dividend;
        }
    }
}
