/*
 * Builds and registers the Ecore metamodel for seven palette activity classes, and exposes each
 * class and its attributes to the rest of the model code. init() gets or constructs the single
 * package instance, then runs two phases. createPackageContents() makes bare EClass and EAttribute
 * objects. initializePackageContents() names and types them and attaches annotations, and it must
 * run second because it reads the objects the first phase made. The attribute getters fetch
 * features by position in each class's feature list, so they rely on the creation order; after
 * both phases the package is frozen and put into the global EPackage registry under its namespace
 * URI.
 */
package com.tibco.bw.palette.hl7.model.hl7.impl;

import com.tibco.bw.palette.hl7.model.hl7.GenerateACK;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Factory;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.LLPReceiver;
import com.tibco.bw.palette.hl7.model.hl7.LLPRequestResponse;
import com.tibco.bw.palette.hl7.model.hl7.LLPResponse;
import com.tibco.bw.palette.hl7.model.hl7.ParseHL7Header;
import com.tibco.bw.palette.hl7.model.hl7.TranslateHL7;
import com.tibco.bw.palette.hl7.model.hl7.ValidateHL7;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class Hl7PackageImpl extends EPackageImpl implements Hl7Package {

	/**
	 * These class objects stay null until createPackageContents runs, so any getter that indexes
	 * into one of them throws NullPointerException before then.
	 */
	private EClass validateHL7Class = null;

	private EClass translateHL7Class = null;

	private EClass parseHL7HeaderClass = null;

	private EClass generateACKClass = null;

	private EClass llpReceiverClass = null;

	private EClass llpResponseClass = null;

	private EClass llpRequestResponseClass = null;

	/**
	 * Private, so instances come only from init(); the superclass receives the namespace URI and
	 * the shared factory, which getHl7Factory later returns.
	 */
	private Hl7PackageImpl() {
		super("http://ns.tibco.com/bw/palette/hl7", Hl7Factory.eINSTANCE);
	}

	/**
	 * Static, so one flag covers the whole class loader; once it is true, init() skips
	 * construction and answers from the registry.
	 */
	private static boolean initialized = false;

	public static Hl7Package init() {
		// After the first call, init() looks the package up in the registry instead of rebuilding
		// it, so later callers receive the registered object.
		if (initialized)
			return (Hl7Package) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/hl7");

		// Reuses an Hl7PackageImpl already registered under the URI and otherwise constructs a new
		// one; any other kind of registry entry is not used here and is overwritten by the put at
		// the end.
		Hl7PackageImpl theHl7Package = (Hl7PackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/hl7") instanceof Hl7PackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/hl7")
				: new Hl7PackageImpl());

		// Set before the build phases run, so a call to init() made while they are running returns
		// the registry lookup instead of starting a second build.
		initialized = true;

		// Must precede initializePackageContents, whose getter calls read the EClass fields and
		// feature lists filled here.
		theHl7Package.createPackageContents();

		theHl7Package.initializePackageContents();

		// Called only after both phases have filled in all classes, attributes and annotations.
		theHl7Package.freeze();

		// Registration comes last, so the registry entry is the fully built package, and later
		// lookups by this URI get this object.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/hl7", theHl7Package);
		return theHl7Package;
	}

	public EClass getValidateHL7() {
		return validateHL7Class;
	}

	/**
	 * Index 0 matches the first createEAttribute call for this class in createPackageContents; the
	 * four ValidateHL7 getters use indices 0 to 3 in the same order as those calls.
	 */
	public EAttribute getValidateHL7_CallBack() {
		return (EAttribute) validateHL7Class.getEStructuralFeatures().get(0);
	}

	public EAttribute getValidateHL7_ClassName() {
		return (EAttribute) validateHL7Class.getEStructuralFeatures().get(1);
	}

	public EAttribute getValidateHL7_NewClass() {
		return (EAttribute) validateHL7Class.getEStructuralFeatures().get(2);
	}

	public EAttribute getValidateHL7_BrowseClass() {
		return (EAttribute) validateHL7Class.getEStructuralFeatures().get(3);
	}

	public EClass getTranslateHL7() {
		return translateHL7Class;
	}

	/**
	 * TranslateHL7 puts OperationType first, so its CallBack sits at index 1 rather than 0 as in
	 * ValidateHL7; indices must be read per class, not by attribute name.
	 */
	public EAttribute getTranslateHL7_OperationType() {
		return (EAttribute) translateHL7Class.getEStructuralFeatures().get(0);
	}

	public EAttribute getTranslateHL7_CallBack() {
		return (EAttribute) translateHL7Class.getEStructuralFeatures().get(1);
	}

	public EAttribute getTranslateHL7_ClassName() {
		return (EAttribute) translateHL7Class.getEStructuralFeatures().get(2);
	}

	public EAttribute getTranslateHL7_BrowseClass() {
		return (EAttribute) translateHL7Class.getEStructuralFeatures().get(3);
	}

	public EAttribute getTranslateHL7_NewClass() {
		return (EAttribute) translateHL7Class.getEStructuralFeatures().get(4);
	}

	/**
	 * ParseHL7Header and GenerateACK get no attributes in createPackageContents, so they have no
	 * feature getters.
	 */
	public EClass getParseHL7Header() {
		return parseHL7HeaderClass;
	}

	public EClass getGenerateACK() {
		return generateACKClass;
	}

	public EClass getLLPReceiver() {
		return llpReceiverClass;
	}

	/**
	 * LLPReceiver features 0 to 4 are Port, Separator, Encoding, ReadTimeout and MaxConnection, in
	 * the same order in which initializePackageContents names them.
	 */
	public EAttribute getLLPReceiver_Port() {
		return (EAttribute) llpReceiverClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLLPReceiver_Separator() {
		return (EAttribute) llpReceiverClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getLLPReceiver_Encoding() {
		return (EAttribute) llpReceiverClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getLLPReceiver_ReadTimeout() {
		return (EAttribute) llpReceiverClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getLLPReceiver_MaxConnection() {
		return (EAttribute) llpReceiverClass.getEStructuralFeatures().get(4);
	}

	public EClass getLLPResponse() {
		return llpResponseClass;
	}

	public EAttribute getLLPResponse_ReplyFor() {
		return (EAttribute) llpResponseClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLLPResponse_Separator() {
		return (EAttribute) llpResponseClass.getEStructuralFeatures().get(1);
	}

	public EClass getLLPRequestResponse() {
		return llpRequestResponseClass;
	}

	/**
	 * LLPRequestResponse has eight attributes at indices 0 through 7; for example
	 * getLLPRequestResponse_IsOneWay reads index 7, the eighth createEAttribute call on this
	 * class. Inserting an attribute in the middle would shift every later index and break each
	 * getter after it.
	 */
	public EAttribute getLLPRequestResponse_Host() {
		return (EAttribute) llpRequestResponseClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getLLPRequestResponse_Port() {
		return (EAttribute) llpRequestResponseClass.getEStructuralFeatures()
				.get(1);
	}

	public EAttribute getLLPRequestResponse_Separator() {
		return (EAttribute) llpRequestResponseClass.getEStructuralFeatures()
				.get(2);
	}

	public EAttribute getLLPRequestResponse_Encoding() {
		return (EAttribute) llpRequestResponseClass.getEStructuralFeatures()
				.get(3);
	}

	public EAttribute getLLPRequestResponse_RequestTimeout() {
		return (EAttribute) llpRequestResponseClass.getEStructuralFeatures()
				.get(4);
	}

	public EAttribute getLLPRequestResponse_ConnRetries() {
		return (EAttribute) llpRequestResponseClass.getEStructuralFeatures()
				.get(5);
	}

	public EAttribute getLLPRequestResponse_RetryWait() {
		return (EAttribute) llpRequestResponseClass.getEStructuralFeatures()
				.get(6);
	}

	public EAttribute getLLPRequestResponse_IsOneWay() {
		return (EAttribute) llpRequestResponseClass.getEStructuralFeatures()
				.get(7);
	}

	/**
	 * Returns the factory held by the package, cast to Hl7Factory; the constructor supplied
	 * Hl7Factory.eINSTANCE.
	 */
	public Hl7Factory getHl7Factory() {
		return (Hl7Factory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents, so a repeated call on the same instance keeps the objects
	 * already created instead of making duplicates.
	 */
	private boolean isCreated = false;

	/**
	 * Creates empty class and attribute objects, each tagged with a numeric ID. Class IDs run 0 to
	 * 6 across the seven classes, and attribute IDs restart at 0 within each class. The calls run
	 * in ascending ID order, so each attribute ID also equals the list position that the getters
	 * use.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		validateHL7Class = createEClass(0);
		createEAttribute(validateHL7Class, 0);
		createEAttribute(validateHL7Class, 1);
		createEAttribute(validateHL7Class, 2);
		createEAttribute(validateHL7Class, 3);

		translateHL7Class = createEClass(1);
		createEAttribute(translateHL7Class, 0);
		createEAttribute(translateHL7Class, 1);
		createEAttribute(translateHL7Class, 2);
		createEAttribute(translateHL7Class, 3);
		createEAttribute(translateHL7Class, 4);

		// No createEAttribute calls follow these two classes, so their feature lists stay empty.
		parseHL7HeaderClass = createEClass(2);

		generateACKClass = createEClass(3);

		llpReceiverClass = createEClass(4);
		createEAttribute(llpReceiverClass, 0);
		createEAttribute(llpReceiverClass, 1);
		createEAttribute(llpReceiverClass, 2);
		createEAttribute(llpReceiverClass, 3);
		createEAttribute(llpReceiverClass, 4);

		llpResponseClass = createEClass(5);
		createEAttribute(llpResponseClass, 0);
		createEAttribute(llpResponseClass, 1);

		// The calls for this class must keep ascending order from 0 to 7, because the getters
		// above hard-code those positions.
		llpRequestResponseClass = createEClass(6);
		createEAttribute(llpRequestResponseClass, 0);
		createEAttribute(llpRequestResponseClass, 1);
		createEAttribute(llpRequestResponseClass,
				2);
		createEAttribute(llpRequestResponseClass,
				3);
		createEAttribute(llpRequestResponseClass,
				4);
		createEAttribute(llpRequestResponseClass,
				5);
		createEAttribute(llpRequestResponseClass,
				6);
		createEAttribute(llpRequestResponseClass,
				7);
	}

	/**
	 * Guards initializePackageContents in the same way, so names and annotations are applied only
	 * once per instance.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in names, data types and bounds for the objects made by createPackageContents, then
	 * creates the package resource and attaches annotations. Calling it before
	 * createPackageContents fails, because the getters it calls index into null class fields.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// The URI set here is the same string the constructor and init() use for the registry.
		setName("hl7");
		setNsPrefix("hl7");
		setNsURI("http://ns.tibco.com/bw/palette/hl7");

		// The flags after the name mark the class as neither abstract nor an interface, and the
		// last true marks it as generated; every class in this method gets the same three flags.
		initEClass(validateHL7Class, ValidateHL7.class, "ValidateHL7", false,
				false, true);
		// Each attribute is optional and single-valued (bounds 0 to 1) with no default literal.
		// The trailing flags make it non-transient, non-volatile, changeable, not unsettable, not
		// an ID, unique, not derived and ordered. Every attribute in this method uses these flags
		// and differs only in name, owner and data type.
		initEAttribute(getValidateHL7_CallBack(), ecorePackage.getEBoolean(),
				"CallBack", null, 0, 1, ValidateHL7.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getValidateHL7_ClassName(), ecorePackage.getEString(),
				"ClassName", null, 0, 1, ValidateHL7.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getValidateHL7_NewClass(), ecorePackage.getEString(),
				"NewClass", null, 0, 1, ValidateHL7.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getValidateHL7_BrowseClass(), ecorePackage.getEString(),
				"BrowseClass", null, 0, 1, ValidateHL7.class, false, false,
				true, false, false, true, false, true);

		initEClass(translateHL7Class, TranslateHL7.class, "TranslateHL7",
				false, false, true);
		initEAttribute(getTranslateHL7_OperationType(),
				ecorePackage.getEString(), "OperationType", null, 0, 1,
				TranslateHL7.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getTranslateHL7_CallBack(), ecorePackage.getEBoolean(),
				"CallBack", null, 0, 1, TranslateHL7.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getTranslateHL7_ClassName(), ecorePackage.getEString(),
				"ClassName", null, 0, 1, TranslateHL7.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getTranslateHL7_BrowseClass(), ecorePackage
				.getEString(), "BrowseClass", null, 0, 1, TranslateHL7.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getTranslateHL7_NewClass(), ecorePackage.getEString(),
				"NewClass", null, 0, 1, TranslateHL7.class, false, false, true,
				false, false, true, false, true);

		initEClass(parseHL7HeaderClass, ParseHL7Header.class,
				"ParseHL7Header", false, false, true);

		initEClass(generateACKClass, GenerateACK.class, "GenerateACK", false,
				false, true);

		initEClass(llpReceiverClass, LLPReceiver.class, "LLPReceiver", false,
				false, true);
		initEAttribute(getLLPReceiver_Port(), ecorePackage.getEString(), "Port",
				null, 0, 1, LLPReceiver.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getLLPReceiver_Separator(), ecorePackage.getEString(),
				"Separator", null, 0, 1, LLPReceiver.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getLLPReceiver_Encoding(), ecorePackage.getEString(),
				"Encoding", null, 0, 1, LLPReceiver.class, false, false, true,
				false, false, true, false, true);
		// ReadTimeout and MaxConnection use the EInt type, while Port, Separator and Encoding are
		// strings.
		initEAttribute(getLLPReceiver_ReadTimeout(), ecorePackage.getEInt(),
				"ReadTimeout", null, 0, 1, LLPReceiver.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getLLPReceiver_MaxConnection(), ecorePackage.getEInt(),
				"MaxConnection", null, 0, 1, LLPReceiver.class, false, false,
				true, false, false, true, false, true);

		initEClass(llpResponseClass, LLPResponse.class, "LLPResponse", false,
				false, true);
		initEAttribute(getLLPResponse_ReplyFor(), ecorePackage.getEString(),
				"ReplyFor", null, 0, 1, LLPResponse.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getLLPResponse_Separator(), ecorePackage.getEString(),
				"Separator", null, 0, 1, LLPResponse.class, false, false, true,
				false, false, true, false, true);

		initEClass(llpRequestResponseClass, LLPRequestResponse.class,
				"LLPRequestResponse", false, false, true);
		initEAttribute(getLLPRequestResponse_Host(), ecorePackage.getEString(),
				"Host", null, 0, 1, LLPRequestResponse.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getLLPRequestResponse_Port(), ecorePackage.getEString(),
				"Port", null, 0, 1, LLPRequestResponse.class, false, false,
				true, false, false, true, false, true);
		initEAttribute(getLLPRequestResponse_Separator(), ecorePackage
				.getEString(), "Separator", null, 0, 1,
				LLPRequestResponse.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getLLPRequestResponse_Encoding(), ecorePackage
				.getEString(), "Encoding", null, 0, 1,
				LLPRequestResponse.class, false, false, true, false, false,
				true, false, true);
		// RequestTimeout, ConnRetries and RetryWait are the integer settings of this class; Host,
		// Port, Separator and Encoding are strings.
		initEAttribute(getLLPRequestResponse_RequestTimeout(), ecorePackage
				.getEInt(), "RequestTimeout", null, 0, 1,
				LLPRequestResponse.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getLLPRequestResponse_ConnRetries(), ecorePackage
				.getEInt(), "ConnRetries", null, 0, 1,
				LLPRequestResponse.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getLLPRequestResponse_RetryWait(), ecorePackage
				.getEInt(), "RetryWait", null, 0, 1, LLPRequestResponse.class,
				false, false, true, false, false, true, false, true);
		// IsOneWay is the only boolean attribute of LLPRequestResponse.
		initEAttribute(getLLPRequestResponse_IsOneWay(), ecorePackage
				.getEBoolean(), "IsOneWay", null, 0, 1,
				LLPRequestResponse.class, false, false, true, false, false,
				true, false, true);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/hl7");

		// Create annotations
		createDkactivityconfigAnnotations();
		// Control annotations target attribute objects, so they are added only after every
		// attribute above has been initialized.
		createDkcontrolconfigAnnotations();
	}

	/**
	 * Attaches one dkactivityconfig annotation per class. Each string array alternates keys and
	 * values, so it must have an even length, and addAnnotation turns each pair into a detail
	 * entry of an annotation with this source.
	 */
	protected void createDkactivityconfigAnnotations() {
		String source = "dkactivityconfig";
		// Keys give the activity kind, the schema kind and file, and the element names for input,
		// output and fault, followed by a help document identifier.
		addAnnotation(
				validateHL7Class,
				source,
				new String[] {
						"activitytype",
						"Asynchronous",
						"schemaType",
						"XSD/WSDL",
						"schemaFile",
						"C:/HL7plugin/HL7-7.0.0-dev/palette/design/plugins/com.tibco.bw.palette.hl7.design/schema/ValidateHL7Schema.xsd",
						"inputelementname", "ValidateInputClass",
						"outputelementname", "ValidateOutputClass",
						"faultelementname", "ValidateException", "helpdocuuid",
						"e1b318f9-9c0d-44d5-85e7-acbcb7d441a5" });
		addAnnotation(
				translateHL7Class,
				source,
				new String[] {
						"activitytype",
						"Asynchronous",
						"schemaType",
						"XSD/WSDL",
						"schemaFile",
						"C:/HL7plugin/HL7-7.0.0-dev/palette/design/plugins/com.tibco.bw.palette.hl7.design/schema/TranslateHL7Schema.xsd",
						"inputelementname", "TranslateInputClass",
						"outputelementname", "TranslateOutputClass",
						"faultelementname", "TranslateException", "helpdocuuid",
						"6618c02b-4e93-445d-a7f4-f23dad7f0b5b" });
		addAnnotation(
				parseHL7HeaderClass,
				source,
				new String[] {
						"activitytype",
						"Asynchronous",
						"schemaType",
						"XSD/WSDL",
						"schemaFile",
						"C:/HL7plugin/HL7-7.0.0-dev/palette/design/plugins/com.tibco.bw.palette.hl7.design/schema/ParseHL7HeaderSchema.xsd",
						"inputelementname", "ParseHeaderInputClass",
						"outputelementname", "ParseHeaderOutputClass",
						"faultelementname", "ParseHeaderException",
						"helpdocuuid", "682e3b1b-e5ef-4898-b3cf-581d3f4c9ecc" });
		addAnnotation(
				generateACKClass,
				source,
				new String[] {
						"activitytype",
						"Asynchronous",
						"schemaType",
						"XSD/WSDL",
						"schemaFile",
						"C:/HL7plugin/HL7-7.0.0-dev/palette/design/plugins/com.tibco.bw.palette.hl7.design/schema/GenerateACKSchema.xsd",
						"inputelementname", "GenerateACKInputClass",
						"outputelementname", "GenerateACKOutputClass",
						"faultelementname", "GenerateACKException",
						"helpdocuuid", "7c7a7b12-f3da-446b-b574-97d181ffef36" });
		// The receiver is the only class typed Process Starter; its input and fault element names
		// are empty, leaving only an output element.
		addAnnotation(
				llpReceiverClass,
				source,
				new String[] {
						"activitytype",
						"Process Starter",
						"schemaType",
						"XSD/WSDL",
						"schemaFile",
						"C:/HL7plugin/HL7-7.0.0-dev/palette/design/plugins/com.tibco.bw.palette.hl7.design/schema/LLPReceiverSchema.xsd",
						"inputelementname",
						"",
						"outputelementname",
						"tcp_eventsrc_output_text",
						"faultelementname",
						"",
						"helpdocuuid",
						"7353e947-bffe-45d9-ba3c-fde7a2d6e12f"
				});
		// LLPResponse is the only Synchronous activity; it names an input and a fault element but
		// leaves the output element name empty.
		addAnnotation(
				llpResponseClass,
				source,
				new String[] {
						"activitytype",
						"Synchronous",
						"schemaType",
						"XSD/WSDL",
						"schemaFile",
						"C:/HL7plugin/HL7-7.0.0-dev/palette/design/plugins/com.tibco.bw.palette.hl7.design/schema/LLPResponseSchema.xsd",
						"inputelementname",
						"tcp_response_text",
						"outputelementname",
						"",
						"faultelementname",
						"LLPResponseFault",
						"helpdocuuid",
						"507b2a84-7a22-4d76-9330-18340416d74b"
				});
		addAnnotation(
				llpRequestResponseClass,
				source,
				new String[] {
						"activitytype",
						"Asynchronous",
						"schemaType",
						"XSD/WSDL",
						"schemaFile",
						"C:/HL7plugin/HL7-7.0.0-dev/palette/design/plugins/com.tibco.bw.palette.hl7.design/schema/LLPRequestResponseSchema.xsd",
						"inputelementname",
						"tcp_send_text",
						"outputelementname",
						"tcp_RequestReply_Text",
						"faultelementname",
						"LLPRequestResponseFault",
						"helpdocuuid",
						"fca6412e-cf30-41c4-a43b-bab448d16131"
				});
	}

	/**
	 * Adds one dkcontrolconfig annotation per attribute, giving its section, whether it is
	 * required, its label, whether it is a model property, the control kind and an initial value.
	 * The keys appear in the same order in every array.
	 */
	protected void createDkcontrolconfigAnnotations() {
		String source = "dkcontrolconfig";
		addAnnotation(
				getValidateHL7_CallBack(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "CallBack", "isModelProperty", "false",
						"control", "CheckBox", "value", "" });
		addAnnotation(
				getValidateHL7_ClassName(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Class Name", "isModelProperty", "false",
						"control", "TextBox", "value", "" });
		addAnnotation(
				getValidateHL7_NewClass(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "NewClass", "isModelProperty", "false",
						"control", "Button", "value", "" });
		addAnnotation(
				getValidateHL7_BrowseClass(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Browse Class", "isModelProperty", "false",
						"control", "Button", "value", "" });
		// OperationType is the only required TranslateHL7 setting; the other TranslateHL7
		// attributes and all ValidateHL7 attributes are marked not required.
		addAnnotation(
				getTranslateHL7_OperationType(),
				source,
				new String[] { "sectionName", "General", "isRequired", "true",
						"label", "Operation Type", "isModelProperty", "false",
						"control", "ComboViewer", "value", "" });
		addAnnotation(
				getTranslateHL7_CallBack(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "CallBack", "isModelProperty", "false",
						"control", "CheckBox", "value", "" });
		addAnnotation(
				getTranslateHL7_ClassName(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Class Name", "isModelProperty", "false",
						"control", "TextBox", "value", "" });
		addAnnotation(
				getTranslateHL7_BrowseClass(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Browse Class", "isModelProperty", "false",
						"control", "Button", "value", "" });
		addAnnotation(
				getTranslateHL7_NewClass(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "New Class", "isModelProperty", "false",
						"control", "Button", "value", "" });
		addAnnotation(
				getLLPReceiver_Port(),
				source,
				new String[] { "sectionName", "General", "isRequired", "true",
						"label", "Port", "isModelProperty", "false",
						"control", "TextBox", "value", "" });
		// Separator entries carry a non-empty initial value, unlike the other entries in this
		// method, whose value is empty.
		addAnnotation(
				getLLPReceiver_Separator(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Separator", "isModelProperty", "false",
						"control", "ComboViewer", "value", "Mini" });
		addAnnotation(
				getLLPReceiver_Encoding(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Encoding", "isModelProperty", "false",
						"control", "TextBox", "value", "" });
		addAnnotation(
				getLLPReceiver_ReadTimeout(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Read Timeout", "isModelProperty", "false",
						"control", "Spinner", "value", "" });
		// ReplyFor is required and uses an ActivityReferenceField control rather than a text or
		// choice control.
		addAnnotation(
				getLLPResponse_ReplyFor(),
				source,
				new String[] { "sectionName", "General", "isRequired", "true",
						"label", "Reply For", "isModelProperty", "false",
						"control", "ActivityReferenceField", "value", "" });
		addAnnotation(
				getLLPResponse_Separator(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Separator", "isModelProperty", "false",
						"control", "ComboViewer", "value", "mini" });
		// Host and Port are required for LLPRequestResponse; the timeout and retry settings that
		// follow are optional and use Spinner controls.
		addAnnotation(
				getLLPRequestResponse_Host(),
				source,
				new String[] { "sectionName", "General", "isRequired", "true",
						"label", "Host", "isModelProperty", "false", "control",
						"TextBox", "value", "" });
		addAnnotation(
				getLLPRequestResponse_Port(),
				source,
				new String[] { "sectionName", "General", "isRequired", "true",
						"label", "Port", "isModelProperty", "false", "control",
						"TextBox", "value", "" });
		addAnnotation(
				getLLPRequestResponse_Separator(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Separator", "isModelProperty", "false",
						"control", "ComboViewer", "value", "Mini" });
		addAnnotation(
				getLLPRequestResponse_Encoding(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Encoding", "isModelProperty", "false",
						"control", "TextBox", "value", "" });
		addAnnotation(
				getLLPRequestResponse_RequestTimeout(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Request Timeout", "isModelProperty",
						"false", "control", "Spinner", "value", "" });
		addAnnotation(
				getLLPRequestResponse_ConnRetries(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Connection Retires", "isModelProperty",
						"false", "control", "Spinner", "value", "" });
		addAnnotation(
				getLLPRequestResponse_RetryWait(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Retry Wait", "isModelProperty", "false",
						"control", "Spinner", "value", "" });
		// IsOneWay uses a CheckBox control, as do both CallBack attributes, which matches their
		// EBoolean type.
		addAnnotation(
				getLLPRequestResponse_IsOneWay(),
				source,
				new String[] { "sectionName", "General", "isRequired", "false",
						"label", "Is One Way", "isModelProperty", "false",
						"control", "CheckBox", "value", "" });
	}

}
