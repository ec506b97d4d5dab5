/*
 * Abstract cipher that adds a block size to the key size kept by Cipher. Both values are fixed at
 * construction and read back through public fields or getters.
 */
package com.common.utils;

// A block cipher

//---------------------------------------------------------------------------
abstract class BlockCipher extends Cipher {
//---------------------------------------------------------------------------
// Data Members

public int blockSize;

//---------------------------------------------------------------------------
// Methods

public BlockCipher(int keySize, int blockSize) {
	super(keySize);
	this.blockSize = blockSize;
}
//---------------------------------------------------------------------------
public int blockSize() {

	return blockSize;
}
//---------------------------------------------------------------------------

}
