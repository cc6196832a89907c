/*
 * Stores saved albums in a one-table SQLite database; albumExists and addAlbum each open the
 * database, run one query or insert, and close it again, so callers hold no open handle between
 * calls.
 */
package com.calmetra.photo.editor.videomusic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AlbumDatabaseHelper extends SQLiteOpenHelper {

	public AlbumDatabaseHelper(Context context) {
		// Database file "albumManager" at schema version 1; raising the version triggers
		// onUpgrade.
		super(context, "albumManager", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE table_album(albumId INTEGER PRIMARY KEY,albumName TEXT,translatorName INTEGER,audioPath TEXT,isBrowsedAudio INTEGER)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading discards every stored album rather than migrating rows.
		db.execSQL("DROP TABLE IF EXISTS table_album");
		onCreate(db);
	}

	/**
	 * True when at least one row has exactly this name. The cursor and database are closed either way.
	 */
	public final boolean albumExists(String albumName) {
		SQLiteDatabase db = getReadableDatabase();
		String selectquery = "SELECT albumName FROM table_album WHERE albumName=?";
		String[] where_args = { albumName };

		boolean exists = false;

		Cursor cursor = db.rawQuery(selectquery, where_args);

		// moveToFirst is false on an empty result, so no match leaves exists false.
		if (cursor != null && cursor.moveToFirst()) {
			exists = true;
		}
		if (cursor != null) {
			cursor.close();
		}
		db.close();

		return exists;
	}

	/**
	 * Stores one album: its name, the transition's position and the music track's name.
	 */
	public final void addAlbum(String albumName, int transformerPosition, String audioPath) {
		ContentValues values = new ContentValues();
		values.put("albumName", albumName);
		// The transition position goes into the translatorName column.
		values.put("translatorName", transformerPosition);
		values.put("audioPath", audioPath);
		// isBrowsedAudio is always written as 0 here.
		values.put("isBrowsedAudio", 0);
		SQLiteDatabase db = getWritableDatabase();
		db.insert("table_album", null, values);
		db.close();
	}
}
