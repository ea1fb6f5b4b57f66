package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's HTTP backend (API_HOST / API_POINT_HOST in strings.xml):
 * a plain Java server on 127.0.0.1 that answers the endpoints the app calls, computing each answer
 * from the request and the data set under stubs/data (see {@link Catalog}). Feedback, data points,
 * reported links, favourites and the requests sent are kept in memory, readable through this object.
 * <p>
 * Port: {@link #start(int)}, or the system property {@code api.port} for {@link #start()};
 * data folder: system property {@code api.data} (default stubs/data).
 */
public class ApiServer implements HttpHandler {

    public static final int PORT = 8765;

    static final int OK = 200;
    static final int BAD_REQUEST = 400;
    static final int BAD_SIGNATURE = 403;
    static final int NOT_FOUND = 404;

    /** Items a home module shows before its "more" button pages the rest. */
    static final int MODULE_ITEMS = 4;

    private final HttpServer server;
    private final Catalog catalog;
    private final JsonObject config;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> dataPoints = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private final Map<String, Integer> invites = new ConcurrentHashMap<>();
    private final List<String> mediaRequests = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private volatile int mediaPace;

    interface Route {
        Reply handle(Req r) throws IOException;
    }

    /** A request: its path and its query and form parameters together. */
    static class Req {
        final String path;
        final String method;
        final String base;
        final String remote;
        final Map<String, String> params;

        Req(String path, String method, String base, String remote, Map<String, String> params) {
            this.path = path;
            this.method = method;
            this.base = base;
            this.remote = remote;
            this.params = params;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The part of the path after a prefix, e.g. "1001/720.mp4" of "/media/1001/720.mp4". */
        String rest(String prefix) {
            return path.substring(prefix.length());
        }
    }

    static class Reply {
        final int code;
        final String type;
        final byte[] body;
        String location;
        /** Milliseconds to wait before each kilobyte of the body (0: sent at once). */
        int pace;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String type, String text) {
            return new Reply(200, type, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private ApiServer(HttpServer server, Path data) throws IOException {
        this.server = server;
        this.catalog = new Catalog(data);
        this.config = JsonParser.parseString(new String(Files.readAllBytes(data.resolve("config.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        routes();
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer api = new ApiServer(http, Paths.get(System.getProperty("api.data", "stubs/data")));
        http.createContext("/", api);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return api;
    }

    public static ApiServer start() throws IOException {
        return start(Integer.getInteger("api.port", PORT));
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Catalog catalog() {
        return catalog;
    }

    /** Feedback sent to /5/ (the feedback page and the player's subtitle report), oldest first. */
    public List<Map<String, String>> feedback() {
        return Collections.unmodifiableList(feedback);
    }

    /** Query parameters of each /datapoint request, oldest first. */
    public List<Map<String, String>> dataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }

    /** Links and tracks the app reported back (/103/ /124/ /204/ /209/), each with its "path". */
    public List<Map<String, String>> reports() {
        return Collections.unmodifiableList(reports);
    }

    /** Favourite playlist/channel links of a user (/48/). */
    public Set<String> favourites(String userId) {
        return Collections.unmodifiableSet(favourites.getOrDefault(userId, Collections.emptySet()));
    }

    /** Times the invite link of a device (its idfa) was opened by someone else. */
    public int invites(String idfa) {
        return invites.getOrDefault(idfa, 0);
    }

    /** Sends media files slowly, a kilobyte every {@code millis} (0: at once), so a download can be stopped midway. */
    public void paceMedia(int millis) {
        mediaPace = millis;
    }

    /** Parameters of each request, with its "path", oldest first. */
    public List<Map<String, String>> requests() {
        return Collections.unmodifiableList(requests);
    }

    /** Each media request as "path Range-header" ("path -" without a Range). */
    public List<String> mediaRequests() {
        return mediaRequests;
    }

    private void routes() {
        routes.put("/250/", r -> tabs(r, "movie"));
        routes.put("/247/", r -> tabs(r, "tv"));
        routes.put("/252/", r -> home(r, catalog.data.home.movie, t -> true, true));
        routes.put("/245/", r -> home(r, catalog.data.home.tv, t -> true, true));
        routes.put("/tab_content/", r -> home(r, allLists(), tabFilter(r), false));
        routes.put("/tab_list/", r -> signedOrPlain(r) ? home(r, allLists(), tabFilter(r), false) : badSignature());
        routes.put("/191/", r -> more(r, "slist_id", "stars_info"));
        routes.put("/217/", r -> more(r, "mlist_id", "minfo"));
        routes.put("/190/", r -> more(r, "mlist_id", "minfo"));
        routes.put("/216/", r -> more(r, "id", "minfo"));
        routes.put("/189/", r -> more(r, "tvlist_id", "ttinfo"));
        routes.put("/177/", r -> listPage(r, "mlist_id", "minfo"));
        routes.put("/179/", r -> listPage(r, "ttlist_id", "ttinfo"));
        routes.put("/156/", this::filterPage);
        routes.put("/220/", this::topics);
        routes.put("/226/", r -> trailers(r, t -> t.trailer != null));
        routes.put("/218/", this::listTrailers);
        routes.put("/230/", this::discovery);
        routes.put("/231/", this::charts);
        routes.put("/232/", this::charts);
        routes.put("/187/", this::actor);
        routes.put("/158/", this::searchPage);
        routes.put("/219/", this::hotByType);
        routes.put("/148/", this::search);
        routes.put("/205/", this::searchUnion);
        routes.put("/sg/", this::suggestions);
        routes.put("/144/", this::movieDetail);
        routes.put("/202/", this::showDetail);
        routes.put("/169/", this::showSeries);
        routes.put("/203/", this::episodes);
        routes.put("/160/", this::seasonPlaylist);
        routes.put("/151/", this::ownLink);
        routes.put("/163/", this::subtitles);
        routes.put("/201/", this::watchLink);
        routes.put("/164/", this::resourceLink);
        routes.put("/258/", this::resourceContent);
        routes.put("/103/", r -> report(r, "yid", "link"));
        routes.put("/204/", r -> report(r, "id", "link"));
        routes.put("/209/", r -> report(r, "vid", "track"));
        routes.put("/124/", this::adTimeData);
        routes.put("/125/", this::adTimeData);
        routes.put("/102/", this::youtubeShare);
        routes.put("/5/", this::feedback);
        routes.put("/48/", this::favourite);
        routes.put("/12/", this::notices);
        routes.put("/78/", this::takePartInfo);
        routes.put("/take_part_info/", this::takePartInfo);
        routes.put("/182/", this::verifyShareLink);
        routes.put("/datapoint", this::dataPoint);
        routes.put("/config/", r -> Reply.json(ok(appConfig(r))));
        routes.put("/sign.js", r -> file("application/javascript; charset=utf-8", catalog.dir.resolve("sign.js")));
        routes.put("/policy.html", r -> file("text/html; charset=utf-8", catalog.dir.resolve("pages/policy.html")));
        routes.put("/support.html", r -> file("text/html; charset=utf-8", catalog.dir.resolve("pages/support.html")));
        routes.put("/invite", this::invite);
        routes.put("/img/", this::image);
        routes.put("/media/", this::media);
        routes.put("/gv/", this::videoRedirect);
        routes.put("/subtitle/", this::subtitleZip);
        routes.put("/site/", this::sitePage);
        routes.put("/watch-movie/", r -> watchPage(r, false));
        routes.put("/watch-tv/", r -> watchPage(r, true));
        routes.put("/embed/", this::embedPage);
        routes.put("/watch", this::youtubeWatch);
    }

    // ---- HTTP

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, params);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            Req req = new Req(path, exchange.getRequestMethod(), base,
                    exchange.getRemoteAddress().getAddress().getHostAddress(), params);
            Map<String, String> seen = new LinkedHashMap<>(params);
            seen.put("path", path);
            requests.add(Collections.unmodifiableMap(seen));
            Route route = route(path);
            Reply reply = route == null ? notFound(path) : route.handle(req);
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (path.startsWith("/media/")) {
                mediaRequests.add(path + " " + (range == null ? "-" : range));
                reply.pace = mediaPace;
            }
            send(exchange, reply, range);
        } catch (RuntimeException e) {
            send(exchange, new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)), null);
        }
    }

    private Route route(String path) {
        Route exact = routes.get(path);
        if (exact == null && !path.endsWith("/")) {
            exact = routes.get(path + "/");
        }
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            if (e.getKey().endsWith("/") && e.getKey().length() > 1 && path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private static Reply notFound(String path) {
        Reply reply = Reply.json(status(NOT_FOUND, "unknown path " + path));
        return new Reply(404, reply.type, reply.body);
    }

    private static void send(HttpExchange exchange, Reply reply, String range) throws IOException {
        byte[] body = reply.body;
        int code = reply.code;
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        Matcher m = range == null || code != 200 ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        if (m != null && m.matches() && !m.group(1).isEmpty()) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(m.group(2)));
            if (from >= body.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(body, from, part, 0, part.length);
            body = part;
            code = 206;
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            int step = reply.pace > 0 ? 1024 : Math.max(body.length, 1);
            for (int at = 0; at < body.length; at += step) {
                if (reply.pace > 0) {
                    out.flush();
                    LockSupport.parkNanos(reply.pace * 1_000_000L);
                }
                out.write(body, at, Math.min(step, body.length - at));
            }
        }
    }

    static void reply(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, new Reply(code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)), null);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream body = in) {
            return body.readAllBytes();
        }
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    static void parseMultipart(byte[] body, String contentType, Map<String, String> into) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.UTF_8);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || part.substring(0, split).contains("filename=")) {
                continue;
            }
            String value = part.substring(split + 4);
            into.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
    }

    // ---- answers

    static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = status(OK, "ok");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static Reply error(int status, String msg) {
        return Reply.json(status(status, msg));
    }

    static Reply badSignature() {
        return error(BAD_SIGNATURE, "bad signature");
    }

    static Reply file(String type, Path path) throws IOException {
        return new Reply(200, type, Files.readAllBytes(path));
    }

    /** Adds page and total (pages) the list screens read, and returns the page's items. */
    static <T> List<T> paged(JsonObject answer, List<T> all, int page, int size) {
        answer.addProperty("pagecnt", Math.max(page, 1));
        answer.addProperty("total", Catalog.pages(all.size(), size));
        return Catalog.page(all, page, size);
    }

    private JsonArray movies20(Req r, List<Catalog.Title> titles) {
        JsonArray arr = new JsonArray();
        titles.forEach(t -> arr.add(catalog.movies20(r.base, t)));
        return arr;
    }

    private JsonArray searchItems(Req r, List<Catalog.Title> titles) {
        JsonArray arr = new JsonArray();
        titles.forEach(t -> arr.add(catalog.searchItem(r.base, t)));
        return arr;
    }

    /** The app's start config: the parsers' regexes (tab9), the ad ids, the placement word and the device's region. */
    private JsonObject appConfig(Req r) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"tab9", "download_ad_id", "movie_ad_id", "placement_id"}) {
            o.add(key, config.get(key));
        }
        o.addProperty("region", r.get("lang") + "-" + r.get("country"));
        return o;
    }

    /**
     * A signed request carries unixtime and sig = mediaSign(lang + unixtime) of sign.js; lang may
     * be the bare language or its tag with the country. Old timestamps are refused.
     */
    boolean signed(Req r) {
        String time = r.get("unixtime");
        String sig = r.get("sig");
        if (time.isEmpty() || sig.isEmpty()) {
            return false;
        }
        long t;
        try {
            t = Long.parseLong(time);
        } catch (NumberFormatException e) {
            return false;
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - t) > config.get("sign_window").getAsLong()) {
            return false;
        }
        String key = config.get("sign_key").getAsString();
        String lang = r.get("lang");
        String country = r.get("country");
        for (String prefix : new String[]{lang, lang + "-" + country, lang + "_" + country}) {
            if (Media.sign(key, prefix + time).equals(sig)) {
                return true;
            }
        }
        return false;
    }

    /** Unsigned requests are let through; a request that carries a signature must be right. */
    private boolean signedOrPlain(Req r) {
        return (r.get("sig").isEmpty() && r.get("unixtime").isEmpty()) || signed(r);
    }

    // ---- browse

    /** /250/ and /247/: the server-defined tabs, their default settings and the play guide. */
    private Reply tabs(Req r, String side) {
        List<Catalog.Tab> tabs = catalog.data.tabs.get(side);
        int size = r.getInt("page_size", tabs.size());
        JsonObject data = new JsonObject();
        Map<String, String> guide = catalog.data.guide;
        data.addProperty("id", guide.get("id"));
        data.addProperty("s_id", guide.get("s_id"));
        data.addProperty("e_id", guide.get("e_id"));
        data.addProperty("type", guide.get("type"));
        data.addProperty("guide_img", Catalog.cover(r.base, guide.get("id")));
        // flag 3: default_set is the first page of the side's feed, handed to its first tab
        data.addProperty("flag", "3");
        JsonObject defaults = homeAnswer(r, "movie".equals(side) ? catalog.data.home.movie : catalog.data.home.tv,
                t -> true, true, MODULE_ITEMS, 1);
        JsonArray kws = new JsonArray();
        catalog.data.hotwords.forEach(kws::add);
        defaults.add("kws", kws);
        defaults.addProperty("region_tag", r.get("country"));
        data.add("default_set", defaults);
        JsonArray flex = new JsonArray();
        for (Catalog.Tab tab : tabs.subList(0, Math.min(size, tabs.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", tab.id);
            o.addProperty("title", tab.title);
            o.addProperty("type", side);
            o.addProperty("dp_type", tab.dp_type);
            o.addProperty("api", tab.api == null ? "" : tab.api);
            o.addProperty("bgcolor", "#101010");
            o.addProperty("fcolor1", "#ffffff");
            o.addProperty("fcolor2", "#9e9e9e");
            JsonArray params = new JsonArray();
            if (tab.params != null) {
                for (Map<String, String> pair : tab.params) {
                    JsonObject kv = new JsonObject();
                    pair.forEach(kv::addProperty);
                    params.add(kv);
                }
            }
            o.add("params", params);
            flex.add(o);
        }
        data.add("flex", flex);
        return Reply.json(ok(data));
    }

    private List<String> allLists() {
        return catalog.data.lists.stream().filter(l -> !"star".equals(l.kind)).map(l -> l.id).collect(Collectors.toList());
    }

    /** The filter a dynamic tab's params (key1/val1 pairs) ask for. */
    private static Predicate<Catalog.Title> tabFilter(Req r) {
        return Catalog.filter(r.get("type"), r.get("genre"), r.get("pubdate"), r.get("cntyno"));
    }

    /**
     * /252/ /245/ and the dynamic tabs: a page of modules, one per list (its first items, "more"
     * pages the rest), a banner and shortcuts to the collections on the first page.
     */
    private Reply home(Req r, List<String> listIds, Predicate<Catalog.Title> filter, boolean banner) {
        // a tab's filtered modules show all their items: the "more" pages know no filter
        return Reply.json(homeAnswer(r, listIds, filter, banner, banner ? MODULE_ITEMS : Integer.MAX_VALUE,
                r.getInt("page", 1)));
    }

    private JsonObject homeAnswer(Req r, List<String> listIds, Predicate<Catalog.Title> filter, boolean banner,
                                  int shown, int page) {
        List<JsonObject> modules = new ArrayList<>();
        for (String id : listIds) {
            Catalog.ItemList list = catalog.list(id);
            JsonObject module = list == null ? null : module(r, list, filter, shown);
            if (module != null) {
                modules.add(module);
            }
        }
        JsonObject answer = ok(null);
        JsonArray data = new JsonArray();
        List<JsonObject> onPage = paged(answer, modules, page, catalog.data.home.page_size);
        if (page == 1 && banner) {
            data.add(bannerModule(r));
        }
        onPage.forEach(data::add);
        answer.add("data", data);
        if (page == 1) {
            JsonArray shortcut = new JsonArray();
            for (int i = 0; i < catalog.data.topics.size(); i++) {
                Catalog.ItemList t = catalog.data.topics.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("order", String.valueOf(i + 1));
                o.addProperty("type", "mlist");
                o.addProperty("name", t.name);
                o.addProperty("val", t.id);
                shortcut.add(o);
            }
            answer.add("shortcut", shortcut);
        }
        return answer;
    }

    private JsonObject bannerModule(Req r) {
        JsonObject module = new JsonObject();
        module.addProperty("secname", "banner");
        module.addProperty("name", "Banner");
        module.addProperty("data_type", "5");
        module.addProperty("info_type", "banner");
        JsonArray items = new JsonArray();
        for (String id : catalog.data.home.banner) {
            Catalog.Title t = catalog.title(id);
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("title", t.title);
            o.addProperty("name", t.title);
            o.addProperty("cover", Catalog.cover(r.base, t.id));
            o.addProperty("img", Catalog.cover(r.base, t.id));
            o.addProperty("type", t.isTv() ? "2" : "1");
            o.addProperty("desc", t.desc);
            if (t.isTv()) {
                Catalog.Episode e = t.lastEpisode();
                o.addProperty("t_sid", e.season.id);
                o.addProperty("t_eid", e.id);
            }
            items.add(o);
        }
        module.add("data", items);
        return module;
    }

    private JsonObject module(Req r, Catalog.ItemList list, Predicate<Catalog.Title> filter, int shown) {
        boolean stars = "star".equals(list.kind);
        JsonArray items = new JsonArray();
        int total;
        long views = 0;
        if (stars) {
            List<Catalog.Named> actors = catalog.actorsOf(list);
            total = actors.size();
            actors.stream().limit(shown).forEach(a -> items.add(catalog.star20(r.base, a)));
        } else {
            List<Catalog.Title> titles = catalog.titlesOf(list).stream().filter(filter).collect(Collectors.toList());
            total = titles.size();
            views = Catalog.views(titles);
            titles.stream().limit(shown).forEach(t -> items.add(catalog.movies20(r.base, t)));
        }
        if (total == 0) {
            return null;
        }
        boolean tv = "tv".equals(list.kind);
        JsonObject module = new JsonObject();
        module.addProperty("name", list.name);
        module.addProperty("secname", "list_" + list.id);
        module.addProperty("playlist_key", list.id);
        module.addProperty("info_type", stars ? "startype" : tv ? "tttype" : "mtype");
        // a star module is data_type 5: its data are the stars themselves; a list may set its own (6: cards to save)
        module.addProperty("data_type", list.data_type != null ? list.data_type : stars ? "5" : tv ? "2" : "1");
        module.addProperty("display_type", "1");
        module.addProperty("open_mode", tv ? "2" : "1");
        module.addProperty("seeall", "1");
        module.addProperty("seeall_value", "See all");
        module.addProperty("moreflag", total > shown ? "1" : "0");
        module.addProperty("total", total);
        module.addProperty("cover", items.get(0).getAsJsonObject().get("cover").getAsString());
        JsonObject holder = new JsonObject();
        // a module shown as a collection card reads its cover, count and views from here
        holder.addProperty("cover", module.get("cover").getAsString());
        holder.addProperty("total", total);
        holder.addProperty("browser", String.valueOf(views));
        holder.add(tv ? "tt20" : "m20", items);
        JsonArray data = new JsonArray();
        data.add(holder);
        module.add("data", stars ? items : data);
        return module;
    }

    /** /191/ /217/ /190/ /216/ /189/: the next items of a home module after the filter_no shown. */
    private Reply more(Req r, String idParam, String field) {
        String id = r.get(idParam);
        Catalog.ItemList list = catalog.list(id);
        if (id.isEmpty()) {
            return error(BAD_REQUEST, "missing " + idParam);
        }
        if (list == null || "stars_info".equals(field) != "star".equals(list.kind)) {
            return error(NOT_FOUND, "no list " + id);
        }
        int size = r.getInt("page_size", 9);
        int from = r.getInt("filter_no", 0) + (Math.max(r.getInt("page", 1), 1) - 1) * size;
        JsonArray items = new JsonArray();
        int total;
        if ("stars_info".equals(field)) {
            List<Catalog.Named> actors = catalog.actorsOf(list);
            total = actors.size();
            actors.stream().skip(from).limit(size).forEach(a -> items.add(catalog.star20(r.base, a)));
        } else {
            List<Catalog.Title> titles = catalog.titlesOf(list);
            total = titles.size();
            titles.stream().skip(from).limit(size).forEach(t -> items.add(catalog.movies20(r.base, t)));
        }
        JsonObject data = listInfo(r, list, total);
        data.add(field, items);
        return Reply.json(ok(data));
    }

    private JsonObject listInfo(Req r, Catalog.ItemList list, int total) {
        JsonObject data = new JsonObject();
        data.addProperty("id", list.id);
        data.addProperty("name", list.name);
        data.addProperty("type", list.kind);
        data.addProperty("total", total);
        data.addProperty("cover", Catalog.cover(r.base, list.items.get(0)));
        return data;
    }

    /** /177/ (movie lists) and /179/ (TV lists): a list's or a collection's page. */
    private Reply listPage(Req r, String idParam, String field) {
        Catalog.ItemList list = catalog.list(r.get(idParam));
        if (list == null || "star".equals(list.kind)) {
            return error(NOT_FOUND, "no list " + r.get(idParam));
        }
        int page = r.getInt("page", 1);
        int size = r.getInt("page_size", 20);
        List<Catalog.Title> titles = catalog.titlesOf(list);
        JsonObject data = listInfo(r, list, titles.size());
        data.addProperty("page", page);
        data.addProperty("page_size", size);
        data.add(field, movies20(r, Catalog.page(titles, page, size)));
        return Reply.json(ok(data));
    }

    /** /156/: titles by type, genre, year and country, in an order, paged; with the filter bar. */
    private Reply filterPage(Req r) {
        String type = r.get("type");
        List<Catalog.Title> titles = catalog.select(Catalog.filter(type, r.get("genre"), r.get("pubdate"),
                r.get("cntyno")), r.get("orderby"));
        JsonObject answer = ok(null);
        List<Catalog.Title> shown = paged(answer, titles, r.getInt("page", 1), r.getInt("page_size", 20));
        JsonObject data = new JsonObject();
        data.add("filter", catalog.filterBar(catalog.select(Catalog.filter("1", "", "", ""), "1")));
        data.add("filter_tt", catalog.filterBar(catalog.select(Catalog.filter("2", "", "", ""), "1")));
        data.add("minfo", searchItems(r, shown));
        data.addProperty("data_type", Catalog.any(type) ? Catalog.ALL : type);
        answer.add("data", data);
        return Reply.json(answer);
    }

    /** /220/: collections, one module each, the top ones flagged. */
    private Reply topics(Req r) {
        JsonObject answer = ok(null);
        JsonArray data = new JsonArray();
        for (Catalog.ItemList topic : paged(answer, catalog.data.topics, r.getInt("page", 1), r.getInt("page_size", 10))) {
            List<Catalog.Title> titles = catalog.titlesOf(topic);
            JsonObject module = new JsonObject();
            module.addProperty("name", topic.name);
            module.addProperty("playlist_key", topic.id);
            module.addProperty("top_coll", topic.top ? "1" : "0");
            module.addProperty("cover", Catalog.cover(r.base, topic.items.get(0)));
            module.addProperty("info_type", "mtype");
            module.addProperty("total", titles.size());
            JsonObject holder = new JsonObject();
            // the collection card reads its cover, count and views from here
            holder.addProperty("cover", Catalog.cover(r.base, topic.items.get(0)));
            holder.addProperty("total", titles.size());
            holder.addProperty("browser", String.valueOf(Catalog.views(titles)));
            holder.add("m20", movies20(r, titles));
            JsonArray items = new JsonArray();
            items.add(holder);
            module.add("data", items);
            data.add(module);
        }
        answer.add("data", data);
        return Reply.json(answer);
    }

    /** /226/: trailers of all titles, most viewed first. */
    private Reply trailers(Req r, Predicate<Catalog.Title> filter) {
        JsonObject answer = ok(null);
        JsonArray trailers = new JsonArray();
        List<Catalog.Title> titles = catalog.select(filter, "1");
        for (Catalog.Title t : paged(answer, titles, r.getInt("page", 1), r.getInt("page_size", 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("yid", t.trailer);
            o.addProperty("name", t.title);
            o.addProperty("cover", Catalog.cover(r.base, t.id));
            o.addProperty("browser_count", t.views);
            trailers.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("trailer", trailers);
        answer.add("data", data);
        return Reply.json(answer);
    }

    /** /218/: the trailers of a list's titles (a trailer collection's "see all"). */
    private Reply listTrailers(Req r) {
        Catalog.ItemList list = catalog.list(r.get("id"));
        if (list == null) {
            return r.get("id").isEmpty() ? error(BAD_REQUEST, "missing id") : error(NOT_FOUND, "no list " + r.get("id"));
        }
        return trailers(r, t -> t.trailer != null && list.items.contains(t.id));
    }

    /** /230/: hot words, genres of movies and of TV with their titles, top movies and top TV. */
    private Reply discovery(Req r) {
        JsonObject data = new JsonObject();
        JsonObject bighits = new JsonObject();
        bighits.addProperty("name", "Big hits");
        JsonArray words = new JsonArray();
        catalog.data.hotwords.forEach(words::add);
        bighits.add("data", words);
        data.add("bighits", bighits);
        data.add("m_genres", genres(r, "1", "Movie genres"));
        data.add("t_genres", genres(r, "2", "TV genres"));
        data.add("ts_m", top(r, "1", "Top movies"));
        data.add("ts_t", top(r, "2", "Top TV shows"));
        return Reply.json(ok(data));
    }

    private JsonObject genres(Req r, String type, String name) {
        JsonArray arr = new JsonArray();
        for (Catalog.Named g : catalog.data.genres) {
            List<Catalog.Title> titles = catalog.select(Catalog.filter(type, g.id, "", ""), "1");
            if (titles.isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("dbid", g.id);
            o.addProperty("title", g.title);
            o.addProperty("bg_cover", Catalog.cover(r.base, titles.get(0).id));
            o.add("data", movies20(r, titles));
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("data", arr);
        return o;
    }

    private JsonObject top(Req r, String type, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("seeall", "1");
        o.addProperty("opid", type);
        o.add("data", movies20(r, catalog.select(Catalog.filter(type, "", "", ""), "1")));
        return o;
    }

    /** /231/, /232/: a chart (g1) and its sub chart (g2), paged; the chart menu beside it. */
    private Reply charts(Req r) {
        Catalog.Chart chart = catalog.data.charts.get(0);
        if (!r.get("g1").isEmpty()) {
            chart = catalog.data.charts.stream().filter(c -> c.id.equals(r.get("g1"))).findFirst().orElse(null);
        }
        Catalog.SubChart sub = chart == null ? null : chart.sub.get(0);
        if (chart != null && !r.get("g2").isEmpty()) {
            sub = chart.sub.stream().filter(s -> s.sid.equals(r.get("g2"))).findFirst().orElse(null);
        }
        if (sub == null) {
            return error(NOT_FOUND, "no chart " + r.get("g1") + "/" + r.get("g2"));
        }
        List<Catalog.Title> titles = catalog.select(Catalog.filter("tv".equals(sub.kind) ? "2" : "1", "", "", ""), sub.order);
        JsonObject answer = ok(null);
        int size = r.getInt("page_size", 20);
        List<Catalog.Title> shown = paged(answer, titles, r.getInt("page", 1), size);
        answer.addProperty("bgcover", Catalog.cover(r.base, titles.get(0).id));
        JsonArray conf = new JsonArray();
        for (Catalog.Chart c : catalog.data.charts) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("title", c.title);
            JsonArray subs = new JsonArray();
            for (Catalog.SubChart s : c.sub) {
                JsonObject so = new JsonObject();
                so.addProperty("sid", s.sid);
                so.addProperty("title", s.title);
                subs.add(so);
            }
            o.add("sub", subs);
            conf.add(o);
        }
        answer.add("conf", conf);
        // each title carries its rank in the whole chart
        JsonArray items = movies20(r, shown);
        int first = (Math.max(r.getInt("page", 1), 1) - 1) * size;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).getAsJsonObject().addProperty("order", first + i + 1);
        }
        answer.add("data", items);
        return Reply.json(answer);
    }

    /** /187/: an actor's titles by type, genre, year, country and order, paged. */
    private Reply actor(Req r) {
        if (r.get("castid").isEmpty()) {
            return error(BAD_REQUEST, "missing castid");
        }
        Catalog.Named actor = catalog.actor(r.get("castid"));
        if (actor == null) {
            return error(NOT_FOUND, "no actor " + r.get("castid"));
        }
        Predicate<Catalog.Title> own = t -> t.cast.contains(actor.id);
        List<Catalog.Title> titles = catalog.select(own.and(Catalog.filter(r.get("type"), r.get("genre"),
                r.get("pubdate"), r.get("cntyno"))), r.get("orderby"));
        JsonObject answer = ok(null);
        List<Catalog.Title> shown = paged(answer, titles, r.getInt("page", 1), r.getInt("page_size", 20));
        JsonObject data = new JsonObject();
        data.addProperty("id", actor.id);
        data.addProperty("name", actor.name);
        data.addProperty("scover", Catalog.cover(r.base, actor.id));
        data.add("cast_info", movies20(r, shown));
        data.add("filter", catalog.filterBar(catalog.select(own, "1")));
        answer.add("data", data);
        return Reply.json(answer);
    }

    // ---- search

    /** /158/: the trending hot words. */
    private Reply searchPage(Req r) {
        JsonArray trending = new JsonArray();
        for (int i = 0; i < catalog.data.hotwords.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("key_word", catalog.data.hotwords.get(i));
            o.addProperty("order", i + 1);
            trending.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("trending", trending);
        return Reply.json(ok(data));
    }

    /** /219/: the most viewed titles of a type (1 movies, 2 TV, else both). */
    private Reply hotByType(Req r) {
        JsonArray arr = new JsonArray();
        List<Catalog.Title> titles = catalog.select(Catalog.filter(r.get("type"), "", "", ""), "1");
        for (int i = 0; i < titles.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", titles.get(i).id);
            o.addProperty("title", titles.get(i).title);
            o.addProperty("type", titles.get(i).isTv() ? "2" : "1");
            o.addProperty("order", i + 1);
            arr.add(o);
        }
        return Reply.json(ok(arr));
    }

    /** /148/: titles matching the keyword (v_type 1 movies / 2 TV), paged, with related titles. */
    private Reply search(Req r) {
        String keyword = r.get("keyword");
        if (keyword.isEmpty()) {
            return error(BAD_REQUEST, "missing keyword");
        }
        List<Catalog.Title> found = catalog.search(keyword).stream()
                .filter(Catalog.filter(r.get("v_type"), "", "", "")).collect(Collectors.toList());
        JsonObject answer = ok(null);
        int page = r.getInt("page", 1);
        JsonObject data = new JsonObject();
        data.add("mtt_list", searchItems(r, paged(answer, found, page, r.getInt("page_size", 20))));
        data.add("mtt_list_related", searchItems(r, page == 1 ? catalog.related(found) : Collections.emptyList()));
        answer.add("data", data);
        return Reply.json(answer);
    }

    /** /205/: the union search: matches (the exact title marked best), related titles and words. */
    private Reply searchUnion(Req r) {
        String keyword = r.get("keyword");
        if (keyword.isEmpty()) {
            return error(BAD_REQUEST, "missing keyword");
        }
        List<Catalog.Title> found = catalog.search(keyword);
        JsonObject answer = ok(null);
        int page = r.getInt("page", 1);
        JsonArray list = new JsonArray();
        for (Catalog.Title t : paged(answer, found, page, r.getInt("page_size", 30))) {
            JsonObject o = catalog.searchItem(r.base, t);
            o.addProperty("best", t.title.equalsIgnoreCase(keyword) ? 1 : 0);
            o.addProperty("medit", 0);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("mtt_list", list);
        data.add("mtt_list_related", searchItems(r, page == 1 ? catalog.related(found) : Collections.emptyList()));
        JsonArray words = new JsonArray();
        suggest(keyword, 10).stream().filter(w -> !w.equalsIgnoreCase(keyword)).forEach(words::add);
        data.add("rltd_word", words);
        answer.add("data", data);
        return Reply.json(answer);
    }

    /** Titles, actors, genres and hot words containing the text, titles first. */
    private List<String> suggest(String text, int max) {
        String k = text.toLowerCase(Locale.ROOT).trim();
        Set<String> words = new LinkedHashSet<>();
        catalog.select(t -> true, "1").forEach(t -> words.add(t.title));
        catalog.data.actors.forEach(a -> words.add(a.name));
        catalog.data.genres.forEach(g -> words.add(g.title));
        words.addAll(catalog.data.hotwords);
        return words.stream().filter(w -> !k.isEmpty() && w.toLowerCase(Locale.ROOT).contains(k)).limit(max)
                .collect(Collectors.toList());
    }

    /** /sg/: the suggestion service's answer (reached through a hosts entry for sugg.search.yahoo.net). */
    private Reply suggestions(Req r) {
        JsonArray results = new JsonArray();
        for (String w : suggest(r.get("command"), r.getInt("nresults", 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("key", w);
            o.addProperty("mrk", 0);
            results.add(o);
        }
        JsonObject gossip = new JsonObject();
        gossip.addProperty("qry", r.get("command"));
        gossip.addProperty("gprid", "");
        gossip.add("results", results);
        JsonObject answer = new JsonObject();
        answer.add("gossip", gossip);
        return Reply.json(answer);
    }

    // ---- watch

    /** The links of a movie or an episode, by how the data set says its video is reached. */
    private void links(Req r, JsonObject data, String id, Catalog.Title t) {
        String media = r.base + "/media/" + id + "/";
        boolean direct = "direct".equals(t.src);
        data.addProperty("v_1080p", direct && !"CAM".equals(t.quality) ? media + "1080.mp4" : "");
        data.addProperty("v_720p", direct ? media + "720.mp4" : "");
        data.addProperty("v_360p", direct ? media + "360.mp4" : "");
        data.addProperty("mflx_vid", direct ? media + "index.m3u8" : "");
        data.addProperty("mflx_fast", direct ? media + "720.mp4" : "");
        data.addProperty("cflink", direct ? media + "360.mp4" : "");
        boolean web = "web".equals(t.src) || (t.isTv() && !direct);
        data.addProperty("mflx_url", web ? r.base + "/site/" + (t.isTv() ? "tv/" : "movie/") + id + ".html" : "");
        data.addProperty("mflx_rq", "GET");
        data.addProperty("source", "site");
        data.addProperty("play_lock", "0");
    }

    /** data_2 of the detail pages: titles sharing a genre. */
    private JsonArray relatedSection(Req r, Catalog.Title t) {
        JsonObject section = new JsonObject();
        section.addProperty("name", "You may also like");
        section.addProperty("secname", "related");
        section.addProperty("data_type", "1");
        section.addProperty("display_type", "1");
        section.addProperty("order", "1");
        section.add("data", movies20(r, catalog.related(List.of(t))));
        JsonArray sections = new JsonArray();
        sections.add(section);
        return sections;
    }

    /** /144/: a movie's details and links (signed when unixtime/sig are sent). */
    private Reply movieDetail(Req r) {
        if (r.get("m_id").isEmpty()) {
            return error(BAD_REQUEST, "missing m_id");
        }
        Catalog.Title t = catalog.title(r.get("m_id"));
        if (t == null || t.isTv()) {
            return error(NOT_FOUND, "no movie " + r.get("m_id"));
        }
        if (!signedOrPlain(r)) {
            return badSignature();
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", t.id);
        data.addProperty("title", t.title);
        data.addProperty("cover", Catalog.cover(r.base, t.id));
        data.addProperty("description", t.desc);
        data.addProperty("storyline", t.desc);
        data.addProperty("country", catalog.countryName(t));
        data.addProperty("pub_date", t.date);
        data.addProperty("rate", t.rate);
        data.addProperty("quality", t.quality);
        data.addProperty("length", t.length);
        data.addProperty("views", String.valueOf(t.views));
        data.addProperty("stars", catalog.castNames(t));
        data.addProperty("tags", catalog.genreNames(t));
        data.addProperty("board", catalog.genreNames(t));
        data.addProperty("m_type", "myfx");
        data.addProperty("status", "1");
        links(r, data, t.id, t);
        boolean page = "page".equals(t.src) || "blank".equals(t.src);
        data.addProperty("api_url", page ? r.base + "/site/m/" + t.id + ".html" : "");
        data.addProperty("rq", "GET");
        data.add("m123_params", new JsonObject());
        JsonObject answer = ok(data);
        answer.add("data_2", relatedSection(r, t));
        return Reply.json(answer);
    }

    /** /202/: a show's details, cast and seasons (by the show's, a season's or an episode's id). */
    private Reply showDetail(Req r) {
        if (r.get("tt_id").isEmpty()) {
            return error(BAD_REQUEST, "missing tt_id");
        }
        Catalog.Title t = catalog.show(r.get("tt_id"));
        if (t == null) {
            return error(NOT_FOUND, "no show " + r.get("tt_id"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", t.title);
        data.addProperty("cover", Catalog.cover(r.base, t.id));
        data.addProperty("description", t.desc);
        data.addProperty("country", catalog.countryName(t));
        data.addProperty("pub_date", t.date);
        data.addProperty("rate", t.rate);
        data.addProperty("stars", catalog.castNames(t));
        data.addProperty("tags", catalog.genreNames(t));
        data.addProperty("board", catalog.genreNames(t));
        data.addProperty("board_id_1", t.genres.get(0));
        data.addProperty("board_id_2", t.genres.size() > 1 ? t.genres.get(1) : "");
        data.addProperty("next_epsdate", "");
        data.addProperty("source", "site");
        data.addProperty("source_link", r.base + "/site/tv/" + t.lastEpisode().id + ".html");
        data.addProperty("play_lock_t", "0");
        data.addProperty("data_type", "2");
        JsonArray casts = new JsonArray();
        for (String id : t.cast) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(id));
            o.addProperty("star_name", catalog.actor(id).name);
            o.addProperty("cover", Catalog.cover(r.base, id));
            casts.add(o);
        }
        data.add("casts", casts);
        JsonArray seasons = new JsonArray();
        for (Catalog.Season s : t.seasons) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(s.id));
            o.addProperty("title", "Season " + s.num);
            seasons.add(o);
        }
        data.add("ssn_list", seasons);
        JsonObject answer = ok(data);
        answer.add("data_2", relatedSection(r, t));
        return Reply.json(answer);
    }

    /** /169/: a show's episodes in order, each with the player page the app scrapes for its links. */
    private Reply showSeries(Req r) {
        if (r.get("tvid").isEmpty()) {
            return error(BAD_REQUEST, "missing tvid");
        }
        Catalog.Title t = catalog.show(r.get("tvid"));
        if (t == null) {
            return error(NOT_FOUND, "no show " + r.get("tvid"));
        }
        JsonArray episodes = new JsonArray();
        for (Catalog.Season s : t.seasons) {
            for (Catalog.Episode e : s.episodes) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.id);
                o.addProperty("title", e.title);
                o.addProperty("order", "S" + s.num + "E" + e.num);
                o.addProperty("rq", "GET");
                o.addProperty("api_url", r.base + "/site/tt/" + e.id + ".html");
                o.add("tt_123_params", new JsonObject());
                episodes.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", t.id);
        data.addProperty("title", t.title);
        data.addProperty("cover", Catalog.cover(r.base, t.id));
        data.addProperty("description", t.desc);
        data.addProperty("rate", t.rate);
        data.addProperty("m_type", "tt");
        data.addProperty("eps_cnts", String.valueOf(episodes.size()));
        data.add("serie_info", episodes);
        return Reply.json(ok(data));
    }

    /** /203/: a season's episodes. */
    private Reply episodes(Req r) {
        Catalog.Season s = catalog.season(r.get("ssn_id"));
        if (s == null) {
            return r.get("ssn_id").isEmpty() ? error(BAD_REQUEST, "missing ssn_id") : error(NOT_FOUND, "no season " + r.get("ssn_id"));
        }
        JsonObject data = new JsonObject();
        data.add("eps_list", catalog.episodeList(s));
        return Reply.json(ok(data));
    }

    /** /160/: a season's episodes as the TV player lists them (sid, "Season 1 - Eps 2: Title", slink). */
    private Reply seasonPlaylist(Req r) {
        Catalog.Season s = catalog.season(r.get("season_id"));
        if (s == null) {
            return r.get("season_id").isEmpty() ? error(BAD_REQUEST, "missing season_id") : error(NOT_FOUND, "no season " + r.get("season_id"));
        }
        JsonArray list = new JsonArray();
        for (Catalog.Episode e : s.episodes) {
            JsonObject o = new JsonObject();
            o.addProperty("sid", e.id);
            o.addProperty("title", "Season " + s.num + " - Eps " + e.num + ": " + e.title);
            o.addProperty("slink", r.base + "/site/tv/" + e.id + ".html");
            list.add(o);
        }
        return Reply.json(ok(list));
    }

    /** /151/: an episode's (or movie's) own links; api_ver 3 must be signed. */
    private Reply ownLink(Req r) {
        String id = r.get("tt_id");
        if (id.isEmpty()) {
            return error(BAD_REQUEST, "missing tt_id");
        }
        Catalog.Title t = catalog.episode(id) != null ? catalog.episode(id).season.show : catalog.title(id);
        if (t == null || (t.isTv() && catalog.episode(id) == null)) {
            return error(NOT_FOUND, "no video " + id);
        }
        if (r.getInt("api_ver", 2) >= 3 ? !signed(r) : !signedOrPlain(r)) {
            return badSignature();
        }
        JsonObject data = new JsonObject();
        links(r, data, id, t);
        return Reply.json(ok(data));
    }

    /** /163/: the subtitle languages of a video, each with its zip and the server's time shift. */
    private Reply subtitles(Req r) {
        String id = r.get("v_id");
        if (id.isEmpty()) {
            return error(BAD_REQUEST, "missing v_id");
        }
        if (catalog.playable(id) == null) {
            return error(NOT_FOUND, "no video " + id);
        }
        JsonArray list = new JsonArray();
        for (Catalog.Subtitle s : catalog.data.subtitles) {
            JsonObject o = new JsonObject();
            o.addProperty("lang", s.lang);
            o.addProperty("l_short", s.l_short);
            o.addProperty("l_display", s.lang);
            o.addProperty("t_name", id + "_" + s.l_short + ".srt");
            o.addProperty("sub", r.base + "/subtitle/" + id + "/" + s.l_short + ".zip");
            o.addProperty("forward", s.forward);
            o.addProperty("delay", s.delay);
            o.addProperty("mflx_forward", s.forward);
            o.addProperty("mflx_delay", s.delay);
            o.addProperty("isSclect", false);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("subtitle", list);
        return Reply.json(ok(data));
    }

    /** The video id at the end of a link ("…/gv/200111", "…/watch-tv/slug.200111", "…/media/200111/…"). */
    private String videoIn(String link) {
        Matcher m = Pattern.compile("/(?:media|gv|embed)/([A-Za-z0-9]+)|\\.([0-9]+)(?:[\"?#]|$)").matcher(link);
        while (m.find()) {
            String id = m.group(1) != null ? m.group(1) : m.group(2);
            if (catalog.playable(id) != null) {
                return id;
            }
        }
        return null;
    }

    /** /201/: the watch link found in the page the app fetched (type 1 movie, 2 TV). */
    private Reply watchLink(Req r) {
        String html = r.get("content");
        if (html.isEmpty()) {
            return error(BAD_REQUEST, "missing content");
        }
        String kind = "2".equals(r.get("type")) ? "tv" : "movie";
        Matcher link = Pattern.compile("href=\"(/watch-" + kind + "/[^\"]*)\"").matcher(html);
        if (!link.find() || videoIn(link.group(1)) == null) {
            return error(NOT_FOUND, "no watch link");
        }
        Matcher title = Pattern.compile("title=\"(.*?)\"").matcher(html);
        JsonObject data = new JsonObject();
        data.addProperty("title", title.find() ? title.group(1) : "");
        data.addProperty("watch_link", r.base + link.group(1));
        return Reply.json(ok(data));
    }

    /** /164/: the playable link behind a found video link (type 1) or HLS sources (type 2). */
    private Reply resourceLink(Req r) {
        String link = r.get("v_link");
        String id = link.isEmpty() ? null : videoIn(link);
        if (id == null) {
            return link.isEmpty() ? error(BAD_REQUEST, "missing v_link") : error(NOT_FOUND, "no video in link");
        }
        JsonObject data = new JsonObject();
        String media = r.base + "/media/" + id + "/";
        data.addProperty("v_link", "2".equals(r.get("v_type")) ? media + "index.m3u8" : media + "720.mp4");
        data.addProperty("link", r.base + "/watch-" + (catalog.episode(id) != null ? "tv/" : "movie/")
                + Media.slug(catalog.playable(id).title) + "." + id);
        return Reply.json(ok(data));
    }

    /** /258/: the embedded player page behind an embed link. */
    private Reply resourceContent(Req r) {
        String content = r.get("content");
        String id = content.isEmpty() ? null : videoIn(content);
        if (id == null) {
            return content.isEmpty() ? error(BAD_REQUEST, "missing content") : error(NOT_FOUND, "no video in content");
        }
        JsonObject data = new JsonObject();
        data.addProperty("link", r.base + "/embed/" + id);
        data.addProperty("v_link", r.base + "/media/" + id + "/index.m3u8");
        return Reply.json(ok(data));
    }

    // ---- reports, feedback, favourites

    private Map<String, String> record(Req r, String... keys) {
        Map<String, String> rec = new LinkedHashMap<>();
        rec.put("path", r.path);
        for (String k : keys) {
            rec.put(k, r.get(k));
        }
        return rec;
    }

    /** /103/ /204/ /209/: a link or track the app found, kept with the video it belongs to. */
    private Reply report(Req r, String idKey, String linkKey) {
        if (r.get(idKey).isEmpty() || r.get(linkKey).isEmpty()) {
            return error(BAD_REQUEST, "missing " + idKey + " or " + linkKey);
        }
        Map<String, String> rec = record(r, idKey, linkKey);
        rec.put("type", r.get(r.params.containsKey("vtype") ? "vtype" : "type"));
        reports.add(rec);
        return Reply.json(ok(null));
    }

    /** /124/ (second pass, sparams) and /125/ (first pass, f_type): extraction results for a trailer video; answers its file when the video is known. */
    private Reply adTimeData(Req r) {
        String yid = r.get("yid");
        if (yid.isEmpty()) {
            return error(BAD_REQUEST, "missing yid");
        }
        Map<String, String> rec = record(r, "yid", "sparams", "f_type");
        r.params.keySet().stream().filter(k -> k.startsWith("data_")).sorted().forEach(k -> rec.put(k, r.get(k)));
        reports.add(rec);
        Catalog.Title t = catalog.byTrailer(yid);
        JsonObject data = new JsonObject();
        data.addProperty("type", t == null ? 0 : 1);
        data.addProperty("mp4", t == null ? "" : r.base + "/media/" + yid + "/720.mp4");
        data.addProperty("info", t == null ? "unknown video " + yid : t.title);
        data.addProperty("sparams", r.get("sparams"));
        data.add("regular", new JsonArray());
        return Reply.json(ok(data));
    }

    /** /102/: file links of trailer videos (yids, comma separated). */
    private Reply youtubeShare(Req r) {
        JsonArray arr = new JsonArray();
        for (String yid : r.get("yids").split(",")) {
            if (catalog.byTrailer(yid.trim()) == null) {
                continue;
            }
            JsonObject link = new JsonObject();
            link.addProperty("mp4", r.base + "/media/" + yid.trim() + "/720.mp4");
            JsonObject o = new JsonObject();
            o.addProperty("yid", yid.trim());
            o.add("link", link);
            arr.add(o);
        }
        return arr.size() == 0 ? error(NOT_FOUND, "no video " + r.get("yids")) : Reply.json(ok(arr));
    }

    /** /5/: feedback from the feedback page (mail, content) or the player's subtitle report (yid, cclang). */
    private Reply feedback(Req r) {
        if (r.get("content").isEmpty()) {
            return error(BAD_REQUEST, "missing content");
        }
        feedback.add(Collections.unmodifiableMap(new LinkedHashMap<>(r.params)));
        return Reply.json(ok(null));
    }

    /** /48/: adds (flag 7, or 1) or removes (flag 8) a favourite link of a user. */
    private Reply favourite(Req r) {
        String link = r.get("ylink");
        if (link.isEmpty()) {
            return error(BAD_REQUEST, "missing ylink");
        }
        Set<String> set = favourites.computeIfAbsent(r.get("user_id"), k -> Collections.synchronizedSet(new HashSet<>()));
        // the app sends 7 to save and 8 to remove; 201: it was already so
        int flag = r.getInt("flag", 7);
        boolean changed = flag == 1 || flag == 7 ? set.add(link) : set.remove(link);
        JsonObject data = new JsonObject();
        data.addProperty("count", set.size());
        JsonObject answer = ok(data);
        if (!changed) {
            answer.addProperty("status", 201);
        }
        return Reply.json(answer);
    }

    /** /12/: notices newer than last_timestamp. */
    private Reply notices(Req r) {
        long last = 0;
        try {
            last = Long.parseLong(r.get("last_timestamp"));
        } catch (NumberFormatException ignored) {
        }
        JsonArray arr = new JsonArray();
        for (Catalog.Notice n : catalog.data.notices) {
            if (n.time <= last) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("jobid", n.id);
            o.addProperty("type", n.type);
            o.addProperty("push_time", n.time);
            o.addProperty("word", n.title);
            o.addProperty("text", n.text);
            Catalog.Title t = catalog.title(n.show != null ? n.show : n.movie);
            o.addProperty("image_url", Catalog.cover(r.base, t.id));
            o.addProperty("rate", t.rate);
            if (t.isTv()) {
                o.addProperty("TTid", t.id);
                o.addProperty("TTname", t.title);
            } else {
                o.addProperty("mid", t.id);
                o.addProperty("mname", t.title);
            }
            arr.add(o);
        }
        return Reply.json(ok(arr));
    }

    /** /datapoint: an analytics data point (GET query). */
    private Reply dataPoint(Req r) {
        dataPoints.add(Collections.unmodifiableMap(new LinkedHashMap<>(r.params)));
        return Reply.json(new JsonPrimitive("ok"));
    }

    // ---- invite friends

    /**
     * /78/: the invite and share texts with their links. Sharing the app carries the device's invite
     * link; sharing a title gets a link the app appends "para1=id&..." to and a text whose "xxx"
     * (a topic's "xxx1", "xxx2") it replaces with the title. An app older than the data set's latest
     * version (app_ver, its versionCode) is also offered the update (gd_nstll).
     */
    private Reply takePartInfo(Req r) {
        String text = (String) catalog.data.invite.get("text");
        String link = r.base + "/invite?para1=";
        String itemLink = r.base + "/invite?";
        String itemText = "Watch xxx with me on Syfoo: ";
        JsonObject data = new JsonObject();
        data.addProperty("invite_link", link);
        data.addProperty("invite_text", text);
        data.addProperty("client_ip", r.remote);
        data.addProperty("region_tag", r.get("country"));
        for (String kind : new String[]{"", "app_", "appm_", "app7_", "appm7_", "movie_", "tv_"}) {
            data.addProperty(kind + "link", link + r.get("idfa"));
            data.addProperty(kind + "text", text);
        }
        for (String kind : new String[]{"m", "tt", "song_"}) {
            data.addProperty(kind + "link", itemLink);
            data.addProperty(kind + "text", itemText);
        }
        data.addProperty("mlocklink", itemLink);
        data.addProperty("ttlocklink", itemLink);
        data.addProperty("text1", itemText);
        data.addProperty("text2", itemText);
        data.addProperty("topic_link", itemLink);
        data.addProperty("topic_text", "xxx1: xxx2, on Syfoo: ");
        if (r.getInt("app_ver", Integer.MAX_VALUE) < catalog.data.update.get("version").getAsInt()) {
            data.add("gd_nstll", catalog.data.update);
        }
        return Reply.json(ok(data));
    }

    /** /invite: someone opened a device's invite link (the device's own ping carries para3). */
    private Reply invite(Req r) {
        String idfa = r.get("para1");
        if (!idfa.isEmpty() && r.get("para3").isEmpty()) {
            invites.merge(idfa, 1, Integer::sum);
        }
        return Reply.text("text/html; charset=utf-8", Media.html("Syfoo", "<h1>Syfoo</h1><p>Movies and TV, free.</p>"));
    }

    /** /182/: how many friends opened this device's invite link, of the number needed. */
    private Reply verifyShareLink(Req r) {
        JsonObject data = new JsonObject();
        int needed = ((Number) catalog.data.invite.get("cnts")).intValue();
        data.addProperty("cnts", needed);
        data.addProperty("cur_cnts", Math.min(needed, invites(r.get("idfa"))));
        JsonObject answer = ok(data);
        JsonArray marquee = new JsonArray();
        for (Catalog.Notice n : catalog.data.notices) {
            JsonObject o = new JsonObject();
            o.addProperty("text", n.title + ": " + n.text);
            o.addProperty("color", "#FFD54F");
            o.addProperty("type", String.valueOf(n.type));
            o.addProperty("val", r.base + "/support.html");
            marquee.add(o);
        }
        answer.add("data_2", marquee);
        return Reply.json(answer);
    }

    // ---- files and pages

    private Reply image(Req r) throws IOException {
        String id = r.rest("/img/").replaceAll("\\.png$", "");
        if (catalog.title(id) == null && catalog.actor(id) == null) {
            return notFound(r.path);
        }
        return new Reply(200, "image/png", Media.png(id));
    }

    /** /media/{id}/{360|720|1080}.mp4, /media/{id}/index.m3u8, /media/{id}/seg{n}.ts */
    private Reply media(Req r) {
        String[] parts = r.rest("/media/").split("/");
        if (parts.length != 2 || catalog.playable(parts[0]) == null) {
            return notFound(r.path);
        }
        String id = parts[0];
        Matcher mp4 = Pattern.compile("(360|720|1080)\\.mp4").matcher(parts[1]);
        Matcher seg = Pattern.compile("seg(\\d+)\\.ts").matcher(parts[1]);
        if (mp4.matches()) {
            return new Reply(200, "video/mp4", Media.mp4(id, Integer.parseInt(mp4.group(1))));
        }
        if (parts[1].equals("audio.m4a")) {
            return new Reply(200, "audio/mp4", Media.mp4(id, Media.AUDIO_KBPS));
        }
        if (parts[1].equals("index.m3u8")) {
            return Reply.text("application/vnd.apple.mpegurl", Media.playlist(id));
        }
        if (seg.matches() && Integer.parseInt(seg.group(1)) < Media.SEGMENTS) {
            return new Reply(200, "video/mp2t", Media.segment(Integer.parseInt(seg.group(1))));
        }
        return notFound(r.path);
    }

    private Reply videoRedirect(Req r) {
        String id = r.rest("/gv/");
        if (catalog.playable(id) == null) {
            return notFound(r.path);
        }
        Reply reply = new Reply(302, "text/plain", new byte[0]);
        reply.location = r.base + "/media/" + id + "/720.mp4";
        return reply;
    }

    /** /subtitle/{id}/{lang}.zip: the language's .srt zipped as {id}_{lang}.srt. */
    private Reply subtitleZip(Req r) throws IOException {
        Matcher m = Pattern.compile("([A-Za-z0-9]+)/([a-z]+)\\.zip").matcher(r.rest("/subtitle/"));
        if (!m.matches() || catalog.playable(m.group(1)) == null) {
            return notFound(r.path);
        }
        for (Catalog.Subtitle s : catalog.data.subtitles) {
            if (s.l_short.equals(m.group(2))) {
                byte[] zip = Media.subtitleZip(catalog.dir.resolve("subtitles").resolve(s.file),
                        m.group(1) + "_" + s.l_short + ".srt");
                return new Reply(200, "application/zip", zip);
            }
        }
        return notFound(r.path);
    }

    /**
     * /site/m/{movie}.html and /site/tt/{episode}.html (api_url), /site/movie/{movie}.html and
     * /site/tv/{episode}.html (mflx_url). A "blank" movie's player page holds no link.
     */
    private Reply sitePage(Req r) {
        Matcher m = Pattern.compile("(m|tt|movie|tv)/([0-9]+)\\.html").matcher(r.rest("/site/"));
        if (!m.matches()) {
            return notFound(r.path);
        }
        String id = m.group(2);
        boolean tv = m.group(1).startsWith("t");
        Catalog.Title t = tv ? (catalog.episode(id) == null ? null : catalog.episode(id).season.show) : catalog.title(id);
        if (t == null || t.isTv() != tv) {
            return notFound(r.path);
        }
        boolean player = m.group(1).equals("m") || m.group(1).equals("tt");
        String html = !player ? Media.sitePage(id, t.title, tv)
                : "blank".equals(t.src) ? Media.html(t.title, "<p>" + t.desc + "</p>") : Media.playerPage(r.base, id, t.title);
        return Reply.text("text/html; charset=utf-8", html);
    }

    private Reply watchPage(Req r, boolean tv) {
        String id = videoIn(r.path);
        Catalog.Title t = id == null ? null : catalog.playable(id);
        if (t == null || t.isTv() != tv) {
            return notFound(r.path);
        }
        return Reply.text("text/html; charset=utf-8", Media.watchPage(r.base, id, t.title, tv));
    }

    private Reply embedPage(Req r) {
        String id = r.rest("/embed/");
        Catalog.Title t = catalog.playable(id);
        if (t == null) {
            return notFound(r.path);
        }
        List<String[]> langs = catalog.data.subtitles.stream().map(s -> new String[]{s.l_short, s.lang})
                .collect(Collectors.toList());
        return Reply.text("text/html; charset=utf-8", Media.embedPage(r.base, id, t.title, langs));
    }

    /** www.youtube.com/watch?v={trailer}: the watch page the app's stream extractor reads. */
    private Reply youtubeWatch(Req r) {
        String yid = r.get("v");
        Catalog.Title t = catalog.byTrailer(yid);
        return Reply.text("text/html; charset=utf-8", Media.youtubePage(r.base, yid, t == null ? null : t.title));
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("API server on http://127.0.0.1:" + api.port() + "/");
    }
}
