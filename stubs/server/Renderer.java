package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a DLNA media renderer on the local network (the TV the web player casts to): it
 * answers SSDP searches for AVTransport sent to 127.0.0.1:1900 (the tests point the app's search there
 * with the system property ssdp.host) with the address of its device description, serves that
 * description on 127.0.0.1, and keeps the AVTransport actions sent to its
 * control URL ("SetAVTransportURI &lt;uri&gt;", "Play"), readable through {@link #actions()}.
 */
public class Renderer {

    private static final int SSDP_PORT = 1900;
    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";

    private final String name;
    private final HttpServer http;
    private final DatagramSocket ssdp;
    private final List<String> actions = new CopyOnWriteArrayList<>();

    private Renderer(String name) throws IOException {
        this.name = name;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/description.xml", this::description);
        http.createContext("/control", this::control);
        http.start();
        ssdp = new DatagramSocket(new InetSocketAddress("127.0.0.1", SSDP_PORT));
        Thread thread = new Thread(this::answerSearches, "ssdp-" + name);
        thread.setDaemon(true);
        thread.start();
    }

    public static Renderer start(String name) throws IOException {
        return new Renderer(name);
    }

    public List<String> actions() {
        return actions;
    }

    public void stop() {
        ssdp.close();
        http.stop(0);
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!search.startsWith("M-SEARCH") || !search.contains(AV_TRANSPORT)) {
                    continue;
                }
                byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nST: " + AV_TRANSPORT
                        + "\r\nLOCATION: http://127.0.0.1:" + http.getAddress().getPort() + "/description.xml\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void description(HttpExchange exchange) throws IOException {
        send(exchange, "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>" + name
                + "</friendlyName><serviceList><service><serviceType>" + AV_TRANSPORT + "</serviceType>"
                + "<controlURL>/control/AVTransport</controlURL></service></serviceList></device></root>");
    }

    private void control(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String action = exchange.getRequestHeaders().getFirst("SOAPAction").replaceAll(".*#|\"", "");
        Matcher uri = Pattern.compile("<CurrentURI>(.*?)</CurrentURI>").matcher(body);
        actions.add(uri.find() ? action + " " + uri.group(1).replace("&amp;", "&") : action);
        send(exchange, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<s:Body><u:" + action + "Response xmlns:u=\"" + AV_TRANSPORT + "\"/></s:Body></s:Envelope>");
    }

    private static void send(HttpExchange exchange, String xml) throws IOException {
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
