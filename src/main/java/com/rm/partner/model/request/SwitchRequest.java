/*
 * Holds a switch request: account-level identifiers, a switchType, a device type and a list of
 * per-product entries. Each entry pairs a productId and folio with a targetProductId and carries
 * amount, noOfUnits, isAllUnits, reinvest and actualTrxnType strings. Every outgoing field has
 * Gson @Expose and an explicit @SerializedName, and both classes implement Serializable. Each
 * entry also keeps transient, unannotated fields (two booleans, an int position and selected
 * ClientSchemeResponse and ClientFolioResponse entries), which Gson and Java serialization both
 * skip. A request is built in one constructor call and can then be changed through setters.
 */
package com.rm.partner.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientSchemeResponse;

import java.io.Serializable;
import java.util.List;

public class SwitchRequest implements Serializable {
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
    @Expose
    @SerializedName("switchType")
    private String switchType;
    @Expose
    @SerializedName("deviceType")
    private String deviceType;
    @Expose
    @SerializedName("iINProductDataList")
    private List<IINProductDataList> iINProductDataList = null;

    /**
     * Eight arguments, the first seven all Strings in a row. Swapping, for example, switchType and
     * deviceType still compiles, so keep this parameter order.
     */
    public SwitchRequest(String contactId, String partyId, String iin, String userId, String euin, String switchType, String deviceType, List<IINProductDataList> iINProductDataList) {
        this.contactId = contactId;
        this.partyId = partyId;
        this.iin = iin;
        this.userId = userId;
        this.euin = euin;
        this.switchType = switchType;
        this.deviceType = deviceType;
        this.iINProductDataList = iINProductDataList;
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

    public String getSwitchType() {
        return switchType;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public List<IINProductDataList> getIINProductDataList() {
        return iINProductDataList;
    }

    public void setIINProductDataList(List<IINProductDataList> iINProductDataList) {
        this.iINProductDataList = iINProductDataList;
    }

    /**
     * Implements Serializable so that the list inside a Java-serialized SwitchRequest can be
     * written.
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
        @Expose
        @SerializedName("targetProductId")
        private String targetProductId;
        /**
         * isAllUnits, sourceReinvest, reinvest and noOfUnits are Strings, so Gson writes them as
         * JSON strings even when they hold numbers or flags.
         */
        @Expose
        @SerializedName("isAllUnits")
        private String isAllUnits;
        @Expose
        @SerializedName("sourceReinvest")
        private String sourceReinvest;
        @Expose
        @SerializedName("reinvest")
        private String reinvest;
        @Expose
        @SerializedName("noOfUnits")
        private String noOfUnits;
        @Expose
        @SerializedName("actualTrxnType")
        private String actualTxnType;
        private transient boolean isExisting;
        private transient boolean isOutschemeNew;
        private transient int amcPosition;
        private transient ClientSchemeResponse.ResponseListObjectBean switchScheme;
        private transient ClientFolioResponse.ResponseListObjectBean switchFolio;
        private transient ClientSchemeResponse.ResponseListObjectBean switchInScheme;
        private transient ClientFolioResponse.ResponseListObjectBean switchInFolio;

        /**
         * Sixteen parameters, the first nine all Strings, so position decides which field gets
         * which value. switchScheme and switchInScheme share a type, switchFolio and switchInFolio
         * share a type, and the two booleans are adjacent, so those swaps also compile.
         * sourceReInvest and reInvest are stored in sourceReinvest and reinvest. Every field is
         * assigned.
         */
        public IINProductDataList(String productId, String folioNo, String amount, String targetProductId,
                                  String isAllUnits, String sourceReInvest, String reInvest, String noOfUnits,
                                  String actualTxnType, boolean isExisting, boolean isOutschemeNew, int amcPosition,
                                  ClientSchemeResponse.ResponseListObjectBean switchScheme,
                                  ClientFolioResponse.ResponseListObjectBean switchFolio,
                                  ClientSchemeResponse.ResponseListObjectBean switchInScheme,
                                  ClientFolioResponse.ResponseListObjectBean switchInFolio) {
            this.productId = productId;
            this.folioNo = folioNo;
            this.amount = amount;
            this.targetProductId = targetProductId;
            this.isAllUnits = isAllUnits;
            this.sourceReinvest = sourceReInvest;
            this.reinvest = reInvest;
            this.noOfUnits = noOfUnits;
            this.actualTxnType = actualTxnType;
            this.isExisting = isExisting;
            this.isOutschemeNew = isOutschemeNew;
            this.amcPosition = amcPosition;
            this.switchScheme = switchScheme;
            this.switchFolio = switchFolio;
            this.switchInScheme = switchInScheme;
            this.switchInFolio = switchInFolio;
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

        public String getTargetProductId() {
            return targetProductId;
        }

        public void setTargetProductId(String targetProductId) {
            this.targetProductId = targetProductId;
        }

        /**
         * Returns the raw string as stored. Nothing here parses it into a boolean.
         */
        public String getIsAllUnits() {
            return isAllUnits;
        }

        public void setIsAllUnits(String isAllUnits) {
            this.isAllUnits = isAllUnits;
        }

        public String getSourceReinvest() {
            return sourceReinvest;
        }

        public void setSourceReinvest(String sourceReinvest) {
            this.sourceReinvest = sourceReinvest;
        }

        public String getReinvest() {
            return reinvest;
        }

        public void setReinvest(String reinvest) {
            this.reinvest = reinvest;
        }

        public String getNoOfUnits() {
            return noOfUnits;
        }

        public void setNoOfUnits(String noOfUnits) {
            this.noOfUnits = noOfUnits;
        }

        public String getActualTxnType() {
            return actualTxnType;
        }

        public void setActualTxnType(String actualTxnType) {
            this.actualTxnType = actualTxnType;
        }

        /**
         * The setter drops the is prefix of the field, following the JavaBeans pattern for a
         * boolean property. setOutschemeNew does the same.
         */
        public boolean isExisting() {
            return isExisting;
        }

        public void setExisting(boolean existing) {
            isExisting = existing;
        }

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

        /**
         * These four getters differ only by In in their names: the Scheme pair returns
         * ClientSchemeResponse entries and the Folio pair returns ClientFolioResponse entries.
         */
        public ClientSchemeResponse.ResponseListObjectBean getSwitchScheme() {
            return switchScheme;
        }

        public void setSwitchScheme(ClientSchemeResponse.ResponseListObjectBean switchScheme) {
            this.switchScheme = switchScheme;
        }

        public ClientFolioResponse.ResponseListObjectBean getSwitchFolio() {
            return switchFolio;
        }

        public void setSwitchFolio(ClientFolioResponse.ResponseListObjectBean switchFolio) {
            this.switchFolio = switchFolio;
        }

        public ClientSchemeResponse.ResponseListObjectBean getSwitchInScheme() {
            return switchInScheme;
        }

        public void setSwitchInScheme(ClientSchemeResponse.ResponseListObjectBean switchInScheme) {
            this.switchInScheme = switchInScheme;
        }

        public ClientFolioResponse.ResponseListObjectBean getSwitchInFolio() {
            return switchInFolio;
        }

        public void setSwitchInFolio(ClientFolioResponse.ResponseListObjectBean switchInFolio) {
            this.switchInFolio = switchInFolio;
        }
    }
}
