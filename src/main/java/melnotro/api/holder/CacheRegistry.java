/*
 * Keeps a single static map that any code can read and change through getCache, and that keeps
 * insertion order. clearCache empties it while holding the map's own lock.
 */
package melnotro.api.holder;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CacheRegistry {
    public static final Map cache = new LinkedHashMap();

    public static final void clearCache() {
        Map map = cache;
        // The lock is the map object itself, so other code that edits the map should synchronize
        // on the same object to avoid racing with a clear.
        synchronized (map) {
            map.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    public static final Map getCache() {
        return cache;
    }
}
