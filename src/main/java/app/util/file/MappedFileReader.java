/*
 * Opens an APK read-only and lets BlockParser find its signing block and split it into entries
 * keyed by int ID. It then copies the requested entry's bytes, or decodes them as UTF-8 text. An
 * unreadable file, a parse error, or an absent ID gives null instead of an exception. The file is
 * parsed again on every call, with nothing cached.
 */
package app.util.file;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * Reads one entry by integer id from an APK's signing block, parsed through BlockParser.
 */
public final class MappedFileReader {

    /**
     * Returns null both when the file could not be parsed and when the ID is missing, so callers
     * cannot tell the two apart.
     */
    public static byte[] readBytes(File apkFile, int id) {
        Map<Integer, ByteBuffer> entries = MappedFileReader.mapFile(apkFile);
        if (entries == null) {
            return null;
        }
        ByteBuffer buffer = entries.get(id);
        if (buffer == null) {
            return null;
        }
        return MappedFileReader.toByteArray(buffer);
    }

    public static String readString(File apkFile, int id) {
        byte[] bytes = MappedFileReader.readBytes(apkFile, id);
        if (bytes == null) {
            return null;
        }
        try {
            // Every Java platform must support UTF-8, so the catch below should not be reached in
            // practice.
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] toByteArray(ByteBuffer buffer) {
        // Copies only the bytes between position and limit, offset by arrayOffset. For example,
        // offset 8, position 4 and limit 20 copy array indexes 12 to 27, which is 16 bytes. The
        // buffer must be backed by an accessible array, or array() throws.
        int bufferOffset = buffer.arrayOffset();
        return Arrays.copyOfRange(buffer.array(), bufferOffset + buffer.position(), bufferOffset + buffer.limit());
    }

    private static Map<Integer, ByteBuffer> mapFile(File file) {
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;

        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            fileChannel = randomAccessFile.getChannel();
            // Only the first element of the pair from readBlock is used for parsing the entries.
            return BlockParser.parseEntries(BlockParser.readBlock(fileChannel).getFirst());
        } catch (IOException e) {
            // 读取失败时返回 null
        } catch (SigningBlockException e) {
            // 解析失败时返回 null
        } finally {
            // Both handles are closed whether parsing succeeded or not, and close errors are
            // ignored so they cannot replace the result.
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {

                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {

                }
            }
        }
        // Reached only after one of the exceptions above was caught.
        return null;
    }
}
