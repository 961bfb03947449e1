// Stand-in for the SCA platform's WSDL SOAP 1.2 binding extension: a soap12:operation (a type only: no factory is
// registered for the SOAP 1.2 namespace here, so a WSDL read here holds none).
package com.tibco.amf.wsdl.extension.soap12;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAP12Operation extends ExtensibilityElement {

	/** Whether a request must carry the operation's SOAP action (its soapActionRequired attribute). */
	boolean isSoapActionRequired();
}
