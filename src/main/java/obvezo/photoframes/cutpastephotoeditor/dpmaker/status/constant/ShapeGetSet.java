/*
 * Plain holder that groups three bitmaps, an ImageView and two ints, used as the entries of
 * StaticData.arrShapeCount.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ShapeGetSet {
    /**
     * The setters store the references they are given, so these bitmaps and the ImageView are
     * shared with whoever passed them in. Recycling one elsewhere affects this holder too.
     */
    Bitmap originalBitmap,effectBitmap;
    Bitmap maskBitmap;
    ImageView image;
    /**
     * Both ints default to 0 until set, so an unset holder cannot be told apart from one set to 0.
     */
    int imageID;
    int maskingShapePosition;
    public Bitmap getEffectBitmap() {
        return effectBitmap;
    }

    public void setEffectBitmap(Bitmap effectBitmap) {
        this.effectBitmap = effectBitmap;
    }

    public int getMaskingShapePosition() {
        return maskingShapePosition;
    }

    public void setMaskingShapePosition(int maskingShapePosition) {
        this.maskingShapePosition = maskingShapePosition;
    }

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }


    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }


    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }
    public void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
    }


    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }
}
