/*
 * Adds a column to an existing SQLite table by joining ALTER TABLE, the table, ADD, the column
 * name and a type such as TYPE_TEXT_NOT_NULL into one statement.
 */
package com.easefun.polyvsdk.db;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseUtil {
	private static final String ALTER_TABLE_SQL = "ALTER TABLE";

	public static final String TYPE_INTEGER = "INTEGER", TYPE_TEXT = "TEXT",
			TYPE_TEXT_NOT_NULL = TYPE_TEXT + " NOT NULL";

	public static final void addColumn(SQLiteDatabase db, String table, String columnName, String columnType) {
		db.execSQL(ALTER_TABLE_SQL + " " + table + " ADD " + columnName + " " + columnType);
	}
}
