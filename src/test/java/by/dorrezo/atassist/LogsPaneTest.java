/*
 * Checks the two tabs of Main's logs pane. The first tab lists maintenance logs and the second
 * lists handling entries. Rows are read by inflating adapter views at a position. A tap is checked
 * through the intent it starts: the activity, the row id and a done level of 2, which opens the
 * entry read-only. The delete test uses context menus on both lists and counts what is left in
 * each table.
 */
package by.dorrezo.atassist;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogsPaneTest {

    /**
     * Inflates a fresh row view for a position and returns the text of one of its TextViews.
     */
    private static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theBelaviaTabListsLogsNewestFirstAndOpensThemReadOnly() {
        Main main = Ui.startMain();
        // Two checks are added, leaving at 9:00 and at 16:05.
        Ui.addCheck(main, "EW-250PA (B735)", "100", 9, 0);
        Ui.addCheck(main, "EW-251PA (B735)", "200", 16, 5);
        Ui.drawer(main, R.id.mi_logs);

        assertEquals(View.VISIBLE, main.findViewById(R.id.main_1_logs).getVisibility());
        assertEquals(main.getString(R.string.logs), main.getSupportActionBar().getTitle());
        ListView list = main.findViewById(R.id.lv_logs);
        assertEquals(2, list.getCount());
        // The later-added 16:05 entry comes first, so the list runs newest first.
        assertEquals("EW-251PA", text(list, 0, R.id.logs_ac_reg));
        assertEquals("BD", text(list, 0, R.id.logs_check));
        assertEquals("16:05", text(list, 0, R.id.logs_dep_time));
        // A check has no arrival, so the arrival block of its row is INVISIBLE and keeps its space
        // rather than collapsing.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.ll_logs_arr).getVisibility());

        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Maintenance.class.getName(), open.getComponent().getClassName());
        // The "row" extra carries the log's _id, not its list position.
        assertEquals(Ui.row(main, "logs", "ac = 'EW-251PA'").l("_id"), open.getIntExtra("row", -1));
        assertEquals(2, open.getIntExtra("done", -1));
    }

    @Test
    public void theHandlingTabShowsTimesAsHoursAndMinutesAndOpensReadOnly() {
        Main main = Ui.startMain();
        Ui.addTransit(main, "A320", "LH1488", "77", 10);
        Ui.drawer(main, R.id.mi_logs);
        ((TabHost) main.findViewById(R.id.th_logs)).setCurrentTab(1);

        ListView list = main.findViewById(R.id.lv_handling_logs);
        assertEquals(1, list.getCount());
        // The transit at hour 10 with order 77 shows its order as the row label and 10:00 as its
        // arrival. It has no departure, so the departure text is empty and its icon is hidden.
        assertEquals("Chart-Order #:77", text(list, 0, R.id.logs_ac_reg));
        assertEquals("10:00", text(list, 0, R.id.logs_arr_time));
        assertEquals("", text(list, 0, R.id.logs_dep_time));
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_logs_dep).getVisibility());

        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Handling.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("done", -1));
    }

    /**
     * Finds a row by its label text, so the test does not depend on list order. Throws
     * AssertionError when no row matches.
     */
    private static int rowWith(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) if (text.equals(text(list, i, R.id.logs_ac_reg))) return i;
        throw new AssertionError(text + " is not listed");
    }

    @Test
    public void deleteRemovesThePressedListsOwnLogAndOnlyItsOwnKindOfScheduleEntry() {
        Main main = Ui.startMain();
        Ui.addCheck(main, "EW-250PA (B735)", "100", 9, 0);
        Ui.addTransit(main, "A320", "LH1488", "77", 10);
        Ui.addCheck(main, "EW-251PA (B735)", "200", 9, 0);
        Ui.addTransit(main, "A320", "LH1490", "88", 10);
        // With del_log on, deleting a log also removes its schedule entry, as the counts below
        // show.
        main.editor.putBoolean("del_log", true).apply();
        Ui.drawer(main, R.id.mi_logs);

        // Logs _id 2 and transite _id 2 are both pointed at by a schedule _row 2.
        ListView logs = main.findViewById(R.id.lv_logs);
        Ui.contextMenu(logs, rowWith(logs, "EW-251PA"), main.getString(R.string.delete));
        // One log is left and the schedule drops from 4 entries to 3. The remaining _row 2 entry
        // has transite 1, so it is the transit that survived, not the check.
        assertEquals(1, Ui.count(main, "logs"));
        assertEquals(3, Ui.count(main, "schedule"));
        assertEquals(1, Ui.row(main, "schedule", "_row = 2").l("transite"));

        ((TabHost) main.findViewById(R.id.th_logs)).setCurrentTab(1);
        ListView handling = main.findViewById(R.id.lv_handling_logs);
        // Deleting transit 77 leaves one transit and 2 schedule entries. The _row 1 entry that
        // remains is the check, with transite 0.
        Ui.contextMenu(handling, rowWith(handling, "Chart-Order #:77"), main.getString(R.string.delete));
        assertEquals(1, Ui.count(main, "transite"));
        assertEquals(2, Ui.count(main, "schedule"));
        assertEquals(0, Ui.row(main, "schedule", "_row = 1").l("transite"));
    }
}
