package by.dorrezo.atassist;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Maintenance form for one log entry; the sections it shows depend on the aircraft type and the
 * chosen check.
 */
public class Maintenance extends AppCompatActivity{

    final Context context = this;

    SQLiteDatabase db;
    ContentValues cv_log;
    /**
     * -1 marks plane, check and config as not yet loaded from the database.
     */
    int row, plane = -1, check = -1, config = -1;
    int fuel_lb = 0;
    boolean tag_3 = false;
    boolean w_2 = false, w_3 = false, w_4 = false, w_5 = false, w_6 = false;
    double hydr_q_diff, oil_q_diff = 0.0;
    String AC, CHECK = "";
    String[] CHECKS, TYPE_CHECKS;
    int[] IDCHEKS, TYPE_IDCHECKS;
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat date_for_btn = new SimpleDateFormat("\ndd.MM.yyyy \nHH:mm zzz");

    // Limits the minute picker to steps of the given interval
    private void setMinuteInterval(TimePicker tp, int minutInterval) {

        // Relies on the TimePicker showing spinners that contain a NumberPicker with the framework
        // id "minute".
        NumberPicker minutePicker = (NumberPicker) tp.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
        // minutInterval must be positive and divide 60 exactly, or the loop produces more labels
        // than the array holds. For example, 15 gives a max of 3 and the labels 00, 15, 30, 45.
        int minuteMaxValue = (int) ((60 / minutInterval) - 1);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(minuteMaxValue);

        String[] displayedValues = new String[minuteMaxValue + 1];
        int j = 0;
        for (int i = 0; i < 60; i += minutInterval) {
            if (i < 10) {
                displayedValues[j] = "0" + String.valueOf(i);
            } else displayedValues[j] = String.valueOf(i);
            j++;
        }
        // Set after the min and max values, so the label count matches the picker's range.
        minutePicker.setDisplayedValues(displayedValues);
    }

    /**
     * Loads log entry row, then its aircraft type settings and the check lists, then sets up the
     * check. row must name an existing log entry.
     */
    private void initType(){

        db = new DBHelp(context).getWritableDatabase();

        // The date on buttons is always shown in UTC.
        date_for_btn.setTimeZone(TimeZone.getTimeZone("UTC"));

        Cursor c;
        cv_log = new ContentValues();

        setLongClick();

        c = db.query("logs", null, "_id = " + row, null, null, null, null);
        c.moveToFirst();
        plane = c.getInt(c.getColumnIndex("plane"));
        AC = c.getString(c.getColumnIndex("ac"));

        // cv_log collects the log fields read here so they can be written back later.
        cv_log.put("plane", plane);
        cv_log.put("ac", AC);
        c.close();

        ((TextView) findViewById(R.id.tv_ac)).setText(AC);

        switch (plane) {
            case 0:
                c = db.query("b737cl", null, "reg = ?", new String[]{AC}, null, null, null);
                c.moveToFirst();
                break;
            case 1:
                c = db.query("b737ng", null, "reg = ?", new String[]{AC}, null, null, null);
                c.moveToFirst();
                break;
            case 2:
                c = db.query("e170", null, "reg = ?", new String[]{AC}, null, null, null);
                c.moveToFirst();
                break;
            case 3:
                c = db.query("e190", null, "reg = ?", new String[]{AC}, null, null, null);
                c.moveToFirst();
                break;
            case 4:
                c = db.query("crj", null, "reg = ?", new String[]{AC}, null, null, null);
                c.moveToFirst();
                break;
            // An unknown type falls back to the last b737cl row for its unit settings.
            default:
                c = db.query("b737cl", null, null, null, null, null, null);
                c.moveToLast();
                break;
        }

        // Unit codes from the type table: fuel 0 is kg and 1 is lb; hydraulic and oil use 0 for
        // gal, 1 for per and 2 for l, and oil also uses 3 for qt.
        fuel_lb = c.getInt(c.getColumnIndex("fuel"));
        int oil_q = c.getInt(c.getColumnIndex("oil"));
        oil_q_diff = c.getDouble(c.getColumnIndex("oil_diff"));
        int hydr_q = c.getInt(c.getColumnIndex("hydr"));
        hydr_q_diff = c.getDouble(c.getColumnIndex("hydr_diff"));
        c.close();

        TextView tv_2_up = (TextView) findViewById(R.id.tv_2_up);
        switch (hydr_q) {
            case 0:
                tv_2_up.setText(getString(R.string.hydr_2) + getString(R.string.gal));
                break;
            case 1:
                tv_2_up.setText(getString(R.string.hydr_2) + getString(R.string.per));
                break;
            case 2:
                tv_2_up.setText(getString(R.string.hydr_2) + getString(R.string.l));
                break;
            default:
                break;
        }

        TextView tv_5_up = (TextView) findViewById(R.id.tv_5_up);
        // Only oil codes 0 and 1 set config. Codes 2 and 3 keep its previous value, which is -1 on
        // the first run.
        switch (oil_q) {
            case 0:
                tv_5_up.setText(getString(R.string.hydr_2) + getString(R.string.gal));
                config = 7;
                break;
            case 1:
                tv_5_up.setText(getString(R.string.hydr_2) + getString(R.string.per));
                config = 8;
                break;
            case 2:
                tv_5_up.setText(getString(R.string.hydr_2) + getString(R.string.l));
                break;
            case 3:
                tv_5_up.setText(getString(R.string.hydr_2) + getString(R.string.qt));
                break;
            default:
                break;
        }

        LinearLayout ll_3_lb = (LinearLayout) findViewById(R.id.ll_3_lb);
        EditText et_3_kg_rem = (EditText) findViewById(R.id.et_3_kg_rem);
        EditText et_3_kg_adjust = (EditText) findViewById(R.id.et_3_kg_adjust);
        EditText et_3_lb_rem = (EditText) findViewById(R.id.et_3_lb_rem);
        EditText et_3_lb_adjust = (EditText) findViewById(R.id.et_3_lb_adjust);


        // 0 means kg: the lb row is hidden but keeps its space, and only the kg fields are
        // editable. 1 swaps the editable pair. Other codes leave the fields as they are.
        switch (fuel_lb) {
            case 0:
                ll_3_lb.setVisibility(View.INVISIBLE);
                et_3_kg_adjust.setEnabled(true);
                et_3_kg_rem.setEnabled(true);
                et_3_lb_adjust.setEnabled(false);
                et_3_lb_rem.setEnabled(false);
                break;
            case 1:
                ll_3_lb.setVisibility(View.VISIBLE);
                et_3_kg_adjust.setEnabled(false);
                et_3_kg_rem.setEnabled(false);
                et_3_lb_adjust.setEnabled(true);
                et_3_lb_rem.setEnabled(true);
                break;
            default:
                break;
        }

        // Placed after the unit switch, which would otherwise re-enable these fields.
        if (tag_3) {
            et_3_kg_adjust.setEnabled(false);
            et_3_lb_adjust.setEnabled(false);
        }

        c = db.query("works", null, null, null, null, null, null);
        // One extra slot holds the "Choose" placeholder with id -1, so CHECKS[i] and IDCHEKS[i]
        // describe works row i - 1.
        int cnt = c.getCount() +1;
        String[] names = new String[cnt];
        int[] checks = new int[cnt];
        c.moveToFirst();
        names[0] = "Choose";
        checks[0] = -1;
        for (int i = 1; i < cnt; i++) {
            names[i] = c.getString(c.getColumnIndex("name"));
            checks[i] = c.getInt(c.getColumnIndex("_check"));
            c.moveToNext();
        }
        c.close();

        CHECKS = names;
        IDCHEKS = checks;

        c = db.query("checks", null, "type = " + plane,null,null,null,null);
        c.moveToFirst();
        // qty must equal the number of type columns holding a value above -1; more such columns
        // than qty would overrun names and checks.
        cnt = c.getInt(c.getColumnIndex("qty")) + 1;
        names = new String[cnt];
        checks = new int[cnt];
        int j = 1;
        names[0] = "Choose";
        checks[0] = -1;
        // Columns from index 3 on mark which checks apply to this aircraft type
        for (int i = 0; i < CHECKS.length-1; i++) {
            if (c.getInt(i + 3) > -1) {
                names[j] = CHECKS[i + 1];
                checks[j] = IDCHEKS[i + 1];
                j++;
            }
        }

        TYPE_CHECKS = names;
        TYPE_IDCHECKS = checks;

        c.close();
        initCheck();
    }

    /**
     * Depends on initType having opened db, created cv_log and filled CHECKS. A works column above
     * -1 shows its section, and w_2 to w_6 record which sections are active.
     */
    private void initCheck(){

        LinearLayout ll_time = (LinearLayout)findViewById(R.id.ll_time);
        LinearLayout ll_arr = (LinearLayout)findViewById(R.id.ll_arr);
        LinearLayout ll_dep = (LinearLayout)findViewById(R.id.ll_dep);

        LinearLayout ll_flight = (LinearLayout)findViewById(R.id.ll_flight);
        LinearLayout ll_2_hydr = (LinearLayout)findViewById(R.id.ll_2_hydr);
        LinearLayout ll_3_fueling = (LinearLayout)findViewById(R.id.ll_3_fueling);
        LinearLayout ll_4_transfer = (LinearLayout)findViewById(R.id.ll_4_transfer);
        LinearLayout ll_4_aa = (LinearLayout)findViewById(R.id.ll_4_aa);
        LinearLayout ll_4_bd = (LinearLayout)findViewById(R.id.ll_4_bd);
        LinearLayout ll_5_eng_oil = (LinearLayout)findViewById(R.id.ll_5_eng_oil);
        LinearLayout ll_6_tire = (LinearLayout)findViewById(R.id.ll_6_tire);
        LinearLayout ll_9_check = (LinearLayout)findViewById(R.id.ll_9_check);
        LinearLayout ll_10_ac_RtS = (LinearLayout)findViewById(R.id.ll_10_ac_RtS);
        LinearLayout ll_11_ice = (LinearLayout)findViewById(R.id.ll_11_ice);
        LinearLayout ll_load = (LinearLayout)findViewById(R.id.ll_load);
        LinearLayout ll_m24 = (LinearLayout)findViewById(R.id.ll_m24);
        LinearLayout ll_a24 = (LinearLayout)findViewById(R.id.ll_a24);
        LinearLayout ll_service = (LinearLayout)findViewById(R.id.ll_service);
        LinearLayout ll_routine = (LinearLayout)findViewById(R.id.ll_routine);

        Cursor c;

        c = db.query("logs", null, "_id = " + row, null, null, null, null);
        c.moveToFirst();
        check = c.getInt(c.getColumnIndex("ac_check"));
        c.close();

        cv_log.put("ac_check", check);

        // ac_check is used directly as an index into CHECKS, so it must be a position in that
        // array, where 0 is the "Choose" placeholder and i is the i-th works row in query order.
        CHECK = CHECKS[check];

        c = db.query("works", null, "_check = " + check, null, null, null, null);
        c.moveToFirst();

        int _1 = c.getInt(c.getColumnIndex("_1"));
        int _2 = c.getInt(c.getColumnIndex("_2"));
        int _3 = c.getInt(c.getColumnIndex("_3"));
        int _4 = c.getInt(c.getColumnIndex("_4"));
        int _5 = c.getInt(c.getColumnIndex("_5"));
        int _6 = c.getInt(c.getColumnIndex("_6"));
        int _9 = c.getInt(c.getColumnIndex("_9"));
        int _10 = c.getInt(c.getColumnIndex("_10"));
        int _11 = c.getInt(c.getColumnIndex("_11"));
        int _24m = c.getInt(c.getColumnIndex("_24m"));
        int _24a = c.getInt(c.getColumnIndex("_24a"));
        int _daily = c.getInt(c.getColumnIndex("daily"));
        int service = c.getInt(c.getColumnIndex("service"));
        int routine = c.getInt(c.getColumnIndex("routine"));
        int commerc = c.getInt(c.getColumnIndex("commerc"));
        c.close();

        if (_1 > -1) {
            ll_flight.setVisibility(View.VISIBLE);
        }
        else {
            ll_flight.setVisibility(View.GONE);
        }

        if (_2 > -1) {
            ll_2_hydr.setVisibility(View.VISIBLE);
            w_2 = true;
        }
        else {
            ll_2_hydr.setVisibility(View.GONE);
            w_2 = false;
        }

        if (_3 > -1) {
            ll_3_fueling.setVisibility(View.VISIBLE);
            w_3 = true;
        }
        else {
            ll_3_fueling.setVisibility(View.GONE);
            w_3 = false;
        }

        if (_5 > -1) {
            ll_5_eng_oil.setVisibility(View.VISIBLE);
            w_5 = true;
        }
        else {
            ll_5_eng_oil.setVisibility(View.GONE);
            w_5 = false;
        }

        if (_6 > -1) {
            ll_6_tire.setVisibility(View.VISIBLE);
            w_6 = true;
        }
        else {
            ll_6_tire.setVisibility(View.GONE);
            w_6 = false;
        }

        if (_9 > -1) {
            ll_9_check.setVisibility(View.VISIBLE);
        }
        else {
            ll_9_check.setVisibility(View.GONE);
        }

        if (_10 > -1) {
            ll_10_ac_RtS.setVisibility(View.VISIBLE);
        }
        else {
            ll_10_ac_RtS.setVisibility(View.GONE);
        }

        if (_11 > -1) {
            ll_11_ice.setVisibility(View.VISIBLE);
        }
        else {
            ll_11_ice.setVisibility(View.GONE);
        }

        if (commerc > -1) {
            ll_load.setVisibility(View.VISIBLE);
        }
        else {
            ll_load.setVisibility(View.GONE);
        }

        if (_24m > -1) {
            ll_m24.setVisibility(View.VISIBLE);
        }
        else {
            ll_m24.setVisibility(View.GONE);
        }

        if (_24a > -1) {
            ll_a24.setVisibility(View.VISIBLE);
        }
        else {
            ll_a24.setVisibility(View.GONE);
        }

        // 1 shows transfer and bd, 2 shows all three, and 3 shows transfer and aa. Any other value
        // hides the section and clears w_4.
        switch (_4) {
            case 1:
                ll_4_transfer.setVisibility(View.VISIBLE);
                ll_4_bd.setVisibility(View.VISIBLE);
                ll_4_aa.setVisibility(View.GONE);
                w_4 = true;
                break;
            case 2:
                ll_4_transfer.setVisibility(View.VISIBLE);
                ll_4_bd.setVisibility(View.VISIBLE);
                ll_4_aa.setVisibility(View.VISIBLE);
                w_4 = true;
                break;
            case 3:
                ll_4_transfer.setVisibility(View.VISIBLE);
                ll_4_bd.setVisibility(View.GONE);
                ll_4_aa.setVisibility(View.VISIBLE);
                w_4 = true;
                break;
            default:
                ll_4_transfer.setVisibility(View.GONE);
                ll_4_bd.setVisibility(View.GONE);
                ll_4_aa.setVisibility(View.GONE);
                w_4 = false;
                break;
        }

        switch (service) {
            // Codes 1 and 3 keep the section's current visibility. Only 2 shows it, and any other
            // value hides it.
            case 1:
            case 3:
                break;
            case 2:
                ll_service.setVisibility(View.VISIBLE);
                break;
            default:
                ll_service.setVisibility(View.GONE);
                break;
        }

        switch (routine) {
            case 1:
            case 3:
                break;
            case 2:
                ll_routine.setVisibility(View.VISIBLE);
                break;
            default:
                ll_routine.setVisibility(View.GONE);
                break;
        }

        // Type 4 with check 1 always shows tires whatever _6 says. This must stay after the _6
        // block so it overrides it.
        if (check == 1 && plane == 4) {
            ll_6_tire.setVisibility(View.VISIBLE);
            w_6 = true;
        }

        // Check 1 shows departure only, 2 shows both, and 3 shows arrival only.
        switch (check) {
            case 1:
                ll_time.setVisibility(View.VISIBLE);
                ll_arr.setVisibility(View.GONE);
                ll_dep.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_time.setVisibility(View.VISIBLE);
                ll_arr.setVisibility(View.VISIBLE);
                ll_dep.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll_time.setVisibility(View.VISIBLE);
                ll_arr.setVisibility(View.VISIBLE);
                ll_dep.setVisibility(View.GONE);
                break;
            // Unknown checks leave the arrival and departure rows as they were.
            default:
                ll_time.setVisibility(View.VISIBLE);
                break;
        }

        // Called last, once every section's visibility is final.
        loadData();

    }
}
