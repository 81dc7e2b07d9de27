/*
 * Declare the app's HTTP endpoints for Retrofit. ApiClient.getApi builds the implementation, which
 * carries the base URL, the User-Agent and, when logged in, the token cookie. Each call returns an
 * RxJava2 Observable; nothing is sent until it is subscribed, for example with an ApiObserver that
 * shows loading and toasts errors.
 */
package com.talbeto.android.app.http

import com.talbeto.android.app.entity.response.CatBean
import com.talbeto.android.app.entity.response.CouponBean
import com.talbeto.android.app.entity.response.LoanDetailRes
import com.talbeto.android.app.entity.response.LoanRecordBean
import com.talbeto.android.app.entity.response.LoginRes
import com.talbeto.android.app.entity.response.MallHomeCatRes
import com.talbeto.android.app.entity.response.MembershipRes
import com.talbeto.android.app.entity.response.NotificationBean
import com.talbeto.android.app.entity.response.ProfileUserInfo
import com.talbeto.android.app.entity.response.RootCatBean
import com.talbeto.android.app.entity.response.SectionGroup
import com.talbeto.android.app.entity.response.VersionRes
import com.talbeto.android.app.entity.response.VoucherRecordBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's API. The user/ (but user/login), loan/ and voucher/ endpoints and notifications need the
 * login token.
 */
interface ApiService {

    /**
     * platform and version go as query parameters; VersionRes.status then tells the caller whether
     * an upgrade is offered or required.
     */
    @GET("app/version")
    fun checkVersion(@Query("platform") platform: String, @Query("version") version: String): Observable<VersionRes>

    @GET("mall/home")
    fun home(): Observable<MallHomeCatRes>

    @GET("category/all")
    fun getAllCategories(): Observable<List<RootCatBean>>

    /**
     * refId is put into the path, so refId 12 requests category/12 relative to the base URL.
     */
    @GET("category/{refId}")
    fun getCategoryDetail(@Path("refId") refId: String): Observable<List<RootCatBean>>

    @GET("category/{refId}/items")
    fun getCategoryItems(@Path("refId") refId: String): Observable<List<CatBean>>

    /**
     * FormUrlEncoded sends the fields as a form body, e.g. phone=13800138000&code=123456 as
     * AccountTest checks; this is the one user/ endpoint that needs no token.
     */
    @FormUrlEncoded
    @POST("user/login")
    fun login(@Field("phone") phone: String, @Field("code") code: String): Observable<LoginRes>

    @GET("user/profile")
    fun getProfile(): Observable<ProfileUserInfo>

    @GET("vip/info")
    fun getMembership(): Observable<MembershipRes>

    /**
     * Coupons arrive grouped under section titles; toSections turns the groups into header and
     * item rows for a sectioned list.
     */
    @GET("user/coupons")
    fun getMyCoupons(): Observable<List<SectionGroup<CouponBean>>>

    @GET("notifications")
    fun getNotifications(): Observable<List<NotificationBean>>

    /**
     * Same grouped shape as the coupons, one section title over its records.
     */
    @GET("voucher/records")
    fun getVoucherRecords(): Observable<List<SectionGroup<VoucherRecordBean>>>

    @GET("loan/records")
    fun getLoanRecords(): Observable<List<LoanRecordBean>>

    /**
     * refId picks the loan whose detail is loaded.
     */
    @GET("loan/{refId}")
    fun getLoanDetail(@Path("refId") refId: String): Observable<LoanDetailRes>
}
