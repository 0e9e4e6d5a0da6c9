/*
 * Stand-in for Android's media provider (the host's part, which Robolectric lacks): a
 * ContentProvider over SQLite for authority "media". It answers the audio, playlist,
 * playlist-members, genre and genre-members URIs with the queries, inserts, bulk inserts and
 * deletes the app makes. An inserted song gets its keys, album and artist ids and genre as
 * MediaStore would give them. fill() loads songs from a CSV file such as sample-songs.csv.
 * Register it with Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Serves the external audio URIs from a SQLite database. target, where and args turn a URI into a
 * table plus an id filter, which query and delete share. insert fills in the derived song columns
 * before storing a row.
 */
public class MediaProvider extends ContentProvider {
    private static final int AUDIO = 1, PLAYLISTS = 2, PLAYLIST = 3, PLAYLIST_MEMBERS = 4, GENRES = 5, GENRE_MEMBERS = 6;
    private static final String AUDIO_COLUMNS = "title, title_key, track, year, duration, _data, date_modified, "
            + "album_id, album, album_key, artist_id, artist, artist_key, is_music";
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "external/audio/media", AUDIO);
        MATCHER.addURI("media", "external/audio/playlists", PLAYLISTS);
        MATCHER.addURI("media", "external/audio/playlists/#", PLAYLIST);
        MATCHER.addURI("media", "external/audio/playlists/#/members", PLAYLIST_MEMBERS);
        MATCHER.addURI("media", "external/audio/genres", GENRES);
        MATCHER.addURI("media", "external/audio/genres/#/members", GENRE_MEMBERS);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // The null name makes an in-memory database that is lost with the provider, whereas
        // Android's media provider keeps its rows on disk.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, title_key TEXT, "
                        + "track INTEGER, year INTEGER, duration INTEGER, _data TEXT, date_modified INTEGER, "
                        + "album_id INTEGER, album TEXT, album_key TEXT, artist_id INTEGER, artist TEXT, "
                        + "artist_key TEXT, is_music INTEGER DEFAULT 1)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
                db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
                db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
                db.execSQL("CREATE TABLE genre_members (genre_id INTEGER, audio_id INTEGER)");
                db.execSQL("CREATE VIEW playlist_audio AS SELECT m._id AS _id, m.playlist_id AS playlist_id, "
                        + "m.audio_id AS audio_id, m.play_order AS play_order, " + AUDIO_COLUMNS.replaceAll("(\\w+)", "a.$1")
                        + " FROM playlist_members m JOIN audio a ON a._id = m.audio_id");
                db.execSQL("CREATE VIEW genre_audio AS SELECT a._id AS _id, g.genre_id AS genre_id, "
                        + AUDIO_COLUMNS.replaceAll("(\\w+)", "a.$1") + " FROM genre_members g JOIN audio a ON a._id = g.audio_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table that a URI stands for, and the column and id that filter its rows (none for a whole table). */
    private static String[] target(Uri uri) {
        List<String> path = uri.getPathSegments();
        switch (MATCHER.match(uri)) {
            case AUDIO:
                return new String[]{"audio", null, null};
            case PLAYLISTS:
                return new String[]{"playlists", null, null};
            case PLAYLIST:
                return new String[]{"playlists", "_id", path.get(3)};
            case PLAYLIST_MEMBERS:
                return new String[]{"playlist_audio", "playlist_id", path.get(3)};
            case GENRES:
                return new String[]{"genres", null, null};
            case GENRE_MEMBERS:
                return new String[]{"genre_audio", "genre_id", path.get(3)};
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** The target's filter, as a parameter, and the caller's selection. */
    private static String where(String[] target, String selection) {
        if (target[1] == null) {
            return selection;
        }
        String filter = target[1] + " = ?";
        return selection == null || selection.isEmpty() ? filter : filter + " AND (" + selection + ")";
    }

    /** The target's id, then the caller's selection arguments. */
    private static String[] args(String[] target, String[] selectionArgs) {
        if (target[1] == null) {
            return selectionArgs;
        }
        List<String> args = new ArrayList<>();
        args.add(target[2]);
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] t = target(uri);
        Cursor cursor = helper.getReadableDatabase().query(t[0], projection, where(t, selection), args(t, selectionArgs),
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues(values);
        String table;
        switch (MATCHER.match(uri)) {
            case AUDIO:
                table = "audio";
                String genre = row.getAsString("genre");
                row.remove("genre");
                String title = row.getAsString("title");
                row.put("title_key", key(title));
                row.put("album_key", key(row.getAsString("album")));
                row.put("artist_key", key(row.getAsString("artist")));
                row.put("album_id", idOf(db, "album", row.getAsString("album")));
                row.put("artist_id", idOf(db, "artist", row.getAsString("artist")));
                if (!row.containsKey("date_modified")) {
                    row.put("date_modified", System.currentTimeMillis() / 1000);
                }
                long audioId = db.insert(table, null, row);
                if (genre != null) {
                    ContentValues member = new ContentValues();
                    member.put("genre_id", genreId(db, genre));
                    member.put("audio_id", audioId);
                    db.insert("genre_members", null, member);
                }
                return ContentUris.withAppendedId(uri, audioId);
            case PLAYLISTS:
                table = "playlists";
                break;
            case PLAYLIST_MEMBERS:
                table = "playlist_members";
                row.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
                break;
            case GENRES:
                table = "genres";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return ContentUris.withAppendedId(uri, db.insert(table, null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        String table = t[0].equals("playlist_audio") ? "playlist_members" : t[0];
        // Neither delete nor insert calls notifyChange, so observers registered on these URIs hear
        // of no change, unlike Android's media provider, which notifies them.
        return helper.getWritableDatabase().delete(table, where(t, selection), args(t, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Android's media provider accepts updates to its rows; this one throws for every URI.
        throw new UnsupportedOperationException("The app updates no media rows");
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, whereas Android's media provider reports a MIME type such as
        // vnd.android.cursor.dir/audio.
        return null;
    }

    private static String key(String name) {
        // Only trims and lowercases, whereas MediaStore.Audio.keyFor builds a collation key, so
        // these key columns differ from the platform's.
        return name == null ? null : name.trim().toLowerCase(Locale.ROOT);
    }

    /** The id that the album or artist of this name already has, or the next free one. */
    private static long idOf(SQLiteDatabase db, String column, String name) {
        try (Cursor c = db.rawQuery("SELECT " + column + "_id FROM audio WHERE " + column + " = ? UNION ALL "
                + "SELECT IFNULL(MAX(" + column + "_id), 0) + 1 FROM audio", new String[]{String.valueOf(name)})) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private static long genreId(SQLiteDatabase db, String name) {
        try (Cursor c = db.rawQuery("SELECT _id FROM genres WHERE name = ?", new String[]{name})) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues row = new ContentValues();
        row.put("name", name);
        return db.insert("genres", null, row);
    }

    /** Inserts the songs of a CSV file: title,artist,album,genre,track,year,duration,path. */
    public static void fill(ContentResolver resolver, Path csv) throws IOException {
        List<String> lines = Files.readAllLines(csv);
        for (String line : lines.subList(1, lines.size())) {
            String[] f = line.split(",", 8);
            ContentValues song = new ContentValues();
            song.put("title", f[0]);
            song.put("artist", f[1]);
            song.put("album", f[2]);
            song.put("genre", f[3]);
            song.put("track", Integer.parseInt(f[4]));
            song.put("year", Integer.parseInt(f[5]));
            song.put("duration", Long.parseLong(f[6]));
            song.put("_data", f[7]);
            resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        }
    }
}
