package com.common.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

// Turns Base64 text back into bytes, held in an ISO-8859-1 string

//---------------------------------------------------------------------------
class Base64Decoder {
//---------------------------------------------------------------------------
// Data Members

private byte[] data;

//---------------------------------------------------------------------------
// Methods

public Base64Decoder(byte[] data) {
	this.data = data;
}
//---------------------------------------------------------------------------
public String processString() throws Base64FormatException {

	// line breaks are not part of the encoded text
	String text = new String(data, StandardCharsets.ISO_8859_1).replaceAll("[\r\n]", "");
	try {
		return new String(Base64.getDecoder().decode(text), StandardCharsets.ISO_8859_1);
	} catch (IllegalArgumentException e) {
		throw new Base64FormatException(e.getMessage());
	}
}
//---------------------------------------------------------------------------
}
