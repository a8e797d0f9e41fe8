// Stand-in for the B4A runtime's AbsObjectWrapper: a typed holder around one native object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static <W extends ObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
        ((ObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AbsObjectWrapper)
            return object == null ? ((AbsObjectWrapper<?>) o).object == null && o == this : object.equals(((AbsObjectWrapper<?>) o).object);
        return object != null && object.equals(o);
    }

    @Override
    public int hashCode() {
        return object == null ? 0 : object.hashCode();
    }

    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object);
    }
}
