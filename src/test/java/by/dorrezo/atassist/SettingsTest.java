/*
 * Robolectric tests for the settings pane: hour and backup-day counters with their limits,
 * switches and the tap-count unlock of developer mode, export and import of the logs database
 * through a folder on external storage and a cloud folder, the splash screen's defaults and
 * scheduled backup, and the upgrade of an old database. Before each test a temporary folder is
 * created and its path set as the system property firebase.storage.dir; the cloud checks read
 * files from that folder. After each test the user is signed out and the property cleared, so no
 * test starts with an earlier test's user or folder. Sign-in is completed by clicking through the
 * sign-in activity and handing its result back to the main activity.
 */
package by.dorrezo.atassist;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Temporary folder whose contents the cloud checks read, under "user/<uid>/".
     */
    private File bucket;

    @Before
    public void cloudFolder() throws Exception {
        bucket = Files.createTempDirectory("bucket").toFile();
        System.setProperty("firebase.storage.dir", bucket.getPath());
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().setCurrentUser(null);
        System.clearProperty("firebase.storage.dir");
    }

    /**
     * Folder on external storage where exports are written and from which imports are listed.
     */
    private static File backups() {
        return new File(Environment.getExternalStorageDirectory(), "ATAssist BackUp");
    }

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Starts the main activity and opens the settings pane from the navigation drawer.
     */
    private static Main settings() {
        Main main = Ui.startMain();
        Ui.drawer(main, R.id.mi_settings);
        return main;
    }

    /**
     * Clicks sign-in, builds the requested SignInActivity from the captured intent, clicks every
     * Button directly in its first content child, and then returns that activity's result code and
     * intent to main, as happens when a started-for-result activity finishes.
     */
    private static void signIn(Main main) {
        main.findViewById(R.id.bt_sing).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button) layout.getChildAt(i).performClick();
        }
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void hoursAndBackupDaysAreShownAndStoredWithinTheirLimits() {
        Main main = settings();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_2_settings).getVisibility());
        // The defaults are 14 hours and 7 backup days.
        assertEquals("14", text(main, R.id.tv_settings_hours));
        assertEquals("7", text(main, R.id.tv_settings_ab_hours));
        main.findViewById(R.id.bt_settings_inc).performClick();
        assertEquals(15, main.sPreferences.getInt("del_hour", 0));
        // Twenty decrements from 15 would reach -5, but the shown value stops at 0.
        for (int i = 0; i < 20; i++) main.findViewById(R.id.bt_settings_dec).performClick();
        assertEquals("0", text(main, R.id.tv_settings_hours));
        // Thirty increments from 7 would reach 37, but the stored value stops at 30.
        for (int i = 0; i < 30; i++) main.findViewById(R.id.bt_settings_ab_inc).performClick();
        assertEquals(30, main.sPreferences.getInt("backup", 0));
        main.findViewById(R.id.bt_settings_ab_dec).performClick();
        assertEquals("29", text(main, R.id.tv_settings_ab_hours));
    }

    @Test
    public void switchesAreStoredAndTwelveQuickTapsUnlockDeveloperMode() {
        Main main = settings();
        // Each click flips a switch that starts on, and the stored value becomes false.
        main.findViewById(R.id.sw_lb_100).performClick();
        main.findViewById(R.id.sw_deice).performClick();
        assertFalse(main.sPreferences.getBoolean("lb_100", true));
        assertFalse(main.sPreferences.getBoolean("deice", true));
        assertEquals(View.GONE, main.findViewById(R.id.sw_dev).getVisibility());

        // The view that is tapped is the last child of the developer switch's parent.
        View version = ((ViewGroup) main.findViewById(R.id.sw_del).getParent())
                .getChildAt(((ViewGroup) main.findViewById(R.id.sw_del).getParent()).getChildCount() - 1);
        // Eleven taps are not enough; the twelfth turns on dev_mode and shows the developer
        // switch.
        for (int i = 0; i < 11; i++) version.performClick();
        assertFalse(main.sPreferences.getBoolean("dev_mode", false));
        version.performClick();
        assertTrue(main.sPreferences.getBoolean("dev_mode", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.sw_del).getVisibility());

        main.findViewById(R.id.sw_del).performClick();
        assertTrue(main.sPreferences.getBoolean("del_log", false));
        // Turning developer mode off also resets del_log to false.
        main.findViewById(R.id.sw_dev).performClick();
        assertFalse(main.sPreferences.getBoolean("dev_mode", true));
        assertFalse(main.sPreferences.getBoolean("del_log", true));
    }

    @Test
    public void exportWritesTheBackupAndLatestAndSignedInAlsoTheCloud() throws Exception {
        Main main = settings();
        signIn(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bt_logout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bt_sing).getVisibility());

        // Export runs in the background, so the main looper is idled before its results are
        // checked.
        main.findViewById(R.id.bt_export).performClick();
        Ui.idle();
        assertTrue(text(main, R.id.bt_export).endsWith("OK!"));
        String name = new String(Files.readAllBytes(new File(backups(), "Latest.txt").toPath()));
        // Latest.txt holds only the backup's file name, which has the form
        // logs_database_yyyy.MM.dd_HH.mm.db.
        assertTrue(name.matches("logs_database_\\d{4}\\.\\d\\d\\.\\d\\d_\\d\\d\\.\\d\\d\\.db"));
        assertTrue(new File(backups(), name).isFile());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // When signed in, the same file is uploaded under the user's uid and the cloud's
        // latest.txt (lower case) names it.
        assertTrue(new File(bucket, "user/" + uid + "/" + name).isFile());
        assertEquals(name, new String(Files.readAllBytes(new File(bucket, "user/" + uid + "/latest.txt").toPath())));

        main.findViewById(R.id.bt_logout).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.bt_sing).getVisibility());
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void importMergesTheChosenBackupOnceAndLoadFromCloudImportsTheLatest() {
        Main main = settings();
        Ui.addCheck(main, "EW-250PA (B735)", "123", 9, 0);
        signIn(main);
        main.findViewById(R.id.bt_export).performClick();
        Ui.idle();
        // Local logs are deleted so that an import visibly brings the exported log back.
        main.db.delete("logs", null, null);

        main.findViewById(R.id.bt_import).performClick();
        AlertDialog chooser = Ui.dialog();
        // Only the one exported backup is offered in the chooser.
        assertEquals(1, chooser.getListView().getCount());
        shadowOf(chooser.getListView()).performItemClick(0);
        Ui.idle();
        assertEquals(1, Ui.count(main, "logs"));

        main.findViewById(R.id.bt_import).performClick();
        shadowOf(Ui.dialog().getListView()).performItemClick(0);
        Ui.idle();
        // Importing the same backup again leaves one log, so rows that already exist are not added
        // twice.
        assertEquals(1, Ui.count(main, "logs"));

        main.db.delete("logs", null, null);
        main.findViewById(R.id.bt_import).performClick();
        // Confirming the chooser with OK instead of picking a file loads the cloud's latest
        // backup.
        Ui.ok(Ui.dialog());
        Ui.idle();
        assertEquals(1, Ui.count(main, "logs"));
        assertEquals("EW-250PA", Ui.row(main, "logs", null).s("ac"));

        // Another log under the backup log's _id, as after a reinstall: the backup's log comes in too.
        android.content.ContentValues other = new android.content.ContentValues();
        // Changing created makes the local row differ from the backup's row that has the same _id.
        other.put("created", 1L);
        main.db.update("logs", other, null, null);
        main.findViewById(R.id.bt_import).performClick();
        shadowOf(Ui.dialog().getListView()).performItemClick(0);
        Ui.idle();
        assertEquals(2, Ui.count(main, "logs"));
    }

    @Test
    public void aFailedUploadKeepsTheCloudsLatestBackup() throws Exception {
        Main main = settings();
        signIn(main);
        File user = new File(bucket, "user/" + FirebaseAuth.getInstance().getCurrentUser().getUid());
        // A folder where this minute's (or the next minute's) backup would go makes its upload fail.
        java.text.SimpleDateFormat minute = new java.text.SimpleDateFormat("yyyy.MM.dd_HH.mm");
        long now = System.currentTimeMillis();
        // One folder is made for each minute because the export may run across a minute boundary.
        assertTrue(new File(user, "logs_database_" + minute.format(now) + ".db").mkdirs());
        assertTrue(new File(user, "logs_database_" + minute.format(now + 60000) + ".db").mkdirs());
        // The cloud's latest.txt is written first, so the test can tell whether the failed export
        // overwrote it.
        Files.write(new File(user, "latest.txt").toPath(), "older.db".getBytes());

        main.findViewById(R.id.bt_export).performClick();
        Ui.idle();
        assertEquals("Upload fail", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("older.db", new String(Files.readAllBytes(new File(user, "latest.txt").toPath())));
    }

    @Test
    public void aBackupWithoutTheTablesGetsThemMadeFirst() {
        Main main = Ui.startMain();
        File dir = backups();
        dir.mkdirs();
        File empty = new File(dir, "logs_database_empty.db");
        // Creates a database file with no tables.
        SQLiteDatabase.openOrCreateDatabase(empty, null).close();
        // Importing from the empty file must create the logs and transite tables in that file
        // itself, which is then read back read-only through sqlite_master.
        DBHelp.importDB(main, empty);
        SQLiteDatabase backup = SQLiteDatabase.openDatabase(empty.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = backup.query("sqlite_master", new String[]{"name"}, "type = 'table'", null, null, null, null);
        List<String> tables = new ArrayList<>();
        while (c.moveToNext()) tables.add(c.getString(0));
        c.close();
        backup.close();
        assertTrue(tables.contains("logs"));
        assertTrue(tables.contains("transite"));
    }

    @Test
    public void theSplashFillsDefaultsAndExportsWhenTheBackupIsDue() {
        // The app database is created first so that the splash screen finds it.
        new DBHelp(RuntimeEnvironment.getApplication()).getWritableDatabase().close();
        Robolectric.buildActivity(SplashScreen.class).setup();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
        assertEquals(14, prefs.getInt("del_hour", -1));
        assertEquals(7, prefs.getInt("backup", -1));
        assertTrue(prefs.getBoolean("lb_100", false));
        long last = prefs.getLong("last", 0);
        // The last timestamp was unset, so the backup was due; the splash records the time and
        // writes Latest.txt.
        assertTrue(last > 0);
        assertTrue(new File(backups(), "Latest.txt").isFile());

        new File(backups(), "Latest.txt").delete();
        prefs.edit().putInt("backup", 0).putLong("last", 0).apply();
        Robolectric.buildActivity(SplashScreen.class).setup();
        // With 0 backup days no backup is made even though last is 0, and the 0 is kept instead of
        // being reset to the default.
        assertFalse(new File(backups(), "Latest.txt").exists());
        assertEquals(0, prefs.getInt("backup", -1));
    }

    @Test
    public void anOlderDatabaseOpensUpgradedWithTheTablesAndColumnsOfANewOne() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Snapshot of a newly created database for comparison with the upgraded one.
        String fresh = describe(new DBHelp(context).getWritableDatabase());
        new DBHelp(context).close();

        File old = context.getDatabasePath(DBHelp.DB_NAME);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(old.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The schedule columns sort, stand and notif and some aircraft rows are removed, and the
        // version set back to 11, so the upgrade has to add them again.
        db.execSQL("ALTER TABLE schedule DROP COLUMN sort");
        db.execSQL("ALTER TABLE schedule DROP COLUMN stand");
        db.execSQL("ALTER TABLE schedule DROP COLUMN notif");
        db.delete("e170", "reg IN ('EW-512PO', 'EW-531PO')", null);
        db.delete("e190", "reg IN ('EW-513PO', 'EW-514PO', 'EW-532PO', 'EW-533PO')", null);
        db.delete("b737ng", "reg IN ('EW-526PA', 'EW-527PA')", null);
        db.setVersion(11);
        db.close();

        SQLiteDatabase upgraded = new DBHelp(context).getWritableDatabase();
        assertEquals(17, upgraded.getVersion());
        // After the upgrade, the tables, their columns in order, and their row counts must match
        // the fresh database.
        assertEquals(fresh, describe(upgraded));
    }

    /**
     * Lists every table by name with its column names in table_info order (field 1 is the name)
     * and its row count, so column order and seeded rows are compared as well as the schema.
     */
    private static String describe(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        Cursor t = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name", null);
        while (t.moveToNext()) {
            sb.append(t.getString(0)).append(':');
            Cursor c = db.rawQuery("PRAGMA table_info(" + t.getString(0) + ")", null);
            while (c.moveToNext()) sb.append(c.getString(1)).append(',');
            c.close();
            Cursor n = db.rawQuery("SELECT count(*) FROM " + t.getString(0), null);
            n.moveToFirst();
            sb.append(" rows ").append(n.getLong(0)).append('\n');
            n.close();
        }
        t.close();
        return sb.toString();
    }
}
