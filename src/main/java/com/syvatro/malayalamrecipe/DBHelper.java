/*
 * Stores byte arrays as BLOB rows in one table of its own SQLite file, through an inner
 * SQLiteOpenHelper that creates the table the first time the file is opened. Callers construct it
 * and call open() to obtain the writable database. They then insert or read rows and call close()
 * when done; every data method uses the database that open() stored in mDb.
 */
package com.syvatro.malayalamrecipe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper {

	private static final String DATABASE_NAME = "data.db";
	private static final String IMAGES_TABLE = "dataTable";
	private static final int DATABASE_VERSION = 1;

	public void Reset() {

		// Calls the upgrade hook directly, which drops the table and creates it empty, so every
		// stored row is lost; it acts on the database from open().
		mDbHelper.onUpgrade(this.mDb, DATABASE_VERSION, DATABASE_VERSION);

	}

	// Table Columns names
	public static final String IMAGE_ID = "id";
	public static final String IMAGE = "data";
	public static final String IMAGE_NAME = "name";

	private static final String CREATE_IMAGES_TABLE = "CREATE TABLE "
			+ IMAGES_TABLE + " (" + IMAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
			+ ", " + IMAGE + " BLOB NOT NULL," + IMAGE_NAME + " TEXT" + ");";

	private SQLiteDatabase mDb;

	private final Context mContext;

	private DatabaseHelper mDbHelper;

	public DBHelper(Context ctx) {
		this.mContext = ctx;
		mDbHelper = new DatabaseHelper(mContext);
	}

	public DBHelper open() throws SQLException {
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	public void insertImage(byte[] image) {
		ContentValues cv = new ContentValues();
		cv.put(IMAGE, image);
		mDb.insert(IMAGES_TABLE, null, cv);
	}

	public byte[] retreiveImageFromDB(String name) {

		byte[] blob = null;
		Cursor cur = mDb.rawQuery("select " + IMAGE + " from " + IMAGES_TABLE
				+ " where " + IMAGE_NAME + "=?", new String[] { String.valueOf(name) });
		// With no matching row, blob stays null and that is what the caller gets.
		if (cur.moveToFirst()) {

			blob = cur.getBlob(cur.getColumnIndex(IMAGE));
			cur.close();
		} else {
			cur.close();
		}
		return blob;
	}
	public int retreivelastImageidFromDB() {
		int lastId = 0;
		// Sorting by id descending with a limit of "1" fetches the newest row; as an INTEGER
		// PRIMARY KEY the id is the rowid. An empty table gives 0.
		Cursor cur = mDb.query(true,IMAGES_TABLE, new String[] { "rowid" }, null, null,
				null, null, IMAGE_ID + " DESC", "1");
		if (cur.moveToFirst()) {
			lastId = cur.getInt(0);
			cur.close();
		} else
			cur.close();
		return lastId;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			db.execSQL(CREATE_IMAGES_TABLE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + IMAGES_TABLE);
			onCreate(db);
		}
	}
}
