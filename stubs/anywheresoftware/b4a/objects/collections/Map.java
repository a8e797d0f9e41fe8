// Stand-in for the B4A library Core's Map (written from this app's calls): a B4A map over a LinkedHashMap (insertion order).
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {

    public void Initialize() {
        setObject(new LinkedHashMap<Object, Object>());
    }

    /** Adds the pair, or replaces the value of an existing key. */
    public void Put(Object key, Object value) {
        getObject().put(key, value);
    }

    /** The value of the key, or null when the key is missing. */
    public Object Get(Object key) {
        return getObject().get(key);
    }
}
