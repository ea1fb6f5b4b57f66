/*
 * Stand-in for NewPipe Extractor's org.schabi.newpipe.extractor.exceptions.ExtractionException
 * (not served by any registry): a page that could not be read as the service's page.
 */
package org.schabi.newpipe.extractor.exceptions;

public class ExtractionException extends Exception {

    public ExtractionException(String message) {
        super(message);
    }

    public ExtractionException(String message, Throwable cause) {
        super(message, cause);
    }
}
