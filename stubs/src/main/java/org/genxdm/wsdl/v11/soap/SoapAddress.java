// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.v11.soap;

import org.genxdm.wsdl.extension.Extension;

/** soap:address: the location of an endpoint. */
public interface SoapAddress extends Extension {
    String getLocation();
}
