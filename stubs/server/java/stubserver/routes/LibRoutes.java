/*
 * Part of the API server stand-in: the paths that com.tornevan.lib calls. The app's cloud config, and
 * two generic paths the network library's jobs (cache, throttle, base-URL switch, server codes) run
 * against.
 */
package stubserver.routes;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

public final class LibRoutes {
    private LibRoutes() {
    }

    private static String reply(int code, String msg, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", data == null ? null : new Gson().toJsonTree(data));
        return out.toString();
    }

    public static void register(StubServer server) {
        // AppService.updateCloudConfig: the cloud switches (data file lib/cloud_config.json)
        server.route("/video_api/api/app/config/maps", call ->
                reply(100, "success", JsonParser.parseString(StubServer.data("lib/cloud_config.json"))));

        // GET /lib/echo?name=..: the name back, and how many times this exact query was served
        Map<String, AtomicInteger> served = new ConcurrentHashMap<>();
        server.route("/lib/echo", call -> {
            int count = served.computeIfAbsent(call.params.toString(), k -> new AtomicInteger()).incrementAndGet();
            JsonObject data = new JsonObject();
            data.addProperty("name", call.param("name", ""));
            data.addProperty("served", count);
            data.addProperty("host", call.header("Host"));
            return reply(100, "success", data);
        });

        // GET /lib/status?code=..&msg=..&data=..: a reply with the server code the caller asks for
        server.route("/lib/status", call -> reply(Integer.parseInt(call.param("code", "100")),
                call.param("msg", ""), call.params.get("data")));
    }
}
