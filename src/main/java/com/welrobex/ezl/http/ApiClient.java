/*
 * A static front over one Retrofit interface. Each public method gets a proxy from
 * RetrofitClient.create and returns the call's Observable without subscribing to it, so nothing is
 * sent until a caller subscribes. Form calls send a Request map as URL-encoded fields and parse
 * the reply into ApiResponse; fetchUrl returns the raw body; countdown is a timer that uses no
 * network.
 */
package com.welrobex.ezl.http;

import com.welrobex.ezl.model.KeyValueEntry;
import com.welrobex.ezl.model.MessageInfo;
import com.welrobex.ezl.model.NoticeItem;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.ShareWrapper;
import com.welrobex.ezl.model.UploadToken;
import com.welrobex.ezl.model.usercenter.AddressFields;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Calls shared by many screens: upload tokens, SMS codes, messages, version check and plain
 * downloads.
 */
public class ApiClient {

    /**
     * Each POST sends the Request's entries as form fields to a path relative to
     * RetrofitClient.BASE_URL, and Gson parses the reply into ApiResponse with the given data
     * type.
     */
    private interface CommonService {
        @FormUrlEncoded
        @POST("qiniu/token")
        Observable<ApiResponse<UploadToken>> getWorksToken(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user/sendCode")
        Observable<ApiResponse<EmptyData>> getUserCode(@FieldMap Request body);

        @FormUrlEncoded
        @POST("info/share")
        Observable<ApiResponse<ShareWrapper>> getShareInfo(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/checkMsg")
        Observable<ApiResponse<PageResult<MessageInfo>>> checkMsg(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/messages")
        Observable<ApiResponse<PageResult<NoticeItem>>> getMessages(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/chatList")
        Observable<ApiResponse<PageResult<AddressFields>>> getChatList(@FieldMap Request body);

        @FormUrlEncoded
        @POST("user-main/chat")
        Observable<ApiResponse<AddressFields>> sendChatMessage(@FieldMap Request body);

        @FormUrlEncoded
        @POST("info/version")
        Observable<ApiResponse<KeyValueEntry>> checkVersion(@FieldMap Request body);

        @GET
        Observable<ResponseBody> fetchUrl(@Url String url);
    }

    /**
     * Runs on each call; RetrofitClient builds its Retrofit once, and this returns a proxy for the
     * interface.
     */
    private static CommonService service() {
        return RetrofitClient.create(CommonService.class);
    }

    public static Observable<ApiResponse<UploadToken>> getWorksToken(Request body) {
        return service().getWorksToken(body);
    }

    public static Observable<ApiResponse<EmptyData>> getUserCode(Request body) {
        return service().getUserCode(body);
    }

    public static Observable<ApiResponse<ShareWrapper>> getShareInfo(Request body) {
        return service().getShareInfo(body);
    }

    public static Observable<ApiResponse<PageResult<MessageInfo>>> checkMsg(Request body) {
        return service().checkMsg(body);
    }

    public static Observable<ApiResponse<PageResult<NoticeItem>>> getMessages(Request body) {
        return service().getMessages(body);
    }

    public static Observable<ApiResponse<PageResult<AddressFields>>> getChatList(Request body) {
        return service().getChatList(body);
    }

    public static Observable<ApiResponse<AddressFields>> sendChatMessage(Request body) {
        return service().sendChatMessage(body);
    }

    public static Observable<ApiResponse<KeyValueEntry>> checkVersion(Request body) {
        return service().checkVersion(body);
    }

    public static Observable<ResponseBody> fetchUrl(String url) {
        return service().fetchUrl(url);
    }

    /**
     * Emits the seconds left, from the given number down to 0, one a second on the main thread.
     */
    public static Observable<Integer> countdown(int seconds) {
        // For countdown(3), interval emits 0, 1, 2, 3 starting at once, take(4) keeps those four,
        // and map turns them into 3, 2, 1, 0, after which the stream completes. With 0, a single 0
        // is emitted right away. interval ticks on the computation scheduler, so observeOn moves
        // the values to the main thread.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(tick -> seconds - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
