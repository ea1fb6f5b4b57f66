package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * What the stand-in backend serves besides JSON: small media files and HLS playlists, poster
 * images, subtitle zips, the third-party pages the app scrapes for stream links, and the request
 * signature of stubs/data/sign.js.
 */
public class Media {

    /** Bit rate (kbit/s) of a video's audio track, /media/{id}/audio.m4a. */
    public static final int AUDIO_KBPS = 128;

    /** Seconds of each HLS segment; every video has SEGMENTS of them. */
    static final int SEGMENT_SECONDS = 4;
    static final int SEGMENTS = 3;

    // ---- media files

    /**
     * Bytes of an MP4 (ftyp, moov/mvhd, mdat) whose size grows with the quality (360/720/1080); one
     * empty timed-text sample (tx3g) spans the whole length, so a player sees its duration.
     */
    public static byte[] mp4(String id, int quality) {
        int mdat = 2 + 16 * quality;
        int length = SEGMENT_SECONDS * SEGMENTS * 1000;
        ByteBuffer b = ByteBuffer.allocate(24 + 429 + 8 + mdat);
        b.putInt(24).put(ascii("ftyp")).put(ascii("isom")).putInt(512).put(ascii("isomiso2"));
        b.putInt(429).put(ascii("moov"));
        b.putInt(108).put(ascii("mvhd")).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(length).putInt(0x00010000).putShort((short) 0x0100)
                .put(new byte[10]);
        matrix(b);
        b.put(new byte[24]).putInt(2);
        b.putInt(313).put(ascii("trak"));
        b.putInt(92).put(ascii("tkhd")).putInt(7).putInt(0).putInt(0).putInt(1).putInt(0).putInt(length)
                .put(new byte[16]);
        matrix(b);
        b.putInt(0).putInt(0);
        b.putInt(213).put(ascii("mdia"));
        b.putInt(32).put(ascii("mdhd")).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(length)
                .putShort((short) 0x55C4).putShort((short) 0);
        b.putInt(33).put(ascii("hdlr")).putInt(0).putInt(0).put(ascii("text")).put(new byte[13]);
        b.putInt(140).put(ascii("minf"));
        b.putInt(132).put(ascii("stbl"));
        b.putInt(32).put(ascii("stsd")).putInt(0).putInt(1).putInt(16).put(ascii("tx3g")).put(new byte[6]).putShort((short) 1);
        b.putInt(24).put(ascii("stts")).putInt(0).putInt(1).putInt(1).putInt(length);
        b.putInt(28).put(ascii("stsc")).putInt(0).putInt(1).putInt(1).putInt(1).putInt(1);
        b.putInt(20).put(ascii("stsz")).putInt(0).putInt(2).putInt(1);
        b.putInt(20).put(ascii("stco")).putInt(0).putInt(1).putInt(24 + 429 + 8);
        b.putInt(8 + mdat).put(ascii("mdat")).putShort((short) 0);
        byte[] seed = id.getBytes(StandardCharsets.UTF_8);
        for (int i = 2; i < mdat; i++) {
            b.put((byte) (seed[i % seed.length] ^ i));
        }
        return b.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static void matrix(ByteBuffer b) {
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            b.putInt(m);
        }
    }

    public static String playlist(String id) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < SEGMENTS; i++) {
            sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nseg").append(i).append(".ts\n");
        }
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    /** An MPEG-TS segment: a PAT, a PMT of program 1 (no streams), then null packets. */
    public static byte[] segment(int index) {
        byte[] ts = new byte[188 * 20];
        for (int p = 0; p < 20; p++) {
            int at = p * 188;
            ts[at] = 0x47;
            if (p < 2) {
                // PAT (pid 0) naming program 1 at pid 0x1000; PMT (pid 0x1000), PCR pid 0x100
                byte[] psi = p == 0
                        ? new byte[]{0x40, 0x00, 0, 0x00, 0x00, (byte) 0xb0, 0x0d, 0x00, 0x01, (byte) 0xc1, 0x00, 0x00,
                                0x00, 0x01, (byte) 0xf0, 0x00, 0, 0, 0, 0}
                        : new byte[]{0x50, 0x00, 0, 0x00, 0x02, (byte) 0xb0, 0x0d, 0x00, 0x01, (byte) 0xc1, 0x00, 0x00,
                                (byte) 0xe1, 0x00, (byte) 0xf0, 0x00, 0, 0, 0, 0};
                psi[2] = (byte) (0x10 | (index & 0x0f));
                int crc = -1;
                for (int i = 4; i < 16; i++) {
                    crc ^= (psi[i] & 0xff) << 24;
                    for (int k = 0; k < 8; k++) {
                        crc = (crc << 1) ^ (crc < 0 ? 0x04c11db7 : 0);
                    }
                }
                ByteBuffer.wrap(psi, 16, 4).putInt(crc);
                System.arraycopy(psi, 0, ts, at + 1, psi.length);
                for (int i = at + 1 + psi.length; i < at + 188; i++) {
                    ts[i] = (byte) 0xff;
                }
            } else {
                ts[at + 1] = 0x1f;
                ts[at + 2] = (byte) 0xff;
                ts[at + 3] = 0x10;
            }
        }
        return ts;
    }

    /** A small poster whose colour comes from the id. */
    public static byte[] png(String id) throws IOException {
        BufferedImage img = new BufferedImage(6, 9, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The .srt of a language, zipped under the name the app opens after unzipping. */
    public static byte[] subtitleZip(Path srt, String entryName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entryName));
            zip.write(Files.readAllBytes(srt));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---- scraped pages

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body>\n"
                + body + "\n</body></html>\n";
    }

    static String slug(String title) {
        return title.toLowerCase().replaceAll("[^a-z0-9]+", "-");
    }

    /** A movie's api_url page: Base64 links the tab9 regexes pick out. */
    public static String playerPage(String base, String id, String title) {
        String media = base + "/media/" + id + "/";
        return html(title, "<div id=\"alt\" data-1080=\"\" data-720=\"" + b64(media + "720.mp4") + "\" data-360=\""
                + b64(media + "360.mp4") + "\"></div>\n<script>var player = {\"file_1080\":\"" + b64(media + "1080.mp4")
                + "\",\"file_720\":\"" + b64(media + "720.mp4") + "\",\"file_360\":\"" + b64(media + "360.mp4")
                + "\",\"hls\":\"" + b64("/media/" + id + "/index.m3u8") + "\"};</script>");
    }

    /** The page an mflx_url points at: a link to the watch page. */
    public static String sitePage(String id, String title, boolean tv) {
        String href = (tv ? "/watch-tv/" : "/watch-movie/") + slug(title) + "." + id;
        return html(title, "<div class=\"film\"><a href=\"" + href + "\" title=\"" + title + "\">" + title + "</a></div>");
    }

    /** A watch page: a movie carries its video link, an episode an embedded player. */
    public static String watchPage(String base, String id, String title, boolean tv) {
        String player = tv
                ? "<iframe id=\"iframe-embed\" src=\"" + base + "/embed/" + id + "\" allowfullscreen></iframe>"
                : "<div id=\"player\" data-video=\"" + base + "/gv/" + id + "\"></div>";
        return html(title, "<h2>" + title + "</h2>\n" + player);
    }

    /** The embedded player: HLS sources and a subtitle track per language ({l_short, label} pairs). */
    public static String embedPage(String base, String id, String title, List<String[]> langs) {
        StringBuilder tracks = new StringBuilder();
        for (String[] lang : langs) {
            tracks.append(tracks.length() == 0 ? "" : ",").append("{\"file\":\"").append(base).append("/subtitle/")
                    .append(id).append('/').append(lang[0]).append(".zip\",\"label\":\"").append(lang[1])
                    .append("\",\"kind\":\"captions\"}");
        }
        return html(title, "<div id=\"vplayer\"></div>\n<script>var sources = [{file:\"" + base + "/media/" + id
                + "/index.m3u8\"}]; var tracks = [" + tracks + "];</script>");
    }

    /**
     * A YouTube watch page: its ytInitialPlayerResponse carries the title and the streams (360p and
     * 720p with sound, 1080p video only, an m4a audio track); a video it does not have is "unavailable".
     */
    public static String youtubePage(String base, String yid, String title) {
        String player;
        if (title == null) {
            player = "{\"playabilityStatus\":{\"status\":\"ERROR\",\"reason\":\"Video unavailable\"}}";
        } else {
            String media = base + "/media/" + yid + "/";
            player = "{\"playabilityStatus\":{\"status\":\"OK\"},\"videoDetails\":{\"videoId\":\"" + yid
                    + "\",\"title\":\"" + title + "\",\"lengthSeconds\":\"" + SEGMENT_SECONDS * SEGMENTS
                    + "\"},\"streamingData\":{\"formats\":[" + format(18, media + "360.mp4", "video/mp4", "360p", 500)
                    + "," + format(22, media + "720.mp4", "video/mp4", "720p", 1200) + "],\"adaptiveFormats\":["
                    + format(137, media + "1080.mp4", "video/mp4", "1080p", 2500) + ","
                    + format(140, media + "audio.m4a", "audio/mp4", null, AUDIO_KBPS) + "]}}";
        }
        return html(title == null ? "YouTube" : title + " - YouTube",
                "<script>var ytInitialPlayerResponse = " + player + ";</script>");
    }

    private static String format(int itag, String url, String mime, String quality, int kbps) {
        return "{\"itag\":" + itag + ",\"url\":\"" + url + "\",\"mimeType\":\"" + mime + "\",\"bitrate\":" + kbps * 1000
                + (quality == null ? "" : ",\"qualityLabel\":\"" + quality + "\"") + "}";
    }

    // ---- request signature (stubs/data/sign.js)

    static int hash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = h * 31 + s.charAt(i);
        }
        return h;
    }

    /** mediaSign(s) of sign.js. */
    public static String sign(String key, String s) {
        return Integer.toHexString(hash(key + s)) + Integer.toHexString(hash(s + key));
    }
}
