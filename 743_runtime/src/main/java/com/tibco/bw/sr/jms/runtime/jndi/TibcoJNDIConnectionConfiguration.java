/*
 * Holds the settings for one JNDI connection: the initial context factory class, the provider URL,
 * the credentials, a class loader taken when the object is built, and extra JNDI properties
 * gathered in a Properties map. The factory fills it through the setters. setProperties parses a
 * comma string into typed entries, while setCustomJNDIProperties stores each value as a plain
 * string. start and stop do nothing and exist so the factory's descriptor can name them as the
 * activate and deactivate methods.
 */
package com.tibco.bw.sr.jms.runtime.jndi;

import java.util.Properties;

/**
 * Holds on to the configuration information for an JNDI Connection
 * 
 */
public class TibcoJNDIConnectionConfiguration implements JNDIConnectionConfiguration {
		
		private String initialContextFactory;
		private String providerUrl;
		private String identityJndiName;
		private String userName;
		private String password;
		private String sslJndiName;
		private String properties;
		private Properties propertiesMap = new Properties();
		private ClassLoader classLoader;
		private Properties customJNDIProperties = new Properties();

    public TibcoJNDIConnectionConfiguration() {
    	// Uses the context class loader of whichever thread builds this object, so the loader
    	// depends on the caller's thread.
    	setSRBundleClassLoader(Thread.currentThread().getContextClassLoader());
    }
   
    public String getInitialContextFactory() {
		return initialContextFactory;
	}

	public void setInitialContextFactory(String initialContextFactory) {
		this.initialContextFactory = initialContextFactory;
	}

	public String getProviderUrl() {
		return providerUrl;
	}

	public void setProviderUrl(String providerUrl) {
		this.providerUrl = providerUrl;
	}

	public String getIdentityJndiName() {
		return identityJndiName;
	}

	public void setIdentityJndiName(String jndiConnectionJNDIName) {
		this.identityJndiName = jndiConnectionJNDIName;
	}

	public void setSslJndiName(String sslJndiName) {
		this.sslJndiName = sslJndiName;
	}

	public String getSslJndiName() {
		return sslJndiName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String username) {
		this.userName = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public ClassLoader getSRBundleClassLoader() {
		return classLoader;
	}

	public void setSRBundleClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	public String getProperties() {
		return properties;
	}
	
	public Properties getPropertiesMap(){
		return this.propertiesMap;
	}
	
	public void setProperties(String jndiApplicationProperties) {
		
		this.properties = jndiApplicationProperties;
		// The raw string is kept even when null or empty, but then the map is left unchanged.
		if (jndiApplicationProperties == null || jndiApplicationProperties.equals("")) return;
		
		// comma separated triples: key,type,value
		String[] splitProperties = jndiApplicationProperties.split(",", -1);
		
		// Reads the string three parts at a time. For example, "a,int,5,b,string,x" puts Integer 5
		// under a and the string x under b. The part count must be a multiple of three or indexing
		// runs past the array end. A type not listed below is skipped without notice, and a value
		// that doesn't parse for its type throws.
		for (int i = 0; i < splitProperties.length; i=i+3) {

			String key = splitProperties[i];
			String type = splitProperties[i+1];
			String value = splitProperties[i+2];
			
			if (type.equals("string"))  propertiesMap.put(key, value);
			else if (type.equals("boolean")) propertiesMap.put(key, new Boolean(value));
			else if (type.equals("byte")) propertiesMap.put(key, new Byte(value));
			else if (type.equals("short")) propertiesMap.put(key, new Short(value));
			else if (type.equals("char")) propertiesMap.put(key, new Character(value.toCharArray()[0]));
			else if (type.equals("int"))  propertiesMap.put(key, new Integer(value));
			else if (type.equals("long"))  propertiesMap.put(key, new Long(value));
			else if (type.equals("float")) propertiesMap.put(key, new Float(value));
			else if (type.equals("double"))  propertiesMap.put(key, new Double(value));
			
		}
    }
	
	public void setCustomJNDIProperties(String propName, String type, String propValue) {
		// The type argument is ignored, so the value always goes into the map as the given string.
		propertiesMap.put(propName, propValue);
	}

	
	public void start() {}
	
	public void stop() {}

}
