/*
 * Shows saved images from the app folder on external storage one per page, and lets the user share
 * or delete the current page. onCreate reads a start position, a path array and a size from the
 * launching intent, then lists the folder into listFile. It builds a FragmentStatePagerAdapter
 * whose page count comes from listFile, while each page fragment loads its image from the path
 * array. Deleting removes the file and its media-store row, then drops the same index from both
 * arrays and forces every page to be rebuilt. Counting, sharing and deleting use listFile while
 * display uses filepath, so the two must stay aligned by index.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.View;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.CreationActivity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.DialogUtils.DeleteNativeDialogUtils;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ConnectionDetector;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.Constant;

/**
 * Full-screen pager over the saved images in the app folder, with share and delete. listFile and
 * filepath are static, so they are shared across instances and outlive the activity.
 */
public class CreationViewActivity extends AppCompatActivity implements View.OnClickListener, DeleteNativeDialogUtils.OnDeleteNativeDialogClick {

    /**
     * Bundle key for the visible page, written in onSaveInstanceState and read back into
     * mCurrentPage.
     */
    String STATE_PAGE_NO = "pageno";
    ViewPager viewPager;
    int mCurrentPage;
    /**
     * Start page from the intent, used as an index into listFile and as the pager's first
     * selection.
     */
    private static int pagerPosition;
    TextView txtCount;
    ImageView btnBackFG, btnShareFG, btnDeleteFG;
    File file;
    static File[] listFile;
    static String[] filepath;
    String FilePathStrings[];
    String FileNameStrings[];
    private Toast toast;
    int pagerSize;
    ViewPagerAdapter pagerAdapter;
    ConnectionDetector cd;
    DeleteNativeDialogUtils deleteNativeDialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creationview);
        init();

        cd = new ConnectionDetector(this);
        deleteNativeDialogUtils = new DeleteNativeDialogUtils(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing position extra yields page 0, and a missing size extra yields 0.
            pagerPosition = intent.getExtras().getInt("position");
            filepath = intent.getStringArrayExtra("filepath");
            pagerSize = intent.getIntExtra("size", 0);
        }

        try {
            String state = Environment.getExternalStorageState();
            boolean isSDPresent = state.equals(Environment.MEDIA_MOUNTED);
            if (!isSDPresent) {
                Toast.makeText(this, "No SDCARD Found!", Toast.LENGTH_LONG).show();

            } else {
                // The folder is the external storage root joined with Constant.appFolderName.
                file = new File(Environment.getExternalStorageDirectory()
                        + File.separator + Constant.appFolderName);
            }
            // create the folder if it does not exist yet
            boolean success = true;
            // mkdirs runs only when the folder is missing; a folder that already exists counts as
            // success.
            if (!file.exists()) {
                success = file.mkdirs();

            }
            // IF FOLDER CREATED OR IF ALREADY EXISTS
            if (success && file.isDirectory()) {

                // listFiles has no guaranteed order, and pages are counted and deleted by index
                // here while images come from the intent's filepath array, so the two lists are
                // matched purely by position.
                listFile = file.listFiles();
                FilePathStrings = new String[listFile.length];
                FileNameStrings = new String[listFile.length];
                // file is repointed at the start page's file; a position outside the listing
                // throws into the catch below.
                file = listFile[pagerPosition].getAbsoluteFile();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The adapter is created only after listFile is filled, because getCount reads it.
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(pagerPosition);
            setViewPagerIndex();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Swiping only refreshes the page counter; the length check skips that when the folder is
        // empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int position) {
                try {
                    if (listFile.length > 0)
                        setViewPagerIndex();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void init() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        txtCount = (TextView) findViewById(R.id.lbl_count);
        btnBackFG = (ImageView) findViewById(R.id.img_backfullgallery);
        btnShareFG = (ImageView) findViewById(R.id.btn_sharefullgallery);
        btnDeleteFG = (ImageView) findViewById(R.id.btn_deletefullgallery);
        btnBackFG.setOnClickListener(this);
        btnShareFG.setOnClickListener(this);
        btnDeleteFG.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the visible page so onRestoreInstanceState can read it back.
        if (viewPager != null)
            outState.putInt(STATE_PAGE_NO, viewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentPage = savedInstanceState.getInt(STATE_PAGE_NO, 0);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_deletefullgallery:
                // A stored preference skips the confirmation dialog; otherwise the dialog's OK
                // callback, onDeleteOkNativeDialogClick, does the delete.
                if (CreationActivity.getBooleanPref(getApplicationContext(), CreationActivity.PRF_DELETE_IMAGE_ALERT, false)) {
                    deleteImage();
                } else {
                    deleteNativeDialogUtils.setDeleteNativeDialog();
                }
                break;
            case R.id.btn_sharefullgallery:
                shareImage();
                break;
            case R.id.img_backfullgallery:
                finish();
                break;
        }
    }
    private void shareImage() {
        try{
            // Shares the current page's file: insertImage copies it into the media store, and the
            // content URI it returns is attached along with text built from the package name.
            File shareFile = listFile[viewPager.getCurrentItem()].getAbsoluteFile();
        if (shareFile.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String shareMessage = "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse(MediaStore.Images.Media.insertImage(
                            getContentResolver(), String.valueOf(shareFile), "", null)));
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Share image via..."));
        } else {
            // If the file is gone, the user is told and the viewer closes.
            Toast.makeText(getApplicationContext(), getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
            finish();
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes media-store rows whose DATA column equals the canonical path; if none matched and
     * the absolute path differs, for example through a symbolic link, it retries with the absolute
     * path. An IOException while resolving the canonical path is only printed.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file)
    {
        try
        {
            String canonicalPath = file.getCanonicalPath();
            Uri uri = MediaStore.Files.getContentUri("external");
            int result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });

            if (result == 0)
            {
                String absolutePath = file.getAbsolutePath();

                if (!absolutePath.equals(canonicalPath))
                    contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows listFile, not the intent's size extra.
            return listFile.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the whole path array plus its own index and picks its entry from
            // that.
            return Fragment_comman.newInstance(position, filepath);
        }

        /**
         * Rebuilds both arrays without index npos so they stay aligned; e.g. removing 1 from [a,
         * b, c] gives [a, c], and the page that was 2 becomes 1.
         */
        public void removeView(int npos) {
            try {
                List<File> lfl = new ArrayList<>();
                List<String> pathlist = new ArrayList<>();
                for (int i = 0; i < listFile.length; i++) {
                    if (npos != i) {
                        lfl.add(listFile[i]);
                        pathlist.add(filepath[i]);
                    }
                }
                listFile = lfl.toArray(new File[lfl.size()]);
                filepath = pathlist.toArray(new String[pathlist.size()]);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page, so the fragments get
            // fresh indexes into the shortened arrays after a delete.
            return POSITION_NONE;
        }
    }

    private void deleteImage() {
        try {
            // Steps run in this order: remove the media-store row, delete the file, then drop the
            // array entry at the same index before the counter is updated.
            File deleteFile = listFile[viewPager.getCurrentItem()].getAbsoluteFile();
            if (deleteFile.exists()) {
                deleteFileFromMediaStore(getContentResolver(), deleteFile);
                deleteFile.delete();

                int viewPgrCount = viewPager.getCurrentItem();
                pagerAdapter.removeView(viewPgrCount);

                // Cancelling the previous toast keeps repeated deletes from queueing messages.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(getApplicationContext(), "Delete photo successfully", Toast.LENGTH_SHORT);
                toast.show();

                // Deleting the last image closes the viewer; otherwise the counter is refreshed
                // for the new length.
                if (pagerAdapter.getCount() != 0) {
                    setViewPagerIndex();
                } else {
                    finish();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single page fragment; its index and path array travel in its arguments, so they are still
     * there when the state adapter recreates it.
     */
    public static class Fragment_comman extends Fragment {

        private int mPageFav;
        public static final String ARG_PAGE = "ARG_PAGE";
        public static final String FILE_PATH = "FILE_PATH";
        String[] filepath;

        public static Fragment_comman newInstance(int nPage, String[] filepath) {
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE, nPage);
            args.putStringArray(FILE_PATH, filepath);
            Fragment_comman fragment = new Fragment_comman();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mPageFav = getArguments().getInt(ARG_PAGE);
            filepath = getArguments().getStringArray(FILE_PATH);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.creationview_fragment, container, false);
            ImageView imgRow = (ImageView) view.findViewById(R.id.imgRow);
            imgPreview = (ImageView) view.findViewById(R.id.imgPreview);
            try {
                if (filepath != null) {
                    // Loads the path at this page's index into imgRow with a cross-fade; when the
                    // image is ready the listener clears imgPreview, and returning false lets
                    // Glide still set the image on the target.
                    Glide.with(getActivity()).load(filepath[mPageFav])
                            .crossFade()
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                                    imgPreview.setImageBitmap(null);
                                    return false;
                                }
                            })
                            .into(imgRow);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
        /**
         * Assigned in onCreateView and read by the Glide listener.
         */
        ImageView imgPreview;
    }

    private void setViewPagerIndex() {
        // One-based counter; e.g. the second of 5 pages reads 2/5.
        String text = viewPager.getCurrentItem() + 1 + "/" + listFile.length;
        txtCount.setText(text);
    }


    @Override
    public void onDeleteOkNativeDialogClick(CheckBox checkBox) {
        try {
            // A ticked checkbox saves the preference that lets later delete clicks skip this
            // dialog.
            if (checkBox.isChecked()) {
                CreationActivity.setBooleanPref(getApplicationContext(), CreationActivity.PRF_DELETE_IMAGE_ALERT, true);
            }
            deleteImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
