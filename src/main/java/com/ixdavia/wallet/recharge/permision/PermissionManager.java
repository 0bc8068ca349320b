/*
 * Builder-style permission request. with(context) creates an instance and stores it as the pending
 * request; the setters configure it; ask() then either reports at once, goes through the rationale
 * callback, or calls requestPermissions. The activity must forward its permission results to the
 * static handleResult, which clears the stored instance and builds the three result lists.
 */
package com.ixdavia.wallet.recharge.permision;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Asks the activity behind a context for a set of runtime permissions; the activity hands the
 * answer back through {@link #handleResult}, which reports it to the callback.
 */
public class PermissionManager {

    private static final int REQUEST_CODE = 41;
    /**
     * Only the latest with() is kept, so starting a second request before the first is answered
     * replaces the first, and the first's callback then never fires.
     */
    private static PermissionManager instance;

    private final Activity activity;
    private ArrayList<PermissionEnum> permissions = new ArrayList<>();
    private boolean askagain;
    private AskagainCallback askagainCallback;
    private FullCallback fullCallback;

    private PermissionManager(Context context) {
        // The context must be an Activity; anything else fails here with a ClassCastException.
        this.activity = (Activity) context;
    }

    public static PermissionManager with(Context context) {
        instance = new PermissionManager(context);
        return instance;
    }

    public PermissionManager permissions(ArrayList<PermissionEnum> permissions) {
        this.permissions = new ArrayList<>(permissions);
        return this;
    }

    public PermissionManager askagain(boolean askagain) {
        this.askagain = askagain;
        return this;
    }

    public PermissionManager askagainCallback(AskagainCallback askagainCallback) {
        this.askagainCallback = askagainCallback;
        return this;
    }

    public PermissionManager callback(FullCallback fullCallback) {
        this.fullCallback = fullCallback;
        return this;
    }

    public void ask() {
        final ArrayList<PermissionEnum> toAsk = new ArrayList<>();
        boolean refusedBefore = false;
        for (PermissionEnum permission : permissions) {
            if (!PermissionUtils.isGranted(activity, permission)) {
                toAsk.add(permission);
                // The rationale flag is read only for ungranted permissions; true for any of them
                // means at least one was refused before without "don't ask again".
                refusedBefore |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.toString());
            }
        }
        if (toAsk.isEmpty()) {
            // Everything is already granted: the full list is reported as granted with empty
            // denied lists and no dialog is shown.
            report(permissions, new ArrayList<PermissionEnum>(), new ArrayList<PermissionEnum>());
        } else if (askagain && refusedBefore && askagainCallback != null) {
            askagainCallback.showRequestPermission(new AskagainCallback.UserResponse() {
                @Override
                public void result(boolean askagain) {
                    if (askagain) {
                        request(toAsk);
                    } else {
                        // Declining in the rationale marks the missing permissions as denied but
                        // not denied forever. For example, asking for CONTACTS and STORAGE with
                        // only STORAGE missing reports granted [CONTACTS] and denied [STORAGE].
                        ArrayList<PermissionEnum> granted = new ArrayList<>(permissions);
                        granted.removeAll(toAsk);
                        report(granted, toAsk, new ArrayList<PermissionEnum>());
                    }
                }
            });
        } else {
            request(toAsk);
        }
    }

    private void request(ArrayList<PermissionEnum> toAsk) {
        String[] names = new String[toAsk.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = toAsk.get(i).toString();
        }
        ActivityCompat.requestPermissions(activity, names, REQUEST_CODE);
    }

    private void report(ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> denied, ArrayList<PermissionEnum> deniedForever) {
        if (fullCallback != null) {
            fullCallback.result(granted, denied, deniedForever, new ArrayList<>(permissions));
        }
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored, so the activity can forward every result here.
        if (instance == null || requestCode != REQUEST_CODE) {
            return;
        }
        PermissionManager manager = instance;
        // Cleared before reporting, so a repeated result for the same request is ignored.
        instance = null;
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> denied = new ArrayList<>();
        ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
        // The granted list starts from a live check of every requested permission rather than from
        // grantResults, so permissions granted before ask() are included.
        for (PermissionEnum permission : manager.permissions) {
            if (PermissionUtils.isGranted(manager.activity, permission)) {
                granted.add(permission);
            }
        }
        for (int i = 0; i < permissions.length; i++) {
            PermissionEnum permission = PermissionEnum.fromManifestPermission(permissions[i]);
            if (permission == null || grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            granted.remove(permission);
            denied.add(permission);
            // No rationale after a refusal means the system will no longer show the dialog, so the
            // permission is also listed as denied forever.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(manager.activity, permissions[i])) {
                deniedForever.add(permission);
            }
        }
        manager.report(granted, denied, deniedForever);
    }
}
