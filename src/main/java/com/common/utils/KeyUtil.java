/*
 * Stores and loads DSA keys as Base64 text files. saveKey writes a key's encoded bytes through
 * saveBinFile. loadKey(String, boolean) reads them back through loadBinFile and rebuilds the key
 * with a DSA KeyFactory from the SUN provider. Bytes and strings are converted with ISO-8859-1,
 * which maps each char 0–255 to exactly one byte and back. Most methods report failure by
 * returning null rather than throwing.
 */
package com.common.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * 
 * Some utilities to manipulate the keys
 * 
 */

public class KeyUtil {
	public static final String ISO = "ISO-8859-1";
	public static final String DELIMITER_STR = "<!--NEXT-->";
	static public byte[] DELIMITER;
	
	static {
		try {
			// The delimiter plus its newline as bytes. It stays null if the encoding lookup fails.
			DELIMITER = ( DELIMITER_STR+"\n").getBytes(KeyUtil.ISO);
		} catch(Exception e) {
			DELIMITER = null;
		}
	}

	public static Key loadKey(String fileName, boolean isPublicKey) {
		try {
			// Any failure, such as a missing file or undecodable content, ends in a null return.
			byte[] encKey =loadBinFile(fileName);
			return loadKey(encKey, isPublicKey);
		} catch(Exception e) { return null;}
	}

	public static Key loadKey(byte[] encKey, boolean isPublicKey) {
		try {
			EncodedKeySpec keySpec = null;
			
			// Public keys are read as X.509 and private keys as PKCS#8, the formats getEncoded
			// gives for DSA keys. Bytes written by saveKey therefore load back when the matching
			// flag is given.
			if(isPublicKey) 
				keySpec = new X509EncodedKeySpec(encKey);
			else 
				keySpec =  new PKCS8EncodedKeySpec(encKey);
			
			KeyFactory keyFactory = KeyFactory.getInstance("DSA", "SUN");
			Key ret = null;
			
			// get the dsa key from the spec
			if(isPublicKey) 
				ret = keyFactory.generatePublic(keySpec);
			else 
				ret = keyFactory.generatePrivate(keySpec);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} 
	}

	// generate a pair of (dsa) keys
	public static KeyPair generateKeys() {
		try {
			// generate dsa key pair using SUN provider
			KeyPairGenerator keyGen = KeyPairGenerator.getInstance("DSA", "SUN");

			// ---- update secure random
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "SUN");
			// Uses 1024-bit DSA seeded from SHA1PRNG. The result is null if either algorithm or
			// the SUN provider is unavailable.
			keyGen.initialize(1024, random);

			KeyPair pair = keyGen.generateKeyPair();
			return pair;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} 


	}
	
	public static byte[] base64Encode(byte[] data) {
    	try {
    		Base64Encoder encoder = new Base64Encoder(data);
    		String str = encoder.processString();
    		
			// Base64 text is ASCII, so ISO-8859-1 yields one byte per character.
			return str.getBytes(KeyUtil.ISO);
    	} catch(Exception e) { return null;}
    }
    
    public static byte[] base64Decode(byte[] data) {
    	try{
    		Base64Decoder decoder = new Base64Decoder(data);
    		String s = decoder.processString();
			// Each char of the decoded string becomes one byte under ISO-8859-1. A null return
			// stands for any failure.
			return  s.getBytes(KeyUtil.ISO);
    	} catch(Exception e) { return null;}
    }
    
    public static void saveBinFile(String fileName, byte[] data) throws IOException
	{
		FileOutputStream keyfos;
		
			keyfos = new FileOutputStream(fileName);

			// The file holds Base64 text, not raw bytes; loadBinFile decodes it.
			byte[] buf = base64Encode(data);
			keyfos.write(buf, 0, buf.length);
			keyfos.close();
		
	}
	
	public static byte [] loadBinFile(String fileName) throws IOException
	{
		FileInputStream keyfis = null;
		
		try {
			keyfis = new FileInputStream(fileName);
			byte[] encKey1 = new byte[keyfis.available()];  
			keyfis.read(encKey1);

			keyfis.close();
			return base64Decode(encKey1);
		}
		finally
		{
			// Closing a stream that is already closed has no effect. This close matters when the
			// read throws before the close above.
			if(keyfis != null)
				keyfis.close();
		}

	}

	
	public static void saveKey(Key k, String fileName) throws IOException
	{
		byte[] key = k.getEncoded();
		saveBinFile(fileName, key);
		
	}
}
