// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.io;

/** A content handler that passes the events on, changed or not, to another handler. */
public interface ContentFilter extends ContentHandler {
    void setOutputContentHandler(ContentHandler output);
}
