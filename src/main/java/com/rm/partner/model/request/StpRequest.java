/*
 * Holds a transaction request: account-level identifiers (device type, contact, party, iin, user,
 * euin), an int transaction type id and business unit id, audit names, and a list of per-product
 * entries. Each entry pairs a productId with a targetProductId and carries reinvest values, SIP
 * frequency, start, end and debit date strings, a continue-until-cancelled int, amount, period day
 * and folio. Each entry also keeps transient fields: selected ClientSchemeResponse and
 * ClientFolioResponse list entries, several int positions and two booleans. These stay with the
 * object in memory, but Gson's default rules skip them. Neither class has annotations or
 * implements Serializable, so a field-based JSON mapper uses the field names as keys.
 */
package com.rm.partner.model.request;

import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;

import java.util.List;

/**
 * The only constructor takes all eleven values, so there is no no-argument constructor. Instances
 * are built in one call and adjusted afterwards through the setters.
 */
public class StpRequest {
    private String deviceType;
    private String contactId;
    private String partyId;
    private String iin;
    private String userId;
    private String euin;
    /**
     * trxnTypeId and buId are primitive ints, so they can never be null and are always written as
     * JSON numbers, with 0 whenever the caller passed 0.
     */
    private int trxnTypeId;
    private String lastModifiedBy;
    private String createdBy;
    private int buId;

    /**
     * The field name iINProductDataList becomes the JSON key for a field-based mapper such as
     * Gson.
     */
    private List<IINProductDataListBean> iINProductDataList;
    /**
     * Arguments are positional: six Strings, then an int, two Strings, an int and the list.
     * Swapping two adjacent Strings (for example contactId and partyId) still compiles, so callers
     * must keep this exact order. The list is stored as passed, without copying, so later changes
     * to the caller's list show up in this request.
     */
    public StpRequest(String deviceType, String contactId, String partyId, String iin, String userId, String euin,
                      int trxnTypeId, String lastModifiedBy, String createdBy, int buId,
                      List<IINProductDataListBean> iINProductDataList) {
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

    public List<IINProductDataListBean> getIINProductDataList() {
        return iINProductDataList;
    }

    public void setIINProductDataList(List<IINProductDataListBean> iINProductDataList) {
        this.iINProductDataList = iINProductDataList;
    }

    /**
     * One entry of iINProductDataList, pairing productId with targetProductId. Only the
     * non-transient fields above the first transient one reach a Gson-produced JSON body.
     */
    public static class IINProductDataListBean {
        private String productId;
        private String targetProductId;
        /**
         * sourceReinvest and reinvest are ints here, so they serialize as JSON numbers. The
         * same-named fields in SwitchRequest are Strings and serialize as JSON strings.
         */
        private int sourceReinvest;
        private int reinvest;
        private String sipFrequencyId;
        private String sipStartDate;
        private String sipEndDate;
        private String sipDebitDate;
        private String folioNo;
        private String sipPeriodDay;
        private String amount;
        /**
         * An int rather than a boolean, so it serializes as a number.
         */
        private int issipContinueUntilCancelled;
        /**
         * This field is read and written through getActualTxnType and setActualTxnType, but a
         * field-based mapper uses the field name actualTrxnType as the key.
         */
        private String actualTrxnType;
        /**
         * Gson's default settings exclude transient fields, so from here down nothing reaches the
         * JSON. These values only travel with the object in memory.
         */
        private transient boolean isExisting;
        private transient boolean isOutschemeNew;
        /**
         * amcPosition, sipfreqPosition and sipDebitDayPosition are plain ints with no range
         * checks, so any value a caller passes is kept.
         */
        private transient int amcPosition;
        private transient ClientSchemeResponse.ResponseListObjectBean stpScheme;
        private transient ClientFolioResponse.ResponseListObjectBean stp;
        private transient ClientSchemeResponse.ResponseListObjectBean stpInScheme;
        private transient ClientFolioResponse.ResponseListObjectBean stpInFolio;
        private transient int sipfreqPosition;
        private transient int sipDebitDayPosition;


        /**
         * Every field is assigned, but the parameter order does not follow the field order:
         * sipDebitDate comes before sipStartDate and sipEndDate, stp comes before stpInScheme and
         * stpInFolio, and stpScheme sits near the end. stp and stpInFolio share one type,
         * stpInScheme and stpScheme share another, the dates are all Strings, and the two booleans
         * are far apart, so a swapped pair compiles silently. Match each argument to its parameter
         * name.
         */
        public IINProductDataListBean(String productId, String targetProductId, int sourceReinvest, int reinvest,
                                      String sipFrequencyId, String sipDebitDate, String sipStartDate,
                                      String sipEndDate, int issipContinueUntilCancelled,
                                      String amount, String sipPeriodDay, String folioNo,
                                      boolean isOutschemeNew, int amcPosition, int sipfreqPosition,
                                      ClientFolioResponse.ResponseListObjectBean stp,
                                      ClientSchemeResponse.ResponseListObjectBean stpInScheme,
                                      ClientFolioResponse.ResponseListObjectBean stpInFolio,
                                      ClientSchemeResponse.ResponseListObjectBean stpScheme, String actualTrxnType,
                                      boolean isExisting, int sipDebitDayPosition) {
            this.productId = productId;
            this.targetProductId = targetProductId;
            this.sourceReinvest = sourceReinvest;
            this.reinvest = reinvest;
            this.sipFrequencyId = sipFrequencyId;
            this.sipDebitDate = sipDebitDate;
            this.sipStartDate = sipStartDate;
            this.sipEndDate = sipEndDate;
            this.issipContinueUntilCancelled = issipContinueUntilCancelled;
            this.amount = amount;
            this.sipPeriodDay = sipPeriodDay;
            this.folioNo = folioNo;
            this.isOutschemeNew = isOutschemeNew;
            this.amcPosition = amcPosition;
            this.stp = stp;
            this.stpInScheme = stpInScheme;
            this.stpInFolio = stpInFolio;
            this.sipfreqPosition = sipfreqPosition;
            this.sipDebitDayPosition = sipDebitDayPosition;
            this.stpScheme = stpScheme;
            this.actualTrxnType = actualTrxnType;
            this.isExisting = isExisting;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getTargetProductId() {
            return targetProductId;
        }

        public void setTargetProductId(String targetProductId) {
            this.targetProductId = targetProductId;
        }

        public int getSourceReinvest() {
            return sourceReinvest;
        }

        public void setSourceReinvest(int sourceReinvest) {
            this.sourceReinvest = sourceReinvest;
        }

        public int getReinvest() {
            return reinvest;
        }

        public void setReinvest(int reinvest) {
            this.reinvest = reinvest;
        }

        public String getSipFrequencyId() {
            return sipFrequencyId;
        }

        /**
         * The parameter name differs, but the value goes into sipFrequencyId.
         */
        public void setSipFrequencyId(String sipCode) {
            this.sipFrequencyId = sipCode;
        }

        public String getSipDebitDate() {
            return sipDebitDate;
        }

        /**
         * The parameter is named sipPeriod, but the value is stored in sipDebitDate, not in
         * sipPeriodDay.
         */
        public void setSipDebitDate(String sipPeriod) {
            this.sipDebitDate = sipPeriod;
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

        /**
         * getStp and getStpInFolio return ClientFolioResponse entries, while getStpScheme and
         * getStpInScheme return ClientSchemeResponse entries.
         */
        public ClientFolioResponse.ResponseListObjectBean getStp() {
            return stp;
        }

        public void setStp(ClientFolioResponse.ResponseListObjectBean stp) {
            this.stp = stp;
        }

        public ClientSchemeResponse.ResponseListObjectBean getStpInScheme() {
            return stpInScheme;
        }

        public void setStpInScheme(ClientSchemeResponse.ResponseListObjectBean stpInScheme) {
            this.stpInScheme = stpInScheme;
        }

        public ClientFolioResponse.ResponseListObjectBean getStpInFolio() {
            return stpInFolio;
        }

        public void setStpInFolio(ClientFolioResponse.ResponseListObjectBean stpInFolio) {
            this.stpInFolio = stpInFolio;
        }

        /**
         * The boolean fields keep the is prefix, while the setters drop it (setOutschemeNew,
         * setExisting), following the JavaBeans pattern for a boolean property.
         */
        public boolean isOutschemeNew() {
            return isOutschemeNew;
        }

        public void setOutschemeNew(boolean outschemeNew) {
            isOutschemeNew = outschemeNew;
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

        public int getSipDebitDayPosition() {
            return sipDebitDayPosition;
        }

        public void setSipDebitDayPosition(int sipDebitDayPosition) {
            this.sipDebitDayPosition = sipDebitDayPosition;
        }

        public ClientSchemeResponse.ResponseListObjectBean getStpScheme() {
            return stpScheme;
        }

        public void setStpScheme(ClientSchemeResponse.ResponseListObjectBean stpScheme) {
            this.stpScheme = stpScheme;
        }

        /**
         * The accessor names use Txn while the field uses Trxn. Renaming the accessors does not
         * change the JSON key, but renaming the field does.
         */
        public String getActualTxnType() {
            return actualTrxnType;
        }

        public void setActualTxnType(String actualTxnType) {
            this.actualTrxnType = actualTxnType;
        }

        public boolean isExisting() {
            return isExisting;
        }

        public void setExisting(boolean existing) {
            isExisting = existing;
        }
    }
}
