/*
 * Runs the recharge screen for one operator, chosen earlier and saved as an index under the
 * "posoperator" preference; that index picks the name, logo and R-offer name from parallel tables.
 * On creation it copies the saved account number and PIN into AppUtils and starts a balance
 * lookup. The recharge button checks the input, builds a masked command and a request URL, asks
 * the user to confirm, then sends the request through Downloader and returns to MobileFragment.
 * Offer, plan and name lookups run on plain threads; a Handler or runOnUiThread then turns each
 * JSON reply into a dialog, and tapping a price there writes it into the amount field.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.adapter.CustomAdapter;
import com.ixdavia.wallet.recharge.model.ModelClassRoffer;
import com.ixdavia.wallet.recharge.model.ModelPlanMain;
import com.ixdavia.wallet.recharge.model.ModelPlanSub;
import com.ixdavia.wallet.recharge.utils.AppUtils;
import com.ixdavia.wallet.recharge.utils.CustomHttpClient;
import com.ixdavia.wallet.recharge.webservices.Download;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state lives in fields. context is set in onCreateView and used by most helpers.
 * rechargeCommand and url carry the command built in onClick into its confirm dialog, and
 * progressDialog is reused by every Downloader run. The lookup helpers keep their own dialogs and
 * lists instead of using fields, so one lookup does not disturb another.
 */
public class MobileFragmentproceed extends BaseFragment {

    private static final String TAG = "MobileFragmentproceed";

    /**
     * Set from getActivity() in onCreateView. The preference reads, dialogs and keyboard hiding in
     * the helpers depend on it, so none of them may run before the view has been created.
     */
    Context context;
    /**
     * Operator names, matched by index to freechargeidArray; both arrays hold 31 entries. A name
     * can appear more than once (Airtel, BSNL, Docomo and others) because several different ids
     * map to the same name.
     */
    static final String[] freechargeArray = {"Aircel", "Airtel", "BSNL", "Docomo", "Tata Docomo", "Idea", "MTNL", "MTS",
            "Reliance", "Uninor", "Vodafone", "Virgin", "VirginCDMA", "T24", "MTNL", "RelianceJio", "Airtel", "BSNL",
            "Docomo", "Idea", "Docomo", "Vodafone", "Reliance", "Aircel", "MTS", "AirtelDTH", "DishTV", "RelianceBigTv",
            "SunDirect", "TataSky", "VideoconD2H"};
    /**
     * Operator ids, all distinct, so getOperator's scan can match at most one index. For example,
     * operatorId "6" sits at index 5, which reads "Idea" from freechargeArray.
     */
    static final String[] freechargeidArray = {"1", "2", "3", "5", "42", "6", "9", "22", "11", "13", "14", "30", "31",
            "43", "54", "90", "56", "58", "59", "60", "61", "62", "64", "65", "66", "17", "4", "16", "18", "19", "20"};

    /**
     * Made visible in GetBalanceDetails.onPreExecute and hidden again in its onPostExecute, once
     * the fragment is known to be attached.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Receives the balance text from GetBalanceDetails. It shows "-" when the fetch returns
     * nothing or the JSON cannot be read.
     */
    @BindView(R.id.tv_rs)
    TextView tv_rs;
    /**
     * Logo taken from mobileProviderArrayImages at the saved operator index.
     */
    @BindView(R.id.imageoperator)
    ImageView imageoperator;
    /**
     * Number to recharge. onClick and getPrepaidOffer need more than nine characters; getJioName
     * needs exactly ten after trimming.
     */
    @BindView(R.id.login_mobile)
    TextInputEditText loginMobile;
    @BindView(R.id.input_email)
    TextInputLayout inputEmail;
    /**
     * Amount field. The offer and plan adapters overwrite it with a tapped price, replacing
     * whatever the user typed.
     */
    @BindView(R.id.amount)
    TextInputEditText amount;
    @BindView(R.id.input_amount)
    TextInputLayout inputAmount;
    @BindView(R.id.linear_mobile)
    LinearLayout linearMobile;
    @BindView(R.id.rechargebutton)
    Button rechargebutton;
    /**
     * Shows the provider name from mobileProviderArray for the saved index.
     */
    @BindView(R.id.textoperator)
    TextView textoperator;
    /**
     * Scrolling news strip, filled from the "newmsg" preference in onCreateView.
     */
    @BindView(R.id.news)
    TextView news;

    /**
     * The RR and STV radios choose the command prefix in onClick. onCreateView sets the STV
     * radio's label and visibility from the operator.
     */
    private RadioButton radioButtonRR;
    private RadioButton radioButtonSTV;
    private RadioGroup radioGrptype;
    /**
     * Starts the offer lookup, or the Jio plan lookup, through getPrepaidOffer, using the number
     * already typed.
     */
    private Button rechbtprepaidroffer;

    EditText inputSearch;
    private Dialog viewDialog112;
    /**
     * Logos in provider-index order, matched to mobileProviderArray; the two MTNL entries share
     * one drawable.
     */
    static final Integer[] mobileProviderArrayImages = {R.drawable.vodafone,R.drawable.airtel,R.drawable.idea,R.drawable.bsnl,R.drawable.reliancejio,R.drawable.mtnl,R.drawable.mtnl};
    /**
     * Provider names, indexed by the saved "posoperator" value. This name goes into the recharge
     * command, and the BSNL and RELIANCEJIO entries take special paths in onCreateView, onClick
     * and getPrepaidOffer.
     */
    static final String[] mobileProviderArray = {"VODAFONE", "AIRTEL", "IDEA", "BSNL", "RELIANCEJIO", "MTNLMumbai", "MTNLDelhi"};
    /**
     * Names sent to the R-offer service for the same index. An empty entry means no R-offer
     * lookup: index 5 (MTNLMumbai) ends in the toast "Offer Not Available For MTNLMumbai". Index 4
     * never reaches that check, because the Jio branch is tested first.
     */
    private final String[] mobileProviderArrayRoffer = {"Vodafone", "Airtel", "Idea", "BSNL", "", "", ""};

    /**
     * Circle names for the Jio plan spinner. The position picked in the spinner indexes this
     * array, and the name is URL-encoded into the SIMPLE request.
     */
    private final String [] circlenameplan={"Andhra Pradesh Telangana","Assam","Bihar Jharkhand","Chennai","Delhi NCR","Gujarat","Haryana","Himachal Pradesh","Jammu Kashmir","Karnataka","Kerala","Kolkata","Madhya Pradesh Chhattisgarh","Maharashtra Goa","Mumbai","North East","Orissa","Punjab","Rajasthan","Tamil Nadu","UP East","UP West","West Bengal"};
    /**
     * Passed to CustomAdapter together with circlenameplan, position for position.
     */
    private  final Integer[] circlenameplanImage = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Command text shown for confirmation, with the PIN written as four asterisks. It is reset to
     * empty once the request has been started.
     */
    String rechargeCommand;
    /**
     * Request address built in onClick without a scheme. The scheme is added just before the
     * confirm dialog, and the OK handler reads this field when it is pressed.
     */
    String url;
    /**
     * One dialog shared by every Downloader run. It is created in onCreateView, so a Downloader
     * must not start before the view exists.
     */
    ProgressDialog progressDialog;

    /**
     * Factory that stores the given title under the "msg" argument key before the fragment is
     * attached.
     */
    public static MobileFragmentproceed newInstance(String title) {
        MobileFragmentproceed fragment = new MobileFragmentproceed();
        Bundle args = new Bundle();
        args.putString("msg", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobileproceed, container, false);
        // Must run before any @BindView field is read; it also connects rechargebutton to onClick.
        ButterKnife.bind(this, view);
        AppUtils.position = 38;

        context = getActivity();
        radioGrptype = view.findViewById(R.id.radioGrptype);
        radioButtonRR = view.findViewById(R.id.radioButtonRR);
        radioButtonSTV = view.findViewById(R.id.radioButtonSTV);
        rechbtprepaidroffer= view.findViewById(R.id.rechbtprepaidroffer);
        inputSearch = view.findViewById(R.id.EditText01);
        // The credentials go into AppUtils statics here, before GetBalanceDetails starts below,
        // because both the balance URL and the recharge URL read them from there. A missing key
        // gives an empty string.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        AppUtils.RECHARGE_REQUEST_MOBILENO = prefs.getString("unmaepref", "");
        AppUtils.RECHARGE_REQUEST_PIN = prefs.getString("upinpref", "");

        // -1 is the default, meaning no operator has been saved.
        int posopt = PreferenceManager.getDefaultSharedPreferences(context).getInt("posoperator", -1);
        if (posopt < 0) {
            // No operator chosen yet: go back to the operator selection screen
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt("posoperator", -1);
            editor.commit();
            MobileFragment mobileFragment = new MobileFragment();
            // The replace is only scheduled by commit(). The rest of this method still runs: the
            // dialog, the news strip and the balance task are still set up, and the view is still
            // returned.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, mobileFragment).addToBackStack(HomeFragment.class.getName()).commit();
        } else {
            // posopt must lie in 0..6 to index the seven-entry provider arrays.
            String optt = mobileProviderArray[posopt];
            imageoperator.setImageResource(mobileProviderArrayImages[posopt]);
            textoperator.setText(optt);
            // For BSNL the second radio appears labelled Topup; onClick then sends "Rr" for it and
            // "STV" for RR.
            if (optt.equalsIgnoreCase("BSNL") || optt.equalsIgnoreCase("DOCOMO")) {
                radioButtonSTV.setVisibility(View.VISIBLE);
                radioButtonSTV.setText("Topup");

            }else if (optt.equalsIgnoreCase("RELIANCEJIO")){
                // For Jio the second radio reads Prime, but onClick still sends the STV prefix for
                // it.
                radioButtonSTV.setText("Prime");
                radioButtonSTV.setVisibility(View.VISIBLE);
            } else {
                // Other operators hide the second radio, which leaves RR as the only visible
                // choice.
                radioButtonSTV.setVisibility(View.GONE);
            }

        }


        // Built once for each view and shown by every Downloader run. The user cannot cancel it,
        // so it stays until Downloader.onPostExecute dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        // A missing "newmsg" preference leaves only the spacing in the strip.
        String newss=PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("newmsg", "");
        // A marquee scrolls only while its TextView is selected, which is why setSelected is
        // called. A repeat limit of -1 makes it scroll without end.
        news.setSelected(true);
        news.setSingleLine(true);
        news.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        news.setMarqueeRepeatLimit(-1);
        news.setHorizontallyScrolling(true);
        news.setFocusableInTouchMode(true);
        // Four copies with wide gaps keep the strip filled while it scrolls. A saved message
        // "Offer" is shown as Offer, gap, Offer, gap, Offer, gap, Offer.
        news.setText(newss + "                             " + newss + "                             " + newss+"                             "+newss);

        // A new task starts on every view creation, so each return to this screen fetches the
        // balance again.
        GetBalanceDetails balanceTask = new GetBalanceDetails();
        // To check the Android Version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From Honeycomb on, execute() runs tasks one after another on a single thread. The
            // thread pool lets this lookup run alongside other AsyncTasks.
            balanceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            balanceTask.execute();
        }

        rechbtprepaidroffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getPrepaidOffer("rr");
            }
        });

        return view;
    }

    /**
     * Sets the toolbar title and hides both tab strips. The host activity must be a
     * BaseNavigationActivity, or the cast throws ClassCastException.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.recharge));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }

    /**
     * Checks the input in a fixed order, builds the command and URL for the checked type, and asks
     * for confirmation before anything is sent. The only id handled is rechargebutton.
     */
    @OnClick({R.id.rechargebutton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rechargebutton:

                // The operator is read again from preferences, the same source onCreateView used
                // to fill the operator views.
                int posopt = PreferenceManager.getDefaultSharedPreferences(context).getInt("posoperator", -1);
                String optt = posopt < 0 ? "" : mobileProviderArray[posopt];
                Log.e(TAG, "SID : " + optt);

                // A length of nine or less fails: "987654321" is rejected and "9876543210" passes.
                // Only the length is checked, not which characters were typed.
                if (loginMobile.getText().length() <= 9) {
                    Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
                } else if (posopt < 0) {
                    Toast.makeText(getActivity(), "Please Select Operator.", Toast.LENGTH_LONG).show();
                } else if (amount.getText().length() <= 0) {
                    Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
                } else {
                    // BSNL swaps the meaning of the two recharge types
                    if (radioButtonRR.isChecked()) {

                        // Worked example: Airtel (index 1), RR checked, number 9876543210 and
                        // amount 100. This gives the command "Rr AIRTEL 9876543210 100 ****" and a
                        // message parameter of Rr+AIRTEL+9876543210+100, followed by + and the
                        // saved PIN.
                        if (optt.equalsIgnoreCase("BSNL")) {
                            // In the query, + stands for a space. The server therefore gets the
                            // same words as the command text, but with the saved PIN where the
                            // text shows asterisks.
                            rechargeCommand = "STV " + optt + " " + loginMobile.getText().toString() + " " + amount.getText().toString() + " ****";
                            url = "recharge.example/ReCharge/APIs.aspx?Mob=" + AppUtils.RECHARGE_REQUEST_MOBILENO+ "&message=STV+" + optt + "+" + loginMobile.getText().toString() + "+" + amount.getText().toString() + "+" + AppUtils.RECHARGE_REQUEST_PIN + "&source=ANDROID";
                        } else {
                            rechargeCommand = "Rr " + optt + " " + loginMobile.getText().toString() + " " + amount.getText().toString() + " ****";
                            url = "recharge.example/ReCharge/APIs.aspx?Mob=" + AppUtils.RECHARGE_REQUEST_MOBILENO+ "&message=Rr+" + optt + "+" + loginMobile.getText().toString() + "+" + amount.getText().toString() + "+" + AppUtils.RECHARGE_REQUEST_PIN + "&source=ANDROID";
                        }

                    } else if (radioButtonSTV.isChecked()) {
                        // The BSNL swap again: its Topup radio sends the Rr form.
                        if (optt.equalsIgnoreCase("BSNL")) {
                            rechargeCommand = "Rr " + optt + " " + loginMobile.getText().toString() + " " + amount.getText().toString() + " ****";
                            url = "recharge.example/ReCharge/APIs.aspx?Mob=" + AppUtils.RECHARGE_REQUEST_MOBILENO+ "&message=Rr+" + optt + "+" + loginMobile.getText().toString() + "+" + amount.getText().toString() + "+" + AppUtils.RECHARGE_REQUEST_PIN + "&source=ANDROID";
                        } else {
                            // STV form for every other operator, including Jio's Prime radio.
                            rechargeCommand = "STV " + optt + " " + loginMobile.getText().toString() + " " + amount.getText().toString() + " ****";
                            url = "recharge.example/ReCharge/APIs.aspx?Mob=" + AppUtils.RECHARGE_REQUEST_MOBILENO+ "&message=STV+" + optt + "+" + loginMobile.getText().toString() + "+" + amount.getText().toString() + "+" + AppUtils.RECHARGE_REQUEST_PIN + "&source=ANDROID";
                        }

                    }

                    // The PIN travels in the query, so the request always goes over https
                    url = "https://" + url;
                    // The dialog shows rechargeCommand, so the user confirms the masked command
                    // text rather than the URL.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Confirm Details");
                    builder.setMessage(rechargeCommand).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The network is checked when OK is pressed, not when the recharge
                            // button was tapped, so a connection lost while the dialog was open is
                            // still caught.
                            if (!AppUtils.isNetworkAvailable(getActivity())) {
                                Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A fresh task is needed on each confirm, because an AsyncTask
                            // instance can be executed only once.
                            Downloader rechargeTask = new Downloader();
                            // To check the Android Version
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                rechargeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                            } else {
                                rechargeTask.execute(url);
                            }
                            // The fields are cleared as soon as the task starts, before any reply
                            // arrives. A second tap on the recharge button then finds them empty
                            // and fails the checks.
                            loginMobile.setText("");
                            amount.setText("");

                            rechargeCommand = "";
                        }
                    });
                    // Cancel leaves the fields and rechargeCommand as they were, so the user can
                    // edit and try again.
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Looks up the customer name for a Jio number. A plain thread fetches the reply, and a Handler
     * created along with that thread parses it and opens one info dialog per record.
     */
    private void getJioName() {
        final String mob = loginMobile.getText().toString().trim();
        // The trimmed number must be exactly ten characters, so a number with a country prefix
        // such as +919876543210 is rejected.
        if (mob.length() != 10) {
            Toast.makeText(context, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
        } else {

            // %7C is the percent-encoded vertical bar. It separates the key=value pairs carried
            // inside the single Url parameter.
            String jiourloperator = "http://plans.recharge.example/MPLAN/Services/API.asmx/JIO_NAME_CHECK?" +
                    "Url=apikey=YOUR_API_KEY%7C" +
                    "offer=roffer%7C" +
                    "tel=<mobi>%7C" +
                    "operator=jioname";
            // replaceAll treats its first argument as a regex and its second as a replacement
            // pattern. Plain digits pass through unchanged.
            jiourloperator = jiourloperator.replaceAll("<mobi>", mob);
            String planUrl = jiourloperator;
            // This local dialog hides the field of the same name, so this lookup shows and
            // dismisses its own dialog and leaves Downloader's alone.
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setIcon(R.drawable.smallicon);
            progressDialog.setTitle("Sending Request!!!");
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The field initializers of this anonymous Thread run while it is being constructed,
            // on the calling thread. The Handler below is therefore bound to that thread's Looper,
            // and its handleMessage can touch views when the method is called from the UI thread.
            Thread thread = new Thread() {
                String resp = "";
                // Taken from the global message pool. It is sent once, and the Looper recycles it
                // after handling.
                Message grpresp = Message.obtain();

                public void run() {
                    try {
                        // what is set before the request, so a failed fetch still posts case 2 and
                        // the progress dialog is still dismissed.
                        grpresp.what = 2;
                        // A blocking network call; it belongs here because run executes on the new
                        // thread.
                        resp = CustomHttpClient.executeHttpGet(planUrl);
                        System.out.println("oper==" + resp);
                        Bundle b = new Bundle();
                        b.putString("text", "");
                        grpresp.setData(b);
                    } catch (Exception e) {
                        Bundle b = new Bundle();
                        b.putString("text", "");
                        grpresp.setData(b);
                        e.printStackTrace();
                        resp = "";
                    }
                    // Sending the message hands resp over to the handler's thread, which reads it
                    // only after this point.
                    grpmessageHandler2.sendMessage(grpresp);
                }

                // Runs on the Looper of the thread that built this Thread object. It dismisses the
                // dialog first and then parses resp.
                private Handler grpmessageHandler2 = new Handler() {
                    @Override
                    public void handleMessage(Message grpmsg2) {
                        super.handleMessage(grpmsg2);
                        switch (grpmsg2.what) {
                            case 2:
                                progressDialog.dismiss();
                                // An empty reply, including any failed fetch, skips parsing and
                                // goes straight to the toast.
                                if (!resp.equalsIgnoreCase("")) {
                                    try {
                                        // Wrapping turns a single JSON object into an array of
                                        // one, so one loop handles it. A reply that is already an
                                        // array becomes nested; getJSONObject(0) then throws and
                                        // the catch shows the toast.
                                        resp = "[" + resp + "]";
                                        JSONArray ja = new JSONArray(resp);
                                        for (int i = 0; i < ja.length(); i++) {
                                            JSONObject jo = ja.getJSONObject(i);

                                            // tel and operator are read only to require that they
                                            // exist; a missing key throws into the catch.
                                            jo.getString("tel").trim();
                                            jo.getString("operator").trim();
                                            // getString on an array value returns its JSON text,
                                            // which is parsed a second time on the next line.
                                            String records = jo.getString("records").trim();
                                            JSONArray jarr = new JSONArray(records);
                                            for (int i5 = 0; i5 < jarr.length(); i5++) {
                                                JSONObject jorr = jarr.getJSONObject(i5);
                                                String CustomerName = jorr.getString("CustomerName").trim();
                                                String customerInfo="RelianceJio\n"+mob+"\nCustomer Name :\n"+CustomerName;
                                                // One dialog per record, so a reply with two records
                                                // stacks two dialogs on top of each other.
                                                getInfoDialog(customerInfo);
                                            }


                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(context, "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(context, "Customer Info Not Available", Toast.LENGTH_LONG).show();

                                }

                                break;
                            default:
                                break;
                        }
                    }
                };
            };
            thread.start();
        }
    }

    /**
     * Shows message in the custom dialog layout, with a scrollable body. The dialog cannot be
     * cancelled, so only OK or Cancel closes it, and both just dismiss it.
     */
    private void getInfoDialog(String message) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow();
        // requestWindowFeature has to come before setContentView; called afterwards, the framework
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdialog);
        // The window size is set after setContentView, so the dialog spans the full screen width
        // and wraps its height.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textViewtitle1 = dialog.findViewById(R.id.textViewtitle1);
        textViewtitle1.setText("Info");
        TextView textViewmsg = dialog.findViewById(R.id.textViewmsg1);
        textViewmsg.setText(message);
        textViewmsg.setMovementMethod(new ScrollingMovementMethod());
        dialog.setCancelable(false);
        Button button = dialog.findViewById(R.id.BTN_OK1);
        button.setText("OK");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button button2 = dialog.findViewById(R.id.BTN_CANCEL1);
        button2.setText("Cancel");
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Picks one of three paths from the saved operator: a circle picker leading to the SIMPLE plan
     * list for Jio, a toast for operators with an empty R-offer name, and the ROFFER lookup for
     * the rest. The number check comes first, so a short number stops all three paths.
     */
    private void getPrepaidOffer(String fromwh) {
        // Hides the soft keyboard first, so the dialogs that follow are not covered by it.
        hideKeyboard();
        // The saved index is used directly in both parallel tables, so it must be in 0..6.
        final int optselection = PreferenceManager.getDefaultSharedPreferences(context).getInt("posoperator", -1);
        String opcode = mobileProviderArrayRoffer[optselection];
        String operatorCode = mobileProviderArray[optselection];
        String mob = loginMobile.getText().toString().trim();
        // Same length rule as onClick: nine or fewer characters fail.
        if (mob.length() <= 9) {
            Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
        } else if (operatorCode.equalsIgnoreCase("RELIANCEJIO")) {
            // Jio has no R-offer lookup: let the user pick a circle and show the plan list instead
            final Dialog dialog = new Dialog(context);
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.simpleplandialog);
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView textoperator = dialog.findViewById(R.id.textoperator);
            textoperator.setText("RELIANCEJIO");
            // Not cancellable, so the user must press submit or cancel to leave the dialog.
            dialog.setCancelable(false);
            final Spinner spinplancircle = dialog.findViewById(R.id.spinplancircle);

            // Spinner rows come from circlenameplan, with the matching entries of
            // circlenameplanImage.
            CustomAdapter adapter = new
                    CustomAdapter(context, R.layout.spinner, circlenameplan, circlenameplanImage);
            spinplancircle.setAdapter(adapter);
            adapter.notifyDataSetChanged();

             Button btn_frgtsubmit = dialog.findViewById(R.id.btn_frgtsubmit);
            Button btn_frgtcancel = dialog.findViewById(R.id.btn_frgtcancel);
            btn_frgtsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spinner position indexes circlenameplan directly, because the adapter
                    // was built from that array in the same order.
                    int poss=spinplancircle.getSelectedItemPosition();
                    String cirr=circlenameplan[poss];
                    dialog.dismiss();

                    // The circle key is written as it stands, "cricle"; changing its spelling
                    // changes the request that is sent.
                    String planUrl = "http://plans.recharge.example/MPLAN/Services/API.asmx/SIMPLE?" +
                            "Url=apikey=YOUR_API_KEY%7C" +
                            "cricle=<cirl>%7C" +
                            "operator=<optr>";
                    // Example: choosing Delhi NCR gives cricle=Delhi+NCR and operator=Jio, because
                    // URLEncoder turns the space into +.
                    planUrl = planUrl.replaceAll("<optr>", URLEncoder.encode("Jio"));
                    planUrl = planUrl.replaceAll("<cirl>", URLEncoder.encode(cirr));
                    // The fragment's amount field is passed along, so a tapped plan price lands in
                    // it.
                    getSimplePlan(planUrl, amount);
                }
            });
            btn_frgtcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else if (opcode.equalsIgnoreCase("")) {
            // Reached by the two MTNL entries, whose R-offer names are empty.
            Toast.makeText(getActivity(), "Offer Not Available For " + operatorCode, Toast.LENGTH_LONG).show();
        } else {

            // Example: Vodafone (index 0) with 9876543210 gives tel=9876543210 and
            // operator=Vodafone inside the Url parameter.
            String urloperator = "http://plans.recharge.example/MPLAN/Services/API.asmx/ROFFER?" +
                    "Url=apikey=YOUR_API_KEY%7C" +
                    "offer=roffer%7C" +
                    "tel=<mobi>%7C" +
                    "operator=<optr>";
            urloperator = urloperator.replaceAll("<mobi>", mob);
            urloperator = urloperator.replaceAll("<optr>", URLEncoder.encode(opcode));
            Log.e(TAG, "opcode  " + opcode);
            Log.e(TAG, "operatorCode  " + operatorCode);
            // The amount field is passed along, so a tapped offer price fills it.
            getRofferh(urloperator, amount);
        }

    }
    /**
     * Uses the decor view's window token, so it works whichever field has focus. Any failure, such
     * as context not being an Activity, is swallowed and the keyboard simply stays open.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
    /**
     * Fetches R-offers on a background thread. Then, on the handler's thread, it parses tel,
     * operator and the records array into ModelClassRoffer items and shows them in a full-screen
     * dialog whose rows fill rechedtamount.
     */
    protected void getRofferh(String urloperator, final EditText rechedtamount) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIcon(R.drawable.smallicon);
        progressDialog.setTitle("Sending Request!!!");
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Thread thread = new Thread() {
            String resp = "";
            Message grpresp = Message.obtain();

            public void run() {
                try {
                    grpresp.what = 2;
                    // urloperator comes from the method parameter. It is never reassigned, so the
                    // anonymous class can capture it.
                    resp = CustomHttpClient.executeHttpGet(urloperator);
                    System.out.println("oper==" + resp);
                    Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);
                } catch (Exception e) {
                    Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);
                    e.printStackTrace();
                    resp = "";
                }
                grpmessageHandler2.sendMessage(grpresp);
            }

            // The annotation silences lint's warning about an implicit Handler subclass. The
            // Handler binds to the Looper of the thread that built this Thread, which is the UI
            // thread when getPrepaidOffer calls this method.
            @SuppressLint("HandlerLeak")
            private Handler grpmessageHandler2 = new Handler() {
                @Override
                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                        case 2:
                            // A page the user has already left has nowhere to show the reply
                            if (getActivity() == null) {
                                break;
                            }
                            String mobile1 = "";
                            String operator = "";
                            // A new list for each reply, so offers from an earlier lookup never
                            // mix into this one.
                            List<ModelClassRoffer> offerlistarr = new ArrayList<ModelClassRoffer>();
                            offerlistarr.clear();
                            if (!resp.equalsIgnoreCase("")) {
                                try {
                                    // The same one-object-as-array wrapping used in getJioName.
                                    resp = "[" + resp + "]";
                                    JSONArray ja = new JSONArray(resp);
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo = ja.getJSONObject(i);

                                        // If the reply wraps several objects, the header later
                                        // shows the tel and operator of the last one.
                                        mobile1 = jo.getString("tel").trim();
                                        operator = jo.getString("operator").trim();
                                        String records = jo.getString("records").trim();
                                        // Each record needs both rs and desc. A record missing
                                        // either one throws, and the catch then discards the whole
                                        // list.
                                        JSONArray jarr = new JSONArray(records);
                                        for (int i5 = 0; i5 < jarr.length(); i5++) {
                                            JSONObject jorr = jarr.getJSONObject(i5);
                                            String rs1 = jorr.getString("rs").trim();
                                            String desc1 = jorr.getString("desc").trim();

                                            ModelClassRoffer mcr = new ModelClassRoffer();
                                            mcr.setRs(rs1);
                                            mcr.setDesc(desc1);

                                            offerlistarr.add(mcr);

                                        }
                                    }

                                } catch (Exception e) {
                                    // Clearing stops a half-built list from being shown after a
                                    // parse error.
                                    offerlistarr.clear();
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "Plan Not Available", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                offerlistarr.clear();
                                Toast.makeText(getActivity(), "Plan Not Available", Toast.LENGTH_LONG).show();

                            }
                            // Dismissed after parsing on every path, the failure toasts included.
                            progressDialog.dismiss();
                            // An empty list opens no dialog. The toasts above cover an empty reply
                            // and a parse error, but a reply that parses yet holds zero records
                            // ends without any message.
                            if (offerlistarr.size() > 0) {

                                final Dialog dialog = new Dialog(getActivity());
                                dialog.getWindow();
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.rofferdialog);
                                // Full screen in both directions, unlike the info dialog, which
                                // wraps its height.
                                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                TextView txtHeaderoff = dialog.findViewById(R.id.txtHeaderoff);
                                txtHeaderoff.setText(mobile1 + " - " + operator);
                                // Cancellable, so back or a tap outside closes it without changing
                                // the amount.
                                dialog.setCancelable(true);
                                ListView ListViewoff = dialog.findViewById(R.id.ListViewoff);

                                // The adapter receives the dialog, so picking a row can close it.
                                TansAdapteroffh offerAdapter = new TansAdapteroffh(getActivity(), offerlistarr, dialog, rechedtamount);
                                ListViewoff.setAdapter(offerAdapter);
                                offerAdapter.notifyDataSetChanged();
                                dialog.show();
                            }

                            break;
                        default:
                            break;
                    }
                }
            };
        };
        thread.start();
    }

    /**
     * Static nested adapter for R-offer rows. It holds no reference to the fragment, only to the
     * dialog and the amount field passed to it.
     */
    public static class TansAdapteroffh extends BaseAdapter {
        private Context context;
        private EditText rechedtamount;
        private List<ModelClassRoffer> detaillist;
        private LayoutInflater inflater;
        private Dialog tofrom;

        /**
         * homeScreenActivity is the Context used to get the inflater, which is the only service
         * the adapter takes from it.
         */
        public TansAdapteroffh(Context homeScreenActivity, List<ModelClassRoffer> detaillist, Dialog fromto,EditText rechedtamount) {
            this.context = homeScreenActivity;
            this.tofrom = fromto;
            this.rechedtamount = rechedtamount;
            this.detaillist = detaillist;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The count follows the list stored in the constructor.
            return detaillist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the ModelClassRoffer; code that needs the offer
            // must read detaillist.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            final ViewHolder holder;
            // A row is inflated only when no recycled view is offered. The holder saves repeating
            // findViewById on each bind.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.rofferrow, parent, false);
                holder = new ViewHolder();

                holder.textrs = vi.findViewById(R.id.textrs);
                holder.textdesc = vi.findViewById(R.id.textdesc);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }
            final ModelClassRoffer mlt = detaillist.get(position);

            // The texts and the click listener below are set on every bind; otherwise a recycled
            // row would show and fill the offer of its previous position. The "" prefix turns a
            // null value into the text "null" instead of throwing.
            holder.textrs.setText("" + mlt.getRs());
            holder.textdesc.setText("" + mlt.getDesc());

            // Tapping the price fills it into the amount field
            holder.textrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Failures while closing the dialog are ignored, so the amount is still
                        // filled.
                        tofrom.dismiss();
                    } catch (Exception e) {
                    }
                    // trim drops spaces around the price, so " 149 " is written as 149.
                    String rss = mlt.getRs().trim();
                    rechedtamount.setText("" + rss);
                }
            });

            return vi;
        }

        /**
         * Keeps the row's two TextViews in its tag for reuse.
         */
        public class ViewHolder {
            public TextView textrs, textdesc;
        }
    }


    /**
     * Checks for an active or connecting network before starting getOperator. Without one it only
     * shows a toast.
     */
    protected void SearchPlanOP(String mobb, final String[] operatorNames) {
        // getActivity() is dereferenced here, so this method can only run while the fragment is
        // attached.
        final ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            getOperator(mobb, operatorNames);
        } else {
            Toast.makeText(getActivity(), "Error!\nIntenet connection is not available.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the operator-mapping service which operator a number belongs to. The reply's prepaid
     * entries are parsed on a background thread, and each operatorId is matched against the
     * freecharge tables on the UI thread.
     */
    private void getOperator(final String mobb, final String[] operatorNames) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Thread thread = new Thread() {
            String operatorid = "";
            String circleid = "";
            Message grpresp = Message.obtain();

            public void run() {
                try {
                    // The number replaces the <mobno> placeholder in the path.
                    String serviceUrl = "https://www.freecharge.in/rest/operators/mapping/v3/<mobno>";
                    String urloperator = serviceUrl.replaceAll("<mobno>", mobb);
                    System.out.println(urloperator);
                    grpresp.what = 2;
                    // Unlike the other lookups, the reply is parsed here on the background thread;
                    // only the table matching is posted to the UI thread.
                    String resp = CustomHttpClient.executeHttpGet(urloperator);
                    System.out.println(resp);
                    // Wrapped so that a single reply object is handled as an array of one.
                    resp = "[" + resp + "]";
                    JSONArray ja = new JSONArray(resp);
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jsonObject = ja.getJSONObject(i);

                        try {
                            // The prepaid value's JSON text is wrapped the same way, so a single
                            // object becomes one entry.
                            String prep = jsonObject.getString("prepaid");
                            prep = "[" + prep + "]";
                            JSONArray prepaidArray = new JSONArray(prep);
                            for (int k = 0; k < prepaidArray.length(); k++) {
                                JSONObject prepaidEntry = prepaidArray.getJSONObject(k);
                                operatorid = prepaidEntry.getString("operatorId");
                                Log.e(TAG, "operator Id..." + operatorid);

                                // The table matching is posted to the UI thread, which also
                                // dismisses the dialog when it is done.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The ids are distinct, so the scan stops at the first and
                                        // only equal id. For example, operatorId "6" stops at
                                        // index 5 and gives the name Idea.
                                        for (int i=0;i<freechargeidArray.length;i++) {
                                            String cid=freechargeidArray[i];
                                            if (cid.equalsIgnoreCase(operatorid)){
                                                String opnm =freechargeArray[i];
                                                for (int j=0;j<operatorNames.length;j++) {
                                                    String opp=operatorNames[j].trim();
                                                    // A name matches when the two are equal ignoring
                                                    // case, or when the table name contains the given
                                                    // one, as "Tata Docomo" contains "Docomo". The
                                                    // contains test is case-sensitive.
                                                    if (opnm.equalsIgnoreCase(opp) || opnm.contains(opp)){
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        progressDialog.dismiss();
                                    }
                                });

                            }

                        } catch (Exception ex) {
                            // A missing or malformed prepaid value is logged, the dialog is
                            // closed, and the loop moves on to the next object.
                            Log.e(TAG, "Eeexception...." + ex);
                            progressDialog.dismiss();
                            ex.printStackTrace();
                        }
                    }
                    // Also when the reply holds no prepaid entry
                    progressDialog.dismiss();
                } catch (Exception e) {
                    // Any failure in the fetch or the outer parse closes the dialog without
                    // showing the user a message.
                    Log.e(TAG, "Exception...." + e);
                    progressDialog.dismiss();
                }

            }
        };
        thread.start();

    }

    /**
     * Fetches the plan list for one operator and circle. On the handler's thread it groups the
     * plans by category into ModelPlanMain objects and shows a dialog with one tab per category;
     * tapping a price fills rechedtamount.
     */
    private void getSimplePlan( String planUrl, final EditText rechedtamount) {

        // Uses context, so onCreateView must already have run.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIcon(R.drawable.smallicon);
        progressDialog.setTitle("Sending Request!!!");
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Thread thread = new Thread() {

            String resp = "";
            Message grpresp = Message.obtain();

            public void run() {
                try {
                    // Set before the fetch, so a failure still posts case 2 and the dialog is
                    // closed.
                    grpresp.what = 2;
                    resp = CustomHttpClient.executeHttpGet(planUrl);
                    Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);
                } catch (Exception e) {
                    Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);
                    e.printStackTrace();
                    resp = "";
                }
                grpmessageHandler2.sendMessage(grpresp);
            }

            private Handler grpmessageHandler2 = new Handler() {
                @Override
                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                        case 2:
                            // Categories are appended in a fixed order (FULLTT, TOPUP, 3G/4G, RATE
                            // CUTTER, 2G, SMS, Romaing, COMBO, FRC), and the sequence repeats for
                            // each element of records.
                            List<ModelPlanMain> mainplanlist = new ArrayList<ModelPlanMain>();
                            if (!resp.equalsIgnoreCase("")) {
                                try {
                                    // Unlike the offer replies, this reply must already be a
                                    // single JSON object with a records key; anything else lands
                                    // in the outer catch.
                                    JSONObject jo1 = new JSONObject(resp);
                                    String plansDetails = jo1.getString("records");
                                    // records is wrapped so that one category object becomes an
                                    // array of one. Each element is then checked for all nine
                                    // keys.
                                    plansDetails = "[" + plansDetails + "]";
                                    System.out.println("plansDetails==" + plansDetails);
                                    JSONArray japp = new JSONArray(plansDetails);
                                    for (int ii = 0; ii < japp.length(); ii++) {
                                        JSONObject jo = japp.getJSONObject(ii);
                                        // Each category is parsed on its own; a missing one is skipped
                                        try {

                                            List<ModelPlanSub> subplanlist = new ArrayList<ModelPlanSub>();
                                            // getString returns the category's JSON text, which is
                                            // parsed again below. A missing FULLTT key throws
                                            // here, and only this category is skipped.
                                            String FULLTT = jo.getString("FULLTT");
                                            System.out.println(ii + "==FULLTT==" + FULLTT);
                                            ModelPlanMain mpm = new ModelPlanMain();
                                            mpm.setCategory("FULLTT");
                                            JSONArray ja2 = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja2.length(); i++) {
                                                // Every row needs rs, desc, validity and
                                                // last_update. One missing field drops the whole
                                                // FULLTT category, not just that row.
                                                JSONObject jo2 = ja2.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                String desc = jo2.getString("desc").trim();
                                                String validity = jo2.getString("validity").trim();
                                                String last_update = jo2.getString("last_update").trim();

                                                ModelPlanSub mps = new ModelPlanSub();
                                                mps.setRs(rs);
                                                mps.setDesc(desc);
                                                mps.setValidity(validity);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            // Added only after all its rows have parsed, so each
                                            // category is either complete or absent.
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            List<ModelPlanSub> subplanlist = new ArrayList<ModelPlanSub>();
                                            // Second category. The local is still named FULLTT,
                                            // but it holds the TOPUP text.
                                            String FULLTT = jo.getString("TOPUP");
                                            System.out.println(ii + "==TOPUP==" + FULLTT);
                                            ModelPlanMain mpm = new ModelPlanMain();
                                            mpm.setCategory("TOPUP");
                                            JSONArray ja2 = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja2.length(); i++) {
                                                JSONObject jo2 = ja2.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                String desc = jo2.getString("desc").trim();
                                                String validity = jo2.getString("validity").trim();
                                                String last_update = jo2.getString("last_update").trim();

                                                ModelPlanSub mps = new ModelPlanSub();
                                                mps.setRs(rs);
                                                mps.setDesc(desc);
                                                mps.setValidity(validity);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            List<ModelPlanSub> subplanlist = new ArrayList<ModelPlanSub>();
                                            // The key is 3G/4G, slash included, and it must match
                                            // the reply exactly.
                                            String FULLTT = jo.getString("3G/4G");
                                            System.out.println(ii + "==3g4g==" + FULLTT);
                                            ModelPlanMain mpm = new ModelPlanMain();
                                            mpm.setCategory("3G/4G");
                                            JSONArray ja2 = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja2.length(); i++) {
                                                JSONObject jo2 = ja2.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                String desc = jo2.getString("desc").trim();
                                                String validity = jo2.getString("validity").trim();
                                                String last_update = jo2.getString("last_update").trim();

                                                ModelPlanSub mps = new ModelPlanSub();
                                                mps.setRs(rs);
                                                mps.setDesc(desc);
                                                mps.setValidity(validity);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            List<ModelPlanSub> subplanlist = new ArrayList<ModelPlanSub>();
                                            // This key contains a space, RATE CUTTER, and the tab
                                            // handler below searches for the same text.
                                            String FULLTT = jo.getString("RATE CUTTER");
                                            System.out.println(ii + "==ratecutter==" + FULLTT);
                                            ModelPlanMain mpm = new ModelPlanMain();
                                            mpm.setCategory("RATE CUTTER");
                                            JSONArray ja2 = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja2.length(); i++) {
                                                JSONObject jo2 = ja2.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                String desc = jo2.getString("desc").trim();
                                                String validity = jo2.getString("validity").trim();
                                                String last_update = jo2.getString("last_update").trim();

                                                ModelPlanSub mps = new ModelPlanSub();
                                                mps.setRs(rs);
                                                mps.setDesc(desc);
                                                mps.setValidity(validity);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            List<ModelPlanSub> subplanlist = new ArrayList<ModelPlanSub>();
                                            // 2G category, fifth in list order; the same
                                            // all-or-nothing row rule applies.
                                            String FULLTT = jo.getString("2G");
                                            System.out.println(ii + "==2g==" + FULLTT);
                                            ModelPlanMain mpm = new ModelPlanMain();
                                            mpm.setCategory("2G");
                                            JSONArray ja2 = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja2.length(); i++) {
                                                JSONObject jo2 = ja2.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                String desc = jo2.getString("desc").trim();
                                                String validity = jo2.getString("validity").trim();
                                                String last_update = jo2.getString("last_update").trim();

                                                ModelPlanSub mps = new ModelPlanSub();
                                                mps.setRs(rs);
                                                mps.setDesc(desc);
                                                mps.setValidity(validity);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            List<ModelPlanSub> subplanlist = new ArrayList<ModelPlanSub>();
                                            // SMS category; a missing key skips only this block.
                                            String FULLTT = jo.getString("SMS");
                                            System.out.println(ii + "==sms==" + FULLTT);
                                            ModelPlanMain mpm = new ModelPlanMain();
                                            mpm.setCategory("SMS");
                                            JSONArray ja2 = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja2.length(); i++) {
                                                JSONObject jo2 = ja2.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                String desc = jo2.getString("desc").trim();
                                                String validity = jo2.getString("validity").trim();
                                                String last_update = jo2.getString("last_update").trim();

                                                ModelPlanSub mps = new ModelPlanSub();
                                                mps.setRs(rs);
                                                mps.setDesc(desc);
                                                mps.setValidity(validity);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            List<ModelPlanSub> subplanlist = new ArrayList<ModelPlanSub>();
                                            // The key is spelled Romaing as it stands, and the tab
                                            // handler below searches for that same spelling.
                                            String FULLTT = jo.getString("Romaing");
                                            System.out.println(ii + "==romaing==" + FULLTT);
                                            ModelPlanMain mpm = new ModelPlanMain();
                                            mpm.setCategory("Romaing");
                                            JSONArray ja2 = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja2.length(); i++) {
                                                JSONObject jo2 = ja2.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                String desc = jo2.getString("desc").trim();
                                                String validity = jo2.getString("validity").trim();
                                                String last_update = jo2.getString("last_update").trim();

                                                ModelPlanSub mps = new ModelPlanSub();
                                                mps.setRs(rs);
                                                mps.setDesc(desc);
                                                mps.setValidity(validity);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            List<ModelPlanSub> subplanlist = new ArrayList<ModelPlanSub>();
                                            // COMBO category, eighth in list order.
                                            String FULLTT = jo.getString("COMBO");
                                            System.out.println(ii + "==combo==" + FULLTT);
                                            ModelPlanMain mpm = new ModelPlanMain();
                                            mpm.setCategory("COMBO");
                                            JSONArray ja2 = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja2.length(); i++) {
                                                JSONObject jo2 = ja2.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                String desc = jo2.getString("desc").trim();
                                                String validity = jo2.getString("validity").trim();
                                                String last_update = jo2.getString("last_update").trim();

                                                ModelPlanSub mps = new ModelPlanSub();
                                                mps.setRs(rs);
                                                mps.setDesc(desc);
                                                mps.setValidity(validity);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            List<ModelPlanSub> subplanlist = new ArrayList<ModelPlanSub>();
                                            // FRC is the last category added for each element of
                                            // records.
                                            String FULLTT = jo.getString("FRC");
                                            System.out.println(ii + "==frc==" + FULLTT);
                                            ModelPlanMain mpm = new ModelPlanMain();
                                            mpm.setCategory("FRC");
                                            JSONArray ja2 = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja2.length(); i++) {
                                                JSONObject jo2 = ja2.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                String desc = jo2.getString("desc").trim();
                                                String validity = jo2.getString("validity").trim();
                                                String last_update = jo2.getString("last_update").trim();

                                                ModelPlanSub mps = new ModelPlanSub();
                                                mps.setRs(rs);
                                                mps.setDesc(desc);
                                                mps.setValidity(validity);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }

                                } catch (Exception e) {
                                    // A failure outside the per-category blocks, such as an
                                    // unreadable records value, discards everything parsed so far.
                                    mainplanlist.clear();
                                    e.printStackTrace();
                                    Toast.makeText(context, "Plan Not Available", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                mainplanlist.clear();
                                Toast.makeText(context, "Plan Not Available", Toast.LENGTH_LONG).show();

                            }

                            // Closed before the result dialog opens, whatever the outcome.
                            progressDialog.dismiss();
                            // When the reply parsed but held no usable category, the method ends
                            // with only a log line and no toast.
                            if (mainplanlist.size() > 0) {
                                System.out.println("dialog open=========");

                                final Dialog dialog = new Dialog(context);
                                dialog.getWindow();
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.planlist_main);
                                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                // Cancellable, so back closes it without touching the amount
                                // field.
                                dialog.setCancelable(true);

                                // Header naming the category currently listed.
                                final TextView textViewcategory = dialog.findViewById(R.id.textViewcategory);

                                TextView textViewfulltt = dialog.findViewById(R.id.textViewfulltt);
                                TextView textViewtopup = dialog.findViewById(R.id.textViewtopup);
                                TextView textView3g4g = dialog.findViewById(R.id.textView3g4g);
                                TextView textViewratecutter = dialog.findViewById(R.id.textViewratecutter);
                                TextView textView2g = dialog.findViewById(R.id.textView2g);
                                TextView textViewsms = dialog.findViewById(R.id.textViewsms);
                                TextView textViewromaing = dialog.findViewById(R.id.textViewromaing);
                                TextView textViewcombo = dialog.findViewById(R.id.textViewcombo);
                                TextView textViewfrc = dialog.findViewById(R.id.textViewfrc);

                                // One ListView is reused for every category; each tab swaps in a
                                // new adapter.
                                final ListView lazyList1 = dialog.findViewById(R.id.lazyList1);


                                // Show the FULLTT category first
                                try {
                                    // If the reply had no FULLTT category, the list starts empty
                                    // and stays so until a tab is tapped.
                                    for (int i = 0; i < mainplanlist.size(); i++) {
                                        if (mainplanlist.get(i).getCategory().equalsIgnoreCase("FULLTT")) {
                                            List<ModelPlanSub> plansub = mainplanlist.get(i).getPlandetails();
                                            textViewcategory.setText("FULLTT");
                                            TansAdapterPlan planAdapter = new TansAdapterPlan(context, plansub, dialog,rechedtamount);
                                            lazyList1.setAdapter(planAdapter);
                                            planAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Each tab handler scans mainplanlist for its category and, when
                                // it finds it, retitles the header and sets a new adapter. If the
                                // category is absent, the tap changes nothing and the previous
                                // list stays.
                                textViewfulltt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("FULLTT")) {
                                                    List<ModelPlanSub> plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("FULLTT");

                                                    // A new adapter on each tap, built on the same
                                                    // dialog and amount field, so a price tap closes
                                                    // this dialog.
                                                    TansAdapterPlan planAdapter = new TansAdapterPlan(context, plansub, dialog,rechedtamount);
                                                    lazyList1.setAdapter(planAdapter);
                                                    planAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // TOPUP tab, following the same scan-and-swap pattern.
                                textViewtopup.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("TOPUP")) {
                                                    List<ModelPlanSub> plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("TOPUP");
                                                    TansAdapterPlan planAdapter = new TansAdapterPlan(context, plansub, dialog,rechedtamount);
                                                    lazyList1.setAdapter(planAdapter);
                                                    planAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // 3G/4G tab; it searches for the slash form stored above.
                                textView3g4g.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("3G/4G")) {
                                                    List<ModelPlanSub> plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("3G/4G");
                                                    TansAdapterPlan planAdapter = new TansAdapterPlan(context, plansub, dialog,rechedtamount);
                                                    lazyList1.setAdapter(planAdapter);
                                                    planAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // RATE CUTTER tab, matched with the space.
                                textViewratecutter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("RATE CUTTER")) {
                                                    List<ModelPlanSub> plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("RATE CUTTER");
                                                    TansAdapterPlan planAdapter = new TansAdapterPlan(context, plansub, dialog,rechedtamount);
                                                    lazyList1.setAdapter(planAdapter);
                                                    planAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // 2G tab.
                                textView2g.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("2G")) {
                                                    List<ModelPlanSub> plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("2G");
                                                    TansAdapterPlan planAdapter = new TansAdapterPlan(context, plansub, dialog,rechedtamount);
                                                    lazyList1.setAdapter(planAdapter);
                                                    planAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // SMS tab.
                                textViewsms.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("SMS")) {
                                                    List<ModelPlanSub> plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("SMS");
                                                    TansAdapterPlan planAdapter = new TansAdapterPlan(context, plansub, dialog,rechedtamount);
                                                    lazyList1.setAdapter(planAdapter);
                                                    planAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Romaing tab, matching the spelling used when the category was
                                // stored.
                                textViewromaing.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("Romaing")) {
                                                    List<ModelPlanSub> plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("Romaing");
                                                    TansAdapterPlan planAdapter = new TansAdapterPlan(context, plansub, dialog,rechedtamount);
                                                    lazyList1.setAdapter(planAdapter);
                                                    planAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // COMBO tab.
                                textViewcombo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("COMBO")) {
                                                    List<ModelPlanSub> plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("COMBO");
                                                    TansAdapterPlan planAdapter = new TansAdapterPlan(context, plansub, dialog,rechedtamount);
                                                    lazyList1.setAdapter(planAdapter);
                                                    planAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // FRC tab, the last of the nine.
                                textViewfrc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("FRC")) {
                                                    List<ModelPlanSub> plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("FRC");

                                                    TansAdapterPlan planAdapter = new TansAdapterPlan(context, plansub, dialog,rechedtamount);
                                                    lazyList1.setAdapter(planAdapter);
                                                    planAdapter.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Shown only after all nine tab handlers and the first list are in
                                // place.
                                dialog.show();
                            } else {
                                System.out.println("list empty=======");
                            }

                            break;
                        default:
                            break;
                    }
                }
            };
        };
        thread.start();

    }

    /**
     * Sends the confirmed recharge request. It shows the shared progress dialog, fetches the URL's
     * text with Download.getText in the background, then shows the reply and returns to
     * MobileFragment whichever button is pressed.
     */
    class Downloader extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the field dialog, which cannot be cancelled, so the user waits for the reply.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first argument is used; onClick passes exactly one URL.
            return Download.getText(params[0]);
        }

        @Override
        protected void onPostExecute(final String s) {
            // A page the user has already left has nowhere to show the reply
            if (getActivity() == null) {
                return;
            }
            progressDialog.dismiss();

            System.out.println("------>recharge" + s);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Info");
            // The reply text is shown as it was received, as the dialog message.
            builder.setMessage(s).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Both buttons replace the container with a new MobileFragment and add the
                    // transaction to the back stack under the HomeFragment class name, so pressing
                    // back undoes that replace.
                    MobileFragment mobileFragment = new MobileFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, mobileFragment).addToBackStack(HomeFragment.class.getName()).commit();
                }
            }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MobileFragment mobileFragment = new MobileFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, mobileFragment).addToBackStack(HomeFragment.class.getName()).commit();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Inner adapter for plan rows showing price, description, validity and last update. Unlike
     * TansAdapteroffh it is non-static, so it keeps a reference to the enclosing fragment.
     */
    public class TansAdapterPlan extends BaseAdapter {
        private Context context;
        private Dialog tofrom;
        private List<ModelPlanSub> detaillist;
        private EditText rechedtamount;
        private LayoutInflater inflater;

        public TansAdapterPlan(Context homeScreenActivity, List<ModelPlanSub> detaillist, Dialog fromto,EditText rechedtamount) {
            this.context = homeScreenActivity;
            this.tofrom = fromto;
            this.detaillist = detaillist;
            this.rechedtamount = rechedtamount;

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return detaillist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the ModelPlanSub.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            final ViewHolder holder;
            // The four TextViews are looked up once per inflated row and kept in the holder.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.simpleplanrow, parent, false);
                holder = new ViewHolder();

                holder.textrs = vi.findViewById(R.id.textrs);
                holder.textdesc = vi.findViewById(R.id.textdesc);
                holder.textvalidity = vi.findViewById(R.id.textvalidity);
                holder.textlastupdate = vi.findViewById(R.id.textlastupdate);

                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }
            final ModelPlanSub mlt = detaillist.get(position);

            // Bound on every call, so a recycled row shows the plan at this position rather than
            // its previous one.
            holder.textrs.setText("" + mlt.getRs());
            holder.textdesc.setText("" + mlt.getDesc());
            // Example: a validity of "28 days" is shown as "Validity : 28 days".
            holder.textvalidity.setText("Validity : " + mlt.getValidity());
            holder.textlastupdate.setText("Updated On : " + mlt.getLast_update());

            // Tapping the price fills it into the amount field
            holder.textrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The dialog is closed first; a failure there is ignored, so the price is
                        // still written.
                        tofrom.dismiss();
                    } catch (Exception e) {
                    }
                    String rss = mlt.getRs().trim();
                    // Overwrites the amount field with the trimmed price.
                    rechedtamount.setText("" + rss);

                }
            });

            return vi;
        }

        /**
         * Row views kept in the row tag for reuse.
         */
        public class ViewHolder {
            public TextView textvalidity, textrs, textdesc, textlastupdate;
        }
    }

    /**
     * Fetches the account balance with the credentials that onCreateView placed in AppUtils, and
     * writes it into tv_rs. It shows "-" and a toast when nothing comes back, and "-" alone when
     * the JSON cannot be read.
     */
    public class GetBalanceDetails extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the fetch and shows the progress bar.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {

            String balance_url;
            // Stays null when the fetch throws, and onPostExecute treats null as a network error.
            String result = null;
            try {

                // The PIN travels in the query, so the request always goes over https
                balance_url = "https://recharge.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN;
                // A blocking call, made on the AsyncTask's worker thread.
                result = CustomHttpClient.executeHttpGet(balance_url);
            } catch (Exception e) {

                Log.e(TAG, "balance_url  Error :  " + e);

            }

            return result;

        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

            // A page the user has already left has nowhere to show the reply
            if (getActivity() == null) {
                return;
            }
            // The bar is hidden only after the attachment check has passed.
            progressBar.setVisibility(View.GONE);

            // Balance starts empty; status and message are only logged.
            String status, message, Balance = "";
            Log.e(TAG, "response : " + res);
            // null covers both a thrown fetch and any null result from executeHttpGet.
            if (res == null) {

                tv_rs.setText("-");
                Toast.makeText(getActivity(), "Network Error,Please try again", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    // The expected shape is an object with Status, Message and a Data object
                    // holding Balance. For example, a Data of {"Balance":"250.00"} shows 250.00.
                    JSONObject jsonObj = new JSONObject(res);

                    // Status and Message must be present even though they are only logged; a
                    // missing one throws, and "-" is shown.
                    status = jsonObj.getString("Status");
                    message = jsonObj.getString("Message");

                    Log.e(TAG, "status : " + status);
                    Log.e(TAG, "message : " + message);

                    // optString returns an empty string when Balance is absent, so the view is
                    // then left blank rather than showing "-". A missing Data object throws
                    // instead.
                    Balance = jsonObj.getJSONObject("Data").optString("Balance");

                    Log.e(TAG, "Balance : " + Balance);
                    tv_rs.setText(Balance);
                } catch (JSONException e) {
                    tv_rs.setText("-");
                    e.printStackTrace();
                }

            }
        }


    }


}
