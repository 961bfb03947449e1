// Stand-in for the older XML data API's WSDL model: a port type of a WSDL document.
package com.tibco.xml.ws.wsdl;

import com.tibco.xml.data.primitive.ExpandedName;

import java.util.Iterator;

public interface WsPortType {

	ExpandedName getName();

	ExpandedName getExpandedName();

	/** Its operations (WsOperation). */
	Iterator getOperations();

	/** The WSDL document that defines the port type. */
	WsWsdl getWsdl();

	/** Its operation of that name (qualified by the port type's namespace), or null. */
	WsOperation getOperation(ExpandedName name);
}
