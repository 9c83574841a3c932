/*
 * Holds the parsed form of a portfolio JSON reply: a numeric code, an untyped reason, a status and
 * a list of payload entries, each grouping up to five lists of rows. Gson walks the nesting from
 * PortFolioResponse into PayloadBean and then into the five row classes. It creates an ArrayList
 * for every JSON array it meets and leaves a list null when its key is absent. Unlike the other
 * response classes in this package, the top-level keys here are "Code" and "ReasonCode" in upper
 * case, and the body sits under "payload". Every class in the tree implements Serializable, as
 * Java serialization requires of each object it writes.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PortFolioResponse implements Serializable {
    /**
     * Primitive int, so a missing key or a JSON null both leave 0, since Gson does not assign null
     * to a primitive field. A fractional value such as 1.5 makes parsing fail.
     */
    @SerializedName("Code")
    @Expose
    private int Code;
    /**
     * Declared Object, whereas other responses here use String for their reason code, so it may
     * hold a String, a Double, a map or a list depending on the JSON.
     */
    @SerializedName("ReasonCode")
    @Expose
    private Object ReasonCode;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Each element becomes one PayloadBean. An empty JSON array gives an empty list and a missing
     * key gives null, so callers must check for null before indexing.
     */
    @SerializedName("payload")
    @Expose
    private List<PayloadBean> payload;

    public int getCode() {
        return Code;
    }

    /**
     * The field is capitalized and the parameter is not, so the plain assignment reaches the field
     * without this. Naming the parameter Code would make the line assign the parameter to itself.
     */
    public void setCode(int code) {
        Code = code;
    }

    public Object getReasonCode() {
        return ReasonCode;
    }

    public void setReasonCode(Object reasonCode) {
        ReasonCode = reasonCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayloadBean> getPayload() {
        return payload;
    }

    public void setPayload(List<PayloadBean> payload) {
        this.payload = payload;
    }

    /**
     * Gson fills each of the five lists from its own key, so any subset of them may be null. The
     * annotation strings must stay exactly as written, "ClientFaimlyWise" and
     * "ClientFaimlyHoldingWise" included, for Gson to match the reply.
     */
    public static class PayloadBean implements Serializable {
        @SerializedName("ClientWiseAUMData")
        @Expose
        private List<ClientWiseAUMDataBean> ClientWiseAUMData;
        @SerializedName("SipLumpsum")
        @Expose
        private List<SipLumpsumBean> SipLumpsum;
        @SerializedName("ClientIndividual")
        @Expose
        private List<ClientIndividualBean> ClientIndividual;
        @SerializedName("ClientFaimlyWise")
        @Expose
        private List<ClientFaimlyWiseBean> ClientFaimlyWise;

        @SerializedName("ClientFaimlyHoldingWise")
        @Expose
        private List<ClientFaimlyHoldingWiseBean> ClientFaimlyHoldingWise;

        public List<SipLumpsumBean> getSipLumpsum() {
            return SipLumpsum;
        }

        public void setSipLumpsum(List<SipLumpsumBean> sipLumpsum) {
            SipLumpsum = sipLumpsum;
        }

        public List<ClientFaimlyHoldingWiseBean> getClientFaimlyHoldingWise() {
            return ClientFaimlyHoldingWise;
        }

        public void setClientFaimlyHoldingWise(List<ClientFaimlyHoldingWiseBean> clientFaimlyHoldingWise) {
            ClientFaimlyHoldingWise = clientFaimlyHoldingWise;
        }

        public List<ClientFaimlyWiseBean> getClientFaimlyWise() {
            return ClientFaimlyWise;
        }

        public void setClientFaimlyWise(List<ClientFaimlyWiseBean> clientFaimlyWise) {
            ClientFaimlyWise = clientFaimlyWise;
        }

        public List<ClientIndividualBean> getClientIndividual() {
            return ClientIndividual;
        }

        public void setClientIndividual(List<ClientIndividualBean> clientIndividual) {
            ClientIndividual = clientIndividual;
        }

        public List<ClientWiseAUMDataBean> getClientWiseAUMData() {
            return ClientWiseAUMData;
        }

        /**
         * Here the parameter shares the field's name, so this. is required. Without it the value
         * would go to the parameter and the field would stay unchanged.
         */
        public void setClientWiseAUMData(List<ClientWiseAUMDataBean> ClientWiseAUMData) {
            this.ClientWiseAUMData = ClientWiseAUMData;
        }

        /**
         * SipLumpsumBean, ClientIndividualBean and ClientFaimlyWiseBean have the same three keys
         * and types but are separate classes. A change to one is not picked up by the others, and
         * rows cannot move between their lists without copying.
         */
        public static class SipLumpsumBean implements Serializable {
            /**
             * Boxed Double, so a missing or null AUM stays null, and unboxing that into a double
             * throws NullPointerException. A quoted number such as "1500.25" is also accepted and
             * gives 1500.25.
             */
            @SerializedName("AUM")
            @Expose
            private Double aUM;
            @SerializedName("AssetClass")
            @Expose
            private String assetClass;
            @SerializedName("LastUpdateKey")
            @Expose
            private String lastUpdateKey;

            public Double getAUM() {
                return aUM;
            }

            public void setAUM(Double aUM) {
                this.aUM = aUM;
            }

            public String getAssetClass() {
                return assetClass;
            }

            public void setAssetClass(String assetClass) {
                this.assetClass = assetClass;
            }

            public String getLastUpdateKey() {
                return lastUpdateKey;
            }

            public void setLastUpdateKey(String lastUpdateKey) {
                this.lastUpdateKey = lastUpdateKey;
            }
        }

        public static class ClientWiseAUMDataBean implements Serializable {
            /**
             * Integer, so "Totalclient": 12 parses to 12 while 12.5 makes Gson throw. A missing
             * key leaves null rather than 0.
             */
            @SerializedName("Totalclient")
            @Expose
            private Integer totalclient;
            @SerializedName("Investment")
            @Expose
            private Double investment;
            @SerializedName("CurrentValue")
            @Expose
            private Double currentValue;
            @SerializedName("ReturnPercentage")
            @Expose
            private Double returnPercentage;
            @SerializedName("UnrealisedGL")
            @Expose
            private Double unrealisedGL;
            /**
             * LastUpdateKey is Object here and in ClientFaimlyHoldingWiseBean but String in the
             * three AUM-by-asset-class beans. This one may therefore hold a String, a Double or a
             * map, and comparing it with those String values needs a type check first.
             */
            @SerializedName("LastUpdateKey")
            @Expose
            private Object lastUpdateKey;

            public Integer getTotalclient() {
                return totalclient;
            }

            public void setTotalclient(Integer totalclient) {
                this.totalclient = totalclient;
            }

            public Double getInvestment() {
                return investment;
            }

            public void setInvestment(Double investment) {
                this.investment = investment;
            }

            public Double getCurrentValue() {
                return currentValue;
            }

            public void setCurrentValue(Double currentValue) {
                this.currentValue = currentValue;
            }

            public Double getReturnPercentage() {
                return returnPercentage;
            }

            public void setReturnPercentage(Double returnPercentage) {
                this.returnPercentage = returnPercentage;
            }

            public Double getUnrealisedGL() {
                return unrealisedGL;
            }

            public void setUnrealisedGL(Double unrealisedGL) {
                this.unrealisedGL = unrealisedGL;
            }

            public Object getLastUpdateKey() {
                return lastUpdateKey;
            }

            public void setLastUpdateKey(Object lastUpdateKey) {
                this.lastUpdateKey = lastUpdateKey;
            }
        }

        public static class ClientIndividualBean implements Serializable {
            @SerializedName("AUM")
            @Expose
            private Double aUM;
            @SerializedName("AssetClass")
            @Expose
            private String assetClass;
            @SerializedName("LastUpdateKey")
            @Expose
            private String lastUpdateKey;

            public Double getAUM() {
                return aUM;
            }

            public void setAUM(Double aUM) {
                this.aUM = aUM;
            }

            public String getAssetClass() {
                return assetClass;
            }

            public void setAssetClass(String assetClass) {
                this.assetClass = assetClass;
            }

            public String getLastUpdateKey() {
                return lastUpdateKey;
            }

            public void setLastUpdateKey(String lastUpdateKey) {
                this.lastUpdateKey = lastUpdateKey;
            }
        }

        public static class ClientFaimlyWiseBean implements Serializable {
            @SerializedName("AUM")
            @Expose
            private Double aUM;
            @SerializedName("AssetClass")
            @Expose
            private String assetClass;
            @SerializedName("LastUpdateKey")
            @Expose
            private String lastUpdateKey;

            public Double getAUM() {
                return aUM;
            }

            public void setAUM(Double aUM) {
                this.aUM = aUM;
            }

            public String getAssetClass() {
                return assetClass;
            }

            public void setAssetClass(String assetClass) {
                this.assetClass = assetClass;
            }

            public String getLastUpdateKey() {
                return lastUpdateKey;
            }

            public void setLastUpdateKey(String lastUpdateKey) {
                this.lastUpdateKey = lastUpdateKey;
            }
        }

        /**
         * Each Double is set on its own from its key and none is derived from another.
         * getUnrealisedGainLoss therefore returns the figure as sent, even if it differs from
         * CurrentValue minus InvestmentValue.
         */
        public static class ClientFaimlyHoldingWiseBean implements Serializable {
            /**
             * The field mFCode yields the getter pair getMFCode/setMFCode, while the JSON key
             * "MFCode" comes only from the annotation.
             */
            @SerializedName("MFCode")
            @Expose
            private String mFCode;
            @SerializedName("InvestmentValue")
            @Expose
            private Double investmentValue;
            @SerializedName("CurrentValue")
            @Expose
            private Double currentValue;
            @SerializedName("UnrealisedGainLoss")
            @Expose
            private Double unrealisedGainLoss;
            @SerializedName("UnrealisedPercent")
            @Expose
            private Double unrealisedPercent;
            @SerializedName("ClientName")
            @Expose
            private String clientName;
            @SerializedName("Assets")
            @Expose
            private String assets;
            @SerializedName("LastUpdateKey")
            @Expose
            private Object lastUpdateKey;

            public String getMFCode() {
                return mFCode;
            }

            public void setMFCode(String mFCode) {
                this.mFCode = mFCode;
            }

            public Double getInvestmentValue() {
                return investmentValue;
            }

            public void setInvestmentValue(Double investmentValue) {
                this.investmentValue = investmentValue;
            }

            public Double getCurrentValue() {
                return currentValue;
            }

            public void setCurrentValue(Double currentValue) {
                this.currentValue = currentValue;
            }

            public Double getUnrealisedGainLoss() {
                return unrealisedGainLoss;
            }

            public void setUnrealisedGainLoss(Double unrealisedGainLoss) {
                this.unrealisedGainLoss = unrealisedGainLoss;
            }

            public Double getUnrealisedPercent() {
                return unrealisedPercent;
            }

            public void setUnrealisedPercent(Double unrealisedPercent) {
                this.unrealisedPercent = unrealisedPercent;
            }

            public String getClientName() {
                return clientName;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            public String getAssets() {
                return assets;
            }

            public void setAssets(String assets) {
                this.assets = assets;
            }

            public Object getLastUpdateKey() {
                return lastUpdateKey;
            }

            public void setLastUpdateKey(Object lastUpdateKey) {
                this.lastUpdateKey = lastUpdateKey;
            }
        }
    }
}
