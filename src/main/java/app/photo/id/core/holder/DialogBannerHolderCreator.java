/*
 * Builds each carousel page in code as a single ImageView showing the given drawable resource.
 */
package app.photo.id.core.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.HolderCreator;

/** Size dialog carousel page: one image resource. */
public class DialogBannerHolderCreator implements HolderCreator<Integer> {
    @Override
    public View createView(Context context, int position, Integer resId) {
        ImageView v = new ImageView(context);
        // CENTER_CROP fills the page and cuts off whatever edges don't match its aspect ratio.
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v.setImageResource(resId);
        return v;
    }
}
