// Stand-in for the home-control panel ("the controller"), a device that no registry serves, written
// from what serco sends and reads: the panel for this machine, run as a program of its own (test
// scope, not part of the app). It holds the MQTT broker at port 1883 (moquette) with the panel's own
// client (paho) on it, the gateway at TCP 5000 and the intercom at TCP 2000, and the panel's FTP at
// port 6781 (Apache FtpServer), all on 127.0.0.1. It answers each record from what it receives and logs
// every record (stdout and target/controller.log).
package controller;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage: controller.Controller deviceId password [version [serial [phone ...]]]; the phones (each
 * one's ANDROID_ID, the middle part of its topics) are those it knows, and with none it knows every
 * phone. Commands, one a line on its input: "send N file" (N = 6, 7 or 8: the file in sendFileN
 * chunks, announced by receiveFile1 "setLength;size" and closed by "doneN"), "broker off",
 * "broker on". End of input stops it.
 * The FTP's folder is the system property controller.ftp (default target/panel-ftp).
 */
public class Controller {
    static final String HOST = "127.0.0.1";
    static final int MQTT_PORT = 1883, GATEWAY_PORT = 5000, INTERCOM_PORT = 2000, CHUNK = 4096, FTP_PORT = 6781;

    final String deviceId, password, version, serial;
    /** The phones it knows (empty: every phone). */
    final java.util.List<String> phones;
    final PrintStream log;
    /** Records are handled one at a time, in the order they arrive. */
    final ExecutorService work = Executors.newSingleThreadExecutor();
    Server broker;
    MqttClient panel;
    /** The first level of the app's topics (its setting serverIp), learnt from its records. */
    String appTopic;
    byte[] file;
    int fileNum, fileOffset;

    Controller(String deviceId, String password, String version, String serial, java.util.List<String> phones, String logPath)
            throws Exception {
        this.deviceId = deviceId;
        this.phones = phones;
        this.password = password;
        this.version = version;
        this.serial = serial;
        java.io.File f = new java.io.File(logPath);
        if (f.getParentFile() != null)
            f.getParentFile().mkdirs();
        log = new PrintStream(new FileOutputStream(f), true, "UTF-8");
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: controller.Controller deviceId password [version [serial [phone ...]]]");
            System.exit(2);
        }
        Controller c = new Controller(args[0], args[1], args.length > 2 ? args[2] : "1.0", args.length > 3 ? args[3] : "1001",
                Arrays.asList(args).subList(Math.min(4, args.length), args.length),
                System.getProperty("controller.log", "target/controller.log"));
        try {
            for (int port : new int[] {MQTT_PORT, GATEWAY_PORT, INTERCOM_PORT, FTP_PORT})
                c.requireFree(port);
            c.brokerOn();
            c.serve("gateway", GATEWAY_PORT);
            c.serve("intercom", INTERCOM_PORT);
            c.ftpOn(System.getProperty("controller.ftp", "target/panel-ftp"));
        } catch (Exception e) {
            c.log("cannot start: " + e);
            System.exit(1);
        }
        c.log("ready: device " + c.deviceId + ", MQTT " + MQTT_PORT + ", gateway " + GATEWAY_PORT + ", intercom " + INTERCOM_PORT);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            final String command = line.trim();
            if (!command.isEmpty())
                c.work.submit(() -> c.command(command)).get();
        }
        c.log("end of input: stopping");
        System.exit(0);
    }

    /** Another panel on these ports would take this one's records (and bind may not say so). */
    void requireFree(int port) throws Exception {
        try (Socket s = new Socket(HOST, port)) {
            throw new IllegalStateException("port " + port + " is in use");
        } catch (java.net.ConnectException e) {
            // nothing listens there
        }
    }

    synchronized void log(String line) {
        String l = LocalTime.now() + " " + line;
        System.out.println(l);
        log.println(l);
    }

    void command(String command) {
        try {
            String[] w = command.split(" ", 3);
            if (w[0].equals("send") && w.length == 3)
                sendFile(Integer.parseInt(w[1]), Files.readAllBytes(Paths.get(w[2])));
            else if (command.equals("broker off"))
                brokerOff();
            else if (command.equals("broker on"))
                brokerOn();
            else
                throw new IllegalArgumentException("unknown command");
            log("done: " + command);
        } catch (Exception e) {
            log("failed: " + command + ": " + e);
        }
    }

    // ---- MQTT ----

    void brokerOn() throws Exception {
        Properties p = new Properties();
        p.setProperty("host", HOST);
        p.setProperty("port", String.valueOf(MQTT_PORT));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("buffer_flush_millis", "immediate");
        p.setProperty("allow_anonymous", "true");
        broker = new Server();
        // a client that names a user must give the panel's password
        broker.startServer(new MemoryConfig(p), Collections.emptyList(), null,
                (clientId, user, pass) -> pass != null && password.equals(new String(pass, StandardCharsets.UTF_8)), null);
        panel = new MqttClient("tcp://" + HOST + ":" + MQTT_PORT, "panel-" + deviceId, new MemoryPersistence());
        panel.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
                log("mqtt: panel client lost: " + cause);
            }

            public void messageArrived(String topic, MqttMessage message) {
                byte[] payload = message.getPayload();
                work.submit(() -> record(topic, payload));
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions o = new MqttConnectOptions();
        o.setCleanSession(true);
        o.setUserName(deviceId);
        o.setPassword(password.toCharArray());
        panel.connect(o);
        // the app publishes under <its topic>/<its id>/<record>
        panel.subscribe("+/+/+", 0);
    }

    void brokerOff() throws Exception {
        panel.disconnect();
        panel.close();
        broker.stopServer();
    }

    /** One record from the app: logged, then answered on <topic>/<device id>/<record>. */
    void record(String topic, byte[] payload) {
        String[] parts = topic.split("/");
        if (parts.length != 3 || parts[1].equals(deviceId))
            return; // the panel's own answers
        String text = new String(payload, StandardCharsets.UTF_8);
        log("mqtt < " + topic + " " + text);
        appTopic = parts[0];
        String name = parts[2];
        if (name.equals("join") || name.equals("joinRoom"))
            publish(name, payload);
        else if (name.equals("newMassage"))
            publish(name, answer(text).getBytes(StandardCharsets.UTF_8));
        else if (name.equals("CheckFTPs"))
            publish(name, (text.equals(deviceId) && (phones.isEmpty() || phones.contains(parts[1])) ? "$-vs" + version + "#" + serial
                    : "notAuth").getBytes(StandardCharsets.UTF_8));
        else if (name.equals("receiveFile" + fileNum) && text.equals("next"))
            nextChunk();
        else if (name.equals("sendImage"))
            publish(name, (arrived(text) ? "Recive" : "fail").getBytes(StandardCharsets.UTF_8));
    }

    void publish(String name, byte[] payload) {
        String topic = appTopic + "/" + deviceId + "/" + name;
        try {
            panel.publish(topic, payload, 0, false);
            log("mqtt > " + topic + " " + (name.startsWith("sendFile") ? payload.length + " bytes" : new String(payload, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            log("mqtt: cannot publish " + topic + ": " + e);
        }
    }

    void sendFile(int num, byte[] bytes) {
        if (appTopic == null)
            throw new IllegalStateException("no app has spoken to the panel yet");
        file = bytes;
        fileNum = num;
        fileOffset = 0;
        publish("receiveFile1", ("setLength;" + bytes.length).getBytes(StandardCharsets.UTF_8));
        nextChunk();
    }

    /** The next chunk, or "done<N>" once the app has taken the last one. */
    void nextChunk() {
        if (fileOffset >= file.length) {
            publish("receiveFile1", ("done" + fileNum).getBytes(StandardCharsets.UTF_8));
            fileNum = 0;
            return;
        }
        int end = Math.min(file.length, fileOffset + CHUNK);
        byte[] chunk = Arrays.copyOfRange(file, fileOffset, end);
        fileOffset = end;
        publish("sendFile" + fileNum, chunk);
    }

    // ---- gateway and intercom ----

    /** The answer to a text: the text, confirmed. */
    static String answer(String text) {
        return "ok:" + text.trim();
    }

    void serve(String link, int port) throws Exception {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(HOST), port));
        daemon(() -> {
            while (true) {
                Socket s = server.accept();
                daemon(() -> talk(link, s));
            }
        });
    }

    /** Each read is one record; $-FTPIP2 on the gateway asks for the panel's (FTP) address. */
    void talk(String link, Socket s) throws Exception {
        log(link + ": " + s.getRemoteSocketAddress() + " connected");
        InputStream in = s.getInputStream();
        OutputStream out = s.getOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            String text = new String(buffer, 0, n, StandardCharsets.UTF_8);
            log(link + " < " + text);
            String reply = link.equals("gateway") && text.trim().equals("$-FTPIP2")
                    ? "$-if" + s.getLocalAddress().getHostAddress() + "#" : answer(text);
            out.write(reply.getBytes(StandardCharsets.UTF_8));
            out.flush();
            log(link + " > " + reply);
            if (link.equals("gateway") && text.trim().matches("\\$startExport1?#"))
                work.submit(this::startExport);
        }
        log(link + ": " + s.getRemoteSocketAddress() + " closed");
        s.close();
    }

    // ---- the panel's FTP and the uploads that it imports ----

    java.io.File ftpHome;

    /** The panel's FTP at port 6781: user = device id, password = the panel's; files in folder home. */
    void ftpOn(String home) throws Exception {
        ftpHome = new java.io.File(home).getAbsoluteFile();
        for (String d : new String[] {"hanta/room", "hanta/photo"})
            new java.io.File(ftpHome, d).mkdirs();
        org.apache.ftpserver.usermanager.impl.BaseUser user = new org.apache.ftpserver.usermanager.impl.BaseUser();
        user.setName(deviceId);
        user.setPassword(password);
        user.setHomeDirectory(ftpHome.getPath());
        user.setAuthorities(Collections.singletonList(new org.apache.ftpserver.usermanager.impl.WritePermission()));
        org.apache.ftpserver.FtpServerFactory server = new org.apache.ftpserver.FtpServerFactory();
        server.getUserManager().save(user);
        org.apache.ftpserver.listener.ListenerFactory listener = new org.apache.ftpserver.listener.ListenerFactory();
        listener.setServerAddress(HOST);
        listener.setPort(FTP_PORT);
        org.apache.ftpserver.DataConnectionConfigurationFactory data = new org.apache.ftpserver.DataConnectionConfigurationFactory();
        data.setPassiveExternalAddress(HOST);
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        server.addListener("default", listener.createListener());
        server.createServer().start();
        log("ftp: " + FTP_PORT + ", folder " + ftpHome);
    }

    /** $startExport#: the package stands on the FTP as a readable zip -> finishCopy, else exportDlError. */
    void startExport() {
        java.io.File zip = new java.io.File(ftpHome, "hanta/dbsman_" + deviceId + ".zip");
        boolean ok;
        try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(zip)) {
            ok = z.size() > 0;
        } catch (Exception e) {
            ok = false;
        }
        log("import: " + zip + (ok ? " arrived" : " missing"));
        publish("newMassage", (ok ? "$finishCopy#" : "$exportDlError#").getBytes(StandardCharsets.UTF_8));
    }

    /** sendImage "room##<name>" or "photo##<name>": whether hanta/room/<name> (photo/<name>) arrived. */
    boolean arrived(String text) {
        String[] w = text.split("##", 2);
        return w.length == 2 && !w[1].contains("..") && new java.io.File(ftpHome, "hanta/" + w[0] + "/" + w[1]).isFile();
    }

    interface Body {
        void run() throws Exception;
    }

    void daemon(Body body) {
        Thread t = new Thread(() -> {
            try {
                body.run();
            } catch (Exception e) {
                log("error: " + e);
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
