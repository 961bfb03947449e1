/*
 * Lazily created singleton that the service layer calls for AppNode work. It reads persisted
 * AppNode models through a data manager built from the persistence properties, and adds live
 * runtime status when the query asks for it. Lifecycle, configuration, diagnostics, auditing and
 * statistics requests are forwarded to the AppNode lifecycle command. Creating an AppNode runs
 * three steps in order: register the agent with the domain, add the agent to the appspace, then
 * create the node. The properties given to the first getInstance call are the ones every later
 * call uses.
 */
package com.tibco.bw.thor.management.data.providers;

import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateAgentException;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateAppspaceException;
import com.tibco.bw.thor.management.domain.utils.AppNodeLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.AppSpaceLifecycleCommand;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.domain.utils.DomainLifecycleCommand;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.BWEngineInfo;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;

import java.nio.file.Path;
import java.security.Principal;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides AppNode specific actions/data to the service layer
 */

public class AppNodeProvider {

	private static final Logger logger = LoggerFactory.getLogger(AppNodeProvider.class.getName());
	
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed provider
	 * to threads that skip the synchronized block.
	 */
	private static volatile AppNodeProvider INSTANCE;
	/**
	 * Kept from construction and passed to the data manager factory and most lifecycle calls; its
	 * "bw.agent.memberName" entry supplies the member name for runtime-info and statistics calls.
	 */
	private final Properties persistenceProps;
	private final AppNodeLifecycleCommand appNodeLifeCycle;
	private final DomainLifecycleCommand domainLifeCycle;
	private final AppSpaceLifecycleCommand appSpaceLifecycleCommand;
	/**
	 * Built in the constructor, so a failure to create the remote client makes provider creation
	 * fail rather than a later call.
	 */
	private BWAdminClient remoteAgent;


	/**
	 * Only the first successful call builds the provider, so props passed on later calls have no
	 * effect. If the constructor throws, INSTANCE stays null and the next call tries again.
	 */
	public static AppNodeProvider getInstance(Properties props){
		if(INSTANCE == null){
			synchronized (AppNodeProvider.class) {
				if (INSTANCE == null) {
					INSTANCE = new AppNodeProvider(props);
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * The three lifecycle helpers are created before the remote client, so an error from any of
	 * them propagates unwrapped, while a remote-client error is wrapped below.
	 */
	private  AppNodeProvider(Properties props) {
		persistenceProps = props;
		appNodeLifeCycle = AppNodeLifecycleCommand.getInstance(props);
		domainLifeCycle = new DomainLifecycleCommand();
		appSpaceLifecycleCommand = AppSpaceLifecycleCommand.getInstance(props);

		try {
			remoteAgent = BWAdminClientFactory.getInstance(props);
			// A null client is turned into an exception here so the catch below reports it the
			// same way as a factory failure; the provider is never built with a null client.
			if (remoteAgent == null) {
				throw new NullPointerException("remoteAgent");
			}
		} catch (Exception ex) {
			throw new RuntimeException("error creating remote client", ex);
		}
	}


	/******************App Node related methods *************************/

	public Collection<ApplicationNode> getAppNodes(AppSpaceQuery query) {
		// Reads query.isStatus() before anything else, so a null query fails at once with a
		// NullPointerException.
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Begin getAppNodes(showStatus=").append(query.isStatus()).append(")").toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(persistenceProps);
		} catch (Exception e) {
			// A datastore initialisation failure becomes an unchecked exception whose message is
			// formatted from the cause's message; the cause itself is not attached.
			throw new RuntimeException(
					BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(e.getMessage()));
		}

		if (adm != null) {

			// get persisted info first.
			Collection<ApplicationNode> appnodes;
			try {
				appnodes = adm.getAllAppNodes(query);

			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to get appnodes from datastore", e);
				}
				// A failed read yields an empty list instead of an exception, so callers see the
				// same result for "no nodes" and "read failed".
				return Collections.emptyList();
			}
			if(query.isStatus()) {
				for (ApplicationNode appnode : appnodes) {
					try {
						// Status is fetched one node at a time, with a null member name and each
						// node's own domain. A node whose lookup throws BaseException keeps
						// whatever runtime status it already had, and the loop moves on.
						AppNodeRuntimeState state = appNodeLifeCycle.getAppNodeStatus(persistenceProps, null, appnode, appnode.getDomainName());
						appnode.setRuntimeStatus(state);
						if (logger.isDebugEnabled()) {
							logger.debug(new StringBuilder("Status of AppNode [").append(appnode.getName()).append("] is :").append(state.getState()).toString());
						}

					} catch(BaseException e){
						if (logger.isDebugEnabled()){
							logger.debug(new StringBuilder("Can not get status of AppNode [").append(appnode.getName()).append("]").toString(), e);
						}
					}

				}
			}
			if (logger.isDebugEnabled()) {
				logger.debug("End getAppNodes()");
			}
			return  appnodes;

		}
		// Reached only when the factory returns null without throwing.
		return Collections.emptyList();
	}

	/**
	 * Returns null when the datastore read or the status lookup throws. If the datastore returns
	 * null and status was requested, setRuntimeStatus throws and is caught, so the result is still
	 * null. Status uses the query's domain, not the node's.
	 */
	public ApplicationNode getAppNode(AppNodeQuery query) {
		if (query == null){
			throw new NullPointerException("query must not be null");
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance(persistenceProps);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (adm != null) {
			try {
				ApplicationNode appnode = adm.getAppNode(query);
				if (query.isStatus()){
					AppNodeRuntimeState state  = appNodeLifeCycle.getAppNodeStatus(persistenceProps, null, appnode, query.getDomainName() );
					appnode.setRuntimeStatus(state);
				}
				return appnode;

			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Failed to obtain model for AppNode ").append(query.getName()).toString(),
							ex);
				}
				return null;
			}
		}
		return null;
	}

	public Map<String, Object> getAppNodeRuntimeInfo(AppNodeQuery query) throws Exception {
		if (query == null){
			throw new NullPointerException("query must not be null");
		}
	        // The member name comes straight from the properties and is null when
	        // "bw.agent.memberName" is absent. Exceptions propagate to the caller.
	        return appNodeLifeCycle.getAppNodeRuntimeInfo(persistenceProps, persistenceProps.getProperty("bw.agent.memberName"), query.getName(),
	                                                  query.getAppSpaceName(), query.getDomainName());
	}
	
	public boolean isAppNodeExists(String domainName, String appSpaceName, String appNodeName){
		// The lifecycle call takes names in node, space, domain order, the reverse of this
		// method's parameters.
		return appNodeLifeCycle.isAppNodeExists(persistenceProps, null,  appNodeName, appSpaceName, domainName);
	}

	public AppNodeConfig getAppNodeConfig(AppNodeQuery query) {
		if (query == null){
			throw new NullPointerException("query must not be null");
		}
		try{
			// Any failure, including an unknown node, is logged at debug level and returned as
			// null instead of thrown.
			AppNodeConfig config  = appNodeLifeCycle.getAppnodeConfiguration(persistenceProps, null, query, query.getDomainName() );
			return config;
		} catch(Exception ex){
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Failed to obtain model for AppNode ").append(query.getName()).toString(),
						ex);
			}
			return null;
		}
	}

	public BWEngineInfo getBWEngineInfo(String memberName, String domainName, String appSpaceName, String appNodeName, String engineName) throws Exception{
		return  appNodeLifeCycle.getBWEngineInfo(persistenceProps, memberName, appNodeName, appSpaceName, domainName, engineName);
	}

	public String getAppNodeLogFileAsString(String memberName, String domainName, String appSpaceName, String appNodeName, boolean isLogBack) throws Exception{
	    return  appNodeLifeCycle.getAppNodeLogFile(persistenceProps, memberName, appNodeName, appSpaceName, domainName, isLogBack);
	}

	public String getAppNodeThreadDumpAsString(String memberName, String domainName, String appSpaceName, String appNodeName) throws Exception{
	    return appNodeLifeCycle.getThreadDump(persistenceProps, memberName, appNodeName, appSpaceName, domainName);
	}

	/**
	 * Duplicate-registration exceptions in the first two steps are swallowed, so calling again
	 * after a partial failure, or for an agent already in place, still reaches node creation.
	 */
	public void createAppNode(String domainName, ApplicationNode appNode, Principal principal) throws Exception {

		try {
			domainLifeCycle.registerAgent(persistenceProps, null, null, domainName, appNode.getAgentName(), principal);
		}
		catch(DuplicateAgentException e){
			// agent is already registered with the domain
		}
		catch (Exception e) {
			// Other registration failures are rethrown as a BaseException built from a message key
			// and the domain, appspace and agent names; the original exception is not chained.
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DOMAIN_AGENT_REGISTRATION_FAILED, new Object[]{domainName, appNode.getAppSpaceName(), appNode.getAgentName()});
		}

		try{
			appSpaceLifecycleCommand.addmachine(null, appNode.getAgentName() , appNode.getAppSpaceName(), domainName, principal);
		}
		catch(DuplicateAppspaceException e){
			// agent is already added to the appspace
		}
		catch (Exception e) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_APPSPACE_AGENT_REGISTRATION_FAILED, new Object[]{appNode.getAppSpaceName(), appNode.getAgentName()});

		}

		// Runs only after both registrations succeed or were already done; its exceptions reach
		// the caller unchanged.
		appNodeLifeCycle.createappnode(persistenceProps, null, appNode.getLogin(), appNode.getVersion(), appNode.getDescription(), appNode.getName(), appNode.getAppSpaceName(), appNode.getAgentName(),
				domainName, appNode.getOsgiPort(), appNode.getHttpPort());

	}

	public void startAppNode(String appNodeName, String appSpaceName, String domainName) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Begin startAppNode() ").append(appNodeName).toString());
		}
		appNodeLifeCycle.startappnode(persistenceProps, null,  appNodeName, appSpaceName, domainName);
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End startAppNode() ").append(appNodeName).toString());
		}
	}

	/**
	 * timeOutToForceShutDown is passed through untouched; how it is measured and when it forces
	 * shutdown are decided by the lifecycle command.
	 */
	public void stopAppNode(String appNodeName, String appSpaceName, String domainName, long timeOutToForceShutDown) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Begin stopAppNode() ").append(appNodeName).toString());
		}
		appNodeLifeCycle.stopappnode(persistenceProps, null,  appNodeName, appSpaceName, domainName, timeOutToForceShutDown);
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("End stopAppNode() ").append(appNodeName).toString());
		}
	}

	/**
	 * isForced and the timeout are forwarded with the caller's principal; nothing is checked here.
	 */
	public void deleteAppNode(String appNodeName, String appSpaceName, String domainName, boolean isForced, long timeOutToForceShutDown, Principal principal) throws Exception{
		appNodeLifeCycle.deleteappnode(this.persistenceProps, null, appNodeName, appSpaceName, domainName, isForced, timeOutToForceShutDown, principal);
	}

	/**
	 * Takes the configuration as a file path. Unlike most methods, this overload does not pass the
	 * persistence properties.
	 */
	public void configure(String domainName, String appSpaceName, String appNodeName, String configFile, String httpPort, String osgiPort, String description) throws Exception {
		appNodeLifeCycle.configure(null, appNodeName, appSpaceName, domainName, configFile, httpPort, osgiPort, description);
	}

	/**
	 * Takes the configuration as Properties and passes a trailing null as the final argument.
	 */
	public void configure(String domainName, String appSpaceName, String appNodeName, Properties config, String httpPort, String osgiPort, String description) throws Exception {
		appNodeLifeCycle.configure(null, appNodeName, appSpaceName, domainName, config, httpPort, osgiPort, description, null);
	}

	public void updateAppNode(AppNodeQuery query, ApplicationNode appNode) throws Exception{
		// Target names come from the query, while the new port values come from appNode.
		appNodeLifeCycle.updateAppNodePorts(null, query.getName(), query.getAppSpaceName(), query.getDomainName(), appNode);
	}

	public void enableConsole(String domainName, String appSpaceName, String appNodeName, String host, int port) throws Exception{
		appNodeLifeCycle.enableConsole(this.persistenceProps, null, appNodeName, appSpaceName, domainName, host, port);
	}

	public void enableOpenTracing(String domainName, String appSpaceName, String appNodeName) throws Exception{
		appNodeLifeCycle.enableOpenTracing(this.persistenceProps, null, appNodeName, appSpaceName, domainName);
	}

	public void disableOpenTracing(String domainName, String appSpaceName, String appNodeName) throws Exception{
		appNodeLifeCycle.disableOpenTracing(this.persistenceProps, null, appNodeName, appSpaceName, domainName);
	}

	public void enableAuditEvents(String domainName, String appSpaceName, String appNodeName) throws Exception{
		appNodeLifeCycle.enableAuditEvents(this.persistenceProps, null, appNodeName, appSpaceName, domainName);
	}

	public void disableAuditEvents(String domainName, String appSpaceName, String appNodeName) throws Exception{
		appNodeLifeCycle.disableAuditEvents(this.persistenceProps, null, appNodeName, appSpaceName, domainName);
	}

	public void enableInputOutputDataForAuditEvents(String domainName, String appSpaceName, String appNodeName) throws Exception{
		appNodeLifeCycle.enableInputOutputDataForAuditEvents(this.persistenceProps, null, appNodeName, appSpaceName, domainName);
	}

	public void disableInputOutputDataForAuditEvents(String domainName, String appSpaceName, String appNodeName) throws Exception{
		appNodeLifeCycle.disableInputOutputDataForAuditEvents(this.persistenceProps, null, appNodeName, appSpaceName, domainName);
	}

	public void enableApplicationStatsCollection(String domainName, String appSpaceName, String appNodeName, String statType, String processName, String activityName) throws Exception {
		// Properties.get returns Object, so a non-String value stored under the member-name key
		// would fail this cast with a ClassCastException; a missing key passes null.
		appNodeLifeCycle.enableApplicationStatsOnAppNode( (String)persistenceProps.get("bw.agent.memberName"), domainName, appSpaceName, appNodeName, statType, processName, activityName );
	}

	public void disableApplicationStatsCollection( String domainName, String appSpaceName, String appNodeName, String statType, String processName, String activityName  ) throws Exception {
		appNodeLifeCycle.disableApplicationStatsOnAppNode ( (String)persistenceProps.get("bw.agent.memberName"), domainName, appSpaceName, appNodeName, statType, processName, activityName );
	}

	public void enableEngineDebugPort(String domainName, String appSpaceName, String appNodeName, String host, int port) throws Exception{
		// Names are passed in domain, space, node order here, unlike the node, space, domain order
		// used by the neighbouring calls.
		appNodeLifeCycle.enableEngineDebugPort(this.persistenceProps, null, domainName, appSpaceName, appNodeName, host, port);
	}

	public void disableEngineDebugPort(String domainName, String appSpaceName, String appNodeName) throws Exception{
		appNodeLifeCycle.disableEngineDebugPort(this.persistenceProps, null, appNodeName, appSpaceName, domainName);
	}

	public void disableConsole(String domainName, String appSpaceName, String appNodeName) throws Exception{
		appNodeLifeCycle.disableConsole(this.persistenceProps, null, appNodeName, appSpaceName, domainName);
	}

	public void restore(ApplicationNode appNode) throws Exception{
		appNodeLifeCycle.restoreAppNode(appNode);
	}

	public void exportAppNode(ApplicationNode appNode, Path destFolder, StringBuilder output, boolean relative) throws Exception{
		appNodeLifeCycle.exportAppNode(appNode, destFolder, output, relative);
	}

	public Map<String, Object> getStatsCollectionEnablements(String domainName, String appSpaceName, String appNodeName, String processName, String activityName) throws Exception{
		// Enablements are looked up for the whole node, using the member name from the properties
		// and the domain, space and node names.
		return appNodeLifeCycle.getStatsEnablementsOnAppNode((String)persistenceProps.get("bw.agent.memberName"), domainName, appSpaceName, appNodeName);
	}

	public long getAppNodeCount(AppSpaceQuery asquery) throws Exception{
		// A factory failure propagates directly here, unlike getAppNodes, which wraps it.
		BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance(persistenceProps);
		try {
			return adm.getAppNodeCount(asquery);
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Failed to obtain AppNode count for ").append(asquery).toString(), ex);
			}
			// The count failure is logged at debug level and then rethrown unchanged, so callers
			// always see the error.
			throw ex;
		}
	}

	public void uploadLogbackFile(String uploadedBy, String domainName, String spaceName, String nodeName, byte[] uploadInputStreamBytes) throws Exception {
		// The raw file bytes and the uploader's name go to the lifecycle command together with the
		// persistence properties.
		appNodeLifeCycle.uploadLogbackFile(this.persistenceProps, uploadedBy,domainName, spaceName, nodeName, uploadInputStreamBytes);
	}
}
