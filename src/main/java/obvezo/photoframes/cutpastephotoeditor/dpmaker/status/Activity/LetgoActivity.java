/*
 * Runs a full-screen start screen with a banner ad, an Audience Network interstitial and an
 * overflow menu. onCreate sets the layout and starts the ads, then wires three clicks: the start
 * button opens MainActivity and tries to show the interstitial, the back layout and the system
 * back key open Back_Activity, and the overflow layout opens a popup menu handled in onClick. The
 * interstitial field is created in initFBInterstitial, which must run before loadFBInterstitial
 * and showFBInterstitial, since both skip a null ad. The ad is reloaded after each dismissal and
 * destroyed in onDestroy.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Globle.Glob;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;

public class LetgoActivity extends AppCompatActivity implements View.OnClickListener  {

    ImageView bntletgo;
    LinearLayout layBack ,overflow;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Audience Network interstitial shared by the load, show and destroy methods; it stays null
     * until initFBInterstitial runs.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letgo);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The Audience Network SDK is initialized before the interstitial is created and loaded in
        // the next calls.
        AudienceNetworkAds.initialize(this);
        RequestForBannerAd();
        initFBInterstitial();
        loadFBInterstitial();



        bntletgo = findViewById(R.id.bntletgo);
        bntletgo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick (View v){
            Intent i = new Intent(LetgoActivity.this, MainActivity.class);
            startActivity(i);
            // The interstitial appears only if one has finished loading; otherwise the tap just
            // opens MainActivity.
            showFBInterstitial();
        }
    });


    layBack = findViewById(R.id.layBack);
    layBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick (View v){
            Intent i = new Intent(LetgoActivity.this, Back_Activity.class);
            startActivity(i);
        }
    });



    overflow = (LinearLayout) findViewById(R.id.overflow);
        overflow.setOnClickListener(this);

}

    /**
     * The back key opens Back_Activity, and because super is not called, the key does not finish
     * this activity.
     */
    public void onBackPressed() {
        Intent i=new Intent(LetgoActivity.this,Back_Activity.class);
        startActivity(i);

    }

    @Override

    public void onClick(View v) {

        if (v.getId() == R.id.overflow) {
            PopupMenu popup = new PopupMenu(this, v);

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    if (id == R.id.rate) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    } else if (id == R.id.share) {
                        // Below API 23, permissions are granted at install time, so sharing goes
                        // ahead directly. From API 23 the runtime grant is checked, and if it is
                        // missing it is requested with request code 100 and nothing is shared on
                        // this tap.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            share();

                        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            share();
                        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                        }
                    } else if (id == R.id.privacy_policy) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy.example/policy")));
                    } else {
                        // Any menu item other than rate, share and privacy policy lands here and
                        // shows this toast.
                        Toast.makeText(LetgoActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                    // Returning false reports the menu click as not consumed.
                    return false;

                }
            });
            popup.inflate(R.menu.main_menu);
            popup.show();
        }

    }

    private void share() {
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("image/*");
        // The shared text is built from Glob.app_name and Glob.app_link.
        sharingIntent.putExtra("android.intent.extra.TEXT", Glob.app_name + " Created By :" + Glob.app_link);
        startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
    }



    private void RequestForBannerAd() {

        // MobileAds is initialized with the Banner string resource before the banner in adView
        // loads a default request.
        MobileAds.initialize(this, getResources().getString(R.string.Banner));
        AdView adView = findViewById(R.id.adView);
        AdRequest Request = new AdRequest.Builder().build();
        adView.loadAd(Request);
    }


    public void initFBInterstitial() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Each dismissal starts loading a fresh ad, so a later tap on the start button can
                // show another one.
                loadFBInterstitial();
            }
        });

    }



    public void loadFBInterstitial() {
        // Loading is skipped when no ad object exists or one is already loaded, so repeated calls
        // do not restart a finished load.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }

    }

    public void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad is released before super.onDestroy; the null check covers the case where
        // initFBInterstitial never ran.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }





}
