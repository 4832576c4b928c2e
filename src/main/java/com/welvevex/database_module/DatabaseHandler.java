/*
 * Keeps the history of identified songs in one SQLite table whose columns come from COLUMNS: an
 * auto-numbered id followed by nine text columns. addMusic writes a row, getAllMusicHistory reads
 * every row back newest first, and the two delete methods remove one row by id or all rows.
 * Because both writing and reading index into COLUMNS by position, its order must stay in step
 * with the MusicPojo getters in addMusic and with the MusicPojo constructor arguments in
 * getAllMusicHistory.
 */
package com.welvevex.database_module;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvevex.music_main.MusicPojo;

import java.util.ArrayList;

/**
 * Stores the history of identified songs, one row a match.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "music_history.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_MUSIC = "music_history";

    private static final String KEY_ID = "id";
    /**
     * The order here is the cursor's column order in getAllMusicHistory, so index 0 is always the
     * id.
     */
    private static final String[] COLUMNS = {KEY_ID, "title", "artist_name", "album_name", "genres",
            "release_date", "youtube_id", "spotify_track_id", "itunes_track_id", "time"};

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is declared separately, so the loop starts at 1. The result is "CREATE TABLE
        // music_history (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, ..., time TEXT)".
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_MUSIC + " (" + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 1; i < COLUMNS.length; i++) {
            sql.append(", ").append(COLUMNS[i]).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the table, so every saved match is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MUSIC);
        onCreate(db);
    }

    public void addMusic(MusicPojo music) {
        String[] values = {music.getTitle(), music.getArtist_name(), music.getAlbum_name(),
                music.getGenres(), music.getRelease_date(), music.getYoutube_id(),
                music.getSpotify_track_id(), music.getItunes_track_id(), music.getTime()};
        ContentValues row = new ContentValues();
        // values[i] lands in COLUMNS[i + 1], skipping the id, so the title goes to "title" and the
        // time goes to "time"; SQLite assigns the id itself.
        for (int i = 0; i < values.length; i++) {
            row.put(COLUMNS[i + 1], values[i]);
        }
        getWritableDatabase().insert(TABLE_MUSIC, null, row);
    }

    /**
     * Every match, newest first. Each row's cover art is its video's thumbnail.
     */
    public ArrayList<MusicPojo> getAllMusicHistory() {
        ArrayList<MusicPojo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE_MUSIC, COLUMNS, null, null, null, null,
                KEY_ID + " DESC")) {
            while (c.moveToNext()) {
                MusicPojo music = new MusicPojo(c.getString(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getString(4), c.getString(5), c.getString(6),
                        c.getString(7), c.getString(8), c.getString(9));
                // The thumbnail path is built from the stored video id; with id "yt" it becomes
                // "img.youtube.com/vi/yt/0.jpg".
                music.setCover_art("img.youtube.com/vi/" + music.getYoutube_id() + "/0.jpg");
                list.add(music);
            }
        }
        return list;
    }

    public void deleteMusic(String id) {
        // The id is bound as a parameter, and an id that matches no row deletes nothing.
        getWritableDatabase().delete(TABLE_MUSIC, KEY_ID + " = ?", new String[]{id});
    }

    public void deleteAllMusic() {
        getWritableDatabase().delete(TABLE_MUSIC, null, null);
    }
}
