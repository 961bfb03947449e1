/*
 * EMF package interface describing the Redis shared resource model: one class,
 * RedisSharedResource, with numbered features, the accessors that return each feature's metadata,
 * and the factory. eINSTANCE is created by RedisPackageImpl.init() when the interface is first
 * initialized, and the Literals constants then read their values through it. The integer IDs let
 * code name a feature by number, while the Literals give the matching EAttribute objects.
 */
package com.tibco.bw.sharedresource.redis.model.redis;

import com.tibco.bw.sharedresource.redis.model.redis.impl.RedisPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface RedisPackage extends EPackage {
	String eNAME = "redis";

	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/redis";

	String eNS_PREFIX = "redis";

	/**
	 * Built through RedisPackageImpl.init(); every accessor below is reached through this
	 * instance, and every Literals field reads from it.
	 */
	RedisPackage eINSTANCE = RedisPackageImpl.init();

	/**
	 * Key strings for named references to an OAuth2 and an SSL service provider.
	 */
	String NAMED_REF_KEY_OAUTH2_SERVICE_PROVIDER = "oauth2ServiceProvider";

	String NAMED_REF_KEY_SSL_SERVICE_PROVIDER = "sslServiceProvider";

	/**
	 * Classifier ID of RedisSharedResource, the only class this interface declares.
	 */
	int REDIS_SHARED_RESOURCE = 0;

	/**
	 * Feature 0 is the substitution bindings feature inherited from SubstitutableObject, so the
	 * Redis attributes start at 1.
	 */
	int REDIS_SHARED_RESOURCE__SUBSTITUTION_BINDINGS = 0;

	int REDIS_SHARED_RESOURCE__HOST_NAME = 1;

	int REDIS_SHARED_RESOURCE__PORT = 2;
	
	int REDIS_SHARED_RESOURCE__PARAMETER3 = 3;

	int REDIS_SHARED_RESOURCE__TEST_CONNECTION = 4;
	
	int REDIS_SHARED_RESOURCE__SSL = 5;
	
	int REDIS_SHARED_RESOURCE__TRUST_STORE = 6;
	
	int REDIS_SHARED_RESOURCE__TRUST_STORE_PASSWORD = 7;
	
	int REDIS_SHARED_RESOURCE__CLIENT_AUTHENTICATION = 8;
	
	int REDIS_SHARED_RESOURCE__KEY_STORE = 9;
	
	int REDIS_SHARED_RESOURCE__KEY_STORE_PASSWORD = 10;
	
	int REDIS_SHARED_RESOURCE__KEY_ALIAS_NAME = 11;
	
	int REDIS_SHARED_RESOURCE__KEY_ALIAS_PASSWORD = 12;
	
	int REDIS_SHARED_RESOURCE__AUTHENTICATION_TYPE = 13;
	
	int REDIS_SHARED_RESOURCE__TEST_CONNECTION_BASIC_AUTH = 14;

	int REDIS_SHARED_RESOURCE__BASIC_AUTH_USERNAME = 15;

	int REDIS_SHARED_RESOURCE__BASIC_AUTH_PASSWORD = 16;

	int REDIS_SHARED_RESOURCE__RAT_TOKEN = 17;

	int REDIS_SHARED_RESOURCE__CONNECTION_TIMEOUT = 18;
	
	int REDIS_SHARED_RESOURCE__IN_TRANSIT_ENCRYPTION = 19;
	
	int REDIS_SHARED_RESOURCE__DATABASE_INDEX = 20;
	
	/**
	 * Feature IDs form an unbroken run from 0 to 20; for example, the database index is 20, the
	 * last one, and this count is 21, one past it. A new feature must take the next free ID and
	 * raise the count by one.
	 */
	int REDIS_SHARED_RESOURCE_FEATURE_COUNT = 21;

	/**
	 * Each accessor returns the EClass or EAttribute object for one feature; no accessor is
	 * declared for the inherited substitution bindings feature.
	 */
	EClass getRedisSharedResource();
	
	EAttribute getRedisSharedResource_HostName();
	
	EAttribute getRedisSharedResource_Port();
	
	EAttribute getRedisSharedResource_Parameter3();

	EAttribute getRedisSharedResource_TestConnection();
	
	EAttribute getRedisSharedResource_SSL();
	
	EAttribute getRedisSharedResource_TrustStore();
	
	EAttribute getRedisSharedResource_TrustStorePassword();
	
	EAttribute getRedisSharedResource_ClientAuthentication();
	
	EAttribute getRedisSharedResource_KeyStore();
	
	EAttribute getRedisSharedResource_KeyStorePassword();
	
	EAttribute getRedisSharedResource_KeyAliasName();
	
	EAttribute getRedisSharedResource_KeyAliasPassword();
	
	EAttribute getRedisSharedResource_AuthenticationType();

	EAttribute getRedisSharedResource_TestConnectionBasicAuth();

	EAttribute getRedisSharedResource_BasicAuthUsername();

	EAttribute getRedisSharedResource_BasicAuthPassword();

	EAttribute getRedisSharedResource_RatToken();

	EAttribute getRedisSharedResource_ConnectionTimeout();
	
	EAttribute getRedisSharedResource_InTransitEncryption();
	

	EAttribute getRedisSharedResource_DatabaseIndex();

	/**
	 * Returns the factory that builds RedisSharedResource instances.
	 */
	RedisFactory getRedisFactory();

	/**
	 * Each field is set when this nested interface is first used, by calling the matching accessor
	 * on eINSTANCE, so the package must initialize without error before any literal is read; the
	 * field names mirror the integer IDs above.
	 */
	interface Literals {
		EClass REDIS_SHARED_RESOURCE = RedisPackage.eINSTANCE.getRedisSharedResource();
		
		EAttribute REDIS_SHARED_RESOURCE__HOST_NAME = RedisPackage.eINSTANCE.getRedisSharedResource_HostName();

		EAttribute REDIS_SHARED_RESOURCE__PORT = RedisPackage.eINSTANCE.getRedisSharedResource_Port();
		
		EAttribute REDIS_SHARED_RESOURCE__PARAMETER3 = RedisPackage.eINSTANCE.getRedisSharedResource_Parameter3();

		EAttribute REDIS_SHARED_RESOURCE__TEST_CONNECTION = RedisPackage.eINSTANCE.getRedisSharedResource_TestConnection();
		
		EAttribute REDIS_SHARED_RESOURCE__SSL = RedisPackage.eINSTANCE.getRedisSharedResource_SSL();
		
		EAttribute REDIS_SHARED_RESOURCE__TRUST_STORE = RedisPackage.eINSTANCE.getRedisSharedResource_TrustStore();
		
		EAttribute REDIS_SHARED_RESOURCE__TRUST_STORE_PASSWORD = RedisPackage.eINSTANCE.getRedisSharedResource_TrustStorePassword();
		
		EAttribute REDIS_SHARED_RESOURCE__CLIENT_AUTHENTICATION = RedisPackage.eINSTANCE.getRedisSharedResource_ClientAuthentication();
		
		EAttribute REDIS_SHARED_RESOURCE__KEY_STORE = RedisPackage.eINSTANCE.getRedisSharedResource_KeyStore();
		
		EAttribute REDIS_SHARED_RESOURCE__KEY_STORE_PASSWORD = RedisPackage.eINSTANCE.getRedisSharedResource_KeyStorePassword();
		
		EAttribute REDIS_SHARED_RESOURCE__KEY_ALIAS_NAME = RedisPackage.eINSTANCE.getRedisSharedResource_KeyAliasName();
		
		EAttribute REDIS_SHARED_RESOURCE__KEY_ALIAS_PASSWORD = RedisPackage.eINSTANCE.getRedisSharedResource_KeyAliasPassword();
		
		EAttribute REDIS_SHARED_RESOURCE__AUTHENTICATION_TYPE = RedisPackage.eINSTANCE.getRedisSharedResource_AuthenticationType();
		
		EAttribute REDIS_SHARED_RESOURCE__TEST_CONNECTION_BASIC_AUTH = RedisPackage.eINSTANCE.getRedisSharedResource_TestConnectionBasicAuth();

		EAttribute REDIS_SHARED_RESOURCE__BASIC_AUTH_USERNAME = RedisPackage.eINSTANCE.getRedisSharedResource_BasicAuthUsername();

		EAttribute REDIS_SHARED_RESOURCE__BASIC_AUTH_PASSWORD = RedisPackage.eINSTANCE.getRedisSharedResource_BasicAuthPassword();

		EAttribute REDIS_SHARED_RESOURCE__RAT_TOKEN = RedisPackage.eINSTANCE.getRedisSharedResource_RatToken();

		EAttribute REDIS_SHARED_RESOURCE__CONNECTION_TIMEOUT = RedisPackage.eINSTANCE.getRedisSharedResource_ConnectionTimeout();
		
		EAttribute REDIS_SHARED_RESOURCE__IN_TRANSIT_ENCRYPTION = RedisPackage.eINSTANCE.getRedisSharedResource_InTransitEncryption();
		
		EAttribute REDIS_SHARED_RESOURCE__DATABASE_INDEX = RedisPackage.eINSTANCE.getRedisSharedResource_DatabaseIndex();
	}
}
