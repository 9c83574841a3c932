/*
 * Holds one product row of a purchase or SIP order and is the element type of
 * PurchaseAndInvestRequest's iINProductDataList. Fields marked @Expose with @SerializedName form
 * the JSON for the row. The transient fields hold int positions, the attached scheme and folio
 * beans, and two boolean flags. Gson and Java serialization both skip transient fields, so that
 * state never reaches the JSON. Three constructors fill more of these fields in turn, and getters
 * and setters reach everything except the continue-until-cancelled flag.
 */
package com.rm.partner.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;

import java.io.Serializable;

/**
 * Java serialization writes only the String and int fields. The response-bean fields are
 * transient, so their types never need to be Serializable.
 */
public class IINProductDataList implements Serializable {

    /**
     * Every sent value except sipPeriodDay is a String, so amounts and dates go out exactly as the
     * caller formatted them; nothing in this class parses or checks them.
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
    @SerializedName("sipDebitDate")
    private String sipDebitDate;
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("folioNo")
    private String folioNo;
    @Expose
    @SerializedName("dividend")
    private String dividend;

    @Expose
    @SerializedName("actualTrxnType")
    private String actualTrxnType;

    /**
     * Because this is a primitive int it cannot be null and Gson always writes it. A row built
     * without a real value therefore sends 0 rather than leaving the key out.
     */
    @Expose
    @SerializedName("sipPeriodDay")
    private int sipPeriodDay;

    /**
     * These accessors serve the transient sipDebitDayPosition declared further down; values stored
     * here stay in memory and are never sent.
     */
    public int getSipDebitDayPosition() {
        return sipDebitDayPosition;
    }

    public void setSipDebitDayPosition(int sipDebitDayPosition) {
        this.sipDebitDayPosition = sipDebitDayPosition;
    }

    /**
     * After a Java serialization round trip this comes back null, because transient fields are not
     * written; only the sent fields survive.
     */
    private transient ClientSchemeResponse.ResponseListObjectBean productData;

    /**
     * Unset transient ints stay at 0. The first constructor sets none of these positions, so they
     * read 0, the same as an explicitly passed 0.
     */
    private transient int amcPosition;
    private transient int sipfreqPosition;

    private transient int sipDebitDayPosition;

    /**
     * There is no getter or setter for this field. It gets a value only from the two longer
     * constructors or from Gson when deserializing. Rows built with the first constructor leave it
     * null, and Gson by default drops null fields from the output.
     */
    @Expose
    @SerializedName("issipContinueUntilCancelled")
    private String issipContinueUntilCancelled;


    /**
     * Set only by the third constructor or by setProductDataFolio; the other two constructors
     * leave it null.
     */
    private transient ClientFolioResponse.ResponseListObjectBean productDataFolio;

    /**
     * Sets only the sent fields, except issipContinueUntilCancelled, which stays null. Every
     * transient field keeps its default of null, 0 or false.
     */
    public IINProductDataList(String amount, String sipStartDate, String sipEndDate, String sipFrequencyId, String sipAmount,
                              String sipDebitDate, String productId, String folioNo, String dividend, String actualTrxnType, int sipPeriodDay) {
        this.amount = amount;
        this.sipStartDate = sipStartDate;
        this.sipEndDate = sipEndDate;
        this.sipFrequencyId = sipFrequencyId;
        this.sipAmount = sipAmount;
        this.sipDebitDate = sipDebitDate;
        this.productId = productId;
        this.folioNo = folioNo;
        this.dividend = dividend;
        this.actualTrxnType = actualTrxnType;
        this.sipPeriodDay = sipPeriodDay;
    }

    /**
     * Adds the scheme bean, the three positions and the continue-until-cancelled flag. It leaves
     * productDataFolio null and both isfresh and isExisting false.
     */
    public IINProductDataList(String amount, String sipStartDate, String sipEndDate, String sipFrequencyId, String sipAmount,
                              String sipDebitDate, String productId, String folioNo, String dividend, String actualTrxnType,
                              ClientSchemeResponse.ResponseListObjectBean productData, int amcPosition,
                              int sipfreqPosition, int sipPeriodDay, int sipDebitDayPosition, String issipContinueUntilCancelled) {
        this.amount = amount;
        this.sipStartDate = sipStartDate;
        this.sipEndDate = sipEndDate;
        this.sipFrequencyId = sipFrequencyId;
        this.sipAmount = sipAmount;
        this.sipDebitDate = sipDebitDate;
        this.productId = productId;
        this.folioNo = folioNo;
        this.dividend = dividend;
        this.actualTrxnType = actualTrxnType;
        this.productData = productData;
        this.amcPosition = amcPosition;
        this.sipfreqPosition = sipfreqPosition;
        this.sipPeriodDay = sipPeriodDay;
        this.sipDebitDayPosition = sipDebitDayPosition;
        this.issipContinueUntilCancelled = issipContinueUntilCancelled;
    }

    /**
     * Fullest constructor, which also sets the folio bean and both boolean flags. The flags are
     * stored as passed with no check between them, so both may be true or both false. Most
     * parameters are Strings, so swapped arguments still compile and land under the wrong JSON
     * keys.
     */
    public IINProductDataList(String amount, String sipStartDate, String sipEndDate, String sipFrequencyId, String sipAmount,
                              String sipDebitDate, String productId, String folioNo, String dividend,
                              String actualTrxnType, ClientSchemeResponse.ResponseListObjectBean productData,
                              ClientFolioResponse.ResponseListObjectBean productDataFolio, int amcPosition, int sipfreqPosition,
                              int sipPeriodDay, boolean isfresh, boolean isExisting, int sipDebitDayPosition, String issipContinueUntilCancelled) {
        this.amount = amount;
        this.sipStartDate = sipStartDate;
        this.sipEndDate = sipEndDate;
        this.sipFrequencyId = sipFrequencyId;
        this.sipAmount = sipAmount;
        this.sipDebitDate = sipDebitDate;
        this.productId = productId;
        this.folioNo = folioNo;
        this.dividend = dividend;
        this.actualTrxnType = actualTrxnType;
        this.productData = productData;
        this.productDataFolio = productDataFolio;
        this.amcPosition = amcPosition;
        this.sipfreqPosition = sipfreqPosition;
        this.sipPeriodDay = sipPeriodDay;
        this.isfresh = isfresh;
        this.isExisting = isExisting;
        this.sipDebitDayPosition = sipDebitDayPosition;
        this.issipContinueUntilCancelled = issipContinueUntilCancelled;
    }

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

    public String getSipDebitDate() {
        return sipDebitDate;
    }

    public void setSipDebitDate(String sipDebitDate) {
        this.sipDebitDate = sipDebitDate;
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

    public String getActualTrxnType() {
        return actualTrxnType;
    }

    public void setActualTrxnType(String actualTrxnType) {
        this.actualTrxnType = actualTrxnType;
    }

    public ClientSchemeResponse.ResponseListObjectBean getProductData() {
        return productData;
    }

    public void setProductData(ClientSchemeResponse.ResponseListObjectBean productData) {
        this.productData = productData;
    }

    public ClientFolioResponse.ResponseListObjectBean getProductDataFolio() {
        return productDataFolio;
    }

    public void setProductDataFolio(ClientFolioResponse.ResponseListObjectBean productDataFolio) {
        this.productDataFolio = productDataFolio;
    }

    public int getAmcPosition() {
        return amcPosition;
    }

    public void setAmcPosition(int amcPosition) {
        this.amcPosition = amcPosition;
    }

    public int getSipfreqPosition() {
        return sipfreqPosition;
    }

    public void setSipfreqPosition(int sipfreqPosition) {
        this.sipfreqPosition = sipfreqPosition;
    }

    public int getSipPeriodDay() {
        return sipPeriodDay;
    }

    public void setSipPeriodDay(int sipPeriodDay) {
        this.sipPeriodDay = sipPeriodDay;
    }

    /**
     * Under bean naming these accessors expose a property called existing. The isfresh pair below
     * exposes a property called isfresh.
     */
    public boolean isExisting() {
        return isExisting;
    }

    public void setExisting(boolean existing) {
        isExisting = existing;
    }

    public boolean isIsfresh() {
        return isfresh;
    }

    public void setIsfresh(boolean isfresh) {
        this.isfresh = isfresh;
    }

    /*      * Transient // when data is fresh sip  */
    private transient boolean isfresh;

    /*      * Transient // when data is of existing sip*/
    private transient boolean isExisting;
}
