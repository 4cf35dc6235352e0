package by.dorrezo.atassist;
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
 * Screen for one maintenance record. Its fields check, done and tag_deice decide which parts of
 * the form applyViewMode locks, hides or shows.
 */
public class Maintenance extends AppCompatActivity {
    /**
     * Compared only with 1 and 2, and only to decide whether the de-icing block ll_11_ice is
     * shown. -1 matches neither.
     */
    int check = -1;
    /**
     * View-mode level. -1 leaves the form fully editable. 1 locks the inputs. 2 also locks the
     * comment and the finish and menu actions. Any other value locks nothing, but the de-icing
     * visibility rule still runs.
     */
    int done = -1;

    String FLIGHT = "";
    /**
     * Menu item that applyViewMode hides only when done is 2. With done 1 it stays visible.
     */
    MenuItem unlock;
    /**
     * Menu item hidden whenever done is 1 or 2.
     */
    MenuItem ADD;

    /**
     * applyViewMode disables this spinner when done is 1 or 2, so it must be assigned before then.
     */
    Spinner sp_type;
    /**
     * Read only in view mode: false always hides ll_11_ice, and true shows it only when check is 1
     * or 2.
     */
    boolean tag_deice = true;

    /**
     * Needs a support action bar. getSupportActionBar returns null without one, and this line
     * would then throw.
     */
    private void setToolbarTitle() {
        getSupportActionBar().setTitle(FLIGHT);
    }

    /**
     * Locks the form to match done. It only disables and hides widgets and never re-enables them.
     * Setting done back to -1 after a call does not make the form editable again through this
     * method.
     */
    private void applyViewMode() {
        /* VIEW MODE */
        if (done != -1) {
            Button bt_2 = findViewById(R.id.bt_2);
            Button bt_2_close = findViewById(R.id.bt_2_close);
            Button bt_3 = findViewById(R.id.bt_3);
            Button bt_3_close = findViewById(R.id.bt_3_close);
            Button bt_3_calc = findViewById(R.id.bt_3_calc);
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
            Button bt_service = findViewById(R.id.bt_service);
            Button bt_service_close = findViewById(R.id.bt_service_close);
            Button bt_routine = findViewById(R.id.bt_routine);
            Button bt_routine_close = findViewById(R.id.bt_routine_close);
            Button bt_load = findViewById(R.id.bt_load);
            // done values other than 1 and 2 match no case and skip straight to the de-icing rule
            // below.
            switch (done) {
                // done == 2 falls through and also locks everything locked for done == 1
                case 2:
                    final EditText et_comm = findViewById(R.id.et_comm);
                    Button bt_finish = findViewById(R.id.bt_finish);

                    // The comment field and the finish button are locked only at level 2. Level 1
                    // leaves both usable.
                    et_comm.setEnabled(false);
                    bt_finish.setVisibility(View.GONE);
                    // Section headers are only greyed, not disabled. They still call Group_Click,
                    // so a finished record can still be expanded and read.
                    bt_2.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_3.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_4.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_5.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_6.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_9.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_10.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_11.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_m24.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_a24.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_service.setTextColor(getResources().getColor(R.color.secondaryTextColor));

                    bt_routine.setTextColor(getResources().getColor(R.color.secondaryTextColor));
                    bt_load.setTextColor(getResources().getColor(R.color.secondaryTextColor));

                    // ADD and unlock must already be assigned when done is 2, otherwise these
                    // calls throw NullPointerException.
                    ADD.setVisible(false);
                    unlock.setVisible(false);

                // Reached directly for done == 1 and by fall-through from case 2. Every step below
                // applies to both levels.
                case 1:
                    final TextView tv_arr_time = findViewById(R.id.tv_arr_time);
                    final TextView tv_dep_time = findViewById(R.id.tv_dep_time);
                    final TextView tv_check = findViewById(R.id.tv_check);

                    EditText et_flight = findViewById(R.id.et_1_flight);

                    et_flight.setEnabled(false);
                    tv_arr_time.setEnabled(false);
                    tv_dep_time.setEnabled(false);
                    tv_check.setEnabled(false);

                    // Repeats the case 2 step so that level 1 alone also hides ADD. This and the
                    // sp_type call below need those fields set beforehand.
                    ADD.setVisible(false);

                    Button bt_2_1_l = findViewById(R.id.bt_2_1_l);
                    Button bt_2_1_m = findViewById(R.id.bt_2_1_m);
                    Button bt_2_2_l = findViewById(R.id.bt_2_2_l);
                    Button bt_2_2_m = findViewById(R.id.bt_2_2_m);
                    Button bt_2_3_l = findViewById(R.id.bt_2_3_l);
                    Button bt_2_3_m = findViewById(R.id.bt_2_3_m);

                    // Inputs are disabled rather than hidden, so the recorded values stay on
                    // screen.
                    bt_2_1_l.setEnabled(false);
                    bt_2_1_m.setEnabled(false);
                    bt_2_2_l.setEnabled(false);
                    bt_2_2_m.setEnabled(false);
                    bt_2_3_l.setEnabled(false);
                    bt_2_3_m.setEnabled(false);

                    // Each section's close button is removed instead of disabled, so a locked
                    // section offers no close action.
                    bt_2_close.setVisibility(View.GONE);

                    EditText et_3_kg_rem = findViewById(R.id.et_3_kg_rem);
                    EditText et_3_kg_adjust = findViewById(R.id.et_3_kg_adjust);
                    EditText et_3_kg_dep = findViewById(R.id.et_3_kg_dep);
                    EditText et_3_lb_rem = findViewById(R.id.et_3_lb_rem);
                    EditText et_3_lb_adjust = findViewById(R.id.et_3_lb_adjust);
                    EditText et_3_info_T = findViewById(R.id.et_3_info_T);
                    EditText et_3_info_dens = findViewById(R.id.et_3_info_dens);
                    EditText et_3_info_FC = findViewById(R.id.et_3_info_FC);
                    EditText et_3_info_refueler = findViewById(R.id.et_3_info_refueler);
                    EditText et_3_FO = findViewById(R.id.et_3_FO);

                    et_3_kg_rem.setEnabled(false);
                    et_3_kg_dep.setEnabled(false);
                    et_3_kg_adjust.setEnabled(false);
                    et_3_lb_rem.setEnabled(false);
                    et_3_lb_adjust.setEnabled(false);
                    et_3_info_T.setEnabled(false);
                    et_3_info_dens.setEnabled(false);
                    et_3_info_FC.setEnabled(false);
                    et_3_info_refueler.setEnabled(false);
                    et_3_FO.setEnabled(false);

                    bt_3_close.setVisibility(View.GONE);
                    // The calculation button is hidden too, so locked fuel figures cannot be
                    // recalculated.
                    bt_3_calc.setVisibility(View.GONE);

                    EditText et_4_equip_fuel = findViewById(R.id.et_4_equip_fuel);
                    CheckBox cb_4_equip_lf_seat = findViewById(R.id.cb_4_equip_lf_seat);
                    CheckBox cb_4_equip_lf_spare = findViewById(R.id.cb_4_equip_lf_spare);
                    CheckBox cb_4_equip_belts = findViewById(R.id.cb_4_equip_belts);
                    CheckBox cb_4_equip_cdl = findViewById(R.id.cb_4_equip_cdl);
                    CheckBox cb_4_equip_doc = findViewById(R.id.cb_4_equip_doc);
                    CheckBox cb_4_equip_other = findViewById(R.id.cb_4_equip_other);
                    CheckBox cb_4_equip_fuel = findViewById(R.id.cb_4_equip_fuel);

                    cb_4_equip_lf_seat.setEnabled(false);
                    cb_4_equip_lf_spare.setEnabled(false);
                    cb_4_equip_belts.setEnabled(false);
                    cb_4_equip_cdl.setEnabled(false);
                    cb_4_equip_doc.setEnabled(false);
                    cb_4_equip_other.setEnabled(false);
                    cb_4_equip_fuel.setEnabled(false);
                    et_4_equip_fuel.setEnabled(false);

                    // Only the bt_4_bd action is hidden here. bt_4 itself stays as a header.
                    bt_4_bd.setVisibility(View.GONE);

                    Button bt_5_1_1_l = findViewById(R.id.bt_5_1_1_l);
                    Button bt_5_1_1_m = findViewById(R.id.bt_5_1_1_m);
                    Button bt_5_2_1_l = findViewById(R.id.bt_5_2_1_l);
                    Button bt_5_2_1_m = findViewById(R.id.bt_5_2_1_m);
                    EditText et_5_1_rem = findViewById(R.id.et_5_1_rem);
                    EditText et_5_2_rem = findViewById(R.id.et_5_2_rem);

                    et_5_1_rem.setEnabled(false);
                    et_5_2_rem.setEnabled(false);
                    bt_5_1_1_l.setEnabled(false);
                    bt_5_1_1_m.setEnabled(false);
                    bt_5_2_1_l.setEnabled(false);
                    bt_5_2_1_m.setEnabled(false);

                    bt_5_close.setVisibility(View.GONE);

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

                    bt_6_close.setVisibility(View.GONE);
                    // Sections 9 and 10 lose only their close buttons. No inputs of theirs are
                    // locked in this method.
                    bt_9_close.setVisibility(View.GONE);
                    bt_10_close.setVisibility(View.GONE);

                    EditText et_conc = findViewById(R.id.et_11_conc);

                    bt_11_close.setVisibility(View.GONE);
                    // sp_type is the field, not a lookup, so it must be set before a level-1 or
                    // level-2 call.
                    sp_type.setEnabled(false);
                    et_conc.setEnabled(false);

                    CheckBox cb_m24_1 = findViewById(R.id.cb_m24_1);
                    CheckBox cb_m24_2 = findViewById(R.id.cb_m24_2);
                    CheckBox cb_m24_3 = findViewById(R.id.cb_m24_3);
                    CheckBox cb_m24_4 = findViewById(R.id.cb_m24_4);
                    CheckBox cb_m24_5 = findViewById(R.id.cb_m24_5);
                    CheckBox cb_m24_6 = findViewById(R.id.cb_m24_6);
                    CheckBox cb_m24_7 = findViewById(R.id.cb_m24_7);
                    CheckBox cb_m24_8 = findViewById(R.id.cb_m24_8);
                    CheckBox cb_m24_9 = findViewById(R.id.cb_m24_9);
                    cb_m24_1.setEnabled(false);
                    cb_m24_2.setEnabled(false);
                    cb_m24_3.setEnabled(false);
                    cb_m24_4.setEnabled(false);
                    cb_m24_5.setEnabled(false);
                    cb_m24_6.setEnabled(false);
                    cb_m24_7.setEnabled(false);
                    cb_m24_8.setEnabled(false);
                    cb_m24_9.setEnabled(false);

                    bt_m24_close.setVisibility(View.GONE);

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

                    bt_a24_close.setVisibility(View.GONE);

                    EditText et_service_starts = findViewById(R.id.et_service_starts);
                    EditText et_service_hours = findViewById(R.id.et_service_hours);
                    CheckBox cb_service_acmf = findViewById(R.id.cb_service_acmf);
                    CheckBox cb_service_faults = findViewById(R.id.cb_service_faults);

                    et_service_hours.setEnabled(false);
                    et_service_starts.setEnabled(false);
                    cb_service_faults.setEnabled(false);
                    cb_service_acmf.setEnabled(false);

                    bt_service_close.setVisibility(View.GONE);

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

                    bt_routine_close.setVisibility(View.GONE);

                    Button bt_pax_start = findViewById(R.id.bt_pax_start);
                    Button bt_pax_end = findViewById(R.id.bt_pax_end);
                    Button bt_bag_start = findViewById(R.id.bt_bag_start);
                    Button bt_bag_end = findViewById(R.id.bt_bag_end);
                    Button bt_doors = findViewById(R.id.bt_doors);

                    // The load timing buttons are disabled, so no new pax, bag or door times can
                    // be stamped after locking.
                    bt_pax_start.setEnabled(false);
                    bt_pax_end.setEnabled(false);
                    bt_bag_start.setEnabled(false);
                    bt_bag_end.setEnabled(false);
                    bt_doors.setEnabled(false);
            }
            // Runs in view mode whatever the level. With tag_deice true and check outside 1 and 2,
            // the current visibility is left untouched rather than hidden.
            if (tag_deice) {
                // Only check 1 or 2 reveals the de-icing block. It is never hidden on this branch.
                if (check == 1 || check == 2) {
                    findViewById(R.id.ll_11_ice).setVisibility(View.VISIBLE);
                }
            } else {
                // tag_deice false always hides the block, regardless of check.
                findViewById(R.id.ll_11_ice).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles the body of the section whose header was clicked, then saves. Works the same in
     * every view mode, because headers are never disabled.
     */
    public void Group_Click(View v) {
        final LinearLayout ll_2_body = findViewById(R.id.ll_2_body);
        final LinearLayout ll_3_body = findViewById(R.id.ll_3_body);
        final LinearLayout ll_4_body = findViewById(R.id.ll_4_body);
        final LinearLayout ll_5_body = findViewById(R.id.ll_5_body);
        final LinearLayout ll_6_body = findViewById(R.id.ll_6_body);
        final LinearLayout ll_9_body = findViewById(R.id.ll_9_body);
        final LinearLayout ll_10_body = findViewById(R.id.ll_10_body);
        final LinearLayout ll_11_body = findViewById(R.id.ll_11_body);
        final LinearLayout ll_m24_body = findViewById(R.id.ll_m24_body);
        final LinearLayout ll_a24_body = findViewById(R.id.ll_a24_body);
        final LinearLayout ll_service_body = findViewById(R.id.ll_service_body);
        final LinearLayout ll_routine_body = findViewById(R.id.ll_routine_body);
        final LinearLayout ll_load_body = findViewById(R.id.ll_load_body);
        final EditText et_comm = findViewById(R.id.et_comm);

        // An id not listed here toggles nothing but still reaches save().
        switch (v.getId()) {
            case R.id.bt_2:
                // Any state other than VISIBLE, including INVISIBLE, counts as collapsed and opens
                // the body. A second click then sets it to GONE.
                if (ll_2_body.getVisibility() != View.VISIBLE) {
                    // LinearLayout.VISIBLE is the inherited View.VISIBLE constant, so it is the
                    // same value checked on the line above.
                    ll_2_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_2_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_3:
                if (ll_3_body.getVisibility() != View.VISIBLE) {
                    ll_3_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_3_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_4:
                if (ll_4_body.getVisibility() != View.VISIBLE) {
                    ll_4_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_4_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_5:
                if (ll_5_body.getVisibility() != View.VISIBLE) {
                    ll_5_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_5_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_6:
                if (ll_6_body.getVisibility() != View.VISIBLE) {
                    ll_6_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_6_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_9:
                if (ll_9_body.getVisibility() != View.VISIBLE) {
                    ll_9_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_9_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_10:
                if (ll_10_body.getVisibility() != View.VISIBLE) {
                    ll_10_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_10_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_11:
                if (ll_11_body.getVisibility() != View.VISIBLE) {
                    ll_11_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_11_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_m24:
                if (ll_m24_body.getVisibility() != View.VISIBLE) {
                    ll_m24_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_m24_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_a24:
                if (ll_a24_body.getVisibility() != View.VISIBLE) {
                    ll_a24_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_a24_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_service:
                if (ll_service_body.getVisibility() != View.VISIBLE) {
                    ll_service_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_service_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_routine:
                if (ll_routine_body.getVisibility() != View.VISIBLE) {
                    ll_routine_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_routine_body.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_load:
                if (ll_load_body.getVisibility() != View.VISIBLE) {
                    ll_load_body.setVisibility(LinearLayout.VISIBLE);
                } else {
                    ll_load_body.setVisibility(View.GONE);
                }
                break;
        }
        // Called after every click, so each expand or collapse triggers a save.
        save();
    }

}
