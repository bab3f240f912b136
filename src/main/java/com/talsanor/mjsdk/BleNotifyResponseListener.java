/*
 * Callback for a notify request; it carries only a result code.
 */
package com.talsanor.mjsdk;

public interface BleNotifyResponseListener {
	void onResponse(int code, Void data);
}
