/*
 * Defines at runtime an EMF metamodel package with one concrete class, PIServerConnection, and its
 * 19 string and integer attributes, and registers it in the global EPackage registry under its
 * namespace URI. The static init() method builds the package in a fixed order: it looks up or
 * creates the instance, creates the bare class and attributes, initializes their types, defaults
 * and supertype, freezes the package, then registers it. The attribute getters locate each
 * attribute by its position in the class's feature list, so they depend on the order of the
 * createEAttribute calls. Annotation methods attach key/value metadata to the class and
 * attributes, covering form controls, labels, field migration ids and password semantics.
 */
package com.tibco.bw.sharedresource.pi.model.pi.impl;

import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;
import com.tibco.bw.sharedresource.pi.model.pi.PiFactory;
import com.tibco.bw.sharedresource.pi.model.pi.PiPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Can only be instantiated through init(), because the constructor is private.
 */
public class PiPackageImpl extends EPackageImpl implements PiPackage {
	/**
	 * Set once by createPackageContents; it stays null until then, so any attribute getter called
	 * earlier throws a NullPointerException.
	 */
	private EClass piServerConnectionEClass = null;

	/**
	 * Binds the package to its namespace URI and to the PiFactory singleton, which getPiFactory
	 * later returns through getEFactoryInstance.
	 */
	private PiPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/pi", PiFactory.eINSTANCE);
	}

	/**
	 * Shared by all callers in the JVM; once true, init() skips building and only reads the
	 * registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the single package instance, building and registering it on the first call; later
	 * calls go straight to the registry lookup under the same URI.
	 */
	public static PiPackage init() {
		if (isInited)
			return (PiPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/sharedresource/pi");

		// The registry may already hold an instance of this class under the URI; reusing it avoids
		// a second copy, and anything else found there is ignored in favour of a new instance.
		Object registeredPiPackage = EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/pi");
		PiPackageImpl thePiPackage = registeredPiPackage instanceof PiPackageImpl ? (PiPackageImpl) registeredPiPackage
				: new PiPackageImpl();

		// Raised before other packages are touched, so a re-entrant call to init() during the
		// dependency load below returns early instead of building a second package.
		isInited = true;

		// Forces the svar model package to load so that initializePackageContents can fetch it
		// from the registry and use its SubstitutableObject class as a supertype.
		SvarmodelPackage.eINSTANCE.eClass();

		// Must run before initializePackageContents, which reads piServerConnectionEClass and the
		// positional attribute getters.
		thePiPackage.createPackageContents();

		thePiPackage.initializePackageContents();

		// After freezing, EMF treats the metamodel as fixed and may cache lookups, so all contents
		// and annotations must already be in place.
		thePiPackage.freeze();

		// Registration comes last, so only a fully built package is stored under the namespace
		// URI, replacing any earlier entry.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/pi", thePiPackage);
		return thePiPackage;
	}

	public EClass getPIServerConnection() {
		return piServerConnectionEClass;
	}

	/**
	 * Index 0 is the first createEAttribute call in createPackageContents; getEStructuralFeatures
	 * lists only the attributes declared on this class, so inherited features do not shift these
	 * positions.
	 */
	public EAttribute getPIServerConnection_PiDataServerName() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getPIServerConnection_NetworkNode() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getPIServerConnection_PiDataSecurityType() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getPIServerConnection_PiDataUserName() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getPIServerConnection_PiDataPassword() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getPIServerConnection_ServerRole() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(5);
	}

	public EAttribute getPIServerConnection_TestPiPoint() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(6);
	}

	/**
	 * Like every getter here, the index must match the call order in createPackageContents: the
	 * eighth call creates PI_DATA_MAX_RETRIES, so it sits at index 7. Reordering either list
	 * silently returns the wrong attribute.
	 */
	public EAttribute getPIServerConnection_PiDataMaxRetries() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(7);
	}

	public EAttribute getPIServerConnection_RetriesBeforeSuspend() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(8);
	}

	public EAttribute getPIServerConnection_PiDataRetryInterval() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(9);
	}

	public EAttribute getPIServerConnection_StopOnRetryFail() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(10);
	}

	public EAttribute getPIServerConnection_HbTagName() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(11);
	}

	public EAttribute getPIServerConnection_ServerType() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(12);
	}

	public EAttribute getPIServerConnection_PiAFServerName() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(13);
	}

	public EAttribute getPIServerConnection_PiAFSecurityType() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(14);
	}

	public EAttribute getPIServerConnection_PiAFUserName() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(15);
	}

	public EAttribute getPIServerConnection_PiAFPassword() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(16);
	}

	public EAttribute getPIServerConnection_PiAFMaxRetries() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(17);
	}

	public EAttribute getPIServerConnection_PiAFRetryInterval() {
		return (EAttribute) piServerConnectionEClass.getEStructuralFeatures()
				.get(18);
	}

	/**
	 * The cast holds because the constructor passed PiFactory.eINSTANCE as the factory.
	 */
	public PiFactory getPiFactory() {
		return (PiFactory) getEFactoryInstance();
	}

	/**
	 * Guard that makes createPackageContents idempotent, so a repeated call does not add duplicate
	 * attributes.
	 */
	private boolean isCreated = false;

	/**
	 * Creates only the skeleton: the class and its attribute slots by feature id. Names, types and
	 * defaults are filled in later by initializePackageContents.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// The order of the following calls fixes each attribute's position in the feature list,
		// and the getters above depend on it.
		piServerConnectionEClass = createEClass(PI_SERVER_CONNECTION);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__NETWORK_NODE);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_DATA_SECURITY_TYPE);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_DATA_USER_NAME);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_DATA_PASSWORD);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__SERVER_ROLE);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__TEST_PI_POINT);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_DATA_MAX_RETRIES);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__RETRIES_BEFORE_SUSPEND);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_DATA_RETRY_INTERVAL);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__STOP_ON_RETRY_FAIL);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__HB_TAG_NAME);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__SERVER_TYPE);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_AF_SERVER_NAME);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_AF_SECURITY_TYPE);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_AF_USER_NAME);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_AF_PASSWORD);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_AF_MAX_RETRIES);
		createEAttribute(piServerConnectionEClass, PI_SERVER_CONNECTION__PI_AF_RETRY_INTERVAL);
	}

	/**
	 * Guard that makes initializePackageContents idempotent, so supertypes and annotations are not
	 * added twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Requires createPackageContents to have run first. It sets the package identity, supertype,
	 * class and attribute details, then creates the resource and adds every annotation group.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("pi");
		setNsPrefix("pi");
		setNsURI("http://ns.tibco.com/bw/sharedresource/pi");

		// Relies on the svar model package already being registered, which init() ensures by
		// touching SvarmodelPackage.eINSTANCE beforehand.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Makes PIServerConnection inherit SubstitutableObject's features; those inherited
		// features do not appear in the local list used by the getters.
		piServerConnectionEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());

		// Declares the class concrete, not an interface, and backed by the generated
		// PIServerConnection Java type.
		initEClass(piServerConnectionEClass, PIServerConnection.class,
				"PIServerConnection", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Every attribute here is single-valued and optional (bounds 0 and 1), persisted,
		// changeable, not unsettable, not an id and not derived; only the type, name and default
		// literal differ.
		initEAttribute(getPIServerConnection_PiDataServerName(),
				ecorePackage.getEString(), "piDataServerName", null, 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_NetworkNode(),
				ecorePackage.getEString(), "networkNode", null, 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default literals are strings that EMF converts to the attribute's type; here the
		// security type defaults to "User Name".
		initEAttribute(getPIServerConnection_PiDataSecurityType(),
				ecorePackage.getEString(), "piDataSecurityType", "User Name", 0,
				1, PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_PiDataUserName(),
				ecorePackage.getEString(), "piDataUserName", null, 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_PiDataPassword(),
				ecorePackage.getEString(), "piDataPassword", null, 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_ServerRole(),
				ecorePackage.getEString(), "serverRole", null, 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_TestPiPoint(),
				ecorePackage.getEString(), "testPiPoint", "SINUSOID", 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// For integer attributes the default is parsed from the literal, so "-1" becomes the int
		// -1 and "100" becomes 100.
		initEAttribute(getPIServerConnection_PiDataMaxRetries(),
				ecorePackage.getEInt(), "piDataMaxRetries", "-1", 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_RetriesBeforeSuspend(),
				ecorePackage.getEInt(), "retriesBeforeSuspend", "5", 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_PiDataRetryInterval(),
				ecorePackage.getEInt(), "piDataRetryInterval", "100", 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_StopOnRetryFail(),
				ecorePackage.getEInt(), "stopOnRetryFail", "0", 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_HbTagName(),
				ecorePackage.getEString(), "hbTagName", null, 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_ServerType(),
				ecorePackage.getEString(), "serverType", "PI Data Archive", 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_PiAFServerName(),
				ecorePackage.getEString(), "piAFServerName", null, 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_PiAFSecurityType(),
				ecorePackage.getEString(), "piAFSecurityType", "User Name", 0,
				1, PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_PiAFUserName(),
				ecorePackage.getEString(), "piAFUserName", null, 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_PiAFPassword(),
				ecorePackage.getEString(), "piAFPassword", null, 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_PiAFMaxRetries(),
				ecorePackage.getEInt(), "piAFMaxRetries", "-1", 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPIServerConnection_PiAFRetryInterval(),
				ecorePackage.getEInt(), "piAFRetryInterval", "100", 0, 1,
				PIServerConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Puts the package into a resource with the namespace URI, so references to this metamodel
		// resolve and serialize under that URI.
		createResource("http://ns.tibco.com/bw/sharedresource/pi");

		// Each annotation group below needs the attributes to be initialized already, since every
		// group reaches them through the positional getters.
		createConfigurationAnnotations();
		createCbsharedresourceconfigAnnotations();
		createCbgeneralcontrolAnnotations();
		createCbfieldmigrateconfigAnnotations();
		createPasswordAnnotations();
	}

	/**
	 * The empty detail array produces an annotation with no entries, which serves only as a marker
	 * on the class.
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(piServerConnectionEClass, source, new String[0]);
	}

	/**
	 * Detail arrays alternate key and value, so this one yields two entries: isgenerate=yes and
	 * fileExtension set to an empty string.
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		String source = "cbsharedresourceconfig";
		addAnnotation(piServerConnectionEClass, source, new String[] {
				"isgenerate", "yes", "fileExtension", "" });
	}

	/**
	 * Gives 16 attributes a label, a type and a control kind (TextBox, ComboViewer, PasswordField
	 * or Spinner). stopOnRetryFail, hbTagName and serverType receive no entry from this group.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		addAnnotation(getPIServerConnection_PiDataServerName(), source,
				new String[] { "label", "PI Data Archive Server Name :  : ",
						"type", "SRAttributeBindingField", "control",
						"TextBox" });
		addAnnotation(getPIServerConnection_NetworkNode(), source,
				new String[] { "label", "Network Node :  : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });
		// The extra value key holds one string with a comma-separated list of quoted options for
		// the combo control.
		addAnnotation(getPIServerConnection_PiDataSecurityType(), source,
				new String[] { "label", "PI Data Archive Security Type : : ",
						"type", "SRAttributeBindingField", "control",
						"ComboViewer", "value", "\"value1\",\"value2\",\"value3\"" });
		addAnnotation(getPIServerConnection_PiDataUserName(), source,
				new String[] { "label", "PI data Archive User Name : : ",
						"type", "SRAttributeBindingField", "control",
						"TextBox" });
		// The PasswordField control here works together with the password semantic-type annotation
		// added in createPasswordAnnotations.
		addAnnotation(getPIServerConnection_PiDataPassword(), source,
				new String[] { "label", "PI Data Archive Password : : ",
						"type", "SRAttributeBindingField", "control",
						"PasswordField" });
		addAnnotation(getPIServerConnection_ServerRole(), source, new String[] {
				"label", "Server Role : : ", "type", "SRAttributeBindingField",
				"control", "TextBox" });
		addAnnotation(getPIServerConnection_TestPiPoint(), source,
				new String[] { "label", "Test PI Point :  : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(
				getPIServerConnection_PiDataMaxRetries(),
				source,
				new String[] { "label",
						"Maximum Number of Reconnect Attempts : : ", "type",
						"SRAttributeBindingField", "control", "Spinner" });
		addAnnotation(
				getPIServerConnection_RetriesBeforeSuspend(),
				source,
				new String[] {
						"label",
						"Number of Reconnect Attempts Before Suspending Impacted Service(s) : : ",
						"type", "SRAttributeBindingField", "control",
						"Spinner" });
		addAnnotation(
				getPIServerConnection_PiDataRetryInterval(),
				source,
				new String[] { "label",
						"Interval Between Reconnect Attempts(milliseconds) : : ",
						"type", "SRAttributeBindingField", "control",
						"Spinner" });

		// The PI AF attributes repeat the PI Data Archive pattern: a text box for the server name,
		// a combo for the security type, a text box and a password field for the credentials, and
		// spinners for the retry settings.
		addAnnotation(getPIServerConnection_PiAFServerName(), source,
				new String[] { "label", "PI AF Server Name :  : ",
						"type", "SRAttributeBindingField", "control",
						"TextBox" });
		addAnnotation(getPIServerConnection_PiAFSecurityType(), source,
				new String[] { "label", "PI AF Server Security Type : : ",
						"type", "SRAttributeBindingField", "control",
						"ComboViewer", "value", "\"value1\",\"value2\",\"value3\"" });
		addAnnotation(getPIServerConnection_PiAFUserName(), source,
				new String[] { "label", "PI AF Server User Name : : ",
						"type", "SRAttributeBindingField", "control",
						"TextBox" });
		addAnnotation(getPIServerConnection_PiAFPassword(), source,
				new String[] { "label", "PI AF Server Password : : ",
						"type", "SRAttributeBindingField", "control",
						"PasswordField" });
		addAnnotation(
				getPIServerConnection_PiAFMaxRetries(),
				source,
				new String[] { "label",
						"Maximum Number of Reconnect Attempts : : ", "type",
						"SRAttributeBindingField", "control", "Spinner" });

		addAnnotation(
				getPIServerConnection_PiAFRetryInterval(),
				source,
				new String[] { "label",
						"Interval Between Reconnect Attempts(milliseconds) : : ",
						"type", "SRAttributeBindingField", "control",
						"Spinner" });
	}

	/**
	 * Tags the same 16 attributes as the control group with an id key whose value is an empty
	 * string; the other three attributes get no migration entry.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		String source = "cbfieldmigrateconfig";
		addAnnotation(getPIServerConnection_PiDataServerName(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_NetworkNode(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_PiDataSecurityType(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_PiDataUserName(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_PiDataPassword(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_ServerRole(), source, new String[] {
				"id", "" });
		addAnnotation(getPIServerConnection_TestPiPoint(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_PiDataMaxRetries(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_RetriesBeforeSuspend(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_PiDataRetryInterval(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_PiAFServerName(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_PiAFSecurityType(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_PiAFUserName(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_PiAFPassword(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_PiAFMaxRetries(), source,
				new String[] { "id", "" });
		addAnnotation(getPIServerConnection_PiAFRetryInterval(), source,
				new String[] { "id", "" });
	}

	/**
	 * Marks only the two password attributes, again with an empty detail list, so the annotation's
	 * presence alone carries the meaning.
	 */
	protected void createPasswordAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
		addAnnotation(getPIServerConnection_PiDataPassword(), source,
				new String[0]);
		addAnnotation(getPIServerConnection_PiAFPassword(), source,
				new String[0]);
	}

}
