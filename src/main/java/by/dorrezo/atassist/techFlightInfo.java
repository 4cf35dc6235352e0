/*
 * Looks up an activity's flight header views: aircraft and check labels, editable flight and
 * comment fields, and arrival and departure time labels.
 */
package by.dorrezo.atassist;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

public class techFlightInfo {

    TextView aircraft, check;
    EditText flight;
    EditText comments;
    TextView arr_time, dep_time;

    /**
     * Builds a new instance from the activity's views; the fields of this instance stay unset.
     */
    techFlightInfo getAll(Activity activity) {
        techFlightInfo tmp = new techFlightInfo();

        tmp.aircraft = activity.findViewById(R.id.tv_ac);
        tmp.check = activity.findViewById(R.id.tv_check);
        tmp.flight = activity.findViewById(R.id.et_1_flight);
        tmp.comments = activity.findViewById(R.id.et_comm);
        tmp.arr_time = activity.findViewById(R.id.tv_arr_time);
        tmp.dep_time = activity.findViewById(R.id.tv_dep_time);

        return tmp;
    }
}
