/*
 * Maps the app's three runtime permissions to their manifest strings; toString returns that
 * string, which is the form PermissionManager passes to the platform calls.
 */
package com.ixdavia.wallet.recharge.permision;

import android.Manifest;

/** The runtime permissions the app asks for, each with its manifest name. */
public enum PermissionEnum {
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return permission;
    }

    /**
     * Reverse lookup by linear scan; any string that isn't one of the three, null included,
     * returns null, and handleResult skips those.
     */
    public static PermissionEnum fromManifestPermission(String value) {
        for (PermissionEnum permissionEnum : values()) {
            if (permissionEnum.permission.equals(value)) {
                return permissionEnum;
            }
        }
        return null;
    }
}
