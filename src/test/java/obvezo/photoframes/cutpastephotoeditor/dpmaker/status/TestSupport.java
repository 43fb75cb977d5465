/*
 * Shared helpers: run the main looper, make solid ARGB_8888 bitmaps, and write one out as a PNG.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class TestSupport {
    private TestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * PNG is lossless, so decoded pixels keep the colour. try-with-resources closes the stream
     * even if compress throws.
     */
    static File writePng(File file, int width, int height, int color) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(width, height, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
