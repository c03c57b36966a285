// Stand-in for the lab portal's api/singulab/<endpoint> handlers (see Backend): one lambda per endpoint, each
// reading the request's form fields and the in-memory data, changing the data where the real portal would.
package labportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static labportal.Backend.d;
import static labportal.Backend.fail;
import static labportal.Backend.ids;
import static labportal.Backend.meters;
import static labportal.Backend.n;
import static labportal.Backend.now;
import static labportal.Backend.obj;
import static labportal.Backend.ok;
import static labportal.Backend.s;
import static labportal.Backend.today;

/**
 * Maps endpoint names to handlers that work on the Backend's in-memory lists. Each handler reads
 * form fields through the request and finds records with find or list. It changes those
 * JsonObjects in place and answers with what ok or fail build. The helpers below keep visit and
 * order statuses in step. Statuses 0 to 4 are the route steps the dashboard counts. Status 5 is
 * collected, 6 delivered, 8 rejected and 9 a missed draw.
 */
final class Api {
    /**
     * Every handler reads and writes through this backend. Api keeps no state of its own, so all
     * changes live in b.data.
     */
    private final Backend b;

    Api(Backend b) { this.b = b; }

    /**
     * Fills the given map with one handler per endpoint name. collectnewpatientsdata and
     * collectpatientdata share one handler. Handlers that call r.tech() resolve the requesting
     * technician there; when that comes back null, the lookups below find no visits or orders,
     * because visits and ownedBy both test for a null technician.
     */
    void register(Map<String, Backend.Handler> m) {
        // ------------------------------------------------ sign-in, keys, location
        m.put("checklogin", r -> {
            // Scans technicians in list order and takes the first match. The email is compared
            // ignoring case and the password exactly. The request's player id and version code are
            // written onto that record, so a login from another device replaces them.
            for (JsonObject t : b.list("technicians")) {
                if (s(t, "email").equalsIgnoreCase(r.get("email")) && s(t, "password").equals(r.get("password"))) {
                    t.addProperty("player_id", r.get("player_id"));
                    t.addProperty("version_code", r.get("version_code"));
                    // The image link is built from the backend URL and the id, with no file check.
                    // For example, id 3 gives url + "images/tech-3.png".
                    return ok("message", "Login successful", "tech_details", obj("id", s(t, "id"),
                            "tech_first_name", s(t, "first_name"), "tech_last_name", s(t, "last_name"),
                            "tech_email_id", s(t, "email"), "tech_phone", s(t, "phone"),
                            "tech_image", b.url() + "images/tech-" + s(t, "id") + ".png"));
                }
            }
            // Reached only when no technician matched both fields.
            return fail("Invalid email or password");
        });
        m.put("googlemapapikey", r -> ok("apiKey", s(b.settings(), "google_api_key")));
        m.put("track_location", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            // Both coordinates must parse. If either comes back NaN, the request fails before
            // anything is written, so the technician record and the locations log always change
            // together.
            double lat = Backend.toDouble(r.get("latitude")), lng = Backend.toDouble(r.get("longitude"));
            if (Double.isNaN(lat) || Double.isNaN(lng)) return fail("Invalid location");
            // The technician record keeps only the latest fix, which metersTo later uses for every
            // distance shown. The locations list keeps the whole history.
            t.addProperty("latitude", lat);
            t.addProperty("longitude", lng);
            b.add("locations", obj("tech_id", n(t, "id"), "latitude", lat, "longitude", lng, "time", now(),
                    "app_type", r.get("app_type"), "app_version", r.get("app_version")));
            return ok("message", "Location updated");
        });

        // ------------------------------------------------ route / home screen
        m.put("dashboardorders", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            JsonObject st = b.settings();
            // Starts as an OK answer carrying the settings flags and the shift flag. The status is
            // overwritten with NOT_OK below when the route is empty, and those flags stay in the
            // answer.
            JsonObject res = obj("status", "OK", "endshiftnotesrequired", n(st, "endshiftnotesrequired"),
                    "gpsbkgfrqncyinapp", n(st, "gpsbkgfrqncyinapp"), "hidemessagelinkinapp", n(st, "hidemessagelinkinapp"),
                    "hideenroutenavigationinapp", n(st, "hideenroutenavigationinapp"),
                    "hidesupplyhubnearbylinkinapp", n(st, "hidesupplyhubnearbylinkinapp"),
                    "todaydate", today(), "tech_background_location_status", n(t, "shift"), "tech_email", s(t, "email"));
            // Takes stops at status 0 through 5 in sequence order. Stops that are delivered (6),
            // rejected (8) or at any higher status drop off the home screen.
            List<JsonObject> vs = visits(t, 0, 5);
            if (vs.isEmpty()) {
                res.addProperty("status", "NOT_OK");
                res.addProperty("message", "No stops assigned for today");
                return res;
            }
            JsonArray rows = new JsonArray();
            // The set counts each patient once even when they have orders at several stops. For
            // example, patient 201 with orders at two stops adds 1 to total_patients but 2 or more
            // to total_orders.
            Set<String> patients = new LinkedHashSet<>();
            int orders = 0, notValid = 0;
            for (JsonObject v : vs) {
                rows.add(clientRow(v, t));
                for (JsonObject o : active(v)) {
                    orders++;
                    patients.add(s(o, "patient_id"));
                    // Counts active orders whose validated field is anything other than the text
                    // "1". The count is sent as totalvalidorders.
                    if (!s(o, "validated").equals("1")) notValid++;
                }
            }
            // Counts unread messages: those for this technician, sent by an admin, with read
            // false. fetchmessages sets read to true, which brings this count down. Every message
            // record needs a read field, or Gson's get returns null and getAsBoolean throws.
            long unread = b.list("messages").stream().filter(x -> n(x, "tech_id") == n(t, "id")
                    && s(x, "from").equals("admin") && !x.get("read").getAsBoolean()).count();
            res.addProperty("total_stops", vs.size());
            res.addProperty("total_patients", patients.size());
            res.addProperty("total_orders", orders);
            res.addProperty("totalvalidorders", notValid);
            // The setting must exist as a JSON boolean, because get returns null for a missing
            // key.
            res.addProperty("validorderfunctionalities", st.get("validorderfunctionalities").getAsBoolean());
            res.addProperty("totalmessage", String.valueOf(unread));
            // These flags go out at the top level as numbers, next to the per-stop copies that
            // clientRow adds.
            for (String k : new String[]{"rejectionimageicon", "galleryaccessinapp", "hideservicehubswipeinapp"})
                res.addProperty(k, n(st, k));
            res.add("Client_Details", rows);
            return res;
        });
        m.put("dashboardclientorderstatus", r -> {
            JsonObject t = r.tech(), v = visitAt(t, r.get("client_id"), 0, 5);
            if (v == null) return fail("Stop not found on your route");
            // Allowed moves are as follows. Request 1 from 0 goes to 1, or straight to 2 when the
            // shift is on. Request 2 works from 0 or 1, request 3 from 1 or 2, and request 4 from
            // 3. For example, a stop at 0 whose technician has shift 1 and asks for 1 ends at 2.
            // Any other pair fails and names both states.
            int want = r.num("status"), cur = n(v, "status"), to;
            if (want == 1 && cur == 0) to = n(t, "shift") == 1 ? 2 : 1;
            else if (want == 2 && cur <= 1) to = 2;
            else if (want == 3 && (cur == 1 || cur == 2)) to = 3;
            else if (want == 4 && cur == 3) to = 4;
            else return fail("This stop is " + statusName(cur) + "; it can't be set to " + statusName(want));
            // Empty notes become "<status name> by <technician>". setVisitStatus carries the new
            // status to the stop's open orders and writes a note on each.
            setVisitStatus(v, to, r.get("statusnotes").isEmpty() ? statusName(to) + " by " + name(t) : r.get("statusnotes"));
            return ok("message", clientOf(v, "client_name") + " is now " + statusName(to));
        });
        m.put("dashboardclientrejected", r -> {
            // Only a stop of this technician at status 0 to 5 can be rejected. A null technician
            // yields no visits, so it also fails here.
            JsonObject t = r.tech(), v = visitAt(t, r.get("client_id"), 0, 5);
            if (v == null) return fail("Stop not found on your route");
            JsonObject reason = b.find("reject_reasons", "id", r.get("reject_reason"));
            if (reason == null) return fail("Please select a reason");
            // Every uploaded part is stored and attached to the visit, whatever its form name.
            for (Backend.Part p : r.files) attach(b.storeFile(p), "visit_client_id", n(v, "visit_client_id"), t);
            v.addProperty("reject_reason", s(reason, "reason"));
            v.addProperty("reject_notes", r.get("statusnotes"));
            // Status 8 also moves each active order below 5 to 8 through setVisitStatus. Collected
            // orders keep their status. The visit is not refreshed afterwards.
            setVisitStatus(v, 8, s(reason, "reason") + ": " + r.get("statusnotes"));
            return ok("message", clientOf(v, "client_name") + " rejected");
        });
        m.put("dashboardacceptedallroute", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            int n = 0;
            // Only stops at 0 or 1 are accepted, each moving to 2 with its open orders. The shift
            // starts even when nothing matched, so the reported count can be 0.
            for (JsonObject v : visits(t, 0, 1)) { setVisitStatus(v, 2, "Route accepted by " + name(t)); n++; }
            startShift(t, r);
            return ok("message", "Shift started, " + n + " stop(s) accepted");
        });
        m.put("dashboardrejectedallroute", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            // Only stops at 0 or 1 are rejected. Stops already under way (2 and up) are left
            // alone.
            List<JsonObject> vs = visits(t, 0, 1);
            if (vs.isEmpty()) return fail("There are no open stops to reject");
            for (JsonObject v : vs) {
                v.addProperty("reject_notes", r.get("statusnotes"));
                setVisitStatus(v, 8, "Route rejected: " + r.get("statusnotes"));
            }
            return ok("message", vs.size() + " stop(s) rejected");
        });
        m.put("startshift", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            startShift(t, r);
            return ok("message", "Shift started");
        });
        m.put("endshift", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            // Checks run in this order: a running shift, then a known reason, then notes when
            // endshiftnotesrequired is 1. Nothing changes until all three pass.
            if (n(t, "shift") == 0) return fail("No shift is running");
            JsonObject reason = b.find("endshift_reasons", "id", r.get("reject_reason"));
            if (reason == null) return fail("Please select a reason");
            if (n(b.settings(), "endshiftnotesrequired") == 1 && r.get("statusnotes").isEmpty()) return fail("Please enter notes");
            t.addProperty("shift", 0);
            // As the app tells the technician: the route's uncollected orders are marked Rejected.
            for (JsonObject v : visits(t, 0, 4)) {
                // Only orders below 5 are rejected, so collected orders keep their status.
                // refreshVisit then settles each stop. For example, a stop with one open and one
                // collected order ends with only the collected one active, so the stop becomes 5.
                for (JsonObject o : active(v)) if (n(o, "status") < 5) reject(o, s(reason, "reason") + ": " + r.get("statusnotes"));
                refreshVisit(v);
            }
            // Logs the end of the shift with the reason text, and with the coordinates exactly as
            // sent.
            b.add("shifts", obj("tech_id", n(t, "id"), "event", "end", "time", now(), "reason", s(reason, "reason"),
                    "notes", r.get("statusnotes"), "latitude", r.get("latitude"), "longitude", r.get("longitude")));
            return ok("message", "Shift ended");
        });
        // The stored array is sent as it is, with no filtering or copy made here.
        m.put("reject_reasons", r -> ok("reasonlist", b.data.getAsJsonArray("reject_reasons")));
        m.put("endshift_reject_reasons", r -> ok("reasonlist", b.data.getAsJsonArray("endshift_reasons")));
        m.put("availabletechnicianlist", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : b.list("technicians"))
                if (!s(t, "id").equals(r.get("tech_id"))) a.add(obj("tech_id", s(t, "id"), "tech_name", name(t)));
            return ok("technicianlist", a);
        });
        m.put("servicehub", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : b.list("service_hubs"))
                a.add(obj("servicehub_id", n(h, "servicehub_id"), "servicehub_name", s(h, "servicehub_name")));
            return ok("servicehublist", a);
        });
        m.put("atservicehubupdate", r -> {
            // Needs a stop of this technician at exactly status 5. Stops already delivered (6) are
            // not found.
            JsonObject t = r.tech(), v = visitAt(t, r.get("client_id"), 5, 5);
            if (v == null) return fail("No collected stop for this client");
            JsonObject hub = b.find("service_hubs", "servicehub_id", r.get("servicehub_id"));
            if (hub == null) return fail("Please select a service hub");
            // The hub id goes on the visit, where clientRow later shows servicehub_name. The
            // orders get a note but no status change.
            v.addProperty("servicehub_id", n(hub, "servicehub_id"));
            for (JsonObject o : active(v)) note(o, "Service hub", "Dropped at " + s(hub, "servicehub_name"));
            return ok("message", "Orders left at " + s(hub, "servicehub_name"));
        });
        m.put("supplyhub", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : b.list("supply_hubs"))
                a.add(obj("servicehubname", s(h, "servicehubname"), "address", s(h, "address"),
                        "latitude", d(h, "latitude"), "longitude", d(h, "longitude")));
            return ok("servicehubdetails", a);
        });
        m.put("maproute", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            JsonArray a = new JsonArray();
            // Lists the stops at 0 to 4 in sequence order, and each client is looked up for its
            // name, address and coordinates.
            for (JsonObject v : visits(t, 0, 4)) {
                JsonObject c = b.find("clients", "client_id", s(v, "client_id"));
                a.add(obj("visit_client_id", n(v, "visit_client_id"), "client_name", s(c, "client_name"), "address", s(c, "address"),
                        "client_latitude", d(c, "latitude"), "client_longitude", d(c, "longitude"), "status", s(v, "status")));
            }
            // The shift flag is added after the choice, so it appears in the failure answer as
            // well.
            JsonObject res = a.size() == 0 ? fail("No stops left on your route") : ok("Client_Details", a);
            res.addProperty("tech_background_location_status", n(t, "shift"));
            return res;
        });
        m.put("allcollectedorder", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            // Takes stops at 5 or 6, so delivered stops stay listed next to those still to be
            // delivered.
            List<JsonObject> vs = visits(t, 5, 6);
            if (vs.isEmpty()) return fail("No collected orders yet");
            JsonArray a = new JsonArray();
            int orders = 0;
            for (JsonObject v : vs) {
                JsonObject row = clientRow(v, t);
                // Adds up the active order count of each row, read back from the row clientRow
                // built.
                orders += n(row, "Total_Orders");
                a.add(obj("order_ids", s(row, "order_ids"), "visit_client_id", n(v, "visit_client_id"), "client_id", s(v, "client_id"),
                        "client_name", s(row, "client_name"), "client_phone", s(row, "client_phone"), "address", s(row, "address"),
                        "distance", s(row, "distance"), "statusname", s(row, "statusname"), "status", s(row, "status"),
                        "Total_Orders", n(row, "Total_Orders"), "Total_collected", n(row, "Total_collected")));
            }
            // Clients are counted by distinct client_id. Two stops at one client count once here,
            // but twice in total_stops.
            long clients = vs.stream().map(v -> s(v, "client_id")).distinct().count();
            return ok("total_clients", clients, "total_stops", vs.size(), "total_orders", orders, "Client_Details", a);
        });
        m.put("transferclients", r -> {
            JsonObject t = r.tech(), to = b.find("technicians", "id", r.get("newtechnicianid"));
            if (t == null) return fail("Unknown technician");
            // Fails on an unknown target, and on the sender itself by reference comparison with
            // the record r.tech() gave.
            if (to == null || to == t) return fail("Please select a technician");
            List<JsonObject> orders;
            // Picks orders by priority. First come the listed order ids, kept only when owned.
            // Next come the patient's owned orders below 5, optionally limited to one client.
            // Otherwise the whole stop moves.
            if (!r.get("order_Ids").isEmpty()) orders = ordersByIds(r.get("order_Ids"), t);
            else if (!r.get("patient_id").isEmpty())
                orders = b.list("orders").stream().filter(o -> s(o, "patient_id").equals(r.get("patient_id")) && n(o, "status") < 5
                        && ownedBy(o, t) && (r.get("client_id").isEmpty() || s(visitOf(o), "client_id").equals(r.get("client_id"))))
                        .collect(Collectors.toList());
            else {
                JsonObject v = visitAt(t, r.get("client_id"), 0, 5);
                if (v == null) return fail("Stop not found on your route");
                // If the receiver has no open stop (0 to 4) at this client, the visit itself is
                // handed over. Its technician changes, it goes after the receiver's last stop, and
                // it is reset to 0, which resets its uncollected orders to 0 too.
                if (visitAt(to, r.get("client_id"), 0, 4) == null) {
                    v.addProperty("transferred_from", n(t, "id"));
                    v.addProperty("tech_id", n(to, "id"));
                    v.addProperty("sequence", nextSequence(to));
                    setVisitStatus(v, 0, "Transferred from " + name(t) + " to " + name(to) + ": " + r.get("notes"));
                    return ok("message", clientOf(v, "client_name") + " transferred to " + name(to));
                }
                // If the receiver already has an open stop there, only this stop's orders below 5
                // are merged into it through moveOrders.
                orders = active(v).stream().filter(o -> n(o, "status") < 5).collect(Collectors.toList());
            }
            if (orders.isEmpty()) return fail("Nothing to transfer");
            moveOrders(orders, t, to, "Transferred from " + name(t) + " to " + name(to) + ": " + r.get("notes"));
            return ok("message", orders.size() + " order(s) transferred to " + name(to));
        });
        m.put("laboratorieslist", r -> {
            JsonObject c = b.find("clients", "client_id", r.get("client_id"));
            // A client with laboratory_ids limits the list to those labs. An unknown client, or
            // one without the field, gets every laboratory.
            List<Integer> only = c != null && c.has("laboratory_ids") ? ids(c.get("laboratory_ids").toString()) : null;
            JsonArray a = new JsonArray();
            for (JsonObject l : b.list("laboratories"))
                if (only == null || only.contains(n(l, "laboratory_id")))
                    a.add(obj("laboratory_id", s(l, "laboratory_id"), "laboratory_name", s(l, "laboratory_name")));
            return ok("laboratorieslist", a);
        });
        m.put("delivertolab", r -> {
            JsonObject t = r.tech(), lab = b.find("laboratories", "laboratory_id", r.get("laboratory_id"));
            if (t == null) return fail("Unknown technician");
            if (lab == null) return fail("Please select a laboratory");
            List<JsonObject> orders = new ArrayList<>();
            // Orders are chosen by priority. Listed order ids come first, then all active orders
            // of the listed visits, then each listed client's first stop at exactly 5.
            if (!ids(r.get("orderids")).isEmpty()) orders = ordersByIds(r.get("orderids"), t);
            else if (!ids(r.get("visit_client_id")).isEmpty())
                for (int vid : ids(r.get("visit_client_id"))) orders.addAll(active(b.find("visits", "visit_client_id", vid)));
            else for (int cid : ids(r.get("client_id"))) {
                JsonObject v = visitAt(t, String.valueOf(cid), 5, 5);
                if (v != null) orders.addAll(active(v));
            }
            // Whatever way the orders were picked, only owned orders at status 5 are delivered.
            orders.removeIf(o -> n(o, "status") != 5 || !ownedBy(o, t));
            if (orders.isEmpty()) return fail("No collected orders to deliver");
            // Collects each touched stop once, so it is refreshed only after all of its orders are
            // at 6.
            Set<JsonObject> visits = new LinkedHashSet<>();
            for (JsonObject o : orders) {
                o.addProperty("status", "6");
                o.addProperty("laboratory_id", n(lab, "laboratory_id"));
                note(o, "Delivered", "Delivered to " + s(lab, "laboratory_name") + " " + r.get("notes"));
                visits.add(visitOf(o));
            }
            // One delivery record covers all orders handed to this laboratory in the request,
            // listing their numeric ids.
            b.add("deliveries", obj("delivery_id", b.nextId("deliveries", "delivery_id", 1), "tech_id", n(t, "id"),
                    "laboratory_id", n(lab, "laboratory_id"), "order_ids", orders.stream().map(o -> n(o, "order_id")).collect(Collectors.toList()),
                    "drop_date", r.get("drop_date"), "signin_no", r.get("signin_no"), "notes", r.get("notes"), "time", now()));
            visits.forEach(this::refreshVisit);
            return ok("message", orders.size() + " order(s) delivered to " + s(lab, "laboratory_name"));
        });

        // ------------------------------------------------ orders
        m.put("dashboard", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            int[] c = new int[10];
            // Counts owned orders in slots 0 to 9, with out-of-range statuses clamped to the ends.
            // For example, status 12 lands in slot 9. Only slots 0 to 7 are sent, so rejected (8)
            // and missed (9) orders are counted but not reported.
            for (JsonObject o : b.list("orders")) if (ownedBy(o, t)) c[Math.min(9, Math.max(0, n(o, "status")))]++;
            return ok("totalorders", obj("total_new_orders", c[0], "total_accepted_order", c[1], "total_progress_orders", c[2],
                    "total_inroutorder", c[3], "total_arrived_order", c[4], "total_Performed", c[5],
                    "total_deliveredorder", c[6], "total_completed", c[7]));
        });
        m.put("order_records", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            JsonArray a = new JsonArray();
            for (JsonObject o : b.list("orders")) {
                // Keeps owned orders whose status equals the requested one exactly.
                if (!ownedBy(o, t) || n(o, "status") != r.num("status")) continue;
                JsonObject p = patientOf(o), v = visitOf(o);
                a.add(obj("Order_id", s(o, "order_id"), "Order_code", s(o, "order_code"), "Service_Date", today(),
                        "Patient_name", name(p), "Patient_phone", s(p, "phone"), "Client_name", clientOf(v, "client_name"),
                        "Address", clientOf(v, "address"), "current_status", statusName(n(o, "status")),
                        "distance", distanceText(t, v), "status", n(o, "status")));
            }
            return ok("Order_Details", a);
        });
        m.put("orderstatuschange", r -> {
            JsonObject t = r.tech(), o = order(r.get("order_id"), t);
            if (o == null) return fail("Order not found");
            int cur = n(o, "status");
            // Statuses 7, 8 and 9 stop here. Anything lower advances exactly one step. For
            // example, 4 goes to 5 with no collection record, and 5 goes to 6 with no laboratory.
            if (cur >= 7) return fail("Order is already " + statusName(cur));
            o.addProperty("status", String.valueOf(cur + 1));
            note(o, statusName(cur + 1), r.get("statusnotes"));
            // The stop is refreshed, so the last order reaching 5 or 6 moves the stop along with
            // it.
            refreshVisit(visitOf(o));
            return ok("message", s(o, "order_code") + " is now " + statusName(cur + 1));
        });
        m.put("order_records_details", r -> {
            JsonObject t = r.tech(), o = order(r.get("order_id"), t);
            if (o == null) return fail("Order not found");
            return orderDetails(o, t);
        });
        m.put("collectedstatus", r -> {
            JsonObject t = r.tech(), o = order(r.get("order_id"), t);
            if (o == null) return fail("Order not found");
            if (n(o, "status") >= 5) return fail("Order is already " + statusName(n(o, "status")));
            // An empty drawdate is replaced by the current time.
            collect(o, t, r, r.get("drawdate").isEmpty() ? now() : r.get("drawdate"), r.get("draw_locality"));
            return ok("message", s(o, "order_code") + " collected");
        });
        m.put("orderrejected", r -> {
            JsonObject t = r.tech(), o = order(r.get("order_id"), t);
            if (o == null) return fail("Order not found");
            if (n(o, "status") >= 5) return fail("Order is already " + statusName(n(o, "status")));
            // Only orders below 5 can be rejected. The stop is refreshed so it becomes 8 once no
            // active order is left.
            reject(o, r.get("statusnotes"));
            refreshVisit(visitOf(o));
            return ok("message", s(o, "order_code") + " rejected");
        });
        m.put("vieworderimagestore", r -> {
            JsonObject t = r.tech(), o = order(r.get("order_id"), t);
            if (o == null) return fail("Order not found");
            // Only parts named "image" count. Other uploaded parts are ignored.
            List<Backend.Part> images = r.files.stream().filter(p -> p.name.equals("image")).collect(Collectors.toList());
            if (images.isEmpty()) return fail("No image received");
            for (Backend.Part p : images) attach(b.storeFile(p), "order_id", n(o, "order_id"), t);
            note(o, "Attachment", images.size() + " image(s) added");
            return ok("message", images.size() + " image(s) uploaded for " + s(o, "order_code"));
        });
        m.put("zplfile", r -> {
            // Unlike order(), looks the id up without a technician check and returns a link built
            // from the id.
            JsonObject o = b.find("orders", "order_id", r.get("order_id"));
            return o == null ? fail("Order not found") : ok("link", b.url() + "labels/orders-" + n(o, "order_id") + ".zpl");
        });
        m.put("singlezplfile", r -> {
            JsonObject o = b.find("orders", "order_id", r.get("order_id"));
            if (o == null) return fail("Order not found");
            // The test must be among the order's labtest_ids, parsed from the field's JSON text.
            if (!ids(o.get("labtest_ids").toString()).contains(r.num("labid"))) return fail("Test not on this order");
            return ok("link", b.url() + "labels/order-" + n(o, "order_id") + "-test-" + r.num("labid") + ".zpl");
        });
        m.put("patientzplfile", r -> {
            JsonObject t = r.tech();
            // Takes this technician's active orders for the patient at the given client. A null
            // technician matches nothing, because ownedBy tests for null.
            List<String> ids = b.list("orders").stream().filter(o -> s(o, "patient_id").equals(r.get("patient_id"))
                    && ownedBy(o, t) && s(visitOf(o), "client_id").equals(r.get("client_id")) && isActive(o))
                    .map(o -> s(o, "order_id")).collect(Collectors.toList());
            // Ids are joined with "-". For example, orders 12 and 15 give
            // "labels/orders-12-15.zpl".
            return ids.isEmpty() ? fail("No orders for this patient") : ok("link", b.url() + "labels/orders-" + String.join("-", ids) + ".zpl");
        });

        // ------------------------------------------------ patients of a stop
        m.put("patientslist", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            JsonObject v = b.find("visits", "visit_client_id", r.get("visit_client_id"));
            // Falls back to this technician's stop at the client (status 0 to 6) when the visit id
            // is missing, unknown or another technician's.
            if (v == null || n(v, "tech_id") != n(t, "id")) v = visitAt(t, r.get("client_id"), 0, 6);
            if (v == null) return fail("No patients for this stop");
            JsonObject st = b.settings();
            Map<String, List<JsonObject>> byPatient = new LinkedHashMap<>();
            // The visit's open orders and the rejected ones (shown as "Rejected"); missed draws are left out.
            for (JsonObject o : b.list("orders"))
                if (s(o, "visit_client_id").equals(s(v, "visit_client_id")) && n(o, "status") != 9)
                    byPatient.computeIfAbsent(s(o, "patient_id"), k -> new ArrayList<>()).add(o);
            JsonArray a = new JsonArray();
            int collected = 0;
            for (List<JsonObject> os : byPatient.values()) {
                // Sorting by status, then id, makes first the patient's least advanced order, with
                // ties broken by the lowest id. Its status drives the row and the collected count.
                os.sort(Comparator.comparingInt((JsonObject o) -> n(o, "status")).thenComparingInt(o -> n(o, "order_id")));
                JsonObject first = os.get(0), p = patientOf(first);
                // A patient counts as collected only when their lowest status is 5 to 7. Orders at
                // 2 and 5 give 2, not collected. A patient whose orders are all rejected (8) is
                // not counted either.
                if (n(first, "status") >= 5 && n(first, "status") <= 7) collected++;
                JsonArray orderlist = new JsonArray(), labtest = new JsonArray();
                for (JsonObject o : os) {
                    orderlist.add(obj("ordercode", s(o, "order_code"), "orderid", n(o, "order_id"), "labtestcode", testCodes(o)));
                    for (JsonObject lt : tests(o)) labtest.add(obj("labtestname", s(lt, "test_code")));
                }
                // The first stat order in sorted order marks the row STAT and sets its elapsed
                // time. The first order with a drawtime gives the drawtime shown.
                JsonObject stat = os.stream().filter(o -> n(o, "stat") == 1).findFirst().orElse(null);
                JsonObject timed = os.stream().filter(o -> !s(o, "drawtime").isEmpty()).findFirst().orElse(null);
                // order_validate is "1" only when every listed order, rejected ones included, has
                // validated "1".
                a.add(obj("orderlist", orderlist, "labtest", labtest, "order_type", n(first, "order_type"),
                        "order_validate", os.stream().allMatch(o -> s(o, "validated").equals("1")) ? "1" : "0",
                        "order_id", n(first, "order_id"), "client_id", s(v, "client_id"), "patient_id", s(p, "patient_id"),
                        "patient_name", name(p), "Stat_order", stat == null ? 0 : 1, "elapsed_time", stat == null ? "" : elapsed(stat),
                        "patient_dob", s(p, "dob"), "total_orders", String.valueOf(os.size()), "room", s(p, "room"),
                        "drawtimepicture", timed == null ? 0 : 1, "drawtime", timed == null ? "" : s(timed, "drawtime"),
                        "techattachmentimageicon", n(st, "techattachmentimageicon"), "showorderlistscreen", n(st, "showorderlistscreen"),
                        "showfullorder_id", os.stream().map(o -> s(o, "order_code")).collect(Collectors.joining(", ")),
                        "showcollectbtnonfacilityvisit", n(st, "showcollectbtnonfacilityvisit"),
                        "transferpatientlevel", n(st, "transferpatientlevel"),
                        "warningstatus", os.stream().anyMatch(o -> !s(o, "warning").isEmpty()) ? 1 : 0,
                        "Urgency", stat == null ? s(first, "urgency") : "STAT", "status", s(first, "status"),
                        "status_name", statusName(n(first, "status")), "showcameraicon", n(st, "showcameraicon")));
            }
            // total_patients counts every grouped patient, including those with only rejected
            // orders.
            JsonObject res = ok("client_name", clientOf(v, "client_name"), "total_patients", byPatient.size(),
                    "total_collectedpatient", collected, "Order_Details", a);
            for (String k : new String[]{"rejectionimageicon", "galleryaccessinapp", "barcodeprinting", "hideprintrequisitioninapp",
                    "techattachmentimageicon", "hidemessagelinkinapp"}) res.addProperty(k, n(st, k));
            return res;
        });
        m.put("patientsorderrecords", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            JsonObject st = b.settings();
            JsonArray a = new JsonArray();
            for (JsonObject o : b.list("orders")) {
                JsonObject v = visitOf(o);
                // Skips foreign orders, other patients and orders on rejected stops (visit status
                // 8). The client filter applies only when client_id is sent.
                if (!ownedBy(o, t) || !s(o, "patient_id").equals(r.get("patient_id")) || n(v, "status") == 8
                        || (!r.get("client_id").isEmpty() && !s(v, "client_id").equals(r.get("client_id")))) continue;
                JsonObject p = patientOf(o);
                a.add(obj("order_id", n(o, "order_id"), "order_code", s(o, "order_code"), "labtestcode", testCodes(o),
                        "patient_id", s(p, "patient_id"), "patient_name", name(p), "Patient_phone", s(p, "phone"), "service_date", today(),
                        "statusname", statusName(n(o, "status")), "room", s(p, "room"), "warningstatus", s(o, "warning").isEmpty() ? 0 : 1,
                        "drawtimepicture", s(o, "drawtime").isEmpty() ? 0 : 1, "drawtime", s(o, "drawtime"), "status", n(o, "status"),
                        "Stat_order", n(o, "stat"), "elapsed_time", n(o, "stat") == 1 ? elapsed(o) : "",
                        "techattachmentimageicon", n(st, "techattachmentimageicon"), "transferorderlevel", n(st, "transferorderlevel"),
                        "delivertolabatorderlevel", n(st, "delivertolabatorderlevel"), "hidemessagelinkinapp", n(st, "hidemessagelinkinapp")));
            }
            return ok("barcodeprinting", n(st, "barcodeprinting"), "showcameraicon", n(st, "showcameraicon"), "Order_Details", a);
        });
        m.put("patientorderrejected", r -> {
            JsonObject t = r.tech();
            // The reason id comes from the field "reason" here, not "reject_reason" as in the
            // stop-level endpoints.
            JsonObject reason = b.find("reject_reasons", "id", r.get("reason"));
            if (reason == null) return fail("Please select a reason");
            // Open orders come from listed ids when any are given, otherwise from the patient's
            // orders at this technician's stop for the client.
            List<JsonObject> os = patientOrders(r, t);
            if (os.isEmpty()) return fail("No open orders for this patient");
            for (JsonObject o : os) {
                reject(o, s(reason, "reason") + ": " + r.get("statusnotes"));
                // storeFile is called for each order and part pair, so every order gets its own
                // attachment record.
                for (Backend.Part p : r.files) attach(b.storeFile(p), "order_id", n(o, "order_id"), t);
            }
            // Refreshes the visit of the first order after all of the rejections.
            refreshVisit(visitOf(os.get(0)));
            return ok("message", os.size() + " order(s) rejected");
        });
        m.put("patientordercollected", r -> {
            JsonObject t = r.tech();
            List<JsonObject> os = patientOrders(r, t);
            if (os.isEmpty()) return fail("No open orders for this patient");
            // The draw date is used as sent, even if empty, unlike collectedstatus. collect
            // refreshes the visit after each order.
            for (JsonObject o : os) collect(o, t, r, r.get("drawdate"), r.get("draw_locality"));
            return ok("message", os.size() + " order(s) collected");
        });
        m.put("batchcollectdata", r -> {
            // Collects only the one order named. totalpatients is only repeated back in the
            // message.
            JsonObject t = r.tech(), o = order(r.get("order_id"), t);
            if (o == null) return fail("Order not found");
            if (n(o, "status") >= 5) return fail("Order is already " + statusName(n(o, "status")));
            collect(o, t, r, r.get("drawdate"), "");
            return ok("message", r.num("totalpatients") + " patient(s) collected for " + s(o, "order_code"));
        });

        // ------------------------------------------------ messages
        m.put("adminlist", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : b.list("admins")) a.add(obj("admin_id", n(x, "admin_id"), "admin_name", s(x, "admin_name")));
            return ok("adminlist", a);
        });
        m.put("fetchmessages", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            JsonArray threads = new JsonArray();
            // Threads are built from this technician's messages, in order of their lowest id.
            for (List<JsonObject> th : threads("messages", "message_id", x -> n(x, "tech_id") == n(t, "id"))) {
                JsonArray a = new JsonArray();
                for (JsonObject x : th) {
                    a.add(message(x, t, false));
                    // Marks each message read as it is listed, which lowers the unread count on
                    // the home screen.
                    x.addProperty("read", true);
                }
                threads.add(a);
            }
            return ok("message_details", threads);
        });
        m.put("storemessage", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            if (r.get("message").isEmpty()) return fail("Please enter a message");
            // An empty message_id starts a new thread. Otherwise the thread must exist and belong
            // to this technician.
            JsonObject thread = r.get("message_id").isEmpty() ? null : b.find("messages", "message_id", r.get("message_id"));
            if (thread != null && n(thread, "tech_id") != n(t, "id")) return fail("Conversation not found");
            // A reply goes to the thread's admin and ignores receiver_id. A new thread uses
            // receiver_id and also needs a subject.
            JsonObject admin = b.find("admins", "admin_id", thread != null ? s(thread, "admin_id") : r.get("receiver_id"));
            if (admin == null) return fail("Please select an admin");
            if (thread == null && r.get("subject").isEmpty()) return fail("Please enter a subject");
            // New threads get ids from nextId starting at 501, and replies reuse the thread's id
            // and subject. read is true because only admin messages count as unread.
            JsonObject x = obj("id", b.nextId("messages", "id", 1),
                    "message_id", thread != null ? n(thread, "message_id") : b.nextId("messages", "message_id", 501),
                    "tech_id", n(t, "id"), "admin_id", n(admin, "admin_id"), "subject", thread != null ? s(thread, "subject") : r.get("subject"),
                    "from", "tech", "message", r.get("message"), "datetime", now(), "filelink", fileLink(r), "read", true,
                    "supplyalert", r.get("supplyalert"), "servicehub", r.get("servicehub"));
            b.add("messages", x);
            return ok("message", "Message sent", "message_details", message(x, t, false));
        });
        m.put("fetchorderconversation", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            JsonArray threads = new JsonArray();
            for (List<JsonObject> th : threads("order_conversations", "conversation_id",
                    x -> s(x, "order_id").equals(r.get("order_id")) && n(x, "tech_id") == n(t, "id"))) {
                JsonArray a = new JsonArray();
                for (JsonObject x : th) a.add(message(x, t, true));
                threads.add(a);
            }
            return ok("message_details", threads);
        });
        m.put("storeorderconversation", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            if (r.get("message").isEmpty()) return fail("Please enter a message");
            JsonObject thread = r.get("message_id").isEmpty() ? null : b.find("order_conversations", "conversation_id", r.get("message_id"));
            if (thread != null && n(thread, "tech_id") != n(t, "id")) return fail("Conversation not found");
            // The order comes from the thread when replying, else from order_id. It is found
            // without the ownership check that order() makes.
            JsonObject o = b.find("orders", "order_id", thread != null ? s(thread, "order_id") : r.get("order_id"));
            JsonObject admin = b.find("admins", "admin_id", thread != null ? s(thread, "admin_id") : r.get("receiver_id"));
            if (o == null) return fail("Order not found");
            if (admin == null) return fail("Please select an admin");
            if (thread == null && r.get("subject").isEmpty()) return fail("Please enter a subject");
            // New conversation ids come from nextId starting at 601. Replies keep the thread's
            // conversation id and subject.
            JsonObject x = obj("id", b.nextId("order_conversations", "id", 1),
                    "conversation_id", thread != null ? n(thread, "conversation_id") : b.nextId("order_conversations", "conversation_id", 601),
                    "order_id", n(o, "order_id"), "tech_id", n(t, "id"), "admin_id", n(admin, "admin_id"),
                    "subject", thread != null ? s(thread, "subject") : r.get("subject"), "from", "tech", "message", r.get("message"),
                    "datetime", now(), "filelink", fileLink(r), "supplyalert", r.get("supplyalert"), "servicehub", r.get("servicehub"));
            b.add("order_conversations", x);
            return ok("message", "Message sent", "message_details", message(x, t, true));
        });

        // ------------------------------------------------ collect screens, patients, look-up lists
        m.put("getpatientsdata", r -> {
            JsonObject c = b.find("clients", "client_id", r.get("client_id"));
            if (c == null) return fail("Client not found");
            JsonArray tubes = new JsonArray(), patients = new JsonArray();
            for (JsonObject tb : b.list("tubes")) tubes.add(obj("tube_name", s(tb, "tube_name"), "testtube_id", n(tb, "testtube_id")));
            // Lists every patient whose client_id text equals the client's, with every tube as a
            // choice.
            for (JsonObject p : b.list("patients")) if (s(p, "client_id").equals(s(c, "client_id"))) patients.add(patientData(p));
            JsonObject res = ok("patientdatadetails", obj("testtubedata", tubes, "patientdata", patients));
            for (String k : new String[]{"galleryaccessinapp", "newpatientinsurancerequired", "hidepatientdxcodeinapp", "apphidereqincollectscreen",
                    "apphidelabtestincollectscreen", "apphidereturnvisitincollectscreen", "appeditpatientdobcollectscreen",
                    "hidepatientproviderinapp", "labtestrequired", "hidepatientinsuranceinapp"}) res.addProperty(k, n(b.settings(), k));
            return res;
        });
        m.put("patientsearchbyclientid", r -> {
            // The search is a case-insensitive substring match on the full name. Empty keywords
            // match every patient of the client.
            String w = r.get("searchkeywords").toLowerCase(Locale.ROOT);
            JsonArray a = new JsonArray();
            for (JsonObject p : b.list("patients"))
                if (s(p, "client_id").equals(r.get("client_id")) && name(p).toLowerCase(Locale.ROOT).contains(w))
                    a.add(obj("patient_id", s(p, "patient_id"), "patient_name", name(p), "patient_dob", s(p, "dob")));
            return a.size() == 0 ? fail("No patient found") : ok("patientlist", a);
        });
        m.put("addpatientdata", r -> {
            JsonObject c = b.find("clients", "client_id", r.get("client_id"));
            if (c == null) return fail("Client not found");
            // First name, last name and date of birth are required, and the client must exist.
            // Nothing else is checked.
            if (r.get("patient_first_name").isEmpty() || r.get("patient_last_name").isEmpty() || r.get("patient_dob").isEmpty())
                return fail("First name, last name and date of birth are required");
            String g = r.get("patient_gender");
            JsonObject p = obj("patient_id", b.nextId("patients", "patient_id", 201), "client_id", n(c, "client_id"),
                    "first_name", r.get("patient_first_name"), "middle_name", r.get("patient_middle_name"), "last_name", r.get("patient_last_name"),
                    "dob", r.get("patient_dob"), "gender", g.equals("1") ? "Male" : g.equals("2") ? "Female" : g.equals("3") ? "Other" : g,
                    "phone", "", "ssn", "", "room", r.get("room"), "mrn", r.get("mrn"),
                    "primary_insurance_id", r.num("patient_insurance_primary_id"),
                    "primary_insurance_number", first(r.get("primary_insurance_number"), r.get("primary_insurance_name")),
                    "primary_insurance_group_no", r.get("primary_insurance_group_no"),
                    "secondary_insurance_id", r.num("patient_insurance_secondary_id"),
                    "secondary_insurance_number", first(r.get("secondary_insurance_number"), r.get("secondary_insurance_name")),
                    "secondary_insurance_group_no", r.get("secondary_insurance_group_no"), "ethnicity_id", r.num("ethnicity"),
                    "race", r.get("race"), "address", String.join(", ", r.get("streetAddress"), r.get("city"), r.get("state"), r.get("zip")),
                    "station", r.get("station"), "floor", r.get("floor"), "bed", r.get("bed"));
            b.add("patients", p);
            JsonArray a = new JsonArray();
            a.add(patientData(p));
            return ok("message", name(p) + " added", "patientdatadetails", a);
        });
        m.put("ethnicitylist", r -> ok("ethnicitylist", b.data.getAsJsonArray("ethnicities")));
        m.put("insurancelist", r -> ok("insurancelist", b.data.getAsJsonArray("insurances")));
        m.put("samplelocalitylist", r -> ok("localitylist", b.data.getAsJsonArray("localities")));
        m.put("testcollectedlist", r -> {
            JsonObject o = b.find("orders", "order_id", r.get("order_id"));
            if (o == null) return fail("Order not found");
            // Orders of type 2 offer every lab test. Other orders offer only their own tests.
            List<JsonObject> ts = n(o, "order_type") == 2 ? b.list("labtests") : tests(o);
            JsonArray a = new JsonArray();
            for (JsonObject lt : ts) a.add(obj("test_code", s(lt, "test_code"), "labtest_id", n(lt, "labtest_id")));
            return ok("labtestdata", a);
        });
        m.put("testtubelist", r -> {
            JsonObject lt = b.find("labtests", "labtest_id", r.get("labtest_id"));
            if (lt == null) return fail("Lab test not found");
            JsonArray a = new JsonArray();
            for (JsonObject tb : b.list("tubes"))
                a.add(obj("testtube_id", s(tb, "testtube_id"), "tube_name", s(tb, "tube_name"),
                        "checked", s(tb, "testtube_id").equals(s(lt, "testtube_id")) ? "checked" : ""));
            return ok("testtubedata", a);
        });
        m.put("dxcodesearchwithdesc", r -> {
            String q = r.get("search").toLowerCase(Locale.ROOT);
            JsonArray a = new JsonArray();
            for (JsonObject x : b.list("dxcodes"))
                if ((s(x, "code") + " " + s(x, "description")).toLowerCase(Locale.ROOT).contains(q)) a.add(dx(s(x, "code")));
            return ok("dxcode", a);
        });
        m.put("providerlist", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : b.list("providers"))
                if (ids(p.get("client_ids").toString()).contains(r.num("client_id")))
                    a.add(obj("provider_id", s(p, "provider_id"), "provider_name", s(p, "provider_name")));
            return ok("providerdata", a);
        });
        m.put("patientorderdata", r -> {
            JsonObject t = r.tech(), o = order(r.get("order_id"), t);
            if (o == null) return fail("Order not found");
            JsonObject p = patientOf(o);
            JsonArray labtest = new JsonArray(), dxcode = new JsonArray(), collected = new JsonArray(), providers = new JsonArray();
            List<String> full = new ArrayList<>(), tubes = new ArrayList<>();
            for (JsonObject lt : tests(o)) {
                JsonObject tb = b.find("tubes", "testtube_id", s(lt, "testtube_id"));
                labtest.add(obj("test_code", s(lt, "test_code"), "labtest_id", n(lt, "labtest_id")));
                collected.add(obj("labtest_id", s(lt, "labtest_id"), "test_code", s(lt, "test_code"),
                        "tube_name", s(tb, "tube_name"), "testtube_id", s(tb, "testtube_id")));
                full.add(s(lt, "test_code") + " [" + s(lt, "labtest_name") + "]");
                // Keeps tube names unique, in the order the tests list them.
                if (!tubes.contains(s(tb, "tube_name"))) tubes.add(s(tb, "tube_name"));
            }
            for (int i = 0; i < o.getAsJsonArray("dx_codes").size(); i++) {
                String code = o.getAsJsonArray("dx_codes").get(i).getAsString();
                dxcode.add(obj("text", code + " - " + s(b.find("dxcodes", "code", code), "description"), "value", code));
            }
            // A provider entry is added only when the order has a positive provider_id.
            if (n(o, "provider_id") > 0) providers.add(obj("provider_id", s(o, "provider_id")));
            JsonObject pd = patientData(p);
            // patient_id is left out of the patient details here.
            pd.remove("patient_id");
            return ok("orderdetails", obj("fulllabtest_information", String.join(", ", full),
                    "fulltesttube_information", String.join(", ", tubes), "patientdetails", pd, "labtest", labtest,
                    "dxcode", dxcode, "testcollected", collected, "orderProviders", providers));
        });
        Backend.Handler collectForm = r -> {
            // Only the first id in orderids is used. With no ids, the text "0" is looked up.
            JsonObject t = r.tech(), o = order(String.valueOf(ids(r.get("orderids")).stream().findFirst().orElse(0)), t);
            if (o == null) return fail("Order not found");
            if (n(o, "status") >= 5) return fail(s(o, "order_code") + " is already " + statusName(n(o, "status")));
            List<Integer> pids = ids(r.get("patient_ids"));
            if (pids.isEmpty()) return fail("Please select a patient");
            // Every listed patient must exist before anything is stored. The collection itself is
            // recorded against the one order.
            for (int pid : pids) if (b.find("patients", "patient_id", pid) == null) return fail("Unknown patient " + pid);
            for (Backend.Part p : r.files) attach(b.storeFile(p), "order_id", n(o, "order_id"), t);
            collect(o, t, r, r.get("draw_date"), r.get("draw_locality"));
            return ok("message", "Collected " + pids.size() + " patient(s) for " + s(o, "order_code"));
        };
        m.put("collectnewpatientsdata", collectForm);
        m.put("collectpatientdata", collectForm);
        m.put("misseddraworders", r -> {
            JsonObject t = r.tech();
            if (t == null) return fail("Unknown technician");
            List<JsonObject> os = ordersByIds(r.get("orderids"), t);
            // Collected orders are dropped. The missed-draw record is logged before the outcome is
            // decided.
            os.removeIf(o -> n(o, "status") >= 5);
            if (os.isEmpty()) return fail("No open order to report");
            JsonObject to = b.find("technicians", "id", r.get("newtechnicianid"));
            b.add("missed_draws", obj("tech_id", n(t, "id"), "client_id", r.get("client_id"), "order_ids", r.get("orderids"),
                    "patient_ids", r.get("patient_ids"), "draw_locality", r.get("draw_locality"), "draw_date", r.get("draw_date"),
                    "newtechnicianid", to == null ? 0 : n(to, "id"), "time", now()));
            // A valid other technician takes the orders through moveOrders. Otherwise they go to
            // 9, which keeps them out of active() and patientslist.
            if (to != null && to != t) {
                moveOrders(os, t, to, "Missed draw, reassigned to " + name(to));
                return ok("message", "Missed draw reassigned to " + name(to));
            }
            for (JsonObject o : os) { o.addProperty("status", "9"); note(o, "Missed", "Missed draw " + r.get("draw_date")); }
            // Refreshes the visit of the first order.
            refreshVisit(visitOf(os.get(0)));
            return ok("message", "Missed draw recorded");
        });
    }

    // ---------------------------------------------------------------- domain helpers

    static String name(JsonObject p) {
        if (p == null) return "";
        // Runs of whitespace collapse, so an empty middle name leaves no gap. For example, "Ann",
        // "", "Lee" gives "Ann Lee".
        if (p.has("first_name")) return (s(p, "first_name") + " " + s(p, "middle_name") + " " + s(p, "last_name")).replaceAll("\\s+", " ").trim();
        return "";
    }

    /**
     * Names come from the statuses object keyed by the number's text. For example, 5 reads key
     * "5".
     */
    String statusName(int st) { return s(b.data.getAsJsonObject("statuses"), String.valueOf(st)); }

    JsonObject visitOf(JsonObject o) { return b.find("visits", "visit_client_id", s(o, "visit_client_id")); }

    JsonObject patientOf(JsonObject o) { return b.find("patients", "patient_id", s(o, "patient_id")); }

    String clientOf(JsonObject v, String field) { return s(b.find("clients", "client_id", s(v, "client_id")), field); }

    /**
     * Ownership follows the visit's tech_id, not the order. Handing over a visit therefore hands
     * over all of its orders.
     */
    boolean ownedBy(JsonObject o, JsonObject t) { return t != null && n(visitOf(o), "tech_id") == n(t, "id"); }

    static boolean isActive(JsonObject o) { return n(o, "status") != 8 && n(o, "status") != 9; }

    /**
     * Unknown and foreign orders both give null, so callers answer "Order not found" in either
     * case.
     */
    JsonObject order(String id, JsonObject t) {
        JsonObject o = b.find("orders", "order_id", id);
        return o != null && ownedBy(o, t) ? o : null;
    }

    List<JsonObject> ordersByIds(String text, JsonObject t) {
        List<JsonObject> l = new ArrayList<>();
        // Ids that are unknown or owned by someone else are skipped without error, in the listed
        // order.
        for (int id : ids(text)) { JsonObject o = order(String.valueOf(id), t); if (o != null) l.add(o); }
        return l;
    }

    /** Orders of the visit that are neither rejected nor missed. */
    List<JsonObject> active(JsonObject v) {
        // A null visit gives a new empty list, which delivertolab adds to.
        if (v == null) return new ArrayList<>();
        return b.list("orders").stream().filter(o -> s(o, "visit_client_id").equals(s(v, "visit_client_id")) && isActive(o))
                .collect(Collectors.toList());
    }

    /** The technician's visits whose status is within [from, to], in route order. */
    List<JsonObject> visits(JsonObject t, int from, int to) {
        // A null technician gives an empty list. Stops are sorted by sequence, the route order.
        return b.list("visits").stream().filter(v -> t != null && n(v, "tech_id") == n(t, "id") && n(v, "status") >= from && n(v, "status") <= to)
                .sorted(Comparator.comparingInt(v -> n(v, "sequence"))).collect(Collectors.toList());
    }

    JsonObject visitAt(JsonObject t, String clientId, int from, int to) {
        // Gives the earliest stop in route order at the client within the status range, or null.
        return visits(t, from, to).stream().filter(v -> s(v, "client_id").equals(clientId)).findFirst().orElse(null);
    }

    /**
     * Looks over statuses 0 to 9, so a new stop follows every existing one. For example, sequences
     * 1, 2 and 4 give 5, and no stops give 1.
     */
    int nextSequence(JsonObject t) { return visits(t, 0, 9).stream().mapToInt(v -> n(v, "sequence")).max().orElse(0) + 1; }

    List<JsonObject> tests(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        // Keeps the order of labtest_ids, with one lookup per id.
        for (int id : ids(o.get("labtest_ids").toString())) l.add(b.find("labtests", "labtest_id", id));
        return l;
    }

    String testCodes(JsonObject o) { return tests(o).stream().map(lt -> s(lt, "test_code")).collect(Collectors.joining(", ")); }

    List<JsonObject> patientOrders(Backend.Req r, JsonObject t) {
        // Listed order ids take priority and are kept only when owned and below 5. Otherwise the
        // patient's open orders at the client's stop are used.
        if (!ids(r.get("orderids")).isEmpty()) {
            List<JsonObject> l = ordersByIds(r.get("orderids"), t);
            l.removeIf(o -> n(o, "status") >= 5);
            return l;
        }
        JsonObject v = visitAt(t, r.get("client_id"), 0, 5);
        return active(v).stream().filter(o -> s(o, "patient_id").equals(r.get("patient_id")) && n(o, "status") < 5).collect(Collectors.toList());
    }

    void note(JsonObject o, String title, String message) {
        // Notes are appended, and orderDetails reads them back in list order.
        b.add("progress_notes", obj("order_id", n(o, "order_id"), "title", title, "message", message, "date", now()));
    }

    /** Sets the visit's status; its orders not yet collected follow (0..4 step along, 8 rejects them). */
    void setVisitStatus(JsonObject v, int st, String noteText) {
        v.addProperty("status", String.valueOf(st));
        for (JsonObject o : active(v)) {
            // Collected orders keep their status. For example, setting 8 on a stop whose orders
            // are at 3 and 5 leaves them at 8 and 5. The visit is not refreshed here.
            if (n(o, "status") >= 5) continue;
            o.addProperty("status", String.valueOf(st));
            note(o, statusName(st), noteText);
        }
    }

    /** After orders change: a visit with no orders left goes away; all rejected → 8; all delivered → 6; all collected → 5. */
    void refreshVisit(JsonObject v) {
        // A null visit is ignored.
        if (v == null) return;
        String vid = s(v, "visit_client_id");
        List<JsonObject> all = b.list("orders").stream().filter(o -> s(o, "visit_client_id").equals(vid)).collect(Collectors.toList());
        List<JsonObject> act = active(v);
        // The order of checks matters. A stop with no orders at all is removed. One whose orders
        // are all rejected or missed becomes 8. Otherwise 6 is tested before 5, since 6 implies 5;
        // active orders at 5 and 6 give 5. Anything else, such as an open order at 3, leaves the
        // stop as it is.
        if (all.isEmpty()) b.remove("visits", v);
        else if (act.isEmpty()) v.addProperty("status", "8");
        else if (act.stream().allMatch(o -> n(o, "status") >= 6)) v.addProperty("status", "6");
        else if (act.stream().allMatch(o -> n(o, "status") >= 5)) v.addProperty("status", "5");
    }

    void reject(JsonObject o, String why) {
        // Marks the order rejected with its reason. The caller refreshes the visit.
        o.addProperty("status", "8");
        o.addProperty("reject_notes", why);
        note(o, "Rejected", why);
    }

    void collect(JsonObject o, JsonObject t, Backend.Req r, String drawDate, String locality) {
        o.addProperty("status", "5");
        o.addProperty("draw_locality", locality);
        o.addProperty("drawdate", drawDate);
        // The record's own keys are set first, and the request fields are then copied only where
        // no key exists. A form field named order_id cannot overwrite the record.
        JsonObject rec = obj("collection_id", b.nextId("collections", "collection_id", 1), "order_id", n(o, "order_id"),
                "tech_id", n(t, "id"), "endpoint", r.endpoint, "time", now());
        for (Map.Entry<String, String> e : r.f.entrySet()) if (!rec.has(e.getKey())) rec.addProperty(e.getKey(), e.getValue());
        b.add("collections", rec);
        // The note text is statusnotes, else notes, else "Collected by <technician>".
        note(o, "Collected", first(r.get("statusnotes"), r.get("notes"), "Collected by " + name(t)));
        refreshVisit(visitOf(o));
    }

    /** Moves orders to the other technician's open visit at the same client (a new one when there is none). */
    void moveOrders(List<JsonObject> orders, JsonObject from, JsonObject to, String why) {
        Set<JsonObject> old = new LinkedHashSet<>();
        for (JsonObject o : orders) {
            JsonObject v = visitOf(o);
            old.add(v);
            // Looks for the receiver's stop at the same client at 0 to 4. A stop created here is
            // added to the visits list, so later orders for that client in the loop find it.
            JsonObject target = visitAt(to, s(v, "client_id"), 0, 4);
            if (target == null) {
                // A new stop starts at 0, goes after the receiver's last stop, and records who it
                // came from.
                target = obj("visit_client_id", b.nextId("visits", "visit_client_id", 101), "client_id", n(v, "client_id"),
                        "tech_id", n(to, "id"), "status", "0", "sequence", nextSequence(to),
                        "requested_draw_time", s(v, "requested_draw_time"), "servicehub_id", 0, "transferred_from", n(from, "id"));
                b.add("visits", target);
            }
            o.addProperty("visit_client_id", n(target, "visit_client_id"));
            // The order takes the target stop's status. For example, a target at 3 makes the order
            // 3.
            o.addProperty("status", s(target, "status"));
            note(o, "Transferred", why);
        }
        // Old stops are refreshed only after every order has moved. A stop left with no orders is
        // removed.
        old.forEach(this::refreshVisit);
    }

    void startShift(JsonObject t, Backend.Req r) {
        // Sets the shift flag that the dashboard, maproute and status changes read, and logs the
        // start.
        t.addProperty("shift", 1);
        b.add("shifts", obj("tech_id", n(t, "id"), "event", "start", "time", now(),
                "latitude", r.get("latitude"), "longitude", r.get("longitude")));
    }

    void attach(JsonObject file, String key, int id, JsonObject t) {
        // key is either visit_client_id or order_id. A null technician is recorded as 0.
        b.add("attachments", obj(key, id, "file_id", n(file, "file_id"), "filename", s(file, "filename"),
                "tech_id", t == null ? 0 : n(t, "id"), "time", now()));
    }

    String fileLink(Backend.Req r) {
        // Only the first part named image is stored. Each call stores it again.
        for (Backend.Part p : r.files) if (p.name.equals("image")) return s(b.storeFile(p), "link");
        return "";
    }

    static String first(String... v) {
        // Returns the first text that is neither null nor empty, or "" if there is none.
        for (String x : v) if (x != null && !x.isEmpty()) return x;
        return "";
    }

    /** Elapsed time since the order was placed, e.g. "1h 05m". */
    String elapsed(JsonObject o) {
        // Uses ordered_at epoch millis when present. Otherwise it counts back ordered_minutes_ago
        // from the backend's start time.
        long placed = o.has("ordered_at") ? o.get("ordered_at").getAsLong() : b.startMillis - n(o, "ordered_minutes_ago") * 60000L;
        // Negative spans clamp to 0. For example, 65 minutes gives "1h 05m" and a future time
        // gives "0h 00m".
        long min = Math.max(0, (System.currentTimeMillis() - placed) / 60000);
        return String.format(Locale.US, "%dh %02dm", min / 60, min % 60);
    }

    double metersTo(JsonObject t, JsonObject v) {
        JsonObject c = b.find("clients", "client_id", s(v, "client_id"));
        // Measures from the technician's last reported position to the stop's client.
        return meters(d(t, "latitude"), d(t, "longitude"), d(c, "latitude"), d(c, "longitude"));
    }

    /**
     * Divides by 1609.344 metres per mile. For example, 2414 metres gives "1.5 mi".
     */
    String distanceText(JsonObject t, JsonObject v) { return String.format(Locale.US, "%.1f mi", metersTo(t, v) / 1609.344); }

    /** One row of Client_Details for the home list (a visit = one stop). */
    JsonObject clientRow(JsonObject v, JsonObject t) {
        JsonObject c = b.find("clients", "client_id", s(v, "client_id")), st = b.settings();
        List<JsonObject> act = active(v);
        JsonObject stat = act.stream().filter(o -> n(o, "stat") == 1).findFirst().orElse(null);
        JsonObject hub = b.find("service_hubs", "servicehub_id", s(v, "servicehub_id"));
        // order_ids are joined with "," and no space, and technician_distance is given in whole
        // metres. Total_collected counts active orders at 5 or above.
        return obj("client_id", s(c, "client_id"), "order_ids", act.stream().map(o -> s(o, "order_id")).collect(Collectors.joining(",")),
                "clienttransfer", n(v, "transferred_from") > 0 ? "1" : "0", "visit_client_id", n(v, "visit_client_id"),
                "client_name", s(c, "client_name"), "client_phone", s(c, "client_phone"), "address", s(c, "address"),
                "Stat_order", stat == null ? 0 : 1, "elapsed_time", stat == null ? "" : elapsed(stat),
                "hidedelivertolabiconinapp", n(st, "hidedelivertolabiconinapp"), "requested_draw_time", s(v, "requested_draw_time"),
                "distance", distanceText(t, v), "statusname", statusName(n(v, "status")), "status", s(v, "status"),
                "latitude", s(c, "latitude"), "longitude", s(c, "longitude"), "Total_Orders", act.size(),
                "Total_collected", (int) act.stream().filter(o -> n(o, "status") >= 5).count(),
                "drawtimepicture", act.stream().anyMatch(o -> !s(o, "drawtime").isEmpty()) ? 1 : 0,
                "warningstatus", act.stream().anyMatch(o -> !s(o, "warning").isEmpty()) ? 1 : 0,
                "client_type_status", n(c, "client_type_status"), "client_type", s(c, "client_type"),
                "servicehub_name", s(hub, "servicehub_name"), "technician_distance", (int) Math.round(metersTo(t, v)),
                "transferclientlevel", n(st, "transferclientlevel"), "showelapsedtimeinapp", n(st, "showelapsedtimeinapp"),
                "collectedorderrejectedapp", n(st, "collectedorderrejectedapp"));
    }

    JsonObject patientData(JsonObject p) {
        // The *_id insurance fields carry the patient's insurance numbers. The names are looked up
        // in insurances.
        return obj("patient_id", s(p, "patient_id"), "patient_name", name(p), "patient_dob", s(p, "dob"),
                "patient_insurance_primary", s(b.find("insurances", "insurance_id", s(p, "primary_insurance_id")), "insurance_name"),
                "patient_insurance_primary_id", s(p, "primary_insurance_number"),
                "patient_insurance_secondary", s(b.find("insurances", "insurance_id", s(p, "secondary_insurance_id")), "insurance_name"),
                "patient_insurance_secondary_id", s(p, "secondary_insurance_number"));
    }

    JsonObject dx(String code) {
        JsonObject x = b.find("dxcodes", "code", code);
        // Bold HTML text for the picker, with the plain code as value.
        return obj("text", "<b>" + code + "</b> - " + s(x, "description"), "value", code);
    }

    /** Threads of a message list for one party, grouped by thread id, each in id order. */
    List<List<JsonObject>> threads(String list, String threadKey, java.util.function.Predicate<JsonObject> mine) {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        // Sorts by id first, so each thread lists its messages in id order. The LinkedHashMap
        // keeps threads in order of their lowest id.
        b.list(list).stream().filter(mine).sorted(Comparator.comparingInt(x -> n(x, "id")))
                .forEach(x -> m.computeIfAbsent(s(x, threadKey), k -> new ArrayList<>()).add(x));
        return new ArrayList<>(m.values());
    }

    /** A message as the app reads it; the requesting technician is named "You". */
    JsonObject message(JsonObject x, JsonObject t, boolean order) {
        JsonObject admin = b.find("admins", "admin_id", s(x, "admin_id"));
        boolean fromTech = s(x, "from").equals("tech");
        int techId = n(x, "tech_id"), adminId = n(admin, "admin_id");
        // The requesting technician is "You". Any other technician is looked up by name.
        String techName = n(t, "id") == techId ? "You" : name(b.find("technicians", "id", techId));
        // Images in a message's HTML are stored with links relative to the portal, sent absolute.
        String text = s(x, "message").replaceAll("src=\"(?!https?:)", "src=\"" + b.url());
        JsonObject o = order
                ? obj("id", n(x, "id"), "conversation_id", n(x, "conversation_id"), "order_id", n(x, "order_id"),
                      "conversation_subject", s(x, "subject"), "conversation_message", text)
                : obj("id", n(x, "id"), "message_id", n(x, "message_id"), "subject", s(x, "subject"), "message", text);
        // Sender and receiver swap on the from field. A technician's message goes from the
        // technician to the admin, and an admin's goes the other way.
        o.addProperty("sender_id", fromTech ? techId : adminId);
        o.addProperty("receiver_id", fromTech ? adminId : techId);
        o.addProperty("sender_name", fromTech ? techName : s(admin, "admin_name"));
        o.addProperty("receiver_name", fromTech ? s(admin, "admin_name") : techName);
        o.addProperty("datetime", s(x, "datetime"));
        o.addProperty("filelink", b.link(s(x, "filelink")));
        return o;
    }

    JsonObject orderDetails(JsonObject o, JsonObject t) {
        JsonObject st = b.settings(), p = patientOf(o), v = visitOf(o);
        JsonObject lab = b.find("laboratories", "laboratory_id", s(o, "laboratory_id"));
        JsonArray att = new JsonArray(), labtests = new JsonArray();
        // Lists the order's attachments through their stored file records.
        for (JsonObject a : b.list("attachments"))
            if (s(a, "order_id").equals(s(o, "order_id"))) {
                JsonObject f = b.find("files", "file_id", s(a, "file_id"));
                att.add(obj("filename", s(f, "filename"), "filelink", b.link(s(f, "link"))));
            }
        List<String> tubes = new ArrayList<>();
        for (JsonObject lt : tests(o)) {
            labtests.add(obj("labtest_name", s(lt, "test_code") + " - " + s(lt, "labtest_name"),
                    "labtest_zplfilelink", b.url() + "labels/order-" + n(o, "order_id") + "-test-" + n(lt, "labtest_id") + ".zpl",
                    "labtest_id", s(lt, "labtest_id")));
            String tube = s(b.find("tubes", "testtube_id", s(lt, "testtube_id")), "tube_name");
            if (!tubes.contains(tube)) tubes.add(tube);
        }
        List<String> dx = new ArrayList<>();
        for (int i = 0; i < o.getAsJsonArray("dx_codes").size(); i++) dx.add(o.getAsJsonArray("dx_codes").get(i).getAsString());
        JsonObject notes = new JsonObject();
        // Note keys are title plus a counter that runs across every note of the order. Repeated
        // titles such as Collected_2 and Collected_5 therefore do not replace each other in the
        // JsonObject.
        int i = 0;
        for (JsonObject x : b.list("progress_notes"))
            if (s(x, "order_id").equals(s(o, "order_id")))
                notes.add(s(x, "title") + "_" + (++i), obj("message", s(x, "message"), "date", s(x, "date")));
        return ok("attachmentimageicon", n(st, "attachmentimageicon"), "galleryaccessinapp", n(st, "galleryaccessinapp"),
                "barcodeprinting", n(st, "barcodeprinting"), "hidemessagelinkinapp", n(st, "hidemessagelinkinapp"),
                "Order_Details", obj("Order_id", s(o, "order_id"), "Order_code", s(o, "order_code"), "Service_Date", today(),
                        "Patient_name", name(p), "Patient_Phone", s(p, "phone"), "Client_name", clientOf(v, "client_name"),
                        "Address", clientOf(v, "address"), "current_status", statusName(n(o, "status")),
                        "distance", distanceText(t, v), "status", s(o, "status"), "orderattachemnt", att),
                "Lab_test", labtests,
                "Patient_details", obj("Patient_dob", s(p, "dob"), "SSN", s(p, "ssn"),
                        "Primary_Insurance_name", s(b.find("insurances", "insurance_id", s(p, "primary_insurance_id")), "insurance_name"),
                        "Primary_Insurance_id", s(p, "primary_insurance_number"),
                        "Secondary_Insurance_name", s(b.find("insurances", "insurance_id", s(p, "secondary_insurance_id")), "insurance_name"),
                        "Secondary_Insurance_id", s(p, "secondary_insurance_number"), "Patient_Gender", s(p, "gender"),
                        "Facility_Name", clientOf(v, "client_name")),
                "Other_Information", obj("Service_name", s(o, "service_name"), "Dx_Code", String.join(", ", dx),
                        "Test_Tube", String.join(", ", tubes), "Service_Date", today(), "Fasting", s(o, "fasting"),
                        "Notes", s(o, "notes"), "Laboratory", s(lab, "laboratory_name"), "Lab_Test", testCodes(o),
                        "Warning", s(o, "warning"), "Urgency", s(o, "urgency"), "Results_CC_Information", s(o, "results_cc"),
                        "elapsed_time", n(o, "stat") == 1 ? elapsed(o) : "", "Stat_order", n(o, "stat"),
                        "drawtimepicture", s(o, "drawtime").isEmpty() ? 0 : 1, "drawtime", s(o, "drawtime")),
                "Progress_Notes", notes);
    }
}
