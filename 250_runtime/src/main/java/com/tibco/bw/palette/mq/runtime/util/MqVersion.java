/*
 * Supplies version text: constants joined into one line, a console entry point that prints it, and
 * two lookups that read the Bundle-Name and Bundle-Version manifest headers of an OSGi bundle. The
 * client lookup reads the bundle holding MQJavaLevel, and the plugin lookup reads the bundle
 * holding this class. Both return null when no name header is found or when any step throws.
 */
package com.tibco.bw.palette.mq.runtime.util;

import com.ibm.mq.MQJavaLevel;

import java.util.Dictionary;
import java.util.Enumeration;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

public final class MqVersion {

    public static final String version = "bw";
    public static final String build = "8.04.00";
    public static final String hotfix = "00";
    public static final String buildDate = "Feb 21, 2016";

    /**
     * Joins version, build and buildDate; hotfix is left out.
     */
    public static String getVersion() {
        return "Version " + version + ", build " + build + ", " + buildDate;
    }

    public static void main(String[] args) {
        System.out.println("TIBCO ActiveMatrix BusinessWorks Plug-in for IBM MQ " + MqVersion.getVersion());
    }
    
    /**
     * FrameworkUtil.getBundle returns null when the class was not loaded from a bundle, as when
     * run outside an OSGi framework; the NullPointerException that follows is caught below, so
     * null is returned.
     */
    public static String getMqClientVersionInfo() 
	 {
		
		 try {
			 
		    	String bundleName = null;  
			    String bundleVersion = null;  
		      
			    Bundle bundle = FrameworkUtil.getBundle(MQJavaLevel.class); 
			    BundleContext bundleContext = bundle.getBundleContext();
			    Bundle mybundle = bundleContext.getBundle();
			    
		         // lookup the name and version of this bundle from its manifest  
		      
			    Dictionary fheaders = mybundle.getHeaders();  		    
		        // Headers match by prefix, so any header name that starts with Bundle-Name or
		        // Bundle-Version counts, and when several match, the last one enumerated wins.
		        for (Enumeration k = fheaders.keys(); k.hasMoreElements();) {  
		            String headerName = (String)k.nextElement();  
		            String headerValue = (String)fheaders.get(headerName);  
		            if (headerName.startsWith("Bundle-Name")) {  
		               bundleName = headerValue;  
		            } else if (headerName.startsWith("Bundle-Version")) {  
		               bundleVersion = headerValue;  
		            }  
		        }  
		        
		        String pluginVersion  = null;
		        // Without a name the result is null even if a version was found; with a name but
		        // no version, the text ends in "Version: null".
		        if (bundleName != null)
		        	pluginVersion = "Name: " + bundleName + " Version: " + bundleVersion;
		            
		          return pluginVersion;
		    	
		    	}catch (Throwable pt) {
		        	// if the bundle or its headers cannot be read, print the problem and return null
		            pt.printStackTrace();
		    	}
		 
	        return null;
  }

    /**
     * Same steps as getMqClientVersionInfo, but on the bundle that holds this class.
     */
    public static String getMqPluginVersionInfo() 
	 {
		
		 try {
			 
		    	String bundleName = null;  
			    String bundleVersion = null;  
		      
			    Bundle bundle = FrameworkUtil.getBundle(MqVersion.class); 
			    BundleContext bundleContext = bundle.getBundleContext();
			    Bundle mybundle = bundleContext.getBundle();
			    
		         // lookup the name and version of this bundle from its manifest  
		      
			    Dictionary fheaders = mybundle.getHeaders();  		    
		        for (Enumeration k = fheaders.keys(); k.hasMoreElements();) {  
		            String headerName = (String)k.nextElement();  
		            String headerValue = (String)fheaders.get(headerName);  
		            if (headerName.startsWith("Bundle-Name")) {  
		               bundleName = headerValue;  
		            } else if (headerName.startsWith("Bundle-Version")) {  
		               bundleVersion = headerValue;  
		            }  
		        }  
		        
		        String pluginVersion  = null;
		        if (bundleName != null)
		        	pluginVersion = "Name: " + bundleName + " Version: " + bundleVersion;
		            
		          return pluginVersion;
		    	
		    	}catch (Throwable pt) {
		        	// if the bundle or its headers cannot be read, print the problem and return null
		            pt.printStackTrace();
		    	}
		 
	        return null;
   }
}
