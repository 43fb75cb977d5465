/*
 * Drives the app's screens under Robolectric, from the start screen through the main screen's
 * gallery pick, the save screen and the exit screen, checking which activity each button starts
 * and what lands on disk. Screens pass the picture through the static Glob.bitmap: the gallery
 * pick fills it before the sticker editor opens, and Save reads it. Permission flows are driven by
 * hand: the first attempt is expected to start the permission request intent, then the test grants
 * the permission on the shadow application or calls onRequestPermissionsResult itself. After a
 * dialog click the main looper is idled, so any work the click posted runs before the asserts.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status;

import static obvezo.photoframes.cutpastephotoeditor.dpmaker.status.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.Back_Activity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.CreationActivity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.LetgoActivity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.MIlanSticker_Activity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.MainActivity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.Save;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Globle.Glob;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.Constant;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ConstantLib;

/**
 * NATIVE graphics mode gives Bitmap real pixel storage. Without it, the PNG written by writePng
 * would not decode to its real size, and getPixel would not return the erased colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartToSaveTest {

    /**
     * A fresh directory for each test, removed afterwards; it holds the PNG that the gallery pick
     * reads.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Glob.bitmap is a static shared between screens, so it is reset before every test;
     * saveWithAnEmptyCanvasWritesNothing depends on it starting null.
     */
    @Before
    public void clearPicture() {
        Glob.bitmap = null;
    }

    /**
     * Returns the class name of the next started intent, or its action when it has no component
     * (the permission request intent is matched this way), or null when nothing was started. Each
     * call takes one entry off the shadow's queue, so repeated calls walk the starts in order.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void letgoOpensMainAndItsBackOpensTheExitScreen() {
        LetgoActivity letgo = Robolectric.buildActivity(LetgoActivity.class).setup().get();
        letgo.findViewById(R.id.bntletgo).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(letgo));
        letgo.findViewById(R.id.layBack).performClick();
        assertEquals(Back_Activity.class.getName(), nextStarted(letgo));
        // The system back press must behave like layBack: it starts Back_Activity and does not
        // finish this screen.
        letgo.onBackPressed();
        assertEquals(Back_Activity.class.getName(), nextStarted(letgo));
        assertFalse(letgo.isFinishing());
    }

    @Test
    public void shareSendsTheAppNameAndLinkOnceReadingIsAllowed() {
        LetgoActivity letgo = Robolectric.buildActivity(LetgoActivity.class).setup().get();
        letgo.findViewById(R.id.overflow).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();

        // READ_EXTERNAL_STORAGE is not granted yet, so Share is expected to ask for it with
        // request code 100 instead of sharing.
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.share));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(letgo));
        assertEquals(100, shadowOf(letgo).getLastRequestedPermission().requestCode);

        // Once the permission is granted, the same menu item shares: the started intent is a
        // chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.share));
        Intent chooser = shadowOf(letgo).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Glob.app_name + " Created By :" + Glob.app_link, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pickedPhotoReachesTheEditorAtScreenSizeAndACancelledPickDoesNot() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ConstantLib.REQUEST_GALLERY, pick.requestCode);
        // Drops the queued pick intent, so the null check after the cancel only sees starts caused
        // by the result.
        shadowOf(main).clearNextStartedActivities();

        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(Glob.bitmap);
        assertNull(shadowOf(main).getNextStartedActivity());

        DisplayMetrics screen = main.getResources().getDisplayMetrics();
        // The photo is four times the screen in each direction and must arrive at exactly screen
        // size. For example, on a 480x800 screen a 1920x3200 file must come back 480x800.
        File photo = TestSupport.writePng(temp.newFile("photo.png"), screen.widthPixels * 4, screen.heightPixels * 4, Color.GREEN);
        main.findViewById(R.id.btn_gallery).performClick();
        // The second click starts a new pick, so its own intent is the one the result is delivered
        // to.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        assertEquals(screen.widthPixels, Glob.bitmap.getWidth());
        assertEquals(screen.heightPixels, Glob.bitmap.getHeight());
        assertEquals(MIlanSticker_Activity.class.getName(), nextStarted(main));
    }

    /**
     * Presses save, then the positive button of the newest dialog, and runs the looper. The cast
     * requires that dialog to be an androidx AlertDialog.
     */
    private static void confirmSave(Save save) {
        save.findViewById(R.id.btn_save).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void saveWritesOnePngOnceStorageIsAllowedAndOpensTheGallery() {
        Glob.bitmap = TestSupport.solid(30, 20, Color.BLUE);
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.appFolderName);
        Save save = Robolectric.buildActivity(Save.class).setup().get();

        confirmSave(save);
        // Without WRITE_EXTERNAL_STORAGE nothing may be written yet: the app folder is either
        // absent or empty.
        assertFalse(folder.exists() && folder.list().length > 0);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(save));
        String[] asked = shadowOf(save).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // The permission result, with request code 778, is delivered by hand. A denial must show
        // the toast and start nothing.
        save.onRequestPermissionsResult(778, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permission is needed to save", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(save).getNextStartedActivity());

        // A grant must write exactly one PNG holding the 30-pixel-wide blue picture and then open
        // CreationActivity.
        save.onRequestPermissionsResult(778, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(30, written.getWidth());
        assertEquals(Color.BLUE, written.getPixel(0, 0));
        assertEquals(CreationActivity.class.getName(), nextStarted(save));
    }

    /**
     * Glob.bitmap stays null from clearPicture, so even with the permission granted the save must
     * show a toast, create no app folder and start nothing.
     */
    @Test
    public void saveWithAnEmptyCanvasWritesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Save save = Robolectric.buildActivity(Save.class).setup().get();
        confirmSave(save);
        assertEquals("Nothing to save", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), Constant.appFolderName).exists());
        assertNull(shadowOf(save).getNextStartedActivity());
    }

    /**
     * The native ad view is expected to be inflated into the container during setup, with a single
     * AdChoices view inside ad_choices_container.
     */
    @Test
    public void exitScreenShowsTheNativeAdAndYesClosesTheApp() {
        Back_Activity back = Robolectric.buildActivity(Back_Activity.class).setup().get();
        LinearLayout container = back.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertNotNull(container.findViewById(R.id.native_ad_title));
        assertEquals(1, ((LinearLayout) container.findViewById(R.id.ad_choices_container)).getChildCount());

        // Exit only shows a confirmation. The screen finishes only after the positive button is
        // pressed and the looper has run.
        back.findViewById(R.id.btn_exit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(back.isFinishing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(back.isFinishing());
    }
}
