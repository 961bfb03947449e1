// Stand-in for the older XML data API's WSDL model: a service of a WSDL document.
package com.tibco.xml.ws.wsdl;

import java.util.Iterator;

public interface WsService {

	/** Its ports (WsPort). */
	Iterator getPorts();
}
