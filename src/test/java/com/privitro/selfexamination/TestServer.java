package com.privitro.selfexamination;

import com.privitro.selfexamination.common.http.HttpManager;

import stubserver.StubServer;

/** Test helper: one backend stand-in per test JVM on a free port, and the app's base-URL setting pointed at it. */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(HttpManager.SERVER_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    public static String baseUrl() {
        return get().baseUrl();
    }
}
