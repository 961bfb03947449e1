/*
 * Names shared by the schema generation code: XSD tag names, metadata node and attribute names,
 * output file and folder names, and the root element and type names of the input schema.
 */
package com.tibco.bw.sharedresource.ldap.cloud.design.xsd;

import java.util.ArrayList;
import java.util.Arrays;

public class XSDConstants {
	
	public static final String NS_TNS = "tns:";
	public static final String XSD_ELEMENT = "element";
	public static final String XSD_COMPLEX = "complexType";
	public static final String XSD_SEQUENCE = "sequence";
	public static final String ENTITY_TYPE = "EntityType";
	public static final String ENUM_TYPE = "EnumType";
	public static final String COMPLEX_TYPE = "ComplexType";
	public static final String PROPERTY = "Property";
	public static final String ATTR_NAME = "Name";
	public static final String ATTR_TYPE = "Type";
	/**
	 * prepareXsd picks the user file when the resource name is "user" and the group file for any
	 * other name.
	 */
	public static final String CREATE_USER_XSD_FILE_NAME = "InputCreateUserResource.xsd";
	public static final String CREATE_GROUP_XSD_FILE_NAME = "InputCreateGroupResource.xsd";	
	public static final String SCHEMA_FOLDER_NAME = "Schemas";
	/**
	 * These folders nest as Schemas/.Ldap/User or Schemas/.Ldap/Group inside the project.
	 */
	public static final String HIDDEN_LDAP_FOLDER_NAME = ".Ldap";
	public static final String USER_RESOURCE_FOLDER_NAME = "User";
	public static final String GROUP_RESOURCE_FOLDER_NAME = "Group";
	public static final String USER_RESOURCE_NAME = "user";
	public static final String GROUP_RESOURCE_NAME = "group";
	public static final String ACTIVITY_INPUT = "ActivityInput";
	public static final String ACTIVITY_INPUT_TYPE = "ActivityInputType";
	
	/**
	 * Top-level fields named in these lists get minOccurs="1" in the create schema of their
	 * resource, and every other top-level field gets minOccurs="0".
	 */
	public static final ArrayList<String> USER_CREATE_MANDATORY_FIELDS = new ArrayList<String>(Arrays.asList("accountEnabled","displayName","mailNickname","passwordProfile","userPrincipalName"));
	public static final ArrayList<String> GROUP_CREATE_MANDATORY_FIELDS = new ArrayList<String>(Arrays.asList("displayName","mailEnabled","mailNickname","securityEnabled"));

}
