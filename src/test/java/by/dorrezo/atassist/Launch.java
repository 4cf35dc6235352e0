/*
 * Prints how the app looks after a normal start instead of asserting it. The launcher activity is
 * looked up from the manifest through a MAIN/LAUNCHER intent query and built by class name. The
 * looper is advanced two seconds so that the activity starts the next one, and Main is built from
 * that intent. The output lists Main's title, each pane that is visible, and the text of each
 * schedule row.
 */
package by.dorrezo.atassist;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would under Robolectric, its host here: the launcher activity that
 * the manifest names, then the Main that it starts, and prints what Main shows.
 * Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("by.dorrezo.atassist");
        // Takes the first match from queryIntentActivities. If the manifest declares no launcher,
        // get(0) throws before anything is printed.
        String name = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        // The cast is unchecked; if the named class is not an Activity, buildActivity fails.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity splash = Robolectric.buildActivity(type).setup().get();
        System.out.println("Launcher activity: " + name);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        System.out.println("Started next: " + next.getComponent().getClassName());
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class, next).setup();
        // A further idle lets any work that Main posted during setup finish before its views are
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Main main = controller.get();
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        int[] panes = {R.id.main_0_schedule, R.id.main_1_logs, R.id.main_2_settings, R.id.main_3_fuel,
                R.id.main_4_kobra, R.id.main_5_umms};
        for (int id : panes) {
            // Several panes could be visible at once, and each visible one is printed.
            if (main.findViewById(id).getVisibility() == View.VISIBLE)
                System.out.println("Visible pane: " + main.getResources().getResourceEntryName(id));
        }
        ListView list = main.findViewById(R.id.lv_schedule);
        System.out.println("Schedule rows: " + list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            // Row views are inflated straight from the adapter with no recycled view, because the
            // ListView itself is not laid out.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(R.id.ac_reg)).getText() + " "
                    + ((TextView) row.findViewById(R.id.check)).getText() + " "
                    + ((TextView) row.findViewById(R.id.flight)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_stand)).getText());
        }
    }
}
