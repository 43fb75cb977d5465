/*
 * Builds a draggable, resizable, rotatable sticker: a square FrameLayout stacking the subclass's
 * main view, a border image and three corner handles for scale/rotate, delete and opacity. One
 * touch listener serves both the container and the scale handle, and tells them apart by the
 * string tags set in init. Touching the body moves the sticker by raw-coordinate deltas, while
 * dragging the scale handle resizes along the drag direction and rotates toward the finger. init
 * calls getMainView from the superclass constructor, so subclasses must return a usable view
 * before their own fields are assigned. The delete handle detaches the sticker and toggles static
 * views held by StickerTextView.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.StickUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;

public abstract class StickerView extends FrameLayout{
    public static final String TAG = "com.stickerView";
    /**
     * Starting side length of the square sticker, in dp.
     */
    private static final int SELF_SIZE_DP = 100;
    /**
     * Size of each corner handle in dp; half of it becomes the inset of the main view and border.
     */
    private static final int BUTTON_SIZE_DP = 30;
    /**
     * Sticker centre in raw screen coordinates, captured on the scale handle's ACTION_DOWN and
     * used for every distance and angle during that drag.
     */
    private double centerX;
    private double centerY;
    private ImageView iv_scale;
    private ImageView iv_delete;
    private ImageView iv_border;
    private ImageView iv_opacity;
    Context ctx;
    /**
     * Sticker position at the start of a scale drag; -1 means not recorded yet.
     */
    private float this_orgX=-1, this_orgY=-1;
    /**
     * Last raw point of the scale drag, reset after each move so every ACTION_MOVE measures only
     * the step since the previous event.
     */
    private float scale_orgX=-1, scale_orgY=-1;
    private double scale_orgWidth=-1L;
    private double scale_orgHeight=-1L;
    private float rotate_orgX=-1, rotate_orgY=-1;
    private float rotate_newX=-1, rotate_newY=-1;
    /**
     * Last raw point of a body drag, updated after each move so offsets stay incremental.
     */
    private float move_orgX=-1, move_orgY=-1;

    public StickerView(Context context) {
        super(context);
        this.init(context);
        ctx = context;
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);

    }

    /**
     * Truncates to whole pixels using densityDpi/160; e.g. 30 dp at 480 dpi gives 30 * 3 = 90 px.
     */
    private static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Any exception while building children is caught and printed, which can leave the sticker
     * only partly built.
     */
    private void init(Context context) {
        try{
        // init imageViews
        iv_border = new ImageView(context);
        iv_border.setImageResource(R.drawable.bordertext);
        iv_scale = new ImageView(context);
        iv_delete = new ImageView(context);
        iv_opacity = new ImageView(context);
        iv_scale.setImageResource(R.drawable.ic_resize_shape);
        iv_delete.setImageResource(R.drawable.ic_delete_shape);
        iv_opacity.setImageResource(R.drawable.ic_opacity_shape);

        // set tags
        this.setTag("DraggableViewGroup");
        iv_border.setTag("iv_border");
        iv_scale.setTag("iv_scale");
        iv_delete.setTag("iv_delete");
        iv_opacity.setTag("iv_opacity");

        // Half a handle, e.g. 45 px at 480 dpi; insetting the content by this much centres each 90
        // px corner handle on a corner of the content.
        int margin_10dp = convertDpToPixel(BUTTON_SIZE_DP, getContext())/2;

        // set layout
        int sideLength = convertDpToPixel(SELF_SIZE_DP, getContext());
        LayoutParams layoutParams = new LayoutParams(sideLength,sideLength);
        layoutParams.gravity = Gravity.CENTER;
        LayoutParams margin_lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        margin_lp.setMargins(margin_10dp,margin_10dp,margin_10dp,margin_10dp);
        LayoutParams margin_lp2 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        margin_lp2.setMargins(margin_10dp,margin_10dp,margin_10dp,margin_10dp);
        LayoutParams layoutParams_scale = new LayoutParams(convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        layoutParams_scale.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        LayoutParams layoutParams_cancel = new LayoutParams(convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        layoutParams_cancel.gravity = Gravity.TOP|Gravity.RIGHT;
        LayoutParams layoutParams_opacity = new LayoutParams(convertDpToPixel(BUTTON_SIZE_DP, getContext()), convertDpToPixel(BUTTON_SIZE_DP, getContext()));
        layoutParams_opacity.gravity = Gravity.BOTTOM|Gravity.LEFT;
        this.setLayoutParams(layoutParams);
        // addView order sets drawing order: main view at the bottom, border over it, then the
        // three handles on top, so the handles get touches first.
        this.addView(this.getMainView(),margin_lp);
        this.addView(iv_border,margin_lp2);
        this.addView(iv_scale,layoutParams_scale);
        this.addView(iv_delete,layoutParams_cancel);
        this.addView(iv_opacity,layoutParams_opacity);

        // set onTouchListener
        this.setOnTouchListener(mTouchListener);
        iv_scale.setOnTouchListener(mTouchListener);
        iv_opacity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextOpacity();
            }
        });
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal happens only when attached; afterwards the static opacity layout is
                // hidden and the navigation menu shown again.
                if(StickerView.this.getParent()!=null){
                    ((ViewGroup)StickerView.this.getParent()).removeView(StickerView.this);
                    StickerTextView.layoutOpacity.setVisibility(GONE);
                    StickerTextView.navigationMenu.setVisibility(VISIBLE);
                }
            }
        });

    }catch (Exception e){
        e.printStackTrace();
    }
    }

    public boolean isFlip() {
        // Counts as flipped only when the main view's Y rotation is exactly -180; any other value,
        // including 180, reads as not flipped.
        return getMainView().getRotationY() == -180;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Euclidean distance between two points.
     */
    private double getLength(double x1, double y1, double x2, double y2){
        return Math.sqrt(Math.pow(y2-y1,2) + Math.pow(x2-x1,2));
    }
    /**
     * Shifts raw screen coordinates by the parent's position; requires the sticker to have a
     * parent.
     */
    private float[] getRelativePos(float rawX, float rawY){
        return new float[]{rawX - ((View)this.getParent()).getX(), rawY - ((View)this.getParent()).getY()};
    }

    private OnTouchListener mTouchListener = new OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {

            // Any touch on the body or the scale handle shows the border and handles again.
            StickerView.this.setControlItemsVisible();



        if (view.getTag().equals("DraggableViewGroup")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Records the start point; performClick keeps the view's click handling in
                    // step with the touch.
                    move_orgX = event.getRawX();
                    move_orgY = event.getRawY();
                    performClick();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves by the delta since the last event; e.g. a finger going from raw X 300
                    // to 320 shifts the sticker 20 px, and 320 becomes the new origin.
                    float offsetX = event.getRawX() - move_orgX;
                    float offsetY = event.getRawY() - move_orgY;
                    StickerView.this.setX(StickerView.this.getX() + offsetX);
                    StickerView.this.setY(StickerView.this.getY() + offsetY);
                    move_orgX = event.getRawX();
                    move_orgY = event.getRawY();
                    break;
            }
        } else if (view.getTag().equals("iv_scale")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this_orgX = StickerView.this.getX();
                    this_orgY = StickerView.this.getY();

                    scale_orgX = event.getRawX();
                    scale_orgY = event.getRawY();
                    scale_orgWidth = StickerView.this.getLayoutParams().width;
                    scale_orgHeight = StickerView.this.getLayoutParams().height;

                    rotate_orgX = event.getRawX();
                    rotate_orgY = event.getRawY();

                    // sticker center in screen coordinates, including the status bar offset
                    centerX = StickerView.this.getX() + ((View) StickerView.this.getParent()).getX() + StickerView.this.getWidth()/2f;
                    int statusBarHeight = 0;
                    // Looks up the platform status bar height by resource name; if the resource is
                    // absent, 0 is added.
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                    }
                    centerY = StickerView.this.getY() + ((View) StickerView.this.getParent()).getY() + statusBarHeight + StickerView.this.getHeight()/2f;

                    break;
                case MotionEvent.ACTION_MOVE:
                    rotate_newX = event.getRawX();
                    rotate_newY = event.getRawY();



                    // angle between the drag direction and the center-to-handle direction, in degrees
                    double a = 0;
                    double b = Math.abs(Math.atan2((event.getRawY() - scale_orgY),(event.getRawX() - scale_orgX)) - Math.atan2((scale_orgY - centerY),(scale_orgX - centerX)));
                    a = ((b * 180)/Math.PI);

                    // Compares how far the previous and current finger points are from the centre:
                    // moving outward grows the sticker and moving inward shrinks it, but only when
                    // the step is within 25 degrees of the centre-to-handle line, either way along
                    // it.
                    double orgToCenterL = getLength(centerX,centerY, scale_orgX, scale_orgY);
                    double newToCenterL = getLength(centerX,centerY, event.getRawX(), event.getRawY());
                    int maxWidth = convertDpToPixel(SELF_SIZE_DP,getContext());
                    // Grow case: e.g. an outward step of (12, 5) px gives long_side 12, so width
                    // and height both gain 12 and the size change stays equal on both sides.
                    if ((newToCenterL > orgToCenterL && (a<25 ||  (Math.abs(a-180))<25 ) ) ){

                        double long_side = Math.max(Math.abs(event.getRawX() - scale_orgX),Math.abs((event.getRawY() - scale_orgY)));

                        double rounded = Math.round(long_side);

                        ViewGroup.LayoutParams layoutParams_self = StickerView.this.getLayoutParams();
                        layoutParams_self.width = (int) (layoutParams_self.width + rounded);
                        layoutParams_self = StickerView.this.getLayoutParams();
                        layoutParams_self.height = (int) (layoutParams_self.height + rounded);

                        onScaling(true);
                    } else if(newToCenterL < orgToCenterL && (a<25 ||  (Math.abs(a-180))<25 ) && StickerView.this.getLayoutParams().width>200 && StickerView.this.getLayoutParams().height>200){
                        double long_side = Math.max(Math.abs(event.getRawX() - scale_orgX),Math.abs((event.getRawY() - scale_orgY)));

                        double rounded = Math.round(long_side);
                        ViewGroup.LayoutParams layoutParams_self = StickerView.this.getLayoutParams();
                        layoutParams_self.width = (int) (layoutParams_self.width - rounded);
                        layoutParams_self = StickerView.this.getLayoutParams();
                        layoutParams_self.height = (int) (layoutParams_self.height - rounded);
                    }






                        // Rotation follows the finger's angle around the centre whichever resize
                        // branch ran; a finger straight down-right of the centre gives atan2 = 45
                        // degrees, so rotation 0.
                        double angle = ((Math.atan2((event.getRawY() - centerY), (event.getRawX() - centerX)) * 180) / Math.PI);
                        StickerView.this.setRotation((float) angle - 45);
                        onRotating();

                        rotate_orgX = rotate_newX;
                        rotate_orgY = rotate_newY;
                        // Moving the scale origin to the current point makes the next move measure
                        // only its own step.
                        scale_orgX = event.getRawX();
                        scale_orgY = event.getRawY();
                    StickerView.this.postInvalidate();
                    // The width and height were edited in place on the existing params, so
                    // requestLayout is what makes the new size take effect.
                    StickerView.this.requestLayout();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        return true;
    }
    };
    /**
     * Hides the border and all handles while leaving them in the layout, so positions do not
     * shift.
     */
    public void setControlItemsHidden() {
        iv_border.setVisibility(View.INVISIBLE);
        iv_scale.setVisibility(View.INVISIBLE);
        iv_delete.setVisibility(View.INVISIBLE);
        iv_opacity.setVisibility(View.INVISIBLE);
    }

    public void setControlItemsVisible() {
        iv_border.setVisibility(View.VISIBLE);
        iv_scale.setVisibility(View.VISIBLE);
        iv_delete.setVisibility(View.VISIBLE);
        iv_opacity.setVisibility(View.VISIBLE);
    }

    /**
     * Supplies the content view; init adds it during construction.
     */
    protected abstract View getMainView();
    public abstract void setInEdit(boolean inEdit);
    public abstract void setBitmap(Bitmap bitmap);
    public abstract void setImageResource(int resId);
    /**
     * Called when the opacity handle is clicked.
     */
    protected abstract void setTextOpacity();

    /**
     * Hooks called after each rotation step and each growing scale step; they do nothing by
     * default, and in this class onScaling only ever receives true.
     */
    protected void onRotating(){};
    protected void onScaling(boolean scaleUp){};
}
