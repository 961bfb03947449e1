package com.tibco.bw.sharedresource.siebel.model.siebel;

import com.tibco.bw.sharedresource.siebel.model.siebel.impl.SiebelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * Model package for the Siebel shared configuration. The feature ID constants below must match the
 * order in which SiebelPackageImpl creates the attributes.
 */
public interface SiebelPackage extends EPackage {
	String eNAME = "siebel";

	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/siebel";

	String eNS_PREFIX = "siebel";

	/**
	 * Reading this field runs SiebelPackageImpl.init(), so the first touch of the interface builds
	 * and registers the package.
	 */
	SiebelPackage eINSTANCE = SiebelPackageImpl.init();

	int SIEBEL_SHARED_CONFIG = 0;

	/**
	 * Feature 0 comes from the SubstitutableObject supertype. This class's own attributes start at
	 * 1.
	 */
	int SIEBEL_SHARED_CONFIG__SUBSTITUTION_BINDINGS = 0;

	int SIEBEL_SHARED_CONFIG__EVENT_SOURCE_TRANSPORT = 1;

	int SIEBEL_SHARED_CONFIG__HOST = 2;

	int SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER = 3;

	int SIEBEL_SHARED_CONFIG__SIEBEL_SERVER = 4;

	int SIEBEL_SHARED_CONFIG__OBJECT_MANAGER = 5;

	int SIEBEL_SHARED_CONFIG__ENCODING = 6;

	int SIEBEL_SHARED_CONFIG__TRANSPORT = 7;

	int SIEBEL_SHARED_CONFIG__ENCRYPTION = 8;

	int SIEBEL_SHARED_CONFIG__COMPRESSION = 9;

	int SIEBEL_SHARED_CONFIG__LOGIN_USER = 10;

	int SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD = 11;

	int SIEBEL_SHARED_CONFIG__RETRY_COUNT = 12;

	int SIEBEL_SHARED_CONFIG__RETRY_INTERVAL = 13;

	int SIEBEL_SHARED_CONFIG__TRACE = 14;

	int SIEBEL_SHARED_CONFIG__TRACE_FILE = 15;

	/**
	 * Always 1 inherited feature plus 15 own attributes. Update it whenever an attribute is added
	 * or removed.
	 */
	int SIEBEL_SHARED_CONFIG_FEATURE_COUNT = 16;

	EClass getSiebelSharedConfig();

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

	SiebelFactory getSiebelFactory();

	/**
	 * Each literal is read through eINSTANCE, so using Literals also triggers package init.
	 */
	interface Literals {
		EClass SIEBEL_SHARED_CONFIG = SiebelPackage.eINSTANCE
				.getSiebelSharedConfig();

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
	}
}
