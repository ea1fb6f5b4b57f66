/*
 * Stand-in for NewPipe Extractor's org.schabi.newpipe.extractor.stream.StreamInfo (not served by
 * any registry), as the app's fork has it (public fields, fromType, a public constructor), with the
 * YouTube extraction getInfo(url) does: the watch page's ytInitialPlayerResponse gives the title and
 * the streams. YouTube here is the stand-in server's /watch page, reached like the app's other fixed
 * outside hosts over plain http.
 */
package org.schabi.newpipe.extractor.stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StreamInfo extends Info {
    /** 1: extracted from the service; 2: a link the app's server shared. */
    public int fromType = 1;

    private List<VideoStream> videoStreams = new ArrayList<>();
    private List<VideoStream> videoOnlyStreams = new ArrayList<>();
    private List<AudioStream> audioStreams = new ArrayList<>();

    private static final Pattern PLAYER_RESPONSE =
            Pattern.compile("ytInitialPlayerResponse\\s*=\\s*(\\{.*?\\});\\s*</script>", Pattern.DOTALL);

    public StreamInfo() {
    }

    public static StreamInfo getInfo(String url) throws IOException, ExtractionException {
        Response response = NewPipe.getDownloader().get(url.replaceFirst("^https://", "http://"));
        if (response.responseCode() >= 400) {
            throw new ExtractionException("[onFetchPage==errorcode==]" + response.responseCode() + " pageContent==" + url);
        }
        Matcher m = PLAYER_RESPONSE.matcher(response.responseBody());
        if (!m.find()) {
            throw new ExtractionException("Could not find ytInitialPlayerResponse");
        }
        try {
            JSONObject player = new JSONObject(m.group(1));
            JSONObject status = player.optJSONObject("playabilityStatus");
            if (status == null || !"OK".equals(status.optString("status"))) {
                throw new ExtractionException("Got error: \"" + (status == null ? "" : status.optString("reason")) + "\"");
            }
            JSONObject details = player.getJSONObject("videoDetails");
            StreamInfo info = new StreamInfo();
            info.serviceId = 0;
            info.url = url;
            info.id = details.getString("videoId");
            info.name = details.optString("title");
            JSONObject streaming = player.getJSONObject("streamingData");
            info.addStreams(streaming.optJSONArray("formats"), false);
            info.addStreams(streaming.optJSONArray("adaptiveFormats"), true);
            return info;
        } catch (JSONException e) {
            throw new ExtractionException("Could not parse ytInitialPlayerResponse", e);
        }
    }

    private void addStreams(JSONArray formats, boolean adaptive) throws JSONException {
        for (int i = 0; formats != null && i < formats.length(); i++) {
            JSONObject f = formats.getJSONObject(i);
            MediaFormat format = MediaFormat.getFromMimeType(f.getString("mimeType"));
            if (format == null) {
                continue;
            }
            String streamUrl = f.getString("url");
            if (f.getString("mimeType").startsWith("audio/")) {
                audioStreams.add(new AudioStream(streamUrl, format, f.optInt("bitrate") / 1000));
            } else if (adaptive) {
                videoOnlyStreams.add(new VideoStream(streamUrl, format, f.optString("qualityLabel"), true));
            } else {
                videoStreams.add(new VideoStream(streamUrl, format, f.optString("qualityLabel")));
            }
        }
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }

    public void setVideoStreams(List<VideoStream> videoStreams) {
        this.videoStreams = videoStreams;
    }

    public List<VideoStream> getVideoOnlyStreams() {
        return videoOnlyStreams;
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }
}
