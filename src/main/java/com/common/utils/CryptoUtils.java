package com.common.utils;

// Common superclass of the crypto classes

//---------------------------------------------------------------------------
abstract class CryptoUtils {
//---------------------------------------------------------------------------
}
