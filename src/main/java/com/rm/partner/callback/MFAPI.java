/*
 * Declares the remote HTTP endpoints the app calls, as a Retrofit service interface whose
 * implementation Retrofit generates at runtime. Each method only builds a Call; nothing goes over
 * the network until the caller runs execute or enqueue. Relative paths are resolved against the
 * base URL of the Retrofit instance that creates the service. Requests carry their inputs as
 * headers (token, merchantId, macId, deviceId and the like), as query or path values, or as a body
 * that the configured converter serializes, either a typed request object or a string map.
 */
package com.rm.partner.callback;

import com.rm.partner.model.request.PurchaseAndInvestRequest;
import com.rm.partner.model.request.RedeemRequest;
import com.rm.partner.model.request.SaveIinDataRequest;
import com.rm.partner.model.request.StpRequest;
import com.rm.partner.model.request.SwitchRequest;
import com.rm.partner.model.request.SwpRequest;
import com.rm.partner.model.response.AssetTransListRes;
import com.rm.partner.model.response.AssetsListResponse;
import com.rm.partner.model.response.AumDashboardCountResponse;
import com.rm.partner.model.response.BaseResponse;
import com.rm.partner.model.response.BasketProduct;
import com.rm.partner.model.response.BasketResponse;
import com.rm.partner.model.response.ClientAmcResponse;
import com.rm.partner.model.response.ClientFolioResponse;
import com.rm.partner.model.response.ClientIINResponse;
import com.rm.partner.model.response.ClientProfileResponse;
import com.rm.partner.model.response.ClientSchemeResponse;
import com.rm.partner.model.response.EHRForceLogoutResponse;
import com.rm.partner.model.response.EHRLoginResponse;
import com.rm.partner.model.response.EHRToken;
import com.rm.partner.model.response.FamilyDataResponse;
import com.rm.partner.model.response.ForceUpdateResponseMain;
import com.rm.partner.model.response.GetIinDetailResponse;
import com.rm.partner.model.response.GetTokenResponse;
import com.rm.partner.model.response.HoldingNatureMainResponse;
import com.rm.partner.model.response.KuberTokenResponse;
import com.rm.partner.model.response.MfDesktopHolding;
import com.rm.partner.model.response.MfOfflineRegistrationResponse;
import com.rm.partner.model.response.NewAssetsListResponse;
import com.rm.partner.model.response.NewPurchaseResponse;
import com.rm.partner.model.response.NotificationResponse;
import com.rm.partner.model.response.PartnerContactListResponse;
import com.rm.partner.model.response.PortFolioResponse;
import com.rm.partner.model.response.ReadNotificationResponse;
import com.rm.partner.model.response.RedeemResponse;
import com.rm.partner.model.response.RefreshTokenResponse;
import com.rm.partner.model.response.ReinitiateResponse;
import com.rm.partner.model.response.ReportResponse;
import com.rm.partner.model.response.RmInfoResponse;
import com.rm.partner.model.response.SSOTokenResponse;
import com.rm.partner.model.response.STPResponse;
import com.rm.partner.model.response.SWPResponse;
import com.rm.partner.model.response.SaveIinDataResponse;
import com.rm.partner.model.response.SecurityTokenRespose;
import com.rm.partner.model.response.SwitchResponse;
import com.rm.partner.model.response.Tax_Status_Main_Response;
import com.rm.partner.model.response.TermAndConditionResponse;
import com.rm.partner.model.response.TransactionHistoryResponse;
import com.rm.partner.model.response.UnreadNotificationResponse;
import com.rm.partner.model.response.ValidRMResponse;
import com.rm.partner.model.response.Validation;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every method returns a Retrofit Call, which can run only once, so a retry needs call.clone()
 * rather than a second execute or enqueue on the same instance.
 */
public interface MFAPI {


    /**
     * The map body is serialized by the Retrofit instance's converter, so each key becomes a field
     * name in the request body exactly as the caller spells it.
     */
    @POST("v1/RM/profile")
    Call<RmInfoResponse> rmInfo(@Body HashMap<String, String> body);

    /**
     * This sends the same path as getUser further down but decodes the reply into a different
     * type, so the method chosen fixes only how the response is parsed.
     */
    @GET("v1/security/getToken")
    Call<SecurityTokenRespose> securityToken(@Header("argcCode") String token, @Header("merchantId") String merchantId);

    @POST("v1/RM/validRM")
    Call<ValidRMResponse> validRM(@Body HashMap<String, String> body);

    /**
     * Headers passed as null are left out by Retrofit, and query values are URL-encoded and added
     * under the exact names pageName and ContentType.
     */
    @GET("v3/client/getInfoContent?")
    Call<Validation> getVelidations(@Query("pageName") String pageName,
                                    @Query("ContentType") String ContentType, @Header("token") String token,
                                    @Header("merchantId") String merchantId,
                                    @Header("macId") String macId, @Header("Content-Type") String content_type, @Header("deviceId") String deviceId);


    /**
     * The Authorization value is sent exactly as given, so any scheme prefix the server expects
     * must already be part of the string.
     */
    @POST("ARMFClientAPI_ver2.1/MutualFundAPI/Dashboard/DashboardNew")
    Call<PortFolioResponse> portfolio(@Header("Authorization") String auth, @Body  HashMap<String, String> body);

    /**
     * This method, transactionList and getdesktopholding all post to the same GetHoldingData path,
     * and each decodes the body into its own response type.
     */
    @POST("ARMFClientAPI_ver2.1/MutualFundAPI/Holding/GetHoldingData")
    Call<AssetsListResponse> assetList(@Header("Authorization") String auth, @Body  HashMap<String, String> body);

    /**
     * This path has no ARMFClientAPI prefix, so it resolves to a different location under the same
     * base URL than the other holding calls.
     */
    @POST("MutualFund.Dashboard.Snapshot.svc/Holding")
    Call<NewAssetsListResponse> newassetList(@Header("Authorization") String auth, @Body  HashMap<String, String> body);

    @POST("ARMFClientAPI_ver2.1/MutualFundAPI/Holding/GetHoldingData")
    Call<AssetTransListRes> transactionList(@Header("Authorization") String auth, @Body  HashMap<String, String> body);

    @POST("ARMFClientAPI_ver2.1/MutualFundAPI/Holding/GetHoldingData")
    Call<MfDesktopHolding> getdesktopholding(@Header("Authorization") String auth, @Body HashMap<String, String> body);

    /**
     * Parameter names do not match the headers they fill: macId is sent as merchantId, macIds as
     * macId, screenId as authToken and screen as screenId, so callers must pass values in header
     * order.
     */
    @GET("v1/security/getSSOToken")
    Call<SSOTokenResponse> getSSOToken(@Header("merchantId") String macId, @Header("macId") String macIds, @Header("Content-Type") String content, @Header("deviceId") String deviceId, @Header("partyId") String partyId, @Header("code") String code,@Header("contactId") String contactId,@Header("authToken") String screenId,@Header("screenId") String screen);

    /**
     * The response is decoded as a JSON array, so the caller receives a list even when the server
     * returns a single token entry.
     */
    @POST("ARMFClientAPI_ver2.1/MutualFundAPI/AccessToken/GetAccessToken")
    Call<List<KuberTokenResponse>> getKuberToken(@Header("Content-Type") String contentType, @Body HashMap<String, String> body);

    @POST("v2/client/trxnHistory")
    Call<TransactionHistoryResponse> transactionHistory(@Body  HashMap<String, String> body);

    @POST("commonNotificationV2/getNotificationData")
    Call<NotificationResponse> getNotifications(@Body HashMap<String, String> body);

    /**
     * The raw HashMap is serialized with whatever keys and value types the caller puts in it, with
     * no compile-time check on them.
     */
    @POST("services/commonNotification/readNotification")
    Call<ReadNotificationResponse> getReadNotifications(@Body HashMap body);
    @POST("services/commonNotificationV2/unreadNotificationCount")
    Call<UnreadNotificationResponse> getUnreadNotifications(@Body HashMap  body);

    @POST("v1/client/termsAndCondition")
    Call<TermAndConditionResponse> termsAndCondition();



    /**
     * Both this and holdingNatureResponse call the codevalues endpoint, and the codeType argument
     * picks which code list comes back, decoded into the type of the method used.
     */
    @GET("services/nonArIIN/codevalues")
    Call<Tax_Status_Main_Response> taxStatusResponse(@Query("codeType") String code, @Query("buId") String buId);
    @GET("services/nonArIIN/codevalues")
    Call<HoldingNatureMainResponse> holdingNatureResponse(@Query("codeType") String code, @Query("buId") String buId);
    @POST("services/nonArIIN/getIINDetails")
    Call<GetIinDetailResponse> getIinDetailResponse(@Body HashMap<String, String> body);
    /**
     * The typed request object is serialized field by field by the converter, unlike the map-based
     * calls around it.
     */
    @POST("services/nonArIIN/saveIINDetails")
    Call<SaveIinDataResponse> saveIinDataResponse(@Body SaveIinDataRequest requestBody);

    /**
     * Redeem, switch, SWP and STP each post a dedicated request class, so the fields a transaction
     * needs are fixed by that class and not by map keys.
     */
    @POST("v2/client/redeem")
    Call<RedeemResponse> redeemResponse(@Body RedeemRequest redeemRequest);

    @POST("v2/client/switch")
    Call<SwitchResponse> switchResponse(@Body SwitchRequest switchRequest);

    @POST("v2/commonTrxn/swp")
    Call<SWPResponse> swp(@Body SwpRequest swpRequest);

    @POST("v2/commonTrxn/stp")
    Call<STPResponse>stp(@Body StpRequest stpRequest);


    /**
     * The map should identify the transaction to resubmit; the server decides what is required.
     */
    @POST("v1/commonTrxn/resubmitTrxn")
    Call<ReinitiateResponse> reinitiateTrxn(@Body HashMap<String, String> body);

    /**
     * Retrofit URL-encodes empCode before putting it in the path, so unusual characters in an
     * employee code do not break the URL.
     */
    @GET("api/IntraUser/CheckIntraUserStatus/{emp_code}")
    Call<EHRForceLogoutResponse> getEHRForceLogoutResponse(@Path("emp_code") String empCode,@Header("Authorization") String authorization);

    @POST("v1/client/sendOfflineRegistrationMail")
    Call<MfOfflineRegistrationResponse> mfOfflineRegistration(@Body HashMap body);
    @POST("v3/client/refreshToken")
    Call<RefreshTokenResponse> getRefreshToken(@Header("merchantId") String merchantId, @Header("macId") String macId, @Header("deviceId") String deviceId, @Header("Content-Type") String content_type, @Header("token") String token, @Header("partyId") String partyId);
    /**
     * This takes no arguments, so every client receives the same version details.
     */
    @POST("v1/client/getVersionDetails")
    Call<ForceUpdateResponseMain> foreceUpdateResponse();
    @GET("v1/security/getToken")
    Call<GetTokenResponse> getUser(@Header("merchantId") String merchantId);
    /**
     * The three email-PDF report calls share one response type and differ only by path, and each
     * takes its report parameters from the map.
     */
    @POST("services/commonPortfolio/holdingEmailPdf")
    Call<ReportResponse> getReportResponseMfHolding(@Body HashMap<String,String> body);
    @POST("services/commonPortfolio/trxnEmailPdf")
    Call<ReportResponse> getReportResponseTransaction(@Body HashMap<String,String> body);

    @POST("services/commonPortfolio/gainLossEmailPdf")
    Call<ReportResponse> getReportResponseGainLoss(@Body HashMap<String,String> body);

    /**
     * This takes no arguments and posts an empty body.
     */
    @POST("services/commonBasket/getBasketDetails")
    Call<BasketResponse> getbasket();

    @POST("services/commonBasket/getBasketProductDetails")
    Call<BasketProduct> getbasketProduct(@Body HashMap<String,String> body);

    @POST("v1/client/purchase")
    Call<NewPurchaseResponse> newPurchase(@Body PurchaseAndInvestRequest request);

    /**
     * The login call sends its device and session identifiers as headers and its credentials in
     * the map body; HTTP header names are case-insensitive, so Token matches a server's token
     * header.
     */
    @POST("v2/RM/login")
    Call<EHRLoginResponse> ehrlogin(@Header("Content-Type") String content_type,
                                    @Header("Token") String Token,
                                    @Header("merchantId") String merchantId,
                                  @Header("macId") String macId,
                                 @Header("deviceId") String deviceId,@Body HashMap<String, String> requestBody);

    /**
     * Both type arguments of BaseResponse are Object, so no typed model is bound to the payload of
     * this logout or revisit reply.
     */
    @POST("v2/RM/logoutApp")
    Call<BaseResponse<Object, Object>> isLogoutOrRevisit(@Body HashMap body);

    /**
     * This path sits under api/ like the force-logout check, so it resolves under the same base
     * URL as that call.
     */
    @POST("api/Auth")
    Call<EHRToken> getEHRToken(@Body HashMap<String, String> requestBody);

    /**
     * The dashboard count, contact list and client lookups below all take a string map whose keys
     * select the relationship manager or client being queried.
     */
    @POST("v1/RM/count")
    Call<AumDashboardCountResponse> getPartnerDashboardCount(@Body HashMap<String, String> requestBody);

    @POST("v1/RM/clientlist")
    Call<PartnerContactListResponse> getPartnerContactList(@Body HashMap<String, String> requestBody);

    @POST("v2/client/getClientFamilyDetails")
    Call<FamilyDataResponse> getFamilyData(@Body HashMap<String, String> requestBody);

    /**
     * The IIN, folio and scheme lookups use the v3 paths, while amc stays on v1, so a version
     * change on one path leaves the others as they are.
     */
    @POST("v3/client/iin")
    Call<ClientIINResponse> getIINList(@Body HashMap<String, String> requestBody);

    @POST("v1/client/amc")
    Call<ClientAmcResponse> getClientAmc(@Body HashMap<String, String> requestBody);

    @POST("v3/client/folio")
    Call<ClientFolioResponse> getClientFolio(@Body HashMap<String, String> requestBody);

    @POST("v3/client/scheme")
    Call<ClientSchemeResponse> getClientScheme(@Body HashMap<String, String> requestBody);

    @POST("v2/client/profile")
    Call<ClientProfileResponse> getClientProfile(@Body HashMap<String, String> requestBody);
}
