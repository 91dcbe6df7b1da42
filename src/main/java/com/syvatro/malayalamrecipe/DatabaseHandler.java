/*
 * Manages the app's SQLite database of three tables that share one eight-column layout, and stores
 * some strings in it through a reversible text encoding. createDataBase installs a prebuilt
 * database file from the app assets when none exists; after that the SQLiteOpenHelper connection
 * is used, and its onCreate and onUpgrade build or rebuild the tables. Add, update and delete
 * methods write rows from Contact objects. Query methods turn raw SQL results into Contacts,
 * decoded strings or a number, and exportDB and importDB copy the database file to and from a
 * backup folder.
 */
package com.syvatro.malayalamrecipe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class DatabaseHandler extends SQLiteOpenHelper {
	// database version and name
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "contactsManager";
	// table names
	private static final String TABLE_USER = "user";
	private static final String TABLE_CATEGORY = "category";
	private static final String TABLE_CONTACTS = "contacts";
	// table column names
	private static final String KEY_ID = "id";
	private static final String KEY_DATE = "date";
	private static final String KEY_A = "a";
	private static final String KEY_B = "b";
	private static final String KEY_C = "c";
	private static final String KEY_D = "d";
	private static final String KEY_E = "e";
	private static final String KEY_F = "f";

	SQLiteDatabase myDataBase;
	Context mContext;
	int old_database = 1;
	public String appn = "";

	public final String db_path;
	public final String db_backup_path;

	public final String db_Name;

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// This is the directory Android uses for this database name, with a trailing slash so that
		// DATABASE_NAME can be appended to form the file path.
		db_path = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
		db_backup_path = db_path + "/backup/";
		db_Name = DATABASE_NAME;
		mContext = context;
	}

	public void createDataBase() throws IOException {
		// Only the presence of the file is checked; an existing file is kept whatever its
		// contents.
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// copy the bundled database when none exists yet
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		myDataBase = db;

		// contacts, user and category get identical columns: an INTEGER PRIMARY KEY id, which
		// SQLite fills in when an insert omits it, then a date and six text columns a to f.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_DATE + " TEXT,"
				+ KEY_A + " TEXT," + KEY_B + " TEXT," + KEY_C + " TEXT,"
				+ KEY_D + " TEXT," + KEY_E + " TEXT," + KEY_F + " TEXT" + ")";
		db.execSQL(CREATE_CONTACTS_TABLE);
		String CREATE_CONTACTS_TABLE_user = "CREATE TABLE " + TABLE_USER + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_DATE + " TEXT,"
				+ KEY_A + " TEXT," + KEY_B + " TEXT," + KEY_C + " TEXT,"
				+ KEY_D + " TEXT," + KEY_E + " TEXT," + KEY_F + " TEXT" + ")";
		db.execSQL(CREATE_CONTACTS_TABLE_user);
		String CREATE_CONTACTS_TABLE_category = "CREATE TABLE "
				+ TABLE_CATEGORY + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
				+ KEY_DATE + " TEXT," + KEY_A + " TEXT," + KEY_B + " TEXT,"
				+ KEY_C + " TEXT," + KEY_D + " TEXT," + KEY_E + " TEXT,"
				+ KEY_F + " TEXT" + ")";
		db.execSQL(CREATE_CONTACTS_TABLE_category);
	}

	private boolean checkDataBase() {
		try {
			File dbFile = new File(db_path + DATABASE_NAME);
			return dbFile.exists();

		} catch (SQLiteException e) {

			e.printStackTrace();

		}

		return false;
	}

	private void copyDataBase() throws IOException {
		File folder = new File(db_path);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		try {
			// The helper's connection is closed first so that it does not hold the file while the
			// file is overwritten.
			this.close();
			// the prebuilt database ships under the assets fonts folder
			InputStream is = mContext.getAssets().open(
					"fonts/" + "English_MK_89752.ttf");
			FileHelper.copyFile(is, new FileOutputStream(db_path
					+ DATABASE_NAME));
			getWritableDatabase().close();
		} catch (IOException e) {
		}
	}

	public boolean openDataBase() throws SQLException {
		// Opens the file directly, outside the helper, and keeps this separate connection in
		// myDataBase.
		myDataBase = SQLiteDatabase
				.openDatabase(db_path + DATABASE_NAME, null,
						SQLiteDatabase.OPEN_READWRITE);

		return myDataBase.isOpen();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper calls this only when DATABASE_VERSION rises above the version stored in
		// the file; dropping all three tables loses every row before onCreate rebuilds them.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
		onCreate(db);
	}

	// Adding new contact
	void addContact(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Values go in as the Contact holds them: a, b and d as their setters encoded them, and c,
		// e and f as given.
		values.put(KEY_DATE, contact.getDate());
		values.put(KEY_A, contact.valueA);
		values.put(KEY_B, contact.valueB);
		values.put(KEY_C, contact.getc());
		values.put(KEY_D, contact.getd());
		values.put(KEY_E, contact.gete());
		values.put(KEY_F, contact.getf());
		db.insert(TABLE_CONTACTS, null, values);
		db.close();
	}

	void updateContact(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		// Only column f is written, in the contacts row whose id equals the Contact's id; a new
		// Contact keeps id -1, which matches no row, so nothing changes.
		values.put(KEY_F, contact.getf());

		String[] whereArgs = { contact.getID() + "" };

		db.update(TABLE_CONTACTS, values, KEY_ID + " = ?", whereArgs);

	}

	// Adding new user
	void addUser(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_DATE, contact.getDate());
		values.put(KEY_A, contact.valueA);
		values.put(KEY_B, contact.valueB);
		values.put(KEY_C, contact.getc());
		values.put(KEY_D, contact.getd());
		values.put(KEY_E, contact.gete());
		values.put(KEY_F, contact.getf());
		db.insert(TABLE_USER, null, values);
		db.close();
	}

	// Adding new category
	void addCategory(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_DATE, contact.getDate());
		values.put(KEY_A, contact.valueA);
		values.put(KEY_B, contact.valueB);
		values.put(KEY_C, contact.getc());
		values.put(KEY_D, contact.getd());
		values.put(KEY_E, contact.gete());
		values.put(KEY_F, contact.getf());
		db.insert(TABLE_CATEGORY, null, values);
		db.close();
	}

	// Getting the contacts returned by a raw query, with the values of its ? placeholders
	Contact[] getContact(String Sql, String... args) {
		// This five-slot array is returned only if rawQuery yields null; otherwise it is replaced
		// by one sized to the row count.
		Contact[] contacts = new Contact[5];

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(Sql, args);
		if (cursor != null) {
			contacts = new Contact[cursor.getCount()];
			int counter = 0;
			while (cursor.moveToNext()) {
				// Columns are read by position, so the query must return id, date and a to f in
				// that order, as select * on any of the three tables does. The id must be numeric
				// text or parseInt throws. Values stay as stored, so geta and getb decode a and b
				// later.
				contacts[counter] = new Contact(Integer.parseInt(cursor.getString(0)),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5),cursor.getString(6),cursor.getString(7) );
				counter++;
			}
			cursor.close();
		}

		return contacts;
	}

	// Getting the decoded first column of a raw query
	String[] getContact_search(String Sql) {
		String[] values = new String[5];

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(Sql, null);
		if (cursor != null) {
			values = new String[cursor.getCount()];
			int counter = 0;
			while (cursor.moveToNext()) {
				// Each first-column value is decoded, so the query should select a column that was
				// written encoded, such as a or b; a null value throws at the first replaceAll.
				values[counter] = valcc(cursor.getString(0), 1, 0);
				counter++;
			}
			cursor.close();
		}

		return values;
	}

	// Getting the integer result of a raw query
	int getContact_sum(String Sql) {
		int sum = 0;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(Sql, null);
		// Reads the first column of the first row, for a query such as select count(*) from
		// contacts; with no rows the result stays 0.
		if (cursor != null && cursor.moveToFirst()) {
			sum = cursor.getInt(0);

		}
		if (cursor != null) {
			cursor.close();
		}

		return sum;
	}

	// Deleting single contact
	public void deleteContact(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		String[] whereArgs = { String.valueOf(contact.getID()) };
		db.delete(TABLE_CONTACTS, KEY_ID + " = ?", whereArgs);
		db.close();
	}

	/**
	 * Mode 0 Base64-encodes the UTF-8 bytes and swaps ten characters for symbols outside the
	 * Base64 alphabet, so the swap can be undone exactly; any other mode reverses the swap and
	 * decodes, and log 1 prints the result. For example, "0" encodes to "MA==" plus the line break
	 * that DEFAULT appends, and "=" becomes "-", giving "MA--". Decoding turns "-" back into "="
	 * and yields "0".
	 */
	public String valcc(String message, int mode, int log) {
		String k = message;
		if (mode == 0) {
			try {

				k = Base64.encodeToString(message.getBytes("UTF-8"),
						Base64.DEFAULT);
				k = k.replaceAll("2", ">");
				k = k.replaceAll("a", "<");
				k = k.replaceAll("b", ":");
				k = k.replaceAll("0", ";");
				k = k.replaceAll("5", "!");
				k = k.replaceAll("H", "~");
				k = k.replaceAll("c", "@");
				k = k.replaceAll("Q", "_");
				k = k.replaceAll("U", "&");
				k = k.replaceAll("=", "-");
				if (log == 1) {
					System.out.print(k);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			message = message.replaceAll(">", "2");
			message = message.replaceAll("<", "a");
			message = message.replaceAll(":", "b");
			message = message.replaceAll(";", "0");
			message = message.replaceAll("!", "5");
			message = message.replaceAll("~", "H");
			message = message.replaceAll("@", "c");
			message = message.replaceAll("_", "Q");
			message = message.replaceAll("&", "U");
			message = message.replaceAll("-", "=");
			byte[] data = Base64.decode(message, Base64.DEFAULT);
			try {
				k = new String(data, "UTF-8");
				if (log == 1) {
					System.out.print(k);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return k;
	}

	/*
	 * EXPORT AND IMPORT -----------------------------------------------------
	 */
	/*
	 * BACKUP DATABASE: copies the database file into the backup folder,
	 * replacing any earlier backup
	 */
	public void exportDB() throws IOException {
		// The backup folder is created on the first export, and importDB later looks for this same
		// folder.
		File folder = new File(db_backup_path);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		FileHelper.copyFile(new FileInputStream(db_path + db_Name),
				new FileOutputStream(db_backup_path + db_Name));
	}

	/*
	 * IMPORT DATABASE
	 */
	public void importDB() throws IOException {
		File folder = new File(db_backup_path);
		// Without the folder, nothing is copied and no error is raised; if the folder exists but
		// holds no backup file, FileInputStream throws FileNotFoundException.
		if (folder.exists()) {
			FileHelper.copyFile(new FileInputStream(db_backup_path + db_Name),
					new FileOutputStream(db_path + db_Name));
		}
	}

}
