/*
 * Shows the settings screen. At creation it sets up the notch strip and hides the more-apps entry;
 * on every resume it refreshes the red dot and the banner; and it handles all six click targets in
 * one method. Banner visibility is persisted through SPUtils, so closing the banner once also
 * hides it on later resumes. Four of the click cases share lastClickTime as a one-second throttle.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.SPUtils;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.AboutActivity;
import com.vr9.cv62.tvl.R;

import app.photo.id.core.util.ScreenUtil;

public class SettingFragment extends BFYBaseFragment {


    @BindView(R.id.rly_moreapp)
    public ConstraintLayout rly_moreapp;
    @BindView(R.id.banner_more)
    public Banner banner_more;
    @BindView(R.id.ll_specification_top)
    public LinearLayout ll_specification_top;
    @BindView(R.id.iv_red)
    public ImageView iv_red;
    @BindView(R.id.rl_banner)
    public RelativeLayout rl_banner;
    /**
     * Milliseconds of the last accepted throttled click. It is shared by the more-apps, about,
     * feedback and share cases, so a click on any one of them blocks the other three for a second
     * as well.
     */
    public long lastClickTime = 0;

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {

        // The top strip is made visible only when ScreenUtil.hasNotch returns true. Otherwise it
        // keeps the visibility set in the layout.
        if (ScreenUtil.hasNotch(requireActivity())) {
            ll_specification_top.setVisibility(View.VISIBLE);
        }
        // The more-apps row is hidden on every creation, whatever visibility the layout gives it.
        rly_moreapp.setVisibility(View.GONE);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot is hidden only when the value saved under PrivacyPolicy equals the one the
        // config returns for that key, so any mismatch shows the dot.
        iv_red.setVisibility(
                SPUtils.getInstance().getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "")) ? View.INVISIBLE : View.VISIBLE);
        // Defaults to true, so the banner shows until the close button stores false.
        rl_banner.setVisibility(SPUtils.getInstance().getBoolean("isShowBanner", true) ? View.VISIBLE : View.GONE);
    }


    @OnClick({R.id.iv_close_banner, R.id.rly_moreapp, R.id.rly_l_about, R.id.rly_feedback, R.id.rly_score, R.id.rly_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_banner:
                SPUtils.getInstance().put("isShowBanner", false);
                rl_banner.setVisibility(View.GONE);
                break;
            case R.id.rly_moreapp:
                // Example: an about click accepted at 5000 ms sets lastClickTime; a share click at
                // 5600 ms gives 600 < 1000 and returns without doing anything.
                if (System.currentTimeMillis() - lastClickTime < 1000) return;
                lastClickTime = System.currentTimeMillis();

                // The cast requires the host activity to be a BFYBaseActivity; any other host
                // makes it throw ClassCastException.
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - lastClickTime < 1000) return;
                lastClickTime = System.currentTimeMillis();

                Intent intent = new Intent(requireActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rly_feedback:
                if (System.currentTimeMillis() - lastClickTime < 1000) return;
                lastClickTime = System.currentTimeMillis();

                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.rly_score:
                // Scoring is the one case with no throttle, and it leaves lastClickTime unchanged.
                BFYMethod.score(requireActivity());
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - lastClickTime < 1000) return;
                lastClickTime = System.currentTimeMillis();
                BFYMethod.share(requireActivity());
                break;
        }
    }


}
