// Stand-in for per.goweii.anylayer.AnimHelper (not served): fade and slide-from-bottom animators.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimHelper {
    public static Animator createAlphaInAnim(View v) {
        return ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
    }

    public static Animator createAlphaOutAnim(View v) {
        return ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 0f);
    }

    public static Animator createBottomInAnim(View v) {
        return slide(v, 1f, 0f);
    }

    public static Animator createBottomOutAnim(View v) {
        return slide(v, 0f, 1f);
    }

    // Offset in the view's own heights, read each frame (the view may not be laid out at start).
    private static Animator slide(View v, float from, float to) {
        ValueAnimator a = ValueAnimator.ofFloat(from, to);
        a.addUpdateListener(x -> v.setTranslationY((float) x.getAnimatedValue() * v.getHeight()));
        return a;
    }
}
