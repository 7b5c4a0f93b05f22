/*
 * Thin Gson wrappers that serialize an object, or parse a JSON string into an object, a typed
 * list, a map or a list of maps. Every parser returns null for a null or empty string, and on
 * JsonSyntaxException prints it and returns null. A new Gson is built on each call.
 */
package com.welrobex.ezl.utils;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused", "unchecked"})
public class JsonUtils {
    public static String toJson(Object o) {
        return new com.google.gson.Gson().toJson(o);
    }

    // Parses the top-level array and converts each element with clazz, which keeps the element
    // type that a List<T> type would lose to erasure. A non-array top level makes getAsJsonArray
    // throw IllegalStateException, which is not caught here.
    public static <T> List<T> fromJsonList(String s, Class<T> clazz) {
        if (s == null || "".equals(s)) {
            return null;
        }
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            List<T> list = new ArrayList<>();
            for (com.google.gson.JsonElement obj : parser.parse(s).getAsJsonArray()) {
                T t = gson.fromJson(obj, clazz);
                list.add(t);
            }
            return list;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJson(String s, Class<T> clazz) {
        if (s == null || "".equals(s)) {
            return null;
        }
        try {
            return new com.google.gson.Gson().fromJson(s, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    // T is erased inside this TypeToken and the one in fromJsonToMap. Values therefore come back
    // in Gson's default Object form, such as Double for numbers, whatever T the caller names.
    public static <T> List<Map<String, T>> fromJsonToListOfMaps(String s) {
        if (s == null || "".equals(s)) {
            return null;
        }
        try {
            return new com.google.gson.Gson().fromJson(s, new com.google.gson.reflect.TypeToken<List<Map<String, T>>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> Map<String, T> fromJsonToMap(String s) {
        if (s == null || "".equals(s)) {
            return null;
        }
        try {
            return new com.google.gson.Gson().fromJson(s, new com.google.gson.reflect.TypeToken<Map<String, T>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }
}
