/*
 * Runs the main screen. A drawer switches among six panels: schedule, logs, settings, fuel
 * calculator, kobra lists and a zoomable image. Dialogs create or edit schedule entries kept in
 * the SQLite tables schedule, logs and transite. A schedule row points through _row at a logs row,
 * or at a transite row when its transite column is 1. The dialogs fill the shared maps
 * cv_schedule, cv_logs and cv_transite, which clearCV resets, then write the tables and pass the
 * entry to NotificationService. schedule_LoadSchedule and logs_LoadLog rebuild the lists and the
 * arrays that turn list positions into row ids, so they rerun after every change.
 */
package by.dorrezo.atassist;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Everything shared between the drawer panels, the dialogs and the list loaders lives in instance
 * fields. The dialogs' listeners therefore read and write the same maps and id arrays that the
 * loaders refill.
 */
public class Main extends AppCompatActivity {
    /**
     * The activity itself as a Context. It is final so the anonymous listeners and nested dialogs
     * below can capture it directly.
     */
    final Context context = this;
    /**
     * Set to the newest activity in onCreate and never cleared, so getInstance returns null only
     * before the first onCreate has run.
     */
    static Main instance;

    /*
    First is true until the edit dialog has restored the old times
    Count counts the taps that enable dev mode
     */
    boolean first = true;
    /**
     * Held in a byte. settings_getDevMode resets it to 0 on a slow tap and after enabling dev
     * mode, so it stays between 0 and 10.
     */
    byte count;

    //Data for using preferences
    static final String APP_PREF = "settings";
    /**
     * One editor serves the activity's whole life. Each settings change calls apply on it, and
     * onDestroy applies it once more.
     */
    SharedPreferences.Editor editor;
    /**
     * Read for del_hour, backup, lb, lb_100, dev_mode, del_log, deice, update and the kobra JSON
     * lists. It is opened in main_InitData, which must run before anything reads it.
     */
    SharedPreferences sPreferences;

    //Data for firebase
    private FirebaseAuth mAuth;
    /**
     * Set while restoring from cloud storage to the last line of the downloaded latest.txt, which
     * names the backup file fetched next. It stays null until then.
     */
    String latestBackUp = null;
    /**
     * Temporary file that receives latest.txt. If creating it fails, it stays null and the cloud
     * restore stops before any download.
     */
    File localFile_1 = null;
    /**
     * Temporary file that receives the backup database before it is passed to DBHelp.importDB.
     */
    File localFile_2 = null;

    //Minute step of the time pickers
    final static int TIME_PICKER_INTERVAL = 5;
    //Booleans for unlock fuel in LBs etc.
    boolean LB = false;

    // menu stuff
    byte selectedNavMenuItem = 0, previousNavMenuItem = 0;

    //Time that pressed button
    long back_pressed, click_time;

    //Connect to DataBase
    SQLiteDatabase db;
    // ContentValues data stuff
    ContentValues cv_schedule;
    /**
     * Each map holds one pending row. clearCV fills all three with defaults, the open dialog's
     * listeners overwrite fields as the user picks, and the dialog's positive button inserts or
     * updates from them. Because every dialog shares these maps, only one entry can be in progress
     * at a time.
     */
    ContentValues cv_logs;
    /**
     * Columns of a transite row; only the transit add and edit paths write it.
     */
    ContentValues cv_transite;

    // Arrays with saved data and Maps
    String[] Plane;
    /**
     * Check names offered for the selected aircraft, with slot 0 holding Choose. It runs parallel
     * to idChecks and is replaced each time a dialog's aircraft spinner changes, so the check
     * spinner listener always reads the current aircraft's list.
     */
    String[] Checks;
    /**
     * Check ids parallel to Checks, with -1 in slot 0. The check spinner listeners pick which
     * dialog rows to show from these ids, and the chosen id is stored in the log's ac_check
     * column.
     */
    int[] idChecks;
    /**
     * schedule._id for each position of the schedule list, filled by schedule_LoadSchedule. The
     * context menu and click handlers index it with a list position.
     */
    int[] schedule_id;
    /**
     * The _row of each listed schedule entry. It is a logs._id, or a transite._id where the
     * matching transite slot is 1.
     */
    int[] schedule_to_logs;
    /**
     * transite._id for each position of the handling list, newest first, filled by logs_LoadLog.
     */
    int[] handling_logs_id;
    /**
     * logs._id for each position of the logs list, newest first, filled by logs_LoadLog.
     */
    int[] logs_row_id;
    /**
     * The transite column of each listed schedule entry. A value of 1 marks a transit, which
     * changes the edit dialog, the deletes and the activity a tap opens.
     */
    int[] transite;

    //All views stuff form layout
    View main_0_schedule, main_1_logs, main_2_settings, main_3_fuel, main_4_kobra, main_5_umms;
    /**
     * Adapter of the check spinner, rebuilt on each real aircraft choice. Choosing the Choose
     * aircraft keeps the previous adapter, with the check row hidden.
     */
    ArrayAdapter<String> sp_check_adapter;
    /**
     * One reusable Toast, so the dev-mode countdown replaces its text instead of queuing a new
     * toast for each tap.
     */
    Toast toast;
    /**
     * Loading overlay. onCreate finds it first because main_InitData may show it.
     */
    LinearLayout ll_loader;
    /**
     * Its title names the visible panel; every navigation path rewrites it.
     */
    Toolbar toolbar;

    //byte that stores and remember what was selected by user in plane Spinner of the schedule dialogs
    byte plane = -1;

    //boolean that tells that floating button pressed in main menu or not
    boolean isOpen = false;

    /**
     * Returns the activity stored by the latest onCreate, or null before any onCreate has run.
     */
    public static Main getInstance(){
        return instance;
    }

    /**
     * On the schedule panel, a second press within one second exits. On other panels, it goes back
     * one step, to the panel stored in previousNavMenuItem, and from there to the schedule.
     */
    @Override
    public void onBackPressed(){
        byte selectedItem = selectedNavMenuItem;

        switch (selectedItem){
            case 0:
                // Example: a first press at 10000 ms stores back_pressed. A press at 10600 ms
                // satisfies 10000 + 1000 > 10600 and exits; a press at 11200 ms only shows the
                // toast again and restarts the window.
                if (back_pressed + 1000 > System.currentTimeMillis()) super.onBackPressed();
                else Toast.makeText(getBaseContext(), "Press again to exit.",Toast.LENGTH_SHORT).show();
                back_pressed = System.currentTimeMillis();
                break;
            default:
                // Equal values mean the panel shown was reopened from the drawer, so there is no
                // earlier panel. The code goes to the schedule and resets both markers to 0.
                if(previousNavMenuItem == selectedItem){
                    //Return to schedule
                    if(main_0_schedule.getVisibility() != View.VISIBLE){
                        main_0_schedule.setVisibility(View.VISIBLE);
                        main_1_logs.setVisibility(View.GONE);
                        main_2_settings.setVisibility(View.GONE);
                        main_3_fuel.setVisibility(View.GONE);
                        main_4_kobra.setVisibility(View.GONE);
                        main_5_umms.setVisibility(View.GONE);

                        //We enable update icon
                        mi_update.setVisible(true);

                        //Set title
                        toolbar.setTitle(getString(R.string.schedule));
                    }

                    // With previousNavMenuItem now 0, the switch below also takes case 0. It finds
                    // the schedule visible and only reloads it.
                    schedule_LoadSchedule();
                    selectedNavMenuItem = 0;
                    previousNavMenuItem = 0;
                }

                // Restores the panel that was open before the current one, as main_SaveState
                // recorded it when the drawer was last used.
                switch (previousNavMenuItem){
                    //Schedule was selected before.
                    case 0:
                        if(main_0_schedule.getVisibility() != View.VISIBLE){
                            main_0_schedule.setVisibility(View.VISIBLE);
                            main_1_logs.setVisibility(View.GONE);
                            main_2_settings.setVisibility(View.GONE);
                            main_3_fuel.setVisibility(View.GONE);
                            main_4_kobra.setVisibility(View.GONE);
                            main_5_umms.setVisibility(View.GONE);

                            //We enable update icon
                            mi_update.setVisible(true);

                            //Set title
                            toolbar.setTitle(getString(R.string.schedule));
                        }

                        schedule_LoadSchedule();
                        selectedNavMenuItem = 0;
                        break;

                    //Logs was selected before.
                    case 1:
                        if(main_1_logs.getVisibility() != View.VISIBLE){
                            main_0_schedule.setVisibility(View.GONE);
                            main_1_logs.setVisibility(View.VISIBLE);
                            main_2_settings.setVisibility(View.GONE);
                            main_3_fuel.setVisibility(View.GONE);
                            main_4_kobra.setVisibility(View.GONE);
                            main_5_umms.setVisibility(View.GONE);

                            //We disable update icon
                            mi_update.setVisible(false);

                            //Set title
                            toolbar.setTitle(getString(R.string.logs));
                        }

                        logs_LoadLog();
                        selectedNavMenuItem = 1;
                        break;

                    //Settings was selected before.
                    case 2:
                        if(main_2_settings.getVisibility() != View.VISIBLE){
                            main_0_schedule.setVisibility(View.GONE);
                            main_1_logs.setVisibility(View.GONE);
                            main_2_settings.setVisibility(View.VISIBLE);
                            main_3_fuel.setVisibility(View.GONE);
                            main_4_kobra.setVisibility(View.GONE);
                            main_5_umms.setVisibility(View.GONE);

                            //We disable update icon
                            mi_update.setVisible(false);

                            //Set title
                            toolbar.setTitle(getString(R.string.settings));
                        }

                        settings_loadSettings();
                        selectedNavMenuItem = 2;
                        break;

                    //Fuel was selected before.
                    case 3:
                        if(main_3_fuel.getVisibility() != View.VISIBLE){
                            main_0_schedule.setVisibility(View.GONE);
                            main_1_logs.setVisibility(View.GONE);
                            main_2_settings.setVisibility(View.GONE);
                            main_3_fuel.setVisibility(View.VISIBLE);
                            main_4_kobra.setVisibility(View.GONE);
                            main_5_umms.setVisibility(View.GONE);

                            //We disable update icon
                            mi_update.setVisible(false);

                            //Set title
                            toolbar.setTitle(getString(R.string.fuel));
                        }

                        // Going back to the fuel panel reloads the schedule list, not the fuel
                        // fields, which keep whatever text they held.
                        schedule_LoadSchedule();
                        selectedNavMenuItem = 3;
                        break;

                    //Kobra was selected before.
                    case 4:
                        if(main_4_kobra.getVisibility() != View.VISIBLE){
                            main_0_schedule.setVisibility(View.GONE);
                            main_1_logs.setVisibility(View.GONE);
                            main_2_settings.setVisibility(View.GONE);
                            main_3_fuel.setVisibility(View.GONE);
                            main_4_kobra.setVisibility(View.VISIBLE);
                            main_5_umms.setVisibility(View.GONE);

                            //We enable update icon
                            mi_update.setVisible(true);

                            //Set title
                            toolbar.setTitle(getString(R.string.kobra_msq));

                            // As on the drawer path, the kobra lists are read from preferences
                            // only when their panel was hidden.
                            kobra_Load();
                        }

                        schedule_LoadSchedule();
                        selectedNavMenuItem = 4;
                        break;

                    case 5:
                        if(main_5_umms.getVisibility() != View.VISIBLE){
                            main_0_schedule.setVisibility(View.GONE);
                            main_1_logs.setVisibility(View.GONE);
                            main_2_settings.setVisibility(View.GONE);
                            main_3_fuel.setVisibility(View.GONE);
                            main_4_kobra.setVisibility(View.GONE);
                            main_5_umms.setVisibility(View.VISIBLE);

                            //We disable update icon
                            mi_update.setVisible(false);

                            //Set title
                            toolbar.setTitle(getString(R.string.umms_info));

                            // The image panel's branch also reloads the kobra lists.
                            kobra_Load();
                        }

                        schedule_LoadSchedule();
                        selectedNavMenuItem = 5;
                        break;
                }

                // Clearing the marker makes the next back press, from the restored panel, return
                // to the schedule. Trace: schedule, then logs, then settings leaves selected 2 and
                // previous 1. Back shows logs with previous 0, and back again shows the schedule.
                previousNavMenuItem = 0;

                //Close left menu
                ((DrawerLayout) findViewById(R.id.drL)).closeDrawer(Gravity.START);
        }
    }

    /**
     * Order matters here. The loader view is found before main_InitData can show it. The database
     * and preferences open before the first schedule load reads them. main_InitCV creates the maps
     * that clearCV empties and refills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so the inflated views use it.
        setTheme(R.style.Light);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Published for getInstance as soon as the layout exists.
        instance = this;

        ll_loader = findViewById(R.id.ll_loader);

        //Start Notification Service without creating notifications
        Intent createNotifications = new Intent(context, NotificationService.class);
        createNotifications.putExtra("create", false);
        // From API 26 a background service start needs startForegroundService. An SDK_INT above 25
        // selects that path, as in every service start in this class.
        if (Build.VERSION.SDK_INT>25)startForegroundService(createNotifications);
        else startService(createNotifications);

        //Creating backup storage directory
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Belavia Technics BackUp").mkdir();

        // Loader
        new Runnable() {
            @Override
            public void run() {
                // This Runnable is called with run() directly, not posted, so the loader animation
                // starts synchronously inside onCreate.
                ImageView loader = findViewById(R.id.loader);
                loader.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
                loader.setScaleType(ImageView.ScaleType.FIT_CENTER);
                loader.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.anim_loader));
            }
        }.run();

        //Function to find all views and tabs
        main_InitToolbar();
        // TabHost.setup must run before tabs are added; main_initTabHost does both for the logs
        // and kobra hosts.
        main_initTabHost();
        // Caches the six panel views that every navigation path toggles.
        main_FindView();

        //Load all data
        main_InitData();

        //Initialize Content Value Objects
        main_InitCV();

        //Authentication
        main_Sing();

        //Load all Schedule on the device display
        schedule_LoadSchedule();
    }

    /**
     * Null until onCreateOptionsMenu runs. Every navigation path calls setVisible on it, so those
     * paths rely on the options menu already existing.
     */
    MenuItem mi_update;
    /**
     * Keeps a handle to the reload item, so panel changes can show it only on the schedule and
     * kobra panels.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_toolbar, menu);
        mi_update = menu.findItem(R.id.mi_reload);
        return true;
    }

    /**
     * Item ids 0 to 4 are the ids onContextItemSelected switches on. The del_log preference, which
     * can be on only with dev mode, adds the delete-with-log item on the schedule and the only
     * item on the logs panel. Other panels get no items.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo){
        super.onCreateContextMenu(menu, v, menuInfo);

        boolean is = sPreferences.getBoolean("del_log", false);

        switch (selectedNavMenuItem){
            case 0:
                menu.add(Menu.NONE, 0, Menu.NONE, getString(R.string.done));
                menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.edit));
                menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.del));

                if(is) menu.add(Menu.NONE, 3, Menu.NONE, getString(R.string.del_and_log));

                break;

            case 1:
                if (is) menu.add(Menu.NONE, 4, Menu.NONE, getString(R.string.delete));
                break;
        }
    }

    /**
     * pos is the list position of the long-pressed row. Items 0 to 3 read it against the schedule
     * arrays and item 4 against logs_row_id or handling_logs_id, the pressed list's own, so those
     * arrays must match the lists currently shown.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item){
        // The position within the list that was long-pressed. Only that list's own id array can be
        // indexed with it.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int pos = info.position;

        switch (item.getItemId()){
            // Marks the entry done. It rewrites every column read from the row, with done now
            // true, then sends the cancel intent for that entry.
            case 0: {
                //Done schedule item
                clearCV();

                //Query the schedule row
                Cursor c = db.query("schedule", null, "_id = " + schedule_id[pos], null, null, null, null);
                // The row is looked up through schedule_id, so that array must match the schedule
                // list that was pressed.
                c.moveToFirst();

                //Writing data into CVs
                cv_schedule.put("_row", c.getInt(c.getColumnIndex("_row")));
                cv_schedule.put("ac_reg", c.getString(c.getColumnIndex("ac_reg")));
                cv_schedule.put("_check", c.getString(c.getColumnIndex("_check")));
                cv_schedule.put("flight", c.getString(c.getColumnIndex("flight")));
                cv_schedule.put("arr_time", c.getString(c.getColumnIndex("arr_time")));
                cv_schedule.put("dep_time", c.getString(c.getColumnIndex("dep_time")));
                cv_schedule.put("transite", c.getInt(c.getColumnIndex("transite")));
                cv_schedule.put("created", c.getLong(c.getColumnIndex("created")));
                cv_schedule.put("stand", c.getString(c.getColumnIndex("stand")));
                cv_schedule.put("sort", c.getLong(c.getColumnIndex("sort")));
                cv_schedule.put("notif", c.getLong(c.getColumnIndex("notif")));

                // Only this value differs from the stored row; every other column is written back
                // as read, over clearCV's defaults.
                cv_schedule.put("done", true);

                //Setting done in existing row
                db.update("schedule", cv_schedule, "_id = " + schedule_id[pos], null);

                c.close();

                // The service receives cancel=true and the entry's schedule _id under pos; both
                // delete items send the same intent.
                Intent cancelNotification = new Intent(context, NotificationService.class);
                cancelNotification.putExtra("cancel", true);
                cancelNotification.putExtra("pos", schedule_id[pos]);
                if (Build.VERSION.SDK_INT>25)startForegroundService(cancelNotification);
                else startService(cancelNotification);

                schedule_LoadSchedule();

                break;
            }

            // Edit: a transit entry gets the transit dialog inline, and any other entry goes to
            // editSchedule with its stored values.
            case 1:
                if (transite[pos] == 1){
                    final View dialog_view = LayoutInflater.from(context).inflate(R.layout.util_transit_dialog, null);
                    // The picker layout is inflated once for this dialog and reused by both time
                    // buttons.
                    final View time_picker = LayoutInflater.from(context).inflate(R.layout.util_time_picker, null);

                    final Button transit_bt_arr = dialog_view.findViewById(R.id.transit_bt_arr);
                    final Button transit_bt_dep = dialog_view.findViewById(R.id.transit_bt_dep);

                    final EditText et_transit_map = dialog_view.findViewById(R.id.et_transit_map);
                    final EditText et_transit_type = dialog_view.findViewById(R.id.et_transit_type);
                    final EditText et_transit_flight = dialog_view.findViewById(R.id.et_transit_flight);

                    final TimePicker dialog_tp_time = time_picker.findViewById(R.id.dialog_tp_time);

                    final View ll_route = dialog_view.findViewById(R.id.ll_route);

                    // The maps are replaced right after clearCV, which drops its defaults.
                    // cv_transite then holds only the fields this dialog sets, so the transite
                    // update below leaves the row's other columns as stored.
                    clearCV();
                    cv_schedule = new ContentValues();
                    cv_transite = new ContentValues();

                    final Cursor c = db.query("schedule", null, "_id = " + schedule_id[pos], null, null, null, null);
                    c.moveToFirst();

                    // A transit entry's _row is its transite._id, used below to update that row.
                    final int row = c.getInt(c.getColumnIndex("_row"));

                    //Writing data into CVs
                    cv_schedule.put("_row", c.getInt(c.getColumnIndex("_row")));
                    cv_schedule.put("ac_reg", c.getString(c.getColumnIndex("ac_reg")));
                    cv_schedule.put("_check", c.getString(c.getColumnIndex("_check")));
                    cv_schedule.put("flight", c.getString(c.getColumnIndex("flight")));
                    cv_schedule.put("arr_time", c.getString(c.getColumnIndex("arr_time")));
                    cv_schedule.put("dep_time", c.getString(c.getColumnIndex("dep_time")));
                    cv_schedule.put("transite", c.getInt(c.getColumnIndex("transite")));
                    cv_schedule.put("created", c.getLong(c.getColumnIndex("created")));
                    // Editing clears the done flag.
                    cv_schedule.put("done", false);

                    // Stored times are epoch milliseconds. getTimeFromMillis gives HH:mm, or null
                    // for 0.
                    final String arr_time_schedule = getTimeFromMillis(c.getLong(c.getColumnIndex("arr_time")));
                    final String dep_time_schedule = getTimeFromMillis(c.getLong(c.getColumnIndex("dep_time")));
                    final String map_schedule  = c.getString(c.getColumnIndex("_check"));
                    String map = "";

                    // Keeps only the digits of the stored check text, so "CO#: 1234" gives "1234",
                    // the number the add path appended to that prefix.
                    for (int i = 0, len = map_schedule.length(); i < len; i++)
                    {
                        Character ch = map_schedule.charAt(i);
                        if (Character.isDigit(ch)) map = map + ch;
                    }

                    // An unset stored time leaves the button without text; the save condition
                    // below then treats that time as not set.
                    if(arr_time_schedule != null) transit_bt_arr.setText(arr_time_schedule);
                    if(dep_time_schedule != null) transit_bt_dep.setText(dep_time_schedule);

                    et_transit_map.setText(map);
                    et_transit_type.setText(c.getString(c.getColumnIndex("ac_reg")));
                    et_transit_flight.setText(c.getString(c.getColumnIndex("flight")));
                    c.close();

                    // The route field is hidden when editing. The stored flight, which the add
                    // path built from flight plus route, comes back whole in the flight field.
                    ll_route.setVisibility(View.GONE);

                    dialog_tp_time.setIs24HourView(true);

                    // Shared by both time buttons; v tells the OK handler which button opened the
                    // picker.
                    View.OnClickListener transit_time_picker_click = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(context);

                            // A view can have only one parent, so the reused picker is detached
                            // from the previous dialog before it is set on a new one.
                            if (time_picker.getParent() != null) ((ViewGroup) time_picker.getParent()).removeView(time_picker);

                            // Each opening starts at 12:00. The minute is set to 0 before the
                            // picker is switched to 5-minute steps.
                            dialog_tp_time.setCurrentHour(12);
                            dialog_tp_time.setCurrentMinute(0);

                            setMinuteInterval(dialog_tp_time);

                            if(!isFinishing()){
                                dialog.setCancelable(false)
                                        .setView(time_picker)
                                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Calendar c = Calendar.getInstance();
                                                Calendar c_sys = Calendar.getInstance();
                                                String hour;
                                                String min;

                                                if (dialog_tp_time.getCurrentHour() < 10) hour = "0" + dialog_tp_time.getCurrentHour();
                                                else hour = String.valueOf(dialog_tp_time.getCurrentHour());

                                                // After setMinuteInterval, the minute value is a
                                                // step index from 0 to 11, not minutes, so it is
                                                // multiplied by TIME_PICKER_INTERVAL. Index 1 gives
                                                // "05" and index 7 gives "35".
                                                if (dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL < 10) min = "0" + String.valueOf(dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);
                                                else min = String.valueOf(dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);

                                                // The calendar keeps today's date and the current
                                                // seconds and milliseconds; only hour and minute
                                                // change.
                                                c.set(Calendar.HOUR_OF_DAY, dialog_tp_time.getCurrentHour());
                                                c.set(Calendar.MINUTE, dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);
                                                // A time 90 minutes or more before now is taken as
                                                // tomorrow. With now at 23:00, picking 01:00 (22
                                                // hours back) moves to the next day, while picking
                                                // 22:00 (one hour back) stays today.
                                                if (c_sys.getTimeInMillis() - c.getTimeInMillis() >= 90*60*1000) c.add(Calendar.DATE, 1);

                                                switch (v.getId()){
                                                    case R.id.transit_bt_arr:
                                                        transit_bt_arr.setText(hour + ":" + min);

                                                        // Stored as epoch milliseconds, as the add path does.
                                                        cv_schedule.put("arr_time", c.getTimeInMillis());
                                                        cv_transite.put("arr_time", c.getTimeInMillis());

                                                        break;

                                                    case R.id.transit_bt_dep:
                                                        transit_bt_dep.setText(hour + ":" + min);

                                                        cv_schedule.put("dep_time", c.getTimeInMillis());
                                                        cv_transite.put("dep_time", c.getTimeInMillis());

                                                        break;
                                                }

                                                dialog.cancel();
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        }
                    };

                    transit_bt_arr.setOnClickListener(transit_time_picker_click);
                    transit_bt_dep.setOnClickListener(transit_time_picker_click);

                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);

                    if (dialog_view.getParent() != null) ((ViewGroup) dialog_view.getParent()).removeView(dialog_view);

                    // No dialog is shown once the activity is finishing, as in every dialog path
                    // of this class.
                    if(!isFinishing()){
                        dialog.setCancelable(false)
                                .setView(dialog_view)
                                .setPositiveButton(getString(R.string.edit), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A blank type keeps the copied ac_reg. A blank flight
                                        // field, unlike type, overwrites the stored flight with an
                                        // empty string.
                                        if (!TextUtils.isEmpty(et_transit_type.getText().toString())) {
                                            cv_schedule.put("ac_reg", et_transit_type.getText().toString());
                                            cv_transite.put("ac_type", et_transit_type.getText().toString());
                                        }

                                        String flight = "";
                                        if (!TextUtils.isEmpty(et_transit_flight.getText().toString())) flight = et_transit_flight.getText().toString();

                                        cv_schedule.put("flight", flight);
                                        cv_transite.put("flight", flight);

                                        // The map number is parsed to an int for the transite
                                        // work-order column and prefixed for the schedule's check
                                        // text.
                                        if (!TextUtils.isEmpty(et_transit_map.getText().toString())) {
                                            cv_transite.put("wo", Integer.valueOf(et_transit_map.getText().toString()));
                                            cv_schedule.put("_check", "CO#: " + et_transit_map.getText().toString());
                                        }

                                        // Saves only when at least one time button shows text and
                                        // the map field is filled; otherwise the dialog closes
                                        // without writing.
                                        if(!TextUtils.isEmpty(transit_bt_arr.getText().toString())
                                                ||!TextUtils.isEmpty(transit_bt_dep.getText().toString())){
                                            if(!TextUtils.isEmpty(et_transit_map.getText().toString())){
                                                // The transite row is updated through the _row link
                                                // and the schedule row through its own _id; both
                                                // take the same flight, times and type.
                                                // sort takes the earlier set time, as when added;
                                                // a button shows a time, so one is not 0.
                                                long timeDep = cv_schedule.getAsLong("dep_time");
                                                long timeArr = cv_schedule.getAsLong("arr_time");
                                                cv_schedule.put("sort", timeDep == 0 ? timeArr : timeArr == 0 ? timeDep : Math.min(timeDep, timeArr));
                                                // row and schedule_id[pos] were both read when the
                                                // menu item was chosen, before the dialog opened.
                                                db.update("transite", cv_transite, "_id = " + row, null);
                                                db.update("schedule", cv_schedule, "_id = " + schedule_id[pos], null);

                                                // These are added after the updates, so the entry
                                                // passed to the service carries its transit flag and
                                                // _id.
                                                cv_schedule.put("transite", 1);
                                                cv_schedule.put("_id", schedule_id[pos]);

                                                createNotification(cv_schedule);
                                                schedule_LoadSchedule();
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .create()
                                .show();
                    }

                    // Runs right after show, while the dialog is still open; the Edit handler
                    // reloads again after writing.
                    schedule_LoadSchedule();
                }else{
                    // first lets editSchedule's check spinner put the stored times back only on
                    // its first run.
                    first = true;
                    clearCV();
                    // A separate map is used because editSchedule starts with clearCV, which would
                    // wipe cv_schedule along with the values being passed.
                    final ContentValues edit_schedule = new ContentValues();

                    final Cursor c = db.query("schedule", null, "_id = " + schedule_id[pos], null, null, null, null);
                    c.moveToFirst();

                    int row = c.getInt(c.getColumnIndex("_row"));
                    //Writing data into CVs
                    edit_schedule.put("_row", c.getInt(c.getColumnIndex("_row")));
                    edit_schedule.put("ac_reg", c.getString(c.getColumnIndex("ac_reg")));
                    edit_schedule.put("_check", c.getString(c.getColumnIndex("_check")));
                    edit_schedule.put("flight", c.getString(c.getColumnIndex("flight")));
                    edit_schedule.put("arr_time", c.getString(c.getColumnIndex("arr_time")));
                    edit_schedule.put("dep_time", c.getString(c.getColumnIndex("dep_time")));
                    // Entries reaching this branch are not transits, so transite is 0.
                    edit_schedule.put("transite", 0);
                    edit_schedule.put("created", c.getLong(c.getColumnIndex("created")));
                    edit_schedule.put("done", false);

                    c.close();

                    // editSchedule replaces chk 0 with the ac_check of the log row that _row
                    // points at.
                    editSchedule(edit_schedule, pos, 0, row);
                }
                break;

            // Deletes only the schedule row. Its log or transite row stays and is still listed on
            // the logs panel.
            case 2:
                //Delete schedule item

                Intent cancelNotification2 = new Intent(context, NotificationService.class);
                cancelNotification2.putExtra("cancel", true);
                cancelNotification2.putExtra("pos", schedule_id[pos]);
                if (Build.VERSION.SDK_INT>25)startForegroundService(cancelNotification2);
                else startService(cancelNotification2);

                if (transite[pos] == 1){
                    //Delete in SQLite DB
                    db.delete("schedule", "_id = " + schedule_id[pos], null);
                }else{
                    db.delete("schedule", "_id = " + schedule_id[pos], null);
                }
                break;

            // Removes the entry and the row its _row points at: a transite row for a transit, a
            // logs row otherwise.
            case 3:
                //Delete schedule and logs item

                Intent cancelNotification3 = new Intent(context, NotificationService.class);
                cancelNotification3.putExtra("cancel", true);
                cancelNotification3.putExtra("pos", schedule_id[pos]);
                if (Build.VERSION.SDK_INT>25)startForegroundService(cancelNotification3);
                else startService(cancelNotification3);

                if (transite[pos] == 1){
                    //Delete in SQLite DB
                    db.delete("schedule", "_id = " + schedule_id[pos], null);
                    db.delete("transite", "_id = " + schedule_to_logs[pos], null);
                }else{
                    db.delete("logs", "_id = " + schedule_to_logs[pos], null);
                    db.delete("schedule", "_id = " + schedule_id[pos], null);
                }
                break;

            // The logs list removes its log row and every schedule entry of its kind whose _row
            // points at it; a transit's _row points into transite, so a log takes transite = 0.
            case 4:
                // Delete the pressed list's own item if dev mode is enable
                if (info.targetView.getParent() == findViewById(R.id.lv_handling_logs)) {
                    db.delete("transite", "_id = ?", new String[]{String.valueOf(handling_logs_id[pos])});
                    db.delete("schedule", "_row = ? AND transite = 1", new String[]{String.valueOf(handling_logs_id[pos])});
                    break;
                }
                db.delete("logs", "_id = " + logs_row_id[pos], null);
                db.delete("schedule", "_row = ? AND transite = 0", new String[]{String.valueOf(logs_row_id[pos])});
                break;
        }
        // Both lists reload after every item, so the id arrays match what is shown before the next
        // long press.
        schedule_LoadSchedule();
        logs_LoadLog();
        return true;
    }

    /**
     * Handles the sign-in screen that settings_sing launches with request code 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            // response is null when the sign-in screen was left without a result. The toast is
            // then skipped, but the buttons are still reset.
            IdpResponse response = IdpResponse.fromResultIntent(data);

            // On success, the current user is read again from FirebaseAuth rather than taken from
            // the response.
            if(resultCode == RESULT_OK){
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                main_User(user);
            }else{
                // A NullPointerException from reading the error code is caught and shown as a
                // toast instead; main_User is then not reached.
                try {
                    if(response!= null)
                        Toast.makeText(context, "Sing in error /n Error code: "
                                        + response.getError().getErrorCode(), Toast.LENGTH_SHORT).show();

                    main_User(null);
                } catch (NullPointerException e) {
                    Toast.makeText(context, "Sing in error /n Error code: " + e, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returning to the activity reloads the schedule, which also deletes expired entries, and runs
     * GetStand when the stored update stamp is at least 30 minutes old.
     */
    @Override
    protected void onRestart(){
        super.onRestart();
        schedule_LoadSchedule();

        long time = System.currentTimeMillis();
        // 1800000 ms is 30 minutes. A missing stamp defaults to 0, so the first check always
        // passes.
        if (time - sPreferences.getLong("update", 0) >= 1800000){
            main_showLoader();

            new GetStand().execute(context);

            // The stamp is stored when GetStand starts, not when it finishes.
            editor.putLong("update", time);
            editor.apply();
        }
    }

    /**
     * Closes the shared database; nothing may query db after this point.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        db.close();
        editor.apply();

        // The service is started again with create=false, the same intent onCreate sends.
        Intent notifService = new Intent(context, NotificationService.class);
        notifService.putExtra("create", false);
        if (Build.VERSION.SDK_INT>25)startForegroundService(notifService);
        else startService(notifService);
    }

    /**
     * Makes the toolbar the action bar. Its navigation icon opens the left drawer, the same drawer
     * the navigation paths close.
     */
    private void main_InitToolbar (){
        // Find Toolbar
        toolbar = findViewById(R.id.main_toolbar);

        toolbar.setTitleTextColor(getResources().getColor(R.color.primaryTextColor));

        toolbar.setTitle(getString(R.string.schedule));

        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_dots_vertical));

        //set Action Bar and left menu button
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher_dark);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DrawerLayout) findViewById(R.id.drL)).openDrawer(Gravity.START);
            }
        });
    }

    /**
     * Both TabHosts are found by id outside a TabActivity, so setup must run on each before
     * addTab. Each host gets two tabs whose content ids come from the layout.
     */
    private void main_initTabHost(){
        //Find Logs Tab Layout
        TabHost th = findViewById(R.id.th_logs);
        th.setup();
        TabHost.TabSpec tabSpec = th.newTabSpec("tag1");
        tabSpec.setIndicator("Belavia");
        tabSpec.setContent(R.id.tab1);
        th.addTab(tabSpec);

        tabSpec = th.newTabSpec("tag2");
        tabSpec.setIndicator("Handling");
        tabSpec.setContent(R.id.tab2);
        th.addTab(tabSpec);

        //Find Kobra Tab Layout
        th = findViewById(R.id.th_kobra);
        th.setup();
        tabSpec = th.newTabSpec("tag3");
        tabSpec.setIndicator("Arrival");
        tabSpec.setContent(R.id.tab3);
        th.addTab(tabSpec);

        tabSpec = th.newTabSpec("tag4");
        tabSpec.setIndicator("Departure");
        tabSpec.setContent(R.id.tab4);
        th.addTab(tabSpec);
    }

    /**
     * Stores the six panel views and attaches PhotoViewAttacher to the panel image, so the image
     * can be zoomed and panned.
     */
    private void main_FindView(){
        // Find main activity nav structure
        main_0_schedule = findViewById(R.id.main_0_schedule);
        main_1_logs = findViewById(R.id.main_1_logs);
        main_2_settings = findViewById(R.id.main_2_settings);
        main_3_fuel = findViewById(R.id.main_3_fuel);
        main_4_kobra = findViewById(R.id.main_4_kobra);
        main_5_umms = findViewById(R.id.main_5_umms);

        ImageView umms = findViewById(R.id.iv_umms);
        PhotoViewAttacher uc = new PhotoViewAttacher(umms);
        uc.update();
    }

    /**
     * Opens the writable database through DBHelp and the settings preferences. It then restores
     * the weight-unit switch and runs GetStand when the update stamp is 30 minutes or more old.
     */
    public void main_InitData() {
        //Connect to SQLite DB
        DBHelp dbh = new DBHelp(context);
        db = dbh.getWritableDatabase();

        //Get access to Preferences
        sPreferences = getSharedPreferences(APP_PREF, MODE_PRIVATE);

        //Get editor for changing preferences
        editor = sPreferences.edit();
        // Nothing is pending on the new editor, so this apply writes nothing.
        editor.apply();

        // The shared toast starts with empty text; settings_getDevMode sets its text before each
        // show.
        toast = Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT);

        // lb chooses whether the fuel calculator works from pound inputs. INVISIBLE keeps the
        // pound row's space in the layout while it is hidden.
        LB = sPreferences.getBoolean("lb", false);

        LinearLayout ll_lb = findViewById(R.id.ll_lb);

        Switch lb = findViewById(R.id.sw_calc_in_lb);
        lb.setChecked(LB);

        if (LB) ll_lb.setVisibility(View.VISIBLE);
        else ll_lb.setVisibility(View.INVISIBLE);

        // Same 30-minute rule as onRestart.
        long time = System.currentTimeMillis();
        if (time - sPreferences.getLong("update", 0) >= 1800000){
            main_showLoader();

            new GetStand().execute(context);

            editor.putLong("update", time);
            editor.apply();
        }
    }

    /**
     * Creates the three shared maps once. clearCV later only empties and refills them, so this
     * must run before any clearCV call.
     */
    private void main_InitCV(){
        cv_schedule = new ContentValues();
        cv_logs = new ContentValues();
        cv_transite = new ContentValues();
    }

    /**
     * Reads the cached FirebaseAuth user at startup and sets the account buttons from it.
     */
    private void main_Sing(){
        mAuth = FirebaseAuth.getInstance();
        FirebaseUser user = mAuth.getCurrentUser();
        main_User(user);
    }

    /**
     * After any call, exactly one of the two account buttons is visible. settings_transferSQL
     * checks the current user on its own before offering a cloud restore.
     */
    private void main_User(FirebaseUser user){
        if(user != null){
            findViewById(R.id.bt_sing).setVisibility(View.GONE);
            findViewById(R.id.bt_logout).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.bt_sing).setVisibility(View.VISIBLE);
            findViewById(R.id.bt_logout).setVisibility(View.GONE);
        }
    }

    /**
     * Drawer handler: closes the float menu, records the current panel as previousNavMenuItem for
     * back navigation, then shows the chosen panel.
     */
    public void main_NavMenuClick(MenuItem item){
        main_hideFloat();
        // Must run before selectedNavMenuItem changes below, so the panel being left is what gets
        // recorded.
        main_SaveState();

        switch (item.getItemId()){
            case R.id.mi_schedule:

                // The panel switch is skipped when the panel is already visible, but its data
                // still reloads. Each case hides the other five panels, so exactly one panel
                // shows.
                if(main_0_schedule.getVisibility() != View.VISIBLE){
                    main_0_schedule.setVisibility(View.VISIBLE);
                    main_1_logs.setVisibility(View.GONE);
                    main_2_settings.setVisibility(View.GONE);
                    main_3_fuel.setVisibility(View.GONE);
                    main_4_kobra.setVisibility(View.GONE);
                    main_5_umms.setVisibility(View.GONE);

                    //We enable update icon
                    mi_update.setVisible(true);

                    //Set title
                    toolbar.setTitle(getString(R.string.schedule));
                }

                schedule_LoadSchedule();
                //Schedule menu pressed.
                selectedNavMenuItem = 0;
                break;

            case R.id.mi_logs:

                if(main_1_logs.getVisibility() != View.VISIBLE){
                    main_0_schedule.setVisibility(View.GONE);
                    main_1_logs.setVisibility(View.VISIBLE);
                    main_2_settings.setVisibility(View.GONE);
                    main_3_fuel.setVisibility(View.GONE);
                    main_4_kobra.setVisibility(View.GONE);
                    main_5_umms.setVisibility(View.GONE);

                    //We disable update icon
                    mi_update.setVisible(false);

                    //Set title
                    toolbar.setTitle(getString(R.string.logs));
                }

                logs_LoadLog();
                //Logs menu pressed.
                selectedNavMenuItem = 1;
                break;

            case R.id.mi_settings:

                if(main_2_settings.getVisibility() != View.VISIBLE){
                    main_0_schedule.setVisibility(View.GONE);
                    main_1_logs.setVisibility(View.GONE);
                    main_2_settings.setVisibility(View.VISIBLE);
                    main_3_fuel.setVisibility(View.GONE);
                    main_4_kobra.setVisibility(View.GONE);
                    main_5_umms.setVisibility(View.GONE);

                    //We disable update icon
                    mi_update.setVisible(false);

                    //Set title
                    toolbar.setTitle(getString(R.string.settings));
                }

                settings_loadSettings();
                //Settings menu pressed.
                selectedNavMenuItem = 2;
                break;

            case R.id.mi_fuel:

                if(main_3_fuel.getVisibility() != View.VISIBLE){
                    main_0_schedule.setVisibility(View.GONE);
                    main_1_logs.setVisibility(View.GONE);
                    main_2_settings.setVisibility(View.GONE);
                    main_3_fuel.setVisibility(View.VISIBLE);
                    main_4_kobra.setVisibility(View.GONE);
                    main_5_umms.setVisibility(View.GONE);

                    //We disable update icon
                    mi_update.setVisible(false);

                    //Set title
                    toolbar.setTitle(getString(R.string.fuel));
                }

                schedule_LoadSchedule();
                //Fuel menu pressed.
                selectedNavMenuItem = 3;
                break;

            case R.id.mi_kobra:

                if(main_4_kobra.getVisibility() != View.VISIBLE){
                    main_0_schedule.setVisibility(View.GONE);
                    main_1_logs.setVisibility(View.GONE);
                    main_2_settings.setVisibility(View.GONE);
                    main_3_fuel.setVisibility(View.GONE);
                    main_4_kobra.setVisibility(View.VISIBLE);
                    main_5_umms.setVisibility(View.GONE);

                    //We enable update icon
                    mi_update.setVisible(true);

                    //Set title
                    toolbar.setTitle(getString(R.string.kobra_msq));

                    // The kobra lists are read from preferences only when this panel becomes
                    // visible.
                    kobra_Load();
                }

                schedule_LoadSchedule();
                //Kobra menu pressed.
                selectedNavMenuItem = 4;
                break;

            case R.id.mi_umms:

                if(main_5_umms.getVisibility() != View.VISIBLE){
                    main_0_schedule.setVisibility(View.GONE);
                    main_1_logs.setVisibility(View.GONE);
                    main_2_settings.setVisibility(View.GONE);
                    main_3_fuel.setVisibility(View.GONE);
                    main_4_kobra.setVisibility(View.GONE);
                    main_5_umms.setVisibility(View.VISIBLE);

                    //We disable update icon
                    mi_update.setVisible(false);

                    //Set title
                    toolbar.setTitle(getString(R.string.umms_info));

                    kobra_Load();
                }

                schedule_LoadSchedule();
                //UMMS pic menu pressed.
                selectedNavMenuItem = 5;
                break;
        }

        ((DrawerLayout) findViewById(R.id.drL)).closeDrawer(Gravity.START);
    }

    /**
     * The switch expression stores the current panel in previousNavMenuItem. Its cases are empty,
     * so the assignment is the method's only effect.
     */
    private void main_SaveState(){
        switch (previousNavMenuItem = selectedNavMenuItem){
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
    }

    /**
     * Toolbar reload: runs GetStand regardless of the 30-minute rule and resets the stamp that
     * rule reads.
     */
    public void main_Reload(MenuItem item){

        main_showLoader();

        new GetStand().execute(context);

        editor.putLong("update", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Toggles the float menu, using isOpen to tell which state it is in.
     */
    public void schedule_FloatButtonClick(View view){
        if(isOpen) main_hideFloat();
        else main_showFloat();
    }


    /**
     * Adds a transit. The dialog gathers times, type, flight, route and map number, then inserts a
     * transite row and a schedule row whose _row points at it, and sends the entry to the service.
     */
    public void schedule_TransitFloatButtonClick(View view){
        main_hideFloat();

        // Layouts are inflated fresh for each dialog, so no view state carries over from an
        // earlier one.
        final View dialog_view = LayoutInflater.from(context).inflate(R.layout.util_transit_dialog, null);

        final View time_picker = LayoutInflater.from(context).inflate(R.layout.util_time_picker, null);

        final Button transit_bt_arr = dialog_view.findViewById(R.id.transit_bt_arr);
        final Button transit_bt_dep = dialog_view.findViewById(R.id.transit_bt_dep);

        final EditText et_transit_map = dialog_view.findViewById(R.id.et_transit_map);
        final EditText et_transit_type = dialog_view.findViewById(R.id.et_transit_type);
        final EditText et_transit_flight = dialog_view.findViewById(R.id.et_transit_flight);
        final EditText et_transit_route = dialog_view.findViewById(R.id.et_transit_route);

        final TimePicker dialog_tp_time = time_picker.findViewById(R.id.dialog_tp_time);

        // clearCV has already set these same values; the transit times start at 0, meaning unset.
        clearCV();
        cv_schedule.put("_row", -1);
        cv_schedule.put("ac_reg", "");
        cv_schedule.put("_check", "");
        cv_schedule.put("flight", "");
        cv_schedule.put("arr_time", 0);
        cv_schedule.put("dep_time", 0);

        dialog_tp_time.setIs24HourView(true);

        View.OnClickListener transit_time_picker_click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);

                if (time_picker.getParent() != null) ((ViewGroup) time_picker.getParent()).removeView(time_picker);

                dialog_tp_time.setCurrentHour(12);
                dialog_tp_time.setCurrentMinute(0);

                setMinuteInterval(dialog_tp_time);

                if(!isFinishing()){
                    dialog.setCancelable(false)
                            .setView(time_picker)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Calendar c = Calendar.getInstance();
                                    Calendar c_sys = Calendar.getInstance();
                                    String hour;
                                    String min;

                                    if (dialog_tp_time.getCurrentHour() < 10) hour = "0" + dialog_tp_time.getCurrentHour();
                                    else hour = String.valueOf(dialog_tp_time.getCurrentHour());

                                    if (dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL < 10) min = "0" + String.valueOf(dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);
                                    else min = String.valueOf(dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);

                                    c.set(Calendar.HOUR_OF_DAY, dialog_tp_time.getCurrentHour());
                                    c.set(Calendar.MINUTE, dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);

                                    // Same 90-minute rule as in the transit edit: with now at
                                    // 23:00, picking 01:00 becomes 01:00 tomorrow.
                                    if (c_sys.getTimeInMillis() - c.getTimeInMillis() >= 90*60*1000) c.add(Calendar.DATE, 1);

                                    switch (v.getId()){
                                        case R.id.transit_bt_arr:
                                            transit_bt_arr.setText(hour + ":" + min);

                                            cv_schedule.put("arr_time", c.getTimeInMillis());
                                            cv_transite.put("arr_time", c.getTimeInMillis());

                                            break;

                                        case R.id.transit_bt_dep:
                                            transit_bt_dep.setText(hour + ":" + min);

                                            cv_schedule.put("dep_time", c.getTimeInMillis());
                                            cv_transite.put("dep_time", c.getTimeInMillis());

                                            break;
                                    }

                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                }
            }
        };

        transit_bt_arr.setOnClickListener(transit_time_picker_click);
        transit_bt_dep.setOnClickListener(transit_time_picker_click);

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        if (dialog_view.getParent() != null) ((ViewGroup) dialog_view.getParent()).removeView(dialog_view);

        if(!isFinishing()){
            dialog.setCancelable(false)
                    .setView(dialog_view)
                    .setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Type is written only when filled; otherwise ac_reg and ac_type keep
                            // clearCV's empty strings.
                            if (!TextUtils.isEmpty(et_transit_type.getText().toString())) {
                                cv_schedule.put("ac_reg", et_transit_type.getText().toString());
                                cv_transite.put("ac_type", et_transit_type.getText().toString());
                            }

                            String flight = "";
                            String route = "";
                            if (!TextUtils.isEmpty(et_transit_flight.getText().toString())) flight = et_transit_flight.getText().toString();
                            if (!TextUtils.isEmpty(et_transit_route.getText().toString())) route = et_transit_route.getText().toString();

                            // Flight and route are joined with a space even when either is blank,
                            // so flight 123 with no route gives "123 ".
                            cv_schedule.put("flight", flight + " " + route);
                            cv_transite.put("flight", flight + " " + route);

                            // The map text is parsed as an int for wo, while the check text keeps
                            // the typed digits.
                            if (!TextUtils.isEmpty(et_transit_map.getText().toString())) {
                                cv_transite.put("wo", Integer.valueOf(et_transit_map.getText().toString()));
                                cv_schedule.put("_check", "CO#: " + et_transit_map.getText().toString());
                            }

                            // Nothing is written unless a time button shows a time and the map
                            // number is filled.
                            if(!TextUtils.isEmpty(transit_bt_arr.getText().toString())
                                    ||!TextUtils.isEmpty(transit_bt_dep.getText().toString())){
                                if(!TextUtils.isEmpty(et_transit_map.getText().toString())){
                                    //Writing schedule data
                                    Calendar c = Calendar.getInstance();

                                    // created is the value schedule_LoadSchedule compares with
                                    // del_hour when it expires entries.
                                    cv_transite.put("created", c.getTimeInMillis());
                                    cv_schedule.put("created", c.getTimeInMillis());

                                    // sort is the earlier of the two set times, or the one that is
                                    // set. Example: arrival at 14:00 and departure at 15:00 give
                                    // the 14:00 millis; with only departure set, sort is the
                                    // departure.
                                    long timeDep = cv_transite.getAsLong("dep_time");
                                    long timeArr = cv_schedule.getAsLong("arr_time");

                                    if(timeDep != 0 && timeArr != 0){
                                        if(timeDep < timeArr) cv_schedule.put("sort", timeDep);
                                        else if(timeDep == timeArr) cv_schedule.put("sort", timeDep);
                                        else cv_schedule.put("sort", timeArr);
                                    } else if (timeDep == 0 && timeArr == 0) cv_schedule.put("sort", Long.MAX_VALUE);
                                    else if(timeDep != 0) cv_schedule.put("sort", timeDep);
                                    else cv_schedule.put("sort", timeArr);

                                    // The transite date is the day of sort, with day and month not
                                    // zero-padded, unlike the log dates written by the check
                                    // dialogs.
                                    c.setTimeInMillis(cv_schedule.getAsLong("sort"));

                                    cv_transite.put("date", c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR));

                                    //Read last ID
                                    long last = db.insert("transite", null, cv_transite);

                                    // db.insert returns the new row id, or -1 on error; that id
                                    // links the schedule row to its transite row.
                                    cv_schedule.put("_row", last);
                                    cv_schedule.put("transite", 1);

                                    // The schedule _id goes into the map so the service receives
                                    // it with the entry.
                                    long id = db.insert("schedule", null, cv_schedule);
                                    cv_schedule.put("_id", id);

                                    createNotification(cv_schedule);
                                    schedule_LoadSchedule();
                                }
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Adds a maintenance check. The user picks an aircraft, then a check offered for that
     * aircraft's type, then the times and flight the check shows; a logs row and a schedule row
     * pointing at it are inserted.
     */
    public void schedule_BelaviaFloatButtonClick(View view){
        main_hideFloat();

        //SELECT AC
        Cursor b737cl = db.query("b737cl", null, null, null, null, null, null);
        Cursor b737ng = db.query("b737ng", null, null, null, null, null, null);
        Cursor e170 = db.query("e170", null, null, null, null, null, null);
        Cursor e190 = db.query("e190", null, null, null, null, null, null);
        Cursor crj = db.query("crj", null, null, null, null, null, null);

        // The counts size the arrays. Slot 0 holds the Choose entry, so each array has one more
        // slot than there are aircraft.
        int qty_b737cl = b737cl.getCount();
        int qty_b737ng = b737ng.getCount();
        int qty_e170 = e170.getCount();
        int qty_e190 = e190.getCount();
        int qty_crj = crj.getCount();

        int qty_all = qty_b737cl + qty_b737ng + qty_e170 + qty_e190 + qty_crj;

        String[] Plane = new String[qty_all + 1];
        String[] Plane_name = new String[qty_all + 1];
        int[] Plane_type = new int[qty_all + 1];

        b737cl.moveToFirst();
        b737ng.moveToFirst();
        e170.moveToFirst();
        e190.moveToFirst();
        crj.moveToFirst();

        // i walks the combined arrays from slot 1. The five tables follow in a fixed order, so one
        // spinner position indexes Plane, Plane_name and Plane_type alike.
        int i = 1;

        Plane[0] = "Choose";
        Plane_name[0] = "Choose";
        Plane_type[0] = -1;

        for (int x = 0; x < qty_b737cl; x++){
            Plane[i] = b737cl.getString(b737cl.getColumnIndex("reg"));
            Plane_name[i] = b737cl.getString(b737cl.getColumnIndex("name"));
            Plane_type[i] = b737cl.getInt(b737cl.getColumnIndex("type"));

            b737cl.moveToNext();
            i++;
        }

        for (int o = 0; o < qty_b737ng; o++){
            Plane[i] = b737ng.getString(b737ng.getColumnIndex("reg"));
            Plane_name[i] = b737ng.getString(b737cl.getColumnIndex("name"));
            Plane_type[i] = b737ng.getInt(b737ng.getColumnIndex("type"));

            if(o < qty_b737ng) b737ng.moveToNext();
            i++;
        }

        for (int z = 0; z < qty_e170; z++){
            Plane[i] = e170.getString(e170.getColumnIndex("reg"));
            Plane_name[i] = e170.getString(b737cl.getColumnIndex("name"));
            Plane_type[i] = e170.getInt(e170.getColumnIndex("type"));

            e170.moveToNext();
            i++;
        }

        for (int w = 0; w < qty_e190; w++) {
            Plane[i] = e190.getString(e190.getColumnIndex("reg"));
            Plane_name[i] = e190.getString(b737cl.getColumnIndex("name"));
            Plane_type[i] = e190.getInt(e190.getColumnIndex("type"));

            e190.moveToNext();
            i++;
        }

        for (int a = 0; a < qty_crj; a++){
            Plane[i] = crj.getString(crj.getColumnIndex("reg"));
            Plane_name[i] = crj.getString(b737cl.getColumnIndex("name"));
            Plane_type[i] = crj.getInt(crj.getColumnIndex("type"));

            crj.moveToNext();
            i++;
        }

        // The local arrays shadow the fields; only Plane is published to its field.
        this.Plane = Plane;

        b737cl.close();
        b737ng.close();
        e170.close();
        e190.close();
        crj.close();

        // util_dialog holds every row any check needs. The rows stay GONE until an aircraft and a
        // check are picked.
        final View dialog_view = LayoutInflater.from(context).inflate(R.layout.util_dialog, null);

        final View time_picker = LayoutInflater.from(context).inflate(R.layout.util_time_picker, null);

        final LinearLayout dialog_ll_check = dialog_view.findViewById(R.id.dialog_ll_check);
        final LinearLayout dialog_ll_flight = dialog_view.findViewById(R.id.dialog_ll_flight);
        final LinearLayout dialog_ll_time = dialog_view.findViewById(R.id.dialog_ll_time);
        final LinearLayout dialog_ll_arr = dialog_view.findViewById(R.id.dialog_ll_arr);
        final LinearLayout dialog_ll_dep = dialog_view.findViewById(R.id.dialog_ll_dep);

        final Button dialog_bt_add = dialog_view.findViewById(R.id.dialog_bt_add);
        final Button dialog_bt_arr = dialog_view.findViewById(R.id.dialog_bt_arr);
        final Button dialog_bt_dep = dialog_view.findViewById(R.id.dialog_bt_dep);

        final Spinner dialog_sp_ac = dialog_view.findViewById(R.id.dialog_sp_ac);
        final Spinner dialog_sp_check = dialog_view.findViewById(R.id.dialog_sp_check);

        final EditText dialog_et_flight = dialog_view.findViewById(R.id.dialog_et_flight);
        final EditText dialog_et_destination = dialog_view.findViewById(R.id.dialog_et_destination);

        final TimePicker dialog_tp_time = time_picker.findViewById(R.id.dialog_tp_time);

        // Resets the shared maps before the spinner listeners start writing the new entry.
        clearCV();

        //Set all layout invisible
        dialog_ll_check.setVisibility(View.GONE);
        dialog_ll_flight.setVisibility(View.GONE);
        dialog_ll_time.setVisibility(View.GONE);
        dialog_ll_arr.setVisibility(View.GONE);
        dialog_ll_dep.setVisibility(View.GONE);
        dialog_bt_add.setVisibility(View.GONE);

        dialog_tp_time.setIs24HourView(true);

        // The spinner shows names, while the registration from Plane at the same position is what
        // gets stored.
        ArrayAdapter<String> dialog_adapter = new ArrayAdapter<>(context, R.layout.util_spinner_adapter, Plane_name);
        dialog_adapter.setDropDownViewResource(R.layout.util_spinner_adapter);
        dialog_sp_ac.setAdapter(dialog_adapter);

        // A Spinner reports its initial selection once it is laid out, so this listener first runs
        // with position 0 when the dialog shows.
        dialog_sp_ac.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // works rows are read in table order. The loop below pairs row i with column i+3
                // of the checks row, so the two orders must agree.
                Cursor works = db.query("works", null, null, null, null, null, null);
                int works_qty = works.getCount();

                String[] Works = new String[works_qty];
                int[] Checks = new int[works_qty];

                works.moveToFirst();

                for (int x = 0; x < works_qty; x++){
                    Works[x] = works.getString(works.getColumnIndex("name"));
                    Checks[x] = works.getInt(works.getColumnIndex("_check"));

                    works.moveToNext();
                }

                works.close();

                // plane holds the aircraft type, which chooses the extras offered by the add
                // button.
                if (position != 0){
                    plane = (byte) Plane_type[position];
                    cv_logs.put("plane", Plane_type[position]);

                    // The first checks row for this type supplies qty and, from column index 3 on,
                    // one value per works row; a value above -1 offers that check.
                    Cursor checks = db.query("checks", null, "type = " + Plane_type[position], null, null, null, null);

                    checks.moveToFirst();
                    // qty plus one slot for Choose. qty must equal the number of columns above -1,
                    // or the loop runs past the arrays or leaves null slots.
                    int qty_works = checks.getInt(checks.getColumnIndex("qty")) + 1;

                    String[] Check = new String[qty_works];
                    int[] idCheck = new int[qty_works];

                    Check[0] = "Choose";
                    idCheck[0] = -1;

                    // w fills Check and idCheck, while i walks works rows and checks columns in
                    // step. Example: works A, B, C with column values 0, -1, 2 give Choose, A, C.
                    for (int w = 1, i = 0; i < works_qty; i++) {
                        if(checks.getInt(i + 3) > -1){
                            Check[w] = Works[i];
                            idCheck[w] = Checks[i];

                            w++;
                        }
                    }

                    // Published so the check spinner listener, which runs later, reads this
                    // aircraft's list.
                    Main.this.Checks = Check;
                    idChecks = idCheck;

                    checks.close();

                    dialog_ll_check.setVisibility(View.VISIBLE);

                    // The check adapter is built here but set on the spinner only further down,
                    // after both branches.
                    sp_check_adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, Check);

                    sp_check_adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                }else{
                    // The Choose aircraft clears plane and hides every row. The adapter from the
                    // last real aircraft stays on the check spinner.
                    plane = -1;
                    cv_logs.put("plane", "");

                    //Set all layout invisible
                    dialog_ll_check.setVisibility(View.GONE);
                    dialog_ll_flight.setVisibility(View.GONE);
                    dialog_ll_time.setVisibility(View.GONE);
                    dialog_ll_arr.setVisibility(View.GONE);
                    dialog_ll_dep.setVisibility(View.GONE);
                    dialog_bt_add.setVisibility(View.GONE);
                }

                // Stored even for slot 0, whose value is Choose; the Add handler saves only with a
                // real aircraft.
                cv_schedule.put("ac_reg", Plane[position]);
                cv_logs.put("ac", Plane[position]);

                // Each aircraft change restarts the check at Choose and clears the flight,
                // destination and time texts.
                dialog_sp_check.setAdapter(sp_check_adapter);
                dialog_sp_check.setSelection(0);

                dialog_ll_flight.setVisibility(View.GONE);
                dialog_ll_time.setVisibility(View.GONE);
                dialog_ll_arr.setVisibility(View.GONE);
                dialog_ll_dep.setVisibility(View.GONE);
                dialog_bt_add.setVisibility(View.GONE);
                dialog_bt_add.setEnabled(true);

                dialog_et_flight.setText("");
                dialog_et_destination.setText("");

                dialog_bt_arr.setText("");
                dialog_bt_dep.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                plane = -1;

                dialog_sp_ac.setSelection(0);

                //Set all layout invisible
                dialog_ll_check.setVisibility(View.GONE);
                dialog_ll_flight.setVisibility(View.GONE);
                dialog_ll_time.setVisibility(View.GONE);
                dialog_ll_arr.setVisibility(View.GONE);
                dialog_ll_dep.setVisibility(View.GONE);
                dialog_bt_add.setVisibility(View.GONE);
            }
        });

        // Chooses which rows to show from the check id. Ids 1 to 3 show the flight row, the time
        // rows and the add button; ids 4 to 12 show only the arrival and departure rows; -1 or any
        // other id shows none.
        dialog_sp_check.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every change first hides all rows and clears the texts, so the previous check's
                // rows and texts do not carry over. Times already written into the maps are not
                // cleared.
                dialog_ll_flight.setVisibility(View.GONE);
                dialog_ll_time.setVisibility(View.GONE);
                dialog_ll_arr.setVisibility(View.GONE);
                dialog_ll_dep.setVisibility(View.GONE);
                dialog_bt_add.setVisibility(View.GONE);
                dialog_bt_add.setEnabled(true);

                dialog_et_flight.setText("");
                dialog_et_destination.setText("");

                dialog_bt_arr.setText("");
                dialog_bt_dep.setText("");

                if (idChecks[position] != -1){
                    switch (idChecks[position]){
                        // Id 1 shows only the departure row and id 3 only the arrival row; id 2
                        // shows both.
                        case 1:
                            dialog_ll_flight.setVisibility(View.VISIBLE);
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_dep.setVisibility(View.VISIBLE);
                            dialog_bt_add.setVisibility(View.VISIBLE);
                            break;

                        case 2:
                            dialog_ll_flight.setVisibility(View.VISIBLE);
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_arr.setVisibility(View.VISIBLE);
                            dialog_ll_dep.setVisibility(View.VISIBLE);
                            dialog_bt_add.setVisibility(View.VISIBLE);
                            break;

                        case 3:
                            dialog_ll_flight.setVisibility(View.VISIBLE);
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_arr.setVisibility(View.VISIBLE);
                            dialog_bt_add.setVisibility(View.VISIBLE);
                            break;

                        case 4:
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_arr.setVisibility(View.VISIBLE);
                            dialog_ll_dep.setVisibility(View.VISIBLE);
                            break;

                        case 5:
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_arr.setVisibility(View.VISIBLE);
                            dialog_ll_dep.setVisibility(View.VISIBLE);
                            break;

                        case 6:
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_arr.setVisibility(View.VISIBLE);
                            dialog_ll_dep.setVisibility(View.VISIBLE);
                            break;

                        case 7:
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_arr.setVisibility(View.VISIBLE);
                            dialog_ll_dep.setVisibility(View.VISIBLE);
                            break;

                        case 8:
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_arr.setVisibility(View.VISIBLE);
                            dialog_ll_dep.setVisibility(View.VISIBLE);
                            break;

                        case 9:
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_arr.setVisibility(View.VISIBLE);
                            dialog_ll_dep.setVisibility(View.VISIBLE);
                            break;

                        case 10:
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_arr.setVisibility(View.VISIBLE);
                            dialog_ll_dep.setVisibility(View.VISIBLE);
                            break;

                        case 11:
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_arr.setVisibility(View.VISIBLE);
                            dialog_ll_dep.setVisibility(View.VISIBLE);
                            break;

                        case 12:
                            dialog_ll_time.setVisibility(View.VISIBLE);
                            dialog_ll_arr.setVisibility(View.VISIBLE);
                            dialog_ll_dep.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                // The displayed check name becomes the schedule text, and the check id becomes the
                // log's ac_check.
                cv_schedule.put("_check", Checks[position]);
                cv_logs.put("ac_check", idChecks[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens the picker for either time button. The OK handler writes the time into both
        // cv_schedule and cv_logs.
        View.OnClickListener dialog_time_picker_click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);

                if (time_picker.getParent() != null) ((ViewGroup) time_picker.getParent()).removeView(time_picker);

                dialog_tp_time.setCurrentHour(12);
                dialog_tp_time.setCurrentMinute(0);

                setMinuteInterval(dialog_tp_time);

                if(!isFinishing()){
                dialog.setCancelable(false)
                        .setView(time_picker)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Calendar c = Calendar.getInstance();
                                Calendar c_sys = Calendar.getInstance();

                                String hour;
                                String min;

                                if (dialog_tp_time.getCurrentHour() < 10) hour = "0" + dialog_tp_time.getCurrentHour();
                                else hour = String.valueOf(dialog_tp_time.getCurrentHour());

                                if (dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL < 10) min = "0" + String.valueOf(dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);
                                else min = String.valueOf(dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);

                                // Seconds and milliseconds are zeroed below, so stored times fall
                                // on exact minutes.
                                c.set(Calendar.HOUR_OF_DAY, dialog_tp_time.getCurrentHour());
                                c.set(Calendar.MINUTE, dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);

                                // The roll-over margin depends on the check spinner's position,
                                // not its id. Position 1 gives 0 hours, position 2 gives 2 hours,
                                // and position 3 and every other position give 1 hour.
                                int grace_hours = 0;

                                c.set(Calendar.SECOND, 0);
                                c.set(Calendar.MILLISECOND, 0);

                                switch (dialog_sp_check.getSelectedItemPosition()) {
                                    case 1:
                                        break;
                                    case 2:
                                        grace_hours = 2;
                                        break;
                                    case 3:
                                        grace_hours = 1;
                                        break;
                                    default:
                                        grace_hours = 1;
                                        break;
                                }

                                // Example with now at 14:30: picking 13:00 is 1.5 hours back, so
                                // it stays today at position 2 but moves to tomorrow at position
                                // 1. With 0 hours even the current minute moves: at 14:30:20,
                                // picking 14:30 is 20 seconds back.
                                if (c_sys.getTimeInMillis() - c.getTimeInMillis() >= grace_hours * 60 * 60 * 1000) c.add(Calendar.DATE, 1);

                                // v is the button that opened the picker, captured from the outer
                                // click.
                                switch (v.getId()){
                                    case R.id.dialog_bt_arr:
                                        dialog_bt_arr.setText(hour + ":" + min);

                                        //Write into contentValues
                                        cv_schedule.put("arr_time", c.getTimeInMillis());
                                        cv_logs.put("arr_time", c.getTimeInMillis());
                                        break;

                                    case R.id.dialog_bt_dep:
                                        dialog_bt_dep.setText(hour + ":" + min);

                                        //Write into contentValues
                                        cv_schedule.put("dep_time", c.getTimeInMillis());
                                        cv_logs.put("dep_time", c.getTimeInMillis());
                                        break;
                                }

                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();
                }
            }
        };

        dialog_bt_arr.setOnClickListener(dialog_time_picker_click);
        dialog_bt_dep.setOnClickListener(dialog_time_picker_click);

        // Adds one extra to the check. Types 0 and 1 choose the extra from a popup menu, and types
        // 2 and 3 always get the service extra.
        dialog_bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The popup listener disables this button after a choice, so only one extra is
                // added until a spinner change re-enables it.
                final Button add = (Button) view;

                final PopupMenu popup = new PopupMenu(context, view);

                switch (plane){
                    case 0:
                        popup.inflate(R.menu.menu_b737cl_add_check);
                        break;

                    case 1:
                        popup.inflate(R.menu.menu_b737ng_add_check);
                        break;

                    case 2:
                        // For these types the extra is applied at once, without menu items.
                        cv_logs.put("add_service", true);
                        cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._service));

                        view.setEnabled(false);
                        break;

                    case 3:
                        cv_logs.put("add_service", true);
                        cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._service));

                        view.setEnabled(false);
                        break;
                }

                // Service sets add_service; 24m and daily share add_24m; 24a and routine share
                // add_24a. Each appends its label to the check text after " + ".
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_add_service:
                                cv_logs.put("add_service", true);
                                cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._service));

                                add.setEnabled(false);
                                return true;

                            case R.id.menu_add_24m:
                                cv_logs.put("add_24m", true);
                                cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._24hrs_m));

                                add.setEnabled(false);
                                return true;

                            case R.id.menu_add_daily:
                                cv_logs.put("add_24m", true);
                                cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._daily));

                                add.setEnabled(false);
                                return true;

                            case R.id.menu_add_24a:
                                cv_logs.put("add_24a", true);
                                cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._24hrs_a));

                                add.setEnabled(false);
                                return true;

                            case R.id.menu_add_routine:
                                cv_logs.put("add_24a", true);
                                cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._routine));

                                add.setEnabled(false);
                                return true;

                            default:
                                return false;
                        }
                    }
                });

                popup.show();
            }
        });

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        if (dialog_view.getParent() != null) ((ViewGroup) dialog_view.getParent()).removeView(dialog_view);

        if(!isFinishing()){
            dialog.setCancelable(false).setView(dialog_view)
                    .setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The flight is stored only when both number and destination are
                            // filled. A number above 999 takes the first prefix and any other the
                            // second, so 1234 uses the first and 123 the second.
                            if(!TextUtils.isEmpty(dialog_et_flight.getText().toString())&&!TextUtils.isEmpty(dialog_et_destination.getText().toString())){
                                int flight = Integer.valueOf(dialog_et_flight.getText().toString());
                                if (flight > 999){
                                    cv_logs.put("flight", "BRU" + dialog_et_flight.getText().toString() + " " + dialog_et_destination.getText().toString());
                                    cv_schedule.put("flight", "BRU" + dialog_et_flight.getText().toString() + " " + dialog_et_destination.getText().toString());
                                }else{
                                    cv_logs.put("flight", "B2" + dialog_et_flight.getText().toString() + " " + dialog_et_destination.getText().toString());
                                    cv_schedule.put("flight", "B2" + dialog_et_flight.getText().toString() + " " + dialog_et_destination.getText().toString());
                                }
                            }

                            // Saves only with a real aircraft and a real check, and with the
                            // flight row shown exactly when both flight number and destination are
                            // filled. The arrival and departure clauses compare each row's
                            // visibility with a test on its button text and the check position.
                            if(!(dialog_sp_ac.getSelectedItemPosition() == 0 || dialog_sp_check.getSelectedItemPosition() == 0)
                                    && (dialog_ll_arr.getVisibility() == View.VISIBLE) == !(dialog_bt_arr.getText().toString() == "" && dialog_sp_check.getSelectedItemPosition() <= 3)
                                    && (dialog_ll_dep.getVisibility() == View.VISIBLE) == !(dialog_bt_dep.getText().toString() == "" && dialog_sp_check.getSelectedItemPosition() <= 3)
                                    && (dialog_ll_flight.getVisibility() == View.VISIBLE) == !(TextUtils.isEmpty(dialog_et_flight.getText().toString()))
                                    && (dialog_ll_flight.getVisibility() == View.VISIBLE) == !(TextUtils.isEmpty(dialog_et_destination.getText().toString()))){
                                cv_schedule.put("transite", 0);

                                //Writing schedule data
                                Calendar c = Calendar.getInstance();

                                // created drives expiry in schedule_LoadSchedule.
                                cv_logs.put("created", c.getTimeInMillis());
                                cv_schedule.put("created", c.getTimeInMillis());

                                // clearCV starts both times at 0, so a time never picked reads 0
                                // here.
                                long dep_time = cv_schedule.getAsLong("dep_time");
                                long arr_time = cv_schedule.getAsLong("arr_time");

                                if(dep_time != 0 && arr_time != 0){
                                    if(dep_time < arr_time) cv_schedule.put("sort", dep_time);
                                    else if(dep_time == arr_time) cv_schedule.put("sort", dep_time);
                                    else cv_schedule.put("sort", arr_time);
                                } else if (dep_time == 0 && arr_time == 0) {
                                    cv_schedule.put("sort", Long.MAX_VALUE);
                                } else if(dep_time != 0) cv_schedule.put("sort", dep_time);
                                else cv_schedule.put("sort", arr_time);

                                // Long.MAX_VALUE means no time was picked, and the date then uses
                                // today.
                                if(cv_schedule.getAsLong("sort") != Long.MAX_VALUE) c.setTimeInMillis(cv_schedule.getAsLong("sort"));
                                else c = Calendar.getInstance();

                                String day;
                                String month;
                                String year;

                                // The date is zero-padded day, month and year joined by dots.
                                // Calendar months start at 0, hence the +1.
                                if(c.get(Calendar.DAY_OF_MONTH) < 10) day = "0" + c.get(Calendar.DAY_OF_MONTH);
                                else day = "" + c.get(Calendar.DAY_OF_MONTH);

                                if(c.get(Calendar.MONTH) + 1 < 10) month = "0" + (c.get(Calendar.MONTH) + 1);
                                else month = "" + (c.get(Calendar.MONTH) + 1);

                                year = "" + c.get(Calendar.YEAR);

                                cv_logs.put("date", day + "." + month + "." + year);

                                //Read last ID
                                long last = db.insert("logs", null, cv_logs);

                                // The log row is inserted first, so its id can become the schedule
                                // row's _row.
                                cv_schedule.put("_row", last);

                                // With _row set, the schedule insert links to the new log, and its
                                // own id is added next.
                                long id = db.insert("schedule", null, cv_schedule);
                                cv_schedule.put("_id", id);

                                // The whole map, now with _id, goes to the service with
                                // create=true.
                                createNotification(cv_schedule);

                                schedule_LoadSchedule();

                                // A new entry also runs GetStand and resets the 30-minute stamp.
                                main_showLoader();
                                new GetStand().execute(context);

                                editor.putLong("update", System.currentTimeMillis());
                                editor.apply();
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Turns the picker's minute field into 12 steps of 5 minutes. Afterwards getCurrentMinute
     * returns a step index, which every caller multiplies by TIME_PICKER_INTERVAL.
     */
    private void setMinuteInterval(TimePicker picker){
        // Finds the minute NumberPicker inside the platform TimePicker by its system id.
        NumberPicker mMinute = picker.findViewById( Resources.getSystem().getIdentifier( "minute", "id", "android" ) );
        // 60 / 5 gives 12 values, indexes 0 to 11. Min and max are set before the labels because
        // setDisplayedValues needs at least as many labels as that range holds.
        int displayedValues = 60 / TIME_PICKER_INTERVAL;
        mMinute.setMinValue(0);
        mMinute.setMaxValue(displayedValues-1);

        String[] newValues = new String[displayedValues];

        int value = 0;

        // Builds the labels "00", "05" up to "55", one per index.
        for( int i = 0; i < 60; i += TIME_PICKER_INTERVAL){
            if( i < 10 ) newValues[value] = "0" + String.valueOf( i );
            else newValues[value] = String.valueOf( i );
            value++;
        }

        mMinute.setDisplayedValues( newValues );
    }

    /**
     * Puts the whole map in the intent under cv with create=true and starts NotificationService
     * with it.
     */
    private void createNotification(ContentValues cv){
        Intent notifServ = new Intent(context, NotificationService.class);
        // ContentValues is Parcelable, so the whole entry travels as one extra.
        notifServ.putExtra("cv", cv);
        notifServ.putExtra("create", true);
        if (Build.VERSION.SDK_INT>25) startForegroundService(notifServ);
        else startService(notifServ);
    }

    /**
     * Shows the check dialog prefilled from cv. pos is a schedule list position for an existing
     * entry, or -1 for a new one from the kobra lists. chk is the check preselected for a new
     * entry, and row is the entry's logs._id.
     */
    private void editSchedule(ContentValues cv, final int pos, final int chk, int row){
        // clearCV resets all three maps, so anything pending from another dialog is dropped here.
        clearCV();
        // An existing entry is updated with what the dialog sets only; the defaults are for a new
        // entry's insert.
        if (pos > -1) {
            cv_schedule.clear();
            cv_logs.clear();
        }
        first = true;

        // _row is the logs._id to update; kobra entries pass -1.
        int _row = cv.getAsInteger("_row");

        final String old_ac = cv.getAsString("ac_reg");

        // HH:mm texts the check listener puts back on the time buttons on its first run; null when
        // the stored time is 0.
        String old_arr_tm = getTimeFromMillis(cv.getAsLong("arr_time"));
        String old_dep_tm = getTimeFromMillis(cv.getAsLong("dep_time"));

        final String old_flg = cv.getAsString("flight");

        // The stored times go into both maps, so a time the user does not pick again is saved
        // unchanged.
        cv_schedule.put("arr_time", cv.getAsLong("arr_time"));
        cv_logs.put("arr_time", cv.getAsLong("arr_time"));
        cv_schedule.put("dep_time", cv.getAsLong("dep_time"));
        cv_logs.put("dep_time", cv.getAsLong("dep_time"));

        // Only the kobra lists pass a stand; a new entry otherwise gets clearCV's "-", and an
        // existing entry keeps its stored stand.
        if(cv.getAsString("stand") != null) cv_schedule.put("stand", cv.getAsString("stand"));

        // For a new entry chk is kept; for an existing one it is replaced by the log's stored
        // check.
        int old_chk = chk;
        boolean old_24m = false;
        boolean old_24a = false;
        boolean old_srv = false;

        if (pos > -1){
            Cursor c = db.query("logs", null, "_id = " + row, null, null, null, null);
            c.moveToFirst();

            // The stored extras decide below whether the add button starts disabled.
            old_chk = c.getInt(c.getColumnIndex("ac_check"));

            old_24m = c.getInt(c.getColumnIndex("add_24m")) != 0;
            old_24a = c.getInt(c.getColumnIndex("add_24a")) != 0;
            old_srv = c.getInt(c.getColumnIndex("add_service")) != 0;

            c.close();
        }

        // Final copy so the aircraft spinner listener can read it.
        final int old_chk_res = old_chk;

        //SELECT AC
        Cursor b737cl = db.query("b737cl", null, null, null, null, null, null);
        Cursor b737ng = db.query("b737ng", null, null, null, null, null, null);
        Cursor e170 = db.query("e170", null, null, null, null, null, null);
        Cursor e190 = db.query("e190", null, null, null, null, null, null);
        Cursor crj = db.query("crj", null, null, null, null, null, null);

        int qty_b737cl = b737cl.getCount();
        int qty_b737ng = b737ng.getCount();
        int qty_e170 = e170.getCount();
        int qty_e190 = e190.getCount();
        int qty_crj = crj.getCount();

        int qty_all = qty_b737cl + qty_b737ng + qty_e170 + qty_e190 + qty_crj;

        String[] Plane = new String[qty_all + 1];
        String[] Plane_name = new String[qty_all + 1];
        int[] Plane_type = new int[qty_all + 1];

        b737cl.moveToFirst();
        b737ng.moveToFirst();
        e170.moveToFirst();
        e190.moveToFirst();
        crj.moveToFirst();

        int i = 1;
        // s becomes the slot whose registration matches the stored one, or 0 when none does.
        int s = 0;

        Plane[0] = "Choose";
        Plane_name[0] = "Choose";
        Plane_type[0] = -1;

        for (int x = 0; x < qty_b737cl; x++) {
            Plane[i] = b737cl.getString(b737cl.getColumnIndex("reg"));
            Plane_name[i] = b737cl.getString(b737cl.getColumnIndex("name"));
            Plane_type[i] = b737cl.getInt(b737cl.getColumnIndex("type"));

            b737cl.moveToNext();
            i++;
        }

        for (int o = 0; o < qty_b737ng; o++) {
            Plane[i] = b737ng.getString(b737ng.getColumnIndex("reg"));
            Plane_name[i] = b737ng.getString(b737cl.getColumnIndex("name"));
            Plane_type[i] = b737ng.getInt(b737ng.getColumnIndex("type"));

            if(o < qty_b737ng) b737ng.moveToNext();
            i++;
        }

        for (int z = 0; z < qty_e170; z++) {
            Plane[i] = e170.getString(e170.getColumnIndex("reg"));
            Plane_name[i] = e170.getString(b737cl.getColumnIndex("name"));
            Plane_type[i] = e170.getInt(e170.getColumnIndex("type"));

            e170.moveToNext();
            i++;
        }

        for (int w = 0; w < qty_e190; w++) {
            Plane[i] = e190.getString(e190.getColumnIndex("reg"));
            Plane_name[i] = e190.getString(b737cl.getColumnIndex("name"));
            Plane_type[i] = e190.getInt(e190.getColumnIndex("type"));

            e190.moveToNext();
            i++;
        }

        for (int a = 0; a < qty_crj; a++) {
            Plane[i] = crj.getString(crj.getColumnIndex("reg"));
            Plane_name[i] = crj.getString(b737cl.getColumnIndex("name"));
            Plane_type[i] = crj.getInt(crj.getColumnIndex("type"));

            crj.moveToNext();
            i++;
        }

        this.Plane = Plane;

        b737cl.close();
        b737ng.close();
        e170.close();
        e190.close();
        crj.close();

        final View dialog_view = LayoutInflater.from(context).inflate(R.layout.util_dialog, null);

        final View time_picker = LayoutInflater.from(context).inflate(R.layout.util_time_picker, null);

        final LinearLayout dialog_ll_check = dialog_view.findViewById(R.id.dialog_ll_check);
        final LinearLayout dialog_ll_flight = dialog_view.findViewById(R.id.dialog_ll_flight);
        final LinearLayout dialog_ll_fl = dialog_view.findViewById(R.id.dialog_ll_fl);
        final LinearLayout dialog_ll_time = dialog_view.findViewById(R.id.dialog_ll_time);
        final LinearLayout dialog_ll_arr = dialog_view.findViewById(R.id.dialog_ll_arr);
        final LinearLayout dialog_ll_dep = dialog_view.findViewById(R.id.dialog_ll_dep);

        final Button dialog_bt_add = dialog_view.findViewById(R.id.dialog_bt_add);
        final Button dialog_bt_arr = dialog_view.findViewById(R.id.dialog_bt_arr);
        final Button dialog_bt_dep = dialog_view.findViewById(R.id.dialog_bt_dep);

        final Spinner dialog_sp_ac = dialog_view.findViewById(R.id.dialog_sp_ac);
        final Spinner dialog_sp_check = dialog_view.findViewById(R.id.dialog_sp_check);

        final EditText dialog_et_flight = dialog_view.findViewById(R.id.dialog_et_flight);
        final EditText dialog_et_destination = dialog_view.findViewById(R.id.dialog_et_destination);

        final TimePicker dialog_tp_time = time_picker.findViewById(R.id.dialog_tp_time);

        //Set all layout invisible
        dialog_ll_check.setVisibility(View.GONE);
        dialog_ll_flight.setVisibility(View.GONE);
        dialog_ll_time.setVisibility(View.GONE);
        dialog_ll_arr.setVisibility(View.GONE);
        dialog_ll_dep.setVisibility(View.GONE);
        dialog_bt_add.setVisibility(View.GONE);
        // This row stays hidden throughout the edit dialog.
        dialog_ll_fl.setVisibility(View.GONE);

        dialog_tp_time.setIs24HourView(true);

        // With duplicate registrations, the last match wins.
        for(int o = 0; o < Plane.length; o++){
            if(old_ac.equals(Plane[o])) s = o;
        }

        ArrayAdapter<String> dialog_adapter = new ArrayAdapter<>(context, R.layout.util_spinner_adapter, Plane_name);
        dialog_adapter.setDropDownViewResource(R.layout.util_spinner_adapter);
        dialog_sp_ac.setAdapter(dialog_adapter);
        // Preselects the stored aircraft; the listener then runs for it once the dialog is laid
        // out.
        dialog_sp_ac.setSelection(s);

        // Same list building as the add dialog, plus preselecting the stored check.
        dialog_sp_ac.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Cursor works = db.query("works", null, null, null, null, null, null);
                int works_qty = works.getCount();

                String[] Works = new String[works_qty];
                int[] Checks = new int[works_qty];

                works.moveToFirst();

                for (int x = 0; x < works_qty; x++){
                    Works[x] = works.getString(works.getColumnIndex("name"));
                    Checks[x] = works.getInt(works.getColumnIndex("_check"));

                    works.moveToNext();
                }

                works.close();

                // d is the check to preselect. It stays 0 (Choose) when the stored check id is not
                // among this type's checks.
                int d = 0;

                if (position != 0) {
                    plane = (byte) Plane_type[position];
                    cv_logs.put("plane", Plane_type[position]);

                    Cursor checks = db.query("checks", null, "type = " + Plane_type[position], null, null, null, null);

                    checks.moveToFirst();
                    int qty_works = checks.getInt(checks.getColumnIndex("qty")) + 1;

                    String[] Check = new String[qty_works];
                    int[] idCheck = new int[qty_works];

                    Check[0] = "Choose";
                    idCheck[0] = -1;

                    for (int w = 1, i = 0; i < works_qty; i++) {
                        if (checks.getInt(i + 3) > -1) {
                            Check[w] = Works[i];
                            idCheck[w] = Checks[i];

                            w++;
                        }
                    }

                    Main.this.Checks = Check;
                    idChecks = idCheck;

                    // Example: old check id 3 with idChecks -1, 1, 3 gives d = 2. This runs on
                    // every aircraft change, so a new aircraft also starts at the stored check
                    // when its type offers it.
                    for (int j = 0; j < idChecks.length; j++){
                        if (old_chk_res == idChecks[j]) d = j;
                    }

                    checks.close();

                    dialog_ll_check.setVisibility(View.VISIBLE);

                    sp_check_adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, Check);

                    sp_check_adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                } else {
                    plane = -1;
                    cv_logs.put("plane", "");

                    //Set all layout invisible
                    dialog_ll_check.setVisibility(View.GONE);
                    dialog_ll_flight.setVisibility(View.GONE);
                    dialog_ll_time.setVisibility(View.GONE);
                    dialog_ll_arr.setVisibility(View.GONE);
                    dialog_ll_dep.setVisibility(View.GONE);
                    dialog_bt_add.setVisibility(View.GONE);
                }

                cv_schedule.put("ac_reg", Plane[position]);
                cv_logs.put("ac", Plane[position]);

                // With the new adapter and selection d, the check listener runs for d, showing its
                // rows and, the first time, restoring the times.
                dialog_sp_check.setAdapter(sp_check_adapter);
                dialog_sp_check.setSelection(d);

                // The check listener sets these rows and texts again afterwards.
                dialog_ll_flight.setVisibility(View.GONE);
                dialog_ll_time.setVisibility(View.GONE);
                dialog_ll_arr.setVisibility(View.GONE);
                dialog_ll_dep.setVisibility(View.GONE);
                dialog_bt_add.setVisibility(View.GONE);
                dialog_bt_add.setEnabled(true);

                dialog_et_flight.setText("");
                dialog_et_destination.setText("");

                dialog_bt_arr.setText("");
                dialog_bt_dep.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                plane = -1;

                dialog_sp_ac.setSelection(0);

                //Set all layout invisible
                dialog_ll_check.setVisibility(View.GONE);
                dialog_ll_flight.setVisibility(View.GONE);
                dialog_ll_time.setVisibility(View.GONE);
                dialog_ll_arr.setVisibility(View.GONE);
                dialog_ll_dep.setVisibility(View.GONE);
                dialog_bt_add.setVisibility(View.GONE);
            }
        });

        // Same row rules as the add dialog's check listener.
        dialog_sp_check.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dialog_ll_flight.setVisibility(View.GONE);
                dialog_ll_time.setVisibility(View.GONE);
                dialog_ll_arr.setVisibility(View.GONE);
                dialog_ll_dep.setVisibility(View.GONE);
                dialog_bt_add.setVisibility(View.GONE);
                dialog_bt_add.setEnabled(true);

                dialog_et_flight.setText("");
                dialog_et_destination.setText("");

                // Unlike the add dialog, there is no -1 guard here; -1 matches no case and leaves
                // every row hidden.
                switch (idChecks[position]){
                    case 1:
                        // Check 1 has no arrival row, so its arrival text is cleared; check 3
                        // clears its departure text the same way.
                        dialog_bt_arr.setText("");

                        dialog_ll_flight.setVisibility(View.VISIBLE);
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_dep.setVisibility(View.VISIBLE);
                        dialog_bt_add.setVisibility(View.VISIBLE);

                        break;

                    case 2:
                        dialog_ll_flight.setVisibility(View.VISIBLE);
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_arr.setVisibility(View.VISIBLE);
                        dialog_ll_dep.setVisibility(View.VISIBLE);
                        dialog_bt_add.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        dialog_bt_dep.setText("");

                        dialog_ll_flight.setVisibility(View.VISIBLE);
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_arr.setVisibility(View.VISIBLE);
                        dialog_bt_add.setVisibility(View.VISIBLE);
                        break;

                    case 4:
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_arr.setVisibility(View.VISIBLE);
                        dialog_ll_dep.setVisibility(View.VISIBLE);
                        break;

                    case 5:
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_arr.setVisibility(View.VISIBLE);
                        dialog_ll_dep.setVisibility(View.VISIBLE);
                        break;

                    case 6:
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_arr.setVisibility(View.VISIBLE);
                        dialog_ll_dep.setVisibility(View.VISIBLE);
                        break;

                    case 7:
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_arr.setVisibility(View.VISIBLE);
                        dialog_ll_dep.setVisibility(View.VISIBLE);
                        break;

                    case 8:
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_arr.setVisibility(View.VISIBLE);
                        dialog_ll_dep.setVisibility(View.VISIBLE);
                        break;

                    case 9:
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_arr.setVisibility(View.VISIBLE);
                        dialog_ll_dep.setVisibility(View.VISIBLE);
                        break;

                    case 10:
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_arr.setVisibility(View.VISIBLE);
                        dialog_ll_dep.setVisibility(View.VISIBLE);
                        break;

                    case 11:
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_arr.setVisibility(View.VISIBLE);
                        dialog_ll_dep.setVisibility(View.VISIBLE);
                        break;

                    case 12:
                        dialog_ll_time.setVisibility(View.VISIBLE);
                        dialog_ll_arr.setVisibility(View.VISIBLE);
                        dialog_ll_dep.setVisibility(View.VISIBLE);
                        break;
                }

                // Only the first check selection after opening puts the stored times back, just
                // after the aircraft listener cleared the buttons. Later check changes leave them
                // blank.
                if(first){
                    dialog_bt_arr.setText(old_arr_tm);
                    dialog_bt_dep.setText(old_dep_tm);

                    first = false;
                }

                // Every check change refills the destination field with the stored flight text.
                dialog_et_destination.setText(old_flg);

                cv_schedule.put("_check", Checks[position]);
                cv_logs.put("ac_check", idChecks[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same picker as the add dialog, writing the chosen time into both maps.
        View.OnClickListener dialog_time_picker_click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);

                if (time_picker.getParent() != null) ((ViewGroup) time_picker.getParent()).removeView(time_picker);

                dialog_tp_time.setCurrentHour(12);
                dialog_tp_time.setCurrentMinute(0);

                setMinuteInterval(dialog_tp_time);

                if(!isFinishing()){
                    dialog.setCancelable(false)
                            .setView(time_picker)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Calendar c = Calendar.getInstance();
                                    Calendar c_sys = Calendar.getInstance();

                                    String hour;
                                    String min;

                                    if (dialog_tp_time.getCurrentHour() < 10) hour = "0" + dialog_tp_time.getCurrentHour();
                                    else hour = String.valueOf(dialog_tp_time.getCurrentHour());

                                    if (dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL < 10) min = "0" + String.valueOf(dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);
                                    else min = String.valueOf(dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);

                                    c.set(Calendar.HOUR_OF_DAY, dialog_tp_time.getCurrentHour());
                                    c.set(Calendar.MINUTE, dialog_tp_time.getCurrentMinute()* TIME_PICKER_INTERVAL);

                                    // Seconds and milliseconds are zeroed. This dialog always uses
                                    // the 90-minute roll-over, not the add dialog's per-position
                                    // margin.
                                    c.set(Calendar.SECOND, 0);
                                    c.set(Calendar.MILLISECOND, 0);

                                    if (c_sys.getTimeInMillis() - c.getTimeInMillis() >= 90*60*1000) c.add(Calendar.DATE, 1);

                                    switch (v.getId()){
                                        case R.id.dialog_bt_arr:
                                            dialog_bt_arr.setText(hour + ":" + min);

                                            //Write into contentValues
                                            cv_schedule.put("arr_time", c.getTimeInMillis());
                                            cv_logs.put("arr_time", c.getTimeInMillis());
                                            break;

                                        case R.id.dialog_bt_dep:
                                            dialog_bt_dep.setText(hour + ":" + min);

                                            //Write into contentValues
                                            cv_schedule.put("dep_time", c.getTimeInMillis());
                                            cv_logs.put("dep_time", c.getTimeInMillis());
                                            break;
                                    }

                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                }
            }
        };

        dialog_bt_arr.setOnClickListener(dialog_time_picker_click);
        dialog_bt_dep.setOnClickListener(dialog_time_picker_click);

        final Button add;

        // The button starts disabled when the stored log already has any extra. The spinner
        // listeners re-enable it whenever they run.
        if(old_24m || old_24a || old_srv){
            add = dialog_bt_add;
            add.setEnabled(false);
        }
        else{
            add = dialog_bt_add;
            add.setEnabled(true);
        }

        // Same extras menu as the add dialog, with the same flag and text rules.
        dialog_bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(context, view);

                switch (plane){
                    case 0:
                        popup.inflate(R.menu.menu_b737cl_add_check);
                        break;

                    case 1:
                        popup.inflate(R.menu.menu_b737ng_add_check);
                        break;

                    case 2:
                        cv_logs.put("add_service", true);
                        cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._service));

                        view.setEnabled(false);
                        break;

                    case 3:
                        cv_logs.put("add_service", true);
                        cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._service));

                        view.setEnabled(false);
                        break;
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_add_service:
                                cv_logs.put("add_service", true);
                                cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._service));

                                add.setEnabled(false);
                                return true;

                            case R.id.menu_add_24m:
                                cv_logs.put("add_24m", true);
                                cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._24hrs_m));

                                add.setEnabled(false);
                                return true;

                            case R.id.menu_add_daily:
                                cv_logs.put("add_24m", true);
                                cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._daily));

                                add.setEnabled(false);
                                return true;

                            case R.id.menu_add_24a:
                                cv_logs.put("add_24a", true);
                                cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._24hrs_a));

                                add.setEnabled(false);
                                return true;

                            case R.id.menu_add_routine:
                                cv_logs.put("add_24a", true);
                                cv_schedule.put("_check", dialog_sp_check.getSelectedItem().toString() + " + " + getString(R.string._routine));

                                add.setEnabled(false);
                                return true;

                            default:
                                return false;
                        }
                    }
                });

                popup.show();
            }
        });

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        if (dialog_view.getParent() != null) ((ViewGroup) dialog_view.getParent()).removeView(dialog_view);

        if(!isFinishing()){
            dialog.setCancelable(false)
                    .setView(dialog_view)
                    .setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Saving an edit writes done as 0, clearing a done mark.
                            cv_schedule.put("transite", 0);
                            cv_schedule.put("done", 0);

                            // Only the aircraft and the check must be real here; times and flight
                            // are optional.
                            if(!(dialog_sp_ac.getSelectedItemPosition() == 0 || dialog_sp_check.getSelectedItemPosition() == 0)){
                                // For an ArrayAdapter the item id equals the position. Checks up
                                // to 3 keep a flight, but only when a destination is entered; all
                                // others store an empty flight.
                                if(idChecks[(int) dialog_sp_check.getSelectedItemId()] <= 3){
                                    if(!TextUtils.isEmpty(dialog_et_destination.getText().toString())) {
                                        cv_logs.put("flight", dialog_et_destination.getText().toString());
                                        cv_schedule.put("flight", dialog_et_destination.getText().toString());
                                    }
                                }else{
                                    cv_logs.put("flight", "");
                                    cv_schedule.put("flight", "");
                                }

                                //Writing schedule data
                                long dep_time;
                                long arr_time;

                                // For an existing entry the maps were emptied, so a time is
                                // missing only if cv had none, and it is then written as 0.
                                if(cv_schedule.getAsLong("dep_time") != null) dep_time = cv_schedule.getAsLong("dep_time");
                                else dep_time = 0L;

                                if(cv_schedule.getAsLong("arr_time") != null) arr_time = cv_schedule.getAsLong("arr_time");
                                else arr_time = 0L;

                                cv_logs.put("arr_time", arr_time);
                                cv_schedule.put("arr_time", arr_time);
                                cv_logs.put("dep_time", dep_time);
                                cv_schedule.put("dep_time", dep_time);

                                // Same sort rule as the add dialog: the earlier set time, or
                                // Long.MAX_VALUE when none is set.
                                if(dep_time != 0 && arr_time != 0){
                                    if(dep_time < arr_time) cv_schedule.put("sort", dep_time);
                                    else if(dep_time == arr_time) cv_schedule.put("sort", dep_time);
                                    else cv_schedule.put("sort", arr_time);
                                } else if (dep_time == 0 && arr_time == 0) {
                                    cv_schedule.put("sort", Long.MAX_VALUE);
                                } else if(dep_time != 0) cv_schedule.put("sort", dep_time);
                                else cv_schedule.put("sort", arr_time);

                                // pos > -1 means the entry already has a schedule row and a log
                                // row to update.
                                if (pos > -1){
                                    // An edit keeps the entry's original created time, so its
                                    // expiry does not move.
                                    cv_schedule.put("created", cv.getAsLong("created"));

                                    // _id and _row go into the map for the service; the update
                                    // itself matches the row by _id.
                                    cv_schedule.put("_id", schedule_id[pos]);
                                    cv_schedule.put("_row", _row);

                                    // The log is matched by _row, and the schedule row by the id
                                    // stored at this list position.
                                    db.update("logs", cv_logs, "_id = " + _row, null);
                                    db.update("schedule", cv_schedule, "_id = " + schedule_id[pos], null);
                                }else{
                                    // A kobra entry has no rows yet, so both are inserted as in
                                    // the add dialog, log first.
                                    Calendar c = Calendar.getInstance();

                                    cv_logs.put("created", c.getTimeInMillis());
                                    cv_schedule.put("created", c.getTimeInMillis());

                                    // Long.MAX_VALUE has no date, so the log date falls back to
                                    // today.
                                    if(cv_schedule.getAsLong("sort") != Long.MAX_VALUE) c.setTimeInMillis(cv_schedule.getAsLong("sort"));
                                    else c = Calendar.getInstance();

                                    String day;
                                    String month;
                                    String year;

                                    if(c.get(Calendar.DAY_OF_MONTH) < 10) day = "0" + c.get(Calendar.DAY_OF_MONTH);
                                    else day = "" + c.get(Calendar.DAY_OF_MONTH);

                                    if(c.get(Calendar.MONTH) + 1 < 10) month = "0" + (c.get(Calendar.MONTH) + 1);
                                    else month = "" + (c.get(Calendar.MONTH) + 1);

                                    year = "" + c.get(Calendar.YEAR);

                                    cv_logs.put("date", day + "." + month + "." + year);

                                    //Read last ID
                                    long last = db.insert("logs", null, cv_logs);

                                    cv_schedule.put("_row", last);

                                    long id = db.insert("schedule", null, cv_schedule);
                                    cv_schedule.put("_id", id);
                                }

                                // Existing and new entries both reach the service with _id set.
                                createNotification(cv_schedule);

                                schedule_LoadSchedule();
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        }
        // Runs as soon as the dialog shows; the Done handler reloads again after writing.
        schedule_LoadSchedule();
    }

    /**
     * Formats epoch milliseconds as local HH:mm, so 9:05 gives "09:05". It returns null for null
     * or 0, which callers treat as unset.
     */
    private String getTimeFromMillis(Long millis){
        if(millis != null && millis != 0){
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(millis);

            String hour;
            String min;

            if (c.get(Calendar.HOUR_OF_DAY) < 10) hour = "0" + c.get(Calendar.HOUR_OF_DAY);
            else hour = "" + c.get(Calendar.HOUR_OF_DAY);

            if (c.get(Calendar.MINUTE) < 10) min = "0" + c.get(Calendar.MINUTE);
            else min = "" + c.get(Calendar.MINUTE);

            return hour + ":" + min;
        }else return null;
    }

    /**
     * Rebuilds the schedule list from the schedule table ordered by sort, deleting expired rows on
     * the way. It refills schedule_id, schedule_to_logs and transite so each position maps to its
     * row.
     */
    public void schedule_LoadSchedule(){
        ListView lv = findViewById(R.id.lv_schedule);
        ArrayList<ScheduleData> entries = new ArrayList<>();

        //Get SQLite data and cursor
        Cursor c = db.query("schedule", null, null, null, null, null, "sort");
        // Long presses on this list open the schedule context menu.
        registerForContextMenu(lv);

        //Get preference data of delete time
        int del_hour = sPreferences.getInt("del_hour", 14);

        // The arrays are sized to every row read. Deleted rows leave unused zeros at the end,
        // while list positions 0 to i-1 match the first i slots.
        int[] scheduleIds = new int[c.getCount()];
        int[] idTransite = new int[c.getCount()];
        int[] doneCheck = new int[c.getCount()];
        int[] idLogs = new int[c.getCount()];

        int i = 0;

        if (c.moveToFirst()){
            do {
                // An entry expires del_hour hours after created, and del_hour 0 keeps everything.
                // With the default 14, a row created 15 hours ago (54000000 ms) exceeds 50400000
                // ms and is deleted.
                if (System.currentTimeMillis() - c.getLong(c.getColumnIndex("created")) > 3600000*del_hour && del_hour != 0)
                    db.delete("schedule", "_id = " + c.getInt(c.getColumnIndex("_id")), null);
                else {
                    doneCheck[i] = c.getInt(c.getColumnIndex("done"));
                    idTransite[i] = c.getInt(c.getColumnIndex("transite"));

                    boolean done = doneCheck[i] != 0;

                    String ac = c.getString(c.getColumnIndex("ac_reg"));
                    String check = c.getString(c.getColumnIndex("_check"));
                    String flight = c.getString(c.getColumnIndex("flight"));
                    long arr_time = c.getLong(c.getColumnIndex("arr_time"));
                    long dep_time = c.getLong(c.getColumnIndex("dep_time"));
                    String stand = c.getString(c.getColumnIndex("stand"));

                    // Rows arrive ordered by sort, so entries with no time (sort Long.MAX_VALUE)
                    // are listed last.
                    entries.add(new ScheduleData(ac, check, flight, arr_time, dep_time, done, stand));

                    idLogs[i] = c.getInt(c.getColumnIndex("_row"));
                    scheduleIds[i] = c.getInt(c.getColumnIndex("_id"));
                    i++;
                }
            } while (c.moveToNext());
        }
        c.close();

        schedule_id = scheduleIds;
        schedule_to_logs = idLogs;
        transite = idTransite;

        ScheduleAdapter scheduleAdapter = new ScheduleAdapter(entries, getApplicationContext());

        lv.setAdapter(scheduleAdapter);

        // A tap opens Maintenance for a check or Handling for a transit, passing the linked row,
        // the schedule _id and the done flag. Nothing opens when the linked row no longer exists.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if(transite[position] != 1){
                    Cursor c = db.query("logs", null, "_id = " + schedule_to_logs[position], null, null, null, null);
                    Intent intent = new Intent(context, Maintenance.class);

                    if(c.moveToFirst()){
                        c.close();

                        intent.putExtra("row", schedule_to_logs[position]);
                        intent.putExtra("pos", schedule_id[position]);
                        intent.putExtra("done", doneCheck[position]);

                        startActivity(intent);
                    }
                    c.close();
                }else{
                    Cursor c = db.query("transite", null, "_id = " + schedule_to_logs[position], null, null, null, null);
                    Intent intent = new Intent(context, Handling.class);

                    if(c.moveToFirst()){
                        c.close();

                        intent.putExtra("row", schedule_to_logs[position]);
                        intent.putExtra("pos", schedule_id[position]);
                        intent.putExtra("done", doneCheck[position]);

                        startActivity(intent);
                    }
                    c.close();
                }
            }
        });
    }

    /**
     * Fills the two log tabs, checks from logs and transits from transite, each newest first. It
     * refills logs_row_id and handling_logs_id in the same order.
     */
    private void logs_LoadLog(){
        ListView lv = findViewById(R.id.lv_logs);
        ListView lv_h = findViewById(R.id.lv_handling_logs);

        // Both lists get the logs context menu, which tells them apart by the pressed row's
        // parent.
        registerForContextMenu(lv);
        registerForContextMenu(lv_h);

        ArrayList<LogsData> logs = new ArrayList<>();

        //Get SQLite data and cursor
        Cursor c = db.query("logs", null, null, null, null, null, "created");

        // Filled in display order, newest first.
        int[] log_ids = new int[c.getCount()];

        int i = 0;

        // Ordered by created and read from the last row backwards, so the newest entry is at
        // position 0.
        if (c.moveToLast()) {
            do {
                String ac = c.getString(c.getColumnIndex("ac"));
                int plane_type = c.getInt(c.getColumnIndex("plane"));
                int ac_check = c.getInt(c.getColumnIndex("ac_check"));
                String date = c.getString(c.getColumnIndex("date"));
                long arr_time = c.getLong(c.getColumnIndex("arr_time"));
                long dep_time = c.getLong(c.getColumnIndex("dep_time"));

                logs.add(new LogsData(ac, plane_type, ac_check, date, arr_time, dep_time));

                log_ids[i] = c.getInt(c.getColumnIndex("_id"));

                i++;
            } while (c.moveToPrevious());
        }
        c.close();

        logs_row_id = log_ids;

        LogsAdapter logsAdapter = new LogsAdapter(logs, getApplicationContext());

        lv.setAdapter(logsAdapter);

        // done 2 marks an opening from the logs list rather than from a schedule entry; lb_100 is
        // passed along.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                if (logs_row_id[position] != -1){
                    Intent intent = new Intent(context, Maintenance.class);
                    intent.putExtra("row", logs_row_id[position]);
                    intent.putExtra("done", 2);
                    intent.putExtra("lb_100", sPreferences.getBoolean("lb_100", true));

                    startActivity(intent);
                }
            }
        });

        ArrayList<HandlingLogData> logs_h = new ArrayList<>();

        //Get SQLite data and cursor
        Cursor c_handling = db.query("transite", null, null, null, null, null, "created");

        int[] handling_ids = new int[c_handling.getCount()];

        int k = 0;

        if (c_handling.moveToLast()) {
            do {
                String wo = c_handling.getString(c_handling.getColumnIndex("wo"));
                String flight_h = c_handling.getString(c_handling.getColumnIndex("flight"));
                String date_h = c_handling.getString(c_handling.getColumnIndex("date"));
                String arr_time_h = getTimeFromMillis(c_handling.getLong(c_handling.getColumnIndex("arr_time")));
                String dep_time_h = getTimeFromMillis(c_handling.getLong(c_handling.getColumnIndex("dep_time")));

                // Unset times come back null from getTimeFromMillis and are shown as empty text.
                logs_h.add(new HandlingLogData(wo, flight_h, date_h, arr_time_h == null ? "" : arr_time_h, dep_time_h == null ? "" : dep_time_h));

                handling_ids[k] = c_handling.getInt(c_handling.getColumnIndex("_id"));

                k++;
            } while (c_handling.moveToPrevious());
        }
        c_handling.close();

        handling_logs_id = handling_ids;

        HandlingLogAdapter handlingLogAdapter = new HandlingLogAdapter(logs_h, getApplicationContext());

        lv_h.setAdapter(handlingLogAdapter);

        lv_h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Handling opens with the transite row and done 2, like the logs list does.
                if (handling_logs_id[position] != -1){
                    Intent intent = new Intent(context, Handling.class);
                    intent.putExtra("row", handling_logs_id[position]);
                    intent.putExtra("done", 2);

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Handles the fuel panel's unit switch, calculate button and clear button, told apart by view
     * id.
     */
    public void fuelCalculator(View view) {
        switch (view.getId()) {
            // The switch stores the unit under lb and shows the pound row. In pound mode it
            // disables the kilogram remaining and adjust fields, which the calculation then fills
            // from the pound values.
            case R.id.sw_calc_in_lb:
                Switch sw_calc_in_lb = (Switch) view;
                LinearLayout ll_lb = findViewById(R.id.ll_lb);

                editor.putBoolean("lb", sw_calc_in_lb.isChecked());
                editor.apply();

                LB = sw_calc_in_lb.isChecked();

                if (LB) ll_lb.setVisibility(View.VISIBLE);
                else ll_lb.setVisibility(View.INVISIBLE);

                EditText et_kg_rem = findViewById(R.id.et_kg_rem);
                EditText et_kg_adjust = findViewById(R.id.et_kg_adjust);

                et_kg_rem.setEnabled(!LB);
                et_kg_adjust.setEnabled(!LB);

                break;

            // Needs departure fuel, density and remaining fuel in the active unit; if any is
            // missing, it returns without changing anything. Adjust is optional and counts as 0.
            case R.id.bt_calc:

                EditText et_kg_rem3 = findViewById(R.id.et_kg_rem);
                EditText et_kg_add3 = findViewById(R.id.et_kg_add);
                EditText et_kg_total3 = findViewById(R.id.et_kg_total);
                EditText et_kg_adjust3 = findViewById(R.id.et_kg_adjust);
                EditText et_kg_dep3 = findViewById(R.id.et_kg_dep);

                EditText et_lb_rem3 = findViewById(R.id.et_lb_rem);
                EditText et_lb_add3 = findViewById(R.id.et_lb_add);
                EditText et_lb_total3 = findViewById(R.id.et_lb_total);
                EditText et_lb_adjust3 = findViewById(R.id.et_lb_adjust);
                EditText et_lb_dep3 = findViewById(R.id.et_lb_dep);

                EditText et_info_dens = findViewById(R.id.et_info_dens);

                TextView tv_out = findViewById(R.id.tv_out);

                // Pounds per kilogram: pound inputs are divided by it and kilogram results
                // multiplied by it.
                Double kg_to_lbs = 2.2046;
                Double kg_rem = 0.0;
                Double kg_add = 0.0;
                Double kg_total = 0.0;
                Double kg_adjust = 0.0;
                Double kg_dep = 0.0;
                Double lb_rem = 0.0;
                Double lb_add = 0.0;
                Double lb_total = 0.0;
                Double lb_adjust = 0.0;
                Double lb_dep = 0.0;

                // lb_100 defaults to true, so rounding to hundreds is on until it is switched off.
                boolean lb_100 = sPreferences.getBoolean("lb_100", true);

                if (!TextUtils.isEmpty(et_kg_dep3.getText().toString())) {
                    kg_dep = Double.valueOf(et_kg_dep3.getText().toString());

                    if (!TextUtils.isEmpty(et_info_dens.getText().toString())) {
                        Double info_dens = Double.valueOf(et_info_dens.getText().toString());

                        // In pound mode the kilograms come from the pound inputs. Example: 5000 lb
                        // is 2268.01 kg; with lb_100 the remainder 68.01 is taken off, giving
                        // 2200, otherwise 2268.
                        if (LB) {
                            if (!TextUtils.isEmpty(et_lb_rem3.getText().toString())) {
                                lb_rem = Double.valueOf(et_lb_rem3.getText().toString());

                                if (TextUtils.isEmpty(et_lb_adjust3.getText().toString()) || et_lb_adjust3.getText().toString() == "-----")
                                    lb_adjust = 0.0;
                                else lb_adjust = Double.valueOf(et_lb_adjust3.getText().toString());
                                // The pound adjust becomes whole kilograms: 220 lb gives
                                // round(99.79) = 100 kg.
                                if (lb_adjust != 0) kg_adjust = (double) Math.round(lb_adjust / kg_to_lbs);
                                else kg_adjust = 0.0;

                                //With lb_100 the remaining fuel is rounded down to hundreds
                                if (!lb_100) kg_rem = (double) Math.round(lb_rem / kg_to_lbs);
                                else kg_rem = (double) Math.round(lb_rem / kg_to_lbs - (lb_rem / kg_to_lbs) % 100);
                            } else {
                                return;
                            }
                        } else {
                            if (!TextUtils.isEmpty(et_kg_rem3.getText().toString())) {
                                kg_rem = Double.valueOf(et_kg_rem3.getText().toString());

                                if (TextUtils.isEmpty(et_kg_adjust3.getText().toString()) || et_kg_adjust3.getText().toString() == "-----") kg_adjust = 0.0;
                                else kg_adjust = Double.valueOf(et_kg_adjust3.getText().toString());
                            } else {
                                return;
                            }
                        }


                        // Total is departure fuel plus adjust, and uplift is total minus
                        // remaining. Example: departure 5000 kg, adjust 0 and remaining 2200 give
                        // total 5000 and uplift 2800 kg.
                        kg_total = kg_dep + kg_adjust;

                        kg_add = kg_total - kg_rem;

                        if (LB) {
                            // Pound figures come from the kilogram uplift: 2800 kg is 6172.88 lb,
                            // so with 5000 lb remaining the total is 11172.88 lb and departure is
                            // that minus the pound adjust.
                            lb_add = kg_add * kg_to_lbs;
                            lb_total = lb_rem + lb_add;
                            lb_dep = lb_total - lb_adjust;

                            et_lb_rem3.setText(String.valueOf(Math.round(lb_rem)));
                            et_lb_add3.setText(String.valueOf(Math.round(lb_add)));
                            et_lb_total3.setText(String.valueOf(Math.round(lb_total)));
                            et_lb_adjust3.setText(String.valueOf(Math.round(lb_adjust)));
                            et_lb_dep3.setText(String.valueOf(Math.round(lb_dep)));

                            if (lb_adjust == 0) et_lb_adjust3.setText(null);
                        }

                        // Liters are uplift kilograms divided by density: 2800 kg at 0.8 gives
                        // 3500.
                        long liters = Math.round(kg_add / info_dens);

                        // Results are written back rounded, so a second calculation starts from
                        // the rounded values.
                        et_kg_rem3.setText(String.valueOf(Math.round(kg_rem)));
                        et_kg_add3.setText(String.valueOf(Math.round(kg_add)));
                        et_kg_total3.setText(String.valueOf(Math.round(kg_total)));
                        et_kg_adjust3.setText(String.valueOf(Math.round(kg_adjust)));
                        et_kg_dep3.setText(String.valueOf(Math.round(kg_dep)));

                        // A zero adjust is shown as an empty field, as it was entered.
                        if (kg_adjust == 0) et_kg_adjust3.setText(null);

                        tv_out.setText(getString(R.string.litr) + " " + String.valueOf(liters));
                    } else {
                        return;
                    }
                } else {
                    return;
                }

                break;

            // Empties every input and output field and resets the output line to its label alone.
            case R.id.bt_clear:

                EditText et_kg_rem2 = findViewById(R.id.et_kg_rem);
                EditText et_kg_add2 = findViewById(R.id.et_kg_add);
                EditText et_kg_total2 = findViewById(R.id.et_kg_total);
                EditText et_kg_adjust2 = findViewById(R.id.et_kg_adjust);
                EditText et_kg_dep2 = findViewById(R.id.et_kg_dep);

                EditText et_lb_rem2 = findViewById(R.id.et_lb_rem);
                EditText et_lb_add2 = findViewById(R.id.et_lb_add);
                EditText et_lb_total2 = findViewById(R.id.et_lb_total);
                EditText et_lb_adjust2 = findViewById(R.id.et_lb_adjust);
                EditText et_lb_dep2 = findViewById(R.id.et_lb_dep);

                EditText et_info_dens2 = findViewById(R.id.et_info_dens);

                TextView tv_out2 = findViewById(R.id.tv_out);

                et_kg_rem2.setText("");
                et_kg_add2.setText("");
                et_kg_total2.setText("");
                et_kg_adjust2.setText("");
                et_kg_dep2.setText("");

                et_lb_rem2.setText("");
                et_lb_add2.setText("");
                et_lb_total2.setText("");
                et_lb_adjust2.setText("");
                et_lb_dep2.setText("");

                et_info_dens2.setText("");

                tv_out2.setText(getString(R.string.litr));

                break;

            default:
                break;
        }
    }

    /**
     * Stores both kobra lists as JSON strings under arrival and departure; kobra_Load reads them
     * back with the same element type.
     */
    public void kobra_Save(ArrayList<KobraData> array_list, ArrayList<KobraData> array_list_d){
        Gson gson = new Gson();
        String arrival = gson.toJson(array_list);
        String departure = gson.toJson(array_list_d);

        editor.putString("arrival", arrival);
        editor.putString("departure", departure);

        editor.apply();
    }

    /**
     * Shows the stored kobra lists. Tapping an item opens editSchedule as a new entry prefilled
     * from it: arrival items preselect check 3, which shows the arrival row only, and departure
     * items preselect check 1, which shows the departure row only.
     */
    public void kobra_Load(){
        final ListView lv = findViewById(R.id.lv_arrival);
        final ListView lv_d = findViewById(R.id.lv_departure);

        Gson gson = new Gson();
        String arrival = sPreferences.getString("arrival", null);
        String departure = sPreferences.getString("departure", null);
        Type type = new TypeToken<ArrayList<KobraData>>() {}.getType();
        // Gson returns null for a null string, so a list never saved leaves its ListView without a
        // new adapter.
        final ArrayList<KobraData> array_list = gson.fromJson(arrival, type);
        final ArrayList<KobraData> array_list_d = gson.fromJson(departure, type);

        if (array_list != null) lv.setAdapter(new KobraAdapter(array_list, getApplicationContext()));
        if (array_list_d != null) lv_d.setAdapter(new KobraAdapter(array_list_d, getApplicationContext()));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (array_list != null){
                    KobraData data = array_list.get(position);

                    ContentValues cv = new ContentValues();

                    cv.put("_row", -1); //row

                    // A hyphen goes after the first two characters of getAC, so ABCDE becomes
                    // AB-CDE. The result must match a reg value for editSchedule to preselect the
                    // aircraft, and getAC needs at least two characters.
                    StringBuffer regBuffer = new StringBuffer(data.getAC());
                    regBuffer.insert(2,"-");
                    cv.put("ac_reg", regBuffer.toString()); //ac
                    cv.put("_check", ""); //check

                    cv.put("flight", data.getFlight() + " " + data.getCity()); //flight
                    cv.put("arr_time", data.getTimeInMillis()); //arr time

                    cv.put("dep_time", 0); //dep time

                    cv.put("transite", 0);
                    cv.put("done", 0);

                    cv.put("stand", data.getStand());

                    // pos -1 marks a new entry; row -1 is not read on that path.
                    editSchedule(cv, -1, 3, -1);
                }
            }
        });

        lv_d.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (array_list_d != null){
                    KobraData data = array_list_d.get(position);

                    ContentValues cv = new ContentValues();

                    cv.put("_row", -1); //row

                    StringBuffer regBuffer = new StringBuffer(data.getAC());
                    regBuffer.insert(2,"-");
                    cv.put("ac_reg", regBuffer.toString()); //ac
                    cv.put("_check", ""); //check

                    cv.put("flight", data.getFlight() + " " + data.getCity()); //flight

                    cv.put("dep_time", data.getTimeInMillis()); //dep time
                    cv.put("arr_time", 0); //arr time

                    cv.put("transite", 0);
                    cv.put("done", 0);

                    cv.put("stand", data.getStand());

                    // Departure items pass chk 1, the check whose rows show only the departure
                    // time.
                    editSchedule(cv, -1, 1, -1);
                }
            }
        });
    }

    /**
     * Shows the stored settings: del_hour defaults to 14 and backup to 7. The dev and delete-log
     * switches appear only in dev mode; without it, the delete-log switch is shown off.
     */
    private void settings_loadSettings(){
        TextView tv_settings_del_hr = findViewById(R.id.tv_settings_hours);
        TextView tv_settings_ab_hr = findViewById(R.id.tv_settings_ab_hours);
        Switch sw_lb_100 = findViewById(R.id.sw_lb_100);
        Switch sw_dev = findViewById(R.id.sw_dev);
        Switch sw_del = findViewById(R.id.sw_del);
        Switch sw_deice = findViewById(R.id.sw_deice);

        tv_settings_del_hr.setText(String.valueOf(sPreferences.getInt("del_hour", 14)));
        tv_settings_ab_hr.setText(String.valueOf(sPreferences.getInt("backup", 7)));

        boolean is_lb_100 = sPreferences.getBoolean("lb_100", true);
        boolean is_dev = sPreferences.getBoolean("dev_mode", false);
        boolean is_del = sPreferences.getBoolean("del_log", false);
        boolean is_deice = sPreferences.getBoolean("deice", true);

        if(is_dev){
            sw_dev.setVisibility(View.VISIBLE);
            sw_del.setVisibility(View.VISIBLE);
        }else{
            sw_dev.setVisibility(View.GONE);
            sw_del.setVisibility(View.GONE);

            is_del = false;
        }

        sw_lb_100.setChecked(is_lb_100);
        sw_dev.setChecked(is_dev);
        sw_del.setChecked(is_del);
        sw_deice.setChecked(is_deice);
    }

    /**
     * Buttons change del_hour or backup. del_hour has no upper bound and stops at 0, while backup
     * stays within 0 to 30. Both values are written on every press.
     */
    public void settings_changeHours(View view){
        TextView tv_settings_del_hr = findViewById(R.id.tv_settings_hours);
        TextView tv_settings_ab_hr = findViewById(R.id.tv_settings_ab_hours);

        int hr = sPreferences.getInt("del_hour", 14);
        int hr2 = sPreferences.getInt("backup", 7);

        switch (view.getId()) {
            case R.id.bt_settings_inc:
                hr++;
                break;

            case R.id.bt_settings_dec:
                // del_hour 0 turns off expiry in schedule_LoadSchedule.
                if (hr > 0) hr--;
                break;

            case R.id.bt_settings_ab_inc:
                if (hr2 < 30) hr2++;
                break;

            case R.id.bt_settings_ab_dec:
                if (hr2 > 0) hr2--;
                break;
        }

        editor.putInt("del_hour", hr);
        editor.putInt("backup", hr2);
        editor.apply();

        tv_settings_del_hr.setText(String.valueOf(hr));
        tv_settings_ab_hr.setText(String.valueOf(hr2));
    }

    /**
     * Taps arriving within 700 ms of the previous one count up, and a slower tap restarts at 0.
     * Does nothing once dev mode is on.
     */
    public void settings_getDevMode(View view){
        Switch sw_dev = findViewById(R.id.sw_dev);
        Switch sw_del = findViewById(R.id.sw_del);

        boolean is = sPreferences.getBoolean("dev_mode", false);

        if (!is) {
            if (click_time + 700 > System.currentTimeMillis()) {
                // Trace from a fresh start: tap 1 resets the count, taps 2 to 11 raise it to 10,
                // and tap 12 enables dev mode. From a count of 7, each tap shows 11 minus the
                // count: 4, 3, 2, 1.
                if (count > 9) {
                    toast.setText("DevMode Enabled");
                    toast.show();

                    editor.putBoolean("dev_mode", true);
                    editor.apply();

                    sw_dev.setChecked(true);

                    sw_dev.setVisibility(View.VISIBLE);
                    sw_del.setVisibility(View.VISIBLE);

                    count = 0;
                } else {
                    count++;

                    if (count >= 7){
                        byte remaining = (byte) (11 - count);

                        toast.setText(String.valueOf(remaining));
                        toast.show();
                    }
                }
            } else {
                count = 0;
            }

            click_time = System.currentTimeMillis();
        }
    }

    /**
     * Stores the switch's new state under its key. The delete-log switch can be on only while dev
     * mode is on, and turning dev mode off turns it off too.
     */
    public void settings_switchClick(View view){
        Switch sw = (Switch) view;

        switch (view.getId()){
            case R.id.sw_lb_100:
                editor.putBoolean("lb_100", sw.isChecked());
                break;

            case R.id.sw_dev:
                Switch sw_del = findViewById(R.id.sw_del);

                if(!sw.isChecked()) sw_del.setChecked(sw.isChecked());

                editor.putBoolean("dev_mode", sw.isChecked());
                editor.putBoolean("del_log", sw_del.isChecked());

                break;

            case R.id.sw_del:
                Switch sw_dev = findViewById(R.id.sw_dev);

                // Turning the delete-log switch on without dev mode is undone at once and stored
                // as off.
                if(!sw_dev.isChecked()) sw.setChecked(false);

                editor.putBoolean("del_log", sw.isChecked());

                break;

            case R.id.sw_deice:
                editor.putBoolean("deice", sw.isChecked());

                break;
        }

        // One apply covers whichever key was written.
        editor.apply();
    }

    /**
     * Export calls DBHelp.exportDB and reports the result. Import lists local backup files and,
     * for a signed-in user, adds a restore from cloud storage.
     */
    public void settings_transferSQL(View view){
        final String backupDBPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ATAssist BackUp";
        switch (view.getId()){
            case R.id.bt_export:
                // The button text shows the result, and the export time is stored under last only
                // on success.
                if (DBHelp.exportDB(this)) {
                    Button b = (Button) view;
                    b.setText(getResources().getString(R.string.settings_export) + ".............OK!");

                    editor.putLong("last", System.currentTimeMillis());
                    editor.apply();
                } else {
                    Button b = (Button) view;
                    b.setText(getResources().getString(R.string.settings_export) + "..........ERROR!");
                }
                break;

            case R.id.bt_import:
                // The names come from FileFilter.findFiles for the folder and .db; a chosen name
                // is joined back to the folder path for import.
                final String files[] = FileFilter.findFiles(backupDBPath, ".db", context);
                AlertDialog.Builder alt_bld = new AlertDialog.Builder(context);

                if(!isFinishing()){
                    alt_bld.setCancelable(true)
                            .setTitle(getString(R.string.settings_choose))
                            .setItems(files, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int item) {
                                    File dbBackUp = new File(backupDBPath, files[item]);

                                    DBHelp.importDB(context, dbBackUp);

                                    dialog.dismiss();

                                    Toast.makeText(context, "BackUp imported", Toast.LENGTH_SHORT).show();
                                }
                            });

                    // Cloud restore is offered only to a signed-in user; the files sit under
                    // user/<uid>/ in Firebase Storage.
                    if (mAuth.getCurrentUser() != null){
                        alt_bld.setPositiveButton("Load from cloud", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int item) {
                                        final FirebaseStorage storage = FirebaseStorage.getInstance();

                                        // latest.txt holds the name of the backup to fetch.
                                        StorageReference storageRef = storage.getReference().child("user/"+mAuth.getCurrentUser().getUid()+"/latest.txt");

                                        try {
                                            // If the temp file cannot be created, the stack trace
                                            // is printed and nothing is downloaded.
                                            localFile_1 = File.createTempFile("latest", "txt");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        if(localFile_1 != null){
                                            storageRef.getFile(localFile_1).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                                        @Override
                                                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                                            String line = null;

                                                            try {
                                                                BufferedReader reader = new BufferedReader(new FileReader(localFile_1));

                                                                // Every line overwrites latestBackUp, so the last
                                                                // line wins.
                                                                while ((line = reader.readLine()) != null){
                                                                    latestBackUp = line;
                                                                }
                                                                reader.close();

                                                                localFile_2 = File.createTempFile("backup", "db");

                                                                // The second download fetches the named backup into
                                                                // another temp file and imports it once it arrives.
                                                                // Both downloads run asynchronously, and only their
                                                                // success listeners act.
                                                                StorageReference storageRef2 = storage.getReference().child("user/"+mAuth.getCurrentUser().getUid()+"/"+ latestBackUp);

                                                                storageRef2.getFile(localFile_2).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                                                    @Override
                                                                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                                                                        // The downloaded file goes through DBHelp.importDB,
                                                                        // as a local backup does.
                                                                        DBHelp.importDB(context, localFile_2);
                                                                        Toast.makeText(context, "BackUp imported", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                });
                                                            } catch (FileNotFoundException e) {
                                                                e.printStackTrace();
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });
                    }

                    AlertDialog alert = alt_bld.create();
                    alert.show();
                }
                break;
        }
    }

    /**
     * Sign-in launches the FirebaseUI screen with e-mail and Google providers under request code
     * 1, which onActivityResult handles. Logout signs out and swaps the buttons.
     */
    public void settings_sing(View view){
        switch (view.getId()){
            case R.id.bt_sing:
                List<AuthUI.IdpConfig> providers = Arrays.asList(
                        new AuthUI.IdpConfig.EmailBuilder().build(),
                        new AuthUI.IdpConfig.GoogleBuilder().build()
                );

                // Create and launch sign-in intent
                startActivityForResult(
                        AuthUI.getInstance()
                                .createSignInIntentBuilder()
                                .setLogo(R.drawable.nav_header)
                                .setTheme(R.style.Light)
                                .setAvailableProviders(providers)
                                .build(),
                        1
                );
                break;

            case R.id.bt_logout:
                // signOut runs asynchronously; the buttons switch at once without waiting for it.
                AuthUI.getInstance().signOut(this);
                main_User(null);
                break;
        }
    }

    /**
     * Empties the three shared maps and refills every column with its default: -1 for unset
     * numbers, false for flags, empty text and 0 for times. Every dialog starts from these values,
     * and insert paths write whatever is left unchanged.
     */
    private void clearCV(){
        cv_schedule.clear();
        cv_logs.clear();
        cv_transite.clear();

        cv_schedule.put("_row", -1);
        cv_schedule.put("ac_reg", ""); //ac
        cv_schedule.put("_check", "");
        cv_schedule.put("flight", "");
        cv_schedule.put("arr_time", 0);
        cv_schedule.put("dep_time", 0);
        cv_schedule.put("done", false);
        // -1 means not yet decided; every save path sets 0 or 1, or copies the stored value,
        // before writing.
        cv_schedule.put("transite", -1);
        cv_schedule.put("created", -1);
        cv_schedule.put("notif", -1);
        // Default stand text; editSchedule replaces it with a kobra item's stand.
        cv_schedule.put("stand", "-");
        // With no time set, the entry sorts after all timed ones.
        cv_schedule.put("sort", Long.MAX_VALUE);

        // Transite defaults: -1 for counts and times, false for flags and empty texts.
        cv_transite.put("wo", -1); //work order
        cv_transite.put("flight", ""); //flight
        cv_transite.put("ac_type", ""); //ac type
        cv_transite.put("ac_reg", ""); //ac reg
        cv_transite.put("carrier", ""); //carrier
        cv_transite.put("date", ""); //date
        cv_transite.put("works_done", false); //is works done
        cv_transite.put("works_q", -1); //works qty
        cv_transite.put("works_time", -1); //works time
        cv_transite.put("pin_on_done", false); //is pin on done
        cv_transite.put("pin_on_q", -1); //pin on qty
        cv_transite.put("pin_on_time", -1); //pin on time
        cv_transite.put("gpu__dne", false); //is GPU done
        cv_transite.put("gpu_q", -1); //gpu qty
        cv_transite.put("gpu__tme", -1); //gpu time
        cv_transite.put("asu_done", false); //is asu done
        cv_transite.put("asu_q", -1); //asu qty
        cv_transite.put("asu_time", -1); //asu time
        cv_transite.put("tow_bar_done", false); //is tow bar done
        cv_transite.put("tow_bar_q", -1); //tow bar qty
        cv_transite.put("tow_bar_time", -1); //tow bar time
        cv_transite.put("oxygen_done", false); //is oxygen done
        cv_transite.put("oxygen_q", -1); //oxygen qty
        cv_transite.put("oxygen_time", -1); //oxygen time
        cv_transite.put("nitrogen_done", false); //is nitrogen done
        cv_transite.put("nitrogen_q", -1); //nitrogen qty
        cv_transite.put("nitrogen_time", -1); //nitrogen time
        cv_transite.put("tow_car_done", false); //is tow car done
        cv_transite.put("tow_car_q", -1); //tow car qty
        cv_transite.put("tow_car_time", -1); //tow car time
        cv_transite.put("pin_off_done", false); //is pin off done
        cv_transite.put("pin_off_q", -1); //pin off qty
        cv_transite.put("pin_off_time", -1); //pin off time
        cv_transite.put("mech_deice_done", false); //is mech deice done
        cv_transite.put("mech_deice_q", -1); //mech deice qty
        cv_transite.put("mech_deice_time", -1); //mech deice time
        cv_transite.put("add_1_done", false); //is add 1 done
        cv_transite.put("add_1_desc", ""); //add 1 desc
        cv_transite.put("add_1_q", -1); //add 1 qty
        cv_transite.put("add_1_time", -1); //add 1 time
        cv_transite.put("add_2_done", false); //is add 2 done
        cv_transite.put("add_2_desc", ""); //add 2 desc
        cv_transite.put("add_2_q", -1); //add 2 qty
        cv_transite.put("add_2_time", -1); //add 2 time
        cv_transite.put("type_1_done", false); //is type 1 done
        cv_transite.put("type_1_q", -1); //type 1 qty
        cv_transite.put("type_2_done", false); //is type 2 done
        cv_transite.put("type_2_q", -1); //type 2 qty
        cv_transite.put("comment", ""); //layout comment
        // 0 means unset for times, as getTimeFromMillis treats it.
        cv_transite.put("arr_time", 0); //arr time
        cv_transite.put("dep_time", 0); //dep time
        cv_transite.put("created", -1);

        // Log defaults; the check dialogs overwrite the aircraft, check, flight, times, plane and
        // extras.
        cv_logs.put("name", ""); //name
        cv_logs.put("date", ""); //date
        cv_logs.put("ac", ""); //ac
        cv_logs.put("ac_check", -1); //ac check

        cv_logs.put("flight", ""); //flight

        cv_logs.put("hydr_a", 0); //hydr_a
        cv_logs.put("hydr_b", 0); //hydr_b
        cv_logs.put("hydr_stby", 0); //hydr_stby

        cv_logs.put("fuel_kg_rem", -1); //fuel_kg_rem
        cv_logs.put("fuel_kg_up", -1); //fuel_kg_up
        cv_logs.put("fuel_kg_dep", -1); //fuel_kg_dep

        cv_logs.put("fuel_lb_rem", -1); //fuel_lb_rem
        cv_logs.put("fuel_lb_up", -1); //fuel_lb_up
        cv_logs.put("fuel_lb_dep", -1); //fuel_lb_dep

        cv_logs.put("fuel_liters", -1); //fuel_liters
        cv_logs.put("fuel_temp", 99); //fuel_temp
        cv_logs.put("fuel_dens", -1); //fuel_dens
        cv_logs.put("fuel_fc", -1); //fuel_fc
        cv_logs.put("fuel_ref", -1); //fuel_ref
        cv_logs.put("fuel_fo", -1); //fuel_fo
        cv_logs.put("fuel_time", ""); //fuel_time

        cv_logs.put("equip_lf_seat", false); //equip_lf_seat
        cv_logs.put("equip_lf_spare", false); //equip_lf_spare
        cv_logs.put("equip_belts", false); //equip_belts
        cv_logs.put("equip_cdl", false); //equip_cdl
        cv_logs.put("equip_doc", false); //equip_doc
        cv_logs.put("equip_other", false); //equip_other

        cv_logs.put("equip_fuel", false); //equip_fuel
        cv_logs.put("equip_fuel_qty", -1); //equip_fuel_qty
        cv_logs.put("equip_time", ""); //equip_time

        cv_logs.put("oil_1", -1); //oil_1
        cv_logs.put("oil_2", -1); //oil_2

        cv_logs.put("oil_1_add", 0); //oil_1_add
        cv_logs.put("oil_2_add", 0); //oil_2_add

        cv_logs.put("tire_n1", -1); //tire_n1
        cv_logs.put("tire_n2", -1); //tire_n2

        cv_logs.put("tire_m1", -1); //tire_m1
        cv_logs.put("tire_m2", -1); //tire_m2
        cv_logs.put("tire_m3", -1); //tire_m3
        cv_logs.put("tire_m4", -1); //tire_m4

        cv_logs.put("tire_n1_add", 0); //tire_n1_add
        cv_logs.put("tire_n2_add", 0); //tire_n2_add

        cv_logs.put("tire_m1_add", 0); //tire_m1_add
        cv_logs.put("tire_m2_add", 0); //tire_m2_add
        cv_logs.put("tire_m3_add", 0); //tire_m3_add
        cv_logs.put("tire_m4_add", 0); //tire_m4_add

        cv_logs.put("tire_time", ""); //tire_time

        cv_logs.put("time_check", ""); //time_check
        cv_logs.put("time_24m", ""); //time_24m
        cv_logs.put("time_24a", ""); //time_24a

        cv_logs.put("add_24m", false); //add_24m
        cv_logs.put("add_24a", false); //add_24a

        cv_logs.put("time_rts", ""); //time_rts

        cv_logs.put("ice_type", 0); //ice_type
        cv_logs.put("ice_conc", -1); //ice_conc
        cv_logs.put("ice_time", ""); //ice_time

        cv_logs.put("load_pax_begin", ""); //load_pax_begin
        cv_logs.put("load_pax_end", ""); //load_pax_end
        cv_logs.put("load_bag_begin", ""); //load_bag_begin
        cv_logs.put("load_bag_end", ""); //load_bag_end
        cv_logs.put("load_doors", ""); //load_doors

        cv_logs.put("m24_1", false); //m24_1
        cv_logs.put("m24_2", false); //m24_2
        cv_logs.put("m24_3", false); //m24_3
        cv_logs.put("m24_4", false); //m24_4
        cv_logs.put("m24_5", false); //m24_5
        cv_logs.put("m24_6", false); //m24_6
        cv_logs.put("m24_7", false); //m24_7
        cv_logs.put("m24_8", false); //m24_8
        cv_logs.put("m24_9", false); //m24_9

        cv_logs.put("a24_1", false); //a24_1
        cv_logs.put("a24_2", false); //a24_2
        cv_logs.put("a24_3", false); //a24_3
        cv_logs.put("a24_4", false); //a24_4
        cv_logs.put("a24_5", false); //a24_5
        cv_logs.put("a24_6", false); //a24_6
        cv_logs.put("a24_7", false); //a24_7
        cv_logs.put("a24_8", false); //a24_8
        cv_logs.put("a24_9", false); //a24_9
        cv_logs.put("a24_10", false); //a24_10
        cv_logs.put("a24_11", false); //a24_11

        cv_logs.put("comment", ""); //comment

        cv_logs.put("plane", -1); //plane type

        cv_logs.put("service_time", ""); //service_time
        cv_logs.put("add_service", false); //add_service
        cv_logs.put("service_acmf", false); //service_acmf
        cv_logs.put("service_faults", false); //service_faults
        cv_logs.put("service_starts", -1); //service_starts
        cv_logs.put("service_hours", -1); //service_hours

        cv_logs.put("routine_time", ""); //routine_time

        cv_logs.put("routine_1", false); //routine_1
        cv_logs.put("routine_2", false); //routine_2
        cv_logs.put("routine_3", false); //routine_3
        cv_logs.put("routine_4", false); //routine_4
        cv_logs.put("routine_5", false); //routine_5
        cv_logs.put("routine_6", false); //routine_6
        cv_logs.put("routine_7", false); //routine_7
        cv_logs.put("routine_8", false); //routine_8
        cv_logs.put("routine_9", false); //routine_9
        cv_logs.put("routine_10", false); //routine_10
        cv_logs.put("routine_11", false); //routine_11
        cv_logs.put("routine_12", false); //routine_12
        cv_logs.put("routine_13", false); //routine_13
        cv_logs.put("routine_14", false); //routine_14
        cv_logs.put("routine_17", false); //routine_17
        cv_logs.put("routine_18", false); //routine_18
        cv_logs.put("routine_19", false); //routine_19

        cv_logs.put("tag_2", false); //tag_2
        cv_logs.put("tag_3", false); //tag_3
        cv_logs.put("tag_5", false); //tag_5
        cv_logs.put("tag_6", false); //tag_6

        cv_logs.put("arr_time", 0); //arr time
        cv_logs.put("dep_time", 0); //dep time

        cv_logs.put("fuel_kg_total", -1); //fuel_kg_total
        cv_logs.put("fuel_kg_adjust", -1); //fuel_kg_adjust

        cv_logs.put("fuel_lb_total", -1); //fuel_lb_total
        cv_logs.put("fuel_lb_adjust", -1); //fuel_lb_adjust

        // -1 until a save path sets the creation time.
        cv_logs.put("created", -1);
    }

    /**
     * Closes the float menu: reverse animations, then hide and disable both small buttons. Does
     * nothing when the menu is already closed.
     */
    private void main_hideFloat(){
        final FloatingActionButton fab = findViewById(R.id.fab_main);
        final FloatingActionButton fab_belavia = findViewById(R.id.fab_belavia);
        final FloatingActionButton fab_transit = findViewById(R.id.fab_transit);

        if(isOpen){
            fab.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fab_unrotate));
            fab_belavia.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_belavia_close));
            fab_belavia.hide();
            fab_belavia.setEnabled(false);
            fab_transit.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fab_close));
            fab_transit.hide();
            fab_transit.setEnabled(false);
            isOpen = false;
        }
    }

    /**
     * Opens the float menu the same way; isOpen keeps the animations from running twice.
     */
    private void main_showFloat(){
        final FloatingActionButton fab = findViewById(R.id.fab_main);
        final FloatingActionButton fab_belavia = findViewById(R.id.fab_belavia);
        final FloatingActionButton fab_transit = findViewById(R.id.fab_transit);

        if(!isOpen){
            fab.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fab_rotate));
            fab_belavia.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_belavia_open));
            fab_belavia.show();
            fab_belavia.setEnabled(true);
            fab_transit.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fab_open));
            fab_transit.show();
            fab_transit.setEnabled(true);
            isOpen = true;
        }
    }

    /**
     * Hides the loading overlay that main_showLoader shows.
     */
    public void main_hideLoader(){
        ll_loader.setVisibility(View.GONE);
    }

    public void main_showLoader(){
        ll_loader.setVisibility(View.VISIBLE);
    }
}
