package com.tibco.bw.thor.management.data.providers;

import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateAgentException;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.AppSpaceLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.domain.utils.DomainLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppSpaceConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;

import java.nio.file.Path;
import java.security.Principal;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * This class wraps the business logic for providing {@link AppSpace} model
 * objects. The AppSpace information is ultimately returned to the caller in the
 * form of the data model objects. The business logic for the AppSpace management related functionality
 * can be found in this class.
 *
 */
public class AppSpaceProvider {

    /**
     * Logs under the fully qualified class name.
     */
    private static final Logger logger = LoggerFactory.getLogger(AppSpaceProvider.class.getName());

    private static AppSpaceProvider INSTANCE;
    private final Properties persistenceProps;
    private final AppSpaceLifecycleCommand appSpaceLifeCycle;
    private final DomainLifecycleCommand domainLifeCycle;

    /**
     * Initializes if necessary and returns an instance of this class.
     * 
     * 
     * @param props
     *            the properties representing the data store details and other connection
     *            information
     * @return the instance of {@link AppSpaceProvider}
     */
    public static AppSpaceProvider getInstance(Properties props) {
        // Lazily creates one shared instance. Only the props of the first call are used; later
        // calls return that instance whatever props they pass.
        if (INSTANCE == null) {
            synchronized (AppSpaceProvider.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppSpaceProvider(props);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The datastore is not obtained here; each data method fetches it from the factory with these
     * props when it runs.
     */
    private AppSpaceProvider(Properties props) {
        this.persistenceProps = props;
        this.appSpaceLifeCycle = AppSpaceLifecycleCommand.getInstance(props);
        this.domainLifeCycle = new DomainLifecycleCommand();
        // Called only for its effect; the returned instance is not kept.
        AppNodeLifecycleCommand.getInstance(props);        
    }

    /**
     * Returns a collection of {@link AppSpace} based on the parameters of the
     * {@link AppSpaceQuery}.
     * <p>
     * If the {@code showStatus} flag on the {@link AppSpaceQuery} parameter is
     * set to {@code true}, then the AppSpace instance(s) will be updated with
     * status information and, unless a deep copy was requested, augmented
     * with their {@link ApplicationNode} instances from the data store.
     * </p>
     * 
     * @param query
     *            the query parameter
     * @return A collection of {@link AppSpace} based on the parameters of
     *         {@link AppSpaceQuery} or an {@code empty} collection
     *         if no AppSpaces were found
     */
    public Collection<AppSpace> getAppSpaces(AppSpaceQuery query) {

        if (logger.isDebugEnabled()) {
            // The query must be non-null; it is dereferenced here before any other work.
            logger.debug(new StringBuilder("Begin getAppSpaces(showStatus=").append(query.isStatus()).append(")").toString());
        }

        BWAdminDataManager adm = null;

        try {
            adm = BWAdminDataManagerFactory.getInstance(persistenceProps);
        } catch (Exception e) {
            // A datastore that cannot be obtained is rethrown unchecked with the cause attached. A
            // failed query below instead yields an empty collection.
            throw new RuntimeException(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(e.getMessage()), e);
        } 

        Collection<AppSpace> appspaces = Collections.emptyList();
        
        try {
            // Any failure reading AppSpaces is logged and turned into an empty collection, so
            // callers cannot tell a datastore error from no AppSpaces.
            appspaces = adm.getAllAppSpaces(query);
        } catch (Exception e1) {
            logger.error("Failed to get appspaces from datastore",e1);
            return Collections.emptyList();
        }


        // Without the status flag, AppSpaces are returned exactly as the datastore produced them.
        if (query.isStatus()) {
            String domainName = query.getDomainName();
            for (AppSpace appspace : appspaces) {
                
                // without a deep copy the AppNodes are not included yet, so fetch them separately
                if (!query.isDeepCopy()) {
                    try {
                        // A per-AppSpace query with status on, so the AppNodes come back with
                        // their own status. Property inclusion follows the caller's query.
                        AppSpaceQuery aq = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                                                               .withDomainName(query.getDomainName())
                                                               .withName(appspace.getName())
                                                               .withStatus(true)      
                                                               .withProperties(query.isIncludeProperties())                                                                                   
                                                               .build();                       
                        Collection<ApplicationNode> appnodes = adm.getAllAppNodes(aq);      
                        // A null result is stored as an empty list so callers can iterate the
                        // AppNodes without a null check.
                        appspace.setAppNodes(appnodes != null ? appnodes : Collections.<ApplicationNode>emptyList());
                    } catch (Exception ex) {
                        // The failure is only logged. This AppSpace keeps whatever AppNodes it
                        // had, and the loop goes on with the next one.
                        logger.error(new StringBuilder("Failed to get AppNodes for AppSpace ").append(appspace.getName()).toString(),ex);
                    }
                    
                    
                }
                try {
                    // Runs for every AppSpace, including one whose AppNode lookup failed. A
                    // failure is logged and does not stop the remaining AppSpaces.
                    appSpaceLifeCycle.updateAppSpaceStatus(null, appspace, domainName);
                } catch (Exception e) {
                logger.error(e.getMessage(),e);
                }
                
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("End getAppSpaces()");
        }

        return appspaces;
    }

    /**
     * Gets {@link AppSpace} information from the data store.
     * 
     * @param query the AppSpace identifier/name on the query parameter
     * @return the {@link AppSpace} or {@code null} if no AppSpace were found with the given name  
     */
    public AppSpace getAppSpace(AppSpaceQuery query) {

        if (logger.isDebugEnabled()) {
            logger.debug("Begin getAppSpace()");
        }
        BWAdminDataManager adm = null;

        try {
            // The datastore is fetched on every call, not cached.
            adm = BWAdminDataManagerFactory.getInstance(persistenceProps);

        } catch (Exception e) {
            throw new RuntimeException(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(e.getMessage()));
        }
        AppSpace appspace = null;
        if (adm != null) {
            try {
                // A lookup failure is logged only at debug level and null is returned, the same
                // result as an AppSpace that does not exist.
                appspace = adm.getAppSpace(query);
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(ex.getMessage());
                }
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("End getAppSpaces()");
        }
        return appspace;

    }

    /**
     * Creates a new {@link AppSpace}, registering the agent with the domain
     * first if it is not registered yet.
     * 
     * @param domainName the domain of the AppSpace
     * @param appspace the AppSpace to create
     * @param agentName the name of the agent in which to create the AppSpace
     * 
     * @throws BaseException if an error occurs
     */
    public void createAppSpace(String domainName, AppSpace appspace, String agentName, Principal principal) throws Exception {
    	try {
    		// With no agent name given, the agent named by the "bw.agent.memberName" property is
    		// registered instead.
    		if (agentName == null) 		{
    			String agent = (String) persistenceProps.get("bw.agent.memberName");
        		domainLifeCycle.registerAgent(persistenceProps, null, null, domainName, agent, principal);
    		} else		{
    			domainLifeCycle.registerAgent(persistenceProps, null, null, domainName, agentName, principal);
    		}
		} catch (DuplicateAgentException e) {
		} catch (Exception ex) {
			// Every registration failure other than an already registered agent aborts creation
			// before the AppSpace is created.
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_FAILED_TO_REGISTER, new Object[] { domainName, agentName, ex.getMessage() }, ex);
		}

        // Reached only after registration succeeded or the agent was already registered.
        appSpaceLifeCycle.createappspace(null,appspace,agentName,domainName, principal);
    }

    /**
     * Determine if the AppSpace exists in the given domain.
     * 
     * @param appSpaceName the AppSpace to check
     * @param domainName the domain to look for the AppSpace
     * @return {@code true} if the AppSpace is found else {@code false}
     * 
     * @throws BaseException if an error occurs.
     */
    public boolean isAppSpaceExists(String appSpaceName, String domainName) throws Exception {        
        return appSpaceLifeCycle.isAppSpaceExists(null,appSpaceName,domainName);
    }

    /**
     * Starts an existing AppSpace
     * 
     * @param domainName the domain of the AppSpace
     * @param appSpaceName the AppSpace to start
     * 
     * @throws BaseException if an error occurs
     */
    public void startAppSpace(final String domainName, final String appSpaceName, final Principal principal) throws Exception {

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Begin startAppSpace() ").append(appSpaceName).toString());
        }

        appSpaceLifeCycle.startappspace(null, appSpaceName, domainName, principal);

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("End startAppSpace() ").append(appSpaceName).toString());
        }
    }

    /**
     * Stops an existing AppSpace
     * 
     * @param domainName the domain of the AppSpace
     * @param appSpaceName the AppSpace to stop
     * @param principal the Principal to use with this operation
     * @param timeOutToForceShutDown the timeout value to force shutdown
     * @throws Exception if an error occurs
     */
    public void stopAppSpace(final String domainName, final String appSpaceName, final Principal principal, final long timeOutToForceShutDown) throws Exception {

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Begin stopAppSpace() ").append(appSpaceName).toString());
        }

        appSpaceLifeCycle.stopappspace(null, appSpaceName, domainName, principal, timeOutToForceShutDown);

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("End StopAppSpace() ").append(appSpaceName).toString());
        }
    }

    /**
     * Deletes an existing AppSpace based on the {@link AppSpace#getVersion()}.
     * 
     * @param domainName the domain of the AppSpace
     * @param appspace the AppSpace to delete
     * @param force whether to force the deletion
     * @param principal the Principal to use with this operation
     * @param timeOutToForceShutDown the timeout value to force shutdown        
     * @throws Exception if an error occurs
     */
    public void deleteAppSpace(final String domainName, final AppSpace appspace, final boolean force, final Principal principal, final long timeOutToForceShutDown) throws Exception {
    	  // The AppSpace must be non-null. Its version and name select what is deleted.
    	  appSpaceLifeCycle.deleteappspace(null, appspace.getVersion(), appspace.getName(), domainName, force, principal, timeOutToForceShutDown);
    }

    /**
     * Returns configuration settings for the AppSpace, as a collection of
     * properties.
     * 
     * @param domainName the domain of the AppSpace
     * @param appSpaceName the AppSpace to get the configuration
     * @return the configuration settings of the AppSpace
     * 
     * @throws Exception if an error occurs
     */
    public Map<String, Properties> exportConfiguration(String domainName, String appSpaceName) throws Exception {
        return appSpaceLifeCycle.exportConfiguration(null,appSpaceName,domainName);
    }

    /**
     * Configures the AppSpace based on the {@code description} and
     * configuration settings with the content pointed to by 
     * {@code configFile}.
     * 
     * @param appSpaceName the name of the AppSpace
     * @param domainName the domain of the AppSpace
     * @param description the description of the AppSpace
     * @param configFile the File with the AppSpace configuration
     * @param principal the Principal to use with this operation
     * @throws BaseException if an error occurs
     */
    public void configure(final String appSpaceName, final String domainName, final String description, final String configFile, 
    		final int minNodes, final Principal principal) throws BaseException {
        appSpaceLifeCycle.configure(null, appSpaceName, domainName, description, configFile, minNodes, principal);
    }

    /**
     * Configures the AppSpace with the {@code config} settings.
     * 
     * @param appSpaceName the name of the AppSpace
     * @param domainName the domain of the AppSpace
     * @param description the description of the AppSpace
     * @param config the map of new configuration settings for the AppSpace
     * @param principal the Principal to use with this operation
     * @throws BaseException if an error occurs
     */
    public void configure(final String appSpaceName, final String domainName, final String description, final Properties config, 
    		final int minNodes, final Principal principal) throws BaseException {
        appSpaceLifeCycle.configure(null, appSpaceName, domainName, description, config, minNodes, principal, null);
    }

    /**
     * Restores an AppSpace.
     *      
     * @param appSpace the AppSpace to restore
     * @param agentName the name of the Agent in which to restore the AppSpace
     * @param principal the Principal to use with this operation
     * @throws Exception if an error occurs
     */
    public void restore(AppSpace appSpace, String agentName, Principal principal) throws Exception {
    	appSpaceLifeCycle.restoreAppSpace(null, appSpace, agentName, principal);
    }

    /**
     * Gets the configuration for an AppSpace.
     * 
     * @param query the query to use to obtain the configuration settings
     * @return the configuration of an AppSpace as an {@link AppSpaceConfig} object 
     */
    public AppSpaceConfig getAppSpaceConfig(AppSpaceQuery query)    {
    	
    	// Checked explicitly because the query's name and domain are read immediately below.
    	if (query == null)
    	{
    		throw new NullPointerException("query must not be null");
    	}
    	
    	// The map is attached to the config before it is filled. Whatever is copied in is visible
    	// through the returned config even if a later entry fails.
    	Map<String, String>map = new HashMap<String, String>();
    	
        AppSpaceConfig config = new AppSpaceConfig();
        config.setDomainName(query.getDomainName());
        config.setName(query.getName());
        config.setProperties(map);
        
    	try {
    		Map<String, Properties> map2 = appSpaceLifeCycle.exportConfiguration(null,query.getName(),query.getDomainName());
    		// Only this entry of the exported configuration is used; any other entries are
    		// ignored.
    		Properties configProps = map2.get("appspace.config.ini.props");
    		
    		if (configProps != null)	{
    	        for(Object key : configProps.keySet()){			        	
    	        	// Keys and values are cast to String. A non-String entry throws
    	        	// ClassCastException, which the catch below logs, leaving the entries copied
    	        	// so far.
    	        	map.put((String)key,  configProps.getProperty((String)key));
    	        }    		
    		} else			{
    			// A missing entry gives a config with an empty properties map rather than null.
    			return config;
    		}			
		} catch (Exception ex) {
			// Export failures are logged. A config with the domain, name and possibly empty
			// properties is still returned.
			logger.error(new StringBuilder("Failed to obtain config model for AppSpace ").append(query.getName()).toString(), ex);
		}	
    	
    	return config;
    }
        
    /**
     * Exports an AppSpace.
     * 
     * @param appSpace the AppSpace to export
     * @param destFolder the absolute or relative path of the exported file
     * @param output the output 
     * @param relative true for relative destination path for packaging within EAR
     * @throws Exception if an error occurs
     */
    public void exportAppSpace(AppSpace appSpace, Path destFolder, StringBuilder output, boolean relative) throws Exception {
    	
    	appSpaceLifeCycle.exportAppSpace(appSpace, destFolder, output, relative); 
    	
    }

    /**
     * Gets the number of AppSpaces 
     * @param asquery the query which includes information about paging to use to return the count
     * @return the number of application spaces
     */
	public long getAppSpaceCount(AppSpaceQuery asquery) throws Exception{
		
        // Unlike getAppSpaces, a failure to obtain the datastore propagates unchanged here.
        BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance(persistenceProps);

        try {
            return adm.getAppSpaceCount(asquery);            
        } catch (Exception e1) {
            // Logged only at debug level, then rethrown unchanged so the caller sees the original
            // exception.
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to get appspaces from datastore",e1);
            }
        	throw e1;
        }		
	}
}
