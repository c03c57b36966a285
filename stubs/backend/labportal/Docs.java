// Stand-in for the lab portal's generated files (see Backend): ZPL specimen labels (zplfile, singlezplfile,
// patientzplfile links), the requisition PDF (api/singulab/exportpdf/<ids>) and the small web pages the app
// opens in a browser (password/reset, the mileage page at the site root).
package labportal;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static labportal.Backend.d;
import static labportal.Backend.ids;
import static labportal.Backend.meters;
import static labportal.Backend.n;
import static labportal.Backend.s;
import static labportal.Backend.today;

final class Docs {
    private Docs() {}

    /** "orders-301-302.zpl" → one label per test of each order; "order-301-test-2.zpl" → that test's label. */
    static String labels(Backend b, String file) {
        Api api = new Api(b);
        StringBuilder zpl = new StringBuilder();
        Matcher one = Pattern.compile("order-(\\d+)-test-(\\d+)\\.zpl").matcher(file);
        if (one.matches()) {
            JsonObject o = b.find("orders", "order_id", one.group(1)), lt = b.find("labtests", "labtest_id", one.group(2));
            if (o == null || lt == null) return null;
            label(b, api, o, lt, zpl);
        } else if (file.matches("orders-[\\d-]+\\.zpl")) {
            for (int id : ids(file)) {
                JsonObject o = b.find("orders", "order_id", id);
                if (o == null) return null;
                for (JsonObject lt : api.tests(o)) label(b, api, o, lt, zpl);
            }
        } else return null;
        return zpl.toString();
    }

    private static void label(Backend b, Api api, JsonObject o, JsonObject lt, StringBuilder zpl) {
        JsonObject p = api.patientOf(o), tube = b.find("tubes", "testtube_id", s(lt, "testtube_id"));
        zpl.append("^XA\n^CI28\n^PW406\n^LL203\n")
                .append("^FO20,15^A0N,28,28^FD").append(zplText(Api.name(p))).append("^FS\n")
                .append("^FO20,48^A0N,22,22^FDDOB ").append(zplText(s(p, "dob"))).append("  ").append(zplText(today())).append("^FS\n")
                .append("^FO20,75^A0N,22,22^FD").append(zplText(s(lt, "test_code") + " - " + s(tube, "tube_name"))).append("^FS\n")
                .append("^FO20,105^BY2^BCN,60,Y,N,N^FD").append(zplText(s(o, "order_code"))).append("^FS\n")
                .append("^XZ\n");
    }

    private static String zplText(String v) { return v.replace("^", " ").replace("~", " "); }

    /** A one-page PDF requisition listing the orders (browser view of exportpdf/<ids>). */
    static byte[] requisitionPdf(Backend b, List<Integer> orderIds) {
        Api api = new Api(b);
        List<String> lines = new ArrayList<>();
        lines.add("Lab Requisition - " + today());
        for (int id : orderIds) {
            JsonObject o = b.find("orders", "order_id", id);
            if (o == null) continue;
            JsonObject p = api.patientOf(o), v = api.visitOf(o);
            JsonObject prov = b.find("providers", "provider_id", s(o, "provider_id"));
            lines.add("");
            lines.add(s(o, "order_code") + "  (" + api.statusName(n(o, "status")) + ")");
            lines.add("Patient: " + Api.name(p) + "   DOB: " + s(p, "dob") + "   Room: " + s(p, "room"));
            lines.add("Facility: " + api.clientOf(v, "client_name"));
            lines.add("Tests: " + api.testCodes(o) + "   Fasting: " + s(o, "fasting"));
            lines.add("Dx: " + o.getAsJsonArray("dx_codes").toString().replaceAll("[\\[\\]\"]", "") + "   Provider: " + s(prov, "provider_name"));
        }
        if (lines.size() == 1) lines.add("No orders found.");
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 14 TL 50 790 Td\n");
        for (String l : lines) content.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        content.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format(Locale.US, "%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().replaceAll("[^\\x00-\\x7f]", "?").getBytes(StandardCharsets.ISO_8859_1);
    }

    /** password/reset, and the root page: the mileage of a technician (?email=..&tech_id=..) from the tracked points. */
    static String page(Backend b, String rel, Map<String, String> q) {
        if (rel.equals("password/reset"))
            return html("Reset password", "<form method='post'><p>E-mail <input name='email'></p>"
                    + "<p><button>Send reset link</button></p></form>");
        JsonObject t = b.find("technicians", "id", q.getOrDefault("tech_id", ""));
        if (t == null) return html("Lab portal", "<p>Lab portal stand-in.</p>");
        double m = 0;
        JsonObject prev = null;
        int points = 0;
        for (JsonObject x : b.list("locations")) {
            if (n(x, "tech_id") != n(t, "id")) continue;
            if (prev != null) m += meters(d(prev, "latitude"), d(prev, "longitude"), d(x, "latitude"), d(x, "longitude"));
            prev = x;
            points++;
        }
        return html("Mileage", String.format(Locale.US, "<p>%s (%s)</p><p>%d location updates, %.1f miles driven.</p>",
                Api.name(t), s(t, "email"), points, m / 1609.344));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
