/*
 * Shows a non-cancelable delete confirmation dialog with a title, a message and a visible
 * checkbox. On DELETE, the dialog passes that checkbox to an OnDeleteNativeDialogClick so the
 * receiver can read its state. The listener is the activity given to the constructor, and only if
 * that activity implements the interface. CANCEL just dismisses.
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

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;
import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant.ConnectionDetector;

public class DeleteNativeDialogUtils {

    private Activity mActivity;
    ConnectionDetector cd;
    private OnDeleteNativeDialogClick interOnDeleteNativeDialog;


    /**
     * The CheckBox itself is handed over, so the implementer reads isChecked() at the moment
     * DELETE is pressed.
     */
    public interface OnDeleteNativeDialogClick {
        void onDeleteOkNativeDialogClick(CheckBox checkNever);
    }

    public DeleteNativeDialogUtils(Activity mActivity) {
        this.mActivity = mActivity;
        cd = new ConnectionDetector(mActivity);
        setListener(interOnDeleteNativeDialog);
        // Only an activity that implements the interface is stored as the listener.
        if (mActivity instanceof OnDeleteNativeDialogClick)
            interOnDeleteNativeDialog = (OnDeleteNativeDialogClick) this.mActivity;

        getDeviceId();
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the activity's content resolver; the HardwareIds
     * lint warning is suppressed for that read.
     */
    @SuppressLint("HardwareIds")
    private String getDeviceId() {
        return Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    /**
     * Each call inflates a new view and builds a new dialog, so the checkbox state from an earlier
     * dialog does not carry over.
     */
    public void setDeleteNativeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,R.style.AlertNativeStyle);
        // With a null root, the layout params declared on the XML root are not applied.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.native_dialoglayout, null);
        final CheckBox checkNever = view.findViewById(R.id.chk_deletecreation);


        TextView txtTitleAlert = view.findViewById(R.id.txt_titleAlert);
        TextView txtTitleMessage = view.findViewById(R.id.txt_titleMessage);

        txtTitleAlert.setText(R.string.native_confirmationtitle);
        txtTitleMessage.setText(R.string.native_deletemessage);

        checkNever.setVisibility(View.VISIBLE);

        // Margins are raw pixels, not dp, so their visible size changes with screen density. One
        // params object is shared by both text views.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.leftMargin = 35;
        lp1.topMargin = 2;
        lp1.bottomMargin = 2;
        txtTitleAlert.setLayoutParams(lp1);
        txtTitleMessage.setLayoutParams(lp1);

        // The checkbox gets a larger top margin, 20 px against 2 px, which separates it from the
        // message above.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.leftMargin = 35;
        lp2.topMargin = 20;
        lp2.bottomMargin = 2;
        checkNever.setLayoutParams(lp2);

        builder.setView(view);
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        builder.setCancelable(false);
        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The listener runs before dismiss, while the checkbox is still attached to the
                // dialog.
                interOnDeleteNativeDialog.onDeleteOkNativeDialogClick(checkNever);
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

    private void setListener(OnDeleteNativeDialogClick interOnDeleteNativeDialog) {
        this.interOnDeleteNativeDialog = interOnDeleteNativeDialog;
    }


}
