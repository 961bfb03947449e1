/*
 * Defines and registers the Ecore metadata for the subject configuration model: one class whose
 * attributes are typed, given defaults and tied to a supertype from the security provider package.
 * The code has to run in a fixed order. init() gets or builds the single package instance, makes
 * sure the security provider package exists, then calls createPackageContents (which builds the
 * class and its attributes), then initializePackageContents (which sets their types), then freezes
 * the package and puts it in the global registry under its namespace URI. The accessor methods
 * look up the attributes by their position in the class's feature list, so they only work once
 * createPackageContents has run.
 */
package com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.impl;

import com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectFactory;
import com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Extends EMF's EPackageImpl, which supplies createEClass, createEAttribute, initEClass,
 * initEAttribute, freeze and createResource.
 */
public class SubjectPackageImpl extends EPackageImpl implements
		SubjectPackage {
	
	/**
	 * Stays null until createPackageContents runs, so every getSubjectConfiguration_* accessor
	 * needs that call first.
	 */
	private EClass subjectConfigurationEClass = null;  
  
	private SubjectPackageImpl() {  
		// Hands the namespace URI and the factory singleton to EPackageImpl, which is where
		// getEFactoryInstance later gets its value.
		super("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject", SubjectFactory .eINSTANCE);  
    
    }  
	
    /**
     * A static flag shared by all callers that records whether init() has already run in this
     * class loader.
     */
    private static boolean isInited = false;
    
    public static SubjectPackage init() {  
  		if (isInited)
		{
			// On later calls, returns whatever package the global registry holds for the namespace
			// URI.
			return (SubjectPackage) (EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject"));
		}
  		// Obtain or create and register package  
        SubjectPackageImpl theSubjectPackage = (SubjectPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject") instanceof SubjectPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject") : new SubjectPackageImpl());  
        // The flag is set before the contents are built, so a second init() made while they are
        // being built takes the early-return path above.
        isInited = true;
        // Make sure the security provider package is initialized  
        SecurityProviderPackage.eINSTANCE.eClass();
        // Create package meta-data objects  
        theSubjectPackage.createPackageContents();  
        // Initialize created meta-data  
        theSubjectPackage.initializePackageContents();  
        // Mark meta-data to indicate it can't be changed  
        theSubjectPackage.freeze();  
  
        // Update the registry and return the package  
        EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject", theSubjectPackage);  
        // Returns the same instance that was just stored in the registry.
        return theSubjectPackage;  
    } 
    
    
   	@Override
	public EClass getSubjectConfiguration() {
		// Returns the EClass built by createPackageContents.
		return subjectConfigurationEClass;
	}

   	@Override
	public EAttribute getSubjectConfiguration_KeyAlias() {

		// Index 0 of the class's own feature list is the attribute created with ID 1. In general
		// the accessor index is the creation ID minus one, so the order of the createEAttribute
		// calls fixes this mapping.
		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(0);
       
	}
   	@Override
	public EAttribute getSubjectConfiguration_KeyPassword() {

		// Index 1 is the attribute created with ID 2.
		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(1);
       
	}
   	@Override
	public EAttribute getSubjectConfiguration_EnableCredentialStoreAccess() {

		// Index 2 is the attribute created with ID 3.
		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(2);
       
	}
   	@Override
	public EAttribute getSubjectConfiguration_SslClientAuth() {

		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(3);
       
	}
   	@Override
	public EAttribute getSubjectConfiguration_WssBspCompliant() {

		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(4);
       
	}
   	@Override
	public EAttribute getSubjectConfiguration_WssTimeToLive() {

		// Index 5 is the attribute created with ID 6, whose type initializePackageContents sets to
		// a nullable Integer.
		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(5);
       
	}
   	@Override
	public EAttribute getSubjectConfiguration_XmlC14NAlgorithm() {

		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(6);
       
	}
   	@Override
	public EAttribute getSubjectConfiguration_WssEncryptionAlgorithm() {

		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(7);
       
	}
   	@Override
	public EAttribute getSubjectConfiguration_WssSignatureAlgorithm() {

		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(8);
       
	}
   	@Override
	public EAttribute getSubjectConfiguration_WssKeyTypeSpecification() {

		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(9);
       
	}

   	@Override
	public EAttribute getSubjectConfiguration_WssEnableSignatureConfirmation() {

		// Index 10 is the attribute created with ID 11.
		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(10);
       
	}
   	@Override
	public EAttribute getSubjectConfiguration_KerberosServicePrincipalName() {

		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(11);
       
	}

   	@Override
	public EAttribute getSubjectConfiguration_EnableTrustStoreAccess() {

		// Index 12 is the attribute created with ID 13.
		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(12);
       
	}

  	@Override
	public EAttribute getSubjectConfiguration_Username() {

		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(13);
       
	}

  	@Override
	public EAttribute getSubjectConfiguration_Userpassword() {

		// Index 14 is the last attribute, created with ID 15. An index of 15 or more would go past
		// the end of the list.
		return (EAttribute) subjectConfigurationEClass.getEStructuralFeatures().get(14);
       
	}

	@Override
	public SubjectFactory getSubjectFactory() {
		// Casts the factory that the private constructor passed to EPackageImpl.
		return (SubjectFactory)getEFactoryInstance();
	}
	
    /** Flag indicating that this meta-model package has been created */
    private boolean isCreated=false;

    /**
     * Creates the meta-model objects of the package; does nothing once they exist.
     */
	public void createPackageContents() {
		// Makes repeat calls do nothing, so the class and its attributes are only built once.
		if (isCreated) return;
		isCreated = true;  

		// Classifier ID 0 is the ID that SubjectSwitch's case 0 dispatches on.
		subjectConfigurationEClass = createEClass(0);
		// Each call adds one attribute to the end of the class's feature list. IDs 1 to 15
		// therefore land at positions 0 to 14, which are the positions the accessors read.
		createEAttribute(subjectConfigurationEClass,1);
		createEAttribute(subjectConfigurationEClass,2);
		createEAttribute(subjectConfigurationEClass,3);
		createEAttribute(subjectConfigurationEClass,4);
		createEAttribute(subjectConfigurationEClass,5);
		createEAttribute(subjectConfigurationEClass,6);
		createEAttribute(subjectConfigurationEClass,7);
		createEAttribute(subjectConfigurationEClass,8);
		createEAttribute(subjectConfigurationEClass,9);
		createEAttribute(subjectConfigurationEClass,10);
		createEAttribute(subjectConfigurationEClass,11);
		createEAttribute(subjectConfigurationEClass,12);
		createEAttribute(subjectConfigurationEClass,13);
		createEAttribute(subjectConfigurationEClass,14);
		// Fifteen attributes in all, matching the fifteen accessor methods above.
		createEAttribute(subjectConfigurationEClass,15);
	    
	}

    
    /** Flag indicating that this meta-model package has been initialized */
    private boolean isInitialized=false;
    
    /**
     * Initializes the created meta-model objects; does nothing once initialized.
     */
	public void initializePackageContents() {
		// Makes repeat calls do nothing, so the supertype and the attributes are only set up once.
		if (isInitialized) return;
		isInitialized = true;  
		setName("SubjectConfiguration");  
		setNsPrefix("subject");  
		// Uses the same URI that init() uses as the registry key.
		setNsURI("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject");  
		
        // The registry lookup succeeds because init() forces the security provider package to
        // initialize before calling this method.
        SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/securityprovider");

        // Adding the supertype makes the class inherit the security provider configuration's
        // features. This is why SubjectSwitch falls back to caseSecurityProviderConfiguration.
        subjectConfigurationEClass.getESuperTypes().add(theSecurityProviderPackage.getSecurityProviderConfiguration());

        // The three flags mark the class as not abstract, not an interface, and backed by the
        // SubjectConfiguration Java interface.
        initEClass(subjectConfigurationEClass, SubjectConfiguration.class,
                "SubjectConfiguration", false, false, true);

        // An optional string (bounds 0 to 1) with no default, so an unset value reads as null.
        initEAttribute(getSubjectConfiguration_KeyAlias(), ecorePackage.getEString(), "keyAlias",
                null, 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEAttribute(getSubjectConfiguration_KeyPassword(), ecorePackage.getEString(), "keyPassword",
                null, 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // The default is the literal "true", which EMF turns into the boolean true for an EBoolean
        // attribute.
        initEAttribute(getSubjectConfiguration_EnableCredentialStoreAccess(), ecorePackage.getEBoolean(), "enableCredentialStoreAccess",
                "true", 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // The type is an enum from the security provider package, and its default literal "none"
        // must match one of that enum's literals.
        initEAttribute(getSubjectConfiguration_SslClientAuth(), theSecurityProviderPackage.getSSLClientAuth(), "sslClientAuth",
                "none", 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEAttribute(getSubjectConfiguration_WssBspCompliant(), ecorePackage.getEBoolean(), "wssBspCompliant",
                "true", 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Typed as a nullable Integer whose default literal "0" gives the value 0.
        initEAttribute(getSubjectConfiguration_WssTimeToLive(), ecorePackage.getEIntegerObject(), "wssTimeToLive",
                "0", 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // The default literal "ExclusiveNoComments" has to name a literal of the security
        // provider's XMLCanonicalization enum.
        initEAttribute(getSubjectConfiguration_XmlC14NAlgorithm(), theSecurityProviderPackage.getXMLCanonicalization(), "xmlC14NAlgorithm",
                "ExclusiveNoComments", 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // The default literal "AES_128" is resolved against the security provider's
        // SymmetricAlgorithm enum.
        initEAttribute(getSubjectConfiguration_WssEncryptionAlgorithm(), theSecurityProviderPackage.getSymmetricAlgorithm(), "wssEncryptionAlgorithm",
                "AES_128", 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // The default literal "RSA_SHA256" is resolved against the security provider's
        // SignatureAlgorithm enum.
        initEAttribute(getSubjectConfiguration_WssSignatureAlgorithm(), theSecurityProviderPackage.getSignatureAlgorithm(), "wssSignatureAlgorithm",
                "RSA_SHA256", 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // The default literal "BST_DIRECT_REFERENCE" is resolved against the security provider's
        // KeyTypeAlgorithm enum.
        initEAttribute(getSubjectConfiguration_WssKeyTypeSpecification(), theSecurityProviderPackage.getKeyTypeAlgorithm(), "wssKeyTypeSpecification",
                "BST_DIRECT_REFERENCE", 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // A boolean that defaults to true, like the other three boolean flags.
        initEAttribute(getSubjectConfiguration_WssEnableSignatureConfirmation(), ecorePackage.getEBoolean(), "wssEnableSignatureConfirmation",
                "true", 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // An optional string with no default.
        initEAttribute(getSubjectConfiguration_KerberosServicePrincipalName(), ecorePackage.getEString(), "kerberosServicePrincipalName",
                null, 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
        // A boolean that defaults to true.
        initEAttribute(getSubjectConfiguration_EnableTrustStoreAccess(), ecorePackage.getEBoolean(), "enableTrustStoreAccess",
                "true", 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
        // An optional string with no default, read through getSubjectConfiguration_Username.
        initEAttribute(getSubjectConfiguration_Username(), ecorePackage.getEString(), "username",
                null, 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
        // The last attribute, at feature index 14. Its name uses lowercase "userpassword", and
        // this name is the one EMF uses for the feature.
        initEAttribute(getSubjectConfiguration_Userpassword(), ecorePackage.getEString(), "userpassword",
                null, 0, 1, SubjectConfiguration.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
                !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        

        // Create resource
        createResource("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject");
   
	}
	

	
}
