// Stand-in for the Google Directions API (maps/api/directions/json) and Geocoding API (maps/api/geocode/json)
// that MapsActivity / FetchURL and MainActivity call (see Backend): routes are straight great-circle segments
// through the points asked for, timed at the data's fixed speed; addresses come from the places in the data, for
// the data's google_api_key only (another key is REQUEST_DENIED, as Google answers it).
package labportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static labportal.Backend.d;
import static labportal.Backend.meters;
import static labportal.Backend.obj;
import static labportal.Backend.s;

/**
 * Resolves each origin, destination or waypoint to coordinates, either from a given lat,lng or
 * from the first data place whose name or address contains the text. An address outside the
 * clients, laboratories and hubs therefore gives NOT_FOUND, whereas Google geocodes any real
 * address.
 */
final class Google {
    private Google() {}

    /** origin, destination, waypoints ("via:" points shape a leg, others end one), as Google answers them. */
    static JsonObject directions(Backend b, Map<String, String> q) {
        // No key is checked for directions here, whereas Google answers a request without a valid
        // key with REQUEST_DENIED.
        double[] origin = point(b, q.get("origin")), dest = point(b, q.get("destination"));
        if (origin == null || dest == null)
            return obj("status", q.containsKey("origin") && q.containsKey("destination") ? "NOT_FOUND" : "INVALID_REQUEST",
                    "routes", new JsonArray(), "geocoded_waypoints", new JsonArray());
        List<List<double[]>> legs = new ArrayList<>();
        List<double[]> leg = new ArrayList<>();
        leg.add(origin);
        for (String w : q.getOrDefault("waypoints", "").split("\\|")) {
            w = w.trim();
            // An optimize: entry is dropped, so the waypoints keep the order given and
            // waypoint_order below stays empty, unlike Google, which reorders them when asked and
            // lists the order it used in waypoint_order.
            if (w.isEmpty() || w.startsWith("optimize:")) continue;
            boolean via = w.startsWith("via:");
            double[] p = point(b, via ? w.substring(4) : w);
            if (p == null) return obj("status", "NOT_FOUND", "routes", new JsonArray(), "geocoded_waypoints", new JsonArray());
            leg.add(p);
            if (!via) { legs.add(leg); leg = new ArrayList<>(); leg.add(p); }
        }
        leg.add(dest);
        legs.add(leg);

        double mps = Math.max(1, d(b.settings(), "speed_mph")) * 1609.344 / 3600;
        JsonArray legArr = new JsonArray();
        List<double[]> all = new ArrayList<>();
        double[] ne = {-90, -180}, sw = {90, 180};
        for (List<double[]> l : legs) {
            JsonArray steps = new JsonArray(), vias = new JsonArray();
            double m = 0;
            for (int i = 0; i + 1 < l.size(); i++) {
                double[] a = l.get(i), c = l.get(i + 1);
                double sm = meters(a[0], a[1], c[0], c[1]);
                m += sm;
                steps.add(obj("distance", distance(sm), "duration", duration(sm / mps), "start_location", latLng(a),
                        "end_location", latLng(c), "polyline", obj("points", encode(List.of(a, c))),
                        "html_instructions", "Head to <b>" + address(b, c) + "</b>", "travel_mode", "DRIVING"));
                if (i > 0) vias.add(obj("location", latLng(a), "step_index", i, "step_interpolation", 0.0));
            }
            for (double[] p : l) {
                if (all.isEmpty() || all.get(all.size() - 1) != p) all.add(p);
                ne[0] = Math.max(ne[0], p[0]); ne[1] = Math.max(ne[1], p[1]);
                sw[0] = Math.min(sw[0], p[0]); sw[1] = Math.min(sw[1], p[1]);
            }
            double[] start = l.get(0), end = l.get(l.size() - 1);
            legArr.add(obj("distance", distance(m), "duration", duration(m / mps), "start_address", address(b, start),
                    "end_address", address(b, end), "start_location", latLng(start), "end_location", latLng(end),
                    "steps", steps, "via_waypoint", vias, "traffic_speed_entry", new JsonArray()));
        }
        JsonArray routes = new JsonArray(), geocoded = new JsonArray();
        routes.add(obj("summary", "Lab portal stand-in route", "bounds", obj("northeast", latLng(ne), "southwest", latLng(sw)),
                "legs", legArr, "overview_polyline", obj("points", encode(all)), "copyrights", "Map data: lab portal stand-in",
                "warnings", new JsonArray(), "waypoint_order", new JsonArray()));
        for (int i = 0; i < legs.size() + 1; i++) geocoded.add(obj("geocoder_status", "OK", "types", List.of("street_address")));
        return obj("status", "OK", "geocoded_waypoints", geocoded, "routes", routes);
    }

    /** latlng=lat,lng → the nearest known address (clients, labs, service and supply hubs). */
    static JsonObject geocode(Backend b, Map<String, String> q) {
        if (!s(b.settings(), "google_api_key").equals(q.get("key")))
            return obj("status", "REQUEST_DENIED", "results", new JsonArray(), "error_message", "The provided API key is invalid.");
        // Only reverse geocoding is handled: a request with address instead of latlng gets
        // INVALID_REQUEST here, whereas Google geocodes that address.
        double[] p = latLngOf(q.get("latlng"));
        if (p == null) return obj("status", "INVALID_REQUEST", "results", new JsonArray(), "error_message", "latlng is required");
        JsonObject best = nearest(b, p);
        if (best == null) return obj("status", "ZERO_RESULTS", "results", new JsonArray());
        JsonArray results = new JsonArray();
        results.add(obj("formatted_address", s(best, "address"), "geometry", obj("location", obj("lat", d(best, "latitude"),
                "lng", d(best, "longitude")), "location_type", "ROOFTOP"), "place_id", "labportal-" + Math.abs(s(best, "address").hashCode()),
                "types", List.of("street_address")));
        return obj("status", "OK", "results", results);
    }

    /** Google's encoded polyline algorithm format. */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - pLat, out);
            encodeValue(lng - pLng, out);
            pLat = lat;
            pLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private static double[] point(Backend b, String text) {
        if (text == null) return null;
        double[] p = latLngOf(text);
        if (p != null) return p;
        String t = text.trim().toLowerCase(Locale.ROOT);
        for (JsonObject x : places(b))
            if (!t.isEmpty() && (s(x, "address").toLowerCase(Locale.ROOT).contains(t) || s(x, "name").toLowerCase(Locale.ROOT).contains(t)))
                return new double[]{d(x, "latitude"), d(x, "longitude")};
        return null;
    }

    private static double[] latLngOf(String text) {
        if (text == null) return null;
        String[] p = text.split(",");
        if (p.length != 2) return null;
        double lat = Backend.toDouble(p[0]), lng = Backend.toDouble(p[1]);
        return Double.isNaN(lat) || Double.isNaN(lng) ? null : new double[]{lat, lng};
    }

    private static List<JsonObject> places(Backend b) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : b.list("clients")) l.add(obj("name", s(c, "client_name"), "address", s(c, "address"), "latitude", d(c, "latitude"), "longitude", d(c, "longitude")));
        for (JsonObject c : b.list("laboratories")) l.add(obj("name", s(c, "laboratory_name"), "address", s(c, "address"), "latitude", d(c, "latitude"), "longitude", d(c, "longitude")));
        for (JsonObject c : b.list("service_hubs")) l.add(obj("name", s(c, "servicehub_name"), "address", s(c, "address"), "latitude", d(c, "latitude"), "longitude", d(c, "longitude")));
        for (JsonObject c : b.list("supply_hubs")) l.add(obj("name", s(c, "servicehubname"), "address", s(c, "address"), "latitude", d(c, "latitude"), "longitude", d(c, "longitude")));
        return l;
    }

    private static JsonObject nearest(Backend b, double[] p) {
        JsonObject best = null;
        double bestM = Double.MAX_VALUE;
        for (JsonObject x : places(b)) {
            double m = meters(p[0], p[1], d(x, "latitude"), d(x, "longitude"));
            if (m < bestM) { bestM = m; best = x; }
        }
        return best;
    }

    /** The known address within 200 m of a point, else the coordinates. */
    private static String address(Backend b, double[] p) {
        JsonObject x = nearest(b, p);
        return x != null && meters(p[0], p[1], d(x, "latitude"), d(x, "longitude")) < 200 ? s(x, "address")
                : String.format(Locale.US, "%.5f,%.5f", p[0], p[1]);
    }

    private static JsonObject latLng(double[] p) { return obj("lat", p[0], "lng", p[1]); }

    private static JsonObject distance(double m) {
        double mi = m / 1609.344;
        String text = mi < 0.1 ? Math.round(m * 3.28084) + " ft" : String.format(Locale.US, "%.1f mi", mi);
        return obj("text", text, "value", (int) Math.round(m));
    }

    private static JsonObject duration(double seconds) {
        int sec = (int) Math.round(seconds), min = Math.max(1, (int) Math.round(seconds / 60.0));
        String text = min < 60 ? min + (min == 1 ? " min" : " mins")
                : (min / 60) + (min / 60 == 1 ? " hour" : " hours") + (min % 60 == 0 ? "" : " " + (min % 60) + (min % 60 == 1 ? " min" : " mins"));
        return obj("text", text, "value", sec);
    }
}
