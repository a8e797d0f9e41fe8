// Stand-in for the B4A Net library's FTP (written from this app's calls): a commons-net FTPClient whose
// operations run one after another on a background thread, each raising its completion event.
package anywheresoftware.b4a.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamAdapter;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FTPWrapper extends AbsObjectWrapper<FTPClient> {
    private static final long PROGRESS_EVERY_MS = 200;

    private String eventName;
    private String host;
    private int port;
    private String user;
    private String password;
    private volatile boolean passive;
    private ExecutorService worker;
    /** The client whose results are still wanted; CloseNow or a new Initialize drops the old one's. */
    private volatile FTPClient live;

    public void Initialize(BA ba, String eventName, String host, int port, String user, String password) {
        if (worker != null) {
            // the previous connection is closed after its queued operations
            Close();
            worker.shutdown();
        }
        this.eventName = eventName.toLowerCase(BA.cul);
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        this.passive = false;
        FTPClient c = new FTPClient();
        c.setConnectTimeout(30000);
        c.setDefaultTimeout(60000);
        c.setControlEncoding("UTF-8");
        setObject(c);
        live = c;
        worker = Executors.newSingleThreadExecutor();
    }

    public void setPassiveMode(boolean value) {
        passive = value;
    }

    /** Lists serverPath; raises <event>_listcompleted(serverPath, success, files, folders). */
    public void List(final BA ba, final String serverPath) {
        final FTPClient c = getObject();
        submit(new Runnable() {
            public void run() {
                ArrayList<FTPFileWrapper> files = new ArrayList<FTPFileWrapper>();
                ArrayList<FTPFileWrapper> folders = new ArrayList<FTPFileWrapper>();
                boolean success;
                try {
                    connect(c);
                    FTPFile[] all = c.listFiles(serverPath);
                    success = FTPReply.isPositiveCompletion(c.getReplyCode());
                    for (FTPFile f : all) {
                        if (f == null || ".".equals(f.getName()) || "..".equals(f.getName()))
                            continue;
                        FTPFileWrapper w = new FTPFileWrapper();
                        w.setObject(f);
                        (f.isDirectory() ? folders : files).add(w);
                    }
                } catch (IOException e) {
                    failed(ba, c, e);
                    success = false;
                }
                // The files are passed before the folders here, unlike B4A's FTP, whose
                // ListCompleted event gives the folders first and then the files.
                post(ba, c, "_listcompleted", serverPath, success, files.toArray(new FTPFileWrapper[0]),
                        folders.toArray(new FTPFileWrapper[0]));
            }
        });
    }

    /**
     * Uploads the local file dir/fileName (fileName alone when dir is empty) to serverPath; raises
     * <event>_uploadprogress(serverPath, uploaded, total) and <event>_uploadcompleted(serverPath, success).
     */
    public void UploadFile(final BA ba, String dir, String fileName, final boolean asciiFile, final String serverPath) {
        final FTPClient c = getObject();
        final File local = localFile(dir, fileName);
        submit(new Runnable() {
            public void run() {
                boolean success;
                final long total = local.length();
                InputStream in = null;
                try {
                    in = new BufferedInputStream(new FileInputStream(local));
                    connect(c);
                    c.setFileType(asciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
                    c.setCopyStreamListener(progress(ba, c, "_uploadprogress", serverPath, total));
                    success = c.storeFile(serverPath, in);
                } catch (IOException e) {
                    failed(ba, c, e);
                    success = false;
                } finally {
                    closeQuietly(in);
                }
                post(ba, c, "_uploadcompleted", serverPath, success);
            }
        });
    }

    /**
     * Downloads serverPath to the local file dir/fileName; raises <event>_downloadprogress(serverPath,
     * downloaded, total) (total -1 when the server does not tell) and <event>_downloadcompleted(serverPath, success).
     */
    public void DownloadFile(final BA ba, final String serverPath, final boolean asciiFile, String dir, String fileName) {
        final FTPClient c = getObject();
        final File local = localFile(dir, fileName);
        submit(new Runnable() {
            public void run() {
                boolean success;
                OutputStream target = null;
                try {
                    connect(c);
                    c.setFileType(asciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
                    final long total = remoteSize(c, serverPath);
                    File parent = local.getAbsoluteFile().getParentFile();
                    if (parent != null && !parent.exists())
                        parent.mkdirs();
                    target = new BufferedOutputStream(new FileOutputStream(local));
                    c.setCopyStreamListener(progress(ba, c, "_downloadprogress", serverPath, total));
                    success = c.retrieveFile(serverPath, target);
                } catch (IOException e) {
                    failed(ba, c, e);
                    success = false;
                } finally {
                    closeQuietly(target);
                }
                if (!success && target != null)
                    local.delete();
                post(ba, c, "_downloadcompleted", serverPath, success);
            }
        });
    }

    /** Deletes serverPath; raises <event>_deletecompleted(serverPath, success). */
    public void DeleteFile(final BA ba, final String serverPath) {
        final FTPClient c = getObject();
        submit(new Runnable() {
            public void run() {
                boolean success;
                try {
                    connect(c);
                    success = c.deleteFile(serverPath);
                } catch (IOException e) {
                    failed(ba, c, e);
                    success = false;
                }
                post(ba, c, "_deletecompleted", serverPath, success);
            }
        });
    }

    /** Logs out and disconnects once the queued operations are done. */
    public void Close() {
        final FTPClient c = getObjectOrNull();
        ExecutorService w = worker;
        if (c == null || w == null)
            return;
        try {
            w.execute(new Runnable() {
                public void run() {
                    disconnect(c, true);
                }
            });
        } catch (RejectedExecutionException e) {
            // already closed
        }
        w.shutdown();
    }

    /** Drops the queued operations and the connection at once; their events are not raised. */
    public void CloseNow() {
        final FTPClient c = getObjectOrNull();
        live = null;
        if (worker != null)
            worker.shutdownNow();
        if (c == null)
            return;
        Thread t = new Thread(new Runnable() {
            public void run() {
                disconnect(c, false);
            }
        }, "FTP-close");
        t.setDaemon(true);
        t.start();
    }

    private void submit(Runnable task) {
        try {
            worker.execute(task);
        } catch (RejectedExecutionException e) {
            throw new RuntimeException("The FTP connection was closed; call Initialize again.", e);
        }
    }

    /** Opens and logs in the control connection when it is not already open. */
    private void connect(FTPClient c) throws IOException {
        if (c.isConnected()) {
            applyMode(c);
            return;
        }
        c.connect(host, port);
        if (!FTPReply.isPositiveCompletion(c.getReplyCode())) {
            String reply = c.getReplyString();
            disconnect(c, false);
            throw new IOException("FTP server refused the connection: " + reply);
        }
        if (!c.login(user, password)) {
            String reply = c.getReplyString();
            disconnect(c, false);
            throw new IOException("FTP login failed: " + reply);
        }
        applyMode(c);
    }

    private void applyMode(FTPClient c) {
        if (passive)
            c.enterLocalPassiveMode();
        else
            c.enterLocalActiveMode();
    }

    private static long remoteSize(FTPClient c, String serverPath) {
        try {
            String size = c.getSize(serverPath);
            if (size != null)
                return Long.parseLong(size.trim());
        } catch (IOException e) {
            // SIZE not available
        } catch (NumberFormatException e) {
            // unreadable answer
        }
        return -1;
    }

    /** A failed operation leaves no half-open connection: the next one connects anew. */
    private void failed(BA ba, FTPClient c, IOException e) {
        ba.setLastException(e);
        if (!(e instanceof FileNotFoundException))
            disconnect(c, false);
    }

    private static void disconnect(FTPClient c, boolean logout) {
        if (!c.isConnected())
            return;
        try {
            if (logout)
                c.logout();
        } catch (IOException e) {
            // closing anyway
        }
        try {
            c.disconnect();
        } catch (IOException e) {
            // already closed
        }
    }

    private static File localFile(String dir, String fileName) {
        return dir == null || dir.length() == 0 ? new File(fileName) : new File(dir, fileName);
    }

    /** Raises <event><suffix>(serverPath, done, total) as a transfer goes, at most every PROGRESS_EVERY_MS and at its end. */
    private CopyStreamAdapter progress(final BA ba, final FTPClient c, final String suffix, final String serverPath, final long total) {
        return new CopyStreamAdapter() {
            long last;

            @Override
            public void bytesTransferred(long count, int bytes, long streamSize) {
                long now = System.currentTimeMillis();
                if (now - last >= PROGRESS_EVERY_MS || count == total) {
                    last = now;
                    post(ba, c, suffix, serverPath, count, total);
                }
            }
        };
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            // nothing to do
        }
    }

    private void post(final BA ba, final FTPClient c, String suffix, final Object... args) {
        final String event = eventName + suffix;
        BA.handler.post(new Runnable() {
            public void run() {
                if (live == c)
                    ba.raiseEvent(FTPWrapper.this, event, args);
            }
        });
    }

    /** One entry of a listing. */
    public static class FTPFileWrapper extends AbsObjectWrapper<FTPFile> {
    }
}
