/*
 * Looks up SingleFragment's background layout, download image and text view in the source view by
 * id and assigns them to its public fields. findRequiredViewAsType fails if a view is missing or
 * has another type. unbind() then nulls those same three fields.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/** Binds SingleFragment's three views. unbind() reverses this once. */
public class SingleFragment_ViewBinding implements Unbinder {
  public SingleFragment target;

  @UiThread
  public SingleFragment_ViewBinding(SingleFragment target, View source) {
    this.target = target;

    target.rl_single_background = Utils.findRequiredViewAsType(source, R.id.rl_single_background, "field 'rl_single_background'", RelativeLayout.class);
    target.iv_download_photo = Utils.findRequiredViewAsType(source, R.id.iv_download_photo, "field 'iv_download_photo'", ImageView.class);
    target.tv_single_text = Utils.findRequiredViewAsType(source, R.id.tv_single_text, "field 'tv_single_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later call sees the bindings as gone.
    this.target = null;

    target.rl_single_background = null;
    target.iv_download_photo = null;
    target.tv_single_text = null;
  }
}
