/*
 * Builds and registers the EMF metamodel for a WS-RM policy schema under its namespace URI:
 * thirteen classes, their references and attributes, supertypes, and XML mapping annotations. The
 * static init method drives everything in a fixed order: find or create the one package instance,
 * make the policy dependency load, run createPackageContents to make empty classes and features,
 * run initializePackageContents to fill in types, bounds and supertypes, then freeze and register.
 * The feature getters read features back by position in each class's feature list, so they depend
 * on the creation order in createPackageContents. Two instance flags and one static flag make each
 * step run at most once.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.amf.sca.model.extensionpoints.impl.SCAExtensionsPackageImpl;
import com.tibco.amf.sca.model.wspolicy.WspolicyPackage;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtLeastOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.AtMostOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurance;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurancePolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.ExactlyOnce;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.InOrder;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertion;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertionPolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.Repetition;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceSTR;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.SequenceTransportSecurity;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.Sequencing;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpDocument;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpFactory;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class WsrmpPackageImpl extends EPackageImpl implements WsrmpPackage {

	public static final String copyright = "Copyright 2008 TIBCO Software Inc.";

	/**
	 * Each EClass field stays null until createPackageContents assigns it, and the getters below
	 * hand these fields out directly, so calling a getter before that step yields null or a
	 * NullPointerException.
	 */
	private EClass wsrmpDocumentEClass = null;

	private EClass rmAssertionEClass = null;

	private EClass rmAssertionPolicyEClass = null;

	private EClass deliveryAssuranceEClass = null;

	private EClass deliveryAssurancePolicyEClass = null;

	private EClass sequencingEClass = null;

	private EClass sequenceSTREClass = null;

	private EClass sequenceTransportSecurityEClass = null;

	private EClass inOrderEClass = null;

	private EClass repetitionEClass = null;

	private EClass exactlyOnceEClass = null;

	private EClass atLeastOnceEClass = null;

	private EClass atMostOnceEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package
	 * namespace URI.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private WsrmpPackageImpl() {
		// Private, so instances come only from init; the factory singleton passed here is what
		// getWsrmpFactory later casts back out of getEFactoryInstance.
		super("http://docs.oasis-open.org/ws-rx/wsrmp/200702", WsrmpFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller in the class loader; once true, init does no work
	 * and only looks the package up in the global registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model.  The package is initialized in two steps: meta-model objects
	 * are created before any are initialized.
	 * <p>Invocation of this method will not affect the package once it has
	 * been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static WsrmpPackage init() {
		// A repeat call returns whatever the registry holds under the namespace URI rather than
		// the local instance.
		if (isInited) return (WsrmpPackage)EPackage.Registry.INSTANCE.getEPackage("http://docs.oasis-open.org/ws-rx/wsrmp/200702");

		// Obtain or create and register package
		WsrmpPackageImpl theWsrmpPackage = (WsrmpPackageImpl)(EPackage.Registry.INSTANCE.get("http://docs.oasis-open.org/ws-rx/wsrmp/200702") instanceof WsrmpPackageImpl ? EPackage.Registry.INSTANCE.get("http://docs.oasis-open.org/ws-rx/wsrmp/200702") : new WsrmpPackageImpl());

		// Set before the dependency and content steps run, so a nested call to init made during
		// those steps takes the early return instead of building a second package.
		isInited = true;

		// Initialize simple dependencies
		WspolicyPackage.eINSTANCE.eClass();
		
		// Create package meta-data objects
		theWsrmpPackage.createPackageContents();

		// Initialize created meta-data
		theWsrmpPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theWsrmpPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://docs.oasis-open.org/ws-rx/wsrmp/200702", theWsrmpPackage);
		return theWsrmpPackage;
	}

	/**
	 * The EClass getters return the fields set in createPackageContents; the feature getters index
	 * into getEStructuralFeatures, whose order is the order of the create calls there.
	 */
	@Override
	public EClass getWsrmpDocument() {
		return wsrmpDocumentEClass;
	}

	@Override
	public EAttribute getWsrmpDocument_Mixed() {
		// Position 0 is the first feature created for the document class, the mixed attribute;
		// positions 1 to 10 follow the ten createEReference calls in the same order.
		return (EAttribute)wsrmpDocumentEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getWsrmpDocument_XMLNSPrefixMap() {
		return (EReference)wsrmpDocumentEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getWsrmpDocument_XSISchemaLocation() {
		return (EReference)wsrmpDocumentEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getWsrmpDocument_RmAssertion() {
		return (EReference)wsrmpDocumentEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getWsrmpDocument_Sequencing() {
		return (EReference)wsrmpDocumentEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getWsrmpDocument_SequenceSTR() {
		return (EReference)wsrmpDocumentEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getWsrmpDocument_SequenceTransportSecurity() {
		return (EReference)wsrmpDocumentEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getWsrmpDocument_Repetition() {
		return (EReference)wsrmpDocumentEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EReference getWsrmpDocument_ExactlyOnce() {
		return (EReference)wsrmpDocumentEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EReference getWsrmpDocument_AtLeastOnce() {
		return (EReference)wsrmpDocumentEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EReference getWsrmpDocument_AtMostOnce() {
		// Position 10 is the last of the eleven document features, so adding a document feature
		// anywhere but the end of the creation list would shift what this and the earlier getters
		// return.
		return (EReference)wsrmpDocumentEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EClass getRMAssertion() {
		return rmAssertionEClass;
	}

	@Override
	public EReference getRMAssertion_Policy() {
		// RMAssertion has two local features: the policy reference first, then the attribute read
		// by the next getter at position 1.
		return (EReference)rmAssertionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getRMAssertion_SequenceEndOperation() {
		// The cast to EAttribute holds because the second create call for this class is
		// createEAttribute.
		return (EAttribute)rmAssertionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getRMAssertionPolicy() {
		return rmAssertionPolicyEClass;
	}

	@Override
	public EReference getRMAssertionPolicy_Sequencing() {
		// Positions 0 and 1 here are local list positions, not the feature IDs 13 and 14 passed
		// when these references were created.
		return (EReference)rmAssertionPolicyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getRMAssertionPolicy_DeliveryAssurance() {
		return (EReference)rmAssertionPolicyEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getDeliveryAssurance() {
		return deliveryAssuranceEClass;
	}

	@Override
	public EReference getDeliveryAssurance_Policy() {
		return (EReference)deliveryAssuranceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getDeliveryAssurancePolicy() {
		return deliveryAssurancePolicyEClass;
	}

	@Override
	public EReference getDeliveryAssurancePolicy_Repetition() {
		return (EReference)deliveryAssurancePolicyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDeliveryAssurancePolicy_InOrder() {
		return (EReference)deliveryAssurancePolicyEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getSequencing() {
		return sequencingEClass;
	}

	@Override
	public EClass getSequenceSTR() {
		return sequenceSTREClass;
	}

	@Override
	public EClass getSequenceTransportSecurity() {
		return sequenceTransportSecurityEClass;
	}

	@Override
	public EClass getInOrder() {
		return inOrderEClass;
	}

	@Override
	public EClass getRepetition() {
		return repetitionEClass;
	}

	@Override
	public EClass getExactlyOnce() {
		return exactlyOnceEClass;
	}

	@Override
	public EClass getAtLeastOnce() {
		return atLeastOnceEClass;
	}

	@Override
	public EClass getAtMostOnce() {
		return atMostOnceEClass;
	}

	@Override
	public WsrmpFactory getWsrmpFactory() {
		// The cast succeeds because the constructor supplied WsrmpFactory.eINSTANCE as the factory
		// instance.
		return (WsrmpFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited, so a direct second call on the same
	 * object is also a no-op.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		wsrmpDocumentEClass = createEClass(0);
		// The number passed to each create call is the feature ID stored on the new feature; each
		// call also appends to the owner's feature list, and that list position is what the
		// getters use.
		createEAttribute(wsrmpDocumentEClass, 0);
		createEReference(wsrmpDocumentEClass, 1);
		createEReference(wsrmpDocumentEClass, 2);
		createEReference(wsrmpDocumentEClass, 3);
		createEReference(wsrmpDocumentEClass, 4);
		createEReference(wsrmpDocumentEClass, 5);
		createEReference(wsrmpDocumentEClass, 6);
		createEReference(wsrmpDocumentEClass, 7);
		createEReference(wsrmpDocumentEClass, 8);
		createEReference(wsrmpDocumentEClass, 9);
		createEReference(wsrmpDocumentEClass, 10);

		rmAssertionEClass = createEClass(1);
		// IDs 4 and 5 are not list positions: these two features sit at positions 0 and 1, which
		// is where getRMAssertion_Policy and getRMAssertion_SequenceEndOperation look for them.
		createEReference(rmAssertionEClass, 4);
		createEAttribute(rmAssertionEClass, 5);

		rmAssertionPolicyEClass = createEClass(2);
		// Feature IDs 13 and 14 appear here and again for the delivery assurance policy class;
		// both classes gain the same policy supertype later, and their getters read positions 0
		// and 1.
		createEReference(rmAssertionPolicyEClass, 13);
		createEReference(rmAssertionPolicyEClass, 14);

		deliveryAssuranceEClass = createEClass(3);
		// The class has no supertype added later, and its single reference gets feature ID 0.
		createEReference(deliveryAssuranceEClass, 0);

		deliveryAssurancePolicyEClass = createEClass(4);
		createEReference(deliveryAssurancePolicyEClass, 13);
		createEReference(deliveryAssurancePolicyEClass, 14);

		// The nine classes from here on are created without features; they only take part through
		// supertypes and the references that point at them.
		sequencingEClass = createEClass(5);

		sequenceSTREClass = createEClass(6);

		sequenceTransportSecurityEClass = createEClass(7);

		inOrderEClass = createEClass(8);

		repetitionEClass = createEClass(9);

		exactlyOnceEClass = createEClass(10);

		atLeastOnceEClass = createEClass(11);

		atMostOnceEClass = createEClass(12);
	}

	/**
	 * Per-instance guard; this step uses the class fields filled in by createPackageContents, so
	 * it must run after that method.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("wsrmp");
		setNsPrefix("wsrmp");
		setNsURI("http://docs.oasis-open.org/ws-rx/wsrmp/200702");

		// Obtain other dependent packages
		SCAExtensionsPackageImpl theSCAExtensionsPackage = (SCAExtensionsPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/amf/models/sca/extensions");
		// The dependent packages are fetched from the global registry, so they must already be
		// registered; WspolicyPackage is forced to load in init, and the cast on the previous line
		// expects the registry entry to be an SCAExtensionsPackageImpl.
		EcorePackage theEcorePackage = (EcorePackage)EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);
		WspolicyPackage theWspolicyPackage = (WspolicyPackage)EPackage.Registry.INSTANCE.getEPackage("http://schemas.xmlsoap.org/ws/2004/09/policy");

		// Add supertypes to classes
		rmAssertionEClass.getESuperTypes().add(theSCAExtensionsPackage.getPolicy());
		rmAssertionPolicyEClass.getESuperTypes().add(theWspolicyPackage.getPolicyType());
		deliveryAssurancePolicyEClass.getESuperTypes().add(theWspolicyPackage.getPolicyType());
		// SequenceSTR and SequenceTransportSecurity extend the abstract Sequencing class, and the
		// three delivery kinds extend the abstract Repetition class, so a reference typed by
		// either abstract class accepts any of its subtypes.
		sequenceSTREClass.getESuperTypes().add(this.getSequencing());
		sequenceTransportSecurityEClass.getESuperTypes().add(this.getSequencing());
		exactlyOnceEClass.getESuperTypes().add(this.getRepetition());
		atLeastOnceEClass.getESuperTypes().add(this.getRepetition());
		atMostOnceEClass.getESuperTypes().add(this.getRepetition());

		// Initialize classes and features; add operations and parameters
		initEClass(wsrmpDocumentEClass, WsrmpDocument.class, "WsrmpDocument", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Upper bound -1 means unbounded; not unique, since the same entry may occur repeatedly in
		// the mixed content of the document root.
		initEAttribute(getWsrmpDocument_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient composite map of string entries, one for namespace prefixes here and one for
		// schema locations on the next line; transient means these are not saved as model content.
		initEReference(getWsrmpDocument_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWsrmpDocument_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -2 is EMF's unspecified multiplicity; transient, volatile and derived mean
		// the document-level element references hold no stored value of their own.
		initEReference(getWsrmpDocument_RmAssertion(), this.getRMAssertion(), null, "rmAssertion", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// Unlike the other element references, sequencing and repetition are not changeable,
		// because their types are the abstract classes that head the substitution groups; their
		// concrete members are set through the references that follow them.
		initEReference(getWsrmpDocument_Sequencing(), this.getSequencing(), null, "sequencing", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getWsrmpDocument_SequenceSTR(), this.getSequenceSTR(), null, "SequenceSTR", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getWsrmpDocument_SequenceTransportSecurity(), this.getSequenceTransportSecurity(), null, "SequenceTransportSecurity", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getWsrmpDocument_Repetition(), this.getRepetition(), null, "repetition", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getWsrmpDocument_ExactlyOnce(), this.getExactlyOnce(), null, "ExactlyOnce", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getWsrmpDocument_AtLeastOnce(), this.getAtLeastOnce(), null, "AtLeastOnce", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getWsrmpDocument_AtMostOnce(), this.getAtMostOnce(), null, "AtMostOnce", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(rmAssertionEClass, RMAssertion.class, "RMAssertion", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower and upper bound 1 make the nested policy required on each RMAssertion, and
		// composite means the assertion owns it.
		initEReference(getRMAssertion_Policy(), this.getRMAssertionPolicy(), null, "policy", null, 1, 1, RMAssertion.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Optional single string; with lower bound 0 a missing XML attribute simply leaves it
		// unset.
		initEAttribute(getRMAssertion_SequenceEndOperation(), theEcorePackage.getEString(), "sequenceEndOperation", null, 0, 1, RMAssertion.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(rmAssertionPolicyEClass, RMAssertionPolicy.class, "RMAssertionPolicy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRMAssertionPolicy_Sequencing(), this.getSequencing(), null, "sequencing", null, 0, 1, RMAssertionPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both children of the assertion policy are optional and owned, at most one of each.
		initEReference(getRMAssertionPolicy_DeliveryAssurance(), this.getDeliveryAssurance(), null, "deliveryAssurance", null, 0, 1, RMAssertionPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deliveryAssuranceEClass, DeliveryAssurance.class, "DeliveryAssurance", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// As with RMAssertion, exactly one nested policy is required and owned.
		initEReference(getDeliveryAssurance_Policy(), this.getDeliveryAssurancePolicy(), null, "policy", null, 1, 1, DeliveryAssurance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deliveryAssurancePolicyEClass, DeliveryAssurancePolicy.class, "DeliveryAssurancePolicy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDeliveryAssurancePolicy_Repetition(), this.getRepetition(), null, "repetition", null, 0, 1, DeliveryAssurancePolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDeliveryAssurancePolicy_InOrder(), this.getInOrder(), null, "inOrder", null, 0, 1, DeliveryAssurancePolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Abstract, so no Sequencing instance can be created; only its two subclasses can.
		initEClass(sequencingEClass, Sequencing.class, "Sequencing", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sequenceSTREClass, SequenceSTR.class, "SequenceSTR", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(sequenceTransportSecurityEClass, SequenceTransportSecurity.class, "SequenceTransportSecurity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(inOrderEClass, InOrder.class, "InOrder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Abstract for the same reason; ExactlyOnce, AtLeastOnce and AtMostOnce are the concrete
		// choices.
		initEClass(repetitionEClass, Repetition.class, "Repetition", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(exactlyOnceEClass, ExactlyOnce.class, "ExactlyOnce", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(atLeastOnceEClass, AtLeastOnce.class, "AtLeastOnce", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(atMostOnceEClass, AtMostOnce.class, "AtMostOnce", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://docs.oasis-open.org/ws-rx/wsrmp/200702");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
  }

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// This source key is the one EMF's ExtendedMetaData reads to map classes and features onto
		// XML names and kinds.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";	
		// An empty name with mixed kind marks this class as the document root that holds top-level
		// elements of the schema.
		addAnnotation
		  (wsrmpDocumentEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });	
		// The element wildcard over the mixed feature map is what stores the actual top-level
		// content the derived references expose.
		addAnnotation
		  (getWsrmpDocument_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });	
		addAnnotation
		  (getWsrmpDocument_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });	
		addAnnotation
		  (getWsrmpDocument_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });	
		// The affiliation places the RMAssertion element in the policy substitution group of the
		// SCA extensions model, so it may appear where a policy element is expected there.
		addAnnotation
		  (getWsrmpDocument_RmAssertion(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "RMAssertion",
			 "namespace", "##targetNamespace",
			 "affiliation", "http://xsd.tns.tibco.com/amf/models/sca/extensions#policy"
		   });	
		// The sequencing element is the head named by the SequenceSTR and
		// SequenceTransportSecurity affiliations below; "##targetNamespace" resolves to this
		// package's namespace URI.
		addAnnotation
		  (getWsrmpDocument_Sequencing(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "sequencing",
			 "namespace", "##targetNamespace"
		   });	
		// Affiliation to the sequencing head lets SequenceSTR appear wherever a sequencing element
		// is allowed.
		addAnnotation
		  (getWsrmpDocument_SequenceSTR(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "SequenceSTR",
			 "affiliation", "http://docs.oasis-open.org/ws-rx/wsrmp/200702#sequencing",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getWsrmpDocument_SequenceTransportSecurity(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "SequenceTransportSecurity",
			 "affiliation", "http://docs.oasis-open.org/ws-rx/wsrmp/200702#sequencing",
			 "namespace", "##targetNamespace"
		   });	
		// Head of the second substitution group, whose three members are ExactlyOnce, AtLeastOnce
		// and AtMostOnce.
		addAnnotation
		  (getWsrmpDocument_Repetition(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "repetition",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getWsrmpDocument_ExactlyOnce(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ExactlyOnce",
			 "affiliation", "http://docs.oasis-open.org/ws-rx/wsrmp/200702#repetition",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getWsrmpDocument_AtLeastOnce(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "AtLeastOnce",
			 "affiliation", "http://docs.oasis-open.org/ws-rx/wsrmp/200702#repetition",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getWsrmpDocument_AtMostOnce(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "AtMostOnce",
			 "affiliation", "http://docs.oasis-open.org/ws-rx/wsrmp/200702#repetition",
			 "namespace", "##targetNamespace"
		   });	
		// The nested Policy element is read from the WS-Policy namespace rather than this
		// package's own namespace.
		addAnnotation
		  (getRMAssertion_Policy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Policy",
			 "namespace", "http://schemas.xmlsoap.org/ws/2004/09/policy"
		   });	
		// The attribute is mapped to a namespace different from both the package URI and the
		// WS-Policy one, so XML must use that namespace for it to load into this feature.
		addAnnotation
		  (getRMAssertion_SequenceEndOperation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "sequenceEndOperation",
			 "namespace", "http://xsd.tns.tibco.com/amf/models/wsrmp"
		   });	
		// The group key binds this reference to the sequencing substitution group, so either
		// concrete sequencing element fills it.
		addAnnotation
		  (getRMAssertionPolicy_Sequencing(), 
		   source, 
		   new String[] {
			 "namespace", "##targetNamespace",
			 "kind", "element",
			 "name", "sequencing",
			 "group", "http://docs.oasis-open.org/ws-rx/wsrmp/200702#sequencing:group"
		   });	
		addAnnotation
		  (getRMAssertionPolicy_DeliveryAssurance(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "DeliveryAssurance",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDeliveryAssurance_Policy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Policy",
			 "namespace", "http://schemas.xmlsoap.org/ws/2004/09/policy"
		   });	
		// Same group binding for repetition, so one of the three delivery elements fills this
		// reference.
		addAnnotation
		  (getDeliveryAssurancePolicy_Repetition(), 
		   source, 
		   new String[] {
			 "namespace", "##targetNamespace",
			 "kind", "element",
			 "name", "repetition",
			 "group", "http://docs.oasis-open.org/ws-rx/wsrmp/200702#repetition:group"
		   });	
		addAnnotation
		  (getDeliveryAssurancePolicy_InOrder(), 
		   source, 
		   new String[] {
			 "name", "InOrder",
			 "namespace", "##targetNamespace",
			 "kind", "element"
		   });	
		// Empty kind means the element carries no content, only its presence; this holds for all
		// nine feature-less classes annotated below.
		addAnnotation
		  (sequencingEClass, 
		   source, 
		   new String[] {
			 "name", "Sequencing",
			 "kind", "empty"
		   });	
		addAnnotation
		  (sequenceSTREClass, 
		   source, 
		   new String[] {
			 "name", "SequenceSTR",
			 "kind", "empty"
		   });	
		addAnnotation
		  (sequenceTransportSecurityEClass, 
		   source, 
		   new String[] {
			 "name", "SequenceTransportSecurity",
			 "kind", "empty"
		   });	
		addAnnotation
		  (inOrderEClass, 
		   source, 
		   new String[] {
			 "name", "InOrder",
			 "kind", "empty"
		   });	
		addAnnotation
		  (repetitionEClass, 
		   source, 
		   new String[] {
			 "name", "Repetition",
			 "kind", "empty"
		   });	
		addAnnotation
		  (exactlyOnceEClass, 
		   source, 
		   new String[] {
			 "name", "ExactlyOnce",
			 "kind", "empty"
		   });	
		addAnnotation
		  (atLeastOnceEClass, 
		   source, 
		   new String[] {
			 "name", "AtLeastOnce",
			 "kind", "empty"
		   });	
		// AtMostOnce is the last annotated class; a new class needs its own entry here to get an
		// XML name and kind.
		addAnnotation
		  (atMostOnceEClass, 
		   source, 
		   new String[] {
			 "name", "AtMostOnce",
			 "kind", "empty"
		   });
	}

} //WsrmpPackageImpl
