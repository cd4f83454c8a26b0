package com.bratato.divination.common.util;

import c.c.c.B;
import c.c.c.F;
import c.c.c.q;
import c.c.c.r;
import c.c.c.w;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief  json 相关
 */
public class JsonUtils {
    private static final q gson;

    static {
        // Built once when the class loads and shared by all calls.
        r gsonBuilder = new r();
        gsonBuilder.b();
        gson = gsonBuilder.a();
    }

    public static <T> String toJson(T value) {
        try {
            // Any failure is printed and becomes an empty string.
            return gson.a(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static <T> T fromJson(String json, Class<T> typeOfT) {
        try {
            // Only F is caught and turned into null; other exceptions reach the caller.
            return gson.a(json, typeOfT);
        } catch (F es) {
            es.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> beanType) {
        // On F the whole result is null, never a partial list.
        try {
            List<T> list = new ArrayList<>();
            for (final w elem : new B().a(json).a()) {
                list.add(gson.a(elem, beanType));
            }
            return list;
        } catch (F e) {
            e.printStackTrace();
            return null;
        }
    }
}
