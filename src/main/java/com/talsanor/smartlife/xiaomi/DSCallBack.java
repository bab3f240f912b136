/*
 * Callback with a Boolean result and a count-and-progress pair.
 */
package com.talsanor.smartlife.xiaomi;

/**
 * 小米的DS接口回调
 */
public interface DSCallBack {
    void onResult(Boolean result);

    void onProgress(long count, long progress);
}
