/*
 * Stand-in for NewPipe Extractor's org.schabi.newpipe.extractor.stream.AudioStream (not served by
 * any registry), as the app's fork has it.
 */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public class AudioStream extends Stream {
    /** kbit/s */
    public int average_bitrate;

    public AudioStream(String url, MediaFormat format, int averageBitrate) {
        super(url, format);
        this.average_bitrate = averageBitrate;
    }
}
