/* Stand-in for the Aliyun mobile channel publish listener (com.aliyun.alink.linksdk.channel.mobile.api). */
package com.aliyun.alink.linksdk.channel.mobile.api;

import com.aliyun.alink.linksdk.channel.core.base.AError;

public interface IMobileRequestListener {
    void onSuccess(String data);

    void onFailure(AError error);
}
