/*
 * Provides a base Activity whose static helpers let any screen add one song to a device playlist
 * through the MediaStore audio playlists table. addToPlaylist reads the existing playlists and
 * shows them in a list dialog headed by a "New Playlist..." entry. Picking a playlist passes its
 * id to MediaHelper.addSongsToPlaylist, while the first entry opens showCreatePlaylistDialog,
 * which inserts a new playlist row when the name is unused and then adds the song. onCreate fills
 * the shared static preferences field, and the class also offers a small rotation animation for an
 * ImageView and a version-code lookup.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.media.util.MediaHelper;
import app.model.PlaylistInfo;
import app.model.SongItem;

import com.afollestad.materialdialogs.MaterialDialog;

import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class CyneVex_BaseActivity extends Activity {

    /**
     * Shared static slot overwritten by every startSpinAnimation call, so it refers only to the
     * most recently started spin.
     */
    public static RotateAnimation rotateAnimation;

    /**
     * Returns as soon as the dialog is shown; the song is added later, from the list callback.
     */
    public static void addToPlaylist(final Activity activity, SongItem selectedSong) {
        // Fetch playlists

        Cursor playlistCursor = null;
        // A SecurityException leaves playlistCursor null, which the code below treats like an
        // empty table, so the dialog still opens with only the create entry.
        try {
            playlistCursor = activity.getContentResolver().query(
                    MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Audio.Playlists._ID,
                            MediaStore.Audio.Playlists.NAME
                    },
                    null,
                    null,
                    MediaStore.Audio.Playlists.NAME);
        } catch (SecurityException ignored) {
            // No permission
        }
        // Effectively final so the callback can map a clicked index back to a playlist id after
        // this method has returned.
        final ArrayList<PlaylistInfo> playlists = new ArrayList<>();
        if (playlistCursor != null && playlistCursor.moveToFirst()) {
            do {
                // Column 0 is _ID and column 1 is NAME, following the projection order, and rows
                // arrive sorted by name.
                playlists.add(new PlaylistInfo(playlistCursor.getLong(0), playlistCursor.getString(1)));
            } while (playlistCursor.moveToNext());
            playlistCursor.close();
        } else if (playlistCursor != null) {
            // An empty but non-null cursor makes moveToFirst return false, so it still has to be
            // closed here.
            playlistCursor.close();
        }

        // Setup dialog

        final CharSequence[] playlistNames = new CharSequence[playlists.size() + 1];
        // Slot 0 is reserved for the create entry, so every playlist name shifts up by one: with
        // playlists A and B the array is [New Playlist..., A, B].
        playlistNames[0] = "New Playlist...";
        for (int i = 1; i < playlistNames.length; i++) {
            playlistNames[i] = playlists.get(i - 1).name;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.backgroundColor(activity.getResources().getColor(R.color.view_line));
        builder.titleColor(activity.getResources().getColor(R.color.white));
        builder.title("Add to playlist");
        builder.itemsColor(activity.getResources().getColor(R.color.hint_txt_color));
        // a list of items can't be combined with a custom view
        builder.items(playlistNames);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int index, CharSequence text) {
                // Index 0 is the create entry; any other index i maps to playlists.get(i - 1), so
                // tapping B at index 2 picks playlists[1].
                if (index == 0) {
                    dialog.dismiss();
                    showCreatePlaylistDialog(activity, selectedSong);
                } else {
                    dialog.dismiss();
                    // Any failure while adding is printed and swallowed, so this path gives the
                    // user no error message.
                    try {
                        MediaHelper.addSongsToPlaylist(activity,
                                new ArrayList<>(Collections.singleton(selectedSong)),
                                playlists.get(index - 1).id,
                                true
                        );
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
        MaterialDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Opens a name dialog that only its Create and Cancel buttons can close.
     */
    public static void showCreatePlaylistDialog(final Activity mContext, SongItem selectedSong) {

        /**
         dialog layout declaration
         */

        final Dialog dialog = new Dialog(mContext, R.style.DialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.editname_dialog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside the dialog are ignored, so the user must press one of the
        // two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        /**
         dialog ui elements
         */

        final EditText nameEdit = dialog.findViewById(R.id.et_name);
        final TextView save = dialog.findViewById(R.id.tv_save);

        /**
         dialog ui values
         */

        final TextView title = dialog.findViewById(R.id.tv_title);
        title.setText("Create New Playlist");
        nameEdit.setHint("Playlist Name");
        save.setText("Create");

        /**
         dialog ui listeners
         */

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // Trimmed, so a name of only spaces counts as empty and keeps the dialog open with
                // a toast.
                String playlistName = nameEdit.getText().toString().trim();
                if (playlistName.isEmpty()) {
                    Toast.makeText(mContext, "Enter Your Playlist Name", Toast.LENGTH_SHORT).show();

                } else {
                    boolean exist = false;

                    //check if playlist name already exists
                    // Only the row count matters, so no columns are requested. A null cursor
                    // leaves exist false and creation goes ahead.
                    Cursor matchCursor = mContext.getContentResolver()
                                     .query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                                             new String[0],
                                             MediaStore.Audio.Playlists.NAME + "=?",
                                             new String[]{playlistName},
                                             null);
                    if (matchCursor != null) {
                        exist = (matchCursor.getCount() != 0);
                        matchCursor.close();
                    }
                    // When a playlist with this exact name exists, the else branch shows the
                    // playlist_exists toast and leaves the dialog open so another name can be
                    // entered.
                    if (!exist) {
                        ArrayList<SongItem> songs = new ArrayList<>(Collections.singleton(selectedSong));

                        Activity activity = mContext;
                        // id stays -1 if the insert returns null or a SecurityException is thrown.
                        // It is still passed to MediaHelper.addSongsToPlaylist below.
                        long id = -1;
                        if (playlistName.length() > 0) {
                            try {
                                // Looks the name up again, this time reading _ID; if a row is
                                // found, its id is reused instead of a new row being inserted.
                                Cursor cursor = activity.getContentResolver().query(
                                        MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                                        new String[]{MediaStore.Audio.Playlists._ID},
                                        MediaStore.Audio.Playlists.NAME + "=?", new String[]{playlistName},
                                        null);
                                if (cursor == null || cursor.getCount() < 1) {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    final ContentValues values = new ContentValues(1);
                                    values.put(MediaStore.Audio.Playlists.NAME, playlistName);
                                    // The new row's id is the last path segment of the returned
                                    // content Uri, so a Uri ending in /42 yields id 42.
                                    final Uri uri = activity.getContentResolver().insert(
                                            MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
                                    if (uri != null) {
                                        // Tells observers registered on this Uri that the playlist
                                        // table has changed.
                                        activity.getContentResolver().notifyChange(uri, null);
                                        Toast.makeText(activity, activity.getResources().getString(R.string.created_playlist_x, playlistName), Toast.LENGTH_SHORT).show();
                                        id = Long.parseLong(Objects.requireNonNull(uri.getLastPathSegment()));
                                    }
                                } else if (cursor.moveToFirst()) {
                                    long existingId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Playlists._ID));
                                    try {
                                        cursor.close();
                                    } catch (SecurityException ignored) {
                                    }
                                    // The toast appears only when the stored _ID is -1, and that
                                    // id is still used as-is.
                                    if (existingId == -1) {
                                        Toast.makeText(activity, activity.getResources().getString(R.string.could_not_create_playlist), Toast.LENGTH_SHORT).show();
                                    }
                                    id = existingId;
                                }
                            } catch (SecurityException ignored) {
                            }
                        }

                        //adding to new playlist
                        MediaHelper.addSongsToPlaylist(activity, songs, id, true);

                        // Dismissed only after the add call returns, whether or not a playlist id
                        // was obtained.
                        dialog.dismiss();
                    } else {
                        Activity context = mContext;
                        Toast.makeText(context, context.getResources().getString(R.string.playlist_exists, playlistName), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Static and assigned only in onCreate, so it stays null for callers that run before any
     * instance of this class or a subclass is created.
     */
    public static SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every instance assigns the same private preferences file, so all screens share one store
        // through this field.
        preferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);

    }

    /**
     * Rotates from 0 to 10 degrees over 2000 ms around a pivot at 55% of the view's width and 20%
     * of its height, then holds the end pose because fill-after is enabled.
     */
    public static void startSpinAnimation(ImageView imageView) {
        //spin
        rotateAnimation = new RotateAnimation(
                0,
                10f,
                Animation.RELATIVE_TO_SELF,
                0.55f,
                Animation.RELATIVE_TO_SELF,
                0.2f);

        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);

        // Replaces any animation already running on this view.
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Returns 0 when this app's own package info can't be found.
     */
    public int getCurrentVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            Log.e("ContentValues", "getCurrentVersionCode: " + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
