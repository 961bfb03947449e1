/*
 * Builds, freezes and registers an Ecore metamodel of five model classes (JsonParser, JsonRender,
 * Rest, RestInvokeActivity, JsonTransform) and two enums, then hands out its classes and features
 * to callers. The static init() runs the setup once. It makes or reuses the instance, loads the
 * XML type and XSD packages, calls createPackageContents() and then initializePackageContents(),
 * freezes the package and stores it in the global registry. The feature getters read features by
 * list position, so they depend on the creation order and work only after createPackageContents()
 * has run.
 */
package com.tibco.bw.palette.restjson.model.restjson.impl;

import com.tibco.bw.palette.restjson.model.restjson.HTTPMethod;
import com.tibco.bw.palette.restjson.model.restjson.HttpTransferEncoding;
import com.tibco.bw.palette.restjson.model.restjson.JsonParser;
import com.tibco.bw.palette.restjson.model.restjson.JsonRender;
import com.tibco.bw.palette.restjson.model.restjson.JsonTransform;
import com.tibco.bw.palette.restjson.model.restjson.Rest;
import com.tibco.bw.palette.restjson.model.restjson.RestInvokeActivity;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonFactory;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage;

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
public class RestjsonPackageImpl extends EPackageImpl implements RestjsonPackage {
	/**
	 * Private, so instances come only from init(); it passes the namespace URI and the factory
	 * that builds objects of these classes.
	 */
	private RestjsonPackageImpl() {
		super("http://ns.tibco.com/bw/palette/restjson", RestjsonFactory.eINSTANCE);
	}

	/**
     * Whether the package contents have already been created.
	 */
    private boolean isCreated = false;

    /**
     * Guards initializePackageContents() as isCreated guards createPackageContents(), so a second
     * call returns at once instead of re-running setup on a package that may already be frozen.
     */
    private boolean isInitialized = false;

	/**
	 * Whether init() has already run.
	 */
	private static boolean isInited = false;

 	/**
 	 * Set by createPackageContents(); until then getJsonParser() returns null and every
 	 * getJsonParser_ feature getter fails with a NullPointerException.
 	 */
 	private EClass jsonParserClass = null;

 	/**
 	 * Filled with classifier ID 1. Its feature getters have the same null precondition as the
 	 * JsonParser ones.
 	 */
 	private EClass jsonRenderClass = null;

 	/**
 	 * Filled with classifier ID 2; it owns the largest feature list, 24 entries.
 	 */
 	private EClass restClass = null;

 	/**
 	 * Filled with classifier ID 3; its features are all attributes.
 	 */
 	private EClass restInvokeActivityClass = null;

 	/**
 	 * Filled with classifier ID 4; it has one feature.
 	 */
 	private EClass jsonTransformClass = null;

 	/**
 	 * Created empty with ID 5 and given its two literals only in initializePackageContents().
 	 */
 	private EEnum httpTransferEncodingEnum = null;

 	/**
 	 * Created empty with ID 6 and given its five literals only in initializePackageContents().
 	 */
 	private EEnum httpMethodEnum = null;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static RestjsonPackage init() {
		// Once a first call has set the flag, every later call skips all setup and returns
		// whatever the global registry holds for the namespace URI, cast to this package's
		// interface.
		if (isInited) return (RestjsonPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/restjson");

		// Obtain or create package
		RestjsonPackageImpl theRestjsonPackage = (RestjsonPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/restjson") instanceof RestjsonPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/restjson") : new RestjsonPackageImpl());

		// Set before the dependency and content steps, so a nested call to init() made while they
		// run takes the early return above instead of building the package a second time.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();
		// Touching eINSTANCE of the XSD package, and of the XML type package just above, loads and
		// registers them; initializePackageContents() then finds both by namespace URI in the
		// registry.
		XSDPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theRestjsonPackage.createPackageContents();

		// Initialize created meta-data
		theRestjsonPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theRestjsonPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/restjson", theRestjsonPackage);
		// The registry holds the package only from the put just above; this first caller gets the
		// same object directly.
		return theRestjsonPackage;
	}


	/**
	 * Returns the stored EClass without checking it, so before createPackageContents() the result
	 * is null.
	 */
	public EClass getJsonParser() {
		return jsonParserClass;
	}

	/**
	 * Position 0 is the first feature created for JsonParser. Each getter in this class reads by
	 * position, so its index must equal the order of the create calls in createPackageContents().
	 */
	public EAttribute getJsonParser_SchemaType() {
		return (EAttribute)jsonParserClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJsonParser_JarLocation() {
		return (EAttribute)jsonParserClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJsonParser_RootClass() {
		return (EAttribute)jsonParserClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getJsonParser_Bagerfish() {
		return (EAttribute)jsonParserClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getJsonParser_ValidateOutput() {
		return (EAttribute)jsonParserClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Typed as an XML QName, not a plain string, by initializePackageContents().
	 */
	public EAttribute getJsonParser_OutputElementQName() {
		return (EAttribute)jsonParserClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Typed as base64Binary, so it holds binary content rather than text.
	 */
	public EAttribute getJsonParser_PojoBytes() {
		return (EAttribute)jsonParserClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Cast to EReference because position 7 was made with createEReference. Reordering the create
	 * calls would make this cast, or an EAttribute cast, throw ClassCastException.
	 */
	public EReference getJsonParser_OutputEditorElement() {
		return (EReference)jsonParserClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getJsonParser_JsonInputStyle() {
		return (EAttribute)jsonParserClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Positions 8 through 11 come after the reference at 7, so JsonParser features that follow the
	 * reference keep counting up from it.
	 */
	public EAttribute getJsonParser_HasMultipleNamespaces() {
		return (EAttribute)jsonParserClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getJsonParser_NullForEmpty() {
		return (EAttribute)jsonParserClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getJsonParser_IgnoreAdditionalJSONFields() {
		return (EAttribute)jsonParserClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the JsonRender class with the same null-before-creation rule as getJsonParser().
	 */
	public EClass getJsonRender() {
		return jsonRenderClass;
	}

	/**
	 * RemoveRoot sits first in JsonRender, so features that share a name with JsonParser's sit one
	 * position later. For example, schemaType is index 1 here but index 0 in JsonParser.
	 */
	public EAttribute getJsonRender_RemoveRoot() {
		return (EAttribute)jsonRenderClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJsonRender_SchemaType() {
		return (EAttribute)jsonRenderClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJsonRender_JarLocation() {
		return (EAttribute)jsonRenderClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getJsonRender_RootClass() {
		return (EAttribute)jsonRenderClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getJsonRender_Bagerfish() {
		return (EAttribute)jsonRenderClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getJsonRender_ValidateInput() {
		return (EAttribute)jsonRenderClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getJsonRender_OutputElementQName() {
		return (EAttribute)jsonRenderClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getJsonRender_PojoBytes() {
		return (EAttribute)jsonRenderClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Like the JsonParser reference, this cast relies on position 8 having been created with
	 * createEReference.
	 */
	public EReference getJsonRender_InputEditorElement() {
		return (EReference)jsonRenderClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getJsonRender_JsonOutputStyle() {
		return (EAttribute)jsonRenderClass.getEStructuralFeatures().get(9);
	}

	/**
	 * The last JsonRender feature, at index 10, of 11 in all.
	 */
	public EAttribute getJsonRender_EmptyForNull() {
		return (EAttribute)jsonRenderClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the Rest class, whose feature list runs from index 0 to 23.
	 */
	public EClass getRest() {
		return restClass;
	}

	public EAttribute getRest_SelectedProtocol() {
		return (EAttribute)restClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRest_FileLocation() {
		return (EAttribute)restClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRest_SwaggerDocUrl() {
		return (EAttribute)restClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRest_BaseUrl() {
		return (EAttribute)restClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Typed as a single string, not a list; any set of paths has to fit in one value.
	 */
	public EAttribute getRest_Paths() {
		return (EAttribute)restClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getRest_ResourceURI() {
		return (EAttribute)restClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getRest_MethodID() {
		return (EAttribute)restClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getRest_Method() {
		return (EAttribute)restClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getRest_ResponseType() {
		return (EAttribute)restClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getRest_RichOutput() {
		return (EAttribute)restClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getRest_TrustHttpsHost() {
		return (EAttribute)restClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getRest_Authentication() {
		return (EAttribute)restClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getRest_UserName() {
		return (EAttribute)restClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getRest_Password() {
		return (EAttribute)restClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getRest_Oauth1Parameters() {
		return (EAttribute)restClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getRest_AccessTokenPosition() {
		return (EAttribute)restClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getRest_AccessTokenName() {
		return (EAttribute)restClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getRest_AccessTokenValue() {
		return (EAttribute)restClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Typed as base64Binary, unlike the string-typed file location at index 1.
	 */
	public EAttribute getRest_WadlFileContent() {
		return (EAttribute)restClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Positions 19 and 20 are the only references in Rest; both casts depend on createEReference
	 * being used at those positions.
	 */
	public EReference getRest_OutputHeaderElement() {
		return (EReference)restClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Points at an XSD element declaration held elsewhere, as the reference above does.
	 */
	public EReference getRest_InputParametersElement() {
		return (EReference)restClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getRest_SelectedSwaggerResource() {
		return (EAttribute)restClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Typed with the XML type package's string rather than Ecore's; both hold Java strings.
	 */
	public EAttribute getRest_OriginalDocURL() {
		return (EAttribute)restClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getRest_SwaggerArrayNode() {
		return (EAttribute)restClass.getEStructuralFeatures().get(23);
	}

	/**
	 * Returns the RestInvokeActivity class; its eight features, indices 0 to 7, are all
	 * attributes.
	 */
	public EClass getRestInvokeActivity() {
		return restInvokeActivityClass;
	}

	public EAttribute getRestInvokeActivity_HttpClientSR() {
		return (EAttribute)restInvokeActivityClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRestInvokeActivity_ResourcePath() {
		return (EAttribute)restInvokeActivityClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Its type is this package's HTTPMethod enum, so its values are limited to that enum's
	 * literals.
	 */
	public EAttribute getRestInvokeActivity_HttpMethod() {
		return (EAttribute)restInvokeActivityClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRestInvokeActivity_RequestContentType() {
		return (EAttribute)restInvokeActivityClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getRestInvokeActivity_ResponseAcceptType() {
		return (EAttribute)restInvokeActivityClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getRestInvokeActivity_EnableHTTPResponseHeaders() {
		return (EAttribute)restInvokeActivityClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Typed by the HttpTransferEncoding enum, which has two literals.
	 */
	public EAttribute getRestInvokeActivity_TransferEncoding() {
		return (EAttribute)restInvokeActivityClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Typed as EInt, the only integer feature in the package.
	 */
	public EAttribute getRestInvokeActivity_ActivityTimeout() {
		return (EAttribute)restInvokeActivityClass.getEStructuralFeatures().get(7);
	}

	public EClass getJsonTransform() {
		return jsonTransformClass;
	}

	/**
	 * The single feature of JsonTransform, so index 0 is the whole list.
	 */
	public EAttribute getJsonTransform_TransformSpec() {
		return (EAttribute)jsonTransformClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the enum object created in createPackageContents(); it has literals only after
	 * initializePackageContents().
	 */
	public EEnum getHttpTransferEncoding() {
		return httpTransferEncodingEnum;
	}

	public EEnum getHTTPMethod() {
		return httpMethodEnum;
	}

	/**
	 * Casts the factory given to the constructor back to this model's factory interface.
	 */
	public RestjsonFactory getRestjsonFactory() {
		return (RestjsonFactory)getEFactoryInstance();
	}

	public void createPackageContents() {
		// Guard so a second call does not create and append duplicate classes and features; the
		// flag belongs to the instance, unlike the static isInited.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		jsonParserClass = createEClass(0);
		// Each create call appends one feature and gives it the passed number as its feature ID.
		// ID, list position and getter index therefore stay equal, here 0 through 11.
		createEAttribute(jsonParserClass, 0);
		createEAttribute(jsonParserClass, 1);
		createEAttribute(jsonParserClass, 2);
		createEAttribute(jsonParserClass, 3);
		createEAttribute(jsonParserClass, 4);
		createEAttribute(jsonParserClass, 5);
		createEAttribute(jsonParserClass, 6);
		// The one reference among JsonParser's features; it matches the EReference cast in
		// getJsonParser_OutputEditorElement().
		createEReference(jsonParserClass, 7);
		createEAttribute(jsonParserClass, 8);
		createEAttribute(jsonParserClass, 9);
		createEAttribute(jsonParserClass, 10);
		createEAttribute(jsonParserClass, 11);

		// Classifier IDs run 0 to 4 for the classes and go on with 5 and 6 for the enums, in the
		// order they are added.
		jsonRenderClass = createEClass(1);
		createEAttribute(jsonRenderClass, 0);
		createEAttribute(jsonRenderClass, 1);
		createEAttribute(jsonRenderClass, 2);
		createEAttribute(jsonRenderClass, 3);
		createEAttribute(jsonRenderClass, 4);
		createEAttribute(jsonRenderClass, 5);
		createEAttribute(jsonRenderClass, 6);
		createEAttribute(jsonRenderClass, 7);
		// Reference at position 8, after eight attributes, mirroring JsonParser's layout shifted
		// by one.
		createEReference(jsonRenderClass, 8);
		createEAttribute(jsonRenderClass, 9);
		createEAttribute(jsonRenderClass, 10);

		// Rest gets 24 features, 0 to 23, with references only at 19 and 20.
		restClass = createEClass(2);
		createEAttribute(restClass, 0);
		createEAttribute(restClass, 1);
		createEAttribute(restClass, 2);
		createEAttribute(restClass, 3);
		createEAttribute(restClass, 4);
		createEAttribute(restClass, 5);
		createEAttribute(restClass, 6);
		createEAttribute(restClass, 7);
		createEAttribute(restClass, 8);
		createEAttribute(restClass, 9);
		createEAttribute(restClass, 10);
		createEAttribute(restClass, 11);
		createEAttribute(restClass, 12);
		createEAttribute(restClass, 13);
		createEAttribute(restClass, 14);
		createEAttribute(restClass, 15);
		createEAttribute(restClass, 16);
		createEAttribute(restClass, 17);
		createEAttribute(restClass, 18);
		// Must stay createEReference for the reference casts in getRest_OutputHeaderElement() and
		// getRest_InputParametersElement().
		createEReference(restClass, 19);
		createEReference(restClass, 20);
		createEAttribute(restClass, 21);
		createEAttribute(restClass, 22);
		createEAttribute(restClass, 23);

		// Eight attributes, 0 to 7, whose types include two of this package's enums, set later.
		restInvokeActivityClass = createEClass(3);
		createEAttribute(restInvokeActivityClass, 0);
		createEAttribute(restInvokeActivityClass, 1);
		createEAttribute(restInvokeActivityClass, 2);
		createEAttribute(restInvokeActivityClass, 3);
		createEAttribute(restInvokeActivityClass, 4);
		createEAttribute(restInvokeActivityClass, 5);
		createEAttribute(restInvokeActivityClass, 6);
		createEAttribute(restInvokeActivityClass, 7);

		// One attribute, index 0.
		jsonTransformClass = createEClass(4);
		createEAttribute(jsonTransformClass, 0);

		// Create enums
		httpTransferEncodingEnum = createEEnum(5);
		// The enum is only created here, and initializePackageContents() adds its name, instance
		// class and literals.
		httpMethodEnum = createEEnum(6);
	}

	public void initializePackageContents() {
		// Returns at once on a repeat call, which matters because the package is frozen after the
		// first full run.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("restjson");
		// Prefix and URI match the URI given to the constructor and used by init() for the
		// registry, so registry lookups and saved references lead to this package.
		setNsPrefix("restjson");
		setNsURI("http://ns.tibco.com/bw/palette/restjson");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType"); 
		// Precondition: both packages must already be registered, which init() ensures; otherwise
		// these lookups give null and the first getQName() or getXSDElementDeclaration() call
		// below throws.
		XSDPackage theXSDPackage = (XSDPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/xsd/2002/XSD"); 

		// Initialize classes and features
		initEClass(jsonParserClass, JsonParser.class, "JsonParser", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each call sets type, name, default literal and bounds 0..1, making the feature optional
		// and single-valued. schemaType and rootClass get a non-null default literal, while
		// jarLocation below gets none.
		initEAttribute(getJsonParser_SchemaType(), ecorePackage.getEString(), "schemaType", "", 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonParser_JarLocation(), ecorePackage.getEString(), "jarLocation", null, 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonParser_RootClass(), ecorePackage.getEString(), "rootClass", "", 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Boolean attributes with a null default literal fall back to the data type's own default.
		initEAttribute(getJsonParser_Bagerfish(), ecorePackage.getEBoolean(), "bagerfish", null, 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonParser_ValidateOutput(), ecorePackage.getEBoolean(), "validateOutput", null, 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Uses the QName type fetched from the XML type package above, which is why that package
		// has to be loaded first.
		initEAttribute(getJsonParser_OutputElementQName(), theXMLTypePackage.getQName(), "outputElementQName", null, 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonParser_PojoBytes(), theXMLTypePackage.getBase64Binary(), "pojoBytes", null, 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Non-composite with proxy resolution: the object refers to an XSD element declaration
		// owned elsewhere rather than containing it, and a proxy is resolved when read.
		initEReference(getJsonParser_OutputEditorElement(), theXSDPackage.getXSDElementDeclaration(), null, "outputEditorElement", null, 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonParser_JsonInputStyle(), ecorePackage.getEString(), "jsonInputStyle", "", 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonParser_HasMultipleNamespaces(), ecorePackage.getEBoolean(), "hasMultipleNamespaces", null, 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike the other JsonParser booleans, nullForEmpty has an explicit "false" default
		// literal.
		initEAttribute(getJsonParser_NullForEmpty(), ecorePackage.getEBoolean(), "nullForEmpty", "false", 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonParser_IgnoreAdditionalJSONFields(), ecorePackage.getEBoolean(), "ignoreAdditionalJSONFields", null, 0, 1, JsonParser.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Same settings pattern as JsonParser, applied to JsonRender's 11 features in their
		// creation order.
		initEClass(jsonRenderClass, JsonRender.class, "JsonRender", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJsonRender_RemoveRoot(), ecorePackage.getEBoolean(), "removeRoot", null, 0, 1, JsonRender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonRender_SchemaType(), ecorePackage.getEString(), "schemaType", "", 0, 1, JsonRender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonRender_JarLocation(), ecorePackage.getEString(), "jarLocation", null, 0, 1, JsonRender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonRender_RootClass(), ecorePackage.getEString(), "rootClass", "", 0, 1, JsonRender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonRender_Bagerfish(), ecorePackage.getEBoolean(), "bagerfish", null, 0, 1, JsonRender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonRender_ValidateInput(), ecorePackage.getEBoolean(), "validateInput", null, 0, 1, JsonRender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonRender_OutputElementQName(), theXMLTypePackage.getQName(), "outputElementQName", null, 0, 1, JsonRender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonRender_PojoBytes(), theXMLTypePackage.getBase64Binary(), "pojoBytes", null, 0, 1, JsonRender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The reference sits at position 8 here, matching the createEReference call for
		// JsonRender.
		initEReference(getJsonRender_InputEditorElement(), theXSDPackage.getXSDElementDeclaration(), null, "inputEditorElement", null, 0, 1, JsonRender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJsonRender_JsonOutputStyle(), ecorePackage.getEString(), "jsonOutputStyle", null, 0, 1, JsonRender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// emptyForNull, like nullForEmpty in JsonParser, gets an explicit "false" default literal.
		initEAttribute(getJsonRender_EmptyForNull(), ecorePackage.getEBoolean(), "emptyForNull", "false", 0, 1, JsonRender.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Rest's features are set in order 0 to 23; only baseUrl among them gets a non-null
		// default literal.
		initEClass(restClass, Rest.class, "Rest", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRest_SelectedProtocol(), ecorePackage.getEString(), "selectedProtocol", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_FileLocation(), ecorePackage.getEString(), "fileLocation", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_SwaggerDocUrl(), ecorePackage.getEString(), "swaggerDocUrl", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_BaseUrl(), ecorePackage.getEString(), "baseUrl", "", 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_Paths(), ecorePackage.getEString(), "paths", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The registered name starts with a capital R; saved models use this exact name, so
		// changing it changes the stored form.
		initEAttribute(getRest_ResourceURI(), ecorePackage.getEString(), "ResourceURI", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_MethodID(), ecorePackage.getEString(), "methodID", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_Method(), ecorePackage.getEString(), "method", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_ResponseType(), ecorePackage.getEString(), "responseType", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_RichOutput(), ecorePackage.getEBoolean(), "richOutput", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_TrustHttpsHost(), ecorePackage.getEBoolean(), "trustHttpsHost", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_Authentication(), ecorePackage.getEString(), "authentication", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_UserName(), ecorePackage.getEString(), "userName", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_Password(), ecorePackage.getEString(), "password", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_Oauth1Parameters(), ecorePackage.getEString(), "oauth1Parameters", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_AccessTokenPosition(), ecorePackage.getEString(), "accessTokenPosition", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_AccessTokenName(), ecorePackage.getEString(), "accessTokenName", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_AccessTokenValue(), ecorePackage.getEString(), "accessTokenValue", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Binary content typed as base64Binary from the XML type package.
		initEAttribute(getRest_WadlFileContent(), theXMLTypePackage.getBase64Binary(), "wadlFileContent", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both Rest references target XSD element declarations, as non-composite, proxy-resolving
		// links.
		initEReference(getRest_OutputHeaderElement(), theXSDPackage.getXSDElementDeclaration(), null, "outputHeaderElement", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRest_InputParametersElement(), theXSDPackage.getXSDElementDeclaration(), null, "inputParametersElement", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_SelectedSwaggerResource(), ecorePackage.getEString(), "selectedSwaggerResource", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This feature and the next take their string type from the XML type package instead of
		// Ecore.
		initEAttribute(getRest_OriginalDocURL(), theXMLTypePackage.getString(), "originalDocURL", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRest_SwaggerArrayNode(), theXMLTypePackage.getString(), "swaggerArrayNode", null, 0, 1, Rest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// RestInvokeActivity takes two of its types from this package's own enums.
		initEClass(restInvokeActivityClass, RestInvokeActivity.class, "RestInvokeActivity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRestInvokeActivity_HttpClientSR(), ecorePackage.getEString(), "httpClientSR", null, 0, 1, RestInvokeActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestInvokeActivity_ResourcePath(), ecorePackage.getEString(), "resourcePath", null, 0, 1, RestInvokeActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The HTTPMethod EEnum object exists since createPackageContents(), so it can be used as a
		// type here before its literals are added below.
		initEAttribute(getRestInvokeActivity_HttpMethod(), this.getHTTPMethod(), "httpMethod", null, 0, 1, RestInvokeActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestInvokeActivity_RequestContentType(), ecorePackage.getEString(), "requestContentType", null, 0, 1, RestInvokeActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestInvokeActivity_ResponseAcceptType(), ecorePackage.getEString(), "responseAcceptType", null, 0, 1, RestInvokeActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRestInvokeActivity_EnableHTTPResponseHeaders(), ecorePackage.getEBoolean(), "enableHTTPResponseHeaders", null, 0, 1, RestInvokeActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same reliance on an enum created earlier but filled in only further down.
		initEAttribute(getRestInvokeActivity_TransferEncoding(), this.getHttpTransferEncoding(), "transferEncoding", null, 0, 1, RestInvokeActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An EInt attribute with a null default literal, so the int type's own default applies.
		initEAttribute(getRestInvokeActivity_ActivityTimeout(), ecorePackage.getEInt(), "activityTimeout", null, 0, 1, RestInvokeActivity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// JsonTransform has a single string attribute.
		initEClass(jsonTransformClass, JsonTransform.class, "JsonTransform", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJsonTransform_TransformSpec(), ecorePackage.getEString(), "transformSpec", null, 0, 1, JsonTransform.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(httpTransferEncodingEnum, HttpTransferEncoding.class, "HttpTransferEncoding");
		// Literals are added in this order, which fixes their order in the EEnum: CHUNKED then
		// BUFFERED.
		addEEnumLiteral(httpTransferEncodingEnum, HttpTransferEncoding.CHUNKED);
		addEEnumLiteral(httpTransferEncodingEnum, HttpTransferEncoding.BUFFERED);

		initEEnum(httpMethodEnum, HTTPMethod.class, "HTTPMethod");
		// Five literals, GET through PATCH, in this order.
		addEEnumLiteral(httpMethodEnum, HTTPMethod.GET);
		addEEnumLiteral(httpMethodEnum, HTTPMethod.POST);
		addEEnumLiteral(httpMethodEnum, HTTPMethod.PUT);
		addEEnumLiteral(httpMethodEnum, HTTPMethod.DELETE);
		addEEnumLiteral(httpMethodEnum, HTTPMethod.PATCH);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/restjson");

		// Create annotations
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		// All annotations below share this source key, and readers find them by it. Each details
		// array alternates key and value: for example "label", "Schema Type" is one pair.
		String source = "cbgeneralcontrol";
		// Annotations cover only the first five JsonParser features; its later features, and every
		// RestInvokeActivity and JsonTransform feature, get none here.
		addAnnotation
		  (getJsonParser_SchemaType(), 
		   source, 
		   new String[] {
			 "label", "Schema Type",
			 "type", "ComboViewer",
			 "value", "\"Generic\",\"Xsd\",\"Java Classes\""
		   });
		// FilePickerField entries carry only a label and a type, with no value detail.
		addAnnotation
		  (getJsonParser_JarLocation(), 
		   source, 
		   new String[] {
			 "label", "Jar Location",
			 "type", "FilePickerField"
		   });
		// A ComboViewer whose value detail is a single quoted entry, unlike the three-choice list
		// for schema type.
		addAnnotation
		  (getJsonParser_RootClass(), 
		   source, 
		   new String[] {
			 "label", "Root Class",
			 "type", "ComboViewer",
			 "value", "\"\""
		   });
		// For CheckBox entries the value detail is the bare string false, not a quoted list.
		addAnnotation
		  (getJsonParser_Bagerfish(), 
		   source, 
		   new String[] {
			 "label", "Bagerfish",
			 "type", "CheckBox",
			 "value", "false"
		   });
		addAnnotation
		  (getJsonParser_ValidateOutput(), 
		   source, 
		   new String[] {
			 "label", "Validate Output",
			 "type", "CheckBox",
			 "value", "false"
		   });
		// JsonRender annotations cover its first six features, indices 0 to 5.
		addAnnotation
		  (getJsonRender_RemoveRoot(), 
		   source, 
		   new String[] {
			 "label", "Remove Root",
			 "type", "CheckBox",
			 "value", "false"
		   });
		addAnnotation
		  (getJsonRender_SchemaType(), 
		   source, 
		   new String[] {
			 "label", "Schema Type",
			 "type", "ComboViewer",
			 "value", "\"Generic\",\"Xsd\",\"Java Classes\""
		   });
		addAnnotation
		  (getJsonRender_JarLocation(), 
		   source, 
		   new String[] {
			 "label", "Jar Location",
			 "type", "FilePickerField"
		   });
		addAnnotation
		  (getJsonRender_RootClass(), 
		   source, 
		   new String[] {
			 "label", "Root Class",
			 "type", "ComboViewer",
			 "value", "\"\""
		   });
		addAnnotation
		  (getJsonRender_Bagerfish(), 
		   source, 
		   new String[] {
			 "label", "Bagerfish",
			 "type", "CheckBox",
			 "value", "false"
		   });
		// Last JsonRender annotation; outputElementQName, pojoBytes, the editor reference and the
		// later features get none.
		addAnnotation
		  (getJsonRender_ValidateInput(), 
		   source, 
		   new String[] {
			 "label", "Validate Output",
			 "type", "CheckBox",
			 "value", "false"
		   });
		// Rest annotations cover features 0 through 17; this value detail lists three quoted
		// choices separated by commas.
		addAnnotation
		  (getRest_SelectedProtocol(), 
		   source, 
		   new String[] {
			 "label", "From File",
			 "type", "ComboViewer",
			 "value", "\"None\",\"WADL\",\"Swagger\""
		   });
		addAnnotation
		  (getRest_FileLocation(), 
		   source, 
		   new String[] {
			 "label", "File Location",
			 "type", "FilePickerField"
		   });
		addAnnotation
		  (getRest_SwaggerDocUrl(), 
		   source, 
		   new String[] {
			 "label", "Swagger URL",
			 "type", "TextBox"
		   });
		// No value detail, so this annotation supplies no fixed choice list for the combo.
		addAnnotation
		  (getRest_BaseUrl(), 
		   source, 
		   new String[] {
			 "label", "Base URL",
			 "type", "ComboViewer"
		   });
		addAnnotation
		  (getRest_Paths(), 
		   source, 
		   new String[] {
			 "label", "Paths",
			 "type", "ComboViewer"
		   });
		addAnnotation
		  (getRest_ResourceURI(), 
		   source, 
		   new String[] {
			 "label", "Resource URI",
			 "type", "TextBox"
		   });
		addAnnotation
		  (getRest_MethodID(), 
		   source, 
		   new String[] {
			 "label", "Method ID",
			 "type", "ComboViewer"
		   });
		// The value detail lists four quoted method names.
		addAnnotation
		  (getRest_Method(), 
		   source, 
		   new String[] {
			 "label", "Method",
			 "type", "ComboViewer",
			 "value", "\"GET\",\"POST\",\"PUT\",\"DELETE\""
		   });
		// Four quoted response-type choices in one comma-separated string.
		addAnnotation
		  (getRest_ResponseType(), 
		   source, 
		   new String[] {
			 "label", "Response Type",
			 "type", "ComboViewer",
			 "value", "\"Default\",\"JSON\",\"XML\",\"Binary\""
		   });
		addAnnotation
		  (getRest_RichOutput(), 
		   source, 
		   new String[] {
			 "label", "Rich Output",
			 "type", "CheckBox",
			 "value", "false"
		   });
		addAnnotation
		  (getRest_TrustHttpsHost(), 
		   source, 
		   new String[] {
			 "label", "Trust Https Host",
			 "type", "CheckBox",
			 "value", "false"
		   });
		// Four quoted authentication choices in one comma-separated string.
		addAnnotation
		  (getRest_Authentication(), 
		   source, 
		   new String[] {
			 "label", "Authentication",
			 "type", "ComboViewer",
			 "value", "\"No Authentication\",\"Basic Authentication\",\"OAuth1.0\",\"OAuth2.0\""
		   });
		addAnnotation
		  (getRest_UserName(), 
		   source, 
		   new String[] {
			 "label", "User Name",
			 "type", "TextBox"
		   });
		// The only PasswordField type among these annotations.
		addAnnotation
		  (getRest_Password(), 
		   source, 
		   new String[] {
			 "label", "Password",
			 "type", "PasswordField"
		   });
		// Besides label and type, this PropertyField entry carries namespaceURI, localPart and
		// further keys; any reader must match these keys exactly as written.
		addAnnotation
		  (getRest_Oauth1Parameters(), 
		   source, 
		   new String[] {
			 "label", "OAuth1.0 Parameters",
			 "type", "PropertyField",
			 "namespaceURI", "http://ns.tibco.com/bw/palette/example",
			 "localPart", "Example",
			 "businessInterface ", "DataResource",
			 "importPackage ", "com.tibco.bw.sharedresource.example.runtime",
			 "importPackageVersion ", "6.0.0"
		   });
		// Two quoted choices for where the access token goes.
		addAnnotation
		  (getRest_AccessTokenPosition(), 
		   source, 
		   new String[] {
			 "label", "Access Token Position",
			 "type", "ComboViewer",
			 "value", "\"Header\",\"Query\""
		   });
		addAnnotation
		  (getRest_AccessTokenName(), 
		   source, 
		   new String[] {
			 "label", "Access Token Name",
			 "type", "TextBox"
		   });
		// Last annotation: AccessTokenValue at index 17; wadlFileContent and the later Rest
		// features get no entry.
		addAnnotation
		  (getRest_AccessTokenValue(), 
		   source, 
		   new String[] {
			 "label", "Access Token Value",
			 "type", "TextBox"
		   });
	}

} //RestjsonPackageImpl
