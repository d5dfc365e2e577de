/*
 * Builds a SQLite database called poems.db on first run by running the statements of an asset SQL
 * file, then opens it read-only for queries. createDataBase must run before openDataBase, because
 * the read-only open never creates the file. onCreate and onUpgrade do nothing, so the tables come
 * only from the asset. close shuts both the read-only handle and the helper's own connection.
 */
package info.selmera.musicfiles.controller;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * Opens the poems database, made from the SQL shipped in assets/poems.sql
 **/

public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "poems.db";
	private static final String DB_SQL = "poems.sql";
	private Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Makes the database from the shipped SQL when it isn't there yet. Each statement of the SQL
	 * ends with a semicolon at the end of a line.
	 */
	public void createDataBase() throws IOException {
		if (myContext.getDatabasePath(DB_NAME).exists()) {
			return;
		}
		Scanner scanner = new Scanner(myContext.getAssets().open(DB_SQL), "UTF-8");
		// The \A delimiter makes the whole stream one token, so next() returns the full file; an
		// empty asset makes next() throw NoSuchElementException.
		String sql = scanner.useDelimiter("\\A").next();
		scanner.close();
		// Creates the empty file at version 1 (onCreate adds nothing) so the loop below can fill
		// it.
		SQLiteDatabase db = getWritableDatabase();
		// Splits where a semicolon is followed by optional whitespace and a line break, so "CREATE
		// TABLE a(x);\n\nINSERT ...;\n" gives two statements without their semicolons.
		for (String statement : sql.split(";\\s*\n")) {
			db.execSQL(statement);
		}
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME)
				.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
