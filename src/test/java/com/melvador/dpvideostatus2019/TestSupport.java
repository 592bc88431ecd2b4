package com.melvador.dpvideostatus2019;

import android.os.Looper;

import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server over a test's own folder, and a wait that runs the main looper as a device
 * would while background threads work.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static StubServer serve(TemporaryFolder folder) throws IOException {
        StubServer server = new StubServer(folder.getRoot(), 0).start();
        System.setProperty("stub.server.url", server.url());
        return server;
    }

    public static void put(TemporaryFolder folder, String path, String body) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 15 s");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
