/*
 * Keeps two tab fragments in one container and switches between them by showing one and hiding the
 * other, so each keeps its views and state. Both are added once in initView with commitNow, and
 * showTab's later transactions depend on that. Each switch also recolours the two tab labels.
 * showMoreTab is public so other code can switch to the More tab, and permission results are
 * handed on to HomeFragment.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;

/**
 * The start screen: the home tab and, on the bottom bar's second tab, the More (settings) tab.
 */
public class MainActivity extends BaseActivity {
    private final HomeFragment homeFragment = new HomeFragment();
    private final SettingFragment settingFragment = new SettingFragment();
    private TextView tv_tab_home;
    private TextView tv_tab_more;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_tab_home = findViewById(R.id.tv_tab_home);
        tv_tab_more = findViewById(R.id.tv_tab_more);
        // commitNow adds both fragments at once, so the showTab call below can find them; the
        // settings fragment is added last and covers home until it is hidden.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main, homeFragment)
                .add(R.id.fl_main, settingFragment)
                .commitNow();
        tv_tab_home.setOnClickListener(v -> showTab(homeFragment, settingFragment, tv_tab_home, tv_tab_more));
        tv_tab_more.setOnClickListener(v -> showMoreTab());
        // The screen opens on the home tab.
        showTab(homeFragment, settingFragment, tv_tab_home, tv_tab_more);
    }

    public void showMoreTab() {
        // The same switch as the home tab's, with the roles swapped.
        showTab(settingFragment, homeFragment, tv_tab_more, tv_tab_home);
    }

    private void showTab(Fragment shown, Fragment hidden, TextView selectedTab, TextView otherTab) {
        // commitNow applies the change at once, so the label colours set next match the fragment
        // on screen.
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commitNow();
        selectedTab.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        otherTab.setTextColor(ContextCompat.getColor(this, R.color.tab_text));
    }

    /** Opens a feature page by name; HomeFragment asks for it only from a third banner, which it does not build. */
    public void openFeature(String name, String url, String extra) {
    }

    /** HomeFragment asks for permissions through this activity, so their results are handed on to it here. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
