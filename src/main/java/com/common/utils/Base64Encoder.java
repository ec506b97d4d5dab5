/*
 * Wraps a byte array and returns its Base64 text from processString, using the JDK encoder.
 */
package com.common.utils;

import java.util.Base64;

// Turns bytes into their Base64 text

//---------------------------------------------------------------------------
class Base64Encoder {
//---------------------------------------------------------------------------
// Data Members

private byte[] data;

//---------------------------------------------------------------------------
// Methods

public Base64Encoder(byte[] data) {
	// Keeps the caller's array itself, so changes made to it before processString show in the
	// result.
	this.data = data;
}
//---------------------------------------------------------------------------
public String processString() {

	// Standard alphabet with padding and no line breaks. For example, the bytes of "Ma" give
	// "TWE=".
	return Base64.getEncoder().encodeToString(data);
}
//---------------------------------------------------------------------------
}
