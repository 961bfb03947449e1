package com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl;

import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsFactory;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class AmazoncsPackageImpl
  extends EPackageImpl
  implements AmazoncsPackage {
  
	/**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass clientConfigurationClass = null;

	
	private EEnum clientTypeEnum = null;

	private EEnum authTypeEnumEnum = null;

	private EEnum idpEnumEnum = null;

	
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
   * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage#eNS_URI
   * @see #init()
   * @generated
   */
  private AmazoncsPackageImpl() {
    super("http://ns.tibco.com/bw/sharedresource/amazoncs", AmazoncsFactory.eINSTANCE);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static boolean isInited = false;

  /**
   * Creates, registers, and initializes the <b>Package</b> for this
   * model, and for any others upon which it depends.  Simple
   * dependencies are satisfied by calling this method on all
   * dependent packages before doing anything else.  This method drives
   * initialization for interdependent packages directly, in parallel
   * with this package, itself.
   * <p>Of this package and its interdependencies, all packages which
   * have not yet been registered by their URI values are first created
   * and registered.  The packages are then initialized in two steps:
   * meta-model objects for all of the packages are created before any
   * are initialized, since one package's meta-model objects may refer to
   * those of another.
   * <p>Invocation of this method will not affect any packages that have
   * already been initialized.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return Package
   * @see #eNS_URI
   * @see #createPackageContents()
   * @see #initializePackageContents()
   * @generated
   */
  public static AmazoncsPackage init() {
    if (isInited) return (AmazoncsPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/amazoncs");

    // Obtain or create and register package
    AmazoncsPackageImpl theAmazoncsPackage = (AmazoncsPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/amazoncs") instanceof AmazoncsPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/amazoncs") : new AmazoncsPackageImpl());

    isInited = true;

    // Initialize simple dependencies
    SvarmodelPackage.eINSTANCE.eClass();

    // Create package meta-data objects
    theAmazoncsPackage.createPackageContents();

    // Initialize created meta-data
    theAmazoncsPackage.initializePackageContents();
    
    theAmazoncsPackage.freeze();

    
    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/amazoncs", theAmazoncsPackage);
    return theAmazoncsPackage;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getAmazoncsClientConfiguration() {
    return clientConfigurationClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_AccessKey() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(0);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_Secretkey() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(1);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_ClientExecutionTimeout() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(2);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_ClientConnectionTimeout() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(3);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_MaxErrorRetry() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(4);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_NonProxyHosts() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(5);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_PreemptiveBasicProxyAuth() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(6);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_ProxyDomain() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(7);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_ProxyHost() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(8);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_ProxyUsername() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(9);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_ProxyPassword() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(10);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_ProxyPort() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(11);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_ProxyWorkstation() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(12);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_RequestTimeout() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(13);  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_ClientType() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(14);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_UseGzip() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(15);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAmazoncsClientConfiguration_UseProxy() {
    return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(16);
  }
  
  /**
   * <!-- end-user-doc -->
   * @generated
   */
public EAttribute getAmazoncsClientConfiguration_AuthType() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getAmazoncsClientConfiguration_IdpName() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getAmazoncsClientConfiguration_IdpEntryURL() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(19);
	} 	
	public EAttribute getAmazoncsClientConfiguration_IdpUsername() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getAmazoncsClientConfiguration_IdpPassword() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(21);
	}
	
	public EAttribute getAmazoncsClientConfiguration_AwsRole() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getAmazoncsClientConfiguration_TokenExpirationDuration() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(23);
	}
	
	public EAttribute getAmazoncsClientConfiguration_IdpUseProxy() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(24);
	}	
	public EAttribute getAmazoncsClientConfiguration_Region() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(25);
	}	
	
	/**
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */

    public EAttribute getAmazoncsClientConfiguration_UseCrossAccountAccess() {
      return (EAttribute)clientConfigurationClass.getEStructuralFeatures().get(26);
    }
    
	public EAttribute getAmazoncsClientConfiguration_RoleARN() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(27);
	}
	
	public EAttribute getAmazoncsClientConfiguration_RoleSessionName() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(28);
	}
	
	public EAttribute getAmazoncsClientConfiguration_ExternalId() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(29);
	}
	public EAttribute getAmazoncsClientConfiguration_ExpirationDuration() {
		return (EAttribute) clientConfigurationClass.getEStructuralFeatures().get(30);
	}	

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EEnum getCLIENT_TYPE() {
    return clientTypeEnum;
  }
  
	  /**
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   */
	  public EEnum getAuthTypeEnum() {
	  	return authTypeEnumEnum;
	  }	  
	  
	  /**
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   */
	  public EEnum getIdpEnum() {
	  	return idpEnumEnum;
	  }
  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public AmazoncsFactory getAmazoncsFactory() {
    return (AmazoncsFactory)getEFactoryInstance();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private boolean packageContentsCreated = false;

  /**
   * Creates the meta-model objects for the package.  This method is
   * guarded to have no affect on any invocation but its first.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void createPackageContents() {
    if (packageContentsCreated) {
      return;
    }

    packageContentsCreated = true;

    // Create classes and their features
    clientConfigurationClass = createEClass(0);
    createEAttribute(clientConfigurationClass, 1);
    createEAttribute(clientConfigurationClass, 2);
    createEAttribute(clientConfigurationClass, 3);
    createEAttribute(clientConfigurationClass, 4);
    createEAttribute(clientConfigurationClass, 5);
    createEAttribute(clientConfigurationClass, 6);
    createEAttribute(clientConfigurationClass, 7);
    createEAttribute(clientConfigurationClass, 8);
    createEAttribute(clientConfigurationClass, 9);
    createEAttribute(clientConfigurationClass, 10);
    createEAttribute(clientConfigurationClass, 11);
    createEAttribute(clientConfigurationClass, 12);
    createEAttribute(clientConfigurationClass, 13);
    createEAttribute(clientConfigurationClass, 14);    
    createEAttribute(clientConfigurationClass, 15);    
    createEAttribute(clientConfigurationClass, 16);
    createEAttribute(clientConfigurationClass, 17);
    
	createEAttribute(clientConfigurationClass, 18);
	createEAttribute(clientConfigurationClass, 19);
	createEAttribute(clientConfigurationClass, 20);
	createEAttribute(clientConfigurationClass, 21);
	createEAttribute(clientConfigurationClass, 22);
	createEAttribute(clientConfigurationClass, 23);
	createEAttribute(clientConfigurationClass, 24);
	createEAttribute(clientConfigurationClass, 25);
	createEAttribute(clientConfigurationClass, 26);
	createEAttribute(clientConfigurationClass, 27);	
	createEAttribute(clientConfigurationClass, 28);	
	createEAttribute(clientConfigurationClass, 29);	
	createEAttribute(clientConfigurationClass, 30);	
	createEAttribute(clientConfigurationClass, 31);
	 
	// Create enums
    clientTypeEnum = createEEnum(1);
    authTypeEnumEnum = createEEnum(2);
    idpEnumEnum = createEEnum(3);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private boolean packageContentsInitialized = false;

  /**
   * Complete the initialization of the package and its meta-model.  This
   * method is guarded to have no affect on any invocation but its first.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void initializePackageContents() {
    if (packageContentsInitialized) {
      return;
    }

    packageContentsInitialized = true;

    // Initialize package
    setName("amazoncs");
    setNsPrefix("amazoncs");
    setNsURI("http://ns.tibco.com/bw/sharedresource/amazoncs");

    // Obtain other dependent packages
    SvarmodelPackage InitializeDependent = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

    // Add supertypes to classes

    clientConfigurationClass.getESuperTypes().add(InitializeDependent.getSubstitutableObject());

    // Initialize classes and features; add operations and parameters
    initEClass(clientConfigurationClass, AmazoncsClientConfiguration.class, "AmazoncsClientConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getAmazoncsClientConfiguration_AccessKey(), ecorePackage.getEString(), "accessKey", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_Secretkey(), ecorePackage.getEString(), "secretkey", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_ClientExecutionTimeout(), ecorePackage.getEInt(), "clientExecutionTimeout", "0", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_ClientConnectionTimeout(), ecorePackage.getEInt(), "clientConnectionTimeout", "10000", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_MaxErrorRetry(), ecorePackage.getEInt(), "maxErrorRetry", "0", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_NonProxyHosts(), ecorePackage.getEString(), "nonProxyHosts", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_PreemptiveBasicProxyAuth(), ecorePackage.getEBoolean(), "preemptiveBasicProxyAuth", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_ProxyDomain(), ecorePackage.getEString(), "proxyDomain", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_ProxyHost(), ecorePackage.getEString(), "proxyHost", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_ProxyUsername(), ecorePackage.getEString(), "proxyUsername", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_ProxyPassword(), ecorePackage.getEString(), "proxyPassword", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_ProxyPort(), ecorePackage.getEInt(), "proxyPort", "0", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_ProxyWorkstation(), ecorePackage.getEString(), "proxyWorkstation", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_RequestTimeout(), ecorePackage.getEInt(), "requestTimeout", "0", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_ClientType(), this.getCLIENT_TYPE(), "clientType", "Basic", 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);    
    initEAttribute(getAmazoncsClientConfiguration_UseGzip(), ecorePackage.getEBoolean(), "useGzip", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_UseProxy(), ecorePackage.getEBoolean(), "useProxy", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    
	initEAttribute(getAmazoncsClientConfiguration_AuthType(), ecorePackage.getEString(), "AuthType", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getAmazoncsClientConfiguration_IdpName(), this.getIdpEnum(), "IdpName", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getAmazoncsClientConfiguration_IdpEntryURL(), ecorePackage.getEString(), "IdpEntryURL", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getAmazoncsClientConfiguration_IdpUsername(), ecorePackage.getEString(), "IdpUsername", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getAmazoncsClientConfiguration_IdpPassword(), ecorePackage.getEString(), "IdpPassword", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getAmazoncsClientConfiguration_AwsRole(), ecorePackage.getEString(), "AwsRole", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getAmazoncsClientConfiguration_TokenExpirationDuration(), ecorePackage.getEInt(), "TokenExpirationDuration", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getAmazoncsClientConfiguration_IdpUseProxy(), ecorePackage.getEBoolean(), "IdpUseProxy", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	initEAttribute(getAmazoncsClientConfiguration_Region(), ecorePackage.getEString(), "Region", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);	

    initEAttribute(getAmazoncsClientConfiguration_UseCrossAccountAccess(), ecorePackage.getEBoolean(), "useCrossAccountAccess", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);	

    initEAttribute(getAmazoncsClientConfiguration_RoleARN(), ecorePackage.getEString(), "roleARN", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);	
    initEAttribute(getAmazoncsClientConfiguration_RoleSessionName(), ecorePackage.getEString(), "roleSessionName", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAmazoncsClientConfiguration_ExternalId(), ecorePackage.getEString(), "externalId", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);	
    initEAttribute(getAmazoncsClientConfiguration_ExpirationDuration(), ecorePackage.getEInt(), "expirationDuration", null, 0, 1, AmazoncsClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

	// Initialize enums and add enum literals
    initEEnum(clientTypeEnum, CLIENT_TYPE.class, "CLIENT_TYPE");  
    addEEnumLiteral(clientTypeEnum, CLIENT_TYPE.BASIC);
    addEEnumLiteral(clientTypeEnum, CLIENT_TYPE.CUSTOM);
    
	initEEnum(authTypeEnumEnum, AuthTypeEnum.class, "AuthTypeEnum");
	addEEnumLiteral(authTypeEnumEnum, AuthTypeEnum.AWS_CREDENTIALS);
	addEEnumLiteral(authTypeEnumEnum, AuthTypeEnum.SAML_AUTH);
	addEEnumLiteral(authTypeEnumEnum, AuthTypeEnum.CONTAINER_CREDENTIALS);
	addEEnumLiteral(authTypeEnumEnum, AuthTypeEnum.EXTERNAL_TEMP_CREDENTIALS);
	addEEnumLiteral(authTypeEnumEnum, AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN);	
	    
	initEEnum(idpEnumEnum, IdpEnum.class, "IdpEnum");
	addEEnumLiteral(idpEnumEnum, IdpEnum.PING_FEDERATE);
	addEEnumLiteral(idpEnumEnum, IdpEnum.ADFS);
     
    // Create resource
    createResource("http://ns.tibco.com/bw/sharedresource/amazoncs");

    // Create annotations
    // http://tns.tibco.com/bw/annotations/configuration
    createConfigurationAnnotations();
    // cbsharedresourceconfig
    createCbsharedresourceconfigAnnotations();
    // cbgeneralcontrol
    createCbgeneralcontrolAnnotations();
    // cbfieldmigrateconfig
    createCbfieldmigrateconfigAnnotations();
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
      (clientConfigurationClass, 
       source, 
       new String[] {
       }
       );
    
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
      (clientConfigurationClass, 
       source, 
       new String[] {
             "isgenerate", "yes",
             "fileExtension", "",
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
      (getAmazoncsClientConfiguration_AccessKey(), 
       source, 
       new String[] {
             "label", "TextBox : ",
             "type", "SRAttributeBindingField",
             "control", "TextBox",
          });   
    addAnnotation
    (getAmazoncsClientConfiguration_NonProxyHosts(),
        source, 
      new String[] {
            "label", "TextBox : ",
            "type", "SRAttributeBindingField",
            "control", "TextBox",
         });   
    
    addAnnotation
    (getAmazoncsClientConfiguration_PreemptiveBasicProxyAuth(),
     source, 
      new String[] {
            "label", "TextBox : ",
            "type", "SRAttributeBindingField",
            "control", "TextBox",
         });  
    
    addAnnotation
    (getAmazoncsClientConfiguration_ProxyDomain(),
       source, 
     new String[] {
           "label", "TextBox : ",
           "type", "SRAttributeBindingField",
           "control", "TextBox",
        }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_ProxyHost(),
     source, 
   new String[] {
         "label", "TextBox : ",
         "type", "SRAttributeBindingField",
         "control", "TextBox",
      }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_ProxyUsername(),
     source, 
   new String[] {
         "label", "TextBox : ",
         "type", "SRAttributeBindingField",
         "control", "TextBox",
      }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_ProxyPassword(),
     source, 
   new String[] {
         "label", "TextBox : ",
         "type", "SRAttributeBindingField",
         "control", "TextBox",
      }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_ProxyWorkstation(),
     source, 
   new String[] {
         "label", "TextBox : ",
         "type", "SRAttributeBindingField",
         "control", "TextBox",
      }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_UseGzip(),
     source, 
   new String[] {
         "label", "TextBox : ",
         "type", "SRAttributeBindingField",
         "control", "TextBox",
      }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_UseProxy(),
     source, 
   new String[] {
         "label", "TextBox : ",
         "type", "SRAttributeBindingField",
         "control", "TextBox",
      });   
  }

  /**
   * Initializes the annotations for <b>cbfieldmigrateconfig</b>.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void createCbfieldmigrateconfigAnnotations() {
    String source = "cbfieldmigrateconfig";              
    addAnnotation
      (getAmazoncsClientConfiguration_AccessKey(), 
       source, 
       new String[] {
             "id", "",
          });   
    
    addAnnotation
    (getAmazoncsClientConfiguration_NonProxyHosts(), 
     source, 
   new String[] {
         "id", "",
         }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_PreemptiveBasicProxyAuth(), 
     source, 
   new String[] {
         "id", "",
         }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_ProxyDomain(), 
     source, 
   new String[] {
         "id", "",
         }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_ProxyHost(), 
     source, 
   new String[] {
         "id", "",
         }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_ProxyUsername(), 
     source, 
   new String[] {
         "id", "",
         }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_ProxyPassword(), 
     source, 
   new String[] {
         "id", "",
         }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_ProxyWorkstation(), 
     source, 
   new String[] {
         "id", "",
         }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_UseGzip(), 
      source, 
    new String[] {
          "id", "",
          }); 
    
    addAnnotation
    (getAmazoncsClientConfiguration_UseProxy(), 
     source, 
   new String[] {
         "id", "",
         }); 
  }

} //AmazoncsPackageImpl
