package com.ixdavia.wallet.recharge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixdavia.wallet.recharge.activity.BaseActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the stub server, then the
 * launcher activity, and writes what the screen shows to target/screen.png. With -Dmobile and
 * -Dpin it logs in as that user and writes Home instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Stub.reset();
        String mobile = System.getProperty("mobile");
        Activity activity = mobile == null ? Robolectric.buildActivity(BaseActivity.class).setup().get()
                : Stub.home(mobile, System.getProperty("pin", ""));
        Stub.await(() -> true);
        Thread.sleep(1000);
        Stub.await(() -> true);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }
}
