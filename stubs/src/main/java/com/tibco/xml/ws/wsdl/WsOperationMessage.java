// Stand-in for the older XML data API's WSDL model: a message of a WSDL operation.
package com.tibco.xml.ws.wsdl;

import com.tibco.xml.data.primitive.ExpandedName;

public interface WsOperationMessage {

	/** Its name (a fault's name), in the namespace of the operation's port type. */
	ExpandedName getName();
}
