package com.welrobex.ezl.utils;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused", "unchecked"})
public class JsonUtils {
    public static String toJson(Object o) {
        return new com.google.gson.e_2().a(o);
    }

    // Returns null for null, empty or malformed input, never an empty list in those cases. Only
    // JsonSyntaxException is caught.
    public static <T> List<T> fromJsonList(String s, Class<T> clazz) {
        if (s == null || "".equals(s)) {
            return null;
        }
        try {
            com.google.gson.e_2 gson = new com.google.gson.e_2();
            com.google.gson.n parser = new com.google.gson.n();
            List<T> list = new ArrayList<>();
            for (com.google.gson.k obj : parser.a(s).k()) {
                T t = gson.a(obj, clazz);
                list.add(t);
            }
            return list;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Returns null for null, empty or malformed input, so a null result does not tell these cases
    // apart.
    public static <T> T fromJson(String s, Class<T> clazz) {
        if (s == null || "".equals(s)) {
            return null;
        }
        try {
            return new com.google.gson.e_2().a(s, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Returns null for null, empty or malformed input. Only JsonSyntaxException is caught.
    public static <T> List<Map<String, T>> fromJsonToListOfMaps(String s) {
        if (s == null || "".equals(s)) {
            return null;
        }
        try {
            return new com.google.gson.e_2().a(s, new com.google.gson.w.a_2<List<Map<String, T>>>() {
            }.b());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Returns null for null, empty or malformed input. Only JsonSyntaxException is caught.
    public static <T> Map<String, T> fromJsonToMap(String s) {
        if (s == null || "".equals(s)) {
            return null;
        }
        try {
            return new com.google.gson.e_2().a(s, new com.google.gson.w.a_2<Map<String, T>>() {
            }.b());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }
}
