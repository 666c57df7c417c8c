/*
 * Carries the chosen size into this screen as Intent extras. initView is empty and shows the blank
 * layout, so nothing here reads them.
 */
package com.vr9.cv62.tvl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.CertificateType;

/** Receives the chosen size; opened after the storage permission is granted. */
public class ImageSelectActivity extends BaseActivity {
    /**
     * Copies the size's fields into extras one at a time, so the receiver doesn't need the bean
     * itself; showName, fileSize and select are not passed.
     */
    public static void startActivity(Activity activity, CertificateType.ItemsBean item) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra("type", item.getType());
        intent.putExtra("title", item.getItemTitle());
        intent.putExtra("pixelWidth", item.getPixelWidth());
        intent.putExtra("pixelHeight", item.getPixelHeight());
        intent.putExtra("printWidth", item.getPrintWidth());
        intent.putExtra("printHeight", item.getPrintHeight());
        intent.putExtra("background", item.getBackground());
        intent.putExtra("printStandard", item.getPrintStandard());
        activity.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_blank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }
}
