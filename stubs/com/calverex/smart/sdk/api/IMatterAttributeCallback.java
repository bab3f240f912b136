/*
 * Stand-in for the vendor IoT SDK's callback com.calverex.smart.sdk.api.IMatterAttributeCallback: one attribute
 * read from a Matter device, or the error.
 */
package com.calverex.smart.sdk.api;

public interface IMatterAttributeCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
