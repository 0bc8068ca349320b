package com.ixdavia.wallet.recharge.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixdavia.wallet.recharge.R;

public class FCMmessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcmmessage);
    }
}
