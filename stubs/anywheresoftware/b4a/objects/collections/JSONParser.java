// Stand-in for the B4A library JSON's JSONParser (written from this app's calls): parses JSON text with org.json
// into B4A Maps; nested objects become java.util.Maps and arrays java.util.Lists.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    /** Reads the next value of the text, which must be a JSON object. */
    public Map NextObject() throws JSONException {
        if (tokener == null)
            throw new RuntimeException("JSONParser should first be initialized.");
        Object value = tokener.nextValue();
        if (!(value instanceof JSONObject))
            throw new JSONException("Expected a JSON object but found: " + value);
        Map m = new Map();
        m.setObject(toMap((JSONObject) value));
        return m;
    }

    private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
        java.util.Map<Object, Object> m = new LinkedHashMap<Object, Object>();
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            m.put(k, convert(o.get(k)));
        }
        return m;
    }

    private static java.util.List<Object> toList(JSONArray a) throws JSONException {
        java.util.List<Object> l = new ArrayList<Object>(a.length());
        for (int i = 0; i < a.length(); i++)
            l.add(convert(a.get(i)));
        return l;
    }

    private static Object convert(Object v) throws JSONException {
        if (v instanceof JSONObject)
            return toMap((JSONObject) v);
        if (v instanceof JSONArray)
            return toList((JSONArray) v);
        if (v == JSONObject.NULL)
            return null;
        return v;
    }
}
