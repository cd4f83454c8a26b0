/*
 * Locates an APK signing block and splits it into entries. readBlock scans the file tail backward
 * for the ZIP end-of-central-directory record, takes the central directory offset from it, and
 * checks the 24 bytes just before that offset for the size field and magic. It then reads the
 * whole block and checks that the leading and trailing sizes agree. parseEntries takes the buffer
 * readBlock returns. Every buffer comes from read, so all fields are little-endian.
 */
package app.util.file;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the APK signing block in front of the ZIP central directory and splits it into its
 * id-value entries.
 */
final class BlockParser {

    /**
     * This is the fixed part of the record; a comment of up to 0xffff bytes may follow it, which
     * is why the tail read is sized as it is.
     */
    private static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private BlockParser() {
    }

    /** The whole signing block (size, entries, size, magic) and its offset in the file. */
    static Pair<ByteBuffer, Long> readBlock(FileChannel channel) throws IOException, SigningBlockException {
        long fileSize = channel.size();
        if (fileSize < EOCD_SIZE) {
            throw new SigningBlockException("not a zip file");
        }
        // For example, a 100,000-byte file gives a 65,557-byte tail read from offset 34,443, and a
        // 50-byte file is read whole.
        int tailSize = (int) Math.min(fileSize, EOCD_SIZE + 0xffff);
        ByteBuffer tail = read(channel, fileSize - tailSize, tailSize);
        int eocd = -1;
        // A candidate is accepted only if its comment length, at offset 20, equals the bytes left
        // after the record, so the record must end exactly at the end of the file.
        for (int i = tailSize - EOCD_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE && (tail.getShort(i + 20) & 0xffff) == tailSize - EOCD_SIZE - i) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            throw new SigningBlockException("no end of central directory");
        }
        // The central directory offset is read from offset 16 as an unsigned 32-bit value.
        long centralDirOffset = tail.getInt(eocd + 16) & 0xffffffffL;
        // At least 32 bytes must come before the directory: the leading size field plus the
        // footer. The directory also cannot start after the end-of-central-directory record
        // itself.
        if (centralDirOffset < 32 || centralDirOffset > fileSize - tailSize + eocd) {
            throw new SigningBlockException("no signing block");
        }
        ByteBuffer footer = read(channel, centralDirOffset - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SigningBlockException("no signing block");
        }
        long blockSize = footer.getLong(0);
        // The size does not count its own leading field. For example, a directory at 1000 with a
        // size of 200 puts the block at 792, and 208 bytes are read.
        long blockOffset = centralDirOffset - blockSize - 8;
        // The size must be at least 24 to hold the footer, and it must stay within int range so
        // that the cast and the +8 cannot overflow.
        if (blockSize < 24 || blockOffset < 0 || blockSize > Integer.MAX_VALUE - 8) {
            throw new SigningBlockException("bad signing block size");
        }
        ByteBuffer block = read(channel, blockOffset, (int) (blockSize + 8));
        if (block.getLong(0) != blockSize) {
            throw new SigningBlockException("signing block sizes differ");
        }
        return Pair.of(block, blockOffset);
    }

    /** Entry id to its value; each value shares the block's backing array. */
    static Map<Integer, ByteBuffer> parseEntries(ByteBuffer block) throws SigningBlockException {
        Map<Integer, ByteBuffer> entries = new LinkedHashMap<>();
        // The range skips the leading size field and excludes the 24-byte footer.
        int end = block.capacity() - 24;
        int pos = 8;
        while (pos < end) {
            if (end - pos < 8) {
                throw new SigningBlockException("truncated entry length");
            }
            long length = block.getLong(pos);
            pos += 8;
            // The length covers the 4-byte id plus the value. For example, a length of 10 read at
            // 8 puts the id at 16, the value at 20..25, and the next entry at 26.
            if (length < 4 || length > end - pos) {
                throw new SigningBlockException("bad entry length");
            }
            int id = block.getInt(pos);
            ByteBuffer value = block.duplicate();
            value.limit(pos + (int) length);
            value.position(pos + 4);
            // A duplicate id replaces the earlier value but keeps the first key's place in
            // iteration order. The order is set again because slice resets to big-endian.
            entries.put(id, value.slice().order(ByteOrder.LITTLE_ENDIAN));
            pos += (int) length;
        }
        return entries;
    }

    /**
     * A positional read can return fewer bytes than asked, hence the loop. clear puts the position
     * back to 0 so callers start at the beginning.
     */
    private static ByteBuffer read(FileChannel channel, long offset, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new IOException("unexpected end of file");
            }
        }
        buffer.clear();
        return buffer;
    }
}
