// Stand-in for the Amir Retrofit library's RequestBodyCreate (written from this app's calls): makes the
// okhttp3 request bodies and multipart parts of an upload, a file body reporting its progress.
package aghajari.retrofit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class RequestBodyCreate {

    /** A text body of the given media type (e.g. "text/plain"). */
    public RequestBody WithString(String mediaType, String value) {
        return RequestBody.create(MediaType.parse(mediaType), value);
    }

    /** A form-data part named name, sent with the file name fileName. */
    public MultipartBody.Part WithPartFormData2(String name, String fileName, RequestBody body) {
        return MultipartBody.Part.createFormData(name, fileName, body);
    }

    /**
     * The content of fileUrl (a path, a file:// or a content:// URI), sent chunkSize bytes at a time;
     * after each chunk <eventName>_onprogress(tagName, tagEvent, sent, total) is raised on the main
     * thread (total -1 when the length is unknown).
     */
    public RequestBody WithProgressRequestBodyObservable(BA ba, String eventName, String fileUrl, String tagName,
            String tagEvent, int chunkSize) {
        return new ProgressBody(ba, eventName.toLowerCase(BA.cul) + "_onprogress", fileUrl, tagName, tagEvent,
                Math.max(1, chunkSize));
    }

    private static final class ProgressBody extends RequestBody {
        private final BA ba;
        private final String event;
        private final String fileUrl;
        private final String tagName;
        private final String tagEvent;
        private final int chunkSize;
        private final File file;

        ProgressBody(BA ba, String event, String fileUrl, String tagName, String tagEvent, int chunkSize) {
            this.ba = ba;
            this.event = event;
            this.fileUrl = fileUrl;
            this.tagName = tagName;
            this.tagEvent = tagEvent;
            this.chunkSize = chunkSize;
            if (fileUrl.startsWith("content:"))
                file = null;
            else if (fileUrl.startsWith("file:"))
                file = new File(Uri.parse(fileUrl).getPath());
            else
                file = new File(fileUrl);
        }

        @Override
        public MediaType contentType() {
            String type = null;
            if (file != null)
                type = URLConnection.guessContentTypeFromName(file.getName());
            else if (ba.context != null)
                type = ba.context.getContentResolver().getType(Uri.parse(fileUrl));
            return MediaType.parse(type == null ? "application/octet-stream" : type);
        }

        @Override
        public long contentLength() {
            return file == null ? -1 : file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            InputStream in = file != null ? new FileInputStream(file)
                    : ba.context.getContentResolver().openInputStream(Uri.parse(fileUrl));
            if (in == null)
                throw new IOException("Cannot open " + fileUrl);
            try {
                byte[] buffer = new byte[chunkSize];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    ba.raiseEventFromDifferentThread(this, null, 0, event, false,
                            new Object[] {tagName, tagEvent, sent, total});
                }
            } finally {
                in.close();
            }
        }
    }
}
