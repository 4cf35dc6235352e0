/*
 * Checks the cold start path: the splash activity, once the main looper has run for two seconds,
 * starts Main, and Main opens with the schedule pane shown, the logs pane gone and the action bar
 * titled with the schedule string.
 */
package by.dorrezo.atassist;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsMainOnTheSchedulePane() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash starts Main only after delayed work runs, so virtual time has to advance.
        // Without this idle, getNextStartedActivity would find no intent and return null.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());

        // Main is built from the intent the splash sent, so the test also covers any extras that
        // intent carries.
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_0_schedule).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_1_logs).getVisibility());
        assertEquals(main.getString(R.string.schedule), main.getSupportActionBar().getTitle());
    }
}
