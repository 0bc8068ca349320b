package com.ixdavia.wallet.recharge.webservices;

import com.ixdavia.wallet.recharge.utils.CustomHttpClient;

public class Download {

    /** The text at the given url, or what went wrong when it could not be read. */
    public static String getText(String url) {
        try {
            return CustomHttpClient.executeHttpGet(url);
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
