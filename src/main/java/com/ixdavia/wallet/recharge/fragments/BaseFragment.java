package com.ixdavia.wallet.recharge.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.utils.AppUtils;
import com.ixdavia.wallet.recharge.utils.CustomHttpClient;

import org.json.JSONObject;

/**
 * A page of BaseActivity or BaseNavigationActivity. Each page sets up its host's toolbar when it
 * shows. The helpers below serve the pages that show the balance and send payment requests.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void setToolbarForFragment();

    @Override
    public void onResume() {
        super.onResume();
        setToolbarForFragment();
    }

    /** Copies the stored login number and PIN into AppUtils, as every page does, and returns the preferences. */
    protected SharedPreferences readLogin() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        AppUtils.RECHARGE_REQUEST_MOBILENO = prefs.getString("unmaepref", "");
        AppUtils.RECHARGE_REQUEST_PIN = prefs.getString("upinpref", "");
        return prefs;
    }

    /** The url over https: every request of the pages carries the PIN in its query. */
    protected String withScheme(String url) {
        return AppUtils.HTTPS_URL + url;
    }

    protected void showNews(TextView news) {
        String newss = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("newmsg", "");
        news.setSelected(true);
        news.setSingleLine(true);
        news.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        news.setMarqueeRepeatLimit(-1);
        news.setText(newss + "                             " + newss + "                             " + newss);
    }

    /** Hands a reply of the service to the page; null when the service could not be reached. */
    protected interface Reply {
        void onReply(String res);
    }

    /** Reads the url in the background, then hands the reply to the page on the main thread. */
    protected void request(final String url, final Reply reply) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    return CustomHttpClient.executeHttpGet(url);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String res) {
                // A page the user has already left has nowhere to show the reply.
                if (getActivity() != null) {
                    reply.onReply(res);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Fills the balance and news row (layout balance_bar) that a page includes. */
    protected void showBalanceBar(View view) {
        showNews((TextView) view.findViewById(R.id.news));
        showBalance((TextView) view.findViewById(R.id.tv_rs), (ProgressBar) view.findViewById(R.id.progress_bar));
    }

    /** Shows the user's balance from the Balance service in tv_rs. */
    protected void showBalance(final TextView tv_rs, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        request(withScheme(AppUtils.RECHARGE_REQUEST_URL1 + "Balance?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO
                + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN), new Reply() {
            @Override
            public void onReply(String res) {
                progressBar.setVisibility(View.GONE);
                try {
                    tv_rs.setText(new JSONObject(res).getJSONObject("Data").optString("Balance"));
                } catch (Exception e) {
                    tv_rs.setText("-");
                }
            }
        });
    }

    /**
     * Asks the user to confirm the message; on OK sends the request and shows the service's reply
     * in an "Info" dialog, after which the next page opens.
     */
    protected void confirmAndSend(String message, final String url, final Fragment next) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Confirm Details")
                .setMessage(message + " ****")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!AppUtils.isNetworkAvailable(getActivity())) {
                            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        send(url, next);
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** Called with the service's reply to a confirmed request, before it is shown. */
    protected void replied(String res) {
    }

    private void send(final String url, final Fragment next) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        progressDialog.show();
        request(url, new Reply() {
            @Override
            public void onReply(String res) {
                progressDialog.dismiss();
                replied(res);
                DialogInterface.OnClickListener openNext = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, next)
                                .addToBackStack(HomeFragment.class.getName()).commit();
                    }
                };
                new AlertDialog.Builder(getActivity()).setTitle("Info").setMessage(res != null ? res : "Sorry!! Network Error Please Try Again.")
                        .setPositiveButton("OK", openNext).setNegativeButton("CANCEL", openNext).show();
            }
        });
    }
}
