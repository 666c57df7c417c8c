/*
 * Checks MainActivity's start state on a fixed 360x640 dp xhdpi screen. The home fragment is
 * visible and the setting fragment hidden, the home header shows app_name, and the banner has two
 * pages with two dots. The expected labels must appear somewhere in the home view tree. Clicking
 * tv_tab_more swaps which fragment is visible.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    @Test
    public void startShowsHomeTabAndSecondTabShowsMore() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Relies on the fragment manager listing home first and the setting fragment second.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        SettingFragment more = (SettingFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(home.isVisible());
        assertFalse(more.isVisible());

        List<String> texts = texts(home.requireView(), new ArrayList<>());
        assertEquals(activity.getString(R.string.app_name), home.iv_home_title.getText().toString());
        assertEquals(2, home.banner_home.getAdapter().getCount());
        assertEquals(2, home.ll_point_group.getChildCount());
        // containsAll ignores order and extra texts, so only the presence of each label is
        // checked.
        assertTrue(texts.containsAll(Arrays.asList("个人形象照", "职业考试",
                "半身照", "社保照片", "一寸", "二寸", "驾驶证照片", "签证照")));

        activity.findViewById(R.id.tv_tab_more).performClick();
        assertTrue(more.isVisible());
        assertFalse(home.isVisible());
    }

    /**
     * Depth-first walk that collects the text of every TextView, subclasses included, and returns
     * out so a call can be used inline.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
