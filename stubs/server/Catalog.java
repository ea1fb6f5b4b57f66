package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in backend's data set (stubs/data/catalog.json): movies and TV shows with seasons and
 * episodes, actors, lists, topics, charts, hot words, subtitles, tabs and notices; lookups, filters,
 * search and paging over it, and the item shapes the app's beans read.
 */
public class Catalog {

    public static class Named {
        public String id;
        public String title;
        public String name;
    }

    public static class Episode {
        public String id;
        public int num;
        public String title;
        transient Season season;
    }

    public static class Season {
        public String id;
        public int num;
        public List<Episode> episodes = new ArrayList<>();
        transient Title show;
    }

    public static class Title {
        public String id;
        public String title;
        public String date;
        public String country;
        public List<String> genres = new ArrayList<>();
        public String rate;
        public String quality = "HD";
        public long views;
        public String length;
        public List<String> cast = new ArrayList<>();
        public String trailer;
        public String src;
        public String desc;
        public List<Season> seasons;

        public boolean isTv() {
            return seasons != null;
        }

        public String year() {
            return date.substring(0, 4);
        }

        public Episode lastEpisode() {
            Season last = seasons.get(seasons.size() - 1);
            return last.episodes.get(last.episodes.size() - 1);
        }
    }

    public static class ItemList {
        public String id;
        public String name;
        public String kind;
        public String data_type;
        public boolean top;
        public List<String> items = new ArrayList<>();
    }

    public static class Chart {
        public String id;
        public String title;
        public List<SubChart> sub;
    }

    public static class SubChart {
        public String sid;
        public String title;
        public String order;
        public String kind;
    }

    public static class Subtitle {
        public String lang;
        public String l_short;
        public String file;
        public double forward;
        public double delay;
    }

    public static class Tab {
        public String id;
        public String title;
        public String dp_type;
        public String api;
        public List<Map<String, String>> params;
    }

    public static class Home {
        public List<String> banner;
        public List<String> movie;
        public List<String> tv;
        public int page_size;
    }

    public static class Notice {
        public String id;
        public long time;
        public int type;
        public String title;
        public String text;
        public String show;
        public String movie;
    }

    static class Data {
        List<Named> genres;
        List<Named> countries;
        List<Named> orders;
        List<Named> actors;
        List<Title> movies;
        List<Title> shows;
        List<ItemList> lists;
        Home home;
        List<ItemList> topics;
        List<Chart> charts;
        List<String> hotwords;
        List<Subtitle> subtitles;
        Map<String, List<Tab>> tabs;
        Map<String, String> guide;
        Map<String, Object> invite;
        JsonObject update;
        List<Notice> notices;
    }

    static final String ALL = "100";

    final Data data;
    final Path dir;
    private final Map<String, Title> titles = new LinkedHashMap<>();
    private final Map<String, Season> seasons = new LinkedHashMap<>();
    private final Map<String, Episode> episodes = new LinkedHashMap<>();
    private final Map<String, Named> actors = new LinkedHashMap<>();

    public Catalog(Path dir) throws IOException {
        this.dir = dir;
        String json = new String(Files.readAllBytes(dir.resolve("catalog.json")), StandardCharsets.UTF_8);
        data = new Gson().fromJson(json, Data.class);
        for (Title t : data.movies) {
            titles.put(t.id, t);
        }
        for (Title t : data.shows) {
            titles.put(t.id, t);
            for (Season s : t.seasons) {
                s.show = t;
                seasons.put(s.id, s);
                for (Episode e : s.episodes) {
                    e.season = s;
                    episodes.put(e.id, e);
                }
            }
        }
        for (Named a : data.actors) {
            actors.put(a.id, a);
        }
    }

    public Title title(String id) {
        return id == null ? null : titles.get(id);
    }

    public Season season(String id) {
        return id == null ? null : seasons.get(id);
    }

    public Episode episode(String id) {
        return id == null ? null : episodes.get(id);
    }

    public Named actor(String id) {
        return id == null ? null : actors.get(id);
    }

    /** A show from its own id, one of its seasons' or one of its episodes'. */
    public Title show(String id) {
        Title t = title(id);
        if (t != null) {
            return t.isTv() ? t : null;
        }
        Season s = season(id);
        if (s == null && episode(id) != null) {
            s = episode(id).season;
        }
        return s == null ? null : s.show;
    }

    /** The title a playable id (movie, episode or trailer) belongs to. */
    public Title playable(String id) {
        Title t = title(id);
        if (t != null && !t.isTv()) {
            return t;
        }
        if (episode(id) != null) {
            return episode(id).season.show;
        }
        return byTrailer(id);
    }

    public Title byTrailer(String yid) {
        for (Title t : titles.values()) {
            if (t.trailer != null && t.trailer.equals(yid)) {
                return t;
            }
        }
        return null;
    }

    /** A list, or a collection (topic), by its id. */
    public ItemList list(String id) {
        List<ItemList> all = new ArrayList<>(data.lists);
        all.addAll(data.topics);
        for (ItemList l : all) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    public List<Title> all() {
        return new ArrayList<>(titles.values());
    }

    public List<Title> titlesOf(ItemList l) {
        return l.items.stream().map(titles::get).filter(t -> t != null).collect(Collectors.toList());
    }

    /** A list's views: its titles' views added up. */
    public static long views(List<Title> titles) {
        return titles.stream().mapToLong(t -> t.views).sum();
    }

    public List<Named> actorsOf(ItemList l) {
        return l.items.stream().map(actors::get).filter(a -> a != null).collect(Collectors.toList());
    }

    // ---- filters, search, paging

    static boolean any(String v) {
        return v == null || v.isEmpty() || ALL.equals(v) || "0".equals(v);
    }

    /** type 1 movies / 2 TV, genre id, year, country id; "100" or empty leaves a field open. */
    public static Predicate<Title> filter(String type, String genre, String pubdate, String country) {
        return t -> (any(type) || ("1".equals(type) ? !t.isTv() : !"2".equals(type) || t.isTv()))
                && (any(genre) || t.genres.contains(genre))
                && (any(pubdate) || t.year().equals(pubdate))
                && (any(country) || t.country.equals(country));
    }

    /** orderby 1 most viewed, 2 newest, 3 best rated. */
    public static Comparator<Title> order(String orderby) {
        if ("2".equals(orderby)) {
            return Comparator.comparing((Title t) -> t.date).reversed();
        }
        if ("3".equals(orderby)) {
            return Comparator.comparing((Title t) -> Double.parseDouble(t.rate)).reversed();
        }
        return Comparator.comparingLong((Title t) -> t.views).reversed();
    }

    public List<Title> select(Predicate<Title> filter, String orderby) {
        return titles.values().stream().filter(filter).sorted(order(orderby)).collect(Collectors.toList());
    }

    /** Titles whose name, genre or cast contains every word of the keyword; name matches first. */
    public List<Title> search(String keyword) {
        String[] words = keyword.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Title> found = new ArrayList<>();
        for (Title t : titles.values()) {
            String text = (t.title + " " + genreNames(t) + " " + castNames(t)).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                found.add(t);
            }
        }
        String k = keyword.toLowerCase(Locale.ROOT).trim();
        found.sort(Comparator.comparing((Title t) -> !t.title.toLowerCase(Locale.ROOT).contains(k))
                .thenComparing(order("1")));
        return found;
    }

    /** Titles sharing a genre with the found ones, not found themselves. */
    public List<Title> related(List<Title> found) {
        TreeSet<String> genres = new TreeSet<>();
        found.forEach(t -> genres.addAll(t.genres));
        return titles.values().stream()
                .filter(t -> !found.contains(t) && t.genres.stream().anyMatch(genres::contains))
                .sorted(order("1")).collect(Collectors.toList());
    }

    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static int pages(int count, int size) {
        return size <= 0 ? 1 : Math.max(1, (count + size - 1) / size);
    }

    // ---- names

    public String genreNames(Title t) {
        return t.genres.stream().map(g -> name(data.genres, g)).collect(Collectors.joining(","));
    }

    public String castNames(Title t) {
        return t.cast.stream().map(this::actor).filter(a -> a != null).map(a -> a.name).collect(Collectors.joining(","));
    }

    public String countryName(Title t) {
        return name(data.countries, t.country);
    }

    static String name(List<Named> list, String id) {
        for (Named n : list) {
            if (n.id.equals(id)) {
                return n.title;
            }
        }
        return "";
    }

    // ---- shapes the beans read

    static String cover(String base, String id) {
        return base + "/img/" + id + ".png";
    }

    /** HomePageResponse.DataBeanX.DataBean.Movies20Bean */
    public JsonObject movies20(String base, Title t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("title", t.title);
        o.addProperty("cover", cover(base, t.id));
        o.addProperty("rate", t.rate);
        o.addProperty("pub_date", t.year());
        o.addProperty("country", countryName(t));
        o.addProperty("tags", genreNames(t));
        o.addProperty("stars", castNames(t));
        o.addProperty("quality", t.isTv() ? "" : t.quality);
        o.addProperty("views", String.valueOf(t.views));
        o.addProperty("detail", t.desc);
        o.addProperty("yid", t.trailer);
        o.addProperty("m_type_2", t.isTv() ? "tt_mflx" : "myfx");
        // open_type 1 marks a list item (it opens the list); a title opens itself
        o.addProperty("open_type", t.isTv() ? "2" : "0");
        o.addProperty("status", "1");
        o.addProperty("new_flag", t.date.compareTo("2024") >= 0 ? "1" : "0");
        if (t.isTv()) {
            o.addProperty("ss_eps", epsLabel(t));
            o.addProperty("cnts", String.valueOf(t.seasons.size()));
        }
        return o;
    }

    /** A star in the same shape (stars_info). */
    public JsonObject star20(String base, Named a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("title", a.name);
        o.addProperty("star_name", a.name);
        o.addProperty("cover", cover(base, a.id));
        long count = titles.values().stream().filter(t -> t.cast.contains(a.id)).count();
        o.addProperty("cnts", String.valueOf(count));
        return o;
    }

    static String epsLabel(Title t) {
        Episode e = t.lastEpisode();
        return "S" + e.season.num + " E" + e.num;
    }

    /** SearchMovieBean.SearchMovieDetailBean2 / SearchAllResponse.SearceAllSearchMovieDetail */
    public JsonObject searchItem(String base, Title t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("title", t.title);
        o.addProperty("cover", cover(base, t.id));
        o.addProperty("rate", t.rate);
        o.addProperty("pub_date", t.year());
        o.addProperty("quality", t.isTv() ? "" : t.quality);
        o.addProperty("data_type", t.isTv() ? 2 : 1);
        o.addProperty("m_type_2", t.isTv() ? "tt_mflx" : "myfx");
        o.addProperty("country", countryName(t));
        o.addProperty("board", genreNames(t));
        o.addProperty("tags", genreNames(t));
        o.addProperty("stars", castNames(t));
        o.addProperty("new_flag", t.date.compareTo("2024") >= 0 ? "1" : "0");
        if (t.isTv()) {
            Season last = t.seasons.get(t.seasons.size() - 1);
            o.addProperty("ss_eps", epsLabel(t));
            o.addProperty("eps_cnts", String.valueOf(last.episodes.size()));
            o.addProperty("ssn_id", last.id);
            o.add("eps_list", episodeList(last));
        }
        return o;
    }

    /** MovieTVSeriesMyflixerDetailEPSBeanNew3 list */
    public JsonArray episodeList(Season s) {
        JsonArray arr = new JsonArray();
        for (Episode e : s.episodes) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(e.id));
            o.addProperty("eps_num", e.num);
            o.addProperty("title", "E" + e.num + " " + e.title);
            arr.add(o);
        }
        return arr;
    }

    /** SelectableItem lists of a filter bar: type, genre, country, orderby, pub. */
    public JsonObject filterBar(List<Title> over) {
        JsonObject o = new JsonObject();
        JsonArray type = new JsonArray();
        type.add(item(ALL, "All"));
        type.add(item("1", "Movies"));
        type.add(item("2", "TV Shows"));
        o.add("type", type);
        o.add("genre", items(data.genres));
        o.add("country", items(data.countries));
        JsonArray orders = new JsonArray();
        data.orders.forEach(n -> orders.add(item(n.id, n.title)));
        o.add("orderby", orders);
        JsonArray pub = new JsonArray();
        pub.add(item(ALL, "All"));
        over.stream().map(Title::year).collect(Collectors.toCollection(() -> new TreeSet<String>(Comparator.reverseOrder())))
                .forEach(y -> pub.add(item(y, y)));
        o.add("pub", pub);
        return o;
    }

    private static JsonArray items(List<Named> list) {
        JsonArray arr = new JsonArray();
        arr.add(item(ALL, "All"));
        list.forEach(n -> arr.add(item(n.id, n.title)));
        return arr;
    }

    private static JsonObject item(String id, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        return o;
    }
}
