/*
 * Shared string constants in an interface, so implementers can use them unqualified. All of them
 * are Strings, including the default interval, which a caller must parse to get a number.
 */
package com.allarel.common;

public interface RemoteConst {
	public static final String SESSION_ID = "Session-ID";
	public static final String CAPTURE_ID = "Capture-ID";
	public static final String CAPTURE_WIDTH = "Capture-Width";
	public static final String CAPTURE_HEIGHT = "Capture-Height";
	public static final String COLOR = "color";
	public static final String WAKE_UP = "wakeup";
	public static final String MK_ACTION = "mkaction";
	public static final String NO_DATA = "No-Data";
	public static final String FIRST = "first";
	public static final String DENY = "deny";
	public static final String REFRESH_INTERVAL = "interval";
	public static final String DEFAULT_REFRESH_INTERVAL = "100";
}
