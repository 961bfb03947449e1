// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.v11.mime;

import org.genxdm.wsdl.Contained;
import org.genxdm.wsdl.extension.Extension;

/** mime:multipartRelated, or one of its mime:part elements: what it holds. */
public interface MimeContainer extends Extension, Contained {
    Iterable<Contained> getContents();
}
