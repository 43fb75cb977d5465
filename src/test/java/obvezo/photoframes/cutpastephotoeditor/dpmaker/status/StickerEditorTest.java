/*
 * Exercises the sticker editor MIlanSticker_Activity, opened on a 100x50 red Glob.bitmap before
 * each test. Adding text or a sticker is a round trip: the editor's button starts AddtextActivity
 * (request code 2) or SmileyActivity (request code 3) for a result. The test builds that activity
 * from the captured intent, makes its choices, and hands the result code and intent back with
 * receiveResult. Each added item becomes a child of relativ, a StickerTextView or a ClipArt, whose
 * own controls drive the opacity panel and deletion. The last tests cover Download, which crops
 * the canvas into Glob.bitmap and opens Save, and CropBitmapTransparency on its own.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status;

import static obvezo.photoframes.cutpastephotoeditor.dpmaker.status.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.AddtextActivity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.MIlanSticker_Activity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.Save;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.SmileyActivity;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Globle.Glob;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.StickUtils.ClipArt;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.StickUtils.StickerTextView;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ColorRandom;

/**
 * NATIVE mode gives real pixels, so the text shaders and the sticker and canvas bitmaps can be
 * checked by colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEditorTest {

    /**
     * Both are rebuilt by openEditor for every test. relativ is the layout that receives each text
     * or sticker view.
     */
    private MIlanSticker_Activity editor;
    private RelativeLayout relativ;

    @Before
    public void openEditor() {
        Glob.bitmap = TestSupport.solid(100, 50, Color.RED);
        editor = Robolectric.buildActivity(MIlanSticker_Activity.class).setup().get();
        // Runs whatever setup posted to the main looper before any test reads the views.
        idle();
        relativ = editor.findViewById(R.id.relativ);
    }

    /** Opens AddtextActivity from the editor's text button and presses done with these choices. */
    private AddtextActivity addText(String text, int color, int font, int pattern, int gradient) {
        editor.findViewById(R.id.btn_textNAVMENU).performClick();
        // Peeks instead of taking, so the intent stays queued and textSticker can later deliver
        // the result to this same request.
        ShadowActivity.IntentForResult started = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        AddtextActivity addtext = Robolectric.buildActivity(AddtextActivity.class, started.intent).setup().get();
        ((EditText) addtext.findViewById(R.id.edt_text)).setText(text);
        ((Spinner) addtext.findViewById(R.id.spn_color)).setSelection(color);
        ((Spinner) addtext.findViewById(R.id.spn_font)).setSelection(font);
        ((Spinner) addtext.findViewById(R.id.spn_pattern)).setSelection(pattern);
        ((Spinner) addtext.findViewById(R.id.spn_gradient)).setSelection(gradient);
        // The spinners are set before done is pressed; the result intent is built from their
        // selections.
        addtext.findViewById(R.id.btn_done).performClick();
        return addtext;
    }

    /**
     * Returns AddtextActivity's result code and intent to the editor through the request peeked in
     * addText. It expects exactly one child in relativ and returns the TextView held first inside
     * that StickerTextView.
     */
    private TextView textSticker(Activity addtext) {
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(request, shadowOf(addtext).getResultCode(), shadowOf(addtext).getResultIntent());
        assertEquals(1, relativ.getChildCount());
        return (TextView) ((StickerTextView) relativ.getChildAt(0)).getChildAt(0);
    }

    /**
     * Taps the item at the given adapter position in SmileyActivity and requires that tap to
     * finish the activity. It then delivers the result and returns the newest child of relativ as
     * a ClipArt.
     */
    private ClipArt addSticker(int position) {
        editor.findViewById(R.id.btn_stickerNAVMENU).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        SmileyActivity smiley = Robolectric.buildActivity(SmileyActivity.class, started.intent).setup().get();
        // findViewHolderForAdapterPosition only finds holders that have been laid out, so the
        // looper is run first.
        idle();
        RecyclerView stickers = smiley.findViewById(R.id.recycler_smiley);
        stickers.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image2).performClick();
        assertTrue(smiley.isFinishing());
        shadowOf(editor).receiveResult(started.intent, shadowOf(smiley).getResultCode(), shadowOf(smiley).getResultIntent());
        return (ClipArt) relativ.getChildAt(relativ.getChildCount() - 1);
    }

    @Test
    public void textWithPatternArrivesWithItsTextColourAndFont() {
        // Colour 5, font 3, pattern spinner 2, gradient spinner 0; a gradient selection of 0
        // leaves the shader disabled.
        AddtextActivity addtext = addText("Hello", 5, 3, 2, 0);
        Intent result = shadowOf(addtext).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(addtext).getResultCode());
        assertEquals("Hello", result.getStringExtra("TEXT"));
        // The cast unboxes entry 5 of ColorRandom.getRandomColor(), so the numeric assertEquals
        // compares values instead of comparing an object with an int.
        assertEquals((int) ColorRandom.getRandomColor().get(5), result.getIntExtra("TEXT_COLOR", 0));
        assertEquals(3, result.getIntExtra("TEXT_TYPEFACE_POS", -1));
        // Spinner position 2 is sent as pattern 1; the sent position is one less than the
        // selection.
        assertEquals(1, result.getIntExtra("TEXT_PATTERN_POS", -1));
        assertTrue(result.getBooleanExtra("TEXT_PATTERN_ENABLED", false));
        assertFalse(result.getBooleanExtra("TEXT_SHADER_ENABLED", true));

        TextView text = textSticker(addtext);
        assertEquals("Hello", text.getText().toString());
        assertEquals((int) ColorRandom.getRandomColor().get(5), text.getCurrentTextColor());
        assertNotNull(text.getTypeface());
        // The chosen pattern reaches the sticker as a BitmapShader on the text's paint.
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
    }

    @Test
    public void textWithGradientIsPaintedWithIt() {
        AddtextActivity addtext = addText("Hi", 0, 0, 0, 14);
        Intent result = shadowOf(addtext).getResultIntent();
        // Gradient selection 14 is sent as 13, and a pattern selection of 0 leaves the pattern
        // disabled.
        assertEquals(13, result.getIntExtra("TEXT_SHADER_POS", -1));
        assertTrue(result.getBooleanExtra("TEXT_SHADER_ENABLED", false));
        assertFalse(result.getBooleanExtra("TEXT_PATTERN_ENABLED", true));

        assertTrue(textSticker(addtext).getPaint().getShader() instanceof LinearGradient);
    }

    @Test
    public void emptyTextIsRefused() {
        // Text made only of spaces counts as empty: done must show a toast, keep the activity open
        // and set no result.
        AddtextActivity addtext = addText("  ", 0, 0, 0, 0);
        assertFalse(addtext.isFinishing());
        assertEquals("Enter some text", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(addtext).getResultIntent());
    }

    @Test
    public void tappedStickerArrivesAsClipArtOfThatCategory() {
        // Position 3 is the second sticker of category "2", a square of #3949AB.
        ClipArt sticker = addSticker(3);
        assertEquals(1, relativ.getChildCount());
        // The picture inside the ClipArt's first child is sampled at its centre.
        Bitmap art = ((BitmapDrawable) ((ImageView) sticker.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(Color.parseColor("#3949AB"), art.getPixel(art.getWidth() / 2, art.getHeight() / 2));
    }

    @Test
    public void opacityPanelSetsAlphaAndGivesTheBarBack() {
        ClipArt sticker = addSticker(0);
        View panel = editor.findViewById(R.id.layoutOpacity);
        View bar = editor.findViewById(R.id.navigationMenu);
        SeekBar seekBar = editor.findViewById(R.id.seekbar_opacity);

        // Tapping the view tagged iv_opacity swaps the bottom bar for the opacity panel, with the
        // seek bar at its maximum, which means fully opaque.
        sticker.findViewWithTag("iv_opacity").performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(seekBar.getMax(), seekBar.getProgress());

        // Alpha follows progress divided by max: two fifths of max gives alpha 0.4 on the sticker
        // image.
        seekBar.setProgress(seekBar.getMax() * 2 / 5);
        assertEquals(0.4f, sticker.getChildAt(0).getAlpha(), 0.01f);

        // Releasing the bar is simulated by calling the listener's onStopTrackingTouch directly;
        // it must hide the panel and bring the bar back.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void deleteRemovesTheStickerAndRestoresTheBar() {
        ClipArt sticker = addSticker(0);
        // The panel is opened first, so deleting must also undo that panel state.
        sticker.findViewWithTag("iv_opacity").performClick();

        sticker.findViewWithTag("iv_delete").performClick();
        assertEquals(0, relativ.getChildCount());
        assertEquals(View.GONE, editor.findViewById(R.id.layoutOpacity).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.navigationMenu).getVisibility());
    }

    @Test
    public void downloadPutsTheCroppedCanvasInGlobAndOpensSave() {
        View canvas = editor.findViewById(R.id.cannnnn);
        editor.findViewById(R.id.Download).performClick();

        // The 2:1 photo fits the canvas's width; the transparent rest is cropped away.
        assertEquals(canvas.getWidth(), Glob.bitmap.getWidth());
        assertEquals(canvas.getWidth() / 2, Glob.bitmap.getHeight());
        // The red pixel at (1,1) shows the crop starts at the photo's corner and not in the
        // transparent area.
        assertEquals(Color.RED, Glob.bitmap.getPixel(1, 1));
        assertEquals(Save.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropKeepsInclusiveBoundsAndGivesNullForATransparentPicture() {
        Bitmap picture = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        // A fresh ARGB_8888 bitmap is fully transparent, and cropping it must give null.
        assertNull(editor.CropBitmapTransparency(picture));

        for (int x = 10; x <= 19; x++) {
            picture.setPixel(x, 5, Color.BLUE);
        }
        // Any non-zero alpha counts as content. With blue at x 10..19 on row 5 and alpha 1 at
        // (12,7), the inclusive bounds are x 10..19 and y 5..7: a 10x3 result with blue at its
        // origin.
        picture.setPixel(12, 7, Color.argb(1, 0, 0, 0));
        Bitmap cropped = editor.CropBitmapTransparency(picture);
        assertEquals(10, cropped.getWidth());
        assertEquals(3, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));
    }
}
