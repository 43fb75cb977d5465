/*
 * Shows a non-cancelable save confirmation dialog using the same layout as the delete dialog, with
 * the save message and the checkbox hidden. SAVE calls onSaveOkNativeDialogClick and then
 * dismisses; CANCEL only dismisses. The listener starts as the Save activity when that activity
 * implements the interface. The public setListener can replace it later, so whichever listener is
 * set last handles the button.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.DialogUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.NativeBannerAd;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Activity.Save;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ConnectionDetector;

public class SaveNativeDialogUtils {


    private Activity mActivity;
    ConnectionDetector cd;
    private OnSaveNativeDialogClick interOnSaveNativeDialog;
    private NativeBannerAd mNativeBannerAd;

    public interface OnSaveNativeDialogClick {
        void onSaveOkNativeDialogClick();
    }

    /**
     * The parameter type is the Save activity, but it is stored as a plain Activity.
     */
    public SaveNativeDialogUtils(Save mActivity) {
        this.mActivity = mActivity;
        cd = new ConnectionDetector(mActivity);
        setListener(interOnSaveNativeDialog);
        if (mActivity instanceof OnSaveNativeDialogClick)
            interOnSaveNativeDialog = (OnSaveNativeDialogClick) this.mActivity;

        getDeviceId();
    }

    @SuppressLint("HardwareIds")
    private String getDeviceId() {
        return Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    public void setSaveNativeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AlertNativeStyle);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.native_dialoglayout, null);

        // The checkbox is looked up only so it can be hidden, because this layout is shared with
        // the delete dialog.
        final CheckBox checkNever = view.findViewById(R.id.chk_deletecreation);
        TextView txtTitleAlert = view.findViewById(R.id.txt_titleAlert);
        TextView txtTitleMessage = view.findViewById(R.id.txt_titleMessage);

        txtTitleAlert.setText(R.string.native_confirmationtitle);
        txtTitleMessage.setText(R.string.native_savemessage);

        // GONE removes the checkbox from layout entirely, so unlike the delete dialog it gets no
        // margins.
        checkNever.setVisibility(View.GONE);

        // Margins are in raw pixels; the same params object is shared by the title and the
        // message.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.leftMargin = 35;
        lp1.topMargin = 2;
        lp1.bottomMargin = 2;
        txtTitleAlert.setLayoutParams(lp1);
        txtTitleMessage.setLayoutParams(lp1);

        builder.setView(view);
        // Only the SAVE and CANCEL buttons can close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The listener runs before dismiss.
                interOnSaveNativeDialog.onSaveOkNativeDialogClick();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Any call after construction overrides the listener the constructor took from the activity.
     */
    public void setListener(OnSaveNativeDialogClick interOnSaveNativeDialog) {
        this.interOnSaveNativeDialog = interOnSaveNativeDialog;
    }

}
