/*
 * Robolectric tests of ChooseSizeActivity. They check the category and size lists built from the
 * built-in data, and that picking a size after switching category finishes with result 1002 and
 * that size's extras. They also check that the first start caches the data under SpUtils key
 * "jsonData" and that a later start reads the cache, and that the close button and a child's 1001
 * result both finish the screen. start() idles the main looper so work posted during setup has run
 * before any assertion.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.idphoto.core.module.util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class ChooseSizeTest {
    private static ChooseSizeActivity start() {
        ChooseSizeActivity a = Robolectric.buildActivity(ChooseSizeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Uses the laid-out child index, so it only works for rows on screen in an unscrolled list. An
     * id of 0 means the row itself is the TextView, as with category rows.
     */
    private static String text(RecyclerView rv, int pos, int id) {
        View v = rv.getChildAt(pos);
        return ((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString();
    }

    /**
     * Idling after the click lets posted work, such as the list refresh or finish, run before the
     * caller asserts.
     */
    private static void tap(RecyclerView rv, int pos) {
        rv.getChildAt(pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsCategoriesAndFirstSizes() {
        ChooseSizeActivity a = start();
        // Five categories with the first one selected; its four sizes fill the size list.
        assertEquals(5, a.rc_type_certificate.getChildCount());
        assertEquals("通用规格", text(a.rc_type_certificate, 0, 0));
        assertEquals("旅游签证", text(a.rc_type_certificate, 4, 0));
        assertEquals(4, a.rc_common_size.getChildCount());
        assertEquals("一寸", text(a.rc_common_size, 0, R.id.tv_size_item_title));
        // The spec text is print size, then pixel size: 25x35 mm and 295x413 px read "25x35mm
        // 295x413px".
        assertEquals("25x35mm 295x413px", text(a.rc_common_size, 0, R.id.tv_size_item_spec));
    }

    @Test
    public void sizePickedAfterSwitchingReturnsThatCategorysItem() {
        ChooseSizeActivity a = start();
        // Tapping the fifth category moves the selection off the first row and swaps in that
        // category's three sizes.
        tap(a.rc_type_certificate, 4);
        assertTrue(a.rc_type_certificate.getChildAt(4).isSelected());
        assertFalse(a.rc_type_certificate.getChildAt(0).isSelected());
        assertEquals(3, a.rc_common_size.getChildCount());
        // The second size of the fifth category must come back, not the second size of the first
        // category.
        tap(a.rc_common_size, 1);
        ShadowActivity s = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(1002, s.getResultCode());
        Intent r = s.getResultIntent();
        assertEquals("日本签证", r.getStringExtra("title"));
        assertEquals(531, r.getIntExtra("pixelWidth", 0));
        assertEquals(531, r.getIntExtra("pixelHeight", 0));
        assertEquals(45, r.getIntExtra("printWidth", 0));
        assertEquals(45, r.getIntExtra("printHeight", 0));
        assertEquals("白底", r.getStringExtra("background"));
        assertEquals(4, r.getIntExtra("printStandard", 0));
    }

    @Test
    public void secondStartReadsTheCache() {
        start();
        // The first start writes the full built-in list to the cache, so the last category's name
        // appears in it.
        assertTrue(SpUtils.getString("jsonData", "").contains("旅游签证"));
        // A one-category JSON with a single item; certificateType, name, items and the item's size
        // fields are the keys read back.
        SpUtils.putString("jsonData", "[{\"certificateType\":2,\"name\":\"缓存\",\"items\":"
                + "[{\"itemTitle\":\"缓存尺寸\",\"printWidth\":1,\"printHeight\":2,\"pixelWidth\":3,\"pixelHeight\":4}]}]");
        ChooseSizeActivity a = start();
        assertEquals(1, a.rc_type_certificate.getChildCount());
        assertEquals("缓存", text(a.rc_type_certificate, 0, 0));
        // printWidth 1, printHeight 2, pixelWidth 3 and pixelHeight 4 give "1x2mm 3x4px", which
        // shows the cached items are used rather than the built-in ones.
        assertEquals("1x2mm 3x4px", text(a.rc_common_size, 0, R.id.tv_size_item_spec));
    }

    @Test
    public void closeAndChildResult1001Finish() {
        ChooseSizeActivity a = start();
        // The close icon finishes the screen with no further step.
        a.findViewById(R.id.iv_size_close).performClick();
        assertTrue(a.isFinishing());
        ChooseSizeActivity b = start();
        // CameraActivity only serves as a child target; request code 1 is arbitrary, and only the
        // result code matters.
        Intent child = new Intent(b, CameraActivity.class);
        b.startActivityForResult(child, 1);
        // Result code 0 leaves the screen open, while 1001 from the same child finishes it.
        shadowOf(b).receiveResult(child, 0, null);
        assertFalse(b.isFinishing());
        b.startActivityForResult(child, 1);
        shadowOf(b).receiveResult(child, 1001, null);
        assertTrue(b.isFinishing());
    }
}
