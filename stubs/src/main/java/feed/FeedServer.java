// Stand-in for the app's feed server (https://horoscope-feed.example/src/...): builds the JSON file
// RemoteConfig asks for from the phrases of its language (stubs/feed-data/<lang>.txt); a path it
// does not serve, or a language with no phrases, gets 404. The app reaches it as its HTTPS proxy
// (https.proxyHost/https.proxyPort): the stand-in takes the tunnel itself and answers inside it
// over TLS, with a certificate for the feed's host that keytool makes for the run and that the
// JVM's HTTPS connections are set to trust, so no address in the code changes.
package feed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class FeedServer {
    private static final String HOST = "horoscope-feed.example";
    private static SSLContext tls;
    private final ServerSocket server;
    private final Path root;

    private FeedServer(ServerSocket server, Path root) {
        this.server = server;
        this.root = root;
    }

    private static final Pattern FILE = Pattern.compile("/src/(|ctr|zodfac)/source_([a-z]{2})(|_1|_2)\\.txt");

    /** Serves stubs/feed-data (relative to the working directory) on a free loopback port. */
    public static FeedServer start() throws IOException {
        return start(Paths.get("stubs", "feed-data"));
    }

    public static FeedServer start(Path dataDir) throws IOException {
        tls();
        FeedServer feed = new FeedServer(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()),
                dataDir.toAbsolutePath().normalize());
        Thread accept = new Thread(feed::accept, "feed");
        accept.setDaemon(true);
        accept.start();
        return feed;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Points the JVM's HTTPS connections at this server as their proxy, trusting its certificate. */
    public FeedServer useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        return this;
    }

    public void stop() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }

    // A key and a self-signed certificate for the feed's host, made once a run by the JDK's keytool.
    private static synchronized void tls() throws IOException {
        if (tls != null) {
            return;
        }
        Path store = Files.createTempDirectory("feed").resolve("feed.p12");
        char[] password = "feedpass".toCharArray();
        try {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "feed", "-keyalg", "EC", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
                    "-validity", "2", "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", new String(password))
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, password);
            }
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("feed", keys.getCertificate("feed"));
            // The JVM's first providers (under Robolectric, Conscrypt), as the app's connections use
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            tls = context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(store);
            Files.delete(store.getParent());
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread tunnel = new Thread(() -> tunnel(socket), "feed tunnel");
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException e) {
                return; // stopped
            }
        }
    }

    // The proxy's CONNECT, then one GET inside the tunnel over TLS; its path names the folder,
    // language and variant.
    private void tunnel(Socket socket) {
        try (Socket plain = socket) {
            // The CONNECT line's target host is read and dropped: whatever host the app names,
            // this server answers as the feed's host itself, whereas an HTTP proxy opens a
            // connection to the host the request names.
            head(plain.getInputStream());
            plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, HOST, 443, true);
            secure.setUseClientMode(false);
            String json = build(head(secure.getInputStream()).split(" ")[1]);
            byte[] body = json != null ? json.getBytes(StandardCharsets.US_ASCII) : new byte[0];
            OutputStream out = secure.getOutputStream();
            out.write(((json != null ? "HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8" : "HTTP/1.1 404 Not Found")
                    + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
            secure.close();
        } catch (IOException | RuntimeException e) {
            // the app sees a failed load, as from a server it can't reach
        }
    }

    // A request's head, read up to its blank line; returns its first line.
    private static String head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (int c; head.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0; ) {
            head.append((char) c);
        }
        return head.toString().split("\r\n")[0];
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
