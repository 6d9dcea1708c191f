/*
 * Keeps one lazily built instance per class in a static map shared by all callers, creating it by
 * reflection through the no-argument constructor, while Remove drops the entry so the next
 * getSingleton builds a new one.
 */
package org.app.util.base;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class Singleton<T> {
    private static final ConcurrentMap<Class, Object> map = new ConcurrentHashMap();

    public static <T> T getSingleton(Class<T> c) {
        Object instance = map.get(c);
        if (instance == null) {
            // On a constructor failure the stack trace is printed, nothing is stored and null is
            // returned.
            try {
                synchronized (map) {
                    instance = c.newInstance();
                    map.put(c, instance);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        //noinspection unchecked
        return (T) instance;
    }

    public static <T> void Remove(Class<T> c) {
        map.remove(c);
    }
}
