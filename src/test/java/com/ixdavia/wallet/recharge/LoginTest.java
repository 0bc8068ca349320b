/*
 * Checks the login screen in BaseActivity: the three permissions it asks for and the dialogs shown
 * when they are refused, the blank-field and wrong-PIN messages, and what a good login stores and
 * starts. It also checks that a reply arriving after the activity is recreated starts nothing.
 * Each test builds a fresh activity and logs in through Stub.login. Results that need a reply are
 * waited for, while checks made before any request are asserted at once.
 */
package com.ixdavia.wallet.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdavia.wallet.recharge.activity.BaseActivity;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.service.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        Stub.reset();
    }

    private BaseActivity start() {
        // setup runs create, start and resume, so the login view is shown and the permission
        // request has already been made when this returns.
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void startShowsLoginPageAndAsksThePermissions() {
        BaseActivity activity = start();
        assertTrue(activity.findViewById(R.id.Login_btn).isShown());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);

        // A single denial among the three results is enough to bring up the dialog saying not all
        // permissions were allowed.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("You haven't allowed all permission requested by"));
    }

    @Test
    public void refusedPermissionsAreExplainedBeforeAskingAgain() {
        // Marking READ_CONTACTS as needing a rationale makes the activity show the explanation
        // dialog first and hold back the request; the request is only sent once the dialog's
        // positive button is pressed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        BaseActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Application really needs this permission"));
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Stub.await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void blankFieldsAndWrongPinAreRefused() {
        Stub.allowPermissions();
        BaseActivity activity = start();
        // The blank checks toast at once, mobile number before PIN, so no wait is needed. The
        // wrong-PIN toast comes after a reply and is waited for, and no activity may be started.
        Stub.login(activity, "", "1234");
        assertEquals("Mobile Number field is blank.", ShadowToast.getTextOfLatestToast());
        Stub.login(activity, "9876543210", "");
        assertEquals("PIN field is blank.", ShadowToast.getTextOfLatestToast());
        Stub.login(activity, "9876543210", "9999");
        Stub.await(() -> "Sorry!! Incorrect Mobile Number or PIN.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rightPinStoresTheAccountRegistersTheTokenAndOpensHome() {
        Stub.allowPermissions();
        // The token is given to the messaging service before login, so the login can register it;
        // Stub.call with "fcmKey" and the number must later return it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-ravi");
        BaseActivity activity = start();
        ((CheckBox) activity.findViewById(R.id.checkbox_remember)).setChecked(true);
        Stub.login(activity, "9876543210", "1234");
        Stub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseNavigationActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The name, the account type and the balance from the login reply are stored under these
        // keys in the default preferences.
        assertEquals("Ravi Kumar", prefs.getString("un_name", ""));
        assertEquals("user", prefs.getString("ut_type", ""));
        assertEquals("1500.00", prefs.getString("un_amt", ""));
        Stub.await(() -> "token-ravi".equals(Stub.call("fcmKey", "9876543210")));

        BaseActivity again = start();
        assertEquals("9876543210", ((TextView) again.findViewById(R.id.login_Email)).getText().toString());
        assertEquals("1234", ((TextView) again.findViewById(R.id.login_Password)).getText().toString());
    }

    @Test
    public void aLoginReplyThatComesAfterTheScreenTurnedIsDropped() {
        Stub.allowPermissions();
        ActivityController<BaseActivity> login = Robolectric.buildActivity(BaseActivity.class).setup();
        // The paused executor holds the login task until runAll, so the recreate happens while the
        // request is still pending. After the reply runs and the main looper idles, the new
        // activity returned by login.get() must not have started anything.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Stub.login(login.get(), "9876543210", "1234");
        login.recreate();
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(login.get()).getNextStartedActivity());
    }
}
