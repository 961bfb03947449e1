/*
 * Describes the keystore configuration model as EMF metadata: a single package instance, an XML
 * qualified name, integer feature ids and accessors for the class and its attributes. The
 * eINSTANCE singleton is built by the implementation's init when this interface is first
 * initialized, and the nested Literals constants read from it, so Literals depend on that
 * initialization succeeding. Feature ids here are positions in the model class and are unrelated
 * to the byte property ids used by the config-props provider.
 */
package com.tibco.bw.sharedresource.trinity.credential.keystore;

import com.tibco.bw.sharedresource.trinity.credential.keystore.impl.KeystorePackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface KeystorePackage extends EPackage {
	public static final String copyright = "Example Vendor 2009";
	
	public static final String eNAME = "keystore";
	public static final String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/cred/keystore";
	public static final String eNS_PREFIX = "keystore";
	public static final KeystorePackage eINSTANCE = KeystorePackageImpl.init();

	/**
	 * Qualified name built from the namespace URI, the simple interface name KeystoreConfiguration
	 * and the keystore prefix.
	 */
	public static final QName KEYSTORE_CONFIGURATION_TYPE_QNAME = new QName(KeystorePackage.eNS_URI, KeystoreConfiguration.class.getSimpleName(), KeystorePackage.eNS_PREFIX);
	/**
	 * Classifier id of the only class in this package.
	 */
	public static final int KEYSTORE_CONFIGURATION = 0;
	/**
	 * Feature id 0 is the substitution bindings feature that comes from the extended
	 * configuration, so the keystore's own attributes start at 1.
	 */
	public static final int KEYSTORE_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
	public static final int KEYSTORE_CONFIGURATION__KEYSTORE_URL = 1;
	public static final int KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD = 2;
	public static final int KEYSTORE_CONFIGURATION__KEYSTORE_TYPE = 3;
	public static final int KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER = 4;
	public static final int KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL = 5;
	public static final int KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION = 6;
	public static final int KEYSTORE_CONFIGURATION__HOST_INTERNALLY = 7;
	public static final int KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME = 8;
	/**
	 * Nine features in total, ids 0 through 8; adding an attribute means a new id and raising this
	 * count.
	 */
	public static final int KEYSTORE_CONFIGURATION_FEATURE_COUNT = 9;

	public EClass getKeystoreConfiguration();
	public EAttribute getKeystoreConfiguration_KeystoreURL();
	public EAttribute getKeystoreConfiguration_KeystorePassword();
	public EAttribute getKeystoreConfiguration_KeystoreType();
	public EAttribute getKeystoreConfiguration_KeystoreProvider();
	public EAttribute getKeystoreConfiguration_KeystoreRefreshInterval();
	public EAttribute getKeystoreConfiguration_KeystoreCacheLocation();
	public EAttribute getKeystoreConfiguration_HostInternally();
	public EAttribute getKeystoreConfiguration_HostedKeystoreName();

	public KeystoreFactory getKeystoreFactory();

	/**
	 * Resolved metadata objects for the eight keystore attributes; the substitution bindings
	 * feature has no entry here.
	 */
	public interface Literals {
		public static final EClass KEYSTORE_CONFIGURATION = KeystorePackage.eINSTANCE.getKeystoreConfiguration();
		public static final EAttribute KEYSTORE_CONFIGURATION__KEYSTORE_URL = KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreURL();
		public static final EAttribute KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD = KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystorePassword();
		public static final EAttribute KEYSTORE_CONFIGURATION__KEYSTORE_TYPE = KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreType();
		public static final EAttribute KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER = KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreProvider();
		public static final EAttribute KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL = KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreRefreshInterval();
		public static final EAttribute KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION = KeystorePackage.eINSTANCE.getKeystoreConfiguration_KeystoreCacheLocation();
		public static final EAttribute KEYSTORE_CONFIGURATION__HOST_INTERNALLY = KeystorePackage.eINSTANCE.getKeystoreConfiguration_HostInternally();
		public static final EAttribute KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME = KeystorePackage.eINSTANCE.getKeystoreConfiguration_HostedKeystoreName();
	}
}
