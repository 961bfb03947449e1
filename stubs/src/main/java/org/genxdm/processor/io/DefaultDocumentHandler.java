// Stand-in for the XML data-model library's default document handler (org.genxdm.processor.io): only what the project calls.
package org.genxdm.processor.io;

import java.io.IOException;
import java.io.Reader;

import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.XdmMarshalException;

/** Parses XML text into a document of the processing context's model, through that context's own handler. */
public class DefaultDocumentHandler<N> {

    private final ProcessingContext<N> context;

    public DefaultDocumentHandler(ProcessingContext<N> context) {
        this.context = context;
    }

    public N parse(Reader characterStream, String systemId) throws IOException, XdmMarshalException {
        return context.newDocumentHandler().parse(characterStream, systemId == null ? null : java.net.URI.create(systemId));
    }
}
