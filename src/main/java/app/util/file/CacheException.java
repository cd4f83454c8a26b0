package app.util.file;

/**
 * Checked exception for cache parse failures; mapFile catches it and returns null.
 */
public class CacheException extends Exception {

    private static final long serialVersionUID = 1L;

    public CacheException(String message) {
        super(message);
    }
}
