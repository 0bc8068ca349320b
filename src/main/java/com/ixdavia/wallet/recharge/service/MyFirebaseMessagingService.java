/*
 * Firebase messaging service. It keeps the latest token in a static field and in the "ah_firebase"
 * preferences, and appends each incoming message, as a title, body and time entry, to a JSON array
 * stored in those preferences under "messages".
 */
package com.ixdavia.wallet.recharge.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the messaging token, which the login page sends to the server as the device's FCM key,
 * and keeps every push message it receives for FCMmessageActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set only by onNewToken, so it stays null in a process that hasn't received a token since it
     * started.
     */
    public static String refreshedToken;

    @Override
    public void onNewToken(String token) {
        refreshedToken = token;
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        pref.edit().putString("regId", token).commit();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("message");
        // A notification payload's title and body replace the data-map values, even when they are
        // null.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }
        try {
            // The whole array is read, extended and written back, so the stored list grows by one
            // entry per message and nothing here ever trims it.
            JSONArray messages = messages(this);
            messages.put(new JSONObject().put("title", title).put("body", body)
                    .put("time", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date())));
            getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit().putString("messages", messages.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The messages received so far, oldest first. */
    public static JSONArray messages(Context context) throws JSONException {
        // An absent key yields "[]", which parses as an empty array.
        return new JSONArray(context.getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("messages", "[]"));
    }
}
