/*
 * Binds a list of ScheduleData rows to the util_schedule_adapter row layout for a list view.
 * getView either inflates a new row and caches its child views in a ViewHolder stored as the
 * view's tag, or reuses a recycled row's holder. It then fills every field from the item at that
 * position. Times become zero-padded HH:MM strings through getTimeFromMillis, and a zero time
 * hides its icon and blanks its text.
 */
package by.dorrezo.atassist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleAdapter extends ArrayAdapter<ScheduleData> {
    /**
     * Kept apart from the ArrayAdapter's own context; getView uses it only to read the stand label
     * string.
     */
    private Context mcontext;
    private int lastPos = -1;
    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups; each
     * inflated row holds one holder in its tag.
     */
    private class ViewHolder {
        TextView txtAcReg;
        TextView txtCheck;
        TextView txtFlight;
        TextView txtArrTime;
        TextView txtDepTime;
        TextView txtStand;
        ImageView iv_arr;
        ImageView iv_dep;
        LinearLayout rl_adapter;
    }

    public ScheduleAdapter(ArrayList<ScheduleData> data, Context context) {
        super(context,R.layout.util_schedule_adapter, data);
        this.mcontext=context;
    }

    /**
     * Formats epoch millis as HH:MM in the device's default time zone, padding each part to two
     * digits, e.g. 9:05 gives "09:05" and 14:30 gives "14:30". A time of 0 means no time and
     * yields null, which getView checks to hide the icon.
     */
    private String getTimeFromMillis(long time){
        String ret = null;
        if(time != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            ret = calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0"
                    + calendar.get(Calendar.HOUR_OF_DAY) : ""
                    + calendar.get(Calendar.HOUR_OF_DAY);
            ret = ret
                    + ":"
                    + (calendar.get(Calendar.MINUTE) < 10 ? "0"
                    + calendar.get(Calendar.MINUTE)
                    : "" + calendar.get(Calendar.MINUTE));
        }
        return ret;
    }

    @NonNull
    @Override
    public View getView(int sPos, View view, @NonNull ViewGroup parent) {
        ScheduleData dataModel = getItem(sPos);
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so one is inflated with attachToRoot
        // false, because the list attaches it itself.
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.util_schedule_adapter, parent, false);

            viewHolder.txtAcReg =  view.findViewById(R.id.ac_reg);
            viewHolder.txtCheck = view.findViewById(R.id.check);
            viewHolder.txtFlight = view.findViewById(R.id.flight);
            viewHolder.txtArrTime = view.findViewById(R.id.arr_time);
            viewHolder.txtDepTime = view.findViewById(R.id.dep_time);
            viewHolder.iv_arr = view.findViewById(R.id.iv_arr);
            viewHolder.iv_dep = view.findViewById(R.id.iv_dep);
            viewHolder.rl_adapter = view.findViewById(R.id.rl_adapter);
            viewHolder.txtStand = view.findViewById(R.id.tv_stand);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        lastPos = sPos;
        // The background is set in both branches because a recycled row may still carry the other
        // state's drawable.
        if(dataModel.isDone()) {
            viewHolder.rl_adapter.setBackgroundResource(R.drawable.schedule_background_done);
        } else {
            viewHolder.rl_adapter.setBackgroundResource(R.drawable.schedule_background);
        }
        String arrTime = getTimeFromMillis(dataModel.getArrTime());
        String depTime = getTimeFromMillis(dataModel.getDepTime());
        // When a time is missing, the icon is set INVISIBLE rather than GONE, so the row keeps its
        // spacing, and the text is cleared, since a recycled row may still hold another's time.
        if (arrTime != null) {
            viewHolder.txtArrTime.setText(arrTime);
            viewHolder.iv_arr.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtArrTime.setText("");
            viewHolder.iv_arr.setVisibility(View.INVISIBLE);
        }
        if (depTime != null) {
            viewHolder.txtDepTime.setText(depTime);
            viewHolder.iv_dep.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtDepTime.setText("");
            viewHolder.iv_dep.setVisibility(View.INVISIBLE);
        }
        viewHolder.txtAcReg.setText(dataModel.getAcReg());
        viewHolder.txtCheck.setText(dataModel.getCheck());
        viewHolder.txtFlight.setText(dataModel.getFlight());
        // The label text from resources is joined directly to the stand value, with no separator
        // added here.
        viewHolder.txtStand.setText(mcontext.getString(R.string.stand) + dataModel.getStand());
        return view;
    }

}
