// Stands in for the app's two backends, which cannot be reached here: the content API
// (/api/v2/screens, topics, tv_shows, videos, epg, search, billing/packages, users/me/...) and the
// auth/user/billing API (/api/v2/auth/..., users/me, billing/...). It serves both on this machine
// from the JSON files in stubs/data and keeps accounts, tokens, follows, bookmarks, playback
// positions and purchases in memory while it runs.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Run on its own with {@code java -cp target/classes:<gson jar> stubs.backend.BackendServer PORT}
 * (0 = any free port); the app finds it through the {@code novaplay.api.base} system property.
 */
public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int TOKEN_SECONDS = 3600;
    private static final DateTimeFormatter EPG_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final Set<String> PROVIDERS = Set.of("google", "facebook", "amazon", "device", "telenorbg", "huawei", "fite");

    private final HttpServer http;
    private final JsonObject catalog;
    private final JsonArray packages;
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final Map<String, User> identities = new HashMap<>();
    private final Set<String> clients = new HashSet<>();
    private final Map<Integer, JsonObject> purchases = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Where the stream links point; null: the catalogue's media host. */
    private volatile String mediaBase;

    /** An account; follows, bookmarks and playbacks keep insertion order, newest last. */
    private static class User {
        final String uid;
        String email, password, fullName, deletionCode;
        JsonObject profile;
        final Map<String, String> follows = new LinkedHashMap<>(), bookmarks = new LinkedHashMap<>(), playbacks = new LinkedHashMap<>();

        User(String uid) {
            this.uid = uid;
        }
    }

    /** An issued access token; user is null for an anonymous one. */
    private static class Session {
        final User user;
        final long expiresAt;
        final String refreshToken;

        Session(User user, long expiresAt, String refreshToken) {
            this.user = user;
            this.expiresAt = expiresAt;
            this.refreshToken = refreshToken;
        }
    }

    /** Ends a request with an error status and code, the body the auth and billing clients parse. */
    private static class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code) {
            super(code);
            this.status = status;
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in on " + server.baseUrl() + " (-Dnovaplay.api.base=" + server.baseUrl() + ")");
    }

    /** Starts the server on 127.0.0.1 and the given port (0 = any free one), data from stubs/data. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Paths.get("stubs", "data"));
    }

    public BackendServer(int port, Path dataDir) throws IOException {
        catalog = read(dataDir.resolve("catalog.json"));
        JsonObject accounts = read(dataDir.resolve("accounts.json"));
        packages = accounts.getAsJsonArray("packages");
        for (JsonElement item : catalog.getAsJsonArray("items")) {
            items.put(str(item.getAsJsonObject(), "id"), item.getAsJsonObject());
        }
        for (JsonElement element : accounts.getAsJsonArray("users")) {
            JsonObject profile = element.getAsJsonObject().deepCopy();
            User user = new User(str(profile, "uid"));
            user.email = str(profile, "email");
            user.password = str(profile, "password");
            user.fullName = str(profile, "full_name");
            profile.remove("password");
            user.profile = profile;
            users.put(user.uid, user);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/media/", this::media);
        // Media requests (a radio stream never ends) run beside the API's, which stay one at a time.
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the novaplay.api.base setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/v2/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves the streams from this server, under /media/, in place of the catalogue's media host. */
    public BackendServer serveMedia() {
        mediaBase = "http://127.0.0.1:" + port() + "/media";
        return this;
    }

    /** The code that requestDelete sent to this user (in place of an e-mail), or null. */
    public synchronized String deletionCode(String email) {
        User user = byEmail(email);
        return user == null ? null : user.deletionCode;
    }

    /** The playback positions this user's app sent (video id to ISO-8601 position), or null. */
    public synchronized Map<String, String> playbacks(String email) {
        User user = byEmail(email);
        return user == null ? null : new LinkedHashMap<>(user.playbacks);
    }

    /** Every purchase started, with its state (started, ended, cancelled) and what the app sent. */
    public synchronized List<JsonObject> purchases() {
        return new ArrayList<>(purchases.values());
    }

    private static JsonObject read(Path path) throws IOException {
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---- HTTP ----

    /**
     * Media under /media/ID/: an HLS playlist (index.m3u8) of one 10-second segment of silent AAC,
     * that segment, and for any other file a radio station on the air: 8 kHz 8-bit mono silence in
     * WAV, a first 5 seconds at once and then a second each second, with no end.
     */
    private void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (OutputStream body = exchange.getResponseBody()) {
            if (path.endsWith(".m3u8")) {
                byte[] playlist = ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                        + "#EXTINF:10.0,\nsegment.aac\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.apple.mpegurl");
                exchange.sendResponseHeaders(200, playlist.length);
                body.write(playlist);
            } else if (path.endsWith(".aac")) {
                // ADTS frames (AAC LC, 8 kHz, mono) of 1024 samples each, with an empty payload.
                byte[] frame = {(byte) 0xFF, (byte) 0xF1, (byte) 0x6C, (byte) 0x40, (byte) 0x01, (byte) 0x3F, (byte) 0xFC, 0, 0};
                exchange.getResponseHeaders().set("Content-Type", "audio/aac");
                exchange.sendResponseHeaders(200, frame.length * 79L);
                for (int i = 0; i < 79; i++) {
                    body.write(frame);
                }
            } else {
                java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(Integer.MAX_VALUE)
                        .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                        .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                        .putShort((short) 1).putShort((short) 8)
                        .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(Integer.MAX_VALUE - 36);
                byte[] second = new byte[8000];
                java.util.Arrays.fill(second, (byte) 0x80);
                exchange.getResponseHeaders().set("Content-Type", "audio/wav");
                exchange.sendResponseHeaders(200, 0);
                body.write(header.array());
                for (int i = 0; ; i++) {
                    body.write(second);
                    body.flush();
                    if (i >= 5) {
                        Thread.sleep(1000);
                    }
                }
            }
        } catch (IOException | InterruptedException listenerGone) {
            // The player closed the stream.
        } finally {
            exchange.close();
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement out;
        try {
            out = route(new Request(exchange));
            if (out == null) {
                status = 204;
            }
        } catch (Fail fail) {
            status = fail.status;
            out = obj("status", fail.status, "code", fail.code, "message", fail.code);
            if (status == 401) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"" + fail.code + "\"");
            }
        } catch (RuntimeException e) {
            status = 500;
            out = obj("status", 500, "code", "server_error", "message", String.valueOf(e));
        }
        if (out == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(bytes);
            }
        }
        exchange.close();
    }

    /** One request: path below /api/v2/, query and form fields, JSON body, credentials. */
    private static class Request {
        final String method, path, bearer, basicUser;
        final String[] segments;
        final Map<String, String> params = new HashMap<>();
        JsonObject json;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String raw = exchange.getRequestURI().getRawPath();
            if (!raw.startsWith("/api/v2/")) {
                throw new Fail(404, "not_found");
            }
            path = raw.substring("/api/v2/".length());
            segments = path.split("/");
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
                    json = JsonParser.parseString(body).getAsJsonObject();
                } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(body, params);
                }
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            basicUser = auth != null && auth.startsWith("Basic ")
                    ? new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2)[0] : null;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        int number(String name, int fallback) {
            String value = get(name);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Fail(400, "invalid_" + name);
            }
        }

        String need(String name) {
            String value = get(name);
            if (value == null) {
                throw new Fail(400, "missing_" + name);
            }
            return value;
        }

        String body(String name) {
            return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private JsonElement route(Request r) {
        String[] s = r.segments;
        // The id segment of content paths becomes "*", so one key names each endpoint.
        String key = s.length > 1 && Set.of("screens", "topics", "tv_shows", "videos").contains(s[0])
                ? r.method + " " + r.path.replaceFirst("^([a-z_]+)/[^/]+", "$1/*") : r.method + " " + r.path;
        switch (key) {
            case "GET screens/*": return screen(s[1], r);
            case "GET search": return screen("search", r);
            case "GET topics/*": return topic(s[1], r);
            case "GET tv_shows/*": return tvShow(s[1], r);
            case "GET tv_shows/*/videos": return page(episodes(s[1], null), r);
            case "GET tv_shows/*/related_videos": return clips(s[1], r.get("season_id"));
            case "GET videos/*": return expand(item(s[1]));
            case "GET videos/*/streams": return streams(s[1]);
            case "GET videos/*/epg": return epg(s[1], r);
            case "GET billing/packages": return billingPackages(r.get("subs_group_id"));
            case "GET billing/products": return products();
            case "POST billing/start_purchase": return startPurchase(r, user(r));
            case "POST billing/end_purchase": return endPurchase(r, user(r));
            case "POST billing/cancel_purchase": return cancelPurchase(r, user(r));
            case "POST auth/registerClient": return registerClient();
            case "POST auth/signUp": return signUp(r);
            case "POST auth/signInWithPassword": return signInWithPassword(r);
            case "POST auth/signInWithIdentity": return signInWithIdentity(r);
            case "POST auth/authorizeAnonymous": client(r); return issue(null);
            case "POST auth/token": return refresh(r);
            case "POST auth/requestPasswordReset": return requestPasswordReset(r);
            case "POST auth/linkWithIdentity": return linkWithIdentity(r, user(r));
            case "GET users/me": return user(r).profile;
            case "DELETE users/me": return deleteUser(r, user(r));
            case "POST users/me/signOut": return signOut(r);
            case "POST users/me/requestDelete": return requestDelete(user(r));
            case "GET users/me/follows": return follows(user(r));
            case "PUT users/me/follows": return addEntry(user(r).follows, r.need("content_item_id"), true);
            case "DELETE users/me/follows": user(r).follows.remove(r.need("content_item_id")); return null;
            case "PUT users/me/bookmarks": return addEntry(user(r).bookmarks, r.need("content_item_id"), false);
            case "DELETE users/me/bookmarks": user(r).bookmarks.remove(r.need("content_item_id")); return null;
            case "GET users/me/playbacks": return playbacks(user(r));
            case "PUT users/me/playbacks": return addPlayback(r, user(r));
            default: throw new Fail(404, "not_found");
        }
    }

    // ---- Content ----

    /** A screen; with filters, filter_id picks one (the first by default or for 0) and fills the layouts. */
    private JsonObject screen(String id, Request r) {
        JsonObject def = catalog.getAsJsonObject("screens").getAsJsonObject(id);
        if (def == null) {
            throw new Fail(404, "screen_not_found");
        }
        JsonArray filters = def.getAsJsonArray("filters");
        String filterId = r.get("filter_id");
        if ((filterId == null || filterId.equals("0")) && filters != null && filters.size() > 0) {
            filterId = str(filters.get(0).getAsJsonObject(), "filter_id");
        }
        Map<String, String> values = new HashMap<>();
        values.put("{filter_id}", filterId);
        values.put("{item_id}", r.get("item_id"));
        values.put("{q}", r.get("q"));
        User user = optionalUser(r);
        JsonObject out = obj("id", id, "slug", str(def, "slug"), "title", str(def, "title"));
        if (filters != null) {
            JsonArray outFilters = new JsonArray();
            for (JsonElement f : filters) {
                JsonObject filter = f.getAsJsonObject().deepCopy();
                filter.addProperty("selected", str(filter, "filter_id").equals(filterId));
                outFilters.add(filter);
            }
            out.add("filters", outFilters);
        }
        JsonArray layouts = new JsonArray();
        for (JsonElement l : def.getAsJsonArray("layouts")) {
            JsonObject layout = l.getAsJsonObject().deepCopy();
            layout.addProperty("slug", fill(str(layout, "slug"), values));
            JsonArray topics = new JsonArray();
            for (JsonElement t : layout.getAsJsonArray("topics")) {
                String href = fill(t.getAsString(), values);
                String[] parts = href.split("\\?", 2);
                Map<String, String> query = new HashMap<>();
                parseForm(parts.length > 1 ? parts[1] : null, query);
                String slug = parts[0].substring(parts[0].lastIndexOf('/') + 1);
                topics.add(obj("id", slug, "total_items", topicItems(slug, query, user).size(),
                        "links", obj("self", obj("href", href))));
            }
            layout.add("topics", topics);
            layouts.add(layout);
        }
        out.add("layouts", layouts);
        return out;
    }

    private static String fill(String template, Map<String, String> values) {
        for (Map.Entry<String, String> value : values.entrySet()) {
            String v = value.getValue() == null ? "" : value.getValue();
            template = template.replace(value.getKey(), URLEncoder.encode(v, StandardCharsets.UTF_8));
        }
        return template;
    }

    private JsonObject topic(String slug, Request r) {
        List<JsonObject> list = topicItems(slug, r.params, optionalUser(r));
        JsonArray all = new JsonArray();
        list.forEach(item -> all.add(expand(item)));
        JsonObject def = catalog.getAsJsonObject("topics").getAsJsonObject(slug);
        return obj("id", slug, "slug", slug, "title", str(def, "title"), "total_items", list.size(), "items", page(all, r));
    }

    /**
     * A topic's items: the user's bookmarks or playbacks, its own list, or the whole catalogue
     * (optionally one content type), narrowed by the q, brand_id and id parameters.
     */
    private List<JsonObject> topicItems(String slug, Map<String, String> query, User user) {
        JsonObject def = catalog.getAsJsonObject("topics").getAsJsonObject(slug);
        if (def == null) {
            throw new Fail(404, "topic_not_found");
        }
        List<String> ids = new ArrayList<>();
        if (def.has("user")) {
            if (user != null) {
                ids.addAll(("bookmarks".equals(str(def, "user")) ? user.bookmarks : user.playbacks).keySet());
                Collections.reverse(ids);
            }
        } else if (def.has("items")) {
            def.getAsJsonArray("items").forEach(e -> ids.add(e.getAsString()));
        } else {
            ids.addAll(items.keySet());
        }
        String of = str(def, "of"), q = query.get("q"), brand = query.get("brand_id"), id = query.get("id");
        List<JsonObject> list = new ArrayList<>();
        for (String itemId : ids) {
            JsonObject item = items.get(itemId);
            if (item == null
                    || of != null && !of.equals(str(item.getAsJsonObject("content_details"), "type"))
                    || q != null && (q.isBlank() || !str(item, "title").toLowerCase(Locale.ROOT).contains(q.trim().toLowerCase(Locale.ROOT)))
                    || brand != null && !hasId(item, "brands", brand)
                    || id != null && !id.equals(itemId)) {
                continue;
            }
            list.add(item);
        }
        return list;
    }

    /** Whether one of the item's brands or genres (list) has this id. */
    private static boolean hasId(JsonObject item, String list, String id) {
        if (item.has(list)) {
            for (JsonElement entry : item.getAsJsonArray(list)) {
                if (id.equals(entry.getAsJsonObject().get("id").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject item(String id) {
        JsonObject item = items.get(id);
        if (item == null) {
            throw new Fail(404, "video_not_found");
        }
        return item;
    }

    /** An item as the app reads it, with its links (self, image, streams, epg, videos) added. */
    private JsonObject expand(JsonObject item) {
        JsonObject out = item.deepCopy();
        String id = str(item, "id"), type = str(item, "type");
        JsonObject links = obj("image", obj("templated", true, "href", str(catalog, "image_base") + "/" + id + "/{width}x{height}.jpg"));
        if ("tv_show".equals(type)) {
            links.add("self", obj("href", "/tv_shows/" + id));
            links.add("videos", obj("href", "/tv_shows/" + id + "/videos"));
            links.add("related_videos", obj("href", "/tv_shows/" + id + "/related_videos"));
        } else if ("brand".equals(type)) {
            links.add("self", obj("href", "/screens/11?item_id=" + id));
        } else {
            links.add("self", obj("href", "/videos/" + id));
            links.add("streams", obj("href", "/videos/" + id + "/streams"));
            if (catalog.getAsJsonObject("epg").has(id)) {
                links.add("epg", obj("templated", false, "href", "/videos/" + id + "/epg"));
            }
        }
        out.add("links", links);
        return out;
    }

    /** Play and DVR links per stream format: audio formats for radio, HLS and MP4 otherwise. */
    private JsonArray streams(String id) {
        JsonObject item = expand(item(id));
        if (!item.getAsJsonObject("links").has("streams")) {
            throw new Fail(404, "no_streams");
        }
        boolean radio = hasId(item, "genres", "152");
        String[][] formats = radio
                ? new String[][]{{"mp3", "audio/mpeg", "stream.mp3"}, {"mpegurl", "audio/mpegurl", "stream.m3u"}}
                : new String[][]{{"hls", "application/x-mpegURL", "index.m3u8"}, {"mp4", "video/mp4", "video.mp4"}};
        JsonArray out = new JsonArray();
        for (String[] format : formats) {
            String base = (mediaBase != null ? mediaBase : str(catalog, "media_base")) + "/" + id + "/";
            out.add(obj("name", format[0], "content_type", format[1], "has_drm", false,
                    "links", obj("play", obj("href", base + format[2]), "dvr", obj("href", base + "dvr/" + format[2]))));
        }
        return out;
    }

    private JsonObject tvShowDef(String id) {
        JsonObject show = catalog.getAsJsonObject("tv_shows").getAsJsonObject(id);
        if (show == null) {
            throw new Fail(404, "tv_show_not_found");
        }
        return show;
    }

    /** A show with its seasons; season_id picks the selected one (the first by default). */
    private JsonObject tvShow(String id, Request r) {
        JsonObject show = tvShowDef(id), item = expand(item(id));
        String seasonId = r.get("season_id");
        JsonArray seasons = new JsonArray();
        JsonObject selected = null;
        for (JsonElement e : show.getAsJsonArray("seasons")) {
            JsonObject season = e.getAsJsonObject();
            boolean isSelected = seasonId == null ? selected == null : seasonId.equals(str(season, "id"));
            JsonObject links = obj("self", obj("href", "/tv_shows/" + id + "?season_id=" + str(season, "id")));
            seasons.add(obj("id", str(season, "id"), "title", str(season, "title"), "season_number", season.get("season_number"),
                    "selected", isSelected, "links", links));
            if (isSelected) {
                selected = obj("id", str(season, "id"), "tv_show_id", Long.parseLong(id), "brands", item.get("brands"),
                        "title", str(season, "title"), "description", str(item, "description"),
                        "season_number", season.get("season_number"), "type", "season",
                        "episodes", page(episodes(id, str(season, "id")), r), "links", links, "external_links", new JsonArray());
            }
        }
        if (selected == null) {
            throw new Fail(404, "season_not_found");
        }
        return obj("id", id, "type", "tv_show", "title", str(item, "title"), "description", str(item, "description"),
                "seasons", seasons, "selected_season", selected, "links", item.get("links"),
                "external_links", show.has("external_links") ? show.get("external_links") : new JsonArray());
    }

    /** The episodes of one season, or of every season when seasonId is null, in the Episode shape. */
    private JsonArray episodes(String showId, String seasonId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tvShowDef(showId).getAsJsonArray("seasons")) {
            JsonObject season = e.getAsJsonObject();
            if (seasonId != null && !seasonId.equals(str(season, "id"))) {
                continue;
            }
            for (JsonElement episodeId : season.getAsJsonArray("episodes")) {
                JsonObject item = expand(item(episodeId.getAsString())), details = item.getAsJsonObject("content_details");
                JsonObject episode = flat(item, details);
                episode.addProperty("season_id", Long.parseLong(str(season, "id")));
                episode.add("episode_number", details.get("episode_number"));
                episode.add("season_number", details.get("season_number"));
                episode.add("tv_show_name", details.get("tv_show_name"));
                episode.add("published_at", item.get("published_at"));
                episode.add("type", details.get("type"));
                out.add(episode);
            }
        }
        return out;
    }

    /** The clips of one season, or of the whole show when seasonId is null, in the Clip shape. */
    private JsonArray clips(String showId, String seasonId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tvShowDef(showId).getAsJsonArray("seasons")) {
            JsonObject season = e.getAsJsonObject();
            if (seasonId == null || seasonId.equals(str(season, "id"))) {
                for (JsonElement clipId : season.getAsJsonArray("clips")) {
                    JsonObject item = expand(item(clipId.getAsString()));
                    JsonObject clip = flat(item, item.getAsJsonObject("content_details"));
                    clip.add("type", item.get("type"));
                    out.add(clip);
                }
            }
        }
        return out;
    }

    /** The fields Episode and Clip share, taken from an item and its content details; labels is always there, as the app reads it. */
    private static JsonObject flat(JsonObject item, JsonObject details) {
        JsonObject out = new JsonObject();
        for (String name : new String[]{"id", "slug", "title", "tv_show_id", "brands", "tags", "labels", "genres", "links"}) {
            if (item.has(name)) {
                out.add(name, item.get(name));
            }
        }
        if (!out.has("labels")) {
            out.add("labels", new JsonArray());
        }
        out.add("duration", details.get("duration"));
        return out;
    }

    private static JsonArray page(JsonArray list, Request r) {
        int offset = Math.max(0, r.number("offset", 0)), limit = r.number("limit", list.size());
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /**
     * A channel's programmes from its daily schedule (UTC times of day): those still running at
     * from_dt or starting before to_dt (a week ahead without it), at most limit of them.
     * epg_day_group counts days from from_dt's date.
     */
    private JsonObject epg(String id, Request r) {
        JsonArray schedule = catalog.getAsJsonObject("epg").getAsJsonArray(id);
        if (schedule == null) {
            throw new Fail(404, "epg_not_found");
        }
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        LocalDateTime from = r.get("from_dt") == null ? now : time(r.get("from_dt"));
        LocalDateTime to = r.get("to_dt") == null ? null : time(r.get("to_dt"));
        int limit = r.number("limit", Integer.MAX_VALUE);
        LocalDate firstDay = from.toLocalDate();
        long days = to == null ? 7 : Math.max(0, ChronoUnit.DAYS.between(firstDay, to.toLocalDate())) + 1;
        TreeMap<LocalDateTime, JsonArray> starts = new TreeMap<>();
        for (long day = -1; day <= days; day++) {
            for (JsonElement slot : schedule) {
                JsonArray s = slot.getAsJsonArray();
                starts.put(firstDay.plusDays(day).atTime(LocalTime.parse(s.get(0).getAsString())), s);
            }
        }
        JsonArray programs = new JsonArray();
        for (Map.Entry<LocalDateTime, JsonArray> entry : starts.entrySet()) {
            LocalDateTime start = entry.getKey(), end = starts.higherKey(start);
            if (end == null || !end.isAfter(from) || to != null && !start.isBefore(to) || programs.size() >= limit) {
                continue;
            }
            programs.add(obj("start_time", start.format(EPG_TIME), "title", entry.getValue().get(1).getAsString(),
                    "description", entry.getValue().get(2).getAsString(),
                    "on_air", !start.isAfter(now) && end.isAfter(now),
                    "epg_day_group", Math.max(0, ChronoUnit.DAYS.between(firstDay, start.toLocalDate()))));
        }
        return obj("programs", programs);
    }

    /** Accepts "2024-06-01T10:00:00Z", an offset instead of Z, or no zone (UTC); the result is UTC. */
    private static LocalDateTime time(String value) {
        // An unescaped "+" of an offset arrives decoded as a space.
        String v = value.replace(' ', '+');
        try {
            return LocalDateTime.ofInstant(OffsetDateTime.parse(v).toInstant(), ZoneOffset.UTC);
        } catch (RuntimeException withoutZone) {
            try {
                return LocalDateTime.parse(v);
            } catch (RuntimeException e) {
                throw new Fail(400, "invalid_date");
            }
        }
    }

    private JsonObject billingPackages(String group) {
        JsonArray out = new JsonArray();
        for (JsonElement p : packages) {
            if (group == null || group.equals(str(p.getAsJsonObject().getAsJsonObject("subscription_group"), "id"))) {
                out.add(p);
            }
        }
        return obj("packages", out);
    }

    // ---- Per user: follows, bookmarks, playbacks ----

    private JsonArray follows(User user) {
        JsonArray out = new JsonArray();
        user.follows.forEach((id, createdAt) -> out.add(entry(id, createdAt, true)));
        return out;
    }

    private JsonObject addEntry(Map<String, String> entries, String id, boolean numeric) {
        item(id);
        entries.remove(id);
        entries.put(id, LocalDateTime.now(ZoneOffset.UTC).format(CREATED_AT));
        return entry(id, entries.get(id), numeric);
    }

    /** A follow (numeric id) or bookmark (id as text). */
    private static JsonObject entry(String id, String createdAt, boolean numeric) {
        return obj("content_item_id", numeric ? (Object) Long.parseLong(id) : id, "created_at", createdAt);
    }

    private JsonArray playbacks(User user) {
        JsonArray out = new JsonArray();
        user.playbacks.forEach((id, position) -> out.add(obj("video_id", id, "start_position", position)));
        return out;
    }

    private JsonObject addPlayback(Request r, User user) {
        String id = r.need("video_id"), position = r.need("position");
        item(id);
        try {
            Duration.parse(position);
        } catch (RuntimeException e) {
            throw new Fail(400, "invalid_position");
        }
        user.playbacks.remove(id);
        user.playbacks.put(id, position);
        return obj("video_id", id, "start_position", position);
    }

    // ---- Accounts and tokens ----

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** Requires a registered client id as the Basic user name, as the auth client sends it. */
    private void client(Request r) {
        if (r.basicUser == null || !clients.contains(r.basicUser)) {
            throw new Fail(401, "invalid_client");
        }
    }

    private JsonObject registerClient() {
        String id = newToken();
        clients.add(id);
        return obj("client_id", id, "client_type", "public", "client_name", "mobile");
    }

    /** New tokens for a user; an anonymous one (user null) gets no refresh token and no uid. */
    private JsonObject issue(User user) {
        String access = newToken(), refresh = user == null ? null : newToken();
        sessions.put(access, new Session(user, System.currentTimeMillis() + TOKEN_SECONDS * 1000L, refresh));
        JsonObject out = obj("access_token", access, "token_type", "Bearer", "expires_in", TOKEN_SECONDS);
        if (user != null) {
            refreshTokens.put(refresh, user);
            out.addProperty("refresh_token", refresh);
            out.addProperty("uid", user.uid);
            out.addProperty("email", user.email);
        }
        return out;
    }

    private Session session(Request r) {
        Session session = r.bearer == null ? null : sessions.get(r.bearer);
        return session == null || session.expiresAt < System.currentTimeMillis() ? null : session;
    }

    /** The signed-in user; 401 invalid_token without a live token, insufficient_scope if anonymous. */
    private User user(Request r) {
        Session session = session(r);
        if (session == null) {
            throw new Fail(401, "invalid_token");
        }
        if (session.user == null) {
            throw new Fail(401, "insufficient_scope");
        }
        return session.user;
    }

    private User optionalUser(Request r) {
        Session session = session(r);
        return session == null ? null : session.user;
    }

    private User byEmail(String email) {
        for (User user : users.values()) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static boolean isEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private JsonObject signUp(Request r) {
        client(r);
        String email = r.get("username"), password = r.get("password"), name = r.get("full_name");
        if (!isEmail(email)) {
            throw new Fail(400, "invalid_email");
        }
        if (byEmail(email) != null) {
            throw new Fail(400, "user_already_exists");
        }
        if (password == null || password.length() < 6) {
            throw new Fail(400, "invalid_password");
        }
        if (name == null || name.isBlank()) {
            throw new Fail(400, "invalid_user_name");
        }
        User user = newUser(email, name);
        user.password = password;
        user.profile.addProperty("mail_subscribed", Boolean.parseBoolean(r.get("mail_subscribed")));
        return issue(user);
    }

    private User newUser(String email, String name) {
        User user = new User("u-" + newToken().substring(0, 12));
        user.email = email;
        user.fullName = name;
        user.profile = obj("uid", user.uid, "email", email, "full_name", name, "mail_confirmed", false, "is_active", true,
                "subscriptions", new JsonArray(), "packages", new JsonArray());
        users.put(user.uid, user);
        return user;
    }

    private JsonObject signInWithPassword(Request r) {
        client(r);
        if (!"password".equals(r.get("grant_type"))) {
            throw new Fail(400, "unsupported_grant_type");
        }
        User user = byEmail(r.get("username"));
        if (user == null || user.password == null || !user.password.equals(r.get("password"))) {
            throw new Fail(400, "invalid_credentials");
        }
        return issue(user);
    }

    /** The identity's account, made on first sign-in; the assertion itself stands for the identity. */
    private JsonObject signInWithIdentity(Request r) {
        client(r);
        String key = identityKey(r);
        User user = identities.get(key);
        if (user == null) {
            user = newUser(null, r.get("provider"));
            identities.put(key, user);
        }
        return issue(user);
    }

    private String identityKey(Request r) {
        String provider = r.get("provider"), assertion = r.get("assertion");
        if (provider == null || !PROVIDERS.contains(provider) || assertion == null
                || !"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(r.get("grant_type"))) {
            throw new Fail(400, "invalid_grant");
        }
        return provider + ":" + assertion;
    }

    private JsonElement linkWithIdentity(Request r, User user) {
        String key = identityKey(r);
        User linked = identities.get(key);
        if (linked != null && linked != user) {
            throw new Fail(400, "identity_already_linked");
        }
        identities.put(key, user);
        return null;
    }

    /** A new access and refresh token for a live refresh token, which is used up. */
    private JsonObject refresh(Request r) {
        client(r);
        User user = "refresh_token".equals(r.get("grant_type")) ? refreshTokens.remove(r.get("refresh_token")) : null;
        if (user == null) {
            throw new Fail(400, "invalid_grant");
        }
        return issue(user);
    }

    private JsonElement requestPasswordReset(Request r) {
        client(r);
        if (!isEmail(r.get("email"))) {
            throw new Fail(400, "invalid_email");
        }
        return null;
    }

    /** Ends this session (every one of the user's with all_devices) and answers anonymous tokens. */
    private JsonObject signOut(Request r) {
        User user = user(r);
        Session session = sessions.remove(r.bearer);
        refreshTokens.remove(session.refreshToken);
        if (Boolean.parseBoolean(r.get("all_devices"))) {
            forget(user);
        }
        return issue(null);
    }

    private void forget(User user) {
        sessions.values().removeIf(s -> s.user == user);
        refreshTokens.values().removeIf(u -> u == user);
    }

    /** No code for a user who still holds a subscription: 428, as the app expects. */
    private JsonElement requestDelete(User user) {
        if (user.profile.getAsJsonArray("subscriptions").size() > 0) {
            throw new Fail(428, "recurring_subscription");
        }
        user.deletionCode = String.format("%06d", random.nextInt(1_000_000));
        return null;
    }

    private JsonElement deleteUser(Request r, User user) {
        if (user.deletionCode == null || !user.deletionCode.equals(r.get("confirm_delete"))) {
            throw new Fail(400, "invalid_confirmation_code");
        }
        users.remove(user.uid);
        identities.values().removeIf(u -> u == user);
        forget(user);
        return null;
    }

    // ---- Store purchases: recorded only; no package is ever granted here ----

    private JsonObject products() {
        JsonArray out = new JsonArray();
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject();
            out.add(obj("market_product_id", str(p, "market_product_id"), "label", str(p, "display_name"),
                    "type", str(p, "type"), "package_id", p.get("package_id")));
        }
        return obj("market_products", out);
    }

    private JsonObject startPurchase(Request r, User user) {
        String product = r.body("market_product_id");
        JsonObject pack = null;
        for (JsonElement e : packages) {
            if (str(e.getAsJsonObject(), "market_product_id").equals(product)) {
                pack = e.getAsJsonObject();
            }
        }
        if (pack == null) {
            throw new Fail(400, "invalid_product");
        }
        for (JsonElement owned : user.profile.getAsJsonArray("packages")) {
            if (owned.getAsJsonObject().get("package_id").equals(pack.get("package_id"))) {
                throw new Fail(400, "already_purchased");
            }
        }
        int id = purchases.size() + 1;
        JsonObject purchase = obj("start_purchase_id", id, "uid", user.uid, "market_product_id", product,
                "package_id", pack.get("package_id"), "state", "started");
        purchases.put(id, purchase);
        return obj("start_purchase_id", id, "encoded_start_purchase_id", Base64.getEncoder().encodeToString(("sp-" + id).getBytes(StandardCharsets.UTF_8)),
                "market_code", "google");
    }

    private JsonObject startedPurchase(Request r, User user) {
        JsonObject purchase = r.body("start_purchase_id") == null ? null : purchases.get(Integer.parseInt(r.body("start_purchase_id")));
        if (purchase == null || !user.uid.equals(str(purchase, "uid")) || !"started".equals(str(purchase, "state"))) {
            throw new Fail(400, "invalid_purchase");
        }
        return purchase;
    }

    private JsonObject endPurchase(Request r, User user) {
        JsonObject purchase = startedPurchase(r, user);
        purchase.addProperty("state", "ended");
        purchase.add("request", r.json);
        purchase.addProperty("transaction_id", "t-" + str(purchase, "start_purchase_id"));
        return obj("transaction_id", str(purchase, "transaction_id"));
    }

    private JsonElement cancelPurchase(Request r, User user) {
        JsonObject purchase = startedPurchase(r, user);
        purchase.addProperty("state", "cancelled");
        purchase.add("request", r.json);
        return null;
    }

    // ---- JSON helpers ----

    private static JsonObject obj(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            out.add((String) pairs[i], value == null ? JsonNull.INSTANCE
                    : value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return out;
    }

    private static String str(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
