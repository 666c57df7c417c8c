// Stand-in for com.ms.banner.Banner (not served): a ViewPager whose pages come from a list and turn by themselves.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.HolderCreator;

import java.util.List;

public class Banner extends ViewPager {
    private List<?> list;
    private HolderCreator<Object> creator;
    private int startPage;
    private int delay = 3000;
    private final Runnable turn = () -> {
        setCurrentItem((getCurrentItem() + 1) % list.size());
        schedule();
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> list, HolderCreator<T> creator) {
        this.list = list;
        this.creator = (HolderCreator<Object>) creator;
        return this;
    }

    public Banner setCurrentPage(int page) {
        startPage = page;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends PageTransformer> type) {
        try {
            setPageTransformer(true, type.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner setOffscreenPages(int limit) {
        setOffscreenPageLimit(limit);
        return this;
    }

    // Auto-turn delay in ms; Integer.MAX_VALUE stops turning.
    public Banner setDelayTime(int delay) {
        this.delay = delay;
        schedule();
        return this;
    }

    public Banner start() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View v = creator.createView(getContext(), position, list.get(position));
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(startPage, false);
        schedule();
        return this;
    }

    // Posted on the view: the turns pause while it is detached.
    private void schedule() {
        removeCallbacks(turn);
        if (delay != Integer.MAX_VALUE) postDelayed(turn, delay);
    }
}
