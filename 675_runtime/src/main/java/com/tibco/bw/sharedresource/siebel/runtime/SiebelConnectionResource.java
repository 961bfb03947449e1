/*
 * Holds the runtime state of one Siebel connection shared resource on top of its configuration
 * model: the trust store taken from a bound SSL server resource, the worker thread pool and the
 * connection pool manager. SiebelConnectionResourceFactory fills in the pool and manager through
 * the setters while it builds the resource. The factory also names bindSSLServerResource and
 * unbindSSLServerResource as the bind and unbind methods of its SSL dependency.
 */
package com.tibco.bw.sharedresource.siebel.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.siebel.model.siebel.impl.SiebelSharedConfigImpl;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Siebel Connection Shared Resource.
 */
public class SiebelConnectionResource extends SiebelSharedConfigImpl {

	/**
	 * Set by bindSSLServerResource and set to null by unbindSSLServerResource; it stays null when
	 * no SSL server resource has been bound.
	 */
	private ResourceReference sslServerResource;
	/**
	 * Trust store read from the bound SSL resource's identity trust by setTrustStoreCredentials.
	 */
	private KeyStore ks;

	protected SiebelConnectionPoolManager connManager;

	protected ExecutorService threadPool;

	@Override
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(" (host: ");
		result.append(this.host);
		result.append(", enterpriseServer: ");
		result.append(this.enterpriseServer);
		result.append(", objectManager: ");
		result.append(this.objectManager);
		result.append(", encoding: ");
		result.append(this.encoding);
		result.append(", transport: ");
		result.append(this.transport);
		result.append(", encryption: ");
		result.append(this.encryption);
		result.append(", compression: ");
		result.append(this.compression);
		result.append(", loginUser: ");
		result.append(this.loginUser);
		result.append(", loginPassword: ");
		
		/*
		 * Obfuscating password while logging.
		 */
		try {
			// The password appears only in encrypted form. If encryption fails, the stack trace is
			// printed and nothing is appended for the password, so the output goes straight on to
			// retryCount.
			result.append(String.valueOf(ObfuscationEngine.encrypt(this.loginPassword.toCharArray())));
		} catch (AXSecurityException e) {
			e.printStackTrace();
		}

		result.append(", retryCount: ");
		result.append(this.retryCount);
		result.append(", retryInterval: ");
		result.append(this.retryInterval);
		result.append(')');
		return result.toString();
	}

	/**
	 * Does nothing when no SSL resource is bound. Otherwise any failure while reaching the trust
	 * store becomes a SiebelPluginSRException carrying the cause's localized message. That
	 * includes a reference whose resource is not an SSLServerResource.
	 */
	private void setTrustStoreCredentials() throws SiebelPluginSRException {
		if(sslServerResource != null){
			try{
				SSLServerResource sslSerResource = ((SSLServerResource) sslServerResource.getResource());
				IdentityTrust idTrust = sslSerResource.getIdentityTrust();
				KeyStore ks = idTrust.getTrustStore();
				this.ks = ks;
			}catch(Exception e){
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_HTTP_SSL_SHAREDRESOURCE_FAILED, new String[]{e.getLocalizedMessage()});
				throw new SiebelPluginSRException(message, e);
			}
		}

	}

	/*
	 * Return the SSL server resource reference.
	 */
	public ResourceReference getSSLServerResource() {
		return sslServerResource;
	}

	public KeyStore getKs() {
		return ks;
	}

	/**
	 * Implements the method to bind SSLServerResource dynamically.
	 *
	 * @param sslServerResource
	 * @throws SiebelPluginSRException 
	 */
	public void bindSSLServerResource(ResourceReference sslServerResource) throws SiebelPluginSRException {
		// The reference must be stored before setTrustStoreCredentials runs, because that method
		// reads the field. If loading fails, the new reference stays set while ks keeps its
		// previous value.
		this.sslServerResource = sslServerResource;
		setTrustStoreCredentials();
	}

	/**
	 * Implements the method to unbind SSLServerResource dynamically.
	 */
	public void unbindSSLServerResource() {
		this.sslServerResource = null;
	}

	public ExecutorService getThreadPool() {
		return threadPool;
	}

	public void setThreadPool(ExecutorService threadPool) {
		this.threadPool = threadPool;
	}

	public SiebelConnectionPoolManager getConnManager() {
		return connManager;
	}

	public void setConnManager(SiebelConnectionPoolManager connManager) {
		this.connManager = connManager;
	}
}
