/*
 * Read-side view of a parsed MIME part: header lookup, the enclosing container, and closing with a
 * closed-state check.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.util.Map;

public interface MimeInputPart
{
    public abstract Map getAllHeaders();

    public abstract String getHeaderString(String s);

    public abstract String[] getHeaderValues(String s);

    public abstract String getStructuredHeader(String s, Map map);

    public abstract MimeContainerInputPart getParent();

    public abstract void close()
        throws IOException;

    public abstract boolean isClosed();
}
