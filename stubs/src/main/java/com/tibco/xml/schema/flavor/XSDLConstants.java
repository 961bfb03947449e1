// Stand-in for the older XML data API's names of XML Schema's built-in types: only those that the project names.
package com.tibco.xml.schema.flavor;

import com.tibco.xml.data.primitive.ExpandedName;

public interface XSDLConstants {

	ExpandedName STRING_NAME = ExpandedName.makeName(XSDL.NAMESPACE, "string");
	ExpandedName BOOLEAN_NAME = ExpandedName.makeName(XSDL.NAMESPACE, "boolean");
	ExpandedName INTEGER_NAME = ExpandedName.makeName(XSDL.NAMESPACE, "integer");
	ExpandedName INT_NAME = ExpandedName.makeName(XSDL.NAMESPACE, "int");
	ExpandedName DOUBLE_NAME = ExpandedName.makeName(XSDL.NAMESPACE, "double");
	ExpandedName DATE_NAME = ExpandedName.makeName(XSDL.NAMESPACE, "date");
	ExpandedName DATETIME_NAME = ExpandedName.makeName(XSDL.NAMESPACE, "dateTime");
	ExpandedName TIME_NAME = ExpandedName.makeName(XSDL.NAMESPACE, "time");
	ExpandedName BASE64_BINARY_NAME = ExpandedName.makeName(XSDL.NAMESPACE, "base64Binary");
	ExpandedName BYTE_NAME = ExpandedName.makeName(XSDL.NAMESPACE, "byte");
}
