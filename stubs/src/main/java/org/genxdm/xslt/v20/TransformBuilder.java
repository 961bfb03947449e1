// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xslt.v20;

import java.io.InputStream;
import java.io.Reader;
import java.net.URI;

import javax.xml.transform.ErrorListener;

import org.genxdm.processor.xpath.v20.XQExecuteToolkit;
import org.genxdm.processor.xpath.v20.fnop.FunctionGroup;

/** Compiles stylesheets. */
public interface TransformBuilder<N, A> {
    void setFunctionImpls(String namespaceURI, FunctionGroup functions);
    void setFunctionSigns(String namespaceURI, FunctionGroup functions);
    void setRestrictedMode(boolean restricted);
    void setScriptingMode(boolean scripting);
    void setCompatibleMode(boolean compatible);
    void setErrorHandler(ErrorListener errors);
    Transform prepareTransform(Reader stylesheet, URI baseURI, XQExecuteToolkit toolkit);
    Transform prepareTransform(InputStream stylesheet, URI baseURI, XQExecuteToolkit toolkit);

    /** Compiles the stylesheet with the given XPath processor (this library's one). */
    default Transform prepareTransform(Reader stylesheet, URI baseURI, org.genxdm.xpath.v20.LanguageToolkit toolkit) {
        return prepareTransform(stylesheet, baseURI, (XQExecuteToolkit) toolkit);
    }

    /** Compiles the stylesheet with the given XPath processor (this library's one). */
    default Transform prepareTransform(InputStream stylesheet, URI baseURI, org.genxdm.xpath.v20.LanguageToolkit toolkit) {
        return prepareTransform(stylesheet, baseURI, (XQExecuteToolkit) toolkit);
    }
}
