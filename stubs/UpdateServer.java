import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Plain stand-in for the update server (a server, not rebuilt here): answers every request on
 * 127.0.0.1:PORT with the update JSON made of the given values, success "1".
 * Run: java stubs/UpdateServer.java PORT VERSION TYPE LINK MESSAGE
 */
public class UpdateServer {
    public static void main(String[] args) throws Exception {
        String json = "{\"success\":\"1\",\"version\":" + Integer.parseInt(args[1])
                + ",\"type\":" + Integer.parseInt(args[2])
                + ",\"link\":\"" + quote(args[3]) + "\",\"message\":\"" + quote(args[4]) + "\"}";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            System.out.println("answered " + exchange.getRequestURI() + " with " + json);
        });
        server.start();
        System.out.println("update server listening on 127.0.0.1:" + args[0]);
    }

    private static String quote(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
