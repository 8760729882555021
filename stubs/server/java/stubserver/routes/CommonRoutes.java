/*
 * Part of the API server stand-in: the paths that commonlib calls.
 */
package stubserver.routes;

import stubserver.StubServer;

public final class CommonRoutes {
    private CommonRoutes() {
    }

    public static void register(StubServer server) {
    }
}
