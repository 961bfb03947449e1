// Stand-in for the older XML data API's WSDL model: a WSDL document (the types that the project reads; nothing here makes one).
package com.tibco.xml.ws.wsdl;

import com.tibco.xml.data.primitive.ExpandedName;

import java.util.Iterator;

public interface WsWsdl {

	ExpandedName getName();

	/** Its services (WsService). */
	Iterator getServices();

	WsBinding getBinding(ExpandedName name);

	/** The location of the WSDL document. */
	String getLocation();

	/** The document's target namespace: the namespace of its name. */
	default String getTargetNamespace() {
		return getName() == null ? null : getName().getNamespaceURI();
	}
}
