/*
 * Lets the user pick a gallery photo, decodes it subsampled to about the screen's size, stores it
 * in Glob.bitmap and opens the sticker editor. The pick is a startActivityForResult round trip
 * matched on ConstantLib.REQUEST_GALLERY; decoding reads the image twice, first for its size, then
 * for its pixels.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Globle.Glob;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ConstantLib;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.StaticData;

/**
 * Picks a photo from the gallery and opens it in the sticker editor.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, ConstantLib.REQUEST_GALLERY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a uri is ignored.
        if (requestCode == ConstantLib.REQUEST_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // Glob.bitmap must be set before the editor starts, since that is how the picture
                // reaches it; if the uri cannot be opened the error toast shows and the editor is
                // not started.
                Glob.bitmap = decodeScreenSized(data.getData());
                startActivity(new Intent(this, MIlanSticker_Activity.class));
            } catch (IOException e) {
                Toast.makeText(this, getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the size first, then the picture subsampled to about the screen's size.
     */
    private Bitmap decodeScreenSized(Uri uri) throws IOException {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the first pass only fills outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = StaticData.calculateInSampleSize(options, metrics.widthPixels, metrics.heightPixels);
        options.inJustDecodeBounds = false;
        // The stream is opened again because the first pass consumed it. BitmapFactory applies the
        // sample size as a power of two, so 4 decodes a 4000×3000 photo at 1000×750.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
