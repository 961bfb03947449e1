/*
 * Holds the lowercase type names that constructor parameter entries use in their paramType value,
 * plus the qualified name under which the factory registers this resource type.
 */
package com.tibco.bw.sharedresource.java.runtime;

public class JavaGlobalInstanceConstants
{
	static final String PARAM_TYPE_BOOLEAN = "boolean";
	static final String PARAM_TYPE_BYTE = "byte";
	static final String PARAM_TYPE_SHORT = "short";
	static final String PARAM_TYPE_CHAR = "char";
	static final String PARAM_TYPE_INT = "int";
	static final String PARAM_TYPE_LONG = "long";
	static final String PARAM_TYPE_FLOAT = "float";
	static final String PARAM_TYPE_DOUBLE = "double";
	static final String PARAM_TYPE_STRING = "string";
	static final String JAVAGLOBALINSTANCEQNAME = "{http://ns.tibco.com/bw/palette/javasharedresource}JavaGlobalInstanceResource";
}
