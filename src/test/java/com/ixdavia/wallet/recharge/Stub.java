package com.ixdavia.wallet.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.ixdavia.wallet.recharge.activity.BaseActivity;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reaches the stub server of stubs/ through the system class loader, so that one server serves
 * every Robolectric sandbox of the test run, and waits for the app's background requests.
 */
public final class Stub {

    /** The logged-in activity home() opened, to turn the screen with. */
    public static ActivityController<BaseNavigationActivity> navigation;

    /** Starts the server once, then brings its data back to the data file's. */
    public static void reset() {
        call("start");
        call("reset");
    }

    public static Object call(String method, Object... args) {
        try {
            Class<?> server = Class.forName("stubs.StubServer", true, ClassLoader.getSystemClassLoader());
            for (java.lang.reflect.Method m : server.getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    return m.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(method);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after about thirty seconds. */
    public static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 3000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new AssertionError("timed out waiting");
    }

    /** A phone on which the user has allowed what the app asks for. */
    public static void allowPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
    }

    public static void login(BaseActivity activity, String mobile, String pin) {
        ((EditText) activity.findViewById(R.id.login_Email)).setText(mobile);
        ((EditText) activity.findViewById(R.id.login_Password)).setText(pin);
        activity.findViewById(R.id.Login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the launcher page and opens the page the login starts, with its balance shown. */
    public static BaseNavigationActivity home(String mobile, String pin) {
        allowPermissions();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        login(activity, mobile, pin);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        navigation = Robolectric.buildActivity(BaseNavigationActivity.class, intent).setup();
        return navigation.get();
    }

    /** Notes each url the app opens, marked "main " when opened on the main thread, till closed. */
    public static final class Watch extends ProxySelector implements AutoCloseable {
        public final List<String> urls = Collections.synchronizedList(new ArrayList<>());
        private final ProxySelector system = ProxySelector.getDefault();

        public Watch() {
            ProxySelector.setDefault(this);
        }

        @Override
        public List<Proxy> select(URI uri) {
            if (uri.getScheme().startsWith("http")) {
                urls.add((Looper.getMainLooper().isCurrentThread() ? "main " : "") + uri);
            }
            return system.select(uri);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
            system.connectFailed(uri, address, e);
        }

        @Override
        public void close() {
            ProxySelector.setDefault(system);
        }
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps tile or row i of a grid or list, the way a finger does. */
    public static void tap(AdapterView<?> list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog showing the given text in a view of it, and returns it. */
    public static Dialog awaitDialog(int textId, String prefix) {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            View v = d == null || !d.isShowing() ? null : d.findViewById(textId);
            return v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix);
        });
        return ShadowDialog.getLatestDialog();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page in the container of the logged-in activity. */
    public static Fragment page(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
