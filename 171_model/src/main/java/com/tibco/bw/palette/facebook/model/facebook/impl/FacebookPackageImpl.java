package com.tibco.bw.palette.facebook.model.facebook.impl;

import com.tibco.bw.palette.facebook.model.facebook.Delete;
import com.tibco.bw.palette.facebook.model.facebook.FQLQuery;
import com.tibco.bw.palette.facebook.model.facebook.FacebookFactory;
import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.facebook.GraphQuery;
import com.tibco.bw.palette.facebook.model.facebook.Publish;
import com.tibco.bw.palette.facebook.model.facebook.RealTimeListener;
import com.tibco.bw.palette.facebook.model.facebook.Search;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds the Ecore metadata for the six activity configuration classes of this palette. Each
 * attribute getter reads its owning class's feature list by position. Three things must agree:
 * those positions, the IDs passed to createEAttribute, and the feature IDs switched on in the Impl
 * classes. Reordering any one of them without the others makes a getter return the wrong
 * attribute.
 */
public class FacebookPackageImpl extends EPackageImpl implements FacebookPackage {
	private EClass publishEClass = null;
	private EClass deleteEClass = null;
	private EClass searchEClass = null;
	private EClass graphQueryEClass = null;
	private EClass fqlQueryEClass = null;
	private EClass realTimeListenerEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private FacebookPackageImpl() {
		// The namespace URI passed here is also the key used in init() for the registry lookup and
		// registration, and the value given to setNsURI. All occurrences must change together, or
		// init() will no longer find the package it registered.
		super("http://ns.tibco.com/bw/palette/facebook", FacebookFactory.eINSTANCE);
	}

	/**
	 * Set once the package has been initialized.
	 * @see #init()
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model,
	 * or returns the registered package if it has already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static FacebookPackage init() {
		// After the first call the package is served from the global registry rather than rebuilt.
		// The cast assumes the entry under this URI is a FacebookPackage.
		if (isInited) {
			return (FacebookPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/facebook");
		}

		// Obtain or create and register package
		FacebookPackageImpl theFacebookPackage = (FacebookPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/facebook") instanceof FacebookPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/facebook") : new FacebookPackageImpl());

		// The flag is set before the contents are built, so a call to init() made while building
		// returns at the check above instead of building a second time. Creation must come before
		// initialization, because initialization looks up attributes by position in the lists that
		// creation fills. freeze() comes after both.
		isInited = true;

		// Create package meta-data objects
		theFacebookPackage.createPackageContents();

		// Initialize created meta-data
		theFacebookPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theFacebookPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/facebook", theFacebookPackage);
		// Registering under the namespace URI is what lets the early return in init() find this
		// same instance on later calls.
		return theFacebookPackage;
	}


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.Publish <em>Publish</em>}'.
	 * @return the meta object for class '<em>Publish</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.Publish
	 */
	@Override
	public EClass getPublish() {
		return publishEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.Publish#getConnection <em>Connection</em>}'.
	 * @return the meta object for the attribute '<em>Connection</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.Publish#getConnection()
	 * @see #getPublish()
	 */
	@Override
	public EAttribute getPublish_Connection() {
		// Position 0 is the only attribute created for Publish in createPackageContents. The cast
		// holds because every feature created there is an EAttribute.
		return (EAttribute)publishEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.Delete <em>Delete</em>}'.
	 * @return the meta object for class '<em>Delete</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.Delete
	 */
	@Override
	public EClass getDelete() {
		return deleteEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.Delete#getObject <em>Object</em>}'.
	 * @return the meta object for the attribute '<em>Object</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.Delete#getObject()
	 * @see #getDelete()
	 */
	@Override
	public EAttribute getDelete_Object() {
		// Positions 0 and 1 follow the creation order object, unlikeThisObject.
		return (EAttribute)deleteEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.Delete#isUnlikeThisObject <em>Unlike This Object</em>}'.
	 * @return the meta object for the attribute '<em>Unlike This Object</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.Delete#isUnlikeThisObject()
	 * @see #getDelete()
	 */
	@Override
	public EAttribute getDelete_UnlikeThisObject() {
		return (EAttribute)deleteEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.Search <em>Search</em>}'.
	 * @return the meta object for class '<em>Search</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.Search
	 */
	@Override
	public EClass getSearch() {
		return searchEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.Search#getObjectType <em>Object Type</em>}'.
	 * @return the meta object for the attribute '<em>Object Type</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.Search#getObjectType()
	 * @see #getSearch()
	 */
	@Override
	public EAttribute getSearch_ObjectType() {
		return (EAttribute)searchEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery <em>Graph Query</em>}'.
	 * @return the meta object for class '<em>Graph Query</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.GraphQuery
	 */
	@Override
	public EClass getGraphQuery() {
		return graphQueryEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getObject <em>Object</em>}'.
	 * @return the meta object for the attribute '<em>Object</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getObject()
	 * @see #getGraphQuery()
	 */
	@Override
	public EAttribute getGraphQuery_Object() {
		// Positions 0 to 2 follow the creation order object, queryConnection, collectionName.
		// GraphQueryImpl uses the same numbers as its feature IDs.
		return (EAttribute)graphQueryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#isQueryConnection <em>Query Connection</em>}'.
	 * @return the meta object for the attribute '<em>Query Connection</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.GraphQuery#isQueryConnection()
	 * @see #getGraphQuery()
	 */
	@Override
	public EAttribute getGraphQuery_QueryConnection() {
		return (EAttribute)graphQueryEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getCollectionName <em>Collection Name</em>}'.
	 * @return the meta object for the attribute '<em>Collection Name</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.GraphQuery#getCollectionName()
	 * @see #getGraphQuery()
	 */
	@Override
	public EAttribute getGraphQuery_CollectionName() {
		return (EAttribute)graphQueryEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery <em>FQL Query</em>}'.
	 * @return the meta object for class '<em>FQL Query</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.FQLQuery
	 */
	@Override
	public EClass getFQLQuery() {
		return fqlQueryEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getTables <em>Tables</em>}'.
	 * @return the meta object for the attribute '<em>Tables</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getTables()
	 * @see #getFQLQuery()
	 */
	@Override
	public EAttribute getFQLQuery_Tables() {
		// Positions 0 to 2 follow the creation order tables, columns, where.
		return (EAttribute)fqlQueryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getColumns <em>Columns</em>}'.
	 * @return the meta object for the attribute '<em>Columns</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getColumns()
	 * @see #getFQLQuery()
	 */
	@Override
	public EAttribute getFQLQuery_Columns() {
		return (EAttribute)fqlQueryEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getWhere <em>Where</em>}'.
	 * @return the meta object for the attribute '<em>Where</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.FQLQuery#getWhere()
	 * @see #getFQLQuery()
	 */
	@Override
	public EAttribute getFQLQuery_Where() {
		return (EAttribute)fqlQueryEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener <em>Real Time Listener</em>}'.
	 * @return the meta object for class '<em>Real Time Listener</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener
	 */
	@Override
	public EClass getRealTimeListener() {
		return realTimeListenerEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getEndpointAddress <em>Endpoint Address</em>}'.
	 * @return the meta object for the attribute '<em>Endpoint Address</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getEndpointAddress()
	 * @see #getRealTimeListener()
	 */
	@Override
	public EAttribute getRealTimeListener_EndpointAddress() {
		// RealTimeListener has eleven attributes at positions 0 to 10. Reordering them in
		// createPackageContents shifts every getter from here through
		// getRealTimeListener_HttpConnection.
		return (EAttribute)realTimeListenerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getPort <em>Port</em>}'.
	 * @return the meta object for the attribute '<em>Port</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getPort()
	 * @see #getRealTimeListener()
	 */
	@Override
	public EAttribute getRealTimeListener_Port() {
		return (EAttribute)realTimeListenerEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAppID <em>App ID</em>}'.
	 * @return the meta object for the attribute '<em>App ID</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAppID()
	 * @see #getRealTimeListener()
	 */
	@Override
	public EAttribute getRealTimeListener_AppID() {
		return (EAttribute)realTimeListenerEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAccessToken <em>Access Token</em>}'.
	 * @return the meta object for the attribute '<em>Access Token</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getAccessToken()
	 * @see #getRealTimeListener()
	 */
	@Override
	public EAttribute getRealTimeListener_AccessToken() {
		return (EAttribute)realTimeListenerEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getObjectType <em>Object Type</em>}'.
	 * @return the meta object for the attribute '<em>Object Type</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getObjectType()
	 * @see #getRealTimeListener()
	 */
	@Override
	public EAttribute getRealTimeListener_ObjectType() {
		return (EAttribute)realTimeListenerEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getFields <em>Fields</em>}'.
	 * @return the meta object for the attribute '<em>Fields</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getFields()
	 * @see #getRealTimeListener()
	 */
	@Override
	public EAttribute getRealTimeListener_Fields() {
		return (EAttribute)realTimeListenerEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isJsonOutput <em>Json Output</em>}'.
	 * @return the meta object for the attribute '<em>Json Output</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isJsonOutput()
	 * @see #getRealTimeListener()
	 */
	@Override
	public EAttribute getRealTimeListener_JsonOutput() {
		return (EAttribute)realTimeListenerEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isSsl <em>Ssl</em>}'.
	 * @return the meta object for the attribute '<em>Ssl</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#isSsl()
	 * @see #getRealTimeListener()
	 */
	@Override
	public EAttribute getRealTimeListener_Ssl() {
		return (EAttribute)realTimeListenerEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStroreFile <em>Key Strore File</em>}'.
	 * @return the meta object for the attribute '<em>Key Strore File</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStroreFile()
	 * @see #getRealTimeListener()
	 */
	@Override
	public EAttribute getRealTimeListener_KeyStroreFile() {
		return (EAttribute)realTimeListenerEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStorePassword <em>Key Store Password</em>}'.
	 * @return the meta object for the attribute '<em>Key Store Password</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getKeyStorePassword()
	 * @see #getRealTimeListener()
	 */
	@Override
	public EAttribute getRealTimeListener_KeyStorePassword() {
		return (EAttribute)realTimeListenerEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getHttpConnection <em>Http Connection</em>}'.
	 * @return the meta object for the attribute '<em>Http Connection</em>'.
	 * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener#getHttpConnection()
	 * @see #getRealTimeListener()
	 */
	@Override
	public EAttribute getRealTimeListener_HttpConnection() {
		return (EAttribute)realTimeListenerEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	@Override
	public FacebookFactory getFacebookFactory() {
		// Returns the factory passed to the constructor, cast back to the model's factory
		// interface.
		return (FacebookFactory)getEFactoryInstance();
	}

	/**
	 * Set once the package contents have been created.
	 * @see #createPackageContents()
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns at once, so the EClass fields keep the objects created on the
		// first call and the feature lists are not filled twice.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		publishEClass = createEClass(0);
		// Class IDs run 0 to 5 in declaration order, and attribute IDs restart at 0 for each
		// class. Each attribute is appended to its class's feature list in the order created, and
		// that is the position the getters read. For example, the second createEAttribute on
		// deleteEClass is what getDelete_UnlikeThisObject returns.
		createEAttribute(publishEClass, 0);

		deleteEClass = createEClass(1);
		createEAttribute(deleteEClass, 0);
		createEAttribute(deleteEClass, 1);

		searchEClass = createEClass(2);
		createEAttribute(searchEClass, 0);

		graphQueryEClass = createEClass(3);
		createEAttribute(graphQueryEClass, 0);
		createEAttribute(graphQueryEClass, 1);
		createEAttribute(graphQueryEClass, 2);

		fqlQueryEClass = createEClass(4);
		createEAttribute(fqlQueryEClass, 0);
		createEAttribute(fqlQueryEClass, 1);
		createEAttribute(fqlQueryEClass, 2);

		// Eleven attributes, IDs 0 to 10. In initializePackageContents they receive, in order, the
		// names endpointAddress, port, appID, accessToken, objectType, fields, jsonOutput, ssl,
		// keyStroreFile, keyStorePassword and httpConnection.
		realTimeListenerEClass = createEClass(5);
		createEAttribute(realTimeListenerEClass, 0);
		createEAttribute(realTimeListenerEClass, 1);
		createEAttribute(realTimeListenerEClass, 2);
		createEAttribute(realTimeListenerEClass, 3);
		createEAttribute(realTimeListenerEClass, 4);
		createEAttribute(realTimeListenerEClass, 5);
		createEAttribute(realTimeListenerEClass, 6);
		createEAttribute(realTimeListenerEClass, 7);
		createEAttribute(realTimeListenerEClass, 8);
		createEAttribute(realTimeListenerEClass, 9);
		createEAttribute(realTimeListenerEClass, 10);
	}

	/**
	 * Set once the package contents have been initialized.
	 * @see #initializePackageContents()
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Depends on createPackageContents having run first. Otherwise the EClass fields are still
		// null and the attribute getters used below throw NullPointerException.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("facebook");
		// Prefix and URI must stay in step with the constructor and init(), since the registry is
		// keyed by this URI.
		setNsPrefix("facebook");
		setNsURI("http://ns.tibco.com/bw/palette/facebook");

		// Initialize classes and features
		initEClass(publishEClass, Publish.class, "Publish", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every attribute in this package has bounds 0 and 1, so it is optional and single-valued.
		// Each is also persisted, changeable and not unsettable, so the Impl classes decide eIsSet
		// by comparing against the default value.
		initEAttribute(getPublish_Connection(), ecorePackage.getEString(), "connection", null, 0, 1, Publish.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deleteEClass, Delete.class, "Delete", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDelete_Object(), ecorePackage.getEString(), "object", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// EBoolean maps to a primitive boolean, so with no default literal this attribute reads as
		// false, not null, until set.
		initEAttribute(getDelete_UnlikeThisObject(), ecorePackage.getEBoolean(), "unlikeThisObject", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(searchEClass, Search.class, "Search", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSearch_ObjectType(), ecorePackage.getEString(), "objectType", null, 0, 1, Search.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(graphQueryEClass, GraphQuery.class, "GraphQuery", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGraphQuery_Object(), ecorePackage.getEString(), "object", null, 0, 1, GraphQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGraphQuery_QueryConnection(), ecorePackage.getEBoolean(), "queryConnection", null, 0, 1, GraphQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The only attribute in this package whose default literal is an empty string rather than
		// null.
		initEAttribute(getGraphQuery_CollectionName(), ecorePackage.getEString(), "collectionName", "", 0, 1, GraphQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(fqlQueryEClass, FQLQuery.class, "FQLQuery", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFQLQuery_Tables(), ecorePackage.getEString(), "tables", null, 0, 1, FQLQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFQLQuery_Columns(), ecorePackage.getEString(), "columns", null, 0, 1, FQLQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFQLQuery_Where(), ecorePackage.getEString(), "where", null, 0, 1, FQLQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(realTimeListenerEClass, RealTimeListener.class, "RealTimeListener", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRealTimeListener_EndpointAddress(), ecorePackage.getEString(), "endpointAddress", null, 0, 1, RealTimeListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Port is the only integer-typed attribute in the package. All the others are strings or
		// booleans.
		initEAttribute(getRealTimeListener_Port(), ecorePackage.getEInt(), "port", null, 0, 1, RealTimeListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRealTimeListener_AppID(), ecorePackage.getEString(), "appID", null, 0, 1, RealTimeListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRealTimeListener_AccessToken(), ecorePackage.getEString(), "accessToken", null, 0, 1, RealTimeListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRealTimeListener_ObjectType(), ecorePackage.getEString(), "objectType", null, 0, 1, RealTimeListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRealTimeListener_Fields(), ecorePackage.getEString(), "fields", null, 0, 1, RealTimeListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRealTimeListener_JsonOutput(), ecorePackage.getEBoolean(), "jsonOutput", null, 0, 1, RealTimeListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRealTimeListener_Ssl(), ecorePackage.getEBoolean(), "ssl", null, 0, 1, RealTimeListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRealTimeListener_KeyStroreFile(), ecorePackage.getEString(), "keyStroreFile", null, 0, 1, RealTimeListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRealTimeListener_KeyStorePassword(), ecorePackage.getEString(), "keyStorePassword", null, 0, 1, RealTimeListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRealTimeListener_HttpConnection(), ecorePackage.getEString(), "httpConnection", null, 0, 1, RealTimeListener.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/facebook");

		// cbactivityconfig
		createCbactivityconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
	}

	/**
	 * Initializes the annotations for <b>cbactivityconfig</b>.
	 */
	protected void createCbactivityconfigAnnotations() {
		// Annotation details are passed as a flat array of alternating keys and values, so each
		// array needs an even length. Five classes are marked AsyncActivity; RealTimeListener
		// alone is an EventSource. The bw5resourcetype values do not always match the class name:
		// GraphQuery maps to Graph and FQLQuery to Query.
		String source = "cbactivityconfig";			
		addAnnotation
		  (publishEClass, 
		   source, 
		   new String[] {
			"isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", "facebook.activities.Publish"
		   });				
		addAnnotation
		  (deleteEClass, 
		   source, 
		   new String[] {
			"isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", "facebook.activities.Delete"
		   });		
		addAnnotation
		  (searchEClass, 
		   source, 
		   new String[] {
			"isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", "facebook.activities.Search"
		   });				
		addAnnotation
		  (graphQueryEClass, 
		   source, 
		   new String[] {
			"isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", "facebook.activities.Graph"
		   });				
		addAnnotation
		  (fqlQueryEClass, 
		   source, 
		   new String[] {
			"isgenerate", "yes",
			 "activitytype", "AsyncActivity",
			 "bw5resourcetype", "facebook.activities.Query"
		   });			
		addAnnotation
		  (realTimeListenerEClass, 
		   source, 
		   new String[] {
			 "isgenerate", "yes",
			 "activitytype", "EventSource",
			 "bw5resourcetype", "facebook.activities.RealTimeListener"
		   });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		// Each "value" entry holds two double-quote characters, not an empty string. Only
		// ComboViewer attributes carry a value entry; CheckBox, TextBox and PasswordField
		// attributes have none. Every entry shares the source key "cbgeneralcontrol", so the key
		// names must stay exactly as written for any reader of this source to find them.
		String source = "cbgeneralcontrol";			
		addAnnotation
		  (getPublish_Connection(), 
		   source, 
		   new String[] {
			"label", "Connection",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"\""
		   });					
		addAnnotation
		  (getDelete_Object(), 
		   source, 
		   new String[] {
			"label", "Object",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"\""
		   });	
		addAnnotation
		  (getDelete_UnlikeThisObject(), 
		   source, 
		   new String[] {
			"label", "Unlike This Object",
			 "type", "AttributeBindingField",
			 "control", "CheckBox"
		   });	
		addAnnotation
		  (getSearch_ObjectType(), 
		   source, 
		   new String[] {
			"label", "Object Type",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"\""
		   });		
		addAnnotation
		  (getGraphQuery_Object(), 
		   source, 
		   new String[] {
			"label", "Object",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"\""
		   });			
		addAnnotation
		  (getGraphQuery_QueryConnection(), 
		   source, 
		   new String[] {
			"label", "QueryConnection",
			 "type", "AttributeBindingField",
			 "control", "CheckBox"
		   });			
		addAnnotation
		  (getGraphQuery_CollectionName(), 
		   source, 
		   new String[] {
			"label", "CollectionName",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"\""
		   });		
		addAnnotation
		  (getFQLQuery_Tables(), 
		   source, 
		   new String[] {
			"label", "Tables",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"\""
		   });		
		addAnnotation
		  (getFQLQuery_Columns(), 
		   source, 
		   new String[] {
			"label", "Columns",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getFQLQuery_Where(), 
		   source, 
		   new String[] {
			"label", "Where",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });	
		addAnnotation
		  (getRealTimeListener_EndpointAddress(), 
		   source, 
		   new String[] {
			"label", "Endpoint Address",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getRealTimeListener_Port(), 
		   source, 
		   new String[] {
			"label", "Port",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getRealTimeListener_AppID(), 
		   source, 
		   new String[] {
			"label", "APP ID",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getRealTimeListener_AccessToken(), 
		   source, 
		   new String[] {
			"label", "Acess Token",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getRealTimeListener_ObjectType(), 
		   source, 
		   new String[] {
			"label", "Object Type",
			 "type", "AttributeBindingField",
			 "control", "ComboViewer",
			 "value", "\"\""
		   });	
		
		addAnnotation
		  (getRealTimeListener_Fields(), 
		   source, 
		   new String[] {
			"label", "Fields",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });	
		
		addAnnotation
		  (getRealTimeListener_JsonOutput(), 
		   source, 
		   new String[] {
			"label", "JSON Output",
			 "type", "AttributeBindingField",
			 "control", "CheckBox"
		   });	
		addAnnotation
		  (getRealTimeListener_Ssl(), 
		   source, 
		   new String[] {
			"label", "SSL",
			 "type", "AttributeBindingField",
			 "control", "CheckBox"
		   });	
		addAnnotation
		  (getRealTimeListener_KeyStroreFile(), 
		   source, 
		   new String[] {
			"label", "Key Store File",
			 "type", "AttributeBindingField",
			 "control", "TextBox"
		   });	
		// The only attribute in this package bound to a PasswordField control.
		addAnnotation
		  (getRealTimeListener_KeyStorePassword(), 
		   source, 
		   new String[] {
			"label", "Key Store Password",
			 "type", "AttributeBindingField",
			 "control", "PasswordField"
		   });			
	}

} //FacebookPackageImpl
