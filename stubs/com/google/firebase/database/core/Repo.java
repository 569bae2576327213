package com.google.firebase.database.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database (not served here): the repo, holding the tree in memory.
 * Inner nodes are Maps; a Map value is stored as a tree, any other object as the map of its
 * declared fields.
 */
public final class Repo {

    /** The server clock; here the local one. */
    public final Clock serverClock = new Clock();

    private final Map<String, Object> root = new HashMap<>();

    public static final class Clock {
        /** The server time in milliseconds. */
        public long millis() {
            // Local time only; Firebase offsets its clock by the server's.
            return System.currentTimeMillis();
        }
    }

    /** Stores value at path, replacing the subtree that was there. */
    @SuppressWarnings("unchecked")
    public synchronized void set(Path path, Object value) {
        Map<String, Object> node = root;
        for (String key : path.keys.subList(0, path.keys.size() - 1)) {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new HashMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        node.put(path.keys.get(path.keys.size() - 1), toTree(value));
    }

    /** The value at path, or null. */
    public synchronized Object get(Path path) {
        Object node = root;
        for (String key : path.keys) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /**
     * Objects become maps of all their non-static declared fields, private ones too, and map keys
     * pass through String.valueOf; Firebase maps public getters and public fields only and rejects
     * keys that are not strings.
     */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> tree = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                tree.put(String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
            return tree;
        }
        for (Field field : value.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                try {
                    tree.put(field.getName(), toTree(field.get(value)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return tree;
    }
}
