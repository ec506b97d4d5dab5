/*
 * Sends GET requests to one fixed URL through a shared Apache HttpClient, adding the session ID to
 * every request and passing control data in HTTP headers. The constructor builds a thread-safe
 * connection manager, and setProxy can then route traffic through a proxy. wakeupAgent and
 * sendMkAction send header-only actions and read the response headers back. getHttpData also
 * returns the response body as bytes. The Properties passed in works both ways: its entries become
 * request headers, then it is cleared and refilled with the response headers. shutdown closes the
 * connection manager, so no requests can be sent after it.
 */
package com.allarel.remote.controller.util;

import com.allarel.common.RemoteConst;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerPNames;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;

public class GetServerData {
	public GetServerData(String url, String sessionID) {
		_url = url;
		_sessionID = sessionID;

		SchemeRegistry schemeRegistry = new SchemeRegistry();

		// 9010 survives only if the URL fails to parse; a parsed URL with no port part gives -1
		// from getPort, which becomes 80.
		int port = 9010;
		try {
			URL urlObj = new URL(url);
			port = urlObj.getPort();
			if (port < 0) port = 80;
		} catch (MalformedURLException e) {
		}

		// Plain http defaults to the port found above, while https always defaults to 9009
		// whatever the URL says.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), port));

		SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
		sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		Scheme https = new Scheme("https", sf, 9009);
		schemeRegistry.register(https);

		BasicHttpParams params = new BasicHttpParams();
		// Caps the pool at two connections to the same route at once, and these are shared by all
		// the request methods.
		params.setParameter(ConnManagerPNames.MAX_CONNECTIONS_PER_ROUTE, new ConnPerRouteBean(2));

		ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

		_httpClient = new DefaultHttpClient(cm, params);
	}

	public String getSessionID() {
		return _sessionID;
	}

	public void setProxy(Proxy proxy) {
		// A null proxy or host keeps the direct connection; a null username sets the proxy but no
		// credentials.
		if (proxy == null || proxy.host == null) return;

		HttpHost httpHost = new HttpHost(proxy.host, proxy.port);
		_httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);

		if (proxy.username == null) return;

		CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
		credentialsProvider.setCredentials(
				new AuthScope(proxy.host, proxy.port),
				new UsernamePasswordCredentials(proxy.username, proxy.password));
		_httpClient.setCredentialsProvider(credentialsProvider);
	}

	public boolean wakeupAgent(boolean isColor, int interval) throws Exception {

		Properties headers = new Properties();
		headers.setProperty(RemoteConst.WAKE_UP, "true");
		headers.setProperty(RemoteConst.COLOR, Boolean.toString(isColor));
		headers.setProperty(RemoteConst.REFRESH_INTERVAL, String.valueOf(interval));

		sendMkAction(headers);

		// sendMkAction has replaced the request entries with the response headers, so any DENY
		// header in the response makes this return false.
		String deny = headers.getProperty(RemoteConst.DENY);
		return deny == null;
	}

	public void sendMkAction(Properties headers) throws Exception {

		headers.setProperty(RemoteConst.SESSION_ID, _sessionID);

		HttpGet httpGet = new HttpGet(_url);

		for (Map.Entry<Object, Object> h: headers.entrySet())
			httpGet.addHeader(h.getKey().toString(), h.getValue().toString());

		// The clear comes after the copy into the request so the same map can receive the
		// response; if execute throws, the caller is left with an empty map.
		headers.clear();

		InputStream is = null;
		try {
			HttpResponse response = _httpClient.execute(httpGet);

			HttpEntity entity = response.getEntity();
			// The body is opened only so that finally can close it, which hands the pooled
			// connection back.
			if (entity != null) is = entity.getContent();

			Header[] hs = response.getAllHeaders();
			for (Header h: hs) headers.put(h.getName(), h.getValue());
		} finally {
			if (is != null) is.close();
		}
	}

	public byte[] getHttpData(boolean requestFullImage, Properties headers) throws Exception {

		headers.setProperty(RemoteConst.SESSION_ID, _sessionID);

		HttpGet httpGet = new HttpGet(_url);
		for (Map.Entry<Object, Object> h: headers.entrySet())
			httpGet.addHeader(h.getKey().toString(), h.getValue().toString());

		headers.clear();

		if (requestFullImage) {
			// Added after the clear, so FIRST goes on the request but is not written back into the
			// caller's map.
			httpGet.addHeader(RemoteConst.FIRST, "true");
		}

		InputStream is = null;
		try {
			HttpResponse response = _httpClient.execute(httpGet);

			Header[] hs = response.getAllHeaders();
			for (Header h: hs) headers.setProperty(h.getName(), h.getValue());

			is = response.getEntity().getContent();

			// Reads the whole body into memory before finally closes the stream.
			return IOUtils.toByteArray(is);
		} finally {
			if (is != null) is.close();
		}
	}

	public void shutdown() {
		_httpClient.getConnectionManager().shutdown();
	}

	private String _url;
	private String _sessionID = "default";
	private DefaultHttpClient _httpClient = null;
}
