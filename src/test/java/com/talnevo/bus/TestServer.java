package com.talnevo.bus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

import busserver.BusServer;

/** Test helper: a fresh stand-in server on the app's base-URL settings, and waiting for replies. */
public final class TestServer {
    private static BusServer server;

    /** Stops the last server and starts a new one with the data file as shipped. */
    public static BusServer restart() throws Exception {
        if (server != null) {
            server.stop();
        }
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        int tlsPort = URI.create(RuntimeEnvironment.getApplication().getString(R.string.baoche_base_url)).getPort();
        // this machine trusts the stand-in's certificate
        System.setProperty("javax.net.ssl.trustStore", BusServer.KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", "busserver");
        server = new BusServer(port, tlsPort, "stubs/bus-data.json").start();
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads first). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
