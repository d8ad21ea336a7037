// Stand-in for the app's backend at ApiUrls.BASE_URL (".../ims_service/"): an in-memory HTTP server on 127.0.0.1.
package imsservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The app's backend, kept in memory: every endpoint the app calls, answering from what earlier
 * calls stored. Replies are HTTP 200 JSON objects {"responseCode":"操作成功", ...}; business
 * failures carry their text in responseCode.
 */
public class ImsServer {

    private static final String CONTEXT = "/ims_service/";
    private static final String OK = "操作成功";
    private static final String NOT_LOGGED_IN = "用户未登录";
    private static final String LOGO_PATH = "team/logo.png";
    private static final int DAILY_CODE_LIMIT = 5;
    private static final double NEARBY_METRES = 5000;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter LOOSE_MINUTE = DateTimeFormatter.ofPattern("yyyy-M-d H:m");
    private static final Pattern LEAD = Pattern.compile("(\\d+)\\s*(分钟|小时|天|周)?");
    private static final byte[] LOGO = solidCirclePng(96, 0xE64785);

    /** One endpoint: the caller (null on the login routes) and the request body. */
    private interface Handler {
        JsonObject handle(JsonObject user, JsonElement body);
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> openRoutes = new HashSet<>();
    private final Set<String> listRoutes = new HashSet<>();
    private final Map<String, Long> counters = new HashMap<>();
    private final Map<String, JsonObject> codeSends = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> teams = new ArrayList<>();
    private final List<JsonObject> applications = new ArrayList<>();
    private final List<JsonObject> clients = new ArrayList<>();
    private final List<JsonObject> reminds = new ArrayList<>();
    private final List<JsonObject> spends = new ArrayList<>();
    private final List<JsonObject> visits = new ArrayList<>();
    private final List<JsonObject> aims = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private HttpServer server;

    private ImsServer() {
        open("user/sendCode.do", this::sendCode);
        open("user/addUser.do", this::addUser);
        open("user/login.do", this::login);
        on("user/selectUserById.do", this::selectUserById);
        on("user/editUser.do", this::editUser);
        list("visit/selectVisitList.do", this::selectVisitList);
        list("visit/selectVisitByDate.do", this::selectVisitByDate);
        list("visit/selectVisitRemind.do", this::selectVisitRemind);
        on("visit/addVisit.do", this::addVisit);
        on("visit/editVisit.do", this::editVisit);
        on("visit/delVisit.do", (user, body) -> removeOwned(visits, user, body, "日程不存在"));
        on("client/addClient.do", this::addClient);
        list("client/selectClientByUserId.do", this::selectClientByUserId);
        on("client/selectClientById.do", this::selectClientById);
        on("client/editClient.do", this::editClient);
        on("client/delClient.do", this::delClient);
        on("client/addClientRemind.do", this::addClientRemind);
        on("client/delById.do", (user, body) -> removeOwned(reminds, user, body, "提醒不存在"));
        list("client/selectRemindList.do", this::selectRemindList);
        list("client/selectRemindListAll.do", this::selectRemindListAll);
        on("client/editClientRemind.do", this::editClientRemind);
        on("client/addClientSpend.do", this::addClientSpend);
        list("client/selectClientSpend.do", this::selectClientSpend);
        on("client/delSpendById.do", (user, body) -> removeOwned(spends, user, body, "消费记录不存在"));
        list("client/selectPeopleNearby.do", this::selectPeopleNearby);
        on("team/addTeam.do", this::addTeam);
        on("team/editTeam.do", this::editTeam);
        on("team/selectByTeamId.do", this::selectByTeamId);
        on("team/addApplication.do", this::addApplication);
        list("team/selectAllNameByTeamId.do", this::selectTeamMembers);
        list("team/selectNotAplication.do", this::selectPendingApplications);
        on("team/receptApplication.do", this::receiptApplication);
        on("team/delApplication.do", this::delApplication);
        on("aims/selectTotalPerson.do", this::selectTotalPerson);
        on("aims/addAims.do", this::addAims);
        on("feedback/addFeedback.do", this::addFeedback);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static ImsServer start(int port) {
        ImsServer ims = new ImsServer();
        try {
            ims.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ims.server.createContext(CONTEXT, ims::serve);
        ims.server.start();
        return ims;
    }

    /** The address to put in ApiUrls.BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code made for this phone (what the SMS would have carried), or null. */
    public synchronized String codeFor(String phone) {
        JsonObject send = codeSends.get(phone);
        return send == null ? null : str(send, "code");
    }

    /** The feedback texts this user sent, oldest first (no endpoint returns them). */
    public synchronized List<String> feedbackOf(String token) {
        List<String> texts = new ArrayList<>();
        for (JsonObject feedback : mine(feedbacks, userBy("token", token))) {
            texts.add(str(feedback, "remarks"));
        }
        return texts;
    }

    public static void main(String[] args) {
        ImsServer ims = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println(ims.baseUrl());
    }

    private void open(String path, Handler handler) {
        routes.put(path, handler);
        openRoutes.add(path);
    }

    private void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route whose reply always carries a "data" array, failures included (the app sizes it). */
    private void list(String path, Handler handler) {
        routes.put(path, handler);
        listRoutes.add(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
            if (path.equals(LOGO_PATH)) {
                send(exchange, 200, "image/png", LOGO);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "application/json;charset=UTF-8", json(fail("接口不存在")));
                return;
            }
            String body = readUtf8(exchange.getRequestBody());
            JsonObject reply;
            synchronized (this) {
                reply = dispatch(path, handler, body);
            }
            send(exchange, 200, "application/json;charset=UTF-8", json(reply));
        } finally {
            exchange.close();
        }
    }

    private JsonObject dispatch(String path, Handler handler, String text) {
        JsonObject reply;
        try {
            JsonElement body = JsonParser.parseString(text);
            if (openRoutes.contains(path)) {
                reply = handler.handle(null, body);
            } else {
                JsonElement first = body.isJsonArray() && body.getAsJsonArray().size() > 0 ? body.getAsJsonArray().get(0) : body;
                JsonObject user = first.isJsonObject() ? userBy("token", str(first.getAsJsonObject(), "token")) : null;
                reply = user == null ? fail(NOT_LOGGED_IN) : handler.handle(user, body);
            }
        } catch (RuntimeException e) {
            reply = fail("请求格式错误");
        }
        if (listRoutes.contains(path) && !reply.has("data")) {
            reply.add("data", new JsonArray());
        }
        return reply;
    }

    // ---- user -------------------------------------------------------------------------------

    private JsonObject sendCode(JsonObject none, JsonElement body) {
        String phone = str(body.getAsJsonObject(), "telphone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号码格式错误");
        }
        String today = LocalDate.now().toString();
        JsonObject send = codeSends.get(phone);
        if (send == null || !today.equals(str(send, "day"))) {
            send = new JsonObject();
            send.addProperty("day", today);
            send.addProperty("count", 0);
            codeSends.put(phone, send);
        }
        if (lng(send, "count") >= DAILY_CODE_LIMIT) {
            return fail("该号码已经超出每天发送条数的范围");
        }
        String code = String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
        send.addProperty("count", lng(send, "count") + 1);
        send.addProperty("code", code);
        System.out.println("[ims] sendCode " + phone + " -> " + code);
        return ok();
    }

    /** Phone + code: a known phone logs in (reply with its user), a new phone registers (token only). */
    private JsonObject addUser(JsonObject none, JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        String phone = str(b, "userName");
        String code = str(b, "password");
        if (phone == null || code == null || !code.equals(codeFor(phone))) {
            return fail("验证码错误");
        }
        JsonObject user = userBy("userName", phone);
        JsonObject reply = ok();
        if (user == null) {
            user = newUser(phone, phone);
        } else {
            reply.add("user", userView(user));
        }
        reply.addProperty("token", str(user, "token"));
        return reply;
    }

    /**
     * User-name login with the code sent to that name (a phone): a new name is registered ("操作成功"),
     * a known one answers "该用户已存在"; both with the token. Any other code is refused.
     */
    private JsonObject login(JsonObject none, JsonElement body) {
        String userName = str(body.getAsJsonObject(), "userName");
        if (isEmpty(userName)) {
            return fail("用户名不能为空");
        }
        String code = str(body.getAsJsonObject(), "password");
        if (code == null || !code.equals(codeFor(userName))) {
            return fail("验证码错误");
        }
        JsonObject user = userBy("userName", userName);
        JsonObject reply;
        if (user == null) {
            user = newUser(userName, "");
            reply = ok();
        } else {
            reply = fail("该用户已存在");
        }
        reply.addProperty("token", str(user, "token"));
        return reply;
    }

    private JsonObject newUser(String userName, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId("user"));
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("userName", userName);
        user.addProperty("name", "");
        user.addProperty("phone", phone);
        for (String key : new String[]{"sex", "birthday", "marriageStatus", "signature", "introduce"}) {
            user.addProperty(key, "");
        }
        user.addProperty("addTeamId", 0L);
        user.addProperty("createDate", System.currentTimeMillis());
        users.add(user);
        return user;
    }

    private JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        JsonObject created = first(teams, "ownerId", lng(user, "id"));
        JsonObject joined = first(teams, "id", lng(user, "addTeamId"));
        view.addProperty("createTeamId", created == null ? 0L : lng(created, "id"));
        view.addProperty("createTeamName", created == null ? "" : str(created, "teamName"));
        view.addProperty("addTeamId", joined == null ? 0L : lng(joined, "id"));
        view.addProperty("addTeamName", joined == null ? "" : str(joined, "teamName"));
        return view;
    }

    private JsonObject selectUserById(JsonObject user, JsonElement body) {
        JsonObject reply = ok();
        reply.add("user", userView(user));
        return reply;
    }

    private JsonObject editUser(JsonObject user, JsonElement body) {
        copyPresent(body.getAsJsonObject(), user, "name", "phone", "sex", "birthday", "marriageStatus", "signature", "introduce");
        return ok();
    }

    // ---- visits -----------------------------------------------------------------------------

    /** Answers responseCode "" on success: the one value both callers (AddSchedule, SubPlan) compare with. */
    private JsonObject addVisit(JsonObject user, JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        LocalDateTime visitDate = parseMinute(str(b, "visitDate"));
        if (isEmpty(str(b, "name"))) {
            return fail("请填写拜访对象");
        }
        if (visitDate == null) {
            return fail("拜访时间格式错误");
        }
        JsonObject visit = newRecord("visit", user);
        visit.addProperty("status", 0);
        for (String key : new String[]{"name", "visitTepyName", "visitTepyKey", "address", "remindTime", "heart", "matter", "amount", "policyNum"}) {
            visit.addProperty(key, orEmpty(str(b, key)));
        }
        setVisitDate(visit, visitDate);
        LocalDateTime remindDate = parseMinute(str(b, "remindDate"));
        visit.addProperty("remindDate", remindDate == null ? orEmpty(str(b, "remindDate")) : MINUTE.format(remindDate));
        visit.addProperty("remarks", remarksOf(str(b, "remarks")));
        visits.add(visit);
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", "");
        reply.addProperty("id", lng(visit, "id"));
        return reply;
    }

    /** Partial update: only the fields the Editor* body carries change (status only ever goes to 1). */
    private JsonObject editVisit(JsonObject user, JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        JsonObject visit = owned(visits, user, lng(b, "id"));
        if (visit == null) {
            return fail("日程不存在");
        }
        if (present(b, "visitDate")) {
            LocalDateTime newDate = parseMinute(str(b, "visitDate"));
            if (newDate == null) {
                return fail("拜访时间格式错误");
            }
            LocalDateTime oldDate = parseMinute(str(visit, "visitDate"));
            LocalDateTime oldRemind = parseMinute(str(visit, "remindDate"));
            setVisitDate(visit, newDate);
            long lead = leadMinutes(str(visit, "remindTime"));
            if (lead >= 0) {
                visit.addProperty("remindDate", MINUTE.format(newDate.minusMinutes(lead)));
            } else if (oldDate != null && oldRemind != null) {
                visit.addProperty("remindDate", MINUTE.format(oldRemind.plusMinutes(ChronoUnit.MINUTES.between(oldDate, newDate))));
            }
        }
        copyPresent(b, visit, "address", "heart", "matter", "policyNum");
        if (present(b, "remindTime")) {
            String remindTime = str(b, "remindTime");
            visit.addProperty("remindTime", remindTime);
            long lead = leadMinutes(remindTime);
            LocalDateTime date = parseMinute(str(visit, "visitDate"));
            if ("无".equals(remindTime)) {
                visit.addProperty("remindDate", "");
            } else if (lead >= 0 && date != null) {
                visit.addProperty("remindDate", MINUTE.format(date.minusMinutes(lead)));
            }
        }
        if (present(b, "remarks")) {
            visit.addProperty("remarks", remarksOf(str(b, "remarks")));
        }
        if (lng(b, "status") == 1) {
            visit.addProperty("status", 1);
        }
        if (present(b, "amount")) {
            visit.addProperty("amount", plainNumber(str(b, "amount")));
        }
        return ok();
    }

    private JsonObject selectVisitList(JsonObject user, JsonElement body) {
        return visitReply(user, visit -> true);
    }

    private JsonObject selectVisitByDate(JsonObject user, JsonElement body) {
        String day = orEmpty(str(body.getAsJsonObject(), "time"));
        return visitReply(user, visit -> day.equals(str(visit, "time")));
    }

    /** Open visits whose reminder falls today (a reminder "无" is none), with remindDateMin "HH:mm". */
    private JsonObject selectVisitRemind(JsonObject user, JsonElement body) {
        String today = LocalDate.now().toString();
        return visitReply(user, visit -> str(visit, "remindDate").startsWith(today)
                && !"无".equals(str(visit, "remindTime")) && lng(visit, "status") == 0);
    }

    /** My visits that pass the filter, by visit date, as rows. */
    private JsonObject visitReply(JsonObject user, Predicate<JsonObject> filter) {
        JsonArray data = new JsonArray();
        for (JsonObject visit : sortedVisits(user)) {
            if (filter.test(visit)) {
                data.add(visitRow(user, visit));
            }
        }
        return ok(data);
    }

    private JsonObject visitRow(JsonObject user, JsonObject visit) {
        JsonObject row = visit.deepCopy();
        JsonObject client = clientByName(user, str(visit, "name"));
        row.addProperty("clientId", client == null ? 0L : lng(client, "id"));
        String remindDate = str(visit, "remindDate");
        row.addProperty("remindDateMin", remindDate.length() >= 16 ? remindDate.substring(11, 16) : "");
        return row;
    }

    private List<JsonObject> sortedVisits(JsonObject user) {
        List<JsonObject> mine = mine(visits, user);
        mine.sort(Comparator.comparing((JsonObject v) -> str(v, "visitDate")).thenComparing(v -> lng(v, "id")));
        return mine;
    }

    private static void setVisitDate(JsonObject visit, LocalDateTime date) {
        visit.addProperty("visitDate", MINUTE.format(date));
        visit.addProperty("time", date.toLocalDate().toString());
        visit.addProperty("visitTime", MINUTE.format(date).substring(11));
    }

    private static String remarksOf(String remarks) {
        return isEmpty(remarks) ? "未写" : remarks;
    }

    /** Minutes of a lead text such as "提前15分钟", "1小时", "2天", "1周" or bare minutes; -1 when unknown. */
    private static long leadMinutes(String remindTime) {
        Matcher m = LEAD.matcher(orEmpty(remindTime).replace("提前", "").trim());
        if (!m.matches()) {
            return -1;
        }
        long n = Long.parseLong(m.group(1));
        String unit = m.group(2) == null ? "分钟" : m.group(2);
        return unit.equals("分钟") ? n : unit.equals("小时") ? n * 60 : unit.equals("天") ? n * 1440 : n * 10080;
    }

    // ---- clients ----------------------------------------------------------------------------

    private JsonObject addClient(JsonObject user, JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        String name = str(b, "name");
        if (isEmpty(name)) {
            return fail("客户名不能为空");
        }
        if (clientByName(user, name) != null) {
            return fail("客户名已存在");
        }
        JsonObject client = newRecord("client", user);
        client.addProperty("name", name);
        for (String key : new String[]{"phone", "sex", "birthday", "marriageStatus", "educationName", "residentialAddress", "workingAddress", "label"}) {
            client.addProperty(key, orEmpty(str(b, key)));
        }
        client.addProperty("income", dbl(b, "income"));
        if (present(b, "latitude") && present(b, "longitude")) {
            copyPresent(b, client, "latitude", "longitude");
        }
        client.addProperty("createDate", System.currentTimeMillis());
        client.addProperty("updateDate", System.currentTimeMillis());
        clients.add(client);
        return created(client);
    }

    /** All my customers with last-contact figures, or (matterId "1".."4") one row per reminder of that matter. */
    private JsonObject selectClientByUserId(JsonObject user, JsonElement body) {
        String matterId = str(body.getAsJsonObject(), "matterId");
        List<JsonObject> rows = new ArrayList<>();
        if (isEmpty(matterId)) {
            for (JsonObject client : mine(clients, user)) {
                rows.add(clientListRow(user, client));
            }
            return ok(rows);
        }
        for (JsonObject remind : mine(reminds, user)) {
            if (matterId.equals(str(remind, "matterId"))) {
                JsonObject client = first(clients, "id", lng(remind, "clientId"));
                JsonObject row = remindRow(remind);
                row.addProperty("id", lng(client, "id"));
                row.addProperty("remindId", lng(remind, "id"));
                row.addProperty("name", str(client, "name"));
                row.addProperty("birthday", str(client, "birthday"));
                row.addProperty("time", daysUntil(remind));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> lng(r, "time")).thenComparing(r -> lng(r, "remindId")));
        return ok(rows);
    }

    /** visitCount / visitTime (days since) count the visits dated today or earlier; remind = the nearest reminder. */
    private JsonObject clientListRow(JsonObject user, JsonObject client) {
        JsonObject row = client.deepCopy();
        row.addProperty("clientId", lng(client, "id"));
        String today = LocalDate.now().toString();
        int count = 0;
        String last = null;
        for (JsonObject visit : visitsOf(user, client)) {
            if (str(visit, "time").compareTo(today) <= 0) {
                count++;
                last = last == null || str(visit, "visitDate").compareTo(last) > 0 ? str(visit, "visitDate") : last;
            }
        }
        row.addProperty("visitCount", count);
        row.addProperty("visitTime", last == null ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(last.substring(0, 10)), LocalDate.now()));
        row.addProperty("visitDate", last == null ? "" : last);
        row.addProperty("isWrite", "");
        JsonObject nearest = null;
        for (JsonObject remind : remindsOf(client)) {
            nearest = nearest == null || daysUntil(remind) < daysUntil(nearest) ? remind : nearest;
        }
        row.addProperty("remind", nearest == null ? "" : str(nearest, "matter") + " " + str(nearest, "remindName"));
        row.addProperty("remindTime", nearest == null ? "" : str(nearest, "remindTime"));
        row.addProperty("times", nearest == null ? "" : str(nearest, "times"));
        return row;
    }

    private JsonObject selectClientById(JsonObject user, JsonElement body) {
        JsonObject client = clientOf(user, body.getAsJsonObject());
        if (client == null) {
            return fail("客户不存在");
        }
        JsonObject view = client.deepCopy();
        view.addProperty("clientId", lng(client, "id"));
        view.addProperty("delStatus", 0);
        view.addProperty("saleId", 0);
        view.addProperty("updateUserId", 0);
        List<JsonObject> clientVisits = visitsOf(user, client);
        clientVisits.sort(Comparator.comparing((JsonObject v) -> str(v, "visitDate")).reversed());
        long policies = 0;
        double policyAmount = 0;
        JsonArray visitList = new JsonArray();
        for (JsonObject visit : clientVisits) {
            policies += (long) parseDouble(str(visit, "policyNum"));
            policyAmount += parseDouble(str(visit, "amount"));
            JsonObject row = visitRow(user, visit);
            row.addProperty("visitStatus", lng(visit, "status"));
            visitList.add(row);
        }
        view.addProperty("visitCount", clientVisits.size());
        view.addProperty("policyCount", policies == 0 ? "" : String.valueOf(policies));
        view.addProperty("policyAmount", policyAmount);
        JsonArray listRemind = new JsonArray();
        for (JsonObject remind : remindsOf(client)) {
            listRemind.add(remindRow(remind));
        }
        JsonArray listSpend = new JsonArray();
        double sum = 0;
        for (JsonObject spend : spendsOf(client)) {
            JsonObject row = spend.deepCopy();
            row.addProperty("spentMoney", Math.round(dbl(spend, "spentMoney")));
            listSpend.add(row);
            sum += dbl(spend, "spentMoney");
        }
        JsonObject reply = ok();
        reply.add("client", view);
        reply.add("listRemind", listRemind);
        reply.add("listSpend", listSpend);
        reply.addProperty("spendSum", sum);
        reply.add("visitList", visitList);
        reply.addProperty("visitListCount", visitList.size());
        return reply;
    }

    /** The whole profile as sent; the name (the customer's key for deletes and visits) is not changed here. */
    private JsonObject editClient(JsonObject user, JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        JsonObject client = clientOf(user, b);
        if (client == null) {
            return fail("客户不存在");
        }
        copyPresent(b, client, "label", "phone", "sex", "birthday", "marriageStatus", "income", "educationName",
                "residentialAddress", "workingAddress", "latitude", "longitude");
        client.addProperty("updateDate", System.currentTimeMillis());
        return ok();
    }

    /** By name; the customer's reminders and spends go with it, visits stay. */
    private JsonObject delClient(JsonObject user, JsonElement body) {
        JsonObject client = clientByName(user, str(body.getAsJsonObject(), "name"));
        if (client == null) {
            return fail("客户不存在");
        }
        reminds.removeAll(remindsOf(client));
        spends.removeAll(spendsOf(client));
        clients.remove(client);
        return ok();
    }

    private JsonObject addClientRemind(JsonObject user, JsonElement body) {
        JsonArray items = body.getAsJsonArray();
        if (!ownsAllClients(user, items)) {
            return fail("客户不存在");
        }
        for (JsonElement item : items) {
            JsonObject b = item.getAsJsonObject();
            JsonObject remind = newRecord("remind", user);
            remind.addProperty("clientId", lng(b, "clientId"));
            String matterId = orEmpty(str(b, "matterId"));
            remind.addProperty("matterId", matterId);
            remind.addProperty("matter", isEmpty(str(b, "matter")) ? matterName(matterId) : str(b, "matter"));
            remind.addProperty("remindName", orEmpty(str(b, "remindName")));
            remind.addProperty("times", orEmpty(str(b, "time")));
            remind.addProperty("remindDate", orEmpty(str(b, "remindDate")));
            remind.addProperty("remindTime", orEmpty(str(b, "remindTime")));
            remind.addProperty("status", lng(b, "status"));
            remind.addProperty("isFollow", 0);
            reminds.add(remind);
        }
        return ok();
    }

    private JsonObject selectRemindList(JsonObject user, JsonElement body) {
        JsonObject client = clientOf(user, body.getAsJsonObject());
        if (client == null) {
            return fail("客户不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject remind : remindsOf(client)) {
            data.add(remindRow(remind));
        }
        return ok(data);
    }

    /** All my reminders grouped by remindDate: data[{remindDate, list[{id, name, matter, ..., difTime, isFollow}]}]. */
    private JsonObject selectRemindListAll(JsonObject user, JsonElement body) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject remind : mine(reminds, user)) {
            JsonObject row = remindRow(remind);
            row.addProperty("name", str(first(clients, "id", lng(remind, "clientId")), "name"));
            row.addProperty("difTime", String.valueOf(daysUntil(remind)));
            groups.computeIfAbsent(str(remind, "remindDate"), k -> new JsonArray()).add(row);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("remindDate", group.getKey());
            item.add("list", group.getValue());
            data.add(item);
        }
        return ok(data);
    }

    private JsonObject editClientRemind(JsonObject user, JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        JsonObject remind = owned(reminds, user, lng(b, "id"));
        if (remind == null) {
            return fail("提醒不存在");
        }
        copyPresent(b, remind, "isFollow");
        return ok();
    }

    private JsonObject remindRow(JsonObject remind) {
        JsonObject row = remind.deepCopy();
        row.remove("userId");
        return row;
    }

    /** Days from today to the reminder's date; birthdays and anniversaries ("1", "2") count to the next yearly return. */
    private static long daysUntil(JsonObject remind) {
        LocalDate today = LocalDate.now();
        LocalDate date;
        try {
            date = LocalDate.parse(str(remind, "times"));
        } catch (RuntimeException e) {
            return 0;
        }
        String matterId = str(remind, "matterId");
        if ("1".equals(matterId) || "2".equals(matterId)) {
            date = date.withYear(today.getYear());
            if (date.isBefore(today)) {
                date = date.plusYears(1);
            }
        }
        return Math.abs(ChronoUnit.DAYS.between(today, date));
    }

    private static String matterName(String matterId) {
        return "1".equals(matterId) ? "生日" : "2".equals(matterId) ? "纪念日" : "3".equals(matterId) ? "保单" : "其他";
    }

    private JsonObject addClientSpend(JsonObject user, JsonElement body) {
        JsonArray items = body.getAsJsonArray();
        if (!ownsAllClients(user, items)) {
            return fail("客户不存在");
        }
        for (JsonElement item : items) {
            JsonObject b = item.getAsJsonObject();
            JsonObject spend = newRecord("spend", user);
            spend.addProperty("clientId", lng(b, "clientId"));
            spend.addProperty("content", orEmpty(str(b, "content")));
            spend.addProperty("spentMoney", dbl(b, "spentMoney"));
            spend.addProperty("spentDate", orEmpty(str(b, "spentDate")));
            spends.add(spend);
        }
        return ok();
    }

    private JsonObject selectClientSpend(JsonObject user, JsonElement body) {
        JsonObject client = clientOf(user, body.getAsJsonObject());
        if (client == null) {
            return fail("客户不存在");
        }
        JsonArray data = new JsonArray();
        double sum = 0;
        for (JsonObject spend : spendsOf(client)) {
            data.add(spend.deepCopy());
            sum += dbl(spend, "spentMoney");
        }
        JsonObject reply = ok(data);
        reply.addProperty("spendSum", sum);
        return reply;
    }

    /** My customers with saved coordinates within 5 km of (userLati, userLongi), nearest first, distance in km. */
    private JsonObject selectPeopleNearby(JsonObject user, JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(str(b, "userLati"));
            lng = Double.parseDouble(str(b, "userLongi"));
        } catch (RuntimeException e) {
            return fail("位置信息错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject client : mine(clients, user)) {
            try {
                double metres = distanceMetres(lat, lng, Double.parseDouble(str(client, "latitude")), Double.parseDouble(str(client, "longitude")));
                if (metres <= NEARBY_METRES) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", lng(client, "id"));
                    row.addProperty("name", str(client, "name"));
                    row.addProperty("distance", metres / 1000);
                    rows.add(row);
                }
            } catch (RuntimeException noCoordinates) {
                // customers without a saved location are not near anywhere
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("distance").getAsDouble()));
        return ok(rows);
    }

    private static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The caller's customer that the item names by clientId, or null. */
    private JsonObject clientOf(JsonObject user, JsonObject item) {
        return owned(clients, user, lng(item, "clientId"));
    }

    /** Whether every item of the array names a customer of the caller. */
    private boolean ownsAllClients(JsonObject user, JsonArray items) {
        for (JsonElement item : items) {
            if (clientOf(user, item.getAsJsonObject()) == null) {
                return false;
            }
        }
        return true;
    }

    private JsonObject clientByName(JsonObject user, String name) {
        for (JsonObject client : mine(clients, user)) {
            if (str(client, "name").equals(name)) {
                return client;
            }
        }
        return null;
    }

    private List<JsonObject> visitsOf(JsonObject user, JsonObject client) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject visit : mine(visits, user)) {
            if (str(visit, "name").equals(str(client, "name"))) {
                result.add(visit);
            }
        }
        return result;
    }

    private List<JsonObject> remindsOf(JsonObject client) {
        return all(reminds, "clientId", lng(client, "id"));
    }

    private List<JsonObject> spendsOf(JsonObject client) {
        return all(spends, "clientId", lng(client, "id"));
    }

    // ---- teams ------------------------------------------------------------------------------

    /** Creates the caller's team, named "<name>的团队" (the app strips 的团队 to show the admin). */
    private JsonObject addTeam(JsonObject user, JsonElement body) {
        if (first(teams, "ownerId", lng(user, "id")) != null) {
            return fail("已经创建团队，请勿重复创建");
        }
        JsonObject team = new JsonObject();
        team.addProperty("id", nextId("team"));
        team.addProperty("ownerId", lng(user, "id"));
        team.addProperty("teamName", displayName(user) + "的团队");
        team.addProperty("remarks", "");
        team.addProperty("createDate", System.currentTimeMillis());
        teams.add(team);
        return created(team);
    }

    private JsonObject editTeam(JsonObject user, JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        JsonObject team = ownTeam(user, lng(b, "id"));
        if (team == null) {
            return fail("不是该团队的群主");
        }
        copyPresent(b, team, "teamName", "remarks");
        return ok();
    }

    /** num counts the owner and the members; data.logo is a picture this server serves. */
    private JsonObject selectByTeamId(JsonObject user, JsonElement body) {
        JsonObject team = first(teams, "id", lng(body.getAsJsonObject(), "id"));
        if (team == null) {
            return fail("团队不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", lng(team, "id"));
        data.addProperty("teamName", str(team, "teamName"));
        data.addProperty("name", displayName(first(users, "id", lng(team, "ownerId"))));
        data.addProperty("remarks", str(team, "remarks"));
        data.addProperty("logo", baseUrl() + LOGO_PATH + "?teamId=" + lng(team, "id"));
        JsonObject reply = ok();
        reply.addProperty("num", 1 + all(users, "addTeamId", lng(team, "id")).size());
        reply.add("data", data);
        return reply;
    }

    private JsonObject addApplication(JsonObject user, JsonElement body) {
        JsonObject team = first(teams, "id", lng(body.getAsJsonObject(), "teamId"));
        if (team == null) {
            return fail("团队不存在");
        }
        if (lng(team, "ownerId") == lng(user, "id")) {
            return fail("不能加入自己创建的团队");
        }
        if (applicationOf(lng(user, "id"), lng(team, "id")) != null) {
            return fail("已经申请该团队，请勿重复操作");
        }
        JsonObject application = new JsonObject();
        application.addProperty("id", nextId("application"));
        application.addProperty("userId", lng(user, "id"));
        application.addProperty("teamId", lng(team, "id"));
        application.addProperty("status", 0);
        applications.add(application);
        return ok();
    }

    /** Members: the owner (label "群主") first, then the accepted members; ownerId is each one's user id. */
    private JsonObject selectTeamMembers(JsonObject user, JsonElement body) {
        JsonObject team = first(teams, "id", lng(body.getAsJsonObject(), "id"));
        if (team == null) {
            return fail("团队不存在");
        }
        JsonArray data = new JsonArray();
        data.add(memberRow(first(users, "id", lng(team, "ownerId")), "群主"));
        for (JsonObject member : all(users, "addTeamId", lng(team, "id"))) {
            data.add(memberRow(member, ""));
        }
        return ok(data);
    }

    private JsonObject selectPendingApplications(JsonObject user, JsonElement body) {
        JsonObject team = ownTeam(user, lng(body.getAsJsonObject(), "id"));
        if (team == null) {
            return fail("不是该团队的群主");
        }
        JsonArray data = new JsonArray();
        for (JsonObject application : all(applications, "teamId", lng(team, "id"))) {
            if (lng(application, "status") == 0) {
                data.add(memberRow(first(users, "id", lng(application, "userId")), ""));
            }
        }
        return ok(data);
    }

    /** Model.AgreedJoinTeam: status 1 makes the applicant a member (their addTeamId); another status turns it down. */
    private JsonObject receiptApplication(JsonObject user, JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        JsonObject team = ownTeam(user, lng(b, "teamId"));
        if (team == null) {
            return fail("不是该团队的群主");
        }
        JsonObject application = applicationOf(lng(b, "id"), lng(team, "id"));
        if (application == null || lng(application, "status") != 0) {
            return fail("申请不存在");
        }
        if (lng(b, "status") != 1) {
            applications.remove(application);
            return ok();
        }
        JsonObject member = first(users, "id", lng(b, "id"));
        JsonObject previous = applicationOf(lng(member, "id"), lng(member, "addTeamId"));
        applications.remove(previous);
        application.addProperty("status", 1);
        member.addProperty("addTeamId", lng(team, "id"));
        return ok();
    }

    /** Model.RemoveTeamMember (id, teamId): the owner removes a member; Model.SingleToken: I leave the team I joined. */
    private JsonObject delApplication(JsonObject user, JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        JsonObject member = user;
        long teamId = lng(user, "addTeamId");
        if (present(b, "id") || present(b, "teamId")) {
            JsonObject team = ownTeam(user, lng(b, "teamId"));
            if (team == null) {
                return fail("不是该团队的群主");
            }
            teamId = lng(team, "id");
            member = first(users, "id", lng(b, "id"));
        }
        if (member == null || teamId == 0 || lng(member, "addTeamId") != teamId) {
            return fail("该用户不在团队中");
        }
        applications.remove(applicationOf(lng(member, "id"), teamId));
        member.addProperty("addTeamId", 0L);
        return ok();
    }

    private JsonObject memberRow(JsonObject member, String label) {
        JsonObject row = new JsonObject();
        row.addProperty("ownerId", lng(member, "id"));
        row.addProperty("name", displayName(member));
        row.addProperty("label", label);
        return row;
    }

    private JsonObject ownTeam(JsonObject user, long teamId) {
        JsonObject team = first(teams, "id", teamId);
        return team != null && lng(team, "ownerId") == lng(user, "id") ? team : null;
    }

    private JsonObject applicationOf(long userId, long teamId) {
        for (JsonObject application : all(applications, "teamId", teamId)) {
            if (lng(application, "userId") == userId) {
                return application;
            }
        }
        return null;
    }

    private static String displayName(JsonObject user) {
        return isEmpty(str(user, "name")) ? str(user, "userName") : str(user, "name");
    }

    // ---- aims, feedback ---------------------------------------------------------------------

    /** Figures of the day in visitDate (yyyy-MM-dd) from my visits and customers, with my latest target. */
    private JsonObject selectTotalPerson(JsonObject user, JsonElement body) {
        String day = orEmpty(str(body.getAsJsonObject(), "visitDate"));
        day = day.length() >= 10 ? day.substring(0, 10) : LocalDate.now().toString();
        int visitCount = 0;
        int finishCount = 0;
        long policyCount = 0;
        double policyAmount = 0;
        for (JsonObject visit : mine(visits, user)) {
            if (day.equals(str(visit, "time"))) {
                visitCount++;
                finishCount += lng(visit, "status") == 1 ? 1 : 0;
                policyCount += (long) parseDouble(str(visit, "policyNum"));
                policyAmount += parseDouble(str(visit, "amount"));
            }
        }
        int clientCount = 0;
        for (JsonObject client : mine(clients, user)) {
            LocalDate created = Instant.ofEpochMilli(lng(client, "createDate")).atZone(ZoneId.systemDefault()).toLocalDate();
            clientCount += created.toString().equals(day) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("visitDate", day);
        data.addProperty("visitCount", visitCount);
        data.addProperty("finishCount", finishCount);
        data.addProperty("clientCount", clientCount);
        data.addProperty("policyCount", policyCount);
        data.addProperty("policyAmount", policyAmount);
        List<JsonObject> targets = mine(aims, user);
        if (!targets.isEmpty()) {
            data.add("aims", targets.get(targets.size() - 1).deepCopy());
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    private JsonObject addAims(JsonObject user, JsonElement body) {
        JsonObject target = newRecord("aims", user);
        copyPresent(body.getAsJsonObject(), target, "aimstype", "targetAmount", "activityCount", "targetDate", "activityDate");
        aims.add(target);
        return created(target);
    }

    private JsonObject addFeedback(JsonObject user, JsonElement body) {
        JsonObject feedback = newRecord("feedback", user);
        feedback.addProperty("remarks", orEmpty(str(body.getAsJsonObject(), "remarks")));
        feedback.addProperty("createDate", System.currentTimeMillis());
        feedbacks.add(feedback);
        return ok();
    }

    // ---- helpers ----------------------------------------------------------------------------

    private long nextId(String kind) {
        long id = counters.getOrDefault(kind, 0L) + 1;
        counters.put(kind, id);
        return id;
    }

    /** A new item of the caller's: the next id of its kind and the caller's user id. */
    private JsonObject newRecord(String kind, JsonObject user) {
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId(kind));
        record.addProperty("userId", lng(user, "id"));
        return record;
    }

    /** Removes the caller's item whose id the body gives; fails with the missing text when there is none. */
    private static JsonObject removeOwned(List<JsonObject> items, JsonObject user, JsonElement body, String missing) {
        JsonObject item = owned(items, user, lng(body.getAsJsonObject(), "id"));
        if (item == null) {
            return fail(missing);
        }
        items.remove(item);
        return ok();
    }

    private JsonObject userBy(String key, String value) {
        if (isEmpty(value)) {
            return null;
        }
        for (JsonObject user : users) {
            if (value.equals(str(user, key))) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject first(List<JsonObject> items, String key, long value) {
        List<JsonObject> found = all(items, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> all(List<JsonObject> items, String key, long value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : items) {
            if (lng(item, key) == value) {
                result.add(item);
            }
        }
        return result;
    }

    private static List<JsonObject> mine(List<JsonObject> items, JsonObject user) {
        return all(items, "userId", lng(user, "id"));
    }

    private static JsonObject owned(List<JsonObject> items, JsonObject user, long id) {
        JsonObject item = first(items, "id", id);
        return item != null && lng(item, "userId") == lng(user, "id") ? item : null;
    }

    private static void copyPresent(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (present(from, key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
    }

    private static boolean present(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    private static String str(JsonObject o, String key) {
        return present(o, key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static long lng(JsonObject o, String key) {
        try {
            return present(o, key) ? o.get(key).getAsJsonPrimitive().getAsBigDecimal().longValue() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double dbl(JsonObject o, String key) {
        return parseDouble(str(o, key));
    }

    private static double parseDouble(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "30000.0" -> "30000"; other texts as they are. */
    private static String plainNumber(String text) {
        double value = parseDouble(text);
        return value == Math.rint(value) && !isEmpty(text) && text.matches("-?[0-9.Ee+]+") ? String.valueOf((long) value) : orEmpty(text);
    }

    private static LocalDateTime parseMinute(String text) {
        try {
            return LocalDateTime.parse(orEmpty(text).trim(), LOOSE_MINUTE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private static JsonObject ok() {
        return fail(OK);
    }

    private static JsonObject ok(JsonArray data) {
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    private static JsonObject ok(List<JsonObject> rows) {
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            data.add(row);
        }
        return ok(data);
    }

    /** The success reply of an add, with the new item's id. */
    private static JsonObject created(JsonObject item) {
        JsonObject reply = ok();
        reply.addProperty("id", lng(item, "id"));
        return reply;
    }

    private static JsonObject fail(String responseCode) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", responseCode);
        return reply;
    }

    private static byte[] json(JsonObject reply) {
        return GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private static String readUtf8(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The team logo: a filled circle of one colour on white, size x size, as PNG bytes. */
    private static byte[] solidCirclePng(int size, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            double r = size / 2.0;
            for (int y = 0; y < size; y++) {
                pixels.write(0);
                for (int x = 0; x < size; x++) {
                    boolean inside = Math.pow(x + 0.5 - r, 2) + Math.pow(y + 0.5 - r, 2) <= r * r;
                    int c = inside ? rgb : 0xFFFFFF;
                    pixels.write(c >> 16 & 0xFF);
                    pixels.write(c >> 8 & 0xFF);
                    pixels.write(c & 0xFF);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(pixels.toByteArray());
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                compressed.write(buffer, 0, deflater.deflate(buffer));
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0});
            pngChunk(png, "IHDR", header.toByteArray());
            pngChunk(png, "IDAT", compressed.toByteArray());
            pngChunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
