package by.dorrezo.atassist;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The activity holds one maintenance checklist. Each section is closed once, after which its
 * inputs stay disabled and its result is kept in cv_log and the tag_ flags.
 */
public class Maintenance extends AppCompatActivity {

    /**
     * Stays -1 until set elsewhere. Only the value 4 changes behaviour here: it skips the oil
     * readings in section 5.
     */
    int plane = -1;
    /**
     * Stays -1 until set elsewhere. Only the value 3 changes behaviour here: it shortens the list
     * of sections that must match before section 9 can close.
     */
    int check = -1;
    /**
     * Each tag_ flag turns true when its section is closed through doneClick. Nothing here sets
     * one back to false once the section has closed.
     */
    boolean tag_2 = false, tag_3 = false, tag_4 = false, tag_5 = false, tag_6 = false;
    boolean tag_9 = false, tag_10 = false, tag_11 = false;
    /**
     * tag_add_m24, tag_add_a24 and tag_add_service act as the required flags for their sections in
     * the section 9 test.
     */
    boolean tag_m24 = false, tag_add_m24 = false;
    boolean tag_a24 = false, tag_add_a24 = false;
    boolean tag_service = false, tag_add_service = false;
    boolean tag_routine = false;
    /**
     * Required flags for sections 2 to 6, compared with the matching tag_ flags when section 9 is
     * closed.
     */
    boolean w_2 = false, w_3 = false, w_4 = false, w_5 = false, w_6 = false;
    /**
     * Inserted between spaces into the section 9 button label when the check is closed.
     */
    String CHECK = "";
    /**
     * Must be non-null before doneClick runs, since most branches put values into it and every
     * click ends in save().
     */
    ContentValues cv_log;
    Spinner sp_type;
    /**
     * The pattern begins with a newline and has another before the time. Appended to a button
     * label, it puts the date on its own line and the hour, minute and zone abbreviation on the
     * next. The same text, newlines included, is stored as the timestamp values in cv_log.
     */
    @SuppressLint("SimpleDateFormat") SimpleDateFormat date_for_btn = new SimpleDateFormat("\ndd.MM.yyyy \nHH:mm zzz");

    /*
     * Handles the close buttons of the checklist sections: each one reads its fields,
     * records the values, disables the related controls and sets the status flags, then saves.
     */
    @SuppressLint("SetTextI18n")
    public void doneClick (View v) {
        // Every view looked up here is expected in the current layout. A missing one only fails
        // when its case dereferences it, but sv_work below is used on every click.
        Button bt_2 = findViewById(R.id.bt_2);
        Button bt_2_close = findViewById(R.id.bt_2_close);
        Button bt_3 = findViewById(R.id.bt_3);
        Button bt_3_close = findViewById(R.id.bt_3_close);
        Button bt_4 = findViewById(R.id.bt_4);
        Button bt_4_bd = findViewById(R.id.bt_4_bd);
        Button bt_5 = findViewById(R.id.bt_5);
        Button bt_5_close = findViewById(R.id.bt_5_close);
        Button bt_6 = findViewById(R.id.bt_6);
        Button bt_6_close = findViewById(R.id.bt_6_close);
        Button bt_9 = findViewById(R.id.bt_9);
        Button bt_9_close = findViewById(R.id.bt_9_close);
        Button bt_10 = findViewById(R.id.bt_10);
        Button bt_10_close = findViewById(R.id.bt_10_close);
        Button bt_11 = findViewById(R.id.bt_11);
        Button bt_11_close = findViewById(R.id.bt_11_close);
        Button bt_m24 = findViewById(R.id.bt_m24);
        Button bt_m24_close = findViewById(R.id.bt_m24_close);
        Button bt_a24 = findViewById(R.id.bt_a24);
        Button bt_a24_close = findViewById(R.id.bt_a24_close);

        LinearLayout ll_2_body = findViewById(R.id.ll_2_body);
        LinearLayout ll_3_body = findViewById(R.id.ll_3_body);
        LinearLayout ll_4_body = findViewById(R.id.ll_4_body);
        LinearLayout ll_5_body = findViewById(R.id.ll_5_body);
        LinearLayout ll_6_body = findViewById(R.id.ll_6_body);
        LinearLayout ll_9_body = findViewById(R.id.ll_9_body);
        LinearLayout ll_10_body = findViewById(R.id.ll_10_body);
        LinearLayout ll_11_body = findViewById(R.id.ll_11_body);
        LinearLayout ll_m24_body = findViewById(R.id.ll_m24_body);
        LinearLayout ll_a24_body = findViewById(R.id.ll_a24_body);
        LinearLayout ll_routine_body = findViewById(R.id.ll_routine_body);
        LinearLayout ll_service_body = findViewById(R.id.ll_service_body);

        EditText et_3_kg_rem = findViewById(R.id.et_3_kg_rem);
        EditText et_3_kg_dep = findViewById(R.id.et_3_kg_dep);
        EditText et_3_lb_rem = findViewById(R.id.et_3_lb_rem);
        EditText et_3_info_T = findViewById(R.id.et_3_info_T);
        EditText et_3_info_FC = findViewById(R.id.et_3_info_FC);
        EditText et_3_info_refueler = findViewById(R.id.et_3_info_refueler);
        EditText et_3_kg_adjust = findViewById(R.id.et_3_kg_adjust);
        EditText et_3_lb_adjust = findViewById(R.id.et_3_lb_adjust);
        EditText et_3_FO = findViewById(R.id.et_3_FO);

        EditText et_4_equip_fuel = findViewById(R.id.et_4_equip_fuel);
        CheckBox cb_4_equip_lf_seat = findViewById(R.id.cb_4_equip_lf_seat);
        CheckBox cb_4_equip_lf_spare = findViewById(R.id.cb_4_equip_lf_spare);
        CheckBox cb_4_equip_belts = findViewById(R.id.cb_4_equip_belts);
        CheckBox cb_4_equip_cdl = findViewById(R.id.cb_4_equip_cdl);
        CheckBox cb_4_equip_doc = findViewById(R.id.cb_4_equip_doc);
        CheckBox cb_4_equip_other = findViewById(R.id.cb_4_equip_other);
        CheckBox cb_4_equip_fuel = findViewById(R.id.cb_4_equip_fuel);

        EditText et_5_1_rem = findViewById(R.id.et_5_1_rem);
        EditText et_5_2_rem = findViewById(R.id.et_5_2_rem);
        Button bt_5_1_1_l = findViewById(R.id.bt_5_1_1_l);
        Button bt_5_1_1_m = findViewById(R.id.bt_5_1_1_m);
        Button bt_5_2_1_l = findViewById(R.id.bt_5_2_1_l);
        Button bt_5_2_1_m = findViewById(R.id.bt_5_2_1_m);

        Button bt_2_1_l = findViewById(R.id.bt_2_1_l);
        Button bt_2_2_l = findViewById(R.id.bt_2_2_l);
        Button bt_2_3_l = findViewById(R.id.bt_2_3_l);
        Button bt_2_1_m = findViewById(R.id.bt_2_1_m);
        Button bt_2_2_m = findViewById(R.id.bt_2_2_m);
        Button bt_2_3_m = findViewById(R.id.bt_2_3_m);

        EditText et_6_psi_n1 = findViewById(R.id.et_6_psi_n1);
        EditText et_6_psi_n2 = findViewById(R.id.et_6_psi_n2);
        EditText et_6_psi_m1 = findViewById(R.id.et_6_psi_m1);
        EditText et_6_psi_m2 = findViewById(R.id.et_6_psi_m2);
        EditText et_6_psi_m3 = findViewById(R.id.et_6_psi_m3);
        EditText et_6_psi_m4 = findViewById(R.id.et_6_psi_m4);
        EditText et_6_add_n1 = findViewById(R.id.et_6_add_n1);
        EditText et_6_add_n2 = findViewById(R.id.et_6_add_n2);
        EditText et_6_add_m1 = findViewById(R.id.et_6_add_m1);
        EditText et_6_add_m2 = findViewById(R.id.et_6_add_m2);
        EditText et_6_add_m3 = findViewById(R.id.et_6_add_m3);
        EditText et_6_add_m4 = findViewById(R.id.et_6_add_m4);

        EditText et_routine_starts = findViewById(R.id.et_routine_starts);
        EditText et_routine_hours = findViewById(R.id.et_routine_hours);
        CheckBox cb_routine_1 = findViewById(R.id.cb_routine_1);
        CheckBox cb_routine_2 = findViewById(R.id.cb_routine_2);
        CheckBox cb_routine_3 = findViewById(R.id.cb_routine_3);
        CheckBox cb_routine_4 = findViewById(R.id.cb_routine_4);
        CheckBox cb_routine_5 = findViewById(R.id.cb_routine_5);
        CheckBox cb_routine_6 = findViewById(R.id.cb_routine_6);
        CheckBox cb_routine_7 = findViewById(R.id.cb_routine_7);
        CheckBox cb_routine_8 = findViewById(R.id.cb_routine_8);
        CheckBox cb_routine_9 = findViewById(R.id.cb_routine_9);
        CheckBox cb_routine_10 = findViewById(R.id.cb_routine_10);
        CheckBox cb_routine_11 = findViewById(R.id.cb_routine_11);
        CheckBox cb_routine_12 = findViewById(R.id.cb_routine_12);
        CheckBox cb_routine_13 = findViewById(R.id.cb_routine_13);
        CheckBox cb_routine_14 = findViewById(R.id.cb_routine_14);
        CheckBox cb_routine_15 = findViewById(R.id.cb_routine_15);
        CheckBox cb_routine_16 = findViewById(R.id.cb_routine_16);
        CheckBox cb_routine_17 = findViewById(R.id.cb_routine_17);
        CheckBox cb_routine_18 = findViewById(R.id.cb_routine_18);
        CheckBox cb_routine_19 = findViewById(R.id.cb_routine_19);

        Button bt_routine = findViewById(R.id.bt_routine);
        Button bt_routine_close = findViewById(R.id.bt_routine_close);

        EditText et_service_starts = findViewById(R.id.et_service_starts);
        EditText et_service_hours = findViewById(R.id.et_service_hours);
        Button bt_service = findViewById(R.id.bt_service);
        Button bt_service_close = findViewById(R.id.bt_service_close);
        CheckBox cb_service_acmf = findViewById(R.id.cb_service_acmf);
        CheckBox cb_service_faults = findViewById(R.id.cb_service_faults);

        CheckBox cb_m24_1 = findViewById(R.id.cb_m24_1);
        CheckBox cb_m24_2 = findViewById(R.id.cb_m24_2);
        CheckBox cb_m24_3 = findViewById(R.id.cb_m24_3);
        CheckBox cb_m24_4 = findViewById(R.id.cb_m24_4);
        CheckBox cb_m24_5 = findViewById(R.id.cb_m24_5);
        CheckBox cb_m24_6 = findViewById(R.id.cb_m24_6);
        CheckBox cb_m24_7 = findViewById(R.id.cb_m24_7);
        CheckBox cb_m24_8 = findViewById(R.id.cb_m24_8);
        CheckBox cb_m24_9 = findViewById(R.id.cb_m24_9);

        CheckBox cb_a24_1 = findViewById(R.id.cb_a24_1);
        CheckBox cb_a24_2 = findViewById(R.id.cb_a24_2);
        CheckBox cb_a24_3 = findViewById(R.id.cb_a24_3);
        CheckBox cb_a24_4 = findViewById(R.id.cb_a24_4);
        CheckBox cb_a24_5 = findViewById(R.id.cb_a24_5);
        CheckBox cb_a24_6 = findViewById(R.id.cb_a24_6);
        CheckBox cb_a24_7 = findViewById(R.id.cb_a24_7);
        CheckBox cb_a24_8 = findViewById(R.id.cb_a24_8);
        CheckBox cb_a24_9 = findViewById(R.id.cb_a24_9);
        CheckBox cb_a24_10 = findViewById(R.id.cb_a24_10);
        CheckBox cb_a24_11 = findViewById(R.id.cb_a24_11);

        EditText et_11_conc = findViewById(R.id.et_11_conc);

        boolean OK;

        // Each case handles one close button. Every case except the default disables its own
        // button and hides its body only on success, so a refused click can be retried.
        switch (v.getId()) {
            case R.id.bt_2_close:
                bt_2.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                bt_2_1_l.setEnabled(false);
                bt_2_1_m.setEnabled(false);
                bt_2_2_l.setEnabled(false);
                bt_2_2_m.setEnabled(false);
                bt_2_3_l.setEnabled(false);
                bt_2_3_m.setEnabled(false);
                bt_2_close.setEnabled(false);
                ll_2_body.setVisibility(View.GONE);
                tag_2 = true;
                cv_log.put("tag_2", tag_2);
                save();
                break;
            case R.id.bt_3_close:
                // an empty required field leaves the section open without saving
                OK = true;
                // Only these four fields are required and recorded. The kg and lb fields are
                // disabled on close but never read here.
                if (TextUtils.isEmpty(et_3_info_T.getText().toString())) { OK = false; }
                if (OK) {
                    cv_log.put("fuel_temp", et_3_info_T.getText().toString());
                } else { return; }
                if (TextUtils.isEmpty(et_3_info_FC.getText().toString())) { OK = false; }
                if (OK) {
                    cv_log.put("fuel_fc", et_3_info_FC.getText().toString());
                } else { return; }
                if (TextUtils.isEmpty(et_3_info_refueler.getText().toString())) { OK = false; }
                if (OK) {
                    cv_log.put("fuel_ref", et_3_info_refueler.getText().toString());
                } else { return; }
                if (TextUtils.isEmpty(et_3_FO.getText().toString())) { OK = false; }
                if (OK) {
                    cv_log.put("fuel_fo", et_3_FO.getText().toString());
                } else { return; }
                // fuel_time is set only after all four required fields were found non-empty.
                cv_log.put("fuel_time", date_for_btn.format(new Date()));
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
                // The label is the section title followed by the close time, which starts on a new
                // line because of the date pattern.
                bt_3.setText(getResources().getString(R.string.p3) + date_for_btn.format(new Date()));
                tag_3 = true;
                cv_log.put("tag_3", tag_3);
                save();
                break;
            case R.id.bt_4_bd:
                bt_4.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                cb_4_equip_lf_seat.setEnabled(false);
                cb_4_equip_lf_spare.setEnabled(false);
                cb_4_equip_belts.setEnabled(false);
                cb_4_equip_cdl.setEnabled(false);
                cb_4_equip_doc.setEnabled(false);
                cb_4_equip_other.setEnabled(false);
                cb_4_equip_fuel.setEnabled(false);
                et_4_equip_fuel.setEnabled(false);
                bt_4_bd.setEnabled(false);
                ll_4_body.setVisibility(View.GONE);
                // The button label and equip_time read the clock separately, so they can differ by
                // a minute at a boundary.
                bt_4.setText(getResources().getString(R.string.p4) + date_for_btn.format(new Date()));
                cv_log.put("equip_time", date_for_btn.format(new Date()));
                tag_4 = true;
                save();
                break;
            case R.id.bt_5_close:
                OK = true;
                // When plane is 4, both oil readings are skipped and the section closes without
                // any oil values. Otherwise the text must parse with Double.valueOf. Text that is
                // not a number, such as a lone ".", throws NumberFormatException.
                if (plane != 4) {
                    if (TextUtils.isEmpty(et_5_1_rem.getText().toString())) { OK = false; } else { cv_log.put("oil_1", Double.valueOf(et_5_1_rem.getText().toString())); tag_5 = false; }
                    // The second reading is only checked and stored when the first was present. An
                    // empty first field leaves oil_2 untouched.
                    if (!OK || TextUtils.isEmpty(et_5_2_rem.getText().toString())) { OK = false; } else { cv_log.put("oil_2", Double.valueOf(et_5_2_rem.getText().toString())); tag_5 = false; }
                }
                if (OK) {
                    bt_5_close.setEnabled(false);
                    bt_5.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_5_1_1_l.setEnabled(false);
                    bt_5_1_1_m.setEnabled(false);
                    et_5_1_rem.setEnabled(false);
                    bt_5_2_1_l.setEnabled(false);
                    bt_5_2_1_m.setEnabled(false);
                    et_5_2_rem.setEnabled(false);
                    ll_5_body.setVisibility(View.GONE);
                    tag_5 = true;
                    cv_log.put("tag_5", tag_5);
                    save();
                }
                break;
            case R.id.bt_6_close:
                // values are recorded up to the first empty field
                OK = true;
                if (TextUtils.isEmpty(et_6_psi_n1.getText().toString())) { OK = false; } else { cv_log.put("tire_n1", et_6_psi_n1.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_psi_n2.getText().toString())) { OK = false; } else { cv_log.put("tire_n2", et_6_psi_n2.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_psi_m1.getText().toString())) { OK = false; } else { cv_log.put("tire_m1", et_6_psi_m1.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_psi_m2.getText().toString())) { OK = false; } else { cv_log.put("tire_m2", et_6_psi_m2.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_psi_m3.getText().toString())) { OK = false; } else { cv_log.put("tire_m3", et_6_psi_m3.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_psi_m4.getText().toString())) { OK = false; } else { cv_log.put("tire_m4", et_6_psi_m4.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_n1.getText().toString())) { OK = false; } else { cv_log.put("tire_n1_add", et_6_add_n1.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_n2.getText().toString())) { OK = false; } else { cv_log.put("tire_n2_add", et_6_add_n2.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_m1.getText().toString())) { OK = false; } else { cv_log.put("tire_m1_add", et_6_add_m1.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_m2.getText().toString())) { OK = false; } else { cv_log.put("tire_m2_add", et_6_add_m2.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_m3.getText().toString())) { OK = false; } else { cv_log.put("tire_m3_add", et_6_add_m3.getText().toString()); }
                if (!OK || TextUtils.isEmpty(et_6_add_m4.getText().toString())) { OK = false; } else { cv_log.put("tire_m4_add", et_6_add_m4.getText().toString()); }
                if (OK) {
                    cv_log.put("tire_time", date_for_btn.format(new Date()));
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
                    bt_6.setText(getString(R.string.p6) + date_for_btn.format(new Date()));
                    tag_6 = true;
                    cv_log.put("tag_6", tag_6);
                    save();
                }
                break;
            case R.id.bt_9_close:
                OK = true;
                // A check value of 3 needs only sections 2 to 5 to match their required flags. Any
                // other value also needs section 6, both 24 sections and the service section. A
                // tag must equal its flag exactly, so a section closed while its flag is false
                // also blocks the close.
                if (check == 3) {
                    if (tag_2 != w_2) { OK = false; }
                    if (tag_3 != w_3) { OK = false; }
                    if (tag_4 != w_4) { OK = false; }
                    if (tag_5 != w_5) { OK = false; }
                } else {
                    if (tag_2 != w_2) { OK = false; }
                    if (tag_3 != w_3) { OK = false; }
                    if (tag_4 != w_4) { OK = false; }
                    if (tag_5 != w_5) { OK = false; }
                    if (tag_6 != w_6) { OK = false; }
                    if (tag_m24 != tag_add_m24) { OK = false; }
                    if (tag_a24 != tag_add_a24) { OK = false; }
                    if (tag_service != tag_add_service) { OK = false; }
                }
                if (OK) {
                    bt_9_close.setEnabled(false);
                    bt_9.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    // The label combines the section title, CHECK, the closed text and the close
                    // time, with spaces between the first three parts.
                    bt_9.setText(getString(R.string.s9) + " " + CHECK + " " + getString(R.string.check_closed) + date_for_btn.format(new Date()));
                    cv_log.put("time_check", date_for_btn.format(new Date()));
                    ll_9_body.setVisibility(View.GONE);
                    tag_9 = true;
                    save();
                } else {
                    // Each section whose tag differs from its required flag is recoloured with the
                    // error colour. Sections 6, m24, a24 and service are only judged when check is
                    // not 3, matching the test above.
                    if (tag_2 != w_2) {bt_2 = findViewById(R.id.bt_2); bt_2.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                    if (tag_3 != w_3) {bt_3 = findViewById(R.id.bt_3); bt_3.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                    if (tag_4 != w_4) {bt_4 = findViewById(R.id.bt_4); bt_4.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                    if (tag_5 != w_5) {bt_5 = findViewById(R.id.bt_5); bt_5.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                    if (check != 3) {
                        if (tag_6 != w_6) {bt_6 = findViewById(R.id.bt_6); bt_6.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                        if (tag_m24 != tag_add_m24) {bt_m24 = findViewById(R.id.bt_m24); bt_m24.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                        if (tag_a24 != tag_add_a24) {bt_a24 = findViewById(R.id.bt_a24); bt_a24.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                        if (tag_service != tag_add_service) {bt_service = findViewById(R.id.bt_service); bt_service.setTextColor(getResources().getColor(R.color.primaryErrorColor));}
                    }
                }
                break;
            case R.id.bt_10_close:
                // Section 10 can only close after section 9 has closed. Otherwise section 9 is
                // marked in the error colour and nothing is recorded.
                if (tag_9) {
                    bt_10.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_10.setText(getString(R.string.ARtS) + date_for_btn.format(new Date()));
                    cv_log.put("time_rts", date_for_btn.format(new Date()));
                    bt_10_close.setEnabled(false);
                    ll_10_body.setVisibility(View.GONE);
                    tag_10 = true;
                    save();
                } else {
                    bt_9 = findViewById(R.id.bt_9);
                    bt_9.setTextColor(getResources().getColor(R.color.primaryErrorColor));
                }
                break;
            case R.id.bt_11_close:
                int conc = -1;
                // An empty concentration field is stored as -1 and shown on the button as "-1%".
                // Text that is not an integer throws NumberFormatException from Integer.valueOf.
                if (!TextUtils.isEmpty(et_11_conc.getText().toString())) { conc = Integer.valueOf(et_11_conc.getText().toString()); }
                cv_log.put("ice_conc", conc);
                bt_11.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                // sp_type must be assigned and have a selected item. getSelectedItem() returns
                // null when nothing is selected, and toString() on it would throw.
                bt_11.setText("11.Ground De-Icing \n" + sp_type.getSelectedItem().toString() + " " + conc + "%" + date_for_btn.format(new Date()));
                cv_log.put("ice_time", date_for_btn.format(new Date()));
                bt_11_close.setEnabled(false);
                sp_type.setEnabled(false);
                et_11_conc.setEnabled(false);
                ll_11_body.setVisibility(View.GONE);
                tag_11 = true;
                break;
            case R.id.bt_m24_close:
                OK = true;
                if (!cb_m24_1.isChecked()) {OK = false;}
                if (!cb_m24_2.isChecked()) {OK = false;}
                if (!cb_m24_3.isChecked()) {OK = false;}
                if (!cb_m24_4.isChecked()) {OK = false;}
                if (!cb_m24_5.isChecked()) {OK = false;}
                if (!cb_m24_6.isChecked()) {OK = false;}
                if (!cb_m24_7.isChecked()) {OK = false;}
                if (!cb_m24_8.isChecked()) {OK = false;}
                if (!cb_m24_9.isChecked()) {OK = false;}
                // Besides all nine boxes, section 6 must already be closed. With any box unchecked
                // or section 6 open, nothing is disabled and only the save below runs.
                if (!tag_6) {OK = false;}
                if (OK) {
                    cv_log.put("time_24m", date_for_btn.format(new Date()));
                    ll_m24_body.setVisibility(View.GONE);
                    bt_m24.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_m24.setText(getString(R.string.m24_close) + date_for_btn.format(new Date()));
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
                save();
                break;
            case R.id.bt_a24_close:
                // The a24 section needs at least one of its eleven boxes checked, unlike m24,
                // which needs all of them.
                OK = false;
                if (cb_a24_1.isChecked()) {OK = true;}
                if (cb_a24_2.isChecked()) {OK = true;}
                if (cb_a24_3.isChecked()) {OK = true;}
                if (cb_a24_4.isChecked()) {OK = true;}
                if (cb_a24_5.isChecked()) {OK = true;}
                if (cb_a24_6.isChecked()) {OK = true;}
                if (cb_a24_7.isChecked()) {OK = true;}
                if (cb_a24_8.isChecked()) {OK = true;}
                if (cb_a24_9.isChecked()) {OK = true;}
                if (cb_a24_10.isChecked()) {OK = true;}
                if (cb_a24_11.isChecked()) {OK = true;}
                if (OK) {
                    cv_log.put("time_24a", date_for_btn.format(new Date()));
                    ll_a24_body.setVisibility(View.GONE);
                    bt_a24.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_a24.setText(getString(R.string.a24_close) + date_for_btn.format(new Date()));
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
            case R.id.bt_routine_close:
                OK = false;
                // These two keys are the same ones the service section writes. Whichever of the
                // two sections is clicked last decides the stored values. They are written whether
                // or not any box is checked.
                if (!TextUtils.isEmpty(et_routine_starts.getText().toString())) { cv_log.put("service_starts", et_routine_starts.getText().toString()); }
                if (!TextUtils.isEmpty(et_routine_hours.getText().toString())) { cv_log.put("service_hours", et_routine_hours.getText().toString()); }
                // One checked box out of the nineteen is enough to close the routine section.
                if (cb_routine_1.isChecked()) {OK = true;}
                if (cb_routine_2.isChecked()) {OK = true;}
                if (cb_routine_3.isChecked()) {OK = true;}
                if (cb_routine_4.isChecked()) {OK = true;}
                if (cb_routine_5.isChecked()) {OK = true;}
                if (cb_routine_6.isChecked()) {OK = true;}
                if (cb_routine_7.isChecked()) {OK = true;}
                if (cb_routine_8.isChecked()) {OK = true;}
                if (cb_routine_9.isChecked()) {OK = true;}
                if (cb_routine_10.isChecked()) {OK = true;}
                if (cb_routine_11.isChecked()) {OK = true;}
                if (cb_routine_12.isChecked()) {OK = true;}
                if (cb_routine_13.isChecked()) {OK = true;}
                if (cb_routine_14.isChecked()) {OK = true;}
                if (cb_routine_15.isChecked()) {OK = true;}
                if (cb_routine_16.isChecked()) {OK = true;}
                if (cb_routine_17.isChecked()) {OK = true;}
                if (cb_routine_18.isChecked()) {OK = true;}
                if (cb_routine_19.isChecked()) {OK = true;}
                if (OK) {
                    cv_log.put("routine_time", date_for_btn.format(new Date()));
                    ll_routine_body.setVisibility(View.GONE);
                    bt_routine.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                    bt_routine.setText(getString(R.string.routine_close) + date_for_btn.format(new Date()));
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
                    tag_routine = true;
                }
                break;
            case R.id.bt_service_close:
                OK = false;
                // Starts and hours are stored before the section 6 test. A click that is refused
                // still overwrites both keys.
                if (!TextUtils.isEmpty(et_service_starts.getText().toString())) { cv_log.put("service_starts", et_service_starts.getText().toString()); }
                if (!TextUtils.isEmpty(et_service_hours.getText().toString())) { cv_log.put("service_hours", et_service_hours.getText().toString()); }
                // The service section can only close after section 6 is closed. Until then the
                // click only marks section 6 in the error colour.
                if (tag_6) {
                    if (cb_service_acmf.isChecked()) {OK = true;}
                    if (cb_service_faults.isChecked()) {OK = true;}
                    if (OK) {
                        cv_log.put("service_time", date_for_btn.format(new Date()));
                        ll_service_body.setVisibility(View.GONE);
                        bt_service.setTextColor(getResources().getColor(R.color.primaryAccentColor));
                        bt_service.setText(getString(R.string.service_close) + date_for_btn.format(new Date()));
                        et_service_hours.setEnabled(false);
                        et_service_starts.setEnabled(false);
                        cb_service_faults.setEnabled(false);
                        cb_service_acmf.setEnabled(false);
                        tag_service = true;
                        bt_service_close.setEnabled(false);
                    }
                } else {
                    bt_6 = findViewById(R.id.bt_6);
                    bt_6.setTextColor(getResources().getColor(R.color.primaryErrorColor));
                }
                break;
            default:
                break;
        }

        // This save() is reached after every click, including clicks where the section stayed open
        // and an unrecognised id from the default branch. Values put into cv_log before a failed
        // check are passed along with it. Cases that already called save() reach it a second time.
        save();

        // Moving focus to the scroll view takes it away from any EditText that was being edited.
        final ScrollView sv_work = findViewById(R.id.sv_work);
        sv_work.requestFocus();
        // The keyboard is hidden only when some view holds focus, because its window token is
        // needed. A missing input method service is tolerated.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

}
