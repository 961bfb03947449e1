package com.tibco.bw.sharedresource.twitter.model.twitter.impl;

import com.tibco.bw.sharedresource.twitter.model.twitter.OAuth;
import com.tibco.bw.sharedresource.twitter.model.twitter.TwitterFactory;
import com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class TwitterPackageImpl extends EPackageImpl implements TwitterPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass oAuthEClass = null;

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
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private TwitterPackageImpl() {
		super(eNS_URI, TwitterFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all dependent packages before doing anything else.
	 * <p>This method is used to initialize {@link TwitterPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static TwitterPackage init() {
		if (isInited) return (TwitterPackage)EPackage.Registry.INSTANCE.getEPackage(TwitterPackage.eNS_URI);

		// Obtain or create and register package
		TwitterPackageImpl theTwitterPackage = (TwitterPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof TwitterPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new TwitterPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theTwitterPackage.createPackageContents();

		// Initialize created meta-data
		theTwitterPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theTwitterPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(TwitterPackage.eNS_URI, theTwitterPackage);
		return theTwitterPackage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getOAuth() {
		return oAuthEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getOAuth_ConsumerKey() {
		return (EAttribute)oAuthEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getOAuth_ConsumerSecret() {
		return (EAttribute)oAuthEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getOAuth_AccessToken() {
		return (EAttribute)oAuthEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getOAuth_AccessTokenSecret() {
		return (EAttribute)oAuthEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TwitterFactory getTwitterFactory() {
		return (TwitterFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		oAuthEClass = createEClass(OAUTH);
		createEAttribute(oAuthEClass, OAUTH__CONSUMER_KEY);
		createEAttribute(oAuthEClass, OAUTH__CONSUMER_SECRET);
		createEAttribute(oAuthEClass, OAUTH__ACCESS_TOKEN);
		createEAttribute(oAuthEClass, OAUTH__ACCESS_TOKEN_SECRET);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		oAuthEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes, features, and operations; add parameters
		initEClass(oAuthEClass, OAuth.class, "OAuth", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getOAuth_ConsumerKey(), ecorePackage.getEString(), "consumerKey", null, 0, 1, OAuth.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOAuth_ConsumerSecret(), ecorePackage.getEString(), "consumerSecret", null, 0, 1, OAuth.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOAuth_AccessToken(), ecorePackage.getEString(), "accessToken", null, 0, 1, OAuth.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOAuth_AccessTokenSecret(), ecorePackage.getEString(), "accessTokenSecret", null, 0, 1, OAuth.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// cbsharedresourceconfig
		createCbsharedresourceconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";	
		addAnnotation
		  (oAuthEClass, 
		   source, 
		   new String[] {
		   });
	}

	/**
	 * Initializes the annotations for <b>cbsharedresourceconfig</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		String source = "cbsharedresourceconfig";	
		addAnnotation
		  (oAuthEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";		
		addAnnotation
		  (getOAuth_ConsumerKey(), 
		   source, 
		   new String[] {
			 "label", "consumerKey:",
			 "type", "SRAttributeBindingField",
			 "control", "PasswordField"
		   });	
		addAnnotation
		  (getOAuth_ConsumerSecret(), 
		   source, 
		   new String[] {
			 "label", "consumerSecret:",
			 "type", "SRAttributeBindingField",
			 "control", "PasswordField"
		   });	
		addAnnotation
		  (getOAuth_AccessToken(), 
		   source, 
		   new String[] {
			 "label", "accessToken:",
			 "type", "SRAttributeBindingField",
			 "control", "PasswordField"
		   });	
		addAnnotation
		  (getOAuth_AccessTokenSecret(), 
		   source, 
		   new String[] {
			 "label", "accessTokenSecret:",
			 "type", "SRAttributeBindingField",
			 "control", "PasswordField"
		   });	
	}

} //TwitterPackageImpl
