// Stand-in for the SCA platform's WSDL SOAP 1.2 binding extension: a soap12:header and the message part it names (a type
// only: no factory is registered for the SOAP 1.2 namespace here, so a WSDL read here holds none).
package com.tibco.amf.wsdl.extension.soap12;

import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Part;

public interface SOAP12Header extends ExtensibilityElement {

	Part getEPart();
}
