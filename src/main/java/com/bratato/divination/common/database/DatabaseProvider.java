/*
 * Lazily builds one shared Room database file named "jz_divination" and hands the same instance to
 * every caller. Double-checked locking on a volatile field means only the first call builds it.
 * The 1→2 migration is registered so a version-1 file is upgraded rather than failing to open.
 */
package com.bratato.divination.common.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bratato.divination.common.base.BaseApplication;

public class DatabaseProvider {


    private static volatile JZAppDatabase instance;

    public static JZAppDatabase getInstance() {
        if (instance == null) {
            synchronized (JZAppDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder<JZAppDatabase> builder = Room.databaseBuilder(BaseApplication.appContext, JZAppDatabase.class, "jz_divination");
                    builder.addMigrations(JZAppDatabase.MIGRATION_1_2);
                    instance = builder.build();
                }
            }

        }
        return instance;
    }

}
