/*
 * Shows the images saved in the app's folder on external storage as a grid, opens one in a viewer
 * on tap, and deletes selected ones. Each resume starts a background task that clears the adapter
 * and refills it path by path, while setDataToFile takes a synchronous snapshot of the same folder
 * into listFile and FilePathStrings. A long press switches to a selection toolbar, and taps then
 * toggle items. Deletion either runs at once or waits for the delete dialog's OK, depending on a
 * stored preference. Adapter positions are used as indexes into listFile, so both listings must
 * keep the same order.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.DialogUtils.DeleteNativeDialogUtils;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.View.CreationViewActivity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ConnectionDetector;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.Constant;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.permision.RuntimePermissionsActivity;

/**
 * Implements the click callback for its own toolbar buttons and the OK callback of the delete
 * dialog it creates in onCreate.
 */
public class CreationActivity extends RuntimePermissionsActivity implements View.OnClickListener, DeleteNativeDialogUtils.OnDeleteNativeDialogClick {
    /**
     * Request code sent with the storage permission request made in onCreate.
     */
    private static final int GALLERY_WORK_REQUEST_PERMISSIONS = 777;
    public static InterstitialAd mInterstitialAd;
    /**
     * Preference key that, once true, makes deletion skip the confirmation dialog.
     */
    public static final String PRF_DELETE_IMAGE_ALERT = "delete_image_alert";
    private RecyclerView recyclerView;
    private GalleryAdapter galleryAdapter;
    ImageView imgBackST, imgDeleteST;
    LinearLayout layBack;
    RelativeLayout layoutSelectionToolbar, layoutDefaultToolbar;
    TextView txtNoImageSaved, txtSelectedST;
    /**
     * True while the selection toolbar is shown; it decides whether a tap opens the viewer or
     * toggles selection.
     */
    boolean isLongPressTap = false;
    String[] FileNameStrings;
    File file;
    /**
     * Snapshot from setDataToFile; setRemoveImageAndList indexes it with adapter positions.
     */
    File[] listFile;
    String[] FilePathStrings;
    AsyncTaskLoadFiles myAsyncTaskLoadFiles;
    DeleteNativeDialogUtils deleteNativeDialogUtils;

    /**
     * Handles the layBack view: opens LetgoActivity and finishes this screen so it does not stay
     * on the back stack.
     */
    class BackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            startActivity(new Intent(CreationActivity.this, LetgoActivity.class));
            CreationActivity.this.finish();
        }
    }

    /**
     * Refills the adapter from the app folder without blocking the UI. Only doInBackground runs
     * off the main thread. Each path is handed to onProgressUpdate, which runs on the UI thread,
     * so the adapter's list is changed only there.
     */
    public class AsyncTaskLoadFiles extends AsyncTask<Void, String, Void> {
        File targetDirector;
        GalleryAdapter myTaskAdapter;

        public AsyncTaskLoadFiles(GalleryAdapter galleryAdapter1) {
            this.myTaskAdapter = galleryAdapter1;
        }

        protected void onPreExecute() {
            // The folder is resolved here on the UI thread, and the adapter is emptied before any
            // path is published, so a reload never duplicates rows.
            this.targetDirector = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constant.appFolderName + "/");
            this.myTaskAdapter.clear();
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            File[] allFiles = this.targetDirector.listFiles();
            // listFiles returns null when the folder is missing or cannot be read; nothing is
            // added and onPostExecute still shows the empty-folder text.
            if (allFiles == null) {
                return null;
            }
            for (File file : allFiles) {
                publishProgress(file.getAbsolutePath());
                // Checked after each published path, so a cancelled task stops adding rows part
                // way through.
                if (isCancelled()) {
                    return null;
                }
            }
            return null;
        }

        protected void onProgressUpdate(String... values) {
            this.myTaskAdapter.add(values[0]);
            super.onProgressUpdate(values);
        }

        protected void onPostExecute(Void result) {
            // One more full refresh once all files are added, then the empty text is updated.
            this.myTaskAdapter.notifyDataSetChanged();
            CreationActivity.this.isAdapterEmpty();
            super.onPostExecute(result);
        }
    }

    /**
     * Holds the grid's file paths in load order and the selected positions. Selection is keyed by
     * position, so it has to be cleared after rows are removed.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
        List<String> dataset = new ArrayList<>();
        /**
         * Only selected positions are stored; unselected ones are deleted, so size() is the
         * selected count.
         */
        private SparseBooleanArray selectedItems = new SparseBooleanArray();

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            class ItemClickListener implements View.OnClickListener {
                public void onClick(View view) {
                    try {
                        // Outside selection mode, a tap opens the viewer with the whole path
                        // snapshot, the row count and this row's position. In selection mode it
                        // only toggles this row.
                        if (!CreationActivity.this.isLongPressTap) {
                            Intent intent = new Intent(CreationActivity.this.getApplicationContext(), CreationViewActivity.class);
                            intent.putExtra("filepath", CreationActivity.this.FilePathStrings);
                            intent.putExtra("size", GalleryAdapter.this.dataset.size());
                            intent.putExtra("position", MyViewHolder.this.getAdapterPosition());
                            CreationActivity.this.startActivity(intent);
                            return;
                        }
                        CreationActivity.this.myToggleSelection(CreationActivity.this.recyclerView.getChildAdapterPosition(view));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            class ItemLongClickListener implements View.OnLongClickListener {
                public boolean onLongClick(View view) {
                    // Enters selection mode and selects the pressed row. Returning true consumes
                    // the long press, so no click is delivered for it.
                    CreationActivity.this.isLongPressTap = true;
                    CreationActivity.this.layoutDefaultToolbar.setVisibility(View.GONE);
                    CreationActivity.this.layoutSelectionToolbar.setVisibility(View.VISIBLE);
                    CreationActivity.this.myToggleSelection(CreationActivity.this.recyclerView.getChildAdapterPosition(view));
                    return true;
                }
            }

            public MyViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.img_rowgallery);
            }
        }

        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_row, parent, false));
        }

        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The activated state mirrors the selection so the row's background can show it;
            // rebinding after notifyItemChanged updates it.
            holder.itemView.setActivated(this.selectedItems.get(position, false));
            String filepath = new File(this.dataset.get(position)).getAbsolutePath();
            // Glide decodes the file off the main thread and shows the placeholder drawable until
            // then.
            Glide.with(CreationActivity.this.getApplicationContext()).load("file://" + filepath).centerCrop().crossFade().placeholder(R.drawable.preview_creation).into(holder.thumbnail);
            // Listeners are attached again on each bind because holders are recycled between
            // positions.
            holder.itemView.setOnClickListener(holder.new ItemClickListener());
            holder.itemView.setOnLongClickListener(holder.new ItemLongClickListener());
        }

        /**
         * Appends at the end and animates only that row. For example, with two rows present, the
         * new path lands at index 2.
         */
        void add(String creation) {
            this.dataset.add(creation);
            notifyItemInserted(this.dataset.size() - 1);
        }

        void clear() {
            this.dataset.clear();
            notifyDataSetChanged();
        }

        /**
         * Removes one row with animation. Selection keys are not renumbered here, so callers clear
         * selections afterwards, as refreshRemoveSelectedItem does.
         */
        public void removeData(int position) {
            this.dataset.remove(position);
            notifyItemRemoved(position);
        }

        public int getItemCount() {
            return this.dataset.size();
        }

        /**
         * Flips one position. Toggling position 2 twice leaves it unselected and the count back
         * where it was.
         */
        public void toggleSelection(int pos) {
            if (this.selectedItems.get(pos, false)) {
                this.selectedItems.delete(pos);
            } else {
                this.selectedItems.put(pos, true);
            }
            notifyItemChanged(pos);
        }

        /**
         * A full refresh makes every visible row rebind and drop its activated state.
         */
        public void clearSelections() {
            this.selectedItems.clear();
            notifyDataSetChanged();
        }

        public int getSelectedItemCount() {
            return this.selectedItems.size();
        }

        /**
         * SparseBooleanArray keeps its keys sorted, so positions come back in ascending order,
         * which the reverse loop in setRemoveImageAndList relies on.
         */
        public List<Integer> getSelectedItems() {
            List<Integer> items = new ArrayList<>(this.selectedItems.size());
            for (int i = 0; i < this.selectedItems.size(); i++) {
                items.add(this.selectedItems.keyAt(i));
            }
            return items;
        }
    }

    /**
     * Writes to the default shared preferences; apply saves in the background.
     */
    public static void setBooleanPref(Context context, String str, boolean z) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean(str, z);
        edit.apply();
    }

    /**
     * Returns z when the key has never been stored.
     */
    public static boolean getBooleanPref(Context context, String str, boolean z) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(str, z);
    }

    protected void onCreate(Bundle savedInstanceState) {
        boolean success;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        // Runs after setContentView because it looks up the banner view in the inflated layout.
        RequestForBannerAd();
        init();
        new ConnectionDetector(this);
        this.deleteNativeDialogUtils = new DeleteNativeDialogUtils(this);

        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The folder is only resolved when external storage is mounted.
                this.file = new File(Environment.getExternalStorageDirectory() + File.separator + Constant.appFolderName);
            } else {
                Toast.makeText(getApplicationContext(), "No SDCARD Found!", Toast.LENGTH_LONG).show();
            }
            if (this.file.exists()) {
                success = true;
            } else {
                // Creates the folder on first use; the path snapshot is taken only if it exists or
                // was created.
                success = this.file.mkdirs();
            }
            if (success) {
                setDataToFile();
            }
            // The adapter is created here, before onResume calls loadGalleryData, which hands it
            // to the loading task.
            this.galleryAdapter = new GalleryAdapter();
            setRecycleOrientation();
            this.recyclerView.setAdapter(this.galleryAdapter);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Both permission callbacks are empty; listing happens in onResume regardless of the
            // result.
            requestAppPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, GALLERY_WORK_REQUEST_PERMISSIONS);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.layBack = (LinearLayout) findViewById(R.id.layBack);
        this.layBack.setOnClickListener(new BackClickListener());
    }

    public void onBackPressed() {
        // In selection mode, Back clears the selection and toolbar state, then goes to
        // LetgoActivity; otherwise it just closes this screen.
        if (this.layoutSelectionToolbar.getVisibility() == View.VISIBLE) {
            this.galleryAdapter.clearSelections();
            this.layoutSelectionToolbar.setVisibility(View.GONE);
            this.layoutDefaultToolbar.setVisibility(View.VISIBLE);
            this.isLongPressTap = false;
            startActivity(new Intent(this, LetgoActivity.class));
            finish();
            return;
        }
        finish();
    }

    public void onPermissionsGranted(int requestCode) {
    }

    public void onPermissionsDenied(int requestCode) {
    }

    private void init() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.txtNoImageSaved = (TextView) findViewById(R.id.txtNoImageSaved);
        this.layoutSelectionToolbar = (RelativeLayout) findViewById(R.id.layout_selectiontoolbar);
        this.layoutDefaultToolbar = (RelativeLayout) findViewById(R.id.layout_defaulttoolbar);
        this.imgBackST = (ImageView) findViewById(R.id.img_backST);
        this.imgBackST.setOnClickListener(this);
        this.txtSelectedST = (TextView) findViewById(R.id.txt_selectedST);
        this.imgDeleteST = (ImageView) findViewById(R.id.img_deleteST);
        this.imgDeleteST.setOnClickListener(this);
    }

    /**
     * Switches between the grid and the empty-folder text; it is called after each load and after
     * each deletion.
     */
    private void isAdapterEmpty() {
        if (this.galleryAdapter.getItemCount() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.txtNoImageSaved.setVisibility(View.VISIBLE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.txtNoImageSaved.setVisibility(View.GONE);
    }

    private void setRecycleOrientation() {
        GridLayoutManager gridLayoutManager;
        // 3 columns in portrait, 4 in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        }
        this.recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Fills parallel arrays of full paths and names, both of the listing's length. If the path is
     * not a directory, the previous arrays are kept.
     */
    private void setDataToFile() {
        try {
            if (this.file.isDirectory()) {
                this.listFile = this.file.listFiles();
                this.FilePathStrings = new String[this.listFile.length];
                this.FileNameStrings = new String[this.listFile.length];

                for (int i = 0; i < this.listFile.length; i++) {
                    this.FilePathStrings[i] = this.listFile[i].getAbsolutePath();
                    this.FileNameStrings[i] = this.listFile[i].getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backST:
                // The selection toolbar's back button leaves selection mode without deleting
                // anything.
                this.layoutSelectionToolbar.setVisibility(View.GONE);
                this.layoutDefaultToolbar.setVisibility(View.VISIBLE);
                this.galleryAdapter.clearSelections();
                this.isLongPressTap = false;
                return;
            case R.id.img_deleteST:
                removeItemFromList();
                return;
            default:
                return;
        }
    }

    private void removeItemFromList() {
        try {
            // With nothing selected, a toast is shown and no dialog or deletion follows.
            if (this.galleryAdapter.getSelectedItemCount() == 0) {
                Toast.makeText(getApplicationContext(), "No Image Selected", Toast.LENGTH_SHORT).show();
                return;
            }
            // Once the delete dialog's checkbox has stored the preference, deletion skips the
            // dialog.
            boolean isAlert = getBooleanPref(getApplicationContext(), PRF_DELETE_IMAGE_ALERT, false);
            if (isAlert) {
                setRemoveImageAndList();
            } else {
                this.deleteNativeDialogUtils.setDeleteNativeDialog();
            }
        } catch (Exception e) {
            // Any failure while choosing the path ends in a generic error toast.
            Toast.makeText(getApplicationContext(), getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes each selected file and its MediaStore entry, then rebuilds the snapshot and leaves
     * selection mode.
     */
    private void setRemoveImageAndList() {
        try {
            List<Integer> selectedItemsPositions = this.galleryAdapter.getSelectedItems();
            int selectedItemCount = selectedItemsPositions.size();
            // Walks the sorted positions from highest to lowest so removing a row never shifts one
            // still to be removed. With positions 1 and 4, row 4 goes first and row 1 keeps its
            // index. listFile is not refreshed until after the loop, so indexes still match the
            // old snapshot.
            int i = selectedItemCount - 1;
            boolean removedAll = true;
            while (i >= 0) {
                int j = selectedItemsPositions.get(i);
                File ff = this.listFile[j].getAbsoluteFile();
                if (ff.exists()) {
                    deleteFileFromMediaStore(getApplicationContext().getContentResolver(), ff);
                    ff.delete();
                    this.galleryAdapter.removeData(j);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_img_not_found, Toast.LENGTH_SHORT).show();
                    // A missing file stays in the list and no success toast is shown; the
                    // other selections are still deleted.
                    removedAll = false;
                }
                i--;
            }
            // Plural wording follows the selected count: one gives "photo", three gives "photos".
            String message = "photo";
            if (selectedItemCount > 1) {
                message += "s";
            }
            if (removedAll) {
                Toast.makeText(getApplicationContext(), "Delete " + message + " successfully", Toast.LENGTH_SHORT).show();
            }
            // The snapshot is rebuilt so the viewer's path array no longer lists the deleted
            // files.
            setDataToFile();
            isAdapterEmpty();
            refreshRemoveSelectedItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves selection mode after a deletion; clearing selections also drops keys that refer to
     * removed positions.
     */
    private void refreshRemoveSelectedItem() {
        try {
            this.isLongPressTap = false;
            this.layoutDefaultToolbar.setVisibility(View.VISIBLE);
            this.layoutSelectionToolbar.setVisibility(View.GONE);
            this.galleryAdapter.clearSelections();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void myToggleSelection(int idx) {
        this.galleryAdapter.toggleSelection(idx);
        // Refreshes the toolbar's count text after each toggle using a formatted string resource.
        this.txtSelectedST.setText(getString(R.string.selected_count, this.galleryAdapter.getSelectedItemCount()));
    }

    // Removes the file's MediaStore entry, trying the absolute path when the canonical one matched nothing
    public void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        // The path is matched against the _data column of the external Files table. The canonical
        // path resolves symbolic links; if it matches no row and the absolute path differs, that
        // form is tried as well.
        try {
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = file.getAbsolutePath();
            }
            Uri fileUri = MediaStore.Files.getContentUri("external");
            // delete returns the number of rows removed, so zero means the canonical path found no
            // entry.
            if (contentResolver.delete(fileUri, "_data=?", new String[]{canonicalPath}) == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    contentResolver.delete(fileUri, "_data=?", new String[]{absolutePath});
                }
            }
        } catch (Exception e2) {
            // A failure here only shows a toast; the caller still deletes the file and removes its
            // row.
            Toast.makeText(getApplicationContext(), getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the background reload and also refreshes the synchronous snapshot used for the viewer
     * and deletion.
     */
    private void loadGalleryData() {
        this.myAsyncTaskLoadFiles = new AsyncTaskLoadFiles(this.galleryAdapter);
        this.myAsyncTaskLoadFiles.execute();
        setDataToFile();
    }

    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows any images that changed while another screen was open.
        loadGalleryData();
    }

    /**
     * Called when the delete dialog's OK is pressed. A checked box stores the skip flag, which
     * this class only ever sets to true. The deletion then runs in either case.
     */
    public void onDeleteOkNativeDialogClick(CheckBox checkbox) {
        try {
            if (checkbox.isChecked()) {
                setBooleanPref(getApplicationContext(), PRF_DELETE_IMAGE_ALERT, true);
            }
            setRemoveImageAndList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void RequestForBannerAd() {
        // Initialises the Mobile Ads SDK with a string resource, then loads a banner into the
        // layout's ad view.
        MobileAds.initialize(this, getResources().getString(R.string.Banner));
        ((AdView) findViewById(R.id.adView9)).loadAd(new AdRequest.Builder().build());
    }

}
