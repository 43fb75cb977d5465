/*
 * Lets the user decorate the image held in Glob.bitmap with text and smiley overlays, then export
 * the result. Text and smileys come back from AddtextActivity and SmileyActivity through
 * onActivityResult and are added as StickerTextView and ClipArt children of relativ. The
 * disableall methods hide the editing controls of those children. Download hides the controls,
 * draws the cannnnn frame into a bitmap, crops it to its non-transparent area, stores it in
 * Glob.bitmap and opens Save, then tries to show an AdMob interstitial. That interstitial is
 * created by initAdmobInterstitial and reloads after each close.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Globle.Glob;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.StickUtils.ClipArt;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.StickUtils.StickerTextView;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.StickUtils.StickerView;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.View.ShapeView;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ConfirmationNativeDialogUtils;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.Constant;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ConstantLib;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.StaticData;

public class MIlanSticker_Activity extends AppCompatActivity {

    Bitmap resizeBitmap;
    Bitmap finalBitmap;
    StickerTextView stickerTextView;

    public InterstitialAd mInterstitialAd;
    public static Bitmap bitmap25;
    ImageView selectedImage25;

    public static Bitmap bitmap;

    FrameLayout cannnnn;
    RelativeLayout relativ;

    ImageView Img_15;

    LinearLayout  btn_textNAVMENU, btnStickerNAVMENU, Download;
    ClipArt ca;
    ConfirmationNativeDialogUtils confirmationNativeDialogUtils;

    int countSmileyID = 0;
    /**
     * Next id for a smiley; it is post-incremented, so the first smiley gets id 0.
     */
    int countStickerID = 0;
    /**
     * Next id for a text view, counted separately from countStickerID, so a text and a smiley can
     * share the same id.
     */
    int countTextID = 0;
    int prefShapePosition = 0;
    int currentSelectedMaskingPosition = 0;
    int currentFrameBgPosition = 0;
    boolean isShapeAdded = false;
    /**
     * isSmileyAdded and chkaddText become true once the first smiley or text is added, and nothing
     * here resets them; isCheckDisableSelected acts only after one of them is set.
     */
    boolean isSmileyAdded = false;
    boolean chkaddText = false;
    boolean isSelected = false;
    int selectedFilterIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milan_sticker);

        AudienceNetworkAds.initialize(this);
        RequestForBannerAd();
        initAdmobInterstitial();
        loadAdmobInterstitial();

        Img_15 = findViewById(R.id.Img_15);
        // Shows the image held in the shared Glob.bitmap; create_Save_Image later overwrites that
        // same field with the edited result.
        Img_15.setImageBitmap(Glob.bitmap);

        cannnnn = findViewById(R.id.cannnnn);
        relativ = findViewById(R.id.relativ);
        // These views are stored in static fields of StickerTextView, so they belong to the class
        // rather than to each text view, and they are replaced each time this activity is created.
        StickerTextView.navigationMenu = findViewById(R.id.navigationMenu);
        StickerTextView.layoutOpacity = findViewById(R.id.layoutOpacity);



        btn_textNAVMENU = findViewById(R.id.btn_textNAVMENU);
        btn_textNAVMENU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), AddtextActivity.class);
                // The result is handled in onActivityResult under REQUEST_ADDTEXT. The disable
                // calls meanwhile hide the controls of any overlays already on the canvas.
                startActivityForResult(i, ConstantLib.REQUEST_ADDTEXT);
                disableall();
                disableallText();
                disableallSticker();
            }
        });



        btnStickerNAVMENU = findViewById(R.id.btn_stickerNAVMENU);
        btnStickerNAVMENU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), SmileyActivity.class);
                // The picked category name and position come back under REQUEST_SMILEY.
                startActivityForResult(i, ConstantLib.REQUEST_SMILEY);
            }
        });

        Download = findViewById(R.id.Download);
        Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Control items on every overlay are hidden first, so they are in that state when
                // create_Save_Image draws the frame.
                disableall();
                disableallText();
                disableallSticker();
                create_Save_Image();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent t) {

        if (requestCode == ConstantLib.REQUEST_ADDTEXT) {
            // A cancelled text editor returns without adding anything.
            if (resultCode == RESULT_OK) {
                // Missing extras fall back to 0 or false, so a result without TEXT_TYPEFACE_POS
                // uses the first entry of StaticData.arrTextTypeface.
                setNewText(t.getStringExtra("TEXT"), t.getIntExtra("TEXT_COLOR", 0), t.getIntExtra("TEXT_TYPEFACE_POS", 0), t.getIntExtra("TEXT_PATTERN_POS", 0), t.getBooleanExtra("TEXT_PATTERN_ENABLED", false), t.getIntExtra("TEXT_SHADER_POS", 0), t.getBooleanExtra("TEXT_SHADER_ENABLED", false));
            }
            return;
        }
        // REQUEST_SMILEY is the smiley picker started from btnStickerNAVMENU. Only an OK result
        // adds a sticker.
        if (requestCode == ConstantLib.REQUEST_SMILEY && resultCode == RESULT_OK) {
            selectSmileyCatagoryChoose(t.getStringExtra("CATAGORY_NAME"), t.getIntExtra("SELECT_SMILEY_POSITION", 0));
        }

    }

    private void setNewText(String text, int textColor, int typefacePos, int patternPos, boolean patternEnabled, int shaderPos, boolean shaderEnabled) {
        try {
            this.stickerTextView = new StickerTextView(this);
            this.stickerTextView.settext(text);
            this.stickerTextView.settextcolor(textColor);
            // The font file is loaded from the assets folder style/ under the name at typefacePos.
            // An index outside the array throws, the exception is caught below, and no text is
            // added.
            this.stickerTextView.settypeface(Typeface.createFromAsset(getAssets(), "style/" + StaticData.arrTextTypeface[typefacePos]));
            this.stickerTextView.setshader(patternPos, patternEnabled);
            this.stickerTextView.setColorCombinationShaderAddText(shaderPos, shaderEnabled);
            // The text view is 400 by 250 pixels and centered in relativ.
            LayoutParams layoutParams = new LayoutParams(400, 250);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.relativ.addView(this.stickerTextView, layoutParams);
            this.stickerTextView.setId(this.countTextID++);
            this.chkaddText = true;
            this.isSelected = false;
            isCheckDisableSelected();
            // Tapping a text overlay hides the controls on every overlay, since chkaddText is
            // already true at this point.
            this.stickerTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MIlanSticker_Activity.this.isSelected = false;
                    MIlanSticker_Activity.this.isCheckDisableSelected();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void isCheckDisableSelected() {
        // Nothing is hidden until at least one text or smiley has been added.
        if (this.chkaddText || this.isSmileyAdded) {
            disableallSticker();
            disableallText();
            disableall();
        }
    }


    public void disableallText() {
        try {
            // Hides control items on StickerView children only; an exception ends the loop and is
            // printed instead of reaching the caller.
            for (int i = 0; i < this.relativ.getChildCount(); i++) {
                if (this.relativ.getChildAt(i) instanceof StickerView) {
                    ((StickerView) this.relativ.getChildAt(i)).setControlItemsHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectSmileyCatagoryChoose(String categoryName, int position) {
        try {
            // The names are compared ignoring case: "frame1" selects SMILEY_CATAGORY_1, and "2" to
            // "8" select the matching arrays. Any other name gives null, and unboxing it for
            // getDrawable throws NullPointerException. That exception, like a position beyond the
            // array, is caught below and no smiley is added.
            Integer smileyResId = categoryName.equalsIgnoreCase("frame1") ? Constant.SMILEY_CATAGORY_1[position] : categoryName.equalsIgnoreCase("2") ? Constant.SMILEY_CATAGORY_2[position] : categoryName.equalsIgnoreCase("3") ? Constant.SMILEY_CATAGORY_3[position] : categoryName.equalsIgnoreCase("4") ? Constant.SMILEY_CATAGORY_4[position] : categoryName.equalsIgnoreCase("5") ? Constant.SMILEY_CATAGORY_5[position] : categoryName.equalsIgnoreCase("6") ? Constant.SMILEY_CATAGORY_6[position] : categoryName.equalsIgnoreCase("7") ? Constant.SMILEY_CATAGORY_7[position] : categoryName.equalsIgnoreCase("8") ? Constant.SMILEY_CATAGORY_8[position] : null;
            setNewSmiley(ContextCompat.getDrawable(getApplicationContext(), smileyResId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setNewSmiley(Drawable drawable) {
        try {
            // The ClipArt is added with default layout parameters, unlike text, which gets a
            // centered 400 by 250 size.
            this.ca = new ClipArt(this, drawable);
            this.relativ.addView(this.ca);
            this.isSelected = false;
            this.isSmileyAdded = true;
            this.ca.setId(this.countStickerID);
            this.countStickerID++;
            isCheckDisableSelected();
            this.ca.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MIlanSticker_Activity.this.isSelected = false;
                    MIlanSticker_Activity.this.isCheckDisableSelected();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            float ratio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            float widthF = (float) maxWidth;
            float heightF = (float) maxHeight;
            if (widthF / heightF > ratio) {
                maxWidth = (int) (heightF * ratio);
            } else {
                maxHeight = (int) (widthF / ratio);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
        }
        return bitmap;
    }

    public void disableallSticker() {
        // Only ClipArt children are touched; StickerView and ShapeView children are handled by the
        // other two disable methods.
        for (int i = 0; i < this.relativ.getChildCount(); i++) {
            if (this.relativ.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) this.relativ.getChildAt(i)).disableAll();
            }
        }
    }

    public void disableall() {

        // The same pass as disableallSticker, applied to ShapeView children.
        for (int i = 0; i < this.relativ.getChildCount(); i++) {

            if (this.relativ.getChildAt(i) instanceof ShapeView) {
                ((ShapeView) this.relativ.getChildAt(i)).disableAll();

            }

        }

    }

    public void onBackPressed() {
        // The back key just finishes this activity, so the overlays on the canvas are dropped.
        finish();
    }


    private void create_Save_Image() {
        // Glob.bitmap is set to the cropped capture before Save is started.
        Glob.bitmap= getbitmap(cannnnn);
        startActivity(new Intent(this,Save.class));
        showAdmobIntrestitial();
    }


    private Bitmap getbitmap(View view) {
        // Draws the view at its current laid-out size into an ARGB_8888 bitmap; a zero width or
        // height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return CropBitmapTransparency(bitmap);
    }


    // Crops the bitmap to the bounds of its non-transparent pixels; null if all pixels are transparent.
    public Bitmap CropBitmapTransparency(Bitmap bitmap) {
        int width = bitmap.getWidth();

        int height = bitmap.getHeight();

        // maxX and maxY start at -1 and minX and minY at the bitmap size, so the bounds stay
        // crossed unless some pixel has alpha above zero. Example: in a 4x3 bitmap whose only
        // visible pixels are (1,0) and (2,2), the bounds become x 1 to 2 and y 0 to 2, giving a 2
        // by 3 crop at (1,0).
        int maxX = -1;
        int maxY = -1;

        int minX = width;

        int minY = height;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Shifting right by 24 and masking with 255 extracts the alpha byte of the ARGB
                // color.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // Adding 1 makes the bounds inclusive, so a single visible pixel yields a 1 by 1 bitmap.
        return (maxX < minX || maxY < minY) ? null : Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }


    private void RequestForBannerAd() {
        // MobileAds is initialized with the Banner string resource, then the banner in adView6
        // loads a default request.
        MobileAds.initialize(this, getResources().getString(R.string.Banner));

        AdView mAdView = findViewById(R.id.adView6);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }


    public void loadAdmobInterstitial() {
        // Does nothing until initAdmobInterstitial has set mInterstitialAd.
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

    }

    public void showAdmobIntrestitial() {
        // The ad appears only if a load has finished; otherwise the Save screen opens without one.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
        public void initAdmobInterstitial () {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
            mInterstitialAd.setAdListener(new AdListener() {
                // After each close a new ad is requested, so a later download can show another.
                public void onAdClosed() {
                    super.onAdClosed();
                    loadAdmobInterstitial();
                }

                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                public void onAdClicked() {
                    super.onAdClicked();
                }

                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }




}
