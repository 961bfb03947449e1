/*
 * Holds the settings of one XML-file authentication shared resource and publishes them as OSGi
 * services. start resolves the configured file through the module class loader, fills the shared
 * xmlCfg map, and registers an authentication connection and a connection factory built from that
 * map. login reads the same map to build a JAAS Configuration and authenticate a username and
 * password. stop clears the map, logs out the last login context and unregisters every service it
 * registered. The setters must run before start, and start before login, because login relies on
 * the map that start fills.
 */
package com.tibco.bw.sharedresource.trinity.authn.xml.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.net.URL;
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

public class XMLAuthenticationResource {
    private String name;
    private String fileLocation;
    /**
     * Filled by registerOSGiServices with two registrations per call; stop unregisters each one
     * and then empties the list.
     */
    List<ServiceRegistration> serviceReg = new ArrayList<ServiceRegistration>();
    /**
     * Provider settings written by start and read by login and by the connector lookups; stop
     * clears it.
     */
    private HashMap<String, Object> xmlCfg= new HashMap<String, Object>();
    /**
     * Context of the most recent login call, kept so stop can log it out; each login call replaces
     * it.
     */
    private LoginContext loginCtx;
    private final Logger logger =LoggerFactory.getLogger(this.getClass());
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }
    
    public void start(SharedResourceContext sharedResourceContext) {
        if (fileLocation != null) {
            // The location is first tried as a resource on the module class loader; if found, the
            // resolved URL goes under the fileURL key, otherwise the raw string goes under the
            // fileLocation key. When fileLocation is null, neither key is set.
            URL resource = sharedResourceContext.getModuleClassLoader().getResource(fileLocation);
            if (resource != null) {
                xmlCfg.put("com.tibco.trinity.runtime.core.provider.authn.xml.fileURL", resource);
            }else {
                xmlCfg.put("com.tibco.trinity.runtime.core.provider.authn.xml.fileLocation", fileLocation);    
            }
        }
        xmlCfg.put("com.tibco.trinity.runtime.core.provider.authn.xml.enableSAML20Assertion", "true");
        registerOSGiServices(XMLAuthenticationResourceActivator.getBundleContext(), xmlCfg, "osgi:com.tibco.trinity.runtime.core.provider.authn.xml.ConnectorManagedConnectionFactoryImpl",sharedResourceContext);
    }
    
    /**
     * Looks up the connector by name twice: once with cfg to get the connection, and once with a
     * copy flagged FactoryOnly to get the factory. Both are registered under the same properties:
     * the resource name and the deployment unit's name and version.
     */
    public void registerOSGiServices(BundleContext context, HashMap<String, Object> cfg,String name, SharedResourceContext sharedResourceContext){
        Hashtable<String, String> nameProps = new Hashtable<String, String>();
        nameProps.put("name",getName());
        nameProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
        nameProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());
        Object connection = ConnectorUtils.lookup(name, cfg);
        this.serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.authn.AuthNConnection", connection, nameProps));
        // Copying keeps the FactoryOnly flag out of cfg, which at start is xmlCfg, the map that
        // login later reads.
        HashMap<String, Object> cfgCopy = new HashMap<>(cfg);
        cfgCopy.put("com.tibco.trinity.FactoryOnly", "true");
        Object connectionFactory = ConnectorUtils.lookup(name, cfgCopy);
        this.serviceReg.add(context.registerService(ConnectorConnectionFactory.class.getName(), (ConnectorConnectionFactory) connectionFactory, nameProps));
    }

    
    /**
     * Logs in under the entry name "osgi:" plus the provider name, supplying the credentials
     * through a callback handler. A null password throws NullPointerException at toCharArray.
     * loginCtx is assigned before login() runs, so even a failed attempt becomes the context that
     * stop logs out.
     */
    public void login(String username, String password) throws LoginException {
        try {
            Configuration cfg =
                    LoginConfigurationFactory.getConfiguration(xmlCfg);
            loginCtx =
                    new LoginContext("osgi:" + ProviderNames.xml,
                            null, new UsernamePasswordCallbackHandler(
                                    username, password.toCharArray()),cfg);
            loginCtx.login();

        } catch (LoginException e) {
            throw e;
        }
    }

    

    public void stop() {
        if (xmlCfg != null) {
            this.xmlCfg.clear();
        }
        // Logout failures are only logged, so the services below are still unregistered.
        if (loginCtx != null) {
            try {
                loginCtx.logout();
            } catch (LoginException e) {
                logger.error(e.getLocalizedMessage(), e);
            }
        }
        for (ServiceRegistration<?> srReg : this.serviceReg) {
            srReg.unregister();
        }
        // Emptying the list means a second stop has nothing left to unregister.
        serviceReg.clear();
    }
        
}
