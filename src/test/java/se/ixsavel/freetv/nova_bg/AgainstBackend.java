/*
 * Base for test classes that share one BackendServer per class: it starts on a free port and sets
 * the system property that BaseUrlUtil reads, and both are undone after the class.
 */
package se.ixsavel.freetv.nova_bg;

import com.rallerex.app.network.retrofit.BaseUrlUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.backend.BackendServer;

/**
 * A test class against the backend stand-in, started before the application is made, so the
 * auth and billing services it builds take its base URL too.
 */
public abstract class AgainstBackend {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server take a free port, which baseUrl then includes.
        backend = BackendServer.start(0);
        System.setProperty(BaseUrlUtil.BASE_URL_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Cleared so that later classes don't reach this stopped server.
        System.clearProperty(BaseUrlUtil.BASE_URL_PROPERTY);
    }
}
