/*
 * Robolectric tests that drive the main screen's schedule list and check both what lands in the
 * schedule, logs and transite tables and what the list rows show. Each test starts a fresh main
 * activity, adds checks or transits through their dialogs, and then reads the database back or
 * inflates list rows. The tests cover adding entries, ordering by the earliest time, row view
 * reuse, rejected input, taps that open the detail screens, the done, delete and edit context
 * actions, and the purge of old entries on load. Reminder requests are recognised among the
 * started service intents by their "create" extra.
 */
package by.dorrezo.atassist;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchedulePaneTest {

    /**
     * Passing null as the convert view inflates a new row, so the text read comes only from
     * binding this position and never from a reused view; a ClassCastException follows if the id
     * is not a TextView.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Returns the first intent whose "create" extra is true, or null if there is none; intents
     * without that extra count as false through the default value.
     */
    private static Intent reminder(List<Intent> intents) {
        for (Intent i : intents) if (i.getBooleanExtra("create", false)) return i;
        return null;
    }

    @Test
    public void addCheckWritesLinkedLogAndScheduleRowsAndAsksForAReminder() {
        Main main = Ui.startMain();
        Ui.startedServices();
        // The check type "BD" is picked here, and the test later expects it at the start of the
        // stored check text.
        AlertDialog d = Ui.openAddCheck(main, "EW-250PA (B735)", "BD");
        Ui.text(d, R.id.dialog_et_flight, "123");
        Ui.text(d, R.id.dialog_et_destination, "MSQ");
        Ui.pickTime(d.findViewById(R.id.dialog_bt_dep), 14, 30);
        // Add opens a popup for add-on work instead of saving at once, so the 24a item is chosen
        // through the shadow's listener before the dialog is confirmed.
        d.findViewById(R.id.dialog_bt_add).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_add_24a));
        Ui.ok(d);

        // The flight text is "B2" plus the typed number and the destination, so "123" and "MSQ"
        // give "B2123 MSQ"; a new entry has no stand yet, which shows as "-".
        Ui.Row schedule = Ui.row(main, "schedule", null);
        assertEquals("EW-250PA", schedule.s("ac_reg"));
        assertEquals("BD + " + main.getString(R.string._24hrs_a), schedule.s("_check"));
        assertEquals("B2123 MSQ", schedule.s("flight"));
        assertEquals("-", schedule.s("stand"));
        // The schedule row's _row column holds the _id of its log row, and this links the two
        // tables.
        Ui.Row log = Ui.row(main, "logs", "_id = " + schedule.s("_row"));
        assertEquals("EW-250PA", log.s("ac"));
        assertEquals(1, log.l("ac_check"));
        // A 1 in add_24a shows that the popup choice was saved with the log.
        assertEquals(1, log.l("add_24a"));
        // dep_time is stored in milliseconds, so only the local hour and minute are compared and
        // the test does not depend on the date.
        Calendar dep = Calendar.getInstance();
        dep.setTimeInMillis(schedule.l("dep_time"));
        assertEquals(14, dep.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, dep.get(Calendar.MINUTE));

        ListView list = main.findViewById(R.id.lv_schedule);
        assertEquals(1, list.getCount());
        assertEquals("EW-250PA", rowText(list, 0, R.id.ac_reg));
        assertEquals("14:30", rowText(list, 0, R.id.dep_time));
        // The list prefixes the stand with "Stand: ", so the default "-" shows as "Stand: -".
        assertEquals("Stand: -", rowText(list, 0, R.id.tv_stand));

        Intent create = reminder(Ui.startedServices());
        assertNotNull(create);
        // The reminder's ContentValues carry the schedule row's _id, which ties the reminder to
        // this entry.
        assertEquals(schedule.l("_id"), ((ContentValues) create.getParcelableExtra("cv")).getAsLong("_id").longValue());
    }

    @Test
    public void theAddButtonsOpenAboveTheMainButtonAndATouchReachesEach() {
        Main main = Ui.startMain();
        // Each add button is reached only after a tap on the main button, and the dialog that
        // opens shows which button the tap hit: the aircraft spinner for a check, the map field
        // for a transit.
        Ui.tap(main, main.findViewById(R.id.fab_main));
        Ui.tap(main, main.findViewById(R.id.fab_belavia));
        assertNotNull(Ui.dialog().findViewById(R.id.dialog_sp_ac));
        // The first dialog is dismissed and the main button tapped again before the second add
        // button is tried.
        Ui.dialog().dismiss();
        Ui.tap(main, main.findViewById(R.id.fab_main));
        Ui.tap(main, main.findViewById(R.id.fab_transit));
        assertNotNull(Ui.dialog().findViewById(R.id.et_transit_map));
    }

    @Test
    public void theListIsOrderedByTheEarliestTime() {
        Main main = Ui.startMain();
        // Both times are set from the current hour; the later one is added first, so the expected
        // order differs from insertion order. At 13 o'clock, EW-251PA gets 16:00 and EW-250PA gets
        // 15:00, and EW-250PA must come first.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Ui.addCheck(main, "EW-251PA (B735)", "200", (hour + 3) % 24, 0);
        Ui.addCheck(main, "EW-250PA (B735)", "100", (hour + 2) % 24, 0);
        ListView list = main.findViewById(R.id.lv_schedule);
        assertEquals("EW-250PA", rowText(list, 0, R.id.ac_reg));
        assertEquals("EW-251PA", rowText(list, 1, R.id.ac_reg));
    }

    @Test
    public void aRecycledRowShowsOnlyTheTimesOfItsOwnEntry() {
        Main main = Ui.startMain();
        Ui.addTransit(main, "A320", "LH1488", "77", 9);
        Ui.addCheck(main, "EW-250PA (B735)", "123", 10, 0);
        ListView list = main.findViewById(R.id.lv_schedule);
        // The check entry's check text is "BD", so if item 0 has it the transit is at position 1,
        // otherwise at 0.
        int transit = "BD".equals(((ScheduleData) list.getAdapter().getItem(0)).getCheck()) ? 1 : 0;
        // A row is bound to the transit first and then reused for the check, so any arrival time
        // left over from the transit would show on the check.
        android.view.View row = list.getAdapter().getView(transit, null, list);
        row = list.getAdapter().getView(1 - transit, row, list);
        // A check has no arrival, so its arr_time field must be cleared to "" rather than keep
        // "09:00".
        assertEquals("", ((TextView) row.findViewById(R.id.arr_time)).getText().toString());
        assertEquals("10:00", ((TextView) row.findViewById(R.id.dep_time)).getText().toString());
        // Reusing the same view the other way must clear the departure the check filled in.
        row = list.getAdapter().getView(transit, row, list);
        assertEquals("09:00", ((TextView) row.findViewById(R.id.arr_time)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.dep_time)).getText().toString());
    }

    @Test
    public void aPlaceholderOrAMissingTimeAddsNothing() {
        Main main = Ui.startMain();
        // "Choose" is the spinner's placeholder entry; confirming with it must save nothing.
        AlertDialog d = Ui.openAddCheck(main, "EW-250PA (B735)", "Choose");
        Ui.ok(d);
        // This dialog has a flight and destination but no departure time was picked, so it must
        // also save nothing.
        d = Ui.openAddCheck(main, "EW-250PA (B735)", "BD");
        Ui.text(d, R.id.dialog_et_flight, "123");
        Ui.text(d, R.id.dialog_et_destination, "MSQ");
        Ui.ok(d);
        assertEquals(0, Ui.count(main, "schedule"));
        assertEquals(0, Ui.count(main, "logs"));
    }

    @Test
    public void addTransitWritesTransiteAndScheduleRows() {
        Main main = Ui.startMain();
        // A transit with an empty work order and one given hour -1 must both add nothing before
        // the valid one is added.
        Ui.addTransit(main, "A320", "LH1488", "", 10);
        Ui.addTransit(main, "A320", "LH1488", "77", -1);
        assertEquals(0, Ui.count(main, "schedule"));

        Ui.addTransit(main, "A320", "LH1488", "77", 10);
        Ui.Row schedule = Ui.row(main, "schedule", null);
        assertEquals(1, schedule.l("transite"));
        // The schedule shows a transit's work order as "CO#: " followed by the number.
        assertEquals("CO#: 77", schedule.s("_check"));
        Ui.Row transite = Ui.row(main, "transite", "_id = " + schedule.s("_row"));
        assertEquals(77, transite.l("wo"));
        // The stored transit flight has the route "FRA-MSQ" appended to the typed flight.
        assertEquals("LH1488 FRA-MSQ", transite.s("flight"));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(transite.l("arr_time"));
        // The date text is built from the arrival milliseconds as day.month.year, with a 1-based
        // month and no zero padding.
        assertEquals(c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR),
                transite.s("date"));
    }

    @Test
    public void tappingARowOpensMaintenanceOrHandling() {
        Main main = Ui.startMain();
        // The check at 09:00 sorts before the transit at 10:00, so position 0 is the check and
        // position 1 the transit.
        Ui.addCheck(main, "EW-250PA (B735)", "123", 9, 0);
        Ui.addTransit(main, "A320", "LH1488", "77", 10);
        ListView list = main.findViewById(R.id.lv_schedule);
        Ui.Row check = Ui.row(main, "schedule", "transite = 0");
        Ui.Row transit = Ui.row(main, "schedule", "transite = 1");

        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Maintenance.class.getName(), open.getComponent().getClassName());
        // "row" carries the linked log or transite row id (_row) and "pos" carries the schedule
        // _id; "done" is 0 for an open check.
        assertEquals(check.l("_row"), open.getIntExtra("row", -1));
        assertEquals(check.l("_id"), open.getIntExtra("pos", -1));
        assertEquals(0, open.getIntExtra("done", -1));

        shadowOf(list).performItemClick(1);
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(Handling.class.getName(), open.getComponent().getClassName());
        assertEquals(transit.l("_row"), open.getIntExtra("row", -1));
        assertEquals(transit.l("_id"), open.getIntExtra("pos", -1));
    }

    @Test
    public void doneKeepsTheRowAndItsStandAndCancelsTheReminder() {
        Main main = Ui.startMain();
        Ui.addCheck(main, "EW-250PA (B735)", "123", 9, 0);
        // The stand is written straight to the table and the list reloaded, so the done action
        // must keep a value it did not set.
        ContentValues stand = new ContentValues();
        stand.put("stand", "12A");
        main.db.update("schedule", stand, null, null);
        main.schedule_LoadSchedule();
        Ui.startedServices();

        Ui.contextMenu((ListView) main.findViewById(R.id.lv_schedule), 0, main.getString(R.string.done));

        Ui.Row schedule = Ui.row(main, "schedule", null);
        assertEquals(1, schedule.l("done"));
        assertEquals("12A", schedule.s("stand"));
        // The first service started after done is a cancel request whose "pos" extra is the
        // schedule _id.
        Intent cancel = Ui.startedServices().get(0);
        assertTrue(cancel.getBooleanExtra("cancel", false));
        assertEquals(schedule.l("_id"), cancel.getIntExtra("pos", -1));
    }

    @Test
    public void deleteRemovesTheEntryAndDeleteWithLogOnlyWithTheSetting() {
        Main main = Ui.startMain();
        Ui.addCheck(main, "EW-250PA (B735)", "123", 9, 0);
        ListView list = main.findViewById(R.id.lv_schedule);
        // Without the del_log setting the context menu does not offer "delete and log".
        assertFalse(Arrays.asList(Ui.menuTitles(list, 0)).contains(main.getString(R.string.del_and_log)));
        Ui.contextMenu(list, 0, main.getString(R.string.del));
        assertEquals(0, Ui.count(main, "schedule"));
        // A plain delete removes the schedule entry but keeps its log row.
        assertEquals(1, Ui.count(main, "logs"));

        main.editor.putBoolean("del_log", true).apply();
        Ui.addTransit(main, "A320", "LH1488", "77", 10);
        // After the first delete the transit is the only entry, so it is at position 0;
        // delete-and-log also removes its transite row.
        Ui.contextMenu(list, 0, main.getString(R.string.del_and_log));
        assertEquals(0, Ui.count(main, "schedule"));
        assertEquals(0, Ui.count(main, "transite"));
    }

    @Test
    public void entriesOlderThanTheDeleteHoursGoWhenTheListLoads() {
        Main main = Ui.startMain();
        Ui.addCheck(main, "EW-250PA (B735)", "123", 9, 0);
        ContentValues old = new ContentValues();
        // The entry is made to look 15 hours old (3600000 ms per hour).
        old.put("created", System.currentTimeMillis() - 15 * 3600000L);
        main.db.update("schedule", old, null, null);
        main.editor.putInt("del_hour", 0).apply();
        main.schedule_LoadSchedule();
        // With del_hour 0 the old entry survives a reload, so zero does not purge.
        assertEquals(1, Ui.count(main, "schedule"));
        main.editor.putInt("del_hour", 14).apply();
        main.schedule_LoadSchedule();
        // With del_hour 14 the 15-hour-old entry is removed when the list loads.
        assertEquals(0, Ui.count(main, "schedule"));
    }

    @Test
    public void editingATransitStoresPickedTimesInMillisForItsScheduleIdAndReordersIt() {
        Main main = Ui.startMain();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Ui.addCheck(main, "EW-250PA (B735)", "123", (hour + 3) % 24, 0);
        // The transit arrives one hour after the check departs, so it first sits at position 1.
        Ui.addTransit(main, "A320", "LH1488", "77", (hour + 4) % 24);
        Ui.startedServices();
        ListView list = main.findViewById(R.id.lv_schedule);

        Ui.contextMenu(list, 1, main.getString(R.string.edit));
        AlertDialog d = Ui.dialog();
        // The edit dialog shows the stored arrival as zero-padded hours and minutes.
        assertEquals(String.format("%02d:00", (hour + 4) % 24), ((TextView) d.findViewById(R.id.transit_bt_arr)).getText().toString());
        // A departure one hour before the check's makes the transit the earliest entry, which
        // should move it to the top.
        Ui.pickTime(d.findViewById(R.id.transit_bt_dep), (hour + 2) % 24, 15);
        Ui.ok(d);

        Ui.Row schedule = Ui.row(main, "schedule", "transite = 1");
        Calendar dep = Calendar.getInstance();
        dep.setTimeInMillis(schedule.l("dep_time"));
        assertEquals((hour + 2) % 24, dep.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, dep.get(Calendar.MINUTE));
        assertEquals("A320", rowText(list, 0, R.id.ac_reg));
        // The transite row must hold the same dep_time text as its schedule row.
        assertEquals(schedule.s("dep_time"), Ui.row(main, "transite", null).s("dep_time"));
        ContentValues cv = reminder(Ui.startedServices()).getParcelableExtra("cv");
        // Editing starts a new reminder for the same schedule _id.
        assertEquals(schedule.l("_id"), cv.getAsLong("_id").longValue());
    }

    @Test
    public void editingACheckKeepsItsWorkStandAndOrderAndShowsTheNewAircraft() {
        Main main = Ui.startMain();
        Ui.addCheck(main, "EW-250PA (B735)", "123", 9, 0);
        Ui.Row before = Ui.row(main, "schedule", null);
        ContentValues work = new ContentValues();
        // A work value is put in the log before editing, so the test can check that the edit keeps
        // the log's work.
        work.put("hydr_a", 1.5);
        main.db.update("logs", work, null, null);
        ContentValues stand = new ContentValues();
        stand.put("stand", "12A");
        main.db.update("schedule", stand, null, null);
        main.schedule_LoadSchedule();

        Ui.contextMenu((ListView) main.findViewById(R.id.lv_schedule), 0, main.getString(R.string.edit));
        AlertDialog d = Ui.dialog();
        android.widget.Spinner ac = d.findViewById(R.id.dialog_sp_ac);
        Ui.select(ac, Ui.position(ac, "EW-251PA (B735)"));
        android.widget.Spinner check = d.findViewById(R.id.dialog_sp_check);
        Ui.select(check, Ui.position(check, "BD"));
        Ui.ok(d);

        Ui.Row after = Ui.row(main, "schedule", null);
        assertEquals("EW-251PA", after.s("ac_reg"));
        assertEquals("12A", after.s("stand"));
        // The edit keeps the row's sort value and departure time, so its place in the list stays
        // the same.
        assertEquals(before.l("sort"), after.l("sort"));
        assertEquals(before.l("dep_time"), after.l("dep_time"));
        Ui.Row log = Ui.row(main, "logs", null);
        assertEquals("1.5", log.s("hydr_a"));
        assertEquals("EW-251PA", log.s("ac"));
        // No row is left with the old registration, so the edit changed the entry in place rather
        // than adding a second one.
        assertNull(Ui.row(main, "schedule", "ac_reg = 'EW-250PA'"));
    }
}
