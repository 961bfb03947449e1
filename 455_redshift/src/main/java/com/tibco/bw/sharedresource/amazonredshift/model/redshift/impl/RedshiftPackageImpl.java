/*
 * Builds and registers the Ecore metamodel for a Redshift shared-resource configuration. It
 * defines a RedshiftConnection class with connection, credential, timeout and pool attributes that
 * contains a list of Entity objects, each containing a list of Column objects, plus an
 * AuthTypeEnum with four literals. init is the entry point: it reuses or constructs the single
 * package object, runs createPackageContents to make the bare classes and features, then runs
 * initializePackageContents to name, type and default them, give all three classes the svarmodel
 * SubstitutableObject supertype and attach UI annotations. Finally it freezes the package and puts
 * it in the global registry under its namespace URI. The feature getters read each class's feature
 * list by position, so they depend on the exact order of the create calls.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl;

import com.tibco.bw.sharedresource.amazonredshift.model.redshift.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftFactory;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds one EClass per model type plus the enum; the getters below work only after
 * createPackageContents has filled these fields, which init ensures.
 */
public class RedshiftPackageImpl extends EPackageImpl implements RedshiftPackage {
	/**
	 * Null until createPackageContents runs; the feature getters dereference it, so calling them
	 * earlier throws a NullPointerException.
	 */
	private EClass redshiftConnectionClass = null;
	private EClass entityClass = null;
	private EClass columnClass = null;
	private EEnum authTypeEnumEEnum = null;

	/**
	 * Private, so the only path to an instance is init, which also builds and registers it; the
	 * namespace URI and factory passed here become the package's identity and its object factory.
	 */
	private RedshiftPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/redshift", RedshiftFactory.eINSTANCE);
	}

	/**
	 * Static, so it covers the whole class: after the first init, every later call returns
	 * whatever the registry holds for the namespace URI instead of building again.
	 */
	private static boolean isInited = false;

	public static RedshiftPackage init() {
		// Fast path for repeat calls; it relies on the registry entry put at the end of the first
		// call.
		if (isInited) return (RedshiftPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/redshift");
		// Whatever may already be registered under the URI is reused only if it is an actual
		// RedshiftPackageImpl; anything else leads to a fresh instance.
		Object registeredRedshiftPackage = EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/redshift");
		RedshiftPackageImpl theRedshiftPackage = registeredRedshiftPackage instanceof RedshiftPackageImpl ? (RedshiftPackageImpl)registeredRedshiftPackage : new RedshiftPackageImpl();
		isInited = true;
		// Touches the svarmodel package so that it is loaded before initializePackageContents
		// fetches it from the registry by its namespace URI to set the supertypes.
		SvarmodelPackage.eINSTANCE.eClass();
		// Creation must precede initialization, because initializePackageContents reads the class
		// fields and the positional feature getters that createPackageContents fills.
		theRedshiftPackage.createPackageContents();
		theRedshiftPackage.initializePackageContents();
		// Freezing marks the finished metamodel as fixed before any client can reach it through
		// the registry.
		theRedshiftPackage.freeze();
		// Registering last means the registry maps the URI to a fully built package; the fast path
		// at the top then returns this same object.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/redshift", theRedshiftPackage);
		return theRedshiftPackage;
	}

	public EClass getRedshiftConnection() {
		return redshiftConnectionClass;
	}
	/**
	 * Each feature getter casts an entry of the owning class's feature list by position. That
	 * position is the order of the create call in createPackageContents, not the order of these
	 * methods; authenticationType is the first attribute created, so it is at index 0.
	 */
	public EAttribute getRedshiftConnection_AuthenticationType() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getRedshiftConnection_Provider() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(1);
	}
	public EAttribute getRedshiftConnection_Jdbcurl() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(2);
	}
	/**
	 * Username is created sixth, after clusterName and awsRegion, so it sits at index 5 even
	 * though its getter comes right after the one for jdbcurl.
	 */
	public EAttribute getRedshiftConnection_Username() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(5);
	}
	public EAttribute getRedshiftConnection_Password() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(6);
	}
	public EAttribute getRedshiftConnection_OktaEndpointUrl() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(7);
	}
	/**
	 * tokenExpirationDuration is the tenth feature created, hence index 9; principalArn, created
	 * ninth, is at index 8.
	 */
	public EAttribute getRedshiftConnection_TokenExpirationDuration() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(9);
	}
	/**
	 * Created fourth, right after jdbcurl, so it is at index 3; because the getters are listed out
	 * of creation order, check each index against createPackageContents, not against the
	 * neighbouring getters.
	 */
	public EAttribute getRedshiftConnection_ClusterName() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(3);
	}
	public EAttribute getRedshiftConnection_Accesskey() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(10);
	}
	public EAttribute getRedshiftConnection_Secretkey() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(11);
	}
	/**
	 * Index 13, because useCrossAccountAccess (12) is created between secretkey (11) and rolearn.
	 */
	public EAttribute getRedshiftConnection_Rolearn() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(13);
	}
	public EAttribute getRedshiftConnection_PrincipalArn() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(8);
	}
	public EAttribute getRedshiftConnection_AwsRegion() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(4);
	}
	public EAttribute getRedshiftConnection_RedshiftSessionName() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(14);
	}
	/**
	 * usessl follows redshiftSessionName (14) and expirationDuration (15), so it is at 16.
	 */
	public EAttribute getRedshiftConnection_Usessl() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(16);
	}
	public EAttribute getRedshiftConnection_Logintimeout() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(17);
	}
	public EAttribute getRedshiftConnection_Connectiontimeout() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(18);
	}
	/**
	 * clientExecutionTimeout takes index 19 between connectiontimeout and this attribute, so
	 * maximumconnections lands on 20.
	 */
	public EAttribute getRedshiftConnection_Maximumconnections() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(20);
	}
	public EAttribute getRedshiftConnection_Schema() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(23);
	}
	public EAttribute getRedshiftConnection_Threads() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(24);
	}
	/**
	 * The entity list is the only reference on the connection and the 26th feature, at index 25;
	 * the cast to EReference would fail if an attribute were created at this position.
	 */
	public EReference getRedshiftConnection_EntityList() {
		return (EReference)redshiftConnectionClass.getEStructuralFeatures().get(25);
	}

	/** Made after the entity list, at index 26. */
	public EAttribute getRedshiftConnection_Minimumconnections() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(26);
	}
	public EClass getEntity() {
		return entityClass;
	}
	/**
	 * Entity features are indexed within entityClass's own list, so numbering starts again at 0.
	 */
	public EAttribute getEntity_DatabaseName() {
		return (EAttribute)entityClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getEntity_SchemaName() {
		return (EAttribute)entityClass.getEStructuralFeatures().get(1);
	}
	public EAttribute getEntity_EntityName() {
		return (EAttribute)entityClass.getEStructuralFeatures().get(2);
	}
	/**
	 * The column list is the last Entity feature created, at index 3.
	 */
	public EReference getEntity_ColumnList() {
		return (EReference)entityClass.getEStructuralFeatures().get(3);
	}
	public EClass getColumn() {
		return columnClass;
	}
	/**
	 * Column features count from 0 in columnClass's list, in the order name, datatype,
	 * datatypeIntValue, primarykey, notNull, dimension, defaultValue.
	 */
	public EAttribute getColumn_Name() {
		return (EAttribute)columnClass.getEStructuralFeatures().get(0);
	}
	public EAttribute getColumn_Datatype() {
		return (EAttribute)columnClass.getEStructuralFeatures().get(1);
	}
	public EAttribute getColumn_DatatypeIntValue() {
		return (EAttribute)columnClass.getEStructuralFeatures().get(2);
	}
	public EAttribute getColumn_Primarykey() {
		return (EAttribute)columnClass.getEStructuralFeatures().get(3);
	}
	public EAttribute getColumn_NotNull() {
		return (EAttribute)columnClass.getEStructuralFeatures().get(4);
	}
	public EAttribute getColumn_Dimension() {
		return (EAttribute)columnClass.getEStructuralFeatures().get(5);
	}
	public EAttribute getColumn_DefaultValue() {
		return (EAttribute)columnClass.getEStructuralFeatures().get(6);
	}
	/**
	 * These getters sit apart from the other connection getters but index the same list:
	 * useCrossAccountAccess is created between secretkey and rolearn, at 12.
	 */
	public EAttribute getRedshiftConnection_UseCrossAccountAccess() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(12);
	}
	public EAttribute getRedshiftConnection_ExpirationDuration() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(15);
	}
	public EAttribute getRedshiftConnection_ClientExecutionTimeout() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(19);
	}
	public EAttribute getRedshiftConnection_RequestTimeout() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(21);
	}
	/**
	 * requestTimeout and maxErrorRetry follow maximumconnections (20), giving 21 and 22.
	 */
	public EAttribute getRedshiftConnection_MaxErrorRetry() {
		return (EAttribute)redshiftConnectionClass.getEStructuralFeatures().get(22);
	}
	public EEnum getAuthTypeEnum() {
		return authTypeEnumEEnum;
	}
	/**
	 * Returns the factory stored by the EPackageImpl constructor, cast to the Redshift factory
	 * type.
	 */
	public RedshiftFactory getRedshiftFactory() {
		return (RedshiftFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard so that the body of createPackageContents runs only once.
	 */
	private boolean isCreated = false;

	/**
	 * Builds the empty classes, features and enum; names, types and defaults are set later by
	 * initializePackageContents. The order of the createEAttribute and createEReference calls
	 * fixes each feature's position in its class's list, which the getters above hard-code, so
	 * inserting, removing or moving a call shifts every later index.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		// The constant passed in is the classifier ID; the resulting EClass is kept in its field
		// so that the getters and the initialization step can reach it.
		redshiftConnectionClass = createEClass(REDSHIFT_CONNECTION);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__AUTHENTICATION_TYPE);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__PROVIDER);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__JDBCURL);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__CLUSTER_NAME);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__AWS_REGION);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__USERNAME);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__PASSWORD);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__PRINCIPAL_ARN);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__ACCESSKEY);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__SECRETKEY);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__USE_CROSS_ACCOUNT_ACCESS);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__ROLEARN);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__EXPIRATION_DURATION);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__USESSL);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__LOGINTIMEOUT);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__CONNECTIONTIMEOUT);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__CLIENT_EXECUTION_TIMEOUT);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__REQUEST_TIMEOUT);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__MAX_ERROR_RETRY);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__SCHEMA);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__THREADS);
		// The containment reference to entities is created between threads and minimumconnections,
		// which leaves minimumconnections as the last connection feature.
		createEReference(redshiftConnectionClass, REDSHIFT_CONNECTION__ENTITY_LIST);
		createEAttribute(redshiftConnectionClass, REDSHIFT_CONNECTION__MINIMUMCONNECTIONS);
		// Entity and Column each get their own fresh feature list, so their indexes restart at 0.
		entityClass = createEClass(ENTITY);
		createEAttribute(entityClass, ENTITY__DATABASE_NAME);
		createEAttribute(entityClass, ENTITY__SCHEMA_NAME);
		createEAttribute(entityClass, ENTITY__ENTITY_NAME);
		createEReference(entityClass, ENTITY__COLUMN_LIST);
		columnClass = createEClass(COLUMN);
		createEAttribute(columnClass, COLUMN__NAME);
		createEAttribute(columnClass, COLUMN__DATATYPE);
		createEAttribute(columnClass, COLUMN__DATATYPE_INT_VALUE);
		createEAttribute(columnClass, COLUMN__PRIMARYKEY);
		createEAttribute(columnClass, COLUMN__NOT_NULL);
		createEAttribute(columnClass, COLUMN__DIMENSION);
		createEAttribute(columnClass, COLUMN__DEFAULT_VALUE);
		// The enum is created empty here; its four literals are added in
		// initializePackageContents.
		authTypeEnumEEnum = createEEnum(AUTH_TYPE_ENUM);
	}

	/**
	 * Per-instance guard so that the body of initializePackageContents runs only once.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in what createPackageContents made: the package name, prefix and URI, the supertypes,
	 * each class's Java interface, and each feature's name, type, default literal and
	 * multiplicity, followed by the enum literals and the annotations. It must run after
	 * createPackageContents, since it dereferences the class fields and calls the positional
	 * getters.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName("redshift");
		setNsPrefix("redshift");
		setNsURI("http://ns.tibco.com/bw/sharedresource/redshift");
		// Fetched from the global registry by its namespace URI, which is why init touches
		// SvarmodelPackage.eINSTANCE beforehand.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		// All three classes share SubstitutableObject as their supertype; getEStructuralFeatures
		// holds only each class's own features, so the inherited ones do not shift the indexes
		// used by the getters.
		redshiftConnectionClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		entityClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		columnClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		initEClass(redshiftConnectionClass, RedshiftConnection.class, "RedshiftConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute is single-valued (lower bound 0, upper bound 1), changeable, stored and
		// not unsettable. The fifth argument is the default value literal: authenticationType
		// defaults to the string "Username/Password" and provider to "Redshift".
		initEAttribute(getRedshiftConnection_AuthenticationType(), ecorePackage.getEString(), "authenticationType", "Username/Password", 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_Provider(), ecorePackage.getEString(), "provider", "Redshift", 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An empty-string literal gives jdbcurl, username, password, accesskey and secretkey a
		// default of "" rather than null.
		initEAttribute(getRedshiftConnection_Jdbcurl(), ecorePackage.getEString(), "jdbcurl", "", 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_Username(), ecorePackage.getEString(), "username", "", 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_Password(), ecorePackage.getEString(), "password", "", 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A null literal means no explicit default: the String attributes default to null, while
		// the EInt and EBoolean attributes fall back to their primitive type's default.
		initEAttribute(getRedshiftConnection_OktaEndpointUrl(), ecorePackage.getEString(), "oktaEndpointUrl", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_TokenExpirationDuration(), ecorePackage.getEInt(), "tokenExpirationDuration", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_ClusterName(), ecorePackage.getEString(), "clusterName", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_Accesskey(), ecorePackage.getEString(), "accesskey", "", 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_Secretkey(), ecorePackage.getEString(), "secretkey", "", 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_Rolearn(), ecorePackage.getEString(), "rolearn", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_PrincipalArn(), ecorePackage.getEString(), "principalArn", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_AwsRegion(), ecorePackage.getEString(), "awsRegion", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_RedshiftSessionName(), ecorePackage.getEString(), "redshiftSessionName", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// usessl is the only attribute here with a boolean literal, "true", which is converted
		// through the EBoolean data type.
		initEAttribute(getRedshiftConnection_Usessl(), ecorePackage.getEBoolean(), "usessl", "true", 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_Logintimeout(), ecorePackage.getEInt(), "logintimeout", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_Connectiontimeout(), ecorePackage.getEInt(), "connectiontimeout", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_Maximumconnections(), ecorePackage.getEInt(), "maximumconnections", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The init calls need not follow creation order, because each one fetches its feature
		// through its getter rather than by position in this method.
		initEAttribute(getRedshiftConnection_Minimumconnections(), ecorePackage.getEInt(), "minimumconnections", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_Schema(), ecorePackage.getEString(), "schema", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_Threads(), ecorePackage.getEInt(), "threads", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// entityList is many-valued (upper bound -1, unbounded) and composite, so a connection
		// contains its entities, and it does not resolve proxies; the null after getEntity() means
		// it has no opposite reference.
		initEReference(getRedshiftConnection_EntityList(), getEntity(), null, "entityList", null, 0, -1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_UseCrossAccountAccess(), ecorePackage.getEBoolean(), "useCrossAccountAccess", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_ExpirationDuration(), ecorePackage.getEInt(), "expirationDuration", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_ClientExecutionTimeout(), ecorePackage.getEInt(), "clientExecutionTimeout", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_RequestTimeout(), ecorePackage.getEInt(), "requestTimeout", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRedshiftConnection_MaxErrorRetry(), ecorePackage.getEInt(), "maxErrorRetry", null, 0, 1, RedshiftConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(entityClass, Entity.class, "Entity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEntity_DatabaseName(), ecorePackage.getEString(), "databaseName", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_SchemaName(), ecorePackage.getEString(), "schemaName", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEntity_EntityName(), ecorePackage.getEString(), "entityName", null, 0, 1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// columnList has the same shape one level down: each entity contains an unbounded, ordered
		// list of columns.
		initEReference(getEntity_ColumnList(), getColumn(), null, "columnList", null, 0, -1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEClass(columnClass, Column.class, "Column", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getColumn_Name(), ecorePackage.getEString(), "name", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_Datatype(), ecorePackage.getEString(), "datatype", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// datatypeIntValue and primarykey are typed as strings, not as numbers or booleans, while
		// notNull is the only boolean attribute on Column.
		initEAttribute(getColumn_DatatypeIntValue(), ecorePackage.getEString(), "datatypeIntValue", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_Primarykey(), ecorePackage.getEString(), "primarykey", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_NotNull(), ecorePackage.getEBoolean(), "notNull", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_Dimension(), ecorePackage.getEString(), "dimension", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumn_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, Column.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Registers AuthTypeEnum with its four literals; the order of these calls is the order of
		// the enum's literal list.
		initEEnum(authTypeEnumEEnum, AuthTypeEnum.class, "AuthTypeEnum");
		addEEnumLiteral(authTypeEnumEEnum, AuthTypeEnum.USERNAME_PASSWORD_LITERAL);
		addEEnumLiteral(authTypeEnumEEnum, AuthTypeEnum.SAML_AUTH_LITERAL);
		addEEnumLiteral(authTypeEnumEEnum, AuthTypeEnum.CONTAINER_CREDENTIALS_LITERAL);
		addEEnumLiteral(authTypeEnumEEnum, AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN_LITERAL);

		// Creates the resource that holds the package, identified by its namespace URI.
		createResource("http://ns.tibco.com/bw/sharedresource/redshift");
		// Annotations come last, after every feature exists and has its name.
		createConfigurationAnnotations();
		createCbgeneralcontrolAnnotations();
	}

	/**
	 * Marks each of the three classes with the configuration annotation source and an empty
	 * details array, so only the source itself is recorded.
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";		
		addAnnotation
		  (redshiftConnectionClass, 
		   source, 
		   new String[0]);
		addAnnotation
		  (entityClass, 
		   source, 
		   new String[0]);
		addAnnotation
		  (columnClass, 
		   source, 
		   new String[0]);
	}

	/**
	 * Attaches UI hints under the cbgeneralcontrol source to ten connection attributes. Each
	 * details array alternates key and value, so label, type and control become three entries.
	 * Attributes not listed here, such as the timeouts and pool sizes, get no such annotation.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";		
		addAnnotation
		  (getRedshiftConnection_Jdbcurl(), 
		   source, 
		   new String[] {
			 "label", "Redshift JDBC URL",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getRedshiftConnection_Username(), 
		   source, 
		   new String[] {
			 "label", "Username",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getRedshiftConnection_Password(), 
		   source, 
		   new String[] {
			 "label", "Password",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getRedshiftConnection_ClusterName(), 
		   source, 
		   new String[] {
			 "label", "Cluster Name",
			 "type", "SRAttributeBindingField",
			 "control", "Text Box"
		   });		
		addAnnotation
		  (getRedshiftConnection_Accesskey(), 
		   source, 
		   new String[] {
			 "label", "Access Key",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getRedshiftConnection_Secretkey(), 
		   source, 
		   new String[] {
			 "label", "Secret Key",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getRedshiftConnection_Rolearn(), 
		   source, 
		   new String[] {
			 "label", "Role ARN",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });		
		addAnnotation
		  (getRedshiftConnection_AwsRegion(), 
		   source, 
		   new String[] {
			 "label", "AWS Region",
			 "type", "SRAttributeBindingField",
			 "control", "Text Box"
		   });		
		addAnnotation
		  (getRedshiftConnection_RedshiftSessionName(), 
		   source, 
		   new String[] {
			 "label", "Redshift Session Name",
			 "type", "SRAttributeBindingField",
			 "control", "Text Box"
		   });		
		// usessl pairs its boolean type with a CheckBox control, unlike the text controls above.
		addAnnotation
		  (getRedshiftConnection_Usessl(), 
		   source, 
		   new String[] {
			 "label", "Use SSL",
			 "type", "SRAttributeBindingField",
			 "control", "CheckBox"
		   });
	}

}
