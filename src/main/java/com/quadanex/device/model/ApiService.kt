/*
 * Declares Retrofit endpoints for product catalogue lookups, device binding and uploading app
 * logs. Every method is a suspend function, so it must be called from a coroutine. Each one
 * returns its payload wrapped in ApiResponse, which the caller unpacks. The paths go to separate
 * user-center, product, device and log services on the same base URL.
 */
package com.quadanex.device.model

import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.databean.ProductClassify
import com.quadanex.common.bean.databean.UploadAppLog
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The GET lookups carry a fixed form-urlencoded Content-Type header. The product id travels as the
 * "id" query parameter, while the product list sends the language in a "lang" header. Both binding
 * calls post a free-form HashMap body, so the keys are set entirely by the caller. The three log
 * uploads share the UploadAppLog body and differ only in their path.
 */
interface ApiService {

    //********************************************* 用户中心系列接口 ********************************************
    /**
     * 获取设备类型
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user-center/app/product/getClassifyByParentId")
    suspend fun getProductClassify(
    ): ApiResponse<List<ProductClassify>>


    //********************************************* 产品系列接口 ********************************************
    /**
     * 获取产品信息通过产品id
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/product-service/productInfo/getInfo")
    suspend fun getProductInfo(
        @Query("id") productId: String
    ): ApiResponse<ProductInfo>

    /**
     * 获取产品信息通过租户id
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/product-service/outer/app/productInfo/getProductInfoByTenantId")
    suspend fun getAllProductList(
        @Header("lang") lang: String
    ): ApiResponse<List<ProductInfo>>

    //********************************************* 设备管理系列接口 ********************************************
    /**
     * 绑定设备
     */
    @POST("/device-service/app/bind/confirm")
    suspend fun bindDeviceKey(
        @Body bindKey: HashMap<String, Any>
    ): ApiResponse<DeviceInfo>

    /**
     * 绑定设备状态
     */
    @POST("/device-service/open/bindDevice")
    suspend fun bindDeviceState(
        @Body bindKey: HashMap<String, Any>
    ): ApiResponse<Boolean>


    //********************************************* 日志上传系列接口 ********************************************
    /**
     * 上传配网步骤日志
     */
    @POST("/log-service/log/app/report/config")
    suspend fun uploadConfigStepLog(
        @Body appLogReq: UploadAppLog
    ): ApiResponse<String>

    /**
     * 上传错误日志
     */
    @POST("/log-service/log/app/report/error")
    suspend fun uploadAppErrorLog(
        @Body appLogReq: UploadAppLog
    ): ApiResponse<String>

    /**
     * 上传配网网络错误日志
     */
    @POST("/log-service/log/app/report/error/network")
    suspend fun uploadConfigNetworkErrLog(
        @Body appLogReq: UploadAppLog
    ): ApiResponse<String>
}
