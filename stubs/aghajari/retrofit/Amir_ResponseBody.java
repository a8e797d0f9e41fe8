// Stand-in for the Amir Retrofit library's Amir_ResponseBody (written from this app's calls): a
// received okhttp3 ResponseBody, read as text.
package aghajari.retrofit;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import okhttp3.ResponseBody;

public class Amir_ResponseBody extends AbsObjectWrapper<ResponseBody> {
    private String text;

    /** The body as text, in the charset that the response names (UTF-8 by default). */
    public String getString() throws IOException {
        if (text == null)
            text = getObject().string();
        return text;
    }
}
