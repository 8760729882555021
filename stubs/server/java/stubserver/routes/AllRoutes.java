/*
 * Part of the API server stand-in: registers every part's paths.
 */
package stubserver.routes;

import stubserver.StubServer;

public final class AllRoutes {
    private AllRoutes() {
    }

    public static void register(StubServer server) {
        LibRoutes.register(server);
        CommonRoutes.register(server);
        AdRoutes.register(server);
        ReaderRoutes.register(server);
        StoreRoutes.register(server);
        AppRoutes.register(server);
    }
}
