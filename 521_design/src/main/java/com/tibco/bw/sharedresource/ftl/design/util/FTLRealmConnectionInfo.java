/*
 * Holds the FTL realm connection settings for design-time use, filled from an
 * FTLRealmServerConnection model object. substituteProperties first copies the model's literal
 * values and then replaces any value that a substitution binding maps to a module property.
 * Callers should check isConfigSpecified before trusting the values, because a null connection
 * leaves earlier values in place. Connect interval and retries are never read from the model; they
 * keep their defaults unless set.
 */
package com.tibco.bw.sharedresource.ftl.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Iterator;

public class FTLRealmConnectionInfo {

    /**
     * Default seconds between connect attempts, applied by the constructor; substituteProperties
     * never changes it.
     */
    public static final double DEFAULT_CONNECT_INTERVAL = 1.0D;
    /**
     * Default number of connect retries, applied by the constructor and changed only through
     * setConnectRetries.
     */
    public static final long DEFAULT_CONNECT_RETRIES = 5;

    private String realmServerURL;
    private String secondaryRealmServerURL;
    private String applicationName;
    private String applicationInstanceIdentifier;
    private String username;
    private String password;
    private String realmServerTrustFile;
    private double connectInterval;
    private long connectRetries;
    /**
     * Stays false until substituteProperties receives a non-null connection, and goes back to
     * false on any later call with null.
     */
    private boolean configSpecified = false;

    public FTLRealmConnectionInfo() {
        connectInterval = DEFAULT_CONNECT_INTERVAL;
        connectRetries = DEFAULT_CONNECT_RETRIES;
    }

    /**
     * If there is a configuration, evaluate it and set the properties.
     * If there is none, mark the configuration as not specified and leave the properties unchanged.
     *
     */
    public void substituteProperties(FTLRealmServerConnection connection) {

        // Config not found, mark it as not specified and return
        if (connection == null) {
            // Values from an earlier successful call remain readable, so isConfigSpecified is the
            // only sign that they are stale.
            configSpecified = false;
            return;
        }

        // Configuration found, set properties

        configSpecified = true;

        // Literal values are copied first so that the binding loop below can overwrite only the
        // fields bound to module properties.
        realmServerURL = connection.getRealmServerURL();
        secondaryRealmServerURL = connection.getSecondaryRealmServerURL();
        applicationName = connection.getApplicationName();
        applicationInstanceIdentifier = connection.getApplicationInstanceIdentifier();
        username = connection.getUsername();
        password = connection.getPassword();
        realmServerTrustFile = connection.getRealmServerTrustFile();

        // Each binding's template names one model attribute. A template matching none of the seven
        // names is ignored. If two bindings share a template, the later one wins. For example, a
        // binding with template equal to the realm server URL attribute name and propName "P" sets
        // realmServerURL to the value of module property P.
        for (Iterator iterator = connection.getSubstitutionBindings().iterator(); iterator.hasNext();) {
            SubstitutionBinding substitution = (SubstitutionBinding) iterator.next();
            String name = substitution.getPropName();
            String template = substitution.getTemplate();

            if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName()))
                realmServerURL = ModelHelper.INSTANCE.getModulePropertyValue(connection, name);
            else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName()))
                applicationName = ModelHelper.INSTANCE.getModulePropertyValue(connection, name);
            else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER.getName()))
                applicationInstanceIdentifier = ModelHelper.INSTANCE.getModulePropertyValue(connection, name);
            else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName()))
                secondaryRealmServerURL = ModelHelper.INSTANCE.getModulePropertyValue(connection, name);
            else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME.getName()))
                username = ModelHelper.INSTANCE.getModulePropertyValue(connection, name);
            else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD.getName()))
                password = ModelHelper.INSTANCE.getModulePropertyValue(connection, name);
            else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE.getName()))
                realmServerTrustFile = ModelHelper.INSTANCE.getModulePropertyValue(connection, name);
        }

    }

    /* Getters and setters */
    public String getRealmServerURL() {
        return realmServerURL;
    }

    public String getSecondaryRealmServerURL() {
        return secondaryRealmServerURL;
    }

    public String getApplicationName() {
        return applicationName;
    }

    /**
     * Overwrites the resolved value; a later substituteProperties call with a connection replaces
     * it again.
     */
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationInstanceIdentifier() {
        return applicationInstanceIdentifier;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getRealmServerTrustFile() {
        return realmServerTrustFile;
    }

    public boolean isConfigSpecified() {
        return configSpecified;
    }

    public double getConnectInterval() {
        return connectInterval;
    }

    /**
     * substituteProperties does not touch this value, so it persists across calls.
     */
    public void setConnectInterval(double connectInterval) {
        this.connectInterval = connectInterval;
    }

    public long getConnectRetries() {
        return connectRetries;
    }

    public void setConnectRetries(long connectRetries) {
        this.connectRetries = connectRetries;
    }

}
