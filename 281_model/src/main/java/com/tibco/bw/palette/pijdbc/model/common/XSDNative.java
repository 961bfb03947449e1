/*
 * Holds local names of XML Schema built-in types, tests whether a type lies in the XMLSchema
 * namespace, and resolves a built-in simple type by name. Each test returns false for null and
 * compares the namespace, plus the local name for the anyType checks.
 */
package com.tibco.bw.palette.pijdbc.model.common;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;

public class XSDNative {
	
	/**
	 * Local names of built-in XML Schema types, as used in the XMLSchema namespace. ANY_URL holds
	 * "anyURI".
	 */
	public interface XSDL {
		public static final String STRING = "string";
		public static final String BOOLEAN = "boolean";
		public static final String DATE_TIME = "dateTime";		
		public static final String INTEGER = "integer";
		public static final String DECIMAL = "decimal";
		public static final String LONG = "long";
		public static final String DOUBLE = "double";
		public static final String FLOAT = "float";
		public static final String BASE64_BINARY = "base64Binary";
		public static final String HEX_BINARY = "hexBinary";
		public static final String ANY_URL = "anyURI";
		public static final String ANY_TYPE = "anyType";
		public static final String ANY_SIMPLE_TYPE = "anySimpleType";
	}
	
	public static final String  NATIVE_NS = "http://www.w3.org/2001/XMLSchema";
	
	/**
	 * Any type in the XMLSchema namespace counts, complex anyType included. The traversal methods
	 * in XSDSchemaUtils use this to stop walking up the base types.
	 */
	public static boolean isNativeType(XSDTypeDefinition xsdType) {
		if (xsdType != null) {
			return NATIVE_NS.equals(xsdType.getTargetNamespace());
		} else {
			return false;
		}
	}
	
	public static boolean isAnyType(XSDTypeDefinition xsdType) {
		if (xsdType != null) {
			return NATIVE_NS.equals(xsdType.getTargetNamespace()) && XSDNative.XSDL.ANY_TYPE
					.equals(xsdType.getName());
		} else {
			return false;
		}
	}

	public static boolean isAnySimpleType(XSDTypeDefinition xsdType) {
		if (xsdType != null) {
			return NATIVE_NS.equals(xsdType.getTargetNamespace()) && XSDNative.XSDL.ANY_SIMPLE_TYPE
					.equals(xsdType.getName());
		} else {
			return false;
		}
	}
	
	/**
	 * Resolves against the schema-for-schemas that XSDUtil provides. Callers in XSDGenUtils treat
	 * a null result as an invalid name.
	 */
	public static XSDSimpleTypeDefinition getNativeTypeDefinition(String name) {
		XSDSchema schema = XSDUtil.getSchemaForSchema(NATIVE_NS);
		return schema.resolveSimpleTypeDefinition(name);
	}
}
