/*
 * Scales each page by its distance from the centre slot, so the pages beside the current one look
 * smaller.
 */
package app.banner.view.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** Pages shrink a little as they move off centre. */
public class BannerTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        // At position 0 the scale is 1.0 and at 0.5 it is 0.95; from one page away onwards it
        // stays at 0.9.
        float scale = 1f - 0.1f * Math.min(1f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
