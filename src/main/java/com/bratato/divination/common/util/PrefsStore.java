/*
 * Stores simple key-value settings in the default MMKV instance. Every put, get and remove first
 * runs migrateSharedPrefs, which initializes MMKV if needed and copies the old "jz_divination_"
 * SharedPreferences into MMKV. The value type is chosen from the runtime class of the value on a
 * put and of the default on a get, so a read must pass a default of the same type that was
 * written.
 */
package com.bratato.divination.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * SharedPreferences Value
 */
public class PrefsStore {

    /**
     * When defaultMMKV throws, the catch initializes MMKV with the context and then asks again, so
     * the first call of any public method may do this setup.
     */
    private static void migrateSharedPrefs(Context context) {
        MMKV mmkv = null;
        // Starts as true, so if no MMKV instance is obtained the migration is skipped and the null
        // mmkv is never used.
        boolean dataMigration = true;
        try {
            mmkv = MMKV.defaultMMKV();
            if (mmkv != null) {
                dataMigration = mmkv.decodeBool("dataMigration", false);
            }
        } catch (Exception e) {
            Logger.logDebug("MMKV -> lazyInit -> 未初始化 : " + e.getMessage());
            //初始化:设置存储根路径
            String rootDir = MMKV.initialize(context);
            Logger.logDebug("MMKV -> lazyInit -> rootDir : " + rootDir);
            mmkv = MMKV.defaultMMKV();
            if (mmkv != null) {
                dataMigration = mmkv.decodeBool("dataMigration", false);
            }
        }
        // The "dataMigration" flag is written only after the import, so the copy runs once and
        // later calls skip it.
        if (!dataMigration) {
            SharedPreferences sp = context.getSharedPreferences("jz_divination_", Context.MODE_PRIVATE);
            if (sp != null) {
                mmkv.importFromSharedPreferences(sp);
                // The old preferences are emptied so they no longer hold the copied values; apply
                // writes the change asynchronously.
                sp.edit().clear().apply();
                mmkv.encode("dataMigration", true);
                Logger.logDebug("MMKV: 数据迁移成功");
            }
        }
    }

    /**
     * 存储值
     */
    public static void putValue(Context context, String key, Object value) {
        migrateSharedPrefs(context);
        MMKV mmkv = MMKV.defaultMMKV(); //获取一个MMKV实例:默认ID
        if (mmkv == null) {
            Logger.logDebug("MMKV is null");
            return;
        }
        // Unsupported types, such as entities, are stored as their toString text and can only be
        // read back as a String; a null value reaches that branch and throws.
        if (value instanceof String) {
            mmkv.encode(key, (String) value);         //String
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);         //Int
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);          //Bool
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);        //Float
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);        //Long
        } else {
            //自定义实体
            mmkv.encode(key, value.toString());
        }
    }

    /**
     * 获取值
     */
    public static Object getValue(Context context, String key, Object defaultObject) {
        migrateSharedPrefs(context);
        MMKV mmkv = MMKV.defaultMMKV(); //获取一个MMKV实例:默认ID
        if (mmkv == null) {
            Logger.logDebug("MMKV is null");
            return null;
        }
        // The default picks the decoder, e.g. getValue(ctx, "UID", 0) uses decodeInt; a null
        // default or any other type returns null without a lookup.
        if (defaultObject instanceof String) {
            return mmkv.decodeString(key, (String) defaultObject);         //String
        } else if (defaultObject instanceof Integer) {
            return mmkv.decodeInt(key, (Integer) defaultObject);         //Int
        } else if (defaultObject instanceof Boolean) {
            return mmkv.decodeBool(key, (Boolean) defaultObject);          //Bool
        } else if (defaultObject instanceof Float) {
            return mmkv.decodeFloat(key, (Float) defaultObject);        //Float
        } else if (defaultObject instanceof Long) {
            return mmkv.decodeLong(key, (Long) defaultObject);        //Long
        } else {
            return null;
        }
    }

    public static void removeValue(Context context, String key) {
        migrateSharedPrefs(context);
        MMKV mmkv = MMKV.defaultMMKV(); //获取一个MMKV实例:默认ID
        if (mmkv == null) {
            Logger.logDebug("mmkv is null");
            return;
        }
        mmkv.removeValueForKey(key);
    }
}
