/*
 * One cached gateway result: the FUN text and its data, both fixed, plus a hit count that starts
 * at zero and only grows through incrementHitCount.
 */
package com.telbetix.service.cache;

import it.zenviro.transformer.TelbetixDataStructure;

import java.io.Serializable;

public class CacheElement implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fun;
	private final TelbetixDataStructure data;
	private int hitCount;

	public CacheElement(String fun, TelbetixDataStructure data) {
		this.fun = fun;
		this.data = data;
	}

	public void incrementHitCount() {
		hitCount++;
	}

	public String getFun() {
		return fun;
	}

	public TelbetixDataStructure getData() {
		return data;
	}

	public int getHitCount() {
		return hitCount;
	}
}
