/*
 * Builds and registers the Ecore metamodel for the Cassandra palette: nine classes, their
 * attributes and containment references, the inheritance between them, and two sets of string
 * annotations keyed by "dkactivityconfig" and "dkcontrolconfig". The static init() is the entry
 * point: it obtains one package instance, calls createPackageContents() to allocate empty classes
 * and features, then initializePackageContents() to fill in names, types, multiplicities,
 * supertypes and annotations, and finally freezes the package and puts it in the global EPackage
 * registry. The public getters hand out the created EClass objects and look up each feature by its
 * position within its own class, so they depend on the creation order fixed in
 * createPackageContents().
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

public class CassandraPackageImpl extends EPackageImpl implements CassandraPackage {
	/**
	 * Each EClass field stays null until createPackageContents() runs; before that, the class
	 * getters return null and the feature getters throw a NullPointerException.
	 */
	private EClass updateEClass = null;
	private EClass queryEClass = null;
	private EClass connectionBaseClassEClass = null;
	private EClass generalConfigBaseClassEClass = null;
	private EClass advanceConfigBaseClassEClass = null;
	private EClass parameterPropertiesEClass = null;
	private EClass getCassandraConnectionEClass = null;
	private EClass udtMapEClass = null;
	private EClass nestedCollectionColumnsMapEClass = null;

	
	/**
	 * Private, so instances come only from init(); the namespace URI and the factory singleton are
	 * handed to EPackageImpl.
	 */
	private CassandraPackageImpl() {
		super("http://ns.tibco.com/bw/palette/cassandra", CassandraFactory.eINSTANCE);
	}

	
	/**
	 * Shared by all callers in the JVM; once true, init() stops building and only reads the
	 * registry.
	 */
	private static boolean isInited = false;

	
	/**
	 * Registers and returns the package. If the registry already holds a CassandraPackageImpl
	 * under the namespace URI, that instance is reused rather than a second one being built. The
	 * create and initialize guards keep their bodies from running twice on the same instance.
	 */
	public static CassandraPackage init() {
		if (isInited) return (CassandraPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/cassandra");

		// Obtain or create and register package
		CassandraPackageImpl theCassandraPackage = (CassandraPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/cassandra") instanceof CassandraPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/cassandra") : new CassandraPackageImpl());

		// The flag is set before the package is built, so any later init() call returns whatever
		// the registry holds for the URI; once this call has finished, that is the instance stored
		// below.
		isInited = true;

		// Create package meta-data objects
		theCassandraPackage.createPackageContents();

		// Initialize created meta-data
		theCassandraPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theCassandraPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/cassandra", theCassandraPackage);
		// By this point the package is frozen, so it is handed back fully populated and meant to
		// be read only.
		return theCassandraPackage;
	}

	
	@Override
	public EClass getUpdate() {
		return updateEClass;
	}

	
	@Override
	public EAttribute getUpdate_LightweightTransaction() {
		// getEStructuralFeatures() lists only the features declared on this class, not inherited
		// ones, so index 0 is the first createEAttribute call for updateEClass in
		// createPackageContents(). Reordering those calls without updating these indices would
		// return the wrong feature or fail the cast.
		return (EAttribute)updateEClass.getEStructuralFeatures().get(0);
	}

	
	@Override
	public EAttribute getUpdate_ConsistencyLevel() {
		return (EAttribute)updateEClass.getEStructuralFeatures().get(1);
	}

	
	@Override
	public EAttribute getUpdate_SerialConsistencyLevel() {
		return (EAttribute)updateEClass.getEStructuralFeatures().get(2);
	}

	
	@Override
	public EClass getQuery() {
		return queryEClass;
	}

	
	@Override
	public EAttribute getQuery_ConsistencyLevel() {
		return (EAttribute)queryEClass.getEStructuralFeatures().get(0);
	}

	
	@Override
	public EClass getConnectionBaseClass() {
		return connectionBaseClassEClass;
	}

	
	@Override
	public EAttribute getConnectionBaseClass_CassandraConnection() {
		return (EAttribute)connectionBaseClassEClass.getEStructuralFeatures().get(0);
	}

	
	@Override
	public EClass getGeneralConfigBaseClass() {
		return generalConfigBaseClassEClass;
	}

	
	@Override
	public EAttribute getGeneralConfigBaseClass_Statement() {
		// Indices 0 to 6 follow the seven create calls for generalConfigBaseClassEClass: one
		// attribute, four references, then two attributes. This is why the three middle getters
		// cast to EReference while the others cast to EAttribute.
		return (EAttribute)generalConfigBaseClassEClass.getEStructuralFeatures().get(0);
	}

	
	@Override
	public EReference getGeneralConfigBaseClass_InputParameters() {
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(1);
	}

	
	@Override
	public EReference getGeneralConfigBaseClass_OutputParameters() {
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(2);
	}

	
	@Override
	public EReference getGeneralConfigBaseClass_UDTMapper() {
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(3);
	}
	
	@Override
	public EReference getGeneralConfigBaseClass_NestedCollectionColumnsMapper() {
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getGeneralConfigBaseClass_TableName() {
		return (EAttribute)generalConfigBaseClassEClass.getEStructuralFeatures().get(5);
	}


	@Override
	public EAttribute getGeneralConfigBaseClass_CheckBoxColumnNames() {
		return (EAttribute)generalConfigBaseClassEClass.getEStructuralFeatures().get(6);
	}
	

	@Override
	public EClass getAdvanceConfigBaseClass() {
		return advanceConfigBaseClassEClass;
	}

	
	@Override
	public EAttribute getAdvanceConfigBaseClass_RetryPolicy() {
		return (EAttribute)advanceConfigBaseClassEClass.getEStructuralFeatures().get(0);
	}

	
	@Override
	public EAttribute getAdvanceConfigBaseClass_QueryTracing() {
		return (EAttribute)advanceConfigBaseClassEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getParameterProperties() {
		return parameterPropertiesEClass;
	}

	@Override
	public EAttribute getParameterProperties_ParameterName() {
		return (EAttribute)parameterPropertiesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getParameterProperties_DataType() {
		return (EAttribute)parameterPropertiesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getParameterProperties_ParameterCardinality() {
		return (EAttribute)parameterPropertiesEClass.getEStructuralFeatures().get(2);
	}
	
	@Override
	public EClass getGetCassandraConnection() {
		return getCassandraConnectionEClass;
	}
	
	@Override
	public EClass getUDTMap() {
		return udtMapEClass;
	}

	
	@Override
	public EAttribute getUDTMap_Key() {
		return (EAttribute)udtMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getUDTMap_Value() {
		return (EAttribute)udtMapEClass.getEStructuralFeatures().get(1);
	}
	
	@Override
	public EClass getNestedCollectionColumnsMap() {
		return nestedCollectionColumnsMapEClass;
	}

	@Override
	public EAttribute getNestedCollectionColumnsMap_Key() {
		return (EAttribute)nestedCollectionColumnsMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getNestedCollectionColumnsMap_Value() {
		return (EAttribute)nestedCollectionColumnsMapEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public CassandraFactory getCassandraFactory() {
		// The factory was set in the constructor to CassandraFactory.eINSTANCE, so the cast
		// matches it.
		return (CassandraFactory)getEFactoryInstance();
	}

		
	/**
	 * Guards against a second run, which would otherwise replace the class fields with new, empty
	 * EClass objects.
	 */
	private boolean isCreated = false;

	
	/**
	 * Allocates classes and features with numeric ids only; names, types and supertypes are added
	 * later in initializePackageContents(). The order of calls within each class defines the
	 * feature positions that the getters above rely on.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features; feature ids count inherited features too
		updateEClass = createEClass(0);
		// Ids start after all inherited features. Update inherits through AdvanceConfigBaseClass,
		// GeneralConfigBaseClass and ConnectionBaseClass: 1 + 7 + 2 = 10 inherited features, so
		// its own three are 10, 11 and 12.
		createEAttribute(updateEClass, 10);
		createEAttribute(updateEClass, 11);
		createEAttribute(updateEClass, 12);

		queryEClass = createEClass(1);
		// Query has the same supertype chain as Update, so its only feature also starts at 10.
		createEAttribute(queryEClass, 10);

		connectionBaseClassEClass = createEClass(2);
		// ConnectionBaseClass has no supertype, so its single attribute is feature 0.
		createEAttribute(connectionBaseClassEClass, 0);

		generalConfigBaseClassEClass = createEClass(3);
		// One feature is inherited from ConnectionBaseClass, so the seven features declared here
		// take ids 1 to 7.
		createEAttribute(generalConfigBaseClassEClass, 1);
		createEReference(generalConfigBaseClassEClass, 2);
		createEReference(generalConfigBaseClassEClass, 3);
		createEReference(generalConfigBaseClassEClass, 4);
		createEReference(generalConfigBaseClassEClass, 5);
		createEAttribute(generalConfigBaseClassEClass, 6);
		createEAttribute(generalConfigBaseClassEClass, 7);

		advanceConfigBaseClassEClass = createEClass(4);
		// Inheriting 1 + 7 = 8 features puts RetryPolicy at 8 and QueryTracing at 9.
		createEAttribute(advanceConfigBaseClassEClass, 8);
		createEAttribute(advanceConfigBaseClassEClass, 9);

		parameterPropertiesEClass = createEClass(5);
		// ParameterProperties has no supertype, so its ids restart at 0.
		createEAttribute(parameterPropertiesEClass, 0);
		createEAttribute(parameterPropertiesEClass, 1);
		createEAttribute(parameterPropertiesEClass, 2);

		// GetCassandraConnection declares no features of its own and gets only the inherited
		// connection attribute.
		getCassandraConnectionEClass = createEClass(6);

		udtMapEClass = createEClass(7);
		// Both map-entry classes hold a key at id 0 and a value at id 1.
		createEAttribute(udtMapEClass, 0);
		createEAttribute(udtMapEClass, 1);
		
		nestedCollectionColumnsMapEClass = createEClass(8);
		createEAttribute(nestedCollectionColumnsMapEClass, 0);
		createEAttribute(nestedCollectionColumnsMapEClass, 1);
	}

	
	/**
	 * Same guard as isCreated, for the initialization step.
	 */
	private boolean isInitialized = false;

	
	/**
	 * Must run after createPackageContents(); every feature getter used here reads a class field
	 * that is null until then.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("cassandra");
		// Prefix and URI are the same values used for the registry key and the resource created
		// below.
		setNsPrefix("cassandra");
		setNsURI("http://ns.tibco.com/bw/palette/cassandra");

		// Add supertypes to classes
		updateEClass.getESuperTypes().add(this.getAdvanceConfigBaseClass());
		// Resulting chain: Update and Query extend AdvanceConfigBaseClass, which extends
		// GeneralConfigBaseClass, which extends ConnectionBaseClass; GetCassandraConnection
		// extends ConnectionBaseClass directly. These links must agree with the inherited-feature
		// counts behind the ids in createPackageContents().
		queryEClass.getESuperTypes().add(this.getAdvanceConfigBaseClass());
		generalConfigBaseClassEClass.getESuperTypes().add(this.getConnectionBaseClass());
		advanceConfigBaseClassEClass.getESuperTypes().add(this.getGeneralConfigBaseClass());
		getCassandraConnectionEClass.getESuperTypes().add(this.getConnectionBaseClass());

		// Initialize classes and features; add operations and parameters
		initEClass(updateEClass, Update.class, "Update", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 0 and upper bound 1 make each attribute optional and single-valued; null is
		// passed as the default value literal.
		initEAttribute(getUpdate_LightweightTransaction(), ecorePackage.getEBoolean(), "LightweightTransaction", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdate_ConsistencyLevel(), ecorePackage.getEString(), "ConsistencyLevel", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdate_SerialConsistencyLevel(), ecorePackage.getEString(), "SerialConsistencyLevel", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(queryEClass, Query.class, "Query", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getQuery_ConsistencyLevel(), ecorePackage.getEString(), "ConsistencyLevel", null, 0, 1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(connectionBaseClassEClass, ConnectionBaseClass.class, "ConnectionBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConnectionBaseClass_CassandraConnection(), ecorePackage.getEString(), "CassandraConnection", null, 0, 1, ConnectionBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(generalConfigBaseClassEClass, GeneralConfigBaseClass.class, "GeneralConfigBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGeneralConfigBaseClass_Statement(), ecorePackage.getEString(), "Statement", null, 0, 1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded. IS_COMPOSITE makes these containment lists, so the
		// ParameterProperties and map-entry objects in them are owned by the configuration object.
		initEReference(getGeneralConfigBaseClass_InputParameters(), this.getParameterProperties(), null, "InputParameters", null, 0, -1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGeneralConfigBaseClass_OutputParameters(), this.getParameterProperties(), null, "OutputParameters", null, 0, -1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGeneralConfigBaseClass_UDTMapper(), this.getUDTMap(), null, "UDTMapper", null, 0, -1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGeneralConfigBaseClass_NestedCollectionColumnsMapper(), this.getNestedCollectionColumnsMap(), null, "NestedCollectionColumnsMapper", null, 0, -1, GeneralConfigBaseClass.class,  !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGeneralConfigBaseClass_TableName(), ecorePackage.getEString(), "TableName", null, 0, 1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The feature is registered under the lower-case name "checkBoxColumnNames", and that
		// exact string is its Ecore name. The getter name does not change it.
		initEAttribute(getGeneralConfigBaseClass_CheckBoxColumnNames(), ecorePackage.getEBoolean(), "checkBoxColumnNames", null, 0, 1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(advanceConfigBaseClassEClass, AdvanceConfigBaseClass.class, "AdvanceConfigBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAdvanceConfigBaseClass_RetryPolicy(), ecorePackage.getEString(), "RetryPolicy", null, 0, 1, AdvanceConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdvanceConfigBaseClass_QueryTracing(), ecorePackage.getEBoolean(), "QueryTracing", null, 0, 1, AdvanceConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parameterPropertiesEClass, ParameterProperties.class, "ParameterProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParameterProperties_ParameterName(), ecorePackage.getEString(), "ParameterName", null, 0, 1, ParameterProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterProperties_DataType(), ecorePackage.getEString(), "DataType", null, 0, 1, ParameterProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterProperties_ParameterCardinality(), ecorePackage.getEString(), "ParameterCardinality", null, 0, 1, ParameterProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(getCassandraConnectionEClass, GetCassandraConnection.class, "GetCassandraConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		
		// Pairing Map.Entry as the instance class with features named "key" and "value" follows
		// the Ecore map-entry convention. Each UDTMapper or NestedCollectionColumnsMapper entry is
		// therefore a string-to-string pair, not a generated model class.
		initEClass(udtMapEClass, Map.Entry.class, "UDTMap", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUDTMap_Key(), ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUDTMap_Value(), ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(nestedCollectionColumnsMapEClass, Map.Entry.class, "NestedCollectionColumnsMap", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNestedCollectionColumnsMap_Key(), ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNestedCollectionColumnsMap_Value(), ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/cassandra");

		// Create annotations
		createDkactivityconfigAnnotations();
		// Annotations are attached last because they take the initialized classes and features as
		// targets.
		createDkcontrolconfigAnnotations();
	}

	/**
	 * Each addAnnotation call attaches a flat array read as alternating key and value strings, so
	 * the array length must stay even. The seven keys here are the same for every class.
	 */
	protected void createDkactivityconfigAnnotations() {
		String source = "dkactivityconfig";		
		addAnnotation
		  (updateEClass, 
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
		addAnnotation
		  (queryEClass, 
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
		// The three base classes are marked "Abstract" with no schema and empty strings for every
		// other key. Only Update and Query name a schema file and input, output and fault
		// elements.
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
		  (advanceConfigBaseClassEClass, 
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
	 * Per-feature entries giving section, label, required flag, model-property flag, control kind
	 * and value. Features with no entry here, such as TableName, the parameter lists, the mappers
	 * and the ParameterProperties and map attributes, get no "dkcontrolconfig" annotation.
	 */
	protected void createDkcontrolconfigAnnotations() {
		String source = "dkcontrolconfig";		
		// Of the four Update and Query settings, this checkbox is the only one in the "General"
		// section. The consistency-level entries below are in "Advanced" and are the only ones
		// with "isModelProperty" set to "true".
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
		// The only entry with a non-empty "value". Along with Statement, it is one of the two
		// features marked required.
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
}
