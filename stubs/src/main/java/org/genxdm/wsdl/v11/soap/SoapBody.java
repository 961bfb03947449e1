// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.v11.soap;

import org.genxdm.wsdl.Contained;
import org.genxdm.wsdl.extension.Extension;

/** soap:body: the message parts that go in the body. */
public interface SoapBody extends Extension, Contained {
    Iterable<String> getParts();
}
