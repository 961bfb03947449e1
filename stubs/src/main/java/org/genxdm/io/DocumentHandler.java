// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URI;

import org.genxdm.exceptions.XdmMarshalException;
import org.xml.sax.InputSource;

/** Parses XML text into a document node and writes a node back as XML text. */
public interface DocumentHandler<N> {
    N parse(InputStream byteStream, URI systemId) throws IOException, XdmMarshalException;
    N parse(Reader characterStream, URI systemId) throws IOException, XdmMarshalException;
    N parse(InputSource source, URI systemId) throws IOException, XdmMarshalException;
    void write(OutputStream byteStream, N source, String encoding) throws IOException, XdmMarshalException;
    void write(Writer characterStream, N source) throws IOException, XdmMarshalException;
}
