/*
 * Supplies the library's pager pages, creating a new fragment for each position the pager asks
 * for.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragment.AlbumFragment;
import app.fragment.ArtistFragment;
import app.fragment.GenreFragment;
import app.fragment.SongFragment;

/**
 * The library's pages in tab order: songs, albums, artists, genres.
 */
public class LibraryPagerAdapter extends FragmentStatePagerAdapter {
    public final int tabCount;

    public LibraryPagerAdapter(FragmentManager fm, int tabCount) {
        // With this behavior only the visible page is resumed; the pages beside it are kept only
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SongFragment();
            case 1:
                return new AlbumFragment();
            case 2:
                return new ArtistFragment();
            // The default covers position 3 and any higher one, so a tabCount above 4 repeats the
            // genre page.
            default:
                return new GenreFragment();
        }
    }

    @Override
    public int getCount() {
        // The page count comes from the caller, not from the four pages the switch defines.
        return tabCount;
    }
}
