package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ColorRandom;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.StaticData;

/**
 * Text sticker. The opacity panel and the bottom bar are set by the editor screen and shared by
 * every sticker.
 */
public class StickerTextView extends StickerView {
    /**
     * Set by the editor screen before any sticker shows the opacity panel. showOpacityPanel uses
     * both without a null check.
     */
    public static View layoutOpacity;
    public static View navigationMenu;
    /**
     * Made by getMainView() while StickerView's constructor runs, so it has no initializer, which
     * would run later and clear it.
     */
    private TextView tv_main;

    public StickerTextView(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        if (tv_main == null) {
            tv_main = new TextView(getContext());
            tv_main.setGravity(Gravity.CENTER);
            // Starts at 30sp, which follows the user's font scale.
            tv_main.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }
        return tv_main;
    }

    public void settext(String text) {
        tv_main.setText(text);
    }

    public void settextcolor(int color) {
        tv_main.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        tv_main.setTypeface(typeface);
    }

    /**
     * Paints the text with the pattern at patternPos of StaticData.arr_pattern.
     */
    public void setshader(int patternPos, boolean enabled) {
        if (enabled) {
            // patternPos indexes StaticData.arr_pattern, which AddtextActivity fills. When
            // disabled, the paint keeps its current shader.
            setImageResource(StaticData.arr_pattern.get(patternPos).getImageID());
        }
    }

    /**
     * Paints the text with a gradient of the colour combination at shaderPos, across the text's
     * width.
     */
    public void setColorCombinationShaderAddText(int shaderPos, boolean enabled) {
        if (enabled) {
            // The width is measured now, so set the text and typeface first. Past this width,
            // MIRROR reflects the colours back.
            float width = tv_main.getPaint().measureText(tv_main.getText().toString());
            tv_main.getPaint().setShader(new LinearGradient(0, 0, width, 0,
                    ColorRandom.getColorCombinations().get(shaderPos), null, Shader.TileMode.MIRROR));
            tv_main.invalidate();
        }
    }

    @Override
    public void setInEdit(boolean inEdit) {
        if (inEdit) {
            setControlItemsVisible();
        } else {
            setControlItemsHidden();
        }
    }

    /**
     * Paints the text with the bitmap, repeated.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        // While the shader is set, it paints the text in place of the text colour.
        tv_main.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        tv_main.invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        // Decodes the resource into a new bitmap on every call.
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    @Override
    protected void setTextOpacity() {
        showOpacityPanel(tv_main);
    }

    /**
     * Swaps the bottom bar for the opacity bar, which starts at the content's opacity and sets
     * it; letting the bar go brings the bottom bar back.
     */
    static void showOpacityPanel(final View content) {
        SeekBar seekBar = layoutOpacity.findViewById(R.id.seekbar_opacity);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Maps progress 0..max to alpha 0..1, e.g. 50 of 100 gives 0.5.
                content.setAlpha(progress / (float) bar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                layoutOpacity.setVisibility(GONE);
                navigationMenu.setVisibility(VISIBLE);
            }
        });
        // This is set after the listener is attached, so onProgressChanged can run and rewrite the
        // alpha from the rounded progress. E.g. alpha 0.5 with max 255 gives 128.
        seekBar.setProgress(Math.round(content.getAlpha() * seekBar.getMax()));
        navigationMenu.setVisibility(GONE);
        layoutOpacity.setVisibility(VISIBLE);
    }
}
