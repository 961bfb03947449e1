// Stand-in for the engine's XML helpers (com.tibco.genxdm.extras): only what the project calls.
package com.tibco.genxdm.extras.io;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.processor.output.ContentWriter;

/**
 * An XML writer that starts the document with an XML declaration, writes as character references
 * the characters its encoding cannot hold, and writes the text of the chosen elements as CDATA.
 */
public class EscapingWriter extends ContentWriter {
    private final String encoding;
    private final CharsetEncoder encoder;
    private Set<QName> cdataElements = Collections.emptySet();
    private final java.util.Deque<QName> elements = new java.util.ArrayDeque<QName>();

    public EscapingWriter(Writer writer) {
        this(writer, "UTF-8");
    }

    public EscapingWriter(OutputStream stream, String encoding) throws UnsupportedEncodingException {
        this(new OutputStreamWriter(stream, encoding), encoding);
    }

    private EscapingWriter(Writer writer, String encoding) {
        super(writer);
        this.encoding = encoding;
        this.encoder = Charset.forName(encoding).newEncoder();
    }

    public void setCDataElements(Set<QName> names) {
        cdataElements = names == null ? Collections.<QName>emptySet() : names;
    }

    @Override
    public void startDocument(URI documentURI, String docTypeDecl) {
        write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>");
    }

    @Override
    public void startElement(String namespaceURI, String localName, String prefix) {
        super.startElement(namespaceURI, localName, prefix);
        elements.push(new QName(namespaceURI == null ? "" : namespaceURI, localName));
    }

    @Override
    public void endElement() {
        elements.pop();
        super.endElement();
    }

    @Override
    public void text(String data) {
        QName current = elements.peek();
        if (current != null && data != null && !data.isEmpty()
                && (cdataElements.contains(current) || cdataElements.contains(new QName(current.getLocalPart())))) {
            closeStartTag();
            write("<![CDATA[" + data.replace("]]>", "]]]]><![CDATA[>") + "]]>");
            return;
        }
        super.text(data);
    }

    @Override
    protected void write(String text) {
        if (encoder.canEncode(text)) {
            super.write(text);
            return;
        }
        StringBuilder sb = new StringBuilder();
        text.codePoints().forEach(cp -> {
            String ch = new String(Character.toChars(cp));
            sb.append(encoder.canEncode(ch) ? ch : "&#" + cp + ";");
        });
        super.write(sb.toString());
    }
}
