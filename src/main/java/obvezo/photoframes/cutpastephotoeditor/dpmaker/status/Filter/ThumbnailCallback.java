/*
 * Callback receiving the Filter of a tapped thumbnail.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Filter;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
