/*
 * Gives a shared resource read access to its configuration, a logger, its live instance and its
 * module's class loader. The name, module and deployment getters all read fixed keys from the
 * current configuration map. The resource instance is fetched through a dependency handler that is
 * set later. Password values are decrypted only when they carry the encryption prefix.
 */
package com.tibco.bw.sharedresource.runtime.configuration.impl;

import com.tibco.bw.sharedresource.runtime.Messages;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.Utils;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.wiring.BundleWiring;

/**
 * BW implementation of the {@link SharedResourceContext} interface.
 * 
 * @see SharedResourceContext for more details.
 * 
 */
public class BWSharedResourceContext implements SharedResourceContext {

    /**
     * Replaceable through setConfiguration; every getter reads it per call, so all of them follow
     * the latest map.
     */
    private Map<String, ?> configuration;
    private ResourceDependencyHandler dependencyHandler;
    private final SharedResourceLogger logger;
    private boolean started;

    public BWSharedResourceContext(Map<String, ?> config, SharedResourceLogger bwlogger) {
        this.configuration = config;
        this.logger = bwlogger;
    }

    @Override
    public Map<String, ?> getSharedResourceConfiguration() {
        return this.configuration;
    }

    @Override
    public Object getSharedResourceInstance() {
        // Returns null until setDependencyHandler has supplied a handler.
        if (dependencyHandler != null) {
            return dependencyHandler.getResourceReferenceDescriptor().getResource();
        } else {
            return null;
        }
    }

    public void setConfiguration(Map<String, ?> config) {
        this.configuration = config;
    }

    public void setDependencyHandler(ResourceDependencyHandler dependencyHandler) {
        this.dependencyHandler = dependencyHandler;
    }

    public ResourceDependencyHandler getDependencyHandler() {
        return dependencyHandler;
    }

    @Override
    public String getSharedResourceName() {
        return (String) configuration.get(".name");
    }

    @Override
    public SharedResourceLogger getSharedResourceLogger() {
        return logger;
    }

    @Override
    public String getModuleName() {
        return (String) configuration.get(".bundle.name");
    }

    @Override
    public String getModuleVersion() {
        return (String) configuration.get(".bundle.version");
    }

    @Override
    public String getDeploymentUnitName() {
        return (String) configuration.get(".deployment.name");
    }

    @Override
    public String getDeploymentUnitVersion() {
        return (String) configuration.get(".deployment.version");
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public Map<String, List<String>> getNamespace2LocationMap() {
        // Unchecked cast of whatever is stored under ".ns2locMap".
        return (Map<String, List<String>>) configuration.get(".ns2locMap");
    }

    /**
     * Return decrypted password value. If password is already encrypted, then decrypt the password and sends.<br>
     * If password is not encrypted then it is sent as it is.
     * 
     * @param password
     *        the password
     * @return decrypted password value.
     */
    @Override
    public String getDecryptedPasswordValue(String password) {
        try {
            if (password == null) {
                return null;
            }
            // Values without the prefix are treated as plain text and returned unchanged.
            if (!ObfuscationEngine.hasEncryptionPrefix(password)) {
                return password;
            }
            char[] decryPwd = ObfuscationEngine.decrypt(password);
            return String.valueOf(decryPwd);
        } catch (AXSecurityException e) {
            String errMsg = Messages.ERROR_DECRYPTING_PASSWORD.format();
            // Decryption failures surface as an unchecked exception with a localized message and
            // the original cause.
            throw new RuntimeException(errMsg, e);
        }
    }

    @Override
    public ClassLoader getModuleClassLoader() {

        // The ".bundle.id" entry is cast to Long, so a value of any other type raises
        // ClassCastException here.
        Bundle declaringBundle = Utils.findBundle(getModuleName(), getModuleVersion(),
                (Long) configuration.get(".bundle.id"));
        if (declaringBundle != null) {
            // Uses the class loader of the bundle's wiring; when no bundle matches, the method
            // returns null.
            return declaringBundle.adapt(BundleWiring.class).getClassLoader();
        } else {
            return null;
        }
    }
}
