package com.bratato.divination;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.googlepay.database.AppDatabaseHolder;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;

/**
 * The host's part between tests: Robolectric keeps one class loader for many tests, so the state a
 * fresh app process would start without (the prefs store, the open databases, the router's app) is dropped before
 * JZApplication runs as usual.
 */
public class TestJZApplication extends JZApplication {
    @Override
    public void onCreate() {
        MMKV.initialize(this);
        try {
            Field database = DatabaseProvider.class.getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
            Field orders = AppDatabaseHolder.class.getDeclaredField("database");
            orders.setAccessible(true);
            orders.set(null, null);
            // ARouter keeps the first app it was given; a new process initialises it with this one
            for (Class<?> router : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                Field init = router.getDeclaredField("hasInit");
                init.setAccessible(true);
                init.set(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
