package app.cynevex.core.state;

/**
 * Which promoted app Home's dialog shows next: 0 dj, 1 volume, 2 video call, 3 wifi.
 */
public class PromotionState {
    public static int count = 0;
}
