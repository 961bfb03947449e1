// Stand-in for the process engine's data exchange (com.tibco.pvm.dataexch.bpel), which is not here: only what the project calls.
// The data environment reads XML into DOM nodes, with the JDK's parser.
package com.tibco.pvm.dataexch.bpel;

import com.tibco.pvm.api.session.PmContext;
import com.tibco.pvm.dataexch.xml.PmxSerializer;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class PmxBpelDataEnvManager {

    private static final PmxSerializer DOM = new PmxSerializer() {
        public Object deserializeNodeUntyped(String xml) throws IOException {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            try {
                return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            } catch (ParserConfigurationException | SAXException e) {
                throw new IOException(e);
            }
        }

        public Object getDocumentElement(Object node) {
            return node instanceof Document ? ((Document) node).getDocumentElement() : node;
        }
    };

    private PmxBpelDataEnvManager() {
    }

    /** The data environment of the process. */
    public static PmxBpelDataEnv getDataEnv(PmContext context, Object process) {
        return () -> DOM;
    }
}
