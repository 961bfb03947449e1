/*
 * Turns a parameter's type name into an XML Schema element declaration added to the caller's model
 * group. There are two mapping strategies. generateXSDSimpleType first resolves an exact
 * CsdlPrimitiveTypes constant name through getXSDSimpleType, then falls back to complex elements
 * for entity references and navigation types. generateSchema instead matches substrings of the
 * type name in a fixed order. Both write through XSDUtility and return false only when nothing was
 * added, so the caller must handle that type itself.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.tools;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.CsdlPrimitiveTypes;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

public class XSDFAIOSchemaGenUtlityTool {

	/**
	 * Returns true both for primitive types and for the two reference shapes; false means the
	 * group was left unchanged.
	 */
	public static boolean generateXSDSimpleType(XSDModelGroup listXSDModelGroup, String paramType, String param,
			boolean collectionParameter) {
		boolean simple = true;
		String xsdType = getXSDSimpleType(paramType);
		if (xsdType == null) {
			// An entity reference becomes a complex element named after the parameter, holding
			// optional string children entityname and entityid; collections pass -1 as the maximum
			// instead of 1.
			if (paramType != null && (paramType.contains("crmbaseentity"))) {
				XSDModelGroup paramList = XSDUtility.addComplexTypeElement(listXSDModelGroup, param, param, 0,
						(collectionParameter ? -1 : 1), XSDCompositor.SEQUENCE_LITERAL);
				XSDUtility.addSimpleTypeElement(paramList, "entityname", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(paramList, "entityid", "string", 0, 1);
				simple = true;
			} else if (paramType != null && (paramType.endsWith("$navType"))) {
				XSDModelGroup paramList = XSDUtility.addComplexTypeElement(listXSDModelGroup, param, param, 0,
						(collectionParameter ? -1 : 1), XSDCompositor.SEQUENCE_LITERAL);
				XSDUtility.addSimpleTypeElement(paramList, "id", "string", 0, 1);
				simple = true;
			} else {
				simple = false;
			}
		} else {
			createSimpleTypeElement(listXSDModelGroup, param, xsdType, collectionParameter);
		}
		return simple;
	}

	public static String getXSDSimpleType(String paramType) {

		CsdlPrimitiveTypes csdlType = null;

		try {
			// valueOf needs the exact, case-sensitive constant name. A null name or an unknown
			// name throws, and either case yields null so callers can try their fallbacks. For
			// example, "Int32" gives "int", but "Edm.Int32" gives null.
			csdlType = CsdlPrimitiveTypes.valueOf(paramType);
		} catch (Exception e) {
			return null;
		}

		String xsdTypeName = null;

		switch (csdlType) {
		case Int16:
			xsdTypeName = "short";
			break;
		case Int32:
			xsdTypeName = "int";
			break;
		case Int64:
			xsdTypeName = "long";
			break;
		case Decimal:
			xsdTypeName = "decimal";
			break;
		case Boolean:
			xsdTypeName = "boolean";
			break;
		case Binary:
			xsdTypeName = "base64Binary";
			break;
		case Byte:
			xsdTypeName = "unsignedByte";
			break;
		case SByte:
			xsdTypeName = "byte";
			break;
		case Single:
			xsdTypeName = "float";
			break;
		// Stream, Guid and every geography and geometry type below are carried as plain strings.
		case Stream:
			xsdTypeName = "string";
			break;
		case String:
			xsdTypeName = "string";
			break;
		case Date:
			xsdTypeName = "date";
			break;
		case Duration:
			xsdTypeName = "duration";
			break;
		case Double:
			xsdTypeName = "double";
			break;
		case TimeOfDay:
			xsdTypeName = "time";
			break;
		case DateTimeOffset:
			xsdTypeName = "dateTime";
			break;
		case Geography:
		case GeographyPoint:
		case GeographyLineString:
		case GeographyPolygon:
		case GeographyMultiPoint:
		case GeographyMultiLineString:
		case GeographyMultiPolygon:
		case GeographyCollection:
		case GeometryPoint:
		case GeometryLineString:
		case GeometryPolygon:
		case GeometryMultiPoint:
		case GeometryMultiLineString:
		case GeometryMultiPolygon:
		case GeometryCollection:
			xsdTypeName = "string";
			break;
		case Guid:
			xsdTypeName = "string";
			break;
		// Reached for any constant not listed above, which gives null just as an unknown name
		// does.
		default:
			xsdTypeName = null;
		}
		return xsdTypeName;
	}
	
	public static boolean generateSchema(XSDModelGroup listXSDModelGroup, String paramType, String param, boolean collectionParameter) {
		boolean isSimple = true;
		// Branch order matters because matching uses contains. "DateTimeOffset" also contains
		// "Date", so it must be tested before the Date branch to get dateTime rather than date.
		// Note that Int32 maps to "integer" here but to "int" in getXSDSimpleType.
		if (paramType != null && (paramType.contains("String") || paramType.contains("Guid"))) {
			createSimpleTypeElement(listXSDModelGroup, param, "string", collectionParameter);
		} else if (paramType != null && paramType.contains("Int32")) {
			createSimpleTypeElement(listXSDModelGroup, param, "integer", collectionParameter);
		} else if (paramType != null && paramType.contains("Boolean")) {
			createSimpleTypeElement(listXSDModelGroup, param, "boolean", collectionParameter);
		} else if (paramType != null && paramType.contains("Int64")) {
			createSimpleTypeElement(listXSDModelGroup, param, "long", collectionParameter);
		} else if (paramType != null && paramType.contains("DateTimeOffset")) {
			createSimpleTypeElement(listXSDModelGroup, param, "dateTime", collectionParameter);
		} else if (paramType != null && paramType.contains("Binary")) {
			createSimpleTypeElement(listXSDModelGroup, param, "base64Binary", collectionParameter);
		} else if (paramType != null && paramType.contains("Date")) {
			createSimpleTypeElement(listXSDModelGroup, param, "date", collectionParameter);
		} else if (paramType != null && paramType.contains("Double")) {
			createSimpleTypeElement(listXSDModelGroup, param, "double", collectionParameter);
		} else if (paramType != null && (paramType.contains("crmbaseentity"))) {
			// Same entityname and entityid structure as in generateXSDSimpleType, with a maximum
			// of 1 passed.
			XSDModelGroup paramList = XSDUtility.addComplexTypeElement(listXSDModelGroup, param, param, 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(paramList, "entityname", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(paramList, "entityid", "string", 0, 1);
		} else if (paramType != null && (paramType.contains("navType"))) {
			XSDModelGroup paramList = XSDUtility.addComplexTypeElement(listXSDModelGroup, param, param, 0,
					(collectionParameter ? -1 : 1), XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(paramList, "id", "string", 0, 1);
		}  else {
			isSimple= false;
		}
		return isSimple;
	}

	/**
	 * The minimum is always 0, so the element is optional. The maximum is -1 for collections and 1
	 * otherwise.
	 */
	private static void createSimpleTypeElement(XSDModelGroup listXSDModelGroup, String param, String type, boolean collectionParameter) {
		if (collectionParameter) {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, type, 0, -1);
		} else {
			XSDUtility.addSimpleTypeElement(listXSDModelGroup, param, type, 0, 1);
		}
	}
}
