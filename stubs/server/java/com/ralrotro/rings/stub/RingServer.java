package com.ralrotro.rings.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for the ring server, used by the tests and the start command.
 * Every answer is computed from the catalogue file {@code rings-catalogue.tsv}
 * (a classpath resource); nothing is stored or fetched elsewhere.
 */
public final class RingServer {
    private static final int DEFAULT_PORT = 8696;
    private static final String JSON = "application/json; charset=utf-8";
    private static final String[] HOME_IDS = {"245729", "245737", "245741", "245745", "245749"};
    private static final String[] HOME_NAMES = {"热门铃声", "抖音神曲", "影视剧", "爆笑铃声", "甜蜜情歌"};
    private static final List<Ring> CATALOGUE = load("/rings-catalogue.tsv");

    /** One catalogue line: id, title, singer, aword, duration, listencount, audiourl, icon, columns. */
    static final class Ring {
        final String id, title, singer, aword, listencount, audioPath, icon;
        final int duration;
        final List<String> columns;

        Ring(String[] f) {
            id = f[0].trim();
            title = f[1];
            singer = f[2];
            aword = f[3].isEmpty() ? null : f[3];
            duration = Integer.parseInt(f[4].trim());
            listencount = f[5];
            audioPath = f[6];
            icon = f[7];
            columns = Arrays.asList(f[8].trim().split("\\s*,\\s*"));
        }
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", RingServer::handle);
        server.setExecutor(null);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("ring server on http://localhost:" + port + "/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            String host = hostHeader != null ? hostHeader : "localhost:" + ex.getLocalAddress().getPort();
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 404, null, null);
            } else if (path.equals("/home")) {
                StringBuilder b = new StringBuilder("{\"data\":{\"data\":{\"cols\":[");
                for (int i = 0; i < HOME_IDS.length; i++) {
                    String column = HOME_IDS[i];
                    b.append(i > 0 ? "," : "").append("{\"id\":").append(column)
                            .append(",\"name\":").append(str(HOME_NAMES[i]))
                            .append(",\"wks\":").append(list(r -> r.columns.contains(column), host)).append('}');
                }
                send(ex, 200, JSON, b.append("]}}}").toString());
            } else if (path.equals("/column")) {
                String column = param(query, "id");
                send(ex, 200, JSON, "{\"data\":{\"data\":" + list(r -> r.columns.contains(column), host) + "}}");
            } else if (path.equals("/search")) {
                String key = param(query, "key");
                String k = key == null ? "" : key.toLowerCase(Locale.ROOT);
                Predicate<Ring> hit = r -> !k.isEmpty() && (r.title.toLowerCase(Locale.ROOT).contains(k)
                        || r.singer.toLowerCase(Locale.ROOT).contains(k));
                send(ex, 200, JSON, "{\"data\":{\"data\":" + list(hit, host) + "}}");
            } else if (path.equals("/ring")) {
                String id = param(query, "id");
                Ring r = find(c -> c.id.equals(id));
                send(ex, r == null ? 404 : 200, JSON, r == null ? null : json(r, host));
            } else {
                Ring r = find(c -> c.audioPath.equals(path));
                send(ex, r == null ? 404 : 200, "audio/aac", r == null ? null : audio(r));
            }
        } finally {
            ex.close();
        }
    }

    private static Ring find(Predicate<Ring> match) {
        for (Ring r : CATALOGUE) {
            if (match.test(r)) {
                return r;
            }
        }
        return null;
    }

    /** The matching rings, in catalogue order, as a JSON array. */
    private static String list(Predicate<Ring> match, String host) {
        StringBuilder b = new StringBuilder("[");
        for (Ring r : CATALOGUE) {
            if (match.test(r)) {
                b.append(b.length() > 1 ? "," : "").append(json(r, host));
            }
        }
        return b.append(']').toString();
    }

    private static String json(Ring r, String host) {
        return "{\"id\":" + r.id + ",\"title\":" + str(r.title) + ",\"singer\":" + str(r.singer)
                + ",\"aword\":" + str(r.aword) + ",\"duration\":" + r.duration
                + ",\"listencount\":" + str(r.listencount) + ",\"audiourl\":" + str("http://" + host + r.audioPath)
                + ",\"icon\":" + str(r.icon) + "}";
    }

    /** A JSON string literal, or {@code null} for a null value. */
    private static String str(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
        }
        return b.append('"').toString();
    }

    /** duration * 64 bytes, each derived from the ring id and the byte index. */
    private static byte[] audio(Ring r) {
        byte[] bytes = new byte[r.duration * 64];
        for (int i = 0; i < bytes.length; i++) {
            // The body is arithmetic filler of duration * 64 bytes rather than encoded sound,
            // although it is sent as audio/aac.
            bytes[i] = (byte) (Integer.parseInt(r.id) * 31 + i * 7);
        }
        return bytes;
    }

    /** The decoded value of one query parameter: "" when it has no value, null when absent. */
    private static String param(String rawQuery, String name) throws IOException {
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    /** Sends a status with a String (UTF-8) or byte[] body; a null body is sent as an empty one. */
    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof String ? ((String) body).getBytes(StandardCharsets.UTF_8) : (byte[]) body;
        if (bytes == null || bytes.length == 0) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static List<Ring> load(String resource) {
        InputStream in = Objects.requireNonNull(RingServer.class.getResourceAsStream(resource),
                "missing classpath resource " + resource);
        List<Ring> rings = new ArrayList<Ring>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            reader.readLine(); // header
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] f = line.replace("\r", "").split("\t", -1);
                if (f.length >= 9) {
                    rings.add(new Ring(f));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
        return rings;
    }
}
