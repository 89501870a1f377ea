/*
 * Keeps the reader's current fact index in the database through one FactsDbAdapter opened once per
 * process, and exposes static calls to read and save it.
 */
package com.veltatro.amazingfacts.db;

import android.app.Activity;
import android.database.Cursor;

public class FactsDbManager {

  private static FactsDbManager mFactsDbManager = null;
  private static FactsDbAdapter mDbAdapter = null;
  private static String TAG = "FactsDbManager";
  private static Activity mContext;

  private FactsDbManager(Activity pContext) {
    mContext = pContext;

    mDbAdapter = new FactsDbAdapter(mContext);
    mDbAdapter.open();
  }

  public static void init(Activity pContext) {
    // Later calls are ignored, so the first Activity passed stays the stored context.
    if (mFactsDbManager == null) {
      mFactsDbManager = new FactsDbManager(pContext);
    }
  }

  public static Integer getItem() {
    Integer itemSaved = null;
    if (mFactsDbManager != null) {
      Cursor cursor = mDbAdapter.fetchAllItems();
      mContext.startManagingCursor(cursor);
      if (cursor.moveToFirst()) {
        itemSaved = cursor.getInt(cursor.getColumnIndexOrThrow(FactsDbAdapter.ITEM_ID));
      }
      mContext.stopManagingCursor(cursor);
      cursor.close();
    }

    // Null when init has not run or the table has no row.
    return itemSaved;
  }

  /**
   * Deleting first leaves at most one row, which getItem reads back.
   */
  public static void saveItem(int pPosition) {
    deleteAllItems();
    savePosition(pPosition);
  }

  private static boolean deleteAllItems() {
    return mDbAdapter.deleteAllItems();
  }

  private static void savePosition(int pItemPosition) {
    if (mFactsDbManager != null) {
      mDbAdapter.createItem(pItemPosition);
    }
  }
}
