/*
 * Maps a fixed set of XML schema simple types, plus sObject, to QNames and schema-library types,
 * and turns text into typed Java values. getType classifies an Axis symbol-table entry by
 * comparing QNames. getTypedValue first walks an SmType up its base types to a native one, then
 * finds the constant whose namespace and local name match and parses the string with it. Inside
 * the enum, names such as String, Double and Integer in expressions refer to the constants, while
 * in declarations and new expressions they still name the java.lang classes.
 */
package com.tibco.plugin.salesforce.util;

import com.tibco.plugin.salesforce.factory.SObjectDynamicFactory;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;
import com.tibco.xml.schema.flavor.XSDLConstants;

import javax.xml.namespace.QName;

import org.apache.axis.wsdl.symbolTable.TypeEntry;

public enum TypeMapper {

	String{

		@Override
		public QName getQName() {
			return toQName(XSDLConstants.STRING_NAME);
		}

		@Override
		public SmType getSmType(String projectName) {
			return XSDL.STRING;
		}
	},

	Boolean {

		@Override
		public QName getQName() {
			return toQName(XSDLConstants.BOOLEAN_NAME);
		}

		@Override
		public SmType getSmType(String projectName) {
			return XSDL.BOOLEAN;
		}
	},

	Integer{

		@Override
		public QName getQName() {
			return toQName(XSDLConstants.INTEGER_NAME);
		}

		@Override
		public SmType getSmType(String projectName) {
			return XSDL.INTEGER;
		}
	},

	Double{

		@Override
		public QName getQName() {
			return toQName(XSDLConstants.DOUBLE_NAME);
		}

		@Override
		public SmType getSmType(String projectName) {
			return XSDL.DOUBLE;
		}
	},

	DATE{

		@Override
		public QName getQName() {
			return toQName(XSDLConstants.DATE_NAME);
		}

		@Override
		public SmType getSmType(String projectName) {
			return XSDL.DATE;
		}
	},

	DATETIME{

		@Override
		public QName getQName() {
			return toQName(XSDLConstants.DATETIME_NAME);
		}

		@Override
		public SmType getSmType(String projectName) {
			return XSDL.DATETIME;
		}
	},

	Int{

		@Override
		public QName getQName() {
			return toQName(XSDLConstants.INT_NAME);
		}

		@Override
		public SmType getSmType(String projectName) {
			return XSDL.INT;
		}},

	Time{
		@Override
		public QName getQName (){
			return toQName(XSDLConstants.TIME_NAME);
		}
		@Override
		public SmType getSmType(String projectName){
			return XSDL.TIME;
		}
	},

	BASE64_BINARY{
		@Override
		public QName getQName (){
			return toQName(XSDLConstants.BASE64_BINARY_NAME);
		}
		@Override
		public SmType getSmType(String projectName){
			return XSDL.BASE64_BINARY;
		}
	},

	BYTE{
		@Override
		public QName getQName(){
			return toQName(XSDLConstants.BYTE_NAME);
		}
		@Override
		public SmType getSmType(String projectName){
			return XSDL.BYTE;
		}
	},

	SObject{

		@Override
		public QName getQName() {
			// QName turns the null namespace into the empty string, and getType compares only the
			// local part for this constant, so "sObject" in any namespace matches.
			return new QName(null, "sObject");
		}

		@Override
		public MutableType getSmType(String projectName) {
			// Narrows the return type to MutableType; the type is built per project by the
			// factory, not a fixed schema constant.
			return SObjectDynamicFactory.createSObjectType(projectName);
		}
	};

	public abstract QName getQName();

	public abstract SmType getSmType(String projectName);

	/**
	 * Recurses through getBaseType until a native type is reached, returning null if the chain
	 * ends without one; a type derived from xsd string resolves to the string native type.
	 */
	private static SmType getNativeType(SmType type) {
		if (null == type) {
			return type;
		} else if (type.isNative()) {
			return type;
		}
		return getNativeType(type.getBaseType());

	}

	public static Object getTypedValue(SmType type, String strValue) throws IllegalArgumentException {
		SmType nativeType = getNativeType(type);
		// A null native type gets a hint in its message when the schema type is named
		// "TIBQueryResultTIB" or "QueryResult".
		if (null == nativeType) {
			StringBuffer errorMsg = new StringBuffer("No match SmType from SOAP input. ");
			String schemaTypeName = type.getName();
			if("TIBQueryResultTIB".equals(schemaTypeName) || "QueryResult".equals(schemaTypeName)){
				errorMsg.append("This is probably because the activity is trying to do the operation with a nested sObject.");
			}
			throw new IllegalArgumentException(errorMsg.toString());
		} else if (String.isSameType(nativeType)) {
			return (strValue == null || "".equals(strValue)) ? null : strValue;

		} else if (Boolean.isSameType(nativeType)) {
			// "1" and "true", ignoring case, become true; any other text becomes false rather than an error.
			return (strValue == null || "".equals(strValue.trim()) ? null : new Boolean(
					"1".equals(strValue) || java.lang.Boolean.parseBoolean(strValue)));

		} else if (Integer.isSameType(nativeType)) {
			// The untrimmed text is parsed, so " 12" with spaces throws NumberFormatException, a
			// subclass of IllegalArgumentException.
			return (strValue == null || "".equals(strValue.trim())) ? null : new java.math.BigInteger(
					strValue);

		} else if (Double.isSameType(nativeType)) {
			// Double parsing ignores leading and trailing whitespace, unlike the BigInteger,
			// Integer and Byte branches.
			return (strValue == null || "".equals(strValue.trim())) ? null : new Double(
					strValue);

		} else if (TypeMapper.DATE.isSameType(nativeType)) {
			// Date and dateTime text is handed to DateUtils with the matching pattern constant
			// defined below.
			return (strValue == null || "".equals(strValue.trim())) ? null : DateUtils.dateHandle(strValue, XSD_DATE_FORMAT);

		} else if (TypeMapper.DATETIME.isSameType(nativeType)) {
			return (strValue == null || "".equals(strValue.trim())) ? null : DateUtils.dateTimeHandle(strValue, XSD_DATETIME_FORMAT);

		} else if (TypeMapper.Int.isSameType(nativeType)) {
			// The xsd int type yields a java.lang.Integer.
			return (strValue == null || "".equals(strValue.trim()))? null : new Integer(strValue);
		}else if (TypeMapper.Time.isSameType(nativeType)){
			return (strValue == null || "".equals(strValue.trim()))? null : new org.apache.axis.types.Time(strValue);
		} else if (TypeMapper.BASE64_BINARY.isSameType(nativeType)){
			// Decodes the text into a byte array.
			return (strValue == null || "".equals(strValue.trim()))? null : org.apache.axis.encoding.Base64.decode(strValue);
		} else if (TypeMapper.BYTE.isSameType(nativeType)){
			// Accepts decimal text from -128 to 127; anything outside throws
			// NumberFormatException.
			return (strValue == null || "".equals(strValue.trim()))? null : new Byte(strValue);
		}
		else {
			// Reached by a native type with no constant in this chain; the SObject constant is
			// never tested here.
			throw new IllegalArgumentException("No match SmType from SOAP input.");
		}

	}

	/**
	 * For a simple type, the first contained element's type is classified instead, so that element
	 * list must not be empty or firstElement throws. Unmatched QNames return null.
	 */
	public static TypeMapper getType(org.apache.axis.wsdl.symbolTable.TypeEntry _type) {
		org.apache.axis.wsdl.symbolTable.TypeEntry test = _type;

		if (_type.isSimpleType()) {
			org.apache.axis.wsdl.symbolTable.ElementDecl dc = (org.apache.axis.wsdl.symbolTable.ElementDecl) (_type
					.getContainedElements().firstElement());
			test = dc.getType();

		}
		// else use default.
		if (String.getQName().equals(test.getQName())) {
			return String;
		} else if (Boolean.getQName().equals(test.getQName())) {
			return Boolean;
		} else if (Integer.getQName().equals(test.getQName())) {
			return Integer;
		} else if (Double.getQName().equals(test.getQName())) {
			return Double;
		} else if (DATE.getQName().equals(test.getQName())) {
			return DATE;
		} else if (DATETIME.getQName().equals(test.getQName())) {
			return DATETIME;
		} else if(Int.getQName().equals(test.getQName())){
			return Int;
		} else if(SObject.getQName().getLocalPart().equals(test.getQName().getLocalPart())){
			return SObject;
		}else if(Time.getQName().equals(test.getQName())){
			return Time;
		} else if (BASE64_BINARY.getQName().equals(test.getQName())){
			return BASE64_BINARY;
		} else if (BYTE.getQName().equals(test.getQName())){
			return BYTE;
		}
		else {
			return null;
		}
	}


	/**
	 * Rebuilds the schema library's expanded name as a javax QName with the same namespace and
	 * local name.
	 */
	protected QName toQName(ExpandedName eName) {
		return new QName(eName.getNamespaceURI(), eName.getLocalName());
	}

	/**
	 * Compares whole QNames, namespace included, against an Axis type entry.
	 */
	public boolean isSameType(TypeEntry test) {
		return getQName().equals(test.getQName());
	}

	private boolean isSameType(SmType test) {
		// Compares namespace and local name separately, since SmType exposes them as two strings;
		// the QName side never has a null namespace.
		return (getQName().getNamespaceURI().equals(test.getNamespace()))
		&& (getQName().getLocalPart().equals(test.getName()));
	}

	/**
	 * Patterns passed to DateUtils; the datetime pattern has a quoted literal T and no fraction or
	 * zone part.
	 */
	private static final String XSD_DATE_FORMAT =  "yyyy-MM-dd";

	private static final String XSD_DATETIME_FORMAT =  "yyyy-MM-dd'T'HH:mm:ss";
}
