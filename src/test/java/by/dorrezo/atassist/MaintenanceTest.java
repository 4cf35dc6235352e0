/*
 * Exercises the Maintenance activity for one check added through Main's add-check dialog. Flight
 * and destination are typed, times are picked, and the entry is opened by tapping a list row.
 * Helpers click controls and let the looper idle, so database writes done through posted work are
 * visible. They also pick toolbar and popup menu items. Results are checked on the form and on the
 * first row of the "logs" and "schedule" tables. Some tests follow order rules: a section closes
 * only once its fields are filled, and later sections close only after earlier ones.
 */
package by.dorrezo.atassist;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    /** Opens the entry at this position of the list as a tap does. */
    static Maintenance open(Main main, int list, int position) {
        // The position chooses which row is tapped; the resulting intent decides which entry and
        // done level the activity opens with.
        shadowOf((ListView) main.findViewById(list)).performItemClick(position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Idling after setup lets posted loading finish before fields are read.
        Maintenance m = Robolectric.buildActivity(Maintenance.class, intent).setup().get();
        Ui.idle();
        return m;
    }

    /**
     * Defaults to a B735 registration, which decides which sections the check shows.
     */
    private static Main withCheck(String check) {
        return withCheck("EW-250PA (B735)", check);
    }

    private static Main withCheck(String plane, String check) {
        Main main = Ui.startMain();
        AlertDialog d = Ui.openAddCheck(main, plane, check);
        Ui.text(d, R.id.dialog_et_flight, "123");
        Ui.text(d, R.id.dialog_et_destination, "MSQ");
        // Only a Transit is given an arrival time of 9:00; every check departs at 10:00.
        if ("Transit".equals(check)) Ui.pickTime(d.findViewById(R.id.dialog_bt_arr), 9, 0);
        Ui.pickTime(d.findViewById(R.id.dialog_bt_dep), 10, 0);
        Ui.ok(d);
        return main;
    }

    private static boolean shown(Maintenance m, int id) {
        return m.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void click(Maintenance m, int id) {
        m.findViewById(id).performClick();
        Ui.idle();
    }

    private static void type(Maintenance m, int id, String text) {
        ((EditText) m.findViewById(id)).setText(text);
    }

    private static String text(Maintenance m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    private static void menu(Maintenance m, int item) {
        ((Toolbar) m.findViewById(R.id.maintenance_toolbar)).getMenu().performIdentifierAction(item, 0);
        Ui.idle();
    }

    private static void popup(int item) {
        // Takes the popup shown most recently, so it must be called after the action that opens
        // it.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener gets the item found by id in the popup's own menu; an id the menu lacks
        // would pass null.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        Ui.idle();
    }

    @Test
    public void openingShowsTheCheckWithOnlyItsSectionsAndTheLogsListOpensItReadOnly() {
        Main main = withCheck("BD");
        // Flight "123" with destination "MSQ" is titled "B2123 MSQ". A BD check on this
        // registration shows departure, hydraulics and fueling, hides arrival, engine oil and the
        // 24-hour extra, and labels uplift in gallons.
        Maintenance m = open(main, R.id.lv_schedule, 0);
        assertEquals("EW-250PA", text(m, R.id.tv_ac));
        assertEquals("BD", text(m, R.id.tv_check));
        assertEquals("10:00", text(m, R.id.tv_dep_time));
        assertEquals("B2123 MSQ", m.getSupportActionBar().getTitle());
        assertTrue(shown(m, R.id.ll_dep));
        assertFalse(shown(m, R.id.ll_arr));
        assertTrue(shown(m, R.id.ll_2_hydr));
        assertEquals("Uplift, GAL", text(m, R.id.tv_2_up));
        assertEquals("1. Flight", ((EditText) m.findViewById(R.id.et_1_flight)).getHint().toString());
        assertTrue(shown(m, R.id.ll_3_fueling));
        assertFalse(shown(m, R.id.ll_5_eng_oil));
        assertFalse(shown(m, R.id.ll_a24));
        assertTrue(m.findViewById(R.id.bt_finish).isShown());

        Ui.drawer(main, R.id.mi_logs);
        // Opened from the logs list, the same check is read-only.
        Maintenance readOnly = open(main, R.id.lv_logs, 0);
        assertFalse(readOnly.findViewById(R.id.et_comm).isEnabled());
        assertEquals(View.GONE, readOnly.findViewById(R.id.bt_finish).getVisibility());
    }

    @Test
    public void sectionsRecordIntoTheLogAndTheCheckClosesOnlyWhenTheyAreDone() {
        Main main = withCheck("BD");
        Maintenance m = open(main, R.id.lv_schedule, 0);

        click(m, R.id.bt_2);
        assertTrue(shown(m, R.id.ll_2_body));
        // Two presses of the hydraulic button, then closing the section, store 0.5 in hydr_a.
        click(m, R.id.bt_2_1_m);
        click(m, R.id.bt_2_1_m);
        click(m, R.id.bt_2_close);
        assertFalse(shown(m, R.id.ll_2_body));
        assertEquals(0.5, Double.parseDouble(Ui.row(main, "logs", null).s("hydr_a")), 1e-9);

        type(m, R.id.et_3_kg_dep, "5000");
        type(m, R.id.et_3_lb_rem, "2650");
        // Density is still empty, so calculate fills nothing. With 0.8 it gives the same worked
        // result as the fuel pane: 2650 lb becomes 1200 kg, 3800 kg are added, 4750 litres.
        click(m, R.id.bt_3_calc);
        assertEquals("", text(m, R.id.et_3_kg_add));
        type(m, R.id.et_3_info_dens, "0.8");
        click(m, R.id.bt_3_calc);
        assertEquals("1200", text(m, R.id.et_3_kg_rem));
        assertEquals("3800", text(m, R.id.et_3_kg_add));
        assertEquals(m.getString(R.string.litr) + " 4750", text(m, R.id.tv_3_out));
        click(m, R.id.bt_3);
        // Closing fueling while temperature, FC, refueler and FO are empty keeps the close button
        // enabled and writes no fuel_time.
        click(m, R.id.bt_3_close);
        assertTrue(m.findViewById(R.id.bt_3_close).isEnabled());
        assertTrue(TextUtils.isEmpty(Ui.row(main, "logs", null).s("fuel_time")));
        type(m, R.id.et_3_info_T, "15");
        type(m, R.id.et_3_info_FC, "1");
        type(m, R.id.et_3_info_refueler, "2");
        type(m, R.id.et_3_FO, "3");
        // Once those four fields are filled, closing stamps fuel_time and saves the departure
        // kilograms.
        click(m, R.id.bt_3_close);
        assertFalse(TextUtils.isEmpty(Ui.row(main, "logs", null).s("fuel_time")));
        assertEquals("5000", Ui.row(main, "logs", null).s("fuel_kg_dep"));

        // Order rule: section 10 will not stamp time_rts before section 9 closes. Section 9 will
        // not stamp time_check before bt_4_bd is done. Once that order is kept, both times are
        // stamped.
        click(m, R.id.bt_10_close);
        assertTrue(TextUtils.isEmpty(Ui.row(main, "logs", null).s("time_rts")));
        click(m, R.id.bt_9_close);
        assertTrue(TextUtils.isEmpty(Ui.row(main, "logs", null).s("time_check")));
        click(m, R.id.bt_4_bd);
        click(m, R.id.bt_9_close);
        assertFalse(TextUtils.isEmpty(Ui.row(main, "logs", null).s("time_check")));
        click(m, R.id.bt_10_close);
        assertFalse(TextUtils.isEmpty(Ui.row(main, "logs", null).s("time_rts")));
    }

    @Test
    public void aLongPressOnACloseButtonTakesThePickedTime() {
        Main main = withCheck("BD");
        Maintenance m = open(main, R.id.lv_schedule, 0);
        // A long press opens a time picker instead of taking the current time. The picked 07:15 is
        // stored in equip_time, and the button is then disabled as done.
        m.findViewById(R.id.bt_4_bd).performLongClick();
        AlertDialog picker = Ui.dialog();
        android.widget.TimePicker tp = picker.findViewById(R.id.dialog_tp_time);
        tp.setCurrentHour(7);
        tp.setCurrentMinute(15);
        Ui.ok(picker);
        assertTrue(Ui.row(main, "logs", null).s("equip_time").contains("07:15"));
        assertFalse(m.findViewById(R.id.bt_4_bd).isEnabled());
    }

    @Test
    public void changingCheckFlightAndOneTimeFollowsInLogAndScheduleAndKeepsTheOtherTime() {
        Main main = withCheck("Transit");
        Maintenance m = open(main, R.id.lv_schedule, 0);
        // The departure is kept so that changing only the arrival can be shown to leave it alone.
        long dep = Ui.row(main, "schedule", null).l("dep_time");

        Ui.pickTime(m.findViewById(R.id.tv_arr_time), 8, 30);
        Ui.Row schedule = Ui.row(main, "schedule", null);
        assertEquals(dep, schedule.l("dep_time"));
        Calendar arr = Calendar.getInstance();
        arr.setTimeInMillis(schedule.l("arr_time"));
        assertEquals(8, arr.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, arr.get(Calendar.MINUTE));
        // sort holds the earlier of the two times, so an 8:30 arrival before the 10:00 departure
        // becomes the sort key.
        assertEquals(Math.min(dep, schedule.l("arr_time")), schedule.l("sort"));
        assertEquals(schedule.l("arr_time"), Ui.row(main, "logs", null).l("arr_time"));

        EditText flight = m.findViewById(R.id.et_1_flight);
        flight.setText("B2777");
        // The flight is saved on the IME done action, not on each keystroke.
        flight.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("B2777", Ui.row(main, "schedule", null).s("flight"));
        assertEquals("B2777", Ui.row(main, "logs", null).s("flight"));

        click(m, R.id.tv_check);
        // Popup item 3 stores ac_check 3 and relabels the schedule entry "AA".
        popup(3);
        assertEquals(3, Ui.row(main, "logs", null).l("ac_check"));
        assertEquals("AA", Ui.row(main, "schedule", null).s("_check"));
    }

    @Test
    public void anExtraIsAddedAndRemovedFromTheToolbar() {
        Main main = withCheck("BD");
        Maintenance m = open(main, R.id.lv_schedule, 0);
        menu(m, R.id.mi_add);
        popup(R.id.menu_add_24a);
        assertEquals(1, Ui.row(main, "logs", null).l("add_24a"));
        assertEquals("BD + " + m.getString(R.string._24hrs_a), Ui.row(main, "schedule", null).s("_check"));
        assertTrue(shown(m, R.id.ll_a24));

        // A second tap on the add item removes the extra: the flag goes back to 0, the label
        // returns to "BD" and the section is hidden.
        menu(m, R.id.mi_add);
        assertEquals(0, Ui.row(main, "logs", null).l("add_24a"));
        assertEquals("BD", Ui.row(main, "schedule", null).s("_check"));
        assertFalse(shown(m, R.id.ll_a24));
    }

    @Test
    public void anEmbraerTakesTheServiceExtraAtOnceWithoutAMenu() {
        Main main = withCheck("EW-512PO (E170)", "BD");
        Maintenance m = open(main, R.id.lv_schedule, 0);
        // For an E170 the add item applies the service extra at once. No popup is shown during
        // this test, so the latest popup is null.
        menu(m, R.id.mi_add);
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
        assertEquals(1, Ui.row(main, "logs", null).l("add_service"));
        assertEquals("BD + " + m.getString(R.string._service), Ui.row(main, "schedule", null).s("_check"));
        assertTrue(shown(m, R.id.ll_service));
    }

    @Test
    public void aDoneFormIsLockedUntilUnlocked() {
        Main main = withCheck("BD");
        // Marking the entry done from the schedule context menu locks the form on its next
        // opening, except for the comment.
        Ui.contextMenu((ListView) main.findViewById(R.id.lv_schedule), 0, main.getString(R.string.done));
        Maintenance m = open(main, R.id.lv_schedule, 0);
        assertFalse(m.findViewById(R.id.bt_2_1_m).isEnabled());
        assertFalse(m.findViewById(R.id.et_1_flight).isEnabled());
        assertTrue(m.findViewById(R.id.et_comm).isEnabled());
        // Unlock re-enables the locked controls while the form stays open.
        menu(m, R.id.mi_unlock);
        assertTrue(m.findViewById(R.id.bt_2_1_m).isEnabled());
    }

    @Test
    public void finishMarksTheEntryDoneCancelsTheReminderAndBackSaves() {
        Main main = withCheck("BD");
        Maintenance m = open(main, R.id.lv_schedule, 0);
        type(m, R.id.et_comm, "all good");
        // Back writes the typed comment to the log before the activity finishes.
        m.onBackPressed();
        assertEquals("all good", Ui.row(main, "logs", null).s("comment"));
        assertTrue(m.isFinishing());

        m = open(main, R.id.lv_schedule, 0);
        // Called just before finish, so element 0 of the next list is the cancel intent.
        Ui.startedServices();
        click(m, R.id.bt_finish);
        assertTrue(m.isFinishing());
        assertEquals(1, Ui.row(main, "schedule", null).l("done"));
        Intent cancel = Ui.startedServices().get(0);
        assertTrue(cancel.getBooleanExtra("cancel", false));
        // The "pos" extra of the cancel is the schedule _id, which keys that entry's reminder.
        assertEquals(Ui.row(main, "schedule", null).l("_id"), cancel.getIntExtra("pos", -1));
    }
}
