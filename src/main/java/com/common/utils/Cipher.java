/*
 * Abstract base for ciphers that holds a key size and turns a text key into raw bytes for the
 * subclass's byte-array setKey. setKey(String) runs makeKey first, so any string gives a key of
 * keySize bytes, or one as long as the string when keySize is 0.
 */
package com.common.utils;

// Superclass of all cipher classes

//---------------------------------------------------------------------------
		abstract class Cipher extends CryptoUtils {
		//---------------------------------------------------------------------------
		// Data Members

		public int keySize;

		//---------------------------------------------------------------------------
		// Methods

		public Cipher(int keySize) {
	this.keySize = keySize;
		}
		//---------------------------------------------------------------------------
		public int keySize() {

	return keySize;
		}
		//---------------------------------------------------------------------------
		public void setKey(String key) {

	setKey(makeKey(key));
		}
		//---------------------------------------------------------------------------
		public abstract void setKey(byte[] key);
		//---------------------------------------------------------------------------
		public byte[] makeKey(String strKey)
		{
			// if keySize == 0 the key is as long as the string, else keySize long; start blanked out
			int i, j;
			byte[] key;

			// keySize 0 means no fixed length, so each character lands in its own byte. An empty
			// string then gives an empty key and the folding loop never runs.
			if (keySize == 0) {
				key = new byte[strKey.length()];
			} else {
				key = new byte[keySize];
			}
			for(i=0; i<key.length; i++)
				key[i] = 0;

			for(i=0, j=0; i<strKey.length(); i++) {
				// Each char is cut to its low 8 bits and XORed in, with j wrapping round the key.
				// With keySize 4 and "abcdef", byte 0 is 'a'^'e', byte 1 is 'b'^'f', and bytes 2
				// and 3 stay 'c' and 'd'.
				key[j] ^= (byte)strKey.charAt(i);
				j = (j + 1) % key.length;
			}

			return key;
		}
		//---------------------------------------------------------------------------
		}
