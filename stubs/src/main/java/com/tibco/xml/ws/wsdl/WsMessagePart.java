// Stand-in for the older XML data API's WSDL model: a part of a message, typed by an element or a type.
package com.tibco.xml.ws.wsdl;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmType;

public interface WsMessagePart {

	ExpandedName getName();

	default String getLocalName() {
		return getName().getLocalName();
	}

	/** The part's element, or null for a part of a type. */
	SmElement getElement();

	ExpandedName getElementName();

	/** The part's type, or null for a part of an element. */
	SmType getType();

	ExpandedName getTypeName();
}
