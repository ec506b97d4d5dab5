package com.common.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;

public class NetworkUtils {

	
	static public String getLocalMac() throws Exception {
		 InetAddress inet = InetAddress.getLocalHost();
		 NetworkInterface inf = NetworkInterface.getByInetAddress(inet) ;
		 
		 byte[] mac = inf.getHardwareAddress();
		 
		 return StringUtils.byte2hex(mac, ":");
	}
	
}
