/*
 * Stand-in for the remote-control server. The real server relays the screen frames of a desktop
 * agent to the controller and the controller's mouse and keyboard actions to the agent; it is not
 * rebuilt here. This stand-in answers the controller's client (GetServerData) for the session ids
 * it is given, on 127.0.0.1, with a screen that it draws itself, on Jetty 6.
 *
 * Start: java -cp "$(cat target/classpath.txt)" stubs/remotecontrol/RemoteControlServer.java PORT SESSION_ID...
 */
package remotecontrol;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.mortbay.jetty.Request;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.handler.AbstractHandler;

public class RemoteControlServer {
    static final int WIDTH = 320, HEIGHT = 200;

    private final Server _server = new Server();
    private final Set<String> _sessions;
    private int _captureID;
    private boolean _changed;

    public RemoteControlServer(int port, String... sessions) {
        _sessions = new HashSet<>(Arrays.asList(sessions));
        SocketConnector connector = new SocketConnector();
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        _server.addConnector(connector);
        _server.setHandler(new AbstractHandler() {
            public void handle(String target, HttpServletRequest request, HttpServletResponse response, int dispatch)
                    throws IOException {
                answer(request, response);
                ((Request) request).setHandled(true);
            }
        });
    }

    public static void main(String[] args) throws Exception {
        new RemoteControlServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length)).start();
    }

    public int getPort() {
        return _server.getConnectors()[0].getLocalPort();
    }

    synchronized void answer(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setStatus(200);
        if (!_sessions.contains(request.getHeader("Session-ID"))) {
            response.setHeader("deny", "true");
        } else if (request.getHeader("wakeup") != null) {
            response.setHeader("color", request.getHeader("color"));
            response.setHeader("interval", request.getHeader("interval"));
        } else if (request.getHeader("mkaction") != null) {
            System.out.println("action: " + request.getHeader("mkaction"));
            _changed = true;
        } else if (request.getHeader("first") != null || _changed) {
            _changed = false;
            byte[] frame = drawScreen(++_captureID);
            response.setHeader("Capture-ID", _captureID + "");
            response.setHeader("Capture-Width", WIDTH + "");
            response.setHeader("Capture-Height", HEIGHT + "");
            response.setContentLength(frame.length);
            response.getOutputStream().write(frame);
        } else {
            response.setHeader("No-Data", "true");
        }
    }

    // a PNG screen whose white bar grows with each capture
    static byte[] drawScreen(int captureID) throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLUE);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(Color.WHITE);
        g.fillRect(10, 10, 10 * (captureID % 30 + 1), 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public void start() throws Exception {
        _server.start();
    }

    public void stop() throws Exception {
        _server.stop();
    }
}
