package com.tibco.bw.thor.management.spi;

import com.tibco.bw.thor.management.common.BW6Module;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;

/**
 * A repository of deployable applications and libraries. Its contents are installed into, and
 * removed from, the given framework bundle.
 */
public interface RepositoryHandler
{
	/**The name of the repository
	 *  
	 */
	String getName();


	/**The type of the repository
	 * 
	 * @return
	 */
	String getType();
	

	/** The location of the repository OR null for default
	 * 
	 * @return
	 */
    String getLocation();

    /** Install the repository into the framework
     * 
     * @param framework
     * @throws Exception
     */
	void install(Bundle framework) throws Exception;
	
	/** Uninstall the repository
	 * 
	 * @param framework
	 * @throws Exception
	 */
	void uninstall(Bundle framework) throws Exception;
	
	/**
	 * Installs or removes one application version, not the whole repository.
	 */
	void install(Bundle framework,String domain,String appName,String version) throws Exception;
	
	void uninstall(Bundle framework, String domain,String appName,String version) throws Exception;
	
	List<Map<String,Object>> getBundles(Bundle framework,String appName,String version,String type)throws Exception;

	List<Map<String,String>> getApplicationsOrLibraries(String type) throws Exception;

	void start(Bundle framework, String domain,String appName,String version) throws Exception;

	void stop(Bundle framework, String domain,String appName,String version) throws Exception;

	/**
	 * Deploy and undeploy have hotfix counterparts. Undeploy takes no type, unlike deploy.
	 */
	void deploy(String domain,String appName,String version,String type)throws Exception;
	
	void deployHotfix(String domain,String appName,String version,String type)throws Exception;

	void undeploy(String domain,String appName, String version)throws Exception;
	
	void undeployHotfix(String domain,String appName, String version)throws Exception;
	
	/**The deployable pkgs (application or library)locations
	 * 
	 * @return
	 */
	Collection<String> getBundles();
	
	/**whether repository is holding the bundle details
	 * 
	 * @param location
	 * @return
	 */
	boolean containsBundle(String location);
	
	/**Validate the deployment bundle,if it needs to be (un)deployed to remote or local location
	 * 
	 * @param framework
	 * @param domain
	 * @param appName
	 * @param version
	 * @param operation
	 * @throws Exception
	 */
	void validateDeployment(Bundle framework,String domain,String appName,String version,String operation)throws Exception;
	
	/**
	 * This method will get all the BWModules from the bw/deploy/ install/shared of appnode
	 * @return the list of BWModules
	 */
	public ArrayList<String> getAllBWModules() throws Exception ;
	
	/**
	 * Lists the modules that make up the given application version.
	 */
	public ArrayList<BW6Module> getApplicationsOfAModule(String domain,String appName,String version) throws Exception;
	
	/** Returns an array of size 3, where index 0 contains
	 *  appName, 1 contains production version, 2 contains production version of library
	 * @param framework
	 * @return
	 */
	public String[] getApplicationFromBundle(Bundle framework);
	
	/**
	 * PID persistence, matching PersistenceManager. hasPid takes the place of exists, and the
	 * enumeration is typed.
	 */
	public boolean hasPid(String pid);
	
	Dictionary load(String pid) throws IOException;
	
	void store(String pid, Dictionary properties) throws IOException;
	
	void delete(String pid) throws IOException;
	
	Enumeration<Dictionary> getDictionaries();

}
