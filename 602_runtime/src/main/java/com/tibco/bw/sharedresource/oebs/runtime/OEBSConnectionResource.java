/*
 * Plain holder for one OEBS connection's settings: database URL, connection limit, timing and
 * retry values, and two username/password pairs. It has only setters and getters, with no
 * validation or defaults, so a field stays null until it is set. OEBSConnectionResourceFactory
 * fills it from the shared resource configuration, and the passwords it passes in are already
 * decrypted.
 */
package com.tibco.bw.sharedresource.oebs.runtime;

public class OEBSConnectionResource {
	
	 private String Database_URL;
	 
	 /**
	  * The numeric settings are Integer rather than int, so a key missing from the configuration
	  * leaves null here. Unboxing that null into an int throws NullPointerException.
	  */
	 private  Integer MaxConnection;
	 
	 private  String APPSUSERNAME ;
	 
	 private  Integer TimeInterval;
	 
	 private  Integer LoginTimeout; 
	 
	 private Integer ReTryCount;
	 
	 /**
	  * Holds the plain password as returned by the context's decryption, not the value stored in
	  * the configuration.
	  */
	 private String PluginUserPassword ;
	 
	 private String PluginUserName ;
	 
	 private String APPSUserPassword ;

	 public void setDatabase_URL(String Database_URL) {
		this.Database_URL = Database_URL;
	}

	 public void setMaxConnection(Integer maxConnection) {
		MaxConnection = maxConnection;
	}

	 public void setAPPSUSERNAME(String aPPSUSERNAME) {
		APPSUSERNAME = aPPSUSERNAME;
	}

	 public void setTimeInterval(Integer timeInterval) {
		TimeInterval = timeInterval;
	}

	 public void setLoginTimeout(Integer loginTimeout) {
		LoginTimeout = loginTimeout;
	}

	 public void setReTryCount(Integer reTryCount) {
		ReTryCount = reTryCount;
	}

	 public void setPluginUserPassword(String pluginUserPassword) {
		PluginUserPassword = pluginUserPassword;
	}

	 public void setPluginUserName(String pluginUserName) {
		PluginUserName = pluginUserName;
	}

	 public void setAPPSUserPassword(String aPPSUserPassword) {
		APPSUserPassword = aPPSUserPassword;
	}

	public String getDatabase_URL() {
		return Database_URL;
	}

	public Integer getMaxConnection() {
		return MaxConnection;
	}

	public String getAPPSUSERNAME() {
		return APPSUSERNAME;
	}

	public Integer getTimeInterval() {
		return TimeInterval;
	}

	public Integer getLoginTimeout() {
		return LoginTimeout;
	}

	public Integer getReTryCount() {
		return ReTryCount;
	}

	public String getPluginUserPassword() {
		return PluginUserPassword;
	}

	public String getPluginUserName() {
		return PluginUserName;
	}

	public String getAPPSUserPassword() {
		return APPSUserPassword;
	}
	
}
