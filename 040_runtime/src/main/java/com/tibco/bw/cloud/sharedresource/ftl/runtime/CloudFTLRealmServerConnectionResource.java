/*
 * Builds one process-wide FTL realm connection resource from JVM system properties when the class
 * loads, and connects it lazily. The static initializer reads the connect URL, the optional
 * secondary URL, the application name, the user name and the password. If the URL or application
 * name is unset, it falls back to a localhost URL and the name "default", and it then clears those
 * properties. getInstance hands out that single object. Its getRealm override calls the inherited
 * create under a lock on first use and turns FTL failures into unchecked exceptions.
 */
package com.tibco.bw.cloud.sharedresource.ftl.runtime;

import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.bw.cloud.sharedresource.ftl.runtime.exception.FTLRealmServerConnectionCreateException;
import com.tibco.bw.sharedresource.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.runtime.Messages;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudFTLRealmServerConnectionResource extends FTLRealmServerConnectionResource {

    private final static String CONNECT_URL_PROPERTY = "TIBCO_INTERNAL_FTL_CONNECT_URL";
    private final static String SECONDARY_CONNECT_URL_PROPERTY = "TIBCO_INTERNAL_FTL_SECONDARY_CONNECT_URL";
    private final static String APPLICATION_NAME_PROPERTY = "TIBCO_INTERNAL_TCI_FTL_APPLICATION_NAME";
    private final static String USERNAME_PROPERTY = "TIBCO_INTERNAL_TCI_FTL_USERNAME";
    private final static String PASSWORD_PROPERTY = "TIBCO_INTERNAL_TCI_FTL_PASSWORD";


	/**
	 * Set once by the static initializer when the class loads; getInstance returns it unchanged.
	 */
	private static CloudFTLRealmServerConnectionResource instance;
	
	static {
		initInstance();
	}

	public static FTLRealmServerConnectionResource getInstance() {
		return instance;
	}
	private CloudFTLRealmServerConnectionResource(Map<String, ?> configuration) {
		super(configuration);
	}
	private static void initInstance() {
		// Keys are the model's feature names, the same ones the superclass constructor reads; no
		// application instance identifier is put, so that field stays null.
		Map<String, Object> configuration = new HashMap<String, Object>();

		configuration.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName(), System.getProperty(CONNECT_URL_PROPERTY,"http://localhost:8080"));
		// An unset optional property maps to null, which create treats as "do not set this FTL
		// client property".
		configuration.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName(), System.getProperty(SECONDARY_CONNECT_URL_PROPERTY));
		configuration.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName(), System.getProperty(APPLICATION_NAME_PROPERTY,"default"));
		configuration.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME.getName(), System.getProperty(USERNAME_PROPERTY));
		configuration.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD.getName(), System.getProperty(PASSWORD_PROPERTY));
		// The constructor copies the values into fields, so the properties can be cleared right
		// after; from then on System.getProperty returns null for these names.
		instance = new CloudFTLRealmServerConnectionResource(configuration);
		
		// enforce cleanup
		System.clearProperty(CONNECT_URL_PROPERTY);
		System.clearProperty(SECONDARY_CONNECT_URL_PROPERTY);
		System.clearProperty(APPLICATION_NAME_PROPERTY);
		System.clearProperty(USERNAME_PROPERTY);
		System.clearProperty(PASSWORD_PROPERTY);
	}
	
	
	/**
	 * Per-instance monitor around the check-then-connect in getRealm, so concurrent first callers
	 * connect only once.
	 */
	private Object lock = new Object();

	@Override
	public Realm getRealm() {
		// lazily connect to the realm server on first access
		synchronized(lock) {
			// The realm stays null if create throws, so the next call tries to connect again.
			if (super.getRealm() == null) {
				try {
					// Of this context's methods, create calls only getDecryptedPasswordValue; the
					// others return null.
					this.create(new SharedResourceContext() {
						
						@Override
						public String getSharedResourceName() {
							return null;
						}
						
						@Override
						public Map<String, ?> getSharedResourceConfiguration() {
							return null;
						}
						
						public String getDeploymentUnitVersion() {
							return null;
						}
						
						public String getDeploymentUnitName() {
							return null;
						}
						
						public String getModuleVersion() {
							return null;
						}
						
						public String getModuleName() {
							return null;
						}
						
						public ClassLoader getModuleClassLoader() {
							return null;
						}
						
						public Map<String, List<String>> getNamespace2LocationMap() {
							return null;
						}
						
						@Override
						public SharedResourceLogger getSharedResourceLogger() {
							return null;
						}
						
						@Override
						public Object getSharedResourceInstance() {
							return null;
						}
						
						@Override
						public String getDecryptedPasswordValue(String value) {
							try {
								// Null values and values without the encryption prefix pass
								// through unchanged, and prefixed values are decrypted. A
								// decryption failure becomes a RuntimeException that escapes
								// getRealm, because only FTLException is caught below.
								return (value == null || !ObfuscationEngine.hasEncryptionPrefix(value)) ? value
										: String.valueOf(ObfuscationEngine.decrypt(value));
							} catch (AXSecurityException e) {
								throw new RuntimeException(Messages.ERROR_DECRYPTING_PASSWORD.format(), e);
							}
						}
					});
				} catch (FTLException e) {
						// Reports the wrapped cause when FTL supplies one, else the FTLException
						// itself; args fill the message with the class name, the cause and the
						// connection parameters.
						Throwable cause = e.getCause() != null ? e.getCause() : e;
						LocalizedMessage msg;
						Object[] args = {getClass().getName(), cause.toString(),getRealmServerURL(), getSecondaryRealmServerURL(), getApplicationName(),	getApplicationInstanceID() };
						// A missing native library or FTL class surfaces as one of these errors,
						// so a distinct message is chosen for them.
						if (cause instanceof java.lang.UnsatisfiedLinkError || cause instanceof java.lang.NoClassDefFoundError)
							msg = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED_FTL_HOME_NOT_DEFINED, args);
						else
							msg = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, args);
						// Wrapped unchecked because getRealm, as an override, declares no checked
						// exceptions.
						RuntimeException appE = new RuntimeException(new FTLRealmServerConnectionCreateException(msg, e));
						throw appE;
				}
			}
		}
		// Returns the realm from this call's connect or from an earlier one.
		return super.getRealm();
	}

}
