/*
 * Upgrades a version-1 database to version 2 by creating the OrderInfo table and leaves existing
 * Address rows untouched.
 */
package com.bratato.divination.common.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration1To2 extends Migration {

    Migration1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {

        // This column list must match what RoomOpenCallback.onValidateSchema expects for
        // OrderInfo, or the check that runs after the migration fails.
        String sql = "CREATE TABLE IF NOT EXISTS OrderInfo (oid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "request_id TEXT,pay_type TEXT,order_id TEXT,purchaseToken TEXT,purchaseState INTEGER NOT NULL,isAcknowledged INTEGER NOT NULL,order_json TEXT)";

        database.execSQL(sql);

    }
}
