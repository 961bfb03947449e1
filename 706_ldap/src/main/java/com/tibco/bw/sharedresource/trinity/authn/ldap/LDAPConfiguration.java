package com.tibco.bw.sharedresource.trinity.authn.ldap;

import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;

import org.eclipse.emf.common.util.EList;

/**
 * Model for an LDAP security provider: server URL, user and group search settings, context
 * factory, referral handling, pooling, a user DN template and a key alias and password. Feature
 * IDs for every attribute are in LDAPAuthenticationPackage. The user group setting uses
 * GroupIndication. The extra user attribute list has no setter, so callers change the returned
 * EList directly.
 */
public interface LDAPConfiguration extends SecurityProviderConfiguration {
	/**
	 * Returns the value of the '<em><b>Server URL</b></em>' attribute.
	 */
	String getServerURL();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getServerURL <em>Server URL</em>}' attribute.
	 */
	void setServerURL(String value);

	/**
	 * Returns the value of the '<em><b>Search Time Out</b></em>' attribute.
	 */
	int getSearchTimeOut();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getSearchTimeOut <em>Search Time Out</em>}' attribute.
	 */
	void setSearchTimeOut(int value);

	/**
	 * Returns the value of the '<em><b>User Attribute Users Name</b></em>' attribute.
	 */
	String getUserAttributeUsersName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getUserAttributeUsersName <em>User Attribute Users Name</em>}' attribute.
	 */
	void setUserAttributeUsersName(String value);

	/**
	 * Returns the value of the '<em><b>User Indicates Groups</b></em>' attribute.
	 */
	GroupIndication getUserIndicatesGroups();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getUserIndicatesGroups <em>User Indicates Groups</em>}' attribute.
	 */
	void setUserIndicatesGroups(GroupIndication value);

	/**
	 * Returns the value of the '<em><b>User Attribute Groups Name</b></em>' attribute.
	 */
	String getUserAttributeGroupsName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getUserAttributeGroupsName <em>User Attribute Groups Name</em>}' attribute.
	 */
	void setUserAttributeGroupsName(String value);

	/**
	 * Returns the value of the '<em><b>User Attributes Extra List</b></em>' attribute list.
	 */
	EList<String> getUserAttributesExtraList();

	/**
	 * Returns the value of the '<em><b>User Search Base DN</b></em>' attribute.
	 */
	String getUserSearchBaseDN();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getUserSearchBaseDN <em>User Search Base DN</em>}' attribute.
	 */
	void setUserSearchBaseDN(String value);

	/**
	 * Returns the value of the '<em><b>User Search Scope Subtree</b></em>' attribute.
	 */
	boolean isUserSearchScopeSubtree();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#isUserSearchScopeSubtree <em>User Search Scope Subtree</em>}' attribute.
	 */
	void setUserSearchScopeSubtree(boolean value);

	/**
	 * Returns the value of the '<em><b>User Search Expression</b></em>' attribute.
	 */
	String getUserSearchExpression();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getUserSearchExpression <em>User Search Expression</em>}' attribute.
	 */
	void setUserSearchExpression(String value);

	/**
	 * Returns the value of the '<em><b>Group Attribute Groups Name</b></em>' attribute.
	 */
	String getGroupAttributeGroupsName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeGroupsName <em>Group Attribute Groups Name</em>}' attribute.
	 */
	void setGroupAttributeGroupsName(String value);

	/**
	 * Returns the value of the '<em><b>Group Attribute Users Name</b></em>' attribute.
	 */
	String getGroupAttributeUsersName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeUsersName <em>Group Attribute Users Name</em>}' attribute.
	 */
	void setGroupAttributeUsersName(String value);

	/**
	 * Returns the value of the '<em><b>Group Attribute Subgroups Name</b></em>' attribute.
	 */
	String getGroupAttributeSubgroupsName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeSubgroupsName <em>Group Attribute Subgroups Name</em>}' attribute.
	 */
	void setGroupAttributeSubgroupsName(String value);

	/**
	 * Returns the value of the '<em><b>Group Search Base DN</b></em>' attribute.
	 */
	String getGroupSearchBaseDN();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getGroupSearchBaseDN <em>Group Search Base DN</em>}' attribute.
	 */
	void setGroupSearchBaseDN(String value);

	/**
	 * Returns the value of the '<em><b>Group Search Expression</b></em>' attribute.
	 */
	String getGroupSearchExpression();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getGroupSearchExpression <em>Group Search Expression</em>}' attribute.
	 */
	void setGroupSearchExpression(String value);

	/**
	 * Returns the value of the '<em><b>Group Search Scope Subtree</b></em>' attribute.
	 */
	boolean isGroupSearchScopeSubtree();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#isGroupSearchScopeSubtree <em>Group Search Scope Subtree</em>}' attribute.
	 */
	void setGroupSearchScopeSubtree(boolean value);

	/**
	 * Returns the value of the '<em><b>Initial Context Factory</b></em>' attribute.
	 */
	String getInitialCtxFactory();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getInitialCtxFactory <em>Initial Context Factory</em>}' attribute.
	 */
	void setInitialCtxFactory(String value);

	/**
	 * Returns the value of the '<em><b>Security Authentication</b></em>' attribute.
	 */
	String getSecurityAuthentication();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getSecurityAuthentication <em>Security Authentication</em>}' attribute.
	 */
	void setSecurityAuthentication(String value);

	/**
	 * Returns the value of the '<em><b>Follow Referals</b></em>' attribute.
	 */
	boolean isFollowReferals();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#isFollowReferals <em>Follow Referals</em>}' attribute.
	 */
	void setFollowReferals(boolean value);


	/**
	 * Returns the value of the Connection Pools attribute, feature ID 19 in
	 * LDAPAuthenticationPackage.
	 */
	int getConnectionPools();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getConnectionPools <em>Connection Pools</em>}' attribute.
	 */
	void setConnectionPools(int value);

	/**
	 * Returns the value of the '<em><b>User DN Template</b></em>' attribute.
	 */
	String getUserDNTemplate();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration#getUserDNTemplate <em>User DN Template</em>}' attribute.
	 */
	void setUserDNTemplate(String value);

	/**
	 * Returns the value of the Key Alias attribute, feature ID 21 in LDAPAuthenticationPackage.
	 */
	String getKeyAlias();

	/**
	 * Sets the value of the Key Alias attribute.
	 */
	void setKeyAlias(String value);

	/**
	 * Returns the value of the Key Password attribute, feature ID 22. It is held and returned as a
	 * plain String.
	 */
	String getKeyPassword();

	/**
	 * Sets the value of the Key Password attribute.
	 */
	void setKeyPassword(String value);
	
}
