/*
 * Stand-in for NewPipe Extractor's org.schabi.newpipe.extractor.MediaFormat (not served by any
 * registry): the container formats a stream comes in, in the extractor's order (the app's fork
 * keeps a format's position in Stream.format).
 */
package org.schabi.newpipe.extractor;

public enum MediaFormat {
    MPEG_4(0x0, "MPEG-4", "mp4", "video/mp4"),
    v3GPP(0x10, "3GPP", "3gp", "video/3gpp"),
    WEBM(0x20, "WebM", "webm", "video/webm"),
    M4A(0x100, "m4a", "m4a", "audio/mp4"),
    WEBMA(0x200, "WebM", "webm", "audio/webm"),
    MP3(0x300, "MP3", "mp3", "audio/mpeg");

    public final int id;
    public final String name;
    public final String suffix;
    public final String mimeType;

    MediaFormat(int id, String name, String suffix, String mimeType) {
        this.id = id;
        this.name = name;
        this.suffix = suffix;
        this.mimeType = mimeType;
    }

    public static String getSuffixById(int id) {
        for (MediaFormat format : values()) {
            if (format.id == id) {
                return format.suffix;
            }
        }
        return "";
    }

    /** The format of a mime type such as {@code video/mp4; codecs="avc1"}; null when unknown. */
    public static MediaFormat getFromMimeType(String mimeType) {
        String type = mimeType == null ? "" : mimeType.split(";")[0].trim();
        for (MediaFormat format : values()) {
            if (format.mimeType.equals(type)) {
                return format;
            }
        }
        return null;
    }
}
