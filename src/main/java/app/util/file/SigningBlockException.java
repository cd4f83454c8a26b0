package app.util.file;

/**
 * Checked exception for an APK signing block that is missing or malformed; mapFile catches it
 * and returns null.
 */
public class SigningBlockException extends Exception {

    private static final long serialVersionUID = 1L;

    public SigningBlockException(String message) {
        super(message);
    }
}
