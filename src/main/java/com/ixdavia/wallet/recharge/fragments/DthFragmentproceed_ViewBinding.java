/*
 * Binds DthFragmentproceed's fields to views in an inflated layout and wires five buttons to the
 * fragment's onClick. The constructor looks up each view by id with Utils.findRequiredView or
 * findRequiredViewAsType, whose description string names the field in the error raised when an id
 * is absent or has the wrong type. unbind reverses this by nulling the fragment's fields and
 * detaching the click listeners. unbind works once: it clears target, so a second call throws
 * IllegalStateException.
 */
package com.ixdavia.wallet.recharge.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavia.wallet.recharge.R;

public class DthFragmentproceed_ViewBinding implements Unbinder {
  private DthFragmentproceed target;

  /**
   * These five hold the clickable views only so unbind can remove their listeners.
   */
  private View buttonDthView;
  private View dthbtncustinfoView;
  private View rechbtprepaidplandthView;
  private View rechbtdthofferView;
  private View rechbtdthheavyView;

  @UiThread
  public DthFragmentproceed_ViewBinding(final DthFragmentproceed target, View source) {
    this.target = target;

    View view;
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextInputEditText.class);
    target.inputCustomer = Utils.findRequiredViewAsType(source, R.id.input_customer, "field 'inputCustomer'", TextInputLayout.class);
    target.dthAmount = Utils.findRequiredViewAsType(source, R.id.dth_amount, "field 'dthAmount'", TextInputEditText.class);
    target.inputDthAmount = Utils.findRequiredViewAsType(source, R.id.input_dth_amount, "field 'inputDthAmount'", TextInputLayout.class);
    // The lookup and the cast are separate steps because the raw view is needed both for the typed
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.button_dth, "field 'buttonDth' and method 'onClick'");
    target.buttonDth = Utils.castView(view, R.id.button_dth, "field 'buttonDth'", Button.class);
    buttonDthView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons call the same target.onClick, which must tell them apart by the id of
        // p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dthbtncustinfo, "field 'dthbtncustinfo' and method 'onClick'");
    target.dthbtncustinfo = Utils.castView(view, R.id.dthbtncustinfo, "field 'dthbtncustinfo'", Button.class);
    dthbtncustinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechbtprepaidplandth, "field 'rechbtprepaidplandth' and method 'onClick'");
    target.rechbtprepaidplandth = Utils.castView(view, R.id.rechbtprepaidplandth, "field 'rechbtprepaidplandth'", Button.class);
    rechbtprepaidplandthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechbtdthroffer, "field 'rechbtdthroffer' and method 'onClick'");
    target.rechbtdthroffer = Utils.castView(view, R.id.rechbtdthroffer, "field 'rechbtdthroffer'", Button.class);
    rechbtdthofferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechbtdthheavy, "field 'rechbtdthheavy' and method 'onClick'");
    target.rechbtdthheavy = Utils.castView(view, R.id.rechbtdthheavy, "field 'rechbtdthheavy'", Button.class);
    rechbtdthheavyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listeners; they are only assigned to the fragment's fields.
    target.news = Utils.findRequiredViewAsType(source, R.id.news, "field 'news'", TextView.class);
    target.tv_rs = Utils.findRequiredViewAsType(source, R.id.tv_rs, "field 'tv_rs'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textoperator = Utils.findRequiredViewAsType(source, R.id.textoperatordth, "field 'textoperator'", TextView.class);
    target.imageoperator = Utils.findRequiredViewAsType(source, R.id.imageoperatordth, "field 'imageoperator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DthFragmentproceed target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views from a destroyed layout.
    target.customer = null;
    target.inputCustomer = null;
    target.dthAmount = null;
    target.inputDthAmount = null;
    target.buttonDth = null;
    target.dthbtncustinfo = null;
    target.rechbtprepaidplandth = null;
    target.rechbtdthroffer = null;
    target.rechbtdthheavy = null;
    target.news = null;
    target.tv_rs = null;
    target.progressBar = null;
    target.textoperator = null;
    target.imageoperator = null;

    // Removing each listener drops the anonymous class's reference to the fragment before the view
    // reference is cleared.
    buttonDthView.setOnClickListener(null);
    buttonDthView = null;
    dthbtncustinfoView.setOnClickListener(null);
    dthbtncustinfoView = null;
    rechbtprepaidplandthView.setOnClickListener(null);
    rechbtprepaidplandthView = null;
    rechbtdthofferView.setOnClickListener(null);
    rechbtdthofferView = null;
    rechbtdthheavyView.setOnClickListener(null);
    rechbtdthheavyView = null;
  }
}
