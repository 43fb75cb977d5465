/*
 * Robolectric test that starts whichever activity the manifest marks as launcher and checks it is
 * LetgoActivity showing a view with id bntletgo. describe walks the content view depth first, and
 * the resulting text tree is printed for inspection.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would: the MAIN/LAUNCHER activity of the manifest, then prints
 * the screen it shows, one view a line with its id and text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityStartsAndShowsItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager builds this intent from the manifest's MAIN/LAUNCHER entry, so the
        // test follows the manifest rather than a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume so its layout is inflated and
        // attached.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        StringBuilder screen = new StringBuilder(launcher.getSimpleName()).append('\n');
        describe(activity.findViewById(android.R.id.content), "  ", screen);
        System.out.println(screen);

        assertEquals("LetgoActivity", launcher.getSimpleName());
        assertTrue(screen.toString().contains("id/bntletgo"));
    }

    /**
     * Appends one line per view, indenting two more spaces per level, with the id's entry name
     * only when an id is set and the text only for TextView and its subclasses.
     */
    private static void describe(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            out.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
