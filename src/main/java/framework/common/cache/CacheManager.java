/*
 * One eagerly created, process-wide synchronized map from key to CacheData; adding under an
 * existing key replaces the old entry, and unknown keys return null.
 */
package framework.common.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {
    private static final CacheManager instance = new CacheManager();
    private final Map<String, CacheData> caches = new HashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    public synchronized void addCache(CacheData data) {
        caches.put(data.getKey(), data);
    }

    public synchronized CacheData getCache(String key) {
        return caches.get(key);
    }
}
