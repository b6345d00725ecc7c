/*
 * Serves the main table of one SQLite file as a list of Doa rows. getHelper builds the
 * SQLiteOpenHelper once per process, and every DBAdapter reuses it. open() then obtains the
 * writable database, which triggers creation or a destructive upgrade if needed. getAllItem
 * queries every column and maps the cursor through cursorToList_Doa.
 */
package ir.quarizo.orooj.Arrum.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import ir.quarizo.orooj.Arrum.utils.MyConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the main table of arrum_db. open() must be called before getAllItem, because db is
 * only assigned there.
 */
public class DBAdapter {

	public static final String KEY_ROWID = "id";
	public static final String KEY_ARABI = "arabi";
	public static final String KEY_FARSI = "farsi";
	public static final String KEY_EZAFI = "extera";
	public static final String TAG = "DBAdapter";
	public static final String DATABASE_MAINTABLE = "main";

	/**
	 * Resolved from MyConstant at class initialization; whatever name it holds then is the file
	 * the helper opens.
	 */
	public static final String DATABASE_NAME = MyConstant.database_name;
	static final  String CREATE_MAINTABLE = "create table main(id INTEGER PRIMARY KEY  NOT NULL, arabi text ,farsi text ,extera text);";
	/**
	 * These are the same four columns as CREATE_MAINTABLE, and extera feeds Doa's ezafi field.
	 */
	String[] yek_nam = {"id","arabi","farsi","extera"};

	/**
	 * Any increase wipes main on the next open, because onUpgrade drops and recreates it.
	 */
	static final int DATABASE_VERSION = 5;
	DatabaseHelper DBHelper;
	SQLiteDatabase db;
	private static DatabaseHelper sharedHelper;

	private static synchronized DatabaseHelper getHelper(Context ctx) {
		if (sharedHelper == null) {
			sharedHelper = new DatabaseHelper(ctx.getApplicationContext());
		}
		return sharedHelper;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase database) {
			try {
				// An exception here is printed and not rethrown, so getWritableDatabase does not
				// fail on it.
				database.execSQL(CREATE_MAINTABLE);

			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS "+DATABASE_MAINTABLE);
			onCreate(db);
		}
	}

	final Context context;

	public DBAdapter(Context ctx)
	{
		this.context = ctx;
		DBHelper = getHelper(context);
	}

	// ---opens the database---
	public DBAdapter open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public List<Doa> getAllItem() {
		// Passing null for selection, grouping and ordering fetches all rows in no set order.
		Cursor cursor = db.query(DATABASE_MAINTABLE, yek_nam, null, null,
				null, null, null);
		List<Doa> doaList = cursorToList_Doa(cursor);
		cursor.close();
		return doaList;
	}

	private List<Doa> cursorToList_Doa(Cursor cursor) {
		List<Doa> doaList = new ArrayList<>();
		// With zero rows the loop is skipped and the new, empty list is returned.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				final Doa doa = new Doa();
				doa.setId(cursor.getInt(cursor.getColumnIndex(KEY_ROWID)));
				doa.setarabi(cursor.getString(cursor.getColumnIndex(KEY_ARABI)));
				doa.setfarsi(cursor.getString(cursor.getColumnIndex(KEY_FARSI)));
				doa.setezafi(cursor.getString(cursor.getColumnIndex(KEY_EZAFI)));
				doaList.add(doa);
			}
		}
		cursor.close();
		return doaList;
	}

}
