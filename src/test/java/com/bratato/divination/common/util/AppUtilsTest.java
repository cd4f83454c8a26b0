/*
 * Builds a small zip in memory with ZipOutputStream. When a JSON value is given, it inserts an APK
 * signing block carrying that value just before the central directory. It then points the
 * Robolectric application's sourceDir at the file and checks what AppUtils.getChannel returns. One
 * test expects the JSON's channel field, and the other expects the fallback name when the file has
 * no block.
 */
package com.bratato.divination.common.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

/** J26: AppUtils.getChannel reads the channel block of the installed APK file. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Gives each test a fresh directory, so every built APK lives in its own temporary file that
     * is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A small zip; with a channel value, an APK signing block holding it before the central directory. */
    private File apk(String channelJson) throws Exception {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("manifest".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        byte[] zip = zipBytes.toByteArray();
        if (channelJson != null) {
            // The end-of-central-directory record is the last 22 bytes only because this zip has
            // no archive comment, and its offset 16 holds where the central directory starts.
            // slice() shares zip's array, so later writes through eocd change zip itself. Byte
            // order is set after slice() because a slice starts out big-endian.
            ByteBuffer eocd = ByteBuffer.wrap(zip, zip.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
            int centralDir = eocd.getInt(16);
            byte[] value = channelJson.getBytes(StandardCharsets.UTF_8);
            // The block is laid out as an 8-byte size, one pair (8-byte pair length, 4-byte ID,
            // value), the size again and the 16-byte magic. For a 10-byte value, capacity is
            // 8+12+10+8+16 = 54, the size fields hold 46 and the pair length is 14.
            ByteBuffer block = ByteBuffer.allocate(8 + 12 + value.length + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
            long size = block.capacity() - 8;
            block.putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(size)
                    .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            // Moves the recorded central-directory offset past the inserted block. Without this, a
            // reader would look for the central directory where the block now sits.
            eocd.putInt(16, centralDir + block.capacity());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Rebuilds the file as entries, then block, then the central directory plus the
            // updated end record that follows it.
            out.write(zip, 0, centralDir);
            out.write(block.array());
            out.write(zip, centralDir, zip.length - centralDir);
            zip = out.toByteArray();
        }
        File file = folder.newFile();
        Files.write(file.toPath(), zip);
        return file;
    }

    private static String channelOf(File apkFile) {
        // The channel is read from the application's sourceDir, so pointing it here makes
        // getChannel parse the file built above.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apkFile.getPath();
        return AppUtils.getChannel();
    }

    @Test
    public void channelFromTheSigningBlock() throws Exception {
        assertEquals("huawei", channelOf(apk("{\"channel\":\"huawei\",\"extra\":\"x\"}")));
    }

    @Test
    public void withoutChannelBlockFallsBack() throws Exception {
        // With no signing block in the file, getChannel returns its default name.
        assertEquals("play.google.com", channelOf(apk(null)));
    }
}
