/*
 * Builds and registers the EMF metamodel for the Cassandra palette: nine EClasses with their
 * attributes, references, supertypes and annotations describing activity and control settings.
 * init() is the entry point and calls createPackageContents, which creates each class and its
 * features with numeric feature ids. It then calls initializePackageContents, which names the
 * package, links supertypes, types each feature and adds the dkactivityconfig and dkcontrolconfig
 * annotations, before freezing and registering the package. The accessor methods look features up
 * by position in each class's own feature list, so they depend on the creation order in
 * createPackageContents and fail before it has run.
 */
package com.tibco.bw.palette.cassandra.model.cassandra.impl;

import com.tibco.bw.palette.cassandra.model.cassandra.AdvanceConfigBaseClass;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraFactory;
import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.ConnectionBaseClass;
import com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass;
import com.tibco.bw.palette.cassandra.model.cassandra.GetCassandraConnection;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class CassandraPackageImpl extends EPackageImpl implements CassandraPackage {
	/**
	 * Each EClass field stays null until createPackageContents assigns it; the accessors below
	 * dereference these fields.
	 */
	private EClass updateClass = null;

	private EClass QueryClass = null;

	private EClass connectionBaseClassEClass = null;

	private EClass generalConfigBaseClassEClass = null;

	private EClass advanceConfigBaseClass = null;

	private EClass ParameterPropertiesClass = null;

	private EClass getCassandraConnectionClass = null;

	private EClass uDTMapClass = null;

	private EClass nestedCollectionColumnsMapClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private CassandraPackageImpl() {
		super("http://ns.tibco.com/bw/palette/cassandra", CassandraFactory.eINSTANCE);
	}

	/**
	 * Static, so shared by every instance; once true, init() returns the registry entry for the
	 * namespace URI instead of building.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static CassandraPackage init() {
		// Reached on a second call; it returns whatever the registry holds under the URI, cast to
		// CassandraPackage.
		if (isInited) return (CassandraPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/cassandra");

		// Obtain or create and register package
		CassandraPackageImpl theCassandraPackage = (CassandraPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/cassandra") instanceof CassandraPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/cassandra") : new CassandraPackageImpl());

		// Set before the contents are built, so an init() call reached during the build returns
		// the registry entry rather than starting a second build.
		isInited = true;

		// Create package meta-data objects
		theCassandraPackage.createPackageContents();

		// Initialize created meta-data
		theCassandraPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theCassandraPackage.freeze();

		// After this put, later init() calls and registry lookups under the namespace URI return
		// this frozen instance.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/cassandra", theCassandraPackage);

		return theCassandraPackage;
	}

	public EClass getUpdate() {
		return updateClass;
	}

	/**
	 * Feature accessors index getEStructuralFeatures, which lists only the class's own features in
	 * creation order, so index 0 on updateClass is its first createEAttribute call, not an
	 * inherited feature; reordering those calls changes what each accessor returns.
	 */
	public EAttribute getUpdate_LightweightTransaction() {
		return (EAttribute)updateClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getUpdate_ConsistencyLevel() {
		return (EAttribute)updateClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getUpdate_SerialConsistencyLevel() {
		return (EAttribute)updateClass.getEStructuralFeatures().get(2);
	}

	public EClass getQuery() {
		return QueryClass;
	}

	public EAttribute getQuery_ConsistencyLevel() {
		return (EAttribute)QueryClass.getEStructuralFeatures().get(0);
	}

	public EClass getConnectionBaseClass() {
		return connectionBaseClassEClass;
	}

	public EAttribute getConnectionBaseClass_CassandraConnection() {
		return (EAttribute)connectionBaseClassEClass.getEStructuralFeatures().get(0);
	}

	public EClass getGeneralConfigBaseClass() {
		return generalConfigBaseClassEClass;
	}

	/**
	 * GeneralConfigBaseClass creates one attribute, four references, then two attributes, so
	 * indexes 1 to 4 are cast to EReference and indexes 0, 5 and 6 to EAttribute; a different
	 * creation order breaks these casts.
	 */
	public EAttribute getGeneralConfigBaseClass_Statement() {
		return (EAttribute)generalConfigBaseClassEClass.getEStructuralFeatures().get(0);
	}

	public EReference getGeneralConfigBaseClass_InputParameters() {
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(1);
	}

	public EReference getGeneralConfigBaseClass_OutputParameters() {
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(2);
	}

	public EReference getGeneralConfigBaseClass_UDTMapper() {
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(3);
	}

	public EReference getGeneralConfigBaseClass_NestedCollectionColumnsMapper() {
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getGeneralConfigBaseClass_TableName() {
		return (EAttribute)generalConfigBaseClassEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getGeneralConfigBaseClass_CheckBoxColumnNames() {
		return (EAttribute)generalConfigBaseClassEClass.getEStructuralFeatures().get(6);
	}

	public EClass getAdvanceConfigBaseClass() {
		return advanceConfigBaseClass;
	}

	/**
	 * RetryPolicy is index 0 and QueryTracing index 1 of AdvanceConfigBaseClass's own features;
	 * inherited general and connection features are not in this list.
	 */
	public EAttribute getAdvanceConfigBaseClass_RetryPolicy() {
		return (EAttribute)advanceConfigBaseClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAdvanceConfigBaseClass_QueryTracing() {
		return (EAttribute)advanceConfigBaseClass.getEStructuralFeatures().get(1);
	}

	public EClass getParameterProperties() {
		return ParameterPropertiesClass;
	}

	/**
	 * The three ParameterProperties attributes are indexes 0 to 2 in the order created: name, data
	 * type, cardinality.
	 */
	public EAttribute getParameterProperties_ParameterName() {
		return (EAttribute)ParameterPropertiesClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParameterProperties_DataType() {
		return (EAttribute)ParameterPropertiesClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParameterProperties_ParameterCardinality() {
		return (EAttribute)ParameterPropertiesClass.getEStructuralFeatures().get(2);
	}

	/**
	 * GetCassandraConnection declares no features, so it has no feature accessors; its only
	 * feature is CassandraConnection, inherited from ConnectionBaseClass.
	 */
	public EClass getGetCassandraConnection() {
		return getCassandraConnectionClass;
	}

	public EClass getUDTMap() {
		return uDTMapClass;
	}

	/**
	 * Key is index 0 and value index 1, matching the two createEAttribute calls for uDTMapClass.
	 */
	public EAttribute getUDTMap_Key() {
		return (EAttribute)uDTMapClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getUDTMap_Value() {
		return (EAttribute)uDTMapClass.getEStructuralFeatures().get(1);
	}

	public EClass getNestedCollectionColumnsMap() {
		return nestedCollectionColumnsMapClass;
	}

	public EAttribute getNestedCollectionColumnsMap_Key() {
		return (EAttribute)nestedCollectionColumnsMapClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNestedCollectionColumnsMap_Value() {
		return (EAttribute)nestedCollectionColumnsMapClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The constructor passes CassandraFactory.eINSTANCE as the factory instance, which is what
	 * this cast expects.
	 */
	public CassandraFactory getCassandraFactory() {
		return (CassandraFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance flag, unlike the static isInited, so it guards repeated calls on one package
	 * object.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features; feature ids also count the inherited features
		updateClass = createEClass(0);
		// Update's chain is ConnectionBaseClass (id 0), GeneralConfigBaseClass (ids 1 to 7) and
		// AdvanceConfigBaseClass (ids 8 and 9), so 1 + 7 + 2 = 10 inherited features put its own
		// three attributes at ids 10, 11 and 12.
		createEAttribute(updateClass, 10);
		createEAttribute(updateClass, 11);
		createEAttribute(updateClass, 12);

		QueryClass = createEClass(1);
		// Query has the same three ancestors, so its single attribute is also id 10.
		createEAttribute(QueryClass, 10);

		connectionBaseClassEClass = createEClass(2);
		// ConnectionBaseClass has no supertype, so its one attribute is id 0.
		createEAttribute(connectionBaseClassEClass, 0);

		generalConfigBaseClassEClass = createEClass(3);
		// Ids 1 to 7 follow the one inherited connection feature.
		createEAttribute(generalConfigBaseClassEClass, 1);
		createEReference(generalConfigBaseClassEClass, 2);
		createEReference(generalConfigBaseClassEClass, 3);
		createEReference(generalConfigBaseClassEClass, 4);
		createEReference(generalConfigBaseClassEClass, 5);
		createEAttribute(generalConfigBaseClassEClass, 6);
		createEAttribute(generalConfigBaseClassEClass, 7);

		advanceConfigBaseClass = createEClass(4);
		// Ids 8 and 9 follow the one connection and seven general features.
		createEAttribute(advanceConfigBaseClass, 8);
		createEAttribute(advanceConfigBaseClass, 9);

		ParameterPropertiesClass = createEClass(5);
		// ParameterProperties and the two map classes have no supertype, so their ids start again
		// at 0.
		createEAttribute(ParameterPropertiesClass, 0);
		createEAttribute(ParameterPropertiesClass, 1);
		createEAttribute(ParameterPropertiesClass, 2);

		getCassandraConnectionClass = createEClass(6);

		uDTMapClass = createEClass(7);
		createEAttribute(uDTMapClass, 0);
		createEAttribute(uDTMapClass, 1);

		nestedCollectionColumnsMapClass = createEClass(8);
		createEAttribute(nestedCollectionColumnsMapClass, 0);
		createEAttribute(nestedCollectionColumnsMapClass, 1);
	}

	/**
	 * Like isCreated, it is per instance, so a second call on the same object returns at once.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Must run after createPackageContents: every step below reads the EClass fields and
		// feature indexes that method sets, and would fail on a null field otherwise.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("cassandra");
		// Name, prefix and namespace URI are all set here; the URI is the same string the
		// constructor and init() use for registry lookups.
		setNsPrefix("cassandra");
		setNsURI("http://ns.tibco.com/bw/palette/cassandra");

		// Add supertypes to classes
		updateClass.getESuperTypes().add(this.getAdvanceConfigBaseClass());
		// Together these lines give the chain Update or Query -> AdvanceConfigBaseClass ->
		// GeneralConfigBaseClass -> ConnectionBaseClass that the feature ids in
		// createPackageContents assume; GetCassandraConnection extends ConnectionBaseClass
		// directly.
		QueryClass.getESuperTypes().add(this.getAdvanceConfigBaseClass());
		generalConfigBaseClassEClass.getESuperTypes().add(this.getConnectionBaseClass());
		advanceConfigBaseClass.getESuperTypes().add(this.getGeneralConfigBaseClass());
		getCassandraConnectionClass.getESuperTypes().add(this.getConnectionBaseClass());

		// Initialize classes, features, and operations; add parameters
		initEClass(updateClass, Update.class, "Update", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 0 and 1 make each attribute optional and single-valued, with a null default
		// value.
		initEAttribute(getUpdate_LightweightTransaction(), ecorePackage.getEBoolean(), "LightweightTransaction", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdate_ConsistencyLevel(), ecorePackage.getEString(), "ConsistencyLevel", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdate_SerialConsistencyLevel(), ecorePackage.getEString(), "SerialConsistencyLevel", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(QueryClass, Query.class, "Query", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Query declares its own ConsistencyLevel attribute, separate from Update's, since neither
		// is declared on a shared supertype.
		initEAttribute(getQuery_ConsistencyLevel(), ecorePackage.getEString(), "ConsistencyLevel", null, 0, 1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(connectionBaseClassEClass, ConnectionBaseClass.class, "ConnectionBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConnectionBaseClass_CassandraConnection(), ecorePackage.getEString(), "CassandraConnection", null, 0, 1, ConnectionBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(generalConfigBaseClassEClass, GeneralConfigBaseClass.class, "GeneralConfigBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGeneralConfigBaseClass_Statement(), ecorePackage.getEString(), "Statement", null, 0, 1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 makes the four references unbounded lists, and IS_COMPOSITE makes the
		// configuration object contain the parameter and map entries it refers to.
		initEReference(getGeneralConfigBaseClass_InputParameters(), this.getParameterProperties(), null, "InputParameters", null, 0, -1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGeneralConfigBaseClass_OutputParameters(), this.getParameterProperties(), null, "OutputParameters", null, 0, -1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGeneralConfigBaseClass_UDTMapper(), this.getUDTMap(), null, "UDTMapper", null, 0, -1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGeneralConfigBaseClass_NestedCollectionColumnsMapper(), this.getNestedCollectionColumnsMap(), null, "NestedCollectionColumnsMapper", null, 0, -1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGeneralConfigBaseClass_TableName(), ecorePackage.getEString(), "TableName", null, 0, 1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Registered under checkBoxColumnNames with a lowercase first letter, so serialized data
		// and name lookups must use that spelling.
		initEAttribute(getGeneralConfigBaseClass_CheckBoxColumnNames(), ecorePackage.getEBoolean(), "checkBoxColumnNames", null, 0, 1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(advanceConfigBaseClass, AdvanceConfigBaseClass.class, "AdvanceConfigBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAdvanceConfigBaseClass_RetryPolicy(), ecorePackage.getEString(), "RetryPolicy", null, 0, 1, AdvanceConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdvanceConfigBaseClass_QueryTracing(), ecorePackage.getEBoolean(), "QueryTracing", null, 0, 1, AdvanceConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ParameterPropertiesClass, ParameterProperties.class, "ParameterProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParameterProperties_ParameterName(), ecorePackage.getEString(), "ParameterName", null, 0, 1, ParameterProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterProperties_DataType(), ecorePackage.getEString(), "DataType", null, 0, 1, ParameterProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// All three parameter attributes are strings, including ParameterCardinality.
		initEAttribute(getParameterProperties_ParameterCardinality(), ecorePackage.getEString(), "ParameterCardinality", null, 0, 1, ParameterProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Non-abstract class with no features of its own; instances carry only the inherited
		// CassandraConnection.
		initEClass(getCassandraConnectionClass, GetCassandraConnection.class, "GetCassandraConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// An EClass with Map.Entry as instance class and key and value features is EMF's map-entry
		// form, so the UDTMapper reference holds string-to-string entries.
		initEClass(uDTMapClass, Map.Entry.class, "UDTMap", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUDTMap_Key(), ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUDTMap_Value(), ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Same map-entry form for NestedCollectionColumnsMapper, also string keys to string
		// values.
		initEClass(nestedCollectionColumnsMapClass, Map.Entry.class, "NestedCollectionColumnsMap", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNestedCollectionColumnsMap_Key(), ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNestedCollectionColumnsMap_Value(), ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/cassandra");

		// Create annotations
		// dkactivityconfig
		createDkactivityconfigAnnotations();
		// dkcontrolconfig
		createDkcontrolconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>dkactivityconfig</b>.
	 */
	protected void createDkactivityconfigAnnotations() {
		// addAnnotation takes the details as alternating key and value strings, all under the
		// dkactivityconfig source; Update and Query name their schema file and their input, output
		// and fault elements.
		String source = "dkactivityconfig";
		addAnnotation
		  (getUpdate(), 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD Editor",
			 "schemaFile", "UpdateSchema.xsd",
			 "inputelementname", "UpdateActivityInput",
			 "outputelementname", "UpdateActivityOutput",
			 "faultelementname", "UpdateActivityFault",
			 "helpdocuuid", "3bda6c41-b972-4093-a716-b92248f61d14"
		   });	
		// Query's entry uses the same keys as Update, with its own schema file and element names.
		addAnnotation
		  (QueryClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "XSD Editor",
			 "schemaFile", "QuerySchema.xsd",
			 "inputelementname", "QueryActivityInput",
			 "outputelementname", "QueryActivityOutput",
			 "faultelementname", "QueryActivityFault",
			 "helpdocuuid", "2f6267ca-7527-4cab-827f-7a9b8ea4e0e7"
		   });
		// The three base classes are marked Abstract, with no schema and empty values for every
		// other key.
		addAnnotation
		  (connectionBaseClassEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Abstract",
			 "schemaType", "None",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", ""
		   });
		addAnnotation
		  (generalConfigBaseClassEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Abstract",
			 "schemaType", "None",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", ""
		   });
		addAnnotation
		  (advanceConfigBaseClass, 
		   source, 
		   new String[] {
			 "activitytype", "Abstract",
			 "schemaType", "None",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>dkcontrolconfig</b>.
	 */
	protected void createDkcontrolconfigAnnotations() {
		// These annotations attach to single features and give each one its section, required
		// flag, label, control kind and value; only the three consistency-level attributes set
		// isModelProperty to true.
		String source = "dkcontrolconfig";
		// Lightweight Transaction is the only Update-specific control in the General section; the
		// two consistency levels go under Advanced.
		addAnnotation
		  (getUpdate_LightweightTransaction(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Lightweight Transaction",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });	
		addAnnotation
		  (getUpdate_ConsistencyLevel(), 
		   source, 
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "Consistency Level",
			 "isModelProperty", "true",
			 "control", "ComboViewer",
			 "value", ""
		   });	
		addAnnotation
		  (getUpdate_SerialConsistencyLevel(), 
		   source, 
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "Serial Consistency Level",
			 "isModelProperty", "true",
			 "control", "ComboViewer",
			 "value", ""
		   });	
		addAnnotation
		  (getQuery_ConsistencyLevel(), 
		   source, 
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "Consistency Level,",
			 "isModelProperty", "true",
			 "control", "ComboViewer",
			 "value", ""
		   });	
		// Cassandra Connection and Statement are the only controls marked required, the same two
		// attributes that UpdateValidator checks.
		addAnnotation
		  (getConnectionBaseClass_CassandraConnection(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Cassandra Connection",
			 "isModelProperty", "false",
			 "control", "PropertyField",
			 "value", "JavaGlobalInstance"
		   });	
		// Statement is a required TextBox in the General section; the keyword and placeholder
		// checks on its text happen in UpdateValidator, not here.
		addAnnotation
		  (getGeneralConfigBaseClass_Statement(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Statement",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });	
		// Declared on AdvanceConfigBaseClass, so both Update and Query inherit the Retry Policy
		// and Query Tracing controls.
		addAnnotation
		  (getAdvanceConfigBaseClass_RetryPolicy(), 
		   source, 
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "Retry Policy",
			 "isModelProperty", "false",
			 "control", "ComboViewer",
			 "value", ""
		   });	
		addAnnotation
		  (getAdvanceConfigBaseClass_QueryTracing(), 
		   source, 
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "Query Tracing",
			 "isModelProperty", "false",
			 "control", "CheckBox",
			 "value", ""
		   });	
	}

} //CassandraPackageImpl
