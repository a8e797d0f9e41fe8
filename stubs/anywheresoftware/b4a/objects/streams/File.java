// Stand-in for the B4A runtime's File (written from this app's calls): files named by a folder and a file name,
// with the app's assets reachable through the DirAssets marker, and stream copies on a background thread.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
    /** The folder name that stands for the app's assets (read only). */
    private static final String ASSETS_DIR = "AssetsDir";

    /** The app's private files folder. */
    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirAssets() {
        return ASSETS_DIR;
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    /** Whether the external storage is mounted and writable. */
    public static boolean getExternalWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** dir/fileName; an empty dir means the file name is a full path. */
    private static java.io.File file(String dir, String fileName) {
        return dir == null || dir.length() == 0 ? new java.io.File(fileName) : new java.io.File(dir, fileName);
    }

    public static String Combine(String dir, String fileName) {
        return file(dir, fileName).toString();
    }

    public static boolean Exists(String dir, String fileName) {
        if (ASSETS_DIR.equals(dir)) {
            try {
                assetStream(fileName).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return file(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return file(dir, fileName).delete();
    }

    /** Makes the folder dir/name and any missing parents. */
    public static void MakeDir(String dir, String name) {
        java.io.File f = file(dir, name);
        if (!f.isDirectory() && !f.mkdirs())
            throw new RuntimeException("Cannot create folder: " + f);
    }

    /** The file's length in bytes. */
    public static long Size(String dir, String fileName) {
        return file(dir, fileName).length();
    }

    private static InputStream assetStream(String fileName) throws IOException {
        return BA.applicationContext.getAssets().open(fileName);
    }

    private static InputStream openRead(String dir, String fileName) throws IOException {
        if (ASSETS_DIR.equals(dir))
            return assetStream(fileName);
        // "ContentDir": fileName is a content URI, as Phone.ContentChooser's _result gives it.
        if ("ContentDir".equals(dir)) {
            InputStream in = BA.applicationContext.getContentResolver().openInputStream(android.net.Uri.parse(fileName));
            if (in == null)
                throw new java.io.FileNotFoundException(fileName);
            return in;
        }
        return new FileInputStream(file(dir, fileName));
    }

    /** Opens the file for writing; its folder must exist. */
    private static OutputStream openWrite(String dir, String fileName, boolean append) throws IOException {
        if (ASSETS_DIR.equals(dir))
            throw new IOException("The assets folder is read-only.");
        return new FileOutputStream(file(dir, fileName), append);
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(openRead(dir, fileName));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(openWrite(dir, fileName, append));
        return w;
    }

    /** The whole file as UTF-8 text. */
    public static String ReadString(String dir, String fileName) throws IOException {
        InputStream in = openRead(dir, fileName);
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /** Replaces the file's content with the UTF-8 text. */
    public static void WriteString(String dir, String fileName, String text) throws IOException {
        Writer w = new OutputStreamWriter(openWrite(dir, fileName, false), StandardCharsets.UTF_8);
        try {
            w.write(text);
        } finally {
            w.close();
        }
    }

    /** The file's lines as a list of strings. */
    public static List ReadList(String dir, String fileName) throws IOException {
        List list = new List();
        list.Initialize();
        BufferedReader r = new BufferedReader(new InputStreamReader(openRead(dir, fileName), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = r.readLine()) != null)
                list.Add(line);
        } finally {
            r.close();
        }
        return list;
    }

    /** Writes each item's text on its own line, replacing the file's content. */
    public static void WriteList(String dir, String fileName, List list) throws IOException {
        Writer w = new OutputStreamWriter(openWrite(dir, fileName, false), StandardCharsets.UTF_8);
        try {
            for (Object item : list.getObject()) {
                w.write(String.valueOf(item));
                w.write('\n');
            }
        } finally {
            w.close();
        }
    }

    /** Copies dir/fileName to targetDir/targetFileName, replacing the target. */
    public static void Copy(String dir, String fileName, String targetDir, String targetFileName) throws IOException {
        InputStream in = openRead(dir, fileName);
        try {
            OutputStream out = openWrite(targetDir, targetFileName, false);
            try {
                copyStream(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1)
            out.write(buf, 0, n);
        out.flush();
    }

    /**
     * Copies the file on a background thread, then raises "complete" (success) with the returned
     * token as the sender.
     */
    public static Object CopyAsync(BA ba, final String dir, final String fileName, final String targetDir,
            final String targetFileName) {
        return copyInBackground(ba, new CopyJob() {
            public void run() throws IOException {
                Copy(dir, fileName, targetDir, targetFileName);
            }
        });
    }

    /**
     * Copies everything from the input stream to the output stream on a background thread, closes
     * the input and flushes the output (the caller closes it), then raises "complete" (success)
     * with the returned token as the sender.
     */
    public static Object Copy2Async(BA ba, final InputStream in, final OutputStream out) {
        return copyInBackground(ba, new CopyJob() {
            public void run() throws IOException {
                try {
                    copyStream(in, out);
                } finally {
                    in.close();
                }
            }
        });
    }

    private interface CopyJob {
        void run() throws IOException;
    }

    private static Object copyInBackground(final BA ba, final CopyJob job) {
        final Object token = new Object();
        Thread t = new Thread(new Runnable() {
            public void run() {
                boolean success;
                try {
                    job.run();
                    success = true;
                } catch (Exception e) {
                    ba.setLastException(e);
                    success = false;
                }
                ba.raiseEventFromDifferentThread(token, null, 0, "complete", true, new Object[] {success});
            }
        }, "B4A file copy");
        t.setDaemon(true);
        t.start();
        return token;
    }

    /** A B4A input stream. */
    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    /** A B4A output stream. */
    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void WriteBytes(byte[] data, int start, int length) throws IOException {
            getObject().write(data, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
