/*
 * Checks reminders end to end: entries added in Main lead to a start of NotificationService, which
 * schedules an AlarmManager alarm. That alarm's broadcast intent is delivered to
 * NotificationReceiver by hand. The posted notification is then inflated from its RemoteViews and
 * clicked. Because the service works on its own thread, each start waits until the expected number
 * of alarms is present. Cancel, delete and update starts are checked, as is the boot receiver,
 * which prunes old schedule entries by the "del_hour" setting.
 */
package by.dorrezo.atassist;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The shadow of the application's alarm manager, used to inspect scheduled alarms.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** Runs the service as Android does; its work runs on its own thread, so wait for it. */
    private static void startService(Intent intent, int expectedAlarms) throws InterruptedException {
        // create followed by startCommand runs the service the way the system does, with start id
        // 1.
        Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
        // Polls every 50 ms, up to 100 times, about five seconds in all, until the alarm count
        // matches. The extra 100 ms lets the service's remaining writes land after the alarm
        // appears.
        for (int i = 0; i < 100 && alarms().getScheduledAlarms().size() != expectedAlarms; i++) Thread.sleep(50);
        Thread.sleep(100);
    }

    /**
     * Returns the first started intent with the "create" flag, or null when there is none.
     */
    private static Intent created(List<Intent> intents) {
        for (Intent i : intents) if (i.getBooleanExtra("create", false)) return i;
        return null;
    }

    @Test
    public void createSetsAnAlarmTwoHoursBeforeDepartureOnItsDayWhoseBroadcastPostsTheReminder() throws Exception {
        Main main = Ui.startMain();
        // BD gives no grace: the current hour is tomorrow's.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Departure is at the current hour, on the hour.
        Ui.addCheck(main, "EW-250PA (B735)", "123", hour, 0);
        Ui.Row schedule = Ui.row(main, "schedule", null);
        // With no grace, that hour has already started, so departure falls tomorrow and lies in
        // the future.
        assertTrue(schedule.l("dep_time") > System.currentTimeMillis());
        startService(created(Ui.startedServices()), 1);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
        // The alarm is set exactly two hours, 7,200,000 ms, before departure, and its trigger time
        // is saved in "notif".
        assertEquals(schedule.l("dep_time") - 2 * 3600000L, alarm.getTriggerAtMs());
        assertEquals(alarm.getTriggerAtMs(), Ui.row(main, "schedule", null).l("notif"));

        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        // The broadcast is delivered directly with the alarm's saved intent rather than by firing
        // the alarm.
        new NotificationReceiver().onReceive(app(), broadcast);
        // The service's own notification, posted at each start, leaves entry 1's reminder alone.
        assertEquals(1, schedule.l("_id"));
        startService(new Intent(app(), NotificationService.class), 1);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the schedule _id, 1 here.
        Notification shown = shadowOf(nm).getNotification((int) schedule.l("_id"));
        assertNotNull(shown);
        FrameLayout parent = new FrameLayout(app());
        // The RemoteViews content is applied into a throwaway parent so that its texts and click
        // can be checked.
        android.view.View view = shown.contentView.apply(app(), parent);
        assertEquals("EW-250PA", ((TextView) view.findViewById(R.id.notif_plane)).getText().toString());
        // The departure line is built from the same hour with two digits, for example "Departure
        // at: 09:00".
        assertEquals(String.format("Departure at: %02d:00", hour), ((TextView) view.findViewById(R.id.notif_flight)).getText().toString());
        view.findViewById(R.id.root).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(Maintenance.class.getName(), opened.getComponent().getClassName());
        // Clicking the notification root opens Maintenance with "pos" set to the schedule _id.
        assertEquals(schedule.l("_id"), opened.getIntExtra("pos", -1));
    }

    @Test
    public void aTransitIsRemindedFortyFiveMinutesBeforeArrivalAndOpensHandling() throws Exception {
        Main main = Ui.startMain();
        // The transit arrives at 23:00.
        Ui.addTransit(main, "A320", "LH1488", "77", 23);
        startService(created(Ui.startedServices()), 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // 45 minutes before 23:00 gives 22:15 on the same day.
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
        // The notification itself travels in the alarm's broadcast intent under "notif", so it can
        // be read without delivering the broadcast.
        Notification n = shadowOf(alarm.operation).getSavedIntent().getParcelableExtra("notif");
        android.view.View view = n.contentView.apply(app(), new FrameLayout(app()));
        assertEquals("Flight: ", ((TextView) view.findViewById(R.id.notif_iplane)).getText().toString());
        assertEquals("LH1488 FRA-MSQ", ((TextView) view.findViewById(R.id.notif_plane)).getText().toString());
        view.findViewById(R.id.root).performClick();
        assertEquals(Handling.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelDropsTheAlarmDeleteRemovesTheNotificationAndUpdateSetsTheHourlyRestart() throws Exception {
        Main main = Ui.startMain();
        // A departure at 23:55 is set up and its reminder is posted before the cancel, delete and
        // update starts.
        Ui.addCheck(main, "EW-250PA (B735)", "123", 23, 55);
        int id = (int) Ui.row(main, "schedule", null).l("_id");
        startService(created(Ui.startedServices()), 1);
        Intent broadcast = shadowOf(alarms().getScheduledAlarms().get(0).operation).getSavedIntent();
        new NotificationReceiver().onReceive(app(), broadcast);

        // Cancel with this entry's pos leaves no scheduled alarm.
        startService(new Intent(app(), NotificationService.class).putExtra("cancel", true).putExtra("pos", id), 0);
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // Delete with the same pos removes the posted notification with that id.
        startService(new Intent(app(), NotificationService.class).putExtra("delete", true).putExtra("pos", id), 0);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(id));

        // Update schedules one repeating alarm with an interval of one hour.
        startService(new Intent(app(), NotificationService.class).putExtra("update", true), 1);
        assertEquals(AlarmManager.INTERVAL_HOUR, alarms().getScheduledAlarms().get(0).getIntervalMs());
    }

    @Test
    public void bootDeletesOldEntriesByTheSettingsHoursAndRecreatesTheOthers() {
        Main main = Ui.startMain();
        Ui.addCheck(main, "EW-250PA (B735)", "100", 23, 55);
        Ui.addCheck(main, "EW-251PA (B735)", "200", 23, 55);
        ContentValues old = new ContentValues();
        // EW-250PA was created 20 hours ago with its reminder still an hour ahead. EW-251PA was
        // created 30 hours ago.
        old.put("created", System.currentTimeMillis() - 20 * 3600000L);
        old.put("notif", System.currentTimeMillis() + 3600000L);
        main.db.update("schedule", old, "ac_reg = ?", new String[]{"EW-250PA"});
        ContentValues older = new ContentValues();
        older.put("created", System.currentTimeMillis() - 30 * 3600000L);
        main.db.update("schedule", older, "ac_reg = ?", new String[]{"EW-251PA"});
        // With del_hour at 24, only the entry older than 24 hours is deleted at boot.
        main.editor.putInt("del_hour", 24).apply();
        // Called here so that the list read after the boot holds only what the receiver started.
        Ui.startedServices();

        // The receiver is called directly, so the services it starts are only recorded, not run.
        new BootCompleteReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(1, Ui.count(main, "schedule"));
        assertEquals("EW-250PA", Ui.row(main, "schedule", null).s("ac_reg"));
        List<Intent> started = Ui.startedServices();
        boolean cancelled = false;
        // Among the started intents at least one must carry "cancel".
        for (Intent i : started) cancelled |= i.getBooleanExtra("cancel", false);
        assertTrue(cancelled);
        Intent create = created(started);
        // The create intent passes the surviving entry's values as the "cv" ContentValues extra.
        assertEquals("EW-250PA", ((ContentValues) create.getParcelableExtra("cv")).getAsString("ac_reg"));
    }
}
