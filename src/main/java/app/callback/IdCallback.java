package app.callback;

/**
 * Gets the id of the album or artist tile that was picked.
 */
public interface IdCallback {
    void onIdSelected(long id);
}
