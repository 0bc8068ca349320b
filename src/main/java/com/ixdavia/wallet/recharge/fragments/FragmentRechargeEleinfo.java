/*
 * Shows a screen where the user picks electricity or gas, chooses a provider from an icon spinner,
 * enters a consumer number and looks up that customer's bill. The radio group swaps the spinner's
 * adapter between two sets of index-aligned arrays (display name, operator code, drawable). The
 * button handler reads the same spinner position from whichever set matches the checked radio
 * button. A lookup builds a GET URL from the encoded consumer number and operator code, fetches it
 * on a worker thread, and hands the result to a main-thread Handler, which dismisses the progress
 * dialog and shows one dialog per bill record or a toast.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.adapter.CustomAdapter;
import com.ixdavia.wallet.recharge.utils.AppUtils;
import com.ixdavia.wallet.recharge.utils.CustomHttpClient;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentRechargeEleinfo extends BaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private Spinner spinoperator;
	private EditText rechedtmobile;
	private Button btncustinfo;

	/**
	 * Replaced with a new adapter every time the service type changes, so it always describes
	 * whichever array set the spinner currently shows.
	 */
	private CustomAdapter operatorAdapter;
	/**
	 * Taken from the parent container and used later for adapters, toasts and dialogs, including
	 * inside the worker thread's handler.
	 */
	private Context context;
	private RadioGroup radioGrptypeele;
	private RadioButton radioButtonele,radioButtongas;
	/**
	 * Names shown in the spinner. This array, eleProvidersinfo and eleProvidersImages must
	 * stay the same length (35) and in the same order, because one spinner position is used to
	 * read all three.
	 */
	static final String[] eleProviderArray = {
			"Paschim Gujarat Vij Company Ltd","Dakshin Gujarat Vij Company Ltd","UttarGujarat Vij Company Ltd",
			"Madhya Gujarat Vij Company Ltd","Maharashtra State Electricity Distribution","Reliance Energy","Punjab State Power Corporation Limted","Uttar Pradesh Power Corporation Limited","Tata Power",

			"Uttar Haryana Bijli Vitran Nigam","Dakshin Haryana Bijli Vitran Nigam","Torrent Power Surat","Torrent Power Ahemdabad",
			"Torrent Power Dahej","Torrent Power Bhivandi","Torrent Power Agra",
			"Banglore Electricity Supply Company Ltd (BESCOM)","Chamundeshwari Electricity Supply Corporation Ltd (Cesc-Mysore)","Gulbarga Electricity Supply Company Ltd (GESCOM)","Hubli Electricity Supply Company Ltd (HESCOM)",
			"BEST Mumbai","Madhya Pradesh Paschim Kshetra Vidyut Vitaran Company Ltd","MP Poorv Kshetra Vidyut Vitaran - Jabalpur","MP Madhya Kshetra Vidyut Vitran - Bhopal","Mahavitaran-Maharashtra State Electricity Distribution Company Ltd.",
			"Himachal Pradesh State Electricity Board Ltd","North Bihar Power Distribution","South Bihar Power Distribution","Bharatpur Electricity Services Ltd","Bikaner Electricity Supply Limited","Kota Electricity Distribution Ltd","Jaipur Vidyut Vitran Nigam Ltd","Ajmer Vidyut Vitran Nigam Ltd","Jodhpur Vidyut Vitran Nigam Ltd","TP Ajmer Distribution Ltd"
	};
	/**
	 * Operator codes sent to the lookup service, aligned by index with eleProviderArray. Several
	 * names share one code here, so the same request can come from different spinner entries.
	 */
	static final String[] eleProvidersinfo = { "PGVCL","DGVCL","UGVCL","MGVCL","MSEDCL","RELIANCE","PSPCL","UPPCL","TATA",
			"UHBVN","DHBVN","TORRENTSURAT","TORRENTAHME","TORRENTDAHEJ","TORRENTBHIVA","TORRENTAGRA",
			"BESCOM","CESCOM","GESCOM","HESCOM",
			"BESTMUMBAI","MPPKVVCL","MPPKVVCL","MPPKVVCL","MSEDCL",
			"HPSEBL","NBPDCL","SBPDCL","KEDL","KEDL","KEDL","JVVNL","AVVNL","JDVVNL","TPADL"};
	/**
	 * Drawable ids for the electricity spinner rows, aligned by index with the two arrays above.
	 * Several entries reuse one drawable, just as several reuse one operator code.
	 */
	static final Integer[] eleProvidersImages = { R.drawable.pgvcl,
			R.drawable.dgvcl,
			R.drawable.ugvcl, R.drawable.mgvcl,
			R.drawable.msedc, R.drawable.energy,R.drawable.pspcl, R.drawable.ucpgl,R.drawable.tatapower,
			R.drawable.uhbvn,R.drawable.dhbvn,R.drawable.torrent,R.drawable.torrent,
			R.drawable.torrent,R.drawable.torrent,R.drawable.torrent,
			R.drawable.bescom,R.drawable.cesc,R.drawable.gescom,
			R.drawable.hescom,
			R.drawable.bestele,R.drawable.madhyapradesyh,R.drawable.madhyapradesyh,R.drawable.madhyapradesyh,R.drawable.msedc,
			R.drawable.hpscl,R.drawable.northbihar,R.drawable.southbihar,R.drawable.kedl,R.drawable.kedl,R.drawable.kedl,R.drawable.jvvnl,R.drawable.avvnl,R.drawable.jovvnl,
			R.drawable.tpadl};
	/**
	 * Gas list displayed in the spinner. It holds 15 names, matched one to one by position with
	 * gasProvidersinfo and gasProvidersImages, which also hold 15 entries each.
	 */
	static final String[] gasProviderArray = { "Adani Gas", "Avantika Gas", "Centerl UP Gas","Charoter Gas","Gujarat Gas","Haryana City Gas","Indian Oil Gas","Indraprashtha Gas","Mahanagar GAS",
			"Maharastra Natural Gas", "Sabarmati Gas UP","Siti Gas UP","Tripura Natural Gas","Unique Central Piped Gas","Vadodara Gas" };
	/**
	 * Gas operator codes sent as the operator field of the lookup URL, read at the same spinner
	 * index as the name.
	 */
	static final String[] gasProvidersinfo = { "ADGL","AVGL", "CUGL","CHGL","GJGL","HCGL","IOGL","IPGL","MHGL",
			"MNGL","SBGL","SIGL","TNGL","UCPG","VDGL" };
	static final Integer[] gasProvidersImages = { R.drawable.adani,
			R.drawable.avantikagas,
			R.drawable.centralupgas, R.drawable.charotargas,
			R.drawable.ggas, R.drawable.hcg,R.drawable.indianoilgas, R.drawable.igl,R.drawable.mgas,
			R.drawable.maharstragas,R.drawable.sabarmatigas,R.drawable.sitigas, R.drawable.tngcl,
			R.drawable.ucpgl,R.drawable.vadogas};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragmenteleinfo,
				container, false);
		AppUtils.position = 8;
		context = container.getContext();
		// On versions above Gingerbread, replaces this thread's StrictMode policy with one built
		// by permitAll(), so StrictMode does not flag disk or network calls on the calling thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		spinoperator = rootView.findViewById(R.id.spinoperator);

		rechedtmobile = rootView.findViewById(R.id.rechedtmobile);
		btncustinfo = rootView.findViewById(R.id.btncustinfo);
		radioGrptypeele = rootView.findViewById(R.id.radioGrptypeele);
		radioButtonele = rootView.findViewById(R.id.radioButtonele);
		radioButtongas = rootView.findViewById(R.id.radioButtongas);

		// Loads the saved login number and PIN into static AppUtils fields. A missing key yields
		// an empty string rather than null.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		AppUtils.RECHARGE_REQUEST_MOBILENO = prefs.getString(
				"unmaepref", "");
		AppUtils.RECHARGE_REQUEST_PIN = prefs.getString("upinpref",
				"");

		// The spinner starts on the electricity list. The click handler picks its arrays by
		// radioButtonele.isChecked(), so the list shown and the arrays read must agree for an
		// index to mean the same provider.
		operatorAdapter = new CustomAdapter(context, R.layout.spinner,
				eleProviderArray, eleProvidersImages);
		spinoperator.setAdapter(operatorAdapter);
		spinoperator.setSelection(0);

		// On any type change, rebuilds the adapter from the matching array set. Resetting to the
		// first entry keeps the position valid for the new arrays: position 20 on the electricity
		// list does not exist in the 15-entry gas arrays.
		radioGrptypeele.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {

				boolean isCheckedele = radioButtonele.isChecked();

				// check which radio button was clicked
				if (isCheckedele == true) {
					operatorAdapter = new CustomAdapter(
							context, R.layout.spinner, eleProviderArray,
							eleProvidersImages);
					spinoperator.setAdapter(operatorAdapter);
					spinoperator.setSelection(0);
				} else {
					operatorAdapter = new CustomAdapter(
							context, R.layout.spinner, gasProviderArray,
							gasProvidersImages);
					spinoperator.setAdapter(operatorAdapter);
					spinoperator.setSelection(0);
				}
			}

		});

		btncustinfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed, so a number made only of spaces fails the empty check below.
				String accno = rechedtmobile.getText().toString()
						.trim();
				int optselection = spinoperator
						.getSelectedItemPosition();

				if (radioButtonele.isChecked()) {
					// Name and code come from the same position in the two parallel electricity
					// arrays, so the toast below can name the provider whose code is empty.
					String opp = eleProviderArray[optselection];
					String oppinfo = eleProvidersinfo[optselection];

					// Checks run in order: an empty consumer number first, then no operator
					// selected, then an empty operator code.
					if (accno.length() <= 0) {
						Toast.makeText(context,
								"Invalid Consumer No.",
								Toast.LENGTH_LONG).show();
					} else if (optselection < 0) {
						Toast.makeText(context,
								"Please Select Operator.",
								Toast.LENGTH_LONG).show();
					} else if (oppinfo
							.equalsIgnoreCase("")) {
						Toast.makeText(
								context,
								"Customer Info not available for "
										+ opp,
								Toast.LENGTH_LONG).show();

					} else {
						// The Url query value is itself a list of key=value pairs joined by %7C
						// (an encoded '|'). The two angle-bracket tokens are placeholders filled
						// in just below.
						String urloperator ="https://mplan.api.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel="
								+"<mobi>"
								+ "%7Coperator="
								+ "<optr>";

						// replaceAll takes a regex, but the tokens contain no metacharacters. The
						// URLEncoder output never contains '$' or '\', so the replacement is taken
						// literally. A space encodes as '+', so "12 34" becomes "12+34".
						urloperator = urloperator.replaceAll("<mobi>", URLEncoder.encode(accno));
						urloperator = urloperator.replaceAll("<optr>", URLEncoder.encode(oppinfo));
						final String operatorUrl = urloperator;

						/////////SHOW LOADING.//
						final ProgressDialog progressDialog = new ProgressDialog(context);
						// The progress dialog is shown before the worker starts and is dismissed
						// only by the handler's case 2. That case is always the message the worker
						// posts, on success or failure.
						progressDialog.setIcon(R.drawable.tflogo);
						progressDialog.setTitle("Sending Request!!!");
						progressDialog.setMessage("Please Wait...");

						progressDialog.show();
						/////**********Response part start*****//
						Thread thread = new Thread() {
							// Filled by the worker in run() and read by the handler after the
							// message arrives. An empty value means either a failed fetch or an
							// empty reply.
							private String resp = "";

							// A pooled message whose what is set to 2 at the start of run(), so
							// both the success and exception paths post the code the handler acts
							// on.
							Message grpresp = Message.obtain();

							// Built in the anonymous Thread's field initializer, which runs in its
							// constructor on the click's thread, the main thread. The no-argument
							// Handler therefore binds to the main looper, and handleMessage can
							// touch dialogs and toasts.
							private Handler grpmessageHandler2 = new Handler() {
								@Override
								public void handleMessage(Message grpmsg2) {
									super.handleMessage(grpmsg2);
									switch (grpmsg2.what) {
										case 2:
											progressDialog.dismiss();
											// An empty response skips parsing and goes straight to
											// the not-available toast.
											if(!resp.equalsIgnoreCase("")) {
												try {
													// Wrapping the reply in brackets turns a single JSON
													// object into a one-element array. For example
													// {"status":"1",...} becomes [{"status":"1",...}].
													// If the reply were already an array, getJSONObject
													// would throw and the catch would show the toast.
													String dthrespsg = "[" + resp+ "]";

													final JSONArray ja = new JSONArray(dthrespsg);
													for (int i = 0; i < ja.length(); i++) {
														final JSONObject jo = ja.getJSONObject(i);
														// getString throws JSONException when a key is
														// absent. A reply missing tel, operator, records or
														// status ends in the catch block's toast.
														final String tel = jo.getString("tel").trim();
														final String operator = jo.getString("operator").trim();
														final String records = jo.getString("records").trim();

														final String status = jo.getString("status").trim();

														// Only a status of "1" leads to parsing records. Any
														// other value shows the not-available toast for that
														// entry.
														if(status.equalsIgnoreCase("1")){
															// records is read as a string and parsed again as
															// its own array of bill records.
															JSONArray jarr=new JSONArray(records);

															// Opens one full-screen dialog per record, so
															// several records stack several dialogs. An empty
															// records array shows neither a dialog nor a toast.
															for (int i5 = 0; i5 < jarr.length(); i5++) {
																final JSONObject jorr = jarr.getJSONObject(i5);
																final String Balance1 = jorr.getString("Billamount").trim();
																final String customerName = jorr.getString("CustomerName").trim();
																final String NextRechargeDate1 = jorr.getString("Duedate").trim();
																final String billDate = jorr.getString("Billdate").trim();

																final Dialog dialog = new Dialog(context);

																dialog.getWindow();

																// Remove
																// title
																// bar
																dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

																// Set
																// our
																// custom
																// layout
																// contentView
																dialog.setContentView(R.layout.dthcustinfodialog);
																// Applied after the content is set, so the dialog
																// fills the screen instead of wrapping its layout.
																dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

																dialog.setCancelable(true);
																final TextView textcustinfottl = dialog.findViewById(R.id.textcustinfottl);
																final TextView textdthoperator = dialog.findViewById(R.id.textdthoperator);
																final TextView textdthcustname = dialog.findViewById(R.id.textdthcustname);
																final TextView textdthstatus = dialog.findViewById(R.id.textdthstatus);
																final TextView textdthmonthrech = dialog.findViewById(R.id.textdthmonthrech);
																final TextView textdthbalance = dialog.findViewById(R.id.textdthbalance);
																final TextView textdthplan = dialog.findViewById(R.id.textdthplan);
																final TextView textdthnextrech = dialog.findViewById(R.id.textdthnextrech);
																final Button textdthcustclose = dialog.findViewById(R.id.textdthcustclose);


																// The dialog layout's field ids are named for
																// another screen. Here the fields show bill amount,
																// bill date and due date, and the status and
																// next-recharge fields are blanked.
																textcustinfottl.setText("Electricity Customer Info");
																textdthoperator.setText(tel + " - " + operator);
																textdthcustname.setText("Name : " + customerName);
																textdthstatus.setText("");
																textdthmonthrech.setText("Bill Amount : " + Balance1.replace("\u00a0", ""));
																textdthbalance.setText("Bill Date : " + billDate);
																textdthplan.setText("Due Date : " + NextRechargeDate1);
																textdthnextrech.setText("");


																textdthcustclose.setOnClickListener(new View.OnClickListener() {
																	@Override
																	public void onClick(View v) {
																		dialog.dismiss();
																	}
																});
																dialog.show();

															}
														}else {
															Toast.makeText(
																	context,
																	"Customer Info Not Available",
																	Toast.LENGTH_LONG).show();
														}
													}

												} catch (Exception e) {
													// Any parse failure lands here with a single toast.
													// Dialogs already opened for earlier records stay on
													// screen.
													e.printStackTrace();
													Toast.makeText(
															context,
															"Customer Info Not Available",
															Toast.LENGTH_LONG)
															.show();
												}
											}else {
												Toast.makeText(
														context,
														"Customer Info Not Available",
														Toast.LENGTH_LONG).show();
											}

											break;
									}
								}
							};

							// Runs on the worker thread: it does the blocking GET, then posts the
							// message whatever the outcome, so the progress dialog is always
							// dismissed.
							public void run() {
								try {
									grpresp.what = 2;
									resp = CustomHttpClient
											.executeHttpGet(operatorUrl);
									// Prints the raw reply to standard output, which is useful for
									// comparing what the service returned with what the dialog
									// shows.
									System.out.println("oper==" + resp);
									// Data is send as Bundle in Message
									Bundle b = new Bundle();
									b.putString("text", "");
									grpresp.setData(b);
								} catch (Exception e) {
									Bundle b = new Bundle();
									b.putString("text", "");
									grpresp.setData(b);
									e.printStackTrace();
									// Clearing the response on failure routes the handler to the
									// not-available toast instead of parsing partial data.
									resp = "";
								}

								// The Message will be send after all
								// operation is over
								grpmessageHandler2.sendMessage(grpresp);
							}
						};
						// A new worker thread, handler and message are created for each button
						// press. Pressing the button again while a lookup is pending starts a
						// second independent request.
						thread.start();
					}



				} else {
					// The gas branch relies on the spinner holding the gas list, which the radio
					// listener guarantees whenever the gas button is checked.
					String opp = gasProviderArray[optselection];
					String oppinfo = gasProvidersinfo[optselection];

					if (accno.length() <= 0) {
						Toast.makeText(context,
								"Invalid Consumer No.",
								Toast.LENGTH_LONG).show();
					} else if (optselection < 0) {
						Toast.makeText(context,
								"Please Select Operator.",
								Toast.LENGTH_LONG).show();
					} else if (oppinfo
							.equalsIgnoreCase("")) {
						Toast.makeText(
								context,
								"Customer Info not available for "
										+ opp,
								Toast.LENGTH_LONG).show();

					} else {
						// Same URL shape as the electricity lookup, but it calls the GAS_INFO
						// endpoint with a gas operator code.
						String urloperator ="https://mplan.api.example/MPLAN/Services/API.asmx/GAS_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel="
								+"<mobi>"
								+ "%7Coperator="
								+ "<optr>";

						urloperator = urloperator.replaceAll("<mobi>", URLEncoder.encode(accno));
						urloperator = urloperator.replaceAll("<optr>", URLEncoder.encode(oppinfo));
						final String operatorUrl = urloperator;

						/////////SHOW LOADING.//
						final ProgressDialog progressDialog = new ProgressDialog(context);
						// The progress dialog is shown before the worker starts and dismissed only
						// in the handler's case 2.
						progressDialog.setIcon(R.drawable.tflogo);
						progressDialog.setTitle("Sending Request!!!");
						progressDialog.setMessage("Please Wait...");

						progressDialog.show();
						/////**********Response part start*****//
						Thread thread = new Thread() {
							// Written by the worker and read by the main-thread handler. An empty
							// string means a failed fetch or an empty reply.
							private String resp = "";

							Message grpresp = Message.obtain();

							// Created during the Thread's construction on the main thread, so its
							// messages are handled on the main looper.
							private Handler grpmessageHandler2 = new Handler() {
								@Override
								public void handleMessage(Message grpmsg2) {
									super.handleMessage(grpmsg2);
									switch (grpmsg2.what) {
										case 2:
											progressDialog.dismiss();
											if(!resp.equalsIgnoreCase("")) {
												try {
													// Brackets turn a single JSON object reply into a
													// one-element array for the loop below.
													String dthrespsg = "[" + resp+ "]";

													final JSONArray ja = new JSONArray(dthrespsg);
													for (int i = 0; i < ja.length(); i++) {
														final JSONObject jo = ja.getJSONObject(i);
														final String tel = jo.getString("tel").trim();
														final String operator = jo.getString("operator").trim();
														final String records = jo.getString("records").trim();

														final String status = jo.getString("status").trim();

														// Only status "1" shows bill dialogs. Other statuses
														// show the not-available toast.
														if(status.equalsIgnoreCase("1")){
															JSONArray jarr=new JSONArray(records);

															for (int i5 = 0; i5 < jarr.length(); i5++) {
																final JSONObject jorr = jarr.getJSONObject(i5);
																final String Balance1 = jorr.getString("Billamount").trim();
																final String customerName = jorr.getString("CustomerName").trim();
																final String NextRechargeDate1 = jorr.getString("Duedate").trim();
																final String billDate = jorr.getString("Billdate").trim();

																final Dialog dialog = new Dialog(context);

																dialog.getWindow();

																// Remove
																// title
																// bar
																dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

																// Set
																// our
																// custom
																// layout
																// contentView
																dialog.setContentView(R.layout.dthcustinfodialog);
																dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

																dialog.setCancelable(true);
																final TextView textcustinfottl = dialog.findViewById(R.id.textcustinfottl);
																final TextView textdthoperator = dialog.findViewById(R.id.textdthoperator);
																final TextView textdthcustname = dialog.findViewById(R.id.textdthcustname);
																final TextView textdthstatus = dialog.findViewById(R.id.textdthstatus);
																final TextView textdthmonthrech = dialog.findViewById(R.id.textdthmonthrech);
																final TextView textdthbalance = dialog.findViewById(R.id.textdthbalance);
																final TextView textdthplan = dialog.findViewById(R.id.textdthplan);
																final TextView textdthnextrech = dialog.findViewById(R.id.textdthnextrech);
																final Button textdthcustclose = dialog.findViewById(R.id.textdthcustclose);


																// Identical dialog content to the electricity branch
																// except for the title.
																textcustinfottl.setText("GAS Customer Info");
																textdthoperator.setText(tel + " - " + operator);
																textdthcustname.setText("Name : " + customerName);
																textdthstatus.setText("");
																textdthmonthrech.setText("Bill Amount : " + Balance1.replace("\u00a0", ""));
																textdthbalance.setText("Bill Date : " + billDate);
																textdthplan.setText("Due Date : " + NextRechargeDate1);
																textdthnextrech.setText("");


																textdthcustclose.setOnClickListener(new View.OnClickListener() {
																	@Override
																	public void onClick(View v) {
																		dialog.dismiss();
																	}
																});
																dialog.show();

															}
														}else {
															Toast.makeText(
																	context,
																	"Customer Info Not Available",
																	Toast.LENGTH_LONG).show();
														}
													}

												} catch (Exception e) {
													e.printStackTrace();
													Toast.makeText(
															context,
															"Customer Info Not Available",
															Toast.LENGTH_LONG)
															.show();
												}
											}else {
												Toast.makeText(
														context,
														"Customer Info Not Available",
														Toast.LENGTH_LONG).show();
											}

											break;
									}
								}
							};

							// Performs the blocking fetch off the main thread and always posts the
							// message, even after an exception.
							public void run() {
								try {
									grpresp.what = 2;
									resp = CustomHttpClient
											.executeHttpGet(operatorUrl);
									System.out.println("oper==" + resp);
									// Data is send as Bundle in Message
									Bundle b = new Bundle();
									b.putString("text", "");
									grpresp.setData(b);
								} catch (Exception e) {
									Bundle b = new Bundle();
									b.putString("text", "");
									grpresp.setData(b);
									e.printStackTrace();
									// Resetting the response on failure makes the handler show the
									// not-available toast.
									resp = "";
								}

								// The Message will be send after all
								// operation is over
								grpmessageHandler2.sendMessage(grpresp);
							}
						};
						// Starts the request. Each press creates its own thread, handler and
						// message.
						thread.start();
					}



				}

			}

		});

		return rootView;

	}


	/**
	 * Casts the host to BaseNavigationActivity, so this fragment must be attached to that activity
	 * or the cast throws. It sets the toolbar title from a string resource and hides both tab
	 * bars.
	 */
	@Override
	public void setToolbarForFragment() {
		((BaseNavigationActivity) getActivity())
				.getTextViewToolBarTitle().setText(getString(R.string.utilityoffer));

		((BaseNavigationActivity) getActivity()).getTabs().setVisibility(
				View.GONE);
		((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(
				View.GONE);
	}

}
