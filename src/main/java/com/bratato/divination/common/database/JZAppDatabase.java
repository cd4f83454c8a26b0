/*
 * Declares the Room database, with one accessor for address rows and the migration from schema
 * version 1 to 2.
 */
package com.bratato.divination.common.database;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.bratato.divination.common.database.dao.AddressDao;

public abstract class JZAppDatabase extends RoomDatabase {

    public abstract AddressDao addressDao();


    static final Migration MIGRATION_1_2 = new Migration1To2(1, 2);
}
