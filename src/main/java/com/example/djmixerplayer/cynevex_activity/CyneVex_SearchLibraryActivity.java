/*
 * Loads every song once in onCreate, sorted by title_key, and derives album groups and artist
 * lists from those songs. Each keystroke rebuilds the shared results list, which SearchAdapter
 * shows as header strings, each followed by its matching items. onSongAction returns a chosen
 * song's path, title and album art URI with song_back. onActivityResult passes a result from the
 * album or artist screens up to this screen's caller unchanged.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SearchAdapter;
import app.ads.core.AdLog;
import app.library.ArtistMapper;
import app.library.MediaStoreQuery;
import app.media.util.MediaHelper;
import app.model.AlbumGroup;
import app.model.AlbumList;
import app.model.SongItem;

import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches the library as the query is typed: headed sections of the matching albums, artists and
 * songs. A song goes back as the result; an album or artist opens its details, whose pick comes
 * back through here.
 */
public class CyneVex_SearchLibraryActivity extends BaseActivity implements TextWatcher {
    public EditText searchField;
    public RecyclerView recyclerView;
    /**
     * Header Strings mixed with AlbumGroup, AlbumList and SongItem objects. The adapter holds this
     * same list, so it is cleared and refilled in place rather than replaced.
     */
    public ArrayList<Object> results = new ArrayList<>();
    public ArrayList<SongItem> songs;
    public ArrayList<AlbumGroup> albums;
    public ArrayList<AlbumList> artists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The query runs once on the UI thread, so later library changes are not seen until the
        // screen is reopened.
        songs = MediaStoreQuery.toSongList(MediaStoreQuery.query(this, null, null, "title_key"));
        albums = MediaHelper.groupSongsByAlbum(songs);
        artists = ArtistMapper.mapArtists(albums);
        searchField = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SearchAdapter(this, results));
        searchField.addTextChangedListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed and lowercased with Locale.ROOT, as each name is in addSection, so matching
        // ignores case and surrounding spaces; for example "  Rock " searches for rock.
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        results.clear();
        // An empty or all-space query leaves results empty, which clears the list on screen.
        if (!query.isEmpty()) {
            // Sections come in a fixed order: albums, then artists, then songs.
            addSection("Albums", albums, query);
            addSection("Artists", artists, query);
            addSection("Songs", songs, query);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Adds the header and the items whose name holds the query, when there are any. */
    private void addSection(String header, ArrayList<?> items, String query) {
        ArrayList<Object> found = new ArrayList<>();
        for (Object item : items) {
            // The name is chosen by runtime type; any item that is neither an AlbumGroup nor an
            // AlbumList is cast to SongItem.
            String name = item instanceof AlbumGroup ? ((AlbumGroup) item).getTitle()
                    : item instanceof AlbumList ? ((AlbumList) item).getArtistName() : ((SongItem) item).title;
            // A null name never matches.
            if (name != null && name.toLowerCase(Locale.ROOT).contains(query)) {
                found.add(item);
            }
        }
        // Example: a query "lo" matching two songs and no albums adds the "Songs" header plus
        // those two songs, three rows, and no "Albums" header.
        if (!found.isEmpty()) {
            results.add(header);
            results.addAll(found);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** Any action but "more" sends the song at position back. */
    public void onSongAction(int position, View view, String action) {
        // A "more" action returns without doing anything here.
        if (action.equals("more")) {
            return;
        }
        // position indexes results, so it must point at a SongItem row; a header or album row
        // there would fail the cast.
        SongItem song = (SongItem) results.get(position);
        Intent intent = new Intent();
        intent.putExtra("selected_music_path", song.path);
        intent.putExtra("selected_music_name", song.title);
        // Built from the song's album id by MediaHelper; the mixer's onActivityResult does not
        // read this extra.
        intent.putExtra("selected_music_album", MediaHelper.getAlbumArtUri(song.albumId).toString());
        intent.putExtra("song_back", true);
        AdLog.launchWithAd(this, intent);
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // As in the library screen: a song picked in album or artist details is passed up.
        if (response == RESULT_OK && request == 1 && data != null) {
            // The child's intent is reused as it is, so its extras reach this screen's caller
            // unchanged.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
