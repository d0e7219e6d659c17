/*
 * Manages the app's SQLite database file through its own SQLiteDatabase handle, opened by file
 * path rather than through the helper's getters. createDataBase makes sure the file and the
 * favorites table exist, closing its handle when done, so open() must be called afterwards before
 * executeQuery, executeUpdate or countRecords use myDataBase. executeQuery and executeUpdate each
 * reset the shared errorMsg and, on failure, record the exception text there instead of throwing.
 */
package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaro.AppActivity;
import com.meltaro.utility.L;

import java.io.IOException;

public class DBConnection extends SQLiteOpenHelper {

	private static final String DB_NAME = "Kolam Designs";
	private static String DB_PATH = "";
	private final static String TAG = "DBConnection";

	private Context context;
	public String errorMsg;

	private SQLiteDatabase myDataBase;
	private AppActivity myContext;

	public static final String TABLE_FAVORITES = "tblFavorites";

	private static final String CREATE_TABLE_FAVORITES = "create table IF NOT EXISTS " + TABLE_FAVORITES + " (ID integer primary key autoincrement, ImageResourceID text);";

	public DBConnection(AppActivity context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
		// This static path is rewritten by every instance. It is the folder of
		// context.getDatabasePath(DB_NAME), where the helper keeps the file too. An
		// instance must exist before checkDataBase or open run.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	public DBConnection(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void createDataBase() throws IOException {
		if (!checkDataBase()) {
			// Lets the helper create the database file in the database folder before the tables
			// are made.
			this.getReadableDatabase();
			try {
				createNewDataBase();
			} catch (Exception e) {
				e.printStackTrace();
				throw new Error("Error creating database");
			}
		}
	}

	private boolean checkDataBase() {
		try {
			String myPath = DB_PATH + DB_NAME;

			// OPEN_READWRITE without the create flag fails if the file does not exist yet, which
			// is how a missing database is detected.
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

			if (!isAllTableAvailable()) {
				createTables();
			}

		} catch (SQLiteException e) {
		} catch (Exception e) {
			Log.i("Log", "Exception while checkDatabase()...");
		}

		// On a fresh instance myDataBase starts null, so it stays null and the method returns
		// false when the open above failed.
		if (myDataBase != null) {
			// The handle is closed but left non-null; callers must reopen it via open() before
			// running statements.
			myDataBase.close();
		}

		return myDataBase != null;
	}

	private boolean isAllTableAvailable() {
		StringBuilder sbTableNames = new StringBuilder();
		// Names are single-quoted for the IN list, e.g. 'tblFavorites'; with one name the expected
		// count is 1.
		sbTableNames.append("'" + TABLE_FAVORITES + "'");
		String sTableName = sbTableNames.toString();
		boolean isTableExists = isTableExists(sTableName, false);
		L.debug("sTableName --> " + sTableName + "; All tables exists ? " + isTableExists);

		return isTableExists;
	}

	public boolean isTableExists(String sTable, boolean bReopen) {
		// With bReopen, a null, closed or writable handle is replaced by the helper's
		// getReadableDatabase() before querying; without it myDataBase must already be open.
		if (bReopen) {
			if (myDataBase == null || myDataBase.isOpen() == false) {
				myDataBase = this.getReadableDatabase();
			}

			if (myDataBase.isReadOnly() == false) {
				myDataBase.close();
				myDataBase = this.getReadableDatabase();
			}
		}

		boolean bRet = false;
		String sQry = "select count(tbl_name) from sqlite_master where tbl_name IN (" + sTable + ")";
		L.debug("sQry --> " + sQry);
		Cursor cur = myDataBase.rawQuery(sQry, null);
		if ((cur != null) && (cur.moveToNext())) {
			int iCount = cur.getInt(0);
			L.debug("count --> " + iCount);
			bRet = (iCount == 1);
		}
		if (cur != null) {
			cur.close();
		}

		return bRet;
	}

	public void createTables () {
		L.debug("Creating neccessary tables....");

		executeUpdate(CREATE_TABLE_FAVORITES);
	}

	void createNewDataBase() {
		try {
			// Uses whichever context the chosen constructor stored; both create the file in the
			// same database folder that DB_PATH points to.
			SQLiteDatabase db = myContext != null ? myContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null) : 
				context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			db.close();

			open();
			createTables();
		} catch (Exception e) {
			// Failures are printed and swallowed here, so createDataBase does not see them.
			e.printStackTrace();
		}
	}

	public void open() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		// Throws if the file is missing or cannot be opened for writing.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}

		super.close();
	}

	public Cursor executeQuery(String sql) throws SQLException {
		L.debug("sql --> " + sql);

		Cursor mCur = null;
		try {
			errorMsg = "";
			mCur = myDataBase.rawQuery(sql, null);
		} catch (Exception e) {
			errorMsg = "" + e.toString();
			e.printStackTrace();
		}

		// Null when the query failed; otherwise the caller must close the cursor.
		return mCur;
	}

	public boolean executeUpdate(String sql) throws SQLException {
		boolean bRet = false;
		L.debug("DBConnection::executeUpdate()::sql --> " + sql);

		try {
			errorMsg = "";
			myDataBase.execSQL(sql);
			bRet = true;
		} catch (Exception e) {
			errorMsg = "" + e.toString();
			e.printStackTrace();
			bRet = false;
		}

		return bRet;
	}

	public int countRecords(String tableName) {
		return countRecords(tableName, "");
	}

	/**
	 * condition is appended raw after WHERE, e.g. ("tblFavorites", "ID > 3") gives SELECT COUNT(*)
	 * FROM tblFavorites WHERE ID > 3; a null or blank condition counts all rows, and -1 means the
	 * query failed.
	 */
	public int countRecords(String tableName, String condition) {
		int iCount = -1;
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT COUNT(*) FROM " + tableName);

		if (condition != null && condition.trim().length() > 0) {
			sb.append(" WHERE " + condition);
		}

		String sQry = sb.toString();
		Cursor mCur = executeQuery(sQry);
		if (mCur != null) {
			mCur.moveToNext(); 
			iCount = mCur.getInt(0);
			mCur.close();
		}

		return iCount;
	}
}
