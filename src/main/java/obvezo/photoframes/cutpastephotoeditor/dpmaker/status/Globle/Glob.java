package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Globle;

import android.graphics.Bitmap;

/**
 * Static fields last as long as the process, so the last picture stays in memory until it is
 * replaced.
 */
public class Glob {
    /**
     * The picture handed from screen to screen: the picked photo to the editor, the edited
     * canvas to Save.
     */
    public static Bitmap bitmap;
    public static String app_name = "Photo Editor";
    public static String app_link = "https://play.google.com/store/apps/details?id=obvezo.photoframes.cutpastephotoeditor.dpmaker.status";
}
