package testing;

import server.StandInServer;

/**
 * Starts the stand-in backend (stubs/server) and points the app at it through the two settings it reads:
 * aipixtool.api.baseUrl (ApiServiceFactory) and aipixtool.updateConfigUrl (the update check). Call start()
 * before the activity is built, e.g. in @Before, and stop() in @After.
 */
public final class LocalServer {
    private static StandInServer server;

    private LocalServer() {
    }

    /** Starts a fresh server (list served, update announced) and sets both properties; returns it for its setters. */
    public static StandInServer start() throws Exception {
        // Stopping first ends any server an earlier test left running, so only one listens at a
        // time.
        stop();
        server = new StandInServer();
        server.start();
        System.setProperty("aipixtool.api.baseUrl", server.baseUrl());
        System.setProperty("aipixtool.updateConfigUrl", server.updateConfigUrl());
        return server;
    }

    /** Stops the server, if one runs, and clears both properties. */
    public static void stop() {
        // The properties are cleared even when no server runs, so calling stop a second time
        // changes nothing.
        System.clearProperty("aipixtool.api.baseUrl");
        System.clearProperty("aipixtool.updateConfigUrl");
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
