// Stand-in for the Amir Retrofit library's Retrofit (written from this app's calls): a retrofit2
// client whose multipart upload answers as <event>_onnext / _onerror / _oncompleted on the main thread.
package aghajari.retrofit;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public class Retrofit extends AbsObjectWrapper<retrofit2.Retrofit> {
    private BA ba;

    interface UploadService {
        @Multipart
        @POST
        Call<ResponseBody> upload(@Url String url, @PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part file);
    }

    public void Initialize(BA ba, Builder builder) {
        this.ba = ba;
        setObject(builder.getObject().client(new OkHttpClient()).build());
    }

    /**
     * POSTs the parts of partMap (name to RequestBody; other values are sent as text) and the file
     * part to url (absolute, or relative to the base URL). The answer raises <eventName>_onnext(body)
     * then <eventName>_oncompleted, or <eventName>_onerror(message).
     */
    public void UploadFileWithPartMap(String eventName, String url, Map<?, ?> partMap, MultipartBody.Part file) {
        final String event = eventName.toLowerCase(BA.cul);
        Map<String, RequestBody> parts = new LinkedHashMap<String, RequestBody>();
        for (Map.Entry<?, ?> e : partMap.entrySet()) {
            Object v = e.getValue();
            parts.put(String.valueOf(e.getKey()), v instanceof RequestBody ? (RequestBody) v
                    : RequestBody.create(MediaType.parse("text/plain"), String.valueOf(v)));
        }
        Call<ResponseBody> call = getObject().create(UploadService.class).upload(url, parts, file);
        call.enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    String detail = "";
                    try {
                        if (response.errorBody() != null)
                            detail = response.errorBody().string();
                    } catch (IOException e) {
                        detail = e.toString();
                    }
                    raise(event + "_onerror", "HTTP " + response.code() + " " + response.message()
                            + (detail.length() > 0 ? ": " + detail : ""));
                    return;
                }
                ResponseBody body = response.body();
                byte[] bytes;
                try {
                    bytes = body == null ? new byte[0] : body.bytes();
                } catch (IOException e) {
                    ba.setLastException(e);
                    raise(event + "_onerror", e.toString());
                    return;
                }
                Amir_ResponseBody result = new Amir_ResponseBody();
                result.setObject(ResponseBody.create(body == null ? null : body.contentType(), bytes));
                raise(event + "_onnext", result);
                raise(event + "_oncompleted");
            }

            public void onFailure(Call<ResponseBody> c, Throwable t) {
                if (t instanceof Exception)
                    ba.setLastException((Exception) t);
                raise(event + "_onerror", t.toString());
            }
        });
    }

    private void raise(String event, Object... args) {
        ba.raiseEventFromDifferentThread(this, null, 0, event, false, args);
    }
}
