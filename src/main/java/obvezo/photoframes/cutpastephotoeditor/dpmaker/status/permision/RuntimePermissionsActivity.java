/*
 * Base activity that requests only the permissions not yet granted and reports the outcome through
 * two abstract callbacks, passing back the caller's request code.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.permision;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not granted yet and reports the outcome to the subclass.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    public void requestAppPermissions(String[] requestedPermissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : requestedPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing to ask for, onPermissionsGranted runs synchronously and no prompt is shown.
        if (missing.isEmpty()) {
            onPermissionsGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single refusal reports onPermissionsDenied once and stops; only when every result is
        // granted does onPermissionsGranted run, and an empty result array also reaches it.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                onPermissionsDenied(requestCode);
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }

    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsDenied(int requestCode);
}
