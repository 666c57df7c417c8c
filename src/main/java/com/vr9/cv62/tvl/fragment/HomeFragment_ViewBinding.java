/*
 * Binds a HomeFragment's banner, point group, list, top strip and title to its fields and sends
 * clicks on two views to its onViewClicked. The two clickable views are bound only for their
 * listener, not to any field, so they are kept here for unbind. unbind clears the five fields and
 * both listeners, and throws if run twice.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View tvHomeMoreView;

  public View tvStartMakeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner_home'", Banner.class);
    target.ll_point_group = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'll_point_group'", LinearLayout.class);
    target.rc_home = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rc_home'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_home_title = Utils.findRequiredViewAsType(source, R.id.iv_home_title, "field 'iv_home_title'", TextView.class);
    // Only a method is bound for this id, so the view is held in tvHomeMoreView alone and the
    // fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_home_more, "method 'onViewClicked'");
    tvHomeMoreView = view;
    // Both listeners forward to one onViewClicked, which must dispatch on v's id; the debounce
    // drops a second click that arrives before the listener re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_make, "method 'onViewClicked'");
    tvStartMakeView = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_home = null;
    target.ll_point_group = null;
    target.rc_home = null;
    target.ll_top = null;
    target.iv_home_title = null;

    // Detaching the listener drops the fragment reference held by the anonymous class.
    tvHomeMoreView.setOnClickListener(null);
    tvHomeMoreView = null;
    tvStartMakeView.setOnClickListener(null);
    tvStartMakeView = null;
  }
}
