package app.util.file;

/**
 * The channel written into the APK signing block.
 */
public final class b_2 {

    private final String channel;

    b_2(String channel) {
        this.channel = channel;
    }

    /** The channel name. */
    public String a() {
        return channel;
    }
}
