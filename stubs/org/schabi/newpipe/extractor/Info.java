/*
 * Stand-in for NewPipe Extractor's org.schabi.newpipe.extractor.Info (not served by any registry),
 * as the app's fork has it: public fields for the service, the url, the id and the name.
 */
package org.schabi.newpipe.extractor;

import java.io.Serializable;

public abstract class Info implements Serializable {
    public int serviceId = -1;
    public String url;
    public String id;
    public String name;
}
