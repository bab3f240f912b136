/*
 * Declares the HTTP endpoints used by the settings screens for Retrofit to implement. They cover
 * unbinding and renaming devices, sending feedback, registering an account, fetching manual and
 * FAQ content, and paging cleaning records. Most are suspend functions that return an ApiResponse
 * wrapper. The two sweeper-app-user FAQ calls instead return RxJava Observables, and because their
 * paths have no leading slash, Retrofit resolves them relative to the base URL's path rather than
 * the host root.
 */
package com.quadanex.settings.model

import com.quadanex.cleanrobot.bean.FaqResp
import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.FaqResult
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.ShareBindDevice
import com.quadanex.settings.bean.FaqDetailResp
import com.quadanex.settings.bean.RecordResp

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    @POST("/smart-home-service/smartHome/device/untie")
    suspend fun unbindDeviceByFamily(@Body deviceInfo: RoomBindDevice): ApiResponse<Boolean>

    @PUT("/device-service/app/modify/nickname")
    suspend fun modifyDevicename(@Body deviceInfo: RoomBindDevice): ApiResponse<Boolean>

    @POST("/smart-home-service/smartHome/device/shareUntie")
    suspend fun userShareUnbindDevice(@Body shareBindDevice: ShareBindDevice): ApiResponse<Boolean>

    @POST("/content-service/app/feedback/report")
    suspend fun uploadFeedBack(@Body feedbackRes: FeedbackRes): ApiResponse<String>

    /**
     * Headers are supplied per call through the map, in addition to any the client adds.
     */
    @POST("/user-center/auth/register")
    suspend fun registerAccount(
        @Body registerReq: RegisterReq,
        @HeaderMap heardMap: HashMap<String, Any>
    ): ApiResponse<String>

    /**
     * Every query-map entry becomes a query parameter, so the map's keys decide what the server
     * receives.
     */
    @GET("/content-service/app/specification")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getManualBookContent(@QueryMap queryMap: HashMap<String, Any?>): ApiResponse<String>

    @GET("/content-service/app/faq")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getFaqTypeList(@QueryMap queryMap: HashMap<String, Any?>): ApiResponse<FaqResult>

    @GET("/content-service/app/faq")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getFaqContent(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<FaqDetailResp>

    /**
     * The robotMode argument is sent under the query name code.
     */
    @GET("sweeper-app-user/metadata/faq-type")
    fun getFaqList(
        @Query("factoryId") factoryId: Int,
        @Query("code") robotMode: String,
        @Query("language") language: String
    ): Observable<FaqResp>

    /**
     * Results come back a page at a time, with the page number and pageSize chosen by the caller.
     */
    @GET("sweeper-app-user/faq/app/page")
    fun getFaqDetail(
        @Query("questionType") faqTitle: String,
        @Query("factoryId") factoryId: Int,
        @Query("language") language: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<FaqDetailResp>

    @GET("/data-statistics-service/app/data/flow/eventStatistics/page")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getCleanRecord(@QueryMap queryMap: HashMap<String, Any?>): ApiResponse<RecordResp>

    /**
     * This overload shares the name and path of the map-based version but is told apart by its
     * String parameters, and it returns the body as a plain String.
     */
    @GET("/data-statistics-service/app/data/flow/eventStatistics/page")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getCleanRecord(
        @Query("sn") sn: String,
        @Query("identifier") identifier: String
    ): ApiResponse<String>
}
