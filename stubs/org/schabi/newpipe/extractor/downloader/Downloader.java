/*
 * Stand-in for NewPipe Extractor's org.schabi.newpipe.extractor.downloader.Downloader (not served
 * by any registry): what the extractors fetch pages through; the app supplies the implementation.
 */
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;

public abstract class Downloader {

    /** GET of a page. */
    public abstract Response get(String url) throws IOException;
}
