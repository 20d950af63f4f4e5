// Stand-in for the app's server, which can't be had here: it computes its answers from the data folder it is
// given and serves that folder's files.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class StubServer {
    private static final String JSON = "application/json; charset=utf-8";

    private final File dataDir;
    private HttpServer server;
    private ExecutorService executor;
    private int port;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Binds 127.0.0.1 on the port (0 = a free one), starts serving and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Path data = dataDir.toPath();
            if (path.equals("/get_ad_settings") || path.equals("/get_ad_settings/")) {
                Path settings = data.resolve("settings.json");
                if (Files.isRegularFile(settings)) {
                    send(ex, 200, JSON, Files.readAllBytes(settings));
                    return;
                }
            } else if (path.startsWith("/get_text_list/") && validId(path.substring(15))) {
                String id = path.substring(15);
                List<String> names = list(data.resolve("status").resolve(id), n -> true);
                if (names != null) {
                    String items = names.stream().map(n -> "{\"image\":\"" + esc(n) + "\"}")
                            .collect(Collectors.joining(","));
                    sendJson(ex, "{\"imageBaseUrl\":\"" + esc(url() + "/files/status/" + id + "/")
                            + "\",\"statuses\":[" + items + "]}");
                    return;
                }
            } else if (path.startsWith("/get_video_list/") && validId(path.substring(16))) {
                String id = path.substring(16);
                Path dir = data.resolve("video").resolve(id);
                List<String> names = list(dir, n -> n.toLowerCase().endsWith(".mp4"));
                if (names != null) {
                    Path cat = dir.resolve("category.txt");
                    String category = Files.isRegularFile(cat) ? Files.readString(cat).trim() : "";
                    String items = names.stream().map(n -> {
                        String base = n.substring(0, n.lastIndexOf('.'));
                        return "{\"name\":\"" + esc(base) + "\",\"video\":\"" + esc(n)
                                + "\",\"thumbnail\":\"" + esc(base + ".png") + "\"}";
                    }).collect(Collectors.joining(","));
                    String base = url() + "/files/video/" + id + "/";
                    sendJson(ex, "{\"baseUrl\":\"" + esc(base) + "\",\"thumbnailBaseUrl\":\"" + esc(base + "thumbs/")
                            + "\",\"category\":\"" + esc(category) + "\",\"videos\":[" + items + "]}");
                    return;
                }
            } else if (path.startsWith("/files/")) {
                Path file = resolveFile(path.substring(7));
                if (file != null) {
                    ex.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
                    ex.sendResponseHeaders(200, Files.size(file));
                    try (OutputStream os = ex.getResponseBody()) {
                        Files.copy(file, os);
                    }
                    return;
                }
            }
            ex.sendResponseHeaders(404, -1);
        }
    }

    private static boolean validId(String id) {
        return !id.isEmpty() && !id.contains("/") && !id.contains("\\") && !id.contains("..");
    }

    /** Names of the visible regular files of dir matching filter, sorted; null if dir is not a directory. */
    private static List<String> list(Path dir, Predicate<String> filter) throws IOException {
        if (!Files.isDirectory(dir)) {
            return null;
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(Files::isRegularFile).map(p -> p.getFileName().toString())
                    .filter(n -> !n.startsWith(".") && filter.test(n)).sorted().collect(Collectors.toList());
        }
    }

    /** The regular file at rel under dataDir, or null if it is missing or resolves outside dataDir. */
    private Path resolveFile(String rel) {
        try {
            Path base = dataDir.getCanonicalFile().toPath();
            Path file = base.resolve(rel).normalize();
            if (!file.startsWith(base) || !Files.isRegularFile(file)) {
                return null;
            }
            file = file.toRealPath();
            return file.startsWith(base) ? file : null;
        } catch (IOException | InvalidPathException e) {
            return null;
        }
    }

    private static String contentType(String name) {
        switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase()) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, JSON, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/server/data");
        StubServer s = new StubServer(dir);
        s.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("StubServer serving " + dir + " at " + s.url());
    }
}
