package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stand-in backend's rules: search and paging, signed links, the scraped chain, what it stores. */
public class ApiServerTest {

    private static ApiServer server;
    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(0);
        base = "http://127.0.0.1:" + server.port();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void searchFiltersAndListsPage() throws IOException {
        assertEquals(List.of("2005", "1001"), ids(post("/148/", "keyword", "harbor").getAsJsonObject("data"), "mtt_list"));
        assertEquals(List.of("2005"), ids(post("/148/", "keyword", "harbor", "v_type", "2").getAsJsonObject("data"), "mtt_list"));
        assertEquals(400, post("/148/").get("status").getAsInt());

        JsonObject byRate = post("/156/", "type", "1", "orderby", "3", "genre", "100", "page", "2", "page_size", "2");
        assertEquals(List.of("1001", "1004"), ids(byRate.getAsJsonObject("data"), "minfo"));
        assertEquals(4, byRate.get("total").getAsInt());

        JsonObject more = post("/190/", "mlist_id", "11", "page", "1", "page_size", "9", "filter_no", "4");
        assertEquals(List.of("1003"), ids(more.getAsJsonObject("data"), "minfo"));
        assertEquals(404, post("/190/", "mlist_id", "99").get("status").getAsInt());
    }

    @Test
    public void signedLinksNeedTheRightSignature() throws IOException {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        assertEquals(403, post("/151/", "tt_id", "200111", "api_ver", "3", "lang", "en").get("status").getAsInt());
        assertEquals(403, post("/151/", "tt_id", "200111", "api_ver", "3", "lang", "en", "unixtime", now,
                "sig", Media.sign("syfoo", "fr" + now)).get("status").getAsInt());
        JsonObject links = post("/151/", "tt_id", "200111", "api_ver", "3", "lang", "en", "unixtime", now,
                "sig", Media.sign("syfoo", "en" + now));
        String video = links.getAsJsonObject("data").get("v_720p").getAsString();
        assertEquals(Media.mp4("200111", 720).length, get(video).length());
        assertEquals(404, post("/151/", "tt_id", "209999", "api_ver", "2").get("status").getAsInt());
    }

    @Test
    public void scrapedPagesLeadToAStream() throws IOException {
        JsonObject tab9 = post("/config/").getAsJsonObject("data").getAsJsonObject("tab9");
        String site = post("/151/", "tt_id", "200211", "api_ver", "2").getAsJsonObject("data").get("mflx_url").getAsString();
        String watch = post("/201/", "content", get(site), "type", "2").getAsJsonObject("data").get("watch_link").getAsString();
        String embed = group(tab9.get("mflx_vid_link").getAsString(), get(watch));
        String player = post("/258/", "content", embed, "type", "2").getAsJsonObject("data").get("link").getAsString();
        String sources = group(tab9.get("mflx_vid_m3u8_link").getAsString(), get(player));
        String stream = post("/164/", "v_id", "200211", "v_link", sources, "v_type", "2").getAsJsonObject("data").get("v_link").getAsString();
        assertTrue(get(stream).contains("#EXTINF"));

        String page = get(post("/144/", "m_id", "1003").getAsJsonObject("data").get("api_url").getAsString());
        String file720 = new String(Base64.getDecoder().decode(group(tab9.get("m720p").getAsString(), page)));
        assertEquals(base + "/media/1003/720.mp4", file720);
    }

    @Test
    public void feedbackFavouritesDataPointsAndInvitesAreKept() throws IOException {
        assertEquals(400, post("/5/", "fb_type", "1").get("status").getAsInt());
        post("/5/", "fb_type", "1", "mail", "a@b.c", "content", "No sound");
        assertEquals("No sound", server.feedback().get(server.feedback().size() - 1).get("content"));

        assertEquals(200, post("/48/", "ylink", "L7", "flag", "7").get("status").getAsInt());
        assertEquals(201, post("/48/", "ylink", "L7", "flag", "7").get("status").getAsInt());
        assertEquals(200, post("/48/", "ylink", "L7", "flag", "8").get("status").getAsInt());

        get(base + "/datapoint?76=play&vid=1001");
        assertEquals("1001", server.dataPoints().get(server.dataPoints().size() - 1).get("vid"));

        get(base + "/invite?para1=dev9&para2=7&para3=10.0.0.1");
        get(base + "/invite?para1=dev9&para2=7");
        assertEquals(1, post("/182/", "idfa", "dev9").getAsJsonObject("data").get("cur_cnts").getAsInt());
    }

    private static List<String> ids(JsonObject data, String field) {
        List<String> ids = new ArrayList<>();
        JsonArray arr = data.getAsJsonArray(field);
        arr.forEach(e -> ids.add(e.getAsJsonObject().get("id").getAsString()));
        return ids;
    }

    private static String group(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex, m.find());
        return m.group(1);
    }

    private static JsonObject post(String path, String... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
