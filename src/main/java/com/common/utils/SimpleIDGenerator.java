/*
 * Issues long ids as the current millisecond times 1000 plus a counter cycling 1..999 then 0. At
 * millisecond 5 with counter 7 the id is 5007.
 */
package com.common.utils;

public class SimpleIDGenerator {
	private int _tail = 0;
	
	synchronized public long nextID() {
		if(++_tail >= 1000) _tail = 0;
		
		return System.currentTimeMillis() * 1000l + _tail;
	}
}
