// Stand-in for the XML data-model library's DOM bridge (org.genxdm.bridge.dom): nodes are JDK DOM nodes.
package org.genxdm.bridge.dom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URI;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.exceptions.XdmMarshalException;
import org.genxdm.io.DocumentHandler;
import org.genxdm.processor.output.ContentWriter;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Parses XML text with the JDK parser into a DOM document, and writes nodes back as XML text. */
public class DomDocumentHandler implements DocumentHandler<Node> {
    private final DomModel model;

    public DomDocumentHandler(DomModel model) {
        this.model = model;
    }

    public Node parse(InputStream byteStream, URI systemId) throws IOException, XdmMarshalException {
        return parse(new InputSource(byteStream), systemId);
    }

    public Node parse(Reader characterStream, URI systemId) throws IOException, XdmMarshalException {
        return parse(new InputSource(characterStream), systemId);
    }

    public void write(OutputStream byteStream, Node source, String encoding) throws IOException, XdmMarshalException {
        Writer writer = new OutputStreamWriter(byteStream, encoding == null ? "UTF-8" : encoding);
        write(writer, source);
    }

    public void write(Writer characterStream, Node source) throws IOException, XdmMarshalException {
        try {
            ContentWriter writer = new ContentWriter(characterStream);
            model.stream(source, writer);
            writer.flush();
        } catch (GenXDMException e) {
            throw new XdmMarshalException(e.getMessage(), e);
        }
    }

    public Node parse(InputSource source, URI systemId) throws IOException, XdmMarshalException {
        if (systemId != null) {
            source.setSystemId(systemId.toString());
        }
        try {
            return DomProcessingContext.newDocumentBuilder().parse(source);
        } catch (SAXException e) {
            throw new XdmMarshalException(e.getMessage(), e);
        }
    }
}
