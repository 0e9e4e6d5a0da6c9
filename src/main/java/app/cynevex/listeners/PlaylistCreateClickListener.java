/*
 * Creates a named playlist in the MediaStore and adds one song to it when the user confirms a
 * dialog. onClick trims the typed name, rejects an empty one, and queries the playlists table for
 * that name. Only when no row matches does it get an id from getOrCreatePlaylistId, pass the song
 * to MediaHelper.addSongsToPlaylist and dismiss the dialog. A taken name shows a toast and leaves
 * the dialog open.
 */
package app.cynevex.listeners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.media.util.MediaHelper;
import app.model.SongItem;

import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class PlaylistCreateClickListener implements View.OnClickListener {
    
    public final EditText nameField;
    public final Activity activity;
    public final SongItem song;
    public final Dialog dialog;

    public PlaylistCreateClickListener(final EditText nameField, final Activity activity, final SongItem song, final Dialog dialog) {
        super();
        this.nameField = nameField;
        this.activity = activity;
        this.song = song;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(final View view) {
        final String name = this.nameField.getText().toString().trim();
        // Because the name is trimmed first, a name made only of spaces is rejected here as empty.
        if (name.isEmpty()) {
            Toast.makeText(this.activity, "Enter Your Playlist Name", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean exists = false;
        // A null cursor leaves exists false, so creation goes ahead.
        final Cursor cursor = this.activity.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[0], "name=?", new String[]{name}, null);
        if (cursor != null) {
            exists = (cursor.getCount() != 0);
            cursor.close();
        }
        if (!exists) {
            // The song is wrapped in a one-element list. The id is -1 when creation fails, and the
            // dialog closes either way.
            MediaHelper.addSongsToPlaylist(this.activity, new ArrayList<>(Collections.singleton(this.song)), getOrCreatePlaylistId(this.activity, name), true);
            this.dialog.dismiss();
            return;
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.playlist_exists, name), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Returns the _id of the playlist with this name, inserting a new row when none exists. It
     * returns -1 for an empty name, when the insert yields no Uri, or when the resolver throws a
     * SecurityException.
     */
    private long getOrCreatePlaylistId(final Context context, final String name) {
        long id = -1L;
        if (name.length() > 0) {
            try {
                final Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "name=?", new String[] { name }, null);
                // A null cursor and an empty cursor both lead to an insert; the empty cursor is
                // closed first.
                if (cursor == null || cursor.getCount() < 1) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    final ContentValues contentValues = new ContentValues(1);
                    contentValues.put("name", name);
                    final Uri insert = context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, contentValues);
                    if (insert != null) {
                        context.getContentResolver().notifyChange(insert, null);
                        Toast.makeText(context, context.getResources().getString(R.string.created_playlist_x, name), Toast.LENGTH_SHORT).show();
                        // The new row's id is the last path segment of the returned content Uri,
                        // so a Uri ending in /42 gives 42.
                        id = Long.parseLong(Objects.requireNonNull(insert.getLastPathSegment()));
                    }
                }
                else if (cursor.moveToFirst()) {
                    // With a matching row, the stored _id is read before the cursor is closed. A
                    // SecurityException from close is ignored, and the read id is still used.
                    final long existingId = cursor.getLong(cursor.getColumnIndex("_id"));
                    try {
                        cursor.close();
                    }
                    catch (SecurityException ignored) {}
                    id = existingId;
                    // The failure toast shows only when the id read back equals -1.
                    if (id == -1L) {
                        Toast.makeText(context, context.getResources().getString(R.string.could_not_create_playlist), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            catch (SecurityException ignored) {}
        }
        return id;
    }
}
