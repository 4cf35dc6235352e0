/*
 * Groups the views of one form section: a group button, body layout, units label, and the A, B and
 * STBY quantity labels, each with an increment and a decrement button, plus a done button.
 */
package by.dorrezo.atassist;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class techHydraulic {

    Button group;
    LinearLayout body;
    TextView units;
    TextView qty_A, qty_B, qty_STBY;
    Button qty_A_inc, qty_A_dec;
    Button qty_B_inc, qty_B_dec;
    Button qty_STBY_inc, qty_STBY_dec;
    Button done;

    /**
     * Returns a new instance filled from the given activity's views and leaves this one untouched.
     * The _m IDs go to the increment fields and the _l IDs to the decrement fields, and any ID not
     * in the current layout leaves its field null.
     */
    techHydraulic getAll(Activity activity) {
        techHydraulic tmp = new techHydraulic();

        tmp.group = activity.findViewById(R.id.bt_2);
        tmp.body = activity.findViewById(R.id.ll_2_body);

        tmp.units = activity.findViewById(R.id.tv_2_up);
        tmp.qty_A = activity.findViewById(R.id.tv_hydr_A);
        tmp.qty_B = activity.findViewById(R.id.tv_hydr_B);
        tmp.qty_STBY = activity.findViewById(R.id.tv_hydr_STBY);

        tmp.qty_A_inc = activity.findViewById(R.id.bt_2_1_m);
        tmp.qty_A_dec = activity.findViewById(R.id.bt_2_1_l);
        tmp.qty_B_inc = activity.findViewById(R.id.bt_2_2_m);
        tmp.qty_B_dec = activity.findViewById(R.id.bt_2_2_l);
        tmp.qty_STBY_inc = activity.findViewById(R.id.bt_2_3_m);
        tmp.qty_STBY_dec = activity.findViewById(R.id.bt_2_3_l);

        tmp.done = activity.findViewById(R.id.bt_2_close);

        return tmp;
    }
}
