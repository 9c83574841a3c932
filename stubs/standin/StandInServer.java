package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static standin.StandInData.d;
import static standin.StandInData.i;
import static standin.StandInData.r2;
import static standin.StandInData.r4;
import static standin.StandInData.s;

/**
 * Stand-in for every server the RM Partner app calls, on one local port (the app is pointed at it
 * with -Drmpartner.server=http://localhost:8089):
 * the MF service /ARISMF-Service/ (sign-in, tokens, clients, counts, IINs, folios, schemes,
 * orders, history, notifications, baskets, reports, code lists), the EHR service /Ehr_coreapi/
 * (service token, employee status), the Kuber portfolio service at / (token, AUM, holdings), the
 * log and event collector /sdf-logger2/api/log and its token service /WMService/api/v1/security/getToken/{id}.
 * Answers are worked out from stubs/standin/data.json and what the app posted before (StandInData).
 * Sign-in and token services are a plain stand-in: tokens are random strings the server remembers.
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.StandInServer [-Dexec.args="8089 path/to/data.json"]
 * In tests: StandInServer s = StandInServer.start(0); ... s.port() ... s.stop();
 */
public class StandInServer {
    static final String DEFAULT_DATA = "stubs/standin/data.json";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    });
    private final StandInData db;

    private StandInServer(int port, Path dataFile) throws IOException {
        db = new StandInData(dataFile);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, dataPath(args.length > 1 ? args[1] : null));
        System.out.println("Stand-in server on http://localhost:" + s.port() + "  (run the app with -Drmpartner.server=http://localhost:" + s.port() + ")");
    }

    /** Starts on the port (0 = any free port) with the default data file. */
    public static StandInServer start(int port) throws IOException {
        return start(port, dataPath(null));
    }

    public static StandInServer start(int port, Path dataFile) throws IOException {
        return new StandInServer(port, dataFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for the rmpartner.server property. */
    public String url() {
        return "http://localhost:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** What the app changed so far: orders, read marks, IINs, mails, log batches, visits. */
    public synchronized JsonObject state() {
        return db.state().deepCopy();
    }

    static Path dataPath(String given) {
        if (given != null) return Paths.get(given);
        String prop = System.getProperty("rmpartner.standin.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent())
            if (Files.exists(dir.resolve(DEFAULT_DATA))) return dir.resolve(DEFAULT_DATA);
        return Paths.get(DEFAULT_DATA);
    }

    // ================= request, answer, dispatch =================

    /** One request: path, query, headers, and the body as JSON object or form fields. */
    static final class Req {
        final HttpExchange ex;
        final Map<String, String> query;
        JsonObject body = new JsonObject();
        final Map<String, String> form = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            query = decodeForm(ex.getRequestURI().getRawQuery());
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) form.putAll(decodeForm(raw));
            else if (!raw.isBlank()) {
                JsonElement e = JsonParser.parseString(raw);
                body = e.isJsonObject() ? e.getAsJsonObject() : null;
            }
        }

        String h(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        String b(String key) {
            return s(body, key).trim();
        }

        JsonArray items() {
            JsonElement e = body.get("iINProductDataList");
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    record Res(int code, Object body) {
    }

    static Map<String, String> decodeForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Builds a JSON object from key, value pairs, keeping their order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int n = 0; n < kv.length; n += 2) map.put((String) kv[n], kv[n + 1]);
        return map;
    }

    /** MF service envelope, success. */
    static Res ok(Object object, Object list) {
        return new Res(200, m("status", "Success", "reasonCode", null, "responseObject", object, "responseListObject", list));
    }

    /** MF service envelope, refused: status "fail" and the reason, which the app shows or acts on. */
    static Res fail(String reason) {
        return fail(200, reason);
    }

    /** The same shape with an HTTP error code (bad body, unknown path, stand-in fault, log token). */
    static Res fail(int code, String reason) {
        return new Res(code, m("status", "fail", "reasonCode", reason, "responseObject", null, "responseListObject", null));
    }

    /** Kuber envelope. */
    static Res kuber(String status, String reason, Object payload) {
        return new Res(200, m("Code", status.equals("Success") ? 200 : status.equals("Unauthorized") ? 401 : 400,
                "ReasonCode", reason, "status", status, "payload", payload));
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        String path = ex.getRequestURI().getPath();
        Req q = null;
        try {
            q = new Req(ex);
        } catch (RuntimeException e) {
            // a body that is not JSON
        }
        if (q == null || q.body == null) res = fail(400, "Bad request: the body must be a JSON object");
        else try {
            synchronized (this) {
                res = dispatch(path, q);
            }
        } catch (RuntimeException e) {
            res = fail(500, "Stand-in error: " + e);
        }
        byte[] out = GSON.toJson(res.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(res.code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    Res dispatch(String path, Req q) {
        if (path.startsWith("/ARISMF-Service/")) return mf(path.substring("/ARISMF-Service/".length()), q);
        if (path.startsWith("/Ehr_coreapi/")) return ehr(path.substring("/Ehr_coreapi/".length()), q);
        if (path.equals("/sdf-logger2/api/log")) return logPost(q);
        if (path.startsWith("/WMService/api/v1/security/getToken/")) return logToken(path.substring(path.lastIndexOf('/') + 1));
        if (path.equals("/standin/state")) return new Res(200, db.state());
        return kuberPath(path.substring(1), q);
    }

    // ================= MF service =================

    Res mf(String p, Req q) {
        switch (p) {
            case "v1/security/getToken":
                return q.h("argcCode").isEmpty() ? getUser(q) : securityToken(q);
            case "v2/RM/login":
                return login(q);
            case "v3/client/refreshToken":
                return refresh(q);
            case "v1/security/getSSOToken":
                return ssoToken(q);
            case "v3/client/getInfoContent":
                return infoContent(q);
        }
        // the rest is called through the common-header client, which sends the access token
        Handler h = common.get(p);
        if (h == null) return fail(404, "Unknown path " + p);
        StandInData.Session se = db.session(q.h("token"));
        return se == null ? fail("Token Expired") : h.on(q, se.rm);
    }

    interface Handler {
        Res on(Req q, JsonObject rm);
    }

    /** MF service paths behind the access token, with the signed-in RM. */
    final Map<String, Handler> common = Map.ofEntries(
            Map.entry("v1/RM/profile", this::rmInfo),
            Map.entry("v1/RM/validRM", (q, rm) -> validRm(q)),
            Map.entry("v1/RM/count", (q, rm) -> count(rm)),
            Map.entry("v1/RM/clientlist", (q, rm) -> clientList(rm)),
            Map.entry("v2/RM/logoutApp", this::logoutOrRevisit),
            Map.entry("v2/client/profile", this::clientProfile),
            Map.entry("v2/client/getClientFamilyDetails", this::familyDetails),
            Map.entry("v3/client/iin", this::iinList),
            Map.entry("v1/client/amc", (q, rm) -> amcList()),
            Map.entry("v3/client/folio", this::folioList),
            Map.entry("v3/client/scheme", (q, rm) -> schemeList(q)),
            Map.entry("v1/client/purchase", this::purchase),
            Map.entry("v2/client/redeem", (q, rm) -> outgoing(q, rm, "Redemption")),
            Map.entry("v2/client/switch", (q, rm) -> outgoing(q, rm, "Switch")),
            Map.entry("v2/commonTrxn/stp", (q, rm) -> outgoing(q, rm, "STP")),
            Map.entry("v2/commonTrxn/swp", (q, rm) -> outgoing(q, rm, "SWP")),
            Map.entry("v2/client/trxnHistory", this::history),
            Map.entry("v1/commonTrxn/resubmitTrxn", this::resubmit),
            Map.entry("commonNotificationV2/getNotificationData", (q, rm) -> notifications(rm)),
            Map.entry("services/commonNotification/readNotification", this::readNotifications),
            Map.entry("services/commonNotificationV2/unreadNotificationCount", this::unreadCount),
            Map.entry("v1/client/termsAndCondition", (q, rm) -> dataList("terms")),
            Map.entry("v1/client/getVersionDetails", (q, rm) -> dataList("versions")),
            Map.entry("services/nonArIIN/codevalues", (q, rm) -> codeValues(q)),
            Map.entry("services/nonArIIN/getIINDetails", this::iinDetails),
            Map.entry("services/nonArIIN/saveIINDetails", this::saveIin),
            Map.entry("services/commonPortfolio/holdingEmailPdf", (q, rm) -> mailReport(q, rm, "Holding")),
            Map.entry("services/commonPortfolio/trxnEmailPdf", (q, rm) -> mailReport(q, rm, "Transaction")),
            Map.entry("services/commonPortfolio/gainLossEmailPdf", (q, rm) -> mailReport(q, rm, "Gain/Loss")),
            Map.entry("v1/client/sendOfflineRegistrationMail", this::offlineRegistration),
            Map.entry("services/commonBasket/getBasketDetails", (q, rm) -> baskets()),
            Map.entry("services/commonBasket/getBasketProductDetails", (q, rm) -> basketProducts(q)));

    /** A list kept as it is in the data file (terms, version details). */
    Res dataList(String key) {
        return ok(null, db.data.getAsJsonArray(key));
    }

    // ---- sign-in and tokens ----

    /** App token for a known merchant id; the sign-in sends it back in the Token header. */
    Res getUser(Req q) {
        String merchant = q.h("merchantId");
        if (!contains(db.data.getAsJsonArray("merchantIds"), merchant)) return fail("Unknown merchantId");
        String t = StandInData.token();
        db.appTokens.put(t, merchant);
        return ok(t, null);
    }

    /** Partner-portal security token for the signed-in RM named in argcCode. */
    Res securityToken(Req q) {
        StandInData.Session se = db.session(q.h("token"));
        if (se == null) return fail("Token Expired");
        if (!s(se.rm, "rmCode").equalsIgnoreCase(q.h("argcCode"))) return fail("argcCode does not match the signed-in RM");
        return ok(StandInData.token(), null);
    }

    Res login(Req q) {
        if (!db.appTokens.containsKey(q.h("Token"))) return fail("Token Expired");
        String user = q.b("user"), password = s(q.body, "password");
        if (user.isEmpty() || password.isEmpty()) return fail("UserId & Password is not Correct");
        JsonObject rm = db.rmByUser(user);
        if (rm == null) return fail("UserId not Found");
        if (!s(rm, "password").equals(password)) return fail("Password is not correct");
        if (!rm.get("active").getAsBoolean()) return fail("User is inactive");
        String refresh = StandInData.token();
        db.refreshTokens.put(refresh, rm);
        String access = db.openSession(rm, refresh);
        return ok(m("accessToken", access, "refreshToken", refresh, "rmCode", s(rm, "rmCode"), "ownerPartyId", i(rm, "ownerPartyId"),
                "loginDateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"))), null);
    }

    /** A new access token for the refresh token sent in the token header. */
    Res refresh(Req q) {
        JsonObject rm = db.refreshTokens.get(q.h("token"));
        if (rm == null) return fail("Invalid refresh token");
        if (!q.h("partyId").isEmpty() && !q.h("partyId").equals(s(rm, "ownerPartyId")))
            return fail("partyId does not match the token");
        return ok(db.openSession(rm, q.h("token")), null);
    }

    /** Single-sign-on token for the partner portal; the refresh token comes in the authToken header. */
    Res ssoToken(Req q) {
        JsonObject rm = db.refreshTokens.get(q.h("authToken"));
        if (rm == null) return fail("Invalid token");
        if (!q.h("code").isEmpty() && !q.h("code").equalsIgnoreCase(s(rm, "rmCode")))
            return fail("RM code does not match the token");
        return ok(StandInData.token(), null);
    }

    /** The info texts (validations), all of them for pageName All, else those of the page. */
    Res infoContent(Req q) {
        if (!db.appTokens.containsKey(q.h("token")) && db.session(q.h("token")) == null) return fail("Token Expired");
        List<Object> out = new ArrayList<>();
        JsonArray texts = db.data.getAsJsonArray("infoContent");
        for (int n = 0; n < texts.size(); n++)
            out.add(m("infoContentId", n + 1, "pageName", "All", "contentType", "ALL", "description", texts.get(n).getAsString()));
        return ok(null, out);
    }

    // ---- RM ----

    Res rmInfo(Req q, JsonObject rm) {
        if (!q.b("rmCode").equalsIgnoreCase(s(rm, "rmCode"))) return fail("RM not found");
        return ok(m("rmCode", s(rm, "rmCode"), "name", s(rm, "name"), "panNo", s(rm, "panNo"), "ownerPartyId", i(rm, "ownerPartyId"),
                "mobileNo", s(rm, "mobileNo"), "rmUserId", s(rm, "rmUserId")), null);
    }

    Res validRm(Req q) {
        JsonObject rm = db.rmByCode(q.b("userName"));
        if (rm == null) return fail("RM not found");
        if (!rm.get("active").getAsBoolean()) return fail("RM is inactive");
        return ok(m("rmCode", s(rm, "rmCode"), "active", true), null);
    }

    /** Clients, clients with an IIN (the dashboard's "IIN Clients") and open orders of the RM's book. */
    Res count(JsonObject rm) {
        int clients = 0, iins = 0;
        Set<String> open = new HashSet<>();
        for (JsonObject c : db.clientsOf(rm)) {
            clients++;
            iins += db.iinsOf(s(c, "contactId")).isEmpty() ? 0 : 1;
            for (JsonObject r : db.history(s(c, "contactId"), 0))
                if (s(r, "statusText").matches("(?i)pending|in process")) open.add(s(r, "onlineTrxnRegisterId"));
        }
        return ok(m("totalClientCount", clients, "totalOrderCount", open.size(), "totalIINCount", iins, "ownerPartyId", i(rm, "ownerPartyId")), null);
    }

    Res clientList(JsonObject rm) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : db.clientsOf(rm))
            out.add(m("clientPartyId", s(c, "contactId"), "clientPartyCode", s(c, "clientCode"), "clientName", s(c, "name"),
                    "salutation", s(c, "salutation"), "panNo", s(c, "panNo"), "mfCode", s(c, "mfCode"), "familyCode", s(c, "familyCode"),
                    "iin", String.valueOf(!db.iinsOf(s(c, "contactId")).isEmpty()), "emailId", s(c, "emailId"), "mobileNo", s(c, "mobileNo")));
        return ok(null, out);
    }

    /** Sign-out ends the session of the token sent; a revisit is only noted. */
    Res logoutOrRevisit(Req q, JsonObject rm) {
        String flag = q.b("flag");
        if (!flag.equalsIgnoreCase("logout") && !flag.equalsIgnoreCase("revisit")) return fail("flag must be logout or revisit");
        JsonObject v = new JsonObject();
        v.addProperty("rmCode", s(rm, "rmCode"));
        v.addProperty("flag", flag);
        v.addProperty("contactId", q.b("contactId"));
        v.addProperty("appVersion", q.b("appVersion"));
        v.addProperty("at", LocalDateTime.now().format(StandInData.STAMP));
        db.visits.add(v);
        if (flag.equalsIgnoreCase("logout")) {
            StandInData.Session se = db.sessions.remove(q.h("token"));
            if (se != null) db.refreshTokens.remove(se.refreshToken);
        }
        return ok(null, null);
    }

    // ---- clients ----

    /** The client with this contact id, if it is in the RM's book. */
    JsonObject own(JsonObject rm, String contactId) {
        JsonObject c = db.client(contactId);
        return c != null && s(c, "rmCode").equals(s(rm, "rmCode")) ? c : null;
    }

    Res clientProfile(Req q, JsonObject rm) {
        JsonObject c = own(rm, q.b("clientPartyId"));
        if (c == null) return fail("Client not found");
        return ok(m("clientName", s(c, "name"), "mobileNo", s(c, "mobileNo"), "emailId", s(c, "emailId"),
                "panNo", s(c, "panNo"), "dob", s(c, "dob"), "clientCode", s(c, "clientCode"), "address", s(c, "address")), null);
    }

    /** The client's family, the family head (whose client code is the family code) first. */
    Res familyDetails(Req q, JsonObject rm) {
        JsonObject c = own(rm, q.b("partyId"));
        if (c == null) return fail("Client not found");
        List<JsonObject> fam = db.family(s(c, "familyCode"));
        fam.sort((a, b) -> Boolean.compare(!s(a, "clientCode").equals(s(a, "familyCode")), !s(b, "clientCode").equals(s(b, "familyCode"))));
        List<Object> out = new ArrayList<>();
        for (JsonObject f : fam)
            out.add(m("name", s(f, "name"), "clientPartyId", i(f, "contactId"), "clientCode", s(f, "clientCode"),
                    "familyCode", s(f, "familyCode"), "mfCode", s(f, "mfCode")));
        return ok(null, out);
    }

    Res iinList(Req q, JsonObject rm) {
        JsonObject c = own(rm, q.b("contactId"));
        if (c == null) return fail("Client not found");
        List<Object> iins = new ArrayList<>(), ach = new ArrayList<>();
        for (JsonObject o : db.iinsOf(s(c, "contactId"))) {
            List<Object> banks = new ArrayList<>(), mandates = new ArrayList<>(), nominees = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("banks")) {
                JsonObject b = e.getAsJsonObject();
                banks.add(m("partyFinancialAccountId", i(b, "partyFinancialAccountId"), "partyIINId", i(o, "partyIINId"), "bankId", s(b, "bankCode"),
                        "bankName", db.bankName(s(b, "bankCode")), "accountNo", s(b, "accountNo"), "ifscCode", s(b, "ifscCode"),
                        "branchAddress", "", "accountType", s(b, "accountType")));
            }
            for (JsonElement e : o.getAsJsonArray("mandates")) {
                JsonObject a = e.getAsJsonObject();
                Map<String, Object> md = m("partyAchMandateId", i(a, "partyAchMandateId"), "partyIINId", i(o, "partyIINId"),
                        "bankName", db.bankName(s(a, "bankCode")), "accountTypeId", "SB", "accountType", "Savings", "ifscCode", s(a, "ifscCode"),
                        "branchName", "", "micrNo", "", "uc", "N", "achFromDate", s(a, "achFromDate"), "achToDate", s(a, "achToDate"),
                        "achAmount", s(a, "achAmount"), "umrnNo", s(a, "umrnNo"), "uniqueRefNo", s(a, "uniqueRefNo"), "debitAmountTypeId", "M",
                        "debitAmountType", "Maximum Amount", "accountNo", s(a, "accountNo"), "achMandateStatus", s(a, "achMandateStatus"));
                mandates.add(md);
                ach.add(md);
            }
            for (JsonElement e : o.getAsJsonArray("nominees")) {
                JsonObject n = e.getAsJsonObject();
                nominees.add(m("nomineeId", i(n, "nomineeId"), "partyIINId", i(o, "partyIINId"), "nomineeType", s(n, "nomineeType"),
                        "nomineeName", s(n, "nomineeName"), "nomineeAddress1", "", "nomineeAddress2", "", "nomineeCity", "",
                        "nomineeRelationId", 0, "nomineeGuardian", "", "nomineeGuardianPan", ""));
            }
            iins.add(m("partyIINId", i(o, "partyIINId"), "iin", s(o, "iin"), "contactId", i(c, "contactId"), "investorName", s(o, "investorName"),
                    "salutation", s(c, "salutation"), "iinPan", s(o, "iinPan"), "taxStatusId", s(o, "taxStatusId"), "taxStatus", s(o, "taxStatus"),
                    "holdingNatureId", s(o, "holdingNatureId"), "holdingNature", s(o, "holdingNature"), "iinDob", s(c, "dob"), "iinKyc", 1,
                    "address1", s(c, "address"), "address2", "", "address3", "", "iinMobileNo", s(c, "mobileNo"), "iinEmail", s(c, "emailId"),
                    "jh1Name", s(o, "jh1Name"), "jh1Pan", s(o, "jh1Pan"), "jh2Name", s(o, "jh2Name"), "jh2Pan", s(o, "jh2Pan"),
                    "guardianName", "", "guardianPan", "", "noOfNominee", nominees.size(), "statusText", "Active", "isActive", 1,
                    "isNonAr", i(o, "isNonAr"), "fatcaStatus", s(o, "fatcaStatus"),
                    "bankDatas", banks, "achMandateData", mandates, "nomineeDatas", nominees));
        }
        return ok(m("iinData", iins, "achData", ach), null);
    }

    Res amcList() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : db.data.getAsJsonArray("amcs")) {
            JsonObject a = e.getAsJsonObject();
            out.add(m("amcId", i(a, "amcId"), "amcCode", s(a, "amcCode"), "amcName", s(a, "amcName"), "amcLogourl", "",
                    "offerDocumentURL", s(a, "offerDocumentURL"), "sipAllowed", "1", "purchaseAllowed", "1", "oneYearReturns", d(a, "oneYearReturns")));
        }
        return ok(null, out);
    }

    /** Rules of a scheme (allowed orders, limits, SIP/STP/SWP frequencies and dates) as the app reads them. */
    Map<String, Object> schemeFields(JsonObject sc) {
        JsonObject rules = db.data.getAsJsonObject("schemeRules");
        Map<String, Object> f = m("productId", i(sc, "productId"), "schemeName", s(sc, "schemeName"), "amcCode", s(sc, "amcCode"),
                "amcId", i(db.amc(s(sc, "amcCode")), "amcId"), "productCode", s(sc, "productCode"), "productAssetClass", s(sc, "assetClass"),
                "category", s(sc, "category"), "schemeOption", "Growth", "riskColorTypeId", i(sc, "riskColorTypeId"), "oneYearReturns", d(sc, "oneYearReturns"),
                "navInString", String.valueOf(d(sc, "nav")), "nav", d(sc, "nav"), "navDate", db.asOn.format(StandInData.SHOW),
                "purchaseAllowed", "1", "redemptionAllowed", "1", "switchAllowed", "1", "sipAllowed", "1", "stpAllowed", s(sc, "stpAllowed"), "swpAllowed", "1",
                "sipFrequency", s(rules, "sipFrequency"), "sipDate", s(rules, "sipDates"), "stpDate", s(rules, "sipDates"), "swpDate", s(rules, "sipDates"));
        for (String k : rules.keySet()) if (k.startsWith("min") || k.startsWith("max")) f.put(k, s(rules, k));
        for (String k : new String[]{"multipleAddPurLump", "multipleFreshPurLump", "multipleAddPurSIP", "multipleFreshPurSIP", "multipleSWITCH", "multipleRedeem"})
            f.put(k, s(rules, "multiple"));
        Map<String, Object> freq = m("constFreq", "1", "OM", s(rules, "sipDates"), "Q", s(rules, "quarterlyDates"),
                "D", "", "OW", "", "H", "", "Y", "", "TM", "", "WD", "", "BZ", "", "OT", "");
        f.put("sip", freq);
        f.put("stp", freq);
        f.put("swp", freq);
        return f;
    }

    /** The client's holdings, one row per folio and scheme, valued at the NAV. */
    Res folioList(Req q, JsonObject rm) {
        JsonObject c = own(rm, q.b("contactId"));
        if (c == null) return fail("Client not found");
        List<Object> out = new ArrayList<>();
        for (JsonObject h : db.holdingsOf(s(c, "contactId"))) {
            JsonObject folio = db.find("folios", "folioNo", s(h, "folioNo"));
            JsonObject sc = db.scheme(i(h, "productId"));
            Map<String, Object> v = db.value(h);
            Map<String, Object> row = schemeFields(sc);
            row.putAll(m("folioNo", s(h, "folioNo"), "payoutOption", 0, "partyId", i(c, "contactId"), "contactId", i(c, "contactId"), "buId", 27827,
                    "iin", i(folio, "partyIINId"), "unitBalance", db.freeUnits(s(c, "contactId"), s(h, "folioNo"), i(h, "productId")),
                    "currentValue", v.get("current"), "partyAssetId", i(h, "productId")));
            out.add(row);
        }
        return ok(null, out);
    }

    /** Schemes of an AMC (all schemes without amcCode). */
    Res schemeList(Req q) {
        String amc = q.b("amcCode");
        List<Object> out = new ArrayList<>();
        for (JsonObject sc : db.list("schemes", x -> amc.isEmpty() || s(x, "amcCode").equalsIgnoreCase(amc))) {
            Map<String, Object> row = schemeFields(sc);
            row.putAll(m("clearUnits", 0, "currentValue", 0, "folioNo", "", "payoutOption", "", "buId", 27827));
            out.add(row);
        }
        if (out.isEmpty()) return fail("No schemes for AMC " + amc);
        return ok(null, out);
    }

    // ---- orders ----

    /** Checks shared by every order: the client is the RM's and the IIN is the client's. */
    String orderParty(Req q, JsonObject rm, JsonObject[] out) {
        out[0] = own(rm, q.b("contactId"));
        if (out[0] == null) return "Client not found";
        if (orderIin(q) != null) return null;
        return "IIN " + q.b("iin") + " is not registered for the client";
    }

    /** The client's IIN the order names, or null. */
    JsonObject orderIin(Req q) {
        for (JsonObject o : db.iinsOf(q.b("contactId"))) if (s(o, "iin").equals(q.b("iin"))) return o;
        return null;
    }

    /** Whether the bank account the order names is one of its IIN's. */
    boolean ownAccount(Req q) {
        for (JsonElement b : orderIin(q).getAsJsonArray("banks"))
            if (s(b.getAsJsonObject(), "partyFinancialAccountId").equals(q.b("partyFinancialAccountId"))) return true;
        return false;
    }

    /** The client's folio, or a reason it is not usable for this scheme. */
    String folioCheck(JsonObject c, String folioNo, JsonObject sc) {
        JsonObject f = db.find("folios", "folioNo", folioNo);
        if (f == null || !s(f, "contactId").equals(s(c, "contactId"))) return "Folio " + folioNo + " not found for the client";
        if (!s(f, "amcCode").equals(s(sc, "amcCode"))) return "Folio " + folioNo + " is not with the AMC of " + s(sc, "schemeName");
        return null;
    }

    JsonObject schemeOf(JsonObject item, String key) {
        return db.scheme((int) d(item, key));
    }

    Res purchase(Req q, JsonObject rm) {
        JsonObject[] c = new JsonObject[1];
        String why = orderParty(q, rm, c);
        if (why != null) return fail(why);
        if (!q.b("partyFinancialAccountId").isEmpty() && !ownAccount(q)) return fail("Bank account " + q.b("partyFinancialAccountId") + " is not registered for IIN " + q.b("iin"));
        JsonArray items = q.items();
        if (items.isEmpty()) return fail("No scheme in the order");
        if (!q.b("basketId").isEmpty() && db.find("baskets", "basketId", q.b("basketId")) == null) return fail("Basket " + q.b("basketId") + " not found");
        boolean sip = q.b("purchaseType").equalsIgnoreCase("sip");
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject sc = schemeOf(it, "productId");
            if (sc == null) return fail("Scheme " + s(it, "productId") + " not found");
            double amount = sip ? d(it, "sipAmount") : d(it, "amount");
            if (!(amount > 0)) amount = sip ? d(it, "amount") : d(it, "sipAmount");
            if (!(amount > 0)) return fail("Amount for " + s(sc, "schemeName") + " must be above zero");
            if (!s(it, "folioNo").isBlank() && !s(it, "folioNo").equals("0") && (why = folioCheck(c[0], s(it, "folioNo").trim(), sc)) != null) return fail(why);
        }
        JsonObject order = db.newOrder(c[0], q.b("iin"), sip ? "SIP" : "Lumpsum", q.b("paymentModeId"));
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            double amount = sip ? d(it, "sipAmount") : d(it, "amount");
            if (!(amount > 0)) amount = sip ? d(it, "amount") : d(it, "sipAmount");
            String folio = s(it, "folioNo").trim().equals("0") ? "" : s(it, "folioNo").trim();
            JsonObject row = db.orderRow(order, folio, schemeOf(it, "productId"), amount, 0, false, null);
            if (sip) {
                row.addProperty("sipFrequencyId", s(it, "sipFrequencyId"));
                row.addProperty("sipStartDate", s(it, "sipStartDate"));
                row.addProperty("sipEndDate", s(it, "sipEndDate"));
                row.addProperty("sipDebitDate", s(it, "sipDebitDate"));
            }
        }
        return ok(m("insertedRecordId", order.get("ref").getAsInt()), null);
    }

    /**
     * Checks one outgoing line (redeem, switch, STP, SWP) against the free units of the holding,
     * less what earlier lines of the same order already take. Returns {amount, units, allUnits}
     * (all units: the units taken) or throws the reason.
     */
    double[] outflow(JsonObject c, JsonObject it, JsonObject sc, Map<String, Double> taken, boolean unitsAllowed) {
        String folio = s(it, "folioNo").trim();
        String why = folioCheck(c, folio, sc);
        if (why != null) throw new Refused(why);
        String key = folio + "|" + s(sc, "productId");
        double free = db.freeUnits(s(c, "contactId"), folio, i(sc, "productId")) - taken.getOrDefault(key, 0.0);
        double nav = d(sc, "nav");
        if (free <= 0) throw new Refused("No units available in " + s(sc, "schemeName") + " under folio " + folio);
        boolean all = unitsAllowed && s(it, "isAllUnits").equals("1");
        double amount = d(it, "amount"), units = unitsAllowed ? d(it, "noOfUnits") : 0;
        if (Double.isNaN(amount) || Double.isNaN(units)) throw new Refused("Amount and units must be numbers");
        double take;
        if (all) take = free;
        else if (amount > 0) {
            if (amount > r2(free * nav)) throw new Refused("Amount " + amount + " is more than the available " + r2(free * nav) + " in " + s(sc, "schemeName"));
            take = amount / nav;
        } else if (units > 0) {
            if (units > free) throw new Refused("Units " + units + " are more than the available " + free + " in " + s(sc, "schemeName"));
            take = units;
        } else throw new Refused("Amount or units for " + s(sc, "schemeName") + " must be above zero");
        taken.merge(key, take, Double::sum);
        return new double[]{all ? 0 : amount, all ? r4(take) : units, all ? 1 : 0};
    }

    static final class Refused extends RuntimeException {
        Refused(String reason) {
            super(reason);
        }
    }

    /** Runs the checks of every line, then records the order; kind Redemption, Switch, STP or SWP. */
    Res outgoing(Req q, JsonObject rm, String kind) {
        JsonObject[] c = new JsonObject[1];
        String why = orderParty(q, rm, c);
        if (why != null) return fail(why);
        JsonArray items = q.items();
        if (items.isEmpty()) return fail("No scheme in the order");
        boolean unitsAllowed = kind.equals("Redemption") || kind.equals("Switch");
        Map<String, Double> taken = new HashMap<>();
        List<double[]> lines = new ArrayList<>();
        try {
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject sc = schemeOf(it, "productId");
                if (sc == null) return fail("Scheme " + s(it, "productId") + " not found");
                if (!kind.equals("Redemption") && !kind.equals("SWP")) {
                    JsonObject target = schemeOf(it, "targetProductId");
                    if (target == null) return fail("Target scheme " + s(it, "targetProductId") + " not found");
                    if (!s(target, "amcCode").equals(s(sc, "amcCode"))) return fail(kind + " is allowed only between schemes of the same AMC");
                    if (i(target, "productId") == i(sc, "productId")) return fail("Source and target scheme are the same");
                    if (kind.equals("STP") && (!s(sc, "stpAllowed").matches("[13]") || !s(target, "stpAllowed").matches("[23]")))
                        return fail("STP is not allowed from " + s(sc, "schemeName") + " to " + s(target, "schemeName"));
                }
                lines.add(outflow(c[0], it, sc, taken, unitsAllowed));
            }
        } catch (Refused r) {
            return fail(r.getMessage());
        }
        JsonObject order = db.newOrder(c[0], q.b("iin"), kind, "");
        for (int n = 0; n < items.size(); n++) {
            JsonObject it = items.get(n).getAsJsonObject();
            double[] l = lines.get(n);
            JsonObject row = db.orderRow(order, s(it, "folioNo").trim(), schemeOf(it, "productId"), l[0], l[1], l[2] == 1,
                    kind.equals("Redemption") || kind.equals("SWP") ? null : schemeOf(it, "targetProductId"));
            if (!unitsAllowed) {
                row.addProperty("sipFrequencyId", s(it, "sipFrequencyId"));
                row.addProperty("sipStartDate", s(it, "sipStartDate"));
                row.addProperty("sipEndDate", s(it, "sipEndDate"));
                row.addProperty("sipDebitDate", s(it, "sipDebitDate"));
            }
        }
        return ok(m("insertedRecordId", order.get("ref").getAsInt()), null);
    }

    /** The client's orders of the last noofDays days (all without it), newest first. */
    Res history(Req q, JsonObject rm) {
        JsonObject c = own(rm, q.b("contactId"));
        if (c == null) return fail("Client not found");
        double days = d(q.body, "noofDays");
        return ok(null, db.history(s(c, "contactId"), Double.isNaN(days) ? 0 : (int) days));
    }

    /** Re-initiates an expired order line: it becomes Pending again, with a new date. */
    Res resubmit(Req q, JsonObject rm) {
        JsonObject c = own(rm, q.b("contactId"));
        if (c == null) return fail("Client not found");
        for (JsonObject r : db.history(s(c, "contactId"), 0)) {
            if (!s(r, "onlineTrxnRegisterId").equals(q.b("onlineTrxnRegisterId"))
                    || !(q.b("onlineChildTrxnRegisterId").isEmpty() || s(r, "onlineChildTrxnRegisterId").equals(q.b("onlineChildTrxnRegisterId"))))
                continue;
            if (!s(r, "statusText").equalsIgnoreCase("Expired")) return fail("Only an expired transaction can be re-initiated");
            StandInData.setStatus(r, "Pending");
            String now = LocalDateTime.now().format(StandInData.STAMP);
            r.addProperty("createdDate", now);
            r.addProperty("lastModifiedDateTime", now);
            r.addProperty("lastModifiedBy", (int) d(q.body, "lastModifiedBy"));
            return ok(m("insertedRecordId", i(r, "onlineTrxnRegisterId")), null);
        }
        return fail("Transaction " + q.b("onlineTrxnRegisterId") + " not found");
    }

    // ---- notifications ----

    List<JsonObject> notificationsOf(String ownerPartyId) {
        return db.list("notifications", n -> s(n, "ownerPartyId").equals(ownerPartyId) || i(n, "ownerPartyId") == 0);
    }

    Res notifications(JsonObject rm) {
        List<Object> out = new ArrayList<>();
        Set<String> read = db.readSet(s(rm, "ownerPartyId"));
        for (JsonObject n : notificationsOf(s(rm, "ownerPartyId")))
            out.add(m("notificationId", s(n, "id"), "category", s(n, "category"), "date", s(n, "date"), "time", s(n, "time"),
                    "notificationHeader", s(n, "notificationHeader"), "notificationBody", s(n, "notificationBody"), "isRead", read.contains(s(n, "id"))));
        return ok(null, out);
    }

    /** Marks all the RM's notifications read. */
    Res readNotifications(Req q, JsonObject rm) {
        if (!q.b("partyId").isEmpty() && !q.b("partyId").equals(s(rm, "ownerPartyId"))) return fail("partyId is not the signed-in RM");
        Set<String> read = db.readSet(s(rm, "ownerPartyId"));
        int before = read.size();
        for (JsonObject n : notificationsOf(s(rm, "ownerPartyId"))) read.add(s(n, "id"));
        return ok(read.size() - before, null);
    }

    Res unreadCount(Req q, JsonObject rm) {
        if (!q.b("partyId").isEmpty() && !q.b("partyId").equals(s(rm, "ownerPartyId"))) return fail("partyId is not the signed-in RM");
        Set<String> read = db.readSet(s(rm, "ownerPartyId"));
        int unread = 0;
        for (JsonObject n : notificationsOf(s(rm, "ownerPartyId"))) if (!read.contains(s(n, "id"))) unread++;
        return ok(unread, null);
    }

    // ---- IIN registration ----

    Res codeValues(Req q) {
        String type = q.query.getOrDefault("codeType", "");
        JsonElement list = db.data.getAsJsonObject("codeValues").get(type);
        if (list == null) return fail("Unknown codeType " + type);
        return ok(null, list);
    }

    /** An IIN the exchange holds for these PANs, tax status and holding nature, not yet linked. */
    Res iinDetails(Req q, JsonObject rm) {
        JsonObject c = own(rm, q.b("contactId"));
        if (c == null) return fail("Client not found");
        if (q.b("fhPan").isEmpty()) return fail("Enter the first holder's PAN");
        for (JsonObject x : db.list("exchangeIins", x -> true)) {
            if (!s(x, "fhPan").equalsIgnoreCase(q.b("fhPan")) || !s(x, "taxStatusId").equals(q.b("taxStatusId"))
                    || !s(x, "holdingNatureId").equals(q.b("holdingNatureId")) || !s(x, "jh1Pan").equalsIgnoreCase(q.b("jh1Pan"))
                    || !s(x, "jh2Pan").equalsIgnoreCase(q.b("jh2Pan"))) continue;
            if (db.find("iins", "iin", s(x, "iin")) != null) return fail("IIN " + s(x, "iin") + " is already registered");
            List<Object> banks = new ArrayList<>();
            for (JsonElement b : x.getAsJsonArray("bankCodes")) banks.add(m("bankCode", b.getAsString(), "bankName", db.bankName(b.getAsString())));
            return ok(m("iin", s(x, "iin"), "fhPan", s(x, "fhPan"), "jh1Pan", s(x, "jh1Pan"), "jh2Pan", s(x, "jh2Pan"),
                    "taxStatusId", s(x, "taxStatusId"), "holdingNature", s(x, "holdingNature"), "holdingNatureId", s(x, "holdingNatureId"),
                    "investorName", s(x, "investorName"), "accountNo", "", "ifscCode", "", "pageSize", 0, "bankDatas", banks, "umrnNo", x.get("umrnNo")), null);
        }
        return fail("No IIN found for these details");
    }

    /** Links an exchange IIN to the client with the bank account given; the IIN list shows it from then on. */
    Res saveIin(Req q, JsonObject rm) {
        JsonObject c = own(rm, q.b("contactId"));
        if (c == null) return fail("Client not found");
        JsonObject x = db.find("exchangeIins", "iin", q.b("iin"));
        if (x == null || !s(x, "fhPan").equalsIgnoreCase(q.b("fhPan"))) return fail("IIN " + q.b("iin") + " not found for PAN " + q.b("fhPan"));
        if (db.find("iins", "iin", q.b("iin")) != null) return fail("IIN " + q.b("iin") + " is already registered");
        if (!q.b("accountNo").matches("\\d{9,18}")) return fail("Enter a valid bank account number");
        String ifsc = q.b("ifscCode").toUpperCase(Locale.ROOT);
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return fail("Enter a valid IFSC code");
        String bankCode = "";
        JsonElement banks = q.body.get("bankDatas");
        if (banks != null && banks.isJsonArray() && !banks.getAsJsonArray().isEmpty()) bankCode = s(banks.getAsJsonArray().get(0).getAsJsonObject(), "bankCode");
        if (bankCode.isEmpty()) bankCode = ifsc.substring(0, 4);
        JsonObject iin = new JsonObject();
        iin.addProperty("partyIINId", db.nextId++);
        iin.addProperty("iin", s(x, "iin"));
        iin.addProperty("contactId", s(c, "contactId"));
        iin.addProperty("investorName", q.b("investorName").isEmpty() ? s(x, "investorName") : q.b("investorName"));
        iin.addProperty("iinPan", s(x, "fhPan"));
        for (String k : new String[]{"taxStatusId", "taxStatus", "holdingNatureId", "holdingNature", "jh1Pan", "jh2Pan"}) iin.addProperty(k, s(x, k));
        iin.addProperty("jh1Name", "");
        iin.addProperty("jh2Name", "");
        iin.addProperty("fatcaStatus", "YES");
        iin.addProperty("isNonAr", 0);
        iin.addProperty("updatedBy", q.b("updatedBy"));
        JsonObject bank = new JsonObject();
        bank.addProperty("partyFinancialAccountId", db.nextId++);
        bank.addProperty("bankCode", bankCode);
        bank.addProperty("accountNo", q.b("accountNo"));
        bank.addProperty("ifscCode", ifsc);
        bank.addProperty("accountType", "SB");
        JsonArray bankList = new JsonArray();
        bankList.add(bank);
        iin.add("banks", bankList);
        iin.add("mandates", new JsonArray());
        iin.add("nominees", new JsonArray());
        db.data.getAsJsonArray("iins").add(iin);
        return ok("IIN " + s(x, "iin") + " registered for " + s(c, "name") + ".", null);
    }

    // ---- reports and mails ----

    /** Mails a report to the client's registered e-mail; the mail is kept. */
    Res mailReport(Req q, JsonObject rm, String report) {
        JsonObject c = own(rm, q.b("mainClientPartyId"));
        if (c == null) return fail("Client not found");
        if (s(c, "emailId").isEmpty()) return fail("The client has no registered e-mail id");
        String from = q.b("fromDate"), to = q.b("toDate");
        if (!report.equals("Holding")) {
            LocalDate f = date(from), t = date(to);
            if (f == null || t == null) return fail("Enter the period of the report");
            if (f.isAfter(t)) return fail("From date is after to date");
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("report", report);
        mail.addProperty("to", s(c, "emailId"));
        mail.addProperty("client", s(c, "name"));
        mail.addProperty("account", q.b("accountId"));
        mail.addProperty("layout", q.b("filltype"));
        mail.addProperty("fromDate", from);
        mail.addProperty("toDate", to);
        mail.addProperty("rmCode", s(rm, "rmCode"));
        mail.addProperty("at", LocalDateTime.now().format(StandInData.STAMP));
        db.mails.add(mail);
        return ok(report + " report mailed to " + s(c, "emailId"), null);
    }

    /** Dates as the report screens send them. */
    static LocalDate date(String v) {
        for (String f : new String[]{"dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "dd-MMM-yyyy", "dd MMM yyyy", "MM/dd/yyyy"})
            try {
                return LocalDate.parse(v, DateTimeFormatter.ofPattern(f, Locale.US));
            } catch (RuntimeException ignored) {
            }
        return null;
    }

    /** Mails the offline registration form to the client (or to the address given). */
    Res offlineRegistration(Req q, JsonObject rm) {
        JsonObject c = own(rm, q.b("contactId").isEmpty() ? q.b("clientPartyId") : q.b("contactId"));
        String to = !q.b("emailId").isEmpty() ? q.b("emailId") : !q.b("email").isEmpty() ? q.b("email") : s(c, "emailId");
        if (c == null && to.isEmpty()) return fail("Client not found");
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("No valid e-mail id to send the form to");
        JsonObject mail = new JsonObject();
        mail.addProperty("report", "Offline registration form");
        mail.addProperty("to", to);
        mail.addProperty("client", c == null ? "" : s(c, "name"));
        mail.addProperty("rmCode", s(rm, "rmCode"));
        mail.addProperty("at", LocalDateTime.now().format(StandInData.STAMP));
        db.mails.add(mail);
        return ok("Registration form mailed to " + to, null);
    }

    // ---- baskets ----

    Res baskets() {
        List<Object> out = new ArrayList<>();
        for (JsonObject b : db.list("baskets", x -> true)) {
            List<Object> hl = new ArrayList<>();
            int n = 0;
            for (JsonElement e : b.getAsJsonArray("highlights")) {
                JsonObject h = e.getAsJsonObject();
                hl.add(m("basketId", i(b, "basketId"), "basketHighlightID", s(b, "basketId") + "-" + (++n), "img", "", "imgName", "",
                        "imgExt", "", "rHighlighter", s(h, "title"), "rText", s(h, "text")));
            }
            out.add(m("basketId", s(b, "basketId"), "basketName", s(b, "basketName"), "basketSubtitle", s(b, "basketSubtitle"),
                    "basketMobileColor", s(b, "basketMobileColor"), "basketPriority", s(b, "basketPriority"), "basketActive", "1",
                    "basketHighlightLabel", s(b, "basketHighlightLabel"), "minLumpsum", s(b, "minLumpsum"), "minSIP", s(b, "minSIP"),
                    "pdfName", s(b, "pdfName"), "highlightTable", hl));
        }
        return ok(null, out);
    }

    /** The schemes of a basket with their share; scheme holds the product id the order sends. */
    Res basketProducts(Req q) {
        JsonObject b = db.find("baskets", "basketId", q.b("basketId"));
        if (b == null) return fail("Basket " + q.b("basketId") + " not found");
        String dates = s(db.data.getAsJsonObject("schemeRules"), "sipDates");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject sc = db.scheme(i(p, "productId"));
            JsonObject amc = db.amc(s(sc, "amcCode"));
            out.add(m("basketProductID", s(b, "basketId") + "-" + s(p, "productId"), "fundHouse", s(amc, "amcName"), "amcShName", s(amc, "amcCode"),
                    "scheme", s(p, "productId"), "schemeShName", s(sc, "schemeName"), "schemeSharing", s(p, "share"), "schemeColor", s(p, "color"),
                    "frequency", "OM", "productType", q.b("productType"), "debitDayInString", dates, "dividend", "0",
                    "debitDay", Arrays.asList(dates.split(","))));
        }
        return ok(null, out);
    }

    // ================= EHR service =================

    Res ehr(String p, Req q) {
        if (p.equals("api/Auth")) {
            JsonObject svc = db.data.getAsJsonObject("ehrService");
            if (!q.b("username").equals(s(svc, "username")) || !s(q.body, "password").equals(s(svc, "password")))
                return new Res(401, m("message", "Invalid service credentials"));
            if (db.rmByCode(q.b("loginID")) == null) return new Res(401, m("message", "Unknown loginID"));
            String t = StandInData.token();
            db.ehrTokens.put(t, q.b("loginID"));
            return new Res(200, m("token", t));
        }
        if (p.startsWith("api/IntraUser/CheckIntraUserStatus/")) {
            String emp = URLDecoder.decode(p.substring(p.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
            String auth = q.h("Authorization");
            String owner = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? db.ehrTokens.get(auth.substring(7).trim()) : null;
            if (owner == null || !owner.equalsIgnoreCase(emp)) return new Res(401, m("message", "Authorization has been denied for this request."));
            JsonObject rm = db.rmByCode(emp);
            return new Res(200, m("result", 1, "resultMessage", "Success", "remark", "", "resultFlag", true, "resultData",
                    List.of(m("emp_Status", rm.get(rm.has("ehrActive") ? "ehrActive" : "active").getAsBoolean() ? 1 : 0, "lastPasswordUpdate", s(rm, "lastPasswordUpdate"),
                            "isPasswordExpair", rm.get("passwordExpired").getAsBoolean() ? 1 : 0))));
        }
        return new Res(404, m("message", "Unknown path " + p));
    }

    // ================= log and event collector =================

    /** Token for a source system; the reply's responseObject is the token. */
    Res logToken(String sourceSystemId) {
        if (sourceSystemId.isBlank()) return fail(400, "Source system id missing");
        String t = StandInData.token();
        db.logTokens.put(t, sourceSystemId);
        return ok(t, null);
    }

    /** A batch of log lines or events: kept when the tokenKey is known (else 500, so the app fetches a new token). */
    Res logPost(Req q) {
        String source = db.logTokens.get(q.h("tokenKey"));
        if (source == null) return fail(500, "Invalid tokenKey");
        if (!q.h("sourceSystemId").isEmpty() && !q.h("sourceSystemId").equals(source)) return fail(500, "tokenKey is for another source system");
        JsonElement events;
        try {
            events = JsonParser.parseString(q.form.getOrDefault("data", ""));
        } catch (RuntimeException e) {
            events = null;
        }
        if (events == null || !events.isJsonArray() || q.form.getOrDefault("dataTypeName", "").isEmpty())
            return fail(400, "data must be a JSON array and dataTypeName given");
        JsonObject batch = new JsonObject();
        batch.addProperty("sourceSystemId", source);
        batch.addProperty("dataTypeName", q.form.get("dataTypeName"));
        batch.addProperty("version", q.form.getOrDefault("version", ""));
        batch.addProperty("count", events.getAsJsonArray().size());
        batch.add("data", events);
        batch.addProperty("at", LocalDateTime.now().format(StandInData.STAMP));
        db.logBatches.add(batch);
        return ok(events.getAsJsonArray().size(), null);
    }

    // ================= Kuber portfolio service =================

    Res kuberPath(String p, Req q) {
        if (p.equals("ARMFClientAPI_ver2.1/MutualFundAPI/AccessToken/GetAccessToken")) {
            String id = q.b("ClientID");
            boolean known = db.rmByCode(id) != null || db.clientByCode(id) != null;
            String t = "";
            if (known && q.b("BusinessID").equals(s(db.data, "kuberBusinessId"))) {
                t = StandInData.token();
                db.kuberTokens.put(t, id);
            }
            return new Res(200, List.of(m("Access_Token", t, "Token_Type", "bearer", "ClientID", id)));
        }
        boolean dashboard = p.equals("ARMFClientAPI_ver2.1/MutualFundAPI/Dashboard/DashboardNew");
        boolean holding = p.equals("ARMFClientAPI_ver2.1/MutualFundAPI/Holding/GetHoldingData");
        boolean snapshot = p.equals("MutualFund.Dashboard.Snapshot.svc/Holding");
        if (!dashboard && !holding && !snapshot) return new Res(404, m("Code", 404, "ReasonCode", "Unknown path " + p, "status", "Fail", "payload", null));
        String auth = q.h("Authorization");
        String owner = auth.regionMatches(true, 0, "bearer ", 0, 7) ? db.kuberTokens.get(auth.substring(7).trim()) : null;
        String code = q.b("code");
        if (owner == null) return snapshot ? new Res(200, m("status", "Unauthorized", "reasonCode", "Invalid token")) : kuber("Unauthorized", "Invalid token", null);
        if (!db.kuberAllows(owner, code))
            return snapshot ? new Res(200, m("status", "Unauthorized", "reasonCode", "Token not valid for " + code)) : kuber("Unauthorized", "Token not valid for " + code, null);
        if (dashboard) return portfolio(code, q.b("flag"));
        return holdings(q, snapshot);
    }

    /** AUM by asset class, always all five classes in the same order. */
    static List<Object> classRows(Map<String, Double> t, String asOn) {
        return Arrays.stream(StandInData.ASSET_CLASSES).map(a -> (Object) m("AUM", t.get(a), "AssetClass", a, "LastUpdateKey", asOn)).toList();
    }

    /** AUM of an RM's book (flag R, code = RM code) or of a client and his family (code = client code). */
    Res portfolio(String code, String flag) {
        String asOn = db.asOn.format(StandInData.SHOW);
        List<JsonObject> own, fam;
        JsonObject rm = db.rmByCode(code);
        if (flag.equalsIgnoreCase("R") || rm != null) {
            if (rm == null) return kuber("Fail", "RM " + code + " not found", null);
            own = db.clientsOf(rm);
            fam = own;
        } else {
            JsonObject c = db.clientByCode(code);
            if (c == null) return kuber("Fail", "Client " + code + " not found", null);
            own = List.of(c);
            fam = db.family(s(c, "familyCode"));
        }
        Map<String, Double> mine = db.totals(own), family = db.totals(fam);
        double inv = mine.get("invested"), cur = mine.get("current");
        List<Object> members = new ArrayList<>();
        for (JsonObject f : fam) {
            Map<String, Double> t = db.totals(List.of(f));
            List<String> classes = new ArrayList<>();
            for (String a : StandInData.ASSET_CLASSES) if (t.get(a) > 0) classes.add(a);
            members.add(m("MFCode", s(f, "mfCode"), "InvestmentValue", t.get("invested"), "CurrentValue", t.get("current"),
                    "UnrealisedGainLoss", r2(t.get("current") - t.get("invested")),
                    "UnrealisedPercent", r2(t.get("invested") == 0 ? 0 : (t.get("current") - t.get("invested")) * 100 / t.get("invested")),
                    "ClientName", s(f, "name"), "Assets", String.join(", ", classes), "LastUpdateKey", asOn));
        }
        Map<String, Object> payload = m(
                "ClientWiseAUMData", List.of(m("Totalclient", own.size(), "Investment", inv, "CurrentValue", cur,
                        "ReturnPercentage", r2(inv == 0 ? 0 : (cur - inv) * 100 / inv), "UnrealisedGL", r2(cur - inv), "LastUpdateKey", asOn)),
                "SipLumpsum", List.of(m("AUM", mine.get("SIP"), "AssetClass", "SIP", "LastUpdateKey", asOn),
                        m("AUM", mine.get("Lumpsum"), "AssetClass", "Lumpsum", "LastUpdateKey", asOn),
                        m("AUM", mine.get("OtherMode"), "AssetClass", "Other", "LastUpdateKey", asOn)),
                "ClientIndividual", classRows(mine, asOn),
                "ClientFaimlyWise", classRows(family, asOn),
                "ClientFaimlyHoldingWise", members);
        return kuber("Success", null, List.of(payload));
    }

    /** Transaction and NAV dates as the holding details give them. */
    static final DateTimeFormatter TRX_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);

    /**
     * Holdings of a client (group 1: his whole family), one row per folio and scheme plus a total
     * row last; with the purchase lots behind them as transaction details. folio, scheme (product
     * id or code) and AssetType narrow the rows.
     */
    Res holdings(Req q, boolean snapshot) {
        JsonObject c = db.clientByCode(q.b("code"));
        if (c == null) return snapshot ? fail("Client " + q.b("code") + " not found") : kuber("Fail", "Client " + q.b("code") + " not found", null);
        List<JsonObject> people = q.b("group").equals("1") ? db.family(s(c, "familyCode")) : List.of(c);
        String folio = q.b("folio"), scheme = q.b("scheme"), asset = q.b("AssetType");
        String asOn = db.asOn.format(StandInData.SHOW), navDate = db.asOn.format(TRX_DATE);
        List<Map<String, Object>> rows = new ArrayList<>(), details = new ArrayList<>();
        List<double[]> flows = new ArrayList<>();
        double inv = 0, cur = 0;
        long days = 0;
        for (JsonObject p : people)
            for (JsonObject h : db.holdingsOf(s(p, "contactId"))) {
                JsonObject sc = db.scheme(i(h, "productId"));
                if (!folio.isEmpty() && !folio.equalsIgnoreCase(s(h, "folioNo"))) continue;
                if (!scheme.isEmpty() && !scheme.equals(s(sc, "productId")) && !scheme.equalsIgnoreCase(s(sc, "productCode"))) continue;
                // "Debt" is the chart's Debt/Liq/Othr slice: Debt, Liquid and Gold.
                String cls = s(sc, "assetClass").matches("Liquid|Gold") ? "Debt" : s(sc, "assetClass");
                if (!asset.isEmpty() && !asset.equalsIgnoreCase(cls)) continue;
                Map<String, Object> v = db.value(h);
                String navInfo = d(sc, "nav") + "<Br>" + navDate;
                rows.add(m("FolioNo", s(h, "folioNo"), "Name", s(p, "name"), "Scheme_Nam", s(sc, "schemeName"), "scheme_cod", s(sc, "productCode"),
                        "Units", v.get("units"), "PurchaseVal", v.get("invested"), "currentVal", v.get("current"), "AvgPrice", v.get("avgPrice"),
                        "Dividend", 0.0, "UnrealisedGL", v.get("gain"), "AbsReturn", v.get("absReturn"), "AnnReturn", v.get("annReturn"),
                        "XIRR", v.get("xirr"), "DaysHold", v.get("days"), "navInfo", navInfo, "Holding_Mode", "Single", "Purchase_Mode", s(h, "mode"),
                        "isNAVUpdated", "Y", "isSIPActive", s(h, "mode").equals("SIP") ? "Y" : "N", "isSTPActive", "N", "PortfolioPercent", 0.0));
                inv += (double) v.get("invested");
                cur += (double) v.get("current");
                days = Math.max(days, (long) v.get("days"));
                for (JsonElement e : h.getAsJsonArray("lots")) {
                    JsonObject lot = e.getAsJsonObject();
                    double units = d(lot, "amount") / d(lot, "nav"), now = units * d(sc, "nav");
                    long held = ChronoUnit.DAYS.between(LocalDate.parse(s(lot, "date")), db.asOn);
                    flows.add(new double[]{-d(lot, "amount"), held});
                    details.add(m("FolioNo", s(h, "folioNo"), "Name", s(p, "name"), "Scheme_Nam", s(sc, "schemeName"), "Option", "Growth", "Plan", "Regular",
                            "Trx_Date", LocalDate.parse(s(lot, "date")).format(TRX_DATE), "Trx_status", s(h, "mode").equals("SIP") ? "SIP" : "Purchase",
                            "Units", r4(units), "PurchaseVal", d(lot, "amount"), "currentVal", r2(now), "AvgPrice", d(lot, "nav"), "Dividend", 0.0,
                            "UnrealisedGL", r2(now - d(lot, "amount")), "UnrealisedPer", String.valueOf(r2((now - d(lot, "amount")) * 100 / d(lot, "amount"))),
                            "AbsReturn", r2((now - d(lot, "amount")) * 100 / d(lot, "amount")),
                            "AnnReturn", r2(StandInData.annualised(d(lot, "amount"), now, Math.max(1, held))), "DaysHold", (double) held,
                            "navInfo", navInfo, "startDate", LocalDate.parse(s(lot, "date")).format(StandInData.SHOW), "endDate", asOn,
                            "Tenure", held + " days", "isNAVUpdated", "Y", "isSIPActive", s(h, "mode").equals("SIP") ? "Y" : "N", "isSTPActive", "N",
                            "PortfolioPercent", 0.0));
                }
            }
        for (Map<String, Object> r : rows) r.put("PortfolioPercent", r2(cur == 0 ? 0 : (double) r.get("currentVal") * 100 / cur));
        for (Map<String, Object> r : details) r.put("PortfolioPercent", r2(cur == 0 ? 0 : (double) r.get("currentVal") * 100 / cur));
        flows.add(new double[]{cur, 0});
        rows.add(m("FolioNo", "", "Name", "Total", "Scheme_Nam", "Total", "scheme_cod", "", "Units", 0.0, "PurchaseVal", r2(inv), "currentVal", r2(cur),
                "AvgPrice", 0.0, "Dividend", 0.0, "UnrealisedGL", r2(cur - inv), "AbsReturn", r2(inv == 0 ? 0 : (cur - inv) * 100 / inv),
                "AnnReturn", r2(StandInData.annualised(inv, cur, Math.max(1, days))), "XIRR", r2(inv == 0 ? 0 : StandInData.xirr(flows)),
                "DaysHold", days, "navInfo", "", "PortfolioPercent", cur == 0 ? 0.0 : 100.0));
        if (snapshot) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                Map<String, Object> str = new LinkedHashMap<>();
                r.forEach((k, v) -> str.put(k.equals("Units") ? "BalUnits" : k, String.valueOf(v)));
                out.add(str);
            }
            return ok(null, out);
        }
        return kuber("Success", null, List.of(m("ClientPortfolioData", rows, "ClientAssetwiseData", rows,
                "ClientPortfolioDatadetails", details, "ClientPortfolioAssetwiseDatadetails", details,
                "ClientIndividual", null, "SipLumpsum", null, "ClientWiseAUMData", null, "ClientFaimlyWise", null, "ClientFaimlyHoldingWise", null)));
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }
}
