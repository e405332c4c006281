/*
 * Ships a prebuilt SQLite question bank from the app assets and keeps the user's per-question
 * marks in the same file. The naming constructor copies the asset into the app's database folder
 * on first run and opens it read-write. SQLiteOpenHelper manages a second handle, which most
 * queries use; getAllQuestions and getSelectedQuestions close the first handle and switch the
 * shared database field to that second one. Questions are read from the quiz table by column
 * position into Question objects. The favorite, strong and weak marks live in the customquesations
 * table as the strings "true" or "false"; customQuestions or addFavoriteQues write them, and the
 * list methods read them back as question numbers. DB_PATH and DB_NAME are static, so each naming
 * construction repoints every later path lookup, whichever instance makes it.
 */
package com.obnerio.nclexrn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obnerio.nclexrn.model.Question;
import com.obnerio.nclexrn.model.StrongWeakModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ExternalDbOpenHelper extends SQLiteOpenHelper {
	/**
	 * Static directory and file name shared by all instances, set by the naming constructor and
	 * joined as DB_PATH + DB_NAME to locate the file.
	 */
	public static String DB_PATH = null;
	public static String DB_NAME = null;
	/**
	 * Handle opened by openDataBase; either question query replaces it with the helper-managed
	 * handle.
	 */
	public SQLiteDatabase database;
	public final Context context;

	// Questions table name
	private static final String TABLE_NAME = "quiz";

	// Favorites table name
	private static final String TABLE_FAVORITE = "favorite";

	// Custom questions table name
	private static final String TABLE_CUSTOM_QUESATIONS = "customquesations";

	// Table header fields
	private static final String SNO = "sno";
	private static final String QUESTION = "question";
	private static final String OPTION_A = "option A";
	private static final String OPTION_B = "option B";
	private static final String OPTION_C = "option C";
	private static final String OPTION_D = "option D";
	private static final String ANSWER = "Answer";
	private static final String EXPLANATION = "Explanation";
	// Custom Table header fields
	private static final String FAVNO = "favno";
	private static final String QNO = "qno";
	private static final String STRONG = "strongq";
	private static final String WEAK = "weakq";

	public SQLiteDatabase getDb() {
		return this.database;
	}

	public ExternalDbOpenHelper(Context context, String DB_NAME) {

		// The helper gets the same name, so its own getReadableDatabase and getWritableDatabase
		// open this same file.
		super(context, DB_NAME, null, 1);
		this.context = context;

		// The folder that SQLiteOpenHelper opens the file in, ending with a separator, so
		// DB_PATH + DB_NAME forms the full file path.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		this.DB_NAME = DB_NAME;
		// Must run after both statics are set, because openDataBase builds its path from them; a
		// failed first copy surfaces here as an Error.
		openDataBase();
	}

	/**
	 * Passes whatever static DB_NAME currently holds, so it targets the file named by the last
	 * naming constructor; if none has run the name is null, which SQLiteOpenHelper treats as an
	 * in-memory database. Nothing is copied or opened until a query asks the helper for a
	 * database.
	 */
	public ExternalDbOpenHelper(Context context) {

		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * Copies the asset only when no openable database exists at the path; a copy failure becomes
	 * an Error, which ordinary Exception handlers do not catch.
	 */
	public void createDataBase() {
		if (!this.checkDataBase()) {
			// Makes the helper create the folder and a new database file, running onCreate on it,
			// before the copy writes the asset's bytes over that file.
			this.getReadableDatabase();

			try {
				this.copyDataBase();
			} catch (IOException e) {
				Log.e(this.getClass().toString(), "Copying error");
				throw new Error("Error copying database!");
			}
		} else {
			Log.i(this.getClass().toString(), "Database already exists");
		}
	}

	/**
	 * Probes by opening the file read-only; a missing or unopenable file raises SQLException,
	 * leaving checkDb null, so the result is false and createDataBase copies.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDb = null;
		try {
			String path = DB_PATH + DB_NAME;
			checkDb = SQLiteDatabase.openDatabase(path, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLException e) {
			Log.e(this.getClass().toString(), "Error while checking db");
		}

		if (checkDb != null)
			checkDb.close();

		return checkDb != null;
	}

	/**
	 * Streams the asset named DB_NAME over DB_PATH + DB_NAME in 1024-byte chunks; a 2500-byte
	 * asset is written as 1024, 1024 and 452 bytes, then read returns -1 and the loop ends.
	 */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.close();
		myInput.close();
	}

	/**
	 * Creates and opens only while database is null; later calls return the cached handle.
	 */
	public SQLiteDatabase openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;

		if (database == null) {
			createDataBase();
			database = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		}

		return database;
	}

	/**
	 * Closes both handles: the one from openDataBase and the one SQLiteOpenHelper keeps.
	 */
	@Override
	public synchronized void close() {

		if (database != null)
			database.close();

		super.close();

	}

	// Getting All Questions
	public List<Question> getAllQuestions() {
		// Reads quiz rows in query order. Columns are taken by position (0 sno, 1 question, 2 to 5
		// options A to D, 6 answer, 7 explanation), so the table's column order must match. An
		// empty table gives an empty list.
		List<Question> quesList = new ArrayList<Question>();
		// Closes the handle opened in the constructor and replaces it with the helper-managed one.
		if (database != null)
			database.close();
		database = this.getReadableDatabase();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;

		Cursor cursor = database.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Question quest = new Question();

				quest.setID(cursor.getInt(0));
				quest.setQUESTION(cursor.getString(1));
				quest.setANSWER(cursor.getString(6));
				quest.setOPTA(cursor.getString(2));
				quest.setOPTB(cursor.getString(3));
				quest.setOPTC(cursor.getString(4));
				quest.setOPTD(cursor.getString(5));
				quest.setEXPLANATION(cursor.getString(7));

				// Adding question to list
				quesList.add(quest);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return question list
		return quesList;
	}

	// Getting the questions with the given serial numbers
	public List<Question> getSelectedQuestions(List<Integer> _favs) {
		// Runs one lookup per serial number and keeps the input order. Numbers with no row are
		// skipped, and repeated numbers are fetched again: with no row 999, [5, 999, 5] gives two
		// copies of question 5.
		List<Question> quesList = new ArrayList<Question>();
		// Same handle swap as getAllQuestions.
		if (database != null)
			database.close();
		database = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " where " + SNO
				+ "=?";
		for (int _x = 0; _x < _favs.size(); _x++) {
			String[] selectionArgs = { String.valueOf(_favs.get(_x)) };
			Log.v("quizdb>>", ">>>>>" + String.valueOf(_favs.get(_x)));
			

			Cursor cursor = database.rawQuery(selectQuery, selectionArgs);
			Log.v("quizdb>>", ">>>>>111" + cursor.getCount());
			if (!cursor.moveToFirst()) {
				cursor.close();
				continue;
			}
			Question quest = new Question();
			
			quest.setID(cursor.getInt(0));
			quest.setQUESTION(cursor.getString(1));
			quest.setANSWER(cursor.getString(6));
			quest.setOPTA(cursor.getString(2));
			quest.setOPTB(cursor.getString(3));
			quest.setOPTC(cursor.getString(4));
			quest.setOPTD(cursor.getString(5));
			quest.setEXPLANATION(cursor.getString(7));
			Log.v("quizdb>>", ">>>>>" + cursor.getString(1));
			cursor.close();
			// Adding question to list
			quesList.add(quest);
		}

		// return question list
		return quesList;
	}

	/**
	 * Counts quiz rows by fetching all of them through the writable handle.
	 */
	public int rowcount() {
		int row = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_NAME;
		Cursor cursor = db.rawQuery(selectQuery, null);
		row = cursor.getCount();
		cursor.close();
		return row;
	}

	/**
	 * Runs only when SQLiteOpenHelper makes a new file, which createDataBase triggers before the
	 * copy. The flag columns are TEXT and hold the strings "true" and "false" that the rest of the
	 * class writes and matches.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_TABLE_FAVORITE = "CREATE TABLE " + TABLE_FAVORITE + "(" +
				FAVNO + " INTEGER PRIMARY KEY" + ")";
		db.execSQL(CREATE_TABLE_FAVORITE);

		String CUSTOM_QUESATIONS = "CREATE TABLE " + TABLE_CUSTOM_QUESATIONS
				+ "(" + QNO + " INTEGER PRIMARY KEY, " + FAVNO + " TEXT, "
				+ STRONG + " TEXT, " + WEAK + " TEXT" + ")";
		db.execSQL(CUSTOM_QUESATIONS);

		Log.v("quizdb??", "...... Created");
	}

	/**
	 * Drops both user tables and recreates them empty, so all stored marks are lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_QUESATIONS);
		onCreate(db);
	}

	// Adding new favorite
	public void addFavorite(int _favno) {
		// favno is the primary key, so adding a number already present fails: insert returns -1,
		// which is only logged. Closing here closes the helper's shared handle, and the next
		// getWritableDatabase opens a new one.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(FAVNO, _favno);

		Log.v("quizdb", "......" + values);
		// Inserting Row
		long row = db.insert(TABLE_FAVORITE, null, values);
		Log.v("quizdb", "......id no is: " + row);
		db.close(); // Closing database connection
	}

	// Get All favorite
	public List<Integer> getFavoriteQuestions() {
		// Returns favno values from the favorite table, which is separate from the favno flag
		// column in customquesations that getFavoriteQuestion reads.
		List<Integer> _realIds = new ArrayList<Integer>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_FAVORITE;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					_realIds.add(cursor.getInt(0));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();

		// return favorite list
		return _realIds;
	}

	/**
	 * Adds or updates the favorite, strong and weak flags of a single question
	 * 
	 * @param model
	 */
	public void customQuestions(StrongWeakModel model) {
		// Upserts by qno: an existing row gets its three flags overwritten, otherwise a new row is
		// inserted. Booleans are stored through String.valueOf, so favorite true, strong false,
		// weak true become "true", "false", "true".
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(QNO, model.getQno());
		values.put(FAVNO, String.valueOf(model.isFavorite()));
		values.put(STRONG, String.valueOf(model.isStrong()));
		values.put(WEAK, String.valueOf(model.isWeak()));

		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + QNO + "=?";
		String[] selectionArgs = { String.valueOf(model.getQno()) };
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
		if (cursor.getCount() > 0) {

			if (cursor.moveToFirst()) {
				ContentValues values2 = new ContentValues();
				values2.put(FAVNO, String.valueOf(model.isFavorite()));
				values2.put(STRONG, String.valueOf(model.isStrong()));
				values2.put(WEAK, String.valueOf(model.isWeak()));

				// qno is an int, so the concatenated clause reads like qno=42.
				db.update(TABLE_CUSTOM_QUESATIONS, values2, QNO + "="
						+ model.getQno(), null);
			}
		} else {
			// Inserting Row
			long row = db.insert(TABLE_CUSTOM_QUESATIONS, null, values);
			Log.v("quizdb??", "......" + row);

		}
		cursor.close();
		db.close(); // Closing database connection

	}

	/**
	 * Sets the favno flag to the given string and resets strong and weak to "false" on both update
	 * and insert; only an exact "true" is later listed by getFavoriteQuestion. Unlike
	 * customQuestions, it leaves the handle open.
	 */
	public void addFavoriteQues(int _questionNo, String fav) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(FAVNO, fav);
		values.put(STRONG, "false");
		values.put(WEAK, "false");
		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + QNO + "=?";
		String[] selectionArgs = { String.valueOf(_questionNo) };
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				db.update(TABLE_CUSTOM_QUESATIONS, values, QNO + "="
						+ _questionNo, null);
			}
		} else {
			// Inserting Row
			values.put(QNO, _questionNo);
			db.insert(TABLE_CUSTOM_QUESATIONS, null, values);
		}
		cursor.close();
		Log.v("quizdb>>", ">>>>>>>   Updated" + _questionNo + ">>>"
				+ values);
	}

	/**
	 * Reads column 1 (favno) and parses it with Boolean.valueOf, which is true only for "true" in
	 * any letter case; a missing row or any other text gives false.
	 */
	public boolean getFavoriteQues(int _questionNo) {
		boolean _istrue = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + QNO + "=?";
		String[] selectionArgs = { String.valueOf(_questionNo) };
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				_istrue = Boolean.valueOf(cursor.getString(1));
				Log.v("as", ">>>>>" + _istrue);
			}
		} else {
			Log.v("as", ">>>>>11false");
			cursor.close();
			return false;
		}
		cursor.close();

		return _istrue;
	}

	// Get All favorite
	public List<Integer> getFavoriteQuestion() {
		// Returns qno (column 0) of each row whose favno is exactly "true"; an empty table or no
		// match gives an empty list.
		List<Integer> _favs = new ArrayList<Integer>();
		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + FAVNO + "=?";
		SQLiteDatabase db = this.getWritableDatabase();

		String[] selectionArgs = { "true" };

		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
		// looping through all rows and adding to list
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					_favs.add(cursor.getInt(0));
					Log.v("quizdb>>", ">>>>>" + cursor.getInt(0));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();

		// return favorite list
		return _favs;
	}

	// Get All strong Questions
	public List<Integer> getStrongQuestions() {
		// Same pattern as getFavoriteQuestion, matched on strongq.
		List<Integer> _strongs = new ArrayList<Integer>();
		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + STRONG + "=?";
		SQLiteDatabase db = this.getWritableDatabase();
		String[] selectionArgs = { "true" };
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
		// looping through all rows and adding to list
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					_strongs.add(cursor.getInt(0));
					Log.v("quizdb>>", ">>>>>" + cursor.getInt(0));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();

		// return strong question list
		return _strongs;
	}

	// Get All Weak Questions
	public List<Integer> getWeakQuestions() {
		// Same pattern as getFavoriteQuestion, matched on weakq.
		List<Integer> _weaks = new ArrayList<Integer>();
		String selectQuery = "SELECT * FROM " + TABLE_CUSTOM_QUESATIONS
				+ " where " + WEAK + "=?";
		SQLiteDatabase db = this.getWritableDatabase();
		String[] selectionArgs = { "true" };
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
		// looping through all rows and adding to list
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					_weaks.add(cursor.getInt(0));
					Log.v("quizdb>>", ">>>>>" + cursor.getInt(0));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();

		// return weak question list
		return _weaks;
	}

	// Resets the given flag column to "false" on every row where it is "true"
	public void updateCustomTable(String _name) {
		// _name is used as given, both in the clause and as the column key, so it has to be one of
		// favno, strongq or weakq. For strongq the clause is strongq = ? with "true", which turns
		// every strong mark to "false".
		String selectQuery = _name + " = ? ";
		String[] selectionArgs = { "true" };
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(_name, "false");
		db.update(TABLE_CUSTOM_QUESATIONS, values, selectQuery, selectionArgs);
		db.close(); // Closing database connection
	}

}
