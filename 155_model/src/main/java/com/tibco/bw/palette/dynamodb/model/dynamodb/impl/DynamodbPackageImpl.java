/*
 * Builds and holds the runtime metadata of the model: seven class descriptors, their attributes,
 * and the containment references from four operation classes to AttributeProperties. Setup runs in
 * a fixed order through init. First, createPackageContents makes the bare classes and features,
 * with IDs taken from the package constants. Next, initializePackageContents names them and sets
 * types, multiplicities and flags. Finally, freeze and the registry insertion publish the result
 * under the namespace URI. The typed feature getters read features back by list position, so they
 * depend on the order in which createPackageContents adds them. A static flag and two instance
 * flags turn repeated calls into no-ops.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb.impl;

import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.dynamodb.CreateTable;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Delete;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbFactory;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.dynamodb.EventTrigger;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Put;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Query;
import com.tibco.bw.palette.dynamodb.model.dynamodb.Update;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The metadata of the dynamodb model: its classes, their features, and its enums, built once and registered under its namespace. */
public class DynamodbPackageImpl extends EPackageImpl implements DynamodbPackage {
	/**
	 * Each EClass field stays null until createPackageContents assigns it. Before then, the class
	 * getters return null and the feature getters throw NullPointerException.
	 */
	private EClass createTableEClass = null;

	private EClass putEClass = null;

	private EClass updateEClass = null;

	private EClass queryEClass = null;

	private EClass deleteEClass = null;

	private EClass eventTriggerEClass = null;

	private EClass attributePropertiesEClass = null;

	/**
	 * Private, so callers obtain the package through init. The superclass receives the namespace
	 * URI and the factory from DynamodbFactory.eINSTANCE.
	 */
	private DynamodbPackageImpl() {
		super(eNS_URI, DynamodbFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by all instances and records only that init has already run once for
	 * this loaded class.
	 */
	private static boolean isInited = false;

	/** Returns the registered package, building, freezing and registering it on the first call. */
	public static DynamodbPackage init() {
		// After the first call, init skips all setup and returns whatever the global registry
		// holds for the URI. That is normally the package registered by the first call.
		if (isInited) {
			return (DynamodbPackage) EPackage.Registry.INSTANCE.getEPackage(DynamodbPackage.eNS_URI);
		}
		// Reuses a DynamodbPackageImpl already stored under the URI. If the registry entry is
		// anything else, such as a descriptor, it is ignored and a new package is built.
		DynamodbPackageImpl theDynamodbPackage = (DynamodbPackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof DynamodbPackageImpl
				? EPackage.Registry.INSTANCE.get(eNS_URI) : new DynamodbPackageImpl());
		// The flag is raised before the contents are built. As a result, an init call made while
		// building is still under way takes the early return rather than starting a second build.
		isInited = true;
		// Creation must come before initialization because initializePackageContents reads
		// features through the position-based getters, and those need the feature lists that
		// creation fills.
		theDynamodbPackage.createPackageContents();
		theDynamodbPackage.initializePackageContents();
		// The package is marked frozen before it is published.
		theDynamodbPackage.freeze();
		// Registration is the last step, so the registry maps the URI only to a fully built
		// package.
		EPackage.Registry.INSTANCE.put(DynamodbPackage.eNS_URI, theDynamodbPackage);
		return theDynamodbPackage;
	}

	public EClass getCreateTable() {
		return createTableEClass;
	}

	public EAttribute getCreateTable_DynamoDBConnection() {
		// Position 0 matches the order in createPackageContents, where the connection attribute is
		// the first feature added to each class that has one. If the create calls are reordered
		// without updating these indexes, the getters return the wrong feature or fail their
		// casts.
		return (EAttribute) createTableEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCreateTable_TableName() {
		return (EAttribute) createTableEClass.getEStructuralFeatures().get(1);
	}

	public EReference getCreateTable_Attributes() {
		// Index 2 is the feature created by createEReference in third place, which is why this
		// getter casts to EReference rather than EAttribute. Indexes 3 and 4 hold the read and
		// write capacity attributes.
		return (EReference) createTableEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getCreateTable_ReadCapacityUnits() {
		return (EAttribute) createTableEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getCreateTable_WriteCapacityUnits() {
		return (EAttribute) createTableEClass.getEStructuralFeatures().get(4);
	}

	public EClass getPut() {
		return putEClass;
	}

	public EAttribute getPut_DynamoDBConnection() {
		return (EAttribute) putEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPut_TableName() {
		return (EAttribute) putEClass.getEStructuralFeatures().get(1);
	}

	public EReference getPut_Attributes() {
		return (EReference) putEClass.getEStructuralFeatures().get(2);
	}

	public EClass getUpdate() {
		return updateEClass;
	}

	public EAttribute getUpdate_DynamoDBConnection() {
		return (EAttribute) updateEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getUpdate_TableName() {
		return (EAttribute) updateEClass.getEStructuralFeatures().get(1);
	}

	public EReference getUpdate_Attributes() {
		return (EReference) updateEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getUpdate_ReturnValue() {
		// For Update, the attribute at position 3 comes after the attributes reference, so it is
		// cast back to EAttribute.
		return (EAttribute) updateEClass.getEStructuralFeatures().get(3);
	}

	public EClass getQuery() {
		return queryEClass;
	}

	public EAttribute getQuery_DynamoDBConnection() {
		return (EAttribute) queryEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getQuery_TableName() {
		return (EAttribute) queryEClass.getEStructuralFeatures().get(1);
	}

	public EReference getQuery_Attributes() {
		return (EReference) queryEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getQuery_QueryType() {
		// For Query, positions 3 to 5 follow the attributes reference in create order: queryType,
		// then consistentRead, then scanIndexForward.
		return (EAttribute) queryEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getQuery_ConsistentRead() {
		return (EAttribute) queryEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getQuery_ScanIndexForward() {
		return (EAttribute) queryEClass.getEStructuralFeatures().get(5);
	}

	public EClass getDelete() {
		return deleteEClass;
	}

	public EAttribute getDelete_DynamoDBConnection() {
		return (EAttribute) deleteEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDelete_TableName() {
		return (EAttribute) deleteEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDelete_Attributes() {
		return (EReference) deleteEClass.getEStructuralFeatures().get(2);
	}

	public EClass getEventTrigger() {
		return eventTriggerEClass;
	}

	public EAttribute getEventTrigger_DynamoDBConnection() {
		// EventTrigger has a single feature, so 0 is its only valid index.
		return (EAttribute) eventTriggerEClass.getEStructuralFeatures().get(0);
	}

	public EClass getAttributeProperties() {
		return attributePropertiesEClass;
	}

	public EAttribute getAttributeProperties_AttributeName() {
		// AttributeProperties has three features and no reference, so indexes 0 to 2 are all
		// attributes.
		return (EAttribute) attributePropertiesEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAttributeProperties_AttributeType() {
		return (EAttribute) attributePropertiesEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAttributeProperties_KeyType() {
		return (EAttribute) attributePropertiesEClass.getEStructuralFeatures().get(2);
	}

	public DynamodbFactory getDynamodbFactory() {
		// Returns the factory given to the constructor, cast to the model's factory type.
		return (DynamodbFactory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so that a second call does not add duplicate classes and
	 * features.
	 */
	private boolean isCreated = false;

	/** Creates the meta objects; their ids are the package's constants. */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Each class is created, and its features are then added in the order that sets their list
		// positions. For example, Put gets the connection at 0, tableName at 1 and the attributes
		// reference at 2, which is exactly what getPut_DynamoDBConnection, getPut_TableName and
		// getPut_Attributes read.
		createTableEClass = createEClass(CREATE_TABLE);
		createEAttribute(createTableEClass, CREATE_TABLE__DYNAMO_DB_CONNECTION);
		createEAttribute(createTableEClass, CREATE_TABLE__TABLE_NAME);
		createEReference(createTableEClass, CREATE_TABLE__ATTRIBUTES);
		createEAttribute(createTableEClass, CREATE_TABLE__READ_CAPACITY_UNITS);
		createEAttribute(createTableEClass, CREATE_TABLE__WRITE_CAPACITY_UNITS);

		putEClass = createEClass(PUT);
		createEAttribute(putEClass, PUT__DYNAMO_DB_CONNECTION);
		createEAttribute(putEClass, PUT__TABLE_NAME);
		createEReference(putEClass, PUT__ATTRIBUTES);

		updateEClass = createEClass(UPDATE);
		createEAttribute(updateEClass, UPDATE__DYNAMO_DB_CONNECTION);
		createEAttribute(updateEClass, UPDATE__TABLE_NAME);
		createEReference(updateEClass, UPDATE__ATTRIBUTES);
		createEAttribute(updateEClass, UPDATE__RETURN_VALUE);

		queryEClass = createEClass(QUERY);
		createEAttribute(queryEClass, QUERY__DYNAMO_DB_CONNECTION);
		createEAttribute(queryEClass, QUERY__TABLE_NAME);
		createEReference(queryEClass, QUERY__ATTRIBUTES);
		createEAttribute(queryEClass, QUERY__QUERY_TYPE);
		createEAttribute(queryEClass, QUERY__CONSISTENT_READ);
		createEAttribute(queryEClass, QUERY__SCAN_INDEX_FORWARD);

		deleteEClass = createEClass(DELETE);
		createEAttribute(deleteEClass, DELETE__DYNAMO_DB_CONNECTION);
		createEAttribute(deleteEClass, DELETE__TABLE_NAME);
		createEReference(deleteEClass, DELETE__ATTRIBUTES);

		eventTriggerEClass = createEClass(EVENT_TRIGGER);
		createEAttribute(eventTriggerEClass, EVENT_TRIGGER__DYNAMO_DB_CONNECTION);

		attributePropertiesEClass = createEClass(ATTRIBUTE_PROPERTIES);
		createEAttribute(attributePropertiesEClass, ATTRIBUTE_PROPERTIES__ATTRIBUTE_NAME);
		createEAttribute(attributePropertiesEClass, ATTRIBUTE_PROPERTIES__ATTRIBUTE_TYPE);
		createEAttribute(attributePropertiesEClass, ATTRIBUTE_PROPERTIES__KEY_TYPE);

	}

	/**
	 * Guards initializePackageContents. It is set before any work, so a reentrant call returns at
	 * once.
	 */
	private boolean isInitialized = false;

	/** Names the meta objects and sets their types and supertypes. */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// The package receives its name, namespace prefix and namespace URI here, after the
		// classes exist.
		setName("dynamodb");
		setNsPrefix("dynamodb");
		setNsURI("http://ns.tibco.com/bw/palette/dynamodb");


		// For each class, the arguments give the Java interface it stands for and its name. They
		// also mark it as neither abstract nor an interface, which lets the factory's create
		// method instantiate it.
		initEClass(createTableEClass, CreateTable.class, "CreateTable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each string attribute is typed EString, has no default literal and multiplicity 0..1, so
		// it is optional and single-valued. It is also changeable, not transient and therefore
		// saved with the model, not unsettable, unique and ordered.
		initEAttribute(getCreateTable_DynamoDBConnection(), ecorePackage.getEString(), "dynamoDBConnection", null, 0, 1, CreateTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCreateTable_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, CreateTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The attributes reference has upper bound -1, meaning unbounded, and is composite. Each
		// AttributeProperties object therefore has at most one container holding it in such a
		// list. The null third argument means there is no opposite reference, and proxies are not
		// resolved.
		initEReference(getCreateTable_Attributes(), this.getAttributeProperties(), null, "attributes", null, 0, -1, CreateTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCreateTable_ReadCapacityUnits(), ecorePackage.getEString(), "readCapacityUnits", null, 0, 1, CreateTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCreateTable_WriteCapacityUnits(), ecorePackage.getEString(), "writeCapacityUnits", null, 0, 1, CreateTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(putEClass, Put.class, "Put", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPut_DynamoDBConnection(), ecorePackage.getEString(), "dynamoDBConnection", null, 0, 1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPut_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Put repeats the same connection, table name and contained attributes list as
		// CreateTable, without the capacity attributes.
		initEReference(getPut_Attributes(), this.getAttributeProperties(), null, "attributes", null, 0, -1, Put.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(updateEClass, Update.class, "Update", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUpdate_DynamoDBConnection(), ecorePackage.getEString(), "dynamoDBConnection", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getUpdate_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getUpdate_Attributes(), this.getAttributeProperties(), null, "attributes", null, 0, -1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Update adds one further optional string, returnValue, after its attributes reference.
		initEAttribute(getUpdate_ReturnValue(), ecorePackage.getEString(), "returnValue", null, 0, 1, Update.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(queryEClass, Query.class, "Query", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getQuery_DynamoDBConnection(), ecorePackage.getEString(), "dynamoDBConnection", null, 0, 1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuery_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getQuery_Attributes(), this.getAttributeProperties(), null, "attributes", null, 0, -1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuery_QueryType(), ecorePackage.getEString(), "queryType", null, 0, 1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// consistentRead and scanIndexForward are typed EBoolean and are the only non-string
		// attributes in the model. QueryImpl starts both at false.
		initEAttribute(getQuery_ConsistentRead(), ecorePackage.getEBoolean(), "consistentRead", null, 0, 1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuery_ScanIndexForward(), ecorePackage.getEBoolean(), "scanIndexForward", null, 0, 1, Query.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deleteEClass, Delete.class, "Delete", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDelete_DynamoDBConnection(), ecorePackage.getEString(), "dynamoDBConnection", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDelete_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDelete_Attributes(), this.getAttributeProperties(), null, "attributes", null, 0, -1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// EventTrigger carries only the connection attribute, with no table name or attributes
		// list.
		initEClass(eventTriggerEClass, EventTrigger.class, "EventTrigger", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEventTrigger_DynamoDBConnection(), ecorePackage.getEString(), "dynamoDBConnection", null, 0, 1, EventTrigger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// AttributeProperties holds three optional strings. It is the target type of all four
		// attributes references declared above.
		initEClass(attributePropertiesEClass, AttributeProperties.class, "AttributeProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAttributeProperties_AttributeName(), ecorePackage.getEString(), "attributeName", null, 0, 1, AttributeProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeProperties_AttributeType(), ecorePackage.getEString(), "attributeType", null, 0, 1, AttributeProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAttributeProperties_KeyType(), ecorePackage.getEString(), "keyType", null, 0, 1, AttributeProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	}
}
