/*
 * Maps between simple type names and XML Schema QNames: getQNameFor recognises only "string" and
 * "boolean", returning null otherwise, and getSimpleTypefor turns a QName into a display type
 * name.
 */
package com.tibco.bw.thor.management.common;

import javax.xml.namespace.QName;

public class QNameUtils {

	final static String NS = "http://www.w3.org/2001/XMLSchema";

	public static QName getQNameFor(String type) {
		if (type.equalsIgnoreCase("string")) {
			return new QName(NS, "string");
		} else if (type.equalsIgnoreCase("boolean")) {
			return new QName(NS, "boolean");
		} 
		return null;
	}
	
	public static String getSimpleTypefor(QName type, boolean preserveDerivedType) {
		
		// Checks run in order on the local part and ignore case. Prefix tests mean "int" and
		// "integer" both give "Integer".
		if ( type.getLocalPart().equalsIgnoreCase("string") ) {
			return "String";
		} else if ( type.getLocalPart().equalsIgnoreCase("boolean") ) {
			return "Boolean";
		} else if ( type.getLocalPart().toLowerCase().startsWith("int") ) {
			return "Integer";
		} else if ( type.getLocalPart().toLowerCase().startsWith("long") ) {
			return "Long";
		} else if ( type.getLocalPart().equalsIgnoreCase("password") && "http://ns.tibco.com/bw/property".equalsIgnoreCase(type.getNamespaceURI())) {
			return "Password";
		}
		
		// fallback
		
		if (preserveDerivedType) {
			return "Resource (" + type.getLocalPart() + ")";
		}
		
		return "String";
	}
	
}
