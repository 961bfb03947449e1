/*
 * Holds one SAML authentication shared resource, publishes its connector as OSGi services, and
 * runs JAAS logins against the same settings. start fills the samlCfg map, adding an OSGi filter
 * naming the token validation service when one is bound, then calls registerOSGiServices. That
 * method looks the connector up twice, once as it is and once with a factory-only flag, and
 * registers each result under the resource name and deployment properties. login builds its
 * LoginContext from the current samlCfg, so it sees whatever start put there. stop clears that
 * map, logs out, and unregisters every recorded registration.
 */
package com.tibco.bw.sharedresource.trinity.authn.saml.runtime;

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

public class SAMLAuthenticationResource {
	private String name;
	/**
	 * Shared by start, registerOSGiServices and login; stop clears it, so a login after stop gets
	 * an empty configuration.
	 */
	private HashMap<String,Object> samlCfg = new HashMap<String, Object>();
	private LoginContext loginCtx;
	private ResourceReference tokenValidationService;
	/**
	 * Every registration made in registerOSGiServices is kept here so stop can undo it.
	 */
	List<ServiceRegistration> serviceReg = new ArrayList<ServiceRegistration>();
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
     * Binds to an instance of {@link ResourceReference} service.
     *
     * @param tokenValidationService
     *            the token validation service resource
     */
    public void bindTokenValidationService(final ResourceReference tokenValidationService) {
        // The factory's dependency descriptor names this as the bind method; start reads only the
        // stored reference's name.
        this.tokenValidationService = tokenValidationService;
    }

    /**
     * Unbinds to an instance of {@link ResourceReference} service.
     */
    public void unbindTokenValidationService() {
        this.tokenValidationService = null;
    }
    
	public void start(SharedResourceContext sharedResourceContext) {
		// With nothing bound, no token validation entry is added. With a bound name "TV1", the
		// value becomes
		// "osgi:(&(objectclass=com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection)(name=TV1))".
		if(tokenValidationService != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("osgi:(&(objectclass=");
			sb.append("com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection");
			sb.append(")");
			sb.append("(name="); 
			sb.append(tokenValidationService.getName());
			sb.append("))");
			samlCfg.put("com.tibco.trinity.runtime.core.provider.authn.saml.tokenValidationService", sb.toString());
		}
		// Set on every start, as the string "false" rather than a Boolean.
		samlCfg.put("com.tibco.trinity.runtime.core.provider.authn.saml.enableSAML20Assertion", "false");		
		// The bundle context comes from the activator's static field, so it is null until that
		// activator has started.
		registerOSGiServices(SAMLAuthenticationResourceActivator.getBundleContext(), samlCfg, "osgi:com.tibco.trinity.runtime.core.provider.authn.saml.ConnectorManagedConnectionFactoryImpl",sharedResourceContext);
	}
	
	public void registerOSGiServices(BundleContext context, HashMap<String,Object> cfg, String lookupName,SharedResourceContext sharedResourceContext) {
		Hashtable<String,String> nameProps = new Hashtable<String,String>();
		nameProps.put("name", this.getName()); 
	
		// The deployment unit's name and version go into the properties of both registrations.
		nameProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
		nameProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());
		
		// The first lookup uses the configuration unchanged and yields the connection object.
		Object xmlConnection = ConnectorUtils.lookup(lookupName, cfg); 
		// Register the connection itself
		serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.authn.AuthNConnection", xmlConnection, nameProps));
	
		// Register the connection factory; unregistered in stop()
		HashMap<String, Object> cfgCopy = new HashMap<String,Object>(cfg);
		// The flag goes on a copy so it never reaches samlCfg, which login reuses.
		cfgCopy.put("com.tibco.trinity.FactoryOnly", "true");
		Object connectionFactory = ConnectorUtils.lookup(lookupName, cfgCopy);
		// The cast throws ClassCastException if the lookup returns some other type, and then only
		// the first registration is recorded.
		serviceReg.add(context.registerService(
				ConnectorConnectionFactory.class.getName(), 
				(ConnectorConnectionFactory)connectionFactory, 
				nameProps)
				);
	}
	
	public void login(String username, String password) throws LoginException {
		try {
			// The login configuration is derived from samlCfg at call time, so it reflects the
			// last start.
			Configuration cfg = LoginConfigurationFactory.getConfiguration(samlCfg);
			loginCtx =  new LoginContext("osgi:com.tibco.trinity.runtime.core.provider.authn.saml.ConnectorManagedConnectionFactoryImpl", 
				null, 
				new UsernamePasswordCallbackHandler(username, password.toCharArray()),
				cfg);
			loginCtx.login();
		}
		catch (LoginException loginExpception) {
			// Login failures propagate to the caller unchanged.
			throw loginExpception;
		}
	}

	public void stop() {
		if(null != samlCfg) {
			samlCfg.clear();
		}
		// A logout failure is only logged, so the services below are still unregistered.
		if (null != loginCtx) {
			try {
				loginCtx.logout();
			} catch (LoginException e) {
				logger.error(e.getLocalizedMessage(),e);
			}
		}
		//Unregistering the services associated with this resource.
		for(ServiceRegistration<?> srReg : serviceReg) {
			srReg.unregister();
		}
		// Emptying the list keeps a second stop from unregistering the same registrations again,
		// which OSGi rejects with IllegalStateException.
		serviceReg.clear();
		
	}	

}
