/*
 * Wires the views of a HistoryFragment's layout into its fields and sends clicks on the two radio
 * buttons to its onViewClicked. The constructor looks up every view in source and keeps the two
 * clickable ones so unbind can detach their listeners. unbind then clears every field it set and
 * must be called only once per binding, since a second call throws.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HistoryFragment_ViewBinding implements Unbinder {
  public HistoryFragment target;

  /**
   * Kept apart from target.rbt_history_certificate so unbind can still remove the click listener
   * after it has cleared the fragment's field.
   */
  public View rbtHistoryCertificateView;

  public View rbtHistoryImageView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, so a layout missing any of these views fails at bind time rather than later with a
    // null field.
    target.rc_history = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rc_history'", SwipeRecyclerView.class);
    target.tv_no_history = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tv_no_history'", TextView.class);
    target.tv_no_history_image = Utils.findRequiredViewAsType(source, R.id.tv_no_history_image, "field 'tv_no_history_image'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbt_history_certificate, "field 'rbt_history_certificate' and method 'onViewClicked'");
    target.rbt_history_certificate = Utils.castView(view, R.id.rbt_history_certificate, "field 'rbt_history_certificate'", RadioButton.class);
    rbtHistoryCertificateView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread; both radio buttons call the same onViewClicked, which must tell them apart by
    // v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_history_image, "field 'rbt_history_image' and method 'onViewClicked'");
    target.rbt_history_image = Utils.castView(view, R.id.rbt_history_image, "field 'rbt_history_image'", RadioButton.class);
    rbtHistoryImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rc_history_image = Utils.findRequiredViewAsType(source, R.id.rc_history_image, "field 'rc_history_image'", SwipeRecyclerView.class);
    target.csl_history = Utils.findRequiredViewAsType(source, R.id.csl_history, "field 'csl_history'", ConstraintLayout.class);
    target.csl_history_image = Utils.findRequiredViewAsType(source, R.id.csl_history_image, "field 'csl_history_image'", ConstraintLayout.class);
    target.ll_specification_top = Utils.findRequiredViewAsType(source, R.id.ll_specification_top, "field 'll_specification_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above and throw.
    this.target = null;

    target.rc_history = null;
    target.tv_no_history = null;
    target.tv_no_history_image = null;
    target.rbt_history_certificate = null;
    target.rbt_history_image = null;
    target.rc_history_image = null;
    target.csl_history = null;
    target.csl_history_image = null;
    target.ll_specification_top = null;

    // Removing the listener releases the anonymous class, which holds the fragment through the
    // captured target.
    rbtHistoryCertificateView.setOnClickListener(null);
    rbtHistoryCertificateView = null;
    rbtHistoryImageView.setOnClickListener(null);
    rbtHistoryImageView = null;
  }
}
