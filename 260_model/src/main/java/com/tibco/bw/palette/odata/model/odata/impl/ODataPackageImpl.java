/*
 * Builds, once, the Ecore metamodel for this palette's OData model: seven classes with their
 * attributes, one containment reference, three supertype links and two sets of string annotations.
 * init() reuses or constructs the package instance. It then calls createPackageContents, which
 * allocates each EClass and feature object by id. Next comes initializePackageContents, which
 * names, types and bounds them and attaches the annotations. Finally init() freezes the package
 * and puts it in the global EPackage registry under its namespace URI. Every feature getter picks
 * a feature by its position in its class's list, so the getters depend on the order of the create
 * calls.
 */
package com.tibco.bw.palette.odata.model.odata.impl;

import com.tibco.bw.palette.odata.model.odata.Modification;
import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.palette.odata.model.odata.ODataFactory;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.Operations;
import com.tibco.bw.palette.odata.model.odata.Query;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;
import com.tibco.bw.palette.odata.model.odata.URLProperties;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ODataPackageImpl extends EPackageImpl implements ODataPackage {
	/**
	 * Each EClass field stays null until createPackageContents runs, so every class and feature
	 * getter fails or returns null if called before init().
	 */
	private EClass queryEClass = null;

	private EClass oDataAbstractObjectEClass = null;

	private EClass modificationEClass = null;

	private EClass operationsEClass = null;

	private EClass serverListenerEClass = null;

	private EClass serverResponseEClass = null;

	private EClass urlPropertiesEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private ODataPackageImpl() {
		// Binds the namespace URI and the factory singleton to this package; the constructor is
		// private, so instances only come from init().
		super("http://ns.tibco.com/bw/palette/odata", ODataFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all callers; once true, init() never builds another instance in this
	 * loaded class.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, initializes and registers the package, or returns the already registered one.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ODataPackage init() {
		// After the first run, the package comes from the registry lookup, which relies on the put
		// at the end of the first run.
		if (isInited) return (ODataPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/odata");

		// Obtain or create and register package
		ODataPackageImpl theODataPackage = (ODataPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/odata") instanceof ODataPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/odata") : new ODataPackageImpl());

		// Set before the build steps below, so a nested init() call made while they run takes the
		// early return instead of building a second package.
		isInited = true;

		// Create package meta-data objects
		theODataPackage.createPackageContents();

		// Initialize created meta-data
		theODataPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theODataPackage.freeze();


		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/odata", theODataPackage);
		// Registering after freeze() means registry lookups by this URI return the finished,
		// unmodifiable package.
		return theODataPackage;
	}


	@Override
	public EClass getQuery() {
		return queryEClass;
	}


	@Override
	public EAttribute getQuery_QueryURI() {
		// getEStructuralFeatures holds only the features declared on Query itself. Index 0 is the
		// attribute created with feature id 4 and index 1 the one with id 5; inherited features do
		// not count in this list.
		return (EAttribute)queryEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getQuery_QueryAll() {
		return (EAttribute)queryEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EClass getODataAbstractObject() {
		return oDataAbstractObjectEClass;
	}


	@Override
	public EAttribute getODataAbstractObject_ODataConnection() {
		// Indices 0 to 3 follow the creation order of ODataConnection, Backup, ODataURI and
		// returnResponseHeaders in createPackageContents.
		return (EAttribute)oDataAbstractObjectEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getODataAbstractObject_Backup() {
		return (EAttribute)oDataAbstractObjectEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EAttribute getODataAbstractObject_ODataURI() {
		return (EAttribute)oDataAbstractObjectEClass.getEStructuralFeatures().get(2);
	}


	@Override
	public EAttribute getODataAbstractObject_ReturnResponseHeaders() {
		return (EAttribute)oDataAbstractObjectEClass.getEStructuralFeatures().get(3);
	}


	@Override
	public EClass getModification() {
		return modificationEClass;
	}


	@Override
	public EAttribute getModification_Operation() {
		return (EAttribute)modificationEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getModification_UpdateType() {
		return (EAttribute)modificationEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EClass getOperations() {
		return operationsEClass;
	}


	@Override
	public EAttribute getOperations_OperationsURI() {
		return (EAttribute)operationsEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getOperations_QueryAll() {
		return (EAttribute)operationsEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EClass getServerListener() {
		return serverListenerEClass;
	}


	@Override
	public EAttribute getServerListener_HttpConnection() {
		return (EAttribute)serverListenerEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getServerListener_HttpRelativePath() {
		return (EAttribute)serverListenerEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EAttribute getServerListener_EdmFilePath() {
		return (EAttribute)serverListenerEClass.getEStructuralFeatures().get(2);
	}


	@Override
	public EReference getServerListener_URLParameters() {
		// Index 3 is the feature made by createEReference, not createEAttribute, hence the
		// EReference cast. Reordering the create calls would make this or a neighbouring cast
		// throw ClassCastException.
		return (EReference)serverListenerEClass.getEStructuralFeatures().get(3);
	}


	@Override
	public EClass getServerResponse() {
		return serverResponseEClass;
	}


	@Override
	public EAttribute getServerResponse_ReplyForHttpMethod() {
		return (EAttribute)serverResponseEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getServerResponse_ReplyFor() {
		return (EAttribute)serverResponseEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EClass getURLProperties() {
		return urlPropertiesEClass;
	}


	@Override
	public EAttribute getURLProperties_ParameterName() {
		return (EAttribute)urlPropertiesEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EAttribute getURLProperties_Type() {
		return (EAttribute)urlPropertiesEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public ODataFactory getODataFactory() {
		// Returns the factory handed to the constructor, cast to the model's own factory
		// interface.
		return (ODataFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited, so a direct repeat call on the same
	 * instance is also ignored.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package; only the first call has an effect.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features (subclasses of ODataAbstractObject start at feature id 4)
		queryEClass = createEClass(0);
		// The classifier ids 0 to 6 passed to createEClass fix each class's position in the
		// package's classifier list.
		createEAttribute(queryEClass, 4);
		createEAttribute(queryEClass, 5);

		// The supertype is created after Query; the link between them is only added in
		// initializePackageContents, so creation order here decides ids alone.
		oDataAbstractObjectEClass = createEClass(1);
		createEAttribute(oDataAbstractObjectEClass, 0);
		createEAttribute(oDataAbstractObjectEClass, 1);
		createEAttribute(oDataAbstractObjectEClass, 2);
		createEAttribute(oDataAbstractObjectEClass, 3);

		modificationEClass = createEClass(2);
		createEAttribute(modificationEClass, 4);
		createEAttribute(modificationEClass, 5);

		operationsEClass = createEClass(3);
		createEAttribute(operationsEClass, 4);
		createEAttribute(operationsEClass, 5);

		// ServerListener, ServerResponse and URLProperties get no supertype, so their feature ids
		// start at 0 rather than 4.
		serverListenerEClass = createEClass(4);
		createEAttribute(serverListenerEClass, 0);
		createEAttribute(serverListenerEClass, 1);
		createEAttribute(serverListenerEClass, 2);
		// Created last so it sits at index 3, matching getServerListener_URLParameters.
		createEReference(serverListenerEClass, 3);

		serverResponseEClass = createEClass(5);
		createEAttribute(serverResponseEClass, 0);
		createEAttribute(serverResponseEClass, 1);

		urlPropertiesEClass = createEClass(6);
		createEAttribute(urlPropertiesEClass, 0);
		createEAttribute(urlPropertiesEClass, 1);
	}

	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model; only the first call has an effect.
	 */
	public void initializePackageContents() {
		// Guards against a second pass, which would add duplicate supertypes and annotations.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("odata");
		setNsPrefix("odata");
		setNsURI("http://ns.tibco.com/bw/palette/odata");

		// Add supertypes to classes
		queryEClass.getESuperTypes().add(this.getODataAbstractObject());
		modificationEClass.getESuperTypes().add(this.getODataAbstractObject());
		operationsEClass.getESuperTypes().add(this.getODataAbstractObject());

		// Initialize classes, features, and operations; add parameters
		initEClass(queryEClass, Query.class, "Query", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the type are the name, default literal, lower bound and upper bound.
		// Here 0 and 1 make the attribute optional and single-valued, with no default literal.
		initEAttribute(getQuery_QueryURI(), ecorePackage.getEString(), "QueryURI", null, 0, 1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Uses the primitive EBoolean type; the model class pairs it with a false default and
		// compares against that default in eIsSet.
		initEAttribute(getQuery_QueryAll(), ecorePackage.getEBoolean(), "queryAll", null, 0, 1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(oDataAbstractObjectEClass, ODataAbstractObject.class, "ODataAbstractObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getODataAbstractObject_ODataConnection(), ecorePackage.getEString(), "ODataConnection", null, 0, 1, ODataAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataAbstractObject_Backup(), ecorePackage.getEString(), "Backup", null, 0, 1, ODataAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getODataAbstractObject_ODataURI(), ecorePackage.getEString(), "ODataURI", null, 0, 1, ODataAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Uses the boxed EBooleanObject type with the literal default "false", unlike the
		// primitive queryAll attributes.
		initEAttribute(getODataAbstractObject_ReturnResponseHeaders(), ecorePackage.getEBooleanObject(), "returnResponseHeaders", "false", 0, 1, ODataAbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(modificationEClass, Modification.class, "Modification", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getModification_Operation(), ecorePackage.getEString(), "Operation", null, 0, 1, Modification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModification_UpdateType(), ecorePackage.getEString(), "UpdateType", "", 0, 1, Modification.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(operationsEClass, Operations.class, "Operations", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getOperations_OperationsURI(), ecorePackage.getEString(), "OperationsURI", null, 0, 1, Operations.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOperations_QueryAll(), ecorePackage.getEBoolean(), "queryAll", null, 0, 1, Operations.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(serverListenerEClass, ServerListener.class, "ServerListener", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getServerListener_HttpConnection(), ecorePackage.getEString(), "httpConnection", "", 0, 1, ServerListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getServerListener_HttpRelativePath(), ecorePackage.getEString(), "httpRelativePath", null, 0, 1, ServerListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getServerListener_EdmFilePath(), ecorePackage.getEString(), "edmFilePath", null, 0, 1, ServerListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded, so this is a list. IS_COMPOSITE makes it containment:
		// each URLProperties object belongs to one ServerListener and is removed from any previous
		// container when added. Proxies are not resolved on access.
		initEReference(getServerListener_URLParameters(), this.getURLProperties(), null, "URLParameters", null, 0, -1, ServerListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(serverResponseEClass, ServerResponse.class, "ServerResponse", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getServerResponse_ReplyForHttpMethod(), ecorePackage.getEString(), "replyForHttpMethod", null, 0, 1, ServerResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The lower bound of 1 makes replyFor the only required feature in the package; every
		// other feature has a lower bound of 0.
		initEAttribute(getServerResponse_ReplyFor(), ecorePackage.getEString(), "replyFor", null, 1, 1, ServerResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(urlPropertiesEClass, URLProperties.class, "URLProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getURLProperties_ParameterName(), ecorePackage.getEString(), "ParameterName", null, 0, 1, URLProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getURLProperties_Type(), ecorePackage.getEString(), "Type", null, 0, 1, URLProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/odata");

		// Create annotations
		// cbactivityconfig
		createCbactivityconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
	}

	/**
	 * Initializes the annotations for <b>cbactivityconfig</b>.
	 */
	protected void createCbactivityconfigAnnotations() {
		// All annotations here share this source string. Each String array alternates key and
		// value, so it becomes a small map on the annotated element.
		String source = "cbactivityconfig";
		// Query, Modification and Operations receive the same three entries; ODataAbstractObject
		// and the server classes get none from this source.
		addAnnotation
		(queryEClass, 
		 source, 
		 new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		 });
		addAnnotation
		(modificationEClass, 
		 source, 
		 new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		 });
		addAnnotation
		(operationsEClass, 
		 source, 
		 new String[] {
			 "isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", ""
		 });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		// Annotations from this source sit on single features rather than classes. Each gives a
		// label plus a type and control or resource keys.
		addAnnotation
		(getQuery_QueryURI(), 
		 source, 
		 new String[] {
			 "label", "Query URI:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		 });
		// Instead of a control, this entry names a qualified type and a class name under the keys
		// qname and injectresource.
		addAnnotation
		(getODataAbstractObject_ODataConnection(), 
		 source, 
		 new String[] {
			 "label", "OData Connection:",
			 "type", "PropertyField",
			 "qname", "{http://ns.tibco.com/bw/sharedresource/odata}ODataConnection",
			 "injectresource", "com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource"
		 });
		// The value entry is one string of quoted, comma-separated choices, here three, rather
		// than a separate annotation entry per choice.
		addAnnotation
		(getModification_Operation(), 
		 source, 
		 new String[] {
			 "label", "Operation:",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"Create\",\"Update\",\"Delete\""
		 });
		// Same quoted, comma-separated form as above, offering two choices through a radio-group
		// control.
		addAnnotation
		(getModification_UpdateType(), 
		 source, 
		 new String[] {
			 "label", "Update Type:",
			 "type", "AttributeBindingField",
			 "control", "RadioGroupViewer",
			 "value", "\"Replace\",\"Patch\""
		 });
		// Reuses the same label and control as the Query URI annotation, but on the Operations
		// attribute.
		addAnnotation
		(getOperations_OperationsURI(), 
		 source, 
		 new String[] {
			 "label", "Query URI:",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		 });
	}

} //ODataPackageImpl
