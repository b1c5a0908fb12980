package server;

import com.google.gson.Gson;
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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend (the real one can't be had): a JDK HTTP server on 127.0.0.1 that
 * answers the app's multipart posts (route in "r") and its plain GETs, computing every answer from
 * one JSON data file and the request. Favourites deleted through it are removed from its in-memory
 * copy of the file.
 */
public class ShopServer {
    private final HttpServer http;
    private final File dataFile;
    private final JsonObject data;

    private ShopServer(String dataPath, int port) throws IOException {
        dataFile = new File(dataPath);
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ShopServer start(String dataPath, int port) throws IOException {
        return new ShopServer(dataPath, port);
    }

    public static ShopServer start(String dataPath) throws IOException {
        return start(dataPath, 0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/img/")) {
                File file = new File(dataFile.getParentFile(), path.substring(1));
                send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else if ("GET".equals(ex.getRequestMethod()) && path.equals("/editor-say")) {
                send(ex, 200, "text/html; charset=utf-8", editorSay().getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> params = parseMultipart(ex);
                JsonObject answer;
                synchronized (data) {
                    answer = answer(params);
                }
                send(ex, 200, "application/json; charset=utf-8",
                        absoluteImages(answer).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            send(ex, 404, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads the parts of a multipart/form-data body as name to text value. */
    private static Map<String, String> parseMultipart(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type == null || !type.contains("boundary=")) {
            return params;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(boundary)) {
            int nameAt = part.indexOf("name=\"");
            int headEnd = part.indexOf("\r\n\r\n");
            if (nameAt < 0 || headEnd < 0) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headEnd + 4);
            params.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return params;
    }

    private JsonObject answer(Map<String, String> p) {
        String route = p.getOrDefault("r", "");
        switch (route) {
            case "home/agg-class":
                return ok(filter(data.getAsJsonArray("categories"), c -> !p.containsKey("type")
                        || text(c, "type").equals(p.get("type"))));
            case "home/classify": {
                JsonArray list = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    JsonObject item = new JsonObject();
                    item.add("cid", c.getAsJsonObject().get("cid"));
                    item.add("name", c.getAsJsonObject().get("name"));
                    list.add(item);
                }
                return ok(list);
            }
            case "home/hot-search":
                return ok(data.getAsJsonArray("hot_words"));
            case "home/float-ad":
                return ok(data.get("float_ad"));
            case "goods/list":
                return goodsList(p);
            case "search/suggest": {
                Set<String> titles = new LinkedHashSet<>();
                String keyword = p.getOrDefault("keyword", "");
                for (JsonElement g : data.getAsJsonArray("goods")) {
                    String title = text(g.getAsJsonObject(), "title");
                    if (!keyword.isEmpty() && title.contains(keyword) && titles.size() < 10
                            && !text(g.getAsJsonObject(), "invalid").equals("1")) {
                        titles.add(title);
                    }
                }
                return ok(new Gson().toJsonTree(titles));
            }
            case "ddq/rounds":
                return ok(data.getAsJsonArray("rounds"));
            case "ddq/goods": {
                String round = p.getOrDefault("round", "");
                JsonObject result = new JsonObject();
                result.addProperty("current_round", round);
                int started = 0;
                for (JsonElement r : data.getAsJsonArray("rounds")) {
                    if (text(r.getAsJsonObject(), "round").equals(round) && r.getAsJsonObject().get("status").getAsInt() > 0) {
                        started = 1;
                    }
                }
                result.addProperty("is_started", started);
                result.add("list", filter(data.getAsJsonArray("goods"), g -> text(g, "round").equals(round)));
                return ok(result);
            }
            case "user/login": {
                JsonObject user = user("name", p.get("name"));
                if (user == null) {
                    return error("用户不存在");
                }
                JsonObject token = new JsonObject();
                token.addProperty("token", token(text(user, "name")));
                return ok(token);
            }
            case "collect/list":
            case "collect/delete": {
                JsonObject user = user("token", p.get("token"));
                if (user == null) {
                    return error("请先登录");
                }
                JsonArray favourites = user.getAsJsonArray("favorites");
                if (route.equals("collect/delete")) {
                    List<String> ids = Arrays.asList(p.getOrDefault("ids", "").split(","));
                    JsonArray kept = new JsonArray();
                    for (JsonElement id : favourites) {
                        if (!ids.contains(id.getAsString())) {
                            kept.add(id);
                        }
                    }
                    user.add("favorites", kept);
                    return ok(kept);
                }
                JsonArray list = new JsonArray();
                for (JsonElement id : favourites) {
                    for (JsonElement g : data.getAsJsonArray("goods")) {
                        if (text(g.getAsJsonObject(), "id").equals(id.getAsString())) {
                            JsonObject item = g.getAsJsonObject().deepCopy();
                            item.addProperty("invalid", item.has("invalid") ? item.get("invalid").getAsInt() : 0);
                            list.add(item);
                        }
                    }
                }
                return ok(list);
            }
            default:
                return error("unknown route " + route);
        }
    }

    private JsonObject goodsList(Map<String, String> p) {
        JsonArray matched = filter(data.getAsJsonArray("goods"), g -> !text(g, "invalid").equals("1")
                && (!p.containsKey("cid") || text(g, "cid").equals(p.get("cid")))
                && (!p.containsKey("keyword") || text(g, "title").contains(p.get("keyword")))
                && (!p.containsKey("nine") || text(g, "nine").equals(p.get("nine")))
                && (!p.containsKey("pick") || text(g, "pick").equals(p.get("pick"))));
        List<JsonObject> goods = new ArrayList<>();
        matched.forEach(g -> goods.add(g.getAsJsonObject()));
        String sort = p.getOrDefault("sort", "");
        if (sort.equals("sales")) {
            goods.sort(Comparator.comparingDouble((JsonObject g) -> number(g, "sell_num")).reversed());
        } else if (sort.equals("price")) {
            goods.sort(Comparator.comparingDouble(g -> number(g, "price")));
        } else if (sort.equals("new")) {
            goods.sort(Comparator.comparingDouble((JsonObject g) -> number(g, "created")).reversed());
        }
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        // Without a page the whole list is answered.
        int size = p.containsKey("page") ? Integer.parseInt(p.getOrDefault("size", "20")) : goods.size();
        JsonArray pageList = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) {
            pageList.add(goods.get(i));
        }
        JsonObject result = ok(pageList);
        result.addProperty("total", goods.size());
        return result;
    }

    private String editorSay() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>小编说</h2>");
        synchronized (data) {
            for (JsonElement g : data.getAsJsonArray("goods")) {
                String say = text(g.getAsJsonObject(), "editor_say");
                if (!say.isEmpty()) {
                    html.append("<div><h4>").append(escape(text(g.getAsJsonObject(), "title")))
                            .append("</h4><p>").append(escape(say)).append("</p></div>");
                }
            }
        }
        return html.append("</body></html>").toString();
    }

    private JsonObject user(String key, String value) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            String name = text(u.getAsJsonObject(), "name");
            if (value != null && value.equals(key.equals("name") ? name : token(name))) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user's token: the hex of the name's UTF-8 bytes, so it outlives a restart of the server. */
    private static String token(String name) {
        StringBuilder hex = new StringBuilder("u");
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private interface Test {
        boolean pass(JsonObject item);
    }

    private static JsonArray filter(JsonArray items, Test test) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (test.pass(item.getAsJsonObject())) {
                result.add(item);
            }
        }
        return result;
    }

    private static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject item, String key) {
        String value = text(item, key);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 0);
        if (payload != null && !payload.isJsonNull()) {
            result.add("data", payload.deepCopy());
        }
        return result;
    }

    private static JsonObject error(String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 1);
        result.addProperty("msg", msg);
        return result;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Points the data file's image paths ("img/...") at this server. */
    private JsonElement absoluteImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absoluteImages(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absoluteImages(array.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        return e;
    }
}
