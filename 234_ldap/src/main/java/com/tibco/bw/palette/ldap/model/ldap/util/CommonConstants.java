/*
 * Holds shared string constants for the LDAP palette model: naming pieces for schemas, XSD and
 * object classes, separator characters, and one name for each activity type.
 */
package com.tibco.bw.palette.ldap.model.ldap.util;

public class CommonConstants {
	
	public final static String SCHEMAS = "Schemas";
	
	public final static String LDAP_OBJECT_CLASS = "ldapObjectClass";
	
	public final static String XSD = "xsd";
	
	/**
	 * Separator constants; the dot and underscore are plain characters, not regular expressions,
	 * so any split on them needs escaping.
	 */
	public final static String DOT = ".";
	
	public final static String LDAP = "LDAP";
	
	 public final static String UNDERSCORE = "_";
	 
	 /**
	  * Same words as LDAP_OBJECT_CLASS, with a capital first letter.
	  */
	 public final static String LDAP_OBJECT_CLASS_START_CAPS = "LdapObjectClass";
	 
	 /**
	  * Activity type names are case-sensitive, so Modifydn capitalizes only its first letter.
	  */
	 public final static String SEARCH_ACTIVITY_TYPE = "Search";
	 
	 public final static String INSERT_ACTIVITY_TYPE = "Insert";
	 
	 public final static String UPDATE_ACTIVITY_TYPE = "Update";
	 
	 public final static String LDIF_ACTIVITY_TYPE = "LDIF";
	 
	 public final static String MONITOR_ACTIVITY_TYPE = "Monitor";
	 
	 public final static String AUTHENTICATE_ACTIVITY_TYPE = "Authenticate";
	 
	 public final static String DELETE_ACTIVITY_TYPE = "Delete";
	 
	 public final static String MODIFYDN_ACTIVITY_TYPE = "Modifydn";
	 
	 public final static String LOOKUP_ACTIVITY_TYPE = "Lookup";
	 
	 public final static String Dummy = "Dummy";
	 
	 public final static String FORWARD_SLASH = "/";
}
