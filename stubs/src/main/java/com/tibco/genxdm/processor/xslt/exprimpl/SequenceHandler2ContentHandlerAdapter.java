// Stand-in for the engine's XSLT processor on the XML data API (com.tibco.genxdm.processor.xslt), on Saxon-HE: only what the project calls.
package com.tibco.genxdm.processor.xslt.exprimpl;

import java.io.IOException;
import java.net.URI;

import org.genxdm.io.ContentHandler;
import org.genxdm.io.DtdAttributeKind;
import org.genxdm.typed.types.AtomBridge;

/** Takes a transform's result and hands its tree events to a content handler. */
public class SequenceHandler2ContentHandlerAdapter<N, A> implements ContentHandler {
    private final ContentHandler output;

    public SequenceHandler2ContentHandlerAdapter(ContentHandler output, AtomBridge<A> atomBridge) {
        this.output = output;
    }

    public void startDocument(URI documentURI, String docTypeDecl) { output.startDocument(documentURI, docTypeDecl); }
    public void endDocument() { output.endDocument(); }
    public void startElement(String namespaceURI, String localName, String prefix) { output.startElement(namespaceURI, localName, prefix); }
    public void endElement() { output.endElement(); }
    public void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) {
        output.attribute(namespaceURI, localName, prefix, value, type);
    }
    public void namespace(String prefix, String namespaceURI) { output.namespace(prefix, namespaceURI); }
    public void text(String data) { output.text(data); }
    public void comment(String value) { output.comment(value); }
    public void processingInstruction(String target, String data) { output.processingInstruction(target, data); }
    public void close() throws IOException { output.close(); }
    public void flush() throws IOException { output.flush(); }
}
