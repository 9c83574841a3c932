/*
 * Builds the JSON body of a redemption request: account and user identifiers, a redeemType, and a
 * list of product rows. Inside this class the name IINProductDataList means the nested class,
 * which shadows the top-level class of the same name in this package. Redemption rows therefore
 * carry product, folio, amount, all-units, dividend, unit-count and actualTrxnType values instead
 * of SIP fields. Each row also keeps transient state that Gson and Java serialization both leave
 * out: an existing flag, a position, scheme and folio beans and a bank name.
 */
package com.rm.partner.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Both this class and its row class implement Serializable. The row class is static, so it holds
 * no hidden reference to an enclosing RedeemRequest and serialises on its own.
 */
public class RedeemRequest implements Serializable {
    /**
     * The explicit null equals the default. The only constructor replaces it with the caller's
     * list reference, which is stored without copying.
     */
    @Expose
    @SerializedName("iINProductDataList")
    private List<IINProductDataList> iINProductDataList = null;
    @Expose
    @SerializedName("deviceType")
    private String deviceType;
    @Expose
    @SerializedName("partyFinancialAccountId")
    private String partyFinancialAccountId;
    @Expose
    @SerializedName("contactId")
    private String contactId;
    @Expose
    @SerializedName("partyId")
    private String partyId;
    @Expose
    @SerializedName("iin")
    private String iin;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("euin")
    private String euin;
    /**
     * Passed through as given; no code here relates it to the per-row isAllUnits, amount or
     * noOfUnits values.
     */
    @Expose
    @SerializedName("redeemType")
    private String redeemType;

    /**
     * The parameter order differs from the field order, with the list last here but declared
     * first. All other parameters are Strings, so swapped arguments compile and are sent under the
     * wrong keys.
     */
    public RedeemRequest(String deviceType, String partyFinancialAccountId, String contactId, String partyId, String iin,
                         String userId, String euin, String redeemType,
                         List<IINProductDataList> iINProductDataList) {
        this.deviceType = deviceType;
        this.partyFinancialAccountId = partyFinancialAccountId;
        this.contactId = contactId;
        this.partyId = partyId;
        this.iin = iin;
        this.userId = userId;
        this.euin = euin;
        this.redeemType = redeemType;
        this.iINProductDataList = iINProductDataList;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPartyFinancialAccountId() {
        return partyFinancialAccountId;
    }

    public void setPartyFinancialAccountId(String partyFinancialAccountId) {
        this.partyFinancialAccountId = partyFinancialAccountId;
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

    public String getRedeemType() {
        return redeemType;
    }

    public void setRedeemType(String redeemType) {
        this.redeemType = redeemType;
    }

    public List<IINProductDataList> getIINProductDataList() {
        return iINProductDataList;
    }

    public void setIINProductDataList(List<IINProductDataList> iINProductDataList) {
        this.iINProductDataList = iINProductDataList;
    }

    /**
     * Shadows the top-level IINProductDataList for every unqualified use inside RedeemRequest.
     * Code elsewhere in the package must write RedeemRequest.IINProductDataList to reach this
     * type, or it gets the purchase row class.
     */
    public static class IINProductDataList implements Serializable{
        @Expose
        @SerializedName("productId")
        private String productId;
        @Expose
        @SerializedName("folioNo")
        private String folioNo;
        @Expose
        @SerializedName("amount")
        private String amount;
        /**
         * Kept as a String rather than a boolean, so the JSON carries whatever text the caller
         * supplied; nothing here converts or checks it.
         */
        @Expose
        @SerializedName("isAllUnits")
        private String isAllUnits;
        @Expose
        @SerializedName("dividend")
        private String dividend;
        @Expose
        @SerializedName("noOfUnits")
        private String noOfUnits;
        /**
         * These five transient fields stay out of both the JSON and the Java-serialised form.
         * After deserialisation the object fields read null, the int 0 and the boolean false.
         */
        private transient boolean isExisting;
        private transient int amcPosition;
        private transient ClientSchemeResponse.ResponseListObjectBean redeemScheme;
        private transient ClientFolioResponse.ResponseListObjectBean redeemFolio;
        private transient String bankName;


        /**
         * The Java name actualTxnType differs from its JSON key actualTrxnType. The accessors
         * follow the field spelling, as in getActualTxnType, while the JSON uses the key.
         */
        @Expose
        @SerializedName("actualTrxnType")
        private String actualTxnType;

        /**
         * This is the only constructor, and it takes all twelve values: the seven sent fields
         * first, then the five transient ones. Rows therefore cannot be created empty and filled
         * later through setters alone.
         */
        public IINProductDataList(String productId, String folioNo, String amount, String isAllUnits,
                                  String dividend, String noOfUnits, String actualTxnType,
                                  boolean isExisting, int amcPosition,
                                  ClientSchemeResponse.ResponseListObjectBean redeemScheme,
                                  ClientFolioResponse.ResponseListObjectBean redeemFolio, String bankName) {
            this.productId = productId;
            this.folioNo = folioNo;
            this.amount = amount;
            this.isAllUnits = isAllUnits;
            this.dividend = dividend;
            this.noOfUnits = noOfUnits;
            this.isExisting = isExisting;
            this.amcPosition = amcPosition;
            this.redeemScheme = redeemScheme;
            this.redeemFolio = redeemFolio;
            this.bankName = bankName;
            this.actualTxnType = actualTxnType;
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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getIsAllUnits() {
            return isAllUnits;
        }

        public void setIsAllUnits(String isAllUnits) {
            this.isAllUnits = isAllUnits;
        }

        public String getDividend() {
            return dividend;
        }

        public void setDividend(String dividend) {
            this.dividend = dividend;
        }

        public String getNoOfUnits() {
            return noOfUnits;
        }

        public void setNoOfUnits(String noOfUnits) {
            this.noOfUnits = noOfUnits;
        }

        public ClientSchemeResponse.ResponseListObjectBean getRedeemScheme() {
            return redeemScheme;
        }

        public void setRedeemScheme(ClientSchemeResponse.ResponseListObjectBean redeemScheme) {
            this.redeemScheme = redeemScheme;
        }

        public ClientFolioResponse.ResponseListObjectBean getRedeemFolio() {
            return redeemFolio;
        }

        public void setRedeemFolio(ClientFolioResponse.ResponseListObjectBean redeemFolio) {
            this.redeemFolio = redeemFolio;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public boolean isExisting() {
            return isExisting;
        }

        public void setExisting(boolean existing) {
            isExisting = existing;
        }

        public int getAmcPosition() {
            return amcPosition;
        }

        public void setAmcPosition(int amcPosition) {
            this.amcPosition = amcPosition;
        }

        public String getActualTxnType() {
            return actualTxnType;
        }

        public void setActualTxnType(String actualTxnType) {
            this.actualTxnType = actualTxnType;
        }

    }
}
