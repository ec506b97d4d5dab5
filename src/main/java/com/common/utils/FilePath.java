/*
 * Builds slash-separated directory paths from a numeric id, each level a zero-padded residue of
 * that id.
 */
package com.common.utils;

public class FilePath {

	static public String getFileDirectory(long id) {
		// For id 123456789: 123456789 % 997 = 273, then % 1000003 % 1000 = 420, then % 1000000007
		// % 1000 = 789, giving "/273/420/789".
		long m1 = id % 997; 
		long m2 = (id % 1000003) % 1000; 
		long m3 = (id % 1000000007) % 1000; 
	
		return String.format("/%03d/%03d/%03d", m1, m2, m3);
	}
	
	static public String getBaseDirectory(long cid) {
		return getBaseDirectory(cid, 2);
	}
	
	
	
	static public String getBaseDirectory(long id, int mod) {
		int m = 1;
		
		// m is 10^mod held in an int, so mod must stay at 9 or less. With the default mod 2 and id
		// 12345 the result is "/45/12345".
		for(int i=0; i<mod; i++) m *= 10;
		
		long m1 = id % m; 
		
		return String.format("/%0" + mod + "d/%d", m1, id);
	}
}
