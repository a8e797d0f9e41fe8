// Stand-in for the Amir Retrofit library's Builder (written from this app's calls): a retrofit2
// Retrofit.Builder holding the base URL.
package aghajari.retrofit;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Builder extends AbsObjectWrapper<retrofit2.Retrofit.Builder> {

    public Builder Initialize(BA ba) {
        setObject(new retrofit2.Retrofit.Builder());
        return this;
    }

    /** Sets the base URL; retrofit needs it to end in '/', so one is added when missing. */
    public Builder baseUrl(String url) {
        String u = url;
        int query = u.indexOf('?');
        String path = query < 0 ? u : u.substring(0, query);
        if (!path.endsWith("/"))
            u = path + "/" + (query < 0 ? "" : u.substring(query));
        getObject().baseUrl(u);
        return this;
    }
}
