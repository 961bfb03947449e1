// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.v11.mime;

import org.genxdm.wsdl.Contained;

/** mime:content: the message part that an attachment carries. */
public interface MimeContent extends Contained {
    String getPart();
}
