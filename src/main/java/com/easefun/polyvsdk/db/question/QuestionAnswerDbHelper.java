/*
 * Creates and owns the question answer table: a varchar(20) exam id primary key, a varchar(40)
 * vid, an integer answer status and a timestamp save date, all not null.
 */
package com.easefun.polyvsdk.db.question;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.db.DbContract;

import java.util.Locale;

public class QuestionAnswerDbHelper extends SQLiteOpenHelper {
	private static final String CREATE_TABLE_SQL = "create table if not exists "
			+ DbContract.QuestionAnswerColumns.TABLE_NAME + " ("
			+ DbContract.QuestionAnswerColumns.EXAM_ID + String.format(Locale.US, DbContract.SQL_VARCHAR, 20)
			+ DbContract.SQL_PRIMARY_KEY + DbContract.SQL_NOT_NULL + DbContract.SQL_COMMA

			+ DbContract.QuestionAnswerColumns.VID + String.format(Locale.US, DbContract.SQL_VARCHAR, 40)
			+ DbContract.SQL_NOT_NULL + DbContract.SQL_COMMA

			+ DbContract.QuestionAnswerColumns.ANSWER_STATUS + DbContract.SQL_INTEGER + DbContract.SQL_NOT_NULL + DbContract.SQL_COMMA

			+ DbContract.QuestionAnswerColumns.SAVE_DATE + DbContract.SQL_TIMESTAMP + DbContract.SQL_NOT_NULL

			+ ")";
	private static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + DbContract.QuestionAnswerColumns.TABLE_NAME;

	public QuestionAnswerDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is new; later opens at the same version skip it, and
		// "if not exists" keeps the call after a drop from failing.
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrade and downgrade both drop the table and recreate it, so stored answer statuses are
		// discarded rather than migrated whenever the version passed to the constructor changes.
		db.execSQL(DROP_TABLE_SQL);
		onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(DROP_TABLE_SQL);
		onCreate(db);
	}
}
