package com.bratato.divination;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bratato.divination.common.database.DatabaseProvider;
import com.bratato.googlepay.database.AppDatabaseHolder;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The host's part between tests: Robolectric keeps one class loader for many tests, so the state a
 * fresh app process would start without (the prefs store, the open databases, the router bound to
 * the last test's application) is dropped before JZApplication runs as usual.
 */
public class TestJZApplication extends JZApplication {
    @Override
    public void onCreate() {
        MMKV.initialize(this);
        try {
            clear(DatabaseProvider.class, "instance", null);
            clear(AppDatabaseHolder.class, "database", null);
            clear(ARouter.class, "hasInit", false);
            clear(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            Method warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            warehouse.setAccessible(true);
            warehouse.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clear(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
