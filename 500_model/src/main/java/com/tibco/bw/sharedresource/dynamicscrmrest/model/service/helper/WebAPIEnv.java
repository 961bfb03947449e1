/*
 * Resolves a key by checking a properties file, named by a system property and loaded once, then
 * falling back to system properties.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Class Description
 * Resolves configuration values from an optional properties file, falling back to system properties.
 */
public class WebAPIEnv {
    private static Properties properties = null;
	private synchronized static Properties getConfiguredProperties(){
		// Cached after the first call, so later file edits are ignored; a missing file leaves an
		// empty set, sending every lookup to system properties.
		if(properties == null){
			properties = new Properties();
			String propertiesFile = System.getProperty(WebAPIConstant.KEY_PROPERTIES);
			if(propertiesFile != null && propertiesFile.length()>0){
				File file = new File(propertiesFile);
				if(file.isFile() && file.exists()){
					try (FileInputStream in = new FileInputStream(file)) {
						properties.load(in);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return properties;
	}
    public static String getProperty(String key){
    	String value = getConfiguredProperties().getProperty(key);
    	// An empty entry in the file counts as absent.
    	if(value != null && value.length() > 0)
    		return value;
    	return System.getProperty(key);
    }
}
