package standsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the airport's stand site, which can't be had here: a plain HTTP server on
 * 127.0.0.1 that answers what GetStand asks. The login post answers with a session cookie; with
 * that cookie, the arrivals page (FType-1) and the departures page (FType-2) give today's flights
 * (UTC), and the ajax post gives the flights of its dateFrom in its cPV direction (П arrivals,
 * В departures), each as one HTML table. A request without the cookie gets no table. A request
 * whose Accept-Encoding takes gzip gets its page gzip-compressed, as a web server does.
 * The flights come from a data file, one per line:
 * direction (A or D),flight,city,date (d.MM.yyyy),registration without dash,stand,time (HH:mm UTC).
 * Start: java stubs/standsite/StandSite.java FLIGHTS_FILE [PORT], then send the app's plain-http
 * requests here with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
public class StandSite {
    private final List<String[]> flights = new ArrayList<>();
    private final String session = "session=" + UUID.randomUUID();
    private final HttpServer server;

    public StandSite(String flightsFile, int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get(flightsFile), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) flights.add(line.trim().split(",", -1));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        boolean signedIn = cookie != null && cookie.contains(session);
        String today = day(new Date());
        String page = "<html><body></body></html>";
        if ("POST".equals(exchange.getRequestMethod()) && path.replace("/", "").isEmpty()) {
            exchange.getResponseHeaders().add("Set-Cookie", session + "; path=/");
        } else if (signedIn && path.contains("FType-1")) {
            page = table("A", today);
        } else if (signedIn && path.contains("FType-2")) {
            page = table("D", today);
        } else if (signedIn && path.contains("ajax-1")) {
            Map<String, String> form = form(body);
            String direction = "\u041f".equals(form.get("cPV")) ? "A" : "\u0412".equals(form.get("cPV")) ? "D" : "";
            page = table(direction, form.get("dateFrom"));
        }
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        String accepted = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accepted != null && accepted.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(bytes);
            }
            bytes = zipped.toByteArray();
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String table(String direction, String date) {
        StringBuilder html = new StringBuilder("<html><body><table><tr><th>Flight</th><th>City</th><th>Date</th>"
                + "<th>Registration</th><th>Stand</th><th>Time</th></tr>");
        String wanted = day(date);
        for (String[] f : flights) {
            if (f.length < 7 || !f[0].equals(direction) || wanted == null || !wanted.equals(day(f[3]))) continue;
            html.append("<tr>");
            for (int i = 1; i < 7; i++) html.append("<td>").append(f[i]).append("</td>");
            html.append("</tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    private static String day(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("d.MM.yyyy");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** The same day written as d.MM.yyyy, or null for no date. */
    private static String day(String date) {
        if (date == null) return null;
        SimpleDateFormat format = new SimpleDateFormat("d.M.yyyy");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return day(format.parse(date.trim()));
        } catch (ParseException e) {
            return null;
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        StandSite site = new StandSite(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Stand site stand-in on 127.0.0.1:" + site.port());
    }
}
