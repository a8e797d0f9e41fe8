// Stand-in for the B4A Network library's Socket (written from this app's calls): a java.net.Socket
// that connects on a background thread and raises <event>_connected(success) on the main thread.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SocketWrapper extends AbsObjectWrapper<Socket> {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject(new Socket());
    }

    /** Connects with the given timeout (ms); the result arrives as <event>_connected(boolean). */
    public void Connect(final BA ba, final String host, final int port, final int timeout) {
        final Socket socket = getObject();
        final String event = eventName + "_connected";
        Thread t = new Thread(new Runnable() {
            public void run() {
                boolean success;
                try {
                    socket.connect(new InetSocketAddress(host, port), timeout);
                    success = true;
                } catch (Exception e) {
                    ba.setLastException(e);
                    success = false;
                }
                final boolean result = success;
                BA.handler.post(new Runnable() {
                    public void run() {
                        // a socket closed or replaced meanwhile no longer reports
                        if (getObjectOrNull() == socket)
                            ba.raiseEvent(SocketWrapper.this, event, result);
                    }
                });
            }
        }, "Socket-connect-" + host + ":" + port);
        t.setDaemon(true);
        t.start();
    }

    public InputStream getInputStream() throws IOException {
        return getObject().getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return getObject().getOutputStream();
    }

    /** Closes the socket; the wrapper is then uninitialized until the next Initialize. */
    public void Close() throws IOException {
        Socket socket = getObjectOrNull();
        setObject(null);
        if (socket != null)
            socket.close();
    }
}
