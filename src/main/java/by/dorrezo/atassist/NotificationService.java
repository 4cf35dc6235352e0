/*
 * Foreground service that schedules, cancels and clears flight reminder notifications on request.
 * Callers start it with an intent whose boolean extras create, delete, cancel and update pick the
 * work, and every set flag is handled in that order on a new thread. Create reads a schedule row
 * from a ContentValues extra and picks an arrival or departure time. It builds the reminder, sets
 * a wake-up alarm that hands it to NotificationReceiver, and stores the alarm time in the schedule
 * table. Cancel removes that alarm, delete removes a shown reminder, and update sets an hourly
 * alarm that starts the service again.
 */
package by.dorrezo.atassist;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NotificationService extends Service {

    /**
     * Channel for the reminders built in the create branch and posted later by
     * NotificationReceiver.
     */
    private static final String CHANNEL_ID = "ATAssistFlightNotification";
    /**
     * Channel for the service's own foreground notification, created with IMPORTANCE_NONE on
     * Android O and later.
     */
    private static final String FAKE_CHANNEL_ID = "ATAssistNotificationChannel";
    /**
     * Built once in onCreate and passed to every startForeground call.
     */
    Notification foregroundNotification;
    AlarmManager am;
    /**
     * Application context, set on each non-null start and read by the worker thread.
     */
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Channels exist only from Android O; on older versions NotificationCompat ignores the
        // builder's channel id.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(FAKE_CHANNEL_ID,"Service Notification", NotificationManager.IMPORTANCE_NONE);
            NotificationChannel notification_channel = new NotificationChannel(CHANNEL_ID,"Flight Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(notification_channel);
        }
        am = (AlarmManager) getSystemService(ALARM_SERVICE);
        foregroundNotification = new NotificationCompat.Builder(this, FAKE_CHANNEL_ID)
                .setContentTitle("Atassist")
                .setContentText("Service")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_MIN)
                .build();
        // Once started through startForegroundService, the service must call startForeground
        // promptly or the system stops the app. Id -1 is the service's own notification; the
        // reminders take the schedule _id, which is never below 1.
        startForeground(-1,foregroundNotification);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        super.onStartCommand(intent,flags,startId);
        // START_STICKY restarts can deliver a null intent; then no work is done and only the
        // startForeground call below runs.
        if (intent != null) {
            context = getApplicationContext();
            // The work runs on a new thread, so the database update and alarm setup stay off the
            // main thread that calls onStartCommand.
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    boolean create = intent.getBooleanExtra("create", false);
                    boolean delete = intent.getBooleanExtra("delete", false);
                    boolean cancel = intent.getBooleanExtra("cancel", false);
                    boolean update = intent.getBooleanExtra("update", false);

                    // cv must carry _id, _row, flight, ac_reg, _check, arr_time, dep_time and
                    // transite; a missing numeric key unboxes a null and throws.
                    if (create) {
                        ContentValues cv = intent.getParcelableExtra("cv");
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        int id = cv.getAsInteger("_id");
                        int row = cv.getAsInteger("_row");
                        String flight = cv.getAsString("flight");
                        String ac_reg = cv.getAsString("ac_reg");
                        String check = cv.getAsString("_check");
                        long arr_time = cv.getAsLong("arr_time");
                        long dep_time = cv.getAsLong("dep_time");
                        short transite = cv.getAsShort("transite");
                        long long_now = System.currentTimeMillis();
                        boolean departure = false;
                        String notif_title = "";
                        // notif_time starts at the current instant and keeps that value only when
                        // no branch below chooses a time, which the check after the branches uses
                        // to skip scheduling.
                        Date notif_time = new Date(long_now);
                        Calendar a_calendar = Calendar.getInstance();
                        Calendar d_calendar = Calendar.getInstance();
                        a_calendar.setTimeInMillis(arr_time);
                        d_calendar.setTimeInMillis(dep_time);


                        // With transite 0, a check named AA or Transit sets an arrival reminder;
                        // any other check sets a departure reminder, but only when a departure
                        // time is set.
                        if (transite == 0) {
                            if (check.equals("AA") || check.equals("Transit")) {
                                //если пришёл завершающий чек
                                notif_title = "Arrive at: " + getTimeFromMillis(arr_time);
                                notif_time = new Date(arr_time);
                            } else {
                                //если пришёл не завершающий чек
                                departure = true;
                                if (dep_time != 0) {
                                    notif_title = "Departure at: " + getTimeFromMillis(dep_time);
                                    notif_time = new Date(dep_time);
                                }
                            }
                        } else {
                            //Если тег транзит
                            if (dep_time != 0) {
                                departure = true;
                                notif_title = "Departure at: " + getTimeFromMillis(dep_time);
                                notif_time = new Date(dep_time);
                            }
                            // When both times are set, this arrival block runs last and wins, with
                            // departure false and the arrival title and time.
                            if (arr_time != 0) {
                                departure = false;
                                notif_title = "Arrive at: " + getTimeFromMillis(arr_time);
                                notif_time = new Date(arr_time);
                            }
                        }
                        // Equal to long_now only when no branch set a time, so no reminder is
                        // scheduled and no row is updated.
                        if (notif_time.getTime() != long_now) {
                            Intent notificationIntent;
                            // transite 0 opens Maintenance and any other value opens Handling;
                            // both get the row, the schedule id as pos, and done 0.
                            if (transite == 0) {
                                notificationIntent = new Intent(context, Maintenance.class);
                                notificationIntent.putExtra("row", row);
                                notificationIntent.putExtra("pos", id);
                                notificationIntent.putExtra("done", 0);
                            } else {
                                notificationIntent = new Intent(context, Handling.class);
                                notificationIntent.putExtra("row", row);
                                notificationIntent.putExtra("pos", id);
                                notificationIntent.putExtra("done", 0);
                            }
                            // Request code id keeps one pending intent per schedule row;
                            // FLAG_UPDATE_CURRENT replaces the extras of an existing one for the
                            // same id.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
                                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                            RemoteViews remote = new RemoteViews(getPackageName(), R.layout.util_notification);
                            remote.setTextViewText(R.id.notif_plane, ac_reg);
                            remote.setTextViewText(R.id.notif_check, check);
                            remote.setTextViewText(R.id.notif_flight, notif_title);
                            // Only transite exactly 1 puts the flight in the plane field with a
                            // flight label and blanks the check label; the check text set above
                            // stays.
                            if (transite == 1) {
                                remote.setTextViewText(R.id.notif_iplane, getResources().getString(R.string.flight) + ": ");
                                remote.setTextViewText(R.id.notif_plane, flight);
                                remote.setTextViewText(R.id.notif_icheck, "");
                            }
                            remote.setOnClickPendingIntent(R.id.root, pendingIntent);

                            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                                    .setAutoCancel(true)
                                    .setVibrate(new long[]{0, 150, 270, 520})
                                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                                    .setSmallIcon(R.mipmap.ic_launcher_dark)
                                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                                    .setContentTitle("ATAssist")
                                    .setContentText("Don't forget about plane")
                                    .setContent(remote)
                                    .build();

                            // The built Notification travels as a Parcelable extra to
                            // NotificationReceiver, which posts it under id. Pending intent
                            // matching ignores extras, so a later create for the same id replaces
                            // this alarm, and cancel can rebuild a matching intent.
                            Intent i = new Intent(context, NotificationReceiver.class);
                            i.putExtra("pos", id);
                            i.putExtra("notif", notification);
                            PendingIntent recIntent = PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
                            // The alarm is set from notif_time on its own day. Seconds and
                            // milliseconds are zeroed.
                            Calendar c = Calendar.getInstance();
                            c.setTime(notif_time);
                            c.set(Calendar.SECOND, 0);
                            c.set(Calendar.MILLISECOND, 0);

                            // Departure reminders fire two hours early and arrival reminders 45
                            // minutes early: a departure at 14:30:20 gives an alarm at 12:30:00.
                            if (departure)
                                c.add(Calendar.HOUR_OF_DAY, -2);
                            else c.add(Calendar.MINUTE, -45);

                            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                            if (alarmManager != null) {
                                // RTC_WAKEUP counts wall-clock time and wakes the device when the
                                // alarm fires.
                                alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), recIntent);
                            }

                            // Saves the alarm time in the notif column of the schedule row whose
                            // _id is id.
                            DBHelp dbHelp = new DBHelp(context);
                            SQLiteDatabase db = dbHelp.getWritableDatabase();
                            ContentValues cv_sche = new ContentValues();
                            cv_sche.put("notif", c.getTimeInMillis());
                            db.update("schedule", cv_sche, "_id = " + id, null);
                            db.close();
                        }
                    }

                    // Removes a reminder already on screen, using pos as the notification id the
                    // receiver posted it under.
                    if (delete) {
                        int id = intent.getIntExtra("pos", -1);
                        if (id != -1) {
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            if (notificationManager != null) {
                                notificationManager.cancel(id);
                            }
                        }
                    }

                    // Stops an alarm that has not fired yet; the rebuilt intent matches the one
                    // from create by receiver class and request code.
                    if (cancel) {
                        int id = intent.getIntExtra("pos", -1);
                        if (id != -1) {
                            Intent receiverIntent = new Intent(context, NotificationReceiver.class);
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, receiverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                            if (alarmManager != null) {
                                alarmManager.cancel(pendingIntent);
                            }
                        }
                    }

                    // Sets an hourly repeating alarm, starting two seconds from now, that starts
                    // this service. Its intent carries no flags, so each such start runs none of
                    // the branches and only reaches startForeground. Request code 0 with
                    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with that code.
                    if (update) {
                        Intent i2 = new Intent(context, NotificationService.class);
                        PendingIntent pendingIntent = PendingIntent.getService(context, 0, i2, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                        if (alarmManager != null) {
                            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2000, AlarmManager.INTERVAL_HOUR, pendingIntent);                        }
                    }
                }
            };

            Thread main = new Thread(call);
            main.start();
        }
        // Repeats the call from onCreate on every start, including null-intent restarts, before
        // returning START_STICKY so the system restarts the service if it is killed.
        startForeground(-1,foregroundNotification);
        return START_STICKY;
    }

    /**
     * Formats epoch milliseconds as zero-padded HH:mm in the device's default zone, for example
     * 08:05; zero returns null.
     */
    private String getTimeFromMillis(long millis){
        if (millis != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            String minute = "";
            String hour = "";
            if (calendar.get(Calendar.HOUR_OF_DAY) < 10)
                hour = "0" + calendar.get(Calendar.HOUR_OF_DAY);
            else hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
            if (calendar.get(Calendar.MINUTE) < 10)
                minute = "0" + calendar.get(Calendar.MINUTE);
            else minute = "" + calendar.get(Calendar.MINUTE);
            return hour + ":" + minute;
        } else return null;
    }


    /**
     * Returning null means clients cannot bind and can only start the service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
