// Stands in for the app's backend (not available here): the API on 127.0.0.1:8888 (/api/<path>)
// and the file host on 127.0.0.1:8000 (update.xml, images, media), with the catalogue from stubs/server/seed.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Start with {@code BackendServer.start()} (idempotent) or alone with {@code main}. Tests read the
 * captchas it "sends" with {@link #lastCaptcha(String)} and may touch the package-visible state in {@link Api}.
 */
public final class BackendServer {
    public static final int API_PORT = 8888, FILE_PORT = 8000;
    private static BackendServer instance;
    static volatile boolean verbose;

    final Api api = new Api(loadSeed());
    private final byte[] png = png();

    private BackendServer() throws IOException {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        HttpServer apiServer = HttpServer.create(new InetSocketAddress("127.0.0.1", API_PORT), 0);
        HttpServer fileServer = HttpServer.create(new InetSocketAddress("127.0.0.1", FILE_PORT), 0);
        apiServer.createContext("/", this::serveApi);
        fileServer.createContext("/", this::serveFile);
        apiServer.setExecutor(pool);
        fileServer.setExecutor(pool);
        // started from a daemon thread, so the servers' dispatcher threads are daemons and never hold the JVM open
        Thread starter = new Thread(() -> {
            apiServer.start();
            fileServer.start();
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts both ports once; later calls answer the running server. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not listen on 8888/8000", e);
            }
        }
        return instance;
    }

    /** The versionCode that update.xml announces (the seed's is 1, the app's own). */
    public void setUpdateVersion(int version) {
        synchronized (api) {
            api.updateVersion = version;
        }
    }

    /** The last captcha sent to phone (as the SMS would have carried it), or null. */
    public static String lastCaptcha(String phone) {
        BackendServer s = start();
        synchronized (s.api) {
            return s.api.lastCaptcha.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        verbose = true;
        start();
        System.out.println("Backend stand-in: API http://127.0.0.1:" + API_PORT + "/api/, files http://127.0.0.1:" + FILE_PORT + "/");
        Thread.currentThread().join();
    }

    static JsonObject loadSeed() {
        String p = System.getProperty("backend.seed");
        File f = p != null ? new File(p) : null;
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); f == null && d != null; d = d.getParentFile()) {
            File c = new File(d, "stubs/server/seed.json");
            if (c.isFile()) f = c;
        }
        if (f == null) throw new IllegalStateException("seed.json not found: set -Dbackend.seed=<path>");
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveApi(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+(api/)?", "");
            JsonObject body = new JsonObject();
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    JsonElement e = new JsonParser().parse(text);
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON (e.g. an upload): handlers see an empty body
                }
            }
            Api.Req req = new Api.Req(path, body, ex.getRequestHeaders().getFirst("X-AUTH-TOKEN"));
            Object out;
            synchronized (api) {
                out = api.dispatch(req);
            }
            if (verbose) System.out.println(ex.getRequestMethod() + " /api/" + path + " " + text);
            if (out == null) {
                send(ex, 404, "application/json", Api.GSON.toJson(Api.fail("no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof String) {
                send(ex, 200, "text/html", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json", Api.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", Api.GSON.toJson(Api.fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** update.xml from the state's version; media paths answer a few bytes; any other path a small PNG. */
    private void serveFile(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath().toLowerCase();
        byte[] upload;
        synchronized (api) {
            upload = api.uploads.get(ex.getRequestURI().getPath());
        }
        if (upload != null) {
            send(ex, 200, "image/png", upload);
        } else if (path.endsWith("/update.xml")) {
            int v;
            synchronized (api) {
                v = api.updateVersion;
            }
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n  <version>" + v + "</version>\n"
                    + "  <name>jjdx</name>\n  <url>http://app.learning.example:8000/nas/upload/jjdx-" + v + ".apk</url>\n</update>\n";
            send(ex, 200, "text/xml", xml.getBytes(StandardCharsets.UTF_8));
        } else if (path.matches(".*\\.(mp4|flv|mp3|m3u8|apk)$")) {
            // Every media, stream or APK path gets the same 16 KiB of zero bytes here, whatever
            // file is named, so nothing served can be played or installed, unlike a file host that
            // returns the stored file.
            send(ex, 200, "application/octet-stream", new byte[16 * 1024]);
        } else if (path.endsWith(".html")) {
            send(ex, 200, "text/html", "<html><body>示例页面</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            // Every other path that matches no upload gets the same 16×16 single-colour PNG, so an
            // image request never fails and never shows the picture it names.
            send(ex, 200, "image/png", png);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.startsWith("text/") || type.endsWith("json") ? type + "; charset=utf-8" : type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] png() {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, new Color(0xC9, 0x26, 0x22).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
