/*
 * Maps Salesforce field types to XML schema: each enum constant supplies a QName and builds an
 * XSDTypeDefinition through SchemaUtil. getType finds a constant from a TypeEntry by comparing
 * QNames, or from a name string. getTypedValue turns a string value into a Java object for a
 * native type name, trying each constant's isSameType in turn. The constants String, Boolean, Int
 * and Double share names with java.lang types, so those names mean the constants where an
 * expression is expected. Where a type is expected, as in new Boolean or a String parameter, they
 * still mean the java.lang classes.
 */
package com.tibco.bw.palette.sfbulk.util;

import com.tibco.bw.sharedresource.salesforce.design.TypeEntry;

import javax.xml.namespace.QName;

import org.apache.commons.codec.binary.Base64;
import org.eclipse.xsd.XSDTypeDefinition;

public enum TypeMapper {

    /**
     * Simple-type constants build their schema type from the XSD built-in name alone and ignore
     * projectName.
     */
    String {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.STRING_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(String projectName) {
			return (SchemaUtil.createSimpleType("string"));
		}

    },
    Boolean {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.BOOLEAN_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(String projectName) {
			return (SchemaUtil.createSimpleType("boolean"));
		}
    },

    Int {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.INTEGER_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(String projectName) {
			return (SchemaUtil.createSimpleType("integer"));
		}

    },
    Double {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.DOUBLE_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(String projectName) {
			return (SchemaUtil.createSimpleType("double"));
		}
    },
    DATE{
		public QName getQName() {
			return toQName(XSDTypeConstants.DATE_NAME);
		}
		@Override
		public XSDTypeDefinition getSmType(String projectName) {
			return (SchemaUtil.createSimpleType("date"));
		}
    },
    DATETIME{
		public QName getQName() {
			return toQName(XSDTypeConstants.DATE_TIME_NAME);
		}
		@Override
		public XSDTypeDefinition getSmType(String projectName) {
			return (SchemaUtil.createSimpleType("dateTime"));
		}
    },
    Time {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.TIME_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(String projectName) {
			return (SchemaUtil.createSimpleType("time"));
		}
    },
    BASE64_BINARY {
		@Override
		public QName getQName() {
			return toQName(XSDTypeConstants.BASE64_BINARY_NAME);
		}

		@Override
		public XSDTypeDefinition getSmType(String projectName) {
			return (SchemaUtil.createSimpleType("base64Binary"));
		}
    },
    /**
     * Unlike the simple types, this QName has no namespace, since a null URI becomes the empty
     * namespace. The schema type is built per project, so projectName is used here.
     */
    SObject {
		@Override
		public QName getQName() {
			return new QName(null, "sObject");
		}

		@Override
		public XSDTypeDefinition getSmType(String projectName) {
			XSDTypeDefinition xsdType = SchemaUtil.createSobjectType(projectName);
			return xsdType;
		}

    },
    ExtendedErrorDetails {

		@Override
		public QName getQName() {
			return new QName(null, "ExtendedErrorDetails");
		}

		@Override
		public XSDTypeDefinition getSmType(String projectName) {
			XSDTypeDefinition xsdType = SchemaUtil.createExtendedErrorDetailsType(projectName);
			return xsdType;
		}

    };

    /**
     * Patterns passed to DateUtils for date and dateTime values; the dateTime pattern has a
     * literal T and no zone or fractional seconds.
     */
    private static final String XSD_DATE_FORMAT = "yyyy-MM-dd";
    private static final String XSD_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Converts a string value into the Java object matching the given native type.
     *
     * @param nativeType the native type name
     * @param strValue the value to convert
     * @return the typed value, or null for a null or empty value
     * @throws IllegalArgumentException if the native type is null or unknown
     */
    public static Object getTypedValue(String nativeType, String strValue)
		    throws IllegalArgumentException {
		// A null type name is rejected with IllegalArgumentException rather than giving null, so a
		// missing type stays distinct from an empty value.
		if (nativeType == null) {
		    StringBuffer errorMsg = new StringBuffer("No match SmType from SOAP input. ");
		    String schemaTypeName = nativeType;
		    if ("TIBQueryResultTIB".equals(schemaTypeName)
		    		|| "QueryResult".equals(schemaTypeName)) {
		    	errorMsg.append("This is probably because the activity is trying to do the operation with a nested sObject.");
		    }
		    throw new IllegalArgumentException(errorMsg.toString());
		} 
		
		// Branches are tried in order and the first whose isSameType accepts the name wins. This
		// branch maps null and "" to null but returns whitespace-only text unchanged. Later
		// branches trim only for the emptiness test and still hand the untrimmed text to the
		// parser.
		if (String.isSameType(nativeType)) {
		    return (strValue == null || "".equals(strValue) ? null : strValue);
		} 
		
		if (Boolean.isSameType(nativeType)) {
		    return (strValue == null || "".equals(strValue.trim()) ? null : new Boolean(strValue));
		}
		
		if (Int.isSameType(nativeType)) {
		    return (strValue == null || "".equals(strValue.trim()) ? null : new Integer(strValue));
		}
		
		if (Double.isSameType(nativeType)) {
		    return (strValue == null || "".equals(strValue.trim()) ? null : new Double(strValue));
		}
		
		if (DATE.isSameType(nativeType)) {
		    return (strValue == null || "".equals(strValue.trim()) ? null
			    : DateUtils.dateHandle(strValue, XSD_DATE_FORMAT));
		}
		
		if (DATETIME.isSameType(nativeType)) {
		    return (strValue == null || "".equals(strValue.trim()) ? null
			    : DateUtils.dateTimeHandle(strValue, XSD_DATETIME_FORMAT));
		}
		
		if (Int.isSameType(nativeType)) {
		    return (strValue == null || "".equals(strValue.trim()) ? null : new Integer(strValue));
		}
		
		if (Time.isSameType(nativeType)) {
		    // Time values become Axis2 databinding Time objects rather than a java.util type.
		    return (strValue == null || "".equals(strValue.trim()) ? null : new org.apache.axis2.databinding.types.Time(strValue));
		}
		
		if (BASE64_BINARY.isSameType(nativeType)) {
		    // Yields the decoded byte array, not the base64 text.
		    return (strValue == null || "".equals(strValue.trim()) ? null : Base64.decodeBase64(strValue));
		}

		// Reached only when no branch above accepted the name.
		throw new IllegalArgumentException("No match SmType from SOAP input.");
    }

    /**
     * Finds the constant for a schema entry. A simple type is compared through its base type, so a
     * restriction of xsd:string resolves to String. Checks run in order and the first match wins;
     * null is returned when none match, and a null entry throws NullPointerException.
     */
    public static TypeMapper getType(TypeEntry inEntry) {
		TypeEntry test ;
		if (inEntry.isSimpleType()) {
		    test = inEntry.getBaseType();
		} else {
		    test = inEntry;
		}
		if (String.getQName().equals(test.getQName())) {
		    return String;
		}
		if (Boolean.getQName().equals(test.getQName())) {
		    return Boolean;
		}
	
		if (Int.getQName().equals(test.getQName())) {
		    return Int;
		}
		if (Double.getQName().equals(test.getQName())) {
		    return Double;
		}
		if (DATE.getQName().equals(test.getQName())) {
		    return DATE;
		}
		if (DATETIME.getQName().equals(test.getQName())) {
		    return DATETIME;
		}
		if (Int.getQName().equals(test.getQName())) {
		    return Int;
		}
		// sObject and ExtendedErrorDetails compare local parts only, so an entry under any
		// namespace matches on its local name alone.
		if (SObject.getQName().getLocalPart().equals(test.getQName().getLocalPart())) {
		    return SObject;
		}
		if (ExtendedErrorDetails.getQName().getLocalPart().equals(test.getQName().getLocalPart())) {
		    return ExtendedErrorDetails;
		}
		if (Time.getQName().equals(test.getQName())) {
		    return Time;
		}
		if (BASE64_BINARY.getQName().equals(test.getQName())) {
		    return BASE64_BINARY;
		}

		return null;
    }

    /**
     * Only the plural "sObjects" maps to a constant and any other name gives null. A null name
     * throws NullPointerException from the string switch.
     */
    public static TypeMapper getType(String inEntryName) {
		String test = inEntryName;
		switch (test) {
		case "sObjects":
		    return SObject;
		default:
		    break;
		}
	
		return null;
    }
    
    /**
     * Copies a FullName's namespace URI and local name into a javax.xml QName, so constants can be
     * compared with TypeEntry QNames.
     */
    protected QName toQName(FullName eName) {
		return new QName(eName.getNamespaceURI(), eName.getLocalName());
    }

    public abstract QName getQName();

    public abstract XSDTypeDefinition getSmType(String projectName);
    
    /**
     * Matches on the full QName, namespace included, unlike getType's local-part test for sObject
     * and ExtendedErrorDetails.
     */
    public boolean isSameType(TypeEntry typeEntry){
    	return getQName().equals(typeEntry.getQName());
    }
    
    // Accepts every type name.
    private boolean isSameType(String typeName) {
    	return true;
    }
}
