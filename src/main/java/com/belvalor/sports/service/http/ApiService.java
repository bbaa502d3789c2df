package com.belvalor.sports.service.http;

import com.belvalor.sports.service.auth.model.AuthModel;
import com.belvalor.sports.service.certification.model.CertificationListModel;
import com.belvalor.sports.service.certification.model.CertificationModel;
import com.belvalor.sports.service.certification.model.IDCardModel;
import com.belvalor.sports.service.citypicker.model.ProvinceCity;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.im.model.GroupInfoModel;
import com.belvalor.sports.service.im.model.ImUserModel;
import com.belvalor.sports.service.order.model.OrderModel;
import com.belvalor.sports.service.service.model.FieldEnumInfoModel;
import com.belvalor.sports.service.service.model.PriceMaxMin;
import com.belvalor.sports.service.service.model.ServiceModel;
import com.belvalor.sports.service.service.model.SportServiceInfoModel;
import com.belvalor.sports.service.share.model.ShareModel;
import com.belvalor.sports.service.wallet.model.RecordModel;
import com.belvalor.sports.service.wallet.model.WalletDetailModel;
import com.belvalor.sports.service.wallet.model.WithdrawTipModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 后台接口: 表单调用传 Map, 带文件的调用用 multipart
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("login")
    Observable<APIResult<AuthModel>> login(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("requestVerifyCode")
    Observable<APIResult> requestVerifyCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("requestVerifyCodeByChannel")
    Observable<APIResult<String>> requestVerifyCodeByChannel(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("checkVerifyCode")
    Observable<APIResult<String>> checkVerifyCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("resetPassword")
    Observable<APIResult> resetPassword(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getUserProfile")
    Observable<APIResult<UserModel>> getUserProfile(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("changePassword")
    Observable<APIResult<String>> changePassword(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("fetchAccountInfo")
    Observable<APIResult<String>> fetchAccountInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("submitFeedback")
    Observable<APIResult> submitFeedback(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("requestShare")
    Observable<APIResult<ShareModel>> requestShare(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getIdCard")
    Observable<APIResult<IDCardModel>> getIdCard(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getCertificationList")
    Observable<APIResult<CertificationListModel>> getCertificationList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getCertifications")
    Observable<APIResult<ListModel<CertificationModel>>> getCertifications(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getCities")
    Observable<APIResult<List<ProvinceCity>>> getCities(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getSportServiceInfo")
    Observable<APIResult<SportServiceInfoModel>> getSportServiceInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getFieldEnumInfo")
    Observable<APIResult<FieldEnumInfoModel>> getFieldEnumInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getPlayerTypes")
    Observable<APIResult<List<Integer>>> getPlayerTypes(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getPriceMaxMin")
    Observable<APIResult<PriceMaxMin>> getPriceMaxMin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("addService")
    Observable<APIResult> addService(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getServiceList")
    Observable<APIResult<ListModel<ServiceModel>>> getServiceList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getServiceDetail")
    Observable<APIResult<ServiceModel>> getServiceDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("updateServiceStatus")
    Observable<APIResult> updateServiceStatus(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("deleteService")
    Observable<APIResult> deleteService(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getOrderList")
    Observable<APIResult<ListModel<OrderModel>>> getOrderList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getOrderDetail")
    Observable<APIResult<OrderModel>> getOrderDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("confirmReceipt")
    Observable<APIResult> confirmReceipt(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("cancelOrder")
    Observable<APIResult> cancelOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("deleteOrder")
    Observable<APIResult> deleteOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getWalletDetail")
    Observable<APIResult<WalletDetailModel>> getWalletDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getRecords")
    Observable<APIResult<ListModel<RecordModel>>> getRecords(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("withdraw")
    Observable<APIResult<Boolean>> withdraw(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getWithdrawTips")
    Observable<APIResult<List<WithdrawTipModel>>> getWithdrawTips(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getFriendList")
    Observable<APIResult<ListModel<ImUserModel>>> getFriendList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("deleteFriend")
    Observable<APIResult> deleteFriend(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getGroupMembers")
    Observable<APIResult<ListModel<ImUserModel>>> getGroupMembers(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getGroupInfo")
    Observable<APIResult<ListModel<GroupInfoModel>>> getGroupInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("getUnreadCount")
    Observable<APIResult<Map<String, Integer>>> getUnreadCount(@FieldMap Map<String, Object> params);

    @Multipart
    @POST("register")
    Observable<APIResult<AuthModel>> register(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part photo);

    @Multipart
    @POST("updateProfile")
    Observable<APIResult> updateProfile(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part photo);

    @Multipart
    @POST("uploadPhoto")
    Observable<APIResult> uploadPhoto(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part photo);

    @Multipart
    @POST("uploadPhotoByUid")
    Observable<APIResult> uploadPhotoByUid(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part photo);

    @Multipart
    @POST("uploadIdCard")
    Observable<APIResult> uploadIdCard(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part photo);

    @Multipart
    @POST("submitCertification")
    Observable<APIResult> submitCertification(@PartMap Map<String, RequestBody> params);
}
