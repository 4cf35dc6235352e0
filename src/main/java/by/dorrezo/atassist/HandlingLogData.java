/*
 * Immutable holder for one handling log row: work order, flight, date, and arrival and departure
 * times as display strings, where the adapter treats an empty time as absent.
 */
package by.dorrezo.atassist;

public class HandlingLogData {
    private String wo;
    private String arr_time;
    private String dep_time;
    private String flight;
    private String date;

    public HandlingLogData(String wo, String flight, String date,
                           String arr_time, String dep_time)
    {
        this.wo = wo;
        this.flight = flight;
        this.date = date;
        this.arr_time = arr_time;
        this.dep_time = dep_time;
    }

    public String getWO() {
        return wo;
    }

    public String getFlight() {

        return flight;
    }

    public String getDate() {
        return date;
    }

    public String getArrTime() {
       return arr_time;
    }

    public String getDepTime() {
       return dep_time;
    }
}
