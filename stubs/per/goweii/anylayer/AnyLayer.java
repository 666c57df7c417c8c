// Stand-in for per.goweii.anylayer.AnyLayer (not served): shows a layout in a dimmed layer over the activity's content.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.List;

public class AnyLayer {
    public interface IDataBinder extends LayerManager.IDataBinder {
    }

    private final ComponentActivity activity;
    private final List<Runnable> setup = new ArrayList<>();
    private int layoutId;
    private int color;
    private int gravity = Gravity.CENTER;
    private boolean outside = true;
    private boolean keyBack = true;
    private long duration = -1;
    private LayerManager.IAnim anim;
    private FrameLayout layer;
    private View content;
    private boolean shown;
    private final OnBackPressedCallback back = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (keyBack) dismiss();
        }
    };

    private AnyLayer(Context context) {
        // A context that is not a ComponentActivity throws ClassCastException here, unlike
        // AnyLayer, which also works with a plain Activity.
        activity = (ComponentActivity) context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        this.color = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean b) {
        outside = b;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean b) {
        keyBack = b;
        return this;
    }

    public AnyLayer defaultContentAnimDuration(long ms) {
        duration = ms;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.anim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        setup.add(() -> binder.bind(this));
        return this;
    }

    public AnyLayer onClick(int id, LayerManager.OnLayerClickListener l) {
        return click(id, l, false);
    }

    public AnyLayer onClickToDismiss(int id, LayerManager.OnLayerClickListener l) {
        return click(id, l, true);
    }

    public AnyLayer onClickToDismiss(int... ids) {
        for (int id : ids) click(id, null, true);
        return this;
    }

    // Taps on a layer that is already dismissing are ignored.
    private AnyLayer click(int id, LayerManager.OnLayerClickListener l, boolean toDismiss) {
        setup.add(() -> getView(id).setOnClickListener(v -> {
            if (!shown) return;
            if (toDismiss) dismiss();
            if (l != null) l.onClick(this, v);
        }));
        return this;
    }

    public <V extends View> V getView(int id) {
        return content.findViewById(id);
    }

    public boolean isShow() {
        return shown;
    }

    public void show() {
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(color);
        layer.setOnClickListener(v -> {
            if (outside) dismiss();
        });
        content = LayoutInflater.from(activity).inflate(layoutId, layer, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        content.setClickable(true);
        layer.addView(content);
        shown = true;
        for (Runnable r : setup) r.run();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layer);
        activity.getOnBackPressedDispatcher().addCallback(back);
        // With no contentAnim set, the content appears without any animation in this stub, unlike
        // AnyLayer, which plays a default content animation whose length
        // defaultContentAnimDuration sets.
        if (anim != null) start(anim.inAnim(content));
    }

    public void dismiss() {
        if (!shown) return;
        shown = false;
        back.remove();
        View l = layer;
        if (anim == null) {
            ((ViewGroup) l.getParent()).removeView(l);
            return;
        }
        Animator a = anim.outAnim(content);
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ViewGroup) l.getParent()).removeView(l);
            }
        });
        start(a);
    }

    private void start(Animator a) {
        if (duration >= 0) a.setDuration(duration);
        a.start();
    }
}
