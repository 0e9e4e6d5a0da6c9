package app.model;

/**
 * A promoted app: name, one-line detail and icon.
 */
public class AppItem {
    public final String name;
    public final String detail;
    public final int icon;

    public AppItem(String name, String detail, int icon) {
        this.name = name;
        this.detail = detail;
        this.icon = icon;
    }
}
