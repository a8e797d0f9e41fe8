package com.garbelio.representation;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the controller stand-in (stubs/controller) once per test JVM, as a process of its own on
 * this machine's ports 1883, 5000 and 2000; it is stopped when the JVM exits. Its log is
 * target/controller.log.
 */
public final class Controller {
    public static final String ID = "panel01", PASS = "pass01", VERSION = "2.4", SERIAL = "4711";
    public static final File LOG = new File("target/controller.log");
    private static Process process;
    private static Writer commands;

    public static synchronized void ensureStarted() throws Exception {
        if (process != null && process.isAlive())
            return;
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp,
                "controller.Controller", ID, PASS, VERSION, SERIAL);
        File out = new File("target/controller.out");
        pb.redirectErrorStream(true).redirectOutput(out);
        // it says "ready" once its ports accept; while another program holds them it stops: try again
        long end = System.currentTimeMillis() + 120000;
        Process p = null;
        while (p == null || !new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).contains(" ready: ")) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("The controller stand-in did not start: see target/controller.out");
            if (p == null || !p.isAlive())
                p = pb.start();
            Thread.sleep(500);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        process = p;
        commands = new OutputStreamWriter(p.getOutputStream(), StandardCharsets.UTF_8);
    }

    /** Gives the controller a command (e.g. "send 6 file", "broker off") and waits until it is done. */
    public static void command(String line) throws Exception {
        ensureStarted();
        String done = "done: " + line;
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

    public static String log() throws Exception {
        return LOG.exists() ? new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8) : "";
    }

    private static int count(String text) throws Exception {
        return log().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
