/*
 * Robolectric tests of HistoryFragment, reached the way a user gets there: from MainActivity's
 * start button into HistoryTwoActivity. Native graphics mode lets real PNG files decode for Glide.
 * save() writes HistoryInfo rows through LitePal. Because the fragment reads the database only
 * when its view is created, each stage calls open() again to get a fresh activity. The tests cover
 * the type split, the empty texts, tab switching, and that tapping a row opens SingleFragment with
 * the record's time and an aspect ratio from its pixel size.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.fragment.HistoryFragment;
import com.vr9.cv62.tvl.fragment.SingleFragment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {

    /**
     * Fields not set here keep HistoryInfo's defaults; save() inserts a new row each call.
     */
    private static void save(String time, String img, int type, int w, int h) {
        HistoryInfo info = new HistoryInfo();
        info.setCurrentTime(time);
        info.setImg(img);
        info.setType(type);
        info.setPixelWidth(w);
        info.setPixelHeight(h);
        info.save();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the history screen the way the home screen's tv_start_make does. */
    private static HistoryFragment open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_start_make).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent is checked first and then reused to start the activity, so any extras
        // MainActivity put on it reach HistoryTwoActivity.
        assertEquals(HistoryTwoActivity.class.getName(), intent.getComponent().getClassName());
        HistoryTwoActivity activity = Robolectric.buildActivity(HistoryTwoActivity.class, intent).setup().get();
        idle();
        return (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_history);
    }

    /**
     * Clicks the first laid-out row, then idles so the fragment transaction commits. The
     * SingleFragment is found under fl_history because it was added on top in that same container.
     */
    private static SingleFragment tap(HistoryFragment f, SwipeRecyclerView rc) {
        rc.getChildAt(0).performClick();
        idle();
        return (SingleFragment) f.requireFragmentManager().findFragmentById(R.id.fl_history);
    }

    private static String ratio(SingleFragment s) {
        // Reads the ratio string that SingleFragment put on rl_single_background's
        // ConstraintLayout params.
        return ((ConstraintLayout.LayoutParams) s.rl_single_background.getLayoutParams()).dimensionRatio;
    }

    @Test
    public void recordsLandInTheirTabAndEmptyTextsFollow() {
        HistoryFragment f = open();
        // With no rows, both empty texts show; the default test screen has no notch, so the spacer
        // stays hidden.
        assertEquals(View.VISIBLE, f.tv_no_history.getVisibility());
        assertEquals(View.VISIBLE, f.tv_no_history_image.getVisibility());
        assertEquals(View.GONE, f.ll_specification_top.getVisibility());

        // Types 1 and 0 both count as certificate records, because only type 8 is split off.
        save("1", "a.jpg", 1, 295, 413);
        save("2", "b.jpg", 0, 295, 413);
        f = open();
        assertEquals(2, f.rc_history.getAdapter().getItemCount());
        assertEquals(0, f.rc_history_image.getAdapter().getItemCount());
        assertEquals(View.GONE, f.tv_no_history.getVisibility());
        assertEquals(View.VISIBLE, f.tv_no_history_image.getVisibility());

        // A type-8 record goes only to the image list; the certificate count stays at 2.
        save("3", "c.jpg", 8, 600, 800);
        f = open();
        assertEquals(2, f.rc_history.getAdapter().getItemCount());
        assertEquals(1, f.rc_history_image.getAdapter().getItemCount());
        assertEquals(View.GONE, f.tv_no_history_image.getVisibility());

        // Certificate tab first; the radio buttons switch the tabs.
        assertTrue(f.rbt_history_certificate.isChecked());
        assertEquals(View.GONE, f.csl_history_image.getVisibility());
        f.rbt_history_image.performClick();
        idle();
        assertTrue(f.rbt_history_image.isChecked());
        assertEquals(View.GONE, f.csl_history.getVisibility());
        assertEquals(View.VISIBLE, f.csl_history_image.getVisibility());
        f.rbt_history_certificate.performClick();
        idle(); // lets ButterKnife's debounce re-enable clicks
        assertEquals(View.VISIBLE, f.csl_history.getVisibility());
        assertEquals(View.GONE, f.csl_history_image.getVisibility());
    }

    @Test
    public void tapShowsTheRecordWithItsRatio() {
        // A 600x900 px record gives 900 / 600 = 1.5, hence "1:1.5".
        save("t1", "a.jpg", 1, 600, 900);
        HistoryFragment f = open();
        SingleFragment s = tap(f, f.rc_history);
        assertEquals("t1", s.historyInfo.getCurrentTime());
        assertEquals("1:1.5", ratio(s));
    }

    @Test
    public void unknownSizeGetsDefaultRatioAndGlideLoadsTheImage() throws Exception {
        // Writes a real 40x60 PNG so Glide has a file to decode; the record itself stores size
        // 0x0.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        save("t2", file.getPath(), 8, 0, 0);
        HistoryFragment f = open();
        f.rbt_history_image.performClick();
        idle();
        // The row is captured before the tap, because SingleFragment is added over the list.
        ImageView row = (ImageView) f.rc_history_image.getChildAt(0);
        SingleFragment s = tap(f, f.rc_history_image);
        // A 0x0 pixel size falls back to the default "1:1.4" instead of dividing by zero.
        assertEquals("1:1.4", ratio(s));
        // Glide decodes off the main thread, so this polls for up to 200 x 20 ms = 4 s. It idles
        // the main looper each time so Glide's callbacks can set both the list row and the single
        // view's drawable.
        for (int i = 0; i < 200 && (s.iv_download_photo.getDrawable() == null || row.getDrawable() == null); i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(s.iv_download_photo.getDrawable());
        assertNotNull(row.getDrawable());
    }
}
