/*
 * Gathers the settings needed to reach an FTL realm server from a shared-resource model object,
 * then lets module-property bindings replace the literal values. Callers run substituteProperties
 * first and then read the getters. Until then every setting is null and isConfigSpecified is
 * false. The application name alone can be overwritten afterwards through its setter.
 */
package com.tibco.bw.sharedresource.ftl.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Iterator;

public class FTLRealmConnectionInfo {
    private String realmServerURL;
    private String secondaryRealmServerURL;
    private String applicationName;
    private String applicationInstanceIdentifier;
    private String username;
    private String password;
    private String realmServerTrustFile;
    /**
     * Set to true when substituteProperties gets a non-null connection and back to false when it
     * gets null; it starts out false.
     */
    private boolean configSpecified = false;

	public void substituteProperties(FTLRealmServerConnection realmServerConnection) {
        // A null connection only clears the flag, so any values copied by an earlier call stay
        // readable through the getters.
        if (null != realmServerConnection) {
            configSpecified = true;

            // copy
            realmServerURL = realmServerConnection.getRealmServerURL();
            secondaryRealmServerURL = realmServerConnection.getSecondaryRealmServerURL();
            applicationName = realmServerConnection.getApplicationName();
            applicationInstanceIdentifier = realmServerConnection.getApplicationInstanceIdentifier();
            username = realmServerConnection.getUsername();
            password = realmServerConnection.getPassword();
            realmServerTrustFile = realmServerConnection.getRealmServerTrustFile();

            // values bound to module properties override the literal ones
            for (Iterator<SubstitutionBinding> i = realmServerConnection.getSubstitutionBindings().iterator(); i.hasNext(); ) {
                SubstitutionBinding binding = i.next();
                String propName = binding.getPropName();
                String template = binding.getTemplate();
                if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName())) {
                    realmServerURL = ModelHelper.INSTANCE.getModulePropertyValue(realmServerConnection, propName);
                }
                else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName())) {
                    applicationName = ModelHelper.INSTANCE.getModulePropertyValue(realmServerConnection, propName);
                }
                else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER.getName())) {
                    applicationInstanceIdentifier = ModelHelper.INSTANCE.getModulePropertyValue(realmServerConnection, propName);
                }
                else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName())) {
                	secondaryRealmServerURL = ModelHelper.INSTANCE.getModulePropertyValue(realmServerConnection, propName);
                }
                else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME.getName())) {
                	username = ModelHelper.INSTANCE.getModulePropertyValue(realmServerConnection, propName);
                }
                else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD.getName())) {
                	password = ModelHelper.INSTANCE.getModulePropertyValue(realmServerConnection, propName);
                }
                else if (template.equals(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE.getName())) {
                	realmServerTrustFile = ModelHelper.INSTANCE.getModulePropertyValue(realmServerConnection, propName);
                }
            }

        }
        else {
            // The other fields are left untouched here; only the flag records that there is no
            // connection.
            configSpecified = false;
        }		
	}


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
     * Overwrites whatever substituteProperties stored, but a later substituteProperties call with
     * a non-null connection replaces it again.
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


	/**
	 * Reflects only the most recent substituteProperties call.
	 */
	public boolean isConfigSpecified() {
		return configSpecified;
	}

}
