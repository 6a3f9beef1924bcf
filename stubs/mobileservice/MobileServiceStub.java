// Stand-in for the club's mobile service, written from the app's callers (LapisApi, the workers and the
// screens that read the answers). Not the real service: a small in-memory club loaded from one seed file.
package mobileservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP side of the stand-in. Every endpoint lives at /MobileService/Rest/&lt;Endpoint&gt;. The app puts GET
 * parameters URL-encoded into the last path segment ("GetX%3FMusteriID%3D12"); a normal query string works too.
 * POST bodies are flat JSON objects. The result code goes into the header LapisResponse, HTTP status is always 200.
 */
public final class MobileServiceStub {

    static final String DEFAULT_SEED = "stubs/mobileservice/club.json";
    private static final String PREFIX = "/MobileService/Rest/";

    private final HttpServer server;
    private final ExecutorService pool;
    private final Club club;

    private MobileServiceStub(int port, Club club) throws IOException {
        this.club = club;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port) with the default seed file. */
    public static MobileServiceStub start(int port) throws IOException {
        return new MobileServiceStub(port, Club.load(Paths.get(DEFAULT_SEED)));
    }

    /** Starts the stand-in with another seed file, e.g. a test's copy with other settings. */
    public static MobileServiceStub start(int port, Path seed) throws IOException {
        return new MobileServiceStub(port, Club.load(seed));
    }

    /** http://127.0.0.1:PORT, the value the app keeps as its service URL. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** args: [port (default 8089)] [seed file (default stubs/mobileservice/club.json)] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        MobileServiceStub stub = start(port, seed);
        System.out.println("Mobile service stand-in at " + stub.getBaseUrl() + PREFIX + "<Endpoint>  (seed " + seed + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        Club.Reply reply;
        String endpoint = "";
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String segment = rawPath.substring(rawPath.indexOf(PREFIX) + PREFIX.length());
            Map<String, String> params = new LinkedHashMap<>();
            // The app encodes "?k=v&k=v" as a whole into the segment; decode first, then split.
            String decoded = decode(segment);
            int q = decoded.indexOf('?');
            endpoint = q < 0 ? decoded : decoded.substring(0, q);
            if (q >= 0) parseQuery(decoded.substring(q + 1), params, false);
            if (ex.getRequestURI().getRawQuery() != null) parseQuery(ex.getRequestURI().getRawQuery(), params, true);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) readBody(ex.getRequestBody(), params);
            reply = club.call(endpoint, ex.getRequestMethod().toUpperCase(), params);
        } catch (Exception e) {
            reply = Club.Reply.serverError(e);
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply == Club.Reply.NOT_SERVED) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("LapisResponse", String.valueOf(reply.code));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
        if (Boolean.getBoolean("mobileservice.log"))
            System.out.println(ex.getRequestMethod() + " " + endpoint + " -> " + reply.code);
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static void parseQuery(String query, Map<String, String> into, boolean encoded) throws UnsupportedEncodingException {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(encoded ? decode(k) : k, encoded ? decode(v) : v);
        }
    }

    /** Flat JSON object (all strings, or a Gson-serialized request object): every primitive becomes a string. */
    private static void readBody(InputStream in, Map<String, String> into) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return;
        JsonElement root = JsonParser.parseString(text);
        if (!root.isJsonObject()) return;
        JsonObject obj = root.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }
}
