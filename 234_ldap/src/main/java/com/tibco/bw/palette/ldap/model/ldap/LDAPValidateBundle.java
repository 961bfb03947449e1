/*
 * Holds the messages and field labels that the validators format into error text.
 */
package com.tibco.bw.palette.ldap.model.ldap;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public  class LDAPValidateBundle extends MessageBundle {
	
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.ldap.model.ldap.Resources";

	/**
	 * The private constructor means the class is used only through its static fields.
	 */
	private LDAPValidateBundle() {
		
	}

	/**
	 * Runs at class initialization, so initializeMessages completes before any validator reads a
	 * field.
	 */
	static
	{
		MessageBundle.initializeMessages(LDAPValidateBundle.class);
	}
	
	/**
	 * Formatted with an array holding a field label and the activity name.
	 */
	public static BundleMessage ValidationMessage_Mandatory;

	public static BundleMessage ValidationMessage_Monitor;

	public static BundleMessage ABSTRACTOBJECT_PARAMETER; 
	
	public static BundleMessage ABSTRACTOBJECT_BASEDN; 
	
	public static BundleMessage ABSTRACTOBJECT_CLASSFROM; 
	
	public static BundleMessage ABSTRACTOBJECT_SAMPLEENTRY; 
	
	public static BundleMessage ABSTRACTOBJECT_SCHEMACLASSES; 
	
	public static BundleMessage ABSTRACTOBJECT_OBJECTCLASSES;
	
	public static BundleMessage LDIF_FILENAME;
	
	public static BundleMessage MONITOR_MONITOR_ATTRIBUTES;
}
