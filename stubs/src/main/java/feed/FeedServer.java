// Stand-in for the app's feed server (http://horoscope-feed.example/src/...): builds the JSON file
// RemoteConfig asks for from the phrases of its language (stubs/feed-data/<lang>.txt); a path it
// does not serve, or a language with no phrases, gets 404. The app reaches it as an HTTP proxy
// (http.proxyHost/http.proxyPort), so no address in the code changes.
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeedServer {
    private final HttpServer server;
    private final Path root;

    private FeedServer(HttpServer server, Path root) {
        this.server = server;
        this.root = root;
    }

    private static final Pattern FILE = Pattern.compile("/src/(|ctr|zodfac)/source_([a-z]{2})(|_1|_2)\\.txt");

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

    // A proxied request carries the absolute URI; its path names the folder, language and variant.
    private void serve(HttpExchange exchange) throws IOException {
        String json = build(exchange.getRequestURI().getPath());
        if (json != null) {
            byte[] body = json.getBytes(StandardCharsets.US_ASCII);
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

    /**
     * The file's entries, each text ending in " #id": days 1..366 in the plain files (today, _1
     * hints, _2 tips); every folder's main file also holds what blobs 7..9 read from whichever
     * loaded last (compatibility 10000+a*100+b, numerology 1001..1010 and 1101..1109); ctr adds the
     * signs' energies 1200..1211 and the tarot readings (theme, spread, position, card); zodfac
     * the facts 0..635. Null when the path is not served.
     */
    String build(String path) throws IOException {
        Matcher m = FILE.matcher(path);
        if (!m.matches() || !m.group(3).isEmpty() && !m.group(1).isEmpty() || !Files.isRegularFile(root.resolve(m.group(2) + ".txt"))) {
            return null;
        }
        Properties texts = new Properties();
        try (Reader in = Files.newBufferedReader(root.resolve(m.group(2) + ".txt"), StandardCharsets.UTF_8)) {
            texts.load(in);
        }
        String[] signs = texts.getProperty("signs").split("\\|");
        String[] cards = texts.getProperty("cards").split("\\|");
        String[] facts = texts.getProperty("facts").split("\\|");
        int variant = m.group(3).isEmpty() ? 0 : m.group(3).charAt(1) - '0';
        StringBuilder json = new StringBuilder("[");
        if (m.group(1).isEmpty()) {
            for (int id = 1; id <= 366; id++) {
                add(json, id, texts, new String[] {"today", "hint", "tip"}[variant], variant * 3);
            }
            if (variant > 0) {
                return json.append("]").toString();
            }
        }
        for (int a = 0; a < 12; a++) {
            for (int b = a; b < 12; b++) {
                add(json, 10000 + a * 100 + b, texts, "compat", 0, signs[a], signs[b]);
            }
        }
        for (int n = 1; n <= 10; n++) {
            add(json, 1000 + n, texts, "number", 0, n);
        }
        for (int n = 1; n <= 9; n++) {
            add(json, 1100 + n, texts, "todays", 0, n);
        }
        if (m.group(1).equals("ctr")) {
            for (int s = 0; s < 12; s++) {
                add(json, 1200 + s, texts, "energy", 0, signs[s]);
            }
            for (int theme = 1; theme <= 3; theme++) {
                for (int spread = 1; spread <= 5; spread++) {
                    for (int position = 1; position <= spread; position++) {
                        for (int card = 0; card < cards.length; card++) {
                            add(json, theme * 100000 + spread * 1000 + position * 100 + card, texts, "card", 0, cards[card]);
                        }
                    }
                }
            }
        } else if (m.group(1).equals("zodfac")) {
            for (int id = 0; id < 636; id++) {
                entry(json, id, facts[id % facts.length] + " #" + id);
            }
        }
        return json.append("]").toString();
    }

    // One entry: the form's values, then a piece of advice picked by id (shifted per variant).
    private static void add(StringBuilder json, int id, Properties texts, String form, int shift, Object... values) {
        String[] phrases = texts.getProperty("phrases").split("\\|");
        Object[] args = java.util.Arrays.copyOf(values, values.length + 1);
        args[values.length] = phrases[(id - 1 + shift) % phrases.length];
        entry(json, id, String.format(texts.getProperty(form), args) + " #" + id);
    }

    // The text goes under both keys the app reads; outside ASCII it is written as JSON escapes.
    private static void entry(StringBuilder json, int id, String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            quoted.append(c == '"' || c == '\\' ? "\\" + c : c < 32 || c > 126 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        quoted.append('"');
        json.append(json.length() > 1 ? ",\n" : "\n").append("{\"\":").append(id)
                .append(",\"message\":").append(quoted).append(",\"body\":").append(quoted).append("}");
    }
}
