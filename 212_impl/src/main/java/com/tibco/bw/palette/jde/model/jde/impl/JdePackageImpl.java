/*
 * Builds the Ecore metamodel for the jde palette: six EClasses with their attributes, references,
 * supertypes and two sets of key/value annotations. init() obtains or creates the single package
 * object, calls createPackageContents to allocate classes and features by ID, then
 * initializePackageContents to give them names, types, multiplicities and annotations. It then
 * freezes the package and registers it under its namespace URI. Every feature getter looks up a
 * feature by its position in its class's own feature list, so the getters depend on the creation
 * order in createPackageContents.
 */
package com.tibco.bw.palette.jde.model.jde.impl;

import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.JdeFactory;
import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class JdePackageImpl extends EPackageImpl implements JdePackage {
	/**
	 * Each EClass field stays null until createPackageContents runs, so the getters below return
	 * null, or throw when they index into the feature list, if called before init().
	 */
	private EClass callBusinessFunctionEClass = null;

	private EClass queryXMLListEClass = null;

	private EClass monitorRealTimeEClass = null;

	private EClass schemaObjectMetadataEClass = null;

	private EClass schemaObjectNodeEClass = null;

	private EClass abstractObjectEClass = null;

	/**
	 * @see #init()
	 */
	private JdePackageImpl() {
		// The private constructor passes the namespace URI and the factory singleton to
		// EPackageImpl, so instances come only from init(); getJdeFactory later casts that factory
		// back.
		super("http://ns.tibco.com/bw/palette/jde", JdeFactory.eINSTANCE);
	}

	/**
	 * A static flag, so the first init() call in the class loader builds the package and every
	 * later call only looks it up in the global registry.
	 */
	private static boolean initialized = false;

	/**
	 * Creates, initializes, freezes and registers the package on first call;
	 * later calls return the registered package.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static JdePackage init() {
		// Later calls skip all building and cast whatever the registry holds for the namespace
		// URI.
		if (initialized) return (JdePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/jde");

		// Obtain or create and register package
		JdePackageImpl theJdePackage = (JdePackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/jde") instanceof JdePackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/jde") : new JdePackageImpl());

		// The flag is set before the contents are built, so an init() call made while they are
		// being built takes the early return instead of starting a second build.
		initialized = true;

		// Create package meta-data objects
		theJdePackage.createPackageContents();

		// Initialize created meta-data
		theJdePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theJdePackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/jde", theJdePackage);
		// The same instance that was put in the registry is returned, so the first caller and
		// later callers share one object.
		return theJdePackage;
	}

	@Override
	public EClass getCallBusinessFunction() {
		return callBusinessFunctionEClass;
	}

	@Override
	public EAttribute getCallBusinessFunction_Group() {
		// Index 0 is a local position in this class's own declared features, not the global
		// feature ID 3 passed to createEAttribute for the same attribute; inherited AbstractObject
		// features are not in this list.
		return (EAttribute)callBusinessFunctionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getCallBusinessFunction_GroupName() {
		return (EAttribute)callBusinessFunctionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getCallBusinessFunction_BusinessFunction() {
		return (EAttribute)callBusinessFunctionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getCallBusinessFunction_ByXML() {
		return (EAttribute)callBusinessFunctionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getQueryXMLList() {
		return queryXMLListEClass;
	}

	@Override
	public EAttribute getQueryXMLList_TableType() {
		return (EAttribute)queryXMLListEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getQueryXMLList_TableName() {
		return (EAttribute)queryXMLListEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getQueryXMLList_ListType() {
		return (EAttribute)queryXMLListEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getMonitorRealTime() {
		return monitorRealTimeEClass;
	}

	@Override
	public EAttribute getMonitorRealTime_RealTimeEvent() {
		return (EAttribute)monitorRealTimeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getSchemaObjectMetadata() {
		return schemaObjectMetadataEClass;
	}

	@Override
	public EAttribute getSchemaObjectMetadata_AttributeName() {
		return (EAttribute)schemaObjectMetadataEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSchemaObjectMetadata_Loop() {
		return (EAttribute)schemaObjectMetadataEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSchemaObjectMetadata_Use() {
		return (EAttribute)schemaObjectMetadataEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getSchemaObjectMetadata_Parent() {
		// Parent sits at position 3 between attributes, so it is cast to EReference; moving its
		// creation line would make this cast or a neighbouring EAttribute cast fail.
		return (EReference)schemaObjectMetadataEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSchemaObjectMetadata_Bind() {
		return (EAttribute)schemaObjectMetadataEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getSchemaObjectMetadata_BindName() {
		return (EAttribute)schemaObjectMetadataEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getSchemaObjectMetadata_AttributeType() {
		return (EAttribute)schemaObjectMetadataEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getSchemaObjectNode() {
		return schemaObjectNodeEClass;
	}

	@Override
	public EReference getSchemaObjectNode_Child() {
		// SchemaObjectNode declares only the child reference, so it is at position 0 even though
		// its feature ID is 7.
		return (EReference)schemaObjectNodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getAbstractObject() {
		return abstractObjectEClass;
	}

	@Override
	public EAttribute getAbstractObject_Connection() {
		return (EAttribute)abstractObjectEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAbstractObject_Refresh() {
		return (EAttribute)abstractObjectEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getAbstractObject_SchemaList() {
		return (EReference)abstractObjectEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public JdeFactory getJdeFactory() {
		// Returns the factory given to the constructor, cast to the palette's factory interface.
		return (JdeFactory)getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so a repeated call does not create a second set of classes and
	 * features.
	 */
	private boolean packageContentsCreated = false;

	public void createPackageContents() {
		if (packageContentsCreated) return;
		packageContentsCreated = true;

		// Create classes and their features
		callBusinessFunctionEClass = createEClass(0);
		// Feature IDs count inherited features first: AbstractObject, the supertype added later,
		// owns IDs 0 to 2, so CallBusinessFunction's four attributes take IDs 3, 4, 5 and 6.
		createEAttribute(callBusinessFunctionEClass, 3);
		createEAttribute(callBusinessFunctionEClass, 4);
		createEAttribute(callBusinessFunctionEClass, 5);
		createEAttribute(callBusinessFunctionEClass, 6);

		queryXMLListEClass = createEClass(1);
		// QueryXMLList also inherits the three AbstractObject features, so its own attributes
		// start at ID 3 and run to 5.
		createEAttribute(queryXMLListEClass, 3);
		createEAttribute(queryXMLListEClass, 4);
		createEAttribute(queryXMLListEClass, 5);

		monitorRealTimeEClass = createEClass(2);
		// MonitorRealTime's single attribute is likewise ID 3, after the three inherited ones.
		createEAttribute(monitorRealTimeEClass, 3);

		schemaObjectMetadataEClass = createEClass(3);
		// SchemaObjectMetadata has no supertype, so its seven features take IDs 0 to 6, with the
		// parent reference at ID 3.
		createEAttribute(schemaObjectMetadataEClass, 0);
		createEAttribute(schemaObjectMetadataEClass, 1);
		createEAttribute(schemaObjectMetadataEClass, 2);
		createEReference(schemaObjectMetadataEClass, 3);
		createEAttribute(schemaObjectMetadataEClass, 4);
		createEAttribute(schemaObjectMetadataEClass, 5);
		createEAttribute(schemaObjectMetadataEClass, 6);

		schemaObjectNodeEClass = createEClass(4);
		// SchemaObjectNode extends SchemaObjectMetadata, whose features fill IDs 0 to 6, so its
		// child reference gets ID 7.
		createEReference(schemaObjectNodeEClass, 7);

		abstractObjectEClass = createEClass(5);
		// AbstractObject is created last but has no supertype, so its features use IDs 0 to 2.
		createEAttribute(abstractObjectEClass, 0);
		createEAttribute(abstractObjectEClass, 1);
		createEReference(abstractObjectEClass, 2);
	}

	private boolean packageContentsInitialized = false;

	public void initializePackageContents() {
		// Guards against a second run, which would add the supertypes and annotations again.
		if (packageContentsInitialized) return;
		packageContentsInitialized = true;

		// Initialize package
		setName("jde");
		setNsPrefix("jde");
		// The URI set here matches the one given to the constructor and used as the registry key
		// in init().
		setNsURI("http://ns.tibco.com/bw/palette/jde");

		// Add supertypes to classes
		callBusinessFunctionEClass.getESuperTypes().add(this.getAbstractObject());
		// These supertype links make the subclasses inherit connection, refresh and schemaList,
		// which is why their own feature IDs start at 3.
		queryXMLListEClass.getESuperTypes().add(this.getAbstractObject());
		monitorRealTimeEClass.getESuperTypes().add(this.getAbstractObject());
		schemaObjectNodeEClass.getESuperTypes().add(this.getSchemaObjectMetadata());

		// Initialize classes and features; add operations and parameters
		initEClass(callBusinessFunctionEClass, CallBusinessFunction.class, "CallBusinessFunction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments give type, name, no default value, bounds 0 to 1 (optional and
		// single-valued), and mark the attribute as stored, changeable and not derived.
		initEAttribute(getCallBusinessFunction_Group(), ecorePackage.getEBoolean(), "group", null, 0, 1, CallBusinessFunction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCallBusinessFunction_GroupName(), ecorePackage.getEString(), "groupName", null, 0, 1, CallBusinessFunction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCallBusinessFunction_BusinessFunction(), ecorePackage.getEString(), "businessFunction", null, 0, 1, CallBusinessFunction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCallBusinessFunction_ByXML(), ecorePackage.getEBoolean(), "byXML", null, 0, 1, CallBusinessFunction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(queryXMLListEClass, QueryXMLList.class, "QueryXMLList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each QueryXMLList attribute is an optional single string; its allowed values are listed
		// only in the cbgeneralcontrol annotations, not checked here.
		initEAttribute(getQueryXMLList_TableType(), ecorePackage.getEString(), "tableType", null, 0, 1, QueryXMLList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryXMLList_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, QueryXMLList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryXMLList_ListType(), ecorePackage.getEString(), "listType", null, 0, 1, QueryXMLList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(monitorRealTimeEClass, MonitorRealTime.class, "MonitorRealTime", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMonitorRealTime_RealTimeEvent(), ecorePackage.getEString(), "realTimeEvent", null, 0, 1, MonitorRealTime.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(schemaObjectMetadataEClass, SchemaObjectMetadata.class, "SchemaObjectMetadata", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSchemaObjectMetadata_AttributeName(), ecorePackage.getEString(), "attributeName", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_Loop(), ecorePackage.getEBoolean(), "loop", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_Use(), ecorePackage.getEBoolean(), "use", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Parent is a non-containment 0..1 reference to SchemaObjectNode that resolves proxies; it
		// is given no opposite, so setting it does not update any child list.
		initEReference(getSchemaObjectMetadata_Parent(), this.getSchemaObjectNode(), null, "parent", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_Bind(), ecorePackage.getEBoolean(), "bind", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_BindName(), ecorePackage.getEString(), "bindName", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaObjectMetadata_AttributeType(), ecorePackage.getEString(), "attributeType", null, 0, 1, SchemaObjectMetadata.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(schemaObjectNodeEClass, SchemaObjectNode.class, "SchemaObjectNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Child is a containment list with upper bound -1 (unbounded) of SchemaObjectMetadata; no
		// opposite is declared, so adding a child does not set that child's parent.
		initEReference(getSchemaObjectNode_Child(), this.getSchemaObjectMetadata(), null, "child", null, 0, -1, SchemaObjectNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// AbstractObject is initialised with !IS_ABSTRACT, so it can be instantiated on its own as
		// well as through its three subclasses.
		initEClass(abstractObjectEClass, AbstractObject.class, "AbstractObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAbstractObject_Connection(), ecorePackage.getEString(), "connection", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractObject_Refresh(), ecorePackage.getEBoolean(), "refresh", null, 0, 1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// schemaList is an unbounded containment list, so metadata objects in it are owned by, and
		// saved with, the object that holds them.
		initEReference(getAbstractObject_SchemaList(), this.getSchemaObjectMetadata(), null, "schemaList", null, 0, -1, AbstractObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/jde");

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
		// Every annotation in this method is added under this one source key.
		String source = "cbactivityconfig";		
		// The string array alternates keys and values, so it must always have an even length.
		addAnnotation
		  (callBusinessFunctionEClass, 
		   source, 
		   new String[] {
			   "isgenerate", "yes",
			   "activitytype", "AsyncActivity",
			   "bw5resourcetype", ""
		   });	
		addAnnotation
		  (queryXMLListEClass, 
		   source, 
		   new String[] {
			   "isgenerate", "done",
			   "activitytype", "AsyncActivity",
			   "bw5resourcetype", ""
		   });	
		// MonitorRealTime is marked as an EventSource, while the other two activity classes are
		// marked AsyncActivity.
		addAnnotation
		  (monitorRealTimeEClass, 
		   source, 
		   new String[] {
			   "isgenerate", "done",
			   "activitytype", "EventSource",
			   "bw5resourcetype", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";		
		// Feature annotations name a label and a field type, plus either a control kind, a value
		// list, or other keys as needed.
		addAnnotation
		  (getCallBusinessFunction_Group(), 
		   source, 
		   new String[] {
			   "label", "IsGroup:",
			   "type", "AttributeBindingField",
			   "control", "CheckBox"
		   });			
		addAnnotation
		  (getCallBusinessFunction_GroupName(), 
		   source, 
		   new String[] {
			   "label", "GroupName:",
			   "type", "AttributeBindingField",
			   "control", "TextBox"
		   });	
		addAnnotation
		  (getCallBusinessFunction_BusinessFunction(), 
		   source, 
		   new String[] {
			   "label", "BusinessFunction:",
			   "type", "AttributeBindingField",
			   "control", "TextBox"
		   });	
		addAnnotation
		  (getCallBusinessFunction_ByXML(), 
		   source, 
		   new String[] {
			   "label", "ByXML:",
			   "type", "AttributeBindingField",
			   "control", "CheckBox"
		   });		
		// For ComboViewer fields the value entry holds the choices as quoted, comma-separated
		// strings, here three table kinds.
		addAnnotation
		  (getQueryXMLList_TableType(), 
		   source, 
		   new String[] {
			   "label", "TableType:",
			   "type", "ComboViewer",
			   "value", "\"Table\",\"View\",\"TC\""
		   });
		addAnnotation
		  (getQueryXMLList_TableName(), 
		   source, 
		   new String[] {
			   "label", "TableName:",
			   "type", "AttributeBindingField",
			   "control", "TextBox"
		   });
		// The list type choices are given in the same quoted, comma-separated format as TableType.
		addAnnotation
		  (getQueryXMLList_ListType(), 
		   source, 
		   new String[] {
			   "label", "ListType:",
			   "type", "ComboViewer",
			   "value", "\"ListCreate\",\"ListRetrive\",\"ListDelete\""
		   });
		addAnnotation
		  (getMonitorRealTime_RealTimeEvent(), 
		   source, 
		   new String[] {
			   "label", "RealTimeEvent:",
			   "type", "AttributeBindingField",
			   "control", "TextBox"
		   });	
		// The connection field uses qname and injectresource keys instead of a control; it names a
		// shared resource by qualified name and a runtime class.
		addAnnotation
		  (getAbstractObject_Connection(), 
		   source, 
		   new String[] {
			   "label", "jdeConnection:",
			   "type", "PropertyField",
			   "qname", "{http://ns.tibco.com/bw/sharedresource/jdeplugin}JDE",
			   "injectresource", "com.tibco.bw.sharedresource.jde.runtime.JDEResource"
		   });
		// Refresh carries only a label and a Button type, with no control or value keys.
		addAnnotation
		  (getAbstractObject_Refresh(), 
		   source, 
		   new String[] {
			   "label", "refresh:",
			   "type", "Button"
		   });
	}

} //JdePackageImpl
