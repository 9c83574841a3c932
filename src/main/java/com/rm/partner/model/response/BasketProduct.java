/*
 * Holds a Gson-parsed reply listing basket products. The top level has a status, a reason and a
 * response object, plus a list of ResponseListObjectBean rows, each describing one fund scheme.
 * Values pass through unchanged: text fields are Strings, the debit days come both as a list of
 * strings and as one separate string, and untyped fields are Object. Neither class implements
 * Serializable, unlike the sibling response classes, so instances can't be written with Java
 * object serialization.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BasketProduct {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    @SerializedName("responseObject")
    @Expose
    private Object responseObject;
    /**
     * The only typed payload; it is null, not empty, when the key is absent, so check it before
     * looping.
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

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObjectBean> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * Static, so Gson can build rows without an outer BasketProduct; each row maps one JSON object
     * key for key.
     */
    public static class ResponseListObjectBean {

        @SerializedName("basketProductID")
        @Expose
        private String basketProductID;
        @SerializedName("fundHouse")
        @Expose
        private String fundHouse;
        @SerializedName("amcShName")
        @Expose
        private String amcShName;
        @SerializedName("scheme")
        @Expose
        private String scheme;
        @SerializedName("schemeShName")
        @Expose
        private String schemeShName;
        @SerializedName("schemeSharing")
        @Expose
        private String schemeSharing;
        /**
         * Kept as received text; nothing here parses it, so any colour parsing happens where it is
         * used and fails there, not during JSON reading.
         */
        @SerializedName("schemeColor")
        @Expose
        private String schemeColor;
        /**
         * frequency and productType are Object: a string stays a String, a number becomes a Double
         * and an object becomes a Map.
         */
        @SerializedName("frequency")
        @Expose
        private Object frequency;
        @SerializedName("productType")
        @Expose
        private Object productType;
        /**
         * Filled from its own key, independently of debitDay; nothing here keeps the two in step.
         */
        @SerializedName("debitDayInString")
        @Expose
        private String debitDayInString;
        /**
         * A String here, whereas holding rows in AssetsListResponse store Dividend as a Double;
         * values from the two need parsing before they can be compared.
         */
        @SerializedName("dividend")
        @Expose
        private String dividend;
        /**
         * Declared as ArrayList, so Gson builds an ArrayList. JSON numbers in the array are stored
         * as their text, e.g. [5, 20] gives "5" and "20".
         */
        @SerializedName("debitDay")
        @Expose
        private ArrayList<String> debitDay;

        public String getBasketProductID() {
            return basketProductID;
        }

        public void setBasketProductID(String basketProductID) {
            this.basketProductID = basketProductID;
        }

        public String getFundHouse() {
            return fundHouse;
        }

        public void setFundHouse(String fundHouse) {
            this.fundHouse = fundHouse;
        }

        public String getAmcShName() {
            return amcShName;
        }

        public void setAmcShName(String amcShName) {
            this.amcShName = amcShName;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getSchemeShName() {
            return schemeShName;
        }

        public void setSchemeShName(String schemeShName) {
            this.schemeShName = schemeShName;
        }

        public String getSchemeSharing() {
            return schemeSharing;
        }

        public void setSchemeSharing(String schemeSharing) {
            this.schemeSharing = schemeSharing;
        }

        public String getSchemeColor() {
            return schemeColor;
        }

        public void setSchemeColor(String schemeColor) {
            this.schemeColor = schemeColor;
        }

        public Object getFrequency() {
            return frequency;
        }

        public void setFrequency(Object frequency) {
            this.frequency = frequency;
        }

        public Object getProductType() {
            return productType;
        }

        public void setProductType(Object productType) {
            this.productType = productType;
        }

        public String getDebitDayInString() {
            return debitDayInString;
        }

        public void setDebitDayInString(String debitDayInString) {
            this.debitDayInString = debitDayInString;
        }

        public String getDividend() {
            return dividend;
        }

        public void setDividend(String dividend) {
            this.dividend = dividend;
        }

        /**
         * Returns the list itself; adding or removing days through it alters this row.
         */
        public ArrayList<String> getDebitDay() {
            return debitDay;
        }

        public void setDebitDay(ArrayList<String> debitDay) {
            this.debitDay = debitDay;
        }
    }
}
