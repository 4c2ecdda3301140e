/*
 * Keeps, per session, converted data structures keyed by their fun string, plus a miss counter
 * that callers bump and reset themselves. get expects the key to be present: a missing key yields
 * null, and with increase true that null is dereferenced.
 */
package com.telbetix.service.cache;

import it.zenviro.transformer.TelbetixDataStructure;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.enterprise.context.SessionScoped;

@SessionScoped
public class FunCache implements ServiceFunCache {

	private static final long serialVersionUID = 1L;
	private final Map<String, CacheElement> cache = new HashMap<>();
	/**
	 * Changed only by incrementMissCount and resetMissCount; get and put never touch it.
	 */
	private int missCount;

	// CRUD methods

	@Override
	public CacheElement get(String fun, boolean increase) {
		CacheElement el = cache.get(fun);
		if (increase) {
			el.incrementHitCount();
		}
		return el;
	}

	@Override
	public boolean containsKey(String fun) {
		return cache.containsKey(fun);
	}

	@Override
	public void put(String fun, TelbetixDataStructure data) {
		CacheElement el = new CacheElement(fun, data);
		cache.put(fun, el);
	}

	@Override
	public void clear() {
		cache.clear();
	}

	@Override
	public Set<String> keySet() {
		// Returns the map's live key view, so removing keys through it removes cache entries.
		return cache.keySet();
	}

	@Override
	public int getMissCount() {
		return missCount;
	}

	@Override
	public void incrementMissCount() {
		missCount++;
	}

	@Override
	public void resetMissCount() {
		missCount = 0;
	}
}
