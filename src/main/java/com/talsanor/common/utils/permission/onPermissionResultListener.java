/*
 * Callbacks AndPermission fires once per completed request.
 */
package com.talsanor.common.utils.permission;

import java.util.List;

public interface onPermissionResultListener {
    void onGranted();
    void onDenied(List<String> deniedList);
}
