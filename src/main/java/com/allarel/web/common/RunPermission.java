/*
 * Serializable type with no fields or methods of its own.
 */
package com.allarel.web.common;

import java.io.Serializable;

public class RunPermission implements Serializable {
}
