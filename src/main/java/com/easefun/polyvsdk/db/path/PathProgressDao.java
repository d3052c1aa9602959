/*
 * Stores and reads one playback progress value per file path in its own SQLite database, stamping
 * every write with the current time. save upserts by path, queryAll and queryByPath turn rows back
 * into value objects with the stamp converted to epoch millis, and deleteByPath and deleteBefore
 * prune rows. Every method opens the database through the one PathProgressDbHelper, which creates
 * the table on first use.
 */
package com.easefun.polyvsdk.db.path;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.db.DbContract;
import com.easefun.polyvsdk.log.PolyvCommonLog;
import com.easefun.polyvsdk.vo.PolyvPathProgressVO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PathProgressDao {
	private static final String TAG = "PathProgressDatabaseService";
	private static final String DB_NAME = "polyv_sdk_path_progress.db";
	private PathProgressDbHelper dbHelper = null;

	public PathProgressDao(Context context) {
		dbHelper = new PathProgressDbHelper(context, DB_NAME, null, 1);
	}

	/**
	 * Turns a stored save_date string into epoch millis; a null or empty string, or one the
	 * formatter cannot parse, yields 0 instead of throwing, and the parse error is only logged.
	 */
	private long parseSaveDate(String dateString) {
		long date = 0L;

		if (!TextUtils.isEmpty(dateString)) {
			try {
				date = DbContract.createDateFormat().parse(dateString).getTime();
			} catch (ParseException e) {
				PolyvCommonLog.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
			}
		}

		return date;
	}

	public ArrayList<PolyvPathProgressVO> queryAll() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String[] columns = new String[]{
				DbContract.PathProgressColumns.PATH,
				DbContract.PathProgressColumns.PROGRESS,
				DbContract.PathProgressColumns.SAVE_DATE
		};
		Cursor c = null;

		try {
			c = db.query(DbContract.PathProgressColumns.TABLE_NAME, columns, null, null, null, null, null);

			int count = c.getCount();
			// Returns an empty list, never null, when there are no rows; the check also keeps
			// moveToFirst and the do-while from running on an empty cursor.
			if (count == 0) {
				return new ArrayList<>(0);
			}

			c.moveToFirst();
			ArrayList<PolyvPathProgressVO> list = new ArrayList<>(count);
			do {
				String path = c.getString(c.getColumnIndex(DbContract.PathProgressColumns.PATH));
				int progress = c.getInt(c.getColumnIndex(DbContract.PathProgressColumns.PROGRESS));
				String saveDateStr = c.getString(c.getColumnIndex(DbContract.PathProgressColumns.SAVE_DATE));

				list.add(new PolyvPathProgressVO(path, progress, parseSaveDate(saveDateStr)));
			} while (c.moveToNext());

			return list;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	public PolyvPathProgressVO queryByPath(String path) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String[] columns = new String[]{
				DbContract.PathProgressColumns.PATH,
				DbContract.PathProgressColumns.PROGRESS,
				DbContract.PathProgressColumns.SAVE_DATE
		};
		String selection = DbContract.PathProgressColumns.PATH + " = ?";
		String[] selectionArgs = new String[]{path};
		Cursor c = null;

		try {
			c = db.query(DbContract.PathProgressColumns.TABLE_NAME, columns, selection, selectionArgs, null, null, null);

			// No match gives null, so callers must read null as no saved progress for this path.
			if (c.getCount() == 0) {
				return null;
			}

			c.moveToFirst();

			int progress = c.getInt(c.getColumnIndex(DbContract.PathProgressColumns.PROGRESS));
			String saveDateStr = c.getString(c.getColumnIndex(DbContract.PathProgressColumns.SAVE_DATE));

			// The argument is reused as the path; since PATH is the primary key, at most one row
			// can match.
			return new PolyvPathProgressVO(path, progress, parseSaveDate(saveDateStr));
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	public long save(PolyvPathProgressVO progress) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(DbContract.PathProgressColumns.PATH, progress.getPath());
		values.put(DbContract.PathProgressColumns.PROGRESS, progress.getProgress());
		values.put(DbContract.PathProgressColumns.SAVE_DATE, DbContract.createDateFormat().format(new Date()));

		try {
			// replace removes any row with the same path and inserts the new one, so saving twice
			// for a path keeps only the latest progress and stamp; the new row id is returned, or
			// -1 on failure.
			return db.replace(DbContract.PathProgressColumns.TABLE_NAME, null, values);
		} catch (Exception e) {
			return -1;
		}
	}

	public int deleteByPath(String path) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String selection = DbContract.PathProgressColumns.PATH + " = ?";
		String[] selectionArgs = new String[]{path};

		try {
			return db.delete(DbContract.PathProgressColumns.TABLE_NAME, selection, selectionArgs);
		} catch (Exception e) {
			return 0;
		}
	}

	public int deleteBefore(int month, int day, int hour) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Calendar calendar = Calendar.getInstance();

		// Moves the current time back by the given months, days and hours; Calendar is lenient by
		// default, so a field that goes below its range borrows from the next larger one, e.g. day
		// 3 minus 5 becomes the 28th of a 30-day previous month.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - month);
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - day);
		calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - hour);

		// datetime(?) normalises the cutoff to the same text shape as save_date, so the less-than
		// test is a text comparison that follows time order; any exception yields 0, the same as
		// no match.
		String selection = DbContract.PathProgressColumns.SAVE_DATE + " < datetime(?)";
		String[] selectionArgs = new String[]{DbContract.createDateFormat().format(calendar.getTime())};

		try {
			return db.delete(DbContract.PathProgressColumns.TABLE_NAME, selection, selectionArgs);
		} catch (Exception e) {
			return 0;
		}
	}
}
