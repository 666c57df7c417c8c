/*
 * Maps the BFYBaseFragment hooks to getLayoutId and finishCreateView, so a subclass supplies its
 * layout and sets up its views after creation.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;

public abstract class BaseFragment extends BFYBaseFragment {
    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        finishCreateView(savedInstanceState);
    }
}
