/*
 * Declares five page-opening callbacks; each implementer decides how its page is shown.
 */
package com.ixdavia.wallet.recharge.interfaces;

public interface Navigation
{
    void openSplashPage();
    void openLoginPage();
    void openPermissionPage();
    void openHomePage();
    void openForgetPage();
}
