package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.View;

import android.app.Activity;
import android.widget.Toast;

public class SnackBar {
    /**
     * Shows a short message over the given activity.
     */
    public static void makeShort(Activity activity, String message) {
        // The activity serves only as the context of a short Toast.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
