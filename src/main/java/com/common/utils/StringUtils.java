/*
 * Formats bytes as upper-case hex pairs with a separator between them.
 */
package com.common.utils;

public class StringUtils {

	static public String byte2hex(byte[] bytes, String separator) {
		StringBuffer buf = new StringBuffer();

		for(int i=0; i<bytes.length; i++) {
			if(i > 0) buf.append(separator);
			// Each byte is formatted as two digits. A negative byte prints its unsigned value, so
			// {0x0A, (byte) 0xFF} with ":" gives "0A:FF".
			buf.append(String.format("%02X", bytes[i]));
		}

		return buf.toString();
	}
}
