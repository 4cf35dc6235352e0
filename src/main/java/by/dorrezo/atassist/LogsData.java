/*
 * Immutable record for one log row: registration, plane and check numbers, a date string, and
 * arrival and departure times in epoch milliseconds, which the adapter treats as absent when zero.
 */
package by.dorrezo.atassist;

public class LogsData {
    private String ac_reg;
    private int plane;
    private int check;
    private String date;
    private long arr_time;
    private long dep_time;

    public LogsData(String ac_reg, int plane, int check, String date,
                    long arr_time, long dep_time) {
        this.ac_reg = ac_reg;
        this.plane = plane;
        this.check = check;
        this.date = date;
        this.arr_time = arr_time;
        this.dep_time = dep_time;
    }

    public String getAcReg() { return ac_reg; }

    public int getPlane() { return plane; }

    public int getCheck() { return check; }

    public String getDate() { return date; }

    public long getArrTime() { return arr_time; }

    public long getDepTime() { return dep_time; }
}
