/*
 * Covers the Handling activity opened from a transit entry. open taps the first row of a list in
 * Main, builds Handling from the intent that Main started, and lets the main looper idle. Edits
 * are checked straight after typing, against rows read back from the "transite" and "schedule"
 * tables, so the test expects Handling to write each change at once. The done state decides which
 * controls stay editable.
 */
package by.dorrezo.atassist;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandlingTest {

    /**
     * Always taps position 0, so callers rely on the entry under test being the first row of that
     * list.
     */
    static Handling open(Main main, int list) {
        shadowOf((ListView) main.findViewById(list)).performItemClick(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Handling h = Robolectric.buildActivity(Handling.class, intent).setup().get();
        Ui.idle();
        return h;
    }

    private static Main withTransit() {
        Main main = Ui.startMain();
        Ui.addTransit(main, "A320", "LH1488", "77", 10);
        return main;
    }

    private static String text(Handling h, int id) {
        return ((EditText) h.findViewById(id)).getText().toString();
    }

    @Test
    public void openingLoadsTheTransiteRowAndShowsDeIcingOnlyWithItsSetting() {
        Main main = withTransit();
        // The transit was added with work order 77 and flight LH1488. The form and the title show
        // both, together with the FRA-MSQ route.
        Handling h = open(main, R.id.lv_schedule);
        assertEquals("77", text(h, R.id.et_hand_wo));
        assertEquals("LH1488 FRA-MSQ", text(h, R.id.et_hand_flight));
        assertEquals("A320", text(h, R.id.et_hand_ac));
        assertEquals("LH1488 FRA-MSQ Chart-Order #: 77", h.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_11).getVisibility());

        // The deice flag lives in the "settings" preferences. Handling reads it when it opens, so
        // the form has to be opened again to see ll_11 hidden.
        main.getSharedPreferences("settings", 0).edit().putBoolean("deice", false).apply();
        h = open(main, R.id.lv_schedule);
        assertEquals(View.GONE, h.findViewById(R.id.ll_11).getVisibility());
    }

    @Test
    public void changesAreSavedAndAQuantityCountsOnlyWhileItsBoxIsTicked() {
        Main main = withTransit();
        Handling h = open(main, R.id.lv_schedule);
        ((EditText) h.findViewById(R.id.et_hand_4_q)).setText("5");
        // Quantity 5 was typed while its box was unticked, so the stored quantity stays at -1.
        assertEquals(-1, Ui.row(main, "transite", null).l("asu_q"));
        h.findViewById(R.id.cb_hand_3).performClick();
        ((EditText) h.findViewById(R.id.et_hand_3_q)).setText("2");
        ((EditText) h.findViewById(R.id.et_hand_wo)).setText("78");
        ((EditText) h.findViewById(R.id.et_hand_flight)).setText("LH1490");

        // After cb_hand_3 is ticked and 2 is typed, the stored quantity is 2 and its done flag is
        // 1. The new work order 78 and flight LH1490 reach both tables; the schedule label becomes
        // "WO#: 78".
        Ui.Row transite = Ui.row(main, "transite", null);
        assertEquals(2, transite.l("gpu_q"));
        assertEquals(1, transite.l("gpu__dne"));
        assertEquals(78, transite.l("wo"));
        Ui.Row schedule = Ui.row(main, "schedule", null);
        assertEquals("WO#: 78", schedule.s("_check"));
        assertEquals("LH1490", schedule.s("flight"));
    }

    @Test
    public void finishClosesTheEntryAndDoneLevelsLockTheForm() {
        Main main = withTransit();
        Handling h = open(main, R.id.lv_schedule);
        // Called just before the click, so element 0 of the list read after it is the intent that
        // the finish sends.
        Ui.startedServices();
        h.findViewById(R.id.bt_hand_finish).performClick();
        assertTrue(h.isFinishing());
        assertEquals(1, Ui.row(main, "schedule", null).l("done"));
        Intent cancel = Ui.startedServices().get(0);
        assertTrue(cancel.getBooleanExtra("cancel", false));

        // The schedule list has to be reloaded so that the reopened row carries done = 1. That
        // state disables the checkboxes but keeps the comment and the finish button.
        main.schedule_LoadSchedule();
        h = open(main, R.id.lv_schedule);
        assertFalse(h.findViewById(R.id.cb_hand_1).isEnabled());
        assertTrue(h.findViewById(R.id.et_hand_comm).isEnabled());
        assertEquals(View.VISIBLE, h.findViewById(R.id.bt_hand_finish).getVisibility());

        Ui.drawer(main, R.id.mi_logs);
        // Opened from the handling logs list, the form is fully read-only: the comment is disabled
        // and finish is gone.
        h = open(main, R.id.lv_handling_logs);
        assertFalse(h.findViewById(R.id.et_hand_comm).isEnabled());
        assertEquals(View.GONE, h.findViewById(R.id.bt_hand_finish).getVisibility());
    }
}
