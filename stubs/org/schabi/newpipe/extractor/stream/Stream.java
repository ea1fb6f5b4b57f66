/*
 * Stand-in for NewPipe Extractor's org.schabi.newpipe.extractor.stream.Stream (not served by any
 * registry), as the app's fork has it: public, mutable url and format; format is the position of
 * the media format (MediaFormat.ordinal()).
 */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

import java.io.Serializable;

public abstract class Stream implements Serializable {
    public String url;
    public int format;
    public MediaFormat mediaFormat;

    public Stream(String url, MediaFormat mediaFormat) {
        this.url = url;
        this.mediaFormat = mediaFormat;
        this.format = mediaFormat == null ? -1 : mediaFormat.ordinal();
    }
}
