/*
 * Describes the annoxjaxws metamodel at runtime. It holds three EClasses: DocumentRoot with two
 * multi-valued references, and WebFault and WebService with three and six String attributes, plus
 * the XML mapping annotations. init builds the package once in a fixed order: construct or reuse,
 * createPackageContents, initializePackageContents, freeze, register. The typed getters then read
 * classes and features back from that structure. Feature getters fetch by list position, so they
 * rely on createPackageContents adding features in the order of the ID constants.
 */
package com.tibco.bw.java.model.jaxb.annox.annoxjaxws.impl;

import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsFactory;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.DocumentRoot;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebFault;
import com.tibco.bw.java.model.jaxb.annox.annoxjaxws.WebService;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class AnnoxjaxwsPackageImpl extends EPackageImpl implements AnnoxjaxwsPackage {
	/**
	 * Filled by createPackageContents and null until then, so every getter that reads these fields
	 * needs the package contents to have been created first.
	 */
	private EClass documentRootEClass = null;

	private EClass webFaultEClass = null;

	private EClass webServiceEClass = null;

	/**
	 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxws.AnnoxjaxwsPackage#eNS_URI
	 * @see #init()
	 */
	private AnnoxjaxwsPackageImpl() {
		// Reading the factory's eINSTANCE here initializes that interface on first use, which runs
		// AnnoxjaxwsFactoryImpl.init, so the factory is in place when the superclass stores it.
		super(eNS_URI, AnnoxjaxwsFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all callers of init; once set, later calls look the package up in the
	 * registry instead of building another one.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * 
	 * <p>This method is used to initialize {@link AnnoxjaxwsPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static AnnoxjaxwsPackage init() {
		// After the first call this returns whatever the registry holds for eNS_URI, which is the
		// package put there at the end of the first call.
		if (isInited) return (AnnoxjaxwsPackage)EPackage.Registry.INSTANCE.getEPackage(AnnoxjaxwsPackage.eNS_URI);

		// Obtain or create and register package
		AnnoxjaxwsPackageImpl theAnnoxjaxwsPackage = (AnnoxjaxwsPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof AnnoxjaxwsPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new AnnoxjaxwsPackageImpl());

		// The flag is raised before the contents are built, so an init call reached again while
		// the build is still running does not start a second build.
		isInited = true;

		// Create package meta-data objects
		theAnnoxjaxwsPackage.createPackageContents();

		// Initialize created meta-data
		theAnnoxjaxwsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAnnoxjaxwsPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(AnnoxjaxwsPackage.eNS_URI, theAnnoxjaxwsPackage);
		return theAnnoxjaxwsPackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	public EReference getDocumentRoot_WebFault() {
		// Index 0 matches DOCUMENT_ROOT__WEB_FAULT only because that reference is the first one
		// created in createPackageContents; reordering those calls would make these getters return
		// the wrong feature.
		return (EReference)documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_WebService() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EClass getWebFault() {
		return webFaultEClass;
	}

	public EAttribute getWebFault_Name() {
		return (EAttribute)webFaultEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWebFault_TargetNamespace() {
		return (EAttribute)webFaultEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWebFault_FaultBean() {
		return (EAttribute)webFaultEClass.getEStructuralFeatures().get(2);
	}

	public EClass getWebService() {
		return webServiceEClass;
	}

	public EAttribute getWebService_EndpointInterface() {
		return (EAttribute)webServiceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWebService_Name() {
		return (EAttribute)webServiceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWebService_PortName() {
		return (EAttribute)webServiceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getWebService_ServiceName() {
		return (EAttribute)webServiceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getWebService_TargetNamespace() {
		return (EAttribute)webServiceEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getWebService_WsdlLocation() {
		// Index 5 is the sixth and last of the WEB_SERVICE_FEATURE_COUNT = 6 attributes added to
		// webServiceEClass.
		return (EAttribute)webServiceEClass.getEStructuralFeatures().get(5);
	}

	public AnnoxjaxwsFactory getAnnoxjaxwsFactory() {
		// The cast holds because the constructor handed AnnoxjaxwsFactory.eINSTANCE to the
		// superclass as this package's factory.
		return (AnnoxjaxwsFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		// The getters read features by position, so the creation order here must follow the ID
		// constants: the web fault reference at 0, then web service at 1.
		createEReference(documentRootEClass, DOCUMENT_ROOT__WEB_FAULT);
		createEReference(documentRootEClass, DOCUMENT_ROOT__WEB_SERVICE);

		// Class ID 1 is the value the factory's create switch maps to WebFaultImpl, so class IDs
		// and factory cases must change together.
		webFaultEClass = createEClass(WEB_FAULT);
		createEAttribute(webFaultEClass, WEB_FAULT__NAME);
		createEAttribute(webFaultEClass, WEB_FAULT__TARGET_NAMESPACE);
		createEAttribute(webFaultEClass, WEB_FAULT__FAULT_BEAN);

		webServiceEClass = createEClass(WEB_SERVICE);
		// Six attributes are created in ID order 0 to 5. For example, getWebService_PortName reads
		// index 2 because the port name is the third one added here.
		createEAttribute(webServiceEClass, WEB_SERVICE__ENDPOINT_INTERFACE);
		createEAttribute(webServiceEClass, WEB_SERVICE__NAME);
		createEAttribute(webServiceEClass, WEB_SERVICE__PORT_NAME);
		createEAttribute(webServiceEClass, WEB_SERVICE__SERVICE_NAME);
		createEAttribute(webServiceEClass, WEB_SERVICE__TARGET_NAMESPACE);
		createEAttribute(webServiceEClass, WEB_SERVICE__WSDL_LOCATION);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Only valid after createPackageContents: the calls below such as getDocumentRoot_WebFault
		// read features by index and would throw on still-null EClass fields otherwise.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Initialize classes and features
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 0 and upper bound -1 make the list optional and unbounded. The reference is
		// not composite, so adding a WebFault here does not change its container, and proxies are
		// resolved on access.
		initEReference(getDocumentRoot_WebFault(), this.getWebFault(), null, "webFault", null, 0, -1, DocumentRoot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_WebService(), this.getWebService(), null, "webService", null, 0, -1, DocumentRoot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(webFaultEClass, WebFault.class, "WebFault", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute is an optional single String (bounds 0..1) with no default literal,
		// matching the null defaults in WebFaultImpl.
		initEAttribute(getWebFault_Name(), ecorePackage.getEString(), "name", null, 0, 1, WebFault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWebFault_TargetNamespace(), ecorePackage.getEString(), "targetNamespace", null, 0, 1, WebFault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWebFault_FaultBean(), ecorePackage.getEString(), "faultBean", null, 0, 1, WebFault.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(webServiceEClass, WebService.class, "WebService", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWebService_EndpointInterface(), ecorePackage.getEString(), "endpointInterface", null, 0, 1, WebService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWebService_Name(), ecorePackage.getEString(), "name", null, 0, 1, WebService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWebService_PortName(), ecorePackage.getEString(), "portName", null, 0, 1, WebService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWebService_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, WebService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWebService_TargetNamespace(), ecorePackage.getEString(), "targetNamespace", null, 0, 1, WebService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWebService_WsdlLocation(), ecorePackage.getEString(), "wsdlLocation", null, 0, 1, WebService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Annotations under this source tell EMF's ExtendedMetaData how the model maps to XML.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
		// Both references serialize as XML elements named WebFault and WebService in the package's
		// own target namespace.
		addAnnotation
		  (getDocumentRoot_WebFault(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "WebFault",
			 "namespace", "##targetNamespace"
		   });		
		addAnnotation
		  (getDocumentRoot_WebService(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "WebService",
			 "namespace", "##targetNamespace"
		   });		
		// Both classes keep their XML type names and are marked kind empty, so their elements have
		// no element content.
		addAnnotation
		  (webFaultEClass, 
		   source, 
		   new String[] {
			 "name", "WebFault",
			 "kind", "empty"
		   });		
		addAnnotation
		  (webServiceEClass, 
		   source, 
		   new String[] {
			 "name", "WebService",
			 "kind", "empty"
		   });
	}

} //AnnoxjaxwsPackageImpl
