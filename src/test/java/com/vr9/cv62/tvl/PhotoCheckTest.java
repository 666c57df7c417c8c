/*
 * Exercises CertificateTypeTwoActivity's photo flow under Robolectric against a real local
 * FaceApiServer. Each test starts the server on a free port, points the face.api.base property at
 * it, clears the static AppData.imageBytes and only then launches the activity. A picked photo
 * goes through onActivityResult, which shows the progress view tv_id_content and sends the image
 * off the main thread. The flow ends either with the photo in iv_spec_photo or with a no-face
 * dialog (tv_update_tip). Detection runs on real threads while the main looper stays paused, so
 * tests move looper time by hand with idleFor and poll with idleUntil. The last test covers the
 * ways the screen finishes: its close icon, EventBus event 18 and forwarded result codes.
 */
package com.vr9.cv62.tvl;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.vr9.cv62.tvl.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.idphoto.core.module.util.AppData;
import faceapi.FaceApiServer;

/**
 * NATIVE graphics gives bitmaps real pixel data, so the drawn ovals survive PNG compression and
 * the server's ImageIO decode can count them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCheckTest {
    /**
     * serverDownClosesDialogThenWatchdogToasts stops it early to make the request fail; tearDown
     * stops it again in every case.
     */
    private HttpServer server;
    private CertificateTypeTwoActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, read back from getAddress() on the next line, so
        // repeated runs don't clash over a fixed port.
        server = FaceApiServer.start(0);
        System.setProperty("face.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
        // imageBytes is static and outlives each test's activity, so it is reset here; otherwise
        // the assertNotNull and assertNull checks on it could see a previous test's photo.
        AppData.imageBytes = null;
        activity = launch();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("face.api.base");
    }

    private CertificateTypeTwoActivity launch() {
        return Robolectric.buildActivity(CertificateTypeTwoActivity.class).setup().get();
    }

    // A picked photo: `faces` skin-toned ovals on a blue background, as a file: Uri.
    private Intent photo(int faces) throws Exception {
        // Worked layout: on this 600x800 image, oval i spans x 40+300i to 260+300i and y 200 to
        // 500, so two faces sit at x 40–260 and 340–560 with an 80 px gap. The server averages 16
        // px cells (800/48), which makes the gap 5 cells wide and keeps two separate regions. Each
        // oval covers about 13x18 cells, well above the 9-cell minimum (37x50 cells / 200).
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Blue 0xFF3060C0 has red 48, which fails the server's red > 95 test, so the background
        // never counts as skin.
        canvas.drawColor(0xFF3060C0);
        Paint skin = new Paint();
        // 0xFFE0AC8A is r 224, g 172, b 138: r - g = 52 and r - min(g, b) = 86 both exceed 15, so
        // cells fully inside an oval pass the server's skin rule.
        skin.setColor(0xFFE0AC8A);
        for (int i = 0; i < faces; i++) canvas.drawOval(40 + i * 300, 200, 260 + i * 300, 500, skin);
        // One file per face count in the activity's cache dir, so the 2-face and 0-face photos of
        // one test never share a path.
        File file = new File(activity.getCacheDir(), "photo" + faces + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the data Uri is set, as a picker result carries; its file: scheme points at the PNG
        // just written.
        return new Intent().setData(Uri.fromFile(file));
    }

    /**
     * Moves the paused main looper's clock forward and runs every posted task that falls due
     * within ms; no real time passes.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // The worker thread and the face server run for real; the main looper moves 10 ms a step.
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each 10 ms of looper time plus 50 ms of real sleep. The worker thread
        // and HTTP exchange get about 15 s of wall time while the looper moves at most 3 s. The
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idleFor(10);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Throws NullPointerException when the view is absent, so callers first make sure it exists,
     * e.g. tv_update_tip through idleUntil.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void oneFaceShowsPhotoInFragment() throws Exception {
        // Granting storage up front makes the pick click go straight to the picker, skipping the
        // explanation dialog covered by the next test.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tv_spec_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // 101 is also the permission request code in the next test, so both paths come back under
        // the same number.
        assertEquals(101, pick.requestCode);
        // receiveResult delivers the photo through onActivityResult as the system picker would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, photo(1));
        // Checked before any looper idling, so the progress text is set synchronously when the
        // result arrives.
        assertEquals("人像识别中", text(R.id.tv_id_content));

        ImageView photo = activity.findViewById(R.id.iv_spec_photo);
        idleUntil(() -> photo.getDrawable() != null && activity.findViewById(R.id.tv_id_content) == null);
        assertNotNull(AppData.imageBytes);
        // decoded to fit half the screen
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertTrue(shown.getWidth() <= activity.getResources().getDisplayMetrics().widthPixels / 2);
        // 8 s of looper time outlasts the 7 s in which serverDownClosesDialogThenWatchdogToasts
        // gets its error toast, so a null toast here shows that no such toast follows a success.
        idleFor(8000);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickWithoutPermissionAsksThroughDialogThenOpensPicker() {
        activity.findViewById(R.id.tv_spec_pick).performClick();
        assertEquals("存储权限：用于您从相册选取照片以制作证件照\n", text(R.id.tvContent));
        activity.findViewById(R.id.tvKnow).performClick();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity(); // the permission screen
        String[] permissions = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        // Results of 0 are PackageManager.PERMISSION_GRANTED. The shadow application was granted
        // the same permissions first, so the callback and the real permission state agree.
        activity.onRequestPermissionsResult(101, permissions, new int[]{0, 0});
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(101, pick.requestCode);
        idleFor(1000);
    }

    @Test
    public void manyOrNoFacesShowNoFaceDialogClosedByItsButtons() throws Exception {
        // Calling onActivityResult directly skips the pick click and the permission check; two
        // ovals make the server report face_num 2.
        activity.onActivityResult(101, Activity.RESULT_OK, photo(2));
        idleUntil(() -> activity.findViewById(R.id.tv_update_tip) != null && activity.findViewById(R.id.tv_id_content) == null);
        assertEquals("检测到多个人脸", text(R.id.tv_update_tip));
        // The close icon dismisses the dialog; a second of looper time lets the dismissal finish
        // before the view is checked as gone.
        activity.findViewById(R.id.iv_data_error_close).performClick();
        idleFor(1000);
        assertNull(activity.findViewById(R.id.tv_update_tip));

        // An empty photo makes the server answer error 222202, which the same dialog shows as the
        // no-face message.
        activity.onActivityResult(101, Activity.RESULT_OK, photo(0));
        idleUntil(() -> activity.findViewById(R.id.tv_update_tip) != null && activity.findViewById(R.id.tv_id_content) == null);
        assertEquals("未检测到人脸", text(R.id.tv_update_tip));
        // The dialog's button also closes it. Afterwards no photo is kept (imageBytes stays null),
        // and no delayed error toast fires within 8 s.
        activity.findViewById(R.id.btn_get_pro).performClick();
        idleFor(8000);
        assertNull(activity.findViewById(R.id.tv_update_tip));
        assertNull(AppData.imageBytes);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownClosesDialogThenWatchdogToasts() throws Exception {
        // Stopping the server before the pick makes the detection request fail to connect.
        server.stop(0);
        activity.onActivityResult(101, Activity.RESULT_OK, photo(1));
        // Only the progress view closing is awaited, because the failure path shows no dialog.
        idleUntil(() -> activity.findViewById(R.id.tv_id_content) == null);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The toast is absent when the progress view closes but present within the next 7 s of
        // looper time, so it comes from a delayed post, not straight from the failed request.
        idleFor(7000);
        assertEquals("操作异常，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledPickDoesNothing() {
        // A cancelled pick with null data must start no detection, show no progress view, toast
        // nothing later and leave the screen open.
        activity.onActivityResult(101, Activity.RESULT_CANCELED, null);
        assertNull(activity.findViewById(R.id.tv_id_content));
        idleFor(8000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeButtonEvent18AndForwardedResultsFinish() {
        activity.findViewById(R.id.iv_size_close).performClick();
        assertTrue(activity.isFinishing());

        // Posts go to the process-wide default EventBus; a fresh screen is launched because the
        // first is already finishing.
        CertificateTypeTwoActivity screen = launch();
        EventBus.getDefault().post(new MessageEvent(17));
        assertFalse(screen.isFinishing());
        EventBus.getDefault().post(new MessageEvent(18));
        assertTrue(screen.isFinishing());

        // With request code 0, each of these result codes is passed on: the screen sets the same
        // code as its own result and finishes.
        for (int code : new int[]{1001, 1003, 1004, 1005}) {
            screen = launch();
            screen.onActivityResult(0, code, null);
            assertTrue(screen.isFinishing());
            assertEquals(code, shadowOf(screen).getResultCode());
        }

        // 1002 is a chosen size for the fragment: shown, and the screen stays
        screen = launch();
        // The size row opens ChooseSizeActivity for a result; code 1002 brings the chosen size
        // back in the extras title, pixelWidth, pixelHeight, printWidth and printHeight.
        screen.findViewById(R.id.tv_spec_choose).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChooseSizeActivity.class.getName(), choose.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(choose.intent, 1002, new Intent().putExtra("title", "一寸")
                .putExtra("pixelWidth", 295).putExtra("pixelHeight", 413).putExtra("printWidth", 25).putExtra("printHeight", 35));
        assertFalse(screen.isFinishing());
        // The row text joins title, pixel WxH with px and print WxH with mm, two spaces apart;
        // startsWith allows further text after them.
        assertTrue(((TextView) screen.findViewById(R.id.tv_spec_size)).getText().toString().startsWith("一寸  295x413px  25x35mm"));
    }
}
