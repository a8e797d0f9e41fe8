// Stand-in for the B4X class module B4XBytesBuilder compiled into this app (written from this app's
// calls): a growable byte buffer.
package com.garbelio.representation;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xbytesbuilder extends B4AClass.ImplB4AClass {
    private byte[] buffer;
    private int length;

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this, null, "com.garbelio.representation.b4xbytesbuilder");
        buffer = new byte[1024];
        length = 0;
        return "";
    }

    /** Adds the bytes at the end. */
    public b4xbytesbuilder _append(byte[] _data) throws Exception {
        ensureCapacity(length + _data.length);
        System.arraycopy(_data, 0, buffer, length, _data.length);
        length += _data.length;
        return this;
    }

    /** A copy of the bytes held so far. */
    public byte[] _getbuffer() throws Exception {
        byte[] copy = new byte[length];
        System.arraycopy(buffer, 0, copy, 0, length);
        return copy;
    }

    /** Empties the builder (the allocated room is kept). */
    public String _clear() throws Exception {
        length = 0;
        return "";
    }

    /**
     * Readies room for the expected number of bytes (serco announces a file's length, then appends its
     * chunks): the bytes held stay as they are.
     */
    public String _setlength(int _length) throws Exception {
        ensureCapacity(_length);
        return "";
    }

    private void ensureCapacity(int needed) {
        if (needed <= buffer.length)
            return;
        int size = Math.max(needed, buffer.length * 2);
        byte[] bigger = new byte[size];
        System.arraycopy(buffer, 0, bigger, 0, length);
        buffer = bigger;
    }
}
