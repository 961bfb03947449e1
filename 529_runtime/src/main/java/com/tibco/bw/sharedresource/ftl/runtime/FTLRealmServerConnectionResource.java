/*
 * Builds and owns one FTL realm connection from shared-resource configuration. The constructor
 * only copies settings out of the property map. create() decrypts the password, installs a
 * process-wide FTL log handler once, connects to the realm server with the optional credentials,
 * secondary URL, instance identifier, label and trust file, and then starts an advisory handler on
 * its own thread. delete() stops that handler and closes the realm.
 */
package com.tibco.bw.sharedresource.ftl.runtime;

import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.LogHandler;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibDateTime;
import com.tibco.ftl.TibProperties;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FTLRealmServerConnectionResource {
	private String realmServerUrl;
	private String secondaryRealmServerUrl;
	private String applicationName;
	private String applicationInstanceId;
	private String username;
	private String password;
	private String clientLabel;
	private String trustFile;
	private Realm realm;
	private String id;
	/**
	 * Static, so the FTL log handler is installed by the first create() in this class's loader,
	 * and every later instance skips that step.
	 */
	private static Boolean logHandlerInstalled = false;
	private FTLAdvisoryHandler advisoryHandler;
	
	FTLRealmServerConnectionResource(Map<String, ?> properties) {
		// Keys are the model attribute names. A key missing from the map leaves its field null,
		// which create() treats as not configured.
		realmServerUrl = (String) properties.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName());
		secondaryRealmServerUrl = (String) properties.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName());
		applicationName = (String) properties.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName());
		applicationInstanceId = (String) properties.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER.getName());
		username = (String) properties.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME.getName());
		password = (String) properties.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD.getName());
		clientLabel = (String) properties.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL.getName());
		trustFile = (String) properties.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE.getName());
	}

	public void create(SharedResourceContext context) throws FTLException {
		if(password!=null){
			// Replaces the stored value with its decrypted form, so from here on the field holds
			// plain text.
			password=context.getDecryptedPasswordValue(password);
		}
		if (!logHandlerInstalled){
			FTL.setLogHandler(new LogHandler() {
				public void log(TibDateTime datetime, String message) {
					final Logger logger = LoggerFactory.getLogger("com.tibco.bw.ftl");
					// FTL library log lines are forwarded at debug level, prefixed with their
					// timestamp.
					logger.debug(datetime+ " " + message);
				}
			}, null);
			logHandlerInstalled=true;
		}
		TibProperties props = FTL.createProperties();
		if (username != null) {
			props.set("com.tibco.ftl.client.username", username);
			// A password is only sent together with a username.
			if (password != null) {
				props.set("com.tibco.ftl.client.userpassword", password);
			}
		}
		if (secondaryRealmServerUrl != null) {
			props.set("com.tibco.ftl.client.secondary",secondaryRealmServerUrl);
		}
		if (applicationInstanceId != null) {
			props.set("com.tibco.ftl.client.appinstance.identifier", applicationInstanceId);
		}
		if (clientLabel != null) {
			props.set("com.tibco.ftl.client.label", clientLabel);
		}
		// An empty trust file path counts as absent. Otherwise the trust type is set to 1 along
		// with the file path.
		if (trustFile != null && !trustFile.equals("")) {
			props.set("com.tibco.ftl.trust.type", 1L);
			props.set("com.tibco.ftl.trust.file", trustFile);
		}
		try{
			realm = FTL.connectToRealmServer(realmServerUrl, applicationName, props);
		} 
		catch(Exception e) {
			throw e;
		}
		finally {
			// The properties are destroyed whether the connect succeeds or throws. On failure the
			// exception propagates and no advisory handler is started.
			props.destroy();
		}
		startAdvisoryHandler(context,realmServerUrl,applicationName);
	}
	
	private void startAdvisoryHandler(SharedResourceContext context,String serverUrl,String applicationName) {
		Realm rs = this.getRealm();
		this.advisoryHandler = new FTLAdvisoryHandler(rs,context,serverUrl,applicationName);
		Thread advisoryThread = new Thread(advisoryHandler);
		// The handler's start() builds its queue and subscribers before the thread begins, because
		// run() dispatches that queue at once.
		this.advisoryHandler.start();
		advisoryThread.start();
		
	}

	public Realm getRealm() {
		return realm;
	}
	
	public String getId() {
		if(id == null){
			StringBuilder bldr = new StringBuilder();
			if(this.realmServerUrl != null)
				bldr.append(this.realmServerUrl.replace("//", "-").replace("/", "-").replace(":", "-"));
			if(this.applicationName != null)
				bldr.append("-").append(this.applicationName);
			if(this.applicationInstanceId != null)
				bldr.append("-").append(this.applicationInstanceId);
			id = bldr.toString();
		}
		return id;
	}
	
	public String getRealmServerURL() {
		return realmServerUrl;
	}
	
	public String getSecondaryRealmServerURL() {
		return secondaryRealmServerUrl;
	}
	
	public String getApplicationName() {
		return applicationName;
	}
	
	public String getApplicationInstanceID() {
		return applicationInstanceId;
	}
	
	public String getUsername() {
		return username;
	}
	
	public String getRealmServerTrustFile() {
		return trustFile;
	}
	
	public void start() {
	}

	public void stop() {
	}

	public void delete() throws FTLException {
		// The advisory thread is told to stop before the realm its subscribers belong to is
		// closed.
		advisoryHandler.stop();
		if (realm != null) {
			realm.close();
		}
	}

}
