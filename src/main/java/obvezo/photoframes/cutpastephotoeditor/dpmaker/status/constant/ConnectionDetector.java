/*
 * Reports whether the device has any connected network, and shows a short "No Internet Connection"
 * snackbar on the activity when none is found.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.View.SnackBar;

public class ConnectionDetector {
    private Activity _context;

    public ConnectionDetector(Activity context) {
        _context = context;
    }
    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED. If the system
     * service is missing, it returns false without a message.
     */
    @SuppressLint("MissingPermission")
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            // Posting through a main-looper Handler runs the snackbar on the UI thread even when
            // this method is called from another thread. The snackbar appears on every false
            // result once the manager exists.
            Handler mHandler = new Handler(_context.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    SnackBar.makeShort(_context,"No Internet Connection");
                }
            });
        }
        return false;
    }

}
