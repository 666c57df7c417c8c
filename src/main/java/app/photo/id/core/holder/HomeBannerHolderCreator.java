/*
 * Inflates one page per HomeBanner, fills its picture, title and content, and sends a tap to the
 * listener set through setOnItemClickListener. The banner library calls createView with the page
 * index and the data item.
 */
package app.photo.id.core.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.banner.holder.HolderCreator;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.HomeBanner;

import app.photo.id.core.listener.OnItemClickListener;

/** Home banner page: picture, title and content; a tap reports the page index. */
public class HomeBannerHolderCreator implements HolderCreator<HomeBanner> {
    /**
     * The click lambda reads this when a tap happens, so it must be set before a page can be
     * tapped.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context, int position, HomeBanner data) {
        // Inflated without a parent, so the layout root's own layout params are dropped.
        View v = LayoutInflater.from(context).inflate(R.layout.home_banner_page, null);
        ((ImageView) v.findViewById(R.id.iv_home_banner)).setImageResource(data.getResSrc());
        ((TextView) v.findViewById(R.id.tv_home_banner_title)).setText(data.getTitle());
        ((TextView) v.findViewById(R.id.tv_home_banner_content)).setText(data.getContent());
        // position is the index the banner library passed in, captured when the view was created.
        v.setOnClickListener(x -> listener.onItemClick(position));
        return v;
    }
}
