/*
 * Downloads one offer image on a background thread and shows it, hiding the progress bar once the
 * attempt ends. The URL is built when the view is created. The decoded bitmap reaches
 * onPostExecute on the main thread, where null means failure and a toast is shown instead.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdavia.wallet.recharge.R;
import com.ixdavia.wallet.recharge.activity.BaseNavigationActivity;
import com.ixdavia.wallet.recharge.utils.AppUtils;

import java.io.InputStream;
import java.net.URL;

/** Shows the offer image the company publishes at AppUtils.OFFER_IMAGE_URL1. */
public class OfferFragment extends BaseFragment {
    @BindView(R.id.offer_image)
    ImageView offerImage;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer, container, false);
        ButterKnife.bind(this, view);
        AppUtils.position = 26;
        final String url = withScheme(AppUtils.OFFER_IMAGE_URL1);
        // Runs on the thread pool executor rather than the default serial one, so it does not wait
        // behind other AsyncTasks.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // try-with-resources closes the stream in every case. decodeStream returns null
                // for data it cannot decode, which is handled the same as a network error.
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // The progress bar is hidden in both outcomes, before the result is checked.
                progressBar.setVisibility(View.GONE);
                if (bitmap == null) {
                    Toast.makeText(getActivity(), "Offer Not Available", Toast.LENGTH_SHORT).show();
                } else {
                    offerImage.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.offer));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }
}
