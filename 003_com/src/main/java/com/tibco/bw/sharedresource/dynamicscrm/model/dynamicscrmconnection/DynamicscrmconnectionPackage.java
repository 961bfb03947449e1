/*
 * EMF package metadata for the connection model: namespace constants, the singleton eINSTANCE,
 * integer feature IDs, and accessors returning the EClass and each EAttribute. The nested Literals
 * interface holds those metadata objects as constants. The validator uses them to look up binding
 * property names and to attach errors to fields. Every Literals constant reads eINSTANCE, so first
 * use of Literals forces the outer interface to initialize and run
 * DynamicscrmconnectionPackageImpl.init() before any constant is read.
 */
package com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection;

import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicscrmconnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface DynamicscrmconnectionPackage extends EPackage {

	public final String eNAME = "dynamicscrmconnection";	
	/**
	 * EMF uses the namespace URI to find this package in its registry and to tag serialized
	 * connection models, so changing it would stop existing models from resolving.
	 */
	public final String eNS_URI = "http://ns.tibco.com/bw/palette/dynamicscrmconnection";
	public final String eNS_PREFIX = "dynamicscrmconnection";
	/**
	 * Initialized once, when the interface itself is first initialized; everything in Literals
	 * depends on it.
	 */
	public final DynamicscrmconnectionPackage eINSTANCE = DynamicscrmconnectionPackageImpl.init();
	
	/**
	 * Classifier ID of the connection class, the only class declared in this package.
	 */
	public final int DYNAMICS_CRM_CONNECTION = 0;
	/**
	 * Feature IDs are positions in the class's feature list, with substitution bindings in slot 0
	 * ahead of the connection's own properties. Reordering them would have to match the
	 * implementation's feature order.
	 */
	public final int DYNAMICS_CRM_CONNECTION__SUBSTITUTION_BINDINGS = 0;
	public final int DYNAMICS_CRM_CONNECTION__SERVER_TYPE = 1;
	public final int DYNAMICS_CRM_CONNECTION__AUTH_TYPE = 2;
	public final int DYNAMICS_CRM_CONNECTION__SERVICE_URL = 3;
	public final int DYNAMICS_CRM_CONNECTION__ORGANIZATION_SERVICE = 4;
	public final int DYNAMICS_CRM_CONNECTION__USERNAME = 5;
	public final int DYNAMICS_CRM_CONNECTION__PASSWORD = 6;
	public final int DYNAMICS_CRM_CONNECTION__ORGANIZATION_UNIQUE_NAME = 7;
	public final int DYNAMICS_CRM_CONNECTION__TIMEOUT = 8;
	public final int DYNAMICS_CRM_CONNECTION__LOGIN_MODULE_FILE_PATH = 9;
	public final int DYNAMICS_CRM_CONNECTION__KRB5_FILE_PATH = 10;
	public final int DYNAMICS_CRM_CONNECTION__KRB5_JAAS_CLIENT = 11;
	public final int DYNAMICS_CRM_CONNECTION__KRB5_SPN = 12;
	public final int DYNAMICS_CRM_CONNECTION__PROXYSERVER = 13;
	public final int DYNAMICS_CRM_CONNECTION__PROXYPORT = 14;
	public final int DYNAMICS_CRM_CONNECTION__PROXYUSERNAME = 15;
	public final int DYNAMICS_CRM_CONNECTION__PROXYPASSWORD = 16;
	public final int DYNAMICS_CRM_CONNECTION__USEPROXY = 17;
	/**
	 * One more than the highest feature ID: USEPROXY is 17, giving 18.
	 */
	final int DYNAMICS_CRM_CONNECTION_FEATURE_COUNT = 18;

	EClass getDynamicsCRMConnection();

	/**
	 * Each accessor returns the metadata for one connection property; substitution bindings have
	 * no accessor here.
	 */
	EAttribute getDynamicsCRMConnection_ServerType();
	EAttribute getDynamicsCRMConnection_AuthType();
	EAttribute getDynamicsCRMConnection_ServiceUrl();
	EAttribute getDynamicsCRMConnection_OrganizationService();
	EAttribute getDynamicsCRMConnection_Username();
	EAttribute getDynamicsCRMConnection_Password();
	EAttribute getDynamicsCRMConnection_OrganizationUniqueName();
	EAttribute getDynamicsCRMConnection_Timeout();
	EAttribute getDynamicsCRMConnection_LoginModuleFilePath();
	EAttribute getDynamicsCRMConnection_Krb5FilePath();
	EAttribute getDynamicsCRMConnection_Krb5JaasClient();
	EAttribute getDynamicsCRMConnection_Krb5SPN();
	EAttribute getDynamicsCRMConnection_Proxyserver();
	EAttribute getDynamicsCRMConnection_Proxyport();
	EAttribute getDynamicsCRMConnection_Proxyusername();
	EAttribute getDynamicsCRMConnection_Proxypassword();
	EAttribute getDynamicsCRMConnection_Useproxy();
	
	DynamicscrmconnectionFactory getDynamicscrmconnectionFactory();

	/**
	 * Constants resolved once, when the nested interface is first used. The validator passes each
	 * one's getName() to getSubstitutionBindingPropertyName and hands the attribute to
	 * createError.
	 */
	public interface Literals {
		public final EClass DYNAMICS_CRM_CONNECTION = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection();
        public final EAttribute DYNAMICS_CRM_CONNECTION__SERVER_TYPE = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_ServerType();
        public final EAttribute DYNAMICS_CRM_CONNECTION__AUTH_TYPE = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_AuthType();
		public final EAttribute DYNAMICS_CRM_CONNECTION__SERVICE_URL = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_ServiceUrl();
		public final EAttribute DYNAMICS_CRM_CONNECTION__ORGANIZATION_SERVICE = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_OrganizationService();
		public final EAttribute DYNAMICS_CRM_CONNECTION__USERNAME = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_Username();
		public final EAttribute DYNAMICS_CRM_CONNECTION__PASSWORD = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_Password();
		public final EAttribute DYNAMICS_CRM_CONNECTION__ORGANIZATION_UNIQUE_NAME = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_OrganizationUniqueName();
		public final EAttribute DYNAMICS_CRM_CONNECTION__TIMEOUT = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_Timeout();
		public final EAttribute DYNAMICS_CRM_CONNECTION__LOGIN_MODULE_FILE_PATH = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_LoginModuleFilePath();
		public final EAttribute DYNAMICS_CRM_CONNECTION__KRB5_FILE_PATH = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_Krb5FilePath();
		public final EAttribute DYNAMICS_CRM_CONNECTION__KRB5_JAAS_CLIENT = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_Krb5JaasClient();
		public final EAttribute DYNAMICS_CRM_CONNECTION__KRB5_SPN = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_Krb5SPN();
		public final EAttribute DYNAMICS_CRM_CONNECTION__PROXYSERVER = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_Proxyserver();
		public final EAttribute DYNAMICS_CRM_CONNECTION__PROXYPORT = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_Proxyport();
		public final EAttribute DYNAMICS_CRM_CONNECTION__PROXYUSERNAME = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_Proxyusername();
		public final EAttribute DYNAMICS_CRM_CONNECTION__PROXYPASSWORD = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_Proxypassword();
		public final EAttribute DYNAMICS_CRM_CONNECTION__USEPROXY = DynamicscrmconnectionPackage.eINSTANCE.getDynamicsCRMConnection_Useproxy();
	}

}
