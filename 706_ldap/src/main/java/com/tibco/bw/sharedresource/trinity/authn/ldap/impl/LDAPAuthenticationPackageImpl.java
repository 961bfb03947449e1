package com.tibco.bw.sharedresource.trinity.authn.ldap.impl;

import com.tibco.bw.sharedresource.trinity.authn.ldap.GroupIndication;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPAuthenticationFactory;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPAuthenticationPackage;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class LDAPAuthenticationPackageImpl extends EPackageImpl implements LDAPAuthenticationPackage {
    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private EClass ldapConfigurationEClass = null;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private EEnum groupIndicationEEnum = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     * @generated
     */
    private LDAPAuthenticationPackageImpl() {
	super("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap", LDAPAuthenticationFactory.eINSTANCE);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
    public static LDAPAuthenticationPackage init() {
	if (isInited) return (LDAPAuthenticationPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap");

	// Obtain or create and register package
	LDAPAuthenticationPackageImpl theLDAPAuthenticationPackage = (LDAPAuthenticationPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap") instanceof LDAPAuthenticationPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap") : new LDAPAuthenticationPackageImpl());

	isInited = true;

	// Initialize simple dependencies
	SecurityProviderPackage.eINSTANCE.eClass();

	// Create package meta-data objects
	theLDAPAuthenticationPackage.createPackageContents();

	// Initialize created meta-data
	theLDAPAuthenticationPackage.initializePackageContents();

	// Mark meta-data to indicate it can't be changed
	theLDAPAuthenticationPackage.freeze();

    
	// Update the registry and return the package
	EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap", theLDAPAuthenticationPackage);
	return theLDAPAuthenticationPackage;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EClass getLDAPConfiguration() {
	return ldapConfigurationEClass;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_ServerURL() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(0);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_SearchTimeOut() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(1);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_UserAttributeUsersName() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(2);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_UserIndicatesGroups() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(3);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_UserAttributeGroupsName() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(4);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_UserAttributesExtraList() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(5);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_UserSearchBaseDN() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(6);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_UserSearchScopeSubtree() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(7);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_UserSearchExpression() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(8);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_GroupAttributeGroupsName() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(9);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_GroupAttributeUsersName() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(10);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_GroupAttributeSubgroupsName() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(11);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_GroupSearchBaseDN() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(12);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_GroupSearchExpression() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(13);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_GroupSearchScopeSubtree() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(14);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_InitialCtxFactory() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(15);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_SecurityAuthentication() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(16);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_FollowReferals() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(17);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_ConnectionPools() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(18);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_UserDNTemplate() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(19);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_KeyAlias() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(20);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getLDAPConfiguration_KeyPassword() {
	return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(21);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EEnum getGroupIndication() {
	return groupIndicationEEnum;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public LDAPAuthenticationFactory getLDAPAuthenticationFactory() {
	return (LDAPAuthenticationFactory)getEFactoryInstance();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private boolean isPackageContentsCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void createPackageContents() {
	if (isPackageContentsCreated) return;
	isPackageContentsCreated = true;

	// Create classes and their features
	ldapConfigurationEClass = createEClass(LDAP_CONFIGURATION);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__SERVER_URL);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__SEARCH_TIME_OUT);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__USER_INDICATES_GROUPS);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__USER_SEARCH_BASE_DN);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__INITIAL_CTX_FACTORY);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__SECURITY_AUTHENTICATION);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__FOLLOW_REFERALS);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__CONNECTION_POOLS);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__USER_DN_TEMPLATE);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__KEY_ALIAS);
	createEAttribute(ldapConfigurationEClass, LDAP_CONFIGURATION__KEY_PASSWORD);

	// Create enums
	groupIndicationEEnum = createEEnum(GROUP_INDICATION);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private boolean isPackageContentsInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void initializePackageContents() {
	if (isPackageContentsInitialized) return;
	isPackageContentsInitialized = true;

	// Initialize package
	setName("ldap");
	setNsPrefix("ldapauth");
	setNsURI("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap");

	// Obtain other dependent packages
	SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider");

	// Add supertypes to classes
	ldapConfigurationEClass.getESuperTypes().add(theSecurityProviderPackage.getSecurityProviderConfiguration());

	// Initialize classes and features; add operations and parameters
	initEClass(ldapConfigurationEClass, LDAPConfiguration.class, "LDAPConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
	initEAttribute(getLDAPConfiguration_ServerURL(), ecorePackage.getEString(), "serverURL", null, 1, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_SearchTimeOut(), ecorePackage.getEInt(), "searchTimeOut", "-1", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_UserAttributeUsersName(), ecorePackage.getEString(), "userAttributeUsersName", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_UserIndicatesGroups(), this.getGroupIndication(), "userIndicatesGroups", "noGroupInfo", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_UserAttributeGroupsName(), ecorePackage.getEString(), "userAttributeGroupsName", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_UserAttributesExtraList(), ecorePackage.getEString(), "userAttributesExtraList", null, 0, -1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
	initEAttribute(getLDAPConfiguration_UserSearchBaseDN(), ecorePackage.getEString(), "userSearchBaseDN", "", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_UserSearchScopeSubtree(), ecorePackage.getEBoolean(), "userSearchScopeSubtree", "true", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_UserSearchExpression(), ecorePackage.getEString(), "userSearchExpression", "", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_GroupAttributeGroupsName(), ecorePackage.getEString(), "groupAttributeGroupsName", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_GroupAttributeUsersName(), ecorePackage.getEString(), "groupAttributeUsersName", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_GroupAttributeSubgroupsName(), ecorePackage.getEString(), "groupAttributeSubgroupsName", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_GroupSearchBaseDN(), ecorePackage.getEString(), "groupSearchBaseDN", "", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_GroupSearchExpression(), ecorePackage.getEString(), "groupSearchExpression", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_GroupSearchScopeSubtree(), ecorePackage.getEBoolean(), "groupSearchScopeSubtree", "true", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_InitialCtxFactory(), ecorePackage.getEString(), "initialCtxFactory", "com.sun.jndi.ldap.LdapCtxFactory", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_SecurityAuthentication(), ecorePackage.getEString(), "securityAuthentication", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_FollowReferals(), ecorePackage.getEBoolean(), "followReferals", "true", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_ConnectionPools(), ecorePackage.getEInt(), "connectionPools", "10", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_UserDNTemplate(), ecorePackage.getEString(), "userDNTemplate", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_KeyAlias(), ecorePackage.getEString(), "keyAlias", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getLDAPConfiguration_KeyPassword(), ecorePackage.getEString(), "keyPassword", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

	// Initialize enums and add enum literals
	initEEnum(groupIndicationEEnum, GroupIndication.class, "GroupIndication");
	addEEnumLiteral(groupIndicationEEnum, GroupIndication.NO_GROUP_INFO);
	addEEnumLiteral(groupIndicationEEnum, GroupIndication.USER_HAS_GROUPS);
	addEEnumLiteral(groupIndicationEEnum, GroupIndication.USER_DN_HAS_GROUPS);
	addEEnumLiteral(groupIndicationEEnum, GroupIndication.GROUP_HAS_USERS);

	// Create resource
	createResource("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap");

	// Create annotations
	// http://tns.tibco.com/bw/annotations/configuration
	createConfigurationAnnotations();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void createConfigurationAnnotations() {
	String source = "http://tns.tibco.com/bw/annotations/configuration";	
	addAnnotation
	  (ldapConfigurationEClass, 
	   source, 
	   new String[] {
	      "runtime.id", "bw.resource.ldap"
	   });
    }

} //LDAPAuthenticationPackageImpl
