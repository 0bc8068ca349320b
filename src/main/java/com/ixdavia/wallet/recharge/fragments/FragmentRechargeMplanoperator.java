/*
 * Looks up the operator behind a number the user types, and for mobile numbers also the circle, by
 * calling one of two lookup endpoints and showing the parsed reply in a custom dialog. The radio
 * group only swaps the input hint, while the button re-reads the same radio state to pick the
 * endpoint and its length check. Each lookup runs its HTTP GET on a new thread, which stores the
 * body in its own field and then messages a Handler built alongside it. That handler dismisses the
 * progress dialog, parses the body and calls getInfoDialog once per record. Building the view also
 * copies the stored login number and PIN from default shared preferences into AppUtils statics.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.utils.AppUtils;
import com.ixdavia.wallet.recharge.utils.CustomHttpClient;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

public class FragmentRechargeMplanoperator extends BaseFragment {

	 private RadioGroup radioGrptype;
	 private RadioButton radioButtonMobile,radioButtonDth;
	 private Context context;
	private Button btncustinfo;
	private EditText rechedtmobile;
	 
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	 
	  }
	 
	@Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {
	   
		  View view = inflater.inflate(R.layout.fragmentmplanoperator, container, false);
		  	// Writes this screen's index into the shared AppUtils.position; InsuranceFragment
		  	// writes 3 there.
		  	AppUtils.position = 8;
		  	context = container.getContext();
		  	
		  	// On API levels above Gingerbread, replaces the thread policy with one that permits
		  	// all operations on the calling thread.
		  	if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
	            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	            StrictMode.setThreadPolicy(policy); 
	        }
		  	rechedtmobile = view.findViewById(R.id.rechedtmobile);
		  	
		  	btncustinfo = view.findViewById(R.id.btncustinfo);
		  	radioGrptype = view.findViewById(R.id.radioGrptypeele);
		  	radioButtonMobile = view.findViewById(R.id.radioButtonele);
		  	radioButtonDth = view.findViewById(R.id.radioButtongas);
		  	
		  	rechedtmobile.setHint("Mobile Number");
		  	
		  	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
			// Copies the stored login number and PIN into AppUtils statics, with an empty string
			// when a key is absent; InsuranceFragment's balance request reads these same statics.
			AppUtils.RECHARGE_REQUEST_MOBILENO = prefs.getString("unmaepref", "");
			AppUtils.RECHARGE_REQUEST_PIN = prefs.getString("upinpref", "");
		  	
		  	radioGrptype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				public void onCheckedChanged(RadioGroup group, int checkedId) {

					// checkedId is ignored, so any state other than the mobile button being
					// checked, including nothing checked, gets the Customer ID hint.
					boolean isCheckedMobile = radioButtonMobile.isChecked();
					if(isCheckedMobile == true){
						rechedtmobile.setHint("Mobile Number");
					}else{
						rechedtmobile.setHint("Customer ID");
					}
					
					
				}
			});
		  	
		  	btncustinfo.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					// Trimmed, so leading or trailing spaces do not count toward the length checks
					// below.
					String accno = rechedtmobile.getText().toString().trim();
					// The click reads the radio state afresh rather than relying on the hint, so
					// the else branch covers the DTH button and also the case where nothing is
					// checked.
					if(radioButtonMobile.isChecked())
					{
						// Needs at least 10 characters: "9876543210" passes, while "98765" falls
						// to the Invalid Mobile Number toast.
						if(accno.length() > 9)
						{
							String urloperator = "http://operatorcheck.example/MPLAN/Services/API.asmx/Mobile_Check?Url=apikey=YOUR_API_KEY%7Ctel=<mobi>";
							// The number is URL-encoded before it replaces the <mobi> placeholder,
							// so characters such as spaces or '&' cannot break the query string.
							final String operatorUrl = urloperator.replaceAll("<mobi>", URLEncoder.encode(accno));
							final ProgressDialog progressDialog = new ProgressDialog(context);
							progressDialog.setIcon(R.drawable.tflogo);
							progressDialog.setTitle("Sending Request!!!");
							progressDialog.setMessage("Please Wait...");
							progressDialog.show();

							Thread thread = new Thread() 
							{
								String resp = "";
								// Both the message and the handler are field initializers, so they
								// are created on the thread running onClick. The no-argument
								// Handler binds to that thread's Looper, which makes handleMessage
								// run on the UI thread where the dialogs and toasts are allowed.
								Message grpresp = Message.obtain();
								private Handler grpmessageHandler2 = new Handler()
								{
									
									public void handleMessage(final Message grpmsg2) 
									{
										super.handleMessage(grpmsg2);
										switch (grpmsg2.what) 
										{
										case 2:
											progressDialog.dismiss();
											// An empty resp means the GET threw, since run resets
											// resp to "" in its catch, or that the server sent an
											// empty body.
											if (!resp.equalsIgnoreCase("")) 
											{
												try {

													// the response is a single object; wrap it so it parses as an array
													resp = "["+resp+"]";
													JSONArray ja = new JSONArray(resp);

													for (int i = 0; i < ja.length(); i++) {

														JSONObject jo = ja.getJSONObject(i);
														String tel = jo.getString("tel").trim();
														
														String records = jo.getString("records").trim();
														// records is read as text and wrapped the same way
														// as the outer reply, so an object-valued "records"
														// parses as a one-element array and the inner loop
														// runs once.
														records = "["+records+"]";
														JSONArray jarr = new JSONArray(records);
														
														
														
														for (int i5 = 0; i5 < jarr.length(); i5++) {

															JSONObject jorr = jarr.getJSONObject(i5);
															String Operator = jorr.getString("Operator").trim();
															String circle = jorr.getString("circle").trim();
															
															
															// One dialog opens per record, so several records
															// would stack several dialogs.
															String operatorInfo = "Mobile No. : "+tel+"\nOperator : "+Operator+"\nCircle : "+circle;
															
															getInfoDialog(operatorInfo);
															
														}

													}
									
												}
												catch (Exception e) {
													ThrowableExtension.printStackTrace(e);
													Toast.makeText(context, "Operator Info Not Available", Toast.LENGTH_LONG).show();
											}
											}
											else
											{
												Toast.makeText(context, "Operator Info Not Available", Toast.LENGTH_LONG).show();
											}
											break;
										}
									}
									};
									public void run() 
									{
										try 
										{
											// what is set before the GET can throw, so the
											// handler's case 2 is reached on success and on
											// failure alike.
											grpresp.what = 2;
											resp = CustomHttpClient.executeHttpGet(operatorUrl);	
											System.out.println("oper=="+resp);
											
											Bundle b = new Bundle();
											b.putString("text", "");
											grpresp.setData(b);

										} catch (Exception e) {

											Bundle b = new Bundle();
											b.putString("text", "");
											grpresp.setData(b);

											ThrowableExtension.printStackTrace(e);
											resp = "";
										}
										// Sent after the try/catch so the handler always runs and
										// the progress dialog is always dismissed.
										grpmessageHandler2.sendMessage(grpresp);
									}

								};

								thread.start();
							
						}else{
							Toast.makeText(context, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
						}
					}else{
						// Any non-empty input is accepted here, since DTH customer IDs have no
						// length rule in this code.
						if(accno.length() > 0){
							
							String urloperator = "http://operatorcheck.example/MPLAN/Services/API.asmx/DTH_Check?Url=apikey=YOUR_API_KEY%7Ctel=<mobi>";
							final String operatorUrl = urloperator.replaceAll("<mobi>", URLEncoder.encode(accno));
							final ProgressDialog progressDialog = new ProgressDialog(context);
							progressDialog.setIcon(R.drawable.tflogo);
							progressDialog.setTitle("Sending Request!!!");
							progressDialog.setMessage("Please Wait...");
							progressDialog.show();

							Thread thread = new Thread() 
							{
								String resp = "";
								Message grpresp = Message.obtain();
								private Handler grpmessageHandler2 = new Handler()
								{
									
									public void handleMessage(final Message grpmsg2) 
									{
										super.handleMessage(grpmsg2);
										switch (grpmsg2.what) 
										{
										case 2:
											progressDialog.dismiss();
											if (!resp.equalsIgnoreCase("")) 
											{
												try {

													// the response is a single object; wrap it so it parses as an array
													resp = "["+resp+"]";
													JSONArray ja = new JSONArray(resp);

													for (int i = 0; i < ja.length(); i++) {

														JSONObject jo = ja.getJSONObject(i);
														String tel = jo.getString("tel").trim();
														
														String records = jo.getString("records").trim();
														records = "["+records+"]";
														JSONArray jarr = new JSONArray(records);
														
														
														
														for (int i5 = 0; i5 < jarr.length(); i5++) {

															JSONObject jorr = jarr.getJSONObject(i5);
															String Operator = jorr.getString("Operator").trim();
															
															
															// The DTH reply is read for Operator only; no circle
															// is shown.
															String operatorInfo = "Customer ID : "+tel+"\nOperator : "+Operator;
															
															getInfoDialog(operatorInfo);
															
														}

													}
									
												}
												catch (Exception e) {
													ThrowableExtension.printStackTrace(e);
													Toast.makeText(context, "Operator Info Not Available", Toast.LENGTH_LONG).show();
											}
											}
											else
											{
												Toast.makeText(context, "Operator Info Not Available", Toast.LENGTH_LONG).show();
											}
											break;
										}
									}
									};
									public void run() 
									{
										try 
										{
											grpresp.what = 2;
											resp = CustomHttpClient.executeHttpGet(operatorUrl);	
											System.out.println("oper=="+resp);
											
											Bundle b = new Bundle();
											b.putString("text", "");
											grpresp.setData(b);

										} catch (Exception e) {

											Bundle b = new Bundle();
											b.putString("text", "");
											grpresp.setData(b);

											ThrowableExtension.printStackTrace(e);
											resp = "";
										}
										grpmessageHandler2.sendMessage(grpresp);
									}

								};

								thread.start();
						}else{
							Toast.makeText(context, "Invalid Consumer No.", Toast.LENGTH_LONG).show();
						}
					}
					
				}
			});
		  	
		  	
		  	
		  
		return view;
	  }
	  
	  /**
	   * Builds a modal dialog from the customdialog layout that shows an "Operator Info" title and
	   * the given text. Both of its buttons only dismiss it.
	   */
	  private void getInfoDialog(String message)
	    {
	    	final Dialog dialog2 = new Dialog(getActivity());
	    	dialog2.getWindow(); 
	    	// The no-title feature has to be requested before setContentView, because Android
	    	// rejects window feature requests once content has been added.
	    	dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	dialog2.setContentView(R.layout.customdialog);

	    	// The window size is set after the content, making the dialog full width and only as
	    	// tall as its content.
	    	dialog2.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			
			
	    	TextView text1 = dialog2.findViewById(R.id.textViewtitle1);  
	    	text1.setText("Operator Info");
	    	
	    	TextView textmsg = dialog2.findViewById(R.id.textViewmsg1);  
	    	textmsg.setText(message);
	    	
	    	// Lets a message longer than the text view scroll inside it instead of being clipped.
	    	textmsg.setMovementMethod(new ScrollingMovementMethod());
	    	
	    	
	    	// Back presses and outside touches do not close it, so OK or Cancel is the only way
	    	// out.
	    	dialog2.setCancelable(false);

	    	Button buttonOK = dialog2.findViewById(R.id.BTN_OK1);
	    	buttonOK.setText("OK");
	    	buttonOK.setOnClickListener(new View.OnClickListener() 
	    	{
				public void onClick(View v) 
				{
	    			dialog2.dismiss();

	    		}
	    	});

	    	Button buttonCancel = dialog2.findViewById(R.id.BTN_CANCEL1);
	    	buttonCancel.setText("Cancel");
	    	buttonCancel.setOnClickListener(new View.OnClickListener() 
	    	{
				public void onClick(View v) 
				{
					dialog2.dismiss();

	    		}
	    	});

	    	dialog2.show();
	    } 

	  /**
	   * Casts the host to BaseNavigationActivity, so this fragment only works inside that
	   * activity. It sets the operator-check title and hides both tab strips.
	   */
	  @Override
		public void setToolbarForFragment() {
		    ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.operatorcheck));
		    ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
		    ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
		  }

}
