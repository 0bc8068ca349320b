package com.ixdavia.wallet.recharge.permision;

/**
 * Called before asking again for permissions the user has already refused, so that the page can
 * say why they are needed; the page answers through the response.
 */
public interface AskagainCallback {
    void showRequestPermission(UserResponse response);

    interface UserResponse {
        void result(boolean askagain);
    }
}
