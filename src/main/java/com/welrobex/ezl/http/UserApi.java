/*
 * Exposes the app's user-account, capital, payment and appointment HTTP endpoints as static
 * methods that return RxJava 1 Observables. A private Retrofit interface maps each method to a
 * form-encoded POST path, and the entries of the Request argument are sent as the form fields
 * through @FieldMap. Each public wrapper asks RetrofitClient.create for an implementation of that
 * interface, calls the matching method and hands back the Observable unchanged. Every response
 * arrives inside an ApiResponse envelope with a typed payload, and EmptyData marks calls that
 * carry no data back.
 */
package com.welrobex.ezl.http;

import com.welrobex.ezl.model.AccountBalance;
import com.welrobex.ezl.model.AppointmentInfo;
import com.welrobex.ezl.model.AppointmentWrapper;
import com.welrobex.ezl.model.ChannelList;
import com.welrobex.ezl.model.HomeData;
import com.welrobex.ezl.model.OrderRecord;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.model.PayUrls;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.PlatformMessage;
import com.welrobex.ezl.model.ScoreRecord;
import com.welrobex.ezl.model.UserWrapper;
import com.welrobex.ezl.model.usercenter.Invite;
import com.welrobex.ezl.model.usercenter.StringListHolder;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.model.usercenter.VerifyStatus;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Declares no fields, and every member is static, so callers use it as UserApi.login(request) and
 * the like without creating an instance.
 */
public class UserApi {

    /**
     * Private, so the rest of the app reaches these endpoints only through the static wrappers
     * below. The paths have no leading slash, so Retrofit appends each one to the path of the
     * configured base URL instead of replacing it.
     */
    private static interface UserService {
        @FormUrlEncoded
        @POST("user/login")
        Observable<ApiResponse<UserInfo>> login(@FieldMap Request body);

        /**
         * Returns the same UserInfo payload as login, so one success handler can serve both
         * sign-in routes.
         */
        @FormUrlEncoded
        @POST("user/loginByMobile")
        Observable<ApiResponse<UserInfo>> loginByMobile(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user/forget")
        Observable<ApiResponse<EmptyData>> forgetPassword(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user/register")
        Observable<ApiResponse<EmptyData>> register(@FieldMap Request body);

        /**
         * The third sign-in route also yields UserInfo. The sign-in and sign-up calls sit under
         * user/, while changes to an existing account use the user-main/ prefix.
         */
        @FormUrlEncoded
        @POST("user/thirdLogin")
        Observable<ApiResponse<UserInfo>> thirdLogin(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/password")
        Observable<ApiResponse<EmptyData>> changePassword(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/checkCode")
        Observable<ApiResponse<EmptyData>> checkCode(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/bind")
        Observable<ApiResponse<EmptyData>> bindAccount(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/invite")
        Observable<ApiResponse<Invite>> getInvite(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/industry")
        Observable<ApiResponse<StringListHolder>> getIndustry(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/my")
        Observable<ApiResponse<UserWrapper>> getMy(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/info")
        Observable<ApiResponse<UserWrapper>> getInfo(@FieldMap Request body);

        /**
         * Returns a PageResult, so the paging fields must travel in the Request map alongside any
         * other form fields.
         */
        @FormUrlEncoded
        @POST("user-main/score")
        Observable<ApiResponse<PageResult<ScoreRecord>>> getScore(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/third")
        Observable<ApiResponse<EmptyData>> bindThird(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/update")
        Observable<ApiResponse<EmptyData>> updateInfo(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/company")
        Observable<ApiResponse<EmptyData>> updateCompany(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/people")
        Observable<ApiResponse<EmptyData>> updatePeople(@FieldMap Request body);

        /**
         * The only user-main call whose payload is VerifyStatus; the other update calls in this
         * group return EmptyData.
         */
        @FormUrlEncoded
        @POST("user-main/verifyInfo")
        Observable<ApiResponse<VerifyStatus>> verifyInfo(@FieldMap Request body);

        /**
         * The user-capital/ group starts here. The invoice and withdraw calls return EmptyData, so
         * their outcome is read only from the ApiResponse envelope.
         */
        @FormUrlEncoded
        @POST("user-capital/invoice")
        Observable<ApiResponse<EmptyData>> submitInvoice(@FieldMap Request body);

        /**
         * getRecList and getRecord share the PageResult<OrderRecord> payload type, so one list
         * adapter or parser can consume both.
         */
        @FormUrlEncoded
        @POST("user-capital/reclist")
        Observable<ApiResponse<PageResult<OrderRecord>>> getRecList(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-capital/record")
        Observable<ApiResponse<PageResult<OrderRecord>>> getRecord(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-capital/withdraw")
        Observable<ApiResponse<EmptyData>> withdraw(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-capital/info")
        Observable<ApiResponse<AccountBalance>> getCapitalInfo(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user/feedback")
        Observable<ApiResponse<EmptyData>> feedback(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user/reginfo")
        Observable<ApiResponse<ChannelList>> getRegInfo(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/change")
        Observable<ApiResponse<EmptyData>> changeInfo(@FieldMap Request body);

        /**
         * Its payload is OrderRecord, the same element type used by the two record lists above.
         */
        @FormUrlEncoded
        @POST("user-capital/recharge")
        Observable<ApiResponse<OrderRecord>> recharge(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/checkver")
        Observable<ApiResponse<PlatformMessage>> checkVersion(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/forpush")
        Observable<ApiResponse<EmptyData>> forPush(@FieldMap Request body);

        /**
         * The only endpoint under the pay/ prefix, and its payload is PayUrls rather than a
         * record.
         */
        @FormUrlEncoded
        @POST("pay/dopay")
        Observable<ApiResponse<PayUrls>> payOrder(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-capital/forRecharge")
        Observable<ApiResponse<HomeData>> getForRecharge(@FieldMap Request body);

        /**
         * The user-appoint/ pair returns a paged list of AppointmentInfo here and an
         * AppointmentWrapper from the detail call.
         */
        @FormUrlEncoded
        @POST("user-appoint/list")
        Observable<ApiResponse<PageResult<AppointmentInfo>>> getAppointList(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-appoint/detail")
        Observable<ApiResponse<AppointmentWrapper>> getAppointDetail(@FieldMap Request body);
    }

    /**
     * Builds the service through RetrofitClient.create on every call and returns the Observable
     * without operators. No request is sent until something subscribes, and each new subscription
     * sends a separate POST.
     */
    public static Observable<ApiResponse<UserInfo>> login(Request body) {
        return RetrofitClient.create(UserService.class).login(body);
    }

    public static Observable<ApiResponse<UserInfo>> loginByMobile(Request body) {
        return RetrofitClient.create(UserService.class).loginByMobile(body);
    }

    /**
     * The payload is EmptyData, so success or failure is taken from the ApiResponse envelope
     * alone.
     */
    public static Observable<ApiResponse<EmptyData>> forgetPassword(Request body) {
        return RetrofitClient.create(UserService.class).forgetPassword(body);
    }

    public static Observable<ApiResponse<EmptyData>> register(Request body) {
        return RetrofitClient.create(UserService.class).register(body);
    }

    public static Observable<ApiResponse<UserInfo>> thirdLogin(Request body) {
        return RetrofitClient.create(UserService.class).thirdLogin(body);
    }

    public static Observable<ApiResponse<EmptyData>> changePassword(Request body) {
        return RetrofitClient.create(UserService.class).changePassword(body);
    }

    public static Observable<ApiResponse<EmptyData>> checkCode(Request body) {
        return RetrofitClient.create(UserService.class).checkCode(body);
    }

    public static Observable<ApiResponse<EmptyData>> bindAccount(Request body) {
        return RetrofitClient.create(UserService.class).bindAccount(body);
    }

    /**
     * Same pattern as login. The payload type, Invite, comes from the matching interface method
     * and is fixed by its generic signature.
     */
    public static Observable<ApiResponse<Invite>> getInvite(Request body) {
        return RetrofitClient.create(UserService.class).getInvite(body);
    }

    public static Observable<ApiResponse<StringListHolder>> getIndustry(Request body) {
        return RetrofitClient.create(UserService.class).getIndustry(body);
    }

    public static Observable<ApiResponse<UserWrapper>> getMy(Request body) {
        return RetrofitClient.create(UserService.class).getMy(body);
    }

    public static Observable<ApiResponse<UserWrapper>> getInfo(Request body) {
        return RetrofitClient.create(UserService.class).getInfo(body);
    }

    /**
     * Passes the PageResult<ScoreRecord> Observable through unchanged, so paging state lives
     * entirely with the caller's Request.
     */
    public static Observable<ApiResponse<PageResult<ScoreRecord>>> getScore(Request body) {
        return RetrofitClient.create(UserService.class).getScore(body);
    }

    public static Observable<ApiResponse<EmptyData>> bindThird(Request body) {
        return RetrofitClient.create(UserService.class).bindThird(body);
    }

    public static Observable<ApiResponse<EmptyData>> updateInfo(Request body) {
        return RetrofitClient.create(UserService.class).updateInfo(body);
    }

    public static Observable<ApiResponse<EmptyData>> updateCompany(Request body) {
        return RetrofitClient.create(UserService.class).updateCompany(body);
    }

    public static Observable<ApiResponse<EmptyData>> updatePeople(Request body) {
        return RetrofitClient.create(UserService.class).updatePeople(body);
    }

    public static Observable<ApiResponse<VerifyStatus>> verifyInfo(Request body) {
        return RetrofitClient.create(UserService.class).verifyInfo(body);
    }

    public static Observable<ApiResponse<EmptyData>> submitInvoice(Request body) {
        return RetrofitClient.create(UserService.class).submitInvoice(body);
    }

    public static Observable<ApiResponse<PageResult<OrderRecord>>> getRecList(Request body) {
        return RetrofitClient.create(UserService.class).getRecList(body);
    }

    public static Observable<ApiResponse<PageResult<OrderRecord>>> getRecord(Request body) {
        return RetrofitClient.create(UserService.class).getRecord(body);
    }

    /**
     * No threading is applied here. Callers choose subscribeOn and observeOn themselves; otherwise
     * the adapter's default scheduling applies.
     */
    public static Observable<ApiResponse<EmptyData>> withdraw(Request body) {
        return RetrofitClient.create(UserService.class).withdraw(body);
    }

    /**
     * Returns AccountBalance from user-capital/info. It is distinct from getForRecharge, which
     * returns HomeData.
     */
    public static Observable<ApiResponse<AccountBalance>> getCapitalInfo(Request body) {
        return RetrofitClient.create(UserService.class).getCapitalInfo(body);
    }

    public static Observable<ApiResponse<EmptyData>> feedback(Request body) {
        return RetrofitClient.create(UserService.class).feedback(body);
    }

    public static Observable<ApiResponse<ChannelList>> getRegInfo(Request body) {
        return RetrofitClient.create(UserService.class).getRegInfo(body);
    }

    public static Observable<ApiResponse<EmptyData>> changeInfo(Request body) {
        return RetrofitClient.create(UserService.class).changeInfo(body);
    }

    /**
     * Unlike most updates here, this returns an OrderRecord, not a EmptyData. Callers read
     * the created record from the response data.
     */
    public static Observable<ApiResponse<OrderRecord>> recharge(Request body) {
        return RetrofitClient.create(UserService.class).recharge(body);
    }

    /**
     * Unlike the other user-main calls, it returns a PlatformMessage payload.
     */
    public static Observable<ApiResponse<PlatformMessage>> checkVersion(Request body) {
        return RetrofitClient.create(UserService.class).checkVersion(body);
    }

    public static Observable<ApiResponse<EmptyData>> forPush(Request body) {
        return RetrofitClient.create(UserService.class).forPush(body);
    }

    /**
     * The PayUrls payload comes from the pay/ path, not from user-capital/.
     */
    public static Observable<ApiResponse<PayUrls>> payOrder(Request body) {
        return RetrofitClient.create(UserService.class).payOrder(body);
    }

    public static Observable<ApiResponse<HomeData>> getForRecharge(Request body) {
        return RetrofitClient.create(UserService.class).getForRecharge(body);
    }

    /**
     * Same wrapper shape as the other paged calls: a PageResult of AppointmentInfo, with paging
     * fields supplied by the caller.
     */
    public static Observable<ApiResponse<PageResult<AppointmentInfo>>> getAppointList(Request body) {
        return RetrofitClient.create(UserService.class).getAppointList(body);
    }

    /**
     * The last wrapper. Like every method above, it simply forwards the Request to the Retrofit
     * proxy.
     */
    public static Observable<ApiResponse<AppointmentWrapper>> getAppointDetail(Request body) {
        return RetrofitClient.create(UserService.class).getAppointDetail(body);
    }

}
