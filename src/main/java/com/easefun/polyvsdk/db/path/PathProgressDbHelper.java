/*
 * Creates and owns the path progress table: a varchar(120) path primary key, a not-null integer
 * progress and a not-null timestamp save date, which gives one row per path.
 */
package com.easefun.polyvsdk.db.path;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.db.DbContract;

import java.util.Locale;

public class PathProgressDbHelper extends SQLiteOpenHelper {
	private static final String CREATE_TABLE_SQL = "create table if not exists "
			+ DbContract.PathProgressColumns.TABLE_NAME + " ("
			+ DbContract.PathProgressColumns.PATH + String.format(Locale.US, DbContract.SQL_VARCHAR, 120) + DbContract.SQL_PRIMARY_KEY + DbContract.SQL_NOT_NULL + DbContract.SQL_COMMA
			+ DbContract.PathProgressColumns.PROGRESS + DbContract.SQL_INTEGER + DbContract.SQL_NOT_NULL + DbContract.SQL_COMMA
			+ DbContract.PathProgressColumns.SAVE_DATE + DbContract.SQL_TIMESTAMP + DbContract.SQL_NOT_NULL
			+ ")";
	private static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + DbContract.PathProgressColumns.TABLE_NAME;

	public PathProgressDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Runs only when the database file is new; "if not exists" also keeps the re-creation after a
	 * drop from failing.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change, up or down, drops the table and recreates it empty, so saved
		// progress is discarded rather than migrated.
		db.execSQL(DROP_TABLE_SQL);
		onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(DROP_TABLE_SQL);
		onCreate(db);
	}
}
