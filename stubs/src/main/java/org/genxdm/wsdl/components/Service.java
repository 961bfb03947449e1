// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.components;

import javax.xml.namespace.QName;

/** A service and its endpoints (ports). */
public interface Service {
    QName getQName();
    /** The endpoint of that name, or null. */
    Endpoint getEndpoint(String name);
}
