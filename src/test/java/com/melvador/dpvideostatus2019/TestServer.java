/*
 * A JUnit rule around each test. before makes a fresh temporary folder, starts a server over it
 * and puts the server's address in the stub.server.url system property; after stops the server and
 * removes the folder. put writes files for the server to hand out, and waitUntil polls a condition
 * while draining the main looper.
 */
package com.melvador.dpvideostatus2019;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server over a test's own folder, with the settings client pointed at it; and a
 * wait that runs the main looper as a device would while background threads work.
 */
public final class TestServer extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        server = new StubServer(folder.getRoot(), 0).start();
        System.setProperty("stub.server.url", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        folder.delete();
    }

    public String url() {
        return server.url();
    }

    public File root() {
        return folder.getRoot();
    }

    public void put(String path, String body) throws IOException {
        File file = new File(folder.getRoot(), path);
        // Creating the parent folders first lets put take a nested path such as a/b.txt.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The time limit turns a condition that never holds into a failed test instead of a hang.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 15 s");
            }
            Thread.sleep(10);
            // Idling the main looper runs the work queued on it, such as toasts and results posted
            // back by background threads, which would otherwise never run in the test.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
