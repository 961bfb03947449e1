/*
 * Describes the LDAP authentication model in EMF terms: its name, namespace URI and prefix, a
 * singleton package instance, integer IDs for the LDAPConfiguration class, its features and the
 * GroupIndication enum, and accessors for the matching EClass, EAttribute and EEnum objects. The
 * singleton comes from LDAPAuthenticationPackageImpl.init() when this interface is first
 * initialized. The nested Literals interface reads every metadata object from that singleton, so
 * the integer IDs and the accessor results are two views of the same model.
 */
package com.tibco.bw.sharedresource.trinity.authn.ldap;

import com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPAuthenticationPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

public interface LDAPAuthenticationPackage extends EPackage {

	String	eNAME				= "ldap";
	String	eNS_URI				= "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap";
	String	eNS_PREFIX			= "ldapauth";
	/**
	 * Every Literals constant, and the factory returned by getLDAPAuthenticationFactory, is
	 * reached through this one instance.
	 */
	LDAPAuthenticationPackage	eINSTANCE			= LDAPAuthenticationPackageImpl.init();
	/**
	 * Joins the namespace URI, the local name LDAPConfiguration and the ldapauth prefix into the
	 * qualified XML name of the configuration type.
	 */
	QName						LDAP_CONFIGURATION_TYPE_QNAME			= new QName(eNS_URI, "LDAPConfiguration", eNS_PREFIX);

    /**
     * Name keys for the login-as-administrator reference, one for the credential and one for the
     * subject; because the two strings differ, each can be looked up separately.
     */
    String NAMED_REF_KEY_CREDENTIAL_LOGIN_AS_ADMINISTRATOR="loginAsAdministratorCredential";
    String NAMED_REF_KEY_SUBJECT_LOGIN_AS_ADMINISTRATOR="loginAsAdministratorSubject";
	
	/**
	 * Classifier ID of the configuration class; it shares the number 0 with the first feature ID
	 * below, but classifier and feature IDs are counted separately.
	 */
	int		LDAP_CONFIGURATION							= 0;
	/**
	 * Feature IDs run from 0 to 22 in declaration order; slot 0 goes to substitution bindings,
	 * which has no accessor in this interface, so the attributes with accessors start at 1.
	 */
	int		LDAP_CONFIGURATION__SUBSTITUTION_BINDINGS	= 0;
	int		LDAP_CONFIGURATION__SERVER_URL				= 1;
	int		LDAP_CONFIGURATION__SEARCH_TIME_OUT			= 2;
	int		LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME		= 3;
	int		LDAP_CONFIGURATION__USER_INDICATES_GROUPS		= 4;
	int		LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME		= 5;
	int		LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST		= 6;
	int		LDAP_CONFIGURATION__USER_SEARCH_BASE_DN		= 7;
	int		LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE		= 8;
	int		LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION		= 9;
	int		LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME		= 10;
	int		LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME		= 11;
	int		LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME		= 12;
	int		LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN		= 13;
	int		LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION		= 14;
	int		LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE		= 15;
	int		LDAP_CONFIGURATION__INITIAL_CTX_FACTORY		= 16;
	int		LDAP_CONFIGURATION__SECURITY_AUTHENTICATION		= 17;
	int		LDAP_CONFIGURATION__FOLLOW_REFERALS		= 18;
	int		LDAP_CONFIGURATION__CONNECTION_POOLS		= 19;
	int		LDAP_CONFIGURATION__USER_DN_TEMPLATE		= 20;
	int		LDAP_CONFIGURATION__KEY_ALIAS		        = 21;
	int		LDAP_CONFIGURATION__KEY_PASSWORD		    = 22;
	
	/**
	 * One more than the highest feature ID, 22 + 1 = 23; adding an attribute means giving it ID 23
	 * and raising this count to 24.
	 */
	int		LDAP_CONFIGURATION_FEATURE_COUNT			= 23;
	/**
	 * Classifier ID of the GroupIndication enum, the next classifier after LDAP_CONFIGURATION's 0.
	 */
	int		GROUP_INDICATION							= 1;

	EClass getLDAPConfiguration();


	/**
	 * Each accessor returns the EAttribute metadata for one feature, in the same order as the
	 * feature IDs from 1 to 22.
	 */
	EAttribute getLDAPConfiguration_ServerURL();

	EAttribute getLDAPConfiguration_SearchTimeOut();

	EAttribute getLDAPConfiguration_UserAttributeUsersName();

	EAttribute getLDAPConfiguration_UserIndicatesGroups();

	EAttribute getLDAPConfiguration_UserAttributeGroupsName();

	EAttribute getLDAPConfiguration_UserAttributesExtraList();

	EAttribute getLDAPConfiguration_UserSearchBaseDN();

	EAttribute getLDAPConfiguration_UserSearchScopeSubtree();

	EAttribute getLDAPConfiguration_UserSearchExpression();

	EAttribute getLDAPConfiguration_GroupAttributeGroupsName();

	EAttribute getLDAPConfiguration_GroupAttributeUsersName();

	EAttribute getLDAPConfiguration_GroupAttributeSubgroupsName();

	EAttribute getLDAPConfiguration_GroupSearchBaseDN();

	EAttribute getLDAPConfiguration_GroupSearchExpression();

	EAttribute getLDAPConfiguration_GroupSearchScopeSubtree();

	EAttribute getLDAPConfiguration_InitialCtxFactory();

	EAttribute getLDAPConfiguration_SecurityAuthentication();

	EAttribute getLDAPConfiguration_FollowReferals();

	EAttribute getLDAPConfiguration_ConnectionPools();

	EAttribute getLDAPConfiguration_UserDNTemplate();

    EAttribute getLDAPConfiguration_KeyAlias();

	EAttribute getLDAPConfiguration_KeyPassword();
	
	/**
	 * Returns the metadata of the GroupIndication enum, whose classifier ID is GROUP_INDICATION.
	 */
	EEnum getGroupIndication();


	LDAPAuthenticationFactory getLDAPAuthenticationFactory();

	/**
	 * Holds each metadata object as a constant, filled by calling the matching accessor on
	 * eINSTANCE once when this nested interface is first initialized, so the package singleton
	 * must exist first.
	 */
	interface Literals {

		EClass LDAP_CONFIGURATION = eINSTANCE.getLDAPConfiguration();


		EAttribute LDAP_CONFIGURATION__SERVER_URL = eINSTANCE.getLDAPConfiguration_ServerURL();

		EAttribute LDAP_CONFIGURATION__SEARCH_TIME_OUT = eINSTANCE.getLDAPConfiguration_SearchTimeOut();

		EAttribute LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME = eINSTANCE.getLDAPConfiguration_UserAttributeUsersName();

		EAttribute LDAP_CONFIGURATION__USER_INDICATES_GROUPS = eINSTANCE.getLDAPConfiguration_UserIndicatesGroups();

		EAttribute LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME = eINSTANCE.getLDAPConfiguration_UserAttributeGroupsName();

		EAttribute LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST = eINSTANCE.getLDAPConfiguration_UserAttributesExtraList();

		EAttribute LDAP_CONFIGURATION__USER_SEARCH_BASE_DN = eINSTANCE.getLDAPConfiguration_UserSearchBaseDN();

		EAttribute LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE = eINSTANCE.getLDAPConfiguration_UserSearchScopeSubtree();

		EAttribute LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION = eINSTANCE.getLDAPConfiguration_UserSearchExpression();

		EAttribute LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME = eINSTANCE.getLDAPConfiguration_GroupAttributeGroupsName();

		EAttribute LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME = eINSTANCE.getLDAPConfiguration_GroupAttributeUsersName();

		EAttribute LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME = eINSTANCE.getLDAPConfiguration_GroupAttributeSubgroupsName();

		EAttribute LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN = eINSTANCE.getLDAPConfiguration_GroupSearchBaseDN();

		EAttribute LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION = eINSTANCE.getLDAPConfiguration_GroupSearchExpression();

		EAttribute LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE = eINSTANCE.getLDAPConfiguration_GroupSearchScopeSubtree();

		EAttribute LDAP_CONFIGURATION__INITIAL_CTX_FACTORY = eINSTANCE.getLDAPConfiguration_InitialCtxFactory();

		EAttribute LDAP_CONFIGURATION__SECURITY_AUTHENTICATION = eINSTANCE.getLDAPConfiguration_SecurityAuthentication();

		EAttribute LDAP_CONFIGURATION__FOLLOW_REFERALS = eINSTANCE.getLDAPConfiguration_FollowReferals();

		EAttribute LDAP_CONFIGURATION__CONNECTION_POOLS = eINSTANCE.getLDAPConfiguration_ConnectionPools();

		EAttribute LDAP_CONFIGURATION__USER_DN_TEMPLATE = eINSTANCE.getLDAPConfiguration_UserDNTemplate();

		EAttribute LDAP_CONFIGURATION__KEY_ALIAS = eINSTANCE.getLDAPConfiguration_KeyAlias();

		EAttribute LDAP_CONFIGURATION__KEY_PASSWORD = eINSTANCE.getLDAPConfiguration_KeyPassword();

		EEnum GROUP_INDICATION = eINSTANCE.getGroupIndication();

	}

}
