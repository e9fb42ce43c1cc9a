/*
 * Callback pair through which PermissionsManager reports a request as granted or names the refused
 * permission.
 */
package framework.common.runtimepermissions;

/**
 * 权限申请的结果：全部允许时 onGranted，有一项被拒绝时 onDenied
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
