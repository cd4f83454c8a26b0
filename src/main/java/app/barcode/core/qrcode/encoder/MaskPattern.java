package app.barcode.core.qrcode.encoder;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Penalty rules and mask bit evaluation used when masking a QR Code.
 */
final class MaskPattern {

    // Penalty weights
    private static final int N1 = 3;
    private static final int N2 = 3;
    private static final int N3 = 40;
    private static final int N4 = 10;

    /**
     * Counts 2x2 blocks of modules that all have the same color.
     *
     * @param bits bits of matrix
     * @return Rule 2 penalty
     */
    static int penaltyRule2(ByteMatrix bits) {
        byte[][] array = bits.getArray();
        int width = bits.getWidth();
        int height = bits.getHeight();
        int penalty = 0;
        // Both loops stop one short of the edge so that [y + 1][x + 1] stays in range. Overlapping
        // blocks are each counted, so a 3x3 solid area scores 4 blocks, which is 12 points.
        for (int y = 0; y < height -1; y++) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width -1; x++) {
                byte value = arrayY[x];
                if (value == arrayY[x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    penalty++;
                }
            }
        }

        return N2 * penalty;
    }

    /**
     * Counts the pattern 1 0 1 1 1 0 1 in rows and columns where four white modules
     * come directly before or after it.
     *
     * @param bits bits of matrix
     * @return Rule 3 penalty
     */
    static int penaltyRule3(ByteMatrix bits) {
        int penalty = 0;
        byte[][] array = bits.getArray();
        int width = bits.getWidth();
        int height = bits.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] arrayY = array[y]; // We can at least optimize this access
                // x + 6 < width keeps the seven-module pattern inside the row. The light run may
                // sit on either side.
                if (x + 6 < width &&
                        arrayY[x] == 1 &&
                        arrayY[x + 1] == 0 &&
                        arrayY[x + 2] == 1 &&
                        arrayY[x + 3] == 1 &&
                        arrayY[x + 4] == 1 &&
                        arrayY[x + 5] == 0 &&
                        arrayY[x + 6] == 1 &&
                        (isWhiteRowRange(arrayY, x - 4, x) ||
                                isWhiteRowRange(arrayY, x + 7, x + 11))) {
                    penalty++;
                }
                if (y + 6 < height &&
                        array[y][x] == 1 &&
                        array[y + 1][x] == 0 &&
                        array[y + 2][x] == 1 &&
                        array[y + 3][x] == 1 &&
                        array[y + 4][x] == 1 &&
                        array[y + 5][x] == 0 &&
                        array[y + 6][x] == 1 &&
                        (isWhiteColumnRange(array, x, y - 4, y) ||
                                isWhiteColumnRange(array, x, y + 7, y + 11))) {
                    penalty++;
                }
            }
        }
        return penalty * N3;
    }

    /**
     * The range is half-open, [start, end), and is clamped to the array. A range that is empty
     * after clamping counts as light, so the matrix edge acts like light modules.
     */
    private static boolean isWhiteRowRange(byte[] array, int start, int end) {
        start = Math.max(start, 0);
        end = Math.min(end, array.length);
        for (int x = start; x < end; x++) {
            if (array[x] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isWhiteColumnRange(byte[][] array, int x, int start, int end) {
        start = Math.max(start, 0);
        end = Math.min(end, array.length);
        for (int y = start; y < end; y++) {
            if (array[y][x] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives 10 points for every 5% by which the share of dark modules
     * differs from one half.
     *
     * @param bits bits of matrix
     * @return Rule 4 penalty
     */
    static int penaltyRule4(ByteMatrix bits) {
        int numberOfOnes = 0;
        byte[][] array = bits.getArray();
        int width = bits.getWidth();
        int height = bits.getHeight();

        for (int y = 0; y < height; y++) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width; x++) {
                if (arrayY[x] == 1) {
                    numberOfOnes++;
                }
            }
        }
        int numberOfZeros = bits.getHeight() * bits.getWidth() - numberOfOnes;
        // The integer division truncates before the multiply by N4. For example, 441 modules with
        // 260 dark give |260 - 181| * 10 / 441 = 1, so the penalty is 10. That is 59% dark, one
        // whole 5% step away from half. The matrix must not be empty.
        return Math.abs(numberOfOnes - numberOfZeros) * 10 / (numberOfZeros + numberOfOnes)
                * N4;
    }

    /**
     * @param maskPattern data mask
     * @param x column
     * @param y row
     * @return mask bit
     */
    static boolean isMaskBitSet(int maskPattern, int x, int y) {

        int temp;
        // Returns true where the pattern's expression is zero. x and y are expected to be
        // non-negative, since % keeps the sign. Any pattern outside 0..7 throws.
        switch (maskPattern) {
            case 0:
                temp = (y + x) & 1;
                break;
            case 1:
                temp = y & 1;
                break;
            case 2:
                temp = x % 3;
                break;
            case 3:
                temp = (x + y) % 3;
                break;
            case 4:
                temp = (x / 3 + y / 2) & 1;
                break;
            case 5:
                temp = x * y;
                temp = (temp & 1) + temp % 3;
                break;
            case 6:
                temp = x * y;
                temp = ((temp & 1) + (temp % 3)) & 1;
                break;
            case 7:
                temp = ((x * y) % 3 + (x + y & 1)) & 1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return temp == 0;
    }

    /**
     * Performs rule 1 penalty algorithm for given ByteMatrix
     *
     * @param bits the matrix of byte
     * @return penalty score from rule 1
     */
    static int penaltyRule1(ByteMatrix bits) {
        return penaltyRule1Lines(bits, true) + penaltyRule1Lines(bits, false);
    }

    /**
     * Performs rule 1 penalty algorithm for given ByteMatrix.
     * lines parameter indicates if penalty occurs in
     * either rows of the Byte Matrix or columns of the ByteMatrix
     *
     * @param bits the matrix of bytes
     * @param lines if set bits of a row (true) or bits of a column(false) are checked
     *
     * @return Penalty score from 5 adjacent bits of the same color
     */
    private static int penaltyRule1Lines(ByteMatrix bits, boolean lines) {
        // When lines is true, the outer index selects a row (array[x][y]), so it runs over the
        // height; otherwise it runs over columns.
        int max = lines ? bits.getHeight() : bits.getWidth();
        int min = lines ? bits.getWidth() : bits.getHeight();
        int penalty = 0;
        byte[][] array = bits.getArray();
        for (int x = 0; x < max; x++) {
            // -1 matches no module value, so the first module always starts a new run.
            byte value = -1;
            // check 5 adjacent bits of the same color
            int iValue = 0;
            for (int y = 0; y < min; y++) {
                byte iCheck = lines ? array[x][y] : array[y][x];
                if (iCheck == value) {
                    iValue++;
                } else {
                    if (iValue >= 5) {
                        // A run of n equal modules, with n >= 5, scores 3 + (n - 5). For example,
                        // a run of 7 scores 5.
                        penalty += N1 + (iValue - 5);
                    }
                    iValue = 1;
                    value = iCheck;
                }
            }
            // A run that reaches the end of the line is scored here, because no colour change
            // closes it inside the loop.
            if (iValue >= 5) {
                penalty += N1 + (iValue - 5);
            }
        }
        return penalty;
    }
}
