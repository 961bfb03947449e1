/*
 * Implements one X.509 authentication shared resource. start fills x509Cfg, looks up a connection
 * and a connection factory for it, and publishes both as OSGi services tagged with the resource
 * name and deployment unit. login runs a JAAS login against the same map. stop clears the map,
 * logs out and unregisters every service. x509Cfg and serviceReg are shared across these calls, so
 * the expected order is an optional bind, then start, then login, then stop.
 */
package com.tibco.bw.sharedresource.trinity.authn.x509.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class X509AuthenticationResource {

	private String name;
	/**
	 * Keys read by ConnectorUtils.lookup and LoginConfigurationFactory; start fills the map and
	 * stop empties it, so a login after stop builds its configuration from an empty map.
	 */
	private HashMap<String,Object> x509Cfg = new HashMap<String, Object>();
	private LoginContext loginCtx;
	private ResourceReference signatureValidationService;
	
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	/**
	 * Filled by registerOSGiServices with two entries per start and emptied by stop.
	 */
	List<ServiceRegistration> serviceReg = new ArrayList<ServiceRegistration>();
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void bindSignatureValidationService(ResourceReference signatureValidationService) {
		this.signatureValidationService = signatureValidationService;
	}
	
	public void unbindSignatureValidationService() {
		this.signatureValidationService = null;
	}

	public void start(SharedResourceContext sharedResourceContext) {
		// The key is added only when a reference is bound; its value is an OSGi filter on
		// IdentityTrustConnection by name, so a bound resource named TrustRes gives
		// "(name=TrustRes)" inside the filter.
		if(signatureValidationService!=null){
			x509Cfg.put("com.tibco.trinity.runtime.core.provider.authn.x509.signatureValidationService", "osgi:(&(objectclass=com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection)(name=" + signatureValidationService.getName() + "))");
		}
		x509Cfg.put("com.tibco.trinity.runtime.core.provider.authn.x509.enableSAML20Assertion", "true");
		// The bundle context comes from the static field that the activator sets in its own start.
		registerOSGiServices(X509AuthenticationResourceActivator.getBundleContext(),x509Cfg,
				"osgi:com.tibco.trinity.runtime.core.provider.authn.x509.ConnectorManagedConnectionFactoryImpl",sharedResourceContext);	
	}

	public void registerOSGiServices(BundleContext context,HashMap<String,Object> cfg,String lookupName, SharedResourceContext sharedResourceContext){
		Hashtable<String, String> nameProps = new Hashtable<String, String>();
		nameProps.put("name",getName());
		nameProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
		nameProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());

		Object connection = ConnectorUtils.lookup(lookupName, cfg);
		
	    // The connection and the factory both carry the same name and deployment properties, so
	    // consumers can select them by resource name.
	    serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.authn.AuthNConnection",connection, nameProps));

		// The FactoryOnly flag goes on a copy so that it stays out of x509Cfg, which login reads
		// later.
		HashMap<String, Object> cfgCopy = new HashMap<String, Object>(cfg);
	
		cfgCopy.put("com.tibco.trinity.FactoryOnly", "true");
		Object connectionFactory = ConnectorUtils.lookup(lookupName, cfgCopy);
		serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory",(ConnectorConnectionFactory)connectionFactory, nameProps));
	
	}
	public void login(String username, String password)
			throws LoginException {
		try {
			Configuration cfg = LoginConfigurationFactory.getConfiguration(x509Cfg);
			// Calls toCharArray, so password must not be null; the context is kept so that stop
			// can log it out.
			loginCtx = new LoginContext("osgi:com.tibco.trinity.runtime.core.provider.authn.x509.ConnectorManagedConnectionFactoryImpl",null,new UsernamePasswordCallbackHandler(username,password.toCharArray()),cfg);
			loginCtx.login();
		} catch (LoginException loginExpception) {
			throw loginExpception;
		}
	}
	
	public void stop() {
		if (x509Cfg != null) {
			x509Cfg.clear();
		}
		if (loginCtx != null) {
			try {
				loginCtx.logout();
			} catch (LoginException e) {
				logger.error(e.getLocalizedMessage(), e);
			}
		}
		// Every registration is unregistered and the list is then cleared, so a later start begins
		// with an empty list.
		for(ServiceRegistration<?> srReg:serviceReg)
	       srReg.unregister();
		serviceReg.clear();
	}
}
