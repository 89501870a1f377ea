package com.veltatro.amazingfacts.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Single-table store whose only row holds the saved fact position as its id.
 */
public class FactsDbAdapter {

  public static final String ITEM_ID = "id";
  private static final String TAG = "FactsDbAdapter";

  /**
   * Database settings and creation sql statement
   */
  private static final String DATABASE_NAME = "data";
  private static final String DATABASE_TABLE = "FactsDB";
  private static final int DATABASE_VERSION = 1;
  /**
   * An integer primary key is the rowid, so inserting an existing id fails and insert returns -1.
   */
  private static final String DATABASE_CREATE =
      "create table " + DATABASE_TABLE + " (" + ITEM_ID + " integer primary key);";


  private DatabaseHelper mDbHelper;
  private SQLiteDatabase mDb;
  private final Context mCtx;


  public FactsDbAdapter(Context ctx) {
    this.mCtx = ctx;
  }


  /**
   * Must be called before the item methods, which use mDb.
   */
  public FactsDbAdapter open() throws SQLException {
    mDbHelper = new DatabaseHelper(mCtx);
    mDb = mDbHelper.getWritableDatabase();
    return this;
  }


  public void close() {
    mDbHelper.close();
  }

  /**
   * Create a new item with the given id. If the item is successfully
   * created return the new rowId, otherwise return a -1 to indicate failure.
   *
   * @param id ID of item
   * @return rowId or -1 if failed
   */
  public long createItem(Integer id) {
    ContentValues initialValues = new ContentValues();
    initialValues.put(ITEM_ID, id);

    return mDb.insert(DATABASE_TABLE, null, initialValues);
  }

  /**
   * Delete all items
   *
   * @return true if deleted, false otherwise
   */
  public boolean deleteAllItems() {
    return mDb.delete(DATABASE_TABLE, null, null) > 0;
  }

  /**
   * Return a Cursor over the list of all items in the database
   *
   * @return Cursor over all items
   */
  public Cursor fetchAllItems() {
    return mDb.query(DATABASE_TABLE, new String[]{ITEM_ID}, null, null, null, null, null);
  }

  private class DatabaseHelper extends SQLiteOpenHelper {

    DatabaseHelper(Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      db.execSQL(DATABASE_CREATE);
      // onCreate runs inside getWritableDatabase before open assigns mDb, and createItem needs it.
      mDb = db;
      // A fresh database starts at fact 0.
      createItem(0);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
          + newVersion + ", which will destroy all old data");
      // Dropping the table loses the saved position, which onCreate resets to 0.
      db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
      onCreate(db);
    }
  }
}
