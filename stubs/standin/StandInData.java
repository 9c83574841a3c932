package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the distributor's back-office data behind the RM Partner servers: RMs, clients and
 * families, IINs, folios, schemes with NAVs, holdings (purchase lots), baskets, notifications and
 * code lists, read from stubs/standin/data.json; plus the state the servers keep while running
 * (tokens, orders with reference numbers, read marks, saved IINs, mailed reports, log batches).
 * Values shown by the app (units, values, counts, AUM) are worked out here from that data.
 */
public class StandInData {
    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE;
    static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm:ss", Locale.US);
    static final String[] ASSET_CLASSES = {"Equity", "Debt", "Liquid", "Gold", "Other"};

    final JsonObject data;
    final LocalDate asOn;

    // tokens the servers handed out
    final Map<String, String> appTokens = new HashMap<>();        // token -> merchantId
    final Map<String, Session> sessions = new HashMap<>();        // access token -> session
    final Map<String, JsonObject> refreshTokens = new HashMap<>(); // refresh token -> RM
    final Map<String, String> kuberTokens = new HashMap<>();      // token -> ClientID it was issued for
    final Map<String, String> ehrTokens = new HashMap<>();        // token -> loginID
    final Map<String, String> logTokens = new HashMap<>();        // token -> source system id
    // what the app changed
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, Set<String>> readMarks = new HashMap<>();   // ownerPartyId -> notification ids read
    final List<JsonObject> mails = new ArrayList<>();
    final List<JsonObject> logBatches = new ArrayList<>();
    final List<JsonObject> visits = new ArrayList<>();
    int nextRef = 70001;
    int nextId = 8001;

    static class Session {
        final JsonObject rm;
        final String refreshToken;
        final long expiresAt;

        Session(JsonObject rm, String refreshToken, long expiresAt) {
            this.rm = rm;
            this.refreshToken = refreshToken;
            this.expiresAt = expiresAt;
        }
    }

    StandInData(Path file) throws IOException {
        data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        asOn = LocalDate.parse(s(data, "asOn"), ISO);
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : data.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject order = newOrder(client(s(t, "contactId")), s(t, "iin"), s(t, "type"), s(t, "paymentModeId"));
            JsonObject row = orderRow(order, s(t, "folioNo"), scheme(i(t, "productId")), d(t, "amount"), 0, false, null);
            row.addProperty("sipFrequencyId", s(t, "sipFrequencyId"));
            setStatus(row, s(t, "status"));
            row.addProperty("rejectionReason", s(t, "rejectionReason"));
            String when = now.minusDays(i(t, "daysAgo")).format(STAMP);
            row.addProperty("createdDate", when);
            if (!s(t, "status").matches("(?i)pending|expired|failed")) row.addProperty("authorizedDate", when);
        }
    }

    // ---- small JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        try {
            String v = s(o, k).trim();
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double r4(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    List<JsonObject> list(String key, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String key, String field, String value) {
        List<JsonObject> l = list(key, o -> s(o, field).equalsIgnoreCase(value == null ? "" : value.trim()));
        return l.isEmpty() ? null : l.get(0);
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- lookups ----

    JsonObject rmByUser(String userId) {
        return find("rms", "userId", userId);
    }

    JsonObject rmByCode(String rmCode) {
        return find("rms", "rmCode", rmCode);
    }

    JsonObject client(String contactId) {
        return find("clients", "contactId", contactId);
    }

    /** A client found by its client code or MF code. */
    JsonObject clientByCode(String code) {
        JsonObject c = find("clients", "clientCode", code);
        return c != null ? c : find("clients", "mfCode", code);
    }

    List<JsonObject> clientsOf(JsonObject rm) {
        return list("clients", c -> s(c, "rmCode").equals(s(rm, "rmCode")));
    }

    List<JsonObject> family(String familyCode) {
        return list("clients", c -> s(c, "familyCode").equals(familyCode));
    }

    List<JsonObject> iinsOf(String contactId) {
        return list("iins", o -> s(o, "contactId").equals(contactId));
    }

    JsonObject scheme(int productId) {
        return find("schemes", "productId", String.valueOf(productId));
    }

    JsonObject amc(String amcCode) {
        return find("amcs", "amcCode", amcCode);
    }

    String bankName(String bankCode) {
        return s(find("banks", "bankCode", bankCode), "bankName");
    }

    List<JsonObject> holdingsOf(String contactId) {
        return list("holdings", h -> contactId.equals(s(find("folios", "folioNo", s(h, "folioNo")), "contactId")));
    }

    JsonObject holding(String contactId, String folioNo, int productId) {
        for (JsonObject h : holdingsOf(contactId)) if (s(h, "folioNo").equalsIgnoreCase(folioNo.trim()) && i(h, "productId") == productId) return h;
        return null;
    }

    // ---- tokens ----

    Session session(String accessToken) {
        Session s = accessToken == null ? null : sessions.get(accessToken);
        if (s != null && s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(accessToken);
            return null;
        }
        return s;
    }

    String openSession(JsonObject rm, String refreshToken) {
        String t = token();
        sessions.put(t, new Session(rm, refreshToken, System.currentTimeMillis() + i(data, "accessTokenMinutes") * 60_000L));
        return t;
    }

    /** May a Kuber token issued for ClientID owner read the portfolio of code? */
    boolean kuberAllows(String owner, String code) {
        JsonObject rm = rmByCode(owner);
        if (rm != null) {
            if (s(rm, "rmCode").equalsIgnoreCase(code)) return true;
            JsonObject c = clientByCode(code);
            return c != null && s(c, "rmCode").equals(s(rm, "rmCode"));
        }
        JsonObject a = clientByCode(owner), b = clientByCode(code);
        return a != null && b != null && s(a, "familyCode").equals(s(b, "familyCode"));
    }

    // ---- valuation ----

    /** One holding valued at the scheme's NAV of the as-on date. */
    Map<String, Object> value(JsonObject h) {
        JsonObject sc = scheme(i(h, "productId"));
        double units = 0, invested = 0;
        LocalDate first = asOn;
        List<double[]> flows = new ArrayList<>();
        for (JsonElement e : h.getAsJsonArray("lots")) {
            JsonObject lot = e.getAsJsonObject();
            units += d(lot, "amount") / d(lot, "nav");
            invested += d(lot, "amount");
            LocalDate day = LocalDate.parse(s(lot, "date"), ISO);
            if (day.isBefore(first)) first = day;
            flows.add(new double[]{-d(lot, "amount"), ChronoUnit.DAYS.between(day, asOn)});
        }
        double current = units * d(sc, "nav");
        flows.add(new double[]{current, 0});
        long days = Math.max(1, ChronoUnit.DAYS.between(first, asOn));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("units", r4(units));
        v.put("invested", r2(invested));
        v.put("current", r2(current));
        v.put("gain", r2(current - invested));
        v.put("absReturn", r2(invested == 0 ? 0 : (current - invested) * 100 / invested));
        v.put("annReturn", r2(annualised(invested, current, days)));
        v.put("xirr", r2(xirr(flows)));
        v.put("days", days);
        v.put("avgPrice", r4(units == 0 ? 0 : invested / units));
        return v;
    }

    static double annualised(double invested, double current, long days) {
        if (invested <= 0) return 0;
        return days >= 365 ? (Math.pow(current / invested, 365.0 / days) - 1) * 100 : (current - invested) * 100 / invested * 365.0 / days;
    }

    /** Yearly rate (percent) at which the flows (amount, days before as-on), carried to the as-on date, sum to zero; by bisection. */
    static double xirr(List<double[]> flows) {
        double lo = -0.99, hi = 10;
        for (int n = 0; n < 200; n++) {
            double mid = (lo + hi) / 2, npv = 0;
            for (double[] f : flows) npv += f[0] * Math.pow(1 + mid, f[1] / 365.0);
            if (npv > 0) lo = mid; else hi = mid;
        }
        return (lo + hi) / 2 * 100;
    }

    /** Sums over the holdings of the given clients: invested, current, by asset class, by mode (SIP, Lumpsum, OtherMode). */
    Map<String, Double> totals(List<JsonObject> clients) {
        Map<String, Double> t = new LinkedHashMap<>();
        for (String k : new String[]{"invested", "current", "SIP", "Lumpsum", "OtherMode"}) t.put(k, 0.0);
        for (String a : ASSET_CLASSES) t.put(a, 0.0);
        for (JsonObject c : clients)
            for (JsonObject h : holdingsOf(s(c, "contactId"))) {
                Map<String, Object> v = value(h);
                double cur = (double) v.get("current");
                t.merge("invested", (double) v.get("invested"), Double::sum);
                t.merge("current", cur, Double::sum);
                String cls = s(scheme(i(h, "productId")), "assetClass");
                t.merge(t.containsKey(cls) ? cls : "Other", cur, Double::sum);
                String mode = s(h, "mode");
                t.merge(mode.equals("SIP") || mode.equals("Lumpsum") ? mode : "OtherMode", cur, Double::sum);
            }
        t.replaceAll((k, v) -> r2(v));
        return t;
    }

    /** Units of a holding not already promised to a pending redemption or switch. */
    double freeUnits(String contactId, String folioNo, int productId) {
        JsonObject h = holding(contactId, folioNo, productId);
        if (h == null) return 0;
        double units = (double) value(h).get("units");
        double nav = d(scheme(productId), "nav");
        for (JsonObject o : orders)
            for (JsonElement e : o.getAsJsonArray("rows")) {
                JsonObject r = e.getAsJsonObject();
                if (!s(o, "contactId").equals(contactId) || !s(r, "folio").equalsIgnoreCase(folioNo) || i(r, "productId") != productId
                        || !s(r, "statusText").matches("(?i)pending|in process") || !s(o, "kind").matches("Redemption|Switch")) continue;
                if (i(r, "isAllUnits") == 1) return 0;
                units -= s(r, "redemptionSwitchType").equals("Units") ? d(r, "noOfUnitsOrAmount") : d(r, "childAmount") / nav;
            }
        return Math.max(0, r4(units));
    }

    // ---- orders ----

    static final Map<String, Integer> TYPE_IDS = Map.of("Lumpsum", 57002, "SIP", 57002, "Redemption", 57003,
            "Switch", 57004, "STP", 57006, "SWP", 57007);
    static final Map<String, String> PAY_MODES = Map.of("OL", "Online", "M", "Debit Mandate", "Q", "Cheque", "TR", "NEFT/RTGS");

    /** A new order (one reference number); its scheme lines are added with orderRow. */
    JsonObject newOrder(JsonObject client, String iin, String kind, String payMode) {
        JsonObject o = new JsonObject();
        o.addProperty("ref", nextRef++);
        o.addProperty("contactId", s(client, "contactId"));
        o.addProperty("iin", iin);
        o.addProperty("kind", kind);
        o.addProperty("paymentModeId", payMode == null ? "" : payMode);
        o.add("rows", new JsonArray());
        orders.add(o);
        return o;
    }

    /** One scheme line of an order, in the shape of a transaction-history row, status Pending. */
    JsonObject orderRow(JsonObject order, String folio, JsonObject scheme, double amount, double units, boolean allUnits, JsonObject target) {
        JsonObject client = client(s(order, "contactId"));
        JsonObject iin = find("iins", "iin", s(order, "iin"));
        String kind = s(order, "kind");
        JsonArray rows = order.getAsJsonArray("rows");
        JsonObject r = new JsonObject();
        r.addProperty("onlineTrxnRegisterId", order.get("ref").getAsInt());
        r.addProperty("onlineChildTrxnRegisterId", order.get("ref").getAsInt() * 10 + rows.size() + 1);
        r.addProperty("contactId", s(order, "contactId"));
        r.addProperty("partyId", i(client, "contactId"));
        r.addProperty("partyName", s(client, "name"));
        r.addProperty("iin", s(order, "iin"));
        r.addProperty("iinEmail", s(client, "emailId"));
        r.addProperty("iinMobileNo", s(client, "mobileNo"));
        r.addProperty("transactionType", kind.equals("Lumpsum") ? "Lumpsum Purchase" : kind.equals("SIP") ? "SIP Registration" : kind);
        r.addProperty("subTransactionType", kind);
        r.addProperty("transactionTypeId", TYPE_IDS.getOrDefault(kind, 0));
        r.addProperty("folio", folio == null ? "" : folio);
        r.addProperty("productId", i(scheme, "productId"));
        r.addProperty("assetClassId", 0);
        r.addProperty("childProductName", target == null ? s(scheme, "schemeName") : s(scheme, "schemeName") + " to " + s(target, "schemeName"));
        r.addProperty("targetProductId", target == null ? 0 : i(target, "productId"));
        r.addProperty("amount", Math.round(amount));
        r.addProperty("childAmount", kind.equals("SIP") ? 0 : r2(amount));
        r.addProperty("sipAmount", kind.equals("SIP") ? r2(amount) : 0);
        r.addProperty("noOfUnitsOrAmount", units > 0 ? r4(units) : r2(amount));
        r.addProperty("redemptionSwitchType", units > 0 ? "Units" : "Amount");
        r.addProperty("isAllUnits", allUnits ? 1 : 0);
        r.addProperty("paymentModeId", 0);
        r.addProperty("paymentMode", PAY_MODES.getOrDefault(s(order, "paymentModeId"), ""));
        r.addProperty("navDate", asOn.format(SHOW));
        r.addProperty("navValue", d(scheme, "nav"));
        r.addProperty("arn", s(data, "arn"));
        r.addProperty("euin", "");
        r.addProperty("trxnNo", "TRX" + order.get("ref").getAsInt() + "-" + (rows.size() + 1));
        r.addProperty("createdDate", LocalDateTime.now().format(STAMP));
        r.addProperty("authorizedDate", "");
        r.addProperty("lastModifiedDateTime", LocalDateTime.now().format(STAMP));
        r.addProperty("rejectionReason", "");
        r.addProperty("sipFrequencyId", "");
        r.addProperty("statusText", "Pending");
        r.addProperty("statusId", 1);
        r.addProperty("bankName", iin == null ? "" : bankName(s(iin.getAsJsonArray("banks").get(0).getAsJsonObject(), "bankCode")));
        rows.add(r);
        return r;
    }

    static void setStatus(JsonObject row, String status) {
        String[] known = {"Pending", "Success", "Failed", "Expired", "In process", "Completed"};
        for (int n = 0; n < known.length; n++)
            if (known[n].equalsIgnoreCase(status)) {
                row.addProperty("statusText", known[n]);
                row.addProperty("statusId", n + 1);
            }
    }

    /** History rows of one client, newest first, created within the last days. */
    List<JsonObject> history(String contactId, int days) {
        List<JsonObject> out = new ArrayList<>();
        LocalDateTime from = LocalDateTime.now().minusDays(days);
        for (JsonObject o : orders)
            if (s(o, "contactId").equals(contactId))
                for (JsonElement e : o.getAsJsonArray("rows")) {
                    JsonObject r = e.getAsJsonObject();
                    if (days <= 0 || !LocalDateTime.parse(s(r, "createdDate"), STAMP).isBefore(from)) out.add(r);
                }
        out.sort((a, b) -> {
            int byDate = LocalDateTime.parse(s(b, "createdDate"), STAMP).compareTo(LocalDateTime.parse(s(a, "createdDate"), STAMP));
            return byDate != 0 ? byDate : i(b, "onlineTrxnRegisterId") - i(a, "onlineTrxnRegisterId");
        });
        return out;
    }

    /** Everything the app changed since start, for tests and for a look by hand. */
    JsonObject state() {
        JsonObject st = new JsonObject();
        JsonArray a = new JsonArray();
        orders.forEach(a::add);
        st.add("orders", a);
        JsonObject marks = new JsonObject();
        readMarks.forEach((k, v) -> {
            JsonArray ids = new JsonArray();
            v.forEach(ids::add);
            marks.add(k, ids);
        });
        st.add("readMarks", marks);
        st.add("iins", data.getAsJsonArray("iins"));
        JsonArray m = new JsonArray();
        mails.forEach(m::add);
        st.add("mails", m);
        JsonArray l = new JsonArray();
        logBatches.forEach(l::add);
        st.add("logBatches", l);
        JsonArray v = new JsonArray();
        visits.forEach(v::add);
        st.add("visits", v);
        return st;
    }

    Set<String> readSet(String ownerPartyId) {
        return readMarks.computeIfAbsent(ownerPartyId, k -> new HashSet<>());
    }
}
