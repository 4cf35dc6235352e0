/*
 * Binds KobraData items to rows inflated from util_kobra_adapter, showing flight with city,
 * aircraft, stand and a time. Each call rebuilds a UTC instant from the item's date and time
 * strings. It gives the row a done background when that instant has passed, and shows the hour
 * moved forward three hours, wrapped at midnight.
 */
package by.dorrezo.atassist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class KobraAdapter extends ArrayAdapter<KobraData> {

    private Context mcontext;
    private int lastPos = -1;

    private class ViewHolder {
        TextView flight;
        TextView AC;
        TextView time;
        TextView stand;
    }

    public KobraAdapter(ArrayList<KobraData> data, Context context) {
        super(context, R.layout.util_kobra_adapter, data);
        this.mcontext = context;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        KobraData data = getItem(position);
        ViewHolder viewHolder;

        View result;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.util_kobra_adapter, parent, false);
            viewHolder.flight = (TextView) convertView.findViewById(R.id.tv_kobra_flight);
            viewHolder.AC = (TextView) convertView.findViewById(R.id.tv_kobra_ac);
            viewHolder.stand = (TextView) convertView.findViewById(R.id.tv_kobra_stand);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_kobra_time);

            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        lastPos = position;

        // The date must read day.month.year and the time hour:minute, or the index reads and
        // Integer.valueOf throw. The dot is escaped because split takes a regex, where a bare dot
        // matches any character.
        String[] date_str = data.getDate().split("\\.");
        String[] time_str = data.getTime().split("\\:");

        // Both calendars use UTC, so the parsed fields are compared as UTC wall time; the seconds
        // and milliseconds of time stay those of the current instant.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar time = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        time.set(Calendar.YEAR, Integer.valueOf(date_str[2]));
        time.set(Calendar.MONTH, Integer.valueOf(date_str[1]) - 1);
        time.set(Calendar.DAY_OF_MONTH, Integer.valueOf(date_str[0]));
        time.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time_str[0]));
        time.set(Calendar.MINUTE, Integer.valueOf(time_str[1]));
        // An hour above 20 moves the compared instant back one day: a time of 22:10 is compared as
        // 22:10 on the day before the given date.
        if (Integer.valueOf(time_str[0]) > 20)
            time.add(Calendar.DATE, -1);

        // Both branches set all four backgrounds because recycled rows keep the previous item's
        // drawables.
        if (time.before(now)) {
            viewHolder.AC.setBackgroundResource(R.drawable.transite_background_done);
            viewHolder.flight.setBackgroundResource(R.drawable.transite_background_done);
            viewHolder.time.setBackgroundResource(R.drawable.transite_background_done);
            viewHolder.stand.setBackgroundResource(R.drawable.transite_background_done);
        } else {
            viewHolder.AC.setBackgroundResource(R.drawable.transite_background);
            viewHolder.flight.setBackgroundResource(R.drawable.transite_background);
            viewHolder.time.setBackgroundResource(R.drawable.transite_background);
            viewHolder.stand.setBackgroundResource(R.drawable.transite_background);
        }


        viewHolder.flight.setText(data.getFlight() + " " + data.getCity());
        viewHolder.AC.setText(data.getAC());
        viewHolder.stand.setText(data.getStand());

        // The shown hour is the parsed hour plus three, wrapped into 0 to 23 and zero-padded,
        // while the minutes are copied as given. For 22:10 the hour becomes 25, then 1, and the
        // text is 01:10.
        int hour = Integer.valueOf(time_str[0]) + 3;

        if (hour > 23){
            hour = hour - 24;
        }

        String time_res = "";
        if (hour < 10)
            time_res += "0" + hour;
        else time_res += hour;
        time_res += ":" + time_str[1];

        viewHolder.time.setText(time_res);
        return result;
    }
}
