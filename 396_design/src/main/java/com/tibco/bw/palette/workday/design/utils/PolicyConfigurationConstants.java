/*
 * String and QName constants naming the groups, parameters, property names, types and default
 * values that PolicyUtils writes into a policy's credential-mapping configuration and later
 * searches for. The nested interfaces only group related names. PolicyUtils finds groups,
 * parameters and properties by comparing names to these values, so changing one stops saved policy
 * files that use the old value from being found.
 */
package com.tibco.bw.palette.workday.design.utils;

import javax.xml.namespace.QName;

@SuppressWarnings( "nls" )
public class PolicyConfigurationConstants
{
	public static final String PARAM_TYPE_STRING		= "STRING";
	public static final String PARAM_TYPE_BOOLEAN 		= "BOOLEAN";
	public static final String PARAM_TYPE_COMPLEX 		= "COMPLEX";
	public static final String PARAM_VALUE_BOOLEAN_TRUE = "true";
	public static final String PROPERTY_TYPE_SR			= "RESOURCE_INSTANCE";
	
	public interface WSSConsumer 
	{
		public static final String PARAM_VALUE_CRED_MAPPING_TYPE_IDENTITY 	= "IdentityProvider";
	};
	
	public interface BasicCredentialMapping
	{
		// top level parameter names
		public static final String GROUP_NAME_CRED_MAPPING 						= "CredentialMapping";
		public static final String PARAM_NAME_CRED_MAPPING_TYPE 				= "CredentialMappingType";
		public static final String PARAM_NAME_FIXED 							= "FixedTypeSelected";
		
		public static final String GROUP_NAME_IDENTITY_PROVIDER_CRED_MAPPING 	= "IdentityProviderCredentialMapping";
		public static final String PARAM_NAME_SR_DEFAULT_USERS				= "IspCredentialMappingDefault";
		// default user parameter names
		public static final String REF_PROPERTY_NAME_DEFAULT_USERS				= "DefaultIDProvider";
		public static final String PROPERTY_NAME_SR								= "IdentityProvider";
		/**
		 * Built with only a local part, so its namespace URI is empty.
		 */
		public static final QName PROPERTY_VALUE_RESOURCE_TYPE					= new QName("SubjectIdentityResource");
		
		// Isp Refresh interval parameter names
		public static final String PROPERTY_NAME_REFRESH_INTERVAL				= "IspRefreshInterval" ;
		/**
		 * Stored as a string because PolicyUtils writes it as the value of a STRING-typed
		 * property.
		 */
		public static final String PROPERTY_VALUE_REFRESH_INTERVAL				= "600000";		
	};
}
