/*
 * Holds the app folder name used for saving and listing creations, and the sticker drawables of
 * each of the eight categories.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;

public class Constant {
    /**
     * Folder of external storage where creations are saved and listed.
     */
    public static final String appFolderName = "Photo Editor";

    /**
     * Sticker drawables of each category, mapped from the names "frame1", "2" ... "8".
     */
    public static final Integer[] SMILEY_CATAGORY_1 = {R.drawable.sticker_1_1, R.drawable.sticker_1_2};
    /**
     * Each category holds two drawables; the picker returns an index into the matching array, so
     * reordering an array changes which sticker an index means.
     */
    public static final Integer[] SMILEY_CATAGORY_2 = {R.drawable.sticker_2_1, R.drawable.sticker_2_2};
    public static final Integer[] SMILEY_CATAGORY_3 = {R.drawable.sticker_3_1, R.drawable.sticker_3_2};
    public static final Integer[] SMILEY_CATAGORY_4 = {R.drawable.sticker_4_1, R.drawable.sticker_4_2};
    public static final Integer[] SMILEY_CATAGORY_5 = {R.drawable.sticker_5_1, R.drawable.sticker_5_2};
    public static final Integer[] SMILEY_CATAGORY_6 = {R.drawable.sticker_6_1, R.drawable.sticker_6_2};
    public static final Integer[] SMILEY_CATAGORY_7 = {R.drawable.sticker_7_1, R.drawable.sticker_7_2};
    public static final Integer[] SMILEY_CATAGORY_8 = {R.drawable.sticker_8_1, R.drawable.sticker_8_2};
}
