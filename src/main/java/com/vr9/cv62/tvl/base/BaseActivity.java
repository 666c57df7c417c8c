/*
 * Base for the screens: onCreate sets the subclass layout, binds ButterKnife views, then calls
 * initView, so bound views are ready there. A screen that calls createEventBus gets every
 * MessageEvent on the main thread through one listener. onDestroy unregisters the screen from the
 * bus.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

public abstract class BaseActivity extends BFYBaseActivity {
    protected AnyLayer mAnyLayer;
    private EventListener eventListener;

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Must come after setContentView, so the ids being bound exist.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    /** Delivers every MessageEvent posted on the default EventBus to the listener until this screen is destroyed. */
    protected void createEventBus(EventListener listener) {
        // A second call replaces the listener; the isRegistered check stops EventBus from throwing
        // on a second registration.
        eventListener = listener;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (eventListener != null) {
            eventListener.onMessageEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public interface EventListener {
        void onMessageEvent(MessageEvent event);
    }
}
