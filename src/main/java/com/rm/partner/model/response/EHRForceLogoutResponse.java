/*
 * Models a JSON reply that Gson fills in. It has a numeric result code, a message, a remark, a
 * boolean flag and a list of per-user status rows, and callers read these through getters that add
 * no checks or logic.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EHRForceLogoutResponse implements Serializable {

    /**
     * This is a boxed Integer, so a missing or null key leaves it null rather than 0, and unboxing
     * it without a check throws a NullPointerException.
     */
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("resultMessage")
    @Expose
    private String resultMessage;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("resultData")
    @Expose
    private List<ResultDatum> resultData = null;
    /**
     * This is a primitive boolean, so an absent key reads as false, which cannot be told apart
     * from an explicit false.
     */
    @SerializedName("resultFlag")
    @Expose
    private boolean resultFlag;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ResultDatum> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDatum> resultData) {
        this.resultData = resultData;
    }

    public boolean isResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(boolean resultFlag) {
        this.resultFlag = resultFlag;
    }

    public static class ResultDatum implements Serializable{

        /**
         * The JSON key emp_Status differs from the field name. The field can be renamed, but the
         * SerializedName value must stay exactly as the key arrives.
         */
        @SerializedName("emp_Status")
        @Expose
        private Integer empStatus;
        /**
         * The date is kept as text; nothing here parses or checks it.
         */
        @SerializedName("lastPasswordUpdate")
        @Expose
        private String lastPasswordUpdate;
        @SerializedName("isPasswordExpair")
        @Expose
        private Integer isPasswordExpair;

        public Integer getEmpStatus() {
            return empStatus;
        }

        public void setEmpStatus(Integer empStatus) {
            this.empStatus = empStatus;
        }

        public String getLastPasswordUpdate() {
            return lastPasswordUpdate;
        }

        public void setLastPasswordUpdate(String lastPasswordUpdate) {
            this.lastPasswordUpdate = lastPasswordUpdate;
        }

        public Integer getIsPasswordExpair() {
            return isPasswordExpair;
        }

        public void setIsPasswordExpair(Integer isPasswordExpair) {
            this.isPasswordExpair = isPasswordExpair;
        }

    }
}
