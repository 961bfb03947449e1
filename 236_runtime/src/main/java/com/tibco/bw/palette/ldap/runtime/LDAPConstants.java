/*
 * Holds string names shared by the LDAP palette runtime: input and configuration keys, directory
 * server type labels and search scope names.
 */
package com.tibco.bw.palette.ldap.runtime;

public final class LDAPConstants {

	/**
	 * LDAPCommonActivity compares parent element names with this and LDAP_ObjectClass, ignoring
	 * case, and joins repeated item values under them with dots.
	 */
	public static String LDAP_Attributes = "Attributes";
	public static String LDAP_ObjectClass = "ObjectClass";
	public static String LDAP_DN = "DN";
	
	// for Ldap Connection Descriptor
	public static String LDAP_ServerType_Microsoft_ADS_ADAM = "Microsoft ADS/ADAM";
	/**
	 * These labels, like the Microsoft one above, are plain text; LdifActivity compares the
	 * Microsoft label with the shared resource's server type using exact, case-sensitive equals.
	 */
	public static String LDAP_ServerType_IBM_DS = "IBM Directory Server";
	public static String LDAP_ServerType_Oracle_Enterprise_DS = "Oracle Directory Server Enterprise Edition";
	public static String LDAP_ServerType_Novell_DS = "Novell eDirectory";
	public static String LDAP_ServerType_Oracle_Internet_DS = "Oracle Internet Directory";
	public static String LDAP_ServerType_OpenLDAP_DS = "OpenLDAP Server";
	public static String LDAP_ServerType_RedHat_DS = "RedHat Directory Server";
	public static String LDAP_ServerType_Others_DS = "Others";
	public static String LDAP_Search_DN_FullName = "distinguishedName";
	
	// for Search Activity
	public static String LDAP_Search_Scope = "Scope";
	/**
	 * Each scope has a full and a short name, and SEARCH is one more name for the subtree scope.
	 */
	public static String LDAP_Search_Scope_SEARCH_BASE_FullName = "SEARCH_BASE";
	public static String LDAP_Search_Scope_SEARCH_BASE_ShortName = "SB";
	public static String LDAP_Search_Scope_SEARCH_ONELEVEL_FullName = "SEARCH_ONELEVEL";
	public static String LDAP_Search_Scope_SEARCH_ONELEVEL_ShortName = "SO";
	public static String LDAP_Search_Scope_SEARCH_SUBTREE_FullName = "SEARCH_SUBTREE";
	public static String LDAP_Search_Scope_SEARCH_SUBTREE_ShortName = "SS";
	public static String LDAP_Search_Scope_SEARCH_SUBTREE_Alias = "SEARCH";
	public static String LDAP_Search_SearchCondition = "SearchCondition";
	public static String LDAP_Search_Controls = "Controls";
	public static String LDAP_Search_AliasDerefFlag = "AliasDerefFlag";
	// LDAP Lookup Activity
	public static String LDAP_Lookup_RetrunString = "Result";
	
	// LDAP Authenticate Activity
	public static String LDAP_Authenticate_PASSWORD = "Password";
	/**
	 * Result is the value of three constants, and DN, NewDN and SearchCondition are each the value
	 * of two.
	 */
	public static String LDAP_Authenticatep_Result = "Result";
	
	// LDAP Upsert Activity
	public static String LDAP_Upsert_OLD_DN = "DN";
	public static String LDAP_Upsert_ClassName = "ClassName";
	
	// LDAP Insert Activity
	public static String LDAP_Insert_RetrunString = "Result";
	
	// LDAP Update Activity
	public static String LDAP_Update_SearchCondition = "SearchCondition";
	public static String LDAP_Update_AliasDeferFlag = "AliasDeferFlag";
	/**
	 * LDAP_MODIFY is one of the operation names that LdifActivity's changetype converter turns
	 * into an LDIF keyword, here modify.
	 */
	public static String LDAP_UPDATE_OP_MODIFY = "LDAP_MODIFY";
    public static String LDAP_UPDATE_OP_MODIFY_REPLACE = "LDAP_MOD_REPLACE";
    public static String LDAP_UPDATE_OP_MODIFY_ADD = "LDAP_MOD_ADD";
    public static String LDAP_UPDATE_OP_MODIFY_DELETE = "LDAP_MOD_DELETE";

	// LDAP ModifyDN Activity
	public static String LDAP_ModifyDN_NEWDN = "NewDN";
	
	// LDAP Monitor Activity
	public static String LDAP_Monitor_OpCode = "OpCode";
	/**
	 * Same text as the ModifyDN key, and as the NewDN element name that LdifActivity reads during
	 * export.
	 */
	public static String LDAP_Monitor_NewDN = "NewDN";

}
