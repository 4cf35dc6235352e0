/*
 * Starts Main under Robolectric and works its floating buttons, dialogs, spinners, time picker,
 * drawer and list context menus by clicking, then reads the database and the started service
 * intents so a test can check the outcome. Nearly every step ends by idling the main looper, so
 * work the app posted has run before the next step. Dialog lookups take the most recently shown
 * dialog, so a caller must open a dialog before reading it. The add helpers chain these steps:
 * they open the floating menu, fill the dialog, pick a time and press ok.
 */
package by.dorrezo.atassist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens in tests as a user would. */
final class Ui {
    private Ui() {
    }

    /**
     * Runs every task queued on the main looper, so posted clicks, dialog shows and list layouts
     * have taken effect before the test looks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Main startMain() {
        // setup() takes the activity through create, start and resume, so its views exist; the
        // idle then runs work it posted while starting.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
        return main;
    }

    /** Picks a drawer item as a user would; its android:onClick runs Main's handler. */
    static void drawer(Main main, int item) {
        android.support.design.widget.NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** Touches the window at the view's on-screen centre, down then up, as a finger does. */
    static void tap(android.app.Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a 100x40 view at (20, 300) gives x = 20 + 50 = 70 and y =
        // 300 + 20 = 320; dividing by 2f keeps the half pixel of odd sizes.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Dispatching from the decor view lets the window's own touch routing pick the view at
        // that point, so a view covering the target gets the touch, as on a device.
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down, well short of a long-press, so the pair
        // reads as a tap.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static AlertDialog dialog() {
        // Idles first, so a dialog whose show was posted is already the latest one; the cast
        // throws ClassCastException if that dialog is not a support AlertDialog.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * which is a DialogInterface.BUTTON_* constant; getButton gives null for a button the dialog
     * lacks, so the click then throws NullPointerException.
     */
    static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    static void ok(Dialog dialog) {
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
    }

    /**
     * Returns the first index whose item text matches: items [A, B, B] and "B" give 1.
     */
    static int position(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) return i;
        }
        throw new AssertionError(item + " is not offered");
    }

    /** Clicks a time button, picks hour:minute (minute in steps of 5) and presses ok. */
    static void pickTime(View button, int hour, int minute) {
        button.performClick();
        AlertDialog picker = dialog();
        TimePicker tp = picker.findViewById(R.id.dialog_tp_time);
        tp.setCurrentHour(hour);
        // The minute is set as minute / 5, an index into 5-minute steps: 35 gives 7, and 37 also
        // gives 7 because integer division drops the remainder.
        tp.setCurrentMinute(minute / 5);
        ok(picker);
    }

    /** Service intents started since the last call, oldest first. */
    static List<Intent> startedServices() {
        // Each getNextStartedService call removes the intent it returns, so a second call right
        // after gets an empty list.
        List<Intent> list = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) list.add(i);
        return list;
    }

    static void text(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Adds a check through fab_main, fab_belavia and the add dialog. */
    static AlertDialog openAddCheck(Main main, String plane, String check) {
        main.findViewById(R.id.fab_main).performClick();
        main.findViewById(R.id.fab_belavia).performClick();
        AlertDialog d = dialog();
        Spinner ac = d.findViewById(R.id.dialog_sp_ac);
        // Choosing by shown text rather than by index keeps tests independent of the order the
        // spinner offers.
        select(ac, position(ac, plane));
        Spinner sp = d.findViewById(R.id.dialog_sp_check);
        select(sp, position(sp, check));
        return d;
    }

    /** Adds a BD check departing at hour:minute. */
    static void addCheck(Main main, String plane, String flight, int hour, int minute) {
        AlertDialog d = openAddCheck(main, plane, "BD");
        text(d, R.id.dialog_et_flight, flight);
        text(d, R.id.dialog_et_destination, "MSQ");
        pickTime(d.findViewById(R.id.dialog_bt_dep), hour, minute);
        ok(d);
    }

    /** Adds a transit through fab_transit; an empty CO number or no time adds nothing. */
    static void addTransit(Main main, String type, String flight, String co, int arrHour) {
        main.findViewById(R.id.fab_main).performClick();
        main.findViewById(R.id.fab_transit).performClick();
        AlertDialog d = dialog();
        text(d, R.id.et_transit_type, type);
        text(d, R.id.et_transit_flight, flight);
        text(d, R.id.et_transit_route, "FRA-MSQ");
        text(d, R.id.et_transit_map, co);
        // A negative arrHour skips the picker and leaves the arrival time unset.
        if (arrHour >= 0) pickTime(d.findViewById(R.id.transit_bt_arr), arrHour, 0);
        ok(d);
    }

    /** Long-presses a list row and picks the context menu entry with this title. */
    static void contextMenu(ListView list, int position, String title) {
        // Idling lays out the rows first; getChildAt counts only rows on screen, so position is a
        // visible row, not an adapter index.
        idle();
        list.showContextMenuForChild(list.getChildAt(position));
        // Cast to the framework AlertDialog, unlike dialog(), which expects the support one.
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(items.getItem(i).toString())) {
                shadowOf(menu).clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError(title + " is not in the context menu");
    }

    static String[] menuTitles(ListView list, int position) {
        idle();
        list.showContextMenuForChild(list.getChildAt(position));
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListAdapter items = menu.getListView().getAdapter();
        // Dismissed after its adapter is taken, so no menu stays open once the titles are
        // returned.
        menu.dismiss();
        String[] titles = new String[items.getCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = items.getItem(i).toString();
        return titles;
    }

    static Row row(Main main, String table, String where) {
        // where is raw SQL with no bound arguments, so its values must be quoted inside it; only
        // the first matching row is read.
        Cursor c = main.db.query(table, null, where, null, null, null, null);
        try {
            // Returns null when nothing matches; the values are copied into the Row before the
            // cursor closes, so the Row outlives it.
            return c.moveToFirst() ? new Row(c) : null;
        } finally {
            c.close();
        }
    }

    static int count(Main main, String table) {
        Cursor c = main.db.query(table, null, null, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** One database row, read by column name. */
    static final class Row {
        final android.content.ContentValues values = new android.content.ContentValues();

        Row(Cursor c) {
            android.database.DatabaseUtils.cursorRowToContentValues(c, values);
        }

        String s(String column) {
            return values.getAsString(column);
        }

        long l(String column) {
            // getAsLong gives null for a missing column or non-numeric text, and unboxing that
            // null to long throws NullPointerException.
            return values.getAsLong(column);
        }
    }
}
