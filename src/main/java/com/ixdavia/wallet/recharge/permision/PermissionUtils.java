/*
 * Checks one PermissionEnum against the context through ContextCompat and returns true only when
 * the result is PERMISSION_GRANTED.
 */
package com.ixdavia.wallet.recharge.permision;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean isGranted(Context context, PermissionEnum permission) {
        return ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED;
    }
}
