/*
 * Holds the parameters of one FTL realm server connection and opens the connection on demand. The
 * constructor copies six string values from a configuration map keyed by model feature names.
 * create passes the password through the supplied context's decryption, builds FTL client
 * properties and connects. getRealm returns the result and delete closes it. getId derives a
 * readable identifier from the URL, the application name and the instance identifier.
 */
package com.tibco.bw.cloud.sharedresource.ftl.runtime;

import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;

import java.util.Map;

/**
 * 
 * The FTLRealmServerConnectionResource class defines Cloud Shared Resource implementation
 * which defines an FTL Realm Server connection.
 */
public class FTLRealmServerConnectionResource  {

	private String realmServerURL;
	private String secondaryRealmServerURL;
	private String applicationName;
	private String applicationInstanceID;
	private String username;
	private String password;
	private Realm realm;
	private String id;

	/**
	 * Each value is cast to String, so a non-String entry fails here with ClassCastException;
	 * absent keys give null.
	 */
	FTLRealmServerConnectionResource(Map<String, ?> configuration) {
		this.realmServerURL = (String) configuration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL
						.getName());
		this.secondaryRealmServerURL = (String) configuration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL
						.getName());
		this.applicationName = (String) configuration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME
						.getName());
		this.applicationInstanceID = (String) configuration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER
						.getName());
		this.username = (String) configuration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME
						.getName());		
		this.password = (String) configuration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD
						.getName());
	}

	public void create(SharedResourceContext sharedResourceContext)
			throws FTLException {
		// decrypt password value
		if (password != null) {
			// Overwrites the field with the decrypted form, so later calls see the plain value.
			password = sharedResourceContext.getDecryptedPasswordValue(password);
		}
		
		TibProperties properties = FTL.createProperties();
		// The password is sent only together with a user name; a password without a user name is
		// ignored.
		if (username != null) {
			properties.set("com.tibco.ftl.client.username", username);
			if (password != null) {
				properties.set("com.tibco.ftl.client.userpassword", password);
			}
		}
		if (secondaryRealmServerURL != null)
			properties.set("com.tibco.ftl.client.secondary",
					secondaryRealmServerURL);
		if (applicationInstanceID != null)
			properties.set("com.tibco.ftl.client.appinstance.identifier",
					applicationInstanceID);

		// Properties are destroyed in finally whether or not the connect succeeds; realm is
		// assigned only on success, so on FTLException it keeps its earlier value.
		try {
			this.realm = FTL.connectToRealmServer(realmServerURL, applicationName,
					properties);
		} finally {
			properties.destroy();
		}
	}

	public void start() {
	}

	public void stop() {
	}


	
	
	public Realm getRealm() {
		return realm;
	}

	/**
	 * The getId() implementation constructs a unique ID from the connection parameters.
	 * You could provide an custom implementation here depending on the details of the
	 * implemented Cloud Shared Resource.
	 */
	public String getId() {
		if (id == null) {
			StringBuilder idBuilder = new StringBuilder();
			if (realmServerURL != null)
				idBuilder.append(realmServerURL.replace("//", "-").replace(
						"/", "-").replace(":", "-"));
			if (applicationName != null)
				idBuilder.append("-").append(applicationName);
			if (applicationInstanceID != null)
				idBuilder.append("-").append(applicationInstanceID);
			id = idBuilder.toString();
		}
		return id;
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

	public String getApplicationInstanceID() {
		return applicationInstanceID;
	}

	public String getUsername() {
		return username;
	}

	public void delete() throws FTLException {
		// Does nothing if create never succeeded.
		if (realm != null) {
			realm.close();
		}
	}

}
