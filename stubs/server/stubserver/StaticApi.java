package stubserver;

/** The fixed files: apk/eyes_open.json, apk/eyes_close.json, apk/config.json (added by their areas). */
final class StaticApi {

    private StaticApi() {
    }

    static void register(StubServer s) {
    }
}
