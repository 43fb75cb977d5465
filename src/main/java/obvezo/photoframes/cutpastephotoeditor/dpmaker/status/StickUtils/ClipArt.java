/*
 * Image sticker built on StickerView: its content is a single ImageView that shows a drawable,
 * bitmap or resource, shows or hides the border and handles with the edit state, and reuses the
 * text sticker's shared opacity panel.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Image sticker.
 */
public class ClipArt extends StickerView {
    /**
     * Made by getMainView() while StickerView's constructor runs, so it has no initializer.
     */
    private ImageView iv_main;

    public ClipArt(Context context, Drawable drawable) {
        super(context);
        iv_main.setImageDrawable(drawable);
    }

    @Override
    protected View getMainView() {
        // The check makes repeated calls return the same view rather than a new one.
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
        }
        return iv_main;
    }

    /**
     * Hides the border and the handles.
     */
    public void disableAll() {
        setControlItemsHidden();
    }

    @Override
    public void setInEdit(boolean inEdit) {
        if (inEdit) {
            setControlItemsVisible();
        } else {
            disableAll();
        }
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        iv_main.setImageBitmap(bitmap);
    }

    @Override
    public void setImageResource(int resId) {
        iv_main.setImageResource(resId);
    }

    @Override
    protected void setTextOpacity() {
        // Needs the editor to have set StickerTextView's shared panel views first.
        StickerTextView.showOpacityPanel(iv_main);
    }
}
