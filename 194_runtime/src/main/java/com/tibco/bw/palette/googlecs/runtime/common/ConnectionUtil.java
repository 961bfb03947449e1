package com.tibco.bw.palette.googlecs.runtime.common;

import com.google.auth.Credentials;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.storage.StorageOptions;
import com.tibco.bw.runtime.ActivityContext;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Builds Google credentials from a service account key file.
 */
public class ConnectionUtil<N> {

	/**
	 * Authenticate using config file
	 * 
	 * @param pathToConfig - Path to config file
	 * @param activityContext - context whose class loader is searched first
	 * @return - Credentials for authentication
	 * @throws IOException
	 */
	public Credentials getAuthorizationUsingServiceAccountKey(String pathToConfig, ActivityContext<N> activityContext) throws IOException {
		// Set from the file system path or the classpath resource below.
		GoogleCredentials credentials = null;
		ClassLoader clsLoader = activityContext.getClassLoader();
		// A classpath resource with this name wins over a file system path with the same name.
		URL url = clsLoader.getResource(pathToConfig);
				
		if(null == url){
			// In this branch an I/O error, such as a missing file, reaches the caller.
			try (FileInputStream fis = new FileInputStream(pathToConfig)) {
				credentials = GoogleCredentials.fromStream(fis);
			}
		} else{ // read from class path resource
			InputStream is = null;
			try{
				is = url.openStream();
				// In this branch a read or parse error also reaches the caller.
				credentials = GoogleCredentials.fromStream(is);
			}finally{
				try{
					if(null != is){
						is.close();
					}
				}catch(IOException e1){
					// ignore
				}
			}
		}

		return credentials;
	}

	/**
	 * The storage client's options: the service itself, or the storage emulator that the
	 * STORAGE_EMULATOR_HOST system property or environment variable names (http://host:port), as
	 * Google's tools name it.
	 */
	public static StorageOptions.Builder storageOptions() {
		String emulatorHost = System.getProperty("STORAGE_EMULATOR_HOST", System.getenv("STORAGE_EMULATOR_HOST"));
		StorageOptions.Builder builder = StorageOptions.newBuilder();
		return emulatorHost == null ? builder : builder.setHost(emulatorHost);
	}

}
