// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.io;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.net.URI;

import org.genxdm.exceptions.GenXDMException;

/** Receives a tree as a stream of events; attributes and namespaces follow their startElement. */
public interface ContentHandler extends Closeable, Flushable {
    void startDocument(URI documentURI, String docTypeDecl) throws GenXDMException;
    void endDocument() throws GenXDMException;
    void startElement(String namespaceURI, String localName, String prefix) throws GenXDMException;
    void endElement() throws GenXDMException;
    void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) throws GenXDMException;
    void namespace(String prefix, String namespaceURI) throws GenXDMException;
    void text(String data) throws GenXDMException;
    void comment(String value) throws GenXDMException;
    void processingInstruction(String target, String data) throws GenXDMException;
    void close() throws IOException;
    void flush() throws IOException;
}
