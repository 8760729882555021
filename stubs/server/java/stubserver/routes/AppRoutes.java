/*
 * Part of the API server stand-in: the paths that the app's own parts (shelf, user centre, video, push, store-check, requests) calls.
 */
package stubserver.routes;

import stubserver.StubServer;

public final class AppRoutes {
    private AppRoutes() {
    }

    public static void register(StubServer server) {
    }
}
