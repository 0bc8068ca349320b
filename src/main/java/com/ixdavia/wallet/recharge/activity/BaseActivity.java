/*
 * Hosts the pre-login pages in R.id.container and implements Navigation, so those pages can switch
 * to one another, open this app's system settings screen or start BaseNavigationActivity. Page
 * swaps all go through replaceFragment. The three toolbar views are bound in onCreate and handed
 * out through getters to the hosted pages. Permission results that arrive at the activity are
 * passed on to every attached fragment.
 */
package com.ixdavia.wallet.recharge.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.fragments.CreatuserFragmentLogin;
import com.ixdavia.wallet.recharge.fragments.ForgetFragment;
import com.ixdavia.wallet.recharge.fragments.LoginFragment;
import com.ixdavia.wallet.recharge.interfaces.Navigation;

/**
 * The launcher: hosts the pages before login (login, sign up, forgot PIN) under an app bar.
 */
public class BaseActivity extends AppCompatActivity implements Navigation {
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.textViewToolBarTitle)
    TextView textViewToolBarTitle;
    @BindView(R.id.imgToolBarBack)
    ImageView imgToolBarBack;

    /**
     * These getters return null until onCreate has run ButterKnife.bind.
     */
    public AppBarLayout getAppbarLayout() {
        return appbarLayout;
    }

    public TextView getTextViewToolBarTitle() {
        return textViewToolBarTitle;
    }

    public ImageView getImgToolBarBack() {
        return imgToolBarBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ButterKnife.bind(this);
        // Only a fresh start shows the login page; after a recreation the fragment manager
        // restores the previous page itself, and adding a LoginFragment here would replace it.
        if (savedInstanceState == null) {
            openLoginPage();
        }
    }

    /**
     * Nothing is added to the back stack, so Back leaves the activity instead of returning to the
     * previous page.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void openSplashPage() {
        replaceFragment(new CreatuserFragmentLogin());
    }

    @Override
    public void openLoginPage() {
        replaceFragment(new LoginFragment());
    }

    @Override
    public void openPermissionPage() {
        // Opens the system's app details screen for this package, where its permissions can be
        // changed.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    @Override
    public void openHomePage() {
        // The new activity starts on top without finishing this one, so Back from it comes back
        // here.
        startActivity(new Intent(this, BaseNavigationActivity.class));
    }

    @Override
    public void openForgetPage() {
        replaceFragment(new ForgetFragment());
    }

    // The pages ask for permissions through this activity, so the answer is handed on to them.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment gets the result whatever its requestCode, so each page must check the
        // code itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
