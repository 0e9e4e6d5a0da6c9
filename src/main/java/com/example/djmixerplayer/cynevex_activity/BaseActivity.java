/*
 * Base activity whose onCreate picks a theme or full-screen mode from the status bar height, and
 * puts up a blocking no-connection dialog when offline, so each subclass gets both by calling
 * super.onCreate first. Two static helpers can serve any activity. One lists the device's
 * MediaStore playlists and adds a single song to the chosen one, or opens a create-playlist
 * dialog. The other starts a small tilt animation on an image. showNoInternetDialog checks
 * connectivity through this activity instance, not through its context argument.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.core.AdLog;
import app.cynevex.listeners.DialogDismissListener;
import app.cynevex.listeners.PlaylistCreateClickListener;
import app.media.util.MediaHelper;
import app.model.PlaylistInfo;
import app.model.SongItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseActivity extends Activity {
    /**
     * Holds the animation last started by rotateView; every call replaces it, and the one field is
     * shared by all activities.
     */
    public static RotateAnimation animation;

    public static void showAddToPlaylistDialog(final Activity context, final SongItem tracks) {
        List<PlaylistInfo> playlistList = new ArrayList<>();
        Cursor cursor = null;

        try {
            // Reads only the id and name of each playlist, sorted by name; if the query throws
            // SecurityException the cursor stays null and the dialog offers only the create row.
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Audio.Playlists._ID,
                            MediaStore.Audio.Playlists.NAME
                    },
                    null,
                    null,
                    MediaStore.Audio.Playlists.NAME);
        } catch (SecurityException ignored) {
        }

        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                playlistList.add(new PlaylistInfo(id, name));
            } while (cursor.moveToNext());
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }

        // Row 0 is the create entry and row i shows playlist i - 1, so with playlists "A" and "B"
        // the rows are create, A, B, and tapping row 2 targets playlistList.get(1), which is B.
        final CharSequence[] items = new CharSequence[playlistList.size() + 1];
        items[0] = "New Playlist...";
        for (int i = 1; i < items.length; i++) {
            items[i] = playlistList.get(i - 1).name;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.backgroundColor(context.getResources().getColor(R.color.view_line));
        builder.titleColor(context.getResources().getColor(R.color.white));
        builder.title("Add to playlist");
        builder.itemsColor(context.getResources().getColor(R.color.hint_txt_color));

        builder.items(items);

        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // items[0] opens the create dialog; any other row appends the song to playlist
                // which - 1, with the inserted-count toast. The dialog is dismissed for every row.
                if (which == 0) {
                    Dialog create = new Dialog(context, R.style.DialogTheme2);
                    create.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    create.setContentView(R.layout.editname_dialog);
                    ((TextView) create.findViewById(R.id.tv_title)).setText("Create New Playlist");
                    EditText nameEdit = create.findViewById(R.id.et_name);
                    nameEdit.setHint("Playlist Name");
                    TextView save = create.findViewById(R.id.tv_save);
                    save.setText("Create");
                    // The create button's work is delegated to PlaylistCreateClickListener, which
                    // is handed the name field, the song and this dialog.
                    save.setOnClickListener(new PlaylistCreateClickListener(nameEdit, context, tracks, create));
                    create.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissListener(create));
                    create.show();
                } else {
                    // Wraps the single song in a one-element ArrayList because addSongsToPlaylist
                    // takes a list of songs.
                    MediaHelper.addSongsToPlaylist(context, new ArrayList<>(Collections.singleton(tracks)), playlistList.get(which - 1).id, false);
                }
                dialog.dismiss();
            }
        });

        builder.build().show();

    }

    public static void rotateView(ImageView imageView) {
        // Rotates from 0 to 10 degrees about a pivot at 55% of the view's width and 20% of its
        // height, both relative to the view itself (type 1).
        animation = new RotateAnimation(0.0f, 10.0f, 1, 0.55f, 1, 0.20f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2000);
        animation.setFillEnabled(true);
        // Fill-after leaves the image at the 10-degree end position after the 2000 ms linear run
        // instead of snapping back.
        animation.setFillAfter(true);
        imageView.startAnimation(animation);

    }

    public void showNoInternetDialog(final Activity context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or an outside tap cannot close it; the close icon is the only
        // way out.
        dialog.setCancelable(false);
        View iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses only once the network is back; while offline it shows a
                // toast and the dialog stays.
                if (AdLog.isNetworkAvailable(BaseActivity.this)) {
                    dialog.dismiss();
                } else {
                    Toast.makeText(BaseActivity.this, "Check Your Internet Connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tall status bars get the no-action-bar theme, others go full screen
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; if it is not found the id
        // is 0 and the height stays 0, which always leads to full screen.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // 24 dp converted to pixels: at 480 dpi the scale is 3.0, so the threshold is 72 px, and a
        // status bar of 96 px gets the no-action-bar theme.
        int minStatusBarHeight = Math.round(24.f * (Resources.getSystem().getDisplayMetrics().densityDpi / 160.f));
        if (statusBarHeight > minStatusBarHeight) {
            setTheme(R.style.AppTheme_NoActionBar);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Warn when there is no connection
        if (!AdLog.isNetworkAvailable(this)) {
            showNoInternetDialog(this);
        }
    }
}
