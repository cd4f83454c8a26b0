package app.util.file;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Reads the channel entry (a JSON object with a "channel" key) from an APK's signing block.
 */
public final class ChannelReader {

    static final int CHANNEL_BLOCK_ID = 0x71777777;

    private ChannelReader() {
    }

    /** Null when the file has no channel entry or it cannot be read. */
    public static ChannelInfo read(File apkFile) {
        String json = MappedFileReader.readString(apkFile, CHANNEL_BLOCK_ID);
        if (json == null) {
            return null;
        }
        try {
            return new ChannelInfo(new JSONObject(json).optString("channel", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
