package com.sy.syfoo.newplayer.util;

import android.content.Context;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从解析结果中挑选要下载的视频流、音频流
 */
public final class ListHelper {
    /** 默认下载清晰度 */
    public static final int DEFAULT_RESOLUTION = 720;
    private static final MediaFormat DEFAULT_VIDEO_FORMAT = MediaFormat.MPEG_4;
    private static final MediaFormat DEFAULT_AUDIO_FORMAT = MediaFormat.M4A;
    private static final List<String> HIGH_RESOLUTION_LIST = Arrays.asList("1440p", "2160p", "1440p60", "2160p60");

    private ListHelper() {
    }

    /**
     * 默认清晰度及以下最高的一条（优先 MP4），都高于默认清晰度时取最低的一条
     */
    public static VideoStream getVideoStream(StreamInfo streamInfo) {
        List<VideoStream> list = new ArrayList<>(streamInfo.getVideoStreams());
        if (list.isEmpty()) {
            return null;
        }
        sortStreamList(list, false);
        VideoStream fallback = null;
        for (VideoStream stream : list) {
            if (getResolution(stream) <= DEFAULT_RESOLUTION) {
                if (stream.mediaFormat == DEFAULT_VIDEO_FORMAT) {
                    return stream;
                }
                if (fallback == null) {
                    fallback = stream;
                }
            }
        }
        return fallback != null ? fallback : list.get(list.size() - 1);
    }

    /**
     * 码率最高的音频流，优先 M4A
     */
    public static AudioStream getAudioStream(StreamInfo streamInfo) {
        AudioStream best = null;
        for (AudioStream stream : streamInfo.getAudioStreams()) {
            if (best == null) {
                best = stream;
            } else if ((stream.mediaFormat == DEFAULT_AUDIO_FORMAT) != (best.mediaFormat == DEFAULT_AUDIO_FORMAT)) {
                if (stream.mediaFormat == DEFAULT_AUDIO_FORMAT) {
                    best = stream;
                }
            } else if (stream.average_bitrate > best.average_bitrate) {
                best = stream;
            }
        }
        return best;
    }

    /**
     * 合并普通流与纯视频流，每个清晰度留一条（优先默认格式），去掉 1440p 以上，按清晰度排序
     */
    public static List<VideoStream> getSortedStreamVideosList(Context context, List<VideoStream> videoStreams,
                                                              List<VideoStream> videoOnlyStreams, boolean ascendingOrder) {
        List<VideoStream> all = new ArrayList<>();
        if (videoOnlyStreams != null) {
            all.addAll(videoOnlyStreams);
        }
        if (videoStreams != null) {
            all.addAll(videoStreams);
        }
        Map<String, VideoStream> byResolution = new LinkedHashMap<>();
        for (VideoStream stream : all) {
            if (!HIGH_RESOLUTION_LIST.contains(stream.resolution)) {
                byResolution.put(stream.resolution, stream);
            }
        }
        for (VideoStream stream : all) {
            if (stream.mediaFormat == DEFAULT_VIDEO_FORMAT && byResolution.containsKey(stream.resolution)) {
                byResolution.put(stream.resolution, stream);
            }
        }
        List<VideoStream> list = new ArrayList<>(byResolution.values());
        sortStreamList(list, ascendingOrder);
        return list;
    }

    private static void sortStreamList(List<VideoStream> list, final boolean ascendingOrder) {
        Collections.sort(list, new Comparator<VideoStream>() {
            @Override
            public int compare(VideoStream o1, VideoStream o2) {
                int diff = getResolution(o1) - getResolution(o2);
                return ascendingOrder ? diff : -diff;
            }
        });
    }

    /** "720p60" -> 720，无法识别时为 0 */
    private static int getResolution(VideoStream stream) {
        String resolution = stream.resolution == null ? "" : stream.resolution.replaceAll("p.*$", "");
        try {
            return Integer.parseInt(resolution);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
