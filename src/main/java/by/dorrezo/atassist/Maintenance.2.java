package by.dorrezo.atassist;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Maintenance extends AppCompatActivity {
    SQLiteDatabase db;
    /**
     * This collects every logged field and timestamp across sections. save() is called after each
     * dialog OK.
     */
    ContentValues cv_log;
    final Context context = this;

    /**
     * tag_X becomes true once section X is closed here, and after that it is never reset in this
     * code. Section 9 compares each tag with its w_X or tag_add_X partner, and the section 10 and
     * m24 closes depend on tag_9 and tag_6.
     */
    boolean tag_2 = false, tag_3 = false, tag_4 = false, tag_5 = false, tag_6 = false, tag_9 = false, tag_10 = false, tag_11 = false, tag_m24 = false, tag_add_m24 = false, tag_a24 = false, tag_add_a24 = false, tag_service = false, tag_add_service = false, tag_routine = false;
    /**
     * These are the partners of tag_2 to tag_6 in the section 9 test. A section must end up closed
     * exactly when its w_ flag is true.
     */
    boolean w_2 = false, w_3 = false, w_4 = false, w_5 = false, w_6 = false;
    String CHECK = "";
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat date = new SimpleDateFormat("\ndd.MM.yyyy \n");

    Spinner sp_type;
    /**
     * This is the _id of the schedule row that section 9 marks as done.
     */
    int pos;

    /**
     * One listener serves every close and timestamp button. A long press opens a 24-hour time
     * picker, and OK turns the pick into "HH:mm" before dispatching on the pressed button's id.
     */
    private void setLongClick(){

        View.OnLongClickListener onLongClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {

                LayoutInflater li = LayoutInflater.from(context);
                final View promptsView = li.inflate(R.layout.util_time_picker, null);

                final TimePicker tp_time = (TimePicker) promptsView.findViewById(R.id.dialog_tp_time);
                // The 24-hour view matches the zero-padded "HH:mm" built on OK, so no AM/PM
                // handling is needed.
                tp_time.setIs24HourView(true);
                // preset the picker to UTC, assuming local time is three hours ahead
                tp_time.setCurrentHour((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 21) % 24);

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);

                // A view that still has a parent cannot be added to the dialog. It is detached
                // first so setView does not throw.
                if(promptsView.getParent() != null)
                    ((ViewGroup)promptsView.getParent()).removeView(promptsView);

                setMinuteInterval(tp_time, 1);

                // A dialog shown from a finishing activity can fail with a bad window token, so
                // none is shown then.
                if (!isFinishing()) {
                    // Non-cancelable, with only a positive button. Once opened, the dialog can be
                    // left only through OK, which always runs the switch below.
                    AlertDialog mDialog = mBuilder.setCancelable(false).setView(promptsView)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    String time;
                                    // Hours and minutes below 10 get a leading zero. For example,
                                    // 7 and 5 give "07:05", and 14 and 30 give "14:30".
                                    if (tp_time.getCurrentHour() < 10) time = "0" + tp_time.getCurrentHour();
                                    else time = String.valueOf(tp_time.getCurrentHour());

                                    if (tp_time.getCurrentMinute() * 1 < 10)
                                        time += ":" + "0" + String.valueOf(tp_time.getCurrentMinute() * 1);
                                    else time += ":" + String.valueOf(tp_time.getCurrentMinute() * 1);


                                    // v is the button that was long-pressed. Its id alone picks
                                    // the section to close, and ids not listed fall to default and
                                    // only reach save().
                                    switch (v.getId()){
                                        case R.id.bt_3_close:
                                            Button bt_3 = (Button) findViewById(R.id.bt_3);
                                            Button bt_3_close = (Button) findViewById(R.id.bt_3_close);
                                            LinearLayout ll_3_body = (LinearLayout) findViewById(R.id.ll_3_body);

                                            EditText et_3_kg_rem = (EditText) findViewById(R.id.et_3_kg_rem);
                                            EditText et_3_kg_dep = (EditText) findViewById(R.id.et_3_kg_dep);
                                            EditText et_3_lb_rem = (EditText) findViewById(R.id.et_3_lb_rem);
                                            EditText et_3_info_T = (EditText) findViewById(R.id.et_3_info_T);
                                            EditText et_3_info_FC = (EditText) findViewById(R.id.et_3_info_FC);
                                            EditText et_3_info_refueler = (EditText) findViewById(R.id.et_3_info_refueler);
                                            EditText et_3_kg_adjust = (EditText) findViewById(R.id.et_3_kg_adjust);
                                            EditText et_3_lb_adjust = (EditText) findViewById(R.id.et_3_lb_adjust);
                                            EditText et_3_FO = (EditText) findViewById(R.id.et_3_FO);


                                            // Section 3 needs temperature, FC, refueler and FO,
                                            // checked in that order. Each value found is put into
                                            // cv_log before the next one is checked, so a partial
                                            // fill leaves the earlier values in cv_log. The early
                                            // return then skips the save() after the switch.
                                            // AlertDialog still dismisses the dialog after the
                                            // positive button, so the user has to long-press again
                                            // to retry.
                                            if(!TextUtils.isEmpty(et_3_info_T.getText().toString())) {


                                                cv_log.put("fuel_temp", et_3_info_T.getText().toString());
                                                if (!TextUtils.isEmpty(et_3_info_FC.getText().toString())) {
                                                    cv_log.put("fuel_fc", et_3_info_FC.getText().toString());
                                                    if (!TextUtils.isEmpty(et_3_info_refueler.getText().toString())) {
                                                        cv_log.put("fuel_ref", et_3_info_refueler.getText().toString());
                                                        if (!TextUtils.isEmpty(et_3_FO.getText().toString())) {
                                                            cv_log.put("fuel_fo", et_3_FO.getText().toString());
                                                            // The timestamp combines the device's date with the
                                                            // picked UTC time, in the layout described at the
                                                            // date field.
                                                            cv_log.put("fuel_time", date.format(new Date()) + time + " UTC");

                                                            et_3_kg_rem.setEnabled(false);
                                                            et_3_kg_dep.setEnabled(false);
                                                            et_3_kg_adjust.setEnabled(false);
                                                            et_3_lb_rem.setEnabled(false);
                                                            et_3_lb_adjust.setEnabled(false);
                                                            et_3_info_T.setEnabled(false);
                                                            et_3_info_FC.setEnabled(false);
                                                            et_3_info_refueler.setEnabled(false);
                                                            et_3_FO.setEnabled(false);
                                                            bt_3_close.setEnabled(false);
                                                            ll_3_body.setVisibility(View.GONE);

                                                            bt_3.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                            bt_3.setText(getResources().getString(R.string.p3) + date.format(new Date()) + time + " UTC");
                                                            tag_3 = true;
                                                            // tag_3 is also written into cv_log, so the saved
                                                            // record carries it. tag_4 and tag_11 below stay in
                                                            // memory only.
                                                            cv_log.put("tag_3", tag_3);

                                                        } else return;
                                                    } else return;
                                                } else return;
                                            } else return;
                                            break;

                                        case R.id.bt_4_bd:
                                            Button bt_4 = (Button) findViewById(R.id.bt_4);
                                            Button bt_4_bd = (Button) findViewById(R.id.bt_4_bd);
                                            EditText et_4_equip_fuel = (EditText) findViewById(R.id.et_4_equip_fuel);
                                            CheckBox cb_4_equip_lf_seat = (CheckBox) findViewById(R.id.cb_4_equip_lf_seat);
                                            CheckBox cb_4_equip_lf_spare = (CheckBox) findViewById(R.id.cb_4_equip_lf_spare);
                                            CheckBox cb_4_equip_belts = (CheckBox) findViewById(R.id.cb_4_equip_belts);
                                            CheckBox cb_4_equip_cdl = (CheckBox) findViewById(R.id.cb_4_equip_cdl);
                                            CheckBox cb_4_equip_doc = (CheckBox) findViewById(R.id.cb_4_equip_doc);
                                            CheckBox cb_4_equip_other = (CheckBox) findViewById(R.id.cb_4_equip_other);
                                            CheckBox cb_4_equip_fuel = (CheckBox) findViewById(R.id.cb_4_equip_fuel);
                                            LinearLayout ll_4_body = (LinearLayout) findViewById(R.id.ll_4_body);

                                            cb_4_equip_lf_seat.setEnabled(false);
                                            cb_4_equip_lf_spare.setEnabled(false);
                                            cb_4_equip_belts.setEnabled(false);
                                            cb_4_equip_cdl.setEnabled(false);
                                            cb_4_equip_doc.setEnabled(false);
                                            cb_4_equip_other.setEnabled(false);
                                            cb_4_equip_fuel.setEnabled(false);

                                            et_4_equip_fuel.setEnabled(false);
                                            bt_4_bd.setEnabled(false);

                                            bt_4.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                            ll_4_body.setVisibility(View.GONE);
                                            bt_4.setText(getResources().getString(R.string.p4) + date.format(new Date()) + time + " UTC");

                                            cv_log.put("equip_time", date.format(new Date()) + time + " UTC");
                                            tag_4 = true;
                                            break;

                                        case R.id.bt_6_close:
                                            Button bt_6 = (Button) findViewById(R.id.bt_6);
                                            Button bt_6_close = (Button) findViewById(R.id.bt_6_close);
                                            EditText et_6_psi_n1 = (EditText) findViewById(R.id.et_6_psi_n1);
                                            EditText et_6_psi_n2 = (EditText) findViewById(R.id.et_6_psi_n2);
                                            EditText et_6_psi_m1 = (EditText) findViewById(R.id.et_6_psi_m1);
                                            EditText et_6_psi_m2 = (EditText) findViewById(R.id.et_6_psi_m2);
                                            EditText et_6_psi_m3 = (EditText) findViewById(R.id.et_6_psi_m3);
                                            EditText et_6_psi_m4 = (EditText) findViewById(R.id.et_6_psi_m4);
                                            EditText et_6_add_n1 = (EditText) findViewById(R.id.et_6_add_n1);
                                            EditText et_6_add_n2 = (EditText) findViewById(R.id.et_6_add_n2);
                                            EditText et_6_add_m1 = (EditText) findViewById(R.id.et_6_add_m1);
                                            EditText et_6_add_m2 = (EditText) findViewById(R.id.et_6_add_m2);
                                            EditText et_6_add_m3 = (EditText) findViewById(R.id.et_6_add_m3);
                                            EditText et_6_add_m4 = (EditText) findViewById(R.id.et_6_add_m4);
                                            LinearLayout ll_6_body = (LinearLayout) findViewById(R.id.ll_6_body);


                                            // Section 6 needs all twelve pressure and
                                            // added-pressure fields, checked in this order. Unlike
                                            // section 3 there is no early return. A partial fill
                                            // falls through to break and the save() after the
                                            // switch, so the values collected so far are saved,
                                            // while the section stays open and tag_6 stays false.
                                            if(!TextUtils.isEmpty(et_6_psi_n1.getText().toString())) {
                                                cv_log.put("tire_n1", et_6_psi_n1.getText().toString());
                                                if (!TextUtils.isEmpty(et_6_psi_n2.getText().toString())) {
                                                    cv_log.put("tire_n2", et_6_psi_n2.getText().toString());
                                                    if (!TextUtils.isEmpty(et_6_psi_m1.getText().toString())) {
                                                        cv_log.put("tire_m1", et_6_psi_m1.getText().toString());
                                                        if (!TextUtils.isEmpty(et_6_psi_m2.getText().toString())) {
                                                            cv_log.put("tire_m2", et_6_psi_m2.getText().toString());
                                                            if (!TextUtils.isEmpty(et_6_psi_m3.getText().toString())) {
                                                                cv_log.put("tire_m3", et_6_psi_m3.getText().toString());
                                                                if (!TextUtils.isEmpty(et_6_psi_m4.getText().toString())) {
                                                                    cv_log.put("tire_m4", et_6_psi_m4.getText().toString());
                                                                    if (!TextUtils.isEmpty(et_6_add_n1.getText().toString())) {
                                                                        cv_log.put("tire_n1_add", et_6_add_n1.getText().toString());
                                                                        if (!TextUtils.isEmpty(et_6_add_n2.getText().toString())) {
                                                                            cv_log.put("tire_n2_add", et_6_add_n2.getText().toString());
                                                                            if (!TextUtils.isEmpty(et_6_add_m1.getText().toString())) {
                                                                                cv_log.put("tire_m1_add", et_6_add_m1.getText().toString());
                                                                                if (!TextUtils.isEmpty(et_6_add_m2.getText().toString())) {
                                                                                    cv_log.put("tire_m2_add", et_6_add_m2.getText().toString());
                                                                                    if (!TextUtils.isEmpty(et_6_add_m3.getText().toString())) {
                                                                                        cv_log.put("tire_m3_add", et_6_add_m3.getText().toString());
                                                                                        if (!TextUtils.isEmpty(et_6_add_m4.getText().toString())) {
                                                                                            cv_log.put("tire_m4_add", et_6_add_m4.getText().toString());
                                                                                            cv_log.put("tire_time", date.format(new Date()) + time + " UTC");

                                                                                            et_6_psi_n1.setEnabled(false);
                                                                                            et_6_psi_n2.setEnabled(false);
                                                                                            et_6_psi_m1.setEnabled(false);
                                                                                            et_6_psi_m2.setEnabled(false);
                                                                                            et_6_psi_m3.setEnabled(false);
                                                                                            et_6_psi_m4.setEnabled(false);
                                                                                            et_6_add_n1.setEnabled(false);
                                                                                            et_6_add_n2.setEnabled(false);
                                                                                            et_6_add_m1.setEnabled(false);
                                                                                            et_6_add_m2.setEnabled(false);
                                                                                            et_6_add_m3.setEnabled(false);
                                                                                            et_6_add_m4.setEnabled(false);
                                                                                            bt_6_close.setEnabled(false);
                                                                                            ll_6_body.setVisibility(View.GONE);


                                                                                            bt_6.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                                                            bt_6.setText(getString(R.string.p6) + date.format(new Date()) + time + " UTC");

                                                                                            tag_6 = true;
                                                                                            cv_log.put("tag_6", tag_6);

                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            break;

                                        case R.id.bt_9_close:
                                            Button bt_9 = (Button) findViewById(R.id.bt_9);
                                            Button bt_9_close = (Button) findViewById(R.id.bt_9_close);
                                            LinearLayout ll_9_body = (LinearLayout) findViewById(R.id.ll_9_body);

                                            // Section 9 closes only when every tracked flag equals
                                            // its partner: tag_N against w_N for sections 2 to 6,
                                            // and tag_m24, tag_a24 and tag_service against their
                                            // tag_add_ counterparts. A section whose partner flag
                                            // is false must therefore stay open, and a section
                                            // whose partner is true must be closed first. tag_11
                                            // and tag_routine take no part in this test.
                                            if (tag_2 == w_2 && tag_3 == w_3 && tag_4 == w_4 && tag_5 == w_5 && tag_6 == w_6 && tag_m24 == tag_add_m24 && tag_a24 == tag_add_a24 && tag_service == tag_add_service) {
                                                bt_9.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                bt_9.setText(getString(R.string.s9) + " " + CHECK + " " + getString(R.string.check_closed) + date.format(new Date())+time+" UTC");

                                                cv_log.put("time_check", date.format(new Date()) + time + " UTC");
                                                ll_9_body.setVisibility(View.GONE);
                                                bt_9_close.setEnabled(false);
                                                tag_9 = true;

                                                // mark the schedule entry as done
                                                ContentValues cv = new ContentValues();

                                                Cursor c;
                                                // pos is used as the schedule row's _id. The cursor
                                                // is read straight after moveToFirst() without
                                                // checking its result, so that row must exist. Every
                                                // column is copied back and only "done" changes.
                                                // That makes the update below rewrite the whole row
                                                // with done set to true.
                                                c = db.query("schedule", null, "_id = " + pos, null, null, null, null);
                                                c.moveToFirst();

                                                cv.put("_row",        c.getString(c.getColumnIndex("_row")));
                                                cv.put("ac_reg",        c.getString(c.getColumnIndex("ac_reg")));
                                                cv.put("_check",        c.getString(c.getColumnIndex("_check")));
                                                cv.put("flight",        c.getString(c.getColumnIndex("flight")));
                                                cv.put("arr_time",        c.getLong(c.getColumnIndex("arr_time")));
                                                cv.put("dep_time",       c.getLong(c.getColumnIndex("dep_time")));
                                                cv.put("done",      true);
                                                cv.put("transite",       c.getInt(c.getColumnIndex("transite")));
                                                cv.put("created",       c.getString(c.getColumnIndex("created")));


                                                // The whole-row update uses the same _id filter as
                                                // the query. Closing the cursor afterwards is fine
                                                // because the values have already been copied into
                                                // cv.
                                                db.update("schedule", cv, "_id = " + pos, null);
                                                c.close();
                                                save();
                                            }
                                            else{
                                                // Only the sections that break the equality test are
                                                // marked with the error color. Their flags and
                                                // cv_log are left unchanged.
                                                if(tag_2 != w_2) ((Button) findViewById(R.id.bt_2)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_3 != w_3) ((Button) findViewById(R.id.bt_3)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_4 != w_4) ((Button) findViewById(R.id.bt_4)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_5 != w_5) ((Button) findViewById(R.id.bt_5)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_6 != w_6) ((Button) findViewById(R.id.bt_6)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_m24 != tag_add_m24) ((Button)findViewById(R.id.bt_m24)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_a24 != tag_add_a24) ((Button)findViewById(R.id.bt_a24)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                                if(tag_service != tag_add_service) ((Button)findViewById(R.id.bt_service)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                            }
                                            break;

                                        case R.id.bt_10_close:
                                            Button bt_10 = (Button) findViewById(R.id.bt_10);
                                            Button bt_10_close = (Button) findViewById(R.id.bt_10_close);
                                            LinearLayout ll_10_body = (LinearLayout) findViewById(R.id.ll_10_body);


                                            // The return-to-service close is allowed only after
                                            // section 9 has closed. Otherwise the section 9 button
                                            // turns to the error color as a hint.
                                            if(tag_9){
                                                bt_10.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                bt_10.setText(getString(R.string.ARtS) + date.format(new Date()) + time + " UTC");

                                                cv_log.put("time_rts", date.format(new Date()) + time + " UTC");
                                                ll_10_body.setVisibility(View.GONE);
                                                bt_10_close.setEnabled(false);
                                                tag_10 = true;
                                                save();
                                            }
                                            else ((Button) findViewById(R.id.bt_9)).setTextColor(getResources().getColor(R.color.primaryErrorColor));
                                            break;

                                        case R.id.bt_11_close:
                                            Button bt_11 = (Button) findViewById(R.id.bt_11);
                                            Button bt_11_close = (Button) findViewById(R.id.bt_11_close);
                                            EditText et_11_conc = (EditText) findViewById(R.id.et_11_conc);
                                            LinearLayout ll_11_body = (LinearLayout) findViewById(R.id.ll_11_body);

                                            // -1 marks an empty concentration. It is stored as-is
                                            // and shows as "-1%" in the button text. Text that
                                            // Integer.valueOf cannot parse throws
                                            // NumberFormatException out of the click handler. This
                                            // section has no precondition, so it always closes
                                            // once OK is pressed.
                                            int conc = -1;
                                            if(!TextUtils.isEmpty(et_11_conc.getText().toString())) conc = Integer.valueOf(et_11_conc.getText().toString());
                                            cv_log.put("ice_conc", Integer.valueOf(conc));

                                            bt_11.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                            bt_11.setText("11.Ground De-Icing \n"+sp_type.getSelectedItem().toString()+" "+conc+"%"+date.format(new Date()) + time + " UTC");

                                            cv_log.put("ice_time", date.format(new Date()) + time + " UTC");

                                            ll_11_body.setVisibility(View.GONE);
                                            bt_11_close.setEnabled(false);
                                            sp_type.setEnabled(false);
                                            et_11_conc.setEnabled(false);
                                            tag_11 = true;
                                            break;

                                        // The doors time is stored as bare "HH:mm" with no date,
                                        // and recording it also marks the load section done and
                                        // hides its body.
                                        case R.id.bt_doors:
                                            Button bt_doors = (Button) v;
                                            bt_doors.setText(time);
                                            bt_doors.setEnabled(false);
                                            cv_log.put("load_doors", time);

                                            Button bt_load = (Button) findViewById(R.id.bt_load);
                                            bt_load.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                            findViewById(R.id.ll_load_body).setVisibility(View.GONE);
                                            break;

                                        // The four load timestamps each store bare "HH:mm" and
                                        // disable their own button, so each can be set only once.
                                        // Their order is not checked against each other.
                                        case R.id.bt_bag_start:
                                            Button bt_bag_start = (Button) v;
                                            bt_bag_start.setText(time);
                                            bt_bag_start.setEnabled(false);
                                            cv_log.put("load_bag_begin", time);
                                            break;

                                        case R.id.bt_bag_end:
                                            Button bt_bag_end = (Button) v;
                                            bt_bag_end.setText(time);
                                            bt_bag_end.setEnabled(false);
                                            cv_log.put("load_bag_end", time);
                                            break;

                                        case R.id.bt_pax_start:
                                            Button bt_pax_start = (Button) v;
                                            bt_pax_start.setText(time);
                                            bt_pax_start.setEnabled(false);
                                            cv_log.put("load_pax_begin", time);
                                            break;

                                        case R.id.bt_pax_end:
                                            Button bt_pax_end = (Button) v;
                                            bt_pax_end.setText(time);
                                            bt_pax_end.setEnabled(false);
                                            cv_log.put("load_pax_end", time);
                                            break;
                                        case R.id.bt_m24_close:
                                            Button bt_m24 = (Button) findViewById(R.id.bt_m24);
                                            Button bt_m24_close = (Button) findViewById(R.id.bt_m24_close);
                                            CheckBox cb_m24_1 = (CheckBox) findViewById(R.id.cb_m24_1);
                                            CheckBox cb_m24_2 = (CheckBox) findViewById(R.id.cb_m24_2);
                                            CheckBox cb_m24_3 = (CheckBox) findViewById(R.id.cb_m24_3);
                                            CheckBox cb_m24_4 = (CheckBox) findViewById(R.id.cb_m24_4);
                                            CheckBox cb_m24_5 = (CheckBox) findViewById(R.id.cb_m24_5);
                                            CheckBox cb_m24_6 = (CheckBox) findViewById(R.id.cb_m24_6);
                                            CheckBox cb_m24_7 = (CheckBox) findViewById(R.id.cb_m24_7);
                                            CheckBox cb_m24_8 = (CheckBox) findViewById(R.id.cb_m24_8);
                                            CheckBox cb_m24_9 = (CheckBox) findViewById(R.id.cb_m24_9);
                                            LinearLayout ll_m24_body = (LinearLayout) findViewById(R.id.ll_m24_body);

                                            // The 24m check closes only when all nine boxes are
                                            // ticked and section 6 is already closed (tag_6).
                                            // Otherwise nothing changes here, but save() still
                                            // runs after the switch.
                                            if(cb_m24_1.isChecked() && cb_m24_2.isChecked() && cb_m24_3.isChecked() && cb_m24_4.isChecked() && cb_m24_5.isChecked() && cb_m24_6.isChecked() && cb_m24_7.isChecked() && cb_m24_8.isChecked() && cb_m24_9.isChecked() && tag_6) {

                                                cv_log.put("time_24m", date.format(new Date()) + time + " UTC");
                                                ll_m24_body.setVisibility(View.GONE);

                                                bt_m24.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                bt_m24.setText(getString(R.string.m24_close) + date.format(new Date()) + time + " UTC");

                                                cb_m24_1.setEnabled(false);
                                                cb_m24_2.setEnabled(false);
                                                cb_m24_3.setEnabled(false);
                                                cb_m24_4.setEnabled(false);
                                                cb_m24_5.setEnabled(false);
                                                cb_m24_6.setEnabled(false);
                                                cb_m24_7.setEnabled(false);
                                                cb_m24_8.setEnabled(false);
                                                cb_m24_9.setEnabled(false);
                                                bt_m24_close.setEnabled(false);
                                                tag_m24 = true;
                                            }
                                            break;

                                        case R.id.bt_a24_close:
                                            Button bt_a24 = (Button) findViewById(R.id.bt_a24);
                                            Button bt_a24_close = (Button) findViewById(R.id.bt_a24_close);
                                            CheckBox cb_a24_1 = (CheckBox) findViewById(R.id.cb_a24_1);
                                            CheckBox cb_a24_2 = (CheckBox) findViewById(R.id.cb_a24_2);
                                            CheckBox cb_a24_3 = (CheckBox) findViewById(R.id.cb_a24_3);
                                            CheckBox cb_a24_4 = (CheckBox) findViewById(R.id.cb_a24_4);
                                            CheckBox cb_a24_5 = (CheckBox) findViewById(R.id.cb_a24_5);
                                            CheckBox cb_a24_6 = (CheckBox) findViewById(R.id.cb_a24_6);
                                            CheckBox cb_a24_7 = (CheckBox) findViewById(R.id.cb_a24_7);
                                            CheckBox cb_a24_8 = (CheckBox) findViewById(R.id.cb_a24_8);
                                            CheckBox cb_a24_9 = (CheckBox) findViewById(R.id.cb_a24_9);
                                            CheckBox cb_a24_10 = (CheckBox) findViewById(R.id.cb_a24_10);
                                            CheckBox cb_a24_11 = (CheckBox) findViewById(R.id.cb_a24_11);
                                            LinearLayout ll_a24_body = (LinearLayout) findViewById(R.id.ll_a24_body);

                                            // The a24 check needs just one of its eleven boxes
                                            // ticked, unlike m24, which needs all of them.
                                            if(cb_a24_1.isChecked() || cb_a24_2.isChecked() ||  cb_a24_3.isChecked() || cb_a24_4.isChecked() || cb_a24_5.isChecked() || cb_a24_6.isChecked() || cb_a24_7.isChecked() || cb_a24_8.isChecked() || cb_a24_9.isChecked() || cb_a24_10.isChecked() || cb_a24_11.isChecked()) {
                                                cv_log.put("time_24a", date.format(new Date()) + time + " UTC");
                                                ll_a24_body.setVisibility(View.GONE);

                                                bt_a24.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                bt_a24.setText(getString(R.string.a24_close) + date.format(new Date()) + time + " UTC");

                                                cb_a24_1.setEnabled(false);
                                                cb_a24_2.setEnabled(false);
                                                cb_a24_3.setEnabled(false);
                                                cb_a24_4.setEnabled(false);
                                                cb_a24_5.setEnabled(false);
                                                cb_a24_6.setEnabled(false);
                                                cb_a24_7.setEnabled(false);
                                                cb_a24_8.setEnabled(false);
                                                cb_a24_9.setEnabled(false);
                                                cb_a24_10.setEnabled(false);
                                                cb_a24_11.setEnabled(false);
                                                bt_a24_close.setEnabled(false);
                                                tag_a24 = true;
                                            }
                                            break;

                                        case R.id.bt_service_close:
                                            Button bt_service = (Button) findViewById(R.id.bt_service);
                                            Button bt_service_close = (Button) findViewById(R.id.bt_service_close);
                                            EditText et_service_starts = (EditText) findViewById(R.id.et_service_starts);
                                            EditText et_service_hours = (EditText) findViewById(R.id.et_service_hours);
                                            CheckBox cb_service_acmf = (CheckBox) findViewById(R.id.cb_service_acmf);
                                            CheckBox cb_service_faults = (CheckBox) findViewById(R.id.cb_service_faults);
                                            LinearLayout ll_service_body = (LinearLayout) findViewById(R.id.ll_service_body);

                                            // An empty field leaves the previous cv_log value in
                                            // place instead of clearing it.
                                            if(!TextUtils.isEmpty(et_service_starts.getText().toString())) cv_log.put("service_starts", et_service_starts.getText().toString());
                                            if(!TextUtils.isEmpty(et_service_hours.getText().toString())) cv_log.put("service_hours", et_service_hours.getText().toString());

                                            // The service section closes if either checkbox is
                                            // ticked. The start and hour counts above are stored
                                            // even when it stays open.
                                            if(cb_service_acmf.isChecked() || cb_service_faults.isChecked()){

                                                cv_log.put("service_time", date.format(new Date()) + time + " UTC");
                                                ll_service_body.setVisibility(View.GONE);

                                                bt_service.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                bt_service.setText(getString(R.string.service_close) + date.format(new Date()) + time + " UTC");

                                                et_service_hours.setEnabled(false);
                                                et_service_starts.setEnabled(false);
                                                cb_service_faults.setEnabled(false);
                                                cb_service_acmf.setEnabled(false);
                                                tag_service = true;
                                                bt_service_close.setEnabled(false);
                                            }
                                            break;

                                        case R.id.bt_routine_close:
                                            Button bt_routine = (Button) findViewById(R.id.bt_routine);
                                            Button bt_routine_close = (Button) findViewById(R.id.bt_routine_close);
                                            EditText et_routine_starts = (EditText) findViewById(R.id.et_routine_starts);
                                            EditText et_routine_hours = (EditText) findViewById(R.id.et_routine_hours);
                                            CheckBox cb_routine_1 = (CheckBox) findViewById(R.id.cb_routine_1);
                                            CheckBox cb_routine_2 = (CheckBox) findViewById(R.id.cb_routine_2);
                                            CheckBox cb_routine_3 = (CheckBox) findViewById(R.id.cb_routine_3);
                                            CheckBox cb_routine_4 = (CheckBox) findViewById(R.id.cb_routine_4);
                                            CheckBox cb_routine_5 = (CheckBox) findViewById(R.id.cb_routine_5);
                                            CheckBox cb_routine_6 = (CheckBox) findViewById(R.id.cb_routine_6);
                                            CheckBox cb_routine_7 = (CheckBox) findViewById(R.id.cb_routine_7);
                                            CheckBox cb_routine_8 = (CheckBox) findViewById(R.id.cb_routine_8);
                                            CheckBox cb_routine_9 = (CheckBox) findViewById(R.id.cb_routine_9);
                                            CheckBox cb_routine_10 = (CheckBox) findViewById(R.id.cb_routine_10);
                                            CheckBox cb_routine_11 = (CheckBox) findViewById(R.id.cb_routine_11);
                                            CheckBox cb_routine_12 = (CheckBox) findViewById(R.id.cb_routine_12);
                                            CheckBox cb_routine_13 = (CheckBox) findViewById(R.id.cb_routine_13);
                                            CheckBox cb_routine_14 = (CheckBox) findViewById(R.id.cb_routine_14);
                                            CheckBox cb_routine_15 = (CheckBox) findViewById(R.id.cb_routine_15);
                                            CheckBox cb_routine_16 = (CheckBox) findViewById(R.id.cb_routine_16);
                                            CheckBox cb_routine_17 = (CheckBox) findViewById(R.id.cb_routine_17);
                                            CheckBox cb_routine_18 = (CheckBox) findViewById(R.id.cb_routine_18);
                                            CheckBox cb_routine_19 = (CheckBox) findViewById(R.id.cb_routine_19);
                                            LinearLayout ll_routine_body = (LinearLayout) findViewById(R.id.ll_routine_body);

                                            // These two fields write the same cv_log keys as the
                                            // service section, "service_starts" and
                                            // "service_hours". Whichever section is closed later
                                            // overwrites the other's values. They are stored
                                            // whenever they are non-empty, even if no checkbox is
                                            // ticked and the section stays open.
                                            if(!TextUtils.isEmpty(et_routine_starts.getText().toString())) cv_log.put("service_starts", et_routine_starts.getText().toString());
                                            if(!TextUtils.isEmpty(et_routine_hours.getText().toString())) cv_log.put("service_hours", et_routine_hours.getText().toString());
                                            if(cb_routine_1.isChecked() || cb_routine_2.isChecked() || cb_routine_3.isChecked() || cb_routine_4.isChecked() || cb_routine_5.isChecked() || cb_routine_6.isChecked() || cb_routine_7.isChecked() ||
                                               cb_routine_8.isChecked() || cb_routine_9.isChecked() || cb_routine_10.isChecked() || cb_routine_11.isChecked() || cb_routine_12.isChecked() || cb_routine_13.isChecked() ||
                                               cb_routine_14.isChecked() || cb_routine_15.isChecked() || cb_routine_16.isChecked() || cb_routine_17.isChecked() || cb_routine_18.isChecked() || cb_routine_19.isChecked()){

                                                cv_log.put("routine_time", date.format(new Date()) + time + " UTC");
                                                ll_routine_body.setVisibility(View.GONE);

                                                bt_routine.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                                                bt_routine.setText(getString(R.string.routine_close) + date.format(new Date()) + time + " UTC");

                                                cb_routine_1.setEnabled(false);
                                                cb_routine_2.setEnabled(false);
                                                cb_routine_3.setEnabled(false);
                                                cb_routine_4.setEnabled(false);
                                                cb_routine_5.setEnabled(false);
                                                cb_routine_6.setEnabled(false);
                                                cb_routine_7.setEnabled(false);
                                                cb_routine_8.setEnabled(false);
                                                cb_routine_9.setEnabled(false);
                                                cb_routine_10.setEnabled(false);
                                                cb_routine_11.setEnabled(false);
                                                cb_routine_12.setEnabled(false);
                                                cb_routine_13.setEnabled(false);
                                                cb_routine_14.setEnabled(false);
                                                cb_routine_15.setEnabled(false);
                                                cb_routine_16.setEnabled(false);
                                                cb_routine_17.setEnabled(false);
                                                cb_routine_18.setEnabled(false);
                                                cb_routine_19.setEnabled(false);

                                                et_routine_hours.setEnabled(false);
                                                et_routine_starts.setEnabled(false);
                                                bt_routine_close.setEnabled(false);
                                                // tag_routine is not part of the section 9 test, so
                                                // the routine section does not affect whether the
                                                // check can close.
                                                tag_routine = true;
                                            }
                                            break;

                                        default:
                                            break;
                                    }

                                    // This runs after every branch except section 3's early
                                    // returns, including branches where nothing closed. Sections 9
                                    // and 10 call save() a second time on success.
                                    save();
                                    dialog.cancel();
                                }
                            }).create();
                    mDialog.show();
                }


                return true;
            }
        };

        // Only buttons registered here reach the switch above. A new case needs its button added
        // here, and a button added here without a case only triggers save().
        findViewById(R.id.bt_3_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_4_bd).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_6_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_9_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_10_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_11_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_m24_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_a24_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_service_close).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_routine_close).setOnLongClickListener(onLongClick);

        findViewById(R.id.bt_bag_start).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_bag_end).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_pax_start).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_pax_end).setOnLongClickListener(onLongClick);
        findViewById(R.id.bt_doors).setOnLongClickListener(onLongClick);
    }

}
