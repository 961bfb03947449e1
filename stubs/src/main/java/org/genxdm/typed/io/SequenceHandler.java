// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed.io;

import java.util.List;

import javax.xml.namespace.QName;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.ContentHandler;

/** Receives a typed tree as a stream of events: elements and attributes with their types, text as typed values. */
public interface SequenceHandler<A> extends ContentHandler {
    void startElement(String namespaceURI, String localName, String prefix, QName type) throws GenXDMException;
    void attribute(String namespaceURI, String localName, String prefix, List<? extends A> data, QName type) throws GenXDMException;
    void text(List<? extends A> data) throws GenXDMException;
}
