package com.tibco.bw.sharedresource.trinity.authn.db.runtime;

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

/**
 * Shared Resource Runtime implementation class for DB Authentication Resource.
 * 
 */
public class DBAuthenticationResource {
    private String name;

    /**
     * Kept as an Integer so that null means "not configured"; start() puts it into the provider
     * configuration only when it is non-null.
     */
    private Integer policyExpirationInterval;

    private String realmName;
    /** HashMap for loginConfig **/
    private HashMap<String, Object> dbCfg = new HashMap<String, Object>();

    /** Reference of jaas loginContext used for logging into DB **/
    private LoginContext loginCtx;

    /**
     * Set and cleared by the framework through the bind and unbind method names that the factory
     * declares for the teneo dependency.
     */
    private ResourceReference teneoSharedResource;
    /** List of OSGi service reference **/
    List<ServiceRegistration> serviceReg = new ArrayList<ServiceRegistration>();

    /** BW Logger instance(slf4j) **/
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the name.
     * 
     * @param name
     *            the new name
     */
    public void setName(final String name) {
        this.name = name;
    }

    public String getRealmName() {
        return this.realmName;
    }

    public void setRealmName(final String realmName) {
        this.realmName = realmName;
    }

    public Integer getPolicyExpirationInterval() {
        return this.policyExpirationInterval;
    }

    public void setPolicyExpirationInterval(final Integer policyExpirationInterval) {
        this.policyExpirationInterval = policyExpirationInterval;
    }

    public void bindTeneoSharedResource(final ResourceReference teneoSharedResource) {
        this.teneoSharedResource = teneoSharedResource;
    }

    public void unbindTeneoSharedResource() {
        this.teneoSharedResource = null;
    }

    /**
     * Starts the Database Authentication service. This method gets
     * {@link AuthNConnection} and {@link ConnectorConnectionFactory} service
     * and registers it in BW OSGi Runtime.
     * 
     * @param sharedResourceContext
     */
    public void start(final SharedResourceContext sharedResourceContext) {
        // Realm and interval keys are left out of the map entirely when unset, rather than mapped
        // to null.
        if (this.realmName != null) {
            this.dbCfg.put("com.tibco.trinity.realm.core.provider.authn.db.realmName", this.realmName);
        }
        if (this.policyExpirationInterval != null) {
            this.dbCfg.put("com.tibco.trinity.realm.core.provider.authn.db.policyExpirationInterval",
                    this.policyExpirationInterval);
        }
        // Always added, and as the string "true" rather than a Boolean.
        this.dbCfg.put("com.tibco.trinity.realm.core.provider.authn.db.enableSAML20Assertion", "true");

        // Relies on the activator having stored the bundle context; that static field is null
        // until the bundle starts.
        registerOSGiServices(DBAuthenticationResourceActivator.getBundleContext(), this.dbCfg,
                "osgi:com.tibco.trinity.realm.core.provider.authn.db.ConnectorManagedConnectionFactoryImpl",
                sharedResourceContext);
    }

    /**
     * Gets the {@link AuthNConnection} and
     * {@link ConnectorConnectionFactory} service and registers it in BW OSGi
     * Runtime.
     * 
     * @param context
     *            to get the service and register it to BW runtime.
     * @param cfg
     *            configuration parameters to create the service.
     * @param lookupName
     *            to create the service.
     */
    public void registerOSGiServices(final BundleContext context, final HashMap<String, Object> cfg,
            final String lookupName, final SharedResourceContext sharedResourceContext) {

        // One property table serves both registrations, so both services carry the same name and
        // deployment unit. Hashtable rejects null values, so a null name or deployment value
        // throws NullPointerException here.
        Hashtable<String, String> properties = new Hashtable<String, String>();
        properties.put("name", getName());
        properties.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
        properties.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());
        Object xmlConnection = ConnectorUtils.lookup(lookupName, cfg);
        serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.authn.AuthNConnection",
                xmlConnection, properties));

        // The FactoryOnly flag goes on a copy so it never reaches dbCfg, which login() later turns
        // into the JAAS configuration.
        HashMap<String, Object> cfgCopy = new HashMap<String, Object>(cfg);
        cfgCopy.put("com.tibco.trinity.FactoryOnly", "true");
        Object connectionFactory = ConnectorUtils.lookup(lookupName, cfgCopy);
        // Throws ClassCastException if the factory-only lookup returns anything else. Both
        // registrations are collected in serviceReg so stop() can undo them.
        serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory",
                (ConnectorConnectionFactory) connectionFactory, properties));
    }

    /**
     * Logs in to the database authentication service with the given username
     * and password through JAAS.
     * 
     * @throws LoginException
     *             on invalid authentication during login
     */
    public void login(final String username, final String password) throws LoginException {

        try {
            // Built from dbCfg, so login depends on start() having filled the map. After stop()
            // the map is empty.
            Configuration cfg = LoginConfigurationFactory.getConfiguration(this.dbCfg);
            // A null Subject lets LoginContext create a fresh one. A null password throws
            // NullPointerException before any login is attempted.
            this.loginCtx = new LoginContext(
                    "osgi:com.tibco.trinity.runtime.core.provider.realm.db.ConnectorManagedConnectionFactoryImpl", null,
                    new UsernamePasswordCallbackHandler(username, password.toCharArray()), cfg);
            // The context is kept for stop(). Each call replaces the previous one, so only the
            // latest context is logged out.
            this.loginCtx.login();

        } catch (LoginException loginExpception) {
            throw loginExpception;
        }
    }

    /**
     * Stops the Database Authentication service. This method will logout from
     * database authentication service and unregister the service from BW OSGi
     * Runtime.
     * 
     */
    public void stop() {
        // clear hashmap
        if (this.dbCfg != null) {
            this.dbCfg.clear();
        }

        if (this.loginCtx != null) {
            try {
                this.loginCtx.logout();
            } catch (LoginException e) {
                // Logout failures are logged, not rethrown, so the services below are still
                // unregistered.
                this.logger.error(e.getLocalizedMessage(), e);
            }
        }
        for (ServiceRegistration<?> srReg : serviceReg) {
            srReg.unregister();
        }
        // Clearing the list keeps a second stop() from unregistering again; OSGi throws
        // IllegalStateException for an already unregistered registration.
        serviceReg.clear();
    }

}
