package com.garbelio.representation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the controller stand-in (stubs/controller) once per test JVM, as a process of its own on
 * this machine's ports 1883, 5000, 2000 and 6781 (FTP, its files in {@link #FTP}); it is stopped
 * when the JVM exits. Its log is target/controller.log.
 */
public final class Controller {
    public static final String ID = "panel01", PASS = "pass01", VERSION = "2.4", SERIAL = "4711";
    public static final File LOG = new File("target/controller.log"), FTP = new File("target/panel-ftp");
    private static Process process;
    private static Writer commands;

    public static synchronized void ensureStarted() throws Exception {
        // each Robolectric sandbox loads this class anew: the one process is kept in the JVM's properties
        Object kept = System.getProperties().get("controller.process");
        if (kept instanceof Process && ((Process) kept).isAlive()) {
            // A new sandbox finds the process alive but needs a writer of its own on its stdin.
            if (process != kept)
                commands = new OutputStreamWriter(((Process) kept).getOutputStream(), StandardCharsets.UTF_8);
            process = (Process) kept;
            return;
        }
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp,
                "controller.Controller", ID, PASS, VERSION, SERIAL, Launcher.PHONE);
        File out = new File("target/controller.out");
        pb.redirectErrorStream(true).redirectOutput(out);
        // it says "ready" once its ports accept; while another program holds them it stops: try again
        long end = System.currentTimeMillis() + 120000;
        Process p = null;
        // Polls the output file, because the process writes there rather than to a pipe.
        while (p == null || !new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).contains(" ready: ")) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("The controller stand-in did not start: see target/controller.out");
            // A process that has exited (for example with its ports busy) is started again; a live
            // one is left to get ready.
            if (p == null || !p.isAlive())
                p = pb.start();
            Thread.sleep(500);
        }
        // One hook per JVM, since later calls return early on the kept process.
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        process = p;
        System.getProperties().put("controller.process", p);
        commands = new OutputStreamWriter(p.getOutputStream(), StandardCharsets.UTF_8);
    }

    /** A launcher holding a registered app's settings that point at this controller, on Wi-Fi. */
    public static Launcher app() throws Exception {
        ensureStarted();
        return new Launcher().setting("firstAuth", "1").setting("saveIdDevice", ID).setting("savePassDevice", PASS)
                .setting("serverIp", "127.0.0.1").setting("changeips", "127.0.0.1").setting("changeIphone", "127.0.0.1").wifi();
    }

    /**
     * Closes serco's links after a test. The MQTT clients close on threads of their own: their last
     * events (mqttClient2_disconnect stops serco's reconnect timer) must land in this test, not the next.
     */
    public static void closeLinks() throws Exception {
        // Nothing is open if serco never made its client.
        if (serco._mqttclient2 == null)
            return;
        serco._closeall();
        serco._wifistreams.Close();
        serco._ipstreams.Close();
        long end = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("MQTT-")) && System.currentTimeMillis() < end);
    }

    /** Gives the controller a command (e.g. "send 6 file", "broker off") and waits until it is done. */
    public static void command(String line) throws Exception {
        ensureStarted();
        String done = "done: " + line;
        // The log may already hold "done:" lines for the same command, so the wait is for one more
        // than before.
        int before = count(done);
        commands.write(line + "\n");
        commands.flush();
        long end = System.currentTimeMillis() + 30000;
        while (count(done) == before) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("The controller did not do \"" + line + "\": see " + LOG);
            Thread.sleep(50);
        }
    }

    public static String log() {
        try {
            return LOG.exists() ? new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static int count(String text) throws Exception {
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one equals the match
        // count; "a x b x" split on "x" gives 3 pieces, so 2 matches.
        return log().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
