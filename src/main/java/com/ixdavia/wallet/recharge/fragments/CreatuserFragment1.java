/*
 * Registers a new child account from inside the app. onCreateView copies the stored mobile number
 * and PIN into AppUtils statics. onClick then validates the typed username and mobile number,
 * builds a request URL carrying them and that PIN, and opens a confirmation dialog. Confirming
 * calls doRequest, which shows a progress dialog and starts a thread that waits briefly, performs
 * the HTTP GET through CustomHttpClient and posts the reply to a Handler on the main thread. That
 * handler dismisses the progress dialog, reformats the reply and shows it with getInfoDialog.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.adapter.CustomAdapter;
import com.ixdavia.wallet.recharge.utils.AppUtils;
import com.ixdavia.wallet.recharge.utils.CustomHttpClient;

import java.net.URLEncoder;

public class CreatuserFragment1 extends BaseFragment implements View.OnClickListener {
    String TAG = "CreatuserFragment";

    private EditText et_username, et_mobile;
    private Button btn_creteuser;

    ProgressDialog progressDialog;

    String creteuser_url;
    String msg;
    CustomAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creatusermain, container, false);


        AppUtils.position = 16;

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        // Stored login values are copied into AppUtils statics, and each is an empty string when
        // absent. onClick appends the PIN to the request and createConfirmDialog masks it, so this
        // must run before any click.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        AppUtils.RECHARGE_REQUEST_MOBILENO=prefs.getString("unmaepref","");
        AppUtils.RECHARGE_REQUEST_PIN =prefs.getString("upinpref","");



        // initComponents must come first, because addComponents sets the listener on the button
        // that initComponents looks up.
        initComponents(view);
        addComponents();
        return view;
    }


    private void initComponents(View view) {
        et_username = view.findViewById(R.id.et_uname);
        et_mobile = view.findViewById(R.id.customer);

        btn_creteuser = view.findViewById(R.id.btn_createuser);
    }

    private void addComponents() {
        btn_creteuser.setOnClickListener(this);
    }

    /**
     * Sets the title and hides both tab rows. The cast fails if the host activity is not a
     * BaseNavigationActivity.
     */
    @Override
    public void setToolbarForFragment() {

        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.creat_user));
        ((BaseNavigationActivity)getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity)getActivity()).getTabs1().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Inputs are trimmed before checking. A username needs at least two characters ("a" fails,
        // "ab" passes), and the mobile number must be exactly ten characters; its characters are
        // not checked for digits.
        if (v == btn_creteuser) {
            String userName = et_username.getText().toString().trim();
            String mobileNo = et_mobile.getText().toString().trim();
            if (userName.length() <= 1) {
                Toast.makeText(getActivity(), "Invalid Username", Toast.LENGTH_SHORT).show();
            } else if (mobileNo.length() != 10) {
                Toast.makeText(getActivity(), "Invalid Mobileno", Toast.LENGTH_SHORT).show();
            } else {

                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                sharedPrefs.getString("un_name", "");



                // mess is the text shown for confirmation, and showconfirmstr is the command that
                // is sent. Spaces in the username become underscores so the command stays
                // space-separated, e.g. "ab cd" becomes "ab_cd".
                String mess="New Child Details\nMobile="+mobileNo+"\nUserName="+userName.replace(" ","_");
                String showconfirmstr = ("RegAc " + userName.replace(" ","_") + " " + mobileNo + " " + AppUtils.RECHARGE_REQUEST_PIN);

                // The PIN travels in the query, so the request always goes over https
                String URL1 = "https://recharge-api.example/ReCharge/APIs.aspx?";

                String parameter = "Mob=<mobile_number>&message=<message>&source=ANDROID";

                // URLEncoder turns spaces into + and encodes < and >. Typed text therefore cannot
                // recreate the <mobile_number> placeholder before the second substitution.
                parameter = parameter.replaceAll("<message>", URLEncoder.encode(showconfirmstr));
                parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);

                // The fields are emptied before the dialog opens, so cancelling it leaves them
                // blank.
                et_mobile.setText("");
                et_username.setText("");
                createConfirmDialog(mess, URL1+parameter);
            }
        }
    }

    private class CreateUser extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = null;

            try {

                Log.d("creteuser_url : ", creteuser_url);
                result = CustomHttpClient.executeHttpGet(creteuser_url);

            } catch (Exception e) {
            }

            return result;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            progressDialog.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Info");
            builder.setMessage(res)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                        }
                    });

            et_username.setText("");
            et_mobile.setText("");

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Every occurrence of a space followed by the PIN is replaced by a space and as many asterisks
     * as the PIN has characters, so a four-character PIN shows as ****. The dialog ignores back
     * and outside touches, so only its two buttons close it.
     */
    private void createConfirmDialog(String message, final String url) {
        final Dialog dialog2 = new Dialog(getActivity());
        dialog2.getWindow();
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView title = dialog2.findViewById(R.id.textViewtitle1);
        title.setText("Confirm Details");
        String maskedPw = "";
        for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++) {
            maskedPw += "*";
        }
        String msg = message.replace(" "+AppUtils.RECHARGE_REQUEST_PIN," "+maskedPw);
        TextView textmsg = dialog2.findViewById(R.id.textViewmsg1);
        textmsg.setText(msg);
        dialog2.setCancelable(false);
        final Button buttonOK = dialog2.findViewById(R.id.BTN_OK1);
        buttonOK.setText("CONFIRM");
        // CONFIRM starts the request and closes the dialog either way. An exception thrown while
        // starting the request is reported as a toast.
        buttonOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    doRequest(url);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(),"Error in sending request.",Toast.LENGTH_LONG).show();
                }
                dialog2.dismiss();
            }
        });
        final Button buttonCancel = dialog2.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

    /**
     * The argument is the full request URL. The local progress dialog shadows the field, and it is
     * the one the handler dismisses.
     */
    private void doRequest(final String message) throws Exception {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity(),R.style.MyTheme);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // The handler field below is initialised while this Thread is constructed on the calling
        // main thread. It therefore binds to that thread's looper, and handleMessage runs where
        // views may be touched.
        Thread t = new Thread() {

            public void run() {
                int waited=0;
                // Three 100 ms sleeps give 300 ms in total. An interrupt ends the wait early, and
                // the request is still sent.
                while (waited < 300) {
                    try {
                        sleep(100); // short pause before the request is sent
                        waited+=100;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // Sent here, off the main thread; the handler shows the reply
                String grptext = "Sorry!! Network Error Please Try Again.";
                // If the GET throws, grptext keeps the network-error text, so the user still sees
                // a reply.
                try {
                    grptext = CustomHttpClient.executeHttpGet(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message grpresp = Message.obtain();
                // 2 is the only code handleMessage acts on; it ignores messages with any other
                // code.
                grpresp.what = 2;
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                grpmessageHandler2.sendMessage(grpresp);
            }

            @SuppressLint("HandlerLeak")
            private Handler grpmessageHandler2 = new Handler() {

                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                        case 2:
                            String res = grpmsg2.getData().getString("text");
                            progressDialog.dismiss();
                            String spli = "\n------------------------\n";
                            // Each </br> in the reply becomes a dashed separator line, so
                            // "A</br>B" shows as A, a dashed line, then B.
                            res = res.replace("</br>", spli);

                            getInfoDialog(res);

                            break;
                    }
                }
            };

        };
        t.start();
    }

    /**
     * Both buttons only dismiss the dialog. The message view scrolls, so long replies stay
     * readable in the wrap-content dialog.
     */
    private void getInfoDialog(String message) {
        // A page the user has already left has nowhere to show the reply
        if (getActivity() == null) {
            return;
        }
        final Dialog dialog2 = new Dialog(getActivity());
        dialog2.getWindow();
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView title = dialog2.findViewById(R.id.textViewtitle1);
        title.setText("Info");
        TextView textmsg = dialog2.findViewById(R.id.textViewmsg1);
        textmsg.setText(message);
        textmsg.setMovementMethod(new ScrollingMovementMethod());
        dialog2.setCancelable(false);
        final Button buttonOK = dialog2.findViewById(R.id.BTN_OK1);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        final Button buttonCancel = dialog2.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog2.show();

    }
}
