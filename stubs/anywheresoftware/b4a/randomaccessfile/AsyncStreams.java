// Stand-in for the B4A RandomAccessFile library's AsyncStreams (written from this app's calls): a
// reader thread raising <event>_newdata / _error / _terminated on the main thread, and a writer thread.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

import anywheresoftware.b4a.BA;

/**
 * A reader thread copies each chunk it reads into a new array and posts it to the main thread,
 * while a writer thread drains the queue that Write fills. Each Initialize starts a new session
 * object, and events or queued writes from an ended session are dropped.
 */
public class AsyncStreams {
    private static final byte[] STOP = new byte[0];

    private BA ba;
    private String eventName;
    private InputStream in;
    private OutputStream out;
    private LinkedBlockingQueue<byte[]> queue;
    /** The streams' current session; Close or a new Initialize ends it, and its events are dropped. */
    private volatile Object session;

    public void Initialize(BA ba, final InputStream in, final OutputStream out, String eventName) {
        Close();
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.in = in;
        this.out = out;
        final Object mySession = new Object();
        session = mySession;
        if (in != null) {
            Thread reader = new Thread(new Runnable() {
                public void run() {
                    read(mySession, in);
                }
            }, "AsyncStreams-reader");
            reader.setDaemon(true);
            reader.start();
        }
        if (out != null) {
            final LinkedBlockingQueue<byte[]> q = new LinkedBlockingQueue<byte[]>();
            queue = q;
            Thread writer = new Thread(new Runnable() {
                public void run() {
                    write(mySession, q, out);
                }
            }, "AsyncStreams-writer");
            writer.setDaemon(true);
            writer.start();
        }
    }

    public boolean IsInitialized() {
        return session != null;
    }

    /** Queues the bytes for the writer thread; false when there is nothing to send or no open output. */
    public boolean Write(byte[] buffer) {
        // The queue here has no practical bound, so Write returns true for any non-null buffer
        // while open, unlike B4A's AsyncStreams, which returns false once its output queue is
        // full.
        LinkedBlockingQueue<byte[]> q = queue;
        if (session == null || q == null || buffer == null)
            return false;
        if (buffer.length == 0)
            return true;
        return q.offer(buffer.clone());
    }

    public void Close() {
        Object s = session;
        session = null;
        if (s == null)
            return;
        if (queue != null) {
            queue.offer(STOP);
            queue = null;
        }
        try {
            if (in != null)
                in.close();
        } catch (IOException e) {
            // already closed
        }
        try {
            if (out != null)
                out.close();
        } catch (IOException e) {
            // already closed
        }
        in = null;
        out = null;
    }

    private void read(Object mySession, InputStream stream) {
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                int n = stream.read(buffer);
                if (n < 0)
                    break;
                if (n == 0)
                    continue;
                byte[] data = new byte[n];
                System.arraycopy(buffer, 0, data, 0, n);
                post(mySession, "_newdata", data);
            }
            post(mySession, "_terminated");
        } catch (IOException e) {
            if (session == mySession) {
                ba.setLastException(e);
                post(mySession, "_error");
            }
        }
    }

    private void write(Object mySession, LinkedBlockingQueue<byte[]> q, OutputStream stream) {
        try {
            while (true) {
                byte[] b = q.take();
                if (b == STOP || session != mySession)
                    return;
                stream.write(b);
                stream.flush();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            if (session == mySession) {
                ba.setLastException(e);
                post(mySession, "_error");
            }
        }
    }

    private void post(final Object mySession, final String suffix, final Object... args) {
        final BA target = ba;
        final String event = eventName + suffix;
        BA.handler.post(new Runnable() {
            public void run() {
                if (session == mySession)
                    target.raiseEvent(AsyncStreams.this, event, args);
            }
        });
    }
}
