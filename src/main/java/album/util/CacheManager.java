/*
 * Lazily creates one shared instance with double-checked locking on a volatile field. It exposes a
 * plain HashMap from string keys to weak references. The map itself is unsynchronized, and entries
 * remain even after their referents are collected.
 */
package album.util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    public Map<String, WeakReference<Object>> cache = new HashMap<String, WeakReference<Object>>();

	public static volatile CacheManager instance;

	public static CacheManager getInstance() {
		if (instance == null) {
			synchronized (CacheManager.class) {
				if (instance == null) {
					instance = new CacheManager();
				}
			}
		}
		return instance;
	}

}
