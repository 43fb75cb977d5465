/*
 * Shows the picture in Glob.bitmap and, after a confirmation dialog, writes it as a PNG into the
 * app folder on external storage. The flow is dialog OK, then a permission request through
 * RuntimePermissionsActivity, then the write in onPermissionsGranted; on success the file is
 * handed to the media scanner and the creations screen opens.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.DialogUtils.SaveNativeDialogUtils;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Globle.Glob;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.Constant;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.permision.RuntimePermissionsActivity;

/**
 * Shows the edited picture from Glob.bitmap and saves it as a PNG into the app folder.
 */
public class Save extends RuntimePermissionsActivity implements SaveNativeDialogUtils.OnSaveNativeDialogClick {
    /**
     * Request code passed through the permission request and back to the callbacks, which do not
     * look at it.
     */
    private static final int SAVE_REQUEST_PERMISSIONS = 778;
    SaveNativeDialogUtils saveNativeDialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ((ImageView) findViewById(R.id.img_save)).setImageBitmap(Glob.bitmap);

        saveNativeDialogUtils = new SaveNativeDialogUtils(this);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNativeDialogUtils.setSaveNativeDialog();
            }
        });
    }

    @Override
    public void onSaveOkNativeDialogClick() {
        // An empty canvas leaves Glob.bitmap null.
        if (Glob.bitmap == null) {
            Toast.makeText(this, "Nothing to save", Toast.LENGTH_SHORT).show();
            return;
        }
        // If write access is already granted, the base class calls onPermissionsGranted at once
        // without a prompt.
        requestAppPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SAVE_REQUEST_PERMISSIONS);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.appFolderName);
        // The result of mkdirs is not checked; when the folder cannot be made, createTempFile
        // throws and the error toast is shown.
        folder.mkdirs();
        try {
            // createTempFile picks a name not yet in the folder, Image_ followed by generated
            // digits and .png, so saves never overwrite each other.
            File file = File.createTempFile("Image_", ".png", folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                Glob.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The scan adds the file to the media store so other apps' galleries list it; no
            // completion callback is used.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            Toast.makeText(this, "Saved to " + Constant.appFolderName, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, CreationActivity.class));
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        Toast.makeText(this, "Storage permission is needed to save", Toast.LENGTH_SHORT).show();
    }
}
