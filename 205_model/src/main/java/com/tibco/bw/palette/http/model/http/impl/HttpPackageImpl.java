/*
 * Builds the EMF metamodel for the HTTP palette, with nine EClasses and one EEnum, and serves it
 * through typed accessors. init() is the entry point. It reuses or creates the single package
 * instance and forces the BW property, XML type and XSD packages to load. It then calls
 * createPackageContents, which makes the bare classes and features, and initializePackageContents,
 * which sets names, types, bounds, supertypes, enum literals and an annotation, before freezing
 * the package and putting it in the global EPackage registry. Every feature accessor picks a
 * feature by its position in its class's own feature list, so the accessors depend on the order of
 * the create calls.
 */
package com.tibco.bw.palette.http.model.http.impl;

import com.tibco.bw.model.bwproperty.BwPropertyPackage;
import com.tibco.bw.palette.http.model.http.AuthScheme;
import com.tibco.bw.palette.http.model.http.HTTPAuthScheme;
import com.tibco.bw.palette.http.model.http.HTTPCommonConfig;
import com.tibco.bw.palette.http.model.http.HTTPEventSource;
import com.tibco.bw.palette.http.model.http.HTTPParameter;
import com.tibco.bw.palette.http.model.http.HTTPReceiver;
import com.tibco.bw.palette.http.model.http.HttpFactory;
import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.palette.http.model.http.SendHTTPRequest;
import com.tibco.bw.palette.http.model.http.SendHTTPResponse;
import com.tibco.bw.palette.http.model.http.WaitForHTTPRequest;
import com.tibco.bw.palette.http.model.http.WriteToFilePolicy;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.xsd.XSDPackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class HttpPackageImpl extends EPackageImpl implements HttpPackage {
	
	/**
	 * Each classifier field stays null until createPackageContents assigns it, so the class
	 * getters below return null, and the feature getters throw a NullPointerException, if called
	 * before that step.
	 */
	private EClass httpCommonConfigEClass = null;
	private EClass sendHTTPRequestEClass = null;
	
	private EClass httpEventSourceEClass = null;
	private EClass httpReceiverEClass = null;
	private EClass waitForHTTPRequestEClass = null;
	private EClass sendHTTPResponseEClass = null;
	private EClass httpParameterEClass = null;
	private EClass httpAuthSchemeEClass = null;
	private EClass writeToFilePolicyEClass = null;

	/**
	 * The single enum of the package, created last in createPackageContents and filled with its
	 * literals in initializePackageContents.
	 */
	private EEnum authSchemeEEnum = null;

  /**
   * Private, so the only way to get an instance is through init(). The superclass stores the
   * namespace URI and binds the factory singleton as this package's EFactory instance.
   */
  private HttpPackageImpl() {
    super("http://ns.tibco.com/bw/palette/http", HttpFactory.eINSTANCE);
  }

  /**
   * Whether {@link #init()} has already run.
   */
  private static boolean isInited = false;

  /**
   * Initializes the package, registering the package and configuring its dependencies and contents.
   * @see #getEFactoryInstance()
   * @see #createPackageContents()
   * @see #initializePackageContents()
   */
  public static HttpPackage init()
  {
    // On any later call the flag short-circuits the whole setup and the registry lookup hands back
    // the package that the first call registered, so every caller shares one instance.
    if (isInited) return (HttpPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/http");

    // Register the metapackage wrapper for this package
    HttpPackageImpl theHttpPackage = (EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/http") instanceof HttpPackageImpl ? (HttpPackageImpl)EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/http") : new HttpPackageImpl());

    // The instanceof check reuses a HttpPackageImpl already in the registry, and only otherwise
    // builds a new one. Setting the flag before the dependency packages are touched means a
    // re-entrant call to init() during their loading takes the early return instead of building a
    // second instance.
    isInited = true;

    // Satisfy dependencies with simple meta package wrappers by causing the corresponding packages to be initialized
    BwPropertyPackage.eINSTANCE.eClass();
    // Touching eINSTANCE of the BW property, XML type and XSD packages forces each of them to
    // initialize and register itself. This has to happen first because initializePackageContents
    // looks all three up in the registry to type references, the QName attributes and a supertype.
    // Only after both content steps does init() freeze the package and register it.
    XMLTypePackage.eINSTANCE.eClass();
    XSDPackage.eINSTANCE.eClass();

    // Create package meta-data objects
    theHttpPackage.createPackageContents();

    // Initialize created meta-data for this package
    theHttpPackage.initializePackageContents();

    // Complete the initialization of this package
    theHttpPackage.freeze();

    // Register the package contribution for this package
    EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/http", theHttpPackage);

    // Return the newly initialized, registered package
    return theHttpPackage;
  }

  /**
   * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPCommonConfig()
   */
  public EClass getHTTPCommonConfig() {
	  // The root of the shared configuration: SendHTTPRequest and HTTPEventSource take it as
	  // supertype, so its six features are inherited by them and, through HTTPEventSource, by
	  // HTTPReceiver and WaitForHTTPRequest.
	  return this.httpCommonConfigEClass;
  }
  
  public EReference getHTTPCommonConfig_HttpParameters() {
	  // Index 0 is the first feature added to this class in createPackageContents.
	  // getEStructuralFeatures holds only features declared on the class itself, so each index
	  // counts from zero per class. The cast must match the create call: a createEReference there
	  // yields an EReference, and anything else fails with a ClassCastException.
	  return (EReference) this.getHTTPCommonConfig().getEStructuralFeatures().get(0);
  }

  public EReference getHTTPCommonConfig_OutputHeaders() {
		// Position 1 of HTTPCommonConfig's own list, created by the second createEReference call
		// for this class.
		return (EReference) this.getHTTPCommonConfig().getEStructuralFeatures().get(1);
  }

  public EReference getHTTPCommonConfig_OutputHeadersType() {
	  // Position 2, the third reference created for HTTPCommonConfig.
	  return (EReference) this.getHTTPCommonConfig().getEStructuralFeatures().get(2);
  }

  public EAttribute getHTTPCommonConfig_WriteToFile() {
	  // Position 3 is an attribute because the fourth create call for HTTPCommonConfig is
	  // createEAttribute. Changing the kind or order there would break this cast.
	  return (EAttribute) this.getHTTPCommonConfig().getEStructuralFeatures().get(3);
  }

  public EReference getHTTPCommonConfig_WriteToFilePolicy() {
	  // Position 4, the WriteToFilePolicy containment reference, which is the fifth create call
	  // for the class.
	  return (EReference) this.getHTTPCommonConfig().getEStructuralFeatures().get(4);
  }
  
  public EAttribute getHTTPCommonConfig_OutputHeadersQName() {
		// Position 5, the last feature created for HTTPCommonConfig; its type is QName from the
		// XML type package.
		return (EAttribute) this.getHTTPCommonConfig().getEStructuralFeatures().get(5);
}

  /**
   * Inherits the six HTTPCommonConfig features; the accessors below reach only the seven features
   * SendHTTPRequest declares itself.
   */
  public EClass getSendHTTPRequest() {
	  return this.sendHTTPRequestEClass;
  }
  
  public EAttribute getSendHTTPRequest_HttpClientResource() {
	  // Local index 0, even though this feature was created with feature ID 6. The ID passed to
	  // createEAttribute does not set the list position; only the order of the create calls does.
	  // For example, the second create call for this class (ID 7) is reached here as index 1.
	  return (EAttribute) this.getSendHTTPRequest().getEStructuralFeatures().get(0);
  }

  public EReference getSendHTTPRequest_AuthScheme() {
	  // Index 1 is the reference that owns an HTTPAuthScheme child, the second create call for
	  // SendHTTPRequest.
	  return (EReference) this.getSendHTTPRequest().getEStructuralFeatures().get(1);
  }

  public EReference getSendHTTPRequest_InputHeaders() {
	  return (EReference) this.getSendHTTPRequest().getEStructuralFeatures().get(2);
  }

  public EReference getSendHTTPRequest_InputHeadersType() {
	  return (EReference) this.getSendHTTPRequest().getEStructuralFeatures().get(3);
  }
  
  public EAttribute getSendHTTPRequest_InputHeadersQName() {
		// Index 4 is an attribute because the fifth create call for SendHTTPRequest is
		// createEAttribute (ID 10).
		return (EAttribute) this.getSendHTTPRequest().getEStructuralFeatures().get(4);
  }
  
  public EAttribute getSendHTTPRequest_PostDataAs() {
	  return (EAttribute) this.getSendHTTPRequest().getEStructuralFeatures().get(5);
  }

  public EAttribute getSendHTTPRequest_ProvideClientResourceName() {
	  // Index 6, the seventh and last feature of SendHTTPRequest, created with ID 12.
	  return (EAttribute) this.getSendHTTPRequest().getEStructuralFeatures().get(6);
  }

  /**
   * Subclass of HTTPCommonConfig and supertype of HTTPReceiver and WaitForHTTPRequest; its own
   * list holds nine attributes, reached below at indices 0 to 8.
   */
  public EClass getHTTPEventSource() {
	  return this.httpEventSourceEClass;
  }
  
  public EAttribute getHTTPEventSource_HttpConnection() {
    // Index 0 of HTTPEventSource's own nine attributes, created with IDs 6 to 14 in that order.
    return (EAttribute) this.getHTTPEventSource().getEStructuralFeatures().get(0);
  }

  public EAttribute getHTTPEventSource_ContextPath() {
	return (EAttribute) this.getHTTPEventSource().getEStructuralFeatures().get(1);
  }

  public EAttribute getHTTPEventSource_EndpointUri() {
	return (EAttribute) this.getHTTPEventSource().getEStructuralFeatures().get(2);
  }

  public EAttribute getHTTPEventSource_OutputStyle() {
	return (EAttribute) this.getHTTPEventSource().getEStructuralFeatures().get(3);
  }

  public EAttribute getHTTPEventSource_ParsePostData() {
	return (EAttribute) this.getHTTPEventSource().getEStructuralFeatures().get(4);
  }

  public EAttribute getHTTPEventSource_UseHTTPAuthentication() {
    // Index 5, the sixth attribute, created with ID 11.
    return (EAttribute) this.getHTTPEventSource().getEStructuralFeatures().get(5);
  }

  public EAttribute getHTTPEventSource_ExposeSecurityContext() {
    return (EAttribute) this.getHTTPEventSource().getEStructuralFeatures().get(6);
  }

  public EAttribute getHTTPEventSource_DefaultEncoding() {
    return (EAttribute) this.getHTTPEventSource().getEStructuralFeatures().get(7);
  }

  public EAttribute getHTTPEventSource_PopulateStandardHeaders() {
	// Index 8, the ninth and last attribute, created with ID 14.
	return (EAttribute) this.getHTTPEventSource().getEStructuralFeatures().get(8);
  }
  
  /**
   * Its features span three levels: six from HTTPCommonConfig, nine from HTTPEventSource and the
   * two declared here.
   */
  public EClass getHTTPReceiver() {
	  return this.httpReceiverEClass;
  }

  public EAttribute getHTTPReceiver_SequencingKey() {
    // Index 0 of HTTPReceiver's own two attributes, which were created with IDs 15 and 16.
    return (EAttribute) this.getHTTPReceiver().getEStructuralFeatures().get(0);
  }

  public EAttribute getHTTPReceiver_CustomId() {
    return (EAttribute) this.getHTTPReceiver().getEStructuralFeatures().get(1);
  }  
  
  /**
   * Also a subclass of HTTPEventSource. Its two own attributes reuse the feature IDs 15 and 16
   * given to HTTPReceiver's, but the getters read them by local position.
   */
  public EClass getWaitForHTTPRequest() {
	return this.waitForHTTPRequestEClass; 
  }

  public EAttribute getWaitForHTTPRequest_CandidateEventKey() {
	return (EAttribute) this.getWaitForHTTPRequest().getEStructuralFeatures().get(0);
  }

  /**
   * Index 1 is typed ELong in initializePackageContents.
   */
  public EAttribute getWaitForHTTPRequest_EventTimeout() {
	return (EAttribute) this.getWaitForHTTPRequest().getEStructuralFeatures().get(1);
  }

  /**
   * No supertype is added for this class, so it declares its own header reference, type reference
   * and QName features instead of inheriting the HTTPCommonConfig ones.
   */
  public EClass getSendHTTPResponse() {
	 return this.sendHTTPResponseEClass; 
  }

  public EAttribute getSendHTTPResponse_ReplyFor() {
    // Index 0, the first of the six features created for SendHTTPResponse.
    return (EAttribute) this.getSendHTTPResponse().getEStructuralFeatures().get(0);
  }

  public EAttribute getSendHTTPResponse_FlushResponse() {
	return (EAttribute) this.getSendHTTPResponse().getEStructuralFeatures().get(1);
  }

  public EAttribute getSendHTTPResponse_CloseConnection() {
	return (EAttribute) this.getSendHTTPResponse().getEStructuralFeatures().get(2);
  }

  public EReference getSendHTTPResponse_InputHeaders() {
	// Index 3 is a reference because the fourth create call for this class is createEReference.
	return (EReference) this.getSendHTTPResponse().getEStructuralFeatures().get(3);
  }
  
  public EReference getSendHTTPResponse_InputHeadersType() {
  	return (EReference) this.getSendHTTPResponse().getEStructuralFeatures().get(4);
  }

  public EAttribute getSendHTTPResponse_InputHeadersQName() {
		// Index 5, the sixth feature, created by createEAttribute.
		return (EAttribute) this.getSendHTTPResponse().getEStructuralFeatures().get(5);
  } 
  
  /**
   * The element type of HTTPCommonConfig's httpParameters list; instances live inside the owning
   * configuration as contained children.
   */
  public EClass getHTTPParameter() {
	  return this.httpParameterEClass;
  }
  
  public EAttribute getHTTPParameter_ParameterName() {
	return (EAttribute) this.getHTTPParameter().getEStructuralFeatures().get(0);
  }
  
  public EAttribute getHTTPParameter_ParameterDataType() {
	// Index 1, whose default is the literal "string" set in initializePackageContents.
	return (EAttribute) this.getHTTPParameter().getEStructuralFeatures().get(1);
  }
  
  public EAttribute getHTTPParameter_ParameterCardinality() {
	return (EAttribute) this.getHTTPParameter().getEStructuralFeatures().get(2);
  }
  
  /**
   * Held as a contained child through SendHTTPRequest's authScheme reference.
   */
  public EClass getHTTPAuthScheme() {
	  return this.httpAuthSchemeEClass;
  }

  public EAttribute getHTTPAuthScheme_AuthScheme() {
	// Index 0 is typed by the AuthScheme enum rather than a plain datatype.
	return (EAttribute)this.getHTTPAuthScheme().getEStructuralFeatures().get(0);
  }
	  
  public EAttribute getHTTPAuthScheme_AuthIdentity() {
	return (EAttribute)this.getHTTPAuthScheme().getEStructuralFeatures().get(1);
  }
  
  public EAttribute getHTTPAuthScheme_AuthUsername() {
	return (EAttribute)this.getHTTPAuthScheme().getEStructuralFeatures().get(2);
  }

  public EAttribute getHTTPAuthScheme_AuthPassword() {
	// Index 3, the attribute that createPasswordAnnotations marks with the password semantic type
	// annotation.
	return (EAttribute)this.getHTTPAuthScheme().getEStructuralFeatures().get(3);
  }
  
  public EAttribute getHTTPAuthScheme_AuthDomain() {
	return (EAttribute)this.getHTTPAuthScheme().getEStructuralFeatures().get(4);
  }

  /**
   * Takes as supertype the module-property-bindable class of the BW property package, so it
   * carries that class's features on top of its own four.
   */
  public EClass getWriteToFilePolicy() {
	  return this.writeToFilePolicyEClass;
  }
  
  public EAttribute getWriteToFilePolicy_Directory() {
	// Index 0 is the first of the four attributes created for this class, whatever feature ID was
	// passed when it was made.
	return (EAttribute) this.getWriteToFilePolicy().getEStructuralFeatures().get(0);
  }
  
  public EAttribute getWriteToFilePolicy_CreateNonExistingDirectories() {
	return (EAttribute) this.getWriteToFilePolicy().getEStructuralFeatures().get(1);
  }
  
  public EAttribute getWriteToFilePolicy_ThresholdDataSize() {
	return (EAttribute) this.getWriteToFilePolicy().getEStructuralFeatures().get(2);
  }
  
  public EAttribute getWriteToFilePolicy_WriteNonMIMEElements() {
	// Index 3, the fourth and last attribute of WriteToFilePolicy.
	return (EAttribute) this.getWriteToFilePolicy().getEStructuralFeatures().get(3);
  }

  public EEnum getAuthScheme() {
	// Literals NONE, BASIC and NTLM are added in that order in initializePackageContents, which
	// gives them their positions in the enum.
	return this.authSchemeEEnum;
  }
  
  public HttpFactory getHttpFactory()
  {
    // The cast holds because the constructor handed the HttpFactory singleton to the superclass as
    // this package's factory.
    return (HttpFactory)getEFactoryInstance();
  }

  /**
   * Guards {@link #createPackageContents()} so that it only runs once.
   */
  private boolean packageContentsCreated = false;

  /**
   * Creates every classifier and feature with no names or types yet; initializePackageContents
   * fills those in later. Each createEClass or createEEnum call appends to the package's
   * classifier list, here with IDs 0 to 9. Each createEReference or createEAttribute appends to
   * its owner's feature list, and that append order fixes the indices the accessors above read.
   */
  public void createPackageContents()
  {
	 // The flag makes a second call return at once, so no duplicate classes or features get
	 // appended.
	 if(packageContentsCreated) return;
	 packageContentsCreated = true;
	 // Must come first: it is both the earliest classifier (ID 0) and, from the supertype wiring,
	 // the base of several classes below.
	 this.httpCommonConfigEClass = this.createEClass(0);
	 
    // These six calls, in this order, fix the positions 0 to 5 read by the HTTPCommonConfig
    // getters. Reordering or switching Reference and Attribute would misalign those getters and
    // their casts.
    this.createEReference(this.httpCommonConfigEClass, 0);
    this.createEReference(this.httpCommonConfigEClass, 1);
    this.createEReference(this.httpCommonConfigEClass, 2);
    this.createEAttribute(this.httpCommonConfigEClass, 3);
    this.createEReference(this.httpCommonConfigEClass, 4);
    this.createEAttribute(this.httpCommonConfigEClass, 5);

	 this.sendHTTPRequestEClass = this.createEClass(1);
	 
    // The seven calls here map to local positions 0 to 6 (IDs 6 to 12). The first create call is
    // an attribute, which matches the EAttribute cast in getSendHTTPRequest_HttpClientResource.
    this.createEAttribute(this.sendHTTPRequestEClass, 6);
	 this.createEReference(this.sendHTTPRequestEClass, 7);
	 this.createEReference(this.sendHTTPRequestEClass, 8);
	 this.createEReference(this.sendHTTPRequestEClass, 9);
	 this.createEAttribute(this.sendHTTPRequestEClass, 10);
	 this.createEAttribute(this.sendHTTPRequestEClass, 11);
	 this.createEAttribute(this.sendHTTPRequestEClass, 12);
	 
	 
	 this.httpEventSourceEClass = this.createEClass(2);
	 
    // Nine attributes in a row, taking local positions 0 to 8 for the HTTPEventSource getters.
    this.createEAttribute(this.httpEventSourceEClass, 6);
    this.createEAttribute(this.httpEventSourceEClass, 7);
    this.createEAttribute(this.httpEventSourceEClass, 8);
    this.createEAttribute(this.httpEventSourceEClass, 9);
    this.createEAttribute(this.httpEventSourceEClass, 10);
    this.createEAttribute(this.httpEventSourceEClass, 11);
    this.createEAttribute(this.httpEventSourceEClass, 12);
    this.createEAttribute(this.httpEventSourceEClass, 13);
    createEAttribute(this.httpEventSourceEClass, 14);

	 this.httpReceiverEClass = this.createEClass(3);
	 
    // Two attributes at local positions 0 and 1 of HTTPReceiver.
    this.createEAttribute(this.httpReceiverEClass, 15);
    this.createEAttribute(this.httpReceiverEClass, 16);
 
	 this.waitForHTTPRequestEClass = this.createEClass(4);
	 
    // Two attributes at local positions 0 and 1 of WaitForHTTPRequest, independent of
    // HTTPReceiver's list despite the shared IDs.
    this.createEAttribute(this.waitForHTTPRequestEClass, 15);
    this.createEAttribute(this.waitForHTTPRequestEClass, 16);
 
	 this.sendHTTPResponseEClass = this.createEClass(5);
	 
    // Three attributes, then two references at positions 3 and 4, then an attribute at 5, matching
    // the casts in the SendHTTPResponse getters.
    this.createEAttribute(this.sendHTTPResponseEClass, 0);
    this.createEAttribute(this.sendHTTPResponseEClass, 1);
    this.createEAttribute(this.sendHTTPResponseEClass, 2);
    this.createEReference(this.sendHTTPResponseEClass, 3);
    this.createEReference(this.sendHTTPResponseEClass, 4);
    this.createEAttribute(this.sendHTTPResponseEClass, 5);

	 this.httpParameterEClass = this.createEClass(6);
	 
    // Three attributes for name, data type and cardinality, at positions 0 to 2.
    this.createEAttribute(this.httpParameterEClass, 0);
    this.createEAttribute(this.httpParameterEClass, 1);
    this.createEAttribute(this.httpParameterEClass, 2);

    this.httpAuthSchemeEClass = this.createEClass(7);

	 // Five attributes at positions 0 to 4; position 0 is later typed by the AuthScheme enum.
	 this.createEAttribute(this.httpAuthSchemeEClass, 0);
    this.createEAttribute(this.httpAuthSchemeEClass, 1);
    this.createEAttribute(this.httpAuthSchemeEClass, 2);
    this.createEAttribute(this.httpAuthSchemeEClass, 3);
    this.createEAttribute(this.httpAuthSchemeEClass, 4);

	 this.writeToFilePolicyEClass = this.createEClass(8);

    // Four attributes that land at local positions 0 to 3, which is what the WriteToFilePolicy
    // getters index.
    this.createEAttribute(this.writeToFilePolicyEClass, 1);
    this.createEAttribute(this.writeToFilePolicyEClass, 2);
    this.createEAttribute(this.writeToFilePolicyEClass, 3); 
    this.createEAttribute(this.writeToFilePolicyEClass, 4);

	 // Create enums
	 this.authSchemeEEnum = this.createEEnum(9);
  }

  /**
   * Guards {@link #initializePackageContents()} so that it only runs once.
   */
  private boolean packageContentsInitialized = false;

  /**
   * Sets names, types, multiplicities and flags on the objects that createPackageContents made, so
   * that method has to run first; until then the classifier fields are null.
   */
  public void initializePackageContents()
  {
	 // Same run-once guard as in createPackageContents, so supertypes and enum literals are never
	 // added twice.
	 if(this.packageContentsInitialized) return;
	 this.packageContentsInitialized = true;
    // Initialize package
    this.setName("http");
    this.setNsPrefix("http");
    // Sets the same namespace URI that the constructor received and that init() registers the
    // package under.
    this.setNsURI("http://ns.tibco.com/bw/palette/http");

    // Obtain other dependent packages
    XSDPackage theXSDPackage = (XSDPackage)EPackage.Registry.INSTANCE.getEPackage(XSDPackage.eNS_URI);
    // These registry lookups rely on init() having already forced the XSD, XML type and BW
    // property packages to load.
    XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
    BwPropertyPackage theBwPropertyPackage = (BwPropertyPackage)EPackage.Registry.INSTANCE.getEPackage("http://tns.tibco.com/bw/model/bwproperty");

    // Add supertypes to classes
    this.sendHTTPRequestEClass.getESuperTypes().add(this.getHTTPCommonConfig());
    // SendHTTPRequest and HTTPEventSource both extend HTTPCommonConfig. HTTPReceiver and
    // WaitForHTTPRequest extend HTTPEventSource and so inherit from both levels.
    // WriteToFilePolicy's supertype comes from the BW property package.
    this.httpEventSourceEClass.getESuperTypes().add(this.getHTTPCommonConfig());
    this.httpReceiverEClass.getESuperTypes().add(this.getHTTPEventSource());
    this.waitForHTTPRequestEClass.getESuperTypes().add(this.getHTTPEventSource());
    this.writeToFilePolicyEClass.getESuperTypes().add(theBwPropertyPackage.getModulePropertyBindable());

    // Initialize classes and features; add operations and parameters
    this.initEClass(this.httpCommonConfigEClass, HTTPCommonConfig.class, "HTTPCommonConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Bounds 0 and -1 make this an unbounded, ordered, unique list. IS_COMPOSITE makes it
    // containment, so each HTTPParameter is owned by one configuration and leaves it when removed.
    // Containment references do not resolve proxies.
    this.initEReference(this.getHTTPCommonConfig_HttpParameters(), this.getHTTPParameter(), null, "httpParameters", null, 0, -1, HTTPCommonConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // A plain cross-reference to an XSD element declaration, not containment. IS_RESOLVE_PROXIES
    // lets the target live in another resource, where it is resolved on access.
    this.initEReference(this.getHTTPCommonConfig_OutputHeaders(), theXSDPackage.getXSDElementDeclaration(), null, "outputHeaders", null, 0, 1, HTTPCommonConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEReference(this.getHTTPCommonConfig_OutputHeadersType(), theXSDPackage.getXSDTypeDefinition(), null, "outputHeadersType", null, 0, 1, HTTPCommonConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Lower bound 1 marks this boolean as required.
    this.initEAttribute(this.getHTTPCommonConfig_WriteToFile(), this.ecorePackage.getEBoolean(), "writeToFile", null, 1, 1, HTTPCommonConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Containment with bounds 0 and 1: a configuration holds at most one WriteToFilePolicy, and
    // may hold none.
    this.initEReference(this.getHTTPCommonConfig_WriteToFilePolicy(), this.getWriteToFilePolicy(), null, "writeToFilePolicy", null, 0, 1, HTTPCommonConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    
    // Typed by the QName datatype from the XML type package rather than by an XSD component,
    // beside the two XSD references above.
    initEAttribute(getHTTPCommonConfig_OutputHeadersQName(), theXMLTypePackage.getQName(), "outputHeadersQName", null, 0, 1, HTTPCommonConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    
    this.initEClass(this.sendHTTPRequestEClass, SendHTTPRequest.class, "SendHTTPRequest", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    this.initEAttribute(this.getSendHTTPRequest_HttpClientResource(), this.ecorePackage.getEString(), "httpClientResource", null, 0, 1, SendHTTPRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Containment of a single optional HTTPAuthScheme, mirroring how HTTPCommonConfig owns its
    // WriteToFilePolicy.
    this.initEReference(this.getSendHTTPRequest_AuthScheme(), this.getHTTPAuthScheme(),null, "authScheme", null, 0, 1, SendHTTPRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);    
    this.initEReference(this.getSendHTTPRequest_InputHeaders(), theXSDPackage.getXSDElementDeclaration(), null, "inputHeaders", null, 0, 1, SendHTTPRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEReference(this.getSendHTTPRequest_InputHeadersType(), theXSDPackage.getXSDTypeDefinition(), null, "inputHeadersType", null, 0, 1, SendHTTPRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSendHTTPRequest_InputHeadersQName(), theXMLTypePackage.getQName(), "inputHeadersQName", null, 0, 1, SendHTTPRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Lower bound 1: postDataAs is required, with no default.
    this.initEAttribute(this.getSendHTTPRequest_PostDataAs(), this.ecorePackage.getEString(), "postDataAs", null, 1, 1, SendHTTPRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The default is given as the literal "false", which the EBoolean datatype turns into a
    // boolean value.
    this.initEAttribute(this.getSendHTTPRequest_ProvideClientResourceName(), this.ecorePackage.getEBoolean(), "provideClientResourceName", "false", 0, 1, SendHTTPRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    
    this.initEClass(this.httpEventSourceEClass, HTTPEventSource.class, "HTTPEventSource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    this.initEAttribute(this.getHTTPEventSource_HttpConnection(), this.ecorePackage.getEString(), "httpConnection", null, 0, 1, HTTPEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getHTTPEventSource_ContextPath(), this.ecorePackage.getEString(), "contextPath", null, 0, 1, HTTPEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getHTTPEventSource_EndpointUri(), this.ecorePackage.getEString(), "endpointUri", null, 0, 1, HTTPEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // outputStyle is required (1..1) and has no default literal.
    this.initEAttribute(this.getHTTPEventSource_OutputStyle(), this.ecorePackage.getEString(), "outputStyle", null, 1, 1, HTTPEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(getHTTPEventSource_ParsePostData(), ecorePackage.getEBoolean(), "parsePostData", null, 1, 1, HTTPEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(getHTTPEventSource_UseHTTPAuthentication(), ecorePackage.getEBoolean(), "useHTTPAuthentication", null, 1, 1, HTTPEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(getHTTPEventSource_ExposeSecurityContext(), ecorePackage.getEBoolean(), "exposeSecurityContext", null, 1, 1, HTTPEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // defaultEncoding is a required string with no default literal.
    this.initEAttribute(this.getHTTPEventSource_DefaultEncoding(), this.ecorePackage.getEString(), "defaultEncoding", null, 1, 1, HTTPEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Optional (0..1), with the literal default "false".
    this.initEAttribute(getHTTPEventSource_PopulateStandardHeaders(), ecorePackage.getEBoolean(), "populateStandardHeaders", "false", 0, 1, HTTPEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    
    this.initEClass(this.httpReceiverEClass, HTTPReceiver.class, "HTTPReceiver", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    this.initEAttribute(this.getHTTPReceiver_SequencingKey(), this.ecorePackage.getEString(), "sequencingKey", null, 0, 1, HTTPReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getHTTPReceiver_CustomId(), this.ecorePackage.getEString(), "customId", null, 0, 1, HTTPReceiver.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    
    this.initEClass(this.waitForHTTPRequestEClass, WaitForHTTPRequest.class, "WaitForHTTPRequest", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    this.initEAttribute(this.getWaitForHTTPRequest_CandidateEventKey(), this.ecorePackage.getEString(), "candidateEventKey", null, 0, 1, WaitForHTTPRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // ELong timeout attribute, optional with no default.
    this.initEAttribute(this.getWaitForHTTPRequest_EventTimeout(), this.ecorePackage.getELong(), "eventTimeout", null, 0, 1, WaitForHTTPRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    
    this.initEClass(this.sendHTTPResponseEClass, SendHTTPResponse.class, "SendHTTPResponse", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // replyFor is the only required feature of SendHTTPResponse.
    this.initEAttribute(this.getSendHTTPResponse_ReplyFor(), this.ecorePackage.getEString(), "replyFor", null, 1, 1, SendHTTPResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getSendHTTPResponse_FlushResponse(), this.ecorePackage.getEBoolean(), "flushResponse", null, 0, 1, SendHTTPResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getSendHTTPResponse_CloseConnection(), this.ecorePackage.getEBoolean(), "closeConnection", null, 0, 1, SendHTTPResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The same XSD element and type references as on SendHTTPRequest, declared again here because
    // this class has no HTTPCommonConfig supertype.
    this.initEReference(this.getSendHTTPResponse_InputHeaders(), theXSDPackage.getXSDElementDeclaration(), null, "inputHeaders", null, 0, 1, SendHTTPResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEReference(this.getSendHTTPResponse_InputHeadersType(), theXSDPackage.getXSDTypeDefinition(), null, "inputHeadersType", null, 0, 1, SendHTTPResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getSendHTTPResponse_InputHeadersQName(), theXMLTypePackage.getQName(), "inputHeadersQName", null, 0, 1, SendHTTPResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    
    this.initEClass(this.httpParameterEClass, HTTPParameter.class, "HTTPParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Required name with no default, unlike the two sibling attributes below.
    this.initEAttribute(this.getHTTPParameter_ParameterName(), this.ecorePackage.getEString(), "parameterName", null, 1, 1, HTTPParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Both remaining attributes are required but have defaults, "string" for the data type and
    // "Optional" for the cardinality.
    this.initEAttribute(this.getHTTPParameter_ParameterDataType(), this.ecorePackage.getEString(), "parameterDataType", "string", 1, 1, HTTPParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getHTTPParameter_ParameterCardinality(), this.ecorePackage.getEString(), "parameterCardinality", "Optional", 1, 1, HTTPParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    
    this.initEClass(this.httpAuthSchemeEClass, HTTPAuthScheme.class, "HTTPAuthScheme", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Typed by the AuthScheme EEnum created in createPackageContents; its literals are added a few
    // lines further down.
    this.initEAttribute(this.getHTTPAuthScheme_AuthScheme(), this.getAuthScheme(), "authScheme", null, 0, 1, HTTPAuthScheme.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getHTTPAuthScheme_AuthIdentity(), this.ecorePackage.getEString(), "authIdentity", null, 0, 1, HTTPAuthScheme.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getHTTPAuthScheme_AuthUsername(), this.ecorePackage.getEString(), "authUsername", null, 0, 1, HTTPAuthScheme.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getHTTPAuthScheme_AuthPassword(), this.ecorePackage.getEString(), "authPassword", null, 0, 1, HTTPAuthScheme.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getHTTPAuthScheme_AuthDomain(), this.ecorePackage.getEString(), "authDomain", null, 0, 1, HTTPAuthScheme.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    this.initEClass(this.writeToFilePolicyEClass, WriteToFilePolicy.class, "WriteToFilePolicy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    this.initEAttribute(this.getWriteToFilePolicy_Directory(), this.ecorePackage.getEString(), "directory", null, 0, 1, WriteToFilePolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // createNonExistingDirectories and writeNonMIMEElements default to the literal "false";
    // directory and thresholdDataSize have no default.
    this.initEAttribute(this.getWriteToFilePolicy_CreateNonExistingDirectories(), this.ecorePackage.getEBoolean(), "createNonExistingDirectories", "false", 0, 1, WriteToFilePolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); 
    // ELong size threshold, optional with no default.
    this.initEAttribute(this.getWriteToFilePolicy_ThresholdDataSize(), this.ecorePackage.getELong(), "thresholdDataSize", null, 0, 1, WriteToFilePolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    this.initEAttribute(this.getWriteToFilePolicy_WriteNonMIMEElements(), ecorePackage.getEBoolean(), "writeNonMIMEElements", "false", 0, 1, WriteToFilePolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Initialize enums and add enum literals
    this.initEEnum(this.authSchemeEEnum, AuthScheme.class, "AuthScheme");
    // Literals are added in the order NONE, BASIC, NTLM, which sets their positions within the
    // enum.
    this.addEEnumLiteral(this.authSchemeEEnum, AuthScheme.NONE);
    this.addEEnumLiteral(this.authSchemeEEnum, AuthScheme.BASIC);
    this.addEEnumLiteral(this.authSchemeEEnum, AuthScheme.NTLM);
  
 // Wraps the package in a resource under its namespace URI, so other models can refer to these
 // classifiers by that URI.
 this.createResource("http://ns.tibco.com/bw/palette/http");
    
    // Create annotations
    this.createPasswordAnnotations();
  }

  /**
   * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/semantictype/password</b>.
   */
  protected void createPasswordAnnotations() {
	    // The annotation source URI that createPasswordAnnotations attaches to the password
	    // attribute.
	    String source = "http://tns.tibco.com/bw/annotations/semantictype/password";	
	   	 
	    // The details array is empty, so the annotation's presence alone marks authPassword as a
	    // password-typed value.
	    this.addAnnotation
	      (this.getHTTPAuthScheme_AuthPassword(), 
	       source, 
	       new String[] 
	       {
	       });
	}
  
} //HttpPackageImpl
