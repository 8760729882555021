/*
 * Part of the API server stand-in: the paths that the app's own parts (shelf, user centre, video, push,
 * store-check, requests) call. Each visitor's shelf, histories, likes, sign-ins, messages read and
 * posted data live in server.store ("app:*" keys, per visitor id of the COOKIE header); books and dramas
 * are the one catalogue's (Catalogue), notices, questions and fixed settings come from
 * stubs/server/data/app. Purchases and
 * memberships answer unpaid: no balance, no charge records, paid episodes stay locked.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.AppProtocol;
import stubserver.StubServer;

public final class AppRoutes {
    /** "app:shelf:" + visitor -> ordered book ids on the shelf. */
    public static final String SHELF = "app:shelf:";
    /** "app:videoHistory:" + visitor -> drama id -> last episode. */
    public static final String VIDEO_HISTORY = "app:videoHistory:";
    /** "app:likes:" + visitor -> liked drama ids. */
    public static final String LIKES = "app:likes:";
    /** "app:sign:" + visitor -> signed dates (yyyy-MM-dd). */
    public static final String SIGN = "app:sign:";
    /** "app:posted:" + path -> the parameters of each call the app posted there. */
    public static final String POSTED = "app:posted:";
    /** "app:user:" + visitor -> the profile the app saved (nickname, sex, birthday, area, avatar bytes). */
    public static final String USER = "app:user:";

    private static final String DATA = "app/";

    private AppRoutes() {
    }

    public static void register(StubServer server) {
        registerShelf(server);
        registerVideo(server);
        registerUserCenter(server);
        registerApp(server);
    }

    // ---- shelf, history, binge-watching ----

    private static void registerShelf(StubServer server) {
        server.route("/api/bookshelf/getInfoList", call -> AppProtocol.ok(call, shelfModel(server, call)));
        server.route("/api/bookshelf/addBookshelf", call -> {
            List<String> shelf = shelf(server, call);
            for (String id : ids(AppProtocol.param(call, "bookIds", ""))) {
                if (Catalogue.book(id) == null) {
                    return AppProtocol.fail(call, 101, "书籍不存在");
                }
                if (!shelf.contains(id)) {
                    shelf.add(0, id);
                }
            }
            return AppProtocol.ok(call, shelfModel(server, call));
        });
        server.route("/api/bookshelf/delete", call -> {
            shelf(server, call).removeAll(ids(AppProtocol.param(call, "bookIds", "")));
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/api/bookshelf/update", call -> {
            List<String> shelf = shelf(server, call);
            List<String> order = ids(AppProtocol.param(call, "bookIds", ""));
            List<String> updated = new ArrayList<>();
            for (String id : order) {
                if (shelf.contains(id)) {
                    updated.add(id);
                }
            }
            for (String id : shelf) {
                if (!updated.contains(id)) {
                    updated.add(id);
                }
            }
            shelf.clear();
            shelf.addAll(updated);
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/api/bookshelf/recommend", call -> {
            JsonArray books = new JsonArray();
            for (JsonElement book : catalogue(server)) {
                if (!shelf(server, call).contains(book.getAsJsonObject().get("bookId").getAsString())) {
                    books.add(book);
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("title", "猜你喜欢");
            item.add("bookInfoList", books);
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject data = new JsonObject();
            data.add("recommendList", list);
            return AppProtocol.ok(call, data);
        });
        server.route("/api/bookshelf/noticeList", call -> {
            JsonObject data = new JsonObject();
            data.add("noticeList", json("notices.json"));
            return AppProtocol.ok(call, data);
        });
        server.route("/task_api/clientSign/user/info", call -> {
            boolean signed = signed(server, call).contains(LocalDate.now().toString());
            JsonObject data = new JsonObject();
            data.addProperty("title", signed ? "今日已签到" : "签到领书卷");
            data.addProperty("gold", signed ? "" : "20");
            data.addProperty("subTitle", signed ? "明天再来" : "书卷");
            data.addProperty("type", signed ? "1" : "0");
            return AppProtocol.ok(call, data);
        });
        server.route("/api/bookshelf/info", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("bookNum", shelf(server, call).size());
            data.addProperty("readTime", 0);
            return AppProtocol.ok(call, data);
        });
        server.route("/api/bookshelf/recommendBook", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("title", "为你推荐");
            data.add("bookInfo", catalogue(server).get(0));
            return AppProtocol.ok(call, data);
        });
        server.route("/api/bookshelf/recommendBookList", call -> {
            int pageNum = Integer.parseInt(AppProtocol.param(call, "pageNum", "1"));
            JsonArray all = catalogue(server);
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * 3; i < Math.min(all.size(), pageNum * 3); i++) {
                page.add(all.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("pageNum", pageNum);
            data.addProperty("hasMore", pageNum * 3 < all.size());
            data.add("bookList", page);
            return AppProtocol.ok(call, data);
        });
        server.route("/api/bookshelf/deleteHistory", call -> {
            posted(server, call);
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/book_store_api/theatre/user/history/list", call -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : videoHistory(server, call).entrySet()) {
                JsonObject drama = drama(server, Integer.parseInt(e.getKey()));
                if (drama == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("videoResourceId", drama.get("videoResourceId").getAsInt());
                item.addProperty("videoResourceName", drama.get("dramaName").getAsString());
                item.addProperty("coverUrl", drama.get("coverUrl").getAsString());
                item.addProperty("videoNum", e.getValue());
                item.addProperty("maxNum", drama.get("maxNum").getAsInt());
                list.add(item);
            }
            return AppProtocol.ok(call, list);
        });
        server.route("/api/video/user/delHistory", call -> {
            videoHistory(server, call).keySet().removeAll(ids(AppProtocol.param(call, "ids", "")));
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/book_store_api/theatre/user/like/list", call -> {
            JsonArray list = new JsonArray();
            for (String id : likes(server, call)) {
                JsonObject drama = drama(server, Integer.parseInt(id));
                if (drama == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("videoResourceId", drama.get("videoResourceId").getAsInt());
                item.addProperty("videoResourceName", drama.get("dramaName").getAsString());
                item.addProperty("coverUrl", drama.get("coverUrl").getAsString());
                item.addProperty("videoNumStr", "共" + drama.get("maxNum").getAsInt() + "集");
                item.addProperty("videoNum", drama.get("maxNum").getAsInt());
                list.add(item);
            }
            return AppProtocol.ok(call, list);
        });
        server.route("/book_store_api/theatre/user/like", call -> {
            Set<String> likes = likes(server, call);
            List<String> ids = ids(AppProtocol.param(call, "ids", ""));
            if ("2".equals(AppProtocol.param(call, "type", "1"))) {
                likes.removeAll(ids);
            } else {
                likes.addAll(ids);
            }
            return AppProtocol.ok(call, new JsonObject());
        });
    }

    // ---- video play ----

    private static void registerVideo(StubServer server) {
        server.route("/book_store_api/theatre/app/multiple/video/info", call -> {
            JsonObject drama = drama(server, Integer.parseInt(AppProtocol.param(call, "videoResourceId", "0")));
            if (drama == null) {
                return AppProtocol.fail(call, 101, "剧集不存在");
            }
            int num = Integer.parseInt(AppProtocol.param(call, "videoNumStr", "1"));
            JsonArray list = new JsonArray();
            for (int i = Math.max(1, num - 1); i <= Math.min(drama.get("maxNum").getAsInt(), num + 1); i++) {
                list.add(episode(drama, i, likes(server, call)));
            }
            return AppProtocol.ok(call, list);
        });
        server.route("/book_store_api/theatre/user/history", call -> {
            int id = Integer.parseInt(AppProtocol.param(call, "videoResourceId", "0"));
            Integer num = videoHistory(server, call).get(String.valueOf(id));
            JsonObject drama = drama(server, id);
            if (num == null || drama == null) {
                return AppProtocol.ok(call, null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("videoResourceId", id);
            data.addProperty("videoNum", num);
            data.addProperty("videoId", id * 100L + num);
            data.addProperty("dramaName", drama.get("dramaName").getAsString());
            data.addProperty("maxNum", drama.get("maxNum").getAsInt());
            return AppProtocol.ok(call, data);
        });
        server.route("/api/video/user/addHistory", call -> {
            long videoId = Long.parseLong(AppProtocol.param(call, "videoId", "0"));
            if (drama(server, (int) (videoId / 100)) == null) {
                return AppProtocol.fail(call, 101, "剧集不存在");
            }
            videoHistory(server, call).put(String.valueOf(videoId / 100), (int) (videoId % 100));
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/book_store_api/theatre/video/directory", call -> {
            JsonObject drama = drama(server, Integer.parseInt(AppProtocol.param(call, "videoResourceId", "0")));
            if (drama == null) {
                return AppProtocol.fail(call, 101, "剧集不存在");
            }
            JsonArray episodes = new JsonArray();
            for (int i = 1; i <= drama.get("maxNum").getAsInt(); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("videoId", drama.get("videoResourceId").getAsInt() * 100L + i);
                item.addProperty("videoNum", i);
                item.addProperty("videoName", "第" + i + "集");
                item.addProperty("lockStatus", i <= drama.get("freeNum").getAsInt() ? 0 : 1);
                item.addProperty("isUnlock", 0);
                episodes.add(item);
            }
            JsonObject directory = new JsonObject();
            directory.addProperty("videoParentId", drama.get("videoResourceId").getAsString());
            directory.addProperty("videoParenName", drama.get("dramaName").getAsString());
            directory.addProperty("maxNum", drama.get("maxNum").getAsInt());
            directory.add("directoryList", episodes);
            JsonArray list = new JsonArray();
            list.add(directory);
            return AppProtocol.ok(call, list);
        });
        server.route("/book_store_api/theatre/exitingVideoDialog/list", call -> {
            String current = AppProtocol.param(call, "videoResourceId", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : Catalogue.dramas()) {
                JsonObject drama = drama(server, e.getAsJsonObject().get("id").getAsInt());
                if (drama.get("videoResourceId").getAsString().equals(current)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", drama.get("videoResourceId").getAsInt());
                item.addProperty("dramaName", drama.get("dramaName").getAsString());
                item.addProperty("coverUrl", drama.get("coverUrl").getAsString());
                item.addProperty("maxNum", drama.get("maxNum").getAsInt());
                list.add(item);
            }
            return AppProtocol.ok(call, list);
        });
        server.route("/book_store_api/theatre/video/adUnlock", call -> AppProtocol.ok(call, new JsonArray()));
        server.route("/api/meber/entrance/list", call -> AppProtocol.ok(call, new JsonArray()));
    }

    // ---- user centre ----

    private static void registerUserCenter(StubServer server) {
        server.route("/api/user/signInInfo", call -> {
            Set<String> signed = signed(server, call);
            LocalDate today = LocalDate.now();
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            JsonArray week = new JsonArray();
            int signedNum = 0;
            int missed = 0;
            for (int i = 0; i < 7; i++) {
                LocalDate day = monday.plusDays(i);
                int status = signed.contains(day.toString()) ? 2 : day.equals(today) ? 1 : day.isBefore(today) ? 3 : 0;
                signedNum += status == 2 ? 1 : 0;
                missed += status == 3 ? 1 : 0;
                JsonObject item = new JsonObject();
                item.addProperty("weekId", String.valueOf(i + 1));
                item.addProperty("title", names[i]);
                item.addProperty("subtitle", "20");
                item.addProperty("status", status);
                week.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("signInNum", signedNum);
            data.addProperty("unSignNum", missed);
            data.addProperty("signGetScrolls", 20);
            data.addProperty("signBalance", signedNum * 20);
            data.addProperty("signExplain", "每天签到得20书卷，漏签可在本周内补签");
            data.add("weekInfo", week);
            return AppProtocol.ok(call, data);
        });
        server.route("/api/user/signIn", call -> {
            LocalDate day = LocalDate.now().with(DayOfWeek.MONDAY)
                    .plusDays(Integer.parseInt(AppProtocol.param(call, "weekId", "1")) - 1);
            if (!day.equals(LocalDate.now())) {
                return AppProtocol.fail(call, 159, "只能签到今天");
            }
            if (!signed(server, call).add(day.toString())) {
                return AppProtocol.fail(call, 202, "今天已签到");
            }
            JsonArray draws = new JsonArray();
            int drawNum = Integer.parseInt(AppProtocol.param(call, "drawNum", "1"));
            for (int i = 0; i < drawNum; i++) {
                JsonObject draw = new JsonObject();
                draw.addProperty("title", "20书卷");
                draw.addProperty("picUrl", "draw_" + (i + 1));
                draws.add(draw);
            }
            JsonObject data = new JsonObject();
            data.add("drawInfo", draws);
            return AppProtocol.ok(call, data);
        });
        server.route("/api/user/signGift", call -> {
            LocalDate today = LocalDate.now();
            Set<String> signed = signed(server, call);
            for (LocalDate day = today.with(DayOfWeek.MONDAY); day.isBefore(today); day = day.plusDays(1)) {
                if (signed.add(day.toString())) {
                    JsonObject data = new JsonObject();
                    data.addProperty("content", "补签成功，获得20书卷");
                    return AppProtocol.ok(call, data);
                }
            }
            return AppProtocol.fail(call, 160, "没有需要补签的日子");
        });
        server.route("/api/user/rechargeInfo", call -> {
            JsonObject data = new JsonObject();
            data.add("rechargeList", new JsonArray());
            return AppProtocol.ok(call, data);
        });
        server.route("/api/user/consumeInfo", call -> {
            JsonObject data = new JsonObject();
            data.add("consumeList", new JsonArray());
            return AppProtocol.ok(call, data);
        });
        server.route("/activity_api/activity/consume/recordList", call -> {
            JsonObject data = new JsonObject();
            data.add("consumeList", new JsonArray());
            return AppProtocol.ok(call, data);
        });
        server.route("/api/recharge/changeInfo", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("balance", 0);
            data.add("chargeInfoList", config().get("charge"));
            return AppProtocol.ok(call, data);
        });
        server.route("/api/recharge/returnDiscount", call -> AppProtocol.ok(call, config().get("discount")));
        server.route("/api/recharge/cancelContractPayInfo", call -> AppProtocol.fail(call, 101, "没有自动续费的订单"));
        server.route("/api/feedback", call -> {
            if (AppProtocol.param(call, "content", "").isEmpty()) {
                return AppProtocol.fail(call, 101, "请填写反馈内容");
            }
            posted(server, call);
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/api/user/question", call -> {
            JsonObject data = new JsonObject();
            data.add("questions", json("questions.json"));
            return AppProtocol.ok(call, data);
        });
        server.route("/api/user/preference", call -> {
            Map<String, String> user = user(server, call);
            String sex = user.getOrDefault("sex", "1");
            JsonArray classify = new JsonArray();
            for (JsonElement book : Catalogue.books()) {
                String gender = book.getAsJsonObject().get("gender").getAsString();
                String name = book.getAsJsonObject().get("classify").getAsString();
                if (gender.equals(sex) && !classify.contains(JsonParser.parseString("\"" + name + "\""))) {
                    classify.add(name);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("sex", Integer.parseInt(sex));
            data.add("classifyList", classify);
            return AppProtocol.ok(call, data);
        });
        server.route("/api/user/modifyUserInfo", call -> {
            Map<String, String> user = user(server, call);
            String type = call.header("Content-Type");
            if (type != null && type.contains("multipart/form-data")) {
                Map<String, String> parts = multipart(call, type);
                user.putAll(parts);
            } else {
                user.putAll(AppProtocol.params(call));
            }
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/api/update", call -> {
            JsonObject update = config().getAsJsonObject("update");
            String version = AppProtocol.xClient(call).get("version");
            if (version != null && compare(version, update.get("version").getAsString()) >= 0) {
                return AppProtocol.fail(call, 118, "已是最新版本");
            }
            JsonObject data = new JsonObject();
            data.add("updateInfo", update);
            return AppProtocol.ok(call, data);
        });
        server.route("/community/notice/list", call -> {
            JsonObject data = new JsonObject();
            data.add("noticeList", json("messages.json"));
            return AppProtocol.ok(call, data);
        });
    }

    // ---- the app's own requests ----

    private static void registerApp(StubServer server) {
        server.route("/api/other/appCert", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("certContent", config().get("certContent").getAsString());
            return AppProtocol.ok(call, data);
        });
        server.route("/api/other/checkAppHotFixed", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("hotFixStatus", config().get("hotFixStatus").getAsBoolean());
            return AppProtocol.ok(call, data);
        });
        server.route("/api/operation/getBooksForNewUser", call -> {
            JsonObject data = new JsonObject();
            data.add("bookInfoList", catalogue(server));
            return AppProtocol.ok(call, data);
        });
        server.route("/book_store_api/noviceGuide/getBookInfoV2", call -> {
            String gender = AppProtocol.param(call, "genderType", "1");
            JsonArray books = new JsonArray();
            for (JsonElement book : Catalogue.books()) {
                if (book.getAsJsonObject().get("gender").getAsString().equals(gender)) {
                    books.add(Catalogue.info(server, book.getAsJsonObject()));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("planType", "1");
            data.add("bookList", books);
            return AppProtocol.ok(call, data);
        });
        server.route("/api/getComerGiftInfo", call -> {
            JsonObject gift = config().getAsJsonObject("gift");
            JsonObject info = new JsonObject();
            info.addProperty("picUrl", gift.get("picUrl").getAsString());
            JsonObject receive = new JsonObject();
            receive.addProperty("scrolls", gift.get("scrolls").getAsInt());
            JsonObject data = new JsonObject();
            data.add("newComerGiftInfo", info);
            data.add("newComerReceiveGiftInfo", receive);
            return AppProtocol.ok(call, data);
        });
        server.route("/push_api/push/getPushInfo", call -> AppProtocol.ok(call, config().get("localPush")));
        server.route("/book_store_api/event/putEventList", call -> {
            JsonObject data = new JsonObject();
            data.add("eventList", config().get("umEvents"));
            return AppProtocol.ok(call, data);
        });
        server.route("/api/push/syncPushTags", call -> {
            posted(server, call);
            JsonObject data = new JsonObject();
            data.addProperty("deviceToken", AppProtocol.param(call, "deviceToken", ""));
            return AppProtocol.ok(call, data);
        });
        server.route("/api/push/click", call -> {
            posted(server, call);
            return AppProtocol.ok(call, new JsonObject());
        });
        server.route("/book_store_api/baseBook/list", call -> AppProtocol.ok(call, catalogue(server)));
        server.route("/api/user/destroy", call -> {
            posted(server, call);
            return AppProtocol.ok(call, null);
        });
    }

    // ---- helpers ----

    private static String visitor(StubServer.Call call) {
        String session = AppProtocol.session(call);
        if (session != null) {
            return "s:" + session;
        }
        String visitorId = AppProtocol.visitorId(call);
        return visitorId == null ? "anonymous" : visitorId;
    }

    @SuppressWarnings("unchecked")
    private static List<String> shelf(StubServer server, StubServer.Call call) {
        return (List<String>) server.store.computeIfAbsent(SHELF + visitor(call),
                k -> Collections.synchronizedList(new ArrayList<String>()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> videoHistory(StubServer server, StubServer.Call call) {
        return (Map<String, Integer>) server.store.computeIfAbsent(VIDEO_HISTORY + visitor(call),
                k -> Collections.synchronizedMap(new LinkedHashMap<String, Integer>()));
    }

    @SuppressWarnings("unchecked")
    private static Set<String> likes(StubServer server, StubServer.Call call) {
        return (Set<String>) server.store.computeIfAbsent(LIKES + visitor(call),
                k -> Collections.synchronizedSet(new LinkedHashSet<String>()));
    }

    @SuppressWarnings("unchecked")
    private static Set<String> signed(StubServer server, StubServer.Call call) {
        return (Set<String>) server.store.computeIfAbsent(SIGN + visitor(call),
                k -> Collections.synchronizedSet(new LinkedHashSet<String>()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> user(StubServer server, StubServer.Call call) {
        return (Map<String, String>) server.store.computeIfAbsent(USER + visitor(call),
                k -> new ConcurrentHashMap<String, String>());
    }

    @SuppressWarnings("unchecked")
    private static void posted(StubServer server, StubServer.Call call) {
        ((List<Map<String, String>>) server.store.computeIfAbsent(POSTED + call.path,
                k -> Collections.synchronizedList(new ArrayList<Map<String, String>>())))
                .add(AppProtocol.params(call));
    }

    private static JsonObject shelfModel(StubServer server, StubServer.Call call) {
        JsonArray books = new JsonArray();
        for (String id : new ArrayList<>(shelf(server, call))) {
            JsonObject book = Catalogue.book(id);
            if (book != null) {
                books.add(Catalogue.info(server, book));
            }
        }
        JsonObject data = new JsonObject();
        data.add("bookList", books);
        return data;
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static JsonArray json(String file) {
        return JsonParser.parseString(StubServer.data(DATA + file)).getAsJsonArray();
    }

    private static JsonObject config() {
        return JsonParser.parseString(StubServer.data(DATA + "config.json")).getAsJsonObject();
    }

    /** The catalogue's books as the app's BookInfo names their fields. */
    private static JsonArray catalogue(StubServer server) {
        JsonArray books = new JsonArray();
        for (JsonElement e : Catalogue.books()) {
            books.add(Catalogue.info(server, e.getAsJsonObject()));
        }
        return books;
    }

    /** A drama of the catalogue with its id and cover as the video models name them. */
    private static JsonObject drama(StubServer server, int videoResourceId) {
        JsonObject drama = Catalogue.drama(videoResourceId);
        if (drama == null) {
            return null;
        }
        JsonObject out = drama.deepCopy();
        out.addProperty("videoResourceId", videoResourceId);
        out.addProperty("coverUrl", Catalogue.cover(server, "d" + videoResourceId));
        return out;
    }

    /** One episode; past the free ones it is paid and not playable (nothing is ever bought here). */
    private static JsonObject episode(JsonObject drama, int num, Set<String> likes) {
        int id = drama.get("videoResourceId").getAsInt();
        boolean free = num <= drama.get("freeNum").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("videoId", id * 100L + num);
        item.addProperty("videoResourceId", id);
        item.addProperty("dramaName", drama.get("dramaName").getAsString());
        item.addProperty("videoName", "第" + num + "集");
        item.addProperty("num", num);
        item.addProperty("maxNum", drama.get("maxNum").getAsInt());
        item.addProperty("coverUrl", drama.get("coverUrl").getAsString());
        item.addProperty("isCharge", free ? 0 : 2);
        item.addProperty("isPlay", free ? 1 : 0);
        item.addProperty("isLike", likes.contains(String.valueOf(id)) ? 1 : 2);
        return item;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The parts of a multipart/form-data body: text fields as they are, a file as "file:" + its size in bytes. */
    private static Map<String, String> multipart(StubServer.Call call, String contentType) {
        Map<String, String> parts = new LinkedHashMap<>();
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = between(head, "name=\"", "\"");
            if (name == null) {
                continue;
            }
            if (head.contains("filename=\"")) {
                parts.put(name.isEmpty() ? "file" : name, "file:" + value.length());
            } else {
                parts.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private static String between(String text, String start, String end) {
        int i = text.indexOf(start);
        if (i < 0) {
            return null;
        }
        int j = text.indexOf(end, i + start.length());
        return j < 0 ? null : text.substring(i + start.length(), j);
    }
}
