/*
 * Shows a login form that checks a mobile number and PIN against a remote authentication service
 * and, on success, opens the main navigation screen. onCreateView fills the fields from default
 * shared preferences when "rememberMe" is set, copies the last-used credentials into AppUtils
 * static fields and asks for contacts, storage and phone-state permissions. A login click checks
 * the fields, stores the credentials and starts GetLoginDetails. Its onPostExecute parses the JSON
 * reply, saves name, balance and type, finishes the host activity, starts sendTokenDetails to
 * register the messaging token and then opens the home activity. PermissionManager reports
 * permission outcomes back through result.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseActivity;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.permision.AskagainCallback;
import com.ixdavia.wallet.recharge.permision.FullCallback;
import com.ixdavia.wallet.recharge.permision.PermissionEnum;
import com.ixdavia.wallet.recharge.permision.PermissionManager;
import com.ixdavia.wallet.recharge.permision.PermissionUtils;
import com.ixdavia.wallet.recharge.service.MyFirebaseMessagingService;
import com.ixdavia.wallet.recharge.utils.AppUtils;
import com.ixdavia.wallet.recharge.utils.CustomHttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the ButterKnife-bound clicks and FullCallback so that
 * PermissionManager can report permission outcomes back through result().
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener, FullCallback {
    @BindView(R.id.login_img)
    ImageView loginImg;
    @BindView(R.id.checkbox_remember)
    CheckBox checkboxRemember;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.Login_btn)
    Button LoginBtn;
    private View view;
    private String TAG = LoginFragment.class.getSimpleName();
    private Button btn_submit;
    /**
     * Created in onCreateView, shown in GetLoginDetails.onPreExecute and dismissed in its
     * onPostExecute.
     */
    ProgressDialog progressDialog;
    /**
     * Default shared preferences holding the "rememberMe", "mobile" and "pasw" keys; it is
     * assigned in onCreateView, which must run before saveLoginDetails or removeLoginDetails is
     * called.
     */
    SharedPreferences mPrefs;
    /**
     * Messaging token read from the "ah_firebase" preferences file; it is null when nothing was
     * stored there, and GetLoginDetails then falls back to
     * MyFirebaseMessagingService.refreshedToken.
     */
    private String regId;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.login_Email)
    TextInputEditText loginEmail;
    @BindView(R.id.login_Password)
    TextInputEditText loginPassword;
    @BindView(R.id.login_signup)
    TextView login_signup;
    @BindView(R.id.input_email)
    TextInputLayout inputEmail;
    @BindView(R.id.input_password)
    TextInputLayout inputPassword;


    /**
     * Context used for permission checks and dialogs; it is set in onCreateView before
     * askRequiredPermissions reads it.
     */
    private Context cont;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_login, container, false);
        cont= container.getContext();
        ButterKnife.bind(this, view);
        AppUtils.position=1;
        Log.e(TAG, "position : " + AppUtils.position);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        // Not cancelable, so the back key cannot close the dialog while a login request is
        // running.
        progressDialog.setCancelable(false);
        // Allows the network calls made on the main thread
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }
        // The token lives in its own "ah_firebase" file, not in the default preferences used
        // everywhere else here.
        SharedPreferences pref = getActivity().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        regId = pref.getString("regId", null);


        askRequiredPermissions();

        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to false, so on a first run the fields stay empty.
        boolean rememberMe = mPrefs.getBoolean("rememberMe", false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // These keys hold the credentials of the last login attempt, written whether or not the
        // checkbox was ticked; with no earlier attempt both statics become empty strings.
        AppUtils.RECHARGE_REQUEST_MOBILENO= prefs.getString("unmaepref", "");
        AppUtils.RECHARGE_REQUEST_PIN= prefs.getString("upinpref", "");

        if(rememberMe){
            String login = mPrefs.getString("mobile", "");
            String upass = mPrefs.getString("pasw", "");
            System.out.println("Receive Login:--"+login);
            // If rememberMe is true but a key is missing, getString returns the "" default and the
            // field is simply cleared.
            if(login != null && upass != null)
            {
                loginEmail.setText(login);
                loginPassword.setText(upass);
                checkboxRemember.setChecked(true);
            }

        }


        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Both flags are reset to "no" each time this view is created; commit writes synchronously
        // before the view is returned.
        editor.putString("updtapppref", "no");
        editor.putString("subscribepref", "no");
        editor.commit();


        return view;
    }

    @OnClick({R.id.Login_btn, R.id.login_forget, R.id.login_signup, 2131296385})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Login_btn:



                // Only the PIN is trimmed: a PIN of spaces counts as blank, while the mobile
                // number is checked and sent exactly as typed.
                String userName = loginEmail.getText().toString();
                String pass = loginPassword.getText().toString().trim();

                if (userName != null && !userName.equals("")) {
                } else {
                    Toast.makeText(getActivity(), "Mobile Number field is blank.", Toast.LENGTH_SHORT).show();
                    // break leaves the switch, so a blank field starts no request and shows no
                    // progress dialog.
                    break;
                }
                if (pass != null && !pass.equals("")) {
                } else {
                    Toast.makeText(getActivity(), "PIN field is blank.", Toast.LENGTH_SHORT).show();
                    break;
                }


                // The checkbox only decides whether the "rememberMe" keys are kept; the
                // "unmaepref"/"upinpref" copy below is written either way and is later read back
                // for token registration.
                boolean isremember = checkboxRemember.isChecked();
                if (isremember) {
                    saveLoginDetails(userName, pass);
                } else {
                    removeLoginDetails();
                }
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("unmaepref", userName);
                editor.putString("upinpref", pass);
                editor.commit();

                // The statics are updated before the request, so they hold the entered values even
                // when the login then fails.
                AppUtils.RECHARGE_REQUEST_MOBILENO= userName;
                AppUtils.RECHARGE_REQUEST_PIN= pass;

                //Online Login
                String login_url = "recharge-api.example/ReCharge/AndroidApi.asmx/Authentication?" +
                        "&MobileNo=" + URLEncoder.encode(userName) + "&PinNo=" + URLEncoder.encode(pass);
                // The URL has no scheme; GetLoginDetails adds it. URLEncoder.encode uses form
                // encoding, so for example a PIN "12 34" is sent as "12+34".
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    GetLoginDetails loginTask = new GetLoginDetails();
                    // From Honeycomb on, the thread-pool executor runs the task in parallel with
                    // other AsyncTasks instead of queuing it behind them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, login_url);
                    } else {
                        loginTask.execute(login_url);
                    }
                } else {
                    // No task is started here, so the progress dialog is never shown.
                    Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                }


                break;

            // Assumes the host activity is a BaseActivity; any other host makes this cast throw
            // ClassCastException.
            case R.id.login_forget:
                ((BaseActivity) getActivity()).openForgetPage();
                break;
            case R.id.login_signup:
                ((BaseActivity) getActivity()).openSplashPage();
                break;
        }
    }

    /**
     * Stores the credentials under the remember-me keys; commit is synchronous, so the next
     * onCreateView finds them.
     */
    private void saveLoginDetails(String usnm, String pin) {
        SharedPreferences.Editor e = mPrefs.edit();
        e.putBoolean("rememberMe", true);
        e.putString("mobile", usnm);
        e.putString("pasw", pin);
        System.out.println("in save login: "+usnm);
        e.commit();

    }

    /**
     * Clears only the remember-me flag and keys; "unmaepref" and "upinpref" are left as they are.
     */
    private void removeLoginDetails() {
        SharedPreferences.Editor e = mPrefs.edit();
        e.putBoolean("rememberMe", false);
        e.remove("mobile");
        e.remove("pasw");
        e.commit();
    }


    /**
     * Hides the host activity's app bar while this page is showing.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseActivity) getActivity()).getAppbarLayout().setVisibility(View.GONE);
    }


    /**
     * Asks only when at least one of the three permissions is missing and only on API 23 or later;
     * on older versions nothing is requested. askagain(true) sends rationale prompts through
     * showDialog, and the final outcome comes back to result().
     */
    private void askRequiredPermissions() {
        if (!PermissionUtils.isGranted(cont, PermissionEnum.READ_CONTACTS) || !PermissionUtils
                .isGranted(cont, PermissionEnum.WRITE_EXTERNAL_STORAGE)
                || !PermissionUtils.isGranted(cont, PermissionEnum.READ_PHONE_STATE)) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ArrayList<PermissionEnum> permissions = new ArrayList<>();
                permissions.add(PermissionEnum.READ_CONTACTS);
                permissions.add(PermissionEnum.WRITE_EXTERNAL_STORAGE);
                permissions.add(PermissionEnum.READ_PHONE_STATE);
                PermissionManager.with(cont).permissions(permissions).askagain
                        (true).askagainCallback(new AskagainCallback() {
                    @Override
                    public void showRequestPermission(AskagainCallback.UserResponse response) {
                        showDialog(response);
                    }
                }).callback(this).ask();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        // Hands the platform result to PermissionManager so that it can evaluate it and call
        // result() on this fragment.
        PermissionManager.handleResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isGranted(cont, PermissionEnum.READ_CONTACTS)
                && PermissionUtils.isGranted(cont, PermissionEnum.WRITE_EXTERNAL_STORAGE)
                && PermissionUtils.isGranted(cont, PermissionEnum.READ_PHONE_STATE)) {

        }

    }

     /**
      * Each button dismisses the dialog first, then tells PermissionManager the answer: ALLOW
      * passes true, CANCEL passes false.
      */
     private void showDialog(final AskagainCallback.UserResponse response) {
        new AlertDialog.Builder(cont)
                .setTitle("Permission Request")
                .setMessage("Application really needs this permission to run all function properly, Allow this permission?")
                .setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        response.result(true);
                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                response.result(false);
            }
        }).show();
    }

    /**
     * Shows a retry dialog only when something was asked and permissionsDenied is non-empty;
     * permissions denied forever do not trigger it on their own.
     */
    @Override
    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum>
            permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum>
                               permissionsAsked) {
        boolean isAsked = false;
        boolean isOtherDenied = false;

        if (permissionsAsked.isEmpty()) {
            isAsked = false;
        } else {
            isAsked = true;
        }

        if (permissionsDenied.isEmpty()) {
            isOtherDenied = false;
        } else {
            isOtherDenied = true;
        }

        // Example: asked [READ_CONTACTS] and denied [READ_CONTACTS] shows the dialog; asked
        // [READ_CONTACTS] with denied empty and denied-forever [READ_CONTACTS] shows nothing.
        // ALLOW reruns askRequiredPermissions, which checks all three permissions again.
        if (isAsked && isOtherDenied) {
            String message = "You haven't allowed all permission requested by " + getString(R.string.app_name);
            new AlertDialog.Builder(cont)
                    .setTitle("Permission Request")
                    .setMessage(message)
                    .setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            askRequiredPermissions();
                        }
                    }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
        }
    }



    /**
     * Sends the token-registration GET; the reply is only logged and nothing else waits on it, and
     * it is null when the request threw.
     */
    private class sendTokenDetails extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Only the part before '?' is logged, so the credentials in the query stay out of
                // the log.
                Log.e("sendtoken_url : ", params[0].split("\\?")[0]);
                return CustomHttpClient.executeHttpGet(params[0]);
            } catch (Exception e) {
                Log.e(TAG, "fcm id get loginscreen Error :  " + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            try {
              Log.e(TAG, "response : " + res);
            } catch (Exception e) {
                Log.e(TAG, "fcm response Error :  " + e);
            }
        }
    }


    /**
     * Sends the login GET for a URL passed without a scheme and returns the raw body, or null when
     * the request throws.
     */
    private class GetLoginDetails extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String url = params[0];
                // The PIN travels in the query, so the request always goes over https
                String result = CustomHttpClient.executeHttpGet("https://" + url);
                // Logged after the request; if executeHttpGet throws, this line is skipped and
                // null is returned.
                Log.e("login_url : ", url.split("\\?")[0]);
                return result;
            } catch (Exception e) {
                Log.e(TAG, "Login :  " + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // A page the user has already left has nowhere to show the reply
            if (getActivity() == null) {
                return;
            }
            Log.e(TAG, "response : " + res);
            try {
                // Any exception from dismiss is swallowed so that the reply is still handled.
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            if (res == null) {
                Toast.makeText(getActivity(), "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
            } else {
                // status starts as "", so a reply that cannot be parsed falls through to the else
                // branch.
                String status = "", message = "";

                String usertype="",UserName="",Balance="";
                try {
                    JSONObject jsonObj = new JSONObject(res);
                    // getString throws when "Status" or "Message" is missing, leaving the later
                    // fields empty; if only "Data" is missing, status is already set, so
                    // {"Status":"True","Message":"ok"} still logs in with an empty type, name and
                    // balance.
                    status = jsonObj.getString("Status");
                    message = jsonObj.getString("Message");

                    Log.e(TAG, "status : " + status);
                    Log.e(TAG, "message : " + message);
                    JSONArray jsonArray = jsonObj.getJSONArray("Data");
                    // Each element overwrites the three values, so the last element wins, and an
                    // empty array leaves them as "".
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        usertype = jsonObject1.optString("Type");
                        UserName = jsonObject1.optString("UserName");
                        Balance = jsonObject1.optString("Balance");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The comparison is case-sensitive, so "true" is treated as a failed login.
                if (status.equals("True")) {
                    Toast.makeText(getActivity(), "Welcome To Example Mobile", Toast.LENGTH_LONG).show();
                    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // The credentials are read back from preferences, where onClick committed them
                    // before starting this task.
                    String unm =sharedPrefs.getString("unmaepref", "");
                    String pwdd = sharedPrefs.getString("upinpref", "");
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    Log.e(TAG, "usertype : " + usertype);
                    Log.e(TAG, "UserName : " + UserName);
                    Log.e(TAG, "Balance : " + Balance);
                    editor.putString("un_name", UserName);
                    editor.putString("un_amt",Balance);
                    editor.putString("ut_type",usertype);
                    editor.commit();


                    try{
                        // finish() only schedules destruction, so getActivity() still returns the
                        // activity for the token and home-screen steps below.
                        getActivity().finish();
                    }
                    catch (Exception t){
                        System.out.println("error login finish------------");
                        t.printStackTrace();
                    }



                    try{
                        // If the static token is null too, replaceAll below throws
                        // NullPointerException; the catch then skips registration, but the home
                        // screen still opens.
                        if (regId == null) {
                            regId =  MyFirebaseMessagingService.refreshedToken;
                        }
                        String imei = "";
                        try {
                            TelephonyManager mTelephonyMgr = (TelephonyManager) getActivity()
                                    .getSystemService(Context.TELEPHONY_SERVICE);
                            // When READ_PHONE_STATE is not granted this throws SecurityException
                            // and a fixed fallback value is sent instead.
                            imei = mTelephonyMgr.getDeviceId();
                        } catch (SecurityException e) {
                            imei = "12345678901254";
                        }
                        String parameters = "recharge-api.example/ReCharge/AndroidApi.asmx/FCMRegistration?MobileNo=<mob>&PinNo=<pin>&ImeiNumber=<imei>&FCMKey=<fkey>";
                        // replaceAll reads each placeholder as a regex, and the angle-bracket
                        // tokens match literally.
                        parameters = parameters.replaceAll("<mob>", (URLEncoder.encode(unm)));
                        parameters = parameters.replaceAll("<pin>", (URLEncoder.encode(pwdd)));
                        parameters = parameters.replaceAll("<imei>", (URLEncoder.encode(imei)));
                        parameters = parameters.replaceAll("<fkey>", (regId));
                        // The PIN travels in the query, so the request always goes over https
                        String fcm_url= "https://"+parameters;
                        // Started without waiting for it, so the home screen opens whether or not
                        // registration succeeds.
                        sendTokenDetails task = new sendTokenDetails();
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fcm_url);
                        } else {
                            task.execute(fcm_url);
                        }
                    }
                    catch (Exception t){
                        System.out.println("error fcm register------------");
                        t.printStackTrace();
                    }



                    //Open HomePage only if Call True
                    Intent homeScreenIntent = new Intent(getActivity(), BaseNavigationActivity.class);
                    // usertype stays "" when the reply had no "Data" entries.
                    homeScreenIntent.putExtra("usertype",usertype);
                    startActivity(homeScreenIntent);


                } else {
                    // No status read means the reply was not the service's answer
                    Toast.makeText(getActivity(), status.equals("") ? "Sorry!! Network Error Please Try Again." : "Sorry!! Incorrect Mobile Number or PIN.", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
