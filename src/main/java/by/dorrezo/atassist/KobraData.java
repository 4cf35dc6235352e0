/*
 * Holds one row's flight, city, aircraft, stand, an epoch-millisecond time and a date string, and
 * renders the time as hour:minute text for the adapter.
 */
package by.dorrezo.atassist;

import java.util.Calendar;

public class KobraData {

    private String flight;
    private String city;
    private String ac;
    private String stand;
    private long time;
    private String date;

    public KobraData(String flight, String city, String ac, String stand, long time, String date) {
        this.flight = flight;
        this.city = city;
        this.ac = ac;
        this.stand = stand;
        this.time = time;
        this.date = date;
    }

    public String getFlight() {
        return flight;
    }
    public String getCity() {
        return city;
    }
    public String getAC() {
        return ac;
    }
    public String getStand() {
        return stand;
    }

    /**
     * Shifts the stored instant back three hours in the device's default time zone. The minute is
     * zero-padded but the hour is not: a shifted 7:05 gives 7:05. The shift can cross midnight,
     * which the returned text does not show.
     */
    public String getTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(Calendar.HOUR_OF_DAY, -3);
        if (c.get(Calendar.MINUTE) < 10)
            return c.get(Calendar.HOUR_OF_DAY) + ":0" + c.get(Calendar.MINUTE);
        else
            return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }

    public long getTimeInMillis() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
