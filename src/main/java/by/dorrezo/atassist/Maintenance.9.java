package by.dorrezo.atassist;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import java.util.Calendar;

public class Maintenance extends AppCompatActivity {

    final Context context = this;
    SQLiteDatabase db;
    ContentValues cv_log;
    ContentValues cv_schedule;

    /**
     * -1 means no check has been chosen yet, and changeTime then falls back to a 1-hour window.
     */
    int check = -1;
    int pos;
    MenuItem ADD;
    Spinner sp_type;
    /**
     * Unit flag read by unlockAll: 1 means pounds, any other value means kilograms.
     */
    int fuel_lb = 0;
    String CHECKS[];
    String TYPE_CHECKS[];
    int TYPE_IDCHECKS[];
    boolean tag_3 = false;

    /**
     * Enables and reveals the editable controls of every section at once. Each id looked up here
     * must exist in the current layout, because a missing view makes findViewById return null and
     * the setEnabled call then throws.
     */
    public void unlockAll(MenuItem item){
        // 2
        Button bt_2_close = (Button)findViewById(R.id.bt_2_close);
        Button bt_2_1_l = (Button)findViewById(R.id.bt_2_1_l);
        Button bt_2_1_m = (Button)findViewById(R.id.bt_2_1_m);
        Button bt_2_2_l = (Button)findViewById(R.id.bt_2_2_l);
        Button bt_2_2_m = (Button)findViewById(R.id.bt_2_2_m);
        Button bt_2_3_l = (Button)findViewById(R.id.bt_2_3_l);
        Button bt_2_3_m = (Button)findViewById(R.id.bt_2_3_m);
        bt_2_1_l.setEnabled(true);
        bt_2_1_m.setEnabled(true);
        bt_2_2_l.setEnabled(true);
        bt_2_2_m.setEnabled(true);
        bt_2_3_l.setEnabled(true);
        bt_2_3_m.setEnabled(true);
        bt_2_close.setEnabled(true);
        bt_2_close.setVisibility(View.VISIBLE);
        // 3
        Button bt_3_calc = (Button)findViewById(R.id.bt_3_calc);
        Button bt_3_close = (Button)findViewById(R.id.bt_3_close);
        EditText et_3_kg_rem = (EditText)findViewById(R.id.et_3_kg_rem);
        EditText et_3_kg_dep = (EditText)findViewById(R.id.et_3_kg_dep);
        EditText et_3_lb_rem = (EditText)findViewById(R.id.et_3_lb_rem);
        EditText et_3_info_T = (EditText)findViewById(R.id.et_3_info_T);
        EditText et_3_info_FC = (EditText)findViewById(R.id.et_3_info_FC);
        EditText et_3_info_refueler = (EditText)findViewById(R.id.et_3_info_refueler);
        EditText et_3_info_dens = (EditText)findViewById(R.id.et_3_info_dens);
        EditText et_3_kg_adjust = (EditText)findViewById(R.id.et_3_kg_adjust);
        EditText et_3_lb_adjust = (EditText)findViewById(R.id.et_3_lb_adjust);
        EditText et_3_FO = (EditText)findViewById(R.id.et_3_FO);
        // fuel_lb == 1 enables only the pound fields, any other value enables only the kilogram
        // fields. The other unit stays in whatever state it had.
        if (fuel_lb == 1){
            et_3_lb_rem.setEnabled(true);
            et_3_lb_adjust.setEnabled(true);
        } else {
            et_3_kg_rem.setEnabled(true);
            et_3_kg_adjust.setEnabled(true);
        }
        et_3_kg_dep.setEnabled(true);
        et_3_info_T.setEnabled(true);
        et_3_info_dens.setEnabled(true);
        et_3_info_FC.setEnabled(true);
        et_3_info_refueler.setEnabled(true);
        et_3_FO.setEnabled(true);
        bt_3_close.setEnabled(true);
        bt_3_calc.setVisibility(View.VISIBLE);
        // bt_3_close is always enabled, but it becomes visible only when tag_3 is true.
        if (tag_3){
            bt_3_close.setVisibility(View.VISIBLE);
        }
        // 4
        Button bt_4_bd = (Button)findViewById(R.id.bt_4_bd);
        EditText et_4_equip_fuel = (EditText)findViewById(R.id.et_4_equip_fuel);
        CheckBox cb_4_equip_lf_seat = (CheckBox)findViewById(R.id.cb_4_equip_lf_seat);
        CheckBox cb_4_equip_lf_spare = (CheckBox)findViewById(R.id.cb_4_equip_lf_spare);
        CheckBox cb_4_equip_belts = (CheckBox)findViewById(R.id.cb_4_equip_belts);
        CheckBox cb_4_equip_cdl = (CheckBox)findViewById(R.id.cb_4_equip_cdl);
        CheckBox cb_4_equip_doc = (CheckBox)findViewById(R.id.cb_4_equip_doc);
        CheckBox cb_4_equip_other = (CheckBox)findViewById(R.id.cb_4_equip_other);
        CheckBox cb_4_equip_fuel = (CheckBox)findViewById(R.id.cb_4_equip_fuel);
        cb_4_equip_lf_seat.setEnabled(true);
        cb_4_equip_lf_spare.setEnabled(true);
        cb_4_equip_belts.setEnabled(true);
        cb_4_equip_cdl.setEnabled(true);
        cb_4_equip_doc.setEnabled(true);
        cb_4_equip_other.setEnabled(true);
        cb_4_equip_fuel.setEnabled(true);
        et_4_equip_fuel.setEnabled(true);
        bt_4_bd.setEnabled(true);
        // bt_4_bd is enabled in every case, but it is shown only for check 1.
        if (check == 1) {
            bt_4_bd.setVisibility(View.VISIBLE);
        }
        // 5
        Button bt_5_close = (Button)findViewById(R.id.bt_5_close);
        Button bt_5_1_1_l = (Button)findViewById(R.id.bt_5_1_1_l);
        Button bt_5_1_1_m = (Button)findViewById(R.id.bt_5_1_1_m);
        Button bt_5_2_1_l = (Button)findViewById(R.id.bt_5_2_1_l);
        Button bt_5_2_1_m = (Button)findViewById(R.id.bt_5_2_1_m);
        EditText et_5_1_rem = (EditText)findViewById(R.id.et_5_1_rem);
        EditText et_5_2_rem = (EditText)findViewById(R.id.et_5_2_rem);
        et_5_1_rem.setEnabled(true);
        et_5_2_rem.setEnabled(true);
        bt_5_1_1_l.setEnabled(true);
        bt_5_1_1_m.setEnabled(true);
        bt_5_2_1_l.setEnabled(true);
        bt_5_2_1_m.setEnabled(true);
        bt_5_close.setEnabled(true);
        bt_5_close.setVisibility(View.VISIBLE);
        // 6
        Button bt_6_close = (Button)findViewById(R.id.bt_6_close);
        EditText et_6_psi_n1 = (EditText)findViewById(R.id.et_6_psi_n1);
        EditText et_6_psi_n2 = (EditText)findViewById(R.id.et_6_psi_n2);
        EditText et_6_psi_m1 = (EditText)findViewById(R.id.et_6_psi_m1);
        EditText et_6_psi_m2 = (EditText)findViewById(R.id.et_6_psi_m2);
        EditText et_6_psi_m3 = (EditText)findViewById(R.id.et_6_psi_m3);
        EditText et_6_psi_m4 = (EditText)findViewById(R.id.et_6_psi_m4);
        EditText et_6_add_n1 = (EditText)findViewById(R.id.et_6_add_n1);
        EditText et_6_add_n2 = (EditText)findViewById(R.id.et_6_add_n2);
        EditText et_6_add_m1 = (EditText)findViewById(R.id.et_6_add_m1);
        EditText et_6_add_m2 = (EditText)findViewById(R.id.et_6_add_m2);
        EditText et_6_add_m3 = (EditText)findViewById(R.id.et_6_add_m3);
        EditText et_6_add_m4 = (EditText)findViewById(R.id.et_6_add_m4);
        et_6_psi_n1.setEnabled(true);
        et_6_psi_n2.setEnabled(true);
        et_6_psi_m1.setEnabled(true);
        et_6_psi_m2.setEnabled(true);
        et_6_psi_m3.setEnabled(true);
        et_6_psi_m4.setEnabled(true);
        et_6_add_n1.setEnabled(true);
        et_6_add_n2.setEnabled(true);
        et_6_add_m1.setEnabled(true);
        et_6_add_m2.setEnabled(true);
        et_6_add_m3.setEnabled(true);
        et_6_add_m4.setEnabled(true);
        bt_6_close.setEnabled(true);
        bt_6_close.setVisibility(View.VISIBLE);
        // 9
        Button bt_9_close = (Button)findViewById(R.id.bt_9_close);
        bt_9_close.setEnabled(true);
        bt_9_close.setVisibility(View.VISIBLE);
        // 10
        Button bt_10_close = (Button)findViewById(R.id.bt_10_close);
        bt_10_close.setEnabled(true);
        bt_10_close.setVisibility(View.VISIBLE);
        // 11
        Button bt_11_close = (Button) findViewById(R.id.bt_11_close);
        EditText et_11_conc = (EditText) findViewById(R.id.et_11_conc);
        bt_11_close.setVisibility(View.VISIBLE);
        bt_11_close.setEnabled(true);
        // sp_type is a field, not looked up here, so it must already be assigned or this line
        // throws NullPointerException.
        sp_type.setEnabled(true);
        et_11_conc.setEnabled(true);
        // M24
        Button bt_m24_close = (Button)findViewById(R.id.bt_m24_close);
        CheckBox cb_m24_1 = (CheckBox)findViewById(R.id.cb_m24_1);
        CheckBox cb_m24_2 = (CheckBox)findViewById(R.id.cb_m24_2);
        CheckBox cb_m24_3 = (CheckBox)findViewById(R.id.cb_m24_3);
        CheckBox cb_m24_4 = (CheckBox)findViewById(R.id.cb_m24_4);
        CheckBox cb_m24_5 = (CheckBox)findViewById(R.id.cb_m24_5);
        CheckBox cb_m24_6 = (CheckBox)findViewById(R.id.cb_m24_6);
        CheckBox cb_m24_7 = (CheckBox)findViewById(R.id.cb_m24_7);
        CheckBox cb_m24_8 = (CheckBox)findViewById(R.id.cb_m24_8);
        CheckBox cb_m24_9 = (CheckBox)findViewById(R.id.cb_m24_9);
        cb_m24_1.setEnabled(true);
        cb_m24_2.setEnabled(true);
        cb_m24_3.setEnabled(true);
        cb_m24_4.setEnabled(true);
        cb_m24_5.setEnabled(true);
        cb_m24_6.setEnabled(true);
        cb_m24_7.setEnabled(true);
        cb_m24_8.setEnabled(true);
        cb_m24_9.setEnabled(true);
        bt_m24_close.setEnabled(true);
        bt_m24_close.setVisibility(View.VISIBLE);
        // A24
        Button bt_a24_close = (Button)findViewById(R.id.bt_a24_close);
        CheckBox cb_a24_1 = (CheckBox)findViewById(R.id.cb_a24_1);
        CheckBox cb_a24_2 = (CheckBox)findViewById(R.id.cb_a24_2);
        CheckBox cb_a24_3 = (CheckBox)findViewById(R.id.cb_a24_3);
        CheckBox cb_a24_4 = (CheckBox)findViewById(R.id.cb_a24_4);
        CheckBox cb_a24_5 = (CheckBox)findViewById(R.id.cb_a24_5);
        CheckBox cb_a24_6 = (CheckBox)findViewById(R.id.cb_a24_6);
        CheckBox cb_a24_7 = (CheckBox)findViewById(R.id.cb_a24_7);
        CheckBox cb_a24_8 = (CheckBox)findViewById(R.id.cb_a24_8);
        CheckBox cb_a24_9 = (CheckBox)findViewById(R.id.cb_a24_9);
        CheckBox cb_a24_10 = (CheckBox)findViewById(R.id.cb_a24_10);
        CheckBox cb_a24_11 = (CheckBox)findViewById(R.id.cb_a24_11);
        cb_a24_1.setEnabled(true);
        cb_a24_2.setEnabled(true);
        cb_a24_3.setEnabled(true);
        cb_a24_4.setEnabled(true);
        cb_a24_5.setEnabled(true);
        cb_a24_6.setEnabled(true);
        cb_a24_7.setEnabled(true);
        cb_a24_8.setEnabled(true);
        cb_a24_9.setEnabled(true);
        cb_a24_10.setEnabled(true);
        cb_a24_11.setEnabled(true);
        bt_a24_close.setEnabled(true);
        bt_a24_close.setVisibility(View.VISIBLE);
        // service
        Button bt_service_close = (Button)findViewById(R.id.bt_service_close);
        EditText et_service_starts = (EditText)findViewById(R.id.et_service_starts);
        EditText et_service_hours = (EditText)findViewById(R.id.et_service_hours);
        CheckBox cb_service_acmf = (CheckBox)findViewById(R.id.cb_service_acmf);
        CheckBox cb_service_faults = (CheckBox)findViewById(R.id.cb_service_faults);
        et_service_hours.setEnabled(true);
        et_service_starts.setEnabled(true);
        cb_service_faults.setEnabled(true);
        cb_service_acmf.setEnabled(true);
        bt_service_close.setEnabled(true);
        bt_service_close.setVisibility(View.VISIBLE);
        // routine
        Button bt_routine_close = (Button)findViewById(R.id.bt_routine_close);
        EditText et_routine_starts = (EditText)findViewById(R.id.et_routine_starts);
        EditText et_routine_hours = (EditText)findViewById(R.id.et_routine_hours);
        CheckBox cb_routine_1 = (CheckBox)findViewById(R.id.cb_routine_1);
        CheckBox cb_routine_2 = (CheckBox)findViewById(R.id.cb_routine_2);
        CheckBox cb_routine_3 = (CheckBox)findViewById(R.id.cb_routine_3);
        CheckBox cb_routine_4 = (CheckBox)findViewById(R.id.cb_routine_4);
        CheckBox cb_routine_5 = (CheckBox)findViewById(R.id.cb_routine_5);
        CheckBox cb_routine_6 = (CheckBox)findViewById(R.id.cb_routine_6);
        CheckBox cb_routine_7 = (CheckBox)findViewById(R.id.cb_routine_7);
        CheckBox cb_routine_8 = (CheckBox)findViewById(R.id.cb_routine_8);
        CheckBox cb_routine_9 = (CheckBox)findViewById(R.id.cb_routine_9);
        CheckBox cb_routine_10 = (CheckBox)findViewById(R.id.cb_routine_10);
        CheckBox cb_routine_11 = (CheckBox)findViewById(R.id.cb_routine_11);
        CheckBox cb_routine_12 = (CheckBox)findViewById(R.id.cb_routine_12);
        CheckBox cb_routine_13 = (CheckBox)findViewById(R.id.cb_routine_13);
        CheckBox cb_routine_14 = (CheckBox)findViewById(R.id.cb_routine_14);
        CheckBox cb_routine_15 = (CheckBox)findViewById(R.id.cb_routine_15);
        CheckBox cb_routine_16 = (CheckBox)findViewById(R.id.cb_routine_16);
        CheckBox cb_routine_17 = (CheckBox)findViewById(R.id.cb_routine_17);
        CheckBox cb_routine_18 = (CheckBox)findViewById(R.id.cb_routine_18);
        CheckBox cb_routine_19 = (CheckBox)findViewById(R.id.cb_routine_19);
        cb_routine_1.setEnabled(true);
        cb_routine_2.setEnabled(true);
        cb_routine_3.setEnabled(true);
        cb_routine_4.setEnabled(true);
        cb_routine_5.setEnabled(true);
        cb_routine_6.setEnabled(true);
        cb_routine_7.setEnabled(true);
        cb_routine_8.setEnabled(true);
        cb_routine_9.setEnabled(true);
        cb_routine_10.setEnabled(true);
        cb_routine_11.setEnabled(true);
        cb_routine_12.setEnabled(true);
        cb_routine_13.setEnabled(true);
        cb_routine_14.setEnabled(true);
        cb_routine_15.setEnabled(true);
        cb_routine_16.setEnabled(true);
        cb_routine_17.setEnabled(true);
        cb_routine_18.setEnabled(true);
        cb_routine_19.setEnabled(true);
        et_routine_hours.setEnabled(true);
        et_routine_starts.setEnabled(true);
        bt_routine_close.setEnabled(true);
        bt_routine_close.setVisibility(View.VISIBLE);
        // close
        Button bt_pax_start = (Button)findViewById(R.id.bt_pax_start);
        Button bt_pax_end = (Button)findViewById(R.id.bt_pax_end);
        Button bt_bag_start = (Button)findViewById(R.id.bt_bag_start);
        Button bt_bag_end = (Button)findViewById(R.id.bt_bag_end);
        Button bt_doors = (Button)findViewById(R.id.bt_doors);
        bt_pax_start.setEnabled(true);
        bt_pax_end.setEnabled(true);
        bt_bag_start.setEnabled(true);
        bt_bag_end.setEnabled(true);
        bt_doors.setEnabled(true);
        // add
        ADD.setVisible(true);
    }

    /**
     * Switches between the litr view and the work scroll view. Tapping litr hides it, tapping
     * tv_3_out shows it, and any other view does nothing.
     */
    public void litrShow(View v){
        TextView litr = (TextView)findViewById(R.id.litr);
        ScrollView sv = (ScrollView)findViewById(R.id.sv_work);
        switch (v.getId()){
            case R.id.litr:{
                litr.setVisibility(View.GONE);
                sv.setVisibility(View.VISIBLE);
            }break;
            case R.id.tv_3_out:{
                litr.setVisibility(View.VISIBLE);
                sv.setVisibility(View.GONE);
            }break;
        }
    }

    public void changeCheck(View v){
        PopupMenu pm = new PopupMenu(this, v);
        // Starts at 1, so entry 0 of TYPE_CHECKS is never offered. TYPE_CHECKS and TYPE_IDCHECKS
        // are read as parallel arrays and must be the same length.
        for (int i = 1; i < TYPE_CHECKS.length; i++){
            pm.getMenu().add(0, TYPE_IDCHECKS[i], 0, TYPE_CHECKS[i]);
        }
        pm.show();

        // Setting the listener after show() still works, because it is consulted only when an item
        // is tapped.
        pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                cv_log.put("ac_check", item.getItemId());
                cv_schedule = new ContentValues();
                // The menu item id comes from TYPE_IDCHECKS and is used here as an index into
                // CHECKS. Every TYPE_IDCHECKS value shown must therefore be a valid CHECKS index,
                // or this throws ArrayIndexOutOfBoundsException.
                cv_schedule.put("_check", CHECKS[item.getItemId()]);
                // pos is the schedule row _id. This update and the one in changeTime write only
                // the row that matches it.
                db.update("schedule", cv_schedule, "_id = " + pos, null);
                save();
                initCheck();
                return true;
            }
        });
    }

    /**
     * Lets the user pick a time for an arrival or departure label, stores it both in cv_log and in
     * the schedule row pos, and recomputes that row's sort key.
     */
    public void changeTime(final View v){
        final View view = LayoutInflater.from(context).inflate(R.layout.util_time_picker, null);
        final TimePicker tp_time = view.findViewById(R.id.dialog_tp_time);
        tp_time.setIs24HourView(true);
        tp_time.setCurrentHour(12);
        tp_time.setCurrentMinute(0);
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        // A view that already has a parent cannot be given to the dialog, so it is detached first.
        if(view.getParent()!=null)
            ((ViewGroup)view.getParent()).removeView(view);
        // The picker is set to 5-minute steps, so every getCurrentMinute() result in the OK
        // handler is a step index, not a minute.
        setMinuteInterval(tp_time, 5);
        // Showing a dialog from an activity that is finishing can throw, so the dialog is skipped
        // in that case.
        if (!isFinishing()) {
            // The dialog is not cancelable, so it closes only through OK.
            adb.setCancelable(false)
                    .setView(view)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cv_schedule = new ContentValues();
                            Calendar cv_time = Calendar.getInstance();
                            Calendar current_time = Calendar.getInstance();
                            String h;
                            String m;
                            // Zero-pads to two digits, so hour 9 is shown as "09".
                            if (tp_time.getCurrentHour() < 10) {
                                h = 0 + "" + tp_time.getCurrentHour();
                            } else {
                                h = "" + tp_time.getCurrentHour();
                            }
                            // The picker's minute value is read as a 5-minute step index and
                            // multiplied by 5, so index 7 becomes 35; the same product feeds both
                            // the label and the Calendar below.
                            if (tp_time.getCurrentMinute() * 5 < 10) {
                                m = 0 + "" + tp_time.getCurrentMinute() * 5;
                            } else {
                                m = "" + tp_time.getCurrentMinute() * 5;
                            }
                            cv_time.set(Calendar.HOUR_OF_DAY, tp_time.getCurrentHour());
                            cv_time.set(Calendar.MINUTE, tp_time.getCurrentMinute() * 5);
                            int custom_interval;
                            // Grace window, in hours, before a chosen time that is already past is
                            // moved to tomorrow: check 1 gives 0, check 2 gives 2, check 3 and any
                            // other value, including the initial -1, give 1.
                            switch (check) {
                                case 1:
                                    custom_interval = 0;
                                    break;
                                case 3:
                                    custom_interval = 1;
                                    break;
                                case 2:
                                    custom_interval = 2;
                                    break;
                                default:
                                    custom_interval = 1;
                                    break;
                            }
                            // Example at 14:00 with 12:30 picked: the gap is 1.5 h, so with check
                            // 2 the time stays today, but with check 1 or 3 it moves to tomorrow.
                            // Seconds and milliseconds are left at the current instant's values,
                            // since only hour and minute are set.
                            if ((current_time.getTimeInMillis() - cv_time.getTimeInMillis()) >= (custom_interval * 60 * 60 * 1000)) {
                                cv_time.add(Calendar.DAY_OF_MONTH, 1);
                            }

                            // Both keys are preset to 0 so the getAsLong calls below always find a
                            // value and never unbox null. 0 means "not set".
                            cv_schedule.put("arr_time", 0);
                            cv_schedule.put("dep_time", 0);

                            // Only the two time labels are handled. From any other view, nothing
                            // is written here and the row gets sort = Long.MAX_VALUE.
                            switch (v.getId()) {
                                case R.id.tv_arr_time: {
                                    ((TextView) v).setText(h + ":" + m);
                                    cv_log.put("arr_time", cv_time.getTimeInMillis());
                                    cv_schedule.put("arr_time", cv_time.getTimeInMillis());
                                    db.update("schedule", cv_schedule, "_id = " + pos, null);
                                    save();
                                }
                                break;
                                case R.id.tv_dep_time: {
                                    ((TextView) v).setText(h + ":" + m);
                                    cv_log.put("dep_time", cv_time.getTimeInMillis());
                                    cv_schedule.put("dep_time", cv_time.getTimeInMillis());
                                    db.update("schedule", cv_schedule, "_id = " + pos, null);
                                    save();
                                }
                                break;
                            }

                            long helper_dep_time = cv_schedule.getAsLong("dep_time");
                            long helper_arr_time = cv_schedule.getAsLong("arr_time");
                            // The sort key is the earlier of the two times when both are set, or
                            // whichever one is set. When neither is set it is Long.MAX_VALUE,
                            // which puts the row after every real time.
                            if (helper_dep_time != 0 && helper_arr_time != 0) {
                                if (helper_dep_time < helper_arr_time) {
                                    cv_schedule.put("sort", helper_dep_time);
                                } else {
                                    if (helper_dep_time == helper_arr_time) {
                                        cv_schedule.put("sort", helper_dep_time);
                                    } else {
                                        cv_schedule.put("sort", helper_arr_time);
                                    }
                                }
                            } else {
                                if (helper_dep_time == 0 && helper_arr_time == 0) {
                                    cv_schedule.put("sort", Long.MAX_VALUE);
                                } else {
                                    if (helper_dep_time != 0) {
                                        cv_schedule.put("sort", helper_dep_time);
                                    } else {
                                        cv_schedule.put("sort", helper_arr_time);
                                    }
                                }
                            }

                            db.update("schedule", cv_schedule, "_id = " + pos, null);
                            save();

                            dialog.cancel();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * 0 means "no time" and returns null, so callers must handle null. Any other value is shown as
     * local HH:mm, for example 1:05 as "01:05".
     */
    String getTimeFromMillis(long millis){
        if (millis != 0) {
            Calendar cv_time = Calendar.getInstance();
            cv_time.setTimeInMillis(millis);
            String h;
            String m;
            if (cv_time.get(Calendar.HOUR_OF_DAY) < 10) {
                h = 0 + "" + cv_time.get(Calendar.HOUR_OF_DAY);
            } else {
                h = "" + cv_time.get(Calendar.HOUR_OF_DAY);
            }
            if (cv_time.get(Calendar.MINUTE) < 10) {
                m = 0 + "" + cv_time.get(Calendar.MINUTE);
            } else {
                m = "" + cv_time.get(Calendar.MINUTE);
            }
            return h + ":" + m;
        } else {
            return null;
        }
    }
}
