/*
 * Part of the API server stand-in: the paths that commonlib calls. Accounts, sessions, SMS codes and
 * uploaded logs live in server.store ("commonlib:*"); fixed settings come from the data files under
 * stubs/server/data/commonlib. Purchases and memberships answer unpaid.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.AppProtocol;
import stubserver.StubServer;

public final class CommonRoutes {
    /** userId -> account (userId, username, nickname, sex, phoneNum, visitorId). */
    public static final String ACCOUNTS = "commonlib:accounts";
    /** sessionId -> userId. */
    public static final String SESSIONS = "commonlib:sessions";
    /** "commonlib:authCode:" + phone -> the SMS code last sent to it. */
    public static final String AUTH_CODE = "commonlib:authCode:";
    /** The uploaded behaviour-log texts, in order. */
    public static final String LOGS = "commonlib:logs";
    /** The share links reported through /api/user/shareResult. */
    public static final String SHARES = "commonlib:shares";
    /** The book ids sent to /book_store_api/bookEndFilterBook/addFilterBook. */
    public static final String FILTERED = "commonlib:filtered";

    private static final AtomicInteger NEXT_ID = new AtomicInteger(10001);
    private static final String DATA = "commonlib/";

    private CommonRoutes() {
    }

    public static void register(StubServer server) {
        AppProtocol.register(server);

        // ---- account ----
        server.route("/api/user/autoRegister", signed(call -> {
            Map<String, String> p = AppProtocol.params(call);
            JsonObject account = newAccount(server);
            String visitorId = "v" + account.get("userId").getAsString();
            account.addProperty("visitorId", visitorId);
            account.addProperty("username", visitorId);
            account.addProperty("sex", p.getOrDefault("sex", "0"));
            JsonObject data = new JsonObject();
            data.addProperty("visitorId", visitorId);
            data.addProperty("auditStatus", 0);
            return AppProtocol.ok(call, data);
        }));
        server.route("/api/user/msgAuthCode", signed(call -> {
            String phone = AppProtocol.param(call, "phoneNum", "");
            if (!phone.matches("1\\d{10}")) {
                return AppProtocol.fail(call, 110, "手机号格式错误");
            }
            String code = String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000);
            server.store.put(AUTH_CODE + phone, code);
            return AppProtocol.ok(call, null);
        }));
        server.route("/api/user/phoneNumLogin", signed(call -> {
            Map<String, String> p = AppProtocol.params(call);
            String phone = p.getOrDefault("phoneNum", "");
            String code = p.getOrDefault("msgAuthCode", "");
            if (code.isEmpty() || !code.equals(server.store.get(AUTH_CODE + phone))) {
                return AppProtocol.fail(call, 113, "验证码错误");
            }
            server.store.remove(AUTH_CODE + phone);
            JsonObject account = accountByPhone(server, phone);
            if (account == null) {
                account = newAccount(server);
                account.addProperty("username", "书友" + phone.substring(phone.length() - 4));
                account.addProperty("phoneNum", phone);
                account.addProperty("visitorId", AppProtocol.visitorId(call));
            }
            String session = "s" + UUID.randomUUID().toString().replace("-", "");
            sessions(server).put(session, account.get("userId").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("sessionId", session);
            data.add("userInfo", account.deepCopy());
            return AppProtocol.ok(call, data);
        }));
        server.route("/api/user/changePhoneNum", signed(call -> {
            Map<String, String> p = AppProtocol.params(call);
            JsonObject account = accountOf(server, call);
            String phone = p.getOrDefault("newPhoneNum", "");
            if (account == null) {
                return AppProtocol.fail(call, 152, "请重新登录");
            }
            if (!p.getOrDefault("msgAuthCode", "").equals(server.store.get(AUTH_CODE + phone))) {
                return AppProtocol.fail(call, 113, "验证码错误");
            }
            if (!p.getOrDefault("oldPhoneNum", "").equals(str(account, "phoneNum"))) {
                return AppProtocol.fail(call, 114, "原手机号不符");
            }
            account.addProperty("phoneNum", phone);
            return AppProtocol.ok(call, null);
        }));
        server.route("/api/user/userInfo", signed(call -> {
            JsonObject account = accountOf(server, call);
            if (account == null) {
                return AppProtocol.fail(call, 152, "请重新登录");
            }
            JsonObject data = new JsonObject();
            data.add("userInfo", account.deepCopy());
            JsonObject vip = new JsonObject();
            vip.addProperty("isVip", 0);
            vip.addProperty("vipType", "0");
            vip.addProperty("monthlyExpire", 0);
            data.add("vipInfo", vip);
            JsonObject svip = new JsonObject();
            svip.addProperty("isSVip", 0);
            data.add("svipInfo", svip);
            return AppProtocol.ok(call, data);
        }));
        server.route("/api/user/setPreference", signed(call -> {
            JsonObject account = accountOf(server, call);
            if (account != null) {
                account.addProperty("sex", AppProtocol.param(call, "sex", "0"));
            }
            return AppProtocol.ok(call, null);
        }));
        server.route("/api/other/initData", signed(call -> {
            JsonObject account = accountOf(server, call);
            JsonObject data = new JsonObject();
            data.addProperty("userId", account == null ? "" : str(account, "userId"));
            data.addProperty("newUser", account == null ? 1 : 0);
            data.addProperty("adTotalSwitch", 0);
            return AppProtocol.ok(call, data);
        }));

        // ---- configuration ----
        server.route("/api/other/config", signed(call -> AppProtocol.ok(call, StubServer.data(DATA + "app_config.json"))));
        server.route("/api/task/v1/common/config", signed(call -> {
            JsonObject data = new JsonObject();
            data.addProperty("task_url", server.baseUrl() + "/task/welfare_task.html");
            data.addProperty("wallet_url", server.baseUrl() + "/task/wallet.html");
            return AppProtocol.ok(call, data);
        }));
        server.route("/conf_api/conf/getConfigVersionList", signed(call -> {
            int platform;
            try {
                platform = Integer.parseInt(AppProtocol.param(call, "platformId", ""));
            } catch (NumberFormatException e) {
                return AppProtocol.fail(call, 110, "platformId");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : JsonParser.parseString(StubServer.data(DATA + "config_versions.json")).getAsJsonArray()) {
                JsonObject module = e.getAsJsonObject();
                JsonObject vo = new JsonObject();
                vo.addProperty("module", str(module, "module"));
                vo.addProperty("platformId", platform);
                vo.addProperty("version", module.get("version").getAsInt());
                vo.addProperty("url", server.baseUrl() + "/static/" + str(module, "file"));
                list.add(vo);
            }
            JsonObject data = new JsonObject();
            data.add("configVersionInfoList", list);
            data.addProperty("refreshTime", 30);
            return AppProtocol.ok(call, data);
        }));
        for (JsonElement e : JsonParser.parseString(StubServer.data(DATA + "config_versions.json")).getAsJsonArray()) {
            String file = str(e.getAsJsonObject(), "file");
            server.route("/static/" + file, call -> StubServer.data(DATA + "static/" + file));
        }
        server.route("/exp_api/experiment/getExpList", signed(call -> {
            List<String> wanted = List.of(AppProtocol.param(call, "expIds", "").split(","));
            JsonArray policy = new JsonArray();
            for (JsonElement e : JsonParser.parseString(StubServer.data(DATA + "experiments.json")).getAsJsonArray()) {
                if (wanted.contains(str(e.getAsJsonObject(), "experimentId"))) {
                    policy.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("experimentPolicy", policy);
            return AppProtocol.ok(call, data);
        }));

        // The CDN static config (BKAppStaticConfigManager): the version that AppProtocol.cdnVersion names
        // in the answers' "cdn_ver" header, under getCdnApiHost() + "cdn_config_<version>.json".
        String cdnConfig = StubServer.data(DATA + "cdn_config.json");
        int cdnVersion = JsonParser.parseString(cdnConfig).getAsJsonObject().getAsJsonObject("data").get("version").getAsInt();
        server.route("/cdn_config_" + cdnVersion + ".json", call -> cdnConfig);

        // ---- reading extras the reader and home call through commonlib's requests ----
        server.route("/api/activity/getShareInfo", signed(call -> {
            String bookId = AppProtocol.param(call, "bookId", "");
            JsonObject share = new JsonObject();
            share.addProperty("title", "好书推荐");
            share.addProperty("subtitle", "这本书很好看，快来一起读吧");
            share.addProperty("imgurl", server.baseUrl() + "/store/cover/" + bookId + ".png");
            share.addProperty("url", server.baseUrl() + "/share/book/" + bookId);
            JsonObject data = new JsonObject();
            data.add("bookShare", share);
            return AppProtocol.ok(call, data);
        }));
        server.route("/api/user/shareResult", signed(call -> {
            shares(server).add(AppProtocol.param(call, "shareUrl", ""));
            return AppProtocol.ok(call, null);
        }));
        // Tipping: the balance is always 0 (nothing is ever paid), so a tip is refused.
        server.route("/api/read/rewardInfo", signed(call -> {
            JsonObject user = new JsonObject();
            user.addProperty("account", "0");
            user.addProperty("rechargeUrl", "");
            JsonArray pays = new JsonArray();
            String[] amounts = {"100", "500", "1000"};
            for (int i = 0; i < amounts.length; i++) {
                JsonObject pay = new JsonObject();
                pay.addProperty("rewardId", String.valueOf(i + 1));
                pay.addProperty("rewardMoney", amounts[i]);
                pays.add(pay);
            }
            JsonObject data = new JsonObject();
            data.add("userInfo", user);
            data.add("userInfoList", new JsonArray());
            data.add("rewardInfoList", pays);
            return AppProtocol.ok(call, data);
        }));
        server.route("/api/read/reward", signed(call -> AppProtocol.fail(call, 120, "余额不足，请先充值")));
        server.route("/api/read/flipChapterInfo", signed(call -> AppProtocol.ok(call, null)));
        // The chapter coin task: coins are offered to a known account (nextResult 100).
        StubServer.Handler readTask = signed(call -> {
            JsonObject data = new JsonObject();
            boolean known = accountOf(server, call) != null;
            data.addProperty("result", known ? 100 : 0);
            data.addProperty("nextResult", known ? 100 : 0);
            data.addProperty("coinNum", known ? 10 : 0);
            return AppProtocol.ok(call, data);
        });
        server.route("/api/mission/getReadChapterInfo", readTask);
        server.route("/api/mission/readChapter", readTask);
        server.route("/community/comment/count", signed(call -> {
            JsonObject data = new JsonObject();
            data.addProperty("count", 0);
            return AppProtocol.ok(call, data);
        }));
        server.route("/book_store_api/bookEndFilterBook/addFilterBook", signed(call -> {
            filtered(server).add(AppProtocol.param(call, "bookId", ""));
            return AppProtocol.ok(call, null);
        }));
        // The seven-day check-in popup: none offered (an empty pack), so the home chain goes on.
        server.route("/task_api/checkInPopup/getActivityInfo", signed(call -> {
            JsonObject data = new JsonObject();
            data.add("newUserPack", new JsonArray());
            return AppProtocol.ok(call, data);
        }));
        // Monthly membership: never bought, so it has no expiry.
        server.route("/api/recharge/changeInfoMonthly", signed(call -> {
            JsonObject user = new JsonObject();
            user.addProperty("monthlyExpire", 0);
            user.addProperty("isMonthlyVip", 0);
            JsonObject data = new JsonObject();
            data.add("userInfo", user);
            return AppProtocol.ok(call, data);
        }));
        // Third-party sign-in: the SDK stand-ins never hand out a code, so nothing signs in this way.
        server.route("/api/user/thirdLogin", signed(call -> AppProtocol.fail(call, 110, "第三方登录不可用")));
        server.route("/api/user/unbindThirdLogin", signed(call -> {
            JsonObject account = accountOf(server, call);
            if (account == null || str(account, "phoneNum").isEmpty()) {
                return AppProtocol.fail(call, 183, "请先绑定手机号");
            }
            return AppProtocol.ok(call, null);
        }));

        // ---- behaviour logs (BKAppConstant.getLogUrl()) ----
        server.route("/log/upload", call -> {
            logs(server).add(call.bodyText());
            return AppProtocol.ok(call, null);
        });
    }

    /** Answers code 109 when the request's sign does not match its parameters. */
    private static StubServer.Handler signed(StubServer.Handler handler) {
        return call -> AppProtocol.signValid(call) ? handler.handle(call) : AppProtocol.fail(call, 109, "签名错误");
    }

    @SuppressWarnings("unchecked")
    public static Map<String, JsonObject> accounts(StubServer server) {
        return (Map<String, JsonObject>) server.store.computeIfAbsent(ACCOUNTS, k -> new ConcurrentHashMap<String, JsonObject>());
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> sessions(StubServer server) {
        return (Map<String, String>) server.store.computeIfAbsent(SESSIONS, k -> new ConcurrentHashMap<String, String>());
    }

    /** The share links the app reported as shared, in order. */
    @SuppressWarnings("unchecked")
    public static List<String> shares(StubServer server) {
        return (List<String>) server.store.computeIfAbsent(SHARES, k -> Collections.synchronizedList(new ArrayList<String>()));
    }

    /** The book ids the app asked to leave out of recommendations, in order. */
    @SuppressWarnings("unchecked")
    public static List<String> filtered(StubServer server) {
        return (List<String>) server.store.computeIfAbsent(FILTERED, k -> Collections.synchronizedList(new ArrayList<String>()));
    }

    @SuppressWarnings("unchecked")
    public static List<String> logs(StubServer server) {
        return (List<String>) server.store.computeIfAbsent(LOGS, k -> Collections.synchronizedList(new ArrayList<String>()));
    }

    /** The account of the request: by its session, else by its visitor id; null when neither is known. */
    public static JsonObject accountOf(StubServer server, StubServer.Call call) {
        String session = AppProtocol.session(call);
        if (session != null) {
            String userId = sessions(server).get(session);
            return userId == null ? null : accounts(server).get(userId);
        }
        String visitorId = AppProtocol.visitorId(call);
        if (visitorId != null) {
            for (JsonObject account : accounts(server).values()) {
                if (visitorId.equals(str(account, "visitorId")) && str(account, "phoneNum").isEmpty()) {
                    return account;
                }
            }
        }
        return null;
    }

    private static JsonObject accountByPhone(StubServer server, String phone) {
        for (JsonObject account : accounts(server).values()) {
            if (phone.equals(str(account, "phoneNum"))) {
                return account;
            }
        }
        return null;
    }

    private static JsonObject newAccount(StubServer server) {
        JsonObject account = new JsonObject();
        String userId = String.valueOf(NEXT_ID.getAndIncrement());
        account.addProperty("userId", userId);
        account.addProperty("sex", "0");
        accounts(server).put(userId, account);
        return account;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
