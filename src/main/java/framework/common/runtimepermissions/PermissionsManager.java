/*
 * Requests every permission the app's manifest declares that is not yet granted, and keeps the
 * caller's action in a pending list. When results arrive, notifyPermissionsChange matches each
 * returned permission against every pending entry. One denial ends an entry with onDenied, and an
 * entry whose permissions are all granted ends with onGranted. With nothing missing, onGranted
 * runs at once and no request is made.
 */
package framework.common.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 运行时权限集中管理：申请清单里声明的、尚未允许的权限，结果由页面的
 * onRequestPermissionsResult 通过 notifyPermissionsChange 交回
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager mInstance;

    /**
     * Each entry holds only the permissions still awaiting a grant, and the entry is removed once
     * it has reported.
     */
    private final List<PendingAction> pendingActions = new ArrayList<PendingAction>();

    private static class PendingAction {
        final List<String> permissions;
        final PermissionsResultAction action;

        PendingAction(List<String> permissions, PermissionsResultAction action) {
            this.permissions = permissions;
            this.action = action;
        }
    }

    public static PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    /**
     * 申请清单（AndroidManifest）中声明的全部权限
     */
    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        // If the package lookup fails the list stays empty, which counts as everything granted.
        String[] permissions = new String[0];
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                permissions = info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pendingActions.add(new PendingAction(missing, action));
        // Every request uses the same REQUEST_CODE, so results are matched to entries by
        // permission name, not by code.
        activity.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    /**
     * 页面收到权限申请结果后调用
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        Iterator<PendingAction> iterator = pendingActions.iterator();
        while (iterator.hasNext()) {
            PendingAction pending = iterator.next();
            for (int i = 0; i < permissions.length; i++) {
                if (!pending.permissions.contains(permissions[i])) {
                    continue;
                }
                // A denial removes the entry and stops checking it, so onDenied fires once, with
                // the first denied permission in result order.
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    iterator.remove();
                    pending.action.onDenied(permissions[i]);
                    break;
                }
                // Granted permissions are struck off; with pending {CAMERA, STORAGE} and a result
                // granting only CAMERA, the entry waits on {STORAGE}.
                pending.permissions.remove(permissions[i]);
            }
            // The contains check skips an entry just removed after a denial, so one entry never
            // gets both callbacks.
            if (pending.permissions.isEmpty() && pendingActions.contains(pending)) {
                iterator.remove();
                pending.action.onGranted();
            }
        }
    }
}
