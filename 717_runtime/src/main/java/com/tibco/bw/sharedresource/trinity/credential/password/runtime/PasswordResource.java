/*
 * Holds the settings of one password credential shared resource and, on start, publishes
 * credential connections and a connection factory as OSGi services tagged with the resource name
 * and its deployment unit. start records the deployment unit name and version and builds an
 * options map from the protection parameter and token map. It then registers a connection and a
 * factory through registerOSGiServices, and finally looks up, initializes and registers one more
 * connection, which it keeps for logout. Every registration goes into serviceReg so that stop can
 * unregister them all. The bundle context is read from PasswordResourceActivator's static field,
 * so that bundle must already be started.
 */
package com.tibco.bw.sharedresource.trinity.credential.password.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.connector.osgi.ConnectorUtils;
import com.tibco.trinity.runtime.base.provider.credential.CredentialConnection;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.security.auth.login.LoginException;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PasswordResource {

    private String name;

    /**
     * Passed to the credential provider as the protectionParameter option, but only when non-null.
     */
    String protectionParameter = null;

    /**
     * Passed to the credential provider as the usernameToken option, but only when non-null.
     */
    String tokenMap = null;

    /**
     * Set by start and used by stop to log out, so stop expects start to have run.
     */
    private CredentialConnection credentialConnection;

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Captured from the deployment unit in start so that stop can rebuild the same service filter.
     */
    private String appName;

    private String appVersion;

    /**
     * Collects every registration made by start and registerOSGiServices, so that stop can undo
     * them in one loop.
     */
    List<ServiceRegistration> serviceReg = new ArrayList<ServiceRegistration>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProtectionParameter() {
        return protectionParameter;
    }

    public void setProtectionParameter(String protectionParameter) {
        this.protectionParameter = protectionParameter;
    }

    public String getTokenMap() {
        return tokenMap;
    }

    public void setTokenMap(String tokenMap) {
        this.tokenMap = tokenMap;
    }

    /**
     * Returns the input unchanged when it lacks the encryption prefix or when decryption throws
     * AXSecurityException; otherwise it returns the decrypted characters as a String.
     */
    private String decrypt(String password) {
        try {
            // Do not decrypt password if passed as plain text
            boolean isEncrypted = ObfuscationEngine.hasEncryptionPrefix(password);
            if (!isEncrypted) {
                return password;
            } else {
                char[] passwordChars = ObfuscationEngine.decrypt(password);
                return String.valueOf(passwordChars);
            }
        } catch (AXSecurityException e) {
            return password;
        }
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void start(final SharedResourceContext sharedResourceContext) throws Exception {

        this.setAppName(sharedResourceContext.getDeploymentUnitName());
        this.setAppVersion(sharedResourceContext.getDeploymentUnitVersion());

        HashMap<String, Object> passwordOptions = new HashMap<String, Object>();

        // Options are added only when set, so a missing setting is absent from the map rather than
        // mapped to null.
        if (this.protectionParameter != null) {
            passwordOptions.put("com.tibco.trinity.runtime.core.provider.credential.password.protectionParameter", this.protectionParameter);
        }
        if (this.tokenMap != null) {
            passwordOptions.put("com.tibco.trinity.runtime.core.provider.credential.password.usernameToken", this.tokenMap);
        }

        // Registration runs before the lookup below; if the lookup then fails, these registrations
        // stay in serviceReg until stop removes them.
        registerOSGiServices(PasswordResourceActivator.getBundleContext(), passwordOptions, "osgi:com.tibco.trinity.runtime.core.provider.credential.password.ConnectorManagedConnectionFactoryImpl", sharedResourceContext);

        try {
            this.credentialConnection = (CredentialConnection) ConnectorUtils.lookup("com.tibco.trinity.runtime.core.provider.credential.password.ConnectorManagedConnectionFactoryImpl", passwordOptions);
            this.credentialConnection.initialize(null, null, null, passwordOptions);
            Hashtable<String, String> cProps = new Hashtable<String, String>();
            cProps.put("name", this.getName());
            cProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
            cProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());

            // Uses the same three service properties as registerOSGiServices, so stop's filter can
            // match this connection as well.
            this.serviceReg.add(PasswordResourceActivator.getBundleContext().registerService("com.tibco.trinity.runtime.core.provider.credential.CredentialConnection", credentialConnection, cProps));

        } catch (Exception ex) {
            // Logged and rethrown unchanged; PasswordResourceFactory.start wraps it in a lifecycle
            // fault.
            logger.error(ex.getLocalizedMessage(), ex);
            throw ex;
        }

    }

    public void registerOSGiServices(BundleContext ctx, HashMap<String, Object> cfg, final String lookupName, final SharedResourceContext sharedResourceContext) {

        Hashtable<String, String> cProps = new Hashtable<String, String>();
        cProps.put("name", this.getName());
        cProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
        cProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());

        Object connection = ConnectorUtils.lookup(lookupName, cfg);
        ((CredentialConnection) connection).initialize(null, null, null, cfg);
        this.serviceReg.add(ctx.registerService("com.tibco.trinity.runtime.core.provider.credential.CredentialConnection", connection, cProps));

        // A copy is used so that the FactoryOnly flag does not leak into the caller's map, which
        // start reuses for its own lookup.
        HashMap<String, Object> factoryCfg = new HashMap<String, Object>(cfg);
        factoryCfg.put("com.tibco.trinity.FactoryOnly", "true");

        Object connectionFactory = ConnectorUtils.lookup(lookupName, factoryCfg);
        this.serviceReg.add(ctx.registerService(ConnectorConnectionFactory.class.getName(), (ConnectorConnectionFactory) connectionFactory, cProps));

    }

    public void stop() {
        try {
            // A LoginException here is only logged at debug level, and the finally block still
            // releases the service reference.
            this.credentialConnection.logout();
        } catch (LoginException le) {
            logger.debug(le.getLocalizedMessage(), le);
        } finally {
            try {
                BundleContext context = PasswordResourceActivator.getBundleContext();
                // For example, name pw, application app and version 1.0 give the filter
                // (&(objectclass=...CredentialConnection)(name=pw)(.deployment.name=app)(.deployment.version=1.0)).
                ServiceReference[] srAllServices =
                    context.getAllServiceReferences(null, "(&(objectclass=com.tibco.trinity.runtime.core.provider.credential.CredentialConnection)(name=" + this.getName() + ")(.deployment.name=" + this.getAppName() +
                                                          ")(.deployment.version=" + this.getAppVersion() + "))");

                if (srAllServices != null && srAllServices.length > 0) {
                    // Only the first matching reference is released, even when several services
                    // match the filter.
                    context.ungetService(srAllServices[0]);
                }
            } catch (InvalidSyntaxException ise) {
                logger.debug(ise.getLocalizedMessage(), ise);
            }
        }

        for (ServiceRegistration srReg : serviceReg) {
            srReg.unregister();
        }
        // Clearing the list means that a second stop finds nothing left to unregister.
        serviceReg.clear();
    }
}
