/*
 * Stand-in for NewPipe Extractor's org.schabi.newpipe.extractor.NewPipe (not served by any
 * registry): holds the downloader the extractors fetch pages with.
 */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;

public final class NewPipe {
    private static Downloader downloader;

    private NewPipe() {
    }

    public static void init(Downloader d) {
        downloader = d;
    }

    public static Downloader getDownloader() {
        return downloader;
    }
}
