/*
 * Models a JSON reply as plain Java objects for Gson. The reply has a status string, two untyped
 * payload slots, and a list of entries. Each entry carries identifiers, unit balance and value
 * figures, trailing return figures, permission flags, limits held as text, and three nested
 * frequency records under the keys sip, stp and swp. Gson fills the fields by reflection and
 * matches JSON keys named in @SerializedName case-sensitively, so the getters and setters only
 * read and write what parsing left there; nothing is computed or validated. Absent keys leave
 * object fields null and numeric fields at zero, and the types share no state or call order.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope for the reply. Every nested type here also implements Serializable, so an
 * instance can be passed through Java serialization as one graph. Gson can build it through the
 * implicit no-argument constructor, with no setter calls involved.
 */
public class ClientFolioResponse implements Serializable {

    /**
     * Holds the status text exactly as the service sends it. No check or mapping to fixed values
     * happens here, and it is null when the key is missing.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Typed as Object, so Gson's default handling picks the Java type from the JSON token. With
     * default settings, a reason code sent as 101 arrives as the Double 101.0 rather than an
     * Integer, and a quoted "101" arrives as a String. Callers comparing it must allow for both.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Untyped like reasonCode. With default settings, a JSON object here becomes a map keyed by
     * member name, not one of the bean classes below. Using it as a bean means converting it
     * again.
     */
    @SerializedName("responseObject")
    @Expose
    private Object responseObject;
    /**
     * Each element of the JSON array is bound to a ResponseListObjectBean. When the key is missing
     * or null the field stays null rather than becoming an empty list, so callers iterating it
     * need a null check first.
     */
    @SerializedName("responseListObject")
    @Expose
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
     * Returns the same list instance Gson created, not a copy, so changes made through it are
     * visible to every holder of this response.
     */
    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObjectBean> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * One entry of responseListObject. Numbers that are identifiers or counts are ints, money and
     * return figures are doubles, and flags, dates and limits are Strings kept exactly as
     * received. For int and double fields, a missing key or a JSON null leaves the Java default of
     * 0 or 0.0, which cannot be told apart from a real zero.
     */
    public static class ResponseListObjectBean implements Serializable {

        /**
         * Identifier fields are ints. A fractional value such as 12.5 in the JSON makes Gson's
         * parse fail with an exception instead of truncating to 12, and a quoted "12" is still
         * accepted as 12.
         */
        @SerializedName("buId")
        @Expose
        private int buId;
        @SerializedName("partyId")
        @Expose
        private int partyId;
        @SerializedName("contactId")
        @Expose
        private int contactId;
        /**
         * Kept as a String, so a value such as "00123" keeps its leading zeros. A numeric field
         * would turn it into 123.
         */
        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        @SerializedName("partyAssetId")
        @Expose
        private int partyAssetId;
        /**
         * An int code used as given. No meaning is attached to its values in this class.
         */
        @SerializedName("payoutOption")
        @Expose
        private int payoutOption;
        @SerializedName("schemeOption")
        @Expose
        private String schemeOption;
        /**
         * Stored as sent. Nothing here links unitBalance, nav and currentValue: 10 units at a nav
         * of 25.5 do not produce 255.0 in currentValue unless the JSON itself carries 255.0.
         */
        @SerializedName("unitBalance")
        @Expose
        private double unitBalance;
        @SerializedName("nav")
        @Expose
        private double nav;
        /**
         * The date is left as a String and never parsed, so its format is whatever the service
         * uses. Any comparison or sorting on it is plain text ordering.
         */
        @SerializedName("navDate")
        @Expose
        private String navDate;
        @SerializedName("currentValue")
        @Expose
        private double currentValue;

        /**
         * amcCode and amcId arrive as separate keys and are stored independently. Nothing checks
         * that they refer to the same thing.
         */
        @SerializedName("amcCode")
        @Expose
        private String amcCode;
        @SerializedName("amcId")
        @Expose
        private int amcId;

        /**
         * productId and the three product classification ids that follow are plain ints, with 0
         * standing in when the key is missing.
         */
        @SerializedName("productId")
        @Expose
        private int productId;

        /**
         * Kept as text, so any leading zeros or letters in the code survive the parse.
         */
        @SerializedName("nmfCode")
        @Expose
        private String nmfCode;

        @SerializedName("schemeName")
        @Expose
        private String schemeName;
        @SerializedName("productAssetClassId")
        @Expose
        private int productAssetClassId;
        @SerializedName("productTypeId")
        @Expose
        private int productTypeId;
        @SerializedName("productCategoryId")
        @Expose
        private int productCategoryId;

        /**
         * Paging values are stored on each entry, not on the envelope. Each entry carries its own
         * copy of whatever the service sent.
         */
        @SerializedName("pageNo")
        @Expose
        private int pageNo;
        @SerializedName("pageSize")
        @Expose
        private int pageSize;

        /**
         * The return figures are doubles in whatever unit the service uses. A missing key and a
         * real 0 % return both read back as 0.0.
         */
        @SerializedName("fiveYearsReturns")
        @Expose
        private double fiveYearsReturns;
        @SerializedName("threeYearsReturns")
        @Expose
        private double threeYearsReturns;
        @SerializedName("oneWeekReturns")
        @Expose
        private double oneWeekReturns;
        @SerializedName("oneMonthReturns")
        @Expose
        private double oneMonthReturns;
        @SerializedName("threeMonthReturns")
        @Expose
        private double threeMonthReturns;
        @SerializedName("sixMonthReturns")
        @Expose
        private double sixMonthReturns;
        @SerializedName("oneYearReturns")
        @Expose
        private double oneYearReturns;

        /**
         * An int id with no lookup attached. It is 0 when the key is missing.
         */
        @SerializedName("lastModifiedBy")
        @Expose
        private int lastModifiedBy;


        /**
         * Permission flags are Strings, not booleans. Gson's String handling turns a JSON true
         * into "true", so a check must match the exact text the service sends, whether that is
         * "true", "Y" or something else.
         */
        @SerializedName("sipAllowed")
        @Expose
        private String sipAllowed;
        @SerializedName("stpAllowed")
        @Expose
        private String stpAllowed;
        @SerializedName("swpAllowed")
        @Expose
        private String swpAllowed;
        @SerializedName("purchaseAllowed")
        @Expose
        private String purchaseAllowed;
        @SerializedName("redemptionAllowed")
        @Expose
        private String redemptionAllowed;

        /**
         * Schedule dates and sipFrequency are raw text. No parsing, range check or calendar logic
         * happens in this class.
         */
        @SerializedName("sipDate")
        @Expose
        private String sipDate;
        @SerializedName("sipFrequency")
        @Expose
        private String sipFrequency;
        @SerializedName("stpDate")
        @Expose
        private String stpDate;
        @SerializedName("swpDate")
        @Expose
        private String swpDate;


        //Minimum Amount Addl. Purchase Lumpsum
        @SerializedName("minAmtAddPurLump")
        @Expose
        private String minAmtAddPurLump;

        //Maximum Amount Addl. Purchase Lumpsum
        @SerializedName("maxAmtAddPurLump")
        @Expose
        private String maxAmtAddPurLump;

        //Multiple of Amount Addl. Purchase Lumpsum
        @SerializedName("multipleAddPurLump")
        @Expose
        private String multipleAddPurLump;

        //Minimum Amount Fresh Purchase Lumpsum
        @SerializedName("minAmtFreshPurLump")
        @Expose
        private String minAmtFreshPurLump;

        //Maximum Amount Fresh Purchase Lumpsum
        @SerializedName("maxAmtFreshPurLump")
        @Expose
        private String maxAmtFreshPurLump;

        //Minimum Units Fresh Purchase Lumpsum
        @SerializedName("minUnitFreshPurLump")
        @Expose
        private String minUnitFreshPurLump;

        //Multiple of Fresh Purchase Lumpsum
        @SerializedName("multipleFreshPurLump")
        @Expose
        private String multipleFreshPurLump;

        //Minimum Amount Addl. Purchase SIP
        @SerializedName("minAmtAddPurSIP")
        @Expose
        private String minAmtAddPurSIP;

        //Maximum Amount Addl. Purchase SIP
        @SerializedName("maxAmtAddPurSIP")
        @Expose
        private String maxAmtAddPurSIP;

        //Multiple of Amount Addl. Purchase SIP
        @SerializedName("multipleAddPurSIP")
        @Expose
        private String multipleAddPurSIP;

        //Minimum Amount Fresh Purchase SIP
        @SerializedName("minAmtFreshPurSIP")
        @Expose
        private String minAmtFreshPurSIP;

        //Maximum Amount Fresh Purchase SIP
        @SerializedName("maxAmtFreshPurSIP")
        @Expose
        private String maxAmtFreshPurSIP;

        //Minimum Units Fresh Purchase SIP
        @SerializedName("minUnitFreshPurSIP")
        @Expose
        private String minUnitFreshPurSIP;

        //Multiple of Amount Fresh Purchase SIP
        @SerializedName("multipleFreshPurSIP")
        @Expose
        private String multipleFreshPurSIP;

        //Minimum Amount SWITCH
        @SerializedName("minAmtSWITCH")
        @Expose
        private String minAmtSWITCH;

        //Maximum Amount SWITCH
        @SerializedName("maxAmtSWITCH")
        @Expose
        private String maxAmtSWITCH;

        //Minimum Units SWITCH
        @SerializedName("minUnitSWITCH")
        @Expose
        private String minUnitSWITCH;

        //Multiple of Amount SWITCH
        @SerializedName("multipleSWITCH")
        @Expose
        private String multipleSWITCH;

        //Minimum Amount Redeem
        @SerializedName("minAmtRedeem")
        @Expose
        private String minAmtRedeem;

        //Maximum Amount Redeem
        @SerializedName("maxAmtRedeem")
        @Expose
        private String maxAmtRedeem;

        //Minimum Units Redeem
        @SerializedName("minUnitRedeem")
        @Expose
        private String minUnitRedeem;

        //Multiple of Amount Redeem
        @SerializedName("multipleRedeem")
        @Expose
        private String multipleRedeem;

        /**
         * Reads the iin field declared further down. Declaration order inside the class does not
         * affect access or parsing.
         */
        public int getIin() {
            return iin;
        }

        public void setIin(int iin) {
            this.iin = iin;
        }

        private int iin;

        /**
         * Returns the record bound from the JSON key "sip". It is null when the reply has no such
         * key.
         */
        public SipList getSipList() {
            return sipList;
        }

        public void setSipList(SipList sipList) {
            this.sipList = sipList;
        }

        /**
         * The JSON key is "sip" while the Java name is sipList. Renaming the field keeps the wire
         * format, but changing the annotation changes which key is read.
         */
        @SerializedName("sip")
        @Expose
        private SipList sipList;

        public StpList getStpList() {
            return stpList;
        }

        public void setStpList(StpList stpList) {
            this.stpList = stpList;
        }

        /**
         * Bound from the JSON key "stp" and typed as StpList. It is null if the key is absent.
         */
        @SerializedName("stp")
        @Expose
        private StpList stpList;

        public SwpList getSwpList() {
            return swpList;
        }

        public void setSwpList(SwpList swpList) {
            this.swpList = swpList;
        }

        /**
         * Bound from the JSON key "swp" and typed as SwpList. It is null if the key is absent.
         */
        @SerializedName("swp")
        @Expose
        private SwpList swpList;
        /**
         * The accessors from here on only read and write the matching field, with no conversion,
         * defaulting or validation.
         */
        public int getBuId() {
            return buId;
        }

        public void setBuId(int buId) {
            this.buId = buId;
        }

        public int getPartyId() {
            return partyId;
        }

        public void setPartyId(int partyId) {
            this.partyId = partyId;
        }

        public int getContactId() {
            return contactId;
        }

        public void setContactId(int contactId) {
            this.contactId = contactId;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

        public String getSchemeOption() {
            return schemeOption;
        }

        public void setSchemeOption(String schemeOption) {
            this.schemeOption = schemeOption;
        }

        public double getUnitBalance() {
            return unitBalance;
        }

        public void setUnitBalance(double unitBalance) {
            this.unitBalance = unitBalance;
        }

        public double getNav() {
            return nav;
        }

        public void setNav(double nav) {
            this.nav = nav;
        }

        public String getNavDate() {
            return navDate;
        }

        public void setNavDate(String navDate) {
            this.navDate = navDate;
        }

        /**
         * Returns the value received from the service, not a product of unitBalance and nav.
         */
        public double getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(double currentValue) {
            this.currentValue = currentValue;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getSchemeName() {
            return schemeName;
        }

        public void setSchemeName(String schemeName) {
            this.schemeName = schemeName;
        }

        public int getProductAssetClassId() {
            return productAssetClassId;
        }

        public void setProductAssetClassId(int productAssetClassId) {
            this.productAssetClassId = productAssetClassId;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public String getNmfCode() {
            return nmfCode;
        }

        public void setNmfCode(String nmfCode) {
            this.nmfCode = nmfCode;
        }

        public double getThreeYearsReturns() {
            return threeYearsReturns;
        }

        public void setThreeYearsReturns(double threeYearsReturns) {
            this.threeYearsReturns = threeYearsReturns;
        }

        public double getOneWeekReturns() {
            return oneWeekReturns;
        }

        public void setOneWeekReturns(double oneWeekReturns) {
            this.oneWeekReturns = oneWeekReturns;
        }

        public double getOneMonthReturns() {
            return oneMonthReturns;
        }

        public void setOneMonthReturns(double oneMonthReturns) {
            this.oneMonthReturns = oneMonthReturns;
        }

        public double getThreeMonthReturns() {
            return threeMonthReturns;
        }

        public void setThreeMonthReturns(double threeMonthReturns) {
            this.threeMonthReturns = threeMonthReturns;
        }

        public double getSixMonthReturns() {
            return sixMonthReturns;
        }

        public void setSixMonthReturns(double sixMonthReturns) {
            this.sixMonthReturns = sixMonthReturns;
        }

        public double getOneYearReturns() {
            return oneYearReturns;
        }

        public void setOneYearReturns(double oneYearReturns) {
            this.oneYearReturns = oneYearReturns;
        }

        public double getFiveYearsReturns() {
            return fiveYearsReturns;
        }

        public void setFiveYearsReturns(double fiveYearsReturns) {
            this.fiveYearsReturns = fiveYearsReturns;
        }

        public int getAmcId() {
            return amcId;
        }

        public void setAmcId(int amcId) {
            this.amcId = amcId;
        }

        public String getAmcCode() {
            return amcCode;
        }

        public void setAmcCode(String amcCode) {
            this.amcCode = amcCode;
        }

        /**
         * The page values read here are per entry, as described at their declaration.
         */
        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(int lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        /**
         * Returns the flag text unchanged. Null means the key was absent, which is different from
         * an explicit negative value.
         */
        public String getSipAllowed() {
            return sipAllowed;
        }

        public void setSipAllowed(String sipAllowed) {
            this.sipAllowed = sipAllowed;
        }

        public String getStpAllowed() {
            return stpAllowed;
        }

        public void setStpAllowed(String stpAllowed) {
            this.stpAllowed = stpAllowed;
        }

        public String getSwpAllowed() {
            return swpAllowed;
        }

        public void setSwpAllowed(String swpAllowed) {
            this.swpAllowed = swpAllowed;
        }

        public String getPurchaseAllowed() {
            return purchaseAllowed;
        }

        public void setPurchaseAllowed(String purchaseAllowed) {
            this.purchaseAllowed = purchaseAllowed;
        }

        public String getRedemptionAllowed() {
            return redemptionAllowed;
        }

        public void setRedemptionAllowed(String redemptionAllowed) {
            this.redemptionAllowed = redemptionAllowed;
        }

        public String getSipDate() {
            return sipDate;
        }

        public void setSipDate(String sipDate) {
            this.sipDate = sipDate;
        }

        public String getSipFrequency() {
            return sipFrequency;
        }

        public void setSipFrequency(String sipFrequency) {
            this.sipFrequency = sipFrequency;
        }

        public String getStpDate() {
            return stpDate;
        }

        public void setStpDate(String stpDate) {
            this.stpDate = stpDate;
        }

        public String getSwpDate() {
            return swpDate;
        }

        public void setSwpDate(String swpDate) {
            this.swpDate = swpDate;
        }

        /**
         * The limit getters return raw text. A JSON number such as 500 becomes "500" and 500.0
         * becomes "500.0", so the two do not compare equal as Strings. A missing key gives null,
         * which any numeric parse must handle.
         */
        public String getMinAmtAddPurLump() {
            return minAmtAddPurLump;
        }

        public void setMinAmtAddPurLump(String minAmtAddPurLump) {
            this.minAmtAddPurLump = minAmtAddPurLump;
        }

        public String getMaxAmtAddPurLump() {
            return maxAmtAddPurLump;
        }

        public void setMaxAmtAddPurLump(String maxAmtAddPurLump) {
            this.maxAmtAddPurLump = maxAmtAddPurLump;
        }

        public String getMultipleAddPurLump() {
            return multipleAddPurLump;
        }

        public void setMultipleAddPurLump(String multipleAddPurLump) {
            this.multipleAddPurLump = multipleAddPurLump;
        }

        public String getMinAmtFreshPurLump() {
            return minAmtFreshPurLump;
        }

        public void setMinAmtFreshPurLump(String minAmtFreshPurLump) {
            this.minAmtFreshPurLump = minAmtFreshPurLump;
        }

        public String getMaxAmtFreshPurLump() {
            return maxAmtFreshPurLump;
        }

        public void setMaxAmtFreshPurLump(String maxAmtFreshPurLump) {
            this.maxAmtFreshPurLump = maxAmtFreshPurLump;
        }

        public String getMinUnitFreshPurLump() {
            return minUnitFreshPurLump;
        }

        public void setMinUnitFreshPurLump(String minUnitFreshPurLump) {
            this.minUnitFreshPurLump = minUnitFreshPurLump;
        }

        public String getMultipleFreshPurLump() {
            return multipleFreshPurLump;
        }

        public void setMultipleFreshPurLump(String multipleFreshPurLump) {
            this.multipleFreshPurLump = multipleFreshPurLump;
        }

        public String getMinAmtAddPurSIP() {
            return minAmtAddPurSIP;
        }

        public void setMinAmtAddPurSIP(String minAmtAddPurSIP) {
            this.minAmtAddPurSIP = minAmtAddPurSIP;
        }

        public String getMaxAmtAddPurSIP() {
            return maxAmtAddPurSIP;
        }

        public void setMaxAmtAddPurSIP(String maxAmtAddPurSIP) {
            this.maxAmtAddPurSIP = maxAmtAddPurSIP;
        }

        public String getMultipleAddPurSIP() {
            return multipleAddPurSIP;
        }

        public void setMultipleAddPurSIP(String multipleAddPurSIP) {
            this.multipleAddPurSIP = multipleAddPurSIP;
        }

        public String getMinAmtFreshPurSIP() {
            return minAmtFreshPurSIP;
        }

        public void setMinAmtFreshPurSIP(String minAmtFreshPurSIP) {
            this.minAmtFreshPurSIP = minAmtFreshPurSIP;
        }

        public String getMaxAmtFreshPurSIP() {
            return maxAmtFreshPurSIP;
        }

        public void setMaxAmtFreshPurSIP(String maxAmtFreshPurSIP) {
            this.maxAmtFreshPurSIP = maxAmtFreshPurSIP;
        }

        public String getMinUnitFreshPurSIP() {
            return minUnitFreshPurSIP;
        }

        public void setMinUnitFreshPurSIP(String minUnitFreshPurSIP) {
            this.minUnitFreshPurSIP = minUnitFreshPurSIP;
        }

        public String getMultipleFreshPurSIP() {
            return multipleFreshPurSIP;
        }

        public void setMultipleFreshPurSIP(String multipleFreshPurSIP) {
            this.multipleFreshPurSIP = multipleFreshPurSIP;
        }

        public String getMinAmtSWITCH() {
            return minAmtSWITCH;
        }

        public void setMinAmtSWITCH(String minAmtSWITCH) {
            this.minAmtSWITCH = minAmtSWITCH;
        }

        public String getMaxAmtSWITCH() {
            return maxAmtSWITCH;
        }

        public void setMaxAmtSWITCH(String maxAmtSWITCH) {
            this.maxAmtSWITCH = maxAmtSWITCH;
        }

        public String getMinUnitSWITCH() {
            return minUnitSWITCH;
        }

        public void setMinUnitSWITCH(String minUnitSWITCH) {
            this.minUnitSWITCH = minUnitSWITCH;
        }

        public String getMultipleSWITCH() {
            return multipleSWITCH;
        }

        public void setMultipleSWITCH(String multipleSWITCH) {
            this.multipleSWITCH = multipleSWITCH;
        }

        public String getMinAmtRedeem() {
            return minAmtRedeem;
        }

        public void setMinAmtRedeem(String minAmtRedeem) {
            this.minAmtRedeem = minAmtRedeem;
        }

        public String getMaxAmtRedeem() {
            return maxAmtRedeem;
        }

        public void setMaxAmtRedeem(String maxAmtRedeem) {
            this.maxAmtRedeem = maxAmtRedeem;
        }

        public String getMinUnitRedeem() {
            return minUnitRedeem;
        }

        public void setMinUnitRedeem(String minUnitRedeem) {
            this.minUnitRedeem = minUnitRedeem;
        }

        public String getMultipleRedeem() {
            return multipleRedeem;
        }

        public void setMultipleRedeem(String multipleRedeem) {
            this.multipleRedeem = multipleRedeem;
        }

        public int getPartyAssetId() {
            return partyAssetId;
        }

        public void setPartyAssetId(int partyAssetId) {
            this.partyAssetId = partyAssetId;
        }

        public int getPayoutOption() {
            return payoutOption;
        }

        public void setPayoutOption(int payoutOption) {
            this.payoutOption = payoutOption;
        }

        /**
         * Reads the switchAllowed flag declared below, which is annotated and bound from the key
         * "switchAllowed".
         */
        public String getSwitchAllowed() {
            return switchAllowed;
        }

        public void setSwitchAllowed(String switchAllowed) {
            this.switchAllowed = switchAllowed;
        }

        /**
         * These four limits are declared without annotations. Whether they are ever filled depends
         * on how the Gson instance is configured, as for iin.
         */
        public String getMinAmtSTP() {
            return minAmtSTP;
        }

        public void setMinAmtSTP(String minAmtSTP) {
            this.minAmtSTP = minAmtSTP;
        }

        public String getMaxAmtSTP() {
            return maxAmtSTP;
        }

        public void setMaxAmtSTP(String maxAmtSTP) {
            this.maxAmtSTP = maxAmtSTP;
        }

        public String getMinAmtSWP() {
            return minAmtSWP;
        }

        public void setMinAmtSWP(String minAmtSWP) {
            this.minAmtSWP = minAmtSWP;
        }

        public String getMaxAmtSWP() {
            return maxAmtSWP;
        }

        public void setMaxAmtSWP(String maxAmtSWP) {
            this.maxAmtSWP = maxAmtSWP;
        }

        /**
         * Declared after its accessors. Its key is the same text as the field name, so the
         * annotation fixes the key against renames.
         */
        @SerializedName("switchAllowed")
        @Expose
        private String switchAllowed;
        private String minAmtSTP,maxAmtSTP,minAmtSWP,maxAmtSWP;

        /**
         * Frequency record bound from the "stp" key. It holds constFreq plus ten fields keyed by
         * short uppercase codes, each kept as a String. Any other key in the JSON object is
         * ignored, and a code missing from the reply leaves its field null.
         */
        public static class StpList implements Serializable {

            /**
             * A separate key from the ten code fields. The class sets no link between its value
             * and theirs.
             */
            @SerializedName("constFreq")
            @Expose
            private String constFreq;
            /**
             * The JSON keys are uppercase and the Java fields lowercase. Gson matches the
             * annotation text case-sensitively, so a key sent as "ot" would not fill this field.
             */
            @SerializedName("OT")
            @Expose
            private String ot;
            @SerializedName("OW")
            @Expose
            private String ow;
            @SerializedName("D")
            @Expose
            private String d;
            @SerializedName("OM")
            @Expose
            private String om;
            @SerializedName("Q")
            @Expose
            private String q;
            @SerializedName("H")
            @Expose
            private String h;
            @SerializedName("Y")
            @Expose
            private String y;
            @SerializedName("TM")
            @Expose
            private String tm;
            @SerializedName("WD")
            @Expose
            private String wd;
            @SerializedName("BZ")
            @Expose
            private String bz;



            /**
             * The accessors only read and write the matching field. Their order differs from the
             * field order, which has no effect.
             */
            public String getConstFreq() {
                return constFreq;
            }

            public void setConstFreq(String constFreq) {
                this.constFreq = constFreq;
            }

            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }

            public String getOw() {
                return ow;
            }

            public void setOw(String ow) {
                this.ow = ow;
            }

            public String getH() {
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }

            public String getOt() {
                return ot;
            }

            public void setOt(String ot) {
                this.ot = ot;
            }

            public String getTm() {
                return tm;
            }

            public void setTm(String tm) {
                this.tm = tm;
            }

            public String getWd() {
                return wd;
            }

            public void setWd(String wd) {
                this.wd = wd;
            }

            /**
             * Returns the value read from the "BZ" key, or null when the reply left it out.
             */
            public String getBz() {
                return bz;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public String getQ() {
                return q;
            }

            public void setQ(String q) {
                this.q = q;
            }

            public String getY() {
                return y;
            }

            public void setY(String y) {
                this.y = y;
            }

            public String getOm() {
                return om;
            }

            public void setOm(String om) {
                this.om = om;
            }
        }

        /**
         * Frequency record bound from the "swp" key. It has the same eleven keys as StpList and
         * SipList, declared in a different order, which does not change how Gson matches them by
         * name. The types are distinct, so moving values between them means copying field by
         * field.
         */
        public static class SwpList implements Serializable {



            /**
             * Same key as the matching StpList field. The value is held independently for this
             * record.
             */
            @SerializedName("BZ")
            @Expose
            private String bz;
            @SerializedName("OW")
            @Expose
            private String ow;
            @SerializedName("D")
            @Expose
            private String d;
            @SerializedName("OT")
            @Expose
            private String ot;
            @SerializedName("TM")
            @Expose
            private String tm;
            @SerializedName("WD")
            @Expose
            private String wd;
            @SerializedName("OM")
            @Expose
            private String om;
            @SerializedName("Q")
            @Expose
            private String q;
            @SerializedName("H")
            @Expose
            private String h;
            @SerializedName("Y")
            @Expose
            private String y;

            /**
             * Declared last here but first in the sibling classes. Gson binds it by the key
             * "constFreq" either way.
             */
            @SerializedName("constFreq")
            @Expose
            private String constFreq;



            /**
             * The accessors mirror those of StpList and hold no extra logic.
             */
            public String getConstFreq() {
                return constFreq;
            }

            public void setConstFreq(String constFreq) {
                this.constFreq = constFreq;
            }

            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }

            public String getOw() {
                return ow;
            }

            public void setOw(String ow) {
                this.ow = ow;
            }

            public String getH() {
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }

            public String getOt() {
                return ot;
            }

            public void setOt(String ot) {
                this.ot = ot;
            }

            public String getTm() {
                return tm;
            }

            public void setTm(String tm) {
                this.tm = tm;
            }

            public String getWd() {
                return wd;
            }

            public void setWd(String wd) {
                this.wd = wd;
            }

            /**
             * Returns the value read from the "BZ" key, or null when it is absent from the reply.
             */
            public String getBz() {
                return bz;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public String getQ() {
                return q;
            }

            public void setQ(String q) {
                this.q = q;
            }

            public String getY() {
                return y;
            }

            public void setY(String y) {
                this.y = y;
            }

            public String getOm() {
                return om;
            }

            public void setOm(String om) {
                this.om = om;
            }
        }

        /**
         * Frequency record bound from the "sip" key, field for field the same as StpList. A change
         * to the key set in one of the three classes does not carry over to the others.
         */
        public static class SipList implements Serializable {

            /**
             * Holds the "constFreq" text of the sip record, separate from the same-named fields in
             * the stp and swp records.
             */
            @SerializedName("constFreq")
            @Expose
            private String constFreq;
            @SerializedName("OT")
            @Expose
            private String ot;
            @SerializedName("OW")
            @Expose
            private String ow;
            @SerializedName("D")
            @Expose
            private String d;
            @SerializedName("OM")
            @Expose
            private String om;
            @SerializedName("Q")
            @Expose
            private String q;
            @SerializedName("H")
            @Expose
            private String h;
            @SerializedName("Y")
            @Expose
            private String y;
            @SerializedName("TM")
            @Expose
            private String tm;
            @SerializedName("WD")
            @Expose
            private String wd;
            @SerializedName("BZ")
            @Expose
            private String bz;



            /**
             * The accessors only read and write fields. A null from any of them means that code
             * key was absent in the reply.
             */
            public String getConstFreq() {
                return constFreq;
            }

            public void setConstFreq(String constFreq) {
                this.constFreq = constFreq;
            }

            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }

            public String getOw() {
                return ow;
            }

            public void setOw(String ow) {
                this.ow = ow;
            }

            public String getH() {
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }

            public String getOt() {
                return ot;
            }

            public void setOt(String ot) {
                this.ot = ot;
            }

            public String getTm() {
                return tm;
            }

            public void setTm(String tm) {
                this.tm = tm;
            }

            public String getWd() {
                return wd;
            }

            public void setWd(String wd) {
                this.wd = wd;
            }

            public String getBz() {
                return bz;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public String getQ() {
                return q;
            }

            public void setQ(String q) {
                this.q = q;
            }

            public String getY() {
                return y;
            }

            public void setY(String y) {
                this.y = y;
            }

            /**
             * Last accessor of the record. It returns the value bound from "OM", which is null if
             * the service omitted it.
             */
            public String getOm() {
                return om;
            }

            public void setOm(String om) {
                this.om = om;
            }
        }
    }
}
