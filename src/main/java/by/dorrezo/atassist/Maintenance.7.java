package by.dorrezo.atassist;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each tap handler here updates the matching views, records the current state in cv_log and then
 * calls save().
 */
public class Maintenance extends AppCompatActivity {

    /**
     * Every handler writes into cv_log, so it must be assigned before any of them runs.
     */
    ContentValues cv_log;

    int plane = -1;
    int check = -1;
    int config = -1;

    double hydr_q_diff = 0, hydr_q_A = 0, hydr_q_B = 0, hydr_q_STBY = 0;
    double oil_q_diff = 0, oil_q_1 = 0, oil_q_2 = 0;
    int fuel_lb = 0;
    /**
     * With tag_lb_100 true by default, pound entries are floored to hundreds of kg unless it is
     * cleared.
     */
    boolean tag_4 = false, tag_lb_100 = true;

    /**
     * The leading line breaks put date and time on separate lines of the button label, and zzz
     * adds the time zone.
     */
    @SuppressLint("SimpleDateFormat")SimpleDateFormat date_for_btn = new SimpleDateFormat("\ndd.MM.yyyy \nHH:mm zzz");

    public void hydr_change(View view) {
        TextView tv_hydr_A = (TextView) findViewById(R.id.tv_hydr_A);
        TextView tv_hydr_B = (TextView) findViewById(R.id.tv_hydr_B);
        TextView tv_hydr_STBY = (TextView) findViewById(R.id.tv_hydr_STBY);

        tv_hydr_A.setText(String.valueOf(hydr_q_A));
        tv_hydr_B.setText(String.valueOf(hydr_q_B));
        tv_hydr_STBY.setText(String.valueOf(hydr_q_STBY));

        switch (view.getId()) {
            case R.id.bt_2_1_m:
                hydr_q_A = hydr_q_A + hydr_q_diff;
                tv_hydr_A.setText(String.valueOf(hydr_q_A));
                break;
            case R.id.bt_2_1_l:
                // A decrement only happens while at least one full step remains, so a quantity can
                // reach 0 but never drop below it.
                if (hydr_q_A >= hydr_q_diff) {
                    hydr_q_A = hydr_q_A - hydr_q_diff;
                    tv_hydr_A.setText(String.valueOf(hydr_q_A));
                }
                break;
            case R.id.bt_2_2_m:
                hydr_q_B = hydr_q_B + hydr_q_diff;
                tv_hydr_B.setText(String.valueOf(hydr_q_B));
                break;
            case R.id.bt_2_2_l:
                if (hydr_q_B >= hydr_q_diff) {
                    hydr_q_B = hydr_q_B - hydr_q_diff;
                    tv_hydr_B.setText(String.valueOf(hydr_q_B));
                }
                break;
            case R.id.bt_2_3_m:
                hydr_q_STBY = hydr_q_STBY + hydr_q_diff;
                tv_hydr_STBY.setText(String.valueOf(hydr_q_STBY));
                break;
            case R.id.bt_2_3_l:
                if (hydr_q_STBY >= hydr_q_diff) {
                    hydr_q_STBY = hydr_q_STBY - hydr_q_diff;
                    tv_hydr_STBY.setText(String.valueOf(hydr_q_STBY));
                }
                break;
        }

        // All three quantities are logged even if the view matched no button.
        cv_log.put("hydr_a", hydr_q_A);
        cv_log.put("hydr_b", hydr_q_B);
        cv_log.put("hydr_stby", hydr_q_STBY);
        save();
    }

    public void oil_change(View view) {
        TextView tv_oil_1 = (TextView) findViewById(R.id.tv_5_1_up);
        TextView tv_oil_2 = (TextView) findViewById(R.id.tv_5_2_up);

        double k_oil = 1;

        // The rounding scale depends on plane. Plane 4 keeps one decimal, plane 0 with config 7
        // keeps two, and anything else, including the unset -1, keeps whole units.
        switch (plane) {
            case 0:
                switch (config) {
                    case 7:
                        k_oil = 100;
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                k_oil = 10;
                break;
        }

        switch (view.getId()) {
            case R.id.bt_5_1_1_m:
                oil_q_1 = oil_q_1 + oil_q_diff;
                // Re-rounding after each step stops double error from piling up on screen. For
                // example, 0.1 + 0.2 gives 0.30000000000000004, and round(30.000000000000004) /
                // 100 gives 0.3.
                oil_q_1 = (double) Math.round(oil_q_1 * k_oil) / k_oil;
                tv_oil_1.setText(String.valueOf(oil_q_1));
                break;
            case R.id.bt_5_1_1_l:
                if (oil_q_1 >= oil_q_diff) {
                    oil_q_1 = oil_q_1 - oil_q_diff;
                    oil_q_1 = (double) Math.round(oil_q_1 * k_oil) / k_oil;
                    tv_oil_1.setText(String.valueOf(oil_q_1));
                }
                break;
            case R.id.bt_5_2_1_m:
                oil_q_2 = oil_q_2 + oil_q_diff;
                oil_q_2 = (double) Math.round(oil_q_2 * k_oil) / k_oil;
                tv_oil_2.setText(String.valueOf(oil_q_2));
                break;
            case R.id.bt_5_2_1_l:
                if (oil_q_2 >= oil_q_diff) {
                    oil_q_2 = oil_q_2 - oil_q_diff;
                    oil_q_2 = (double) Math.round(oil_q_2 * k_oil) / k_oil;
                    tv_oil_2.setText(String.valueOf(oil_q_2));
                }
                break;
        }

        cv_log.put("oil_1_add", oil_q_1);
        cv_log.put("oil_2_add", oil_q_2);
        save();
    }

    @SuppressLint("SetTextI18n")
    public void fuelCalculation(View view) {

        Button btn_view = (Button) findViewById(R.id.bt_3_close);
        LinearLayout ll_3_out = (LinearLayout) findViewById(R.id.ll_3_out);
        EditText etc_rem_kg = (EditText) findViewById(R.id.et_3_kg_rem);
        EditText etc_up_kg = (EditText) findViewById(R.id.et_3_kg_add);
        EditText etc_total_kg = (EditText) findViewById(R.id.et_3_kg_total);
        EditText etc_adjust_kg = (EditText) findViewById(R.id.et_3_kg_adjust);
        EditText etc_dep_kg = (EditText) findViewById(R.id.et_3_kg_dep);
        EditText etc_rem_lb = (EditText) findViewById(R.id.et_3_lb_rem);
        EditText etc_up_lb = (EditText) findViewById(R.id.et_3_lb_add);
        EditText etc_total_lb = (EditText) findViewById(R.id.et_3_lb_total);
        EditText etc_adjust_lb = (EditText) findViewById(R.id.et_3_lb_adjust);
        EditText etc_dep_lb = (EditText) findViewById(R.id.et_3_lb_dep);
        EditText etc_density = (EditText) findViewById(R.id.et_3_info_dens);
        TextView tvOut = (TextView) findViewById(R.id.tv_3_out);
        TextView tvLitr = (TextView) findViewById(R.id.litr);

        // Pounds per kilogram.
        Double k_conversion = 2.2046;

        long cvols = 0;
        Double d_up_kg = 0d;
        Double d_total_kg = 0d;
        Double d_adjust_kg = 0d;
        Double d_dep_kg = 0d;
        Double d_rem_lb = 0d;
        Double d_up_lb = 0d;
        Double d_total_lb = 0d;
        Double d_adjust_lb = 0d;
        Double d_dep_lb = 0d;
        Double d_rem_kg = 0d;

        // Without a departure figure or a density nothing is calculated, logged or saved. Text
        // that is not a number makes Double.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(etc_dep_kg.getText().toString())) {
            return;
        }
        d_dep_kg = Double.valueOf(etc_dep_kg.getText().toString());

        if (TextUtils.isEmpty(etc_density.getText().toString())) {
            return;
        }
        Double d_density = Double.valueOf(etc_density.getText().toString());

        if (fuel_lb == 1) {
            if (TextUtils.isEmpty(etc_rem_lb.getText().toString())) {
                return;
            }
            d_rem_lb = Double.valueOf(etc_rem_lb.getText().toString());
            // An empty adjustment or the "-----" placeholder counts as no adjustment.
            if (TextUtils.isEmpty(etc_adjust_lb.getText().toString())|| etc_adjust_lb.getText().toString().equals("-----")) {
                d_adjust_lb = 0d;
            } else {
                d_adjust_lb = Double.valueOf(etc_adjust_lb.getText().toString());
            }
            if (d_adjust_lb != 0) {
                // The pound adjustment is turned into whole kg before it joins the kg totals.
                d_adjust_kg = Double.valueOf(String.valueOf(Math.round(d_adjust_lb / k_conversion)));
            } else {
                d_adjust_kg = 0d;
            }
            // With tag_lb_100 set, remaining kg is cut down to the lower hundred instead of
            // rounded. For example, 11000 lb / 2.2046 = 4989.57 kg becomes 4900, but rounds to
            // 4990 when the flag is clear.
            d_rem_kg = Double.valueOf(String.valueOf(!tag_lb_100 ? Math.round(d_rem_lb / k_conversion) : Math.round((d_rem_lb / k_conversion) - (d_rem_lb / k_conversion) % 100)));
        } else {
            if (TextUtils.isEmpty(etc_rem_kg.getText().toString())) {
                return;
            }
            d_rem_kg = Double.valueOf(etc_rem_kg.getText().toString());
            if (TextUtils.isEmpty(etc_adjust_kg.getText().toString()) || etc_adjust_kg.getText().toString().equals("-----")) {
                d_adjust_kg = 0d;
            } else {
                d_adjust_kg = Double.valueOf(etc_adjust_kg.getText().toString());
            }
        }

        // Uplift is the target departure plus adjustment minus what is on board. For example, dep
        // 5000, adjust 200, rem 4900 gives total 5200 and uplift 300. It goes negative when
        // remaining exceeds the target.
        d_total_kg = d_dep_kg + d_adjust_kg;
        d_up_kg = d_total_kg - d_rem_kg;

        if (fuel_lb == 1) {
            // The pound side is rebuilt from the kg uplift, so pound departure equals pound
            // remaining plus uplift minus pound adjustment.
            d_up_lb = d_up_kg * k_conversion;
            d_total_lb = d_rem_lb + d_up_lb;
            d_dep_lb = d_total_lb - d_adjust_lb;

            etc_rem_lb.setText(String.valueOf(Math.round(d_rem_lb)));
            etc_up_lb.setText(String.valueOf(Math.round(d_up_lb)));
            etc_total_lb.setText(String.valueOf(Math.round(d_total_lb)));
            etc_adjust_lb.setText(String.valueOf(Math.round(d_adjust_lb)));
            etc_dep_lb.setText(String.valueOf(Math.round(d_dep_lb)));

            // A zero adjustment leaves the field empty rather than showing "0".
            if (d_adjust_lb == 0) {
                etc_adjust_lb.setText(null);
            }
        }

        // Litres are kg divided by density, so 300 kg at 0.8 gives 375. A density of 0 gives
        // Infinity, which Math.round turns into Long.MAX_VALUE.
        cvols = Math.round(d_up_kg / d_density);

        cv_log.put("fuel_kg_rem", Math.round(d_rem_kg));
        cv_log.put("fuel_kg_up", Math.round(d_up_kg));
        cv_log.put("fuel_kg_total", Math.round(d_total_kg));
        cv_log.put("fuel_kg_adjust", Math.round(d_adjust_kg));
        cv_log.put("fuel_kg_dep", Math.round(d_dep_kg));
        // Pound values stay 0 in the log unless fuel_lb is 1.
        cv_log.put("fuel_lb_rem", Math.round(d_rem_lb));
        cv_log.put("fuel_lb_up", Math.round(d_up_lb));
        cv_log.put("fuel_lb_total", Math.round(d_total_lb));
        cv_log.put("fuel_lb_adjust", Math.round(d_adjust_lb));
        cv_log.put("fuel_lb_dep", Math.round(d_dep_lb));
        cv_log.put("fuel_dens", d_density);
        cv_log.put("fuel_liters", cvols);

        etc_rem_kg.setText(String.valueOf(Math.round(d_rem_kg)));
        etc_up_kg.setText(String.valueOf(Math.round(d_up_kg)));
        etc_total_kg.setText(String.valueOf(Math.round(d_total_kg)));
        etc_adjust_kg.setText(String.valueOf(Math.round(d_adjust_kg)));
        etc_dep_kg.setText(String.valueOf(Math.round(d_dep_kg)));

        // The kg adjustment field is likewise emptied when the adjustment is zero.
        if (d_adjust_kg == 0) {
            etc_adjust_kg.setText(null);
        }

        tvOut.setText(getString(R.string.litr) + " " + String.valueOf(cvols));
        tvLitr.setText(String.valueOf(cvols));
        ll_3_out.setVisibility(View.VISIBLE);
        btn_view.setEnabled(true);

        save();
    }

    /**
     * All seven box states are logged on every tap, whichever one was clicked.
     */
    public void cb_click(View view) {
        CheckBox cb_equip_      = (CheckBox) findViewById(R.id.cb_4_equip_cdl);
        CheckBox cb_equip_0     = (CheckBox) findViewById(R.id.cb_4_equip_lf_seat);
        CheckBox cb_equip_1     = (CheckBox) findViewById(R.id.cb_4_equip_lf_spare);
        CheckBox cb_equip_2     = (CheckBox) findViewById(R.id.cb_4_equip_belts);
        CheckBox cb_equip_3     = (CheckBox) findViewById(R.id.cb_4_equip_other);
        CheckBox cb_equip_4     = (CheckBox) findViewById(R.id.cb_4_equip_doc);
        CheckBox cb_equip_5     = (CheckBox) findViewById(R.id.cb_4_equip_fuel);

        EditText et_4_equip_5   = (EditText) findViewById(R.id.et_4_equip_fuel);
        EditText etc_rem_lb     = (EditText) findViewById(R.id.et_3_lb_rem);
        EditText etc_rem_kg     = (EditText) findViewById(R.id.et_3_kg_rem);
        Button bt_4             = (Button) findViewById(R.id.bt_4);

        if(view.getId() == R.id.cb_4_equip_fuel) {
            // A fuel box cannot stay ticked while its quantity field is empty.
            if(TextUtils.isEmpty(et_4_equip_5.getText().toString())) {
                cb_equip_5.setChecked(false);
            } else {
                // Integer.valueOf throws NumberFormatException if the fuel field holds anything
                // but a whole number.
                int et_fuel = Integer.valueOf(et_4_equip_5.getText().toString());
                cv_log.put("equip_fuel_qty", et_fuel);
                // The fuel field is locked while its box is ticked and editable again once it is
                // unticked.
                et_4_equip_5.setEnabled(cb_equip_5.isChecked() ? false : true);
                // Only when check is 2 is the equipment fuel figure copied into the remaining-fuel
                // field. Configs 0, 2 and 5 take it in pounds and all others in kg.
                if(check == 2) {
                    if(config == 0 || config == 2 || config == 5) {
                        cv_log.put("fuel_lb_rem", et_fuel);
                        etc_rem_lb.setText(String.valueOf(et_fuel));
                    } else {
                        cv_log.put("fuel_kg_rem", et_fuel);
                        etc_rem_kg.setText(String.valueOf(Math.round(et_fuel)));
                    }
                }
            }
        }

        cv_log.put("equip_cdl", cb_equip_.isChecked());
        cv_log.put("equip_lf_seat", cb_equip_0.isChecked());
        cv_log.put("equip_lf_spare", cb_equip_1.isChecked());
        cv_log.put("equip_belts", cb_equip_2.isChecked());
        cv_log.put("equip_other", cb_equip_3.isChecked());
        cv_log.put("equip_doc", cb_equip_4.isChecked());
        cv_log.put("equip_fuel", cb_equip_5.isChecked());

        // The stamp and lock happen only when all seven boxes are ticked and check is 3. After
        // that, none of the boxes or the fuel field can be changed, and tag_4 stays true.
        if(cb_equip_.isChecked() && cb_equip_0.isChecked() && cb_equip_1.isChecked() && cb_equip_2.isChecked() && cb_equip_3.isChecked() && cb_equip_4.isChecked() && cb_equip_5.isChecked() && check == 3) {
            bt_4.setTextColor(getResources().getColor(R.color.primaryAccentColor));
            cv_log.put("equip_time", date_for_btn.format(new Date()));
            cb_equip_5.setEnabled(false);
            cb_equip_.setEnabled(false);
            cb_equip_4.setEnabled(false);
            cb_equip_3.setEnabled(false);
            cb_equip_2.setEnabled(false);
            cb_equip_0.setEnabled(false);
            cb_equip_1.setEnabled(false);
            et_4_equip_5.setEnabled(false);

            tag_4 = true;
            save();
        } else {
            bt_4.setTextColor(getResources().getColor(android.R.color.black));
        }

        save();
    }

    public void m24(View view) {
        CheckBox cb_m24_1 = (CheckBox) findViewById(R.id.cb_m24_1);
        CheckBox cb_m24_2 = (CheckBox) findViewById(R.id.cb_m24_2);
        CheckBox cb_m24_3 = (CheckBox) findViewById(R.id.cb_m24_3);
        CheckBox cb_m24_4 = (CheckBox) findViewById(R.id.cb_m24_4);
        CheckBox cb_m24_5 = (CheckBox) findViewById(R.id.cb_m24_5);
        CheckBox cb_m24_6 = (CheckBox) findViewById(R.id.cb_m24_6);
        CheckBox cb_m24_7 = (CheckBox) findViewById(R.id.cb_m24_7);
        CheckBox cb_m24_8 = (CheckBox) findViewById(R.id.cb_m24_8);
        CheckBox cb_m24_9 = (CheckBox) findViewById(R.id.cb_m24_9);

        // The full state of all nine boxes is written each time, so the log always mirrors the
        // screen.
        cv_log.put("m24_1", cb_m24_1.isChecked());
        cv_log.put("m24_2", cb_m24_2.isChecked());
        cv_log.put("m24_3", cb_m24_3.isChecked());
        cv_log.put("m24_4", cb_m24_4.isChecked());
        cv_log.put("m24_5", cb_m24_5.isChecked());
        cv_log.put("m24_6", cb_m24_6.isChecked());
        cv_log.put("m24_7", cb_m24_7.isChecked());
        cv_log.put("m24_8", cb_m24_8.isChecked());
        cv_log.put("m24_9", cb_m24_9.isChecked());

        save();
    }

    public void a24(View view) {
        CheckBox cb_A24_1 = (CheckBox) findViewById(R.id.cb_a24_1);
        CheckBox cb_A24_2 = (CheckBox) findViewById(R.id.cb_a24_2);
        CheckBox cb_A24_3 = (CheckBox) findViewById(R.id.cb_a24_3);
        CheckBox cb_A24_4 = (CheckBox) findViewById(R.id.cb_a24_4);
        CheckBox cb_A24_5 = (CheckBox) findViewById(R.id.cb_a24_5);
        CheckBox cb_A24_6 = (CheckBox) findViewById(R.id.cb_a24_6);
        CheckBox cb_A24_7 = (CheckBox) findViewById(R.id.cb_a24_7);
        CheckBox cb_A24_8 = (CheckBox) findViewById(R.id.cb_a24_8);
        CheckBox cb_A24_9 = (CheckBox) findViewById(R.id.cb_a24_9);
        CheckBox cb_A24_10 = (CheckBox) findViewById(R.id.cb_a24_10);
        CheckBox cb_A24_11 = (CheckBox) findViewById(R.id.cb_a24_11);

        // All eleven boxes are recorded on every click, not just the one that changed.
        cv_log.put("a24_1", cb_A24_1.isChecked());
        cv_log.put("a24_2", cb_A24_2.isChecked());
        cv_log.put("a24_3", cb_A24_3.isChecked());
        cv_log.put("a24_4", cb_A24_4.isChecked());
        cv_log.put("a24_5", cb_A24_5.isChecked());
        cv_log.put("a24_6", cb_A24_6.isChecked());
        cv_log.put("a24_7", cb_A24_7.isChecked());
        cv_log.put("a24_8", cb_A24_8.isChecked());
        cv_log.put("a24_9", cb_A24_9.isChecked());
        cv_log.put("a24_10", cb_A24_10.isChecked());
        cv_log.put("a24_11", cb_A24_11.isChecked());

        save();
    }

    public void service(View view) {
        CheckBox cb_service_acmf = (CheckBox) findViewById(R.id.cb_service_acmf);
        CheckBox cb_service_faults = (CheckBox) findViewById(R.id.cb_service_faults);

        cv_log.put("service_acmf", cb_service_acmf.isChecked());
        cv_log.put("service_faults", cb_service_faults.isChecked());

        save();
    }
}
