/*
 * Identifies built-in XML Schema types and looks them up by local name. The checks compare a
 * type's target namespace against the XML Schema namespace, and for the two "any" types they also
 * compare its name. getNativeTypeDefinition resolves a name such as XSDL.STRING in the
 * schema-for-schemas that XSDUtil supplies for that namespace. All methods are static and keep no
 * state.
 */
package com.tibco.bw.palette.netsuite.model.common;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;

public class XSDNative {

	public static final String NATIVE_NS = "http://www.w3.org/2001/XMLSchema";

	/**
	 * Local names of built-in types, meant to be paired with NATIVE_NS; passing one to
	 * getNativeTypeDefinition yields that built-in simple type.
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

	/**
	 * Only the namespace is checked, so every built-in type counts as native, anyType and
	 * anySimpleType included; null gives false.
	 */
	public static boolean isNativeType(XSDTypeDefinition type) {
		if (type != null) {

			return NATIVE_NS.equals(type.getTargetNamespace());
		}
		return false;
	}

	public static boolean isAnyType(XSDTypeDefinition type) {
		if (type != null) {
			if (NATIVE_NS.equals(type.getTargetNamespace())
					&& XSDL.ANY_TYPE.equals(type.getName())) {
				return true;
			}
			return false;
		}
		return false;
	}

	public static boolean isAnySimpleType(XSDTypeDefinition type) {
		if (type != null) {
			if (NATIVE_NS.equals(type.getTargetNamespace())
					&& XSDL.ANY_SIMPLE_TYPE.equals(type.getName())) {
				return true;
			}
			return false;
		}
		return false;
	}

	public static XSDSimpleTypeDefinition getNativeTypeDefinition(
			String nativeTypeName) {
		XSDSchema schemaForSchema = XSDUtil.getSchemaForSchema(NATIVE_NS);
		XSDSimpleTypeDefinition primitiveType = schemaForSchema
				.resolveSimpleTypeDefinition(nativeTypeName);
		return primitiveType;
	}
}
