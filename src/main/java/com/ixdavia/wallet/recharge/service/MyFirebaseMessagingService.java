package com.ixdavia.wallet.recharge.service;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives the messaging token; the login page sends it to the server as the device's FCM key.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static String refreshedToken;

    @Override
    public void onNewToken(String token) {
        refreshedToken = token;
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        pref.edit().putString("regId", token).commit();
    }
}
