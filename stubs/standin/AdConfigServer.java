/*
 * Stand-in for the ad configuration server (not to be had here): a small HTTP server of the JDK
 * on this machine. It answers GET <base path><package name> with the JSON file it is given, when
 * the Authorization header holds the token; anything else gets 401 or 404.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AdConfigServer {
    public static final String PACKAGE = "com.mddeveloper.djmixerplayer";

    public static HttpServer start(int port, String basePath, Path json, String token) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(basePath, exchange -> {
            int status;
            byte[] body = new byte[0];
            if (!token.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
            } else if (!"GET".equals(exchange.getRequestMethod())
                    || !exchange.getRequestURI().getPath().equals(basePath + PACKAGE)) {
                status = 404;
            } else {
                status = 200;
                body = Files.readAllBytes(json);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
