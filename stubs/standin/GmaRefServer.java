// Stand-in for the GMA reference service (svc/*.php, all_read.php and a GPX download) of get_gma_refs and gpx_service.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Answers from gma_data.txt (kind S summit, C castle/COTA, L lighthouse, M mill). Paths, relative to the base address:
 * svc/Get_Sumits.php?Ref=prefix, svc/Get_Sumits_List.php?Ref=a,b, all_read.php?ref=r, svc/Get_COTA_LH.php?Tabelle=tv_cota|lh&amp;dxcc=,
 * svc/Get_COTA_LH_AR.php?Tabelle=, svc/Get_MILLS.php?dxcc=[&amp;regio=], svc/Get_GPX.php?Ref=prefix (GPX of the matching summits).
 * No match gives "[]"; an unknown reference in all_read.php gives 404 "query failed".
 */
public class GmaRefServer {

    static final String[] SUMMIT = {"ref", "wff", "gna", "cota", "wca", "gca", "wlota", "iota", "name", "latitude", "longitude", "locator", "height"};
    static final String[] ALL = {"ref", "wff", "cota", "wca", "wlota", "iota", "name", "latitude", "longitude", "locator", "height"};
    static final String[] LIST = {"ref", "wwff", "cota", "wca", "wlota", "iota", "name", "latitude", "longitude", "locator", "height"};
    static final String[] COTA = {"ref", "cota1", "cota2", "name", "latitude", "longitude", "locator"};
    static final String[] LH = {"wlota", "arlhs", "illw", "name", "latitude", "longitude", "locator"};
    static final List<String> CODES = List.of("wff", "gna", "cota", "cota1", "cota2", "wca", "gca", "wlota", "arlhs", "illw", "iota");
    static final String[] MILLS = {"ref", "wff", "iota", "name", "latitude", "longitude", "locator"};

    /** One line of gma_data.txt: kind|ref|name|lat|lon|height|dxcc (prefix and number)|region|code=value,... */
    static final class Rec {
        final String kind, ref, name, lat, lon, height, regio;
        final List<String> dxcc;
        final Map<String, String> v = new HashMap<>();

        Rec(String line) {
            String[] f = (line + "| ").split("\\|", -1);
            kind = f[0].trim(); ref = f[1].trim(); name = f[2].trim(); lat = f[3].trim(); lon = f[4].trim();
            height = f[5].trim(); dxcc = Arrays.asList(f[6].trim().toUpperCase().split("\\s+")); regio = f[7].trim();
            for (String c : f[8].trim().split(",")) if (c.contains("=")) v.put(c.substring(0, c.indexOf('=')).trim(), c.substring(c.indexOf('=') + 1).trim());
            if (kind.equals("L")) v.put("wlota", ref);
            if (kind.equals("C")) v.putIfAbsent("cota", v.getOrDefault("cota1", ""));
            v.put("ref", ref); v.put("name", name); v.put("latitude", lat); v.put("longitude", lon); v.put("height", height);
            v.put("wwff", v.getOrDefault("wff", ""));
            v.put("locator", Servers.locator(Double.parseDouble(lat), Double.parseDouble(lon)));
        }

        String json(String[] keys) {
            return Arrays.stream(keys).map(k -> Servers.jstr(k) + ":" + Servers.jstr(v.getOrDefault(k, "")))
                    .collect(Collectors.joining(",", "{", "}"));
        }
    }

    final List<Rec> data = new ArrayList<>();

    public static HttpServer start(int port) throws IOException {
        GmaRefServer g = new GmaRefServer();
        for (String l : Servers.lines("gma_data.txt")) g.data.add(new Rec(l));
        return Servers.server(port, g::handle);
    }

    List<Rec> find(String kind, Predicate<Rec> p) {
        return data.stream().filter(r -> r.kind.equals(kind) && p.test(r)).collect(Collectors.toList());
    }

    static String array(List<Rec> rs, String[] keys) {
        return rs.stream().map(r -> r.json(keys)).collect(Collectors.joining(",\n", "[", "]"));
    }

    static String tableKind(String t) {
        t = t.toLowerCase();
        return t.contains("cota") ? "C" : t.equals("lh") || t.contains("light") ? "L" : t.contains("mill") ? "M" : "S";
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase();
        Map<String, String> q = Servers.query(ex);
        String ref = q.getOrDefault("ref", "").trim().toUpperCase(), dxcc = q.getOrDefault("dxcc", "").trim().toUpperCase();
        String regio = q.getOrDefault("regio", "").trim().toUpperCase(), tab = q.getOrDefault("tabelle", "");
        String json = "application/json";
        switch (path) {
            case "/svc/get_sumits.php":
                Servers.send(ex, 200, json, array(find("S", r -> r.ref.toUpperCase().startsWith(ref)), SUMMIT));
                break;
            case "/svc/get_sumits_list.php": {
                Set<String> want = new HashSet<>(Arrays.asList(ref.split("\\s*,\\s*")));
                Servers.send(ex, 200, json, array(find("S", r -> want.contains(r.ref.toUpperCase())), LIST));
                break;
            }
            case "/all_read.php": {
                Optional<Rec> r = data.stream().filter(x -> !ref.isEmpty() && (x.ref.equalsIgnoreCase(ref)
                        || CODES.stream().anyMatch(c -> ref.equalsIgnoreCase(x.v.get(c))))).findFirst();
                if (r.isPresent()) Servers.send(ex, 200, json, r.get().json(ALL));
                else Servers.send(ex, 404, "text/plain", "query failed: reference not found");
                break;
            }
            case "/svc/get_cota_lh.php": {
                String k = tableKind(tab);
                if (!k.equals("C") && !k.equals("L")) { Servers.send(ex, 400, "text/plain", "query failed: unknown table"); break; }
                Servers.send(ex, 200, json, array(find(k, r -> r.dxcc.contains(dxcc)), k.equals("C") ? COTA : LH));
                break;
            }
            case "/svc/get_mills.php":
                Servers.send(ex, 200, json, array(find("M", r -> r.dxcc.contains(dxcc)
                        && (regio.isEmpty() || r.regio.equalsIgnoreCase(regio))), MILLS));
                break;
            case "/svc/get_cota_lh_ar.php":
                Servers.send(ex, 200, "text/html", find(tableKind(tab), r -> !r.regio.isEmpty()).stream()
                        .map(r -> r.regio).distinct().sorted().map(s -> s + "<br>").collect(Collectors.joining()));
                break;
            case "/svc/get_gpx.php": {
                StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<gpx version=\"1.1\" creator=\"standin\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n");
                for (Rec r : find("S", r -> r.ref.toUpperCase().startsWith(ref)))
                    sb.append("  <wpt lat=\"").append(r.lat).append("\" lon=\"").append(r.lon).append("\"><name>").append(Servers.xml(r.ref))
                      .append("</name><cmt>").append(Servers.xml(r.name + " " + r.v.get("locator"))).append("</cmt><ele>")
                      .append(r.height).append("</ele></wpt>\n");
                Servers.send(ex, 200, "application/gpx+xml", sb.append("</gpx>\n").toString());
                break;
            }
            default:
                Servers.send(ex, 404, "text/plain", "query failed: unknown path " + path);
        }
    }
}
