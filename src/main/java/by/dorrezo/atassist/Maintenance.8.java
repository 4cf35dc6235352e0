package by.dorrezo.atassist;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Screen for one schedule row (_id = pos) and its log row (_id = row). Values collect in cv_log
 * and are written to the database on each save().
 */
public class Maintenance extends AppCompatActivity {

  final Context context = this;

  int plane = -1;
  int pos;
  int row;
  /**
   * cv_log keeps every value put into it, and save() skips empty fields. So a field cleared in the
   * UI keeps its last non-empty value in the log.
   */
  ContentValues cv_log, cv_schedule;
  SQLiteDatabase db;

  /**
   * Added checks are always appended to this base name, never to the stored _check. Only one
   * addition shows at a time, e.g. "A + Daily", and never "A + Daily + Service".
   */
  String CHECK = "";
  String FLIGHT = "";

  String pax_start = "";
  String pax_finish = "";
  String bag_start = "";
  String bag_finish = "";
  String doors = "";

  /**
   * cb15 and cb16 are stored as service_acmf and service_faults. There are no routine_15 or
   * routine_16 keys.
   */
  public void routine(View v){
    CheckBox cb; 
    cb = (CheckBox) findViewById(R.id.cb_routine_1);
    CheckBox cb1 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_2);
    CheckBox cb2 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_3);
    CheckBox cb3 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_4);
    CheckBox cb4 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_5);
    CheckBox cb5 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_6);
    CheckBox cb6 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_7);
    CheckBox cb7 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_8);
    CheckBox cb8 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_9);
    CheckBox cb9 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_10);
    CheckBox cb10 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_11);
    CheckBox cb11 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_12);
    CheckBox cb12 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_13);
    CheckBox cb13 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_14);
    CheckBox cb14 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_15);
    CheckBox cb15 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_16);
    CheckBox cb16 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_17);
    CheckBox cb17 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_18);
    CheckBox cb18 = cb;
    cb = (CheckBox) findViewById(R.id.cb_routine_19);
    CheckBox cb19 = cb;

    cv_log.put("routine_1", cb1.isChecked());
    cv_log.put("routine_2", cb2.isChecked());
    cv_log.put("routine_3", cb3.isChecked());
    cv_log.put("routine_4", cb4.isChecked());
    cv_log.put("routine_5", cb5.isChecked());
    cv_log.put("routine_6", cb6.isChecked());
    cv_log.put("routine_7", cb7.isChecked());
    cv_log.put("routine_8", cb8.isChecked());
    cv_log.put("routine_9", cb9.isChecked());
    cv_log.put("routine_10", cb10.isChecked());
    cv_log.put("routine_11", cb11.isChecked());
    cv_log.put("routine_12", cb12.isChecked());
    cv_log.put("routine_13", cb13.isChecked());
    cv_log.put("routine_14", cb14.isChecked());
    cv_log.put("routine_17", cb17.isChecked());
    cv_log.put("routine_18", cb18.isChecked());
    cv_log.put("routine_19", cb19.isChecked());
    cv_log.put("service_acmf", cb15.isChecked());
    cv_log.put("service_faults", cb16.isChecked());
    save();

  }

  /**
   * Times are HH:mm in UTC, so a tap at 17:05 local time in UTC+3 records "14:05". Each button
   * disables itself after one tap, so each time is set once per activity instance.
   */
  public void commercial(View v){
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

    Button button = (Button) v;

    switch (v.getId()){

      case (R.id.bt_pax_start):
        pax_start = sdf.format(new Date());
        button.setText(pax_start);
        button.setEnabled(false);
        break;

      case (R.id.bt_pax_end):
        pax_finish = sdf.format(new Date());
        button.setText(pax_finish);
        button.setEnabled(false);
        break;

      case (R.id.bt_bag_start):
        bag_start = sdf.format(new Date());
        button.setText(bag_start);
        button.setEnabled(false);
        break;

      case (R.id.bt_bag_end):
        bag_finish = sdf.format(new Date());
        button.setText(bag_finish);
        button.setEnabled(false);
        break;

      // Recording the doors time also collapses the load section and recolours its header button.
      case (R.id.bt_doors):
        doors = sdf.format(new Date());
        button.setText(doors);
        button.setEnabled(false);

        View layout = findViewById(R.id.ll_load_body);
        layout.setVisibility(View.GONE);
        button = (Button) findViewById(R.id.bt_load);
        button.setTextColor(getResources().getColor(R.color.primaryAccentColor));
        break;
    }
  // All five keys are written on every tap, and the ones not yet tapped are stored as empty
  // strings.
  cv_log.put("load_pax_begin", pax_start);
  cv_log.put("load_pax_end", pax_finish);
  cv_log.put("load_bag_begin", bag_start);
  cv_log.put("load_bag_end", bag_finish);
  cv_log.put("load_doors", doors);
  save();
}

  boolean tag_add_m24 = false;
  boolean tag_add_a24 = false;
  boolean tag_add_service = false;

  /**
   * This works as a toggle driven by the tag_add_* flags, which this method only reads. If any
   * flag is set, it clears all three add flags and resets _check to CHECK. Otherwise it offers an
   * addition.
   */
  public void addCheck(MenuItem w){
    //View с ид MenuItem'а служит якорем для меню
    View v = findViewById(w.getItemId());

    cv_schedule = new ContentValues();
    if (tag_add_m24||tag_add_a24||tag_add_service){
      cv_log.put("add_24m", false);
      cv_log.put("add_24a", false);
      cv_log.put("add_service", false);
      cv_schedule.put("_check",CHECK);
      // pos is an int, so concatenating it into the where clause needs no quoting.
      db.update("schedule", cv_schedule, "_id = " + pos, null);

      save();
      loadData();
    }
    else {
      PopupMenu popupMenu = new PopupMenu(context, v);
      switch (plane){
        case 0:
          popupMenu.inflate(R.menu.menu_b737cl_add_check);
          break;

        case 1:
          popupMenu.inflate(R.menu.menu_b737ng_add_check);
          break;

        case 2:
          // For these two plane values no menu is inflated, and nothing is written here.
          cv_log.put("add_service", true);
          cv_schedule.put("_check", CHECK + " + " + getString(R.string._service));
          break;

        case 3:
          cv_log.put("add_service", true);
          cv_schedule.put("_check", CHECK + " + " + getString(R.string._service));
          break;
      }

      popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

          switch (menuItem.getItemId()) {

            case R.id.menu_add_24m:
              cv_log.put("add_24m", true);
              cv_schedule.put("_check", CHECK + " + " + getString(R.string._24hrs_m));
              break;

            case R.id.menu_add_24a:
              cv_log.put("add_24a", true);
              cv_schedule.put("_check", CHECK + " + " + getString(R.string._24hrs_a));
              break;

            case R.id.menu_add_routine:
              cv_log.put("add_24a", true);
              cv_schedule.put("_check", CHECK + " + " + getString(R.string._routine));
              break;

            case R.id.menu_add_daily:
              cv_log.put("add_24m", true);
              cv_schedule.put("_check", CHECK + " + " + getString(R.string._daily));
              break;

            case R.id.menu_add_service:
              cv_log.put("add_service", true);
              cv_schedule.put("_check", CHECK + " + " + getString(R.string._service));
              break;

            // Returning false leaves the click unhandled and writes nothing.
            default:
              return false;
          }

          // The _check update runs before save(), and loadData() runs last, so the reload sees
          // both writes.
          db.update("schedule", cv_schedule, "_id = " + pos, null);
          save();
          loadData();

          return true;
        }
      });
      popupMenu.show();
    }
  }

  /**
   * save() runs first, so the last edits are stored before the row is marked done.
   */
  public void finish(View v){
    save();

    //Отмена оповещения перед окончанием
    Intent intent = new Intent(context, NotificationService.class);
    intent.putExtra("cancel", true);
    intent.putExtra("pos", pos);
    startService(intent);

    ContentValues cv = new ContentValues();
    // The row is read back and every column rewritten with the same values. Only done actually
    // changes, to true.
    Cursor c = db.query("schedule", null, "_id = " + pos, null, null, null, null);
    c.moveToFirst();

    cv.put("_row", c.getString(c.getColumnIndex("_row")));
    cv.put("ac_reg", c.getString(c.getColumnIndex("ac_reg")));
    cv.put("_check", c.getString(c.getColumnIndex("_check")));
    cv.put("flight", c.getString(c.getColumnIndex("flight")));
    cv.put("arr_time", c.getString(c.getColumnIndex("arr_time")));
    cv.put("dep_time", c.getString(c.getColumnIndex("dep_time")));
    cv.put("done", true);
    cv.put("transite", c.getInt(c.getColumnIndex("transite")));
    cv.put("created", c.getString(c.getColumnIndex("created")));

    db.update("schedule", cv, "_id = " + pos, null);
    c.close();
    // This is the no-argument Activity.finish(), not this overload, so there is no recursion.
    finish();
  }

  /**
   * Reads the form and writes it to two tables. Empty fields are skipped, so they never overwrite
   * stored values.
   */
  private void save() {
    ContentValues values = new ContentValues();
    // The schedule's flight is always written, using the last known FLIGHT when the field is
    // empty.
    values.put("flight", FLIGHT);
    EditText et;

    et = (EditText) findViewById(R.id.et_1_flight);
    EditText et_1 = et;
    EditText et_3_rem = (EditText) findViewById(R.id.et_3_kg_rem);
    et = (EditText) findViewById(R.id.et_3_kg_dep);
    EditText et_3_dep = et;
    et = (EditText) findViewById(R.id.et_3_lb_rem);
    EditText et_3_rem_lb = et;
    et = (EditText) findViewById(R.id.et_3_info_T);
    EditText et_3_T = et;
    et = (EditText) findViewById(R.id.et_3_info_dens);
    EditText et_3_dens = et;
    et = (EditText) findViewById(R.id.et_3_info_FC);
    EditText et_3_FC = et;
    et = (EditText) findViewById(R.id.et_3_info_refueler);
    EditText et_3_REF = et;
    et = (EditText) findViewById(R.id.et_3_FO);
    EditText et_3_FO = et;

    hideKeyboard();

    if (!TextUtils.isEmpty(et_1.getText().toString())) {
      cv_log.put("flight", et_1.getText().toString());
      values.put("flight", et_1.getText().toString());
      // FLIGHT keeps the entered value, so later saves with an empty field still write it to the
      // schedule.
      FLIGHT = et_1.getText().toString();
      setToolbarTitle();
    }

    if (!TextUtils.isEmpty(et_3_rem_lb.getText().toString()))
      cv_log.put("fuel_lb_rem", et_3_rem_lb.getText().toString());

    if (!TextUtils.isEmpty(et_3_rem.getText().toString()))
      cv_log.put("fuel_kg_rem", et_3_rem.getText().toString());

    if (!TextUtils.isEmpty(et_3_dep.getText().toString()))
      cv_log.put("fuel_kg_dep", et_3_dep.getText().toString());

    if (!TextUtils.isEmpty(et_3_T.getText().toString()))
      cv_log.put("fuel_temp", et_3_T.getText().toString());

    if (!TextUtils.isEmpty(et_3_dens.getText().toString()))
      cv_log.put("fuel_dens", et_3_dens.getText().toString());

    if (!TextUtils.isEmpty(et_3_FC.getText().toString()))
      cv_log.put("fuel_fc", et_3_FC.getText().toString());

    if (!TextUtils.isEmpty(et_3_REF.getText().toString()))
      cv_log.put("fuel_ref", et_3_REF.getText().toString());

    if (!TextUtils.isEmpty(et_3_FO.getText().toString()))
      cv_log.put("fuel_fo", et_3_FO.getText().toString());

    et = (EditText) findViewById(R.id.et_4_equip_fuel);
    EditText et_4_equip_fuel = et;

    if (!TextUtils.isEmpty(et_4_equip_fuel.getText().toString()))
      cv_log.put("equip_fuel_qty", et_4_equip_fuel.getText().toString());

    et = (EditText) findViewById(R.id.et_5_1_rem);
    EditText et_5_1_rem = et;
    et = (EditText) findViewById(R.id.et_5_2_rem);
    EditText et_5_2_rem = et;

    // Double.valueOf throws NumberFormatException on non-numeric text such as "1,5", and save()
    // then stops before any database write.
    if (!TextUtils.isEmpty(et_5_1_rem.getText().toString()))
      cv_log.put("oil_1", Double.valueOf(et_5_1_rem.getText().toString()));

    if (!TextUtils.isEmpty(et_5_2_rem.getText().toString()))
      cv_log.put("oil_2", Double.valueOf(et_5_2_rem.getText().toString()));

    et = (EditText) findViewById(R.id.et_6_psi_n1);
    EditText et_6_psi_n1 = et;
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

    if (!TextUtils.isEmpty(et_6_psi_n1.getText().toString()))
      cv_log.put("tire_n1", et_6_psi_n1.getText().toString());

    if (!TextUtils.isEmpty(et_6_psi_n2.getText().toString()))
      cv_log.put("tire_n2", et_6_psi_n2.getText().toString());

    if (!TextUtils.isEmpty(et_6_psi_m1.getText().toString()))
      cv_log.put("tire_m1", et_6_psi_m1.getText().toString());

    if (!TextUtils.isEmpty(et_6_psi_m2.getText().toString()))
      cv_log.put("tire_m2", et_6_psi_m2.getText().toString());

    if (!TextUtils.isEmpty(et_6_psi_m3.getText().toString()))
      cv_log.put("tire_m3", et_6_psi_m3.getText().toString());

    if (!TextUtils.isEmpty(et_6_psi_m4.getText().toString()))
      cv_log.put("tire_m4", et_6_psi_m4.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_n1.getText().toString()))
      cv_log.put("tire_n1_add", et_6_add_n1.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_n2.getText().toString()))
      cv_log.put("tire_n2_add", et_6_add_n2.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_m1.getText().toString()))
      cv_log.put("tire_m1_add", et_6_add_m1.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_m2.getText().toString()))
      cv_log.put("tire_m2_add", et_6_add_m2.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_m3.getText().toString()))
      cv_log.put("tire_m3_add", et_6_add_m3.getText().toString());

    if (!TextUtils.isEmpty(et_6_add_m4.getText().toString()))
      cv_log.put("tire_m4_add", et_6_add_m4.getText().toString());

    et = (EditText) findViewById(R.id.et_11_conc);
    EditText et_11_conc = et;

    if (!TextUtils.isEmpty(et_11_conc.getText().toString()))
      cv_log.put("ice_conc", et_11_conc.getText().toString());

    et = (EditText) findViewById(R.id.et_service_starts);
    EditText et_service_starts_service = et;
    EditText et_service_hours = (EditText) findViewById(R.id.et_service_hours);
    if (!TextUtils.isEmpty(et_service_starts_service.getText().toString()))
      cv_log.put("service_starts", et_service_starts_service.getText().toString());

    if (!TextUtils.isEmpty(et_service_hours.getText().toString()))
      cv_log.put("service_hours", et_service_hours.getText().toString());

    et = (EditText) findViewById(R.id.et_routine_starts);
    EditText et_service_starts = et;
    EditText et_routine_hours = (EditText) findViewById(R.id.et_routine_hours);
    if (!TextUtils.isEmpty(et_service_starts.getText().toString()))
      cv_log.put("service_starts", et_service_starts.getText().toString());

    if (!TextUtils.isEmpty(et_routine_hours.getText().toString()))
      cv_log.put("service_hours", et_routine_hours.getText().toString());

    et = (EditText) findViewById(R.id.et_comm);
    EditText et_comm = et;
    if (!TextUtils.isEmpty(et_comm.getText().toString()))
      cv_log.put("comment", et_comm.getText().toString());

    // The two updates target different ids, pos for schedule and row for logs.
    db.update("schedule", values, "_id = " + pos, null);
    db.update("logs", cv_log, "_id = " + row, null);
  }

  /**
   * Does nothing when no view has focus.
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    View view = getCurrentFocus();
    if (view != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

}
