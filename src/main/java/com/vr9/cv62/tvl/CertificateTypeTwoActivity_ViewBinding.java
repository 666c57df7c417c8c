/*
 * Looks up the close icon and the fragment container by id and assigns them to the activity's
 * fields, throwing through findRequiredViewAsType if either is missing or of the wrong type.
 * unbind clears both fields.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CertificateTypeTwoActivity_ViewBinding implements Unbinder {
  private CertificateTypeTwoActivity target;

  @UiThread
  public CertificateTypeTwoActivity_ViewBinding(CertificateTypeTwoActivity target, View source) {
    this.target = target;

    target.iv_size_close = Utils.findRequiredViewAsType(source, R.id.iv_size_close, "field 'iv_size_close'", ImageView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateTypeTwoActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_size_close = null;
    target.tb = null;
  }
}
