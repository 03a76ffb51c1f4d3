/*
 * Stand-in for the app's REST backend (a server that can't be had here): a small HTTP server on this
 * machine that serves every endpoint of HomeApi, CategoryApi, WebViewApi, MyPockeApi and SearchApi
 * from the data file it ships (backend/data.json: authors, serials, articles, tab categories), and
 * keeps users, auth tokens, read articles, likes, follows and FCM tokens for real. A request is the
 * user whose token its "Authorization: Bearer <token>" header carries.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public final class BackendServer {
    private static final String SITE = "https://site.example/";
    private static final int PAGE_SIZE = 10;
    private static final int LATEST_COUNT = 15;
    private static final int RANKING_COUNT = 10;
    private static final int NEW_COUNT = 8;
    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();

    private final String base;
    private final HttpServer server;
    private final JsonObject data;
    private final Map<Integer, JsonObject> authors = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> serials = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> articles = new LinkedHashMap<>();
    private final Map<Integer, Integer> likes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private int nextUserId = 1;

    public static final class User {
        public final long id;
        public final Set<Integer> read = new LinkedHashSet<>();
        public final Set<Integer> following = new LinkedHashSet<>();
        public String fcmToken;

        User(long id) {
            this.id = id;
        }
    }

    /** The server for baseUrl's port, started on the first call; later calls get the same one. */
    public static synchronized BackendServer start(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        BackendServer running = RUNNING.get(uri.getPort());
        if (running == null) {
            running = new BackendServer(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/", uri.getPort());
            RUNNING.put(uri.getPort(), running);
        }
        return running;
    }

    private BackendServer(String base, int port) throws IOException {
        this.base = base;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("authors")) {
            authors.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("serials")) {
            serials.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            articles.put(article.get("id").getAsInt(), article);
            likes.put(article.get("id").getAsInt(), article.get("like_count").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Stops answering; the next start on the port is a new server. */
    public static synchronized void stop(String baseUrl) {
        BackendServer running = RUNNING.remove(URI.create(baseUrl).getPort());
        if (running != null) {
            running.server.stop(0);
        }
    }

    public String getBaseUrl() {
        return base;
    }

    /** The user that holds this auth token, for a test to look at what the app sent. */
    public synchronized User userOf(String token) {
        return users.get(token);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, List<String>> query = parse(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("images/")) {
                try (InputStream in = BackendServer.class.getResourceAsStream("/backend/image.png")) {
                    send(exchange, 200, "image/png", in.readAllBytes());
                }
                return;
            }
            Object answer;
            synchronized (this) {
                answer = route(method, path, query, body, user(exchange));
            }
            if (answer instanceof Integer) {
                send(exchange, (Integer) answer, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", ("{\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON answer, or an HTTP status code for an error. */
    private Object route(String method, String path, Map<String, List<String>> query, String body, User user) {
        if (method.equals("POST") && path.equals("users")) {
            return createUser();
        }
        if (method.equals("GET") && path.equals("articles/latest")) {
            return list("latest_articles", sortedByNewest().stream().limit(LATEST_COUNT).map(this::entry).collect(Collectors.toList()));
        }
        if (method.equals("GET") && path.equals("articles/recommended")) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : data.getAsJsonArray("recommended")) {
                out.add(entry(articles.get(id.getAsInt())));
            }
            return list("recommended_articles", out);
        }
        if (method.equals("GET") && path.equals("articles/likes_daily_ranking")) {
            List<JsonObject> ranked = articles.values().stream()
                    .sorted(Comparator.comparing((JsonObject a) -> -likes.get(a.get("id").getAsInt())).thenComparing(a -> a.get("id").getAsInt()))
                    .limit(RANKING_COUNT).map(this::entry).collect(Collectors.toList());
            for (int i = 0; i < ranked.size(); i++) {
                ranked.get(i).addProperty("rank", i + 1);
            }
            return list("ranked_articles", ranked);
        }
        if (method.equals("GET") && path.equals("articles/categories")) {
            JsonArray categories = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("categories")) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                category.remove("article_ids");
                absolute(category, "cover_image_url");
                category.add("category_articles", page(e.getAsJsonObject(), 0));
                categories.add(category);
            }
            JsonObject out = new JsonObject();
            out.add("categories_for_tab", categories);
            return out;
        }
        if (method.equals("GET") && path.startsWith("articles/category/")) {
            JsonObject category = null;
            for (JsonElement e : data.getAsJsonArray("categories")) {
                if (path.equals("articles/category/" + e.getAsJsonObject().get("id").getAsInt())) {
                    category = e.getAsJsonObject();
                }
            }
            if (category == null) {
                return 404;
            }
            JsonObject out = new JsonObject();
            out.add("category_articles", page(category, Integer.parseInt(first(query, "last_order", "0"))));
            return out;
        }
        if (method.equals("GET") && path.equals("articles")) {
            JsonObject article = articleByUrl(first(query, "url", ""));
            return article == null ? (Object) 404 : entry(article);
        }
        if (method.equals("GET") && path.equals("authors/by_url")) {
            return authorPage(first(query, "url", ""), user);
        }
        if (method.equals("GET") && path.equals("authors")) {
            JsonObject out = new JsonObject();
            out.add("authors", authorList("person"));
            out.add("companies", authorList("company"));
            out.add("meta", meta());
            return out;
        }
        if (user == null) {
            return 401;
        }
        Map<String, List<String>> form = parse(body);
        switch (method + " " + path) {
            case "GET users/id": {
                JsonObject out = new JsonObject();
                out.addProperty("user_id", user.id);
                return out;
            }
            case "POST users/register_token":
                user.fcmToken = first(form, "fcm_token", null);
                return meta();
            case "POST user_read_articles": {
                JsonObject article = articles.get(Integer.parseInt(first(form, "article_id", "0")));
                if (article == null) {
                    return 404;
                }
                user.read.add(article.get("id").getAsInt());
                return entry(article);
            }
            case "POST user_like_histories": {
                JsonObject last = null;
                for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("user_like_histories")) {
                    int id = e.getAsJsonObject().get("article_id").getAsInt();
                    if (articles.containsKey(id)) {
                        likes.put(id, likes.get(id) + e.getAsJsonObject().get("like_count").getAsInt());
                        last = articles.get(id);
                    }
                }
                return last == null ? (Object) 404 : articleData(last);
            }
            case "POST user_following_authors":
            case "DELETE user_following_authors": {
                JsonObject author = null;
                for (String id : form.getOrDefault("author_ids[]", List.of())) {
                    author = authors.get(Integer.parseInt(id));
                    if (author == null) {
                        return 404;
                    }
                    if (method.equals("POST")) {
                        user.following.add(author.get("id").getAsInt());
                    } else {
                        user.following.remove(author.get("id").getAsInt());
                    }
                }
                return author == null ? (Object) 422 : authorData(author);
            }
            case "GET following":
                return following(user);
            case "GET articles/following_authors/latest":
                return list("following_authors_latest_articles", sortedByNewest().stream()
                        .filter(a -> user.following.contains(serials.get(a.get("serial_id").getAsInt()).get("author_id").getAsInt()))
                        .map(this::entry).collect(Collectors.toList()));
            default:
                return 404;
        }
    }

    private JsonObject createUser() {
        String token = UUID.randomUUID().toString().replace("-", "");
        User user = new User(nextUserId++);
        users.put(token, user);
        JsonObject inner = new JsonObject();
        inner.addProperty("auth_token", token);
        inner.addProperty("id", user.id);
        JsonObject out = new JsonObject();
        out.add("user", inner);
        return out;
    }

    private User user(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        synchronized (this) {
            return users.get(header.substring("Bearer ".length()));
        }
    }

    private List<JsonObject> sortedByNewest() {
        return articles.values().stream()
                .sorted(Comparator.comparing((JsonObject a) -> a.get("created_at").getAsString()).reversed())
                .collect(Collectors.toList());
    }

    private boolean isNew(JsonObject article) {
        return sortedByNewest().indexOf(article) < NEW_COUNT;
    }

    /** The category's articles after lastOrder, each with its 1-based order in the category. */
    private JsonArray page(JsonObject category, int lastOrder) {
        JsonArray out = new JsonArray();
        JsonArray ids = category.getAsJsonArray("article_ids");
        for (int order = lastOrder + 1; order <= ids.size() && out.size() < PAGE_SIZE; order++) {
            JsonObject item = entry(articles.get(ids.get(order - 1).getAsInt()));
            item.addProperty("order", order);
            out.add(item);
        }
        return out;
    }

    private JsonObject entry(JsonObject article) {
        JsonObject out = new JsonObject();
        out.add("article", articleData(article));
        out.addProperty("is_new", isNew(article));
        return out;
    }

    private JsonObject articleData(JsonObject article) {
        JsonObject serial = serials.get(article.get("serial_id").getAsInt());
        JsonObject serialData = new JsonObject();
        serialData.addProperty("id", serial.get("id").getAsInt());
        serialData.addProperty("title", serial.get("title").getAsString());
        serialData.addProperty("thumbnail_url", image("serial_" + serial.get("id").getAsInt()));
        JsonObject out = new JsonObject();
        out.addProperty("id", article.get("id").getAsInt());
        out.add("serial", serialData);
        out.add("author", authorData(authors.get(serial.get("author_id").getAsInt())));
        out.addProperty("episode", article.get("episode").getAsInt());
        out.addProperty("title", article.get("title").getAsString());
        out.addProperty("url", SITE + article.get("id").getAsInt());
        out.addProperty("thumbnail_url", image("article_" + article.get("id").getAsInt()));
        out.addProperty("like_count", likes.get(article.get("id").getAsInt()));
        out.addProperty("created_at", article.get("created_at").getAsString());
        return out;
    }

    private JsonObject authorData(JsonObject author) {
        JsonObject out = new JsonObject();
        out.addProperty("id", author.get("id").getAsInt());
        out.addProperty("name", author.get("name").getAsString());
        out.addProperty("followable", !author.has("followable") || author.get("followable").getAsBoolean());
        out.addProperty("author_type", author.get("author_type").getAsString());
        return out;
    }

    /** An author as the following and authors lists give it. */
    private JsonObject authorListItem(JsonObject author) {
        JsonObject out = authorData(author);
        int id = author.get("id").getAsInt();
        out.addProperty("name_kana", author.get("name_kana").getAsString());
        out.addProperty("profile", author.get("profile").getAsString());
        out.addProperty("page_url", SITE + "writer/" + id);
        out.addProperty("icon_url", image("author_icon_" + id));
        out.addProperty("cover_url", image("author_cover_" + id));
        return out;
    }

    private JsonArray authorList(String type) {
        JsonArray out = new JsonArray();
        authors.values().stream().filter(a -> a.get("author_type").getAsString().equals(type))
                .sorted(Comparator.comparing(a -> a.get("name_kana").getAsString()))
                .forEach(a -> out.add(authorListItem(a)));
        return out;
    }

    private List<JsonObject> articlesOf(int authorId) {
        return sortedByNewest().stream()
                .filter(a -> serials.get(a.get("serial_id").getAsInt()).get("author_id").getAsInt() == authorId)
                .collect(Collectors.toList());
    }

    private JsonObject following(User user) {
        JsonArray list = new JsonArray();
        for (int authorId : user.following) {
            List<JsonObject> own = articlesOf(authorId);
            JsonObject item = new JsonObject();
            item.add("author", authorListItem(authors.get(authorId)));
            if (!own.isEmpty()) {
                JsonObject serial = serials.get(own.get(0).get("serial_id").getAsInt());
                JsonObject latest = new JsonObject();
                latest.addProperty("id", serial.get("id").getAsInt());
                latest.addProperty("title", serial.get("title").getAsString());
                latest.addProperty("cover_url", image("serial_cover_" + serial.get("id").getAsInt()));
                latest.addProperty("thumbnail_url", image("serial_" + serial.get("id").getAsInt()));
                latest.addProperty("is_single", serial.get("is_single").getAsBoolean());
                item.add("latest_serial", latest);
            }
            JsonArray newIds = new JsonArray();
            own.stream().filter(this::isNew).forEach(a -> newIds.add(a.get("id").getAsInt()));
            item.add("new_article_ids", newIds);
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("following_authors", list);
        out.add("meta", meta());
        return out;
    }

    private Object authorPage(String url, User user) {
        String path = url.startsWith(SITE + "writer/") ? url.substring((SITE + "writer/").length()) : "";
        JsonObject author = path.matches("[0-9]+") ? authors.get(Integer.parseInt(path)) : null;
        if (author == null) {
            return 404;
        }
        JsonObject detail = authorListItem(author);
        JsonArray serialList = new JsonArray();
        for (JsonObject serial : serials.values()) {
            if (serial.get("author_id").getAsInt() != author.get("id").getAsInt()) {
                continue;
            }
            JsonObject item = new JsonObject();
            int serialId = serial.get("id").getAsInt();
            item.addProperty("id", serialId);
            item.addProperty("title", serial.get("title").getAsString());
            item.addProperty("cover_url", image("serial_cover_" + serialId));
            item.addProperty("thumbnail_url", image("serial_" + serialId));
            JsonArray serialArticles = new JsonArray();
            for (JsonObject article : articles.values()) {
                if (article.get("serial_id").getAsInt() != serialId) {
                    continue;
                }
                int id = article.get("id").getAsInt();
                JsonObject detailArticle = new JsonObject();
                detailArticle.addProperty("id", id);
                detailArticle.addProperty("serial_id", serialId);
                detailArticle.addProperty("episode", String.valueOf(article.get("episode").getAsInt()));
                detailArticle.addProperty("title", article.get("title").getAsString());
                detailArticle.addProperty("url", SITE + id);
                detailArticle.addProperty("thumbnail_url", image("article_" + id));
                detailArticle.addProperty("created_at", article.get("created_at").getAsString());
                detailArticle.addProperty("updated_at", article.get("created_at").getAsString());
                JsonObject entry = new JsonObject();
                entry.add("article", detailArticle);
                entry.addProperty("is_read", user != null && user.read.contains(id));
                entry.addProperty("is_new", isNew(article));
                serialArticles.add(entry);
            }
            item.addProperty("episode", serialArticles.size());
            item.add("serial_articles", serialArticles);
            serialList.add(item);
        }
        detail.add("serials", serialList);
        JsonObject out = new JsonObject();
        out.add("author", detail);
        return out;
    }

    private JsonObject articleByUrl(String url) {
        String id = url.startsWith(SITE) ? url.substring(SITE.length()).replaceAll("[#?/].*", "") : "";
        return id.matches("[0-9]+") ? articles.get(Integer.parseInt(id)) : null;
    }

    private String image(String name) {
        return base + "images/" + name + ".png";
    }

    private void absolute(JsonObject object, String key) {
        if (object.has(key) && !object.get(key).isJsonNull()) {
            object.addProperty(key, base + object.get(key).getAsString().substring(1));
        }
    }

    private static JsonObject list(String key, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject out = new JsonObject();
        out.add(key, array);
        return out;
    }

    private static JsonObject meta() {
        JsonObject meta = new JsonObject();
        meta.addProperty("status", 200);
        return meta;
    }

    private static String first(Map<String, List<String>> values, String key, String otherwise) {
        List<String> list = values.get(key);
        return list == null || list.isEmpty() ? otherwise : list.get(0);
    }

    private static Map<String, List<String>> parse(String encoded) {
        Map<String, List<String>> out = new HashMap<>();
        if (encoded == null || encoded.isEmpty() || encoded.startsWith("{")) {
            return out;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            out.computeIfAbsent(key, k -> new ArrayList<>()).add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
