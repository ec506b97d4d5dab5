package com.common.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils {

	
	static public String getLocalMac() throws Exception {
		 InetAddress inet = InetAddress.getLocalHost();
		 NetworkInterface inf = NetworkInterface.getByInetAddress(inet) ;
		 
		 byte[] mac = inf == null ? null : inf.getHardwareAddress();
		 // the host name may resolve to loopback or to no interface's address: take the first interface up with one
		 for (Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces(); mac == null && e.hasMoreElements();) {
			 inf = e.nextElement();
			 if (inf.isUp() && !inf.isLoopback())
				 mac = inf.getHardwareAddress();
		 }
		 
		 return StringUtils.byte2hex(mac, ":");
	}
	
}
