// Stand-in for the licence server, which can't be had here: a small HTTP server on 127.0.0.1 that
// refuses every request with 403 and a {"detail": "..."} body, as LicenseClient parses. It issues no
// licence, so nothing passes the app's licence gate.
// Run: java -cp target/classes licenseserver.LicenseServerStub <port>, then -Dcolony.api=http://127.0.0.1:<port>
package licenseserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LicenseServerStub {
    private LicenseServerStub() {}

    /** Starts the stand-in on 127.0.0.1 at the given port (0 picks a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"detail\": \"refused by the licence server stand-in: "
                    + exchange.getRequestURI().getPath() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(403, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Licence server stand-in on http://127.0.0.1:" + server.getAddress().getPort()
                + " (refuses every request)");
    }
}
