/*
 * Exposes the app's backend endpoints as static methods. Each method returns an RxJava 1
 * Observable of an ApiResponse that wraps a typed payload. Each static method gets an ApiService
 * implementation from RetrofitClient and passes the caller's Request to the matching interface
 * method unchanged. The interface annotations make Retrofit send that Request as a form-encoded
 * POST to a relative path, with its entries as the form fields. The class holds no state and
 * enforces no call order, so every endpoint can be called on its own.
 */
package com.welrobex.ezl.http;

import com.welrobex.ezl.model.RealNameInfo;
import com.welrobex.ezl.model.CostRecord;
import com.welrobex.ezl.model.PageResult;
import com.welrobex.ezl.model.OrderInfo;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.SignatureUrls;
import com.welrobex.ezl.model.UrlPage;
import com.welrobex.ezl.model.works.EvidenceDetail;
import com.welrobex.ezl.model.works.WorksHeader;
import com.welrobex.ezl.model.works.WorksType;
import com.welrobex.ezl.model.works.WorksItem;
import com.welrobex.ezl.model.works.ApplyListData;
import com.welrobex.ezl.model.works.EvidenceList;
import com.welrobex.ezl.model.works.WorksFilter;
import com.welrobex.ezl.model.works.WorksSummary;
import com.welrobex.ezl.model.works.RightDetail;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.model.works.WorksDetailInfo;
import com.welrobex.ezl.model.works.WorksDetail;
import com.welrobex.ezl.model.works.WorksBanner;
import com.welrobex.ezl.model.works.PayRecord;
import com.welrobex.ezl.model.works.AntiFakeDetailData;
import com.welrobex.ezl.model.works.WorksRatingInfo;
import com.welrobex.ezl.model.works.WorksPage;

import java.util.List;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * ApiService is private, so other code can reach these endpoints only through the public static
 * wrappers below. Adding an endpoint takes two steps: declare an annotated method in ApiService,
 * then add a static method here that forwards to it with the same payload type.
 */
public class RemoteApi {

    /**
     * Posts to user-evidence/list and yields a WorksPage. Retrofit's Rx adapter defers the HTTP
     * call until the Observable is subscribed. Building the Observable alone sends nothing, and
     * each new subscription sends another request.
     */
    public static Observable<ApiResponse<WorksPage>> listEvidence(Request request) {
        return RetrofitClient.create(ApiService.class).listEvidence(request);
    }

    /**
     * Posts to works/detail. Its WorksDetail payload type is also used by assoc-check/detail,
     * user-works/detail and court/works, so any change to WorksDetail affects how all four
     * responses are read.
     */
    public static Observable<ApiResponse<WorksDetail>> getWorksDetail(Request request) {
        return RetrofitClient.create(ApiService.class).getWorksDetail(request);
    }

    public static Observable<ApiResponse<WorksDetail>> getAssocCheckDetail(Request request) {
        return RetrofitClient.create(ApiService.class).getAssocCheckDetail(request);
    }

    /**
     * Posts to assoc-check/list. ItemList is the payload type shared by most list endpoints here:
     * assoc checks, certified works, user works, appoints, rights and works/list.
     */
    public static Observable<ApiResponse<ItemList>> listAssocChecks(Request request) {
        return RetrofitClient.create(ApiService.class).listAssocChecks(request);
    }

    /**
     * Posts to assoc-check/handle with an EmptyData payload. EmptyData is the payload type used by
     * every action-style call in this class: handle, consume, apply, delete, both pay calls, save
     * right, save appoint, confirm upload, check and certificate.
     */
    public static Observable<ApiResponse<EmptyData>> handleAssocCheck(Request request) {
        return RetrofitClient.create(ApiService.class).handleAssocCheck(request);
    }

    public static Observable<ApiResponse<EmptyData>> consumeEvidence(Request request) {
        return RetrofitClient.create(ApiService.class).consumeEvidence(request);
    }

    /**
     * Posts to user-evidence/applylist. It returns the same WorksPage type as user-evidence/list,
     * so both lists decode the same way.
     */
    public static Observable<ApiResponse<WorksPage>> listEvidenceApplications(Request request) {
        return RetrofitClient.create(ApiService.class).listEvidenceApplications(request);
    }

    /**
     * Posts to user-works/certlist and yields an ItemList, the same type that user-works/list
     * returns.
     */
    public static Observable<ApiResponse<ItemList>> listCertifiedWorks(Request request) {
        return RetrofitClient.create(ApiService.class).listCertifiedWorks(request);
    }

    public static Observable<ApiResponse<EmptyData>> applyEvidence(Request request) {
        return RetrofitClient.create(ApiService.class).applyEvidence(request);
    }

    public static Observable<ApiResponse<EmptyData>> deleteUserWorks(Request request) {
        return RetrofitClient.create(ApiService.class).deleteUserWorks(request);
    }

    public static Observable<ApiResponse<WorksDetail>> getUserWorksDetail(Request request) {
        return RetrofitClient.create(ApiService.class).getUserWorksDetail(request);
    }

    /**
     * Posts to user-evidence/info and yields an EvidenceDetail. The similarly named
     * user-evidence/detail call further down yields an ApplyListData instead.
     */
    public static Observable<ApiResponse<EvidenceDetail>> getEvidenceInfo(Request request) {
        return RetrofitClient.create(ApiService.class).getEvidenceInfo(request);
    }

    public static Observable<ApiResponse<ItemList>> listUserWorks(Request request) {
        return RetrofitClient.create(ApiService.class).listUserWorks(request);
    }

    /**
     * Posts to works/peopleInfo for a WorksDetailInfo. The neighbouring works/people call below
     * returns a different type, WorksRatingInfo.
     */
    public static Observable<ApiResponse<WorksDetailInfo>> getPeopleInfo(Request request) {
        return RetrofitClient.create(ApiService.class).getPeopleInfo(request);
    }

    /**
     * WorksRatingInfo is also the payload of user-capital/forpay, so both endpoints share one
     * response type.
     */
    public static Observable<ApiResponse<WorksRatingInfo>> listWorksPeople(Request request) {
        return RetrofitClient.create(ApiService.class).listWorksPeople(request);
    }

    /**
     * Posts to works/save and yields a PayRecord. That is the same type as works/getpay and
     * user-evidence/getpay, while works/pay itself returns EmptyData.
     */
    public static Observable<ApiResponse<PayRecord>> saveWorks(Request request) {
        return RetrofitClient.create(ApiService.class).saveWorks(request);
    }

    public static Observable<ApiResponse<EmptyData>> payWorks(Request request) {
        return RetrofitClient.create(ApiService.class).payWorks(request);
    }

    public static Observable<ApiResponse<ItemList>> listAppoints(Request request) {
        return RetrofitClient.create(ApiService.class).listAppoints(request);
    }

    /**
     * Posts to user-appoint/detail. It is the only call in this class that yields an
     * AntiFakeDetailData.
     */
    public static Observable<ApiResponse<AntiFakeDetailData>> getAppointDetail(Request request) {
        return RetrofitClient.create(ApiService.class).getAppointDetail(request);
    }

    public static Observable<ApiResponse<WorksDetail>> getCourtWorks(Request request) {
        return RetrofitClient.create(ApiService.class).getCourtWorks(request);
    }

    /**
     * court/evidence and user-evidence/detail (next method) both yield an ApplyListData.
     */
    public static Observable<ApiResponse<ApplyListData>> getCourtEvidence(Request request) {
        return RetrofitClient.create(ApiService.class).getCourtEvidence(request);
    }

    public static Observable<ApiResponse<ApplyListData>> getEvidenceDetail(Request request) {
        return RetrofitClient.create(ApiService.class).getEvidenceDetail(request);
    }


    /**
     * Posts to works/category for a WorksHeader. Each "foradd" form endpoint below has its own
     * payload type: WorksType for works, WorksFilter for rights and WorksItem for appoints.
     */
    public static Observable<ApiResponse<WorksHeader>> getWorksCategory(Request request) {
        return RetrofitClient.create(ApiService.class).getWorksCategory(request);
    }

    public static Observable<ApiResponse<WorksType>> getWorksAddForm(Request request) {
        return RetrofitClient.create(ApiService.class).getWorksAddForm(request);
    }

    /**
     * Posts to user-works/certificate. Despite the method name, its payload is typed EmptyData, so
     * nothing beyond the ApiResponse envelope is read as a typed result.
     */
    public static Observable<ApiResponse<EmptyData>> getWorksCertificate(Request request) {
        return RetrofitClient.create(ApiService.class).getWorksCertificate(request);
    }

    public static Observable<ApiResponse<PayRecord>> getWorksPay(Request request) {
        return RetrofitClient.create(ApiService.class).getWorksPay(request);
    }

    public static Observable<ApiResponse<EmptyData>> saveRight(Request request) {
        return RetrofitClient.create(ApiService.class).saveRight(request);
    }

    /**
     * Posts to user-right/foradd and yields a WorksFilter. The matching save call is
     * user-right/save, which returns EmptyData.
     */
    public static Observable<ApiResponse<WorksFilter>> getRightForm(Request request) {
        return RetrofitClient.create(ApiService.class).getRightForm(request);
    }

    public static Observable<ApiResponse<ItemList>> listRights(Request request) {
        return RetrofitClient.create(ApiService.class).listRights(request);
    }

    public static Observable<ApiResponse<RightDetail>> getRightDetail(Request request) {
        return RetrofitClient.create(ApiService.class).getRightDetail(request);
    }

    public static Observable<ApiResponse<EmptyData>> saveAppoint(Request request) {
        return RetrofitClient.create(ApiService.class).saveAppoint(request);
    }

    /**
     * Posts to user-appoint/foradd and yields a WorksItem. The matching save call is
     * user-appoint/save.
     */
    public static Observable<ApiResponse<WorksItem>> getAppointForm(Request request) {
        return RetrofitClient.create(ApiService.class).getAppointForm(request);
    }

    /**
     * Posts to the bare path "works", with no sub-path, and yields a WorksBanner.
     */
    public static Observable<ApiResponse<WorksBanner>> queryWorks(Request request) {
        return RetrofitClient.create(ApiService.class).queryWorks(request);
    }

    /**
     * Posts to info/banner and yields a UrlPage.
     */
    public static Observable<ApiResponse<UrlPage>> getBanners(Request request) {
        return RetrofitClient.create(ApiService.class).getBanners(request);
    }

    public static Observable<ApiResponse<ItemList>> listWorks(Request request) {
        return RetrofitClient.create(ApiService.class).listWorks(request);
    }

    /**
     * Posts to user-evidence/create. It is the only call that yields a CostRecord, while
     * user-evidence/pay, the next method, returns EmptyData.
     */
    public static Observable<ApiResponse<CostRecord>> createEvidence(Request request) {
        return RetrofitClient.create(ApiService.class).createEvidence(request);
    }

    public static Observable<ApiResponse<EmptyData>> payEvidence(Request request) {
        return RetrofitClient.create(ApiService.class).payEvidence(request);
    }

    public static Observable<ApiResponse<EmptyData>> confirmEvidenceUpload(Request request) {
        return RetrofitClient.create(ApiService.class).confirmEvidenceUpload(request);
    }

    /**
     * Posts to user-evidence/save and yields a WorksSummary, unlike works/save, which yields a
     * PayRecord.
     */
    public static Observable<ApiResponse<WorksSummary>> saveEvidence(Request request) {
        return RetrofitClient.create(ApiService.class).saveEvidence(request);
    }

    /**
     * Posts to user-evidence/evilist and yields an EvidenceList.
     */
    public static Observable<ApiResponse<EvidenceList>> listEvidenceItems(Request request) {
        return RetrofitClient.create(ApiService.class).listEvidenceItems(request);
    }

    public static Observable<ApiResponse<PayRecord>> getEvidencePay(Request request) {
        return RetrofitClient.create(ApiService.class).getEvidencePay(request);
    }

    public static Observable<ApiResponse<WorksRatingInfo>> getCapitalForPay(Request request) {
        return RetrofitClient.create(ApiService.class).getCapitalForPay(request);
    }

    /**
     * Posts to user-evidence/getTplCert and yields a SignatureUrls.
     */
    public static Observable<ApiResponse<SignatureUrls>> getTemplateCert(Request request) {
        return RetrofitClient.create(ApiService.class).getTemplateCert(request);
    }

    /**
     * Its payload is the generic PageResult<OrderInfo>. Retrofit takes the full generic return
     * type from the interface method, so the type argument must match in both places or the
     * response is decoded against a different type.
     */
    public static Observable<ApiResponse<PageResult<OrderInfo>>> listArticles(Request request) {
        return RetrofitClient.create(ApiService.class).listArticles(request);
    }

    public static Observable<ApiResponse<EmptyData>> checkEvidence(Request request) {
        return RetrofitClient.create(ApiService.class).checkEvidence(request);
    }

    /**
     * The payload is a bare List<RealNameInfo>, not a wrapper object, so an empty search yields an
     * empty list inside the ApiResponse.
     */
    public static Observable<ApiResponse<List<RealNameInfo>>> searchUsers(Request request) {
        return RetrofitClient.create(ApiService.class).searchUsers(request);
    }

    /* 所有接口均为表单 POST，请求参数以字段表形式提交 */
    private interface ApiService {

        @FormUrlEncoded
        @POST("user-evidence/list")
        Observable<ApiResponse<WorksPage>> listEvidence(@FieldMap Request request);

        @FormUrlEncoded
        @POST("works/detail")
        Observable<ApiResponse<WorksDetail>> getWorksDetail(@FieldMap Request request);

        @FormUrlEncoded
        @POST("assoc-check/detail")
        Observable<ApiResponse<WorksDetail>> getAssocCheckDetail(@FieldMap Request request);

        @FormUrlEncoded
        @POST("assoc-check/list")
        Observable<ApiResponse<ItemList>> listAssocChecks(@FieldMap Request request);

        @FormUrlEncoded
        @POST("assoc-check/handle")
        Observable<ApiResponse<EmptyData>> handleAssocCheck(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-evidence/consume")
        Observable<ApiResponse<EmptyData>> consumeEvidence(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-evidence/applylist")
        Observable<ApiResponse<WorksPage>> listEvidenceApplications(@FieldMap Request request);

        /**
         * The path segment "certlist" is sent exactly as written. Server paths are matched as
         * plain strings, so spelling and case must match the server.
         */
        @FormUrlEncoded
        @POST("user-works/certlist")
        Observable<ApiResponse<ItemList>> listCertifiedWorks(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-evidence/apply")
        Observable<ApiResponse<EmptyData>> applyEvidence(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-works/delete")
        Observable<ApiResponse<EmptyData>> deleteUserWorks(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-works/detail")
        Observable<ApiResponse<WorksDetail>> getUserWorksDetail(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-evidence/info")
        Observable<ApiResponse<EvidenceDetail>> getEvidenceInfo(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-works/list")
        Observable<ApiResponse<ItemList>> listUserWorks(@FieldMap Request request);

        @FormUrlEncoded
        @POST("works/peopleInfo")
        Observable<ApiResponse<WorksDetailInfo>> getPeopleInfo(@FieldMap Request request);

        @FormUrlEncoded
        @POST("works/people")
        Observable<ApiResponse<WorksRatingInfo>> listWorksPeople(@FieldMap Request request);

        /**
         * works/save is declared here with a PayRecord result. The static wrapper above must use
         * the same ApiResponse type argument, or the code will not compile.
         */
        @FormUrlEncoded
        @POST("works/save")
        Observable<ApiResponse<PayRecord>> saveWorks(@FieldMap Request request);

        @FormUrlEncoded
        @POST("works/pay")
        Observable<ApiResponse<EmptyData>> payWorks(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-appoint/list")
        Observable<ApiResponse<ItemList>> listAppoints(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-appoint/detail")
        Observable<ApiResponse<AntiFakeDetailData>> getAppointDetail(@FieldMap Request request);

        @FormUrlEncoded
        @POST("court/works")
        Observable<ApiResponse<WorksDetail>> getCourtWorks(@FieldMap Request request);

        @FormUrlEncoded
        @POST("court/evidence")
        Observable<ApiResponse<ApplyListData>> getCourtEvidence(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-evidence/detail")
        Observable<ApiResponse<ApplyListData>> getEvidenceDetail(@FieldMap Request request);

        @FormUrlEncoded
        @POST("works/category")
        Observable<ApiResponse<WorksHeader>> getWorksCategory(@FieldMap Request request);

        @FormUrlEncoded
        @POST("works/foradd")
        Observable<ApiResponse<WorksType>> getWorksAddForm(@FieldMap Request request);

        /**
         * The "certificate" endpoint is declared with EmptyData. Switching it to a typed payload
         * means changing this declaration and the static wrapper together.
         */
        @FormUrlEncoded
        @POST("user-works/certificate")
        Observable<ApiResponse<EmptyData>> getWorksCertificate(@FieldMap Request request);

        @FormUrlEncoded
        @POST("works/getpay")
        Observable<ApiResponse<PayRecord>> getWorksPay(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-right/save")
        Observable<ApiResponse<EmptyData>> saveRight(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-right/foradd")
        Observable<ApiResponse<WorksFilter>> getRightForm(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-right/list")
        Observable<ApiResponse<ItemList>> listRights(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-right/detail")
        Observable<ApiResponse<RightDetail>> getRightDetail(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-appoint/save")
        Observable<ApiResponse<EmptyData>> saveAppoint(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-appoint/foradd")
        Observable<ApiResponse<WorksItem>> getAppointForm(@FieldMap Request request);

        /**
         * The bare path "works" resolves to the base URL plus "works". A leading slash would make
         * it resolve from the host root instead.
         */
        @FormUrlEncoded
        @POST("works")
        Observable<ApiResponse<WorksBanner>> queryWorks(@FieldMap Request request);

        @FormUrlEncoded
        @POST("info/banner")
        Observable<ApiResponse<UrlPage>> getBanners(@FieldMap Request request);

        @FormUrlEncoded
        @POST("works/list")
        Observable<ApiResponse<ItemList>> listWorks(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-evidence/create")
        Observable<ApiResponse<CostRecord>> createEvidence(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-evidence/pay")
        Observable<ApiResponse<EmptyData>> payEvidence(@FieldMap Request request);

        /**
         * "confirmUpload" uses camelCase in its path, unlike the hyphenated resource prefixes.
         * Retrofit sends the string unchanged, so the case must be kept.
         */
        @FormUrlEncoded
        @POST("user-evidence/confirmUpload")
        Observable<ApiResponse<EmptyData>> confirmEvidenceUpload(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-evidence/save")
        Observable<ApiResponse<WorksSummary>> saveEvidence(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-evidence/evilist")
        Observable<ApiResponse<EvidenceList>> listEvidenceItems(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-evidence/getpay")
        Observable<ApiResponse<PayRecord>> getEvidencePay(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-capital/forpay")
        Observable<ApiResponse<WorksRatingInfo>> getCapitalForPay(@FieldMap Request request);

        @FormUrlEncoded
        @POST("user-evidence/getTplCert")
        Observable<ApiResponse<SignatureUrls>> getTemplateCert(@FieldMap Request request);

        /* 文章中心 */
        @FormUrlEncoded
        @POST("article/list")
        Observable<ApiResponse<PageResult<OrderInfo>>> listArticles(@FieldMap Request request);

        /**
         * Posts form fields to user-evidence/toCheck and yields EmptyData.
         */
        @FormUrlEncoded
        @POST("user-evidence/toCheck")
        Observable<ApiResponse<EmptyData>> checkEvidence(@FieldMap Request request);

        /**
         * Posts to user-main/searchName. This is the only declaration whose payload is a raw
         * java.util.List, which is why List is imported.
         */
        @FormUrlEncoded
        @POST("user-main/searchName")
        Observable<ApiResponse<List<RealNameInfo>>> searchUsers(@FieldMap Request request);
    }
}
