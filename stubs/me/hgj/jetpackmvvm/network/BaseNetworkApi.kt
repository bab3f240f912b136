/*
 * Stand-in for JetpackMvvm's BaseNetworkApi (me.hgj.jetpackmvvm.network): builds the OkHttp client and
 * Retrofit through the two hooks a subclass overrides.
 */
package me.hgj.jetpackmvvm.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseNetworkApi {
    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder
    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder
}
