/*
 * Gathers shared values in one class: lower-camel identifiers such as userId and accessToken,
 * status words, user-facing messages, date patterns, frequency names with short codes, transaction
 * labels containing HTML breaks, and a few ints and booleans. MACID and RESOLUTIONTYPE are the
 * only fields that are not final. Any code can reassign them, and every reader then sees the new
 * value. The one method, serverUrl, rewrites a URL from a system property and reads no field.
 */
package com.rm.partner.util;

@SuppressWarnings("SpellCheckingInspection")
public class Constant {

    public static final String BASEURL = "baseurl";

    public static final String USERNAME = "username";
    public static final String SUCCESS = "Success";
    public static final String UNAUTHORIZED = "Unauthorized";
    public static final String USERID = "userId";
    /**
     * Unlike the other status values this one is an int, so it is compared with ==. 200 is the
     * HTTP success status code.
     */
    public static final int RESULT_OK = 200;
    public static final String BUSINESS_ID = "BusinessID";
    public static final String BUSINESS_ID_VALUE = "aritnewmf";
    public static final String SELECT = "--Select--";

    public static final String ADDED_SUCCSESS = "Scheme added successfully.";
    public static final String DELETE_SUCCSESS = "Scheme deleted successfully.";
    public static final String RESET_SUCCSESS = "Scheme reset successfully.";
    public static final String UPDATE_SUCCSESS = "Scheme updated successfully.";

    /**
     * Y_CODE holds the same "Y", so an equality check cannot tell a yes flag from that code.
     */
    public static final String YES_FLAG = "Y";
    public static final String NO_FLAG = "N";
    public static final String STOP = "Stop";
    public static final String ACTIVE = "Active";

    public static final String RM_USERID = "rmUserId";
    public static final String AUM_DATA = "AUMData";
    public static final String CLIENT_CODE = "clientCode";
    public static final String CLIENT_CODE_KEY = "ClientCode";
    public static final String CLIENT_PARTY_ID = "clientPartyId";
    public static final String CONTACTID = "contactId";
    public static final String RM_PARTY_ID = "ownerPartyId";
    public static final String FAMILY_CODE = "familyCode";
    public static final String ASSETTYPE = "assettype";
    public static final String ASSET_TYPE = "AssetType";
    public static final String CLIENT_ID = "ClientID";
    public static final String PARTYID = "partyId";
    public static final String ACCESS_TOKEN = "accessToken";
    /**
     * The trailing space is required: BEARER + "abc" gives "bearer abc". Without the space the
     * word and the token would run together as "bearerabc".
     */
    public static final String BEARER = "bearer ";
    public static final String CODE = "code";
    public static final String CODESTRING = "codestring";
    public static final String FAMILYSTRING = "familystring";
    /**
     * The MIME type for JSON bodies.
     */
    public static final String CONTENT_TYPE = "application/json";
    public static final String GROUP = "group";
    public static final String GROUPSTRING = "groupstring";
    public static final String FOLIO = "folio";
    public static final String REFRESH_TOKEN = "refreshToken";
    public static final String GETTOKEN = "getToken";
    public static final String GETREFRESHTOKEN = "getRefreshToken";
    public static final String SCHEME = "scheme";
    public static final String TYPE = "type";
    public static final String TERMSANDCONDITION = "termsandcondition";
    public static final String EXTRA_MODEL_ASSETLIST = "extra_model_assetlist";

    public static final String FAMILY_ASSET = "FamilyAssest";
    public static final String INDIVIDUAL_ASSET = "IndiviualAssest";
    public static final String FAMILY_HOLDING = "FamilyHolding";

    /**
     * Written as #rrggbb, a form that android.graphics.Color.parseColor accepts.
     */
    public static final String COLOR_PRIMARY = "#ee8b0a";


    /**
     * Not final, so this value can be replaced at run time for every reader.
     */
    public static String MACID = "00:0a:95:9d:68:16";
    public static final String DEVICE_TYPE = "91001";
    public static final String IINCLIENTS = "iinclients";

    public static final String TOTALCLIENTS = "totalclients";
    public static final String TODAYDATE = "todayDate";
    public static final String LOGIN_DATE_TIME = "loginDateTimeconst";


    public static final String STR_ZERO = "0";
    public static final String STR_ONE = "1";
    public static final String EMPTY_STRING = "";
    public static final String MERCHANTID = "11005";
    public static final String SECURITY_MERCHANTID = "11001";

    public static final int ZERO_VALUE = 0;

    /**
     * Not final and empty at start, so readers see "" until some code assigns it.
     */
    public static String RESOLUTIONTYPE = "";
    public static final int HUNDRED_INT = 100;

    public static final String RM_CODE = "rmCode";
    public static final String RM_NAME = "rmName";
    public static final String RM_MOBILE_NUMBER = "rmMobileNumber";
    public static final String RM_PAN = "rmPAN";

    public static final String EUIN = "E247912";
    public static final String BUID = "27827";

    public static final String CLIENT_FLAG = "C";
    public static final String RM_FLAG = "R";
    public static final String REVISIT_FLAG = "revisit";

    public static final String LOGOUT_FLAG = "logout";
    public static final String FLAG = "flag";
    public static final String ISFILTERD = "isfilterd";

    public static final String KUBER_ARMF_CLIENT_API_VERSION = "ARMFClientAPI_ver2.1";
    public static final String KUBER_ACCESS_TOKEN = "Access_Token";
    public static final String KUBER_ACCESS_TOKEN_MFCODE = "kuber_acces_token_mfcode";
    public static final String KUBER_CLIENTTOKEN = "ClientKuberTokenSuccess";
    public static final String KUBER_RMTOKEN = "RMKuberTokenSuccess";



    public static final boolean TRUE = true;
    public static final boolean FALSE = false;
    /**
     * These are SimpleDateFormat-style patterns, where MM is the month and mm would be minutes.
     * DF_MMddyyyy holds the same pattern as MM_DD_YYYY_FORMAT.
     */
    public static final String DD_MM_YYYY_FORMAT = "dd-MM-yyyy";
    public static final String MM_DD_YYYY_FORMAT = "MM/dd/yyyy";
    public static final String YYYY_MM_DD_FORMAT = "yyyy-MM-dd";
    public static final String DF_MMddyyyy = "MM/dd/yyyy";
    /**
     * MMM gives month text such as a short month name, so both formatting and parsing depend on
     * the locale.
     */
    public static final String DF_ddMMMyyyy = "dd-MMM-yyyy";

    public static final String DATE_PATTERN_DDMMYYYY = "dd/MM/yyyy";
    /**
     * EEEE gives the full weekday name in the formatter's locale, so comparing it with MONDAY
     * through FRIDAY only matches in an English locale.
     */
    public static final String DAY_PATTERN_EEEE = "EEEE";

    public static final String S_FLAG = "S";
    public static final String Y_CODE = "Y";
    public static final String OW_CODE = "OW";
    public static final String Q_CODE = "Q";
    public static final String H_CODE = "H";
    public static final String BZ_CODE = "BZ";
    public static final String OM_CODE = "OM";
    public static final String D_CODE = "D";
    public static final String WD_CODE = "WD";
    public static final String TM_CODE = "TM";

    public static final String FREQ_BUSINESS_DAYS = "Business Days";
    public static final String FREQ_DAILY = "Daily";
    public static final String FREQ_WEEKLY = "Weekly";
    public static final String FREQ_TWICE_A_MONTH = "Twice a Month";
    public static final String FREQ_MONTHLY = "Monthly";
    public static final String FREQ_QUARTERLY = "Quarterly";
    public static final String FREQ_HALF_YEARLY = "Half-Yearly";
    public static final String FREQ_YEARLY = "Yearly";
    public static final String FREQ_SPECIFIC_DATES = "Specific dates";

    public static final String MONDAY = "Monday";
    public static final String TUESDAY = "Tuesday";
    public static final String WEDNESDAY = "Wednesday";
    public static final String THURSDAY = "Thursday";
    public static final String FRIDAY = "Friday";

    /**
     * This value is in dd-MM-yyyy order. It must be parsed with DD_MM_YYYY_FORMAT, because
     * YYYY_MM_DD_FORMAT would reject it.
     */
    public static final String END_DATE = "31-12-2099";
    public static final String SELECT_DATE = "Select Date";
    public static final String UNTIL_CANCELLED = "Until Cancelled";
    public static final String SIP = "SIP";
    public static final String STP = "STP";
    public static final String SWP = "SWP";
    public static final String SIP_STP_ACTIVE = "SIP & STP Active";
    public static final String SIP_ACTIVE = "SIP Active";
    public static final String STP_ACTIVE = "STP Active";
    public static final String REDEMPTION = "Redemption";
    public static final String LUMPSUM = "Lumpsum";
    public static final String SWITCH = "Switch";
    public static final String DO_YOU_WANT_TO_REST = "Do you want to reset?";
    public static final String STPI = "STPI";

    public static final String STP_TRANSACTION_TYPE_ENTER = "enter";
    public static final String STP_TRANSACTION_TYPE_EXISTING = "existing";

    /**
     * This is the five WEEKLY_FREQ_ values below joined with commas, and split(",") returns
     * exactly those five. Changing one code means changing this string too.
     */
    public static final String WEEKLY_FREQ_CODE = "02,03,04,05,06";
    public static final String WEEKLY_FREQ_02 = "02";
    public static final String WEEKLY_FREQ_03 = "03";
    public static final String WEEKLY_FREQ_04 = "04";
    public static final String WEEKLY_FREQ_05 = "05";
    public static final String WEEKLY_FREQ_06 = "06";

    /**
     * These share their text with SWITCH and STP, and REDEEM_EXTG shares its text with REDEMPTION,
     * so each pair cannot be told apart by value.
     */
    public static final String SWITCH_EXTG = "Switch";
    /**
     * The <br> tag splits the label over two lines when it is rendered as HTML. Shown as plain
     * text, the tag appears literally.
     */
    public static final String SWITCH_NO_AR = "Switch<br>(Non-AR)";
    public static final String STP_EXTG = "STP";
    public static final String STP_NO_AR = "STP<br>(Non-AR)";
    public static final String SIP_EXTG_FRESH = "SIP<br>(Extg.- Fresh)";
    public static final String SIP_EXTG_ADD = "SIP<br>(Extg.- Addt$l)";
    public static final String SIP_NEW = "SIP<br>(New)";
    public static final String SIP_NO_AR = "SIP<br>(Non-AR)";
    public static final String SWP_EXTG = "SWP";
    public static final String SWP_NO_AR = "SWP<br>(Non-AR)";
    public static final String REDEEM_EXTG = "Redemption";
    public static final String REDEEM_NO_AR = "Redemption<br>(Non-AR)";
    public static final String LUMPSUM_EXTG_FRESH = "Lumpsum<br>(Extg.- Fresh)";
    public static final String LUMPSUM_EXTG_ADD = "Lumpsum<br>(Extg.- Addt$l)";
    public static final String LUMPSUM_NEW = "Lumpsum<br>(New)";
    public static final String LUMPSUM_NO_AR = "Lumpsum<br>(Non-AR)";

    public static final String SIP_LUMPSUM = "SipLumpsum";

    public static final String MAXIMUM_TEN_TRANSACTION = "Maximum of 10 transactions are allowed at a time for purchase.";
    public static final String TO_CLOSE_DIALOG_BOX = "isClosedialog=true";
    public static final String NAV_NOT_UPDATED = "Latest NAV not updated";
    public static final String UPDATE_TRAN_FIRST = "You need to update transaction first.";


    public static final int MAXCHARCOUNTFORMORELESS=150;

    /**
     * The system property rmpartner.server (e.g. http://localhost:8089) points every server the app
     * calls at one host: it replaces the scheme and host of url and keeps its path. Unset, url stays.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("rmpartner.server");
        return server == null || server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", server.replaceAll("/+$", ""));
    }



}
