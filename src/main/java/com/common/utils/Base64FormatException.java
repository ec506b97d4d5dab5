/*
 * Checked exception that carries only a message string, handed unchanged to Exception.
 */
package com.common.utils;

//---------------------------------------------------------------------------
class Base64FormatException extends Exception
//---------------------------------------------------------------------------
{
    // constructors
public Base64FormatException(String msg) {
	super(msg);
}
}
