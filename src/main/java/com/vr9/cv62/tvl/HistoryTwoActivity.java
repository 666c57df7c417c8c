/*
 * Screen whose whole content is the history fragment, placed in fl_history.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.HistoryFragment;

/** Hosts HistoryFragment in fl_history. */
public class HistoryTwoActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_history_two;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // replace runs on every creation, so after recreation a restored fragment is swapped for a
        // new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_history, new HistoryFragment()).commit();
    }
}
