/*
 * Builds and registers the Ecore metamodel for a set of MongoDB palette activity configurations.
 * The model has thirteen classes, single-valued string and boolean attributes, single inheritance,
 * and two families of string annotations. init() is the entry point. It obtains one package
 * instance, calls createPackageContents() to allocate classes and attributes, then
 * initializePackageContents() to name them, link supertypes, type the attributes and attach
 * annotations, and finally freezes and registers the package under its namespace URI. The accessor
 * methods return the class objects held in fields filled during creation and look attributes up by
 * position in each class's own feature list, so they give null or throw if used before
 * createPackageContents(). Boolean guards turn a repeated init, creation or initialization into an
 * early return.
 */
package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.ConnectionBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.DataBaseCommand;
import com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.EventListener;
import com.tibco.bw.palette.mongodb.model.mongodb.GetMongoDBConnection;
import com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.MapReduce;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbFactory;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.ReadBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.RemoveDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.UpdateDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.WaitForEvent;
import com.tibco.bw.palette.mongodb.model.mongodb.WriteBaseClass;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class MongodbPackageImpl extends EPackageImpl implements MongodbPackage {
	/**
	 * Class handles filled by createPackageContents(); they stay null until then, and the class
	 * getters below return these fields directly.
	 */
	private EClass connectionBaseClassEClass = null;

	private EClass writeBaseClassEClass = null;

	private EClass readBaseClassEClass = null;

	private EClass insertDocumentEClass = null;

	private EClass removeDocumentEClass = null;

	private EClass updateDocumentEClass = null;

	private EClass queryDocumentEClass = null;

	/**
	 * This class gets no createEAttribute call, so it holds only the connection attribute
	 * inherited from ConnectionBaseClass.
	 */
	private EClass getMongoDBConnectionEClass = null;

	private EClass mapReduceEClass = null;

	private EClass dataBaseCommandEClass = null;

	private EClass eventBaseClassEClass = null;

	/**
	 * EventListener and WaitForEvent add no attributes of their own and reach all of theirs
	 * through EventBaseClass and ConnectionBaseClass.
	 */
	private EClass eventListenerEClass = null;

	private EClass waitForEventEClass = null;

	/**
	 * @see #init()
	 */
	private MongodbPackageImpl() {
		// Passes the namespace URI and the shared factory instance to the superclass; with the
		// constructor private, outside code can obtain an instance only through init().
		super("http://ns.tibco.com/bw/palette/mongodb", MongodbFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller in the class loader; once true, init() skips
	 * building and only consults the global registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package, creating, initializing and registering it on first use.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static MongodbPackage init() {
		// Later calls return whatever the global registry maps to this URI, cast to
		// MongodbPackage, without checking that it is an instance of this class.
		if (isInited) return (MongodbPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/mongodb");

		// Obtain or create the package
		MongodbPackageImpl theMongodbPackage = (MongodbPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/mongodb") instanceof MongodbPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/mongodb") : new MongodbPackageImpl());

		// Set before the contents are built so that a nested call to init() during building takes
		// the early exit instead of starting a second build; the registry entry is written only at
		// the end, so such a nested call sees whatever the registry held before.
		isInited = true;

		// Create package meta-data objects
		theMongodbPackage.createPackageContents();

		// Initialize created meta-data
		theMongodbPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMongodbPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/mongodb", theMongodbPackage);
		// Returns the same instance just placed in the registry, which replaces any earlier value
		// stored under that URI.
		return theMongodbPackage;
	}

	@Override
	public EClass getConnectionBaseClass() {
		return connectionBaseClassEClass;
	}

	@Override
	public EAttribute getConnectionBaseClass_MongoDBConnection() {
		// The index is the position within the class's own feature list, not the feature ID; for
		// ConnectionBaseClass the two coincide because it has no supertype.
		return (EAttribute)connectionBaseClassEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getWriteBaseClass() {
		return writeBaseClassEClass;
	}

	@Override
	public EAttribute getWriteBaseClass_CollectionName() {
		// Position 0 in WriteBaseClass's own list, while its feature ID is 1 because the inherited
		// MongoDBConnection attribute takes ID 0; positions follow the order of the
		// createEAttribute calls for this class.
		return (EAttribute)writeBaseClassEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getWriteBaseClass_WriteConcern() {
		return (EAttribute)writeBaseClassEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getWriteBaseClass_ContinueOnError() {
		// Position 2 matches the third createEAttribute call for WriteBaseClass, whose ID is 3.
		return (EAttribute)writeBaseClassEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getReadBaseClass() {
		return readBaseClassEClass;
	}

	@Override
	public EAttribute getReadBaseClass_CollectionName() {
		return (EAttribute)readBaseClassEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getReadBaseClass_ReadPreference() {
		return (EAttribute)readBaseClassEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getInsertDocument() {
		return insertDocumentEClass;
	}

	@Override
	public EAttribute getInsertDocument_IsGridFS() {
		// InsertDocument's first own attribute: position 0, feature ID 4, since it inherits
		// MongoDBConnection plus three WriteBaseClass attributes.
		return (EAttribute)insertDocumentEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getInsertDocument_OverrideTxnBehavior() {
		return (EAttribute)insertDocumentEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getRemoveDocument() {
		return removeDocumentEClass;
	}

	@Override
	public EAttribute getRemoveDocument_IsGridFS() {
		return (EAttribute)removeDocumentEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getRemoveDocument_OverrideTxnBehavior() {
		return (EAttribute)removeDocumentEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getUpdateDocument() {
		return updateDocumentEClass;
	}

	@Override
	public EAttribute getUpdateDocument_OverrideTxnBehavior() {
		// UpdateDocument has one own attribute, so 0 is the only valid position in its list.
		return (EAttribute)updateDocumentEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getQueryDocument() {
		return queryDocumentEClass;
	}

	@Override
	public EAttribute getQueryDocument_QueryType() {
		// QueryDocument inherits three features through ReadBaseClass, so its six own attributes
		// at positions 0 to 5 carry IDs 3 to 8.
		return (EAttribute)queryDocumentEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getQueryDocument_IsGridFS() {
		return (EAttribute)queryDocumentEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getQueryDocument_FileContentOutputType() {
		return (EAttribute)queryDocumentEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getQueryDocument_FileQueryType() {
		return (EAttribute)queryDocumentEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getQueryDocument_OverrideTxnBehavior() {
		return (EAttribute)queryDocumentEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getQueryDocument_LockDocument() {
		// Position 5 is the last of QueryDocument's six own attributes; reordering its
		// createEAttribute calls would shift every index used by these getters.
		return (EAttribute)queryDocumentEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getGetMongoDBConnection() {
		// GetMongoDBConnection has no own attributes, so only its class handle is exposed.
		return getMongoDBConnectionEClass;
	}

	@Override
	public EClass getMapReduce() {
		return mapReduceEClass;
	}

	@Override
	public EAttribute getMapReduce_MapFunction() {
		// MapReduce also inherits three features through ReadBaseClass, so positions 0 to 2
		// correspond to IDs 3 to 5.
		return (EAttribute)mapReduceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMapReduce_ReduceFunction() {
		return (EAttribute)mapReduceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMapReduce_FinalizeFunction() {
		return (EAttribute)mapReduceEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getDataBaseCommand() {
		return dataBaseCommandEClass;
	}

	@Override
	public EAttribute getDataBaseCommand_ReadPreference() {
		// Separate from getReadBaseClass_ReadPreference(): DataBaseCommand sits directly under
		// ConnectionBaseClass, so this is its own attribute at position 0 with ID 1.
		return (EAttribute)dataBaseCommandEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getEventBaseClass() {
		return eventBaseClassEClass;
	}

	@Override
	public EAttribute getEventBaseClass_Filter() {
		// EventBaseClass's seven own attributes sit at positions 0 to 6 with IDs 1 to 7, one
		// higher because of the inherited connection attribute.
		return (EAttribute)eventBaseClassEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getEventBaseClass_ListenInsert() {
		return (EAttribute)eventBaseClassEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getEventBaseClass_ListenRemove() {
		return (EAttribute)eventBaseClassEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getEventBaseClass_ListenUpdate() {
		return (EAttribute)eventBaseClassEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getEventBaseClass_ListenDrop() {
		return (EAttribute)eventBaseClassEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getEventBaseClass_ListenRename() {
		return (EAttribute)eventBaseClassEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getEventBaseClass_ListenDropDB() {
		// Position 6, the last EventBaseClass attribute; EventListener and WaitForEvent reach all
		// seven through inheritance and have no attribute getters of their own.
		return (EAttribute)eventBaseClassEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getEventListener() {
		return eventListenerEClass;
	}

	@Override
	public EClass getWaitForEvent() {
		return waitForEventEClass;
	}

	@Override
	public MongodbFactory getMongodbFactory() {
		// Casts the factory held by the superclass, which the constructor set to
		// MongodbFactory.eINSTANCE.
		return (MongodbFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, unlike the static isInited; a second call to createPackageContents()
	 * returns at once, so classes and attributes are not created twice.
	 */
	private boolean isCreated = false;

	/**
	 * Allocates every class and attribute object but leaves names, types and supertypes unset;
	 * initializePackageContents() relies on this having run, since the getters it calls index into
	 * the lists filled here.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features; feature IDs count inherited features first
		connectionBaseClassEClass = createEClass(0);
		// ConnectionBaseClass has no supertype, so its single attribute gets feature ID 0.
		createEAttribute(connectionBaseClassEClass, 0);

		// The createEClass argument is the classifier ID, running 0 to 12 in field order.
		// WriteBaseClass will inherit ConnectionBaseClass's one feature, so its own three
		// attributes take IDs 1, 2 and 3.
		writeBaseClassEClass = createEClass(1);
		createEAttribute(writeBaseClassEClass, 1);
		createEAttribute(writeBaseClassEClass, 2);
		createEAttribute(writeBaseClassEClass, 3);

		readBaseClassEClass = createEClass(2);
		// ReadBaseClass also sits directly under ConnectionBaseClass, so its IDs restart at 1
		// instead of continuing after WriteBaseClass's.
		createEAttribute(readBaseClassEClass, 1);
		createEAttribute(readBaseClassEClass, 2);

		insertDocumentEClass = createEClass(3);
		// Worked count: 1 feature from ConnectionBaseClass plus 3 from WriteBaseClass gives 4
		// inherited features, so InsertDocument's own attributes are IDs 4 and 5; RemoveDocument
		// and UpdateDocument below start from the same base.
		createEAttribute(insertDocumentEClass, 4);
		createEAttribute(insertDocumentEClass, 5);

		removeDocumentEClass = createEClass(4);
		createEAttribute(removeDocumentEClass, 4);
		createEAttribute(removeDocumentEClass, 5);

		updateDocumentEClass = createEClass(5);
		createEAttribute(updateDocumentEClass, 4);

		queryDocumentEClass = createEClass(6);
		// QueryDocument inherits 1 + 2 = 3 features through ReadBaseClass, so its six attributes
		// run from ID 3 to 8; the order of these calls fixes the positions the getQueryDocument_
		// accessors read.
		createEAttribute(queryDocumentEClass, 3);
		createEAttribute(queryDocumentEClass, 4);
		createEAttribute(queryDocumentEClass, 5);
		createEAttribute(queryDocumentEClass, 6);
		createEAttribute(queryDocumentEClass, 7);
		createEAttribute(queryDocumentEClass, 8);

		// No createEAttribute call follows, so this class carries only the inherited connection
		// attribute.
		getMongoDBConnectionEClass = createEClass(7);

		mapReduceEClass = createEClass(8);
		// MapReduce has the same parent as QueryDocument, hence the same starting ID of 3.
		createEAttribute(mapReduceEClass, 3);
		createEAttribute(mapReduceEClass, 4);
		createEAttribute(mapReduceEClass, 5);

		dataBaseCommandEClass = createEClass(9);
		// Its parent is ConnectionBaseClass alone, so its single attribute gets ID 1.
		createEAttribute(dataBaseCommandEClass, 1);

		eventBaseClassEClass = createEClass(10);
		// Seven attributes follow the one inherited feature, giving IDs 1 to 7.
		createEAttribute(eventBaseClassEClass, 1);
		createEAttribute(eventBaseClassEClass, 2);
		createEAttribute(eventBaseClassEClass, 3);
		createEAttribute(eventBaseClassEClass, 4);
		createEAttribute(eventBaseClassEClass, 5);
		createEAttribute(eventBaseClassEClass, 6);
		createEAttribute(eventBaseClassEClass, 7);

		// EventListener and WaitForEvent add nothing and inherit eight features in total: the
		// connection attribute plus EventBaseClass's seven.
		eventListenerEClass = createEClass(11);

		// Classifier ID 12 is the last, matching the thirteen class fields declared above.
		waitForEventEClass = createEClass(12);
	}

	/**
	 * Per-instance guard so that a repeated initializePackageContents() call returns immediately
	 * and supertypes and annotations are not added a second time.
	 */
	private boolean isInitialized = false;

	/**
	 * Must follow createPackageContents(): before that, every class field and attribute getter
	 * used here is null or throws.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("mongodb");
		// The namespace URI set here is the same string used for registry lookups in init() and
		// passed to the constructor.
		setNsPrefix("mongodb");
		setNsURI("http://ns.tibco.com/bw/palette/mongodb");

		// Add supertypes to classes
		writeBaseClassEClass.getESuperTypes().add(this.getConnectionBaseClass());
		// Supertypes are linked only now, after every class exists. The resulting tree has
		// ConnectionBaseClass at the root, with WriteBaseClass, ReadBaseClass,
		// GetMongoDBConnection, DataBaseCommand and EventBaseClass under it, the three document
		// writers under WriteBaseClass, QueryDocument and MapReduce under ReadBaseClass, and the
		// two event classes under EventBaseClass.
		readBaseClassEClass.getESuperTypes().add(this.getConnectionBaseClass());
		insertDocumentEClass.getESuperTypes().add(this.getWriteBaseClass());
		removeDocumentEClass.getESuperTypes().add(this.getWriteBaseClass());
		updateDocumentEClass.getESuperTypes().add(this.getWriteBaseClass());
		queryDocumentEClass.getESuperTypes().add(this.getReadBaseClass());
		getMongoDBConnectionEClass.getESuperTypes().add(this.getConnectionBaseClass());
		mapReduceEClass.getESuperTypes().add(this.getReadBaseClass());
		dataBaseCommandEClass.getESuperTypes().add(this.getConnectionBaseClass());
		eventBaseClassEClass.getESuperTypes().add(this.getConnectionBaseClass());
		eventListenerEClass.getESuperTypes().add(this.getEventBaseClass());
		// Each of the twelve non-root classes receives exactly one supertype; the inherited
		// feature counts used for the IDs in createPackageContents() assume this tree.
		waitForEventEClass.getESuperTypes().add(this.getEventBaseClass());

		// Initialize classes and features
		initEClass(connectionBaseClassEClass, ConnectionBaseClass.class, "ConnectionBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// After the type come a null default, lower bound 0, upper bound 1, the Java instance
		// class and the flags; every attribute in this method uses that same 0..1 shape with no
		// unsettable or ID flag.
		initEAttribute(getConnectionBaseClass_MongoDBConnection(), ecorePackage.getEString(), "MongoDBConnection", null, 0, 1, ConnectionBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Every class here is initialised as concrete and not an interface, and is bound to one of
		// the interfaces imported above as its instance class.
		initEClass(writeBaseClassEClass, WriteBaseClass.class, "WriteBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWriteBaseClass_CollectionName(), ecorePackage.getEString(), "CollectionName", null, 0, 1, WriteBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWriteBaseClass_WriteConcern(), ecorePackage.getEString(), "WriteConcern", null, 0, 1, WriteBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Boolean attributes use ecorePackage.getEBoolean() and string ones getEString();
		// ecorePackage is the core Ecore package held by the superclass.
		initEAttribute(getWriteBaseClass_ContinueOnError(), ecorePackage.getEBoolean(), "ContinueOnError", null, 0, 1, WriteBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(readBaseClassEClass, ReadBaseClass.class, "ReadBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReadBaseClass_CollectionName(), ecorePackage.getEString(), "CollectionName", null, 0, 1, ReadBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadBaseClass_ReadPreference(), ecorePackage.getEString(), "ReadPreference", null, 0, 1, ReadBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(insertDocumentEClass, InsertDocument.class, "InsertDocument", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInsertDocument_IsGridFS(), ecorePackage.getEBoolean(), "IsGridFS", null, 0, 1, InsertDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The model name here begins with a lowercase letter while the Java getter is spelled
		// OverrideTxnBehavior; the string, not the method name, is the feature name in the model,
		// so a lookup by name must use this spelling.
		initEAttribute(getInsertDocument_OverrideTxnBehavior(), ecorePackage.getEBoolean(), "overrideTxnBehavior", null, 0, 1, InsertDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(removeDocumentEClass, RemoveDocument.class, "RemoveDocument", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRemoveDocument_IsGridFS(), ecorePackage.getEBoolean(), "IsGridFS", null, 0, 1, RemoveDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRemoveDocument_OverrideTxnBehavior(), ecorePackage.getEBoolean(), "overrideTxnBehavior", null, 0, 1, RemoveDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(updateDocumentEClass, UpdateDocument.class, "UpdateDocument", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUpdateDocument_OverrideTxnBehavior(), ecorePackage.getEBoolean(), "overrideTxnBehavior", null, 0, 1, UpdateDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(queryDocumentEClass, QueryDocument.class, "QueryDocument", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getQueryDocument_QueryType(), ecorePackage.getEString(), "QueryType", null, 0, 1, QueryDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryDocument_IsGridFS(), ecorePackage.getEBoolean(), "IsGridFS", null, 0, 1, QueryDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryDocument_FileContentOutputType(), ecorePackage.getEString(), "FileContentOutputType", null, 0, 1, QueryDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryDocument_FileQueryType(), ecorePackage.getEString(), "FileQueryType", null, 0, 1, QueryDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryDocument_OverrideTxnBehavior(), ecorePackage.getEBoolean(), "overrideTxnBehavior", null, 0, 1, QueryDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryDocument_LockDocument(), ecorePackage.getEBoolean(), "LockDocument", null, 0, 1, QueryDocument.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// No initEAttribute calls follow for this class, in line with the missing createEAttribute
		// calls for it.
		initEClass(getMongoDBConnectionEClass, GetMongoDBConnection.class, "GetMongoDBConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(mapReduceEClass, MapReduce.class, "MapReduce", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMapReduce_MapFunction(), ecorePackage.getEString(), "MapFunction", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMapReduce_ReduceFunction(), ecorePackage.getEString(), "ReduceFunction", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMapReduce_FinalizeFunction(), ecorePackage.getEString(), "FinalizeFunction", null, 0, 1, MapReduce.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dataBaseCommandEClass, DataBaseCommand.class, "DataBaseCommand", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Same model name "ReadPreference" as the ReadBaseClass attribute, but a separate feature
		// on a separate class.
		initEAttribute(getDataBaseCommand_ReadPreference(), ecorePackage.getEString(), "ReadPreference", null, 0, 1, DataBaseCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(eventBaseClassEClass, EventBaseClass.class, "EventBaseClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEventBaseClass_Filter(), ecorePackage.getEString(), "Filter", null, 0, 1, EventBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventBaseClass_ListenInsert(), ecorePackage.getEBoolean(), "ListenInsert", null, 0, 1, EventBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventBaseClass_ListenRemove(), ecorePackage.getEBoolean(), "ListenRemove", null, 0, 1, EventBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventBaseClass_ListenUpdate(), ecorePackage.getEBoolean(), "ListenUpdate", null, 0, 1, EventBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventBaseClass_ListenDrop(), ecorePackage.getEBoolean(), "ListenDrop", null, 0, 1, EventBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventBaseClass_ListenRename(), ecorePackage.getEBoolean(), "ListenRename", null, 0, 1, EventBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEventBaseClass_ListenDropDB(), ecorePackage.getEBoolean(), "ListenDropDB", null, 0, 1, EventBaseClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// EventListener and WaitForEvent get only class-level initialisation; all their features
		// come from EventBaseClass and its parent.
		initEClass(eventListenerEClass, EventListener.class, "EventListener", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(waitForEventEClass, WaitForEvent.class, "WaitForEvent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/mongodb");

		// Create annotations
		// dkactivityconfig
		createDkactivityconfigAnnotations();
		// dkcontrolconfig
		createDkcontrolconfigAnnotations();
	}

	/**
	 * Attaches a "dkactivityconfig" annotation to each of the thirteen classes; addAnnotation
	 * reads the string array as alternating keys and values, so each 14-string array yields seven
	 * entries.
	 */
	protected void createDkactivityconfigAnnotations() {
		// Source string under which the entries are stored; a reader must ask for exactly this
		// value to find them.
		String source = "dkactivityconfig";
		// The four base classes (ConnectionBaseClass, WriteBaseClass, ReadBaseClass and
		// EventBaseClass) are marked "Abstract" with schemaType "None" and an empty help id; the
		// other nine carry schemaType "Java Code" and a non-empty help id.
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
		  (writeBaseClassEClass, 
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
		  (readBaseClassEClass, 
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
		// The seven operation classes from InsertDocument through DataBaseCommand all use
		// activitytype "Asynchronous"; only helpdocuuid differs among them.
		addAnnotation
		  (insertDocumentEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "Java Code",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "b37d7d0a-5507-4db5-a096-0e45092b9702"
		   });
		addAnnotation
		  (removeDocumentEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "Java Code",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "c90916fc-3410-4360-ace9-2355723137bc"
		   });
		addAnnotation
		  (updateDocumentEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "Java Code",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "36e37243-3a29-482b-a84b-e7e15990f44b"
		   });
		addAnnotation
		  (queryDocumentEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "Java Code",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "ad356734-9a3e-4922-9524-0cc182ecf37f"
		   });
		addAnnotation
		  (getMongoDBConnectionEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "Java Code",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "19a67ea1-b88b-4517-b7d1-d5cb469599fa"
		   });
		addAnnotation
		  (mapReduceEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "Java Code",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "64a19a42-1e93-42fd-b359-30425021aa05"
		   });
		addAnnotation
		  (dataBaseCommandEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Asynchronous",
			 "schemaType", "Java Code",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "c1842407-e11a-47dc-909d-5a06ebf31923"
		   });
		addAnnotation
		  (eventBaseClassEClass, 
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
		// EventListener is the only class given "Process Starter".
		addAnnotation
		  (eventListenerEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Process Starter",
			 "schemaType", "Java Code",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "53d00ae0-0b9c-41d8-a307-e0a54f8ad5c6"
		   });
		// WaitForEvent shares EventBaseClass with EventListener but is the only class given
		// "Signalin".
		addAnnotation
		  (waitForEventEClass, 
		   source, 
		   new String[] {
			 "activitytype", "Signalin",
			 "schemaType", "Java Code",
			 "schemaFile", "",
			 "inputelementname", "",
			 "outputelementname", "",
			 "faultelementname", "",
			 "helpdocuuid", "4652cc2b-2b7c-4bcc-b4d8-35e88e690136"
		   });
	}

	/**
	 * Attaches a "dkcontrolconfig" annotation to attributes rather than classes, each with six
	 * key/value pairs (12 strings); the getters used here need both earlier stages done, which is
	 * why it runs last in initializePackageContents().
	 */
	protected void createDkcontrolconfigAnnotations() {
		String source = "dkcontrolconfig";
		// All values are strings, so flags such as isRequired hold the text "true" or "false";
		// only MongoDBConnection, QueryType, MapFunction and ReduceFunction are marked required.
		addAnnotation
		  (getConnectionBaseClass_MongoDBConnection(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "MongoDB Connection",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		// CollectionName exists on both WriteBaseClass and ReadBaseClass as separate attributes,
		// so each needs its own entry; both set isModelProperty to "false".
		addAnnotation
		  (getWriteBaseClass_CollectionName(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Collection Name",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		// WriteConcern is one of two attributes given a "ComboViewer" control; the other is
		// DataBaseCommand's ReadPreference, while ReadBaseClass's ReadPreference uses "TextBox".
		addAnnotation
		  (getWriteBaseClass_WriteConcern(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Write Concern",
			 "isModelProperty", "true",
			 "control", "ComboViewer",
			 "value", ""
		   });
		// Every boolean attribute that receives an entry in this method uses "CheckBox" as its
		// control.
		addAnnotation
		  (getWriteBaseClass_ContinueOnError(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Continue On Error",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getReadBaseClass_CollectionName(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Collection Name",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		addAnnotation
		  (getReadBaseClass_ReadPreference(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Read Preference",
			 "isModelProperty", "true",
			 "control", "TextBox",
			 "value", ""
		   });
		addAnnotation
		  (getInsertDocument_IsGridFS(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Is GridFS",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		// The OverrideTxnBehavior attributes and LockDocument are the only entries placed in
		// section "Advanced"; all others use "General".
		addAnnotation
		  (getInsertDocument_OverrideTxnBehavior(), 
		   source, 
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "Override Transaction Behavior :",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getRemoveDocument_IsGridFS(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Is GridFS",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getRemoveDocument_OverrideTxnBehavior(), 
		   source, 
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "Override Transaction Behavior :",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getUpdateDocument_OverrideTxnBehavior(), 
		   source, 
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "Override Transaction Behavior :",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		// Of QueryDocument's six attributes, only QueryType, IsGridFS, OverrideTxnBehavior and
		// LockDocument receive an entry here; FileContentOutputType and FileQueryType get none.
		addAnnotation
		  (getQueryDocument_QueryType(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Query Type",
			 "isModelProperty", "true",
			 "control", "TextBox",
			 "value", ""
		   });
		addAnnotation
		  (getQueryDocument_IsGridFS(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Is GridFS",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getQueryDocument_OverrideTxnBehavior(), 
		   source, 
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "Override Transaction Behavior :",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getQueryDocument_LockDocument(), 
		   source, 
		   new String[] {
			 "sectionName", "Advanced",
			 "isRequired", "false",
			 "label", "Lock Document",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		// MapFunction and ReduceFunction are required and FinalizeFunction is not; all three use
		// "TextBox" with isModelProperty "false".
		addAnnotation
		  (getMapReduce_MapFunction(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Map Function",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		addAnnotation
		  (getMapReduce_ReduceFunction(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "true",
			 "label", "Reduce Function",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		addAnnotation
		  (getMapReduce_FinalizeFunction(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Finalize Function",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		addAnnotation
		  (getDataBaseCommand_ReadPreference(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Read Peference",
			 "isModelProperty", "true",
			 "control", "ComboViewer",
			 "value", ""
		   });
		// Filter is EventBaseClass's one string attribute; the six Listen flags after it share the
		// same settings apart from their labels.
		addAnnotation
		  (getEventBaseClass_Filter(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Filter",
			 "isModelProperty", "false",
			 "control", "TextBox",
			 "value", ""
		   });
		addAnnotation
		  (getEventBaseClass_ListenInsert(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Listen For Insert Event",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getEventBaseClass_ListenRemove(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Listen For Remove Event",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getEventBaseClass_ListenUpdate(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Listen For Update Event",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getEventBaseClass_ListenDrop(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Listen For Drop Event",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		addAnnotation
		  (getEventBaseClass_ListenRename(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Listen For Rename Event",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
		// Last entry; because EventListener and WaitForEvent inherit these same attribute objects,
		// the annotations reach them through EventBaseClass and are not repeated per subclass.
		addAnnotation
		  (getEventBaseClass_ListenDropDB(), 
		   source, 
		   new String[] {
			 "sectionName", "General",
			 "isRequired", "false",
			 "label", "Listen For Drop Database Event",
			 "isModelProperty", "true",
			 "control", "CheckBox",
			 "value", ""
		   });
	}

} //MongodbPackageImpl
