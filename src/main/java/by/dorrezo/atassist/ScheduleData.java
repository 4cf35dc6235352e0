/*
 * Holds one schedule row as ScheduleAdapter reads it: aircraft registration, check, flight, stand,
 * a done flag, and arrival and departure times in epoch millis, where 0 is shown as no time.
 * Fields are set only in the constructor.
 */
package by.dorrezo.atassist;

public class ScheduleData {

    private String ac_reg;
    private String check;
    private String flight;
    private long arr_time;
    private long dep_time;
    private String stand;
    private boolean done;

    /**
     * Note the argument order: done comes before stand.
     */
    public ScheduleData(String ac_reg, String check, String flight, long arr_time, long dep_time, boolean done, String stand) {
        this.ac_reg = ac_reg;
        this.check = check;
        this.flight = flight;
        this.arr_time = arr_time;
        this.dep_time = dep_time;
        this.done = done;
        this.stand = stand;
    }

    public String getAcReg() {
        return ac_reg;
    }

    public String getCheck() {
        return check;
    }

    public String getFlight() {
        return flight;
    }

    public long getArrTime() {
        return arr_time;
    }

    public long getDepTime() {
        return dep_time;
    }

    public boolean isDone() {
        return done;
    }

    public String getStand(){ return this.stand; }


}
