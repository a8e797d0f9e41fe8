// Stand-in for the ParsAsyncDownloader library (written from this app's calls): downloads a URL to a
// file on a background thread, raising <event>_started, _update(percent) and _finished(result).
package com.ParsAsyncDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import android.net.Uri;

import anywheresoftware.b4a.BA;

public class ParsAsyncDownloader {
    private BA ba;
    private String eventName;
    private String url;
    private volatile Thread running;
    private volatile File target;

    /** Prepares a download of url; it starts once the target is given with setPath. */
    public void Initialize(BA ba, String eventName, String url) {
        Cancel(false);
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.url = url;
    }

    /**
     * Sets where the file goes and starts the download: dir/fileName, or dir alone as the file path
     * when fileName is empty (a folder then gets the URL's last path segment as the file name).
     * On success <event>_finished gets the saved file's path, otherwise "Error: " and the reason.
     */
    public void setPath(String dir, String fileName) {
        if (ba == null)
            throw new RuntimeException("ParsAsyncDownloader should first be initialized.");
        Cancel(false);
        File f = fileName == null || fileName.length() == 0 ? new File(dir) : new File(dir, fileName);
        if (f.isDirectory()) {
            String name = Uri.parse(url).getLastPathSegment();
            f = new File(f, name == null || name.length() == 0 ? "download" : name);
        }
        final File file = f;
        final String source = url;
        target = file;
        Thread t = new Thread(new Runnable() {
            public void run() {
                download(source, file);
            }
        }, "ParsAsyncDownloader");
        t.setDaemon(true);
        running = t;
        t.start();
    }

    /** Stops the running download without raising _finished; deleteFile removes what was written. */
    public void Cancel(boolean deleteFile) {
        Thread t = running;
        running = null;
        if (t != null && t.isAlive()) {
            t.interrupt();
            File f = target;
            if (deleteFile && f != null)
                f.delete();
        }
    }

    private void download(String source, File file) {
        Thread me = Thread.currentThread();
        String result;
        try {
            URLConnection conn = new URL(source).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            if (conn instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) conn;
                http.setInstanceFollowRedirects(true);
                int code = http.getResponseCode();
                if (code < 200 || code >= 300)
                    throw new IOException("HTTP " + code + " " + http.getResponseMessage());
            }
            long total = conn.getContentLengthLong();
            post(me, "_started");
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists())
                parent.mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[16384];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (running != me)
                        return;
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) Math.min(100, done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(me, "_update", percent);
                        }
                    }
                }
                if (lastPercent != 100)
                    post(me, "_update", 100);
            } finally {
                out.close();
                in.close();
            }
            result = file.getAbsolutePath();
        } catch (IOException e) {
            if (running != me)
                return;
            ba.setLastException(e);
            file.delete();
            result = "Error: " + e.getMessage();
        }
        post(me, "_finished", result);
    }

    /** Raises the event on the main thread unless this download was cancelled or replaced meanwhile. */
    private void post(final Thread download, String suffix, final Object... args) {
        final BA target = ba;
        final String event = eventName + suffix;
        BA.handler.post(new Runnable() {
            public void run() {
                if (running == download)
                    target.raiseEvent(ParsAsyncDownloader.this, event, args);
            }
        });
    }
}
