/*
 * Defines and registers, once per JVM, the Ecore metadata for the Redis shared resource. init
 * builds the package, creates its one class and an attribute for each feature ID, then names,
 * types and defaults them. It then freezes the package and registers it under eNS_URI. Generated
 * model code reads the class and attributes through the getters, which locate each attribute by
 * its position in the class's feature list. createPackageContents must run before
 * initializePackageContents, because the second reaches the attributes through those getters.
 */
package com.tibco.bw.sharedresource.redis.model.redis.impl;

import com.tibco.bw.sharedresource.redis.model.redis.RedisFactory;
import com.tibco.bw.sharedresource.redis.model.redis.RedisPackage;
import com.tibco.bw.sharedresource.redis.model.redis.RedisSharedResource;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF package for the Redis shared resource model: the single RedisSharedResource class, a
 * substitutable object with the 20 attributes that RedisPackage numbers from 1.
 */
public class RedisPackageImpl extends EPackageImpl implements RedisPackage {

	/**
	 * Stays null until createPackageContents runs, so every attribute getter fails with a
	 * NullPointerException if it is called before then.
	 */
	private EClass redisSharedResourceEClass = null;

	/**
	 * Static and shared by all instances; it is set before the contents are built, so a call to
	 * init made while building is under way does not start a second build.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guard; it makes createPackageContents run its body only once, even when init
	 * reuses an instance that was already registered.
	 */
	private boolean isCreated = false;

	private boolean isInitialized = false;

	/**
	 * Private, so instances come only from init; the factory passed here is what getRedisFactory
	 * returns.
	 */
	private RedisPackageImpl() {
		super(eNS_URI, RedisFactory.eINSTANCE);
	}

	/** Builds and registers the package on the first call; later calls return the registered one. */
	public static RedisPackage init() {
		if (isInited) {
			return (RedisPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		// The registry may hold a descriptor or some other object under this URI; only an existing
		// RedisPackageImpl is reused, and anything else causes a new package to be built.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		RedisPackageImpl theRedisPackage = registered instanceof RedisPackageImpl ? (RedisPackageImpl) registered
				: new RedisPackageImpl();
		isInited = true;
		// Touching eINSTANCE forces the Svarmodel package to initialize and register itself, which
		// the registry lookup in initializePackageContents depends on; without it, that lookup
		// could return null and adding the supertype would fail.
		SvarmodelPackage.eINSTANCE.eClass();
		theRedisPackage.createPackageContents();
		theRedisPackage.initializePackageContents();
		// Freezing marks the metadata as complete, so it is treated as read-only from here on.
		theRedisPackage.freeze();
		// Replaces whatever entry was under eNS_URI, such as a descriptor, with the fully built
		// package.
		EPackage.Registry.INSTANCE.put(eNS_URI, theRedisPackage);
		return theRedisPackage;
	}

	public EClass getRedisSharedResource() {
		return redisSharedResourceEClass;
	}

	public EAttribute getRedisSharedResource_HostName() {
		// Index 0 is the first attribute created by the loop in createPackageContents, so each
		// getter's index is its creation position; reordering the feature IDs would shift every
		// getter below.
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRedisSharedResource_Port() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRedisSharedResource_Parameter3() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRedisSharedResource_TestConnection() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getRedisSharedResource_SSL() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getRedisSharedResource_TrustStore() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getRedisSharedResource_TrustStorePassword() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getRedisSharedResource_ClientAuthentication() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getRedisSharedResource_KeyStore() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getRedisSharedResource_KeyStorePassword() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getRedisSharedResource_KeyAliasName() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getRedisSharedResource_KeyAliasPassword() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getRedisSharedResource_AuthenticationType() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getRedisSharedResource_TestConnectionBasicAuth() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getRedisSharedResource_BasicAuthUsername() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getRedisSharedResource_BasicAuthPassword() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getRedisSharedResource_RatToken() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getRedisSharedResource_ConnectionTimeout() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getRedisSharedResource_InTransitEncryption() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getRedisSharedResource_DatabaseIndex() {
		return (EAttribute) redisSharedResourceEClass.getEStructuralFeatures().get(19);
	}

	public RedisFactory getRedisFactory() {
		// The cast holds because the constructor passes RedisFactory.eINSTANCE as the factory.
		return (RedisFactory) getEFactoryInstance();
	}

	/** Creates the class and its attributes under the feature IDs of RedisPackage. */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		isCreated = true;
		redisSharedResourceEClass = createEClass(REDIS_SHARED_RESOURCE);
		// Creates one attribute for each ID from HOST_NAME up to, but not including, the feature
		// count, in ascending order; that order fixes the list positions that the getters read.
		for (int id = REDIS_SHARED_RESOURCE__HOST_NAME; id < REDIS_SHARED_RESOURCE_FEATURE_COUNT; id++) {
			createEAttribute(redisSharedResourceEClass, id);
		}
	}

	/** Names and types the attributes; the names are the keys the runtime reads the configuration by. */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage(SvarmodelPackage.eNS_URI);
		// The supertype is added before initEClass, so the class also inherits the features of the
		// substitutable object.
		redisSharedResourceEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		// The flags mark the class as not abstract, not an interface, and backed by the
		// RedisSharedResource instance class.
		initEClass(redisSharedResourceEClass, RedisSharedResource.class, "RedisSharedResource", false, false, true);
		// The arguments after the container class set each attribute as optional and single-valued
		// (bounds 0 and 1), not transient, not volatile, changeable, not unsettable, not an ID,
		// unique, not derived and ordered; every attribute below uses the same flags.
		initEAttribute(getRedisSharedResource_HostName(), ecorePackage.getEString(), "hostName", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_Port(), ecorePackage.getEString(), "port", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_Parameter3(), ecorePackage.getEString(), "parameter3", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_TestConnection(), ecorePackage.getEString(), "testConnection", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		// The names mix lowerCamel and UpperCamel case (for example "SSL" and "hostName"); they
		// must stay exactly as written, since the names are the lookup keys.
		initEAttribute(getRedisSharedResource_SSL(), ecorePackage.getEBoolean(), "SSL", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_TrustStore(), ecorePackage.getEString(), "TrustStore", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_TrustStorePassword(), ecorePackage.getEString(), "TrustStorePassword", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_ClientAuthentication(), ecorePackage.getEBoolean(), "ClientAuthentication", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_KeyStore(), ecorePackage.getEString(), "KeyStore", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_KeyStorePassword(), ecorePackage.getEString(), "KeyStorePassword", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_KeyAliasName(), ecorePackage.getEString(), "KeyAliasName", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_KeyAliasPassword(), ecorePackage.getEString(), "KeyAliasPassword", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		// The literal "None" is the default, so an object that never sets this attribute reads
		// "None" rather than null.
		initEAttribute(getRedisSharedResource_AuthenticationType(), ecorePackage.getEString(), "AuthenticationType", "None", 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_TestConnectionBasicAuth(), ecorePackage.getEString(), "testConnectionBasicAuth", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_BasicAuthUsername(), ecorePackage.getEString(), "BasicAuthUsername", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_BasicAuthPassword(), ecorePackage.getEString(), "BasicAuthPassword", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_RatToken(), ecorePackage.getEString(), "ratToken", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		// The default is given as the literal "60000" and is converted to an int when the
		// attribute's default value is read.
		initEAttribute(getRedisSharedResource_ConnectionTimeout(), ecorePackage.getEInt(), "connectionTimeout", "60000", 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		initEAttribute(getRedisSharedResource_InTransitEncryption(), ecorePackage.getEBoolean(), "inTransitEncryption", null, 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		// With a default of "0", an unset databaseIndex reads as 0 rather than null.
		initEAttribute(getRedisSharedResource_DatabaseIndex(), ecorePackage.getEInt(), "databaseIndex", "0", 0, 1, RedisSharedResource.class,
				false, false, true, false, false, true, false, true);
		// Places the package in a resource under its namespace URI, so references to the package
		// can be resolved and serialized by that URI.
		createResource(eNS_URI);
	}
}
