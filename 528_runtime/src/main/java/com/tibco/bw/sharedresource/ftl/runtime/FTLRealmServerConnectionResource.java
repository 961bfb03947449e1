/*
 * Holds one FTL realm server connection built from a shared resource configuration map and manages
 * its life. The constructor only copies settings out of the map. create() decrypts the password,
 * installs a process-wide FTL log handler once, turns the optional settings into client
 * properties, connects, and then starts an advisory handler on its own thread. delete() stops that
 * handler and closes the realm, while start() and stop() do nothing, so the connection lives from
 * create() to delete().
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

	private String realmServerURL;
	private String secondaryRealmServerURL;
	private String applicationName;
	private String applicationInstanceIdentifier;
	private String username;
	private String password;
	private String clientLabel;
	private String realmServerTrustFile;
	private Realm realm;
	private String id;
    /**
     * Static, so the log handler and log level are set by the first instance that runs create()
     * and left unchanged by every later one.
     */
    private static Boolean logHandlerInstalled = false;
    private static String  LOG_LEVEL_PROPERTY = "bw.ftl.client.log.level";
    private static String  LOG_LEVEL_ENV = "BW_FTL_CLIENT_LOG_LEVEL";
	
	private FTLAdvisoryHandler advisoryHandler;

	/**
	 * Each value is looked up by the model feature's name; an absent key leaves the field null,
	 * and null fields are skipped when client properties are built.
	 */
	FTLRealmServerConnectionResource(Map<String, ?> sharedResourceConfiguration) {
		this.realmServerURL = (String) sharedResourceConfiguration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName());
		this.secondaryRealmServerURL = (String) sharedResourceConfiguration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName());
		this.applicationName = (String) sharedResourceConfiguration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName());
		this.applicationInstanceIdentifier = (String) sharedResourceConfiguration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER.getName());
		this.username = (String) sharedResourceConfiguration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME.getName());
		this.password = (String) sharedResourceConfiguration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD.getName());
		this.clientLabel = (String) sharedResourceConfiguration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL.getName());
		this.realmServerTrustFile = (String) sharedResourceConfiguration
				.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE.getName());
	}

	public void create(SharedResourceContext sharedResourceContext) throws FTLException {
		// Decrypt the password.
		if (password != null) {
			// The stored value is encrypted and is replaced in place by the plain value, so
			// create() must run only once per instance.
			password = sharedResourceContext.getDecryptedPasswordValue(password);
		}
		
        // The environment variable wins over the system property; with neither set, no log level
        // is applied.
        String level = System.getenv(LOG_LEVEL_ENV);
        if (level == null)  {
        	level = System.getProperty(LOG_LEVEL_PROPERTY);
        }
        
        if (!logHandlerInstalled) {
            LogHandler aHandler = new LogHandler() {

                @Override
                public void log(TibDateTime dateTime, String msg) {

                    final Logger logger = LoggerFactory.getLogger("com.tibco.bw.ftl");

                    // FTL library log lines go to this module's logger, always at debug level,
                    // prefixed with the library's timestamp.
                    logger.debug(dateTime + " " + msg);
                    
                }
            };

            if (level != null) {
                FTL.setLogLevel(level);
            }
            
   
            FTL.setLogHandler(aHandler, null);
            logHandlerInstalled = true;
        }

		TibProperties properties = FTL.createProperties();
		if (username != null) {
			// A password is sent only together with a username.
			properties.set("com.tibco.ftl.client.username", username);
			if (password != null)
				properties.set("com.tibco.ftl.client.userpassword", password);
		}
		if (secondaryRealmServerURL != null) {
			properties.set("com.tibco.ftl.client.secondary", secondaryRealmServerURL);
		}
		if (applicationInstanceIdentifier != null) {
			properties.set("com.tibco.ftl.client.appinstance.identifier", applicationInstanceIdentifier);
		}
		if (clientLabel != null) {
			properties.set("com.tibco.ftl.client.label", clientLabel);
		}
		// An empty trust file path counts as unset; otherwise trust type 1 is set together with
		// the file path.
		if (realmServerTrustFile != null && !realmServerTrustFile.equals("")) {
			properties.set("com.tibco.ftl.trust.type", 1L);
			properties.set("com.tibco.ftl.trust.file", realmServerTrustFile);
		}
		
		// The properties are destroyed on both the failure and the success path; a failed connect
		// is rethrown and no advisory handler is started.
		try {
			realm = FTL.connectToRealmServer(realmServerURL, applicationName, properties);
		} catch(Exception fe) {
			properties.destroy();
			throw fe;
		}

		properties.destroy();
		
        startAdvisoryHandler(sharedResourceContext, realmServerURL, applicationName);
	}
    
    private  void startAdvisoryHandler(SharedResourceContext context, String url, String appName) {
        
    	final Realm realm = getRealm();                      
        advisoryHandler = new FTLAdvisoryHandler(realm, context, url, appName);
        Thread advisoryThread = new Thread(advisoryHandler);
        // start() runs on this thread before the new thread starts, so the queue and subscribers
        // exist before run() dispatches.
        advisoryHandler.start();
        advisoryThread.start();
    	
	}

	public Realm getRealm() {
		return this.realm;
	}

	public String getId() {
		if (this.id == null) {
			StringBuilder sb = new StringBuilder();

			if (this.realmServerURL != null) {
				sb.append(this.realmServerURL.replace("//", "-").replace("/", "-").replace(":", "-"));
			}

			if (this.applicationName != null) {
				sb.append("-").append(this.applicationName);
			}

			if (this.applicationInstanceIdentifier != null) {
				sb.append("-").append(this.applicationInstanceIdentifier);
			}

			this.id = sb.toString();
		}
		return this.id;
	}

	public String getRealmServerURL() {
		return this.realmServerURL;
	}

	public String getSecondaryRealmServerURL() {
		return this.secondaryRealmServerURL;
	}

	public String getApplicationName() {
		return this.applicationName;
	}

	public String getApplicationInstanceID() {
		return this.applicationInstanceIdentifier;
	}

	public String getUsername() {
		return this.username;
	}

	public String getRealmServerTrustFile() {
		return this.realmServerTrustFile;
	}

	public void start() {

	}

	public void stop() {

	}

	public void delete() throws FTLException {
        // The advisory queue is destroyed before the realm it was created from is closed.
        advisoryHandler.stop();
		if (realm != null) {
			realm.close();
		}

	}
}
