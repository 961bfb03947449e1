/*
 * Holds one realm server connection built from a shared resource's configuration map. The
 * constructor only copies the settings; create decrypts the password, installs a JVM-wide FTL log
 * handler once, builds the FTL client properties, resolves a bundle-relative trust file to a file
 * path, connects, and starts an advisory handler on its own thread. delete stops that handler and
 * closes the realm. getId derives a stable identifier from the URL, application name and instance
 * id.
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
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encapsulate the Realm Server connection context and handle RealmServerConnection
 * deployement. Manage the Realm Server connection and return it to shared resources.
 * 
 */
public class FTLRealmServerConnectionResource {

	private String realmServerUrl;
	private String secondaryRealmServerUrl;
	private String applicationName;
	private String applicationInstanceId;
	private String username;
	/**
	 * Holds the decrypted value once create has run.
	 */
	private String password;
	private String realmServerTrustFile;
	private String clientLabel;
	private Realm realm;
	private String id;
	/**
	 * Static, so the log handler is installed once for all instances in the JVM.
	 */
	private static Boolean logHandlerInstalled = false;
	private static String logLevelProperty = "bw.ftl.client.log.level";
	/**
	 * create checks the environment variable first and reads the system property only when it is
	 * unset.
	 */
	private static String logLevelEnvVar = "BW_FTL_CLIENT_LOG_LEVEL";
	private FTLAdvisoryHandler advisoryHandler;
	private SharedResourceContext sharedResourceContext;

	/**
	 * Values are read by the model's attribute names and cast to String; a key missing from the
	 * map leaves its field null.
	 */
	FTLRealmServerConnectionResource(Map<String, ?> configMap) {
		super();
		realmServerUrl = (String) configMap.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName());
		secondaryRealmServerUrl = (String) configMap.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName());
		applicationName = (String) configMap.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName());
		applicationInstanceId = (String) configMap.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER.getName());
		username = (String) configMap.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME.getName());
		password = (String) configMap.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD.getName());
		clientLabel = (String) configMap.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL.getName());
		realmServerTrustFile = (String) configMap.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE.getName());
	}

	public void create(SharedResourceContext sharedResourceContext) throws FTLException {
		if (password != null) {
			// The configured password is encrypted; decrypt it before use.
			password = sharedResourceContext.getDecryptedPasswordValue(password);
		}
		
		// Must be stored before resolveResourcePath runs, since that method reads the bundle id
		// from this context.
		this.sharedResourceContext = sharedResourceContext;
		String aLogLevel = System.getenv(logLevelEnvVar);
		if (aLogLevel == null) {
			aLogLevel = System.getProperty(logLevelProperty);
		}
		// The log level is read on every create but applied only on the first, together with the
		// handler.
		if (!logHandlerInstalled) {
			final Logger log = LoggerFactory.getLogger("com.tibco.bw.ftl");
			LogHandler aHandler = new LogHandler() {
				@Override
				public void log(TibDateTime aTimestamp, String aMessage) {
					// Every FTL client log line goes to SLF4J at debug level, whatever FTL level
					// is set.
					log.debug(aTimestamp + " " + aMessage);
				}
			};
			if (aLogLevel != null) {
				FTL.setLogLevel(aLogLevel);
			}
			FTL.setLogHandler(aHandler, null);
			logHandlerInstalled = true;
		}
		
		Realm aRealm = null;
		TibProperties props = FTL.createProperties();
		if (username != null) {
			props.set("com.tibco.ftl.client.username", username);
			if (password != null) {
				props.set("com.tibco.ftl.client.userpassword", password);
			}
		}
		if (secondaryRealmServerUrl != null) {
			props.set("com.tibco.ftl.client.secondary", secondaryRealmServerUrl);
		}
		if (applicationInstanceId != null) {
			props.set("com.tibco.ftl.client.appinstance.identifier", applicationInstanceId);
		}
		if (clientLabel != null) {
			props.set("com.tibco.ftl.client.label", clientLabel);
		}
		
		if (realmServerTrustFile != null && !realmServerTrustFile.equals("")) {
			String realmServerTrustFileLoc = resolveResourcePath(realmServerTrustFile);
			// A null result means the copy to a temporary file failed, so the configured path is
			// kept.
			if (realmServerTrustFileLoc != null) {
				realmServerTrustFile = realmServerTrustFileLoc;
			}
			props.set("com.tibco.ftl.trust.type", 1L);
			props.set("com.tibco.ftl.trust.file", realmServerTrustFile);
		}

		// The properties are released whether or not the connect succeeds; on failure the
		// exception propagates, realm keeps its old value and no advisory handler is started.
		try {
			aRealm = FTL.connectToRealmServer(realmServerUrl, applicationName, props);
		} catch (Exception e) {
			throw e;
		} finally {
			props.destroy();
		}
		this.realm = aRealm;
		
		startAdvisoryHandler(sharedResourceContext, realmServerUrl, applicationName);
	}
	
	/**
	 * Looks the path up inside the bundle that owns the shared resource. A path not found there is
	 * returned unchanged and used as a file system path. A resource backed by a FileInputStream
	 * yields the stream's file path, read through reflection; any other stream is copied to a
	 * temporary file. Errors become a RuntimeException carrying the localized shared resource
	 * error message.
	 */
	private synchronized String resolveResourcePath(String aResourcePath) {
        if (aResourcePath == null || aResourcePath.trim().isEmpty()) {
            return null;
        }
        String resolvedPath = null;

        Bundle bundle = FTLConnectionActivator.bundleContext.getBundle((Long) sharedResourceContext.getSharedResourceConfiguration().get(".bundle.id"));
        URL resource = bundle.getResource(aResourcePath);
        if (resource == null) {
        	return aResourcePath;
        }
        InputStream in = null;
        try {
            in = resource.openStream();
            if (in instanceof FileInputStream) {
                // Reads the private "path" field of FileInputStream to get the file's location on
                // disk.
                Field f = in.getClass().getDeclaredField("path");
                f.setAccessible(true);
                resolvedPath = (String) f.get(in);
            } else {
                resolvedPath = this.copyStreamToTempFile(in);
            }
        } catch (Exception e) {
            LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new Object[] { sharedResourceContext.getSharedResourceName(),
                    e.toString(), realmServerUrl, secondaryRealmServerUrl, applicationName, applicationInstanceId });
            throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Ignore close Exception
                }
            }
        }
        return resolvedPath;
    }
	
	/**
	 * Copies the stream in 1024-byte chunks to a temporary file removed at JVM exit and returns
	 * its path, or null after logging if the copy fails. The input stream is left open for the
	 * caller to close.
	 */
	private synchronized String copyStreamToTempFile(InputStream in) {
        String filePath = null;
        FileOutputStream fos = null;
        try {
            File temp = File.createTempFile("tib-bw-ftl", null);
            temp.deleteOnExit();
            fos = new FileOutputStream(temp);
            int read = 0;
            byte[] bytes = new byte[1024];
            while ((read = in.read(bytes)) != -1) {
                fos.write(bytes, 0, read);
            }
            filePath = temp.getPath();
        } catch (Exception e) {
            LoggerFactory.getLogger(FTLRealmServerConnectionResource.class).error("Could not copy the realm server trust file to a temporary file", e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    // Ignore close Exception
                }
            }
        }
        return filePath;
    }

	/**
	 * Reads the realm through getRealm, so it must run after create has assigned it. The handler's
	 * own start is called before the thread that runs it is started.
	 */
	private void startAdvisoryHandler(SharedResourceContext sharedResourceContext, String realmServerUrl, String applicationName){
		Realm realmServerConnection = getRealm();
		advisoryHandler = new FTLAdvisoryHandler(realmServerConnection, sharedResourceContext, realmServerUrl, applicationName); 
		Thread advisoryHandlerThread = new Thread(advisoryHandler);
		advisoryHandler.start();
		advisoryHandlerThread.start();
	}

	public Realm getRealm() {
		return this.realm;
	}

	public String getId() {
		if (id == null) {
			StringBuilder idBuffer = new StringBuilder();
			if (realmServerUrl != null) {
				idBuffer.append(realmServerUrl.replace("//", "-").replace("/", "-").replace(":", "-"));
			}
			if (applicationName != null) {
				idBuffer.append("-").append(applicationName);
			}
			if (applicationInstanceId != null) {
				idBuffer.append("-").append(applicationInstanceId);
			}
			id = idBuffer.toString();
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
		return this.username;
	}
	/**
	 * Returns the resolved path after create, and the configured value before it.
	 */
	public String getRealmServerTrustFile() {
		return realmServerTrustFile;
	}
	

	public void start() {
		// No code
	}

	public void stop() {
		// No code
	}

	/**
	 * Expects create to have reached startAdvisoryHandler, since advisoryHandler is set only
	 * there; the realm is closed only when a connection exists.
	 */
	public void delete() throws FTLException {
		advisoryHandler.stop();
		if (realm != null) realm.close();
	}
}
