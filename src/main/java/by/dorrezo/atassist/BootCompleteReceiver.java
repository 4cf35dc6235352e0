/*
 * On boot, starts NotificationService with an "update" extra, then walks every row of the schedule
 * table and sends the service one more intent per row. That intent either deletes the row and
 * cancels its notification, only cancels the notification, or re-creates it from the row's values.
 * The age limit comes from the "settings" preferences. The cursor and database are closed after
 * the last row.
 */
package by.dorrezo.atassist;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

public class BootCompleteReceiver extends BroadcastReceiver {

  @Override
    public void onReceive(Context context, Intent intent) {

            // Any other broadcast action that reaches this receiver is ignored.
            if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
                Intent svc = new Intent(context, NotificationService.class);
                svc.putExtra("update", true);
                // SDK_INT above 25 means API 26 or newer, where an app starting a service from the
                // background must use startForegroundService; older versions use plain
                // startService.
                if(Build.VERSION.SDK_INT > 25){
                    context.startForegroundService(svc);
                }else {
                    context.startService(svc);
                }
                svc.removeExtra("update");
                SharedPreferences sPref = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
                // Hours a row may live after its created time; this is 14 when the setting was
                // never saved.
                final int del_hour = sPref.getInt("del_hour", 14);

                SQLiteDatabase database = new DBHelp(context).getWritableDatabase();
                Cursor cursor = database.query("schedule", null, null, null, null, null, null, null);

                long now = System.currentTimeMillis();
                if (cursor.moveToFirst()) {
                    do {
                        // Every column is copied into cv so the create intent can carry the whole
                        // row as one extra; done becomes a boolean from an int above zero.
                        ContentValues cv = new ContentValues();
                        int id_db = cursor.getInt(cursor.getColumnIndex("_id"));
                        int row = cursor.getInt(cursor.getColumnIndex("_row"));
                        String ac = cursor.getString(cursor.getColumnIndex("ac_reg"));
                        String check = cursor.getString(cursor.getColumnIndex("_check"));
                        String flight = cursor.getString(cursor.getColumnIndex("flight"));
                        long arr_time = cursor.getLong(cursor.getColumnIndex("arr_time"));
                        long dep_time = cursor.getLong(cursor.getColumnIndex("dep_time"));
                        boolean done = cursor.getInt(cursor.getColumnIndex("done")) > 0;
                        int transite = cursor.getInt(cursor.getColumnIndex("transite"));
                        long created = cursor.getLong(cursor.getColumnIndex("created"));
                        long notif = cursor.getLong(cursor.getColumnIndex("notif"));
                        cv.put("_id", id_db);
                        cv.put("_row", row);
                        cv.put("ac_reg", ac);
                        cv.put("_check", check);
                        cv.put("flight", flight);
                        cv.put("arr_time", arr_time);
                        cv.put("dep_time", dep_time);
                        cv.put("done", done);
                        cv.put("transite", transite);
                        cv.put("created", created);
                        cv.put("notif", notif);
                        // Entries older than del_hour are removed, stale notifications are cancelled, the rest are re-created
                        if ((created + (del_hour*1000*60*60)) < now) {
                            // The age limit is del_hour*3,600,000 ms, computed in int. With the
                            // default 14 that is 50,400,000 ms, so a row created 15 hours ago is
                            // deleted here, while one created 10 hours ago goes on to the notif
                            // check.
                            database.delete("schedule", "_id = " + id_db, null);
                            Intent svc_c = new Intent(context, NotificationService.class);
                            svc_c.putExtra("cancel", true);
                            svc_c.putExtra("pos", id_db);
                            context.startService(svc_c);
                        }else{
                            // 3,600,000 ms is one hour. A row whose notif is 90 minutes past keeps
                            // its database entry and only has its notification cancelled. A row
                            // whose notif is 30 minutes past, or in the future, is re-created.
                            if(notif + 3600000 < now){
                                Intent svc_c = new Intent(context, NotificationService.class);
                                svc_c.putExtra("cancel", true);
                                svc_c.putExtra("pos", id_db);
                                 context.startService(svc_c);
                            } else {
                                Intent svc_cr = new Intent(context, NotificationService.class);
                                svc_cr.putExtra("cv", cv);
                                // The lb_100 preference goes with each create request and defaults
                                // to true.
                                svc_cr.putExtra("lb_100", sPref.getBoolean("lb_100", true));
                                svc_cr.putExtra("create", true);
                                context.startService(svc_cr);
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                database.close();
            }
        }
}
