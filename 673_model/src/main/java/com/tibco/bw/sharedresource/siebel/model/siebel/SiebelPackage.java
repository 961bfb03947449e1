/*
 * Declares the EMF package of the Siebel shared configuration model: its name, namespace URI and
 * prefix, integer IDs for its one class and that class's 30 features, a typed accessor for each
 * own attribute, and a Literals holder. Loading this interface runs SiebelPackageImpl.init(),
 * which builds and registers the package, so eINSTANCE and every Literal resolve to that
 * registered instance. The feature IDs are the contract between this interface and the order of
 * the createEAttribute calls in the implementation.
 */
package com.tibco.bw.sharedresource.siebel.model.siebel;

import com.tibco.bw.sharedresource.siebel.model.siebel.impl.SiebelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface SiebelPackage extends EPackage {
	String eNAME = "siebel";

	/**
	 * init() uses this URI as its registry key, and SiebelConstants.SIEBELCONNECTION_QNAME uses it
	 * as its namespace, so all three must agree.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/siebel";

	String eNS_PREFIX = "siebel";

	/**
	 * Evaluated once, when the interface is first initialised. Later calls to init() return the
	 * registered package instead of building a new one.
	 */
	SiebelPackage eINSTANCE = SiebelPackageImpl.init();

	/**
	 * Classifier ID passed to createEClass. It is the only class in this package, so it is 0.
	 */
	int SIEBEL_SHARED_CONFIG = 0;

	/**
	 * ID 0 belongs to the feature inherited from the super type added in
	 * initializePackageContents. That is why it has no getter or Literal here.
	 */
	int SIEBEL_SHARED_CONFIG__SUBSTITUTION_BINDINGS = 0;

	/**
	 * Own attribute IDs run from 1 to 29. The getter for ID n reads index n - 1 of the class's own
	 * feature list; for example TRANSPORT_MODE (1) reads index 0 and PARTITIONNO (29) reads index
	 * 28.
	 */
	int SIEBEL_SHARED_CONFIG__TRANSPORT_MODE = 1;

	int SIEBEL_SHARED_CONFIG__EVENT_SOURCE_TRANSPORT = 2;

	int SIEBEL_SHARED_CONFIG__HOST = 3;

	int SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER = 4;

	int SIEBEL_SHARED_CONFIG__SIEBEL_SERVER = 5;

	int SIEBEL_SHARED_CONFIG__OBJECT_MANAGER = 6;

	int SIEBEL_SHARED_CONFIG__ENCODING = 7;

	int SIEBEL_SHARED_CONFIG__TRANSPORT = 8;

	int SIEBEL_SHARED_CONFIG__ENCRYPTION = 9;

	int SIEBEL_SHARED_CONFIG__COMPRESSION = 10;

	int SIEBEL_SHARED_CONFIG__LOGIN_USER = 11;

	int SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD = 12;

	int SIEBEL_SHARED_CONFIG__RETRY_COUNT = 13;

	int SIEBEL_SHARED_CONFIG__RETRY_INTERVAL = 14;

	int SIEBEL_SHARED_CONFIG__TRACE = 15;

	int SIEBEL_SHARED_CONFIG__TRACE_FILE = 16;

	int SIEBEL_SHARED_CONFIG__SIEBEL_PORT = 17;

	int SIEBEL_SHARED_CONFIG__USE_SSL = 18;

	int SIEBEL_SHARED_CONFIG__HTTP_ENCODING = 19;

	int SIEBEL_SHARED_CONFIG__SSL_CLIENT_CONFIGURATION = 20;

	int SIEBEL_SHARED_CONFIG__NUMBER_OF_THREADS = 21;

	int SIEBEL_SHARED_CONFIG__CONNECTION_POOL_SIZE = 22;

	int SIEBEL_SHARED_CONFIG__NUMBER_OF_CONN_TO_SIEBEL = 23;

	int SIEBEL_SHARED_CONFIG__DATA_BEAN_EXPIRATION = 24;

	int SIEBEL_SHARED_CONFIG__MESSAGING_SOURCE = 25;

	int SIEBEL_SHARED_CONFIG__BOOTSTRAP_SERVERS = 26;

	int SIEBEL_SHARED_CONFIG__KPRODUCER_PROPERTIES = 27;

	int SIEBEL_SHARED_CONFIG__KCONSUMER_PROPERTIES = 28;

	int SIEBEL_SHARED_CONFIG__PARTITIONNO = 29;

	/**
	 * Always 1 inherited feature plus 29 own attributes. Update it whenever an attribute is added
	 * or removed.
	 */
	int SIEBEL_SHARED_CONFIG_FEATURE_COUNT = 30;

	/**
	 * Returns null until createPackageContents has run. init() runs that step before eINSTANCE is
	 * assigned.
	 */
	EClass getSiebelSharedConfig();

	EAttribute getSiebelSharedConfig_TransportMode();

	EAttribute getSiebelSharedConfig_EventSourceTransport();

	EAttribute getSiebelSharedConfig_Host();

	EAttribute getSiebelSharedConfig_EnterpriseServer();

	EAttribute getSiebelSharedConfig_SiebelServer();

	EAttribute getSiebelSharedConfig_ObjectManager();

	EAttribute getSiebelSharedConfig_Encoding();

	EAttribute getSiebelSharedConfig_Transport();

	EAttribute getSiebelSharedConfig_Encryption();

	EAttribute getSiebelSharedConfig_Compression();

	EAttribute getSiebelSharedConfig_LoginUser();

	EAttribute getSiebelSharedConfig_LoginPassword();

	EAttribute getSiebelSharedConfig_RetryCount();

	EAttribute getSiebelSharedConfig_RetryInterval();

	EAttribute getSiebelSharedConfig_Trace();

	EAttribute getSiebelSharedConfig_TraceFile();

	EAttribute getSiebelSharedConfig_SiebelPort();

	EAttribute getSiebelSharedConfig_UseSSL();

	EAttribute getSiebelSharedConfig_HttpEncoding();

	EAttribute getSiebelSharedConfig_SslClientConfiguration();

	EAttribute getSiebelSharedConfig_NumberOfThreads();

	EAttribute getSiebelSharedConfig_ConnectionPoolSize();

	EAttribute getSiebelSharedConfig_NumberOfConnToSiebel();

	EAttribute getSiebelSharedConfig_DataBeanExpiration();

	EAttribute getSiebelSharedConfig_MessagingSource();

	EAttribute getSiebelSharedConfig_BootstrapServers();

	EAttribute getSiebelSharedConfig_KProducerProperties();

	EAttribute getSiebelSharedConfig_KConsumerProperties();

	EAttribute getSiebelSharedConfig_Partitionno();

	/**
	 * Casts the factory that the package constructor was given.
	 */
	SiebelFactory getSiebelFactory();

	/**
	 * Constant handles for the class and its own attributes. Each is read from eINSTANCE when
	 * Literals is first used, so touching any Literal forces package initialisation first.
	 */
	interface Literals {
		EClass SIEBEL_SHARED_CONFIG = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig();

		EAttribute SIEBEL_SHARED_CONFIG__TRANSPORT_MODE = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_TransportMode();

		EAttribute SIEBEL_SHARED_CONFIG__EVENT_SOURCE_TRANSPORT = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_EventSourceTransport();

		EAttribute SIEBEL_SHARED_CONFIG__HOST = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_Host();

		EAttribute SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_EnterpriseServer();

		EAttribute SIEBEL_SHARED_CONFIG__SIEBEL_SERVER = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_SiebelServer();

		EAttribute SIEBEL_SHARED_CONFIG__OBJECT_MANAGER = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_ObjectManager();

		EAttribute SIEBEL_SHARED_CONFIG__ENCODING = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_Encoding();

		EAttribute SIEBEL_SHARED_CONFIG__TRANSPORT = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_Transport();

		EAttribute SIEBEL_SHARED_CONFIG__ENCRYPTION = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_Encryption();

		EAttribute SIEBEL_SHARED_CONFIG__COMPRESSION = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_Compression();

		EAttribute SIEBEL_SHARED_CONFIG__LOGIN_USER = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_LoginUser();

		EAttribute SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_LoginPassword();

		EAttribute SIEBEL_SHARED_CONFIG__RETRY_COUNT = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_RetryCount();

		EAttribute SIEBEL_SHARED_CONFIG__RETRY_INTERVAL = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_RetryInterval();

		EAttribute SIEBEL_SHARED_CONFIG__TRACE = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_Trace();

		EAttribute SIEBEL_SHARED_CONFIG__TRACE_FILE = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_TraceFile();

		EAttribute SIEBEL_SHARED_CONFIG__SIEBEL_PORT = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_SiebelPort();

		EAttribute SIEBEL_SHARED_CONFIG__USE_SSL = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_UseSSL();

		EAttribute SIEBEL_SHARED_CONFIG__HTTP_ENCODING = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_HttpEncoding();

		EAttribute SIEBEL_SHARED_CONFIG__SSL_CLIENT_CONFIGURATION = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_SslClientConfiguration();

		EAttribute SIEBEL_SHARED_CONFIG__NUMBER_OF_THREADS = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_NumberOfThreads();

		EAttribute SIEBEL_SHARED_CONFIG__CONNECTION_POOL_SIZE = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_ConnectionPoolSize();

		EAttribute SIEBEL_SHARED_CONFIG__NUMBER_OF_CONN_TO_SIEBEL = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_NumberOfConnToSiebel();

		EAttribute SIEBEL_SHARED_CONFIG__DATA_BEAN_EXPIRATION = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_DataBeanExpiration();

		EAttribute SIEBEL_SHARED_CONFIG__MESSAGING_SOURCE = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_MessagingSource();

		EAttribute SIEBEL_SHARED_CONFIG__BOOTSTRAP_SERVERS = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_BootstrapServers();

		EAttribute SIEBEL_SHARED_CONFIG__KPRODUCER_PROPERTIES = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_KProducerProperties();

		EAttribute SIEBEL_SHARED_CONFIG__KCONSUMER_PROPERTIES = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_KConsumerProperties();

		EAttribute SIEBEL_SHARED_CONFIG__PARTITIONNO = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig_Partitionno();
	}
}
