package by.dorrezo.atassist;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Activity for one maintenance log entry. loadData maps one row of the logs table onto the form
 * and its section states.
 */
public class Maintenance extends AppCompatActivity {

    SQLiteDatabase db;
    /**
     * -1 until set. loadData compares it against codes 0, 1 and 4.
     */
    int plane = -1;
    int row;
    Spinner sp_type;
    /**
     * -1 until set. Codes 1, 3, 4, 5, 9 and 10 change which sections and texts loadData shows.
     */
    int check = -1;


    double hydr_q_A = 0.0;
    double hydr_q_B = 0.0;
    double hydr_q_STBY = 0.0;

    double oil_q_1 = 0.0;
    double oil_q_2 = 0.0;

    /**
     * Selects which unit's remaining-fuel field may be edited: 0 for kg, 1 for lb.
     */
    int fuel_lb = 0;

    String pax_start = "";
    String pax_finish = "";
    String bag_start = "";
    String bag_finish = "";
    String doors = "";

    /**
     * Section flags. Each is true once that section is closed, as loaded from the stored row.
     */
    boolean tag_2 = false;
    boolean tag_3 = false;
    boolean tag_4 = false;
    boolean tag_5 = false;
    boolean tag_6 = false;
    boolean tag_9 = false;
    boolean tag_10 = false;
    boolean tag_11 = false;

    /**
     * tag_m24 is set when the m24 section is closed, tag_add_m24 when m24 work is attached to
     * another check. a24 and service use the same pairing.
     */
    boolean tag_m24 = false;
    boolean tag_add_m24 = false;

    boolean tag_a24 = false;
    boolean tag_add_a24 = false;

    boolean tag_service = false;
    boolean tag_add_service = false;

    boolean tag_routine = false;

    /**
     * Set when the tire section is shown because m24 or service was added.
     */
    boolean w_6 = false;
    MenuItem ADD;

    // имя заголовка в зависимости от вида проверки
    String CHECK = "";
    /**
     * Flight of the loaded log row, written to the info block.
     */
    String FLIGHT = "";

    /**
     * Fills every section of the form from one log row and locks each section that has a close
     * time. db must be open, and row must be set, before it runs. ADD and sp_type must also be
     * non-null, since both are used without a check.
     */
    private void loadData(){
        String timeCheck;
        String timeRts;
        String m24;
        String a24;
        String service;
        String routine;
        String arr;
        String dep;

        // Reads the single log row whose _id equals row. moveToFirst's result is not checked, so a
        // missing row throws on the first getString.
        Cursor c = db.query("logs", null, "_id = " + row, null, null, null, null);

        c.moveToFirst();

        c.getString(c.getColumnIndex("name"));
        c.getString(c.getColumnIndex("date"));
        FLIGHT = c.getString(c.getColumnIndex("flight"));
        hydr_q_A = c.getDouble(c.getColumnIndex("hydr_a"));
        hydr_q_B = c.getDouble(c.getColumnIndex("hydr_b"));
        hydr_q_STBY = c.getDouble(c.getColumnIndex("hydr_stby"));

        int fuel_kg_remain = c.getInt(c.getColumnIndex("fuel_kg_rem"));
        int fuel_kg_up = c.getInt(c.getColumnIndex("fuel_kg_up"));
        int fuel_kg_dep = c.getInt(c.getColumnIndex("fuel_kg_dep"));

        int fuel_lb_remain = c.getInt(c.getColumnIndex("fuel_lb_rem"));
        int fuel_lb_up = c.getInt(c.getColumnIndex("fuel_lb_up"));
        int fuel_lb_dep = c.getInt(c.getColumnIndex("fuel_lb_dep"));

        int fuel_liters = c.getInt(c.getColumnIndex("fuel_liters"));
        int fuel_temp = c.getInt(c.getColumnIndex("fuel_temp"));
        double fuel_dens = c.getDouble(c.getColumnIndex("fuel_dens"));
        int fuel_fc = c.getInt(c.getColumnIndex("fuel_fc"));
        int fuel_ref = c.getInt(c.getColumnIndex("fuel_ref"));
        int fuel_fo = c.getInt(c.getColumnIndex("fuel_fo"));


        String fuel_time = c.getString(c.getColumnIndex("fuel_time"));

        boolean equip_lf_seat = c.getInt(c.getColumnIndex("equip_lf_seat")) != 0;
        boolean equip_lf_spare = c.getInt(c.getColumnIndex("equip_lf_spare")) != 0;
        boolean equip_belts = c.getInt(c.getColumnIndex("equip_belts")) != 0;
        boolean equip_cdl = c.getInt(c.getColumnIndex("equip_cdl")) != 0;
        boolean equip_doc = c.getInt(c.getColumnIndex("equip_doc")) != 0;
        boolean equip_other_mon = c.getInt(c.getColumnIndex("equip_other")) != 0;
        boolean equip_fuel = c.getInt(c.getColumnIndex("equip_fuel")) != 0;
        int equip_fuel_qty = c.getInt(c.getColumnIndex("equip_fuel_qty"));
        String equip_time = c.getString(c.getColumnIndex("equip_time"));

        double oil_1 = c.getDouble(c.getColumnIndex("oil_1"));
        double oil_2 = c.getDouble(c.getColumnIndex("oil_2"));

        oil_q_1 = c.getDouble(c.getColumnIndex("oil_1_add"));
        oil_q_2 = c.getDouble(c.getColumnIndex("oil_2_add"));

        int tire_n1 = c.getInt(c.getColumnIndex("tire_n1"));
        int tire_n2 = c.getInt(c.getColumnIndex("tire_n2"));
        int tire_m1 = c.getInt(c.getColumnIndex("tire_m1"));
        int tire_m2 = c.getInt(c.getColumnIndex("tire_m2"));
        int tire_m3 = c.getInt(c.getColumnIndex("tire_m3"));
        int tire_m4 = c.getInt(c.getColumnIndex("tire_m4"));

        int tire_n1_add = c.getInt(c.getColumnIndex("tire_n1_add"));
        int tire_n2_add = c.getInt(c.getColumnIndex("tire_n2_add"));
        int tire_m1_add = c.getInt(c.getColumnIndex("tire_m1_add"));
        int tire_m2_add = c.getInt(c.getColumnIndex("tire_m2_add"));
        int tire_m3_add = c.getInt(c.getColumnIndex("tire_m3_add"));
        int tire_m4_add = c.getInt(c.getColumnIndex("tire_m4_add"));

        String time_tire = c.getString(c.getColumnIndex("tire_time"));


        timeCheck = c.getString(c.getColumnIndex("time_check"));

        m24 = c.getString(c.getColumnIndex("time_24m"));

        a24 = c.getString(c.getColumnIndex("time_24a"));

        tag_add_m24 = c.getInt(c.getColumnIndex("add_24m")) != 0;
        tag_add_a24 = c.getInt(c.getColumnIndex("add_24a")) != 0;

        timeRts = c.getString(c.getColumnIndex("time_rts"));

        int ice_type = c.getInt(c.getColumnIndex("ice_type"));
        int ice_conc = c.getInt(c.getColumnIndex("ice_conc"));
        String ice_time = c.getString(c.getColumnIndex("ice_time"));

        pax_start = c.getString(c.getColumnIndex("load_pax_begin"));
        pax_finish = c.getString(c.getColumnIndex("load_pax_end"));
        bag_start = c.getString(c.getColumnIndex("load_bag_begin"));
        bag_finish = c.getString(c.getColumnIndex("load_bag_end"));
        doors = c.getString(c.getColumnIndex("load_doors"));

        boolean m24_1 = c.getInt(c.getColumnIndex("m24_1")) != 0;
        boolean m24_2 = c.getInt(c.getColumnIndex("m24_2")) != 0;
        boolean m24_3 = c.getInt(c.getColumnIndex("m24_3")) != 0;
        boolean m24_4 = c.getInt(c.getColumnIndex("m24_4")) != 0;
        boolean m24_5 = c.getInt(c.getColumnIndex("m24_5")) != 0;
        boolean m24_6 = c.getInt(c.getColumnIndex("m24_6")) != 0;
        boolean m24_7 = c.getInt(c.getColumnIndex("m24_7")) != 0;
        boolean m24_8 = c.getInt(c.getColumnIndex("m24_8")) != 0;
        boolean m24_9 = c.getInt(c.getColumnIndex("m24_9")) != 0;

        boolean a24_1 = c.getInt(c.getColumnIndex("a24_1")) != 0;
        boolean a24_2 = c.getInt(c.getColumnIndex("a24_2")) != 0;
        boolean a24_3 = c.getInt(c.getColumnIndex("a24_3")) != 0;
        boolean a24_4 = c.getInt(c.getColumnIndex("a24_4")) != 0;
        boolean a24_5 = c.getInt(c.getColumnIndex("a24_5")) != 0;
        boolean a24_6 = c.getInt(c.getColumnIndex("a24_6")) != 0;
        boolean a24_7 = c.getInt(c.getColumnIndex("a24_7")) != 0;
        boolean a24_8 = c.getInt(c.getColumnIndex("a24_8")) != 0;
        boolean a24_9 = c.getInt(c.getColumnIndex("a24_9")) != 0;
        boolean a24_10 = c.getInt(c.getColumnIndex("a24_10")) != 0;
        boolean a24_11 = c.getInt(c.getColumnIndex("a24_11")) != 0;

        String comment = c.getString(c.getColumnIndex("comment"));

        service = c.getString(c.getColumnIndex("service_time"));

        tag_add_service = c.getInt(c.getColumnIndex("add_service")) != 0;

        boolean service_acmf = c.getInt(c.getColumnIndex("service_acmf")) != 0;
        boolean service_faults = c.getInt(c.getColumnIndex("service_faults")) != 0;
        double service_starts = c.getDouble(c.getColumnIndex("service_starts"));
        double service_hours = c.getDouble(c.getColumnIndex("service_hours"));

        routine = c.getString(c.getColumnIndex("routine_time"));

        boolean routine_1 = c.getInt(c.getColumnIndex("routine_1")) != 0;
        boolean routine_2 = c.getInt(c.getColumnIndex("routine_2")) != 0;
        boolean routine_3 = c.getInt(c.getColumnIndex("routine_3")) != 0;
        boolean routine_4 = c.getInt(c.getColumnIndex("routine_4")) != 0;
        boolean routine_5 = c.getInt(c.getColumnIndex("routine_5")) != 0;
        boolean routine_6 = c.getInt(c.getColumnIndex("routine_6")) != 0;
        boolean routine_7 = c.getInt(c.getColumnIndex("routine_7")) != 0;
        boolean routine_8 = c.getInt(c.getColumnIndex("routine_8")) != 0;
        boolean routine_9 = c.getInt(c.getColumnIndex("routine_9")) != 0;
        boolean routine_10 = c.getInt(c.getColumnIndex("routine_10")) != 0;
        boolean routine_11 = c.getInt(c.getColumnIndex("routine_11")) != 0;
        boolean routine_12 = c.getInt(c.getColumnIndex("routine_12")) != 0;
        boolean routine_13 = c.getInt(c.getColumnIndex("routine_13")) != 0;
        boolean routine_14 = c.getInt(c.getColumnIndex("routine_14")) != 0;
        boolean routine_17 = c.getInt(c.getColumnIndex("routine_17")) != 0;
        boolean routine_18 = c.getInt(c.getColumnIndex("routine_18")) != 0;
        boolean routine_19 = c.getInt(c.getColumnIndex("routine_19")) != 0;

        tag_2 = c.getInt(c.getColumnIndex("tag_2")) != 0;
        tag_3 = c.getInt(c.getColumnIndex("tag_3")) != 0;
        tag_5 = c.getInt(c.getColumnIndex("tag_5")) != 0;
        tag_6 = c.getInt(c.getColumnIndex("tag_6")) != 0;

        int fuel_kg_total = c.getInt(c.getColumnIndex("fuel_kg_total"));
        int fuel_kg_adjust = c.getInt(c.getColumnIndex("fuel_kg_adjust"));
        int fuel_lb_total = c.getInt(c.getColumnIndex("fuel_lb_total"));
        int fuel_lb_adjust = c.getInt(c.getColumnIndex("fuel_lb_adjust"));

        // Arrival and departure are stored as milliseconds. A null from the conversion leaves the
        // matching field unchanged below.
        arr = getTimeFromMillis(c.getLong(c.getColumnIndex("arr_time")));
        dep = getTimeFromMillis(c.getLong(c.getColumnIndex("dep_time")));

        // The cursor is closed before any view work. Every value needed later has already been
        // copied into locals and fields above.
        c.close();

        // =========================
        //  ЗАГОЛОВОК (TITLE)
        // =========================
        setToolbarTitle();

        // =========================
        //  заголовок проверки с дополнительными работами
        // =========================
        String s = CHECK;
        // The minus icon means at least one extra section (m24, a24 or service) is attached to the
        // check.
        if (tag_add_a24 || tag_add_m24 || tag_add_service) {
            ADD.setIcon(R.drawable.ic_minus);
        } else {
            ADD.setIcon(R.drawable.ic_plus);
        }

        LinearLayout ll_m24 = (LinearLayout) findViewById(R.id.ll_m24);
        LinearLayout ll_a24 = (LinearLayout) findViewById(R.id.ll_a24);
        LinearLayout ll_service = (LinearLayout) findViewById(R.id.ll_service);

        LinearLayout ll_6_tire = (LinearLayout) findViewById(R.id.ll_6_tire);

        // For check 4 the m24 section is not touched here. It is only shown or removed when m24
        // would be an addition to another check.
        if (check != 4) {
            // если включена доля 24 то сделать ее включенной
            if (tag_add_m24) {
                ll_m24.setVisibility(View.VISIBLE);
                ll_6_tire.setVisibility(View.VISIBLE);

                // w_6 only ever becomes true in loadData. It is not reset when both additions are
                // off.
                w_6 = true;
            } else {
                // вообще убрать
                ll_m24.setVisibility(View.GONE);

                // если скрыта доля service
                if (!tag_add_service) {
                    // для остальных видов проверок убрать давление в шинах
                    if (check != 9 && check != 10 && plane != 4 && check != 1) {
                        ll_6_tire.setVisibility(View.GONE);
                    }
                }
            }
        }

        // For check 5 the a24 section is not touched. An a24 addition never changes the tire
        // section.
        if (check != 5) {
            // если включена доля 24 то сделать ее включенной
            if (tag_add_a24) {
                ll_a24.setVisibility(View.VISIBLE);
            } else {
                // вообще убрать
                ll_a24.setVisibility(View.GONE);
            }
        }

        // For check 9 the service section is not touched here.
        if (check != 9) {
            // если включена доля service то сделать ее включенной
            if (tag_add_service) {
                ll_service.setVisibility(View.VISIBLE);
                ll_6_tire.setVisibility(View.VISIBLE);

                w_6 = true;
            } else {
                // вообще убрать
                ll_service.setVisibility(View.GONE);

                // если скрыта доля 24
                if (!tag_add_m24) {
                    // для остальных видов проверок убрать давление в шинах
                    if (check != 4 && check != 10 && plane != 4 && check != 1) {
                        ll_6_tire.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The suffix blocks overwrite s instead of appending to it, so with several additions only
        // the last one counts: service beats a24, which beats m24. Example: with m24 and service
        // both added, the title is CHECK + " + " + the service text.
        if (tag_add_m24) {
            // Only plane codes 0 and 1 have suffix texts here. For any other plane an m24 or a24
            // addition leaves the title as CHECK.
            switch (plane) {
                case 0:
                    s = CHECK + " + " + getString(R.string._24hrs_m);
                    break;
                case 1:
                    s = CHECK + " + " + getString(R.string._daily);
                    break;
            }
        }

        if (tag_add_a24) {
            switch (plane) {
                case 0:
                    s = CHECK + " + " + getString(R.string._24hrs_a);
                    break;
                case 1:
                    s = CHECK + " + " + getString(R.string._routine);
                    break;
            }
        }

        if (tag_add_service) {
            s = CHECK + " + " + getString(R.string._service);
        }

        techFlightInfo acInfo = new techFlightInfo().getAll(this);

        acInfo.check.setText(s);
        acInfo.flight.setText(FLIGHT);
        acInfo.comments.setText(comment);

        if (arr!=null) {
            acInfo.arr_time.setText(arr);
        }

        if (dep!=null) {
            acInfo.dep_time.setText(dep);
        }

        // The time row is removed only for check codes above 3 when neither arrival nor departure
        // converted to text. Lower codes keep the row even when it is empty.
        if (dep == null && arr == null && check >3) {
            findViewById(R.id.ll_time).setVisibility(View.GONE);
        }

        //
        // 2.HYDRAULIC
        //
        techHydraulic tHydraulic = new techHydraulic().getAll(this);

        // Hydraulic quantities have no "not entered" value. They are always written, zero
        // included.
        tHydraulic.qty_A.setText(String.valueOf(hydr_q_A));
        tHydraulic.qty_B.setText(String.valueOf(hydr_q_B));
        tHydraulic.qty_STBY.setText(String.valueOf(hydr_q_STBY));

        // tag_2 comes straight from its own column, not from a close time as in the fuel,
        // equipment and tire sections.
        tHydraulic.qty_A_inc.setEnabled(!tag_2);
        tHydraulic.qty_A_dec.setEnabled(!tag_2);
        tHydraulic.qty_B_inc.setEnabled(!tag_2);
        tHydraulic.qty_B_dec.setEnabled(!tag_2);
        tHydraulic.qty_STBY_inc.setEnabled(!tag_2);
        tHydraulic.qty_STBY_dec.setEnabled(!tag_2);
        tHydraulic.done.setEnabled(!tag_2);

        if (tag_2) {
            tHydraulic.group.setTextColor(getResources().getColor(R.color.primaryAccentColor));
        } else {
            tHydraulic.group.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // 5. Engine Oil
        //
        techEngineOil tOil = new techEngineOil().getAll(this);

        // The added oil quantities are always written. Only the measured levels use a negative
        // value for "not entered".
        tOil.qty_L_add.setText(String.valueOf(oil_q_1));
        tOil.qty_R_add.setText(String.valueOf(oil_q_2));

        if (oil_1>=0) {
            tOil.qty_L.setText(String.valueOf(oil_1));
        }
        if (oil_2>=0) {
            tOil.qty_R.setText(String.valueOf(oil_2));
        }

        // INVISIBLE rather than GONE keeps the space of the level fields, so the add fields stay
        // in place for plane 4.
        if (plane == 4) {
            tOil.qty_L.setVisibility(View.INVISIBLE);
            tOil.qty_R.setVisibility(View.INVISIBLE);

        } else {
            tOil.qty_L.setVisibility(View.VISIBLE);
            tOil.qty_R.setVisibility(View.VISIBLE);
        }

        // tag_5 is read from its own column. When it is set, the level fields and their steppers
        // are locked together with done.
        tOil.qty_L.setEnabled(!tag_5);
        tOil.qty_R.setEnabled(!tag_5);
        tOil.qty_L_inc.setEnabled(!tag_5);
        tOil.qty_L_dec.setEnabled(!tag_5);
        tOil.qty_R_inc.setEnabled(!tag_5);
        tOil.qty_R_dec.setEnabled(!tag_5);
        tOil.done.setEnabled(!tag_5);

        if (tag_5) {
            tOil.group.setTextColor(getResources().getColor(R.color.primaryAccentColor));
        } else {
            tOil.group.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // 3. Fueling
        //

        Button bt3_main = (Button) findViewById(R.id.bt_3);
        Button bt_3_close = (Button) findViewById(R.id.bt_3_close);
        LinearLayout LL_3_OUT = (LinearLayout) findViewById(R.id.ll_3_out);
        EditText qty_kg_remain = (EditText) findViewById(R.id.et_3_kg_rem);
        EditText qty_kg_up = (EditText) findViewById(R.id.et_3_kg_add);
        EditText qty_kg_total = (EditText) findViewById(R.id.et_3_kg_total);
        EditText qty_kg_adjust = (EditText) findViewById(R.id.et_3_kg_adjust);
        EditText qty_kg_dep = (EditText) findViewById(R.id.et_3_kg_dep);
        EditText qty_lb_remain = (EditText) findViewById(R.id.et_3_lb_rem);
        EditText qty_lb_up = (EditText) findViewById(R.id.et_3_lb_add);
        EditText qty_lb_total = (EditText) findViewById(R.id.et_3_lb_total);
        EditText qty_lb_adjust = (EditText) findViewById(R.id.et_3_lb_adjust);
        EditText qty_lb_dep = (EditText) findViewById(R.id.et_3_lb_dep);

        EditText tempr = (EditText) findViewById(R.id.et_3_info_T);
        EditText dens = (EditText) findViewById(R.id.et_3_info_dens);
        EditText fc = (EditText) findViewById(R.id.et_3_info_FC);
        EditText ref = (EditText) findViewById(R.id.et_3_info_refueler);
        EditText foreman = (EditText) findViewById(R.id.et_3_FO);

        TextView out = (TextView) findViewById(R.id.tv_3_out);
        TextView litr = (TextView) findViewById(R.id.litr);

        // A non-empty close time marks the fuel section as closed. Every time column must hold a
        // string rather than NULL, since a null here or in the other equals("") checks below
        // throws a NullPointerException.
        tag_3 = !fuel_time.equals("");

        if (tag_3) {
            bt3_main.setText(getResources().getString(R.string.p3) + fuel_time);
        }

        //  если литры заданы, показать блок вывода
        if (fuel_liters>=0){
            LL_3_OUT.setVisibility(View.VISIBLE);
        } else {
            LL_3_OUT.setVisibility(View.GONE);
        }

        // A negative stored quantity means "not entered". The field then keeps its current text
        // instead of showing the negative number.
        if (fuel_kg_remain>=0) {
            qty_kg_remain.setText(String.valueOf(fuel_kg_remain));
        }

        if (fuel_kg_up>=0) {
            qty_kg_up.setText(String.valueOf(fuel_kg_up));
        }

        if (fuel_kg_total>=0) {
            qty_kg_total.setText(String.valueOf(fuel_kg_total));
        }

        // если значение больше 0, выводим иначе ничего
        if (fuel_kg_adjust>0) {
            qty_kg_adjust.setText(String.valueOf(fuel_kg_adjust));
        }else{
            // Null clears any earlier text, so a reload cannot leave an old adjustment behind. An
            // adjustment of zero is treated as none.
            qty_kg_adjust.setText(null);
        }

        if (fuel_kg_dep>=0) {
            qty_kg_dep.setText(String.valueOf(fuel_kg_dep));
        }

        if (fuel_lb_remain>=0) {
            qty_lb_remain.setText(String.valueOf(fuel_lb_remain));
        }

        if (fuel_lb_up>=0) {
            qty_lb_up.setText(String.valueOf(fuel_lb_up));
        }

        if (fuel_lb_total>=0) {
            qty_lb_total.setText(String.valueOf(fuel_lb_total));
        }

        if (fuel_lb_adjust>0) {
            qty_lb_adjust.setText(String.valueOf(fuel_lb_adjust));
        }else{
            qty_lb_adjust.setText(null);
        }

        if (fuel_lb_dep>=0) {
            qty_lb_dep.setText(String.valueOf(fuel_lb_dep));
        }

        // 99 marks "no temperature entered". A negative sentinel cannot serve here because the
        // temperature itself may be below zero.
        if (fuel_temp != 99) {
            tempr.setText(String.valueOf(fuel_temp));
        }
        if (fuel_dens >= 0) {
            dens.setText(String.valueOf(fuel_dens));
        }
        if (fuel_fc>=0) {
            fc.setText(String.valueOf(fuel_fc));
        }
        if (fuel_ref>=0) {
            ref.setText(String.valueOf(fuel_ref));
        }
        if (fuel_fo>=0) {
            foreman.setText(String.valueOf(fuel_fo));
        }

        // This uses the same liters test as the block visibility above, so the output text is only
        // set while the block is shown.
        if (fuel_liters>=0) {
            out.setText(((getString(R.string.litr)+" ") + String.valueOf(fuel_liters)));
            litr.setText(String.valueOf(fuel_liters));
        }

        // остаток вводится в выбранных единицах (кг или фунты)
        if (fuel_lb == 0) {
            // fuel_lb 0 unlocks the kg entry and 1 the lb entry. The other unit's field is not
            // touched here, and any other value unlocks neither.
            qty_kg_remain.setEnabled(!tag_3);
        }
        if (fuel_lb == 1) {
            qty_lb_remain.setEnabled(!tag_3);
        }

        // Only the kg departure field is locked on close. The lb departure field's enabled state
        // is not changed here.
        qty_kg_dep.setEnabled(!tag_3);

        tempr.setEnabled(!tag_3);
        dens.setEnabled(!tag_3);
        fc.setEnabled(!tag_3);
        ref.setEnabled(!tag_3);
        foreman.setEnabled(!tag_3);
        bt_3_close.setEnabled(!tag_3);

        if (tag_3) { bt3_main.setTextColor(getResources().getColor(R.color.primaryAccentColor)); } else{
            bt3_main.setTextColor(getResources().getColor(R.color.secondaryTextColor)); }

        //
        // 4. EQUIPMENT
        //
        Button bt4_main = (Button) findViewById(R.id.bt_4);
        Button bt4_bd = (Button) findViewById(R.id.bt_4_bd);
        EditText EQ_fuel = (EditText) findViewById(R.id.et_4_equip_fuel);
        CheckBox ef_1 = (CheckBox) findViewById(R.id.cb_4_equip_lf_seat);
        CheckBox ef_2 = (CheckBox) findViewById(R.id.cb_4_equip_lf_spare);
        CheckBox ef_3 = (CheckBox) findViewById(R.id.cb_4_equip_belts);
        CheckBox ef_4 = (CheckBox) findViewById(R.id.cb_4_equip_cdl);
        CheckBox ef_5 = (CheckBox) findViewById(R.id.cb_4_equip_doc);
        CheckBox ef_6 = (CheckBox) findViewById(R.id.cb_4_equip_other);
        CheckBox ef_7 = (CheckBox) findViewById(R.id.cb_4_equip_fuel);

        tag_4 = !equip_time.equals("");

        //  кроме проверки с кодом 3
        if (tag_4 && check!=3) {
            // With check 3 the section is still locked and colored once closed. Only the time
            // stays out of the button text.
            bt4_main.setText(getResources().getString((R.string.p4)) + equip_time);
        }

        if (equip_fuel_qty>=0) {
            EQ_fuel.setText(String.valueOf(equip_fuel_qty));
        }

        // The fuel quantity field follows its own checkbox, not the section close. It is editable
        // only while equip_fuel is unchecked.
        EQ_fuel.setEnabled(!equip_fuel);
        ef_1.setChecked(equip_lf_seat);
        ef_2.setChecked(equip_lf_spare);
        ef_3.setChecked(equip_belts);
        ef_4.setChecked(equip_cdl);
        ef_5.setChecked(equip_doc);
        ef_6.setChecked(equip_other_mon);
        ef_7.setChecked(equip_fuel);

        ef_1.setEnabled(!tag_4);
        ef_2.setEnabled(!tag_4);
        ef_3.setEnabled(!tag_4);
        ef_4.setEnabled(!tag_4);
        ef_5.setEnabled(!tag_4);
        ef_6.setEnabled(!tag_4);
        ef_7.setEnabled(!tag_4);

        bt4_bd.setEnabled(!tag_4);

        if (tag_4) {
            bt4_main.setTextColor(getResources().getColor((R.color.primaryAccentColor)));
        } else {
            bt4_main.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // 6. TIRE pressure
        //
        Button bt6 = (Button) findViewById(R.id.bt_6);
        Button bt6_close = (Button) findViewById(R.id.bt_6_close);
        EditText psi_n1 = (EditText) findViewById(R.id.et_6_psi_n1);
        EditText psi_n2 = (EditText) findViewById(R.id.et_6_psi_n2);
        EditText psi_m1 = (EditText) findViewById(R.id.et_6_psi_m1);
        EditText psi_m2 = (EditText) findViewById(R.id.et_6_psi_m2);
        EditText psi_m3 = (EditText) findViewById(R.id.et_6_psi_m3);
        EditText psi_m4 = (EditText) findViewById(R.id.et_6_psi_m4);
        EditText add_n1 = (EditText) findViewById(R.id.et_6_add_n1);
        EditText add_n2 = (EditText) findViewById(R.id.et_6_add_n2);
        EditText add_m1 = (EditText) findViewById(R.id.et_6_add_m1);
        EditText add_m2 = (EditText) findViewById(R.id.et_6_add_m2);
        EditText add_m3 = (EditText) findViewById(R.id.et_6_add_m3);
        EditText add_m4 = (EditText) findViewById(R.id.et_6_add_m4);

        // The tire section counts as closed when its time string is non-empty. The pressure fields
        // and the added pressure fields are locked together.
        tag_6 = !time_tire.equals("");

        if (tag_6) {
            bt6.setText(getString(R.string.p6) + time_tire);
        }
        if (tire_n1>=0) {
            psi_n1.setText(String.valueOf(tire_n1));
        }
        if (tire_n2>=0) {
            psi_n2.setText(String.valueOf(tire_n2));
        }
        if (tire_m1>=0) { psi_m1.setText(String.valueOf(tire_m1));
        }
        if (tire_m2>=0) {
            psi_m2.setText(String.valueOf(tire_m2));
        }
        if (tire_m3>=0) {
            psi_m3.setText(String.valueOf(tire_m3));
        }
        if (tire_m4>=0) {
            psi_m4.setText(String.valueOf(tire_m4));
        }

        if (tire_n1_add>=0) {
            add_n1.setText(String.valueOf(tire_n1_add));
        }
        if (tire_n2_add>=0) {
            add_n2.setText(String.valueOf(tire_n2_add));
        }
        if (tire_m1_add>=0) { add_m1.setText(String.valueOf(tire_m1_add));
        }
        if (tire_m2_add>=0) {
            add_m2.setText(String.valueOf(tire_m2_add));
        }
        if (tire_m3_add>=0) {
            add_m3.setText(String.valueOf(tire_m3_add));
        }
        if (tire_m4_add>=0) {
            add_m4.setText(String.valueOf(tire_m4_add));
        }

        psi_n1.setEnabled(!tag_6);
        psi_n2.setEnabled(!tag_6);
        psi_m1.setEnabled(!tag_6);
        psi_m2.setEnabled(!tag_6);
        psi_m3.setEnabled(!tag_6);
        psi_m4.setEnabled(!tag_6);
        add_n1.setEnabled(!tag_6);
        add_n2.setEnabled(!tag_6);
        add_m1.setEnabled(!tag_6);
        add_m2.setEnabled(!tag_6);
        add_m3.setEnabled(!tag_6);
        add_m4.setEnabled(!tag_6);
        bt6_close.setEnabled(!tag_6);

        if (tag_6) {
            bt6.setTextColor((getResources().getColor(R.color.primaryAccentColor )));
        } else {
            bt6.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // 24 M
        //
        Button btm24 = (Button) findViewById(R.id.bt_m24);
        Button btm24close = (Button) findViewById(R.id.bt_m24_close);
        CheckBox cb_m24_1 = (CheckBox) findViewById(R.id.cb_m24_1);
        CheckBox cb_m24_2 = (CheckBox) findViewById(R.id.cb_m24_2);
        CheckBox cb_m24_3 = (CheckBox) findViewById(R.id.cb_m24_3);
        CheckBox cb_m24_4 = (CheckBox) findViewById(R.id.cb_m24_4);
        CheckBox cb_m24_5 = (CheckBox) findViewById(R.id.cb_m24_5);
        CheckBox cb_m24_6 = (CheckBox) findViewById(R.id.cb_m24_6);
        CheckBox cb_m24_7 = (CheckBox) findViewById(R.id.cb_m24_7);
        CheckBox cb_m24_8 = (CheckBox) findViewById(R.id.cb_m24_8);
        CheckBox cb_m24_9 = (CheckBox) findViewById(R.id.cb_m24_9);

        // m24, a24, service and routine follow one rule. A non-empty time closes the section,
        // appends the time to its button and locks its inputs and close button.
        tag_m24 = !m24.equals("");
        if (tag_m24) {
            btm24.setText(getString(R.string.m24_close) + m24);
        }

        cb_m24_1.setChecked(m24_1);
        cb_m24_2.setChecked(m24_2);
        cb_m24_3.setChecked(m24_3);
        cb_m24_4.setChecked(m24_4);
        cb_m24_5.setChecked(m24_5);
        cb_m24_6.setChecked(m24_6);
        cb_m24_7.setChecked(m24_7);
        cb_m24_8.setChecked(m24_8);
        cb_m24_9.setChecked(m24_9);

        cb_m24_1.setEnabled(!tag_m24);
        cb_m24_2.setEnabled(!tag_m24);
        cb_m24_3.setEnabled(!tag_m24);
        cb_m24_4.setEnabled(!tag_m24);
        cb_m24_5.setEnabled(!tag_m24);
        cb_m24_6.setEnabled(!tag_m24);
        cb_m24_7.setEnabled(!tag_m24);
        cb_m24_8.setEnabled(!tag_m24);
        cb_m24_9.setEnabled(!tag_m24);
        btm24close.setEnabled(!tag_m24);

        if (tag_m24) {
            btm24.setTextColor((getResources().getColor(R.color.primaryAccentColor)));
        } else {
           btm24.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // 24 A
        //
        Button bt24a = (Button) findViewById(R.id.bt_a24);
        Button bt24a_close = (Button) findViewById(R.id.bt_a24_close);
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

        tag_a24 = !a24.equals("");
        if (tag_a24) {
            bt24a.setText(getString(R.string.a24_close) + a24);
        }

        cb_a24_1.setChecked(a24_1);
        cb_a24_2.setChecked(a24_2);
        cb_a24_3.setChecked(a24_3);
        cb_a24_4.setChecked(a24_4);
        cb_a24_5.setChecked(a24_5);
        cb_a24_6.setChecked(a24_6);
        cb_a24_7.setChecked(a24_7);
        cb_a24_8.setChecked(a24_8);
        cb_a24_9.setChecked(a24_9);
        cb_a24_10.setChecked(a24_10);
        cb_a24_11.setChecked(a24_11);

        cb_a24_1.setEnabled(!tag_a24);
        cb_a24_2.setEnabled(!tag_a24);
        cb_a24_3.setEnabled(!tag_a24);
        cb_a24_4.setEnabled(!tag_a24);
        cb_a24_5.setEnabled(!tag_a24);
        cb_a24_6.setEnabled(!tag_a24);
        cb_a24_7.setEnabled(!tag_a24);
        cb_a24_8.setEnabled(!tag_a24);
        cb_a24_9.setEnabled(!tag_a24);
        cb_a24_10.setEnabled(!tag_a24);
        cb_a24_11.setEnabled(!tag_a24);
        bt24a_close.setEnabled(!tag_a24);

        if (tag_a24) {
            bt24a.setTextColor(getResources().getColor((R.color.primaryAccentColor)));
        } else {
            bt24a.setTextColor(getResources().getColor( R.color.secondaryTextColor));
        }

        //
        // Service
        //
        Button bt_service = (Button) findViewById(R.id.bt_service);
        Button bt_service_close = (Button) findViewById(R.id.bt_service_close);
        EditText et_service_starts = (EditText) findViewById(R.id.et_service_starts);
        EditText et_service_hours = (EditText) findViewById(R.id.et_service_hours);
        CheckBox cb_service_acmf = (CheckBox) findViewById(R.id.cb_service_acmf);
        CheckBox cb_service_faults = (CheckBox) findViewById(R.id.cb_service_faults);

        tag_service = !service.equals("");
        if (tag_service) {
            bt_service.setText(getString(R.string.service_close) + service);
        }

        cb_service_acmf.setChecked(service_acmf);

        cb_service_faults.setChecked(service_faults);

        if (service_starts>=0) {
            et_service_starts.setText(String.valueOf(service_starts));
        }

        if (service_hours>=0) {
            et_service_hours.setText(String.valueOf(service_hours));
        }

        cb_service_acmf.setEnabled(!tag_service);
        cb_service_faults.setEnabled(!tag_service);
        et_service_starts.setEnabled(!tag_service);
        et_service_hours.setEnabled(!tag_service);
        bt_service_close.setEnabled(!tag_service);

        if (tag_service) {
            bt_service.setTextColor(getResources().getColor(R.color.primaryAccentColor));
        } else {
            bt_service.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // Routine
        //
        Button bt_routine = (Button) findViewById(R.id.bt_routine);
        Button bt_routine_close = (Button) findViewById(R.id.bt_routine_close);
        EditText routine_starts = (EditText) findViewById(R.id.et_routine_starts);
        EditText routine_hours = (EditText) findViewById(R.id.et_routine_hours);
        CheckBox routine_1_cb = (CheckBox) findViewById(R.id.cb_routine_1);
        CheckBox routine_2_cb = (CheckBox) findViewById(R.id.cb_routine_2);
        CheckBox routine_3_cb = (CheckBox) findViewById(R.id.cb_routine_3);
        CheckBox routine_4_cb = (CheckBox) findViewById(R.id.cb_routine_4);
        CheckBox routine_5_cb = (CheckBox) findViewById(R.id.cb_routine_5);
        CheckBox routine_6_cb = (CheckBox) findViewById(R.id.cb_routine_6);
        CheckBox routine_7_cb = (CheckBox) findViewById(R.id.cb_routine_7);
        CheckBox routine_8_cb = (CheckBox) findViewById(R.id.cb_routine_8);
        CheckBox routine_9_cb = (CheckBox) findViewById(R.id.cb_routine_9);
        CheckBox routine_10_cb = (CheckBox) findViewById(R.id.cb_routine_10);
        CheckBox routine_11_cb = (CheckBox) findViewById(R.id.cb_routine_11);
        CheckBox routine_12_cb = (CheckBox) findViewById(R.id.cb_routine_12);
        CheckBox routine_13_cb = (CheckBox) findViewById(R.id.cb_routine_13);
        CheckBox routine_14_cb = (CheckBox) findViewById(R.id.cb_routine_14);
        CheckBox routine_15_cb = (CheckBox) findViewById(R.id.cb_routine_15);
        CheckBox routine_16_cb = (CheckBox) findViewById(R.id.cb_routine_16);
        CheckBox routine_17_cb = (CheckBox) findViewById(R.id.cb_routine_17);
        CheckBox routine_18_cb = (CheckBox) findViewById(R.id.cb_routine_18);
        CheckBox routine_19_cb = (CheckBox) findViewById(R.id.cb_routine_19);

        tag_routine = !routine.equals("");
        if (tag_routine) {
            bt_routine.setText(getString(R.string.routine_close) + routine);
        }

        routine_1_cb.setChecked(routine_1);
        routine_2_cb.setChecked(routine_2);
        routine_3_cb.setChecked(routine_3);
        routine_4_cb.setChecked(routine_4);
        routine_5_cb.setChecked(routine_5);
        routine_6_cb.setChecked(routine_6);
        routine_7_cb.setChecked(routine_7);
        routine_8_cb.setChecked(routine_8);
        routine_9_cb.setChecked(routine_9);
        routine_10_cb.setChecked(routine_10);
        routine_11_cb.setChecked(routine_11);
        routine_12_cb.setChecked(routine_12);
        routine_13_cb.setChecked(routine_13);
        routine_14_cb.setChecked(routine_14);
        // Routine items 15 and 16 have no columns of their own. They mirror service_acmf and
        // service_faults, so the Routine and Service sections always show the same two marks.
        routine_15_cb.setChecked(service_acmf);
        routine_16_cb.setChecked(service_faults);
        routine_17_cb.setChecked(routine_17);
        routine_18_cb.setChecked(routine_18);
        routine_19_cb.setChecked(routine_19);

        // Routine starts and hours also come from the service_starts and service_hours columns. A
        // negative stored value leaves the field's text unchanged.
        if (service_starts>=0) {
            routine_starts.setText(String.valueOf(service_starts));
        }

        if (service_hours>=0) {
            routine_hours.setText(String.valueOf(service_hours));
        }

        routine_1_cb.setEnabled(!tag_routine);
        routine_2_cb.setEnabled(!tag_routine);
        routine_3_cb.setEnabled(!tag_routine);
        routine_4_cb.setEnabled(!tag_routine);
        routine_5_cb.setEnabled(!tag_routine);
        routine_6_cb.setEnabled(!tag_routine);
        routine_7_cb.setEnabled(!tag_routine);
        routine_8_cb.setEnabled(!tag_routine);
        routine_9_cb.setEnabled(!tag_routine);
        routine_10_cb.setEnabled(!tag_routine);
        routine_11_cb.setEnabled(!tag_routine);
        routine_12_cb.setEnabled(!tag_routine);
        routine_13_cb.setEnabled(!tag_routine);
        routine_14_cb.setEnabled(!tag_routine);
        routine_15_cb.setEnabled(!tag_routine);
        routine_16_cb.setEnabled(!tag_routine);
        routine_17_cb.setEnabled(!tag_routine);
        routine_18_cb.setEnabled(!tag_routine);
        routine_19_cb.setEnabled(!tag_routine);
        routine_starts.setEnabled(!tag_routine);
        routine_hours.setEnabled(!tag_routine);
        bt_routine_close.setEnabled(!tag_routine);

        if (tag_routine) {
            bt_routine.setTextColor(getResources().getColor(R.color.primaryAccentColor));
        } else {
            bt_routine.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        //
        // button 9
        //
        Button bt9_main = (Button) findViewById(R.id.bt_9);
        Button bt9_close = (Button) findViewById(R.id.bt_9_close);

        //
        // button 10
        //
        Button bt10_main = (Button) findViewById(R.id.bt_10);
        Button bt10_close = (Button) findViewById(R.id.bt_10_close);

        // Check close (9) and RTS (10) only lock their close buttons. Their times go into the
        // button texts below.
        tag_9 = !timeCheck.equals("");
        tag_10 = !timeRts.equals("");

        bt9_close.setEnabled(!tag_9);
        bt10_close.setEnabled(!tag_10);

        if (tag_9) {
            bt9_main.setTextColor((getResources().getColor(R.color.primaryAccentColor)));
        } else {
            bt9_main.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        if (tag_10) {
            bt10_main.setTextColor((getResources().getColor(R.color.primaryAccentColor)));
        } else {
            bt10_main.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        if (tag_9) {
            bt9_main.setText(getString(R.string.s9) + " " +
                    CHECK +" "+ getString(R.string.check_closed) + timeCheck );
        }

        if (tag_10) {
            bt10_main.setText((getString(R.string.ARtS) + timeRts));
        }

        //
        // button 11
        //
        Button bt11_main = (Button) findViewById(R.id.bt_11);
        Button bt11_close = (Button) findViewById(R.id.bt_11_close);
        EditText et_11_conc = (EditText) findViewById(R.id.et_11_conc);

        tag_11 = !ice_time.equals("");

        // The selection must be set before the button text is built, because that text reads
        // getSelectedItem. ice_type must be a valid position in the spinner's adapter.
        sp_type.setSelection(ice_type);
        sp_type.setEnabled(!tag_11);

        if (ice_conc>=0) {
            et_11_conc.setText(String.valueOf(ice_conc));
        }
        et_11_conc.setEnabled(!tag_11);

        bt11_close.setEnabled(!tag_11);

        if (tag_11) {
            bt11_main.setTextColor(getResources().getColor((R.color.primaryAccentColor)));
        } else {
            bt11_main.setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }
        if (tag_11) {
            bt11_main.setText("11.Ground De-Icing \n" +
                    sp_type.getSelectedItem().toString() + " " + ice_conc + "%" +
                    ice_time
            );
        }

        //
        // load data
        //
        Button bt_pax_start = (Button) findViewById(R.id.bt_pax_start);
        Button bt_pax_end = (Button) findViewById(R.id.bt_pax_end);
        Button bt_bag_start = (Button) findViewById(R.id.bt_bag_start);
        Button bt_bag_end = (Button) findViewById(R.id.bt_bag_end);
        Button bt_doors = (Button) findViewById(R.id.bt_doors);

        //  PASSENGER START
        if (!pax_start.equals("")) {
            // Each load stage is a one-shot button. Once its time is stored, the button shows that
            // time and cannot be pressed again.
            bt_pax_start.setText(pax_start);
            bt_pax_start.setEnabled(false);
        } else {
            bt_pax_start.setEnabled(true);
        }

        //  PASSENGER END
        if (!pax_finish.equals("")) {
            bt_pax_end.setText(pax_finish);
            bt_pax_end.setEnabled(false);
        } else {
            bt_pax_end.setEnabled(true);
        }

        //  BAGGAGE START
        if (!bag_start.equals("")) {
            bt_bag_start.setText(bag_start);
            bt_bag_start.setEnabled(false);
        } else {
            bt_bag_start.setEnabled(true);
        }

        //  BAGGAGE END
        if (!bag_finish.equals("")) {
            bt_bag_end.setText(bag_finish);
            bt_bag_end.setEnabled(false);
        } else {
            bt_bag_end.setEnabled(true);
        }

        //  DOORS
        if (!doors.equals("")) {
            // The doors time alone decides the color of the load section header.
            bt_doors.setText(doors);
            bt_doors.setEnabled(false);

            ((Button) findViewById(R.id.bt_load)).setTextColor(getResources().getColor(R.color.primaryAccentColor));
        } else {
            bt_doors.setEnabled(true);

            ((Button) findViewById(R.id.bt_load)).setTextColor(getResources().getColor(R.color.secondaryTextColor));
        }

        // делаем видимым или нет
        applyViewMode();
    }
}
