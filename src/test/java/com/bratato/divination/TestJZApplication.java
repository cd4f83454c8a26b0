package com.bratato.divination;

import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.googlepay.database.AppDatabaseHolder;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;

/**
 * The host's part between tests: Robolectric keeps one class loader for many tests, so the state a
 * fresh app process would start without (the prefs store, the open databases) is dropped before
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
