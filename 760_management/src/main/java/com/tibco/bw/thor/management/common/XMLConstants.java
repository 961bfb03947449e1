/*
 * Fixed names of XML elements and attributes for global-variable lists and repository documents,
 * together with the namespace values written on the repository root element.
 */
package com.tibco.bw.thor.management.common;

public class XMLConstants
{
	//Global Variables Related
	public static final String GLOBAL_VARIABLES_ELEMENT = "globalVariables";
	public static final String GLOBAL_VAR_ELEMENT = "globalVariable";
	public static final String GLOBAL_VAR_NAME_ELEMENT = "name";
	public static final String GLOBAL_VAR_VALUE_ELEMENT = "value";
	/**
	 * These two element names hold flags saying whether the variable may be set at deployment time
	 * or at service time.
	 */
	public static final String GLOBAL_VAR_DEPLOYABLE_ELEMENT = "deploymentSettable";
	public static final String GLOBAL_VAR_SERVICEABLE_ELEMENT = "serviceSettable";
	public static final String GLOBAL_VAR_TYPE_ELEMENT = "type";

	//Repository related
	public static final String REPOSITORY_ELEMENT = "repository";
	public static final String REPOSITORY_XSI_ATTRIBUTE = "xmlns:xsi";
	/**
	 * The standard XML Schema instance namespace, bound to the xsi prefix.
	 */
	public static final String REPOSITORY_XSI_ATTRIBUTE_VALUE = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String REPOSITORY_XMLNS_ATTRIBUTE = "xmlns";
	public static final String REPOSITORY_XMLNS_ATTRIBUTE_VALUE = "http://www.tibco.com/xmlns/repo/types/2002";
    public static final String MODTIME = "modTime";
}
