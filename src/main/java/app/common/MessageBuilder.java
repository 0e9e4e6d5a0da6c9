package app.common;

/**
 * Builds a log or display message piece by piece.
 */
public final class MessageBuilder {
    private final StringBuilder text;

    private MessageBuilder(String start) {
        this.text = new StringBuilder(start);
    }

    public static MessageBuilder of(String start) {
        return new MessageBuilder(start);
    }

    public MessageBuilder append(Object part) {
        text.append(part);
        return this;
    }

    /** a, the separator and b in one string. */
    public static String join(String a, String separator, String b) {
        return of(a).append(separator).append(b).toString();
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
