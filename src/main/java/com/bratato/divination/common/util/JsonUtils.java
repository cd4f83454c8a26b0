/*
 * Converts objects to and from JSON through one shared Gson instance. The instance is built once
 * in the static block with serializeNulls, so null fields are written as JSON null instead of
 * being left out. toJson returns "" on any exception, and the parse methods return null on
 * malformed JSON.
 */
package com.bratato.divination.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief  json 相关
 */
public class JsonUtils {
    /**
     * Gson instances are thread-safe, so this one instance serves callers on every thread.
     */
    private static final Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gson = gsonBuilder.create();
    }

    public static <T> String toJson(T value) {
        try {
            return gson.toJson(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static <T> T fromJson(String json, Class<T> typeOfT) {
        try {
            // Only JsonSyntaxException is caught and turned into null; other exceptions reach the caller.
            return gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException es) {
            es.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> beanType) {
        // On JsonSyntaxException the whole result is null, never a partial list.
        try {
            List<T> list = new ArrayList<>();
            // Each element is converted with the given Class, which keeps the element type that a
            // generic List type would lose to erasure; a top-level value that is not an array
            // throws IllegalStateException, which is not caught.
            for (final JsonElement elem : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(elem, beanType));
            }
            return list;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
