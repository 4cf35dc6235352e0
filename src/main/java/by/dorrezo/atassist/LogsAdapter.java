/*
 * Binds LogsData items to rows inflated from util_logs_adapter, showing the date, registration, a
 * check name, and the arrival and departure times. Times are stored as epoch milliseconds and
 * turned into HH:mm text by getTimeFromMillis. It returns null for zero, so the matching layout is
 * hidden. The check name is looked up on every getView call by reading the works table through
 * DBHelp and indexing it by the item's check number.
 */
package by.dorrezo.atassist;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class LogsAdapter extends ArrayAdapter<LogsData> {

    private Context mcontext;
    private int lastPos = -1;

    /**
     * Caches a row's views; the two layouts are what getView shows or hides when a time is
     * missing.
     */
    private class ViewHolder {
        TextView tv_data;
        TextView tv_ac_reg;
        TextView tv_check;
        TextView tv_arr_time;
        TextView tv_dep_time;
        LinearLayout ll_logs_arr;
        LinearLayout ll_logs_dep;
    }

    public LogsAdapter(ArrayList<LogsData> data, Context context) {
        super(context, R.layout.util_schedule_adapter, data);
        this.mcontext = context;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LogsData data = getItem(position);
        ViewHolder viewHolder;

        View result;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.util_logs_adapter, parent, false);
            viewHolder.tv_data = (TextView) convertView.findViewById(R.id.logs_data);
            viewHolder.tv_ac_reg = (TextView) convertView.findViewById(R.id.logs_ac_reg);
            viewHolder.tv_check = (TextView) convertView.findViewById(R.id.logs_check);
            viewHolder.tv_arr_time = (TextView) convertView.findViewById(R.id.logs_arr_time);
            viewHolder.tv_dep_time = (TextView) convertView.findViewById(R.id.logs_dep_time);
            viewHolder.ll_logs_arr = (LinearLayout) convertView.findViewById(R.id.ll_logs_arr);
            viewHolder.ll_logs_dep = (LinearLayout) convertView.findViewById(R.id.ll_logs_dep);

            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        lastPos = position;

        String arr_time = getTimeFromMillis(data.getArrTime());
        String dep_time = getTimeFromMillis(data.getDepTime());

        // A time's text is set only when the time is present. Each layout's visibility is set in
        // both branches because a recycled row may still show the previous item's state; INVISIBLE
        // keeps the row's layout space.
        if (arr_time != null) {
            viewHolder.tv_arr_time.setText(arr_time);
            viewHolder.ll_logs_arr.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_logs_arr.setVisibility(View.INVISIBLE);
        }
        if (dep_time != null) {
            viewHolder.tv_dep_time.setText(dep_time);
            viewHolder.ll_logs_dep.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_logs_dep.setVisibility(View.INVISIBLE);
        }

        viewHolder.tv_data.setText(data.getDate());
        viewHolder.tv_ac_reg.setText(data.getAcReg());

        DBHelp db = new DBHelp(mcontext);
        Cursor cursor = db.getWritableDatabase().query("works",
                null, null, null, null, null, null);
        // Index 0 holds the Choose placeholder and indexes 1 to n hold the name column in query
        // order, so check 0 shows Choose and check k shows the k-th row. With an empty table only
        // Choose exists, and a check outside 0 to n throws.
        int length = cursor.getCount();
        String[] checks = new String[length + 1];
        cursor.moveToFirst();
        int pos = cursor.getColumnIndex("name");
        checks[0] = "Choose";
        for (int i = 1; i <= length; i++) {
            checks[i] = cursor.getString(pos);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();

        viewHolder.tv_check.setText(checks[data.getCheck()]);

        return result;
    }

    /**
     * Formats an epoch-millisecond time as HH:mm in the device's default zone, padding both parts:
     * 9 hours 5 minutes gives 09:05. Zero means no time and returns null.
     */
    private String getTimeFromMillis(long millis){
        if (millis != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            String minute = "";
            String hour = "";
            if (calendar.get(Calendar.HOUR_OF_DAY) < 10)
                hour = "0" + calendar.get(Calendar.HOUR_OF_DAY);
            else hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
            if (calendar.get(Calendar.MINUTE) < 10)
                minute = "0" + calendar.get(Calendar.MINUTE);
            else minute = "" + calendar.get(Calendar.MINUTE);
            return hour + ":" + minute;
        } else return null;
    }
}
