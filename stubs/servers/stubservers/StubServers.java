// Starts the stand-ins for the servers the app calls, inside this JVM: WordPressStub, RadioStub and,
// in this file, the iTunes search (itunes.apple.com:443 over TLS). Names reach them through stubs/hosts.
package stubservers;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class StubServers {

    private static boolean started;

    /**
     * Starts the three servers on daemon threads; later calls do nothing. A port already taken is
     * taken to be the same server started by another class loader (Robolectric sandbox).
     */
    public static synchronized void start() {
        if (started) return;
        Exception[] error = new Exception[1];
        Thread t = new Thread(() -> {
            // HttpServer's dispatcher thread inherits the daemon flag of the thread that starts it.
            try {
                List<String> tracks = Files.readAllLines(data("tracks.txt"), StandardCharsets.UTF_8);
                tracks.removeIf(s -> s.trim().isEmpty());
                serve(80, WordPressStub.handler(), null);
                serve(8000, RadioStub.handler(tracks), null);
                String keystore = System.getProperty("stub.tls.keystore", "target/stub-tls/server.p12");
                if (Files.exists(Paths.get(keystore))) {
                    serve(443, itunes(tracks), tlsContext(keystore));
                } else {
                    System.err.println("stub iTunes server not started: no " + keystore + " (stubs/make-cert.sh)");
                }
            } catch (Exception e) {
                error[0] = e;
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (error[0] != null) throw new IllegalStateException("stub servers", error[0]);
        started = true;
    }

    /** While on, the WordPress posts list answers 500. */
    public static void failPosts(boolean on) {
        System.setProperty("stub.fail.posts", String.valueOf(on));
    }

    /** While on, the radio's playlists and streams answer 503. */
    public static void failRadio(boolean on) {
        System.setProperty("stub.fail.radio", String.valueOf(on));
    }

    static boolean failing(String what) {
        return Boolean.getBoolean("stub.fail." + what);
    }

    private static void serve(int port, HttpHandler handler, SSLContext tls) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer server;
        try {
            server = tls == null ? HttpServer.create(address, 0) : HttpsServer.create(address, 0);
        } catch (BindException e) {
            System.err.println("stub server: port " + port + " already in use, taken as running");
            return;
        }
        if (tls != null) ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", x -> {
            try {
                handler.handle(x);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(x, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * Robolectric installs Conscrypt as the first provider, and the JDK's TLS server fails in a JVM
     * where it is; so each connection takes Conscrypt's context whenever that provider is present.
     */
    private static SSLContext tlsContext(String keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        Map<Provider, SSLContext> contexts = new HashMap<>();
        return new SSLContext(new SSLContextSpi() {
            synchronized SSLContext pick() {
                return contexts.computeIfAbsent(Security.getProvider("Conscrypt"), p -> {
                    try {
                        SSLContext c = p == null ? SSLContext.getInstance("TLS") : SSLContext.getInstance("TLS", p);
                        c.init(kmf.getKeyManagers(), null, null);
                        return c;
                    } catch (GeneralSecurityException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }

            // Plain delegation to the picked context.
            @Override protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) { }
            @Override protected SSLSocketFactory engineGetSocketFactory() { return pick().getSocketFactory(); }
            @Override protected SSLServerSocketFactory engineGetServerSocketFactory() { return pick().getServerSocketFactory(); }
            @Override protected SSLEngine engineCreateSSLEngine() { return pick().createSSLEngine(); }
            @Override protected SSLEngine engineCreateSSLEngine(String host, int port) { return pick().createSSLEngine(host, port); }
            @Override protected SSLSessionContext engineGetServerSessionContext() { return pick().getServerSessionContext(); }
            @Override protected SSLSessionContext engineGetClientSessionContext() { return pick().getClientSessionContext(); }
        }, null, "TLS") {
        };
    }

    /** iTunes search: one result for a non-blank term, and the artwork images it names. */
    private static HttpHandler itunes(List<String> tracks) {
        Pattern image = Pattern.compile("/image/([^/]+)/(\\d+)x(\\d+)bb\\.jpg");
        return x -> {
            String path = x.getRequestURI().getPath();
            Matcher m = image.matcher(path);
            if (m.matches()) {
                // Any id is accepted and each side is capped at 1000. The body is a generated PNG
                // sent as image/png even though the path ends in .jpg, whereas the real artwork
                // URLs return JPEG pictures.
                int w = Math.min(Integer.parseInt(m.group(2)), 1000), h = Math.min(Integer.parseInt(m.group(3)), 1000);
                send(x, 200, "image/png", png(w, h, m.group(1).hashCode()));
                return;
            }
            if (!path.equals("/search")) {
                send(x, 404, "text/plain", new byte[0]);
                return;
            }
            // The app searches "Artist Title": that track of tracks.txt, else names made of the term.
            String term = param(x, "term") == null ? "" : param(x, "term").trim();
            String[] found = {term, term};
            for (String track : tracks) {
                // A track is found only when the term equals a whole tracks.txt line, ignoring
                // case and with its " - " read as a space. Any other term comes back as both
                // artist and track name, whereas the real search returns only catalogue entries
                // that match.
                if (track.replace(" - ", " ").equalsIgnoreCase(term)) found = track.split(" - ", 2);
            }
            // A result has only these three fields, whereas the real service also returns ids,
            // collection names, prices and artwork at other sizes.
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("artistName", found[0]);
            result.put("trackName", found[1]);
            // The artwork link points back at this server's own host, whereas the real service
            // serves artwork from a separate image host.
            result.put("artworkUrl100", "https://itunes.apple.com/image/" + Integer.toHexString(term.hashCode()) + "/100x100bb.jpg");
            Map<String, Object> answer = new LinkedHashMap<>();
            // At most one result is returned, and parameters such as limit, media and entity are
            // ignored. The real search returns up to limit matches, 50 by default.
            answer.put("resultCount", term.isEmpty() ? 0 : 1);
            answer.put("results", term.isEmpty() ? List.of() : List.of(result));
            send(x, 200, "text/javascript; charset=utf-8", json(answer));
        };
    }

    // ---- shared by the stand-ins ----

    static Path data(String name) {
        return Paths.get(System.getProperty("stub.data", "stubs/data"), name);
    }

    static String param(HttpExchange x, String name) {
        String query = x.getRequestURI().getRawQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
        }
        return null;
    }

    static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    static byte[] json(Object value) {
        return new Gson().toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    /** A w x h RGB PNG: a diagonal shade of a colour taken from seed. */
    static byte[] png(int w, int h, int seed) throws IOException {
        w = Math.max(w, 1);
        h = Math.max(h, 1);
        int r = 64 + (seed >>> 16 & 0xbf), g = 64 + (seed >>> 8 & 0xbf), b = 64 + (seed & 0xbf);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int k = 256 - 128 * (x + y) / (w + h);
                image.setRGB(x, y, (r * k >> 8) << 16 | (g * k >> 8) << 8 | (b * k >> 8));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
