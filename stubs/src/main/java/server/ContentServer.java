// Stand-in for dshipin's content server (the museum-guide API behind com.ixvoza.dshipin.http.Http):
// a JDK HTTP server on 127.0.0.1 answering the six calls from a JSON data file, read afresh on each
// request, and serving the images in the file's folder back under /files/.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The data file: {"pageSize": 10, "tour": {"timg", "titles", "items": [entry]},
 * "collections": [entry with "goods": [entry]], "floorPlan": [entry]}; an entry has any of id,
 * name, title, img, content, keywords, description. An img or timg without "://" names a file
 * beside the data file. A page past the end or an unknown id answers 404.
 * Start: java -cp stubs/target/classes:android-deps/target/classes server.ContentServer data.json [port]
 */
public class ContentServer {
    private final File data;
    private final int port;
    private HttpServer http;

    public ContentServer(File data, int port) {
        this.data = data.getAbsoluteFile();
        this.port = port;
    }

    public ContentServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                File file = new File(data.getParentFile(), path.substring(7));
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                send(exchange, body.length == 0 ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", body);
                return;
            }
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JsonObject answer;
            try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
                answer = answer(path.substring(path.lastIndexOf('/') + 1), query, new JsonParser().parse(reader).getAsJsonObject());
            }
            if (answer == null) {
                send(exchange, 404, "application/json; charset=utf-8", "{\"msg\":\"没有数据\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                linkImages(answer);
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** The answer to a call, or null for a page past the end, an unknown id or call. */
    private static JsonObject answer(String call, Map<String, String> query, JsonObject data) {
        int pageSize = data.has("pageSize") ? data.get("pageSize").getAsInt() : 10;
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        String id = query.get("id");
        JsonObject tour = data.has("tour") ? data.getAsJsonObject("tour") : new JsonObject();
        JsonArray collections = array(data, "collections");
        JsonObject answer = new JsonObject();
        JsonElement info;
        switch (call) {
            case "getjbclLists":
                info = page(array(tour, "items"), page, pageSize);
                if (info != null) {
                    answer.add("timg", tour.get("timg"));
                    answer.add("titles", tour.get("titles"));
                }
                break;
            case "getInfo":
                info = find(array(tour, "items"), id);
                break;
            case "getgcInfo":
                info = find(collections, id);
                if (info != null) {
                    info = info.deepCopy();
                    info.getAsJsonObject().remove("goods");
                }
                break;
            case "getGoodsLists":
                JsonObject collection = find(collections, id);
                info = collection == null ? null : page(array(collection, "goods"), page, pageSize);
                break;
            case "getGoodsInfo":
                info = null;
                for (JsonElement each : collections) {
                    if (info == null) info = find(array(each.getAsJsonObject(), "goods"), id);
                }
                break;
            case "getcglxInfo":
                if (query.get("cid") == null) {
                    answer.add("list", array(data, "floorPlan"));
                    return answer;
                }
                info = find(array(data, "floorPlan"), query.get("cid"));
                break;
            default:
                info = null;
        }
        if (info == null) return null;
        answer.add("info", info);
        return answer;
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    /** Page number page (from 1) of items, or null when it holds none. */
    private static JsonArray page(JsonArray items, int page, int pageSize) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * pageSize; page > 0 && i < Math.min(items.size(), page * pageSize); i++) {
            slice.add(items.get(i));
        }
        return slice.size() == 0 ? null : slice;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            JsonElement itemId = item.getAsJsonObject().get("id");
            if (itemId != null && itemId.getAsString().equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    /** Makes each img and timg that names a file beside the data file a URL of this server. */
    private void linkImages(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement each : element.getAsJsonArray()) linkImages(each);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                boolean image = entry.getKey().equals("img") || entry.getKey().equals("timg");
                if (image && value.isJsonPrimitive() && !value.getAsString().contains("://")) {
                    entry.setValue(new JsonPrimitive("http://127.0.0.1:" + port + "/files/" + value.getAsString()));
                } else {
                    linkImages(value);
                }
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
        new ContentServer(new File(args[0]), port).start();
        System.out.println("Content server on http://127.0.0.1:" + port + " serving " + args[0]);
    }
}
