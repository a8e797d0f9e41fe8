// Stand-in for the B4A library SQL's SQL (written from this app's calls): an SQLite database file opened with
// android.database.sqlite, and its cursor wrappers.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    /** Opens dir/fileName; with createIfNecessary a missing file is made as an empty database. */
    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        if (db != null && db.isOpen())
            db.close();
        java.io.File f = new java.io.File(dir, fileName);
        int flags = createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.OPEN_READWRITE
                : SQLiteDatabase.OPEN_READWRITE;
        db = SQLiteDatabase.openDatabase(f.getPath(), null, flags);
    }

    public boolean IsInitialized() {
        return db != null && db.isOpen();
    }

    public void Close() {
        if (db != null)
            db.close();
    }

    private SQLiteDatabase db() {
        if (db == null)
            throw new RuntimeException("SQL should first be initialized.");
        return db;
    }

    /** Runs a statement that returns no rows. */
    public void ExecNonQuery(String statement) {
        db().execSQL(statement);
    }

    /** Runs a statement that returns no rows, with the list's items bound to its ? marks (none when the list is uninitialized). */
    public void ExecNonQuery2(String statement, List args) {
        java.util.List<Object> items = args == null ? null : args.getObjectOrNull();
        if (items == null || items.isEmpty())
            db().execSQL(statement);
        else
            db().execSQL(statement, items.toArray());
    }

    public Cursor ExecQuery(String query) {
        return db().rawQuery(query, null);
    }

    /** Runs a query with the strings bound to its ? marks. */
    public Cursor ExecQuery2(String query, String[] args) {
        return db().rawQuery(query, args);
    }

    /** The first column of the first row as a string, or null when there is no row. */
    public String ExecQuerySingleResult(String query) {
        Cursor c = db().rawQuery(query, null);
        try {
            if (!c.moveToFirst() || c.getColumnCount() == 0)
                return null;
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    /** A cursor over query rows: set the row with setPosition, then read columns by name. */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int row) {
            if (!getObject().moveToPosition(row))
                throw new IndexOutOfBoundsException("Row " + row + " is out of range (" + getObject().getCount() + " rows).");
        }

        /** The column's value of the current row as a string (null for NULL); a missing column throws. */
        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public void Close() {
            getObject().close();
        }
    }

    /** The cursor of ExecQuery/ExecQuery2. */
    public static class ResultSetWrapper extends CursorWrapper {
        public String GetString2(int columnIndex) {
            return getObject().getString(columnIndex);
        }

        /** The column's value of the current row as an int (0 for NULL). */
        public int GetInt(String column) {
            return getObject().getInt(getObject().getColumnIndexOrThrow(column));
        }
    }
}
