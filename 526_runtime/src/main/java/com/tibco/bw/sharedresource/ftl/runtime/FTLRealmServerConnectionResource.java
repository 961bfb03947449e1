/*
 * Holds the settings of an FTL realm server connection shared resource and, on create, connects to
 * the realm and starts an advisory listener for it. The constructor copies string settings out of
 * a property map keyed by model feature names. create() decrypts the password, sets up FTL logging
 * once per JVM, builds connection properties, resolves the trust file against the resource's
 * bundle and connects directly with FTL rather than through the cache class. delete() stops the
 * advisory handler and closes the realm.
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

public class FTLRealmServerConnectionResource  {

	private String mRealmServerURL;

	private String mSecondaryRealmServerURL;

	private String mApplicationName;

	private String mApplicationInstanceID;

	private String mUsername;

	private String mPassword;

	private String mRealmServerTrustFile;
	private String mClientLabel;

	private Realm mRealm;
	
	private String mId;
	
	/**
	 * Static and shared by all instances, so the FTL log handler and level are set only by the
	 * first create().
	 */
	private static Boolean log=false;
	private static String logLevelProp="bw.ftl.client.log.level";
	private static String logLevelEnv="BW_FTL_CLIENT_LOG_LEVEL";
	private FTLAdvisoryHandler advisoryHandler;
	private SharedResourceContext scontext;

	
	/**
	 * Each value is cast to String; settings missing from the map stay null and are then left out
	 * of the connection properties.
	 */
	FTLRealmServerConnectionResource(Map<String, ?> props) {

		
		mRealmServerURL =  (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL
                .getName());

		mSecondaryRealmServerURL =
                (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL
                        .getName());

		mApplicationName =
                (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME
                        .getName());

		mApplicationInstanceID =
                (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER
                        .getName());

		mUsername =
                (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__USERNAME
                        .getName());

		mPassword =  (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__PASSWORD
                .getName());

		mClientLabel =
                (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__CLIENT_LABEL
                        .getName());

		mRealmServerTrustFile =
                (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_TRUST_FILE
                        .getName());

	}

	public  void create(SharedResourceContext context) throws FTLException {
		if(mPassword != null){
			mPassword = context.getDecryptedPasswordValue(mPassword);
		}
		// Must be set before getAbsoluteFilePath runs, since that method reads the bundle id from
		// this context's configuration.
		scontext=context;
		// The environment variable wins over the system property; with neither set, FTL's log
		// level is not changed here.
		String logLevel = System.getenv(logLevelEnv);
		if(logLevel==null){
			logLevel = System.getProperty(logLevelProp);
		}
		if(log==false){
			// Forwards every FTL client log line, prefixed with its timestamp, to the debug level
			// of the "com.tibco.bw.ftl" logger.
			LogHandler myLogHandler = new LogHandler() {
				@Override
				public void log(TibDateTime dateTime, String message) {
					Logger custom = LoggerFactory.getLogger("com.tibco.bw.ftl");
			    	  custom.debug(dateTime + " " + message);

			      }
			};
			if(logLevel!=null){
				FTL.setLogLevel(logLevel);
			}
			FTL.setLogHandler(myLogHandler,null);
			log=true;
		}
		TibProperties props = FTL.createProperties();
		

		if (mUsername != null) {
			props.set("com.tibco.ftl.client.username", mUsername);
			if (mPassword != null) {
				props.set("com.tibco.ftl.client.userpassword", mPassword);
			}
		}

		if (mSecondaryRealmServerURL != null)
			props.set("com.tibco.ftl.client.secondary",
					mSecondaryRealmServerURL);

		
		if (mApplicationInstanceID != null)
			props.set("com.tibco.ftl.client.appinstance.identifier",
					mApplicationInstanceID);
		
		if (mClientLabel != null)
			props.set("com.tibco.ftl.client.label", mClientLabel);

		
		if ((mRealmServerTrustFile != null) && (!mRealmServerTrustFile.equals(""))) {
			// A null result, from a failed temp-file copy, keeps the configured path unchanged.
			String newPath = getAbsoluteFilePath(mRealmServerTrustFile);
			if(newPath!=null){
				mRealmServerTrustFile = newPath;
			}
			props.set("com.tibco.ftl.trust.type", 1L);
			props.set("com.tibco.ftl.trust.file",
					mRealmServerTrustFile);
		}

		
		
		// Properties are destroyed on both paths; on failure the exception propagates and no
		// advisory handler is started.
		try {
			mRealm = FTL.connectToRealmServer(
				mRealmServerURL, mApplicationName, props);
		} catch (Exception e) {
			props.destroy();
			throw e;
		}

		props.destroy();
		setupadvisory(context,mRealmServerURL,mApplicationName);
	}

    
	private synchronized String getAbsoluteFilePath(String storeURL){
		  String filePath = null; 
    	  if( storeURL !=null 
		                  && !( storeURL.trim().isEmpty() ) ){

		    
		   
		    // Needs the activator to have started and the configuration to hold the bundle id
		    // under ".bundle.id". The trust file path is first tried as a resource inside that
		    // bundle.
		    Bundle bundle = FTLConnectionActivator.bundleContext.getBundle( (Long) ( scontext.getSharedResourceConfiguration()  ).get( ".bundle.id" ) );
		    URL url = bundle.getResource( storeURL );
		    if ( url == null ) {
		     // not a bundle resource: use the path as given
		     filePath= storeURL ;
		     return filePath;
		    }
			
				InputStream returnedInputStream = null;
				try {
					returnedInputStream = url.openStream();
					// A file-backed resource yields its real path, read from the stream's private
					// path field by reflection; any other stream is copied to a temp file.
					if (returnedInputStream instanceof FileInputStream) {
						Field pathField = returnedInputStream.getClass()
								.getDeclaredField("path");
						pathField.setAccessible(true);
						filePath = (String) pathField.get(returnedInputStream);
					} else {
						filePath = getTempFilePath(returnedInputStream);
					}
				} catch (Exception e) {
					// Any failure here, including the reflection, becomes a RuntimeException
					// carrying the resource name and connection settings.
					LocalizedMessage message = new LocalizedMessage(
							RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
							new Object[]{scontext.getSharedResourceName(), e.toString(), mRealmServerURL,
									mSecondaryRealmServerURL, mApplicationName, mApplicationInstanceID});
					throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
				} finally {
					if (returnedInputStream != null) {
						try {
							returnedInputStream.close();
						} catch (IOException ignore) {

						}
					}
				}
		    	  }

		    	   return filePath;
		   }

		/**
		 * Copies the stream in 1024-byte chunks to a temp file that is removed when the JVM exits.
		 * Any failure is logged and returns null.
		 */
		private synchronized String getTempFilePath(InputStream is) {
			
			String tempFilePath = null;
			int read = 0;
			byte[] bytes = new byte[1024];

			FileOutputStream fos = null;
			File tmpFile = null;
			try {
				tmpFile = File.createTempFile("tib-bw-ftl",
						null);
				tmpFile.deleteOnExit();
				fos = new FileOutputStream(tmpFile);

				while ((read = is.read(bytes)) != -1) {
					fos.write(bytes, 0, read);
				}

				tempFilePath = tmpFile.getPath();
			} catch (Exception e) {
				LoggerFactory.getLogger("com.tibco.bw.ftl").error("Could not copy the realm server trust file to a temporary file", e);
			} finally {
				// Flush and close errors are ignored; the path was already recorded if the copy
				// finished.
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
					}
				}
			}

			return tempFilePath;

		}
		/**
		 * The handler's start() runs on this thread before the dispatch thread starts, so its
		 * queue and subscribers exist before run() dispatches.
		 */
		private void setupadvisory(SharedResourceContext context,String realmServerURL,String applicationName) {
			Realm realm =this.getRealm();
			advisoryHandler= new FTLAdvisoryHandler(realm,context,realmServerURL,applicationName);
			Thread advisoryThread = new Thread(advisoryHandler);
			advisoryHandler.start();
			advisoryThread.start();		
		}

	public Realm getRealm() {
		return mRealm;
	}

	public String getId() {
		if (mId == null) {
			StringBuilder builder = new StringBuilder();
			if (mRealmServerURL != null) {
				builder.append(mRealmServerURL.replace("//", "-")
						.replace("/", "-").replace(":", "-"));
			}
			if (mApplicationName != null) {
				builder.append("-").append(mApplicationName);
			}
			if (mApplicationInstanceID != null) {
				builder.append("-").append(mApplicationInstanceID);
			}

			mId = builder.toString();
		}
		return mId;
	}

	public String getRealmServerURL() {
		return mRealmServerURL;
	}

	public String getSecondaryRealmServerURL() {
		return mSecondaryRealmServerURL;
	}


	public String getApplicationName() {
		return mApplicationName;
	}

	public String getApplicationInstanceID() {
		return mApplicationInstanceID;
	}

	public String getUsername() {
		return mUsername;
	}

	public String getRealmServerTrustFile() {
		return mRealmServerTrustFile;
	}

	public void start() {
	}

	public void stop() {

	}

	public void delete() throws FTLException {
		// The advisory queue and subscribers come from this realm, so they are stopped before the
		// realm is closed.
		advisoryHandler.stop();
		if (mRealm != null) {
			mRealm.close();
		}

	}

	
}
