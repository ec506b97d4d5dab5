package com.rds.util;

/**
 * Marker for listener interfaces.
 */
public interface Listener {
}
