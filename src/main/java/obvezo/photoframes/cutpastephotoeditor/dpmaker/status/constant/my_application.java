/*
 * Installs MultiDex as the application's base context is attached, so classes in secondary dex
 * files can load afterwards.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.constant;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class my_application extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
