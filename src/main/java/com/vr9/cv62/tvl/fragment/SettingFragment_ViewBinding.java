/*
 * Binds SettingFragment's five view fields and attaches a click listener to six views, each
 * forwarding to the fragment's onViewClicked. rly_moreapp is the one view that is both a field and
 * a click target, so it is looked up once and then cast. The other five click targets are stored
 * only in this object so that unbind can detach them. unbind nulls the fields and listeners, and
 * throws if it runs a second time.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment target;

  /**
   * These six references exist only to remove listeners in unbind; five of them have no matching
   * field on the fragment.
   */
  public View rlyMoreappView;

  public View rlyAboutView;

  public View rlyFeedbackView;

  public View rlyScoreView;

  public View rlyShareView;

  public View ivCloseBannerView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; castView then throws if the found
    // view is not a ConstraintLayout, naming the field in its message.
    view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
    target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", ConstraintLayout.class);
    rlyMoreappView = view;
    // The debounce drops a repeat click that arrives before the listener re-enables itself on the
    // main thread; onViewClicked adds its own one-second throttle on top of this for four of these
    // targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
    target.ll_specification_top = Utils.findRequiredViewAsType(source, R.id.ll_specification_top, "field 'll_specification_top'", LinearLayout.class);
    target.iv_red = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'iv_red'", ImageView.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    // rly_l_about is wired to the handler but gets no field; the about case in onViewClicked runs
    // only because its id matches this one.
    view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
    rlyAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
    rlyFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
    rlyScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
    rlyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_banner, "method 'onViewClicked'");
    ivCloseBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated call fail at the check above instead of
    // clearing twice.
    this.target = null;

    target.rly_moreapp = null;
    target.banner_more = null;
    target.ll_specification_top = null;
    target.iv_red = null;
    target.rl_banner = null;

    // Each listener is removed before its reference is dropped, so the anonymous classes no longer
    // keep the fragment reachable from its views.
    rlyMoreappView.setOnClickListener(null);
    rlyMoreappView = null;
    rlyAboutView.setOnClickListener(null);
    rlyAboutView = null;
    rlyFeedbackView.setOnClickListener(null);
    rlyFeedbackView = null;
    rlyScoreView.setOnClickListener(null);
    rlyScoreView = null;
    rlyShareView.setOnClickListener(null);
    rlyShareView = null;
    ivCloseBannerView.setOnClickListener(null);
    ivCloseBannerView = null;
  }
}
