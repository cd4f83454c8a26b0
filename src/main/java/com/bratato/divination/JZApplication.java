/*
 * Sets the server flags first, then initialises the SDK, registers lifecycle callbacks and finally
 * runs the base class's onCreate.
 */
package com.bratato.divination;

import com.bratato.divination.common.base.BaseApplication;
import com.bratato.divination.common.config.ServerFlags;
import com.bratato.sdk.common.SdkInitializer;

public class JZApplication extends BaseApplication {
    @Override
    public void onCreate() {
        ServerFlags.isDebug = false;

        String flags = "unchina".toLowerCase();
        // Lower-cased "unchina" never equals "china", so the domestic host flag is always false.
        ServerFlags.useDomesticHost = flags.equals("china");

        SdkInitializer.INSTANCE.init(this);
        // Debug mode follows isDebug, which was set to false just above.
        SdkInitializer.INSTANCE.setDebugMode(ServerFlags.isDebug);
        // Registered before super.onCreate.
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        super.onCreate();
    }
}
