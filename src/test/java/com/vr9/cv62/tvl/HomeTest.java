/*
 * Robolectric tests of MainActivity's HomeFragment and of PermissionDialog. They cover the
 * banner's timed turning with its dots, and grid items opening a size dialog that warns only the
 * first time. They follow take-photo and upload flows through the permission dialog and
 * MainActivity's onRequestPermissionsResult, plus banner taps, the crop, history and more buttons,
 * and the dialog's texts and once-per-key behavior. start() resets GlobalState.sizeWarnShown so
 * every test sees the first-time warning, takes fragment 0 as home and idles for layout. Repeated
 * taps need secondLater for the one-second guard and tap's idle for ButterKnife's debounce.
 */
package com.vr9.cv62.tvl;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.permission.dialog.PermissionDialog;
import app.photo.id.core.util.GlobalState;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Expected dialog text for camera requests, trailing newline included.
     */
    private static final String CAMERA_TEXT = "相机权限：用于拍摄图片以制作证件照\n";
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;
    /**
     * Records callback calls in order, so one string comparison checks both which callbacks fired
     * and how often.
     */
    private final StringBuilder calls = new StringBuilder();
    private final PermissionDialog.PermissionCallback callback = new PermissionDialog.PermissionCallback() {
        @Override
        public void onConfirm() {
            calls.append("confirm;");
        }

        @Override
        public void onCancel() {
            calls.append("cancel;");
        }
    };

    @Before
    public void start() {
        // The flag is static and would otherwise carry over from an earlier test in the same run.
        GlobalState.sizeWarnShown = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        idle(1000); // lays the screen out
    }

    // The tap guard reads the real clock, which idling does not move: age the last tap by a second.
    private void secondLater() {
        home.lastClickTime -= 1000;
    }

    private void idle(long ms) {
        // Advances Robolectric's main-looper clock by ms and runs every task that falls due, such
        // as banner turns and delayed dialog removal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Idling re-enables ButterKnife's static click debounce (later tests too).
    private void tap(int id) {
        main.findViewById(id).performClick();
        idle(0);
    }

    private void tapItem(int position) {
        // Needs the row laid out already, and does not idle afterwards, so the dialog it opens is
        // asserted right away.
        home.rc_home.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void tapBanner(String title) {
        // Clicks every attached banner page whose title matches, and none when no page matches.
        for (int i = 0; i < home.banner_home.getChildCount(); i++) {
            View page = home.banner_home.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.tv_home_banner_title)).getText().toString())) page.performClick();
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so the posted toast exists. The toast uses a custom view, so its text is read
     * from android.R.id.message there rather than through getTextOfLatestToast.
     */
    private String customToast() {
        idle(0);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    // Confirms the shown permission dialog, checks the request and answers it through MainActivity.
    private void confirmAndAnswer(int code, boolean grant, String... permissions) {
        // tvKnow is the dialog's confirm button, which must fire the runtime request with the
        // given code and permissions.
        tap(R.id.tvKnow);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
        // Drains the started permission screen so the next assertOpened sees the activity opened
        // after the grant.
        shadowOf(main).getNextStartedActivity(); // the permission screen
        int[] results = new int[permissions.length];
        Arrays.fill(results, grant ? PERMISSION_GRANTED : PERMISSION_DENIED);
        // Granting in the shadow application makes later self-checks pass, which is why the second
        // take-photo in takePhotoAsksForCameraThenOpensCameraScreen shows no dialog.
        if (grant) shadowOf(main.getApplication()).grantPermissions(permissions);
        main.onRequestPermissionsResult(code, permissions, results);
        // Runs delayed work up to 1.1 s so the dialog is gone and any follow-up screen has
        // started.
        idle(1100);
    }

    private void assertOpened(Class<?> screen, String extras) {
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        Bundle b = i.getExtras();
        // Missing extras print as "null", so the expected string also shows which keys are absent.
        assertEquals(extras, b.get("type") + "," + b.get("title") + "," + b.get("pixelWidth") + "," + b.get("pixelHeight")
                + "," + b.get("printWidth") + "," + b.get("printHeight") + "," + b.get("background") + "," + b.get("printStandard"));
    }

    @Test
    public void bannerTurnsWithItsDotsAndStopsAfterTheThirdChange() {
        Banner banner = home.banner_home;
        // Two pages, with the first page's dot enabled at start.
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("个人形象照", text(R.id.tv_home_banner_title));
        assertTrue(home.ll_point_group.getChildAt(0).isEnabled());
        assertFalse(home.ll_point_group.getChildAt(1).isEnabled());
        // Each 3000 ms turns one page: changes 1, 2 and 3 land on items 1, 0 and 1, and only the
        // current page's dot is enabled.
        for (int change = 1; change <= 3; change++) {
            idle(3000);
            assertEquals(change % 2, banner.getCurrentItem());
            assertEquals(change % 2 == 1, home.ll_point_group.getChildAt(1).isEnabled());
            assertEquals(change % 2 == 0, home.ll_point_group.getChildAt(0).isEnabled());
        }
        // Running every remaining task leaves the banner on item 1, proving no further turn is
        // scheduled after the third.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks(); // nothing left to turn it
        assertEquals(1, banner.getCurrentItem());
    }

    @Test
    public void gridItemOpensSizeDialogWarningOnlyFirstTime() {
        tapItem(1);
        // The second tap comes within a second of the first, so the dialog still shows item 1's
        // data.
        tapItem(2); // within a second: ignored
        assertEquals("社保卡", text(R.id.tv_size_dialog_title));
        assertEquals("26x32mm", text(R.id.tv_print_size));
        assertEquals("358x441px", text(R.id.tv_pixed_size));
        assertEquals("14KB-20KB", text(R.id.tv_file_size));
        assertEquals("白底，头部占照片尺寸的2/3", text(R.id.tv_size_background));
        // First showing: the warning row is visible and the divider is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_size_warn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_size_line).getVisibility());
        // The dialog holds its own four-page carousel with four dots, separate from the home
        // banner.
        Banner carousel = home.sizeDialog.getView(R.id.banner_home);
        assertEquals(4, carousel.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) home.sizeDialog.getView(R.id.ll_point_group)).getChildCount());

        tap(R.id.iv_size_dialog_close);
        assertFalse(home.sizeDialog.isShow());
        // After one second the closed dialog's views are gone from the activity.
        idle(1000);
        assertNull(main.findViewById(R.id.tv_size_dialog_title));

        secondLater();
        tapItem(3);
        // The second dialog skips the warning and shows the divider, because the first one set the
        // static flag.
        assertEquals("二寸", text(R.id.tv_size_dialog_title));
        assertEquals(View.GONE, main.findViewById(R.id.rl_size_warn).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_size_line).getVisibility());
    }

    @Test
    public void takePhotoAsksForCameraThenOpensCameraScreen() {
        tapItem(1);
        secondLater();
        tap(R.id.tv_take_soon);
        // Taking a photo closes the size dialog before the camera permission dialog appears.
        assertFalse(home.sizeDialog.isShow());
        assertEquals(CAMERA_TEXT, text(R.id.tvContent));
        confirmAndAnswer(101, true, Manifest.permission.CAMERA);
        // After the grant, item 1 opens CameraActivity with type 1 and its own sizes.
        assertOpened(CameraActivity.class, "1,社保卡,358,441,26,32,白底，头部占照片尺寸的2/3,8");

        secondLater();
        tapItem(0);
        secondLater();
        tap(R.id.tv_take_soon); // camera granted now: no dialog
        // Item 0 opens TestCameraActivity instead, with type 8, so the item decides the camera
        // screen.
        assertOpened(TestCameraActivity.class, "8,一寸,295,413,25,35,无要求,8");
    }

    @Test
    public void refusedCameraToastsAndSecondRequestOnlyToasts() {
        tapItem(4);
        secondLater();
        tap(R.id.tv_take_soon);
        confirmAndAnswer(101, false, Manifest.permission.CAMERA);
        // A refusal shows the plain no_permission toast and starts nothing.
        assertEquals(main.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        secondLater();
        tapItem(4);
        secondLater();
        tap(R.id.tv_take_soon);
        // The second attempt shows no dialog, only a custom toast that points to system settings.
        assertNull(main.findViewById(R.id.tvContent));
        assertEquals("请到系统设置开启相机权限", customToast());
    }

    @Test
    public void uploadPhotoAsksForStorageThenOpensImageSelect() {
        tapItem(5);
        secondLater();
        tap(R.id.tv_upload_photo);
        assertEquals("存储权限：用于您从相册选取照片以制作证件照\n", text(R.id.tvContent));
        // Uploading asks for write and read storage under code 101, then opens ImageSelectActivity
        // with item 5's data.
        confirmAndAnswer(101, true, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertOpened(ImageSelectActivity.class, "1,护照,390,567,33,48,白底，有衣领，六个月内近照,4");
    }

    @Test
    public void bannerTapOpensCameraOnceUntilResumed() {
        tapBanner("个人形象照");
        assertEquals(CAMERA_TEXT, text(R.id.tvContent));
        // A banner tap uses request code 103, unlike the grid's 101.
        confirmAndAnswer(103, true, Manifest.permission.CAMERA);
        assertOpened(TestCameraActivity.class, "8,一寸,295,413,25,35,无要求,8");

        tapBanner("职业考试");
        // Camera is now granted, so the second banner opens CameraActivity directly.
        assertOpened(CameraActivity.class, "3,国家公务员,413,531,35,45,近期免冠照,8");
        tapBanner("职业考试");
        // A repeated banner tap opens nothing until a pause and resume arm it again.
        assertNull(shadowOf(main).getNextStartedActivity());
        controller.pause().resume();
        tapBanner("职业考试");
        assertOpened(CameraActivity.class, "3,国家公务员,413,531,35,45,近期免冠照,8");
    }

    @Test
    public void moreHistoryAndCropOpenTheirScreens() {
        tapItem(0);
        // Opening crop closes the size dialog; item 0 leads to PostCropActivity and item 3 to
        // CropActivity.
        home.openCropActivity();
        assertFalse(home.sizeDialog.isShow());
        assertOpened(PostCropActivity.class, "8,一寸,295,413,25,35,无要求,8");
        idle(1000);
        secondLater();
        tapItem(3);
        home.openCropActivity();
        assertOpened(CropActivity.class, "0,二寸,413,579,35,49,无,4");

        secondLater();
        tap(R.id.tv_start_make);
        assertEquals(HistoryTwoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.tv_home_more);
        // The more button hides the home fragment rather than starting an activity.
        assertTrue(home.isHidden());
    }

    @Test
    public void permissionDialogTextsButtonsAndNoCancelOutside() {
        PermissionDialog.showPermissionDialog(main, 3, callback);
        assertEquals("存储权限：用于将您制作的证件照保存至系统相册\n", text(R.id.tvContent));
        ((View) main.findViewById(R.id.tvContent).getParent().getParent()).performClick();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("", calls.toString());
        // Refuse reports cancel, and the dialog is removed after about a second.
        tap(R.id.tvRefuse);
        idle(1100);
        assertNull(main.findViewById(R.id.tvContent));

        // Levels 21 and 99 both fall back to the permission_default text, and confirming each
        // reports confirm.
        for (int level : new int[]{21, 99}) {
            PermissionDialog.showPermissionDialog(main, level, callback);
            assertEquals(main.getString(R.string.permission_default), text(R.id.tvContent));
            tap(R.id.tvKnow);
            idle(1100);
        }
        assertEquals("cancel;confirm;confirm;", calls.toString());
    }

    @Test
    public void permissionDialogShowsEachKeyOnceThenToastsItsGroup() {
        // Within one test each level shows a dialog only once; the second call adds no layer and
        // toasts instead. The first six levels toast about the camera, the rest about storage.
        int[] levels = {1, 31, 32, 35, 4, 6, 2, 3, 5, 7, 8, 21, 22, 33, 388, 399, 3387};
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < levels.length; i++) {
            int layers = content.getChildCount();
            PermissionDialog.showPermissionDialog(main, levels[i], callback);
            PermissionDialog.showPermissionDialog(main, levels[i], callback);
            assertEquals(layers + 1, content.getChildCount());
            assertEquals(i < 6 ? "请到系统设置开启相机权限" : "请到系统设置开启存储权限", customToast());
        }
        int layers = content.getChildCount();
        // Level 0 is not remembered: both calls add a layer.
        PermissionDialog.showPermissionDialog(main, 0, callback);
        PermissionDialog.showPermissionDialog(main, 0, callback);
        assertEquals(layers + 2, content.getChildCount());
        // No callback fires, because no dialog button is tapped.
        assertEquals("", calls.toString());
    }
}
