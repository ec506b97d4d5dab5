/*
 * Wraps a value with the time it was created or last touched. Equality, hash and string form all
 * come from the value alone, so the timestamp never affects map lookups.
 */
package com.common.utils;

import java.io.Serializable;

public class TimebasedCacheObject implements Serializable {
	protected Object _value;

	// created and last updated timestamp
	long _timestamp;


	public TimebasedCacheObject(Object v) {
		_value = v;
		updateTimestamp();
	}
	

	public void updateTimestamp() {
		// last updated timestamp
		_timestamp = System.currentTimeMillis();
	}

	public boolean isExpired(long window) {
		// The test is strictly greater: with window 1000 and timestamp 5000, the object is live at
		// 6000 and expired at 6001. A negative window makes every object expired.
		return System.currentTimeMillis() - _timestamp > window;
	}
	
	public boolean equals(Object o) {
		if(o == null)
			return false;
		
		TimebasedCacheObject obj = (TimebasedCacheObject)o;
		
		return _value.equals(obj._value);		
	}
	
	public int hashCode() {
		return _value.hashCode();
	}
	
	public Object getValue() {
		return _value;
	}
	
	public String toString() {
		return _value.toString();
	}
}
