package com.tibco.bw.thor.management.spi;

import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;

/**
 * Deployment operations on an instance. Most operations come as a pair, with and without a
 * trailing type argument.
 */
public interface DeploymentAdmin{
	
	/**This api is used internally for deploying applications to an instance
	 * @param domain
	 * @param application
	 * @param version
	 * @param type
	 * @throws Exception
	 */
	 void install( String domain, String application, String version, String type) throws Exception;
	
	 
	 /**This api is used externally for deploying applications to an instance.
	 * @param  domain
	 * @param application
	 * @param version
	 * @throws Exception
	 */
	 void install(String domain, String application, String version) throws Exception;

	 
	 /**This api is used externally for uninstall the deployed applications/Libraries from an instance
	 * @param  domain
	 * @param application
	 * @param version
	 * @throws Exception
	 */
	 void uninstall(String domain,String application,String version) throws Exception;
	 
	 
	 /**This api is used externally for getting the deployed applications/Libraries from an instance
	 * @param type
	 * @throws Exception
	 */
	 List<Map<String,String>>  getApplicationsOrLibraries(String type) throws Exception;
	 
	 /**
	  * Bundle details for one application version of the given type, one map per bundle.
	  */
	 List<Map<String, Object>> getBundles(String application,String version,String type) throws Exception;
	 
	 /**
	  * Variant of uninstall that also takes a type, matching the four-argument install.
	  */
	 public void uninstall(String domain, String application,String version, String type) throws Exception;

	 /**
	  * Start and stop also come in pairs, with and without the type argument.
	  */
	 public void startApp(String domain, String application, String version, String type) throws Exception;

	 public void startApp(String domain, String application, String version) throws Exception;
	
	 public void stopApp(String domain, String application, String version) throws Exception;

	 public void stopApp(String domain, String application, String version, String type) throws Exception;

	 
	 /**
	  * Instance-wide snapshots, keyed by name.
	  */
	 public Map<String, Object> getState();
	 
	 public String[] getApplicationFromBundle(Bundle b);
	 
	 public Map<String, Object> getConfiguration();
	
	 /**
	  * Lifecycle callbacks for the instance as a whole, not for a single application.
	  */
	 void shutdown(String status);
	 
	 void startFailed(String exceptionMessage);
	 void setAppnodeStateAsStopping();
}
