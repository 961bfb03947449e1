package com.tibco.bw.sharedresource.httpproxy.model.httpproxy.impl;

import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyFactory;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthentication;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.ProxyAuthenticationType;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class HttpProxyPackageImpl extends EPackageImpl implements HttpProxyPackage {
	private EClass httpProxyConfigurationEClass = null;

	private EClass proxyAuthenticationEClass = null;

	private EEnum proxyAuthenticationTypeEEnum = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#eNS_URI
	 * @see #init()
	 */
	private HttpProxyPackageImpl() {
		// Private: init() is the only route, and it also fills, freezes and registers the package.
		super(eNS_URI, HttpProxyFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, initializes and registers the package, or returns the registered
	 * package if it was already initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static HttpProxyPackage init() {
		if (isInited) return (HttpProxyPackage)EPackage.Registry.INSTANCE.getEPackage(HttpProxyPackage.eNS_URI);

		// Obtain or create and register package
		HttpProxyPackageImpl theHttpProxyPackage = (HttpProxyPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof HttpProxyPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new HttpProxyPackageImpl());

		// The flag is raised before dependencies or contents are touched, so a re-entrant call
		// during initialization returns early instead of building a second package. An instance
		// already registered under eNS_URI is reused rather than replaced.
		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theHttpProxyPackage.createPackageContents();

		// Initialize created meta-data
		theHttpProxyPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theHttpProxyPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(HttpProxyPackage.eNS_URI, theHttpProxyPackage);
		// The package is frozen before it is registered, so its meta-data is complete when it is
		// returned and must not be modified afterwards.
		return theHttpProxyPackage;
	}

	public EClass getHttpProxyConfiguration() {
		return httpProxyConfigurationEClass;
	}

	public EAttribute getHttpProxyConfiguration_ProxyHost() {
		// Indexes 0, 1 and 2 follow the order of the create calls for this class in
		// createPackageContents; reordering those calls breaks these casts.
		return (EAttribute)httpProxyConfigurationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getHttpProxyConfiguration_ProxyPort() {
		return (EAttribute)httpProxyConfigurationEClass.getEStructuralFeatures().get(1);
	}

	public EReference getHttpProxyConfiguration_ProxyAuthentication() {
		return (EReference)httpProxyConfigurationEClass.getEStructuralFeatures().get(2);
	}

	public EClass getProxyAuthentication() {
		return proxyAuthenticationEClass;
	}

	public EAttribute getProxyAuthentication_ProxyAuthenticationType() {
		// Indexes 0 to 4 follow the order of the five createEAttribute calls for
		// ProxyAuthentication.
		return (EAttribute)proxyAuthenticationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProxyAuthentication_IdentityResource() {
		return (EAttribute)proxyAuthenticationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getProxyAuthentication_DomainName() {
		return (EAttribute)proxyAuthenticationEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getProxyAuthentication_IdentityUsername() {
		return (EAttribute)proxyAuthenticationEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getProxyAuthentication_IdentityPassword() {
		return (EAttribute)proxyAuthenticationEClass.getEStructuralFeatures().get(4);
	}

	public EEnum getProxyAuthenticationType() {
		return proxyAuthenticationTypeEEnum;
	}

	public HttpProxyFactory getHttpProxyFactory() {
		return (HttpProxyFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// The flag is raised before any object is created, so repeated calls leave the existing
		// classes untouched.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		httpProxyConfigurationEClass = createEClass(HTTP_PROXY_CONFIGURATION);
		// Features are created in the order the getters read them by list index; the feature ID
		// constants must match those positions.
		createEAttribute(httpProxyConfigurationEClass, HTTP_PROXY_CONFIGURATION__PROXY_HOST);
		createEAttribute(httpProxyConfigurationEClass, HTTP_PROXY_CONFIGURATION__PROXY_PORT);
		createEReference(httpProxyConfigurationEClass, HTTP_PROXY_CONFIGURATION__PROXY_AUTHENTICATION);

		proxyAuthenticationEClass = createEClass(PROXY_AUTHENTICATION);
		createEAttribute(proxyAuthenticationEClass, PROXY_AUTHENTICATION__PROXY_AUTHENTICATION_TYPE);
		createEAttribute(proxyAuthenticationEClass, PROXY_AUTHENTICATION__IDENTITY_RESOURCE);
		createEAttribute(proxyAuthenticationEClass, PROXY_AUTHENTICATION__DOMAIN_NAME);
		createEAttribute(proxyAuthenticationEClass, PROXY_AUTHENTICATION__IDENTITY_USERNAME);
		createEAttribute(proxyAuthenticationEClass, PROXY_AUTHENTICATION__IDENTITY_PASSWORD);

		// Create enums
		proxyAuthenticationTypeEEnum = createEEnum(PROXY_AUTHENTICATION_TYPE);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Must run after createPackageContents, since the feature getters used below return null
		// until the classes exist. SvarmodelPackage must already be registered, which init ensures
		// by touching its eINSTANCE; otherwise adding the SubstitutableObject supertype fails.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);

		// Add supertypes to classes
		httpProxyConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(httpProxyConfigurationEClass, HttpProxyConfiguration.class, "HttpProxyConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An optional single string with no default literal, matching the null
		// PROXY_HOST_EDEFAULT.
		initEAttribute(getHttpProxyConfiguration_ProxyHost(), ecorePackage.getEString(), "proxyHost", null, 0, 1, HttpProxyConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The "4480" default literal must stay in step with PROXY_PORT_EDEFAULT in
		// HttpProxyConfigurationImpl, which eIsSet and eUnset rely on.
		initEAttribute(getHttpProxyConfiguration_ProxyPort(), ecorePackage.getEInt(), "proxyPort", "4480", 0, 1, HttpProxyConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Composite and not resolving proxies: the authentication is owned by the configuration,
		// at most one, with no opposite reference.
		initEReference(getHttpProxyConfiguration_ProxyAuthentication(), this.getProxyAuthentication(), null, "proxyAuthentication", null, 0, 1, HttpProxyConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(proxyAuthenticationEClass, ProxyAuthentication.class, "ProxyAuthentication", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getProxyAuthentication_ProxyAuthenticationType(), this.getProxyAuthenticationType(), "proxyAuthenticationType", "0", 0, 1, ProxyAuthentication.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProxyAuthentication_IdentityResource(), ecorePackage.getEString(), "identityResource", null, 0, 1, ProxyAuthentication.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProxyAuthentication_DomainName(), ecorePackage.getEString(), "domainName", null, 0, 1, ProxyAuthentication.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProxyAuthentication_IdentityUsername(), ecorePackage.getEString(), "identityUsername", null, 0, 1, ProxyAuthentication.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProxyAuthentication_IdentityPassword(), ecorePackage.getEString(), "identityPassword", null, 0, 1, ProxyAuthentication.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(proxyAuthenticationTypeEEnum, ProxyAuthenticationType.class, "ProxyAuthenticationType");
		addEEnumLiteral(proxyAuthenticationTypeEEnum, ProxyAuthenticationType.NONE);
		addEEnumLiteral(proxyAuthenticationTypeEEnum, ProxyAuthenticationType.BASIC);
		addEEnumLiteral(proxyAuthenticationTypeEEnum, ProxyAuthenticationType.NTLM);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// http://tns.tibco.com/bw/annotations/semantictype/password
		createPasswordAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 */
	protected void createConfigurationAnnotations() {
		// Annotations with empty detail arrays still tag each element with this source; only the
		// authentication reference carries the inlinereference detail set to true.
		String source = "http://tns.tibco.com/bw/annotations/configuration";	
		addAnnotation
		  (httpProxyConfigurationEClass, 
		   source, 
		   new String[] {
		   });	
		addAnnotation
		  (getHttpProxyConfiguration_ProxyAuthentication(), 
		   source, 
		   new String[] {
			 "inlinereference", "true"
		   });	
		addAnnotation
		  (getProxyAuthentication_ProxyAuthenticationType(), 
		   source, 
		   new String[] {
		   });	
		addAnnotation
		  (getProxyAuthentication_IdentityResource(), 
		   source, 
		   new String[] {
		   });	
		addAnnotation
		  (getProxyAuthentication_DomainName(), 
		   source, 
		   new String[] {
		   });	
		addAnnotation
		  (getProxyAuthentication_IdentityUsername(), 
		   source, 
		   new String[] {
		   });	
		addAnnotation
		  (getProxyAuthentication_IdentityPassword(), 
		   source, 
		   new String[] {
		   });
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/semantictype/password</b>.
	 */
	protected void createPasswordAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";	
		// Only identityPassword is tagged with the password semantic-type source.
		addAnnotation
		  (getProxyAuthentication_IdentityPassword(), 
		   source, 
		   new String[] {
		   });
	}

} //HttpProxyPackageImpl
