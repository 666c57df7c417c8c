/*
 * Binds ChooseSizeActivity's two RecyclerViews and wires its close button to onViewClicked. unbind
 * clears both fields and the click listener, and it may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseSizeActivity_ViewBinding implements Unbinder {
  private ChooseSizeActivity target;

  private View ivSizeCloseView;

  @UiThread
  public ChooseSizeActivity_ViewBinding(final ChooseSizeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.rc_common_size = Utils.findRequiredViewAsType(source, R.id.rc_common_size, "field 'rc_common_size'", RecyclerView.class);
    target.rc_type_certificate = Utils.findRequiredViewAsType(source, R.id.rc_type_certificate, "field 'rc_type_certificate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_size_close, "method 'onViewClicked'");
    ivSizeCloseView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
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
    ChooseSizeActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_common_size = null;
    target.rc_type_certificate = null;

    // Clearing the listener removes the view's reference to the activity held by the anonymous
    // class.
    ivSizeCloseView.setOnClickListener(null);
    ivSizeCloseView = null;
  }
}
