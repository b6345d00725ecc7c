/*
 * Stand-in for the app's download servers (app-server.example, media.example), which can't be
 * had here: a static file server on 127.0.0.1 that answers as an HTTP proxy would, serving
 * stubs/server/<host>/<path> with Content-Length. Point the app at it with the JVM's proxy
 * setting: http.proxyHost=127.0.0.1, http.proxyPort=<port>.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class FileServer {

    /** Starts serving root on a free port of 127.0.0.1 and returns the server. */
    public static HttpServer start(final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost()
                    : exchange.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
            File file = new File(new File(root, host), uri.getPath()).getCanonicalFile();
            if (!file.getPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream body = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
