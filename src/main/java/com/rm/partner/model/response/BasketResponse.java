/*
 * Holds a Gson-parsed reply listing baskets. The top level has a status and a reason, plus
 * ResponseListObjectBean rows that each describe one basket. Each row holds its own list of
 * HighlightTableBean entries. Data flows one way, from JSON key to field, with no checks or
 * conversion, so minimums, priority and the active flag stay as text. The basket id is a String on
 * a basket row but an int on its highlight entries, so matching them needs a conversion. All three
 * types implement Serializable, so the whole tree can go through Java serialization together.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BasketResponse implements Serializable
{

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Untyped here, unlike in AumDashboardCountResponse; whatever JSON arrives is kept as a
     * generic map, list, string or Double.
     */
    @SerializedName("responseObject")
    @Expose
    private Object responseObject;
    /**
     * Null when the key is absent or null; an empty JSON array gives an empty list.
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
     * One basket; static nesting lets Gson create it without an enclosing BasketResponse.
     */
    public static class ResponseListObjectBean implements Serializable
    {

        @SerializedName("basketId")
        @Expose
        private String basketId;
        @SerializedName("basketName")
        @Expose
        private String basketName;
        @SerializedName("basketSubtitle")
        @Expose
        private String basketSubtitle;
        @SerializedName("basketMobileColor")
        @Expose
        private String basketMobileColor;
        /**
         * A String, so ordering by it is textual: "10" sorts before "9". Parse it to a number
         * first to order numerically.
         */
        @SerializedName("basketPriority")
        @Expose
        private String basketPriority;
        /**
         * A text flag: a JSON true is stored as "true", so checks compare strings, and
         * "true".equals(value) also tolerates null.
         */
        @SerializedName("basketActive")
        @Expose
        private String basketActive;
        @SerializedName("basketHighlightLabel")
        @Expose
        private String basketHighlightLabel;
        @SerializedName("productTable")
        @Expose
        private Object productTable;
        /**
         * Minimums are text, so arithmetic needs parsing. A value such as "500.00" fails
         * Integer.parseInt but works with Double.parseDouble or BigDecimal.
         */
        @SerializedName("minLumpsum")
        @Expose
        private String minLumpsum;
        @SerializedName("minSIP")
        @Expose
        private String minSIP;
        /**
         * Object, like pdf and productTable: a JSON string arrives as a String, a number as a
         * Double and an object as a Map.
         */
        @SerializedName("ipAddr")
        @Expose
        private Object ipAddr;
        @SerializedName("productType")
        @Expose
        private Object productType;
        @SerializedName("pdf")
        @Expose
        private Object pdf;
        @SerializedName("pdfName")
        @Expose
        private String pdfName;
        /**
         * Each element is parsed into HighlightTableBean; an absent key leaves the list null.
         */
        @SerializedName("highlightTable")
        @Expose
        private List<HighlightTableBean> highlightTable;

        public String getBasketId() {
            return basketId;
        }

        public void setBasketId(String basketId) {
            this.basketId = basketId;
        }

        public String getBasketName() {
            return basketName;
        }

        public void setBasketName(String basketName) {
            this.basketName = basketName;
        }

        public String getBasketSubtitle() {
            return basketSubtitle;
        }

        public void setBasketSubtitle(String basketSubtitle) {
            this.basketSubtitle = basketSubtitle;
        }

        public String getBasketMobileColor() {
            return basketMobileColor;
        }

        public void setBasketMobileColor(String basketMobileColor) {
            this.basketMobileColor = basketMobileColor;
        }

        public String getBasketPriority() {
            return basketPriority;
        }

        public void setBasketPriority(String basketPriority) {
            this.basketPriority = basketPriority;
        }

        public String getBasketActive() {
            return basketActive;
        }

        public void setBasketActive(String basketActive) {
            this.basketActive = basketActive;
        }

        public String getBasketHighlightLabel() {
            return basketHighlightLabel;
        }

        public void setBasketHighlightLabel(String basketHighlightLabel) {
            this.basketHighlightLabel = basketHighlightLabel;
        }

        public Object getProductTable() {
            return productTable;
        }

        public void setProductTable(Object productTable) {
            this.productTable = productTable;
        }

        public String getMinLumpsum() {
            return minLumpsum;
        }

        public void setMinLumpsum(String minLumpsum) {
            this.minLumpsum = minLumpsum;
        }

        public String getMinSIP() {
            return minSIP;
        }

        public void setMinSIP(String minSIP) {
            this.minSIP = minSIP;
        }

        public Object getIpAddr() {
            return ipAddr;
        }

        public void setIpAddr(Object ipAddr) {
            this.ipAddr = ipAddr;
        }

        public Object getProductType() {
            return productType;
        }

        public void setProductType(Object productType) {
            this.productType = productType;
        }

        public Object getPdf() {
            return pdf;
        }

        public void setPdf(Object pdf) {
            this.pdf = pdf;
        }

        public String getPdfName() {
            return pdfName;
        }

        public void setPdfName(String pdfName) {
            this.pdfName = pdfName;
        }

        /**
         * Returns the stored list itself, not a copy, or null when the JSON had no highlightTable.
         */
        public List<HighlightTableBean> getHighlightTable() {
            return highlightTable;
        }

        public void setHighlightTable(List<HighlightTableBean> highlightTable) {
            this.highlightTable = highlightTable;
        }

        /**
         * Static even though it sits inside a nested class, so Gson can create it without any
         * basket or response instance.
         */
        public static class HighlightTableBean implements Serializable
        {

            /**
             * A primitive int, unlike the String basketId of the basket row. A missing or null key
             * leaves 0, and a quoted id such as "7" still parses to 7. To match a row, convert one
             * side, e.g. Integer.parseInt on the row's id.
             */
            @SerializedName("basketId")
            @Expose
            private int basketId;
            @SerializedName("basketHighlightID")
            @Expose
            private String basketHighlightID;
            /**
             * img, imgName and imgExt are three independent strings; nothing here joins them into
             * a file name or checks that they agree.
             */
            @SerializedName("img")
            @Expose
            private String img;
            @SerializedName("imgName")
            @Expose
            private String imgName;
            @SerializedName("imgExt")
            @Expose
            private String imgExt;
            @SerializedName("rHighlighter")
            @Expose
            private String rHighlighter;
            @SerializedName("rText")
            @Expose
            private String rText;

            public int getBasketId() {
                return basketId;
            }

            public void setBasketId(int basketId) {
                this.basketId = basketId;
            }

            public String getBasketHighlightID() {
                return basketHighlightID;
            }

            public void setBasketHighlightID(String basketHighlightID) {
                this.basketHighlightID = basketHighlightID;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getImgName() {
                return imgName;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public String getImgExt() {
                return imgExt;
            }

            public void setImgExt(String imgExt) {
                this.imgExt = imgExt;
            }

            /**
             * The accessor names use RHighlighter and RText, but Gson reads the fields directly,
             * so these names play no part in the mapping.
             */
            public String getRHighlighter() {
                return rHighlighter;
            }

            public void setRHighlighter(String rHighlighter) {
                this.rHighlighter = rHighlighter;
            }

            public String getRText() {
                return rText;
            }

            public void setRText(String rText) {
                this.rText = rText;
            }
        }
    }
}
