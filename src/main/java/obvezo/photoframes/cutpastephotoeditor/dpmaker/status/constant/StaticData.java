/*
 * Holds app-wide static state shared between screens, some constants and bitmap helpers.
 * decodeBitmapFromResource uses calculateInSampleSize for a two-pass, downscaled decode of a
 * drawable resource. The view-rendering helpers draw a laid-out view into a new ARGB_8888 bitmap.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

public class StaticData {
    public static final String strWhatappPackagename = "com.whatsapp";
    public static final String strHikePackagename = "com.bsb.hike";
    public static final String strTwitterPackagename = "com.twitter.android";
    public static final String strFacebookPackagename = "com.facebook.katana";
    /**
     * These static lists and the bitmap live for the whole process, not for one activity, so every
     * screen sees and changes the same objects.
     */
    public static ArrayList<SmileyGetSet> arr_pattern = new ArrayList<>();
    public static Bitmap SAVE_BITMAP_IMAGE = null;
    public static String TEMP_FACEBOOKURl = "";
    public static ArrayList<ShapeGetSet> arrShapeCount = new ArrayList<>();
    /**
     * These are asset file names. The fourth ends in uppercase TTF, and asset lookups match case,
     * so it must stay spelt exactly as the file is.
     */
    public static String[] arrTextTypeface = {"style1.ttf", "style2.ttf", "style3.ttf", "style4.TTF", "style5.ttf"
            , "style6.ttf", "style7.ttf", "style8.ttf", "style9.ttf", "style10.ttf"
            , "style11.ttf", "style12.ttf", "style13.ttf", "style14.ttf", "style15.ttf"};


    public static Bitmap decodeBitmapFromResource(Resources res, int resId,
                                                  int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight and allocates no pixels.
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }


    /**
     * For example, 4000x3000 with a 1000x1000 request gives ratios 4 and 3, so 3 is returned. The
     * decoder rounds that down to 2 and yields 2000x1500. A ratio that rounds to 0 acts as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    public static Bitmap loadBitmapFromView(Bitmap bitmap) {
        return null;
    }


    public static Bitmap loadBitmapFromView(View layoutCreateDiary, View view) {
        Bitmap bitmap=null;

        try {
            // If the view has not been laid out, its width or height is 0, so createBitmap throws
            // and the catch returns null. An out-of-memory failure also returns null.
            bitmap = Bitmap.createBitmap(layoutCreateDiary.getWidth(),
                    layoutCreateDiary.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            layoutCreateDiary.draw(c);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }



    public static Bitmap finalLoadBitmapFromView(View view) {
        Bitmap bitmap=null;

        try {
            bitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            view.draw(c);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
