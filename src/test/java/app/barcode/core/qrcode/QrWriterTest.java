/*
 * Tests QrWriter.encode. The first test renders the matrix to pixels and decodes it back with the
 * ZXing reader to check the content and the exact requested size. The second test checks the
 * inputs it refuses.
 */
package app.barcode.core.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import java.util.Collections;

public class QrWriterTest {

    @Test
    public void encodesTextIntoMatrixOfRequestedSizeThatReadsBack() throws Exception {
        // The margin hint is passed as the string "2", and the 200x180 size shows that the output
        // is stretched to the requested size rather than kept square.
        BitMatrix m = new QrWriter().encode("https://web.fortune.example/agreement", BarcodeFormat.QR_CODE, 200, 180,
                Collections.singletonMap(EncodeHintType.MARGIN, "2"));
        assertEquals(200, m.getWidth());
        assertEquals(180, m.getHeight());
        int[] px = new int[200 * 180];
        for (int y = 0; y < 180; y++) {
            for (int x = 0; x < 200; x++) {
                // Set modules become opaque black and clear ones opaque white, so
                // RGBLuminanceSource sees an ordinary image.
                px[y * 200 + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 180, px)));
        assertEquals("https://web.fortune.example/agreement", new QRCodeReader().decode(bitmap).getText());

        // a zero size gives the smallest rendering: the code plus its 4-module quiet zone
        BitMatrix small = new QrWriter().encode("hi", BarcodeFormat.QR_CODE, 0, 0);
        // 21 modules is the side of a version-1 code, and 8 is the quiet zone on both sides, 4
        // each, so 29.
        assertEquals(21 + 8, small.getWidth());
        assertEquals(21 + 8, small.getHeight());
    }

    @Test
    public void refusesEmptyTextOtherFormatsAndNegativeSizes() {
        QrWriter w = new QrWriter();
        // Empty text, any format other than QR_CODE, and either negative dimension each raise
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> w.encode("", BarcodeFormat.QR_CODE, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> w.encode("x", BarcodeFormat.EAN_13, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> w.encode("x", BarcodeFormat.QR_CODE, -1, 10));
        assertThrows(IllegalArgumentException.class, () -> w.encode("x", BarcodeFormat.QR_CODE, 10, -1));
    }
}
