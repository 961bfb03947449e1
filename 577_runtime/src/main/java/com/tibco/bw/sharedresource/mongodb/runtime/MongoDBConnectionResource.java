/*
 * Wraps one named MongoDB shared resource: it turns SSL key and trust store locations into files
 * on disk, puts the SSL context and X.509 credential on the connection info, and hands out clients
 * and databases. A store location is first looked up as a resource in the bundle whose id is in
 * the shared resource configuration; a match is either read back as a file path or copied to a
 * temporary file. Connections are opened, released and recovered through
 * MongoDBConnectionHandlerManager, keyed by the resource name.
 */
package com.tibco.bw.sharedresource.mongodb.runtime;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoDatabase;
import com.tibco.bw.sharedresource.mongodb.model.helper.MongoDBConstants;
import com.tibco.bw.sharedresource.mongodb.model.helper.ssl.SSLStoreInfo;
import com.tibco.bw.sharedresource.mongodb.model.helper.ssl.SSLUtils;
import com.tibco.bw.sharedresource.mongodb.runtime.connection.MongoDBConnectionHandlerManager;
import com.tibco.bw.sharedresource.mongodb.runtime.connection.MongoDBConnectionInfo;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;

import org.osgi.framework.Bundle;

public class MongoDBConnectionResource {


	private MongoDBConnectionInfo connectionInfo;
	private String srName;
	private SharedResourceContext context;
	/**
	 * Set only by getConnection, so it stays null until that has been called; getLocalDB does not
	 * update it.
	 */
	private MongoClient client;
	private SSLStoreInfo sslStoreInfo;


	public MongoDBConnectionInfo getConnectionInfo() {
		return connectionInfo;
	}
	
	public SharedResourceContext getContext() {
		return context;
	}
	
	/**
	 * Does nothing unless SSL is on; otherwise logs both store locations and overwrites them in
	 * sslStoreInfo with resolved paths, so later reads of sslStoreInfo see those paths.
	 */
	public void buildSSLSocketFactory(){
		if(sslStoreInfo.isSSL()){
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_CONNECTION_CREDENTIAL,new Object[]{new StringBuilder("KeyStore -> ").append(sslStoreInfo.getKeyStore()).append(", TrustStore -> ").append(sslStoreInfo.getTrustStore()).toString()});
			sslStoreInfo.setKeyStore(getAbsoluteFilePath(sslStoreInfo.getKeyStore()));
			sslStoreInfo.setTrustStore(getAbsoluteFilePath(sslStoreInfo.getTrustStore()));
			
			connectionInfo.setSslContext(SSLUtils.buildSSLContext(sslStoreInfo));
		}
	}
	
	/**
	 * Only when both X.509 and SSL are enabled, the key store is resolved to a file and the
	 * credential read from it with its password is set on the connection info; extraction failures
	 * propagate.
	 */
	public void addSSLX509Credential() throws Exception {
		if (sslStoreInfo.isX509() && sslStoreInfo.isSSL()) {

			String keyStoreAbsPath = getAbsoluteFilePath(sslStoreInfo.getKeyStore());
			String keyStorePassword = sslStoreInfo.getKeyStorePassword();
			connectionInfo.setCredential(SSLUtils.extractX509fromStore(
					keyStoreAbsPath, keyStorePassword));
		}
	}
	
	/**
	 * Returns null for a null or blank location, and the input unchanged when the bundle has no
	 * resource by that name, so "/opt/ks.jks" absent from the bundle comes back as "/opt/ks.jks".
	 */
	private synchronized String getAbsoluteFilePath(String storeURL) {
		if (storeURL == null || storeURL.trim().isEmpty()) {
			return null;
		}

		String filePath = null;
		// Needs the bundle to be started, because the context comes from the activator's static
		// field, and needs the configuration to hold the bundle id as a Long.
		Bundle bundle = MongoBundleActivator.bundleContext.getBundle((Long) context.getSharedResourceConfiguration().get(".bundle.id"));
		URL url =bundle .getResource(storeURL);
		if (url == null) {
			return storeURL;
		}

		InputStream returnedInputStream = null;

		try {
			returnedInputStream = url.openStream();

			// A FileInputStream means the resource is already a file on disk, so its private path
			// field is read by reflection instead of copying the bytes.
			if (returnedInputStream instanceof FileInputStream) {
				Field pathField = returnedInputStream.getClass()
						.getDeclaredField("path");
				pathField.setAccessible(true);

				filePath = (String) pathField.get(returnedInputStream);
			} else {
				// Any other stream is copied out to a temporary file whose path is returned.
				filePath = getTempFilePath(returnedInputStream);
			}

		} catch (Exception e) {

			// Any failure, including the reflective field lookup, is rethrown unchecked with a
			// localized shared-resource-creation error.
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { MongoDBConstants.MONGODBCONNECTION_QNAME
							.toString() });
			throw new RuntimeException(
					message.getLocalizedMessage(Locale.getDefault()), e);

		} finally {
			if (returnedInputStream != null) {
				try {
					returnedInputStream.close();
				} catch (IOException e) {
					// Do nothing
				}
			}
		}

		return filePath;
	}
	
	private synchronized String getTempFilePath(InputStream is) {
		FileOutputStream fos = null;
		File tmpFile = null;
		String tempFilePath = null;

		try {
			// A null suffix makes createTempFile use ".tmp"; the file is deleted when the JVM
			// exits.
			tmpFile = File.createTempFile("tib-bw-mongo", null);
			tmpFile.deleteOnExit();
			fos = new FileOutputStream(tmpFile);
			int read = 0;
			byte[] bytes = new byte[1024];
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((read = is.read(bytes)) != -1) {
				fos.write(bytes, 0, read);
			}

			tempFilePath = tmpFile.getPath();

		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { MongoDBConstants.MONGODBCONNECTION_QNAME
							.toString() });
			throw new RuntimeException(
					message.getLocalizedMessage(Locale.getDefault()), e);

		} finally {
			// Flush and close run even after a failed copy, and a close error is also rethrown
			// unchecked.
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					LocalizedMessage message = new LocalizedMessage(
							RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
							new String[] { MongoDBConstants.MONGODBCONNECTION_QNAME
									.toString() });
					throw new RuntimeException(
							message.getLocalizedMessage(Locale.getDefault()), e);

				}
			}

		}

		return tempFilePath;
	}
	
	
	public MongoDBConnectionResource(MongoDBConnectionInfo connectionInfo,String srName,SharedResourceContext context,SSLStoreInfo sslStoreInfo) {
		this.connectionInfo = connectionInfo;
		this.srName = srName;
		this.context= context;
		this.sslStoreInfo = sslStoreInfo;
	}

	public MongoDatabase getConnection() throws UnknownHostException {
		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_GET_CONNECTION);
		//Client connection to mongo db
		MongoClient client=MongoDBConnectionHandlerManager.openConnection(srName,connectionInfo,context);
		this.client=client;
		//connect to db
		MongoDatabase database= client.getDatabase(connectionInfo.getDefaultDatabaseName());
		return database;
	}
	
	public MongoClient getClient(){
		return client;
	}
	
	public void releaseConnection() {
		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_RELEASE_CONNECTION);
		// Release goes through the manager by resource name only, leaving the cached client field
		// unchanged.
		MongoDBConnectionHandlerManager.releaseConnection(srName);
	}
	
	
	public MongoClient recoverConnection() throws UnknownHostException {
		context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_RECOVER_CONNECTION);
		return MongoDBConnectionHandlerManager.recoverConnection(srName);
	}
	public String getDefaultDataBaseName(){
		return connectionInfo.getDefaultDatabaseName();
	}
	
	public MongoDatabase getLocalDB() throws UnknownHostException {
		// Opens through the manager again and returns its "local" database without updating the
		// cached client.
		return  MongoDBConnectionHandlerManager.openConnection(srName,connectionInfo,context).getDatabase("local");
	}
}
