package com.torsania.ECGInterpreation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start command (README): starts the manifest's launcher activity under Robolectric as a
 * device does and prints what the screen shows. Only `mvn test -Dtest=StartApp` runs it; it
 * asserts nothing and sets no installer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Takes the launcher from the manifest rather than naming MainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails at once if the launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // idle runs the tasks that are due now but moves no clock, unlike settle in the other
        // tests.
        shadowOf(getMainLooper()).idle();

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView grid = activity.findViewById(R.id.m_mainlay).findViewById(R.id.recylerviewlist);
        // Prints only the children that have been laid out, not every card in the adapter.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Card: " + ((TextView) grid.getChildAt(i).findViewById(R.id.txtview)).getText());
        }
        // No installer is set here, so a refusal is the expected outcome.
        System.out.println(activity.isFinishing() ? "Licence check: refused, the activity ended" : "Licence check: passed");
    }
}
