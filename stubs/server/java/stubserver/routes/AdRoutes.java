/*
 * Part of the API server stand-in: the paths that commonlib/advertisement calls.
 *  - the ad position list (/agg/api/compress/adInfoList, /agg/api/encrypt/adInfoList): the request's
 *    "data" is the app's coded JSON (DecodeStrUtils over gzip, or over plain UTF-8 for the older
 *    path); each asked position that data/ads/positions.json lists gets one price level with one ad
 *    (advertiser and ad type by position group, code id "<advertiserId>-<position>"), the others are
 *    left out as by a server without them; the answer's "data" goes back coded the same way.
 *  - the per-user ad config (/agg/api/app/config) and the advertisers' on/off list.
 *  - the reward-video tasks (/task_api/task/atk, getTaskStatus, finishTask): a one-use token, then
 *    each finish counts against the task's daily limit (data/ads/tasks.json) per user.
 *  - the lucky prize: each completed click adds a red packet (daily limit), exchanging turns the
 *    collected packets into coins and ad-free minutes.
 * What the app posts is kept in server.store under "ads:" keys.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.welvodor.breader.commonlib.advertisement.util.DecodeStrUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import stubserver.AppProtocol;
import stubserver.StubServer;

public final class AdRoutes {
    private static final String DATA = "ads/";
    /** Code of a completion the server does not count (the app's COMPLETE_ERROR_CODE). */
    public static final int COMPLETE_ERROR = 193;
    public static final int NO_RED_PACKET = 194;
    public static final int TASK_LIMIT = 195;
    public static final int BAD_TOKEN = 196;

    private AdRoutes() {
    }

    public static void register(StubServer server) {
        server.route("/agg/api/compress/adInfoList", call -> adInfoList(call, true));
        server.route("/agg/api/encrypt/adInfoList", call -> adInfoList(call, false));
        server.route("/agg/api/app/config", call ->
                AppProtocol.ok(call, new JsonPrimitive(StubServer.data(DATA + "ad_config.json"))));
        server.route("/agg/api/rvideo/strategy", call ->
                AppProtocol.ok(call, redPacketData().get("bookVideo")));
        server.route("/conf_api/conf/getConfigAdvertiserList", signed(call ->
                AppProtocol.ok(call, StubServer.data(DATA + "advertisers.json"))));
        server.route("/ad_api/ad/adStatus", signed(call -> {
            JsonArray list = JsonParser.parseString(AppProtocol.param(call, "adPosInfoList", "[]")).getAsJsonArray();
            for (JsonElement item : list) {
                // Every position the server hands out stays valid.
                item.getAsJsonObject().addProperty("status", 1);
            }
            JsonObject data = new JsonObject();
            data.add("adPosInfoList", list);
            return AppProtocol.ok(call, data);
        }));

        // ---- reward-video tasks ----
        server.route("/task_api/task/atk", signed(call -> {
            String token = UUID.randomUUID().toString();
            server.store.put("ads:token:" + token, user(server, call));
            return AppProtocol.ok(call, new JsonPrimitive(encode(gzip(token.getBytes(StandardCharsets.UTF_8)))));
        }));
        server.route("/task_api/task/getTaskStatus", signed(call ->
                AppProtocol.ok(call, taskStatus(server, user(server, call), AppProtocol.param(call, "taskId", "0")))));
        server.route("/task_api/task/finishTask", signed(call -> {
            String user = user(server, call);
            String token = AppProtocol.param(call, "token", "");
            if (!user.equals(server.store.remove("ads:token:" + token))) {
                return AppProtocol.fail(call, BAD_TOKEN, "任务凭证无效");
            }
            String taskId = AppProtocol.param(call, "taskId", "0");
            JsonObject task = task(taskId);
            int done = finishes(server, user, taskId);
            if (done >= task.get("maxLimit").getAsInt()) {
                return AppProtocol.fail(call, TASK_LIMIT, "今日次数已用完");
            }
            server.store.put("ads:task:" + user + ":" + taskId, done + 1);
            if (task.get("rewardNoAdTime").getAsInt() > 0) {
                server.store.put("ads:noAdUntil:" + user + ":" + taskId,
                        System.currentTimeMillis() + task.get("rewardNoAdTime").getAsInt() * 60_000L);
            }
            JsonObject data = new JsonObject();
            data.addProperty("isFinish", 1);
            data.addProperty("rewardNum", task.get("rewardNum").getAsInt());
            data.addProperty("rewardType", task.get("rewardType").getAsInt());
            return AppProtocol.ok(call, data);
        }));
        server.route("/task_api/volumeBtn/getRewardInfo", signed(call -> {
            Object until = server.store.get("ads:noAdUntil:" + user(server, call) + ":58");
            long end = until == null ? 0 : (Long) until;
            JsonObject info = new JsonObject();
            info.addProperty("status", end > System.currentTimeMillis() ? 1 : 0);
            info.addProperty("endTime", end);
            JsonObject data = new JsonObject();
            data.add("userRewardInfo", info);
            return AppProtocol.ok(call, data);
        }));

        // ---- lucky prize ----
        server.route("/api/redPacketPrize/getRedPacketInfo", signed(call -> AppProtocol.ok(call, redPacketInfo())));
        server.route("/api/redPacketPrize/completeLuckyPrize", signed(call -> {
            String user = user(server, call);
            Map<String, String> p = AppProtocol.params(call);
            JsonObject config = redPacketData();
            int count = counter(server, "ads:redPacket:" + user);
            int today = counter(server, "ads:redPacketDay:" + user);
            if (!p.containsKey("adPos") && !"5".equals(p.get("viewType")) || today >= config.get("dailyLimit").getAsInt()) {
                // No ad behind the click (a series-fail reward, viewType 5, needs none) or the day is used up.
                return AppProtocol.fail(call, COMPLETE_ERROR, "判定完成失败");
            }
            int multiple = Integer.parseInt(p.getOrDefault("multiple", "1"));
            server.store.put("ads:redPacket:" + user, count + multiple);
            server.store.put("ads:redPacketDay:" + user, today + 1);
            JsonObject data = new JsonObject();
            data.addProperty("id", today + 1);
            data.addProperty("redPacketCount", count + multiple);
            data.addProperty("coin", config.get("coin").getAsInt() * multiple);
            data.addProperty("noAdMinutes", config.get("noAdMinute").getAsInt() * multiple);
            return AppProtocol.ok(call, data);
        }));
        server.route("/api/redPacketPrize/takingRedPacketInfo", signed(call -> {
            String user = user(server, call);
            int count = counter(server, "ads:redPacket:" + user);
            if (count <= 0) {
                return AppProtocol.fail(call, NO_RED_PACKET, "没有可兑换的红包");
            }
            server.store.put("ads:redPacket:" + user, 0);
            JsonObject config = redPacketData();
            int minutes = config.get("noAdMinute").getAsInt() * count;
            server.store.put("ads:noAdUntil:" + user + ":luckyPrize", System.currentTimeMillis() + minutes * 60_000L);
            JsonObject data = redPacketInfo();
            data.addProperty("coin", config.get("coin").getAsInt() * count);
            data.addProperty("noAdMinute", minutes);
            return AppProtocol.ok(call, data);
        }));
        server.route("/api/redPacketPrize/getSpecialLuckyPrizeInfo", signed(call -> {
            JsonObject data = new JsonObject();
            // Open once the reader is past the lucky prize's first chapter.
            data.addProperty("status", Integer.parseInt(AppProtocol.param(call, "chapterNum", "0"))
                    >= positions().getAsJsonObject("luckyPrize").getAsJsonObject("config").get("startChapterNum").getAsInt() ? 1 : 0);
            return AppProtocol.ok(call, data);
        }));
        server.route("/api/mission/getLuckyPrizeInfo", signed(call -> {
            Object until = server.store.get("ads:noAdUntil:" + user(server, call) + ":luckyPrize");
            long end = until == null ? 0 : (Long) until;
            long minutes = redPacketData().get("luckyPrizeMinutes").getAsLong();
            JsonObject info = new JsonObject();
            info.addProperty("id", Long.parseLong(AppProtocol.param(call, "id", "0")));
            info.addProperty("status", end > System.currentTimeMillis() ? 2 : 1);
            info.addProperty("startTime", end > 0 ? end - minutes * 60_000L : 0);
            info.addProperty("expireTime", end);
            info.addProperty("remainTime", Math.max(0, end - System.currentTimeMillis()));
            JsonObject data = new JsonObject();
            data.add("luckyPrizeInfo", info);
            return AppProtocol.ok(call, data);
        }));
    }

    // ---- the position list ----

    private static Object adInfoList(StubServer.Call call, boolean compressed) throws IOException {
        JsonObject body = JsonParser.parseString(call.bodyText()).getAsJsonObject();
        byte[] coded = DecodeStrUtils.decode(body.get("data").getAsString());
        JsonObject request = JsonParser.parseString(new String(compressed ? gunzip(coded) : coded,
                StandardCharsets.UTF_8)).getAsJsonObject();
        String positions = request.get("adPosStr").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("userBucket", 0);
        JsonArray list = new JsonArray();
        for (String pos : positions.split(",")) {
            if (!pos.trim().isEmpty()) {
                JsonObject wrapper = wrapper(Integer.parseInt(pos.trim()));
                if (wrapper != null) {
                    list.add(wrapper);
                }
            }
        }
        answer.add("adInfoList", list);
        byte[] json = answer.toString().getBytes(StandardCharsets.UTF_8);
        return AppProtocol.ok(call, new JsonPrimitive(encode(compressed ? gzip(json) : json)));
    }

    /** One position's config: one price level holding one ad of the position's group; null for a position no group lists. */
    static JsonObject wrapper(int pos) {
        JsonObject data = positions();
        JsonObject kind = null;
        for (JsonElement group : data.getAsJsonArray("groups")) {
            if (group.getAsJsonObject().getAsJsonArray("positions").contains(new JsonPrimitive(pos))) {
                kind = group.getAsJsonObject();
            }
        }
        if (kind == null) {
            return null;
        }
        JsonObject ad = data.getAsJsonObject("ad").deepCopy();
        ad.addProperty("adPos", pos);
        ad.addProperty("advertiserId", kind.get("advertiserId").getAsInt());
        ad.addProperty("adType", kind.get("adType").getAsInt());
        ad.addProperty("adnCodeId", kind.get("advertiserId").getAsInt() + "-" + pos);
        JsonObject sub = new JsonObject();
        JsonArray ads = new JsonArray();
        ads.add(ad);
        sub.add("ads", ads);
        sub.addProperty("requestTimeout", 3000);
        sub.addProperty("showPriority", 1);
        JsonArray subLevels = new JsonArray();
        subLevels.add(sub);
        JsonObject priceLevel = new JsonObject();
        priceLevel.add("subLevels", subLevels);
        JsonObject levels = new JsonObject();
        levels.add("priceLevel", priceLevel);
        JsonObject wrapper = data.getAsJsonObject("wrapper").deepCopy();
        wrapper.addProperty("adPos", pos);
        wrapper.add("levels", levels);
        JsonObject own = data.getAsJsonObject("wrapperByPosition").getAsJsonObject(String.valueOf(pos));
        if (own != null) {
            own.entrySet().forEach(e -> wrapper.add(e.getKey(), e.getValue()));
        }
        JsonObject lucky = data.getAsJsonObject("luckyPrize");
        if (lucky.getAsJsonArray("positions").contains(new JsonPrimitive(pos))) {
            wrapper.add("luckyPrize", lucky.getAsJsonObject("config"));
        }
        return wrapper;
    }

    private static JsonObject positions() {
        return JsonParser.parseString(StubServer.data(DATA + "positions.json")).getAsJsonObject();
    }

    private static JsonObject redPacketData() {
        return JsonParser.parseString(StubServer.data(DATA + "red_packet.json")).getAsJsonObject();
    }

    private static JsonObject redPacketInfo() {
        JsonObject data = redPacketData();
        data.remove("dailyLimit");
        data.remove("luckyPrizeMinutes");
        data.remove("bookVideo");
        return data;
    }

    // ---- tasks ----

    private static JsonObject task(String taskId) {
        JsonObject data = JsonParser.parseString(StubServer.data(DATA + "tasks.json")).getAsJsonObject();
        JsonObject tasks = data.getAsJsonObject("tasks");
        return tasks.has(taskId) ? tasks.getAsJsonObject(taskId) : data.getAsJsonObject("default");
    }

    private static int finishes(StubServer server, String user, String taskId) {
        return counter(server, "ads:task:" + user + ":" + taskId);
    }

    private static JsonObject taskStatus(StubServer server, String user, String taskId) {
        JsonObject status = task(taskId).deepCopy();
        status.remove("rewardType");
        status.addProperty("finishTimes", finishes(server, user, taskId));
        JsonObject data = new JsonObject();
        data.add("userTaskStatus", status);
        return data;
    }

    // ---- helpers ----

    private static int counter(StubServer server, String key) {
        Object value = server.store.get(key);
        return value == null ? 0 : (Integer) value;
    }

    /** The request's user: its account's id, else its visitor id, else one shared anonymous user. */
    private static String user(StubServer server, StubServer.Call call) {
        JsonObject account = CommonRoutes.accountOf(server, call);
        if (account != null && account.has("userId")) {
            return account.get("userId").getAsString();
        }
        String visitor = AppProtocol.visitorId(call);
        return visitor == null ? "anonymous" : visitor;
    }

    private static StubServer.Handler signed(StubServer.Handler handler) {
        return call -> AppProtocol.signValid(call) ? handler.handle(call) : AppProtocol.fail(call, 109, "签名错误");
    }

    /** The app's own coding of these ad payloads (the same table on both sides). */
    private static String encode(byte[] data) {
        return DecodeStrUtils.encode(data);
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        }
    }

    /** Forgets what the ad paths kept (tokens, task counts, red packets). */
    public static void reset(StubServer server) {
        server.store.keySet().removeIf(k -> k.startsWith("ads:"));
    }
}
