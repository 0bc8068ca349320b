/*
 * Checks the push message list and the offer page. Messages given to MyFirebaseMessagingService
 * must appear newest first on FCMmessageActivity, which is reached from tile 22 of Home. An empty
 * list must show text_empty instead, and the offer page must load its image. Messages are built as
 * RemoteMessage bundles so the service receives them in the same form the messaging library
 * delivers.
 */
package com.ixdavia.wallet.recharge;

import static com.ixdavia.wallet.recharge.Stub.page;
import static com.ixdavia.wallet.recharge.Stub.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.activity.FCMmessageActivity;
import com.ixdavia.wallet.recharge.fragments.OfferFragment;
import com.ixdavia.wallet.recharge.service.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void setUp() {
        Stub.reset();
    }

    /** A push message as the messaging library hands it to the service. */
    private static RemoteMessage message(String title, String body) {
        // The gcm.n keys place the title and body in the message's notification fields.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    private static FCMmessageActivity openNotifications() {
        BaseNavigationActivity activity = Stub.home("9876543210", "1234");
        tap((GridView) activity.findViewById(R.id.grid_home), 22);
        // Under Robolectric, tapping tile 22 only records the Intent, so the page is built by hand
        // from that Intent after checking that it targets FCMmessageActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FCMmessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FCMmessageActivity.class, intent).setup().get();
    }

    @Test
    public void notificationPageListsTheReceivedMessagesNewestFirst() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Offer is received before Maintenance, so Maintenance must be item 0. Each item begins
        // with its title and body on their own lines and has more text after them, which is why
        // only startsWith is checked.
        service.onMessageReceived(message("Offer", "5% extra commission on DTH today"));
        service.onMessageReceived(message("Maintenance", "Service down 2 AM to 3 AM"));
        FCMmessageActivity page = openNotifications();
        ListView list = page.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("Maintenance\nService down 2 AM to 3 AM\n"));
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("Offer\n5% extra commission on DTH today\n"));
        assertEquals(View.GONE, page.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void notificationPageSaysWhenThereIsNone() {
        // With no message received, the list is empty and text_empty is shown.
        FCMmessageActivity page = openNotifications();
        assertEquals(0, ((ListView) page.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void offerPageShowsTheOfferImage() {
        BaseNavigationActivity activity = Stub.home("9876543210", "1234");
        // openOfferPage puts OfferFragment in the container. The image loads later, so its
        // drawable is waited for, and its bitmap must then be 240 pixels wide.
        activity.openOfferPage();
        assertTrue(page(activity) instanceof OfferFragment);
        ImageView image = activity.findViewById(R.id.offer_image);
        Stub.await(() -> image.getDrawable() != null);
        assertEquals(240, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
