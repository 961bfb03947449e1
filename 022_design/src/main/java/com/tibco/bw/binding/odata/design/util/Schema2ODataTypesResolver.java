/*
 * Maps XSD built-in simple type names to OData primitive types through a single shared instance.
 * The string overload matches names exactly and falls back to String for any name it does not
 * list. The type-definition overload hands a simple type's name to the string overload, gives
 * String for a nameless simple type and null for anything else.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.resource.PrimitiveTypes;

import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class Schema2ODataTypesResolver {

	
	public static final Schema2ODataTypesResolver INSTANCE = new Schema2ODataTypesResolver();
	
	/**
	 * Private so INSTANCE is the only instance.
	 */
	private Schema2ODataTypesResolver()
	{
		
	}
	
	
	public Type resolveXSD2ODataType(String xsdType)
	{
		String typeName =  xsdType;
		// Matching is case-sensitive, so lowercase "string" reaches the default, which also yields
		// String. A null name throws NullPointerException from the switch.
		switch (typeName) {
		// Both "integer" and "int" map to Int32.
		case "integer":
			return PrimitiveTypes.Int32.getType();
		case "decimal":
			return PrimitiveTypes.Decimal.getType();
		case "double":
			return PrimitiveTypes.Double.getType();
		case "float":
			return PrimitiveTypes.Single.getType();
		case "boolean":
			return PrimitiveTypes.Boolean.getType();
		case "String":
			return PrimitiveTypes.String.getType();
		case "duration":
			return PrimitiveTypes.Duration.getType();
		case "date":
			return PrimitiveTypes.Date.getType();
		case "time":
			return PrimitiveTypes.TimeOfDay.getType();
		case "dateTime":
			return PrimitiveTypes.DateTimeOffset.getType();
		case "base64Binary":
			return PrimitiveTypes.Binary.getType();
		// Binary data in hex form maps to String, while base64Binary maps to Binary.
		case "hexBinary":
			return PrimitiveTypes.String.getType();
		// XSD byte is signed and maps to SByte, while unsignedByte maps to Byte.
		case "byte":
			return PrimitiveTypes.SByte.getType();
		case "unsignedByte":
			return PrimitiveTypes.Byte.getType();
		case "short":
			return PrimitiveTypes.Int16.getType();
		case "int":
			return PrimitiveTypes.Int32.getType();
		case "long":
			return PrimitiveTypes.Int64.getType();
		case "normalizedString":
			return PrimitiveTypes.String.getType();
		case "anyURI":
			return PrimitiveTypes.String.getType();
		case "language":
			return PrimitiveTypes.String.getType();
		case "NCName":
			return PrimitiveTypes.String.getType();
		case "name":
			return PrimitiveTypes.String.getType();
		case "QName":
			return PrimitiveTypes.String.getType();
		// Unlisted names such as "unsignedInt" or "gYear" also become String.
		default:
			return PrimitiveTypes.String.getType();
		}
		
	}
	
	public Type resolveXSD2ODataType(XSDTypeDefinition  xsdType)
	{
		if (xsdType instanceof XSDSimpleTypeDefinition)
		{
			// Only the local name is used, so a named user type such as "myCode" falls to the
			// default String rather than to its base type.
			String name = ((XSDSimpleTypeDefinition) xsdType).getName();
			if (name == null)
			{
				return PrimitiveTypes.String.getType();
			}
			return resolveXSD2ODataType(name);
		}
		// Complex and other non-simple definitions give null, not a default type.
		return null;
	}
	
}
