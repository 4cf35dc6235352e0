/*
 * Fetches aircraft stand data from a web service in the background and writes it into the local
 * schedule table. doInBackground logs in with a multipart POST and keeps the session cookie. For
 * arrivals and then departures it loads a page by GET and posts tomorrow's date to an ajax
 * endpoint, which gives four HTML replies. Jsoup parses each reply into a String table and into
 * the arrival or departure KobraData lists, and the tables are matched against schedule rows to
 * set their stand column. onPostExecute then calls the Main instance and hands over the lists only
 * if no exception was raised.
 */
package by.dorrezo.atassist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GetStand extends AsyncTask<Context, Void, Void> {
    Context context;
    final private String TAG = "my";
    /**
     * Filled in doInBackground and read in onPostExecute; arrival set to null marks a run that
     * threw.
     */
    ArrayList<KobraData> arrival, departure;


    /**
     * Drops every '-' from s, so "AB-12" becomes "AB12". It is applied to the database reg and
     * flight, while the page cells are compared as read. A null column value throws here and ends
     * the whole run in the catch block.
     */
    private static String removeChar(final String s) {
        String result = "";
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != '-')
                result += s.charAt(i);
        }
        return result;
    }

    /**
     * Every step runs inside one try block. Any failure (network, missing header, short table row,
     * bad number) jumps to the catch and skips all later steps, including the database update.
     */
    @Override
    protected Void doInBackground(Context... params) {
        context = params[0];



        try {

            arrival = new ArrayList<>();
            departure = new ArrayList<>();

            // Web-страница для парсинга
            URL url = new URL("http://stands.example//");
            URL url_ar = new URL("http://stands.example/SPP/viewSPP-1/FType-1/sm-7");
            URL url_dp = new URL("http://stands.example/SPP/viewSPP-1/FType-2/sm-8");
            URL url_aj = new URL("http://stands.example/SPP/viewSPP-1/ajax-1/");

            // Объект соединения
            HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();

            // Тип обращения к серверу (Get/Post)
            httpUrlConnection.setRequestMethod("POST");

            // Параметры обращения
            httpUrlConnection.setRequestProperty("Accept", "application/json");
            httpUrlConnection.setRequestProperty("Accept-Encoding", "identity");
            httpUrlConnection.setRequestProperty("Accept-Language", "ru-RU,ru;q=0.9,en-US;q=0.8,en;q=0.7,be;q=0.6");
            httpUrlConnection.setRequestProperty("Cache-Control", "max-age=0");
            httpUrlConnection.setRequestProperty("Connection", "keep-alive");
            // The header boundary is "----WebKitFormBoundary". Each part in the body starts with
            // two more dashes, and the last line adds two trailing dashes to close the form.
            httpUrlConnection.setRequestProperty("Content-Type","multipart/form-data; boundary=----WebKitFormBoundary");
            httpUrlConnection.setRequestProperty("Host", "stands.example");
            httpUrlConnection.setRequestProperty("Origin", "http://stands.example");
            httpUrlConnection.setRequestProperty("Referer", "http://stands.example/");
            httpUrlConnection.setDoOutput(true);

            // writeBytes writes only the low byte of each char, so every value written must be
            // ASCII; the submit value is written as HTML character references, which are ASCII.
            DataOutputStream wr = new DataOutputStream(httpUrlConnection.getOutputStream());
            wr.writeBytes("------WebKitFormBoundary\n");
            wr.writeBytes("Content-Disposition: form-data; name=\"referer\"\n");
            wr.writeBytes("\n");
            wr.writeBytes("http://stands.example:80///\n");
            wr.writeBytes("------WebKitFormBoundary\n");
            wr.writeBytes("Content-Disposition: form-data; name=\"login\"\n");
            wr.writeBytes("\n");
            wr.writeBytes("1\n");
            wr.writeBytes("------WebKitFormBoundary\n");
            wr.writeBytes("Content-Disposition: form-data; name=\"user_id\"\n");
            wr.writeBytes("\n");
            wr.writeBytes("0\n");
            wr.writeBytes("------WebKitFormBoundary\n");
            wr.writeBytes("Content-Disposition: form-data; name=\"domain\"\n");
            wr.writeBytes("\n");
            wr.writeBytes("local\n");
            wr.writeBytes("------WebKitFormBoundary\n");
            wr.writeBytes("Content-Disposition: form-data; name=\"username\"\n");
            wr.writeBytes("\n");
            wr.writeBytes("YOUR_USERNAME\n");
            wr.writeBytes("------WebKitFormBoundary\n");
            wr.writeBytes("Content-Disposition: form-data; name=\"userpass\"\n");
            wr.writeBytes("\n");
            wr.writeBytes("YOUR_PASSWORD\n");
            wr.writeBytes("------WebKitFormBoundary\n");
            wr.writeBytes("Content-Disposition: form-data; name=\"submit\"\n");
            wr.writeBytes("\n");
            wr.writeBytes("&#1042;&#1086;&#1081;&#1090;&#1080;\n");
            wr.writeBytes("------WebKitFormBoundary--\n");
            wr.flush();
            wr.close();

            // Reading the response code sends the request and waits for the reply, so the header
            // read next belongs to the login response.
            httpUrlConnection.getResponseCode();
            // getHeaderField returns a single value, the last one if the header repeats. With no
            // Set-Cookie, Cookie is null and split throws, which ends the run.
            String Cookie = httpUrlConnection.getHeaderField("Set-Cookie");
            String[] Cookies = Cookie.split("; ");

            // Only the name=value pair before the first "; " is kept, so "SID=x; path=/" gives
            // "SID=x". That string is the Cookie header on all four later requests.
            Cookie = Cookies[0];

            // Tomorrow is taken in UTC, so near midnight it can differ from the local next day.
            Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);

            String date = "";
            int day = tomorrow.get(Calendar.DAY_OF_MONTH);
            int month = tomorrow.get(Calendar.MONTH) + 1;
            int year = tomorrow.get(Calendar.YEAR);
            // Month is zero-padded but day is not: day 5 of month 3 gives "5.03." plus the year,
            // and day 15 of month 11 gives "15.11." plus the year.
            if(month < 10) {
                date = day + ".0" + month + "." + year;
            } else {
                date = day + "." + month + "." + year;
            }

            // The two bodies differ only in the cPV value; the first is posted after the arrival
            // page and the second after the departure page.
            String POST_Params_ar = "dateFrom="+date+"&cVR=&cVRxml=&cLD=&cLDxml=&cPV=%D0%9F&ajax=1&selectAll=0&selectItem=0&selectItem=0&selectItem=0&selectItem=0";
            String POST_Params_dp = "dateFrom="+date+"&cVR=&cVRxml=&cLD=&cLDxml=&cPV=%D0%92&ajax=1&selectAll=0&selectItem=0&selectItem=0&selectItem=0&selectItem=0";
            byte[] postDataBytes_ar = POST_Params_ar.getBytes(Charset.forName("UTF-8"));
            byte[] postDataBytes_dp = POST_Params_dp.getBytes(Charset.forName("UTF-8"));

            // The arrival page is fetched by GET with the session cookie; readLine drops line
            // breaks and the lines are appended with nothing between them.
            HttpURLConnection con_ar = (HttpURLConnection) url_ar.openConnection();
            con_ar.setRequestMethod("GET");
            con_ar.setRequestProperty("Accept", "application/json");
            con_ar.setRequestProperty("Accept-Encoding", "identity");
            con_ar.setRequestProperty("Accept-Language", "ru-RU,ru;q=0.9,en-US;q=0.8,en;q=0.7,be;q=0.6");
            con_ar.setRequestProperty("Connection", "keep-alive");
            con_ar.setRequestProperty("Cookie", Cookie);
            con_ar.setRequestProperty("Host", "stands.example");
            con_ar.setRequestProperty("Referer", "http://stands.example//");
            con_ar.setRequestProperty("Upgrade-Insecure-Requests","1");
            con_ar.setRequestProperty("User-Agent","Mozilla/5.0");

            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con_ar.getInputStream()));
            String inputLine;
            StringBuilder html_ar_s = new StringBuilder();

            while ((inputLine = in.readLine()) != null){
                html_ar_s.append(inputLine);
            }
            in.close();

            // con_ar is reused for each new connection. This one posts the arrival body to the
            // ajax endpoint, and its reply becomes the arrival ajax document.
            con_ar = (HttpURLConnection) url_aj.openConnection();
            con_ar.setRequestMethod("POST");
            con_ar.setRequestProperty("Accept", "*/*");
            con_ar.setRequestProperty("Accept-Encoding", "identity");
            con_ar.setRequestProperty("Accept-Language", "ru-RU,ru;q=0.9,en-US;q=0.8,en;q=0.7,be;q=0.6");
            con_ar.setRequestProperty("Connection", "keep-alive");
            con_ar.setRequestProperty("Content-Type","application/x-www-form-urlencoded; charset=UTF-8");
            con_ar.setRequestProperty("Cookie", Cookie);
            con_ar.setRequestProperty("Host", "stands.example");
            con_ar.setRequestProperty("Origin", "http://stands.example");
            con_ar.setRequestProperty("Referer", "http://stands.example/SPP/viewSPP-1/FType-1/sm-7");
            con_ar.setRequestProperty("User-Agent","Mozilla/5.0");
            con_ar.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            con_ar.setDoOutput(true);
            DataOutputStream dos = new DataOutputStream(con_ar.getOutputStream());
            dos.write(postDataBytes_ar);

            in = new BufferedReader(
                    new InputStreamReader(con_ar.getInputStream()));

            StringBuilder html_aj_s = new StringBuilder();

            while ((inputLine = in.readLine()) != null){
                html_aj_s.append(inputLine);
            }
            in.close();

            // The same GET as for the arrival page, aimed at the departure page, read through its
            // own reader.
            con_ar = (HttpURLConnection) url_dp.openConnection();
            con_ar.setRequestMethod("GET");
            con_ar.setRequestProperty("Accept", "application/json");
            con_ar.setRequestProperty("Accept-Encoding", "identity");
            con_ar.setRequestProperty("Accept-Language", "ru-RU,ru;q=0.9,en-US;q=0.8,en;q=0.7,be;q=0.6");
            con_ar.setRequestProperty("Connection", "keep-alive");
            con_ar.setRequestProperty("Cookie", Cookie);
            con_ar.setRequestProperty("Host", "stands.example");
            con_ar.setRequestProperty("Referer", "http://stands.example//");
            con_ar.setRequestProperty("Upgrade-Insecure-Requests","1");
            con_ar.setRequestProperty("User-Agent","Mozilla/5.0");

            BufferedReader in_dp = new BufferedReader(
                    new InputStreamReader(con_ar.getInputStream()));
            StringBuilder html_dp_s = new StringBuilder();

            while ((inputLine = in_dp.readLine()) != null){
                html_dp_s.append(inputLine);
            }
            in_dp.close();

            // The second ajax post carries the departure body, with the departure page as Referer.
            con_ar = (HttpURLConnection) url_aj.openConnection();
            con_ar.setRequestMethod("POST");
            con_ar.setRequestProperty("Accept", "*/*");
            con_ar.setRequestProperty("Accept-Encoding", "identity");
            con_ar.setRequestProperty("Accept-Language", "ru-RU,ru;q=0.9,en-US;q=0.8,en;q=0.7,be;q=0.6");
            con_ar.setRequestProperty("Connection", "keep-alive");
            con_ar.setRequestProperty("Content-Type","application/x-www-form-urlencoded; charset=UTF-8");
            con_ar.setRequestProperty("Cookie", Cookie);
            con_ar.setRequestProperty("Host", "stands.example");
            con_ar.setRequestProperty("Origin", "http://stands.example");
            con_ar.setRequestProperty("Referer", "http://stands.example/SPP/viewSPP-1/FType-2/sm-8");
            con_ar.setRequestProperty("User-Agent","Mozilla/5.0");
            con_ar.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            con_ar.setDoOutput(true);
            DataOutputStream dos_dp = new DataOutputStream(con_ar.getOutputStream());
            dos_dp.write(postDataBytes_dp);

            in_dp = new BufferedReader(
                    new InputStreamReader(con_ar.getInputStream()));

            StringBuilder html_aj_dp_s = new StringBuilder();

            while ((inputLine = in_dp.readLine()) != null){
                html_aj_dp_s.append(inputLine);
            }
            in_dp.close();

            ////////////////////////////////////////
            //      PARSING
            ///////////////////////////////////////
            String[][] stands_ar, stands_ar_aj; //[0] flight number, [1] regnum, [2] stand number, [3] time, [4] from/to
            String[][] stands_dp, stands_dp_aj;
            Document doc_ar = Jsoup.parse(html_ar_s.toString());
            Document doc_dp = Jsoup.parse(html_dp_s.toString());
            Document doc_ar_aj = Jsoup.parse(html_aj_s.toString());
            Document doc_dp_aj = Jsoup.parse(html_aj_dp_s.toString());

            // Each table is sized by all tr elements, header rows included, but only rows with td
            // cells are stored, filled from index 0. Slots past the last data row stay null and
            // never match later, because equals(null) is false.
            int size_ar = doc_ar.select("table").select("tr").size();
            stands_ar = new String[size_ar][5];
            int size_dp = doc_dp.select("table").select("tr").size();
            stands_dp = new String[size_dp][5];

            int size_ar_aj = doc_ar_aj.select("table").select("tr").size();
            stands_ar_aj = new String[size_ar_aj][5];
            int size_dp_aj = doc_dp_aj.select("table").select("tr").size();
            stands_dp_aj = new String[size_dp_aj][5];

            int ar = 0;
            // All four loops map cells the same way: td0 flight, td1 from/to, td3 reg, td4 stand,
            // td5 time. KobraData gets td0, td1, td3, td4, the time and td2, in that order. A data
            // row with fewer than six cells throws at get(5) and ends the run.
            for (Element table : doc_ar.select("table")){
                for (Element row : table.select("tr")){
                    Elements tds = row.select("td");
                    if (tds.size() > 0) {
                        String[] temp_time;
                        long time_arr = 0;
                        if(!tds.get(5).text().equals("")){
                        // "HH:MM" is set on today's local date with 3 added to the hour and
                        // seconds cleared. Calendar is lenient, so "07:40" gives 10:40 today, and
                        // "22:15" gives hour 25, which rolls to 01:15 the next day. An empty cell
                        // leaves the time at 0.
                        temp_time = tds.get(5).text().split(":");
                        int hour = Integer.valueOf(temp_time[0]) + 3;
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, Integer.valueOf(temp_time[1]));
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        time_arr = calendar.getTimeInMillis();
                        }
                        stands_ar[ar][0] = tds.get(0).text();
                        stands_ar[ar][1] = tds.get(3).text();
                        stands_ar[ar][2] = tds.get(4).text();
                        stands_ar[ar][3] = String.valueOf(time_arr);
                        stands_ar[ar][4] = tds.get(1).text();

                        arrival.add(new KobraData(tds.get(0).text(), tds.get(1).text(),
                                tds.get(3).text(), tds.get(4).text(),
                                time_arr, tds.get(2).text()));
                        ar++;
                    }
                }
            }

            // ar restarts at 0 because this loop fills its own array, while arrival keeps growing
            // across both loops.
            ar = 0;
            for (Element table : doc_ar_aj.select("table")){
                for (Element row : table.select("tr")){
                    Elements tds = row.select("td");
                    if (tds.size() > 0) {
                        String[] temp_time;
                        long time_arr = 0;
                        if(!tds.get(5).text().equals("")){
                            temp_time = tds.get(5).text().split(":");
                            int hour = Integer.valueOf(temp_time[0]) + 3;
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            calendar.set(Calendar.MINUTE, Integer.valueOf(temp_time[1]));
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            // Rows from the ajax reply get 24 hours more, in line with the
                            // tomorrow date posted with the form, so "07:40" becomes 10:40
                            // tomorrow.
                            calendar.add(Calendar.HOUR_OF_DAY, 24);
                            time_arr = calendar.getTimeInMillis();
                        }
                        stands_ar_aj[ar][0] = tds.get(0).text();
                        stands_ar_aj[ar][1] = tds.get(3).text();
                        stands_ar_aj[ar][2] = tds.get(4).text();
                        stands_ar_aj[ar][3] = String.valueOf(time_arr);
                        stands_ar_aj[ar][4] = tds.get(1).text();

                        arrival.add(new KobraData(tds.get(0).text(), tds.get(1).text(),
                                tds.get(3).text(), tds.get(4).text(),
                                time_arr, tds.get(2).text()));
                        ar++;
                    }
                }
            }

            // Departure rows follow the same rules, and departure collects rows from both
            // departure documents.
            int dp = 0;
            for (Element table : doc_dp.select("table")){
                for (Element row : table.select("tr")){
                    Elements tds = row.select("td");
                    if (tds.size() > 0) {
                        String[] temp_time;
                        long time_dep_d = 0;
                        if(!tds.get(5).text().equals("")){
                            temp_time = tds.get(5).text().split(":");
                            int hour =  Integer.valueOf(temp_time[0]) + 3;
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            calendar.set(Calendar.MINUTE, Integer.valueOf(temp_time[1]));
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            time_dep_d = calendar.getTimeInMillis();
                        }
                        stands_dp[dp][0] = tds.get(0).text();
                        stands_dp[dp][1] = tds.get(3).text();
                        stands_dp[dp][2] = tds.get(4).text();
                        stands_dp[dp][3] = String.valueOf(time_dep_d);
                        stands_dp[dp][4] = tds.get(1).text();

                        departure.add(new KobraData(tds.get(0).text(), tds.get(1).text(),
                                tds.get(3).text(), tds.get(4).text(),
                                time_dep_d, tds.get(2).text()));

                        dp++;
                    }
                }
            }

            dp = 0;
            for (Element table : doc_dp_aj.select("table")){
                for (Element row : table.select("tr")){
                    Elements tds = row.select("td");
                    if (tds.size() > 0) {
                        String[] temp_time;
                        long time_dep_d = 0;
                        if(!tds.get(5).text().equals("")){
                            temp_time = tds.get(5).text().split(":");
                            int hour = Integer.valueOf(temp_time[0]) + 3;
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            calendar.set(Calendar.MINUTE, Integer.valueOf(temp_time[1]));
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            calendar.add(Calendar.HOUR_OF_DAY, 24);
                            time_dep_d = calendar.getTimeInMillis();
                        }
                        stands_dp_aj[dp][0] = tds.get(0).text();
                        stands_dp_aj[dp][1] = tds.get(3).text();
                        stands_dp_aj[dp][2] = tds.get(4).text();
                        stands_dp_aj[dp][3] = String.valueOf(time_dep_d);
                        stands_dp_aj[dp][4] = tds.get(1).text();

                        departure.add(new KobraData(tds.get(0).text(), tds.get(1).text(),
                                tds.get(3).text(), tds.get(4).text(),
                                time_dep_d, tds.get(2).text()));
                        dp++;
                    }
                }
            }

            SQLiteDatabase database = new DBHelp(params[0]).getWritableDatabase();

            // Each schedule row is checked against all four tables. A table row matches when its
            // reg equals the row's reg with dashes removed, and either its flight equals the first
            // token of the row's flight or its time string equals the row's stored time.
            Cursor cursor = database.query("schedule", null, null, null, null, null, null);

            /*
            Парсим БД и сравниваем ячейки с только что полученными данными, если все сходится, то вставляем в бд стенд
             */
            if (cursor.moveToFirst()) {
                int id_db;
                String ac_db, flight_db;
                String[] flight_db1;
                String time_a, time_d;
                do {
                    id_db = cursor.getInt(cursor.getColumnIndex("_id"));
                    ac_db = removeChar(cursor.getString(cursor.getColumnIndex("ac_reg")));
                    flight_db = removeChar(cursor.getString(cursor.getColumnIndex("flight")));
                    // Only the first whitespace-separated token takes part, so "AB123 CD456" is
                    // compared as "AB123".
                    flight_db1 = flight_db.split("\\s");
                    // The time columns are read as text, which gives their decimal digits, so they
                    // equal String.valueOf of a parsed time only for the exact same millisecond. A
                    // page time of 0 from an empty cell matches only a stored 0.
                    time_d = cursor.getString(cursor.getColumnIndex("dep_time"));
                    time_a = cursor.getString(cursor.getColumnIndex("arr_time"));

                    ContentValues cv = new ContentValues();
                    // cv also holds _id, so each update writes the row's id back unchanged along
                    // with the stand.
                    cv.put("_id", id_db);

                    // Setting i to the size stops a loop at its first match. The loops run
                    // departure ajax, arrival ajax, departure page, arrival page, and each match
                    // updates the row again, so the last matching table wins. A row matched in
                    // both the departure ajax table and the arrival page keeps the arrival page's
                    // stand.
                    for (int i = 0; i < size_dp_aj; i++) {
                        if (ac_db.equals(stands_dp_aj[i][1]) && (flight_db1[0].equals(stands_dp_aj[i][0])
                                || time_d.equals(stands_dp_aj[i][3]))) {
                            cv.put("stand", stands_dp_aj[i][2]);
                            database.update("schedule", cv, "_id = "+id_db, null);
                            i = size_dp_aj;
                        }
                    }

                    // Arrival tables are compared with arr_time and departure tables with
                    // dep_time.
                    for (int i = 0; i < size_ar_aj; i++) {
                        if (ac_db.equals(stands_ar_aj[i][1]) && (flight_db1[0].equals(stands_ar_aj[i][0])
                                || time_a.equals(stands_ar_aj[i][3]))) {
                            cv.put("stand", stands_ar_aj[i][2]);
                            database.update("schedule", cv, "_id = "+id_db, null);
                            i = size_ar_aj;
                        }
                    }

                    for (int i = 0; i < size_dp; i++) {
                        if (ac_db.equals(stands_dp[i][1]) && (flight_db1[0].equals(stands_dp[i][0])
                                || time_d.equals(stands_dp[i][3]))) {
                            cv.put("stand", stands_dp[i][2]);
                            database.update("schedule", cv, "_id = "+id_db, null);

                            i = size_dp;
                        }
                    }

                    for (int i = 0; i < size_ar; i++) {
                        if (ac_db.equals(stands_ar[i][1]) && (flight_db1[0].equals(stands_ar[i][0])
                                || time_a.equals(stands_ar[i][3]))) {
                            cv.put("stand", stands_ar[i][2]);
                            database.update("schedule", cv, "_id = "+id_db, null);

                            i = size_ar;
                        }
                    }

                    cv.clear();
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();

        } catch (Exception e) {
            // Any exception lands here and is only logged, including one from the database step
            // after both lists are complete.
            Log.d(TAG, "Get Stand Exception = "+e);
            // A failed fetch saves no lists, so the last fetched ones stay.
            arrival = null;
        }
        return null;
    }

    /**
     * Runs on the UI thread after doInBackground, whether or not it threw. main_InitData,
     * main_hideLoader, schedule_LoadSchedule and kobra_Load are called on the Main instance in
     * both cases.
     */
    @Override
    protected void onPostExecute(Void aVoid) {

        super.onPostExecute(aVoid);
        Main main = Main.getInstance();
        main.main_InitData();
        main.main_hideLoader();
            main.schedule_LoadSchedule();
        // Only arrival is checked. After a failure the pair is skipped even when departure was
        // filled.
        if (arrival != null) main.kobra_Save(arrival, departure);

        main.kobra_Load();
    }

}
