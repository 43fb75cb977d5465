package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.View;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A shape placed on the editor canvas; its selected state shows its controls.
 */
public class ShapeView extends FrameLayout {
    public ShapeView(Context context) {
        super(context);
    }

    /**
     * Hides the selection controls.
     */
    public void disableAll() {
        // Clearing the selected state is the only change made.
        setSelected(false);
    }
}
