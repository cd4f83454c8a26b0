package stubserver;

import java.util.Map;

/** The fixed files: apk/eyes_open.json, apk/eyes_close.json, apk/config.json (added by their areas). */
final class StaticApi {

    private StaticApi() {
    }

    static void register(StubServer s) {
        s.route("/apk/config.json", req -> Reply.ok(apkConfig(s.store.apkVersionCode)));
    }

    /** The newest APK's version code and size, for both builds (JZVersionDownloadEntity). */
    static Map<String, Object> apkConfig(int versionCode) {
        return Json.map("divination", versionCode, "divination_google", versionCode,
                "divination_size", "12.6M", "divination_google_size", "13.1M");
    }
}
