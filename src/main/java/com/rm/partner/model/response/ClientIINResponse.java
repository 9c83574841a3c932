/*
 * Holds a parsed service reply: a status, a reason code, one structured payload and one untyped
 * list payload. The structured payload carries two lists of records. Data enters through the
 * setters, or by reflection during JSON or Java deserialization, and leaves through the getters.
 * No method here validates, converts or computes anything. Records nest several levels deep: the
 * top class owns a ResponseObjectBean, and each of its iinData rows owns nominee, bank and mandate
 * lists. Every nested class is static and every class implements Serializable, so a whole tree can
 * be written with Java serialization if each runtime value inside it is serializable too.
 */
package com.rm.partner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Client IIN details response.
 */

public class ClientIINResponse implements Serializable {

    /**
     * Kept as raw text with no set of allowed values defined here. Any comparison against expected
     * status values is left to the caller. It stays null when the source omits the key.
     */
    private String status;
    /**
     * Typed as Object so it accepts any JSON shape. When Gson fills it, a number arrives as a
     * Double, text as a String, an object as a map and an array as a list. So a reason code sent
     * as 5 reads back as 5.0, and callers must check the runtime type before casting.
     */
    private Object reasonCode;
    /**
     * The structured payload. It is null when the reply carries no such object, so callers must
     * null-check it before reaching iinData or achData.
     */
    private ResponseObjectBean responseObject;
    /**
     * Same untyped handling as reasonCode. When Gson fills it from a JSON array, the result is a
     * list whose elements are maps, strings, doubles or booleans, not instances of the bean
     * classes below, because Gson has no element type to go by.
     */
    private Object responseListObject;

    /**
     * Gson, whose annotations this file uses, reads and writes fields directly. These accessors
     * are therefore not called during Gson parsing, and any logic added to them would be skipped
     * there.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getReasonCode() {
        return reasonCode;
    }

    /**
     * Accepts any object. For Java serialization of the whole reply to succeed, the value set here
     * must itself be serializable; otherwise writeObject throws NotSerializableException.
     */
    public void setReasonCode(Object reasonCode) {
        this.reasonCode = reasonCode;
    }

    public ResponseObjectBean getResponseObject() {
        return responseObject;
    }

    /**
     * Stores the reference as given. A ResponseObjectBean shared between two replies changes for
     * both when either one's setters modify it.
     */
    public void setResponseObject(ResponseObjectBean responseObject) {
        this.responseObject = responseObject;
    }

    /**
     * Returns the untyped value as stored. Casting it to List throws ClassCastException if the
     * source sent an object or a scalar instead of an array.
     */
    public Object getResponseListObject() {
        return responseListObject;
    }

    /**
     * The serializability rule from setReasonCode applies here as well. If the value is a
     * collection, that rule extends to every element in it.
     */
    public void setResponseListObject(Object responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * Groups the two record lists of the payload. It is static, so instances exist without an
     * enclosing ClientIINResponse and a deserializer can build one on its own. The two mandate
     * classes declared here are visible by simple name inside IinDataBean because they are members
     * of this enclosing class.
     */
    public static class ResponseObjectBean implements Serializable {
        /**
         * One entry per record. The list is null rather than empty when the key is absent, so
         * iterate only after a null check.
         */
        private List<IinDataBean> iinData;
        /**
         * Holds AchDataBean rows, which have the AchMandateDataBean fields minus
         * debitAmountTypeId. A debitAmountTypeId key in these entries is ignored when Gson parses
         * them.
         */
        private List<AchDataBean> achData;

        /**
         * Returns the stored list itself, not a copy. Adding or removing entries through the
         * result changes this object.
         */
        public List<IinDataBean> getIinData() {
            return iinData;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * show up here. Passing null clears the field.
         */
        public void setIinData(List<IinDataBean> iinData) {
            this.iinData = iinData;
        }

        public List<AchDataBean> getAchData() {
            return achData;
        }

        /**
         * Same by-reference storage as setIinData.
         */
        public void setAchData(List<AchDataBean> achData) {
            this.achData = achData;
        }

        /**
         * Flat record for one iin entry. It holds identity and tax fields, address and contact
         * text, guardian-, jh1- and jh2-prefixed blocks with matching shapes, and three child
         * lists. Int fields default to 0 when absent and cannot tell a missing value from an
         * explicit 0. String fields default to null.
         */
        public static class IinDataBean implements Serializable {

            /**
             * Primitive int, so a JSON null and a missing key both leave 0 here. A value outside
             * the int range, such as 3000000000, makes Gson reject the whole parse rather than
             * truncate the number.
             */
            private int partyIINId;
            /**
             * Some id fields, like this one, are Strings, while others, such as contactId and
             * salutationId, are ints. A numeric JSON id such as 2 is stored here as the text "2"
             * and must be compared as a string.
             */
            private String taxStatusId;
            private String taxStatus;
            private int contactId;
            private int salutationId;
            private String salutation;
            private String investorName;
            private String iinPan;
            /**
             * An int flag kept beside a String category id. Nothing here ties the two together, so
             * a category can be present while the flag is 0.
             */
            private int excemption;
            private String excemptionCategoryId;
            private String exemptRefNo;
            /**
             * Kept as text in whatever format the source sends. No date parsing happens here, so
             * ordering or age checks need an explicit parse by the caller.
             */
            private String iinDob;
            /**
             * Each id and label pair, such as holdingNatureId and holdingNature, is stored
             * independently. Nothing keeps the label in step with the id.
             */
            private String holdingNatureId;
            private String holdingNature;
            /**
             * Any integer is accepted, with no restriction to particular values. The same holds
             * for the other kyc and exemption ints.
             */
            private int iinKyc;
            private String fatherName;
            private String motherName;
            private String additionalModeOfTransaction;
            /**
             * Three free-text lines with no length or content check; any of them may be null.
             */
            private String address1;
            private String address2;
            private String address3;
            /**
             * The first address block stores an id and a text value for city, state and country.
             */
            private String iinCityId;
            private String iinCity;
            private String iinStateId;
            private String iinState;
            private String iinCountryId;
            private String iinCountry;
            private String iinMobileNo;
            private String iinResidencePhone;
            private String iinOfficePhone;
            private String iinResidenceFax;
            private String iinOfficeFax;
            private String iinEmail;
            /**
             * A second address block with its own three lines, city, state, country and pin code.
             * Unlike the first block, it has only text values and no id fields.
             */
            private String nriAddress1;
            private String nriAddress2;
            private String nriAddress3;
            private String nriCity;
            private String nriState;
            private String nriCountry;
            private String nriPinCode;
            /**
             * The guardian fields mirror the top-level name, pan, exemption flag and category,
             * date of birth and kyc fields. Each is null or 0 when absent.
             */
            private String guardianName;
            private String guardianPan;
            private int guardianExcemption;
            private String guardianExcemptionCategoryId;
            private String guardianDob;
            private int guardianKyc;
            /**
             * The jh1 block repeats the guardian shape and adds jh1PanReferenceNo, which the jh2
             * block lacks. Code that copies between these blocks must handle that one extra field.
             */
            private String jh1Name;
            private String jh1Pan;
            private int jh1Excemption;
            private String jh1ExcemptionCategoryId;
            private String jh1PanReferenceNo;
            private String jh1Dob;
            private int jh1Kyc;
            private String jh2Name;
            private String jh2Pan;
            private int jh2Excemption;
            private String jh2ExcemptionCategoryId;
            private String jh2Dob;
            private int jh2Kyc;
            /**
             * A count kept separately from the nomineeDatas list. Nothing here keeps them equal,
             * so this can read 2 while the list holds one entry or is null.
             */
            private int noOfNominee;
            private String statusText;
            private String iin;
            /**
             * An int rather than a boolean. Gson cannot read a JSON true or false into it and
             * fails the parse, so the source must send a number.
             */
            private int isActive;
            /**
             * The paging values sit on each record rather than on the list, so every entry in
             * iinData carries its own copy. Nothing in this class reads them.
             */
            private int pageNo;
            private int pageSize;
            /**
             * Like the other child lists, this is null, not empty, when absent from the source.
             */
            private List<NomineeDatasBean> nomineeDatas;
            private List<BankDatasBean> bankDatas;
            /**
             * Holds AchMandateDataBean rows, a class declared in ResponseObjectBean rather than
             * here. The simple name resolves because IinDataBean is nested inside that class.
             */
            private List<AchMandateDataBean> achMandateData;
            /**
             * Declared after the child lists, with its accessors placed before fatcaStatus. Gson
             * matches JSON keys by name, so this placement has no effect on parsing.
             */
            private int isNonAr;

            public int getIsNonAr() {
                return isNonAr;
            }

            public void setIsNonAr(int isNonAr) {
                this.isNonAr = isNonAr;
            }

            @Expose
            @SerializedName("fatcaStatus")
            private String fatcaStatus;

            public int getPartyIINId() {
                return partyIINId;
            }

            public void setPartyIINId(int partyIINId) {
                this.partyIINId = partyIINId;
            }

            public int getContactId() {
                return contactId;
            }

            public void setContactId(int contactId) {
                this.contactId = contactId;
            }

            public int getSalutationId() {
                return salutationId;
            }

            public void setSalutationId(int salutationId) {
                this.salutationId = salutationId;
            }

            public String getSalutation() {
                return salutation;
            }

            public void setSalutation(String salutation) {
                this.salutation = salutation;
            }

            public String getInvestorName() {
                return investorName;
            }

            public void setInvestorName(String investorName) {
                this.investorName = investorName;
            }

            public String getIinPan() {
                return iinPan;
            }

            public void setIinPan(String iinPan) {
                this.iinPan = iinPan;
            }

            public int getExcemption() {
                return excemption;
            }

            public void setExcemption(int excemption) {
                this.excemption = excemption;
            }

            public String getExcemptionCategoryId() {
                return excemptionCategoryId;
            }

            public void setExcemptionCategoryId(String excemptionCategoryId) {
                this.excemptionCategoryId = excemptionCategoryId;
            }

            public String getExemptRefNo() {
                return exemptRefNo;
            }

            public void setExemptRefNo(String exemptRefNo) {
                this.exemptRefNo = exemptRefNo;
            }

            public String getIinDob() {
                return iinDob;
            }

            public void setIinDob(String iinDob) {
                this.iinDob = iinDob;
            }

            public String getHoldingNatureId() {
                return holdingNatureId;
            }

            public void setHoldingNatureId(String holdingNatureId) {
                this.holdingNatureId = holdingNatureId;
            }

            public String getHoldingNature() {
                return holdingNature;
            }

            public void setHoldingNature(String holdingNature) {
                this.holdingNature = holdingNature;
            }

            public String getTaxStatusId() {
                return taxStatusId;
            }

            public void setTaxStatusId(String taxStatusId) {
                this.taxStatusId = taxStatusId;
            }

            public String getTaxStatus() {
                return taxStatus;
            }

            public void setTaxStatus(String taxStatus) {
                this.taxStatus = taxStatus;
            }

            public int getIinKyc() {
                return iinKyc;
            }

            public void setIinKyc(int iinKyc) {
                this.iinKyc = iinKyc;
            }

            public String getFatherName() {
                return fatherName;
            }

            public void setFatherName(String fatherName) {
                this.fatherName = fatherName;
            }

            public String getMotherName() {
                return motherName;
            }

            public void setMotherName(String motherName) {
                this.motherName = motherName;
            }

            public String getAdditionalModeOfTransaction() {
                return additionalModeOfTransaction;
            }

            public void setAdditionalModeOfTransaction(String additionalModeOfTransaction) {
                this.additionalModeOfTransaction = additionalModeOfTransaction;
            }

            public String getAddress1() {
                return address1;
            }

            public void setAddress1(String address1) {
                this.address1 = address1;
            }

            public String getAddress2() {
                return address2;
            }

            public void setAddress2(String address2) {
                this.address2 = address2;
            }

            public String getAddress3() {
                return address3;
            }

            public void setAddress3(String address3) {
                this.address3 = address3;
            }

            public String getIinCityId() {
                return iinCityId;
            }

            public void setIinCityId(String iinCityId) {
                this.iinCityId = iinCityId;
            }

            public String getIinCity() {
                return iinCity;
            }

            public void setIinCity(String iinCity) {
                this.iinCity = iinCity;
            }

            public String getIinStateId() {
                return iinStateId;
            }

            public void setIinStateId(String iinStateId) {
                this.iinStateId = iinStateId;
            }

            public String getIinState() {
                return iinState;
            }

            public void setIinState(String iinState) {
                this.iinState = iinState;
            }

            public String getIinCountryId() {
                return iinCountryId;
            }

            public void setIinCountryId(String iinCountryId) {
                this.iinCountryId = iinCountryId;
            }

            public String getIinCountry() {
                return iinCountry;
            }

            public void setIinCountry(String iinCountry) {
                this.iinCountry = iinCountry;
            }

            public String getIinMobileNo() {
                return iinMobileNo;
            }

            public void setIinMobileNo(String iinMobileNo) {
                this.iinMobileNo = iinMobileNo;
            }

            public String getIinResidencePhone() {
                return iinResidencePhone;
            }

            public void setIinResidencePhone(String iinResidencePhone) {
                this.iinResidencePhone = iinResidencePhone;
            }

            public String getIinOfficePhone() {
                return iinOfficePhone;
            }

            public void setIinOfficePhone(String iinOfficePhone) {
                this.iinOfficePhone = iinOfficePhone;
            }

            public String getIinResidenceFax() {
                return iinResidenceFax;
            }

            public void setIinResidenceFax(String iinResidenceFax) {
                this.iinResidenceFax = iinResidenceFax;
            }

            public String getIinOfficeFax() {
                return iinOfficeFax;
            }

            public void setIinOfficeFax(String iinOfficeFax) {
                this.iinOfficeFax = iinOfficeFax;
            }

            public String getIinEmail() {
                return iinEmail;
            }

            public void setIinEmail(String iinEmail) {
                this.iinEmail = iinEmail;
            }

            public String getNriAddress1() {
                return nriAddress1;
            }

            public void setNriAddress1(String nriAddress1) {
                this.nriAddress1 = nriAddress1;
            }

            public String getNriAddress2() {
                return nriAddress2;
            }

            public void setNriAddress2(String nriAddress2) {
                this.nriAddress2 = nriAddress2;
            }

            public String getNriAddress3() {
                return nriAddress3;
            }

            public void setNriAddress3(String nriAddress3) {
                this.nriAddress3 = nriAddress3;
            }

            public String getNriCity() {
                return nriCity;
            }

            public void setNriCity(String nriCity) {
                this.nriCity = nriCity;
            }

            public String getNriState() {
                return nriState;
            }

            public void setNriState(String nriState) {
                this.nriState = nriState;
            }

            public String getNriCountry() {
                return nriCountry;
            }

            public void setNriCountry(String nriCountry) {
                this.nriCountry = nriCountry;
            }

            public String getNriPinCode() {
                return nriPinCode;
            }

            public void setNriPinCode(String nriPinCode) {
                this.nriPinCode = nriPinCode;
            }

            public String getGuardianName() {
                return guardianName;
            }

            public void setGuardianName(String guardianName) {
                this.guardianName = guardianName;
            }

            public String getGuardianPan() {
                return guardianPan;
            }

            public void setGuardianPan(String guardianPan) {
                this.guardianPan = guardianPan;
            }

            public int getGuardianExcemption() {
                return guardianExcemption;
            }

            public void setGuardianExcemption(int guardianExcemption) {
                this.guardianExcemption = guardianExcemption;
            }

            public String getGuardianExcemptionCategoryId() {
                return guardianExcemptionCategoryId;
            }

            public void setGuardianExcemptionCategoryId(String guardianExcemptionCategoryId) {
                this.guardianExcemptionCategoryId = guardianExcemptionCategoryId;
            }

            public String getGuardianDob() {
                return guardianDob;
            }

            public void setGuardianDob(String guardianDob) {
                this.guardianDob = guardianDob;
            }

            public int getGuardianKyc() {
                return guardianKyc;
            }

            public void setGuardianKyc(int guardianKyc) {
                this.guardianKyc = guardianKyc;
            }

            public String getJh1Name() {
                return jh1Name;
            }

            public void setJh1Name(String jh1Name) {
                this.jh1Name = jh1Name;
            }

            public String getJh1Pan() {
                return jh1Pan;
            }

            public void setJh1Pan(String jh1Pan) {
                this.jh1Pan = jh1Pan;
            }

            public int getJh1Excemption() {
                return jh1Excemption;
            }

            public void setJh1Excemption(int jh1Excemption) {
                this.jh1Excemption = jh1Excemption;
            }

            public String getJh1ExcemptionCategoryId() {
                return jh1ExcemptionCategoryId;
            }

            public void setJh1ExcemptionCategoryId(String jh1ExcemptionCategoryId) {
                this.jh1ExcemptionCategoryId = jh1ExcemptionCategoryId;
            }

            public String getJh1PanReferenceNo() {
                return jh1PanReferenceNo;
            }

            public void setJh1PanReferenceNo(String jh1PanReferenceNo) {
                this.jh1PanReferenceNo = jh1PanReferenceNo;
            }

            public String getJh1Dob() {
                return jh1Dob;
            }

            public void setJh1Dob(String jh1Dob) {
                this.jh1Dob = jh1Dob;
            }

            public int getJh1Kyc() {
                return jh1Kyc;
            }

            public void setJh1Kyc(int jh1Kyc) {
                this.jh1Kyc = jh1Kyc;
            }

            public String getJh2Name() {
                return jh2Name;
            }

            public void setJh2Name(String jh2Name) {
                this.jh2Name = jh2Name;
            }

            public String getJh2Pan() {
                return jh2Pan;
            }

            public void setJh2Pan(String jh2Pan) {
                this.jh2Pan = jh2Pan;
            }

            public int getJh2Excemption() {
                return jh2Excemption;
            }

            public void setJh2Excemption(int jh2Excemption) {
                this.jh2Excemption = jh2Excemption;
            }

            public String getJh2ExcemptionCategoryId() {
                return jh2ExcemptionCategoryId;
            }

            public void setJh2ExcemptionCategoryId(String jh2ExcemptionCategoryId) {
                this.jh2ExcemptionCategoryId = jh2ExcemptionCategoryId;
            }

            public String getJh2Dob() {
                return jh2Dob;
            }

            public void setJh2Dob(String jh2Dob) {
                this.jh2Dob = jh2Dob;
            }

            public int getJh2Kyc() {
                return jh2Kyc;
            }

            public void setJh2Kyc(int jh2Kyc) {
                this.jh2Kyc = jh2Kyc;
            }

            public int getNoOfNominee() {
                return noOfNominee;
            }

            public void setNoOfNominee(int noOfNominee) {
                this.noOfNominee = noOfNominee;
            }

            public String getStatusText() {
                return statusText;
            }

            public void setStatusText(String statusText) {
                this.statusText = statusText;
            }

            public String getIin() {
                return iin;
            }

            public void setIin(String iin) {
                this.iin = iin;
            }

            public int getIsActive() {
                return isActive;
            }

            public void setIsActive(int isActive) {
                this.isActive = isActive;
            }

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

            /**
             * Returns the live list, so edits through it change this record. The same holds for
             * getBankDatas and getAchMandateData.
             */
            public List<NomineeDatasBean> getNomineeDatas() {
                return nomineeDatas;
            }

            public void setNomineeDatas(List<NomineeDatasBean> nomineeDatas) {
                this.nomineeDatas = nomineeDatas;
            }

            public List<BankDatasBean> getBankDatas() {
                return bankDatas;
            }

            public void setBankDatas(List<BankDatasBean> bankDatas) {
                this.bankDatas = bankDatas;
            }

            public List<AchMandateDataBean> getAchMandateData() {
                return achMandateData;
            }

            public void setAchMandateData(List<AchMandateDataBean> achMandateData) {
                this.achMandateData = achMandateData;
            }

            public String getFatcaStatus() {
                return fatcaStatus;
            }

            public void setFatcaStatus(String fatcaStatus) {
                this.fatcaStatus = fatcaStatus;
            }

            /**
             * One nominee row, nested in IinDataBean. It is static, so it can be built without a
             * parent instance. Its partyIINId is a plain field, and nothing checks it against the
             * owning record's partyIINId.
             */
            public static class NomineeDatasBean implements Serializable {
                /**
                 * nomineeId : 0
                 * partyIINId : 0
                 * nomineeType : string
                 * nomineeName : string
                 * nomineeAddress1 : string
                 * nomineeAddress2 : string
                 * nomineeCity : string
                 * nomineeRelationId : 0
                 * nomineeGuardian : string
                 * nomineeGuardianPan : string
                 */

                private int nomineeId;
                /**
                 * Zero when absent, which cannot be told apart from a real id of 0.
                 */
                private int partyIINId;
                private String nomineeType;
                private String nomineeName;
                private String nomineeAddress1;
                private String nomineeAddress2;
                private String nomineeCity;
                /**
                 * The relation is stored only as an int id, with no label field beside it, unlike
                 * the id and label pairs in IinDataBean.
                 */
                private int nomineeRelationId;
                /**
                 * Optional text, null when the nominee entry omits it. The matching pan field
                 * follows the same rule.
                 */
                private String nomineeGuardian;
                private String nomineeGuardianPan;

                public int getNomineeId() {
                    return nomineeId;
                }

                public void setNomineeId(int nomineeId) {
                    this.nomineeId = nomineeId;
                }

                public int getPartyIINId() {
                    return partyIINId;
                }

                public void setPartyIINId(int partyIINId) {
                    this.partyIINId = partyIINId;
                }

                public String getNomineeType() {
                    return nomineeType;
                }

                public void setNomineeType(String nomineeType) {
                    this.nomineeType = nomineeType;
                }

                public String getNomineeName() {
                    return nomineeName;
                }

                public void setNomineeName(String nomineeName) {
                    this.nomineeName = nomineeName;
                }

                public String getNomineeAddress1() {
                    return nomineeAddress1;
                }

                public void setNomineeAddress1(String nomineeAddress1) {
                    this.nomineeAddress1 = nomineeAddress1;
                }

                public String getNomineeAddress2() {
                    return nomineeAddress2;
                }

                public void setNomineeAddress2(String nomineeAddress2) {
                    this.nomineeAddress2 = nomineeAddress2;
                }

                public String getNomineeCity() {
                    return nomineeCity;
                }

                public void setNomineeCity(String nomineeCity) {
                    this.nomineeCity = nomineeCity;
                }

                public int getNomineeRelationId() {
                    return nomineeRelationId;
                }

                public void setNomineeRelationId(int nomineeRelationId) {
                    this.nomineeRelationId = nomineeRelationId;
                }

                public String getNomineeGuardian() {
                    return nomineeGuardian;
                }

                public void setNomineeGuardian(String nomineeGuardian) {
                    this.nomineeGuardian = nomineeGuardian;
                }

                public String getNomineeGuardianPan() {
                    return nomineeGuardianPan;
                }

                public void setNomineeGuardianPan(String nomineeGuardianPan) {
                    this.nomineeGuardianPan = nomineeGuardianPan;
                }
            }

            /**
             * One bank account row for the parent record. The nesting and the unchecked partyIINId
             * work as in NomineeDatasBean.
             */
            public static class BankDatasBean implements Serializable {
                /**
                 * partyFinancialAccountId : 0
                 * partyIINId : 0
                 * bankId : string
                 * bankName : string
                 * accountNo : string
                 * ifscCode : string
                 * branchAddress : string
                 * accountType : string
                 */

                private int partyFinancialAccountId;
                private int partyIINId;
                private String bankId;
                private String bankName;
                /**
                 * Held as a String, so a value sent as text, such as "00123", keeps its leading
                 * zeros. A JSON number here is stored as its literal text.
                 */
                private String accountNo;
                private String ifscCode;
                private String branchAddress;
                /**
                 * A text label only. The mandate classes add a separate accountTypeId, and this
                 * class does not.
                 */
                private String accountType;

                public int getPartyFinancialAccountId() {
                    return partyFinancialAccountId;
                }

                public void setPartyFinancialAccountId(int partyFinancialAccountId) {
                    this.partyFinancialAccountId = partyFinancialAccountId;
                }

                public int getPartyIINId() {
                    return partyIINId;
                }

                public void setPartyIINId(int partyIINId) {
                    this.partyIINId = partyIINId;
                }

                public String getBankId() {
                    return bankId;
                }

                public void setBankId(String bankId) {
                    this.bankId = bankId;
                }

                public String getBankName() {
                    return bankName;
                }

                public void setBankName(String bankName) {
                    this.bankName = bankName;
                }

                public String getAccountNo() {
                    return accountNo;
                }

                public void setAccountNo(String accountNo) {
                    this.accountNo = accountNo;
                }

                public String getIfscCode() {
                    return ifscCode;
                }

                public void setIfscCode(String ifscCode) {
                    this.ifscCode = ifscCode;
                }

                public String getBranchAddress() {
                    return branchAddress;
                }

                public void setBranchAddress(String branchAddress) {
                    this.branchAddress = branchAddress;
                }

                public String getAccountType() {
                    return accountType;
                }

                public void setAccountType(String accountType) {
                    this.accountType = accountType;
                }
            }
        }

        /**
         * Mandate row listed in IinDataBean.achMandateData. It duplicates AchDataBean field for
         * field and adds debitAmountTypeId, so the two are not interchangeable. No conversion
         * between them exists in this file.
         */
        public static class AchMandateDataBean implements Serializable {

            /**
             * partyAchMandateId : 12
             * partyIINId : 3
             * bankName : SBI
             * accountTypeId : 1
             * accountType : Saving
             * ifscCode : ifscCode
             * branchName : str
             * micrNo : str
             * uc : str
             * achFromDate : 2019-05-10T12:27:19.957
             * achToDate : 2019-05-10T12:27:19.957
             * achAmount : 100
             * umrnNo : str
             * uniqueRefNo : str
             * debitAmountTypeId : 1
             * debitAmountType : Y
             * accountNo : 1
             * achMandateStatus : Pend
             */

            private int partyAchMandateId;
            private int partyIINId;
            private String bankName;
            /**
             * A String even though the sample above shows a number. Gson stores a numeric 1 as the
             * text "1", so comparisons must use string equality.
             */
            private String accountTypeId;
            private String accountType;
            private String ifscCode;
            private String branchName;
            private String micrNo;
            private String uc;
            /**
             * Timestamps stay as text in the form the source sends, with no parsing here.
             * Comparing the from and to dates needs an explicit parse first.
             */
            private String achFromDate;
            private String achToDate;
            /**
             * Kept as a String, so a JSON 100 is stored as "100" and a JSON 100.50 as "100.50".
             * The text keeps its exact decimal digits, but any arithmetic needs a parse first.
             */
            private String achAmount;
            private String umrnNo;
            private String uniqueRefNo;
            /**
             * Present only in this class. AchDataBean has debitAmountType but no matching id
             * field.
             */
            private String debitAmountTypeId;
            private String debitAmountType;
            private String accountNo;
            /**
             * Free-text status. No enum or allowed set of values is defined here.
             */
            private String achMandateStatus;

            public int getPartyAchMandateId() {
                return partyAchMandateId;
            }

            public void setPartyAchMandateId(int partyAchMandateId) {
                this.partyAchMandateId = partyAchMandateId;
            }

            public int getPartyIINId() {
                return partyIINId;
            }

            public void setPartyIINId(int partyIINId) {
                this.partyIINId = partyIINId;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getAccountTypeId() {
                return accountTypeId;
            }

            public void setAccountTypeId(String accountTypeId) {
                this.accountTypeId = accountTypeId;
            }

            public String getAccountType() {
                return accountType;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public String getIfscCode() {
                return ifscCode;
            }

            public void setIfscCode(String ifscCode) {
                this.ifscCode = ifscCode;
            }

            public String getBranchName() {
                return branchName;
            }

            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }

            public String getMicrNo() {
                return micrNo;
            }

            public void setMicrNo(String micrNo) {
                this.micrNo = micrNo;
            }

            public String getUc() {
                return uc;
            }

            public void setUc(String uc) {
                this.uc = uc;
            }

            public String getAchFromDate() {
                return achFromDate;
            }

            public void setAchFromDate(String achFromDate) {
                this.achFromDate = achFromDate;
            }

            public String getAchToDate() {
                return achToDate;
            }

            public void setAchToDate(String achToDate) {
                this.achToDate = achToDate;
            }

            public String getAchAmount() {
                return achAmount;
            }

            public void setAchAmount(String achAmount) {
                this.achAmount = achAmount;
            }

            public String getUmrnNo() {
                return umrnNo;
            }

            public void setUmrnNo(String umrnNo) {
                this.umrnNo = umrnNo;
            }

            public String getUniqueRefNo() {
                return uniqueRefNo;
            }

            public void setUniqueRefNo(String uniqueRefNo) {
                this.uniqueRefNo = uniqueRefNo;
            }

            public String getDebitAmountTypeId() {
                return debitAmountTypeId;
            }

            public void setDebitAmountTypeId(String debitAmountTypeId) {
                this.debitAmountTypeId = debitAmountTypeId;
            }

            public String getDebitAmountType() {
                return debitAmountType;
            }

            public void setDebitAmountType(String debitAmountType) {
                this.debitAmountType = debitAmountType;
            }

            public String getAccountNo() {
                return accountNo;
            }

            public void setAccountNo(String accountNo) {
                this.accountNo = accountNo;
            }

            public String getAchMandateStatus() {
                return achMandateStatus;
            }

            public void setAchMandateStatus(String achMandateStatus) {
                this.achMandateStatus = achMandateStatus;
            }
        }

        /**
         * Mandate-shaped row used for ResponseObjectBean.achData, outside any IinDataBean. It has
         * the AchMandateDataBean fields except debitAmountTypeId, so copying from one class to the
         * other must drop or supply that field.
         */
        public static class AchDataBean implements Serializable {

            /**
             * partyAchMandateId : 12
             * partyIINId : 3
             * bankName : SBI
             * accountTypeId : 1
             * accountType : Saving
             * ifscCode : ifscCode
             * branchName : str
             * micrNo : str
             * uc : str
             * achFromDate : 2019-05-10T12:27:19.957
             * achToDate : 2019-05-10T12:27:19.957
             * achAmount : 100
             * umrnNo : str
             * uniqueRefNo : str
             * debitAmountType : Y
             * accountNo : 1
             * achMandateStatus : Pend
             */

            private int partyAchMandateId;
            /**
             * These rows are not nested under an iinData entry, and nothing in this file links
             * them to one, by this id or otherwise.
             */
            private int partyIINId;
            private String bankName;
            private String accountTypeId;
            private String accountType;
            private String ifscCode;
            private String branchName;
            private String micrNo;
            private String uc;
            /**
             * Same text-only date handling as in AchMandateDataBean: no parsing and no check that
             * the from date precedes the to date.
             */
            private String achFromDate;
            private String achToDate;
            /**
             * Same String handling as AchMandateDataBean.achAmount: the literal digits are kept
             * and must be parsed for arithmetic.
             */
            private String achAmount;
            private String umrnNo;
            private String uniqueRefNo;
            /**
             * Text only. A debitAmountTypeId key in the source is dropped here on parsing because
             * no field matches it.
             */
            private String debitAmountType;
            private String accountNo;
            private String achMandateStatus;

            public int getPartyAchMandateId() {
                return partyAchMandateId;
            }

            public void setPartyAchMandateId(int partyAchMandateId) {
                this.partyAchMandateId = partyAchMandateId;
            }

            public int getPartyIINId() {
                return partyIINId;
            }

            public void setPartyIINId(int partyIINId) {
                this.partyIINId = partyIINId;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getAccountTypeId() {
                return accountTypeId;
            }

            public void setAccountTypeId(String accountTypeId) {
                this.accountTypeId = accountTypeId;
            }

            public String getAccountType() {
                return accountType;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public String getIfscCode() {
                return ifscCode;
            }

            public void setIfscCode(String ifscCode) {
                this.ifscCode = ifscCode;
            }

            public String getBranchName() {
                return branchName;
            }

            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }

            public String getMicrNo() {
                return micrNo;
            }

            public void setMicrNo(String micrNo) {
                this.micrNo = micrNo;
            }

            public String getUc() {
                return uc;
            }

            public void setUc(String uc) {
                this.uc = uc;
            }

            public String getAchFromDate() {
                return achFromDate;
            }

            public void setAchFromDate(String achFromDate) {
                this.achFromDate = achFromDate;
            }

            public String getAchToDate() {
                return achToDate;
            }

            public void setAchToDate(String achToDate) {
                this.achToDate = achToDate;
            }

            public String getAchAmount() {
                return achAmount;
            }

            public void setAchAmount(String achAmount) {
                this.achAmount = achAmount;
            }

            public String getUmrnNo() {
                return umrnNo;
            }

            public void setUmrnNo(String umrnNo) {
                this.umrnNo = umrnNo;
            }

            public String getUniqueRefNo() {
                return uniqueRefNo;
            }

            public void setUniqueRefNo(String uniqueRefNo) {
                this.uniqueRefNo = uniqueRefNo;
            }

            public String getDebitAmountType() {
                return debitAmountType;
            }

            public void setDebitAmountType(String debitAmountType) {
                this.debitAmountType = debitAmountType;
            }

            public String getAccountNo() {
                return accountNo;
            }

            public void setAccountNo(String accountNo) {
                this.accountNo = accountNo;
            }

            public String getAchMandateStatus() {
                return achMandateStatus;
            }

            /**
             * A plain assignment, so null is accepted and clears the stored status.
             */
            public void setAchMandateStatus(String achMandateStatus) {
                this.achMandateStatus = achMandateStatus;
            }
        }
    }
}
