/*
 * A callback that receives a single boolean permission status result.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface PermissionApplyImi {
    void permissionStatus(boolean status);
}
