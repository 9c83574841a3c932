/*
 * Holds one request body: account- and user-level identifiers plus a list of per-product entries,
 * each describing a scheduled debit by product, frequency, dates, amount and folio. The outer
 * object and each nested IINProductDataListBean are plain mutable holders with no validation, so
 * every value goes out exactly as set, including dates and amounts kept as strings. Each entry
 * also keeps transient fields, such as positions and selected folio and scheme objects, so the
 * same object can carry selection state without those fields entering output from serializers that
 * honour the transient modifier. No method depends on another or on call order.
 */
package com.rm.partner.model.request;

import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;

import java.util.List;

/**
 * There is no no-argument constructor, so an instance is built only through the twelve-argument
 * constructor and then adjusted through setters.
 */
public class SwpRequest {

    private String deviceType;
    private String contactId;
    private String partyId;
    private String iin;
    private String userId;
    private String euin;
    /**
     * Primitive, so it can never be null; an unset value reads as 0, as does buId.
     */
    private int trxnTypeId;
    private String lastModifiedBy;
    private String createdBy;
    private int buId;
    private String partyFinancialAccountId;
    /**
     * Holds the per-product entries; the reference passed in is stored and returned without
     * copying, so changes made through any holder of the list show up in this request.
     */
    private List<IINProductDataListBean> iINProductDataList;

    /**
     * Parameter order matches the field order above, and many neighbouring parameters share the
     * type String, so swapped arguments compile without complaint.
     */
    public SwpRequest(String deviceType, String contactId, String partyId, String iin, String userId, String euin, int trxnTypeId, String lastModifiedBy, String createdBy, int buId, String partyFinancialAccountId, List<IINProductDataListBean> iINProductDataList) {
        this.deviceType = deviceType;
        this.contactId = contactId;
        this.partyId = partyId;
        this.iin = iin;
        this.userId = userId;
        this.euin = euin;
        this.trxnTypeId = trxnTypeId;
        this.lastModifiedBy = lastModifiedBy;
        this.createdBy = createdBy;
        this.buId = buId;
        this.partyFinancialAccountId = partyFinancialAccountId;
        this.iINProductDataList = iINProductDataList;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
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

    public int getTrxnTypeId() {
        return trxnTypeId;
    }

    public void setTrxnTypeId(int trxnTypeId) {
        this.trxnTypeId = trxnTypeId;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public int getBuId() {
        return buId;
    }

    public void setBuId(int buId) {
        this.buId = buId;
    }

    public String getPartyFinancialAccountId() {
        return partyFinancialAccountId;
    }

    public void setPartyFinancialAccountId(String partyFinancialAccountId) {
        this.partyFinancialAccountId = partyFinancialAccountId;
    }

    public List<IINProductDataListBean> getIINProductDataList() {
        return iINProductDataList;
    }

    public void setIINProductDataList(List<IINProductDataListBean> iINProductDataList) {
        this.iINProductDataList = iINProductDataList;
    }

    /**
     * Static nested class, so entries can be created without an outer SwpRequest instance; the
     * non-transient fields form the per-product data, while the transient ones hold selection
     * state kept alongside it.
     */
    public static class IINProductDataListBean {

        private String productId;
        private int sourceReinvest;
        private String sipFrequencyId;
        private String sipDebitDate;
        private String sipStartDate;
        private String sipEndDate;
        /**
         * An int flag rather than a boolean, so any integer is accepted; nothing in this class
         * gives meaning to particular values.
         */
        private int issipContinueUntilCancelled;
        /**
         * Amount is a string, so no numeric parsing or range check happens here; whatever text is
         * set is what gets sent.
         */
        private String amount;
        private String sipPeriodDay;
        private String folioNo;
        /**
         * Transient fields in this block are skipped by Java serialization and by JSON serializers
         * that honour the modifier, so they live only in memory; actualTrxnType is the one field
         * here that is not transient and therefore is written out.
         */
        private transient int sipfreqPosition;
        private transient int amcPosition;
        /**
         * References to response objects are stored as given, so later edits to those objects are
         * visible through this entry.
         */
        private transient ClientFolioResponse.ResponseListObjectBean swp;
        private transient String bankName;
        private transient int sipDebitDayPosition;
        private transient ClientSchemeResponse.ResponseListObjectBean swpScheme;
        private String actualTrxnType;
        private transient boolean isExisting;

        /**
         * Fills only the ten request fields; the transient fields stay at their defaults (0 for
         * the positions, null for swp, bankName and swpScheme, false for isExisting) and
         * actualTrxnType stays null.
         */
        public IINProductDataListBean(String productId, int sourceReinvest, String sipFrequencyId, String sipDebitDate, String sipStartDate, String sipEndDate, int issipContinueUntilCancelled, String amount, String sipPeriodDay, String folioNo) {
            this.productId = productId;
            this.sourceReinvest = sourceReinvest;
            this.sipFrequencyId = sipFrequencyId;
            this.sipDebitDate = sipDebitDate;
            this.sipStartDate = sipStartDate;
            this.sipEndDate = sipEndDate;
            this.issipContinueUntilCancelled = issipContinueUntilCancelled;
            this.amount = amount;
            this.sipPeriodDay = sipPeriodDay;
            this.folioNo = folioNo;
        }

        /**
         * Sets every field; note that sipDebitDayPosition is the last parameter, after swpScheme,
         * actualTrxnType and isExisting, even though the field sits among the other positions.
         */
        public IINProductDataListBean(String productId, int sourceReinvest, String sipFrequencyId, String sipDebitDate, String sipStartDate, String sipEndDate, int issipContinueUntilCancelled, String amount, String sipPeriodDay, String folioNo, int sipfreqPosition, int amcPosition, ClientFolioResponse.ResponseListObjectBean swp, String bankName, ClientSchemeResponse.ResponseListObjectBean swpScheme, String actualTrxnType, boolean isExisting, int sipDebitDayPosition) {
            this.productId = productId;
            this.sourceReinvest = sourceReinvest;
            this.sipFrequencyId = sipFrequencyId;
            this.sipDebitDate = sipDebitDate;
            this.sipStartDate = sipStartDate;
            this.sipEndDate = sipEndDate;
            this.issipContinueUntilCancelled = issipContinueUntilCancelled;
            this.amount = amount;
            this.sipPeriodDay = sipPeriodDay;
            this.folioNo = folioNo;
            this.sipfreqPosition = sipfreqPosition;
            this.amcPosition = amcPosition;
            this.swp = swp;
            this.bankName = bankName;
            this.sipDebitDayPosition = sipDebitDayPosition;
            this.swpScheme = swpScheme;
            this.actualTrxnType = actualTrxnType;
            this.isExisting = isExisting;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getSourceReinvest() {
            return sourceReinvest;
        }

        public void setSourceReinvest(int sourceReinvest) {
            this.sourceReinvest = sourceReinvest;
        }

        public String getSipFrequencyId() {
            return sipFrequencyId;
        }

        public void setSipFrequencyId(String sipFrequencyId) {
            this.sipFrequencyId = sipFrequencyId;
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

        public int getIssipContinueUntilCancelled() {
            return issipContinueUntilCancelled;
        }

        public void setIssipContinueUntilCancelled(int issipContinueUntilCancelled) {
            this.issipContinueUntilCancelled = issipContinueUntilCancelled;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getSipPeriodDay() {
            return sipPeriodDay;
        }

        public void setSipPeriodDay(String sipPeriodDay) {
            this.sipPeriodDay = sipPeriodDay;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

        public ClientFolioResponse.ResponseListObjectBean getSwp() {
            return swp;
        }

        public void setSwp(ClientFolioResponse.ResponseListObjectBean swp) {
            this.swp = swp;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public int getSipfreqPosition() {
            return sipfreqPosition;
        }

        public void setSipfreqPosition(int sipfreqPosition) {
            this.sipfreqPosition = sipfreqPosition;
        }

        public int getSipDebitDayPosition() {
            return sipDebitDayPosition;
        }

        public void setSipDebitDayPosition(int sipDebitDayPosition) {
            this.sipDebitDayPosition = sipDebitDayPosition;
        }

        public int getAmcPosition() {
            return amcPosition;
        }

        public void setAmcPosition(int amcPosition) {
            this.amcPosition = amcPosition;
        }

        public ClientSchemeResponse.ResponseListObjectBean getSwpScheme() {
            return swpScheme;
        }

        public void setSwpScheme(ClientSchemeResponse.ResponseListObjectBean swpScheme) {
            this.swpScheme = swpScheme;
        }

        /**
         * Accessor names use ActualTxnType while the field is actualTrxnType, so bean-property
         * tools see a property named actualTxnType and field-based tools see actualTrxnType.
         */
        public String getActualTxnType() {
            return actualTrxnType;
        }

        public void setActualTxnType(String actualTrxnType) {
            this.actualTrxnType = actualTrxnType;
        }

        public boolean isExisting() {
            return isExisting;
        }

        /**
         * The parameter is named existing, so the assignment reaches the field without a this
         * qualifier.
         */
        public void setExisting(boolean existing) {
            isExisting = existing;
        }
    }
}
