/*
 * Maps field types between schema type entries, XML Schema type definitions and Java values. Each
 * constant pairs a QName, used for lookup, with getSmType, which builds the matching XSD type
 * definition through SchemaUtil. The eight simple constants build built-in simple types, while
 * SObject, ExtendedErrorDetails and ErrorDetails build complex types for the given project. The
 * two getType overloads resolve a TypeEntry or a short name to a constant, and getTypedValue turns
 * a string into a typed Java object for a native type name.
 */
package com.tibco.bw.palette.sfbulk.util;

import com.tibco.bw.sharedresource.salesforce.design.TypeEntry;

import javax.xml.namespace.QName;

import org.apache.axis2.databinding.types.Time;
import org.apache.commons.codec.binary.Base64;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDTypeDefinition;

public enum TypeMapper
{
    String {
        @Override
        public QName getQName() {
            // The QName comes from the XSD type constants, so getType and isSameType(TypeEntry)
            // compare both namespace and local name for this and the other simple constants.
            return toQName(XSDTypeConstants.STRING_NAME);
        }

        @Override
        public XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup) {
            return SchemaUtil.createSimpleType("string");
        }
    },
    Boolean {
        @Override
        public QName getQName() {
            return toQName(XSDTypeConstants.BOOLEAN_NAME);
        }

        @Override
        public XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup) {
            return SchemaUtil.createSimpleType("boolean");
        }
    },
    Int {
        @Override
        public QName getQName() {
            return toQName(XSDTypeConstants.INTEGER_NAME);
        }

        @Override
        public XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup) {
            return SchemaUtil.createSimpleType("integer");
        }
    },
    Double {
        @Override
        public QName getQName() {
            return toQName(XSDTypeConstants.DOUBLE_NAME);
        }

        @Override
        public XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup) {
            return SchemaUtil.createSimpleType("double");
        }
    },
    DATE {
        @Override
        public QName getQName() {
            return toQName(XSDTypeConstants.DATE_NAME);
        }

        @Override
        public XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup) {
            return SchemaUtil.createSimpleType("date");
        }
    },
    DATETIME {
        @Override
        public QName getQName() {
            return toQName(XSDTypeConstants.DATE_TIME_NAME);
        }

        @Override
        public XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup) {
            return SchemaUtil.createSimpleType("dateTime");
        }
    },
    Time{
        @Override
        public QName getQName() {
            return toQName(XSDTypeConstants.TIME_NAME);
        }

        @Override
        public XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup) {
            return SchemaUtil.createSimpleType("time");
        }
    },
    BASE64_BINARY{
        @Override
        public QName getQName() {
            return toQName(XSDTypeConstants.BASE64_BINARY_NAME);
        }

        @Override
        public XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup) {
            return SchemaUtil.createSimpleType("base64Binary");
        }
    },
    SObject {
        @Override
        public QName getQName() {
            // A null namespace URI becomes the empty namespace in QName, but getType matches this
            // constant on the local part alone, so an entry in any namespace still resolves here.
            return new QName(null,"sObject");
        }

        @Override
        public XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup) {
            // Unlike the simple constants, the complex constants build their definition from
            // projectName.
            return SchemaUtil.createSobjectType(projectName);
        }
    },
    ExtendedErrorDetails {
        @Override
        public QName getQName() {
            return new QName(null,"ExtendedErrorDetails");
        }

        @Override
        public XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup) {
            return SchemaUtil.createExtendedErrorDetailsType(projectName);
        }
    },
    ErrorDetails {
        @Override
        public QName getQName() {
            return new QName(null,"Error");
        }

        @Override
        public XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup) {
            // Only this constant passes containerGroup on to SchemaUtil; every other constant
            // ignores it.
            return SchemaUtil.createErrorType(projectName,containerGroup);
        }
    };

    /**
     * Identifies the constant's schema type; getType and isSameType(TypeEntry) match against it.
     */
    public abstract QName getQName();

    /**
     * Builds a new schema definition for the constant on each call.
     */
    public abstract XSDTypeDefinition getSmType(String projectName, XSDModelGroup containerGroup);

    /**
     * Patterns handed to DateUtils for DATE and DATETIME values; the datetime pattern has no
     * fractional seconds or zone part.
     */
    private static final String XSD_DATE_FORMAT = "yyyy-MM-dd";
    private static final String XSD_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Returns null for null input, and for blank input except under the String branch; a malformed
     * number reaches the caller as NumberFormatException, which is itself an
     * IllegalArgumentException.
     */
    public static Object getTypedValue(
        String nativeType,
        String strValue)
        throws IllegalArgumentException
    {
        // A null type name is rejected before any constant is tried.
        if(null==nativeType) {
            StringBuffer errorMsg = new StringBuffer("No match SmType from SOAP input. ");
            String schemaTypeName = nativeType;
            if("TIBQueryResultTIB".equals(schemaTypeName) || "QueryResult".equals(schemaTypeName)) {
                errorMsg.append("This is probably because the activity is trying to do the operation with a nested sObject.");
            }
            throw new IllegalArgumentException(errorMsg.toString());
        }
        // Only null or an exactly empty string gives null here, so whitespace is kept: " " returns
        // " ", while the branches below turn " " into null because they trim first.
        if(String.isSameType(nativeType)) {
            return (strValue == null || "".equals(strValue)) ? null : strValue;
        }
        if (Boolean.isSameType(nativeType)) {
            // The Boolean constructor yields true only for "true" in any case; other non-blank
            // text such as "yes" gives false rather than an error.
            return (strValue == null || "".equals((strValue.trim()))) ? null : new Boolean(strValue);
        }
        if (Int.isSameType(nativeType)) {
            // Text such as "abc" or "1.5" throws NumberFormatException from the Integer
            // constructor.
            return (strValue == null || "".equals((strValue.trim()))) ? null : new Integer(strValue);
        }
        if (Double.isSameType(nativeType)) {
            return (strValue == null || "".equals((strValue.trim()))) ? null : new Double(strValue);
        }
        if (DATE.isSameType(nativeType)) {
            // The pattern decides how DateUtils parses the value; text in another layout is
            // handled by DateUtils, not here.
            return (strValue == null || "".equals((strValue.trim()))) ? null : DateUtils.dateHandle(strValue, XSD_DATE_FORMAT);
        }
        if (DATETIME.isSameType(nativeType)) {
            return (strValue == null || "".equals((strValue.trim()))) ? null : DateUtils.dateTimeHandle(strValue, XSD_DATETIME_FORMAT);
        }
        if (Int.isSameType(nativeType)) {
            return (strValue == null || "".equals((strValue.trim()))) ? null : new Integer(strValue);
        }
        if (Time.isSameType(nativeType)) {            
            // Parsing of the time text is left to the axis2 Time constructor.
            return (strValue == null || "".equals((strValue.trim()))) ? null : new Time(strValue);
        }
        if (BASE64_BINARY.isSameType(nativeType)) {            
            // Returns the decoded bytes as a byte array, not a string.
            return (strValue == null || "".equals((strValue.trim())) ? null : Base64.decodeBase64(strValue));
        }
        // Reached when no constant matches the type name.
        throw new IllegalArgumentException("No match SmType from SOAP input.");
    }

    /**
     * Checks run in a fixed order and the first match wins; a null result means the type is not
     * supported.
     */
    public static TypeMapper getType(TypeEntry _type )
    {
        // A simple type is judged by its base type, so a restriction of the built-in string type
        // resolves to String.
        TypeEntry test = _type.isSimpleType() ? _type.getBaseType() : _type;
        if (String.getQName().equals(test.getQName()))
            return String;
        if (Boolean.getQName().equals(test.getQName()))
            return Boolean;
        if (Int.getQName().equals(test.getQName()))
            return Int;
        if (Double.getQName().equals(test.getQName()))
            return Double;
        if (DATE.getQName().equals(test.getQName()))
            return DATE;
        if (DATETIME.getQName().equals(test.getQName()))
            return DATETIME;
        if (Int.getQName().equals(test.getQName()))
            return Int;
        // The three complex constants are matched on the local part only, ignoring namespace, so
        // an entry named "sObject" in any namespace resolves to SObject.
        if (SObject.getQName().getLocalPart().equals(test.getQName().getLocalPart()))
            return SObject;
        if (ExtendedErrorDetails.getQName().getLocalPart().equals(test.getQName().getLocalPart()))
            return ExtendedErrorDetails;
        if (Time.getQName().equals(test.getQName()))
            return Time;
        if (BASE64_BINARY.getQName().equals(test.getQName()))
            return BASE64_BINARY;
        // ErrorDetails uses the local name "Error", so any entry whose local part is "Error" lands
        // here.
        if (ErrorDetails.getQName().getLocalPart().equals(test.getQName().getLocalPart()))
            return ErrorDetails;    
        // Callers must handle null for unknown types.
        return null;
    }

    /**
     * Resolves the short names "sObjects" and "errors"; any other string gives null, and a null
     * argument throws NullPointerException from the string switch.
     */
    public static TypeMapper getType(String type){
        switch(type) {
            case "sObjects":
                return SObject;
            case "errors":
                return ErrorDetails;
        }
        return null;
    }

    /**
     * Copies the namespace URI and local name of a FullName into a standard QName.
     */
    protected QName toQName(FullName eName){
        return new QName(eName.getNamespaceURI(), eName.getLocalName());
    }

    /**
     * Compares the full QName, so namespace matters here even for the three complex constants that
     * getType matches by local part alone.
     */
    public boolean isSameType(TypeEntry test){
        return getQName().equals(test.getQName());
    }

    private boolean isSameType(String test){
        return true;
    }
}
