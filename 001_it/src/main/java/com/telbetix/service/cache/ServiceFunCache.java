package com.telbetix.service.cache;

import it.zenviro.transformer.TelbetixDataStructure;

import java.io.Serializable;
import java.util.Set;

/**
 * Session cache of the gateway's results, keyed by FUN text.
 */
public interface ServiceFunCache extends Serializable {

	CacheElement get(String fun, boolean increase);

	boolean containsKey(String fun);

	void put(String fun, TelbetixDataStructure data);

	void clear();

	Set<String> keySet();

	int getMissCount();

	void incrementMissCount();

	void resetMissCount();
}
