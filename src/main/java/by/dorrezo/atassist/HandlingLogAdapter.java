/*
 * Binds a list of HandlingLogData items to rows inflated from util_logs_adapter. getView reuses
 * recycled rows through a ViewHolder kept in each row's tag, then fills in the date, work order,
 * flight and the two times. It hides the arrival or departure icon when that time string is empty.
 */
package by.dorrezo.atassist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class HandlingLogAdapter extends ArrayAdapter<HandlingLogData> {

    private Context mcontext;
    private int lastPos = -1;

    /**
     * Caches a row's child views so a recycled row skips findViewById; one holder is created per
     * inflated row and stored in its tag.
     */
    private class ViewHolder {
        TextView tv_data;
        TextView tv_ac_reg;
        TextView tv_check;
        TextView tv_arr_time;
        TextView tv_dep_time;
        ImageView iv_arr;
        ImageView iv_dep;
    }

    public HandlingLogAdapter(ArrayList<HandlingLogData> data, Context context) {
        super(context, R.layout.util_schedule_adapter, data);
        this.mcontext = context;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        HandlingLogData data = getItem(position);
        ViewHolder viewHolder;

        View result;

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder attached; otherwise the holder made at that row's first inflation is reused.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.util_logs_adapter, parent, false);
            viewHolder.tv_data = (TextView) convertView.findViewById(R.id.logs_data);
            viewHolder.tv_ac_reg = (TextView) convertView.findViewById(R.id.logs_ac_reg);
            viewHolder.tv_check = (TextView) convertView.findViewById(R.id.logs_check);
            viewHolder.tv_arr_time = (TextView) convertView.findViewById(R.id.logs_arr_time);
            viewHolder.tv_dep_time = (TextView) convertView.findViewById(R.id.logs_dep_time);
            viewHolder.iv_arr = (ImageView) convertView.findViewById(R.id.iv_logs_arr);
            viewHolder.iv_dep = (ImageView) convertView.findViewById(R.id.iv_logs_dep);

            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        lastPos = position;

        // Visibility is set in both branches because a recycled row may still show another item's
        // state. An empty time means none and hides the icon with INVISIBLE, which keeps its
        // space. The times must not be null, since equals is called on them.
        if (data.getArrTime().equals(""))
            viewHolder.iv_arr.setVisibility(View.INVISIBLE);
            else viewHolder.iv_arr.setVisibility(View.VISIBLE);
        if (data.getDepTime().equals(""))
            viewHolder.iv_dep.setVisibility(View.INVISIBLE);
        else viewHolder.iv_dep.setVisibility(View.VISIBLE);

        viewHolder.tv_data.setText(data.getDate());
        viewHolder.tv_ac_reg.setText("Chart-Order #:" + data.getWO());
        viewHolder.tv_arr_time.setText(data.getArrTime());
        viewHolder.tv_dep_time.setText(data.getDepTime());
        viewHolder.tv_check.setText(data.getFlight());

        return result;
    }
}
