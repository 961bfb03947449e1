package com.tibco.bw.thor.management.common;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance per process. Details are collected once, on the first get(), and never refreshed.
 * Fields start as placeholder strings, which stay in place when a lookup fails.
 */
public class ContianerInfo {
	private String applicationName = "application_name";
	private String systemDomain = "uris";
	private String host="host";
	private String port="port";
	private String instanceName="instanceName";
	private boolean isBWCE = false;
	private boolean isBW = false;
	private Logger	 logger = LoggerFactory.getLogger(ContianerInfo.class.getName());
	/**
	 * Collecting container information
	 */
	private ContianerInfo() {
		collectContianerDetails();
	}

	/**
	 * This is used to collect or curate the container details based on platform
	 */
	private void collectContianerDetails() {
		/**
		 * Currently use this variable to identify the container
		 */
		if(System.getProperty("bwce.edition") !=null) {
			isBWCE = true;
			/**
			 * Try to collect details from PCF env variable
			 */
			if(isPCF()) {
				try {
					String vcap_application = System.getenv("VCAP_APPLICATION");
					JSONObject applicationObject = new JSONObject(vcap_application);
					// A missing key throws JSONException. That skips the remaining lookups and
					// leaves their placeholders.
					String appName = (String)applicationObject.get(applicationName);
					if(appName!=null) {
						applicationName = appName;
					}
					JSONArray uriConfig =applicationObject.getJSONArray(systemDomain);
					if(uriConfig!=null && uriConfig.length()!=0) {
						systemDomain = uriConfig.getString(0);
					}
					String instanceIndex = String.valueOf((Integer)applicationObject.get("instance_index"));
					if(instanceIndex!=null && instanceIndex.length()>0) {
						instanceName = instanceIndex;
					}
					// Null when the variable is unset.
					host = System.getenv("CF_INSTANCE_IP");
					port = System.getenv("CF_INSTANCE_PORT");
				} catch (JSONException e) {
					logger.debug("Failed to parse VCAP_APPLICATION json object", e);
				}

			}else {
				//Docker container outside PCF
				try {
					host = InetAddress.getLocalHost().getHostAddress();
					// A fixed port outside PCF.
					port = "8090";
					String hostName = System.getenv("HOSTNAME");
					if(hostName == null || hostName.length()==0) {
						hostName = InetAddress.getLocalHost().getHostName();
					}
					instanceName = hostName;
				} catch (UnknownHostException e) {
					logger.debug("Failed to get host address", e);
				}
			}
		}else { 
			isBW = true;
			//This is for Host mode
			try {
				host = InetAddress.getLocalHost().getHostAddress();
				// Null when the system property is unset.
				port = System.getProperty("org.osgi.service.http.port");
				instanceName = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException e) {
				logger.debug("Failed to get host address", e);
			}
			
		}
	}

	/*
	 * Static container contianer info
	 */
	private static volatile ContianerInfo INSTANCE;
	/**
	 * Double-checked locking. INSTANCE is volatile so other threads see a fully constructed
	 * object.
	 */
	public static ContianerInfo get() {
		if (INSTANCE == null) {
			synchronized (ContianerInfo.class) {
				if (INSTANCE == null) {
					INSTANCE = new ContianerInfo();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * Identify contianer is running on PCF
	 * @return true if VCAP_APPLICATION is set
	 */
	public boolean isPCF() {
		String tenant = System.getenv().get("VCAP_APPLICATION");
		if(tenant  != null) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Identify contianer is running on Docker
	 * @return true if VCAP_APPLICATION is not set
	 */
	public boolean isDocker() {
		// Always the negation of isPCF; it does not look at bwce.edition.
		if(System.getenv("VCAP_APPLICATION") == null) {
			return true;
		}else {
			return false;
		}
	}

	/*
	 * Identify contianer is BWCE or BW engine
	 */
	public boolean isBWCE() {
		return isBWCE;
	}

	public boolean isBW() {
		return isBW;
	}
	
	public String getContainerName() {
		return instanceName;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}
}
