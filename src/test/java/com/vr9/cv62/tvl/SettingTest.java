/*
 * Tests the more tab's SettingFragment inside MainActivity, with its SDK calls going through
 * BFYMethod and the BFYConfig map. Each test wipes SPUtils preferences, builds MainActivity,
 * switches to the more tab and finds the fragment. It then moves the looper a second so the
 * fragment's tap guard accepts the first tap. The click helper taps a row, runs due looper tasks
 * and returns the intent the activity started, or null when the tap was ignored. The tests cover
 * the about, feedback, share and score intents, banner and red-dot states that outlive a resume,
 * the one-second tap guard and the top strip on notched screens.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.vr9.cv62.tvl.fragment.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Kept so tests can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The last SettingFragment openMoreTab found; it is replaced each time openMoreTab runs.
     */
    private SettingFragment more;

    @Before
    public void openMoreTab() {
        // SPUtils keeps its preferences across tests; start each from a fresh install.
        SPUtils.getInstance().clear();
        openMoreTab(false);
    }

    private void openMoreTab(boolean notch) {
        if (notch) {
            // The cutout's safe inset is 80 px at the top (Rect left, top, right, bottom = 0, 80,
            // 0, 0). It is set before buildActivity so the new activity's display already reports
            // it.
            shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayCutout(new DisplayCutout(new Rect(0, 80, 0, 0), null));
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.showMoreTab();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) more = (SettingFragment) f;
        }
        // Clear the one-second window counted from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Clicks a row, then lets ButterKnife's debounce re-enable clicks.
    private Intent click(int id) {
        more.getView().findViewById(id).performClick();
        // idle() runs only tasks already due, without moving the clock. That re-enables
        // ButterKnife clicks but never opens the fragment's one-second window.
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the next started intent, or null if the tap started nothing;
        // secondTapWithinOneSecondIgnored relies on that null.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Intent intent = click(R.id.rly_l_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(main.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_about_name)).getText().toString());
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }

    @Test
    public void feedbackOpensConfiguredUrl() {
        Intent intent = click(R.id.rly_feedback);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The URL is the UrlTypeFeedBack entry of the BFYConfig map, which BFYMethod.openUrl opens
        // as ACTION_VIEW.
        assertEquals("https://example.com/feedback", intent.getDataString());
    }

    @Test
    public void shareAndScore() {
        Intent chooser = click(R.id.rly_share);
        // BFYMethod.share wraps its ACTION_SEND in a chooser, so the send intent is read from
        // EXTRA_INTENT; its text is the application label, here equal to app_name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));
        Intent score = click(R.id.rly_score);
        assertEquals(Intent.ACTION_VIEW, score.getAction());
        // BFYMethod.score builds the market URL from getPackageName, so this is the app's package
        // name.
        assertEquals("market://details?id=com.vr9.cv62.tvl", score.getDataString());
    }

    @Test
    public void closedBannerStaysHiddenOnResume() {
        View banner = more.getView().findViewById(R.id.rl_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The close icon starts no activity, so click's null result is ignored here.
        click(R.id.iv_close_banner);
        assertEquals(View.GONE, banner.getVisibility());
        // onResume runs again and must not bring the closed banner back.
        controller.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void redDotUntilPrivacyPolicyMatches() {
        View red = more.getView().findViewById(R.id.iv_red);
        // Visible at first because setup cleared SPUtils, as on a fresh install.
        assertEquals(View.VISIBLE, red.getVisibility());
        // Only AboutActivity's setup runs; the fragment shows the change after the next resume.
        Robolectric.buildActivity(AboutActivity.class, click(R.id.rly_l_about)).setup();
        controller.pause().resume();
        assertEquals(View.INVISIBLE, red.getVisibility());
        // A whole new MainActivity still shows INVISIBLE, so the state is stored beyond the old
        // fragment; SPUtils is cleared only in @Before.
        openMoreTab(false);
        assertEquals(View.INVISIBLE, more.getView().findViewById(R.id.iv_red).getVisibility());
    }

    // Instrumented so the fragment's System.currentTimeMillis follows the looper's clock.
    @Test
    @Config(instrumentedPackages = "com.vr9.cv62.tvl.fragment")
    public void secondTapWithinOneSecondIgnored() {
        assertEquals(View.GONE, more.rly_moreapp.getVisibility());
        // The first tap, 1 s after the clock's start, passes and opens About, which starts a new
        // one-second window.
        click(R.id.rly_l_about);
        // Taps on other rows inside the window are ignored too, so one guard covers all rows.
        assertNull(click(R.id.rly_share));
        assertNull(click(R.id.rly_feedback));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(click(R.id.rly_share));
        // Worked timing: after the About tap at T, T + 999 ms is still blocked and T + 1000 ms
        // passes, so a tap is accepted once at least 1000 ms have elapsed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Intent.ACTION_CHOOSER, click(R.id.rly_share).getAction());
    }

    @Test
    public void topStripOnlyOnNotchedScreen() {
        assertEquals(View.GONE, more.ll_specification_top.getVisibility());
        // Builds a second MainActivity on the cutout display; more now points at that activity's
        // fragment.
        openMoreTab(true);
        assertEquals(View.VISIBLE, more.ll_specification_top.getVisibility());
    }
}
