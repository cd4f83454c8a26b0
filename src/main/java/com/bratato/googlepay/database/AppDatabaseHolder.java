/*
 * Room database holding the Google Play order table. Room.databaseBuilder creates its
 * AppDatabaseHolder_Impl subclass by naming convention, and getDatabase keeps one instance per
 * process, built with double-checked locking on a volatile field.
 */
package com.bratato.googlepay.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bratato.googlepay.database.b.OrderInfoDao;
import com.bratato.googlepay.database.entity.OrderInfoEntity;
import com.bratato.payment.PaymentManager;

/**
 * The Google Play order database, opened once on the payment config's context.
 */
@Database(entities = {OrderInfoEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabaseHolder extends RoomDatabase {

    private static volatile AppDatabaseHolder database;

    // The payment config must already carry a context on the first call; later calls return that
    // first instance whatever the config holds by then.
    public static AppDatabaseHolder getDatabase() {
        if (database == null) {
            synchronized (AppDatabaseHolder.class) {
                if (database == null) {
                    database = Room.databaseBuilder(PaymentManager.getInstance().getConfig().getContext(),
                            AppDatabaseHolder.class, "google_pay_order.db").build();
                }
            }
        }
        return database;
    }

    // Hands out the order DAO; the subclass creates it on first use and reuses it.
    public abstract OrderInfoDao orderInfoDao();
}
