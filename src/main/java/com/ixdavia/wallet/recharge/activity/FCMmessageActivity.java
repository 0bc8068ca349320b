/*
 * Reads the JSON array of stored push messages and lists them as three-line rows of title, body
 * and time. The empty-text view is shown only when no row was built.
 */
package com.ixdavia.wallet.recharge.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.service.MyFirebaseMessagingService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The push messages MyFirebaseMessagingService received, newest first. */
public class FCMmessageActivity extends AppCompatActivity {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.text_empty)
    TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcmmessage);
        ButterKnife.bind(this);
        ArrayList<String> rows = new ArrayList<>();
        try {
            JSONArray messages = MyFirebaseMessagingService.messages(this);
            // Walks from the last index down to 0, so the array's last element becomes the first
            // row.
            for (int i = messages.length() - 1; i >= 0; i--) {
                JSONObject message = messages.getJSONObject(i);
                // optString yields an empty string for a missing key, so a message lacking a field
                // still gives a row.
                rows.add(message.optString("title") + "\n" + message.optString("body") + "\n" + message.optString("time"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        // simple_list_item_1 shows each multi-line string in a single text view.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
