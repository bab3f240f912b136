/*
 * Declares the Retrofit endpoints the common module uses for storage access URLs, privacy
 * agreements, domain lookup, auth and MQTT tokens, runtime log upload, device management, product
 * info and upgrade checks. Retrofit generates the implementation, and every call is a suspend
 * function that returns its body wrapped in ApiResponse. Paths that start with "/" replace the
 * base URL's path, while the few relative paths are appended to it, so changing a leading slash
 * changes the target URL.
 */
package com.quadanex.common.app.model

import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.AliLoginCodeResp
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.DeviceInfoThird
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.TryUpgradeReq
import com.quadanex.common.bean.TryUpgradeResp
import com.quadanex.common.bean.UpgradeReq
import com.quadanex.common.bean.UpgradeResp
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.UploadAppLog
import com.quadanex.common.bean.mqtt.MqttToken

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every method here suspends, so it must be called from a coroutine, and each result arrives as an
 * ApiResponse carrying the typed data.
 */
interface CommonApiService {

    /**
     * Takes the same request and response types as the OSS endpoint below, so callers can pick
     * either storage backend by calling a different method, with no mapping step.
     */
    @POST("/storage-management/storage/aws/getAccessUrl")
    suspend fun getAWSAccessUrl(@Body req: GetOSSAccessUrlReq): ApiResponse<GetOSSAccessUrlResp>

    /**
     * Same body and result as the AWS variant, posted to the OSS path instead.
     */
    @POST("/storage-management/storage/oss/getAccessUrl")
    suspend fun getOSSAccessUrl(@Body req: GetOSSAccessUrlReq): ApiResponse<GetOSSAccessUrlResp>

    //获取隐私列表
    @GET("/user-center/app/user/privacy")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getAppPrivacyList(@Query("langId") langId: Int): ApiResponse<List<AppPrivacyResp>>
    //获取隐私列表
    @GET("/user-center/admin/privacy/list")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getAppPrivacyListA(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<List<AppPrivacyResp>>
  //判断用户协议是否有更新
    @GET("/user-center/app/user/privacy_count")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getAppPrivacyUseCount(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<Int>
    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's own path. The custom
     * Domain-Name header is sent as a plain request header, and this interface does not act on it.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded", "Domain-Name: originalUrl")
    @GET("network-service/domains/list")
    suspend fun getDominName(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<DomainsReq>
    /**
     * 获取授权token
     */
    @POST("/open-auth-service/oauth/clientToken")
    suspend fun getAuthToken(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<String>

    /**
     * 客户端上报app_run_log
     */
    @POST("/log-service/log/app/report/runtime")
    suspend fun upAppRunLog(@Body uploadAppLog: UploadAppLog?): ApiResponse<String>
    //修改设备昵称
    @PUT("/device-service/app/modify/nickname")
    suspend fun modifyDevicename(@Body deviceInfo: RoomBindDevice): ApiResponse<Boolean>
    //删除设备
    @HTTP(method = "DELETE", path = "/device-service/open/delete/device", hasBody = true)
    @Headers("Content-Type: application/json")
    suspend fun deleteDevice(@Body deviceInfo: DeviceInfo): ApiResponse<Boolean>
    /**
     * Takes no arguments, so neither the path nor the query names the user whose bound devices
     * come back.
     */
    @GET("/device-service/open/bindDeviceList")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getDeviceListByUser(): ApiResponse<List<DeviceInfoThird>>

    /**
     * 获取阿里登录验证码
     */
    @POST("/open-auth-service/user/auth/code")
    suspend fun getAliLoginCode(@Body videoCodeReq: AliLoginCodeResp): ApiResponse<String>

    /**
     * 获取mqtt token
     */
    @GET("/user-center/open/mqtt/auth")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getMqttToken(): ApiResponse<MqttToken>

    /**
     * 触发OTA
     */
    @POST("/upgrade-service/firmware/tryUpgrade")
    suspend fun getFirmwareOtaInfo(@Body firmwareOtaResp: FirmwareOtaReq): ApiResponse<FirmwareOtaInfo>
    /**
     * 获取租户产品列表
     */
    @GET("/product-service/outer/app/productInfo/getProductInfoByTenantId")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getAllProductList(): ApiResponse<List<ProductInfo>>


    /**
     * Relative path plus the Domain-Name header. The data type is nullable, so callers must handle
     * an ApiResponse with no UpgradeResp in it.
     */
    @Headers("Domain-Name: originalUrl")
    @POST("service-publish/open/upgrade/try_upgrade2")
    suspend fun tryUpgrade(@Body upgradeReq: UpgradeReq): ApiResponse<UpgradeResp?>

    /**
     * Uses the same Domain-Name header as tryUpgrade but an absolute path. Its data may also be
     * null.
     */
    @Headers("Domain-Name: originalUrl")
    @POST("/upgrade-service/app/tryUpgrade")
    suspend fun tryUpgradeIOT(@Body upgradeReq: TryUpgradeReq): ApiResponse<TryUpgradeResp?>

    /**
     * The product id goes out as the string query parameter "id", for example getInfo?id=42.
     */
    @GET("/product-service/productInfo/getInfo")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getProductInfo(@Query("id") productId: String):ApiResponse<ProductInfo>


    /**
     * Relative path. The Int robotId is sent as a query value, for example
     * trigger_upgrade?robotId=7.
     */
    @GET("sweeper-robot-center/app/trigger_upgrade")
    suspend fun triggerUpgrade(@Query("robotId")robotId: Int):ApiResponse<Boolean>
}
