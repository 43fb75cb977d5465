/*
 * Robolectric tests for the creations gallery and its full-screen viewer, run against real PNG
 * files in the app folder. Each test saves pictures with savePictures, opens the screen, drives it
 * by clicks and checks the grid count, toolbars, toasts and the delete statements the content
 * resolver recorded. The setup replaces the media provider with ScannedMedia so deletes succeed,
 * and makes AsyncTasks run inline so folder listings finish before the assertions.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status;

import static obvezo.photoframes.cutpastephotoeditor.dpmaker.status.TestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.database.Cursor;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.CreationActivity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.View.CreationViewActivity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.Constant;

/**
 * Native graphics mode makes bitmap encoding and decoding real, so the written PNGs load as actual
 * pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationGalleryTest {

    private File folder;
    /**
     * Absolute paths in the order listFiles returns them; the tests expect the gallery and viewer
     * to use this same order, so position n means paths[n].
     */
    private String[] paths;

    /**
     * The media provider as a device's scanner leaves it: every saved picture has its row, so
     * each delete finds one. Robolectric's own provider knows no rows and refuses such deletes.
     */
    public static class ScannedMedia extends ContentProvider {
        /**
         * Forwards to the provider registered for the external files uri at the moment this object
         * is built.
         */
        private final ContentProvider media = ShadowContentResolver.getProvider(MediaStore.Files.getContentUri("external"));

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return media.query(uri, projection, selection, args, order);
        }

        @Override
        public String getType(Uri uri) {
            return media.getType(uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return media.insert(uri, values);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return media.update(uri, values, selection, args);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return media.openFile(uri, mode);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports one row deleted for every call without touching any data; the resolver's
            // shadow still records each delete statement, which deletedPaths reads.
            return 1;
        }
    }

    @Before
    public void prepareFolder() throws Exception {
        // Mounted state so external storage is reported available to the code under test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runs the background part of each AsyncTask at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        folder = new File(Environment.getExternalStorageDirectory(), Constant.appFolderName);
        folder.mkdirs();
        // The wrapper's field is filled during build, before create registers it under
        // MediaStore.AUTHORITY, so it forwards to the provider that was there before and not to
        // itself.
        Robolectric.buildContentProvider(ScannedMedia.class).create(MediaStore.AUTHORITY);
    }

    /**
     * Writes count 8×8 cyan PNGs named creation0.png and up, then records every file in the
     * folder, not only the new ones.
     */
    private void savePictures(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            TestSupport.writePng(new File(folder, "creation" + i + ".png"), 8, 8, Color.CYAN);
        }
        File[] files = folder.listFiles();
        paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
    }

    private CreationActivity openGallery() {
        CreationActivity gallery = Robolectric.buildActivity(CreationActivity.class).setup().get();
        idle();
        return gallery;
    }

    private static View item(Activity gallery, int position) {
        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition only finds positions that are laid out, so the position
        // must be on screen.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int itemCount(Activity gallery) {
        return ((RecyclerView) gallery.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static List<String> deletedPaths() {
        List<String> deleted = new ArrayList<>();
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        for (ShadowContentResolver.DeleteStatement statement : resolver.getDeleteStatements()) {
            // Takes the first selection argument of each recorded delete, which the tests compare
            // with file paths, in the order the deletes were made.
            deleted.add(statement.getSelectionArgs()[0]);
        }
        return deleted;
    }

    /**
     * Acts on the most recent dialog: sets the don't-ask-again box to the given value, then
     * presses the positive button.
     */
    private static void confirmDelete(boolean dontAskAgain) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.chk_deletecreation)).setChecked(dontAskAgain);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void gridListsTheFolderAndSaysWhenItIsEmpty() throws Exception {
        ActivityController<CreationActivity> controller = Robolectric.buildActivity(CreationActivity.class).setup();
        idle();
        CreationActivity gallery = controller.get();
        // An empty folder gives zero items and the no-image message.
        assertEquals(0, itemCount(gallery));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.txtNoImageSaved).getVisibility());

        savePictures(3);
        // Pausing and resuming reloads the folder, so the three new files appear and the message
        // hides.
        controller.pause().resume();
        idle();
        assertEquals(3, itemCount(gallery));
        assertEquals(View.GONE, gallery.findViewById(R.id.txtNoImageSaved).getVisibility());
    }

    @Test
    public void scrollingWhileTheFolderIsReloadedKeepsTheGridWhole() throws Exception {
        savePictures(18);
        ActivityController<CreationActivity> controller = Robolectric.buildActivity(CreationActivity.class).setup();
        idle();
        List<Runnable> listing = new ArrayList<>();
        // From here listing tasks are queued instead of run, so the reload started by resume is
        // still pending while the grid scrolls by 400 pixels; running them afterwards must still
        // leave all 18 items.
        ShadowPausedAsyncTask.overrideExecutor(listing::add);
        controller.pause().resume();
        ((RecyclerView) controller.get().findViewById(R.id.recycler_view)).scrollBy(0, 400);
        listing.forEach(Runnable::run);
        idle();
        assertEquals(18, itemCount(controller.get()));
    }

    @Test
    public void tapOpensTheViewerAtThatPicture() throws Exception {
        savePictures(3);
        CreationActivity gallery = openGallery();
        // Tapping position 1 starts the viewer with every path and that position.
        item(gallery, 1).performClick();
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(paths, viewer.getStringArrayExtra("filepath"));
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void selectedPicturesAreDeletedThroughTheDialog() throws Exception {
        savePictures(4);
        CreationActivity gallery = openGallery();
        // A long click starts selection mode and swaps the toolbars; a tap then adds position 2,
        // giving two selected.
        item(gallery, 0).performLongClick();
        assertEquals(View.GONE, gallery.findViewById(R.id.layout_defaulttoolbar).getVisibility());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.layout_selectiontoolbar).getVisibility());
        item(gallery, 2).performClick();
        assertEquals("2 selected", ((TextView) gallery.findViewById(R.id.txt_selectedST)).getText().toString());

        gallery.findViewById(R.id.img_deleteST).performClick();
        confirmDelete(false);
        // The delete of paths[2] is recorded before that of paths[0], the file is gone from disk,
        // two items remain and the default toolbar is back.
        assertEquals(List.of(paths[2], paths[0]), deletedPaths());
        assertFalse(new File(paths[2]).exists());
        assertEquals(2, itemCount(gallery));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.layout_defaulttoolbar).getVisibility());
        assertEquals("Delete photos successfully", ShadowToast.getTextOfLatestToast());

        // With "don't ask again" ticked, the next delete goes through without a dialog.
        item(gallery, 0).performLongClick();
        gallery.findViewById(R.id.img_deleteST).performClick();
        // The dialog shown here gets "don't ask again" ticked; the next delete must show no new
        // dialog, so the latest dialog stays the same. Four deletes in all: two, then one, then
        // one.
        Dialog asked = ShadowDialog.getLatestDialog();
        confirmDelete(true);
        item(gallery, 0).performLongClick();
        gallery.findViewById(R.id.img_deleteST).performClick();
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertEquals(0, itemCount(gallery));
        assertEquals(4, deletedPaths().size());
    }

    @Test
    public void aMissingFileIsReportedWhileTheOthersAreDeleted() throws Exception {
        savePictures(2);
        CreationActivity gallery = openGallery();
        item(gallery, 0).performLongClick();
        item(gallery, 1).performClick();
        // The second file is removed from disk before the gallery's delete runs.
        new File(paths[1]).delete();

        gallery.findViewById(R.id.img_deleteST).performClick();
        confirmDelete(false);
        // A file gone from disk shows the not-found toast instead of the success toast, while the
        // other file is still deleted, leaving one item.
        assertEquals(gallery.getString(R.string.error_img_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("Delete photos successfully"));
        assertEquals(List.of(paths[0]), deletedPaths());
        assertEquals(1, itemCount(gallery));
    }

    @Test
    public void selectionBackClearsTheSelection() throws Exception {
        savePictures(2);
        CreationActivity gallery = openGallery();
        item(gallery, 0).performLongClick();
        // Back leaves selection mode; after it, a plain tap opens the viewer rather than
        // selecting.
        gallery.findViewById(R.id.img_backST).performClick();
        idle();
        assertEquals(View.GONE, gallery.findViewById(R.id.layout_selectiontoolbar).getVisibility());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.layout_defaulttoolbar).getVisibility());
        assertFalse(item(gallery, 0).isActivated());

        item(gallery, 0).performClick();
        assertEquals(CreationViewActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewerCountsSharesAndDeletesUntilTheLastPage() throws Exception {
        savePictures(2);
        // The viewer takes the paths, their count and the start position as extras; the counter
        // shows position plus one over the count.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CreationViewActivity.class)
                .putExtra("filepath", paths).putExtra("size", 2).putExtra("position", 0);
        CreationViewActivity viewer = Robolectric.buildActivity(CreationViewActivity.class, open).setup().get();
        idle();
        TextView count = viewer.findViewById(R.id.lbl_count);
        assertEquals("1/2", count.getText().toString());

        viewer.findViewById(R.id.btn_sharefullgallery).performClick();
        // The started intent wraps, under EXTRA_INTENT, an ACTION_SEND that carries a stream uri.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.btn_deletefullgallery).performClick();
        confirmDelete(false);
        // Deleting the first of two pictures drops the count to 1/1, records the delete of
        // paths[0] and keeps the viewer open; deleting the last one finishes it.
        assertEquals("1/1", count.getText().toString());
        assertEquals(paths[0], shadowOf(viewer.getContentResolver()).getDeleteStatements().get(0).getSelectionArgs()[0]);
        assertFalse(new File(paths[0]).exists());
        assertFalse(viewer.isFinishing());

        viewer.findViewById(R.id.btn_deletefullgallery).performClick();
        confirmDelete(false);
        assertTrue(viewer.isFinishing());
    }
}
