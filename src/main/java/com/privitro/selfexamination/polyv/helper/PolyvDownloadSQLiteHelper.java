/*
 * Stores video download records in one SQLite table keyed by vid, bitrate and fileType. A single
 * instance built on the application context serves all callers. Each public method is synchronized
 * on it, so inserts, progress updates and reads do not interleave. getAll returns the records as
 * PolyvDownloadInfo objects ordered by rowid.
 */
package com.privitro.selfexamination.polyv.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privitro.selfexamination.polyv.bean.PolyvDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载记录数据库，一条记录由 vid + bitrate + fileType 确定。
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "polyv_downloadlist.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "downloadlist";
    private static final String WHERE_KEY = "vid = ? and bitrate = ? and fileType = ?";
    private static PolyvDownloadSQLiteHelper instance;

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so an Activity passed in is
            // not held by the singleton.
            instance = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows one row per vid, bitrate and fileType. The percent and
        // total columns default to 0.
        db.execSQL("create table if not exists " + TABLE_NAME + " ("
                + "vid varchar(64) not null, title varchar(200), duration varchar(20), filesize integer, "
                + "bitrate integer not null, fileType integer not null, cover varchar(500), "
                + "percent integer default 0, total integer default 0, "
                + "primary key (vid, bitrate, fileType))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so all stored download records are lost on upgrade.
        db.execSQL("drop table if exists " + TABLE_NAME);
        onCreate(db);
    }

    private static String[] keyArgs(PolyvDownloadInfo info) {
        // The arguments follow the order of the WHERE_KEY placeholders, with the numbers bound as
        // strings.
        return new String[]{info.getVid(), String.valueOf(info.getBitrate()), String.valueOf(info.getFileType())};
    }

    /**
     * 是否已添加到下载列表
     */
    public synchronized boolean isAdd(PolyvDownloadInfo info) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[]{"vid"}, WHERE_KEY, keyArgs(info), null, null, null)) {
            // Returns true when at least one row matches the key. The cursor is closed by
            // try-with-resources.
            return cursor.moveToFirst();
        }
    }

    public synchronized void insert(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("title", info.getTitle());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("fileType", info.getFileType());
        values.put("cover", info.getCover());
        values.put("percent", info.getPercent());
        values.put("total", info.getTotal());
        // CONFLICT_IGNORE leaves an existing row with the same key untouched, including its
        // progress, so adding the same download again does not reset it.
        getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * 更新下载进度
     *
     * @param percent 已下载字节数
     * @param total   总字节数
     */
    public synchronized void update(PolyvDownloadInfo info, long percent, long total) {
        // The passed object is updated first, so callers holding it see the new progress even when
        // no row matches.
        info.setPercent(percent);
        info.setTotal(total);
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        // Updating a key that was never inserted changes no rows and raises no error.
        getWritableDatabase().update(TABLE_NAME, values, WHERE_KEY, keyArgs(info));
    }

    public synchronized List<PolyvDownloadInfo> getAll() {
        List<PolyvDownloadInfo> infos = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_NAME,
                new String[]{"vid", "title", "duration", "filesize", "bitrate", "fileType", "cover", "percent", "total"},
                null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection above: 0 vid, 1 title, 2 duration, 3
                // filesize, 4 bitrate, 5 fileType, 6 cover, 7 percent, 8 total. The constructor
                // takes title and cover out of that order.
                PolyvDownloadInfo info = new PolyvDownloadInfo(cursor.getString(0), cursor.getString(2),
                        cursor.getLong(3), cursor.getInt(4), cursor.getString(1), cursor.getString(6));
                info.setFileType(cursor.getInt(5));
                info.setPercent(cursor.getLong(7));
                info.setTotal(cursor.getLong(8));
                infos.add(info);
            }
        }
        return infos;
    }
}
