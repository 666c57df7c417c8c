/*
 * Shows one saved history image. It loads the HistoryInfo row whose currentTime matches the "time"
 * argument, sizes the background to the image's aspect ratio and loads the picture with Glide. If
 * no row matches, the views keep their layout defaults.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.HistoryInfo;

import java.util.List;

import org.litepal.LitePal;

public class SingleFragment extends BaseFragment {


    @BindView(R.id.rl_single_background)
    public RelativeLayout rl_single_background;
    @BindView(R.id.iv_download_photo)
    public ImageView iv_download_photo;
    @BindView(R.id.tv_single_text)
    public TextView tv_single_text;
    public HistoryInfo historyInfo;




    @Override
    public int getLayoutId() {
        return R.layout.fragment_single;
    }

    @Override
    public void finishCreateView(Bundle state) {

        // Requires arguments that hold a "time" string; only the first matching row is used.
        List<HistoryInfo> historyInfoList = LitePal.where("currentTime=?", getArguments().getString("time")).find(HistoryInfo.class);
        if (historyInfoList.size() != 0) {
            historyInfo = historyInfoList.get(0);


            // Width 0 lets ConstraintLayout derive the width from the full parent height and the
            // ratio set below.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            // Default aspect ratio when the stored image size is unknown
            String dimensionRatio = "1:1.4";
            if (historyInfo.getPixelWidth() != 0 && historyInfo.getPixelHeight() != 0) {
                // Example: a 600 by 840 pixel image gives 840 / 600f = 1.4, so "1:1.4", the same
                // as the default; a zero side keeps the default and avoids dividing by zero.
                dimensionRatio = "1:" + historyInfo.getPixelHeight() / (float) historyInfo.getPixelWidth();
                Log.e("2004", "dimensionRatio: " + dimensionRatio);
            }

            layoutParams.dimensionRatio = dimensionRatio;
            rl_single_background.setLayoutParams(layoutParams);

            // Glide.with(this) ties the load to the fragment's lifecycle.
            Glide.with(this).load(historyInfo.getImg()).into(iv_download_photo);
        }


    }


}
