/*
 * Mutable pair of a thumbnail bitmap and its filter, starting with no image and a new Filter.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Filter;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public Bitmap image;
    public Filter filter;

    public ThumbnailItem() {
        image = null;
        filter = new Filter();
    }
}
