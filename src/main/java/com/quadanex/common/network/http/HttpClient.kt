/*
 * Builds one Retrofit stack for the whole app. A single lazily made HttpClient owns an OkHttp
 * client with a disk cache, persistent cookies, and signing and response interceptors, and it
 * hands out API proxies through getApi. The Retrofit instance, and with it the OkHttp client, is
 * built only on the first getApi call, so appContext must be ready by then.
 */
package com.quadanex.common.network.http

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder

import com.quadanex.control.BuildConfig
import java.io.File
import java.lang.reflect.Modifier
import java.net.Proxy
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.CoroutineCallAdapterFactory
import me.hgj.jetpackmvvm.network.interceptor.CacheInterceptor
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpClient : BaseNetworkApi() {

    companion object {
        /**
         * Synchronized lazy init makes concurrent first callers share one instance, and therefore
         * one cookie jar and one cache.
         */
        val INSTANCE: HttpClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpClient()
        }
    }

    private val retrofit: Retrofit by lazy {
        setRetrofitBuilder(
            Retrofit.Builder()
                .baseUrl("https://cn-api-aiot.example/")
                .client(getOkHttpClient())
        ).build()
    }
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(appContext))
    }

    fun <T> getApi(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }


    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.apply {
            // Caps the on-disk cache at 10 * 1024 * 1024 = 10,485,760 bytes under the app's cache
            // directory.
            cache(Cache(File(appContext.cacheDir, "iot_cache"), 10 * 1024 * 1024))
            cookieJar(cookieJar)
            // Application interceptors run in the order they are added. The signing headers are
            // therefore on the request before the cache and response interceptors see it, and the
            // debug logger, added last, prints the signed request.
            addInterceptor(MyHeadInterceptor())
            addInterceptor(CacheInterceptor())
            addInterceptor(ResponseInterceptor())
            if (BuildConfig.DEBUG) {
                addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            }
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            proxy(Proxy.NO_PROXY)
        }
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        val gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL,Modifier.TRANSIENT,Modifier.STATIC)
                                                                                            .create()
        builder.apply {
            addConverterFactory( GsonConverterFactory.create(GsonBuilder().create()))
            addCallAdapterFactory(CoroutineCallAdapterFactory())
        }
        return builder
    }

    private fun getOkHttpClient(): OkHttpClient {
        // RetrofitUrlManager wraps the builder first so that its interceptor can swap the base URL
        // at runtime.
        val builder = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
        return setHttpClientBuilder(builder).build()
    }

}
