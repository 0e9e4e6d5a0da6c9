/*
 * Stand-in (not served here): the small string helper that CyneVex_SpashScreenActivity uses
 * beside the Firebase stand-in.
 */
package c.c.a.a;

public final class a_2 {
    /** Appends both parts to the builder and returns its text. */
    public static String a(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
