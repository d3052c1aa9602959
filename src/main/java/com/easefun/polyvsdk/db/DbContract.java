/*
 * Defines the table names, column names, SQL type fragments and date format that the SQLite
 * helpers and DAOs share, so schema strings and query strings always name the same columns. Each
 * type fragment starts with a space and SQL_VARCHAR carries a %d, so a column definition is built
 * by plain concatenation: PATH + format(SQL_VARCHAR, 120) + SQL_PRIMARY_KEY + SQL_NOT_NULL +
 * SQL_COMMA gives "path varchar(120) primary key not null,". Save dates are written as text with
 * createDateFormat and later compared as text against SQLite datetime() output, so the two formats
 * must stay in step.
 */
package com.easefun.polyvsdk.db;

import android.provider.BaseColumns;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** 
 * 数据库相关协议
 */
public final class DbContract {

	/** 建表语句使用的类型与约束片段 */
	public static final String SQL_INTEGER = " integer",
			SQL_TINYINT = " tinyint",
			SQL_SMALLINT = " smallint",
			SQL_BIGINT = " bigint",
			SQL_DOUBLE = " double",
			SQL_BOOLEAN = " boolean",
			SQL_VARCHAR = " varchar(%d)",
			SQL_TEXT = " text",
			SQL_TIMESTAMP = " timestamp",
			SQL_NOT_NULL = " not null",
			SQL_PRIMARY_KEY = " primary key",
			SQL_COMMA = ",";

	/**
	 * Builds a new formatter on every call, because SimpleDateFormat keeps mutable state and is
	 * not safe to share across threads. The pattern is zero-padded with the largest field first,
	 * the same shape datetime() returns, so text order matches time order in the save_date
	 * comparisons.
	 */
	public static SimpleDateFormat createDateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	}

	/**
	 * Column names for progress keyed by video id; like the other column classes it implements
	 * BaseColumns, which brings the _ID and _COUNT names into its scope.
	 */
	public static abstract class VideoProgressColumns implements BaseColumns {
		/**
		 * 表名
		 */
		public static final String TABLE_NAME = "video_progress_table";

		/**
		 * 视频id
		 */
		public static final String VID = "vid";

		/**
		 * 播放进度
		 */
		public static final String PROGRESS = "progress";

		/**
		 * 记录时间
		 */
		public static final String SAVE_DATE = "save_date";
	}

	/**
	 * Column names for the table PathProgressDbHelper creates, where PATH is the primary key, so a
	 * replace for the same path overwrites the earlier row instead of adding a second one.
	 */
	public static abstract class PathProgressColumns implements BaseColumns {
		/**
		 * 表名
		 */
		public static final String TABLE_NAME = "path_progress_table";

		/**
		 * 路径
		 */
		public static final String PATH = "path";

		/**
		 * 播放进度
		 */
		public static final String PROGRESS = "progress";

		/**
		 * 记录时间
		 */
		public static final String SAVE_DATE = "save_date";
	}

	/**
	 * Column names for cached video info; here the table name constant is VIDEO_TABLE rather than
	 * TABLE_NAME, so code written against TABLE_NAME will not find it in this class.
	 */
	public static abstract class VideoColumns implements BaseColumns {
		/**
		 * 表名
		 */
		public static final String VIDEO_TABLE = "video_table";

		/**
		 * 视频id
		 */
		public static final String VID = "vid";

		public static final String SEED_CONST = "seed_const";

		public static final String KEEP_SOURCE = "keepsource";

		public static final String TIMESTAMP = "timestamp";

		/**
		 * 状态
		 */
		public static final String STATUS = "status";

		/**
		 * 封面
		 */
		public static final String FIRST_IMAGE = "first_image";

		/**
		 * The column strings mix styles (hlsIndex, out_br); SQLite matches identifiers without
		 * regard to case, so a new column must differ from these by more than case.
		 */
		public static final String HLS = "hls";
		public static final String HLS_INDEX = "hlsIndex";
		public static final String HLS2 = "hls2";
		public static final String HLS_INDEX2 = "hlsIndex2";
		public static final String HLS15X = "hls15X";
		public static final String HLS15X_INDEX = "hls15XIndex";

		public static final String HLS_DRM_VERSION = "hlsDrmVersion";

		public static final String HLS_LEVEL = "hlsLevel";

		/**
		 * 文件大小
		 */
		public static final String FILE_SIZE = "filesize";
		public static final String SOURCE_FILE_SIZE = "source_filesize";
		public static final String TS_FILE_SIZE = "tsFileSize";

		public static final String OUT_BR = "out_br";
		public static final String MY_BR = "my_br";

		public static final String OUTFLOW = "outflow";
		public static final String TIMEOUTFLOW = "timeoutflow";

		public static final String MP4 = "mp4";
		public static final String FULL_MP4 = "fullmp4";

		/**
		 * 标题
		 */
		public static final String TITLE = "title";
		public static final String CATA_TREE = "cataTree";
		public static final String CATA_ID = "cataId";

		public static final String AD_MATTER = "adMatter";

		public static final String SETTING_TYPE = "setting_type";

		public static final String DF_NUM = "df_num";

		public static final String RATIO = "ratio";

		public static final String DURATION = "duration";

		public static final String RESOLUTION = "resolution";

		public static final String NKV = "nkv";

		public static final String HLS_PRIVATE = "hlsPrivate";

		/**
		 * 记录时间
		 */
		public static final String SAVE_DATE = "save_date";

		public static final String TEASER_SHOW = "teaser_show";

		public static final String TEASER_URL = "teaser_url";

		public static final String TEASER_TIME = "teaser_time";

		public static final String PLAYER = "player";

		/**
		 * 开启弹幕
		 */
		public static final String OPEN_DANMU = "openDanmu";

		public static final String SWF_LINK = "swf_link";

		public static final String VIDEO_LINK = "videolink";

		/**
		 * The constant name and its value differ: the column itself is validUrl, and that is the
		 * text raw SQL must use.
		 */
		public static final String MP4_VALID_URL = "validUrl";

		public static final String VALID_URL2 = "validUrl2";

		public static final String SEED = "seed";

		public static final String ENABLE_HOST = "enable_host";
		public static final String DISABLE_HOST = "disable_host";

		public static final String PLAYER_ERROR_CODE = "playerErrorcode";
		public static final String PLAYER_ERROR_TIPS_ZH_CN = "playerErrorTipsZhCN";
		public static final String PLAYER_ERROR_TIPS_EN = "playerErrorTipsEn";

		public static final String PLAY_AUTH = "playauth";

		/**
		 * 是否是下载的视频信息
		 */
		public static final String IS_FROM_DOWNLOAD = "isFromDownload";

		public static final String PACKAGE_URL = "packageUrl";
		/**
		 * 字幕
		 */
		public static final String VIDEO_SRT = "videoSRT";
		public static final String PLAY_SOURCE_URL = "play_source_url";
		public static final String INTERACTIVE_VIDEO = "interactive_video";
		public static final String VIDEO_KEY_FRAMES = "videokeyframes";
		/**
		 * cdnTypes
		 */
		public static final String CDN_TYPES = "cdnTypes";
		/**
		 * tsCdns
		 */
		public static final String TS_CDNS = "tsCdns";
		/**
		 * hls_backup
		 */
		public static final String HLS_BACKUP = "hls_backup";
		/**
		 * httpdns_ttl
		 */
		public static final String HTTPDNS_TTL = "httpdns_ttl";

        /**
         * aac链接
         */
        public static final String AAC_LINK = "aac_link";
        /**
         * aac大小
         */
        public static final String AAC_FILE_SIZE = "aac_filesize";
        public static final String NATIVE_IS_SECURE = "native_is_secure";

        public static final String PPT = "ppt";
        public static final String REPORT_FREQ = "reportFreq";
	}

	/**
	 * Column names for stored questions, several declared per statement; VID, STATUS, SAVE_DATE
	 * and IS_FROM_DOWNLOAD hold the same strings as in VideoColumns, so queries written with
	 * either class's constants name the same columns.
	 */
	public static abstract class QuestionColumns implements BaseColumns {
		/**
		 * 表名
		 */
		public static final String TABLE_NAME = "question_table";

		/**
		 * 问题id
		 */
		public static final String EXAM_ID = "examId", VID = "vid", USER_ID = "userId";

		/**
		 * 问题显示时间，题目显示时间
		 */
		public static final String SHOW_TIME = "showTime", HOURS = "hours", MINUTES = "minutes", SECONDS = "seconds";

		/**
		 * 问题内容
		 */
		public static final String QUESTION = "question", CHOICES = "choices", ANSWER = "answer", SKIP = "skip", TYPE = "type",
				MP3_URL = "mp3Url", WRONG_TIME = "wrongTime", WRONG_SHOW = "wrongShow", STATUS = "status",
				CREATED_TIME = "createdTime", IS_FROM_DOWNLOAD = "isFromDownload";

		/**
		 * 记录时间
		 */
		public static final String SAVE_DATE = "save_date";

		public static final String ILLUSTRATION = "illustration";

		/**
		 * 错误答案
		 */
		public static final String WRONG_ANSWER = "wrongAnswer";
    }

	/**
	 * Column names for the table QuestionAnswerDbHelper creates; there EXAM_ID alone is the
	 * primary key, so each exam id keeps at most one answer status, whatever its VID.
	 */
	public static abstract class QuestionAnswerColumns implements BaseColumns {
		/**
		 * 表名
		 */
		public static final String TABLE_NAME = "question_answer_table";

		/**
		 * 问题id
		 */
		public static final String EXAM_ID = "examId", VID = "vid";

		/**
		 * 答题状态
		 */
		public static final String ANSWER_STATUS = "answerStatus";

		/**
		 * 记录时间
		 */
		public static final String SAVE_DATE = "save_date";
    }
}
