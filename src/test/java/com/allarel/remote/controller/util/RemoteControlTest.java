/*
 * Drives the remote control client classes against a RemoteControlServer on a local port. A single
 * server is shared by all tests and accepts only the session "s1". The tests cover waking the
 * agent, sending mouse and keyboard actions, fetching screen frames in order, and sending requests
 * through an external proxy with and without credentials. GetServerData and ContentExchange2 copy
 * the reply headers into a Properties object supplied by the caller.
 */
package com.allarel.remote.controller.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mortbay.jetty.client.HttpClient;

import remotecontrol.RemoteControlServer;

/** The controller's client against the stand-in server in stubs/. */
public class RemoteControlTest {
    /**
     * Bound to port 0 so the system picks a free port; client() reads the actual port back.
     */
    static RemoteControlServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new RemoteControlServer(0, "s1");
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    static GetServerData client(String session) {
        return new GetServerData("http://127.0.0.1:" + server.getPort() + "/screen", session);
    }

    @Test
    public void wakeupIsDeniedForAnUnknownSession() throws Exception {
        // The known session is answered with true and any other with false.
        assertTrue(client("s1").wakeupAgent(true, 200));
        assertFalse(client("s2").wakeupAgent(true, 200));
    }

    @Test
    public void sendMkActionLeavesTheReplyHeaders() throws Exception {
        Properties headers = new Properties();
        headers.setProperty("wakeup", "true");
        headers.setProperty("color", "false");
        headers.setProperty("interval", "300");
        // The same Properties object carries request headers in and reply headers out. Afterwards
        // the request-only wakeup and Session-ID keys are gone, while color and interval come back
        // with the values the server returned.
        client("s1").sendMkAction(headers);
        assertEquals("false", headers.getProperty("color"));
        assertEquals("300", headers.getProperty("interval"));
        assertNull(headers.getProperty("wakeup"));
        assertNull(headers.getProperty("Session-ID"));
    }

    @Test
    public void screenDataComesFirstAndAfterAnAction() throws Exception {
        GetServerData client = client("s1");
        Properties headers = new Properties();
        // A full request returns an image 320 by 200 pixels, and its size and capture id also
        // arrive as headers.
        byte[] frame = client.getHttpData(true, headers);
        assertEquals(320, ImageIO.read(new ByteArrayInputStream(frame)).getWidth());
        assertEquals("320", headers.getProperty("Capture-Width"));
        assertEquals("200", headers.getProperty("Capture-Height"));
        int capture = Integer.parseInt(headers.getProperty("Capture-ID"));

        headers = new Properties();
        // Asking for changes right after a frame gives an empty body with No-Data set to true.
        assertEquals(0, client.getHttpData(false, headers).length);
        assertEquals("true", headers.getProperty("No-Data"));

        Properties action = new Properties();
        action.setProperty("mkaction", "click 10 20");
        // An action makes the next changes request return data, with a capture id one higher than
        // the first frame's.
        client.sendMkAction(action);
        headers = new Properties();
        assertTrue(client.getHttpData(false, headers).length > 0);
        assertEquals(capture + 1 + "", headers.getProperty("Capture-ID"));
        assertNull(headers.getProperty("No-Data"));
    }

    @Test
    public void requestsGoThroughAProxyWithCredentials() throws Exception {
        int port;
        // Binds to port 0 only to learn a free port, then closes the socket so the proxy can use
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File conf = tmp.newFile("tinyproxy.conf");
        // The proxy listens only on loopback and requires basic credentials.
        Files.write(conf.toPath(), ("Port " + port + "\nListen 127.0.0.1\nAllow 127.0.0.1\nUser nobody\nGroup nogroup\n"
                + "BasicAuth ctl secret\n").getBytes());
        Process proxy = new ProcessBuilder("tinyproxy", "-d", "-c", conf.getPath()).redirectErrorStream(true)
                .redirectOutput(tmp.newFile("tinyproxy.log")).start();
        try {
            // Waits up to 10 seconds (100 tries, 100 ms apart) until the proxy accepts
            // connections.
            for (int i = 0; i < 100; i++) {
                try (Socket s = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException e) {
                    Thread.sleep(100);
                }
            }
            Properties headers = new Properties();
            GetServerData client = client("s1");
            // With credentials, the reply passes through the proxy: Via names it, and the server's
            // own headers arrive.
            client.setProxy(new Proxy("127.0.0.1", port, "ctl", "secret"));
            client.getHttpData(true, headers);
            assertTrue(headers.getProperty("Via"), headers.getProperty("Via").contains("tinyproxy"));
            assertTrue(headers.containsKey("Capture-ID"));

            headers = new Properties();
            client = client("s1");
            // Without credentials the proxy refuses the request, so no server header such as
            // Capture-ID comes back.
            client.setProxy(new Proxy("127.0.0.1", port, null, null));
            client.getHttpData(true, headers);
            assertFalse(headers.containsKey("Capture-ID"));

            headers = new Properties();
            client = client("s1");
            // A null proxy means a direct connection: the server answers and no Via header is
            // added.
            client.setProxy(null);
            client.getHttpData(true, headers);
            assertTrue(headers.containsKey("Capture-ID"));
            assertNull(headers.getProperty("Via"));
        } finally {
            proxy.destroy();
        }
    }

    @Test
    public void contentExchangeCopiesReplyHeaders() throws Exception {
        HttpClient http = new HttpClient();
        http.start();
        try {
            Properties headers = new Properties();
            // The exchange copies reply headers into the given Properties, while getHeader also
            // returns them. The request headers mirror those the client sends on its own.
            ContentExchange2 exchange = new ContentExchange2(headers);
            exchange.setURL("http://127.0.0.1:" + server.getPort() + "/");
            exchange.setRequestHeader("Session-ID", "s1");
            exchange.setRequestHeader("wakeup", "true");
            exchange.setRequestHeader("color", "true");
            exchange.setRequestHeader("interval", "50");
            http.send(exchange);
            exchange.waitForDone();
            assertEquals("50", exchange.getHeader("interval"));
            assertEquals("true", headers.getProperty("color"));
        } finally {
            http.stop();
        }
    }
}
