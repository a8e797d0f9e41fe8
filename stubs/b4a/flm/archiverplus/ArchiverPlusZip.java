// Stand-in for the B4A library ArchiverPlus's ArchiverPlusZip (written from this app's calls): lists and
// extracts zip archives with java.util.zip, synchronously or on a background thread.
package b4a.flm.archiverplus;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ArchiverPlusZip {
    /** Result codes read with getZipResultCode. */
    private static final int RESULT_OK = 0;
    private static final int RESULT_RUNNING = 1;
    private static final int RESULT_ERROR = -1;
    /** Execution modes set with setZipExecutionMode: 0 runs on the caller's thread, 1 on a background thread. */
    private static final byte MODE_ASYNC = 1;

    private byte executionMode;
    private volatile int resultCode = RESULT_OK;

    /** One entry of an archive. */
    public static class ZipInfo {
        private final String fileName;

        ZipInfo(String fileName) {
            this.fileName = fileName;
        }

        /** The entry's path inside the archive, e.g. "folder/a.db". */
        public String getFileName() {
            return fileName;
        }
    }

    /** The entries of the archive as a list of ZipInfo; an unreadable archive gives an empty list. */
    public List ListZipEntries(String zipPath) {
        List list = new List();
        list.Initialize();
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements())
                list.Add(new ZipInfo(entries.nextElement().getName()));
        } catch (IOException e) {
            Log.w(BA.TAG, "Cannot read zip " + zipPath + ": " + e);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
        return list;
    }

    public void setZipExecutionMode(byte mode) {
        executionMode = mode;
    }

    /** 1 while an extraction runs, then 0 when it succeeded or -1 when it failed. */
    public int getZipResultCode() {
        return resultCode;
    }

    /**
     * Extracts every entry of the archive into destDir, then raises eventName_UnZipDone (completed,
     * files extracted).
     */
    public void UnZip(final BA ba, final String zipPath, final String destDir, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_unzipdone";
        resultCode = RESULT_RUNNING;
        if (executionMode == MODE_ASYNC) {
            Thread t = new Thread(new Runnable() {
                public void run() {
                    int files = extract(zipPath, destDir);
                    ba.raiseEventFromDifferentThread(ArchiverPlusZip.this, null, 0, event, false,
                            new Object[] {resultCode == RESULT_OK, files});
                }
            }, "ArchiverPlus unzip");
            t.setDaemon(true);
            t.start();
        } else {
            int files = extract(zipPath, destDir);
            ba.raiseEvent(this, event, resultCode == RESULT_OK, files);
        }
    }

    /** Extracts the archive and sets the result code; returns the number of files written. */
    private int extract(String zipPath, String destDir) {
        int files = 0;
        ZipInputStream in = null;
        try {
            java.io.File dest = new java.io.File(destDir);
            in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            byte[] buf = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                java.io.File target = new java.io.File(dest, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                java.io.File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs())
                    throw new IOException("Cannot create folder: " + parent);
                OutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    while ((n = in.read(buf)) != -1)
                        out.write(buf, 0, n);
                } finally {
                    out.close();
                }
                files++;
            }
            resultCode = RESULT_OK;
        } catch (IOException e) {
            Log.w(BA.TAG, "Cannot unzip " + zipPath + ": " + e);
            resultCode = RESULT_ERROR;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return files;
    }
}
