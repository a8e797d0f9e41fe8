// Stand-in for the B4A library Core's List (written from this app's calls): a B4A list over a java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> {

    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    /** Adds every item of the other list at the end of this one. */
    public void AddAll(List other) {
        getObject().addAll(other.getObject());
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    /** The index of the first equal item, or -1. */
    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    /** Sorts items of a custom type by one of their public fields (Strings and numbers compare naturally). */
    public void SortType(final String fieldName, boolean ascending) {
        java.util.List<Object> items = getObject();
        if (items.isEmpty())
            return;
        final Field field;
        try {
            field = items.get(0).getClass().getField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException("Field " + fieldName + " was not found.", e);
        }
        Comparator<Object> byField = new Comparator<Object>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(Object a, Object b) {
                try {
                    Object va = field.get(a);
                    Object vb = field.get(b);
                    if (va == null || vb == null)
                        return va == vb ? 0 : va == null ? -1 : 1;
                    if (va instanceof Number && vb instanceof Number)
                        return Double.compare(((Number) va).doubleValue(), ((Number) vb).doubleValue());
                    return ((Comparable) va).compareTo(vb);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        Collections.sort(items, ascending ? byField : Collections.reverseOrder(byField));
    }
}
