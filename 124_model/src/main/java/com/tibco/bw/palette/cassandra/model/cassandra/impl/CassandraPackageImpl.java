/*
 * Builds, at run time, the EMF metamodel for the Cassandra palette: nine classes with their
 * attributes, containment references, supertypes and UI annotations, all under one namespace URI.
 * init() is the entry point and runs the steps in a fixed order: reuse or construct the package,
 * createPackageContents() to make bare classes and features, initializePackageContents() to give
 * them names, types, bounds and annotations, then freeze and register. The feature getters find
 * each feature by its position in its own class's feature list, so they hold only if that creation
 * order stays as it is. Until createPackageContents() has run, the class fields are null.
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

public class CassandraPackageImpl extends EPackageImpl implements CassandraPackage
{
	/**
	 * Each field holds one metaclass made in createPackageContents(). Before that they are null,
	 * so the class getters return null and the feature getters throw NullPointerException.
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
	 * Private, so instances come only through init(), which also reuses any instance already in
	 * the global registry.
	 */
	private CassandraPackageImpl()
	{
		super("http://ns.tibco.com/bw/palette/cassandra", CassandraFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by the whole class loader. A second init() skips all building and
	 * returns whatever is registered under the namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the single built package. Callers should go through this rather than the
	 * constructor, since only this path runs both build phases, freezes the package and registers
	 * it.
	 */
	public static CassandraPackage init()
	{
		// Looked up by getEPackage rather than get, so the registry resolves any descriptor it
		// holds into the package itself.
		if (isInited) return (CassandraPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/cassandra");

		// Reuse an already registered instance if there is one
		CassandraPackageImpl theCassandraPackage = (CassandraPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/cassandra") instanceof CassandraPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/cassandra") : new CassandraPackageImpl());

		// Set before the build phases run, so a nested init() made while the package is still
		// being built returns at once instead of starting a second build.
		isInited = true;

		// Creation must come before initialization: initializePackageContents() reads the fields
		// and feature lists that this call fills.
		theCassandraPackage.createPackageContents();
		theCassandraPackage.initializePackageContents();

		// Freezing comes only after both phases, once every class, feature and annotation exists.
		theCassandraPackage.freeze();

		// Registration comes last, replacing any earlier registry entry under the same URI with
		// this fully built instance.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/cassandra", theCassandraPackage);
		return theCassandraPackage;
	}

	@Override
	public EClass getUpdate()
	{
		return updateEClass;
	}

	/**
	 * Index 0 is the first feature that createPackageContents() adds to this class.
	 * getEStructuralFeatures() holds only a class's own features, so the inherited ones do not
	 * shift these indexes.
	 */
	@Override
	public EAttribute getUpdate_LightweightTransaction()
	{
		return (EAttribute)updateEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getUpdate_ConsistencyLevel()
	{
		return (EAttribute)updateEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getUpdate_SerialConsistencyLevel()
	{
		return (EAttribute)updateEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getQuery()
	{
		return queryEClass;
	}

	@Override
	public EAttribute getQuery_ConsistencyLevel()
	{
		return (EAttribute)queryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getConnectionBaseClass()
	{
		return connectionBaseClassEClass;
	}

	@Override
	public EAttribute getConnectionBaseClass_CassandraConnection()
	{
		return (EAttribute)connectionBaseClassEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getGeneralConfigBaseClass()
	{
		return generalConfigBaseClassEClass;
	}

	@Override
	public EAttribute getGeneralConfigBaseClass_Statement()
	{
		return (EAttribute)generalConfigBaseClassEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The cast is to EReference because the create step makes indexes 1 to 4 of this class
	 * references. Indexes 0, 5 and 6 are attributes.
	 */
	@Override
	public EReference getGeneralConfigBaseClass_InputParameters()
	{
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getGeneralConfigBaseClass_OutputParameters()
	{
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getGeneralConfigBaseClass_UDTMapper()
	{
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getGeneralConfigBaseClass_NestedCollectionColumnsMapper()
	{
		return (EReference)generalConfigBaseClassEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Index 5 is the sixth feature created for this class, after the Statement attribute and the
	 * four references.
	 */
	@Override
	public EAttribute getGeneralConfigBaseClass_TableName()
	{
		return (EAttribute)generalConfigBaseClassEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getGeneralConfigBaseClass_CheckBoxColumnNames()
	{
		return (EAttribute)generalConfigBaseClassEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getAdvanceConfigBaseClass()
	{
		return advanceConfigBaseClassEClass;
	}

	@Override
	public EAttribute getAdvanceConfigBaseClass_RetryPolicy()
	{
		return (EAttribute)advanceConfigBaseClassEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAdvanceConfigBaseClass_QueryTracing()
	{
		return (EAttribute)advanceConfigBaseClassEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getParameterProperties()
	{
		return parameterPropertiesEClass;
	}

	@Override
	public EAttribute getParameterProperties_ParameterName()
	{
		return (EAttribute)parameterPropertiesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getParameterProperties_DataType()
	{
		return (EAttribute)parameterPropertiesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getParameterProperties_ParameterCardinality()
	{
		return (EAttribute)parameterPropertiesEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getGetCassandraConnection()
	{
		return getCassandraConnectionEClass;
	}

	/**
	 * Its instance class is Map.Entry with key and value features. The many-valued containment
	 * UDTMapper reference to it is therefore handled by EMF as a string-to-string map.
	 */
	@Override
	public EClass getUDTMap()
	{
		return udtMapEClass;
	}

	@Override
	public EAttribute getUDTMap_Key()
	{
		return (EAttribute)udtMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getUDTMap_Value()
	{
		return (EAttribute)udtMapEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getNestedCollectionColumnsMap()
	{
		return nestedCollectionColumnsMapEClass;
	}

	@Override
	public EAttribute getNestedCollectionColumnsMap_Key()
	{
		return (EAttribute)nestedCollectionColumnsMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getNestedCollectionColumnsMap_Value()
	{
		return (EAttribute)nestedCollectionColumnsMapEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public CassandraFactory getCassandraFactory()
	{
		// The factory is the one passed to the constructor, cast to the palette's own factory
		// type.
		return (CassandraFactory)getEFactoryInstance();
	}

	/**
	 * Guards against a second run, which would add duplicate features to the same classes and
	 * break the index-based getters.
	 */
	private boolean isCreated = false;

	/**
	 * Makes each class with a class ID and adds its bare features, leaving names, types and
	 * supertypes to initializePackageContents(). The order of the calls within a class sets the
	 * indexes that the feature getters use.
	 */
	public void createPackageContents()
	{
		if (isCreated) return;
		isCreated = true;

		// The feature IDs passed here follow the supertype chain set up later. ConnectionBaseClass
		// uses 0, GeneralConfigBaseClass 1–7 and AdvanceConfigBaseClass 8–9, so Update's own three
		// start at 10 and Query's one is 10.
		updateEClass = createEClass(0);
		createEAttribute(updateEClass, 10);
		createEAttribute(updateEClass, 11);
		createEAttribute(updateEClass, 12);

		queryEClass = createEClass(1);
		createEAttribute(queryEClass, 10);

		connectionBaseClassEClass = createEClass(2);
		// ID 0, the first feature at the root of the chain, which GeneralConfigBaseClass and
		// GetCassandraConnection extend.
		createEAttribute(connectionBaseClassEClass, 0);

		// The attribute at index 0 and the two at indexes 5 and 6 are created with
		// createEAttribute, while indexes 1 to 4 come from createEReference. The getters cast to
		// match that mix.
		generalConfigBaseClassEClass = createEClass(3);
		createEAttribute(generalConfigBaseClassEClass, 1);
		createEReference(generalConfigBaseClassEClass, 2);
		createEReference(generalConfigBaseClassEClass, 3);
		createEReference(generalConfigBaseClassEClass, 4);
		createEReference(generalConfigBaseClassEClass, 5);
		createEAttribute(generalConfigBaseClassEClass, 6);
		createEAttribute(generalConfigBaseClassEClass, 7);

		advanceConfigBaseClassEClass = createEClass(4);
		createEAttribute(advanceConfigBaseClassEClass, 8);
		createEAttribute(advanceConfigBaseClassEClass, 9);

		// ParameterProperties, UDTMap and NestedCollectionColumnsMap are outside the supertype
		// chain, so their feature IDs start again at 0.
		parameterPropertiesEClass = createEClass(5);
		createEAttribute(parameterPropertiesEClass, 0);
		createEAttribute(parameterPropertiesEClass, 1);
		createEAttribute(parameterPropertiesEClass, 2);

		// Gets no features of its own. Everything it has comes from ConnectionBaseClass through
		// the supertype added later.
		getCassandraConnectionEClass = createEClass(6);

		udtMapEClass = createEClass(7);
		createEAttribute(udtMapEClass, 0);
		createEAttribute(udtMapEClass, 1);

		nestedCollectionColumnsMapEClass = createEClass(8);
		createEAttribute(nestedCollectionColumnsMapEClass, 0);
		createEAttribute(nestedCollectionColumnsMapEClass, 1);
	}

	private boolean isInitialized = false;

	/**
	 * Fills in everything that createPackageContents() left bare. It needs that method to have run
	 * first, since it reads the class fields and looks up features through the index-based
	 * getters.
	 */
	public void initializePackageContents()
	{
		if (isInitialized) return;
		isInitialized = true;

		setName("cassandra");
		setNsPrefix("cassandra");
		setNsURI("http://ns.tibco.com/bw/palette/cassandra");

		// These supertype links form the chain Update/Query → AdvanceConfigBaseClass →
		// GeneralConfigBaseClass → ConnectionBaseClass. An Update instance therefore carries the
		// connection, statement, parameters, mappers, table name, retry and tracing features as
		// well as its own three.
		updateEClass.getESuperTypes().add(getAdvanceConfigBaseClass());
		queryEClass.getESuperTypes().add(getAdvanceConfigBaseClass());
		generalConfigBaseClassEClass.getESuperTypes().add(getConnectionBaseClass());
		advanceConfigBaseClassEClass.getESuperTypes().add(getGeneralConfigBaseClass());
		getCassandraConnectionEClass.getESuperTypes().add(getConnectionBaseClass());

		initEClass(updateEClass, Update.class, "Update", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute here has bounds 0 and 1, so it is optional and single-valued, with no
		// default value.
		initEAttribute(getUpdate_LightweightTransaction(), this.ecorePackage.getEBoolean(), "LightweightTransaction", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdate_ConsistencyLevel(), this.ecorePackage.getEString(), "ConsistencyLevel", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdate_SerialConsistencyLevel(), this.ecorePackage.getEString(), "SerialConsistencyLevel", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(queryEClass, Query.class, "Query", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getQuery_ConsistencyLevel(), this.ecorePackage.getEString(), "ConsistencyLevel", null, 0, 1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(connectionBaseClassEClass, ConnectionBaseClass.class, "ConnectionBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getConnectionBaseClass_CassandraConnection(), this.ecorePackage.getEString(), "CassandraConnection", null, 0, 1, ConnectionBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(generalConfigBaseClassEClass, GeneralConfigBaseClass.class, "GeneralConfigBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGeneralConfigBaseClass_Statement(), this.ecorePackage.getEString(), "Statement", null, 0, 1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The upper bound of -1 makes the feature many-valued and unbounded. As a composite
		// reference, each ParameterProperties it holds is owned by the containing object.
		initEReference(getGeneralConfigBaseClass_InputParameters(), getParameterProperties(), null, "InputParameters", null, 0, -1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGeneralConfigBaseClass_OutputParameters(), getParameterProperties(), null, "OutputParameters", null, 0, -1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGeneralConfigBaseClass_UDTMapper(), getUDTMap(), null, "UDTMapper", null, 0, -1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGeneralConfigBaseClass_NestedCollectionColumnsMapper(), getNestedCollectionColumnsMap(), null, "NestedCollectionColumnsMapper", null, 0, -1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGeneralConfigBaseClass_TableName(), this.ecorePackage.getEString(), "TableName", null, 0, 1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The feature name begins in lower case, unlike the others here. Any lookup or serialized
		// form that goes by feature name must use it exactly.
		initEAttribute(getGeneralConfigBaseClass_CheckBoxColumnNames(), this.ecorePackage.getEBoolean(), "checkBoxColumnNames", null, 0, 1, GeneralConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(advanceConfigBaseClassEClass, AdvanceConfigBaseClass.class, "AdvanceConfigBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAdvanceConfigBaseClass_RetryPolicy(), this.ecorePackage.getEString(), "RetryPolicy", null, 0, 1, AdvanceConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAdvanceConfigBaseClass_QueryTracing(), this.ecorePackage.getEBoolean(), "QueryTracing", null, 0, 1, AdvanceConfigBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parameterPropertiesEClass, ParameterProperties.class, "ParameterProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParameterProperties_ParameterName(), this.ecorePackage.getEString(), "ParameterName", null, 0, 1, ParameterProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterProperties_DataType(), this.ecorePackage.getEString(), "DataType", null, 0, 1, ParameterProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterProperties_ParameterCardinality(), this.ecorePackage.getEString(), "ParameterCardinality", null, 0, 1, ParameterProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The only class set up with no features of its own.
		initEClass(getCassandraConnectionEClass, GetCassandraConnection.class, "GetCassandraConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Passing !IS_GENERATED_INSTANCE_CLASS with Map.Entry makes this a map-entry class rather
		// than one with a generated interface. Its features must be named key and value for EMF to
		// treat them as such.
		initEClass(udtMapEClass, Map.Entry.class, "UDTMap", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUDTMap_Key(), this.ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUDTMap_Value(), this.ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nestedCollectionColumnsMapEClass, Map.Entry.class, "NestedCollectionColumnsMap", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNestedCollectionColumnsMap_Key(), this.ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNestedCollectionColumnsMap_Value(), this.ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Creates a resource for the package under its namespace URI.
		createResource("http://ns.tibco.com/bw/palette/cassandra");

		// Annotations are added last, after every class and feature they attach to has been
		// initialized.
		createDkactivityconfigAnnotations();
		createDkcontrolconfigAnnotations();
	}

	/**
	 * Each annotation gets its detail entries from a flat array read as alternating key and value
	 * strings. Only five classes are annotated here. ParameterProperties, GetCassandraConnection
	 * and the two map classes get none.
	 */
	protected void createDkactivityconfigAnnotations()
	{
		String source = "dkactivityconfig";
		// Update and Query are given a schema file and input, output and fault element names. The
		// three base classes below are marked Abstract with schema type None.
		addAnnotation(updateEClass, source, new String[] { "activitytype", "Asynchronous", "schemaType", "XSD Editor", "schemaFile", "UpdateSchema.xsd", "inputelementname", "UpdateActivityInput", "outputelementname", "UpdateActivityOutput", "faultelementname", "UpdateActivityFault", "helpdocuuid", "3bda6c41-b972-4093-a716-b92248f61d14" });
		addAnnotation(queryEClass, source, new String[] { "activitytype", "Asynchronous", "schemaType", "XSD Editor", "schemaFile", "QuerySchema.xsd", "inputelementname", "QueryActivityInput", "outputelementname", "QueryActivityOutput", "faultelementname", "QueryActivityFault", "helpdocuuid", "2f6267ca-7527-4cab-827f-7a9b8ea4e0e7" });
		addAnnotation(connectionBaseClassEClass, source, new String[] { "activitytype", "Abstract", "schemaType", "None", "schemaFile", "", "inputelementname", "", "outputelementname", "", "faultelementname", "", "helpdocuuid", "" });
		addAnnotation(generalConfigBaseClassEClass, source, new String[] { "activitytype", "Abstract", "schemaType", "None", "schemaFile", "", "inputelementname", "", "outputelementname", "", "faultelementname", "", "helpdocuuid", "" });
		addAnnotation(advanceConfigBaseClassEClass, source, new String[] { "activitytype", "Abstract", "schemaType", "None", "schemaFile", "", "inputelementname", "", "outputelementname", "", "faultelementname", "", "helpdocuuid", "" });
	}

	/**
	 * Attaches UI control settings to eight attributes: section, whether required, label, control
	 * kind and value. No dkcontrolconfig annotation is added for the four references, TableName,
	 * checkBoxColumnNames or the features of the parameter and map classes.
	 */
	protected void createDkcontrolconfigAnnotations()
	{
		String source = "dkcontrolconfig";
		addAnnotation(getUpdate_LightweightTransaction(), source, new String[] { "sectionName", "General", "isRequired", "false", "label", "Lightweight Transaction", "isModelProperty", "false", "control", "CheckBox", "value", "" });
		addAnnotation(getUpdate_ConsistencyLevel(), source, new String[] { "sectionName", "Advanced", "isRequired", "false", "label", "Consistency Level", "isModelProperty", "true", "control", "ComboViewer", "value", "" });
		addAnnotation(getUpdate_SerialConsistencyLevel(), source, new String[] { "sectionName", "Advanced", "isRequired", "false", "label", "Serial Consistency Level", "isModelProperty", "true", "control", "ComboViewer", "value", "" });
		addAnnotation(getQuery_ConsistencyLevel(), source, new String[] { "sectionName", "Advanced", "isRequired", "false", "label", "Consistency Level", "isModelProperty", "true", "control", "ComboViewer", "value", "" });
		// The only annotated attribute here marked required with a non-empty value. It is attached
		// once to ConnectionBaseClass and reaches Update, Query and GetCassandraConnection through
		// inheritance.
		addAnnotation(getConnectionBaseClass_CassandraConnection(), source, new String[] { "sectionName", "General", "isRequired", "true", "label", "Cassandra Connection", "isModelProperty", "false", "control", "PropertyField", "value", "JavaGlobalInstance" });
		addAnnotation(getGeneralConfigBaseClass_Statement(), source, new String[] { "sectionName", "General", "isRequired", "true", "label", "Statement", "isModelProperty", "false", "control", "TextBox", "value", "" });
		addAnnotation(getAdvanceConfigBaseClass_RetryPolicy(), source, new String[] { "sectionName", "Advanced", "isRequired", "false", "label", "Retry Policy", "isModelProperty", "false", "control", "ComboViewer", "value", "" });
		addAnnotation(getAdvanceConfigBaseClass_QueryTracing(), source, new String[] { "sectionName", "Advanced", "isRequired", "false", "label", "Query Tracing", "isModelProperty", "false", "control", "CheckBox", "value", "" });
	}
}
