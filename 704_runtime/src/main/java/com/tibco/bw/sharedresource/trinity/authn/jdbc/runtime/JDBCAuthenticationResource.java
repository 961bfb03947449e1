/*
 * Configures a JDBC-backed authentication provider, publishes its connection objects as OSGi
 * services and runs username/password logins against it. The factory fills the setters before the
 * container calls start. start copies the set properties into jdbcCfg under provider-specific
 * keys, always turns on the SAML 2.0 assertion flag, and passes the map to registerOSGiServices.
 * That method looks up the connector twice, once for the connection and once for its factory, and
 * records both registrations in serviceReg. login reads the same jdbcCfg, so it belongs between
 * start and stop; stop clears the map, logs out and unregisters every recorded service.
 */
package com.tibco.bw.sharedresource.trinity.authn.jdbc.runtime;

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

public class JDBCAuthenticationResource {
    private String name;
    private String jdbcResource;
    private Integer policyExpirationInterval;

    /**
     * Provider configuration keyed by fully qualified property names. start fills it, login reads
     * it and stop clears it, so the lifecycle methods share it.
     */
    private HashMap<String, Object> jdbcCfg = new HashMap<String, Object>();
    /**
     * Holds the context of the most recent login so that stop can log it out; each call to login
     * replaces it.
     */
    private LoginContext loginCtx;
    /**
     * Set and cleared by the container through the bind and unbind method names given in the
     * factory's dependency descriptor.
     */
    private ResourceReference jdbcSharedResource;
    /**
     * Registrations made by registerOSGiServices, two per call, kept so that stop can unregister
     * them.
     */
    List<ServiceRegistration> serviceReg = new ArrayList();
    private final Logger logger = LoggerFactory.getLogger(getClass());
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJdbcResource() {
        return jdbcResource;
    }

    public void setJdbcResource(String jdbcResource) {
        this.jdbcResource = jdbcResource;
    }

    public Integer getPolicyExpirationInterval() {
        return policyExpirationInterval;
    }

    public void setPolicyExpirationInterval(Integer policyExpirationInterval) {
        this.policyExpirationInterval = policyExpirationInterval;
    }

    public void bindJdbcSharedResource(ResourceReference jdbcSharedResource) {
        this.jdbcSharedResource = jdbcSharedResource;
    }
    
    public void unbindJdbcSharedResource() {
        this.jdbcSharedResource = null;
    }

  
    /**
     * Only non-null properties are added, so an absent setting leaves its key out entirely. For
     * example, jdbcResource "UsersDB" with no interval yields two entries: the resource name and
     * enableSAML20Assertion = "true".
     */
    public void start(SharedResourceContext sharedResourceContext){
        
        if (jdbcResource != null) {
            jdbcCfg.put("com.tibco.trinity.realm.core.provider.authn.jdbc.jdbcResource", jdbcResource);
        }
        if (policyExpirationInterval != null) {
            jdbcCfg.put("com.tibco.trinity.realm.core.provider.authn.jdbc.policyExpirationInterval", policyExpirationInterval);
        }
        jdbcCfg.put("com.tibco.trinity.realm.core.provider.authn.jdbc.enableSAML20Assertion", "true");
        
        // The activator's start sets this static bundle context, so this method depends on the
        // bundle having been activated; before that, bc is null.
        BundleContext bc = JDBCAuthenticationResourceActivator.getBundleContext();
        registerOSGiServices(bc, jdbcCfg,
                "osgi:com.tibco.trinity.realm.core.provider.authn.jdbc.ConnectorManagedConnectionFactoryImpl", sharedResourceContext);

    }

    
    /**
     * Both services carry the same properties (name, deployment version and deployment name), so
     * consumers can filter on the resource name to pick this instance's connection and factory.
     */
    public void registerOSGiServices(BundleContext context, HashMap<String, Object> cfg, String lookupName, SharedResourceContext sharedResourceContext) {
        Hashtable<String, String> nameProps = new Hashtable<String, String>();
        nameProps.put("name", getName());

        nameProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
        nameProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());

        // The first lookup uses cfg unchanged and yields the authentication connection object.
        Object xmlConnection = ConnectorUtils.lookup(lookupName, cfg);
        serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.authn.AuthNConnection",
                xmlConnection, nameProps));

        // A second lookup with the factory-only flag yields the connection factory itself
        HashMap<String, Object> cfgCopy = new HashMap<String, Object>(cfg);
        // Setting the flag on a copy keeps it out of the caller's map, so jdbcCfg, which login
        // reads later, never carries it.
        cfgCopy.put("com.tibco.trinity.FactoryOnly", "true");
        Object connectionFactory = ConnectorUtils.lookup(lookupName, cfgCopy);

        // The cast throws ClassCastException if the lookup returns anything else, and the first
        // registration then remains in serviceReg.
        serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory",
                (ConnectorConnectionFactory) connectionFactory, nameProps));
    }

    /**
     * Builds a JAAS Configuration from jdbcCfg and logs in under the same name used for the
     * connector lookup. The password must not be null, because toCharArray is called on it. If
     * loginCtx.login() fails, the LoginException reaches the caller and loginCtx still holds the
     * newly created context.
     */
    public void login(String username, String password) throws LoginException {
        try {
            Configuration cfg = LoginConfigurationFactory.getConfiguration(jdbcCfg);
            loginCtx = new LoginContext("osgi:com.tibco.trinity.realm.core.provider.authn.jdbc.ConnectorManagedConnectionFactoryImpl", null,
                    new UsernamePasswordCallbackHandler(username, password.toCharArray()), cfg);
            loginCtx.login();
        } catch (LoginException loginExpception) {
            throw loginExpception;
        }
    }
    
    
    /**
     * The configuration is cleared first, then the last login is logged out. A logout failure is
     * only logged, so unregistering still happens. Clearing the list afterwards means a later
     * start begins with no recorded registrations.
     */
    public void stop() {
        if (jdbcCfg != null) {
            jdbcCfg.clear();
        }
        
        if (loginCtx != null) {
            try {
                loginCtx.logout();
            } catch (LoginException e) {
                logger.error(e.getLocalizedMessage(), e);
            }
        }
        
        for (ServiceRegistration<?> srReg : serviceReg) {
            srReg.unregister();
        }
        serviceReg.clear();
    }
    
}
