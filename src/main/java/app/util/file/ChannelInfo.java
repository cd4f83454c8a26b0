package app.util.file;

/**
 * The channel written into the APK signing block.
 */
public final class ChannelInfo {

    private final String channel;

    ChannelInfo(String channel) {
        this.channel = channel;
    }

    /** The channel name. */
    public String getChannel() {
        return channel;
    }
}
