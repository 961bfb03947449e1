/*
 * Holds the settings for one directory-service configuration as an EMF model object, extending the
 * shared security-provider configuration with server, user-search, group-search, connection and
 * key attributes. Each single-valued attribute lives in a plain field that starts at its declared
 * default. Each setter records the old value, stores the new one and sends a SET notification when
 * adapters are listening. The reflective methods eGet, eSet, eUnset and eIsSet switch on feature
 * IDs from LDAPAuthenticationPackage and route each ID to the matching getter, setter or default.
 * Any ID they do not match goes to the superclass. The extra-attributes list is created lazily,
 * and toString prints every field but masks the key password.
 */
package com.tibco.bw.sharedresource.trinity.authn.ldap.impl;

import com.tibco.bw.sharedresource.trinity.authn.ldap.GroupIndication;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPAuthenticationPackage;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>LDAP Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getServerURL <em>Server URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getSearchTimeOut <em>Search Time Out</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserAttributeUsersName <em>User Attribute Users Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserIndicatesGroups <em>User Indicates Groups</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserAttributeGroupsName <em>User Attribute Groups Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserAttributesExtraList <em>User Attributes Extra List</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserSearchBaseDN <em>User Search Base DN</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#isUserSearchScopeSubtree <em>User Search Scope Subtree</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserSearchExpression <em>User Search Expression</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getGroupAttributeGroupsName <em>Group Attribute Groups Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getGroupAttributeUsersName <em>Group Attribute Users Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getGroupAttributeSubgroupsName <em>Group Attribute Subgroups Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getGroupSearchBaseDN <em>Group Search Base DN</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getGroupSearchExpression <em>Group Search Expression</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#isGroupSearchScopeSubtree <em>Group Search Scope Subtree</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getInitialCtxFactory <em>Initial Ctx Factory</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getSecurityAuthentication <em>Security Authentication</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#isFollowReferals <em>Follow Referals</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getConnectionPools <em>Connection Pools</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserDNTemplate <em>User DN Template</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getKeyAlias <em>Key Alias</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.authn.ldap.impl.LDAPConfigurationImpl#getKeyPassword <em>Key Password</em>}</li>
 * </ul>
 * </p>
 */
public class LDAPConfigurationImpl extends SecurityProviderConfigurationImpl implements LDAPConfiguration {
  /**
   * The default value of the '{@link #getServerURL() <em>Server URL</em>}' attribute.
   * @see #getServerURL()
   */
  protected static final String SERVER_URL_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getServerURL() <em>Server URL</em>}' attribute.
   * @see #getServerURL()
   */
  protected String serverURL = SERVER_URL_EDEFAULT;

  /**
   * The default value of the '{@link #getSearchTimeOut() <em>Search Time Out</em>}' attribute.
   * @see #getSearchTimeOut()
   */
  protected static final int SEARCH_TIME_OUT_EDEFAULT = -1;

  /**
   * The cached value of the '{@link #getSearchTimeOut() <em>Search Time Out</em>}' attribute.
   * @see #getSearchTimeOut()
   */
  protected int searchTimeOut = SEARCH_TIME_OUT_EDEFAULT;

  /**
   * The default value of the '{@link #getUserAttributeUsersName() <em>User Attribute Users Name</em>}' attribute.
   * @see #getUserAttributeUsersName()
   */
  protected static final String USER_ATTRIBUTE_USERS_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getUserAttributeUsersName() <em>User Attribute Users Name</em>}' attribute.
   * @see #getUserAttributeUsersName()
   */
  protected String userAttributeUsersName = USER_ATTRIBUTE_USERS_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getUserIndicatesGroups() <em>User Indicates Groups</em>}' attribute.
   * @see #getUserIndicatesGroups()
   */
  protected static final GroupIndication USER_INDICATES_GROUPS_EDEFAULT = GroupIndication.NO_GROUP_INFO;

  /**
   * The cached value of the '{@link #getUserIndicatesGroups() <em>User Indicates Groups</em>}' attribute.
   * @see #getUserIndicatesGroups()
   */
  protected GroupIndication userIndicatesGroups = USER_INDICATES_GROUPS_EDEFAULT;

  /**
   * The default value of the '{@link #getUserAttributeGroupsName() <em>User Attribute Groups Name</em>}' attribute.
   * @see #getUserAttributeGroupsName()
   */
  protected static final String USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getUserAttributeGroupsName() <em>User Attribute Groups Name</em>}' attribute.
   * @see #getUserAttributeGroupsName()
   */
  protected String userAttributeGroupsName = USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT;

  /**
   * The cached value of the '{@link #getUserAttributesExtraList() <em>User Attributes Extra List</em>}' attribute list.
   * @see #getUserAttributesExtraList()
   */
  protected EList<String> userAttributesExtraList;

  /**
   * The default value of the '{@link #getUserSearchBaseDN() <em>User Search Base DN</em>}' attribute.
   * @see #getUserSearchBaseDN()
   */
  protected static final String USER_SEARCH_BASE_DN_EDEFAULT = "";

  /**
   * The cached value of the '{@link #getUserSearchBaseDN() <em>User Search Base DN</em>}' attribute.
   * @see #getUserSearchBaseDN()
   */
  protected String userSearchBaseDN = USER_SEARCH_BASE_DN_EDEFAULT;

  /**
   * The default value of the '{@link #isUserSearchScopeSubtree() <em>User Search Scope Subtree</em>}' attribute.
   * @see #isUserSearchScopeSubtree()
   */
  protected static final boolean USER_SEARCH_SCOPE_SUBTREE_EDEFAULT = true;

  /**
   * The cached value of the '{@link #isUserSearchScopeSubtree() <em>User Search Scope Subtree</em>}' attribute.
   * @see #isUserSearchScopeSubtree()
   */
  protected boolean userSearchScopeSubtree = USER_SEARCH_SCOPE_SUBTREE_EDEFAULT;

  /**
   * The default value of the '{@link #getUserSearchExpression() <em>User Search Expression</em>}' attribute.
   * @see #getUserSearchExpression()
   */
  protected static final String USER_SEARCH_EXPRESSION_EDEFAULT = "";

  /**
   * The cached value of the '{@link #getUserSearchExpression() <em>User Search Expression</em>}' attribute.
   * @see #getUserSearchExpression()
   */
  protected String userSearchExpression = USER_SEARCH_EXPRESSION_EDEFAULT;

  /**
   * The default value of the '{@link #getGroupAttributeGroupsName() <em>Group Attribute Groups Name</em>}' attribute.
   * @see #getGroupAttributeGroupsName()
   */
  protected static final String GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getGroupAttributeGroupsName() <em>Group Attribute Groups Name</em>}' attribute.
   * @see #getGroupAttributeGroupsName()
   */
  protected String groupAttributeGroupsName = GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getGroupAttributeUsersName() <em>Group Attribute Users Name</em>}' attribute.
   * @see #getGroupAttributeUsersName()
   */
  protected static final String GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getGroupAttributeUsersName() <em>Group Attribute Users Name</em>}' attribute.
   * @see #getGroupAttributeUsersName()
   */
  protected String groupAttributeUsersName = GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getGroupAttributeSubgroupsName() <em>Group Attribute Subgroups Name</em>}' attribute.
   * @see #getGroupAttributeSubgroupsName()
   */
  protected static final String GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getGroupAttributeSubgroupsName() <em>Group Attribute Subgroups Name</em>}' attribute.
   * @see #getGroupAttributeSubgroupsName()
   */
  protected String groupAttributeSubgroupsName = GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getGroupSearchBaseDN() <em>Group Search Base DN</em>}' attribute.
   * @see #getGroupSearchBaseDN()
   */
  protected static final String GROUP_SEARCH_BASE_DN_EDEFAULT = "";

  /**
   * The cached value of the '{@link #getGroupSearchBaseDN() <em>Group Search Base DN</em>}' attribute.
   * @see #getGroupSearchBaseDN()
   */
  protected String groupSearchBaseDN = GROUP_SEARCH_BASE_DN_EDEFAULT;

  /**
   * The default value of the '{@link #getGroupSearchExpression() <em>Group Search Expression</em>}' attribute.
   * @see #getGroupSearchExpression()
   */
  protected static final String GROUP_SEARCH_EXPRESSION_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getGroupSearchExpression() <em>Group Search Expression</em>}' attribute.
   * @see #getGroupSearchExpression()
   */
  protected String groupSearchExpression = GROUP_SEARCH_EXPRESSION_EDEFAULT;

  /**
   * The default value of the '{@link #isGroupSearchScopeSubtree() <em>Group Search Scope Subtree</em>}' attribute.
   * @see #isGroupSearchScopeSubtree()
   */
  protected static final boolean GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT = true;

  /**
   * The cached value of the '{@link #isGroupSearchScopeSubtree() <em>Group Search Scope Subtree</em>}' attribute.
   * @see #isGroupSearchScopeSubtree()
   */
  protected boolean groupSearchScopeSubtree = GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT;

  /**
   * The default value of the '{@link #getInitialCtxFactory() <em>Initial Ctx Factory</em>}' attribute.
   * @see #getInitialCtxFactory()
   */
  protected static final String INITIAL_CTX_FACTORY_EDEFAULT = "com.sun.jndi.ldap.LdapCtxFactory";

  /**
   * The cached value of the '{@link #getInitialCtxFactory() <em>Initial Ctx Factory</em>}' attribute.
   * @see #getInitialCtxFactory()
   */
  protected String initialCtxFactory = INITIAL_CTX_FACTORY_EDEFAULT;

  /**
   * The default value of the '{@link #getSecurityAuthentication() <em>Security Authentication</em>}' attribute.
   * @see #getSecurityAuthentication()
   */
  protected static final String SECURITY_AUTHENTICATION_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getSecurityAuthentication() <em>Security Authentication</em>}' attribute.
   * @see #getSecurityAuthentication()
   */
  protected String securityAuthentication = SECURITY_AUTHENTICATION_EDEFAULT;

  /**
   * The default value of the '{@link #isFollowReferals() <em>Follow Referals</em>}' attribute.
   * @see #isFollowReferals()
   */
  protected static final boolean FOLLOW_REFERALS_EDEFAULT = true;

  /**
   * The cached value of the '{@link #isFollowReferals() <em>Follow Referals</em>}' attribute.
   * @see #isFollowReferals()
   */
  protected boolean followReferals = FOLLOW_REFERALS_EDEFAULT;

  /**
   * The default value of the '{@link #getConnectionPools() <em>Connection Pools</em>}' attribute.
   * @see #getConnectionPools()
   */
  protected static final int CONNECTION_POOLS_EDEFAULT = 10;

  /**
   * The cached value of the '{@link #getConnectionPools() <em>Connection Pools</em>}' attribute.
   * @see #getConnectionPools()
   */
  protected int connectionPools = CONNECTION_POOLS_EDEFAULT;

  /**
   * The default value of the '{@link #getUserDNTemplate() <em>User DN Template</em>}' attribute.
   * @see #getUserDNTemplate()
   */
  protected static final String USER_DN_TEMPLATE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getUserDNTemplate() <em>User DN Template</em>}' attribute.
   * @see #getUserDNTemplate()
   */
  protected String userDNTemplate = USER_DN_TEMPLATE_EDEFAULT;

  /**
   * The default value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute.
   * @see #getKeyAlias()
   */
  protected static final String KEY_ALIAS_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute.
   * @see #getKeyAlias()
   */
  protected String keyAlias = KEY_ALIAS_EDEFAULT;

  /**
   * The default value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
   * @see #getKeyPassword()
   */
  protected static final String KEY_PASSWORD_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
   * @see #getKeyPassword()
   */
  protected String keyPassword = KEY_PASSWORD_EDEFAULT;

  /**
   * The constructor is protected, so only subclasses and classes in this package can call new
   * directly. Once it finishes, every field holds its declared default, the extra-attributes list
   * is still null, and eIsSet reports false for all features declared here.
   */
  protected LDAPConfigurationImpl() {
    // Java runs the field initializers of this class only after super() returns, so the superclass
    // state is built before any of the defaults above are assigned.
    super();
  }

  /**
   * The EClass returned here is the metaclass for the reflective machinery. The feature IDs in the
   * switches below must match the features of this class for eGet and eSet to reach the right
   * field.
   */
  @Override
  protected EClass eStaticClass() {
    return LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION;
  }

  /**
   * Returns the stored server URL with no lookup or check. It is null until a caller sets it,
   * because its default is null.
   */
  public String getServerURL() {
    return serverURL;
  }

  /**
   * The old value is read before the field is overwritten, so the notification can carry both
   * values. The assignment happens even when nobody is listening, and a SET notification goes out
   * even if the new value equals the old one.
   */
  public void setServerURL(String newServerURL) {
    String oldServerURL = serverURL;
    serverURL = newServerURL;
    // The notification object is built only when adapters are attached and delivery is enabled, so
    // setting values while nobody listens allocates nothing extra. The same check guards every
    // setter in this class.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__SERVER_URL, oldServerURL, serverURL));
  }

  /**
   * Returns the stored search timeout, which starts at -1. Because eIsSet compares against -1, any
   * other value counts as set, including 0.
   */
  public int getSearchTimeOut() {
    return searchTimeOut;
  }

  /**
   * Stores any int without a range check, so negative values other than -1 are kept as given.
   */
  public void setSearchTimeOut(int newSearchTimeOut) {
    int oldSearchTimeOut = searchTimeOut;
    searchTimeOut = newSearchTimeOut;
    // ENotificationImpl has an int overload, so listeners read the old and new timeouts as
    // primitive int values rather than boxed objects.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__SEARCH_TIME_OUT, oldSearchTimeOut, searchTimeOut));
  }

  /**
   * Returns the user attribute users name as stored, which is null by default.
   */
  public String getUserAttributeUsersName() {
    return userAttributeUsersName;
  }

  /**
   * Accepts null. Storing null returns the feature to its default state as eIsSet sees it, because
   * the default is null.
   */
  public void setUserAttributeUsersName(String newUserAttributeUsersName) {
    String oldUserAttributeUsersName = userAttributeUsersName;
    userAttributeUsersName = newUserAttributeUsersName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME, oldUserAttributeUsersName, userAttributeUsersName));
  }

  /**
   * Never returns null. The field starts at GroupIndication.NO_GROUP_INFO, and the setter below
   * replaces null with that default.
   */
  public GroupIndication getUserIndicatesGroups() {
    return userIndicatesGroups;
  }

  /**
   * Unlike the String setters, this one does not keep a null argument.
   */
  public void setUserIndicatesGroups(GroupIndication newUserIndicatesGroups) {
    GroupIndication oldUserIndicatesGroups = userIndicatesGroups;
    // A null argument is stored as NO_GROUP_INFO. For example, setUserIndicatesGroups(null) after
    // a non-default value leaves the field at NO_GROUP_INFO, the notification's new value is
    // NO_GROUP_INFO, and eIsSet then reports false.
    userIndicatesGroups = newUserIndicatesGroups == null ? USER_INDICATES_GROUPS_EDEFAULT : newUserIndicatesGroups;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_INDICATES_GROUPS, oldUserIndicatesGroups, userIndicatesGroups));
  }

  /**
   * Returns the user attribute groups name as stored, which is null by default.
   */
  public String getUserAttributeGroupsName() {
    return userAttributeGroupsName;
  }

  /**
   * No check ties this value to the group indication above. Both can be set in any order and each
   * sends its own notification.
   */
  public void setUserAttributeGroupsName(String newUserAttributeGroupsName) {
    String oldUserAttributeGroupsName = userAttributeGroupsName;
    userAttributeGroupsName = newUserAttributeGroupsName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME, oldUserAttributeGroupsName, userAttributeGroupsName));
  }

  /**
   * The list is built on first access and the same instance is returned afterwards. Callers change
   * the feature by editing this list; no setter exists for it.
   */
  public EList<String> getUserAttributesExtraList() {
    // Creating the list only on demand leaves the field null for objects that never use it. eIsSet
    // and toString read the field directly, so they must handle that null.
    if (userAttributesExtraList == null) {
      // The list is given this object as owner and the extra-list feature ID, so adding or
      // removing entries notifies this object's adapters with that feature ID. As a unique list it
      // keeps each string at most once, so adding a string already present does not create a
      // second entry.
      userAttributesExtraList = new EDataTypeUniqueEList<String>(String.class, this, LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST);
    }
    return userAttributesExtraList;
  }

  /**
   * Returns the user search base DN, whose default is the empty string, not null.
   */
  public String getUserSearchBaseDN() {
    return userSearchBaseDN;
  }

  /**
   * Because the default is "", setting null is not the same as resetting. For example,
   * setUserSearchBaseDN(null) stores null, and eIsSet then reports true since "".equals(null) is
   * false. Only setting "" or calling eUnset restores the default.
   */
  public void setUserSearchBaseDN(String newUserSearchBaseDN) {
    String oldUserSearchBaseDN = userSearchBaseDN;
    userSearchBaseDN = newUserSearchBaseDN;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_BASE_DN, oldUserSearchBaseDN, userSearchBaseDN));
  }

  /**
   * Returns the user search scope flag, which is true by default.
   */
  public boolean isUserSearchScopeSubtree() {
    return userSearchScopeSubtree;
  }

  /**
   * Setting true leaves eIsSet false because it equals the default. Only false makes the feature
   * count as set.
   */
  public void setUserSearchScopeSubtree(boolean newUserSearchScopeSubtree) {
    boolean oldUserSearchScopeSubtree = userSearchScopeSubtree;
    userSearchScopeSubtree = newUserSearchScopeSubtree;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE, oldUserSearchScopeSubtree, userSearchScopeSubtree));
  }

  /**
   * Returns the user search expression. Its default is "", while the group search expression
   * defaults to null.
   */
  public String getUserSearchExpression() {
    return userSearchExpression;
  }

  /**
   * As with the base DN, a null argument is stored as null and then counts as set, because the
   * default is "".
   */
  public void setUserSearchExpression(String newUserSearchExpression) {
    String oldUserSearchExpression = userSearchExpression;
    userSearchExpression = newUserSearchExpression;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION, oldUserSearchExpression, userSearchExpression));
  }

  /**
   * Returns the group attribute groups name as stored, which is null by default.
   */
  public String getGroupAttributeGroupsName() {
    return groupAttributeGroupsName;
  }

  /**
   * Null and the default are the same here, so setting null makes eIsSet report false.
   */
  public void setGroupAttributeGroupsName(String newGroupAttributeGroupsName) {
    String oldGroupAttributeGroupsName = groupAttributeGroupsName;
    groupAttributeGroupsName = newGroupAttributeGroupsName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME, oldGroupAttributeGroupsName, groupAttributeGroupsName));
  }

  /**
   * Returns the group attribute users name, which is null by default.
   */
  public String getGroupAttributeUsersName() {
    return groupAttributeUsersName;
  }

  /**
   * The value is stored unchanged, with no trimming or empty-string check. An empty string
   * therefore counts as set, while null does not.
   */
  public void setGroupAttributeUsersName(String newGroupAttributeUsersName) {
    String oldGroupAttributeUsersName = groupAttributeUsersName;
    groupAttributeUsersName = newGroupAttributeUsersName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME, oldGroupAttributeUsersName, groupAttributeUsersName));
  }

  /**
   * Returns the group attribute subgroups name, which is null by default.
   */
  public String getGroupAttributeSubgroupsName() {
    return groupAttributeSubgroupsName;
  }

  /**
   * Like the other null-default String setters, this one lets null stand for unset in eIsSet.
   */
  public void setGroupAttributeSubgroupsName(String newGroupAttributeSubgroupsName) {
    String oldGroupAttributeSubgroupsName = groupAttributeSubgroupsName;
    groupAttributeSubgroupsName = newGroupAttributeSubgroupsName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME, oldGroupAttributeSubgroupsName, groupAttributeSubgroupsName));
  }

  /**
   * Returns the group search base DN, which is "" by default, just as for users.
   */
  public String getGroupSearchBaseDN() {
    return groupSearchBaseDN;
  }

  /**
   * Null is kept as given. eIsSet then reports true, because only "" matches the default.
   */
  public void setGroupSearchBaseDN(String newGroupSearchBaseDN) {
    String oldGroupSearchBaseDN = groupSearchBaseDN;
    groupSearchBaseDN = newGroupSearchBaseDN;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN, oldGroupSearchBaseDN, groupSearchBaseDN));
  }

  /**
   * Returns the group search expression, which is null by default, unlike the user search
   * expression.
   */
  public String getGroupSearchExpression() {
    return groupSearchExpression;
  }

  /**
   * Because the default here is null, setting "" makes the feature count as set, the reverse of
   * setUserSearchExpression.
   */
  public void setGroupSearchExpression(String newGroupSearchExpression) {
    String oldGroupSearchExpression = groupSearchExpression;
    groupSearchExpression = newGroupSearchExpression;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION, oldGroupSearchExpression, groupSearchExpression));
  }

  /**
   * Returns the group search scope flag, which is true by default.
   */
  public boolean isGroupSearchScopeSubtree() {
    return groupSearchScopeSubtree;
  }

  /**
   * Only false is distinguishable from the default. Calling this with true is indistinguishable
   * from never calling it.
   */
  public void setGroupSearchScopeSubtree(boolean newGroupSearchScopeSubtree) {
    boolean oldGroupSearchScopeSubtree = groupSearchScopeSubtree;
    groupSearchScopeSubtree = newGroupSearchScopeSubtree;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE, oldGroupSearchScopeSubtree, groupSearchScopeSubtree));
  }

  /**
   * Returns the context factory class name. It starts as the non-null class-name string in
   * INITIAL_CTX_FACTORY_EDEFAULT rather than null.
   */
  public String getInitialCtxFactory() {
    return initialCtxFactory;
  }

  /**
   * Accepts any string, including null, with no check that the class exists. Setting null counts
   * as set because the default is non-null. eUnset restores the default class name.
   */
  public void setInitialCtxFactory(String newInitialCtxFactory) {
    String oldInitialCtxFactory = initialCtxFactory;
    initialCtxFactory = newInitialCtxFactory;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__INITIAL_CTX_FACTORY, oldInitialCtxFactory, initialCtxFactory));
  }

  /**
   * Returns the security authentication string, which is null by default.
   */
  public String getSecurityAuthentication() {
    return securityAuthentication;
  }

  /**
   * The value is kept as an unchecked string. Null matches the default.
   */
  public void setSecurityAuthentication(String newSecurityAuthentication) {
    String oldSecurityAuthentication = securityAuthentication;
    securityAuthentication = newSecurityAuthentication;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__SECURITY_AUTHENTICATION, oldSecurityAuthentication, securityAuthentication));
  }

  /**
   * Returns the follow-referrals flag, which is true by default.
   */
  public boolean isFollowReferals() {
    return followReferals;
  }

  /**
   * Setting false is the only change eIsSet reports as set for this feature.
   */
  public void setFollowReferals(boolean newFollowReferals) {
    boolean oldFollowReferals = followReferals;
    followReferals = newFollowReferals;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__FOLLOW_REFERALS, oldFollowReferals, followReferals));
  }

  /**
   * Returns the connection pool count, which is 10 by default.
   */
  public int getConnectionPools() {
    return connectionPools;
  }

  /**
   * No range check is made, so 0 and negative values are stored as given. Setting 10 explicitly
   * leaves eIsSet false, because it matches the default.
   */
  public void setConnectionPools(int newConnectionPools) {
    int oldConnectionPools = connectionPools;
    connectionPools = newConnectionPools;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__CONNECTION_POOLS, oldConnectionPools, connectionPools));
  }

  /**
   * Returns the user DN template string as stored, which is null by default.
   */
  public String getUserDNTemplate() {
    return userDNTemplate;
  }

  /**
   * The template is stored as given, with no check on its format or contents.
   */
  public void setUserDNTemplate(String newUserDNTemplate) {
    String oldUserDNTemplate = userDNTemplate;
    userDNTemplate = newUserDNTemplate;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_DN_TEMPLATE, oldUserDNTemplate, userDNTemplate));
  }

  /**
   * Returns the key alias, which is null by default.
   */
  public String getKeyAlias() {
    return keyAlias;
  }

  /**
   * Null and the default are the same, so setting null returns the feature to unset as eIsSet sees
   * it.
   */
  public void setKeyAlias(String newKeyAlias) {
    String oldKeyAlias = keyAlias;
    keyAlias = newKeyAlias;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__KEY_ALIAS, oldKeyAlias, keyAlias));
  }

  /**
   * Returns the stored key password as given. Unlike toString, this getter does not mask it.
   */
  public String getKeyPassword() {
    return keyPassword;
  }

  /**
   * The value is stored as given. toString shows only a placeholder in its place.
   */
  public void setKeyPassword(String newKeyPassword) {
    // The notification built below carries both the old and the new password strings to every
    // attached adapter.
    String oldKeyPassword = keyPassword;
    keyPassword = newKeyPassword;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, LDAPAuthenticationPackage.LDAP_CONFIGURATION__KEY_PASSWORD, oldKeyPassword, keyPassword));
  }

  /**
   * Reflective read of one feature by ID. The resolve and coreType flags are not used for any
   * feature declared here. They are only passed on to the superclass for inherited IDs.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    // Each case delegates to the public getter, so reflective reads see the same values as direct
    // calls. That includes the lazy creation of the extra-attributes list.
    switch (featureID) {
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SERVER_URL:
        return getServerURL();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SEARCH_TIME_OUT:
        // The int result is autoboxed to Integer because this method returns Object. The boolean
        // cases below are boxed to Boolean the same way.
        return getSearchTimeOut();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME:
        return getUserAttributeUsersName();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_INDICATES_GROUPS:
        return getUserIndicatesGroups();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME:
        return getUserAttributeGroupsName();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST:
        // Returns the live list, not a copy, so changes made through the returned object go
        // straight into this configuration.
        return getUserAttributesExtraList();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_BASE_DN:
        return getUserSearchBaseDN();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE:
        return isUserSearchScopeSubtree();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION:
        return getUserSearchExpression();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME:
        return getGroupAttributeGroupsName();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME:
        return getGroupAttributeUsersName();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME:
        return getGroupAttributeSubgroupsName();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN:
        return getGroupSearchBaseDN();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION:
        return getGroupSearchExpression();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE:
        return isGroupSearchScopeSubtree();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__INITIAL_CTX_FACTORY:
        return getInitialCtxFactory();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SECURITY_AUTHENTICATION:
        return getSecurityAuthentication();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__FOLLOW_REFERALS:
        return isFollowReferals();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__CONNECTION_POOLS:
        return getConnectionPools();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_DN_TEMPLATE:
        return getUserDNTemplate();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__KEY_ALIAS:
        return getKeyAlias();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__KEY_PASSWORD:
        return getKeyPassword();
    }
    // IDs not handled above belong to features inherited from SecurityProviderConfigurationImpl,
    // which resolves them.
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * The unchecked warning is suppressed only for the Collection cast used by the extra-attributes
   * case.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue) {
    // Each case casts the Object to the feature's type and calls the matching setter. The field
    // change and notification therefore match what a direct setter call would do.
    switch (featureID) {
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SERVER_URL:
        setServerURL((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SEARCH_TIME_OUT:
        // The cast to Integer is followed by unboxing. A null value throws NullPointerException,
        // and a value of another type throws ClassCastException. Both happen before the setter
        // runs, so the field keeps its old value.
        setSearchTimeOut((Integer)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME:
        setUserAttributeUsersName((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_INDICATES_GROUPS:
        // A null value passes the cast, and the setter then turns it into NO_GROUP_INFO.
        setUserIndicatesGroups((GroupIndication)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME:
        setUserAttributeGroupsName((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST:
        // Replaces the whole list: clear first, then add every element of the given collection.
        // With adapters attached, each step sends its own notification.
        getUserAttributesExtraList().clear();
        // The list is already empty by the time this cast and addAll run. If either step throws,
        // the old entries are not restored. Duplicate strings in the given collection end up in
        // the list once.
        getUserAttributesExtraList().addAll((Collection<? extends String>)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_BASE_DN:
        setUserSearchBaseDN((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE:
        // As with the int cases, a null Boolean throws during unboxing before the setter runs.
        setUserSearchScopeSubtree((Boolean)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION:
        setUserSearchExpression((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME:
        setGroupAttributeGroupsName((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME:
        setGroupAttributeUsersName((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME:
        setGroupAttributeSubgroupsName((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN:
        setGroupSearchBaseDN((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION:
        setGroupSearchExpression((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE:
        setGroupSearchScopeSubtree((Boolean)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__INITIAL_CTX_FACTORY:
        setInitialCtxFactory((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SECURITY_AUTHENTICATION:
        setSecurityAuthentication((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__FOLLOW_REFERALS:
        setFollowReferals((Boolean)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__CONNECTION_POOLS:
        // The Integer is unboxed and stored as given. For example, eSet with Integer 10 matches
        // the default, and eIsSet stays false afterwards.
        setConnectionPools((Integer)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_DN_TEMPLATE:
        setUserDNTemplate((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__KEY_ALIAS:
        setKeyAlias((String)newValue);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__KEY_PASSWORD:
        setKeyPassword((String)newValue);
        return;
    }
    // IDs not matched here are passed to the superclass so inherited features can still be set
    // reflectively.
    super.eSet(featureID, newValue);
  }

  /**
   * Resets one feature by ID to its declared default. Each reset goes through the setter, so a SET
   * notification still fires when adapters are listening.
   */
  @Override
  public void eUnset(int featureID) {
    // After any case here, eIsSet reports false for the same ID, because every case stores exactly
    // the value eIsSet compares against.
    switch (featureID) {
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SERVER_URL:
        setServerURL(SERVER_URL_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SEARCH_TIME_OUT:
        setSearchTimeOut(SEARCH_TIME_OUT_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME:
        setUserAttributeUsersName(USER_ATTRIBUTE_USERS_NAME_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_INDICATES_GROUPS:
        setUserIndicatesGroups(USER_INDICATES_GROUPS_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME:
        setUserAttributeGroupsName(USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST:
        // The list is emptied rather than set back to null. eIsSet still reports false because it
        // also treats an empty list as unset.
        getUserAttributesExtraList().clear();
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_BASE_DN:
        // This restores "", not null. Null would count as set for this feature.
        setUserSearchBaseDN(USER_SEARCH_BASE_DN_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE:
        setUserSearchScopeSubtree(USER_SEARCH_SCOPE_SUBTREE_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION:
        setUserSearchExpression(USER_SEARCH_EXPRESSION_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME:
        setGroupAttributeGroupsName(GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME:
        setGroupAttributeUsersName(GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME:
        setGroupAttributeSubgroupsName(GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN:
        setGroupSearchBaseDN(GROUP_SEARCH_BASE_DN_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION:
        setGroupSearchExpression(GROUP_SEARCH_EXPRESSION_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE:
        setGroupSearchScopeSubtree(GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__INITIAL_CTX_FACTORY:
        // Restores the non-null default class name. This is the only way back to it other than
        // setting that same string directly.
        setInitialCtxFactory(INITIAL_CTX_FACTORY_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SECURITY_AUTHENTICATION:
        setSecurityAuthentication(SECURITY_AUTHENTICATION_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__FOLLOW_REFERALS:
        setFollowReferals(FOLLOW_REFERALS_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__CONNECTION_POOLS:
        setConnectionPools(CONNECTION_POOLS_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_DN_TEMPLATE:
        setUserDNTemplate(USER_DN_TEMPLATE_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__KEY_ALIAS:
        setKeyAlias(KEY_ALIAS_EDEFAULT);
        return;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__KEY_PASSWORD:
        setKeyPassword(KEY_PASSWORD_EDEFAULT);
        return;
    }
    // Inherited feature IDs are reset by the superclass.
    super.eUnset(featureID);
  }

  /**
   * Reports whether a feature differs from its default. An explicitly assigned value that equals
   * the default still reads as unset, so this cannot tell whether a setter was ever called.
   */
  @Override
  public boolean eIsSet(int featureID) {
    // String features use a null-aware comparison. Primitive and enum features use != against
    // their defaults.
    switch (featureID) {
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SERVER_URL:
        // With a null default this reduces to serverURL != null. A URL of "" therefore counts as
        // set.
        return SERVER_URL_EDEFAULT == null ? serverURL != null : !SERVER_URL_EDEFAULT.equals(serverURL);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SEARCH_TIME_OUT:
        // For example, a timeout of 30 is set, while a timeout of -1 is not, whether it came from
        // the initializer or from a setter.
        return searchTimeOut != SEARCH_TIME_OUT_EDEFAULT;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME:
        return USER_ATTRIBUTE_USERS_NAME_EDEFAULT == null ? userAttributeUsersName != null : !USER_ATTRIBUTE_USERS_NAME_EDEFAULT.equals(userAttributeUsersName);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_INDICATES_GROUPS:
        // Enum constants are singletons, so comparing references is enough here.
        return userIndicatesGroups != USER_INDICATES_GROUPS_EDEFAULT;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME:
        return USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT == null ? userAttributeGroupsName != null : !USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT.equals(userAttributeGroupsName);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST:
        // Reads the field instead of calling the getter, so checking the feature does not create
        // the list. Both a never-created list and an emptied one count as unset.
        return userAttributesExtraList != null && !userAttributesExtraList.isEmpty();
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_BASE_DN:
        // The default is "", so the equals branch runs. A null base DN gives !"".equals(null),
        // which is true, so null counts as set.
        return USER_SEARCH_BASE_DN_EDEFAULT == null ? userSearchBaseDN != null : !USER_SEARCH_BASE_DN_EDEFAULT.equals(userSearchBaseDN);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE:
        return userSearchScopeSubtree != USER_SEARCH_SCOPE_SUBTREE_EDEFAULT;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION:
        return USER_SEARCH_EXPRESSION_EDEFAULT == null ? userSearchExpression != null : !USER_SEARCH_EXPRESSION_EDEFAULT.equals(userSearchExpression);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME:
        return GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT == null ? groupAttributeGroupsName != null : !GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT.equals(groupAttributeGroupsName);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME:
        return GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT == null ? groupAttributeUsersName != null : !GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT.equals(groupAttributeUsersName);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME:
        return GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT == null ? groupAttributeSubgroupsName != null : !GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT.equals(groupAttributeSubgroupsName);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN:
        return GROUP_SEARCH_BASE_DN_EDEFAULT == null ? groupSearchBaseDN != null : !GROUP_SEARCH_BASE_DN_EDEFAULT.equals(groupSearchBaseDN);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION:
        return GROUP_SEARCH_EXPRESSION_EDEFAULT == null ? groupSearchExpression != null : !GROUP_SEARCH_EXPRESSION_EDEFAULT.equals(groupSearchExpression);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE:
        return groupSearchScopeSubtree != GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__INITIAL_CTX_FACTORY:
        // The default class name is non-null, so any other string counts as set, and so does null.
        return INITIAL_CTX_FACTORY_EDEFAULT == null ? initialCtxFactory != null : !INITIAL_CTX_FACTORY_EDEFAULT.equals(initialCtxFactory);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__SECURITY_AUTHENTICATION:
        return SECURITY_AUTHENTICATION_EDEFAULT == null ? securityAuthentication != null : !SECURITY_AUTHENTICATION_EDEFAULT.equals(securityAuthentication);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__FOLLOW_REFERALS:
        return followReferals != FOLLOW_REFERALS_EDEFAULT;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__CONNECTION_POOLS:
        // For example, 10 counts as unset and 5 counts as set.
        return connectionPools != CONNECTION_POOLS_EDEFAULT;
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__USER_DN_TEMPLATE:
        return USER_DN_TEMPLATE_EDEFAULT == null ? userDNTemplate != null : !USER_DN_TEMPLATE_EDEFAULT.equals(userDNTemplate);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__KEY_ALIAS:
        return KEY_ALIAS_EDEFAULT == null ? keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
      case LDAPAuthenticationPackage.LDAP_CONFIGURATION__KEY_PASSWORD:
        // Null is the default, so any non-null password counts as set, including "".
        return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
    }
    // Inherited feature IDs are answered by the superclass.
    return super.eIsSet(featureID);
  }

  /**
   * Builds a one-line text form of the object by appending each field of this class after the
   * superclass text.
   */
  @Override
  public String toString() {
    // A proxy has not been resolved, so its fields hold no loaded values. Only the superclass text
    // is returned, and none of the attributes below are printed.
    if (eIsProxy())
      return super.toString();

    // Starts from the superclass text, so the inherited state appears before the parenthesised
    // list of this class's fields.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (serverURL: ");
    result.append(serverURL);
    result.append(", searchTimeOut: ");
    result.append(searchTimeOut);
    result.append(", userAttributeUsersName: ");
    result.append(userAttributeUsersName);
    result.append(", userIndicatesGroups: ");
    result.append(userIndicatesGroups);
    result.append(", userAttributeGroupsName: ");
    result.append(userAttributeGroupsName);
    result.append(", userAttributesExtraList: ");
    // Appends the field, not the getter, so this prints "null" if the list was never created and
    // "[]" if it was created but is empty. Calling toString never creates the list.
    result.append(userAttributesExtraList);
    result.append(", userSearchBaseDN: ");
    result.append(userSearchBaseDN);
    result.append(", userSearchScopeSubtree: ");
    result.append(userSearchScopeSubtree);
    result.append(", userSearchExpression: ");
    result.append(userSearchExpression);
    result.append(", groupAttributeGroupsName: ");
    result.append(groupAttributeGroupsName);
    result.append(", groupAttributeUsersName: ");
    result.append(groupAttributeUsersName);
    result.append(", groupAttributeSubgroupsName: ");
    result.append(groupAttributeSubgroupsName);
    result.append(", groupSearchBaseDN: ");
    result.append(groupSearchBaseDN);
    result.append(", groupSearchExpression: ");
    result.append(groupSearchExpression);
    result.append(", groupSearchScopeSubtree: ");
    result.append(groupSearchScopeSubtree);
    result.append(", initialCtxFactory: ");
    result.append(initialCtxFactory);
    result.append(", securityAuthentication: ");
    result.append(securityAuthentication);
    result.append(", followReferals: ");
    result.append(followReferals);
    result.append(", connectionPools: ");
    result.append(connectionPools);
    result.append(", userDNTemplate: ");
    result.append(userDNTemplate);
    result.append(", keyAlias: ");
    result.append(keyAlias);
    result.append(", keyPassword: ");
    // A null password prints as "null", so the output shows whether a password is present but not
    // its value. Any non-null password, including "", prints as the same fixed mask, whatever its
    // length.
    result.append(keyPassword == null ? null : "********");
    result.append(')');
    // The result is built fresh on each call, and building it changes no field.
    return result.toString();
  }

} //LDAPConfigurationImpl
