/*
 * Loads asset typefaces by name into a shared map; locking the map makes the check and the insert
 * one step, so two concurrent callers can't both load one name.
 */
package app.font;

import android.content.Context;

import java.util.Hashtable;

public final class FontCache {

    public static final Hashtable<String, android.graphics.Typeface> cache = new Hashtable<>();

    public static final android.graphics.Typeface loadTypeface(Context c, String name) {
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                android.graphics.Typeface tf = android.graphics.Typeface.createFromAsset(c.getAssets(), name);
                cache.put(name, tf);
            }
            return cache.get(name);
        }
    }
}
