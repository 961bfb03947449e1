// Stand-in for the older XML data API's WSDL model: a message of a WSDL document, with its parts in their order.
package com.tibco.xml.ws.wsdl;

import java.util.Iterator;

import com.tibco.xml.data.primitive.ExpandedName;

public interface WsMessage {

	ExpandedName getExpandedName();

	default ExpandedName getName() {
		return getExpandedName();
	}

	default String getLocalName() {
		return getExpandedName().getLocalName();
	}

	Iterator<WsMessagePart> getMessageParts();

	/** The document that declares the message. */
	WsWsdl getWsdl();

	/** Its part of that (local) name, or null. */
	default WsMessagePart getMessagePart(ExpandedName name) {
		for (Iterator<WsMessagePart> parts = getMessageParts(); parts.hasNext();) {
			WsMessagePart part = parts.next();
			if (part.getName().getLocalName().equals(name.getLocalName())) {
				return part;
			}
		}
		return null;
	}
}
