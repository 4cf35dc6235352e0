/*
 * Groups the views of one form section so callers reach them by field name instead of by resource
 * ID: a group button, body layout, units label, left and right quantity fields with a label tied
 * to each side, per-side increment and decrement buttons, and a done button.
 */
package by.dorrezo.atassist;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class techEngineOil {

    Button group;
    LinearLayout body;
    TextView units;
    EditText qty_L, qty_R;
    TextView qty_L_add, qty_R_add;
    Button qty_L_inc, qty_L_dec;
    Button qty_R_inc, qty_R_dec;
    Button done;

    /**
     * Returns a new instance filled from the given activity's current views and leaves this one
     * untouched; any ID not in that layout leaves its field null.
     */
    techEngineOil getAll(Activity activity) {
        techEngineOil tmp = new techEngineOil();

        tmp.group = activity.findViewById(R.id.bt_5);
        tmp.body = activity.findViewById(R.id.ll_5_body);

        tmp.units = activity.findViewById(R.id.tv_5_up);
        tmp.qty_L = activity.findViewById(R.id.et_5_1_rem);
        tmp.qty_R = activity.findViewById(R.id.et_5_2_rem);
        tmp.qty_L_add = activity.findViewById(R.id.tv_5_1_up);
        tmp.qty_R_add = activity.findViewById(R.id.tv_5_2_up);

        tmp.qty_L_inc = activity.findViewById(R.id.bt_5_1_1_m);
        tmp.qty_L_dec = activity.findViewById(R.id.bt_5_1_1_l);
        tmp.qty_R_inc = activity.findViewById(R.id.bt_5_2_1_m);
        tmp.qty_R_dec = activity.findViewById(R.id.bt_5_2_1_l);

        tmp.done = activity.findViewById(R.id.bt_5_close);

        return tmp;
    }
}
