package com.sy.syfoo.mvc.utils.grantor;

import androidx.annotation.NonNull;

/**
 * 权限请求回调
 */
public interface PermissionCallback {
    /**
     * 成功
     *
     * @param permissions
     */
    void onPermissionsGranted(@NonNull String[] permissions);

    /**
     * 失败
     *
     * @param permissions
     */
    void onPermissionsDenied(@NonNull String[] permissions);
}
