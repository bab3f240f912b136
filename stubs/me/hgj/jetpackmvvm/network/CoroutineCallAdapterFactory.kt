/*
 * Stand-in for JetpackMvvm's CoroutineCallAdapterFactory (me.hgj.jetpackmvvm.network): the module's Retrofit
 * services are suspend functions, which Retrofit 2.9 serves itself, so this factory adapts only Deferred
 * return types and leaves every other type to Retrofit.
 */
package me.hgj.jetpackmvvm.network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class CoroutineCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java || returnType !is ParameterizedType) return null
        // This stub does not unwrap a Deferred<Response<Foo>>, so Retrofit is asked for a Response
        // body type, while the public coroutine adapter it imitates hands back the whole Response
        // for that form.
        val body = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Deferred<Any?>> {
            override fun responseType(): Type = body
            override fun adapt(call: Call<Any>): Deferred<Any?> {
                val deferred = CompletableDeferred<Any?>()
                deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
                call.enqueue(object : Callback<Any> {
                    override fun onFailure(call: Call<Any>, t: Throwable) { deferred.completeExceptionally(t) }
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        if (response.isSuccessful) deferred.complete(response.body())
                        else deferred.completeExceptionally(HttpException(response))
                    }
                })
                return deferred
            }
        }
    }
}
