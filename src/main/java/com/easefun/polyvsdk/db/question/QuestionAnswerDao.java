/*
 * Records an answer status per exam id and video id in its own SQLite database, with a save
 * timestamp on every write. save upserts, queryByVid lists every stored answer for one video, and
 * deleteBefore prunes rows older than a cutoff counted back from the current time.
 */
package com.easefun.polyvsdk.db.question;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easefun.polyvsdk.db.DbContract;
import com.easefun.polyvsdk.vo.PolyvQuestionAnswerVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QuestionAnswerDao {
	/**
	 * Used only as the database file name handed to QuestionAnswerDbHelper.
	 */
	private static final String TAG = "polyv_sdk_question_answer.db";
	private QuestionAnswerDbHelper dbHelper = null;

	public QuestionAnswerDao(Context context) {
		dbHelper = new QuestionAnswerDbHelper(context, TAG, null, 1);
	}

	public List<PolyvQuestionAnswerVO> queryByVid(String vid) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String[] columns = new String[]{
				DbContract.QuestionAnswerColumns.VID,
				DbContract.QuestionAnswerColumns.EXAM_ID,
				DbContract.QuestionAnswerColumns.ANSWER_STATUS
		};
		String selection = DbContract.QuestionAnswerColumns.VID + " = ?";
		String[] selectionArgs = new String[]{vid};
		Cursor c = null;

		try {
			c = db.query(DbContract.QuestionAnswerColumns.TABLE_NAME, columns, selection, selectionArgs, null, null, null);

			int count = c.getCount();
			// An empty list, never null, when the video has no stored answers.
			if (count == 0) {
				return new ArrayList<>(0);
			}

			c.moveToFirst();
			List<PolyvQuestionAnswerVO> list = new ArrayList<>(count);
			do {
				String videoId = c.getString(c.getColumnIndex(DbContract.QuestionAnswerColumns.VID));
				String examId = c.getString(c.getColumnIndex(DbContract.QuestionAnswerColumns.EXAM_ID));
				int answerStatus = c.getInt(c.getColumnIndex(DbContract.QuestionAnswerColumns.ANSWER_STATUS));

				list.add(new PolyvQuestionAnswerVO(videoId, examId, answerStatus));
			} while (c.moveToNext());

			return list;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	public long save(PolyvQuestionAnswerVO questionAnswerVO) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(DbContract.QuestionAnswerColumns.VID, questionAnswerVO.getVid());
		values.put(DbContract.QuestionAnswerColumns.EXAM_ID, questionAnswerVO.getExamId());
		values.put(DbContract.QuestionAnswerColumns.ANSWER_STATUS, questionAnswerVO.getAnswerStatus());
		values.put(DbContract.QuestionAnswerColumns.SAVE_DATE, DbContract.createDateFormat().format(new Date()));

		try {
			// EXAM_ID is the primary key, so replace overwrites any earlier row for the same exam
			// even if it was stored under another vid; returns the row id, or -1 on failure.
			return db.replace(DbContract.QuestionAnswerColumns.TABLE_NAME, null, values);
		} catch (Exception e) {
			return -1;
		}
	}

	public int deleteBefore(int month, int day, int hour) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Calendar calendar = Calendar.getInstance();

		// Lenient Calendar arithmetic: with month 2, day 0 and hour 0 the cutoff is two months
		// before now, and a month below January wraps into the previous year.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - month);
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - day);
		calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - hour);

		// Rows whose save_date text sorts before the normalised cutoff are removed; any exception
		// yields 0, the same as no match.
		String selection = DbContract.QuestionAnswerColumns.SAVE_DATE + " < datetime(?)";
		String[] selectionArgs = new String[]{DbContract.createDateFormat().format(calendar.getTime())};

		try {
			return db.delete(DbContract.QuestionAnswerColumns.TABLE_NAME, selection, selectionArgs);
		} catch (Exception e) {
			return 0;
		}
	}
}
