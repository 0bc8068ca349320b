package com.ixdavia.wallet.recharge.permision;

import java.util.ArrayList;

/** The outcome of one ask: every permission asked for lands in granted, denied or denied forever. */
public interface FullCallback {
    void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied,
                ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked);
}
