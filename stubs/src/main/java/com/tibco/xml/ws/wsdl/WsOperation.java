// Stand-in for the older XML data API's WSDL model: an operation of a WSDL port type.
package com.tibco.xml.ws.wsdl;

import com.tibco.xml.data.primitive.ExpandedName;

public interface WsOperation {

	String getLocalName();

	/** Its qualified name. */
	ExpandedName getName();

	WsOperationMessage[] getMessages(WsMessageKind kind);

	/** The port type that holds the operation. */
	Object getParent();

	/** The WSDL document that declares it: its port type's. */
	default WsWsdl getWsdl() {
		return getParent() instanceof WsPortType ? ((WsPortType) getParent()).getWsdl() : null;
	}
}
