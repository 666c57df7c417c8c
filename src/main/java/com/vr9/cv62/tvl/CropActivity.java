/*
 * Screen that shows the blank layout; its initView does nothing, so the passed extras are not
 * read.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;

/** Receives the chosen size as Intent extras (type, title, pixelWidth, pixelHeight, printWidth, printHeight, background, printStandard). */
public class CropActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_blank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }
}
