/*
 * Holds the settings of an FTL realm server connection model in plain fields, filled by
 * substituteProperties. That method first copies the literal attribute values from the model and
 * then walks its substitution bindings. For each binding whose template names one of seven
 * attributes, it replaces that field with the module property value resolved for the binding's
 * property name. configSpecified records whether the last call got a model. Connect interval and
 * retries start at their defaults and change only through their setters.
 */
package com.tibco.bw.sharedresource.ftl.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

public class FTLRealmConnectionInfo {
    /**
     * Each of these seven strings stays null until substituteProperties receives a model; after
     * that it holds either the model's literal or a resolved module property that replaced it.
     */
    private String realmServerURL;
    private String secondaryRealmServerURL;
    private String applicationName;
    private String applicationInstanceIdentifier;
    
    private String username;
    private String password;
    private String realmServerTrustFile;
    
    /**
     * Starting values for the fields below: an interval of 1.0 and 5 retries, kept until the
     * setters are called.
     */
    public static final double DEFAULT_CONNECT_INTERVAL = 1.0;
    public static final long DEFAULT_CONNECT_RETRIES = 5;
    private double connectInterval = DEFAULT_CONNECT_INTERVAL;
	private long connectRetries = DEFAULT_CONNECT_RETRIES;
    
    /**
     * False until substituteProperties gets a non-null model; a later call with null sets it back
     * to false.
     */
    private boolean configSpecified = false;

    public FTLRealmConnectionInfo() {
        super();
    }
    
    /**
     * Literals are read first so that a binding for the same attribute overrides them; attributes
     * without a binding keep their literal value.
     */
    public void substituteProperties(FTLRealmServerConnection conn) {
    	if (conn != null) {
            configSpecified = true;
            realmServerURL = conn.getRealmServerURL();    	
            secondaryRealmServerURL = conn.getSecondaryRealmServerURL();
            applicationName = conn.getApplicationName();
            applicationInstanceIdentifier = conn.getApplicationInstanceIdentifier();
            username = conn.getUsername();
            password = conn.getPassword();
            realmServerTrustFile = conn.getRealmServerTrustFile();
	        // Bindings are handled in list order, so if two bindings target the same attribute,
	        // the later one wins.
	        EList<SubstitutionBinding> propList = conn.getSubstitutionBindings();
	        Iterator<SubstitutionBinding> propIter = propList.iterator();
	
	        while (propIter.hasNext()) {
	            SubstitutionBinding subsProperty = propIter.next();
	
	            String propName = subsProperty.getPropName();
	            String propExpression = subsProperty.getTemplate();
	// The template is compared with the EMF feature name from FtlsrPackage. A binding whose
	// template matches none of the seven names is ignored. A matched binding replaces the field
	// even when the resolved value is null.
	if (propExpression.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName())) {
                    String ps = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);
                    realmServerURL = ps;
	} else if (propExpression
	                    .equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName())) {
	                String ps = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);
	                applicationName = ps;
	} else if (propExpression
	                    .equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER.getName())) {
	                String ps = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);
	                applicationInstanceIdentifier = ps;
	} else if (propExpression
	                    .equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName())) {
	                String ps = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);
	                secondaryRealmServerURL = ps;
	} else if (propExpression
	                    .equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME.getName())) {
	                String ps = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);
	                username = ps;
	} else if (propExpression
	                    .equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD.getName())) {
	                String ps = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);
	                password = ps;
	} else if (propExpression
	                    .equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE.getName())) {
	                String ps = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);
	                realmServerTrustFile = ps;
	            }         
	        }
    	} else {
    		// Only the flag is cleared here; the string fields keep whatever an earlier call with
    		// a model stored.
    		configSpecified = false;
    	}
    }
    /**
     * @return the realmServerURL
     */
    public String getRealmServerURL() {
        return realmServerURL;
    }
    /**
     * @return the secondaryRealmServerURL
     */
    public String getSecondaryRealmServerURL() {
        return secondaryRealmServerURL;
    }
    /**
     * @return the applicationName
     */
    public String getApplicationName() {
        return applicationName;
    }
    /**
     * @param applicationName the applicationName to set
     */
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
    /**
     * @return the applicationInstanceIdentifier
     */
    public String getApplicationInstanceIdentifier() {
        return applicationInstanceIdentifier;
    }
    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }
    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }
    /**
     * @return the realmServerTrustFile
     */
    public String getRealmServerTrustFile() {
        return realmServerTrustFile;
    }

    /**
     * @return the configSpecified
     */
    public boolean isConfigSpecified() {
        return configSpecified;
    }
    
    /**
     * @return the connectInterval
     */
    public double getConnectInterval() {
        return connectInterval;
    }

    /**
     * @param connectInterval the connectInterval to set
     */
    public void setConnectInterval(double connectInterval) {
        // Stored as given, with no range check.
        this.connectInterval = connectInterval;
    }

    /**
     * @return the connectRetries
     */
    public long getConnectRetries() {
        return connectRetries;
    }

    /**
     * @param connectRetries the connectRetries to set
     */
    public void setConnectRetries(long connectRetries) {
        // Stored as given; zero or negative values are not rejected here.
        this.connectRetries = connectRetries;
    }

}
