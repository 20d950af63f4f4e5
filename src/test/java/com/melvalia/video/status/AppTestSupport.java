/*
 * Gives each Robolectric test a fresh copy of the server data, a StubServer running on that copy,
 * and helpers that drive the main looper, store the ad type and read launched intents. startServer
 * runs before each test: it copies stubs/server/data into a temp folder so tests can delete files
 * without touching the source folder, starts the server, and publishes its URL as the keys.host
 * system property before any activity is built. stopServer stops the server and wipes both the
 * temp copy and the app's FunnyVideoStatus folder, so files saved in one test never count in the
 * next.
 */
package com.melvalia.video.status;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubserver.StubServer;
import unnamed.AdConfig;

/**
 * Starts the stand-in server on a copy of its data folder and points the "keys" stand-in at it.
 * Every test class that touches the activities extends this, so all share one sandbox (the
 * native library loads into one class loader only).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Public so that subclasses can stop the server to simulate an outage, or build expected URLs
     * from server.url().
     */
    public StubServer server;
    /**
     * The temp copy that the server serves; tests delete files under it to change what the server
     * lists.
     */
    public File data;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempDirectory("stub-data").toFile();
        // Files.walk yields each directory before its contents, so a folder always exists before
        // files are copied into it; try-with-resources closes the stream.
        try (Stream<Path> files = Files.walk(Path.of("stubs/server/data"))) {
            for (Path from : (Iterable<Path>) files::iterator) {
                // Relativizes against the source root and resolves under data, e.g.
                // stubs/server/data/status/0/blue.png becomes <data>/status/0/blue.png.
                Path to = data.toPath().resolve(Path.of("stubs/server/data").relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        server = new StubServer(data);
        server.start(0);
        // Set only after start so that url() is known; code that reads keys.host afterwards
        // reaches this server.
        System.setProperty("keys.host", server.url());
        // The device grants the legacy external storage that the manifest asks for.
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        // As the platform does when it starts an app that targets 24 or more: file:// Uris in intents throw.
        if (app().getApplicationInfo().targetSdkVersion >= 24) {
            // The method is static, so it is invoked through reflection with a null target.
            StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        }
    }

    @After
    public void stopServer() throws IOException {
        server.stop();
        // The app's save folder on external storage is removed as well, so a file saved in one
        // test can't make a later test see it as already downloaded.
        for (File dir : new File[]{data, new File("/mnt/sdcard/FunnyVideoStatus")}) {
            if (dir.exists()) {
                try (Stream<Path> files = Files.walk(dir.toPath())) {
                    // Reverse order puts children before their parents, so each directory is
                    // already empty when its turn to be deleted comes.
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
            }
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper and real time run until the condition holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper's clock by 10 ms and also sleeps 10 ms of real time
        // for background threads; 1000 rounds make the cap, and the loop stops as soon as the
        // condition holds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a timeout fails the test with
        // "timed out" instead of returning quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void storeAdType(String adType) {
        // Writes through AdConfig's own preferences so the activities read the same store; commit
        // is synchronous, so the value is saved before the next activity is built.
        SharedPreferences.Editor editor = new AdConfig(app()).preferences.edit();
        editor.putString("adtype", adType).commit();
    }

    public static Intent nextStarted() {
        // Pops the oldest launch not yet consumed, so repeated calls walk through the launches in
        // order; it gives null when nothing is left.
        return shadowOf(app()).getNextStartedActivity();
    }
}
