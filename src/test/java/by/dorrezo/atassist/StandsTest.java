/*
 * Robolectric tests for the stand lookup: a local StandSite server is fed flight lines from a
 * temporary file, and the app's HTTP traffic goes to it through the http.proxyHost and
 * http.proxyPort system properties. The tests check that a refresh writes stands only to matching
 * schedule entries, that the flight pane lists arrivals and departures and adds an entry on a tap,
 * and that an unreachable site or a bad line leaves the schedule unchanged. Each check first waits
 * until the loader view is hidden again. After each test the server is stopped and the proxy
 * properties are cleared.
 */
package by.dorrezo.atassist;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import standsite.StandSite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StandsTest {
    private StandSite site;

    @After
    public void stop() {
        // The server is stopped only if this test started one.
        if (site != null) site.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Starts the stand site stand-in with these flights and sends the app's http requests to it. */
    private void site(String... flights) throws Exception {
        File data = File.createTempFile("flights", ".txt");
        Files.write(data.toPath(), Arrays.asList(flights));
        // The port actually bound is read back with port() and used for the proxy.
        site = new StandSite(data.getPath(), 0);
        proxy(site.port());
    }

    private static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Formats today plus the given number of whole days as d.MM.yyyy in UTC: the day has no
     * padding, the month does. An offset of 1 gives tomorrow.
     */
    private static String day(long offset) {
        SimpleDateFormat f = new SimpleDateFormat("d.MM.yyyy");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** Waits for GetStand to finish and hide the loader. */
    private static void refreshed(Main main) throws InterruptedException {
        // Polls up to 200 times with 50 ms sleeps, about ten seconds, and idles the main looper
        // each time so that the result can be posted; the assertion fails if the loader is still
        // visible.
        for (int i = 0; i < 200 && main.findViewById(R.id.ll_loader).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            Ui.idle();
        }
        assertEquals(View.GONE, main.findViewById(R.id.ll_loader).getVisibility());
    }

    private static String stand(Main main, int position) {
        ListView list = main.findViewById(R.id.lv_schedule);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_stand)).getText().toString();
    }

    @Test
    public void aRefreshWritesTheStandOfMatchingEntriesOnly() throws Exception {
        // The first field marks an arrival (A) or a departure (D); the registration has no dash,
        // yet "EW250PA" must match the entry "EW-250PA". Only that line is for today.
        site("A,B2123,MSQ," + day(0) + ",EW250PA,12A,06:00", "D,B2999,FRA," + day(1) + ",EW252PA,7,14:00");
        Main main = Ui.startMain();
        refreshed(main);
        Ui.addCheck(main, "EW-250PA (B735)", "123", 9, 0);
        // The test waits after each add, because the stand is written by the refresh that follows
        // it.
        refreshed(main);
        Ui.addCheck(main, "EW-251PA (B735)", "123", 10, 0);
        refreshed(main);
        assertEquals("12A", Ui.row(main, "schedule", "ac_reg = 'EW-250PA'").s("stand"));
        // No line names EW-251PA, so its stand stays "-".
        assertEquals("-", Ui.row(main, "schedule", "ac_reg = 'EW-251PA'").s("stand"));
        assertEquals("Stand: 12A", stand(main, 0));
    }

    /**
     * Returns the position of the row whose flight text matches, or fails the test if no row has
     * it.
     */
    private static int flight(ListView list, String flight) {
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (flight.equals(((TextView) row.findViewById(R.id.tv_kobra_flight)).getText().toString())) return i;
        }
        throw new AssertionError(flight + " is not listed");
    }

    @Test
    public void theKobraPaneListsTheSiteAndATapAddsTheEntryWithItsStand() throws Exception {
        site("A,B2123,MSQ," + day(0) + ",EW250PA,12A,06:00", "D,B2999,FRA," + day(1) + ",EW252PA,7,14:00",
                "A,TK123,IST," + day(0) + ",TCJJZ,5,07:00");
        Main main = Ui.startMain();
        refreshed(main);
        Ui.drawer(main, R.id.mi_kobra);
        assertEquals(main.getString(R.string.kobra_msq), main.getSupportActionBar().getTitle());
        ListView arrivals = main.findViewById(R.id.lv_arrival);
        ListView departures = main.findViewById(R.id.lv_departure);
        // The two A lines are listed as arrivals and the one D line as a departure.
        assertEquals(2, arrivals.getCount());
        assertEquals(1, departures.getCount());

        // An aircraft outside the fleet leaves the spinners on their placeholders: Done saves nothing.
        shadowOf(arrivals).performItemClick(flight(arrivals, "TK123 IST"));
        AlertDialog foreign = Ui.dialog();
        assertEquals(0, ((android.widget.Spinner) foreign.findViewById(R.id.dialog_sp_ac)).getSelectedItemPosition());
        Ui.ok(foreign);
        assertEquals(0, Ui.count(main, "schedule"));

        int position = flight(arrivals, "B2123 MSQ");
        View row = arrivals.getAdapter().getView(position, null, arrivals);
        // The pane shows the stand from the site's line.
        assertEquals("12A", ((TextView) row.findViewById(R.id.tv_kobra_stand)).getText().toString());

        shadowOf(arrivals).performItemClick(position);
        AlertDialog d = Ui.dialog();
        // The dashless registration is matched to the fleet entry, and the check spinner starts on
        // "AA".
        assertEquals("EW-250PA (B735)", ((android.widget.Spinner) d.findViewById(R.id.dialog_sp_ac)).getSelectedItem());
        assertEquals("AA", ((android.widget.Spinner) d.findViewById(R.id.dialog_sp_check)).getSelectedItem());
        Ui.ok(d);
        Ui.Row schedule = Ui.row(main, "schedule", null);
        assertEquals("EW-250PA", schedule.s("ac_reg"));
        assertEquals("12A", schedule.s("stand"));
        assertEquals("B2123 MSQ", schedule.s("flight"));
        // The tap saves a schedule entry with the site's stand and flight, and one log row.
        assertEquals(1, Ui.count(main, "logs"));
    }

    @Test
    public void anUnreachableSiteOrAMalformedPageLeavesTheScheduleAsItWas() throws Exception {
        // Port 1 has no server, so the refresh cannot reach the site.
        proxy(1);
        Main main = Ui.startMain();
        refreshed(main);
        Ui.addCheck(main, "EW-250PA (B735)", "123", 9, 0);
        refreshed(main);
        assertEquals("-", Ui.row(main, "schedule", null).s("stand"));

        // The last field of this line is not a time.
        site("A,B2123,MSQ," + day(0) + ",EW250PA,12A,six");
        ((android.support.v7.widget.Toolbar) main.findViewById(R.id.main_toolbar)).getMenu()
                .performIdentifierAction(R.id.mi_reload, 0);
        refreshed(main);
        assertEquals("-", Ui.row(main, "schedule", null).s("stand"));
        // The bad page does not change the stand or remove the entry.
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_schedule)).getCount());
    }
}
