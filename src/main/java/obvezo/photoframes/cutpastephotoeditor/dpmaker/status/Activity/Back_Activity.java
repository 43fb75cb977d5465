/*
 * Exit screen that loads a native ad into its container and, on the exit button, shows a
 * confirmation dialog whose OK callback closes the app's task.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.View.fbads;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ConfirmationNativeDialogUtils;

/**
 * Exit screen: a native ad and an exit button that asks before closing the app.
 */
public class Back_Activity extends AppCompatActivity implements ConfirmationNativeDialogUtils.OnConfirmNativeDialogClick {

    ConfirmationNativeDialogUtils confirmationNativeDialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);

        fbads.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ad_container));

        // The dialog utility gets this activity as both its context and the listener for the OK
        // callback.
        confirmationNativeDialogUtils = new ConfirmationNativeDialogUtils(this);
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmationNativeDialogUtils.setConfirmNativeDialog();
            }
        });
    }

    @Override
    public void onConfirmOkNativeDialogClick() {
        // finishAffinity finishes this activity and every activity below it in the task with the
        // same affinity.
        finishAffinity();
    }
}
