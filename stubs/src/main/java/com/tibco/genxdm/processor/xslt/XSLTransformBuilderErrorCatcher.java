// Stand-in for the engine's XSLT processor on the XML data API (com.tibco.genxdm.processor.xslt), on Saxon-HE: only what the project calls.
package com.tibco.genxdm.processor.xslt;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

/** Lets warnings pass and stops the compile or the transform at the first error. */
public class XSLTransformBuilderErrorCatcher implements ErrorListener {
    public void warning(TransformerException exception) {
    }

    public void error(TransformerException exception) throws TransformerException {
        throw exception;
    }

    public void fatalError(TransformerException exception) throws TransformerException {
        throw exception;
    }
}
