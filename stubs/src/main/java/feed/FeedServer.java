// Stand-in for the app's feed server (http://horoscope-feed.example/src/...): serves the files kept
// in stubs/feed-data by the path RemoteConfig asks for; a path with no file gets 404. The app
// reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), so no address in the code changes.
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class FeedServer {
    private final HttpServer server;
    private final Path root;

    private FeedServer(HttpServer server, Path root) {
        this.server = server;
        this.root = root;
    }

    /** Serves stubs/feed-data (relative to the working directory) on a free loopback port. */
    public static FeedServer start() throws IOException {
        return start(Paths.get("stubs", "feed-data"));
    }

    public static FeedServer start(Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        FeedServer feed = new FeedServer(server, dataDir.toAbsolutePath().normalize());
        server.createContext("/", feed::serve);
        server.start();
        return feed;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's HTTP connections at this server as their proxy. */
    public FeedServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    // A proxied request carries the absolute URI; its path (/src/<folder>/source_<lang><suffix>.txt)
    // is looked up under the data folder.
    private void serve(HttpExchange exchange) throws IOException {
        Path file = root.resolve(exchange.getRequestURI().getPath().replaceFirst("^/+", "")).normalize();
        if (file.startsWith(root) && Files.isRegularFile(file)) {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }
}
