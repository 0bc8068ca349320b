/*
 * Sign-up screen reached from the login flow. onClick validates the typed username and mobile
 * number, builds a request URL and shows a confirmation dialog with the entered details. This
 * screen reads no stored credentials: the message carries a fixed literal in the PIN position, and
 * the Mob parameter is a fixed number. Confirming calls doRequest, whose thread performs the HTTP
 * GET and signals a main-thread Handler, which shows the reply with getInfoDialog. Closing that
 * dialog, like pressing the toolbar back arrow, returns to the login page through BaseActivity.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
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
import com.ixdavia.wallet.recharge.activity.BaseActivity;
import com.ixdavia.wallet.recharge.adapter.CustomAdapter;
import com.ixdavia.wallet.recharge.utils.AppUtils;
import com.ixdavia.wallet.recharge.utils.CustomHttpClient;

import java.net.URLEncoder;

public class CreatuserFragmentLogin extends BaseFragment implements View.OnClickListener {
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
        View view = inflater.inflate(R.layout.fragment_creatuser1, container, false);


        AppUtils.position = 16;

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        initComponents(view);
        addComponents();
        return view;
    }


    private void initComponents(View view) {
        et_username = view.findViewById(R.id.et_uname);
        et_mobile = view.findViewById(R.id.customer);

        btn_creteuser = view.findViewById(R.id.btn_createuser);
        // The layout's create-user button is relabelled for this screen.
        btn_creteuser.setText("Sign up");
    }

    private void addComponents() {
        btn_creteuser.setOnClickListener(this);
    }


    /**
     * Requires a BaseActivity host. Shows the app bar and makes its back image open the login
     * page.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseActivity) getActivity()).getAppbarLayout().setVisibility(View.VISIBLE);
        ((BaseActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.creat_userlogin));
        ((BaseActivity) getActivity()).getImgToolBarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).openLoginPage();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Inputs are trimmed first, then checked: the username needs at least two characters and
        // the mobile number exactly ten.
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



                String mess="Sign up Details\nMobile="+mobileNo+"\nUserName="+userName.replace(" ","_");
                // Spaces in the username become underscores, so the command stays four
                // space-separated words before it is encoded.
                String showconfirmstr = ("RegAc " + userName.replace(" ","_") + " " + mobileNo + " " + "PIN_PLACEHOLDER");

                // The request always goes over https, as every request with a PIN does
                String URL1 = "https://recharge-api.example/ReCharge/APIs.aspx?";

                String parameter = "Mob=<mobile_number>&message=<message>&source=ANDROID";

                // The message is substituted first, and its encoding escapes < and >. Mob is
                // always the fixed number; the typed mobile number travels only inside the
                // message.
                parameter = parameter.replaceAll("<message>", URLEncoder.encode(showconfirmstr));
                parameter = parameter.replaceAll("<mobile_number>", "9000000000");

                // The inputs are cleared before confirmation, so cancelling leaves empty fields.
                et_mobile.setText("");
                et_username.setText("");
                createConfirmDialog(mess, URL1+parameter);
            }
        }
    }

    /**
     * No masking is applied because the message holds no stored PIN. SIGN UP starts the request
     * and closes the dialog, and a failure to start it becomes a toast.
     */
    private void createConfirmDialog(String message, final String url) {
        final Dialog dialog2 = new Dialog(getActivity());
        dialog2.getWindow();
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView title = dialog2.findViewById(R.id.textViewtitle1);
        title.setText("Sign up");
        TextView textmsg = dialog2.findViewById(R.id.textViewmsg1);
        textmsg.setText(message);
        dialog2.setCancelable(false);
        final Button buttonOK = dialog2.findViewById(R.id.BTN_OK1);
        buttonOK.setText("SIGN UP");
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
     * The local progress dialog shadows the field and is the one the handler dismisses. Unlike the
     * other screen, there is no wait before the GET.
     */
    private void doRequest(final String message) throws Exception {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity(),R.style.MyTheme);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        Thread t = new Thread() {
            // res lives on the thread object. run writes either the reply or the network-error
            // text into it, and handleMessage reads it from there.
            String res="";
            public void run() {

                try {
                    res = CustomHttpClient.executeHttpGet(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    res = "Sorry!! Network Error Please Try Again.";
                }

                Message grpresp = Message.obtain();
                grpresp.what = 2;
                // The bundle carries only "done". The handler does not read it and shows res
                // instead.
                String grptext = "done";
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
                            progressDialog.dismiss();
                            String spli = "\n------------------------\n";
                            // Each </br> tag becomes a dashed separator line before the reply is
                            // shown.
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
     * Either button dismisses the dialog and opens the login page, so each reply shown here ends
     * with the user back at login. The early return skips all of this once the fragment is
     * detached.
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
                ((BaseActivity) getActivity()).openLoginPage();
            }
        });
        final Button buttonCancel = dialog2.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.dismiss();
                ((BaseActivity) getActivity()).openLoginPage();
            }
        });
        dialog2.show();
    }


}
