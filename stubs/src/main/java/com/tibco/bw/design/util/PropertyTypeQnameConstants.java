// Stand-in for the designer's property type names: the XSD types of module properties and
// attribute bindings.
package com.tibco.bw.design.util;

import javax.xml.namespace.QName;

public interface PropertyTypeQnameConstants {

	QName STRING_PRIMITIVE = new QName("http://www.w3.org/2001/XMLSchema", "string", "xs");

	QName INTEGER_PRIMITIVE = new QName("http://www.w3.org/2001/XMLSchema", "integer", "xs");

	QName LONG_PRIMITIVE = new QName("http://www.w3.org/2001/XMLSchema", "long", "xs");

	QName BOOLEAN_PRIMITIVE = new QName("http://www.w3.org/2001/XMLSchema", "boolean", "xs");

	QName DATETIME_PRIMITIVE = new QName("http://www.w3.org/2001/XMLSchema", "dateTime", "xs");

	/** The password property type, as the project names it elsewhere. */
	QName PASSWORD_PRIMITIVE = new QName("http://ns.tibco.com/bw/property", "password", "tib");
}
