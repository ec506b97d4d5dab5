/*
 * Keeps TimebasedCacheObject keys in a LinkedHashMap, whose iteration order is insertion order,
 * with one shared placeholder as every value. add first evicts expired entries from the front,
 * then inserts or re-inserts the key at the end. Entries stay oldest first as long as each key's
 * timestamp is set when it is added. Every map access is synchronized on the cache.
 */
package com.common.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * 
 * A cache list with timestamps. Old values timeout based on a window
 * 
 */

public class TimebasedCache implements Serializable {
	protected Map _content;
	protected static final String EMPTY = "";
	
	protected long _window;
	
	public TimebasedCache() {
		_content = new LinkedHashMap();
		
		// -1 is the window when none is given. getWindow reports it, while the eviction methods
		// use the window passed to them.
		this._window = -1;
	}
	
	public TimebasedCache(long window) {
		_content = new LinkedHashMap();
		
		this._window = window;
		
	}
	
	public long getWindow() {
		return _window;
	}

	synchronized public boolean contains(TimebasedCacheObject key) {
		return _content.containsKey(key);
	}
	synchronized public boolean add(TimebasedCacheObject key, long window) {
		return add(key, window, true);
	}

	synchronized public boolean add(TimebasedCacheObject key, long window, boolean removeOldKey) {
		// remove timed out elements
		removeExpiredObjects(window);

		boolean exists = _content.containsKey(key);

		if (exists) {
			// Removing and re-putting moves the key to the end and stores the new key object, so
			// its newer timestamp replaces the old one. Without removeOldKey the old entry keeps
			// its place and time.
			if (removeOldKey) {
				_content.remove(key);
				_content.put(key, EMPTY);
			}
		} else {
			_content.put(key, EMPTY);
		}

		// True only when no equal key was present; equality is by the wrapped value.
		return !exists;
	}

	synchronized public void remove(TimebasedCacheObject key) {
		_content.remove(key);
	}

	synchronized public int getSize() {
		return _content.size();
	}

	synchronized public ArrayList removeExpiredObjects(long window) {
		ArrayList ret = new ArrayList();
		Map.Entry object;
		Iterator iter = _content.entrySet().iterator();

		while (iter.hasNext()) {
			object = (Map.Entry) iter.next();

			TimebasedCacheObject time = (TimebasedCacheObject) object.getKey();

			// Stops at the first live entry, since entries behind it were added later. It returns
			// the removed key objects, not their values.
			if (time.isExpired(window)) {
				iter.remove();
				ret.add(time);
			} else
				break;
		}
		
		return ret;
	}

	synchronized public ArrayList getValidObjects(long window) {
		ArrayList ret = new ArrayList();

		Iterator it = _content.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry object = (Map.Entry) it.next();
			TimebasedCacheObject obj = (TimebasedCacheObject) object.getKey();
			// Unlike removeExpiredObjects, this scans every entry. It drops all expired ones and
			// returns the values of the rest in insertion order.
			if (obj.isExpired(window)) {
				it.remove();
			} else
				ret.add(obj.getValue());
		}

		return ret;
	}

}
