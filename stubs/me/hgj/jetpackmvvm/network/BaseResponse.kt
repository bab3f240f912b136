/*
 * Stand-in for JetpackMvvm's BaseResponse (me.hgj.jetpackmvvm.network): what request() needs to know of a
 * server answer.
 */
package me.hgj.jetpackmvvm.network

abstract class BaseResponse<T> {
    abstract fun isSucces(): Boolean
    abstract fun getResponseData(): T
    abstract fun getResponseCode(): Int
    abstract fun getResponseMsg(): String
}
