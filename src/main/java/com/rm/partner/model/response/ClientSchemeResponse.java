/*
 * Holds the parsed form of a JSON reply whose top level carries a status string, a reason code, a
 * free-form response object and a list of scheme rows; each row describes one product with its
 * holdings, returns, allowed actions, amount limits and three nested schedule objects. Gson fills
 * these classes by reflection, using each @SerializedName value as the JSON key, so the wire names
 * live in those annotations rather than in the Java field names. A reader takes
 * getResponseListObject and, from each ResponseListObjectBean, reads scalar fields or goes into
 * getSipList, getStpList and getSwpList. No method computes, validates or converts anything:
 * getters return the stored field and setters replace it, so there is no state beyond the fields
 * and no call order to respect.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope of the reply. It implements Serializable, and so do the nested row and
 * schedule classes, so a whole parsed tree can go through Java serialization as long as the
 * runtime objects held in the Object and List fields are themselves serializable.
 */
public class ClientSchemeResponse implements Serializable {

    /**
     * Copied as-is from the JSON "status" key; no value is checked or mapped here, so any
     * comparison against expected status strings happens in the caller and must handle null when
     * the key is absent.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: a string stays a
     * String, a number becomes a Double, a nested object becomes a map and an array becomes a
     * list. A caller must inspect the type before casting, e.g. a reason code of 4 arrives as 4.0,
     * not as an Integer.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Same untyped handling as reasonCode: whatever JSON sits under "responseObject" is kept as
     * generic maps, lists, strings, doubles or booleans, never as a typed bean, so reading it
     * needs casts and key lookups.
     */
    @SerializedName("responseObject")
    @Expose
    private Object responseObject;
    /**
     * Gson reads the element type from this field's generic signature, so every array entry is
     * built as a ResponseListObjectBean. A missing or null key leaves the field null while an
     * empty array gives an empty list, so callers need a null check before iterating.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectBean> responseListObject;

    public String getStatus() {
        return status;
    }

    /**
     * Gson sets fields directly and does not call setters while parsing, so logic added to any
     * setter in these classes would run only for manual calls, never for values that came from
     * JSON.
     */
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
     * Returns the stored list reference itself, so adding or removing elements through the
     * returned list changes this response object too.
     */
    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObjectBean> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * One scheme row. It is a static nested class, so Gson and callers can create it without an
     * enclosing ClientSchemeResponse instance, and its implicit no-argument constructor leaves
     * every int and double at 0 and every object field at null until parsing fills them.
     */
    public static class ResponseListObjectBean implements Serializable {

        /**
         * Primitive int: if "productId" is missing or null in the JSON the field stays 0, so a
         * zero id cannot be told apart from an absent one. A fractional JSON value such as 12.5
         * makes Gson fail the whole parse rather than truncate it.
         */
        @SerializedName("productId")
        @Expose
        private int productId;
        @SerializedName("schemeName")
        @Expose
        private String schemeName;
        @SerializedName("productAssetClass")
        @Expose
        private String productAssetClass;
        @SerializedName("productAssetClassId")
        @Expose
        private int productAssetClassId;
        @SerializedName("productCode")
        @Expose
        private String productCode;
        @SerializedName("payoutOption")
        @Expose
        private String payoutOption;
        @SerializedName("schemeOption")
        @Expose
        private String schemeOption;
        /**
         * Kept as a string, so leading zeros or letters in the folio value survive parsing
         * unchanged.
         */
        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        @SerializedName("partyId")
        @Expose
        private int partyId;
        @SerializedName("buId")
        @Expose
        private int buId;
        @SerializedName("category")
        @Expose
        private String category;
        /**
         * Unit and value figures are doubles; a JSON string such as "10.5" is also accepted
         * because Gson reads quoted numbers into double fields, while a non-numeric string makes
         * the parse fail.
         */
        @SerializedName("clearUnits")
        @Expose
        private double clearUnits;
        @SerializedName("currentValue")
        @Expose
        private double currentValue;
        /**
         * The NAV arrives as text rather than a number, so any arithmetic on it needs an explicit
         * parse by the caller; navDate beside it is likewise raw text with no date parsing here.
         */
        @SerializedName("navInString")
        @Expose
        private String navInString;
        @SerializedName("navDate")
        @Expose
        private String navDate;
        /**
         * Plain int with no range check; any integer the JSON sends is stored, and an absent key
         * reads back as 0.
         */
        @SerializedName("riskColorTypeId")
        @Expose
        private int riskColorTypeId;
        /**
         * Each return period is a separate double; an absent key and a real 0.0 return both read
         * back as 0.0, so a zero cannot be taken as proof that the server sent a value.
         */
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
        @SerializedName("fiveYearsReturns")
        @Expose
        private double fiveYearsReturns;
        @SerializedName("amcCode")
        @Expose
        private String amcCode;
        @SerializedName("amcId")
        @Expose
        private int amcId;
        /**
         * Paging values are stored on every row rather than on the envelope, so each element
         * carries its own copy of whatever the JSON placed there.
         */
        @SerializedName("pageNo")
        @Expose
        private int pageNo;
        @SerializedName("pageSize")
        @Expose
        private int pageSize;
        @SerializedName("lastModifiedDateTime")
        @Expose
        private String lastModifiedDateTime;
        @SerializedName("lastModifiedBy")
        @Expose
        private int lastModifiedBy;
        /**
         * The allowed-action flags are strings, not booleans, so their accepted spellings are
         * decided by the caller's comparisons; a JSON true or false literal sent here would make
         * Gson fail the parse because the string adapter does not accept booleans.
         */
        @SerializedName("purchaseAllowed")
        @Expose
        private String purchaseAllowed;
        @SerializedName("redemptionAllowed")
        @Expose
        private String redemptionAllowed;
        @SerializedName("switchAllowed")
        @Expose
        private String switchAllowed;
        @SerializedName("sipAllowed")
        @Expose
        private String sipAllowed;
        @SerializedName("stpAllowed")
        @Expose
        private String stpAllowed;
        @SerializedName("swpAllowed")
        @Expose
        private String swpAllowed;
        /**
         * Amount limits are strings. Gson's string adapter also accepts a JSON number and keeps
         * its literal text, so 500 becomes "500" and 500.0 becomes "500.0". Callers converting
         * with Double.parseDouble get a NullPointerException when the key was absent and the field
         * is null.
         */
        @SerializedName("minAmtAddPurLump")
        @Expose
        private String minAmtAddPurLump;
        @SerializedName("maxAmtAddPurLump")
        @Expose
        private String maxAmtAddPurLump;
        @SerializedName("multipleAddPurLump")
        @Expose
        private String multipleAddPurLump;
        @SerializedName("minAmtFreshPurLump")
        @Expose
        private String minAmtFreshPurLump;
        @SerializedName("maxAmtFreshPurLump")
        @Expose
        private String maxAmtFreshPurLump;
        @SerializedName("minUnitFreshPurLump")
        @Expose
        private String minUnitFreshPurLump;
        @SerializedName("multipleFreshPurLump")
        @Expose
        private String multipleFreshPurLump;
        @SerializedName("minAmtAddPurSIP")
        @Expose
        private String minAmtAddPurSIP;
        @SerializedName("maxAmtAddPurSIP")
        @Expose
        private String maxAmtAddPurSIP;
        @SerializedName("multipleAddPurSIP")
        @Expose
        private String multipleAddPurSIP;
        @SerializedName("minAmtFreshPurSIP")
        @Expose
        private String minAmtFreshPurSIP;
        @SerializedName("maxAmtFreshPurSIP")
        @Expose
        private String maxAmtFreshPurSIP;
        @SerializedName("minUnitFreshPurSIP")
        @Expose
        private String minUnitFreshPurSIP;
        @SerializedName("multipleFreshPurSIP")
        @Expose
        private String multipleFreshPurSIP;
        /**
         * Switch limits follow the same string storage as the purchase limits above, with minimum
         * unit and multiple values alongside the amounts.
         */
        @SerializedName("minAmtSWITCH")
        @Expose
        private String minAmtSWITCH;
        @SerializedName("maxAmtSWITCH")
        @Expose
        private String maxAmtSWITCH;
        @SerializedName("minUnitSWITCH")
        @Expose
        private String minUnitSWITCH;
        @SerializedName("multipleSWITCH")
        @Expose
        private String multipleSWITCH;
        /**
         * Redemption limits use the same min, max, unit and multiple layout, all kept as strings.
         */
        @SerializedName("minAmtRedeem")
        @Expose
        private String minAmtRedeem;
        @SerializedName("maxAmtRedeem")
        @Expose
        private String maxAmtRedeem;
        @SerializedName("minUnitRedeem")
        @Expose
        private String minUnitRedeem;
        @SerializedName("multipleRedeem")
        @Expose
        private String multipleRedeem;
        /**
         * Type and category ids are primitive ints, so a missing key reads back as 0.
         */
        @SerializedName("productTypeId")
        @Expose
        private int productTypeId;
        @SerializedName("productCategoryId")
        @Expose
        private int productCategoryId;
        @SerializedName("partyAssetId")
        @Expose
        private int partyAssetId;
        /**
         * Schedule dates are raw strings, one per schedule kind; nothing here parses or
         * cross-checks them against the nested schedule objects.
         */
        @SerializedName("sipDate")
        @Expose
        private String sipDate;
        @SerializedName("sipFrequency")
        @Expose
        private String sipFrequency;
        @SerializedName("sip")
        @Expose
        private SipList sipList;
        @SerializedName("stpDate")
        @Expose
        private String stpDate;
        /**
         * Read from the JSON key "stp" into a StpList; a missing key leaves this null.
         */
        @SerializedName("stp")
        @Expose
        private StpList stpList;
        @SerializedName("swpDate")
        @Expose
        private String swpDate;
        /**
         * Read from the JSON key "swp" into a SwpList; a missing key leaves this null.
         */
        @SerializedName("swp")
        @Expose
        private SwpList swpList;
        private String minAmtSTP;
        private String maxAmtSTP;
        private String minAmtSWP;
        private String maxAmtSWP;

        /**
         * Returns null when the reply had no "sip" object, so callers must check before reading
         * its fields.
         */
        public SipList getSipList() {
            return sipList;
        }

        public void setSipList(SipList sipList) {
            this.sipList = sipList;
        }

        public StpList getStpList() {
            return stpList;
        }

        public void setStpList(StpList stpList) {
            this.stpList = stpList;
        }

        public SwpList getSwpList() {
            return swpList;
        }

        public void setSwpList(SwpList swpList) {
            this.swpList = swpList;
        }

        /**
         * Returns the NAV text exactly as received, with no formatting or rounding.
         */
        public String getNavInString() {
            return navInString;
        }

        public void setNavInString(String navInString) {
            this.navInString = navInString;
        }

        public String getNavDate() {
            return navDate;
        }

        public void setNavDate(String navDate) {
            this.navDate = navDate;
        }

        public String getPayoutOption() {
            return payoutOption;
        }

        public void setPayoutOption(String payoutOption) {
            this.payoutOption = payoutOption;
        }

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

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSchemeOption() {
            return schemeOption;
        }

        public void setSchemeOption(String schemeOption) {
            this.schemeOption = schemeOption;
        }

        /**
         * Returns the parsed double; JSON that sent the units as a quoted string still arrives
         * here as a number.
         */
        public double getClearUnits() {
            return clearUnits;
        }

        public void setClearUnits(double clearUnits) {
            this.clearUnits = clearUnits;
        }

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

        public String getProductAssetClass() {
            return productAssetClass;
        }

        public void setProductAssetClass(String productAssetClass) {
            this.productAssetClass = productAssetClass;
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

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public int getRiskColorTypeId() {
            return riskColorTypeId;
        }

        public void setRiskColorTypeId(int riskColorTypeId) {
            this.riskColorTypeId = riskColorTypeId;
        }

        /**
         * Returns 0.0 both for a real zero return and for a row where the key was missing.
         */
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
         * Row-level paging value; 0 when the JSON did not include it.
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

        public String getLastModifiedDateTime() {
            return lastModifiedDateTime;
        }

        public void setLastModifiedDateTime(String lastModifiedDateTime) {
            this.lastModifiedDateTime = lastModifiedDateTime;
        }

        public int getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(int lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        /**
         * Returns the raw flag string or null; no default is applied when the key is absent.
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

        public String getSipFrequency() {
            return sipFrequency;
        }

        public void setSipFrequency(String sipFrequency) {
            this.sipFrequency = sipFrequency;
        }

        /**
         * Returns the limit as text; numeric comparison needs a parse by the caller.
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

        /**
         * Returns the switch minimum as text, with the same null and parse rules as the other
         * limits.
         */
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

        /**
         * Primitive id, so 0 stands for both an absent and a zero value.
         */
        public int getPartyAssetId() {
            return partyAssetId;
        }

        public void setPartyAssetId(int partyAssetId) {
            this.partyAssetId = partyAssetId;
        }

        public String getSwitchAllowed() {
            return switchAllowed;
        }

        public void setSwitchAllowed(String switchAllowed) {
            this.switchAllowed = switchAllowed;
        }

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

        /**
         * Same dependency on the Gson configuration as the STP limits, since this field also lacks
         * annotations.
         */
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
         * Holds the object found under "sip": a constFreq string plus ten single-value string
         * fields keyed "D", "OW", "H", "OT", "TM", "WD", "BZ", "Q", "Y" and "OM". StpList and
         * SwpList have the same fields and keys but share no supertype, so code handling all three
         * must repeat itself per class.
         */
        public static class SipList implements Serializable {

            /**
             * Stored as raw text with no validation against the other keys in this object.
             */
            @SerializedName("constFreq")
            @Expose
            private String constFreq;
            /**
             * JSON key matching is case-sensitive, so only an upper-case "D" fills this field; a
             * lower-case "d" in the JSON is ignored and the field stays null.
             */
            @SerializedName("D")
            @Expose
            private String d;
            @SerializedName("OW")
            @Expose
            private String ow;
            @SerializedName("H")
            @Expose
            private String h;
            @SerializedName("OT")
            @Expose
            private String ot;
            /**
             * Bound to the two-letter key "TM"; like every field in this class it is a plain
             * string and null when absent.
             */
            @SerializedName("TM")
            @Expose
            private String tm;
            @SerializedName("WD")
            @Expose
            private String wd;
            @SerializedName("BZ")
            @Expose
            private String bz;
            @SerializedName("Q")
            @Expose
            private String q;
            @SerializedName("Y")
            @Expose
            private String y;
            @SerializedName("OM")
            @Expose
            private String om;

            /**
             * Returns the raw string or null; no parsing is done here.
             */
            public String getConstFreq() {
                return constFreq;
            }

            public void setConstFreq(String constFreq) {
                this.constFreq = constFreq;
            }

            /**
             * Returns whatever text arrived under "D", or null.
             */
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
             * Returns the text from key "BZ", or null when absent.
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
         * Holds the object found under "stp"; same fields, same JSON keys and same null-on-absent
         * behavior as SipList, filled independently of it.
         */
        public static class StpList implements Serializable {

            /**
             * Raw string copied from "constFreq" inside the "stp" object.
             */
            @SerializedName("constFreq")
            @Expose
            private String constFreq;
            @SerializedName("D")
            @Expose
            private String d;
            @SerializedName("OW")
            @Expose
            private String ow;
            @SerializedName("H")
            @Expose
            private String h;
            @SerializedName("OT")
            @Expose
            private String ot;
            @SerializedName("TM")
            @Expose
            private String tm;
            @SerializedName("WD")
            @Expose
            private String wd;
            @SerializedName("BZ")
            @Expose
            private String bz;
            @SerializedName("Q")
            @Expose
            private String q;
            @SerializedName("Y")
            @Expose
            private String y;
            @SerializedName("OM")
            @Expose
            private String om;

            public String getConstFreq() {
                return constFreq;
            }

            public void setConstFreq(String constFreq) {
                this.constFreq = constFreq;
            }

            /**
             * Returns the text from key "D" of the "stp" object, or null.
             */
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

            public String getOm() {
                return om;
            }

            public void setOm(String om) {
                this.om = om;
            }
        }

        /**
         * Holds the object found under "swp"; structurally the same as SipList and StpList, so a
         * JSON key renamed in one class must be renamed in the other two separately to keep them
         * matching.
         */
        public static class SwpList implements Serializable {

            /**
             * Raw string from "constFreq" inside the "swp" object.
             */
            @SerializedName("constFreq")
            @Expose
            private String constFreq;
            @SerializedName("D")
            @Expose
            private String d;
            @SerializedName("OW")
            @Expose
            private String ow;
            @SerializedName("H")
            @Expose
            private String h;
            @SerializedName("OT")
            @Expose
            private String ot;
            @SerializedName("TM")
            @Expose
            private String tm;
            @SerializedName("WD")
            @Expose
            private String wd;
            @SerializedName("BZ")
            @Expose
            private String bz;
            @SerializedName("Q")
            @Expose
            private String q;
            @SerializedName("Y")
            @Expose
            private String y;
            /**
             * Bound to key "OM"; null when the "swp" object omits it.
             */
            @SerializedName("OM")
            @Expose
            private String om;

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
             * Returns the stored text for "OM", or null.
             */
            public String getOm() {
                return om;
            }

            /**
             * Only affects this SwpList instance; the SipList and StpList held by the same row
             * keep their own values.
             */
            public void setOm(String om) {
                this.om = om;
            }
        }
    }
}
