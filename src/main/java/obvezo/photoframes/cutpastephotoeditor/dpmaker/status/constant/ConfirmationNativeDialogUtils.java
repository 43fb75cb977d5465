/*
 * Shows a YES/CANCEL confirmation dialog that cannot be cancelled, and reports a YES tap through
 * the OnConfirmNativeDialogClick callback. The constructor stores the activity and creates a
 * ConnectionDetector. If the activity implements the callback interface, it becomes the listener;
 * setListener can replace it later. setConfirmNativeDialog builds and shows a new dialog each time
 * it is called.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;

public class ConfirmationNativeDialogUtils {
    private Activity mActivity;
    private OnConfirmNativeDialogClick interOnConfirmNativeDialog;
    ConnectionDetector connectionDetector;


    public ConfirmationNativeDialogUtils(Activity mActivity) {
        this.mActivity = mActivity;
        connectionDetector = new ConnectionDetector(mActivity);

        setListener(interOnConfirmNativeDialog);

        // This assignment runs after the setListener call above, so an activity that implements
        // the interface ends up as the listener. A different listener must be set with setListener
        // after construction.
        if (mActivity instanceof OnConfirmNativeDialogClick) {
            interOnConfirmNativeDialog = (OnConfirmNativeDialogClick) mActivity;
        }
        getDeviceId();
    }


    @SuppressLint("HardwareIds")
    private String getDeviceId() {
        return Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

    }


    public void setConfirmNativeDialog() {

        final AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(mActivity, R.style.AlertNativeStyle);
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.native_dialoglayout, null);
        final CheckBox chkboxAlert = rootView.findViewById(R.id.chk_deletecreation);
        TextView tTitleAlert = rootView.findViewById(R.id.txt_titleAlert);
        TextView tMessageTitle = rootView.findViewById(R.id.txt_titleMessage);
        tTitleAlert.setText(R.string.native_confirmationtitle);
        tMessageTitle.setText(R.string.native_confirmmessage);
        chkboxAlert.setVisibility(View.GONE);
        // One params object, full width with a 35 px left margin, is shared by the title, the
        // message and the checkbox. The values are raw pixels, not dp.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.leftMargin = 35;
        layoutparams.topMargin = 2;
        layoutparams.bottomMargin = 2;
        tTitleAlert.setLayoutParams(layoutparams);
        tMessageTitle.setLayoutParams(layoutparams);
        chkboxAlert.setLayoutParams(layoutparams);

        // The title and message view is attached only when a network is connected. Offline, the
        // dialog shows just its two buttons, and the connectivity check itself posts a No Internet
        // snackbar.
        if (connectionDetector.isConnectingToInternet()) {
            alertdialogbuilder.setView(rootView);
        }
        // Back presses and outside touches do not dismiss the dialog; only the two buttons close
        // it.
        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setPositiveButton("YES",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Called without a null check, so a listener must be in place before YES is
                // tapped.
                interOnConfirmNativeDialog.onConfirmOkNativeDialogClick();
                dialog.dismiss();

            }
        });

        alertdialogbuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertdialogbuilder.show();

    }

    public void setListener(OnConfirmNativeDialogClick listener) {

        interOnConfirmNativeDialog = listener;
    }


    public interface OnConfirmNativeDialogClick {
        public void onConfirmOkNativeDialogClick();
    }


}
