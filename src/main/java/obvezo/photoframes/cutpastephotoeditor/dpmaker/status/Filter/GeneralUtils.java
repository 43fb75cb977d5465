/*
 * Static helper that clips a bitmap to a centered circle; the private constructor blocks
 * instantiation.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

public final class GeneralUtils {
    private GeneralUtils() {
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the input, transparent outside the circle. The
     * radius is half the shorter side, using integer division: a 101x60 input gives center (50,30)
     * and radius 30.
     */
    public static Bitmap generateCircularBitmap(final Bitmap input) {
        // Crop from the center of the image
        final int w = input.getWidth();
        final int h = input.getHeight();
        final Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Path path = new Path();
        path.addCircle((float) (w / 2), (float) (h / 2), (float) Math.min(w / 2, h / 2), Path.Direction.CCW);
        final Canvas canvas = new Canvas(output);
        canvas.clipPath(path);
        canvas.drawBitmap(input, 0, 0, null);
        return output;
    }
}
