// Stand-in for the two elevation services of streckenprofil (an elevationapi-like line API and an open-elevation-like lookup).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Paths, relative to the base address:
 * GET  api/Elevation/line/{lat},{lon}/{lat},{lon}  -> {"geoPoints":[{"latitude","longitude","elevation"},...]}, a point about every 100 m
 * POST api/v1/lookup {"locations":[{"latitude":..,"longitude":..},...]} (or GET ?locations=lat,lon|lat,lon) -> {"results":[...]}
 * Height model: bilinear interpolation in elevation_grid.txt, a small ripple, and a peak at each summit of gma_data.txt.
 */
public class ElevationServer {

    double lat0, lon0, step;
    final List<double[]> grid = new ArrayList<>();
    final List<double[]> peaks = new ArrayList<>(); // lat, lon, height

    public static HttpServer start(int port) throws IOException {
        ElevationServer e = new ElevationServer();
        List<String> g = Servers.lines("elevation_grid.txt");
        double[] h = nums(g.get(0));
        e.lat0 = h[0]; e.lon0 = h[1]; e.step = h[2];
        for (String l : g.subList(1, g.size())) e.grid.add(nums(l));
        for (String l : Servers.lines("gma_data.txt")) {
            String[] f = l.split("\\|");
            if (f[0].equals("S")) e.peaks.add(new double[]{Double.parseDouble(f[3]), Double.parseDouble(f[4]), Double.parseDouble(f[5])});
        }
        return Servers.server(port, e::handle);
    }

    static double[] nums(String l) {
        return Arrays.stream(l.trim().split("[\\s,]+")).mapToDouble(Double::parseDouble).toArray();
    }

    double cell(int r, int c) {
        double[] row = grid.get(Math.max(0, Math.min(grid.size() - 1, r)));
        return row[Math.max(0, Math.min(row.length - 1, c))];
    }

    /** Elevation in metres, rounded to 0.1 m. */
    double elevation(double lat, double lon) {
        double y = (lat - lat0) / step, x = (lon - lon0) / step;
        int r = (int) Math.floor(y), c = (int) Math.floor(x);
        double fy = y - r, fx = x - c;
        double h = (cell(r, c) * (1 - fx) + cell(r, c + 1) * fx) * (1 - fy) + (cell(r + 1, c) * (1 - fx) + cell(r + 1, c + 1) * fx) * fy;
        h = Math.max(0, h + 40 * Math.sin(lat * 60) * Math.cos(lon * 45));
        double top = h;
        for (double[] p : peaks) {
            double d = Servers.dist(lat, lon, p[0], p[1]);
            if (d < 10000 && p[2] > h) top = Math.max(top, h + (p[2] - h) * Math.exp(-d * d / (2 * 1500.0 * 1500.0)));
        }
        return Math.round(top * 10) / 10.0;
    }

    String point(double lat, double lon) {
        return "{\"latitude\":" + lat + ",\"longitude\":" + lon + ",\"elevation\":" + elevation(lat, lon) + "}";
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        List<String> pts = new ArrayList<>();
        if (path.toLowerCase().startsWith("/api/elevation/line/")) {
            String[] p = path.substring("/api/elevation/line/".length()).split("[/,]");
            if (p.length < 4) { Servers.send(ex, 400, "text/plain", "two points lat,lon/lat,lon expected"); return; }
            double la1 = Double.parseDouble(p[0]), lo1 = Double.parseDouble(p[1]), la2 = Double.parseDouble(p[2]), lo2 = Double.parseDouble(p[3]);
            int n = (int) Math.max(1, Math.min(1000, Math.round(Servers.dist(la1, lo1, la2, lo2) / 100)));
            for (int i = 0; i <= n; i++) pts.add(point(la1 + (la2 - la1) * i / n, lo1 + (lo2 - lo1) * i / n));
            Servers.send(ex, 200, "application/json", "{\"resultCount\":" + pts.size() + ",\"geoPoints\":[" + String.join(",", pts) + "]}");
        } else if (path.equalsIgnoreCase("/api/v1/lookup")) {
            if (ex.getRequestMethod().equals("POST")) {
                Matcher o = Pattern.compile("\\{[^{}]*\\}").matcher(Servers.readBody(ex));
                while (o.find()) {
                    Double la = num(o.group(), "latitude"), lo = num(o.group(), "longitude");
                    if (la != null && lo != null) pts.add(point(la, lo));
                }
            } else {
                for (String l : Servers.query(ex).getOrDefault("locations", "").split("\\|")) {
                    String[] p = l.split(",");
                    if (p.length == 2) pts.add(point(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())));
                }
            }
            if (pts.isEmpty()) Servers.send(ex, 400, "application/json", "{\"error\":\"no locations\"}");
            else Servers.send(ex, 200, "application/json", "{\"results\":[" + String.join(",", pts) + "]}");
        } else Servers.send(ex, 404, "text/plain", "unknown path " + path);
    }

    static Double num(String obj, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(-?[0-9.eE+-]+)").matcher(obj);
        return m.find() ? Double.valueOf(m.group(1)) : null;
    }
}
