/*
 * Serializable Internet Explorer settings. Each setting can be left null, as the class comment
 * says: a nested proxy block and a home page string.
 */
package com.allarel.web.common;

import java.io.Serializable;

/**
 * Internet Explorer settings: the proxy and the home page; either may be null.
 */
public class IEConfig implements Serializable {
	private IEProxy _proxy;
	private String _homePage;

	public IEProxy getProxy() {
		return _proxy;
	}

	public void setProxy(IEProxy proxy) {
		_proxy = proxy;
	}

	public String getHomePage() {
		return _homePage;
	}

	public void setHomePage(String homePage) {
		_homePage = homePage;
	}

	/**
	 * Proxy settings: an on/off flag, server, port, a bypass status int and an override string.
	 * The ints start at 0 and the flag starts false.
	 */
	public static class IEProxy implements Serializable {
		private boolean _enableProxy;
		private String _proxyServer;
		private int _proxyPort;
		private int _byPassStatus;
		private String _proxyOverride;

		/**
		 * Getter for the enable flag, named without an "is" prefix.
		 */
		public boolean enableProxy() {
			return _enableProxy;
		}

		public void setEnableProxy(boolean enableProxy) {
			_enableProxy = enableProxy;
		}

		public String getProxyServer() {
			return _proxyServer;
		}

		public void setProxyServer(String proxyServer) {
			_proxyServer = proxyServer;
		}

		public int getProxyPort() {
			return _proxyPort;
		}

		public void setProxyPort(int proxyPort) {
			_proxyPort = proxyPort;
		}

		public int getByPassStatus() {
			return _byPassStatus;
		}

		public void setByPassStatus(int byPassStatus) {
			_byPassStatus = byPassStatus;
		}

		public String getProxyOverride() {
			return _proxyOverride;
		}

		public void setProxyOverride(String proxyOverride) {
			_proxyOverride = proxyOverride;
		}
	}
}
